/*
 * Runtime-retained javax.inject scope annotation; bindings and components marked with the same
 * scope share instance lifetimes.
 */
package com.evvavik.qianyanyunshi.android.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}

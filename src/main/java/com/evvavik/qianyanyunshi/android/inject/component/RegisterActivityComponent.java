/*
 * PerActivity-scoped Dagger component that takes its presenter binding from RegisterActivityModule
 * and injects it into a RegistActivity.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.inject.module.RegisterActivityModule;
import com.evvavik.qianyanyunshi.android.module.login.RegistActivity;

import dagger.Component;

@PerActivity
@Component(modules = RegisterActivityModule.class)
public interface RegisterActivityComponent {
    void inject (RegistActivity activity) ;
}

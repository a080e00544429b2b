/*
 * Contract for a data source that delivers its result of type T as an RxJava Flowable.
 */
package com.evvavik.qianyanyunshi.android.module.base;

import io.reactivex.Flowable;

public interface IBaseModel<T> {

    Flowable<T> getData();

}

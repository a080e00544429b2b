/*
 * Supplies a transformer, applied with compose, that runs the upstream on RxJava's io scheduler
 * and delivers its items on the Android main thread.
 */
package com.evvavik.qianyanyunshi.android.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * 在io线程订阅，在主线程接收结果
     */
    public static <T> ObservableTransformer<T, T> switchThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the source does its work; observeOn sets where downstream
                // observers receive items.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

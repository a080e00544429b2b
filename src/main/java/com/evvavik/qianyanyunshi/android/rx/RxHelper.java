package com.evvavik.qianyanyunshi.android.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxHelper {

    /**
     * 倒计时：在主线程每秒发出 time, time-1 … 0（第一个立即发出），然后结束；负数按0计
     */
    public static Observable<Integer> countdown(int time) {
        final int countTime = Math.max(time, 0);
        // each tick is its own 1 s delay on the main looper, so the ticks keep the looper's clock
        return Observable.range(0, countTime + 1)
                .concatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer tick) {
                        return Observable.just(countTime - tick)
                                .delay(tick == 0 ? 0 : 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
                    }
                });
    }
}

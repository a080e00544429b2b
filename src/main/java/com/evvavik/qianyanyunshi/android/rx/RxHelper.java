package com.evvavik.qianyanyunshi.android.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxHelper {

    /**
     * 倒计时：在主线程每秒发出 time, time-1 … 0（第一个立即发出），然后结束；负数按0计
     */
    public static Observable<Integer> countdown(int time) {
        final int countTime = Math.max(time, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(countTime + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) {
                        return countTime - increaseTime.intValue();
                    }
                });
    }
}

/*
 * Runs tasks on one shared cached pool, which starts threads when needed and reuses idle ones.
 */
package com.evvavik.qianyanyunshi.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用的后台线程池
 */
public class ThreadPoolUtil {

    private static final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static void excuteTask(Runnable task) {
        mExecutor.execute(task);
    }
}

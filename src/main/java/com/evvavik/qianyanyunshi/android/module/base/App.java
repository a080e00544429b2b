/*
 * Stores the application context in a static field when the process starts and registers
 * NetBroadcastReceiver for connectivity changes.
 */
package com.evvavik.qianyanyunshi.android.module.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evvavik.qianyanyunshi.android.utils.NetBroadcastReceiver;

public class App extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // 监听网络变化，通知当前界面
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Returns null until onCreate has run; the application context outlives every activity, so
     * holding it statically keeps no screen alive.
     */
    public static Context getAppContext() {
        return mContext;
    }
}

/*
 * Passes each network-change broadcast to the screen held in the static BaseActivity.evevt, with
 * the state code NetUtil reports for the context.
 */
package com.evvavik.qianyanyunshi.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;
import com.evvavik.qianyanyunshi.android.module.video.player.NetUtil;

/**
 * 网络变化时把网络状态告诉当前界面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // If no screen is registered, the broadcast is dropped.
        if (BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(NetUtil.getNetWorkState(context));
        }
    }

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}

/*
 * Reads the active network from ConnectivityManager and reduces it to connected or not, and to
 * none, mobile or Wi-Fi. Any connected type other than Wi-Fi, Ethernet for example, is reported as
 * mobile.
 */
package com.evvavik.qianyanyunshi.android.module.video.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which both callers treat as no connection.
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network that is not yet connected counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return getNetWorkState(context) == NETWORK_WIFI;
    }

    /**
     * @return -1 无网络，0 移动网络，1 wifi
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // A connected TYPE_WIFI network returns 1, so isWifiConnected is true; a connected
        // cellular network returns 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}

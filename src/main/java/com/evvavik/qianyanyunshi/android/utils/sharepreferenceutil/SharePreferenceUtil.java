/*
 * Reads and writes a few values in one private SharedPreferences file: two strings, a long
 * timestamp and two boolean switches. Each getter falls back to a default when its key is missing:
 * "" for strings, 0 for the timer and false for the switches. Each setter uses apply, which
 * updates the in-memory copy at once and writes to disk in the background. clear removes every key
 * in the file.
 */
package com.evvavik.qianyanyunshi.android.utils.sharepreferenceutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvavik.qianyanyunshi.android.module.base.App;

/**
 * 本地保存的账号、密码、验证码计时和设置开关
 */
public class SharePreferenceUtil {

    private static final String FILE_NAME = "qianyanyunshi";
    private static final String ACCOUNT_NUMBER = "account_number";
    private static final String PASSWORD = "password";
    private static final String TIMER = "timer";
    private static final String NO_NET_DOWN_IMAGE = "no_net_down_image";
    private static final String NO_NET_WATCH_VIDEO = "no_net_watch_video";

    /**
     * Looked up on every call instead of cached; the framework returns the same instance for the
     * same file name.
     */
    private static SharedPreferences getPreferences() {
        return App.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getAccountNumber() {
        return getPreferences().getString(ACCOUNT_NUMBER, "");
    }

    public static void putAccountNumbers(String accountNumber) {
        getPreferences().edit().putString(ACCOUNT_NUMBER, accountNumber).apply();
    }

    public static String getPasswords() {
        return getPreferences().getString(PASSWORD, "");
    }

    public static void putPasswords(String password) {
        getPreferences().edit().putString(PASSWORD, password).apply();
    }

    /**
     * 上次发送验证码的时间（毫秒），没有时为0
     */
    public static Long getTimer() {
        // getLong returns a primitive, which is boxed into Long here, so the result is never null.
        return getPreferences().getLong(TIMER, 0);
    }

    public static void putTimer(long timer) {
        getPreferences().edit().putLong(TIMER, timer).apply();
    }

    public static boolean getNoNetDownImage() {
        return getPreferences().getBoolean(NO_NET_DOWN_IMAGE, false);
    }

    public static void putNoNetDownImage(boolean open) {
        getPreferences().edit().putBoolean(NO_NET_DOWN_IMAGE, open).apply();
    }

    public static boolean getNoNetWatchVideo() {
        return getPreferences().getBoolean(NO_NET_WATCH_VIDEO, false);
    }

    public static void putNoNetWatchVideo(boolean open) {
        getPreferences().edit().putBoolean(NO_NET_WATCH_VIDEO, open).apply();
    }

    /**
     * Clears the account and password as well as the switches and timer.
     */
    public static void clear() {
        getPreferences().edit().clear().apply();
    }
}

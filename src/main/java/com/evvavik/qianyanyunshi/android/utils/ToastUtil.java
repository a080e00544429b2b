/*
 * Shows short toasts through the application context, so callers need no Context, and long toasts
 * through a given context.
 */
package com.evvavik.qianyanyunshi.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.evvavik.qianyanyunshi.android.module.base.App;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}

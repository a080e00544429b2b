/*
 * Pixel helpers based on the display metrics.
 */
package com.evvavik.qianyanyunshi.android.utils;

import android.content.Context;

public class ScreenUtil {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds: 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

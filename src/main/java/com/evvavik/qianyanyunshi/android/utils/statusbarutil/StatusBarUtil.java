/*
 * Sets the status bar colour of an activity's window.
 */
package com.evvavik.qianyanyunshi.android.utils.statusbarutil;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色（5.0及以上）
     */
    public static void setColor(Activity activity, int color) {
        // setStatusBarColor exists only from API 21, so older devices keep their bar unchanged.
        // The flag is what lets the window paint the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}

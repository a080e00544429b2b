package com.quanoren.selectpicturepickerslibrary;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开图片选择器
 */
public class ImageSelector {

    /**
     * The config of the picker being opened; it holds views, so it is handed over by reference.
     */
    static ImageConfig sConfig;

    /**
     * Starts the picker for result with the config's request code.
     */
    public static void open(Activity activity, ImageConfig config) {
        sConfig = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.getRequestCode());
    }
}

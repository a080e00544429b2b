/*
 * Lets the host app decide how each picked image path is loaded into an ImageView.
 */
package com.quanoren.selectpicturepickerslibrary;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载器
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}

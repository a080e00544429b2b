/*
 * Loads a path into an ImageView with Glide, centre-cropped, showing a default image until the
 * real one arrives.
 */
package com.quanoren.selectpicturepickerslibrary;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载图片
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.global_img_default)
                .into(imageView);
    }
}

/*
 * Shows a network image inside a FrameLayout, with a loading view centered over a gray 150dp
 * square placeholder until Glide finishes loading the URL as a bitmap. On success the image view
 * is resized to the screen width at the bitmap's aspect ratio. On failure an error icon appears
 * and a tap retries the same URL. The fields loadUrl, isReload and loadSuccess are shared between
 * the setter, the Glide callbacks and the retry click listener.
 */
package com.evvavik.qianyanyunshi.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.utils.ScreenUtil;

public class PreloadImageView extends FrameLayout{
    private Context context;

    private ImageView imageView;
    private View loadingView;

    private String loadUrl;
    /**
     * Set on the first failure so the retry click listener is attached only once; later failures
     * reuse it, and it reads loadUrl at click time.
     */
    private boolean isReload = false;
    /**
     * Reset by every load and set by onResourceReady; the retry listener checks it so taps after a
     * successful load do nothing.
     */
    private boolean loadSuccess = false;

    /**
     * Read once in init and used as the width of every loaded image.
     */
    private int intWidth;

    public PreloadImageView(@NonNull Context context) {
        this(context,null);
    }

    public PreloadImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // The placeholder keeps these square params only until onResourceReady replaces them.
        int size = ScreenUtil.dp2px(context,150);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size,size);
        lp.gravity = Gravity.CENTER;

        imageView = new ImageView(context);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.color.common_bg_gray);
        addView(imageView);

        // The layout is inflated with no parent, so lp2 supplies the params that centre it.
        loadingView = LayoutInflater.from(context).inflate(R.layout.preload_image_view,null);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(lp2);
        addView(loadingView);

        intWidth = ScreenUtil.getScreenWidth(context);

    }


    public void setImageResouce(String imageResouce) {

        loadUrl = imageResouce;
        loadSuccess = false;

        Glide.with(context).load(imageResouce).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                imageView.setImageResource(R.mipmap.ie_n_error);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                loadingView.setVisibility(View.GONE);
                if(!isReload) {
                    isReload = true;
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!loadSuccess){
                                imageView.setImageDrawable(null);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                loadingView.setVisibility(View.VISIBLE);
                                // Retrying reloads the last URL passed to setImageResouce, not the
                                // URL from the failed request.
                                setImageResouce(loadUrl);
                            }
                        }
                    });
                }
                // Returning true keeps the error icon: Glide's own failure handling would set the
                // target's (null) error drawable over it.
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Fit the image to the screen width, keeping its aspect ratio
                float width = resource.getWidth();
                float height = resource.getHeight();
                // Float division keeps the ratio exact: with a 1080px screen and an 800x600
                // bitmap, the height is 1080 * 0.75 = 810.
                float viewHeight = intWidth * (height / width);
                // These params have no gravity, so the resized image sits at the layout's top-left
                // instead of the centre.
                LayoutParams lp = new LayoutParams(intWidth,(int)viewHeight);
                imageView.setLayoutParams(lp);
                imageView.setImageBitmap(resource);
                loadSuccess = true;
                loadingView.setVisibility(View.GONE);
                // Returning false lets Glide also deliver the bitmap to the ImageView target
                // passed to into().
                return false;
            }


        }).into(imageView);

    }
}

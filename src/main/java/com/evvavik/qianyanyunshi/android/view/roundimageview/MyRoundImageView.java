/*
 * Builds a circle path whenever the view's size changes and clips each drawing of the image to
 * that circle.
 */
package com.evvavik.qianyanyunshi.android.view.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn as a circle (the drawing is clipped to the largest centred circle).
 */
public class MyRoundImageView extends ImageView {

    private final Path mPath = new Path();

    public MyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        // A 200 by 120 view gets a circle centred at (100, 60) with radius 60, so the strips to
        // its left and right stay undrawn.
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from affecting later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Draws a pill-shaped track in the on or off colour, with a white circle at the matching end; its
 * desired size is 50 by 28 dp. A click never changes the state by itself. It asks the listener
 * through toggleToOn or toggleToOff, and only setOpened changes mOpened and redraws, so if the
 * listener does nothing the switch stays as it was.
 */
package com.evvavik.qianyanyunshi.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evvavik.qianyanyunshi.android.R;

/**
 * A switch: a track with a round thumb. A tap only asks the listener (toggleToOn when off,
 * toggleToOff when on); the listener sets the new state with setOpened.
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mOnColor;
    private final int mOffColor;
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnColor = ContextCompat.getColor(context, R.color.common_app_color);
        mOffColor = ContextCompat.getColor(context, R.color.switch_off_color);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Desired size in pixels, for example 150 by 84 at density 3. resolveSize keeps it within
        // an AT_MOST limit and uses the given size under EXACTLY.
        int width = (int) (50 * density);
        int height = (int) (28 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height makes the track ends semicircles and places the thumb centre r from
        // either end. A 150 by 84 view gives r = 42, a thumb at x 42 or 108, and a thumb radius of
        // 35.7.
        float r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mOpened ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mOpened ? w - r : r, r, r * 0.85f, mPaint);
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener and sends the accessibility click event
        // before the listener is asked.
        super.performClick();
        if (mListener != null) {
            if (mOpened) {
                mListener.toggleToOff(this);
            } else {
                mListener.toggleToOn(this);
            }
        }
        // Returns true because the click counts as handled, even when no listener is set.
        return true;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        // invalidate schedules onDraw, which reads mOpened again.
        invalidate();
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}

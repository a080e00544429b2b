/*
 * Two flags, both true at first, decide whether setCurrentItem animates and whether the pager
 * responds to touches.
 */
package com.evvavik.qianyanyunshi.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose page change animation and swiping can be turned off.
 */
public class MyViewPager extends ViewPager {

    private boolean mCanScroller = true;
    private boolean mCanTouchScroller = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether setCurrentItem animates. */
    public void setCanScroller(boolean canScroller) {
        mCanScroller = canScroller;
    }

    /** Whether swipes change pages. */
    public void setCanTouchScroller(boolean canTouchScroller) {
        mCanTouchScroller = canTouchScroller;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every one-argument call comes through here, so with mCanScroller off each page change
        // jumps without animation.
        super.setCurrentItem(item, mCanScroller);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, both touch methods return false without calling super, so the pager
        // ignores drags and touches go to its parent.
        return mCanTouchScroller && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanTouchScroller && super.onTouchEvent(ev);
    }
}

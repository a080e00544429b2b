/*
 * A FrameLayout overlay inflated from a layout with three child views. show makes the overlay
 * visible and shows only the child that matches the state code, and hide removes the whole
 * overlay. Tapping the net-error view switches to loading and asks the listener, if one is set, to
 * refresh.
 */
package com.evvavik.qianyanyunshi.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evvavik.qianyanyunshi.android.R;

/**
 * Covers a list while it has nothing to show: 1 loading, 2 net error (tap to retry), 3 empty.
 * It starts out loading; the screen hides it when its first data arrives.
 */
public class EmptyLayout extends FrameLayout {

    /**
     * Any other code passed to show makes the overlay visible with all three children hidden.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_NET_ERROR = 2;
    public static final int STATE_EMPTY = 3;

    private View mLoadingView;
    private View mNetErrorView;
    private View mNoDataView;
    private EmptyLayoutListener mListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.empty_layout, this);
        mLoadingView = findViewById(R.id.mEmptyLoading);
        mNetErrorView = findViewById(R.id.mEmptyNetError);
        mNoDataView = findViewById(R.id.mEmptyNoData);
        // The opaque grey background hides the list behind the overlay.
        setBackgroundResource(R.color.common_bg_gray);
        // keeps touches from reaching the list underneath
        setClickable(true);
        mNetErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before refresh so the retry view goes away at once, even if the
                // listener answers synchronously.
                show(STATE_LOADING);
                if (mListener != null) {
                    mListener.refresh();
                }
            }
        });
        // The overlay starts in the loading state, so it covers the list until hide or another
        // show is called.
        show(STATE_LOADING);
    }

    public void show(int state) {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        mNetErrorView.setVisibility(state == STATE_NET_ERROR ? VISIBLE : GONE);
        mNoDataView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setEmptyLayoutListener(EmptyLayoutListener listener) {
        mListener = listener;
    }

    public interface EmptyLayoutListener {
        void refresh();
    }
}

/*
 * Connects MyCameraFragment's annotated fields to views found by id in the given layout and sends
 * clicks on the add button to the fragment's onClick; unbind undoes both before the base class
 * unbinds its own part.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseFragment_ViewBinding;

public class MyCameraFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyCameraFragment target;

  /**
   * Keeps the add button so that unbind can remove its click listener.
   */
  private View view2131492989;

  /**
   * Every lookup here is a required one, so a layout that lacks any of these ids fails at binding
   * time rather than later.
   */
  @UiThread
  public MyCameraFragment_ViewBinding(final MyCameraFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mAddBtn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = Utils.castView(view, R.id.mAddBtn, "field 'mAddBtn'", TextView.class);
    view2131492989 = view;
    // The debouncing listener passes each click it accepts on to MyCameraFragment.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipRefreLayout = Utils.findRequiredViewAsType(source, R.id.mSwipRefreLayout, "field 'mSwipRefreLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCameraFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAddBtn = null;
    target.mSwipRefreLayout = null;
    target.mRecyclerView = null;
    target.mRootView = null;

    view2131492989.setOnClickListener(null);
    view2131492989 = null;

    super.unbind();
  }
}

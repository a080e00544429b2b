/*
 * Looks up the back button, title, list and swipe-refresh layout of a VideoSquareFragment and
 * stores them in its fields. Unbind nulls them again before the base fragment binding unbinds.
 */
package com.evvavik.qianyanyunshi.android.module.videosquare;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseFragment_ViewBinding;

public class VideoSquareFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoSquareFragment target;

  /**
   * Only this two-argument form exists, so the caller must pass the fragment's root view as the
   * source.
   */
  @UiThread
  public VideoSquareFragment_ViewBinding(VideoSquareFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipRefreLayout = Utils.findRequiredViewAsType(source, R.id.mSwipRefreLayout, "field 'mSwipRefreLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoSquareFragment target = this.target;
    // Target is nulled right after this check, so unbinding twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mSwipRefreLayout = null;

    // Runs after this class's fields are cleared, so teardown goes from subclass to base.
    super.unbind();
  }
}

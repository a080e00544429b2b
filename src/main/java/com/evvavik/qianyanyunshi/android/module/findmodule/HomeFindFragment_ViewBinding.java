/*
 * Binds the six views of the find page to HomeFindFragment fields and clears them on unbind, after
 * the base binding has handled the empty-state view.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseFragment_ViewBinding;

public class HomeFindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFindFragment target;

  @UiThread
  public HomeFindFragment_ViewBinding(HomeFindFragment target, View source) {
    // The base constructor runs first and binds mEmptyLayout; this class keeps its own target
    // reference.
    super(target, source);

    this.target = target;

    // Every view here is required: findRequiredViewAsType throws IllegalStateException if the id
    // is missing from the layout or the view has another type.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mPublicBtn = Utils.findRequiredViewAsType(source, R.id.mPublicBtn, "field 'mPublicBtn'", ImageView.class);
    target.mSwipRefreLayout = Utils.findRequiredViewAsType(source, R.id.mSwipRefreLayout, "field 'mSwipRefreLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mPublicBtn = null;
    target.mSwipRefreLayout = null;
    target.mRecyclerView = null;
    target.mRootView = null;

    // super.unbind runs last and checks its own target field, so each level detects a repeated
    // unbind separately.
    super.unbind();
  }
}

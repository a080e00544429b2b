/*
 * Provides Butter Knife view binding for CameraWifiListActivity. It looks up nine required views
 * under source, casts each one and assigns it to the activity's field, and it installs no click
 * listeners. unbind nulls those fields and then lets the base class release its own.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class CameraWifiListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is set by the constructor and nulled by unbind, and null means the bindings are already
   * cleared.
   */
  private CameraWifiListActivity target;

  @UiThread
  public CameraWifiListActivity_ViewBinding(CameraWifiListActivity target) {
    // Searches the window's decor view, so the layout must be attached before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraWifiListActivity_ViewBinding(CameraWifiListActivity target, View source) {
    // The base class binds its views first.
    super(target, source);

    this.target = target;

    // Each lookup throws, using the quoted description, if the id is missing or the view has
    // another type.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // The snake-case id pull_to_refresh_progress is bound to the camelCase field
    // pullToRefreshProgress.
    target.pullToRefreshProgress = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_progress, "field 'pullToRefreshProgress'", ProgressBar.class);
    target.mConnectionWifiText = Utils.findRequiredViewAsType(source, R.id.mConnectionWifiText, "field 'mConnectionWifiText'", TextView.class);
    target.mHandSettingBtn = Utils.findRequiredViewAsType(source, R.id.mHandSettingBtn, "field 'mHandSettingBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mScanHintText = Utils.findRequiredViewAsType(source, R.id.mScanHintText, "field 'mScanHintText'", TextView.class);
    target.mReScanBtn = Utils.findRequiredViewAsType(source, R.id.mReScanBtn, "field 'mReScanBtn'", LinearLayout.class);
    target.mWifiErrorHint = Utils.findRequiredViewAsType(source, R.id.mWifiErrorHint, "field 'mWifiErrorHint'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraWifiListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.pullToRefreshProgress = null;
    target.mConnectionWifiText = null;
    target.mHandSettingBtn = null;
    target.mRecyclerView = null;
    target.mScanHintText = null;
    target.mReScanBtn = null;
    target.mWifiErrorHint = null;

    // The base bindings are released after this class's fields.
    super.unbind();
  }
}

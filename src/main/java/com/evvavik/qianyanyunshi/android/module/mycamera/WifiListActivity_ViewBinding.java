/*
 * Looks up the four views of a WifiListActivity in a view tree, stores them in the activity's
 * fields, and clears those fields again on unbind. The base binding is set up first and torn down
 * last, around this class's own fields.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class WifiListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WifiListActivity target;

  @UiThread
  public WifiListActivity_ViewBinding(WifiListActivity target) {
    // The one-argument form binds against the window's decor view. It must run after the
    // activity's content view is set, because each required lookup throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiListActivity_ViewBinding(WifiListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    target.mWifiErrorHint = Utils.findRequiredViewAsType(source, R.id.mWifiErrorHint, "field 'mWifiErrorHint'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mBackBtn = null;
    target.mWifiErrorHint = null;

    // The base class clears its own bindings only after this subclass's fields are cleared.
    super.unbind();
  }
}

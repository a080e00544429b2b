/*
 * Binds five views of CommonWebViewActivity to its fields after the base binding has run, and sets
 * them back to null on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches whatever root it is given. Every lookup is required, so a missing id
 * or a view of the wrong type throws from the constructor.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class CommonWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    // Base fields are bound first. unbind reverses this: it clears this class's fields, then calls
    // super.unbind.
    super(target, source);

    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.mContentContainer, "field 'mContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mWebView = null;
    target.mFrameLayout = null;
    target.mContentContainer = null;

    super.unbind();
  }
}

/*
 * Looks up the QR image, back button, title, home button and hint text of a WifiQRCodeShowActivity
 * and stores them in its fields. Unbind nulls them again, and the base binding wraps both steps.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class WifiQRCodeShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WifiQRCodeShowActivity target;

  @UiThread
  public WifiQRCodeShowActivity_ViewBinding(WifiQRCodeShowActivity target) {
    // Uses the decor view as the source, so the content view must already be set, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiQRCodeShowActivity_ViewBinding(WifiQRCodeShowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mQRcodeImage = Utils.findRequiredViewAsType(source, R.id.mQRcodeImage, "field 'mQRcodeImage'", ImageView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mBachHomeBtn = Utils.findRequiredViewAsType(source, R.id.mBachHomeBtn, "field 'mBachHomeBtn'", TextView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.mHintText, "field 'mHintText'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiQRCodeShowActivity target = this.target;
    // Target is nulled just after this check, so calling unbind twice fails loudly on the second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRcodeImage = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mBachHomeBtn = null;
    target.mHintText = null;

    // Runs last, so the base fields outlive this subclass's fields during teardown.
    super.unbind();
  }
}

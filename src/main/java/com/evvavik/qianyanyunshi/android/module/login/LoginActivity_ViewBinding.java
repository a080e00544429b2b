/*
 * Binds the login screen's views and click handling. The constructor finds the two text fields,
 * the frame and the three buttons. Each button gets a click listener that calls
 * LoginActivity.onClick with the tapped view. unbind clears the fields, detaches those listeners
 * and then lets the base binding clear the empty-state view.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are nulled.
   */
  private View mLoginBtnView;
  private View mForgetPasswordBtnView;
  private View mRegistBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAccountNumberEdit = Utils.findRequiredViewAsType(source, R.id.mAccountNumberEdit, "field 'mAccountNumberEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.mPasswordEdit, "field 'mPasswordEdit'", EditText.class);
    // The description names both the field and onClick, so a missing-view error says which binding
    // failed; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.mLoginBtn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.mLoginBtn, "field 'mLoginBtn'", TextView.class);
    mLoginBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one handler, so onClick has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mForgetPasswordBtn, "field 'mForgetPasswordBtn' and method 'onClick'");
    target.mForgetPasswordBtn = Utils.castView(view, R.id.mForgetPasswordBtn, "field 'mForgetPasswordBtn'", TextView.class);
    mForgetPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegistBtn, "field 'mRegistBtn' and method 'onClick'");
    target.mRegistBtn = Utils.castView(view, R.id.mRegistBtn, "field 'mRegistBtn'", TextView.class);
    mRegistBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityLoagin = Utils.findRequiredViewAsType(source, R.id.activity_loagin, "field 'activityLoagin'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountNumberEdit = null;
    target.mPasswordEdit = null;
    target.mLoginBtn = null;
    target.mForgetPasswordBtn = null;
    target.mRegistBtn = null;
    target.activityLoagin = null;

    // Removing each listener drops its reference to the target activity.
    mLoginBtnView.setOnClickListener(null);
    mLoginBtnView = null;
    mForgetPasswordBtnView.setOnClickListener(null);
    mForgetPasswordBtnView = null;
    mRegistBtnView.setOnClickListener(null);
    mRegistBtnView = null;

    super.unbind();
  }
}

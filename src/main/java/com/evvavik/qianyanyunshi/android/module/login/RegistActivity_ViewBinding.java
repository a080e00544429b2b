package com.evvavik.qianyanyunshi.android.module.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistActivity target;

  private View mServicePhoneBtnView;
  private View mVerificationBtnView;
  private View mNextBtnView;
  private View mBackBtnView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.activityRegist = Utils.findRequiredViewAsType(source, R.id.activity_regist, "field 'activityRegist'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mServicePhoneBtn, "field 'mServicePhoneBtn' and method 'onClick'");
    target.mServicePhoneBtn = Utils.castView(view, R.id.mServicePhoneBtn, "field 'mServicePhoneBtn'", TextView.class);
    mServicePhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.mPhoneNumberEdit, "field 'mPhoneNumberEdit'", EditText.class);
    target.mVerificationEdit = Utils.findRequiredViewAsType(source, R.id.mVerificationEdit, "field 'mVerificationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mVerificationBtn, "field 'mVerificationBtn' and method 'onClick'");
    target.mVerificationBtn = Utils.castView(view, R.id.mVerificationBtn, "field 'mVerificationBtn'", TextView.class);
    mVerificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextBtn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.mNextBtn, "field 'mNextBtn'", TextView.class);
    mNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRegist = null;
    target.mTitle = null;
    target.mServicePhoneBtn = null;
    target.mPhoneNumberEdit = null;
    target.mVerificationEdit = null;
    target.mVerificationBtn = null;
    target.mNextBtn = null;
    target.mBackBtn = null;

    mServicePhoneBtnView.setOnClickListener(null);
    mServicePhoneBtnView = null;
    mVerificationBtnView.setOnClickListener(null);
    mVerificationBtnView = null;
    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;

    super.unbind();
  }
}

package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;
import com.evvavik.qianyanyunshi.android.view.SwitchView;
import com.evvavik.qianyanyunshi.android.view.roundimageview.MyRoundImageView;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View mBackBtnView;
  private View mNameTextView;
  private View mResetPassWordBtnView;
  private View mBusinessBtnView;
  private View mClearCacheBtnView;
  private View mExitBtnView;
  private View mChangeImageBtnView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.mUserImage, "field 'mUserImage'", MyRoundImageView.class);
    view = Utils.findRequiredView(source, R.id.mNameText, "field 'mNameText' and method 'onClick'");
    target.mNameText = Utils.castView(view, R.id.mNameText, "field 'mNameText'", TextView.class);
    mNameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mResetPassWordBtn, "field 'mResetPassWordBtn' and method 'onClick'");
    target.mResetPassWordBtn = Utils.castView(view, R.id.mResetPassWordBtn, "field 'mResetPassWordBtn'", TextView.class);
    mResetPassWordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAccountText = Utils.findRequiredViewAsType(source, R.id.mAccountText, "field 'mAccountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBusinessBtn, "field 'mBusinessBtn' and method 'onClick'");
    target.mBusinessBtn = Utils.castView(view, R.id.mBusinessBtn, "field 'mBusinessBtn'", TextView.class);
    mBusinessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mClearCacheBtn, "field 'mClearCacheBtn' and method 'onClick'");
    target.mClearCacheBtn = Utils.castView(view, R.id.mClearCacheBtn, "field 'mClearCacheBtn'", TextView.class);
    mClearCacheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mExitBtn, "field 'mExitBtn' and method 'onClick'");
    target.mExitBtn = Utils.castView(view, R.id.mExitBtn, "field 'mExitBtn'", TextView.class);
    mExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mChangeImageBtn, "field 'mChangeImageBtn' and method 'onClick'");
    target.mChangeImageBtn = Utils.castView(view, R.id.mChangeImageBtn, "field 'mChangeImageBtn'", TextView.class);
    mChangeImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitchOneBtn = Utils.findRequiredViewAsType(source, R.id.mSwitchOneBtn, "field 'mSwitchOneBtn'", SwitchView.class);
    target.mSwitchTwoBtn = Utils.findRequiredViewAsType(source, R.id.mSwitchTwoBtn, "field 'mSwitchTwoBtn'", SwitchView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mUserImage = null;
    target.mNameText = null;
    target.mResetPassWordBtn = null;
    target.mAccountText = null;
    target.mBusinessBtn = null;
    target.mClearCacheBtn = null;
    target.mExitBtn = null;
    target.mChangeImageBtn = null;
    target.mSwitchOneBtn = null;
    target.mSwitchTwoBtn = null;

    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mNameTextView.setOnClickListener(null);
    mNameTextView = null;
    mResetPassWordBtnView.setOnClickListener(null);
    mResetPassWordBtnView = null;
    mBusinessBtnView.setOnClickListener(null);
    mBusinessBtnView = null;
    mClearCacheBtnView.setOnClickListener(null);
    mClearCacheBtnView = null;
    mExitBtnView.setOnClickListener(null);
    mExitBtnView = null;
    mChangeImageBtnView.setOnClickListener(null);
    mChangeImageBtnView = null;

    super.unbind();
  }
}

package com.evvavik.qianyanyunshi.android.module.minemodule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseFragment_ViewBinding;
import com.evvavik.qianyanyunshi.android.view.roundimageview.MyRoundImageView;

public class HomeMineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeMineFragment target;

  private View mMySettingView;
  private View mAboutUsView;

  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.mUserImage, "field 'mUserImage'", MyRoundImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.mUserAccount, "field 'mUserAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMySetting, "field 'mMySetting' and method 'onClick'");
    target.mMySetting = Utils.castView(view, R.id.mMySetting, "field 'mMySetting'", TextView.class);
    mMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAboutUs, "field 'mAboutUs' and method 'onClick'");
    target.mAboutUs = Utils.castView(view, R.id.mAboutUs, "field 'mAboutUs'", TextView.class);
    mAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackBtn = null;
    target.mUserImage = null;
    target.mUserName = null;
    target.mUserAccount = null;
    target.mMySetting = null;
    target.mAboutUs = null;

    mMySettingView.setOnClickListener(null);
    mMySettingView = null;
    mAboutUsView.setOnClickListener(null);
    mAboutUsView = null;

    super.unbind();
  }
}

package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class AddCameraActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddCameraActivity target;

  private View mBackBtnView;
  private View mWifiSettingBtnView;
  private View mQRCodeSettingBtnView;
  private View mSettingNetBtnView;
  private View mBindingBtnView;

  @UiThread
  public AddCameraActivity_ViewBinding(AddCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCameraActivity_ViewBinding(final AddCameraActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.mWifiSettingBtn, "field 'mWifiSettingBtn' and method 'onClick'");
    target.mWifiSettingBtn = Utils.castView(view, R.id.mWifiSettingBtn, "field 'mWifiSettingBtn'", TextView.class);
    mWifiSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mQRCodeSettingBtn, "field 'mQRCodeSettingBtn' and method 'onClick'");
    target.mQRCodeSettingBtn = Utils.castView(view, R.id.mQRCodeSettingBtn, "field 'mQRCodeSettingBtn'", TextView.class);
    mQRCodeSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSettingLayout = Utils.findRequiredViewAsType(source, R.id.mSettingLayout, "field 'mSettingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mSettingNetBtn, "field 'mSettingNetBtn' and method 'onClick'");
    target.mSettingNetBtn = Utils.castView(view, R.id.mSettingNetBtn, "field 'mSettingNetBtn'", TextView.class);
    mSettingNetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBindingBtn, "field 'mBindingBtn' and method 'onClick'");
    target.mBindingBtn = Utils.castView(view, R.id.mBindingBtn, "field 'mBindingBtn'", TextView.class);
    mBindingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSettingNextLayout = Utils.findRequiredViewAsType(source, R.id.mSettingNextLayout, "field 'mSettingNextLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mWifiSettingBtn = null;
    target.mQRCodeSettingBtn = null;
    target.mSettingLayout = null;
    target.mSettingNetBtn = null;
    target.mBindingBtn = null;
    target.mSettingNextLayout = null;

    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mWifiSettingBtnView.setOnClickListener(null);
    mWifiSettingBtnView = null;
    mQRCodeSettingBtnView.setOnClickListener(null);
    mQRCodeSettingBtnView = null;
    mSettingNetBtnView.setOnClickListener(null);
    mSettingNetBtnView = null;
    mBindingBtnView.setOnClickListener(null);
    mBindingBtnView = null;

    super.unbind();
  }
}

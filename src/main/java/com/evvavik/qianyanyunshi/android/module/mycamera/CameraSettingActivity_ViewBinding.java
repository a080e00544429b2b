package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;
import com.evvavik.qianyanyunshi.android.view.SwitchView;

public class CameraSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CameraSettingActivity target;

  private View mBackBtnView;
  private View mEditBtnView;
  private View mDeleteBtnView;
  private View mCompleteBtnView;
  private View mRecordBtnView;

  @UiThread
  public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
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
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.mNameText, "field 'mNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mEditBtn, "field 'mEditBtn' and method 'onClick'");
    target.mEditBtn = Utils.castView(view, R.id.mEditBtn, "field 'mEditBtn'", ImageView.class);
    mEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOpenVoliceBtn = Utils.findRequiredViewAsType(source, R.id.mOpenVoliceBtn, "field 'mOpenVoliceBtn'", SwitchView.class);
    target.mTrueBtn = Utils.findRequiredViewAsType(source, R.id.mTrueBtn, "field 'mTrueBtn'", RadioButton.class);
    target.mFalseBtn = Utils.findRequiredViewAsType(source, R.id.mFalseBtn, "field 'mFalseBtn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.mDeleteBtn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.mDeleteBtn, "field 'mDeleteBtn'", TextView.class);
    mDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCompleteBtn, "field 'mCompleteBtn' and method 'onClick'");
    target.mCompleteBtn = Utils.castView(view, R.id.mCompleteBtn, "field 'mCompleteBtn'", TextView.class);
    mCompleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mRecordBtn, "method 'onClick'");
    mRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mNameText = null;
    target.mEditBtn = null;
    target.mOpenVoliceBtn = null;
    target.mTrueBtn = null;
    target.mFalseBtn = null;
    target.mDeleteBtn = null;
    target.mCompleteBtn = null;
    target.mRootView = null;

    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mEditBtnView.setOnClickListener(null);
    mEditBtnView = null;
    mDeleteBtnView.setOnClickListener(null);
    mDeleteBtnView = null;
    mCompleteBtnView.setOnClickListener(null);
    mCompleteBtnView = null;
    mRecordBtnView.setOnClickListener(null);
    mRecordBtnView = null;

    super.unbind();
  }
}

/*
 * Binds PublicDataActivity's annotated view fields to views found under a root view, and routes
 * back and send button clicks to its onClick through ButterKnife's debouncing listeners. The two
 * clickable views are kept so unbind can detach their listeners; unbind clears every bound field
 * and may run only once.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;
import com.evvavik.qianyanyunshi.android.view.FiflteEmojiEditText;

public class PublicDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublicDataActivity target;

  private View backBtnView;

  private View sendBtnView;

  @UiThread
  public PublicDataActivity_ViewBinding(PublicDataActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicDataActivity_ViewBinding(final PublicDataActivity target, View source) {
    // The base binding runs first, so BaseActivity's own fields are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the click method in
    // its message.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener filters rapid repeat clicks on bound views before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSendBtn, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.mSendBtn, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.mTitleEdit, "field 'mTitleEdit'", FiflteEmojiEditText.class);
    target.mDescEdit = Utils.findRequiredViewAsType(source, R.id.mDescEdit, "field 'mDescEdit'", FiflteEmojiEditText.class);
    target.mPicContentLayout = Utils.findRequiredViewAsType(source, R.id.mPicContentLayout, "field 'mPicContentLayout'", LinearLayout.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.mImageLayout, "field 'mImageLayout'", LinearLayout.class);
    target.mVideoImage = Utils.findRequiredViewAsType(source, R.id.mVideoImage, "field 'mVideoImage'", ImageView.class);
    target.mVideoTimeText = Utils.findRequiredViewAsType(source, R.id.mVideoTimeText, "field 'mVideoTimeText'", TextView.class);
    target.mVideoSizeText = Utils.findRequiredViewAsType(source, R.id.mVideoSizeText, "field 'mVideoSizeText'", TextView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.mVideoLayout, "field 'mVideoLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublicDataActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mSendBtn = null;
    target.mTitleEdit = null;
    target.mDescEdit = null;
    target.mPicContentLayout = null;
    target.mImageLayout = null;
    target.mVideoImage = null;
    target.mVideoTimeText = null;
    target.mVideoSizeText = null;
    target.mVideoLayout = null;
    target.mRootView = null;

    // Listeners are removed so these views no longer hold a reference back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    super.unbind();
  }
}

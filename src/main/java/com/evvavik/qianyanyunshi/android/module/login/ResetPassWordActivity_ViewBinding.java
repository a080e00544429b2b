/*
 * Links ResetPassWordActivity's annotated fields to views found in a source view, which by default
 * is the window's decor view, after the base class binds its own fields. The back, service-phone
 * and commit views get debouncing click listeners that all forward to target.onClick, which then
 * switches on the view id. Those three views are kept in fields so that unbind can detach their
 * listeners. unbind sets every bound field to null, clears the listeners, then lets the base class
 * unbind, and a second call throws.
 */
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

public class ResetPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  private ResetPassWordActivity target;

  private View view2131492997;

  private View view2131492994;

  private View view2131492968;

  @UiThread
  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
    // The one-argument form binds against the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
    // The base binding runs first so the inherited fields are ready before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at binding time
    // rather than on later use.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    view2131492997 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mFirstPassWordEdit = Utils.findRequiredViewAsType(source, R.id.mFirstPassWordEdit, "field 'mFirstPassWordEdit'", EditText.class);
    target.mSecondPassWordEdit = Utils.findRequiredViewAsType(source, R.id.mSecondPassWordEdit, "field 'mSecondPassWordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mServicePhoneBtn, "field 'mServicePhoneBtn' and method 'onClick'");
    target.mServicePhoneBtn = Utils.castView(view, R.id.mServicePhoneBtn, "field 'mServicePhoneBtn'", TextView.class);
    view2131492968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommitBtn, "field 'mCommitBtn' and method 'onClick'");
    target.mCommitBtn = Utils.castView(view, R.id.mCommitBtn, "field 'mCommitBtn'", TextView.class);
    view2131492994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityRegist = Utils.findRequiredViewAsType(source, R.id.activity_regist, "field 'activityRegist'", LinearLayout.class);
    target.mUserNameEdit = Utils.findRequiredViewAsType(source, R.id.mUserNameEdit, "field 'mUserNameEdit'", EditText.class);
    target.mUserNameLayout = Utils.findRequiredViewAsType(source, R.id.mUserNameLayout, "field 'mUserNameLayout'", LinearLayout.class);
    // mUserNameLine is declared as a plain View, so no type cast is needed.
    target.mUserNameLine = Utils.findRequiredView(source, R.id.mUserNameLine, "field 'mUserNameLine'");
  }

  @Override
  public void unbind() {
    ResetPassWordActivity target = this.target;
    // Clearing target first means the check throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mFirstPassWordEdit = null;
    target.mSecondPassWordEdit = null;
    target.mServicePhoneBtn = null;
    target.mCommitBtn = null;
    target.activityRegist = null;
    target.mUserNameEdit = null;
    target.mUserNameLayout = null;
    target.mUserNameLine = null;

    // Removing the listeners drops the views' reference to the activity through the anonymous
    // listener classes.
    view2131492997.setOnClickListener(null);
    view2131492997 = null;
    view2131492968.setOnClickListener(null);
    view2131492968 = null;
    view2131492994.setOnClickListener(null);
    view2131492994 = null;

    super.unbind();
  }
}

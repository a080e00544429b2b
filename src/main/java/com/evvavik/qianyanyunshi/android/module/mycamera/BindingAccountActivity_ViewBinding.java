/*
 * Provides Butter Knife view binding for BindingAccountActivity. The constructor finds each bound
 * view under source, casts it and assigns it to the activity's field. For the back, QR and add
 * views it also installs a debouncing click listener that forwards to onClick. Those three views
 * are kept in their own fields so that unbind can detach the listeners after the activity's fields
 * are cleared. unbind nulls everything and then defers to the base binding.
 */
package com.evvavik.qianyanyunshi.android.module.mycamera;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class BindingAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is set by the constructor and nulled by unbind, and null marks the bindings as already
   * cleared.
   */
  private BindingAccountActivity target;

  /**
   * These hold the clickable views independently of the target's fields, so their listeners can
   * still be removed after those fields are nulled.
   */
  private View mBackBtnView;
  private View mQRCodeBtnView;
  private View mAddBtnView;

  @UiThread
  public BindingAccountActivity_ViewBinding(BindingAccountActivity target) {
    // The one-argument form searches the window's decor view. The activity's content must
    // therefore already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingAccountActivity_ViewBinding(final BindingAccountActivity target, View source) {
    // The base class binds its own views before this class binds the subclass's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // click has been dispatched, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use the typed lookup, which finds and casts the view in one
    // call.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mInputIDEdit = Utils.findRequiredViewAsType(source, R.id.mInputIDEdit, "field 'mInputIDEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mQRCodeBtn, "field 'mQRCodeBtn' and method 'onClick'");
    target.mQRCodeBtn = Utils.castView(view, R.id.mQRCodeBtn, "field 'mQRCodeBtn'", ImageView.class);
    mQRCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputDesEdit = Utils.findRequiredViewAsType(source, R.id.mInputDesEdit, "field 'mInputDesEdit'", EditText.class);
    target.mTrueBtn = Utils.findRequiredViewAsType(source, R.id.mTrueBtn, "field 'mTrueBtn'", RadioButton.class);
    target.mFalseBtn = Utils.findRequiredViewAsType(source, R.id.mFalseBtn, "field 'mFalseBtn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.mAddBtn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = Utils.castView(view, R.id.mAddBtn, "field 'mAddBtn'", TextView.class);
    mAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingAccountActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mInputIDEdit = null;
    target.mQRCodeBtn = null;
    target.mInputDesEdit = null;
    target.mTrueBtn = null;
    target.mFalseBtn = null;
    target.mAddBtn = null;

    // Each listener is removed through the stored view, since the target's fields are already null
    // at this point.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mQRCodeBtnView.setOnClickListener(null);
    mQRCodeBtnView = null;
    mAddBtnView.setOnClickListener(null);
    mAddBtnView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}

/*
 * Binds the views of HomeActivity's layout into its fields and routes clicks on the four tab
 * buttons to HomeActivity.onClick through debounced listeners. The constructor looks up each
 * required id, checks its type, and keeps the button views. unbind nulls every field, detaches the
 * listeners, and can run only once.
 */
package com.evvavik.qianyanyunshi.android.module.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;
import com.evvavik.qianyanyunshi.android.view.MyViewPager;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeActivity target;

  /**
   * Button views are kept apart from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View mSchoolBtnView;
  private View mParentingBtnView;
  private View mFindBtnView;
  private View mMineBtnView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // The base class binds its own fields before these.
    super(target, source);

    this.target = target;

    // Reused for each button in turn.
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", MyViewPager.class);
    target.mSchoolImage = Utils.findRequiredViewAsType(source, R.id.mSchoolImage, "field 'mSchoolImage'", ImageView.class);
    target.mSchoolText = Utils.findRequiredViewAsType(source, R.id.mSchoolText, "field 'mSchoolText'", TextView.class);
    // The description string goes into the exception message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.mSchoolBtn, "field 'mSchoolBtn' and method 'onClick'");
    // Checks that the found view is a LinearLayout before assigning it.
    target.mSchoolBtn = Utils.castView(view, R.id.mSchoolBtn, "field 'mSchoolBtn'", LinearLayout.class);
    mSchoolBtnView = view;
    // Passes the clicked view on, so onClick can switch on its id. The debouncing listener drops
    // clicks repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mParentingImage = Utils.findRequiredViewAsType(source, R.id.mParentingImage, "field 'mParentingImage'", ImageView.class);
    target.mParentingText = Utils.findRequiredViewAsType(source, R.id.mParentingText, "field 'mParentingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mParentingBtn, "field 'mParentingBtn' and method 'onClick'");
    target.mParentingBtn = Utils.castView(view, R.id.mParentingBtn, "field 'mParentingBtn'", LinearLayout.class);
    mParentingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFindImage = Utils.findRequiredViewAsType(source, R.id.mFindImage, "field 'mFindImage'", ImageView.class);
    target.mFindText = Utils.findRequiredViewAsType(source, R.id.mFindText, "field 'mFindText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFindBtn, "field 'mFindBtn' and method 'onClick'");
    target.mFindBtn = Utils.castView(view, R.id.mFindBtn, "field 'mFindBtn'", LinearLayout.class);
    mFindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMineImage = Utils.findRequiredViewAsType(source, R.id.mMineImage, "field 'mMineImage'", ImageView.class);
    target.mMineText = Utils.findRequiredViewAsType(source, R.id.mMineText, "field 'mMineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMineBtn, "field 'mMineBtn' and method 'onClick'");
    target.mMineBtn = Utils.castView(view, R.id.mMineBtn, "field 'mMineBtn'", LinearLayout.class);
    mMineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityHome = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'activityHome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSchoolImage = null;
    target.mSchoolText = null;
    target.mSchoolBtn = null;
    target.mParentingImage = null;
    target.mParentingText = null;
    target.mParentingBtn = null;
    target.mFindImage = null;
    target.mFindText = null;
    target.mFindBtn = null;
    target.mMineImage = null;
    target.mMineText = null;
    target.mMineBtn = null;
    target.activityHome = null;

    // The anonymous listeners capture target, so clearing them stops the buttons from keeping the
    // activity reachable.
    mSchoolBtnView.setOnClickListener(null);
    mSchoolBtnView = null;
    mParentingBtnView.setOnClickListener(null);
    mParentingBtnView = null;
    mFindBtnView.setOnClickListener(null);
    mFindBtnView = null;
    mMineBtnView.setOnClickListener(null);
    mMineBtnView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}

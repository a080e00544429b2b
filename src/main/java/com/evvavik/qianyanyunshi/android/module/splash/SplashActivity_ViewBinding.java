/*
 * Binds the splash image and timer text into a SplashActivity and routes timer clicks to the
 * activity's onClick through a debouncing listener. Unbind clears both fields and detaches that
 * listener before the base binding unbinds.
 */
package com.evvavik.qianyanyunshi.android.module.splash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  /**
   * Kept so unbind can remove the click listener, because the activity's own field is nulled
   * first.
   */
  private View mTimerView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    // The timer is fetched as a plain View first, so the same view can be cast into the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.mTimer, "field 'mTimer' and method 'onClick'");
    target.mTimer = Utils.castView(view, R.id.mTimer, "field 'mTimer'", TextView.class);
    mTimerView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTimer = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    mTimerView.setOnClickListener(null);
    mTimerView = null;

    super.unbind();
  }
}

/*
 * Binds and clears the optional empty-state view of a BaseFragment; fragment bindings such as
 * HomeFindFragment_ViewBinding extend it.
 */
package com.evvavik.qianyanyunshi.android.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.view.EmptyLayout;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Optional: a layout without mEmptyLayout leaves the field null.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.mEmptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}

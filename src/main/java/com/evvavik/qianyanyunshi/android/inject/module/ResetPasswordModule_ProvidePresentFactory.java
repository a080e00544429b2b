/*
 * Adapts ResetPasswordModule.providePresent to a Dagger Factory. Each get() calls the module
 * again, so without an outer cache every call yields a new presenter, and a null result fails with
 * NullPointerException carrying the given message.
 */
package com.evvavik.qianyanyunshi.android.inject.module;

import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordModule_ProvidePresentFactory implements Factory<IBasePresenter> {
  private final ResetPasswordModule module;

  public ResetPasswordModule_ProvidePresentFactory(ResetPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBasePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point used by the generated component, which wraps the returned factory in
   * DoubleCheck.
   */
  public static Factory<IBasePresenter> create(ResetPasswordModule module) {
    return new ResetPasswordModule_ProvidePresentFactory(module);
  }
}

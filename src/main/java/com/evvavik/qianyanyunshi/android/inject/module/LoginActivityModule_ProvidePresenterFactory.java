/*
 * Dagger factory for LoginActivityModule's presenter. get() calls providePresenter on each request
 * and keeps nothing. A null result throws NullPointerException, and the shown component wraps this
 * factory in DoubleCheck to share one instance.
 */
package com.evvavik.qianyanyunshi.android.inject.module;

import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_ProvidePresenterFactory implements Factory<IBasePresenter> {
  private final LoginActivityModule module;

  public LoginActivityModule_ProvidePresenterFactory(LoginActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBasePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBasePresenter> create(LoginActivityModule module) {
    return new LoginActivityModule_ProvidePresenterFactory(module);
  }
}

/*
 * Dagger factory that hands out the presenter built by HomeActivityModule.providePresenter. get()
 * calls the module on every request and does no caching itself. A null result from the module
 * throws NullPointerException with the message below instead of injecting null.
 */
package com.evvavik.qianyanyunshi.android.inject.module;

import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeActivityModule_ProvidePresenterFactory implements Factory<IBasePresenter> {
  private final HomeActivityModule module;

  public HomeActivityModule_ProvidePresenterFactory(HomeActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBasePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBasePresenter> create(HomeActivityModule module) {
    return new HomeActivityModule_ProvidePresenterFactory(module);
  }
}

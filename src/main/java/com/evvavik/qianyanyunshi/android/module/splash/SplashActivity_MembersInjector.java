/*
 * Fills a SplashActivity's presenter from a Provider by passing the instance and provider to the
 * base activity's injector. Nothing beyond that base field is injected.
 */
package com.evvavik.qianyanyunshi.android.module.splash;

import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_MembersInjector;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<IBasePresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise the provider is stored as
    // given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<IBasePresenter> mPresenterProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance fails here with a clear message rather than inside the delegated call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

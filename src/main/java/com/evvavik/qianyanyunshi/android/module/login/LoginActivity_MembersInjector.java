/*
 * Injects LoginActivity by filling only the presenter field declared on BaseActivity, using the
 * provider that the component passes in.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_MembersInjector;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<IBasePresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<IBasePresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base injector's static helper because the field lives on BaseActivity; the
    // null check above is the only one, since the helper has none.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

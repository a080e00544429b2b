/*
 * Puts ResetPassWordActivity's presenter into its inherited mPresenter field by handing the stored
 * provider to BaseActivity_MembersInjector. create gives the same object as the constructor, which
 * asserts the provider is non-null. The activity calls ResetPasswordPresenter methods, so this
 * field must hold one.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_MembersInjector;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPassWordActivity_MembersInjector
    implements MembersInjector<ResetPassWordActivity> {
  private final Provider<IBasePresenter> mPresenterProvider;

  public ResetPassWordActivity_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResetPassWordActivity> create(
      Provider<IBasePresenter> mPresenterProvider) {
    return new ResetPassWordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPassWordActivity instance) {
    // A null activity fails fast with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Fills an activity's presenter field from a Provider. injectMembers checks for a null activity
 * first, while the static injectMPresenter writes the field without that check.
 */
package com.evvavik.qianyanyunshi.android.module.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills BaseActivity.mPresenter; the subclass injectors call injectMPresenter.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<IBasePresenter> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<IBasePresenter> mPresenterProvider) {
    return new BaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether two activities share a presenter depends on the
    // provider, e.g. DoubleCheck returns the same one every time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(BaseActivity instance, Provider<IBasePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

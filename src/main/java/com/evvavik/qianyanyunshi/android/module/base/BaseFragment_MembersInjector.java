/*
 * Fills the presenter field of a BaseFragment from a provider. create wraps the provider;
 * injectMembers rejects a null fragment and then assigns one provider.get() result; the static
 * injectMPresenter does the same assignment without the null check.
 */
package com.evvavik.qianyanyunshi.android.module.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T> implements MembersInjector<BaseFragment<T>> {
  private final Provider<IBasePresenter> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {  
    // The assert only runs when assertions are enabled. Otherwise a null provider passes here and
    // fails later at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T> MembersInjector<BaseFragment<T>> create(Provider<IBasePresenter> mPresenterProvider) {  
      return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T> void injectMPresenter(BaseFragment<T> instance, Provider<IBasePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

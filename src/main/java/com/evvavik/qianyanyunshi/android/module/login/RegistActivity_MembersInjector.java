/*
 * Puts RegistActivity's presenter into its inherited mPresenter field by handing the stored
 * provider to BaseActivity_MembersInjector, which fills that base field. create is a static
 * factory for the same object, and the constructor asserts the provider is non-null.
 */
package com.evvavik.qianyanyunshi.android.module.login;

import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_MembersInjector;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistActivity_MembersInjector implements MembersInjector<RegistActivity> {
  private final Provider<IBasePresenter> mPresenterProvider;

  public RegistActivity_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegistActivity> create(
      Provider<IBasePresenter> mPresenterProvider) {
    return new RegistActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegistActivity instance) {
    // A null activity fails fast with a NullPointerException instead of reaching the base-class
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Fills HomeActivity's inherited mPresenter field: injectMembers passes the held IBasePresenter
 * provider to BaseActivity_MembersInjector.injectMPresenter. A static create gives an instance
 * equal to the constructor's.
 */
package com.evvavik.qianyanyunshi.android.module.home;

import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_MembersInjector;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<IBasePresenter> mPresenterProvider;

    public HomeActivity_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
        // The non-null check runs only when Java assertions are enabled.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<HomeActivity> create(
            Provider<IBasePresenter> mPresenterProvider) {
        return new HomeActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // A null target fails at once with a clear message instead of inside the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}

/*
 * Injects SettingActivity's presenter. create wraps a provider of IBasePresenter, and
 * injectMembers passes that provider to BaseActivity_MembersInjector, which fills the presenter
 * field inherited from BaseActivity.
 */
package com.evvavik.qianyanyunshi.android.module.minemodule;

import com.evvavik.qianyanyunshi.android.module.base.BaseActivity_MembersInjector;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
    private final Provider<IBasePresenter> mPresenterProvider;

    public SettingActivity_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingActivity> create(Provider<IBasePresenter> mPresenterProvider) {
        return new SettingActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SettingActivity instance) {
        // A null activity fails with NullPointerException before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}

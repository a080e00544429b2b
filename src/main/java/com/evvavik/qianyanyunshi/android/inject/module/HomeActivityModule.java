/*
 * Dagger module that keeps the home view and a support FragmentManager given at construction and
 * builds a HomePresenter from both when the presenter is requested.
 */
package com.evvavik.qianyanyunshi.android.inject.module;

import android.support.v4.app.FragmentManager;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.presenter.HomePresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IHomeActivityView;

import dagger.Provides;

@dagger.Module
@PerActivity
public class HomeActivityModule {
    private IHomeActivityView mView;
    private FragmentManager fm;

    public HomeActivityModule(IHomeActivityView mView,FragmentManager fm) {
        this.mView = mView;
        this.fm=fm;
    }

    /**
     * Each direct call makes a new presenter; one instance per component comes only from the
     * scoped, cached provider in the generated component.
     */
    @Provides
    @PerActivity
    public IBasePresenter providePresenter() {
        return new HomePresenter(mView,fm);
    }
}

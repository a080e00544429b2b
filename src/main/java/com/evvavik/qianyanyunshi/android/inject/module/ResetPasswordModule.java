/*
 * Dagger module that keeps the reset-password view from its constructor and builds a
 * ResetPasswordPresenter for it when the binding is requested.
 */
package com.evvavik.qianyanyunshi.android.inject.module;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.presenter.ResetPasswordPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IResetPasswordView;

import dagger.Provides;

@dagger.Module
@PerActivity
public class ResetPasswordModule {
    private IResetPasswordView view ;
    public ResetPasswordModule(IResetPasswordView view){
        this.view =view ;
    }

    /**
     * A new presenter on each call; the scoped component wraps this in a caching provider so it
     * runs once.
     */
    @Provides
    @PerActivity
    public IBasePresenter providePresent(){
        return new ResetPasswordPresenter(view) ;
    }
}

/*
 * Dagger module that keeps the login view passed to its constructor and builds a LoginPresenter
 * for it on request.
 */
package com.evvavik.qianyanyunshi.android.inject.module;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.presenter.LoginPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ILoginView;

import dagger.Provides;

@dagger.Module
@PerActivity
public class LoginActivityModule {
    private ILoginView mView ;

    public LoginActivityModule(ILoginView view){
        mView =view ;
    }

    /**
     * Marked PerActivity, so a component with this scope caches the result instead of calling this
     * method again.
     */
    @Provides
    @PerActivity
    public IBasePresenter providePresenter(){
        return new LoginPresenter(mView) ;
    }
}

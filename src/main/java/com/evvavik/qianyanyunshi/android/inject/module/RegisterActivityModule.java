/*
 * Dagger module that stores the registration view given at construction and turns it into a
 * RegistActivityPresenter when the presenter binding is requested.
 */
package com.evvavik.qianyanyunshi.android.inject.module;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.presenter.RegistActivityPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.IRegistActivityView;

import dagger.Provides;

@dagger.Module
@PerActivity
public class RegisterActivityModule {
    private IRegistActivityView view ;

    public RegisterActivityModule(IRegistActivityView view){
        this.view=view ;
    }

    /**
     * Returns a new presenter per call; the PerActivity scope lets the generated component reuse
     * the first one.
     */
    @Provides
    @PerActivity
    public IBasePresenter providePresenter(){
        return new RegistActivityPresenter(view) ;
    }
}

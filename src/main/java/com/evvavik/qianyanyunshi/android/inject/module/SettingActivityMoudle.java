/*
 * Dagger module that stores the settings view passed to its constructor and builds a
 * SettingActivityPresenter for it on request.
 */
package com.evvavik.qianyanyunshi.android.inject.module;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.mvp.presenter.SettingActivityPresenter;
import com.evvavik.qianyanyunshi.android.mvp.view.ISettingView;

import dagger.Provides;

@dagger.Module
@PerActivity
public class SettingActivityMoudle {
    private ISettingView view ;

    public SettingActivityMoudle(ISettingView view){
        this.view =view ;
    }

    /**
     * Creates a new presenter each time it is called; the PerActivity scope makes the generated
     * component keep only the first.
     */
    @Provides
    @PerActivity
    public IBasePresenter providePresenter(){
        return new SettingActivityPresenter(view) ;
    }
}

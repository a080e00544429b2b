/*
 * Dagger component in the PerActivity scope that uses HomeActivityModule to supply the
 * dependencies that inject sets on a HomeActivity.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.inject.module.HomeActivityModule;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;

import dagger.Component;

@PerActivity
@Component(modules = HomeActivityModule.class)
public interface HomeActivityComponent {
    void inject(HomeActivity homeActivity);
}

/*
 * PerActivity-scoped Dagger component over LoginActivityModule that can inject both LoginActivity
 * and SplashActivity, so both draw their presenter from the same module binding.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.inject.module.LoginActivityModule;
import com.evvavik.qianyanyunshi.android.module.login.LoginActivity;
import com.evvavik.qianyanyunshi.android.module.splash.SplashActivity;

import dagger.Component;

@PerActivity
@Component(modules = LoginActivityModule.class)
public interface LoginActivityComponent {
    void inject(LoginActivity loginActivity);
    void inject(SplashActivity splashActivity) ;
}

/*
 * PerActivity-scoped Dagger component that uses ResetPasswordModule to fill the injected members
 * of a ResetPassWordActivity.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.inject.module.ResetPasswordModule;
import com.evvavik.qianyanyunshi.android.module.login.ResetPassWordActivity;

import dagger.Component;

@PerActivity
@Component(modules = ResetPasswordModule.class)
public interface ResetPasswordComponent {
  void inject(ResetPassWordActivity activity);
}

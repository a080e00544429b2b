/*
 * PerActivity-scoped Dagger component that uses SettingActivityMoudle to fill the injected members
 * of a SettingActivity.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.PerActivity;
import com.evvavik.qianyanyunshi.android.inject.module.SettingActivityMoudle;
import com.evvavik.qianyanyunshi.android.module.minemodule.SettingActivity;

import dagger.Component;

@PerActivity
@Component(modules = SettingActivityMoudle.class)
public interface SettingActivityComponent {
  void inject(SettingActivity activity);
}

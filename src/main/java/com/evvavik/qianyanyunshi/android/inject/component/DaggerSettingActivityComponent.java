/*
 * Produces a SettingActivityComponent from a SettingActivityMoudle given to the Builder. build()
 * requires the module, then the constructor's initialize step wraps the module's presenter factory
 * in a caching provider and builds the members injector for SettingActivity. inject delegates to
 * that injector, so repeated injections through one component instance share a single
 * SettingActivityPresenter.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.module.SettingActivityMoudle;
import com.evvavik.qianyanyunshi.android.inject.module.SettingActivityMoudle_ProvidePresenterFactory;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.module.minemodule.SettingActivity;
import com.evvavik.qianyanyunshi.android.module.minemodule.SettingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingActivityComponent implements SettingActivityComponent {
  private Provider<IBasePresenter> providePresenterProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private DaggerSettingActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the presenter: the first get() calls providePresenter, and later calls
    // return the stored instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            SettingActivityMoudle_ProvidePresenterFactory.create(builder.settingActivityMoudle));

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SettingActivityMoudle settingActivityMoudle;

    private Builder() {}

    public SettingActivityComponent build() {
      // The module needs an ISettingView at construction, so the component has no way to make one
      // itself and must get it here.
      if (settingActivityMoudle == null) {
        throw new IllegalStateException(
            SettingActivityMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingActivityComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException and returns the builder so calls can be
     * chained into build().
     */
    public Builder settingActivityMoudle(SettingActivityMoudle settingActivityMoudle) {
      this.settingActivityMoudle = Preconditions.checkNotNull(settingActivityMoudle);
      return this;
    }
  }
}

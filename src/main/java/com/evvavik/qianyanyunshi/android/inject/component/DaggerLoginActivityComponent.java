/*
 * Dagger component that puts one shared presenter into LoginActivity and SplashActivity. A Builder
 * must receive a LoginActivityModule before build(). initialize then wraps the module's presenter
 * factory in a caching provider and hands that provider to an injector for each activity. Each
 * inject call delegates to the matching injector, which writes the presenter into the activity's
 * field.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.module.LoginActivityModule;
import com.evvavik.qianyanyunshi.android.inject.module.LoginActivityModule_ProvidePresenterFactory;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.module.login.LoginActivity;
import com.evvavik.qianyanyunshi.android.module.login.LoginActivity_MembersInjector;
import com.evvavik.qianyanyunshi.android.module.splash.SplashActivity;
import com.evvavik.qianyanyunshi.android.module.splash.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private Provider<IBasePresenter> providePresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(); the assert runs only when Java
   * assertions are enabled.
   */
  private DaggerLoginActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck gives one LoginPresenter per component, shared by both injectors.
    this.providePresenterProvider =
        DoubleCheck.provider(
            LoginActivityModule_ProvidePresenterFactory.create(builder.loginActivityModule));

    // Both injectors take providePresenterProvider, so they must be created after it.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(providePresenterProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private LoginActivityModule loginActivityModule;

    private Builder() {}

    /**
     * A missing module fails here with IllegalStateException rather than later inside initialize.
     */
    public LoginActivityComponent build() {
      if (loginActivityModule == null) {
        throw new IllegalStateException(
            LoginActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }

    public Builder loginActivityModule(LoginActivityModule loginActivityModule) {
      // checkNotNull rejects null at once with NullPointerException, so build() sees either a
      // non-null module or none.
      this.loginActivityModule = Preconditions.checkNotNull(loginActivityModule);
      return this;
    }
  }
}

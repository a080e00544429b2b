/*
 * Creates a ResetPasswordComponent around a caller-supplied ResetPasswordModule. The Builder
 * collects the module, build() throws if it is absent, and initialize wires a cached presenter
 * provider into the injector for ResetPassWordActivity. Calls to inject forward to that injector,
 * which takes its presenter from the provider, so one component instance yields the same
 * ResetPasswordPresenter every time.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.module.ResetPasswordModule;
import com.evvavik.qianyanyunshi.android.inject.module.ResetPasswordModule_ProvidePresentFactory;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.module.login.ResetPassWordActivity;
import com.evvavik.qianyanyunshi.android.module.login.ResetPassWordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  private Provider<IBasePresenter> providePresentProvider;

  private MembersInjector<ResetPassWordActivity> resetPassWordActivityMembersInjector;

  private DaggerResetPasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The factory calls providePresent on every get(); DoubleCheck keeps only the first result,
    // matching the PerActivity scope on that binding.
    this.providePresentProvider =
        DoubleCheck.provider(ResetPasswordModule_ProvidePresentFactory.create(builder.resetPasswordModule));

    this.resetPassWordActivityMembersInjector =
        ResetPassWordActivity_MembersInjector.create(providePresentProvider);
  }

  @Override
  public void inject(ResetPassWordActivity activity) {
    resetPassWordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ResetPasswordModule resetPasswordModule;

    private Builder() {}

    public ResetPasswordComponent build() {
      // Fails with IllegalStateException naming the module class when resetPasswordModule(...) was
      // not called before build().
      if (resetPasswordModule == null) {
        throw new IllegalStateException(ResetPasswordModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPasswordComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so the field is either unset or non-null.
     */
    public Builder resetPasswordModule(ResetPasswordModule resetPasswordModule) {
      this.resetPasswordModule = Preconditions.checkNotNull(resetPasswordModule);
      return this;
    }
  }
}

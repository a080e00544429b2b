/*
 * Builds a RegisterActivityComponent from a RegisterActivityModule supplied through the Builder.
 * build() rejects a missing module, and the constructor calls initialize to wire a memoized
 * presenter provider into a members injector for RegistActivity. Each inject call routes through
 * that injector, so all activities injected by one component instance receive the same
 * RegistActivityPresenter.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.module.RegisterActivityModule;
import com.evvavik.qianyanyunshi.android.inject.module.RegisterActivityModule_ProvidePresenterFactory;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.module.login.RegistActivity;
import com.evvavik.qianyanyunshi.android.module.login.RegistActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterActivityComponent implements RegisterActivityComponent {
  private Provider<IBasePresenter> providePresenterProvider;

  private MembersInjector<RegistActivity> registActivityMembersInjector;

  private DaggerRegisterActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wrapping the factory in DoubleCheck turns repeated get() calls into one providePresenter
    // call per component instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            RegisterActivityModule_ProvidePresenterFactory.create(builder.registerActivityModule));

    this.registActivityMembersInjector =
        RegistActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(RegistActivity activity) {
    registActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegisterActivityModule registerActivityModule;

    private Builder() {}

    public RegisterActivityComponent build() {
      // Guards the case where registerActivityModule(...) was never called, failing fast instead
      // of producing a component whose factory holds no module.
      if (registerActivityModule == null) {
        throw new IllegalStateException(
            RegisterActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterActivityComponent(this);
    }

    public Builder registerActivityModule(RegisterActivityModule registerActivityModule) {
      // checkNotNull throws NullPointerException immediately on null, so build() only sees a null
      // module when this setter was skipped.
      this.registerActivityModule = Preconditions.checkNotNull(registerActivityModule);
      return this;
    }
  }
}

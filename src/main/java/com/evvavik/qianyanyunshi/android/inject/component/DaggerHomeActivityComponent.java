/*
 * Assembles a HomeActivityComponent from a required HomeActivityModule. The Builder stores the
 * module, build() refuses to go on without it, and the constructor runs initialize once to wire
 * the providers. inject hands the activity to a members injector that draws its presenter from one
 * cached provider, so every inject on the same component instance sees the same HomePresenter.
 */
package com.evvavik.qianyanyunshi.android.inject.component;

import com.evvavik.qianyanyunshi.android.inject.module.HomeActivityModule;
import com.evvavik.qianyanyunshi.android.inject.module.HomeActivityModule_ProvidePresenterFactory;
import com.evvavik.qianyanyunshi.android.module.base.IBasePresenter;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity;
import com.evvavik.qianyanyunshi.android.module.home.HomeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeActivityComponent implements HomeActivityComponent {
  private Provider<IBasePresenter> providePresenterProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private DaggerHomeActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck makes the first get() call providePresenter and return that same instance on
    // every later call; a newly built component starts with a new presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            HomeActivityModule_ProvidePresenterFactory.create(builder.homeActivityModule));

    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(HomeActivity activity) {
    homeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HomeActivityModule homeActivityModule;

    private Builder() {}

    public HomeActivityComponent build() {
      // The module's constructor takes a view and a FragmentManager, so the component cannot
      // create it and the caller must supply it before build().
      if (homeActivityModule == null) {
        throw new IllegalStateException(
            HomeActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeActivityComponent(this);
    }

    public Builder homeActivityModule(HomeActivityModule homeActivityModule) {
      this.homeActivityModule = Preconditions.checkNotNull(homeActivityModule);
      return this;
    }
  }
}

/*
 * Builds the object that injects a DevPreviewActivity with a DevPreviewPresenter. The builder
 * requires a DevPreviewDependencies source and the activity, and build() pairs them with new
 * DevPreviewModule and NetworkModule instances. On inject, createPresenter pulls a repository and
 * a view model factory. Each of those calls createSessionProvider itself, which uses the source's
 * context(), and the repository also takes device(). No result is cached, so every inject call
 * builds the whole chain again.
 */
package com.cydaza.rider.presentation.devpreview.injector;

import com.cydaza.rider.presentation.devpreview.DevPreviewActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import devpreview.DevPreviewActivityMembersInjector;
import devpreview.DevPreviewPresenter;

import devsession.PresenterDependencies;
import com.cydaza.rider.presentation.guestrider.injector.SessionProvider;
import devsession.SetupSessionModuleBase;

import appcomponent.DevPreviewDependencies;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDevPreviewActivityComponent {
  private DaggerDevPreviewActivityComponent() {
  }

  public static DevPreviewActivityComponent.Builder builder() {
    return new DevPreviewActivityBuilder();
  }

  public static final class DevPreviewActivityBuilder implements DevPreviewActivityComponent.Builder {
    public DevPreviewDependencies appComponent;

    public DevPreviewActivity activity;

    private DevPreviewActivityBuilder() {
    }

    @Override
    public DevPreviewActivityBuilder withAppComponent(DevPreviewDependencies appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DevPreviewActivityBuilder withActivity(DevPreviewActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DevPreviewActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, DevPreviewDependencies.class);
      Preconditions.checkBuilderRequirement(activity, DevPreviewActivity.class);
      // Each build gets its own module instances, so separate components never share them.
      return new DevPreviewActivityComponentImpl(new DevPreviewModule(), new NetworkModule(), appComponent, activity);
    }
  }

  public static final class DevPreviewActivityComponentImpl implements DevPreviewActivityComponent {
    public final DevPreviewActivityComponentImpl self = this;

    public final DevPreviewModule module;

    public final NetworkModule networkModule;

    public final DevPreviewDependencies appComponent;

    public DevPreviewActivityComponentImpl(DevPreviewModule module, NetworkModule networkModule,
        DevPreviewDependencies appComponent, DevPreviewActivity activity)  {
      this.module = module;
      this.networkModule = networkModule;
      this.appComponent = appComponent;

    }

    public final SessionProvider createSessionProvider() {
      // A null context() throws NullPointerException here, which fails both createViewModelFactory
      // and createRepository.
      return SessionProviderFactory.create(networkModule, Preconditions.checkNotNullFromComponent(appComponent.context()));
    }

    public final SetupSessionModuleBase createViewModelFactory() {
      return DevPreviewSetupSessionModuleFactory.provide(networkModule, createSessionProvider());
    }

    public final PresenterDependencies createRepository() {
      // Calls createSessionProvider again instead of sharing the one made for the view model
      // factory.
      return PresenterDependenciesFactory.provide(networkModule, createSessionProvider(), Preconditions.checkNotNullFromComponent(appComponent.device()));
    }

    public final DevPreviewPresenter createPresenter() {
      // Java evaluates arguments left to right, so the repository, with its context and device
      // checks, is built before the view model factory.
      return DevPreviewPresenterFactory.provide(module, createRepository(), createViewModelFactory());
    }

    @Override
    public void inject(DevPreviewActivity activity) {
      injectActivity(activity);
    }

    @CanIgnoreReturnValue
    public final DevPreviewActivity injectActivity(DevPreviewActivity instance) {
      DevPreviewActivityMembersInjector.injectMembers(instance, createPresenter());
      return instance;
    }
  }
}

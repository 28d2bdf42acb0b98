/*
 * Builds the dependency graph for HostsActivity from a DevPreviewDependencies parent and the
 * activity instance. The builder checks both inputs, creates four new module objects and passes
 * them to the component. The component's initialize wraps parent accessors in small providers and
 * chains them through module factory methods into two presenter providers. Injection gives the
 * activity a map of those two providers, keyed by SetupSessionPresenter and HostsState. It then
 * builds a HostsUseCase by calling the module methods directly, from the context and navigator
 * through the data source and repository, and injects that as the presenter.
 */
package com.cydaza.rider.presentation.admin.hostspanel.injector;

import hostsdata.HostsDataSource;

import android.content.Context;

import com.cydaza.rider.presentation.admin.hostspanel.activity.HostsActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import services.HostsTracker;

import domain.SetupSessionDataSource;
import domain.SetupSessionLoader;
import domain.SetupSessionRepository;
import domain.SetupSessionUseCase;

import mvp.Presenter;

import device.Device;

import java.util.Map;

import config.Config;
import config.Environment;

import di.DevPreviewDependencies;

import modules.HostsContextModule;
import modules.HostsPresenterModule;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import navigation.HostsNavigator;

import setupsession.SetupSessionLoaderModule;
import setupsession.SetupSessionRepositoryModule;
import setupsession.SetupSessionModuleBase;
import setupsession.SetupSessionPresenter;
import setupsession.SetupSessionPresenterModule;
import setupsession.SetupSessionStateModule;

import hosts.HostsBinder;
import hosts.HostsRepository;
import hosts.HostsUseCase;

import hostsstate.HostsState;

import presenters.HostsPresenter;

import views.PresenterView;

public final class DaggerHostsActivityComponent {
  private DaggerHostsActivityComponent() {
  }

  public static HostsActivityComponent.HostsActivityBuilder newBuilder() {
    return new Builder();
  }

  public static final class HostsActivityComponentImpl
      implements HostsActivityComponent {
    public final HostsActivityComponentImpl self = this;

    /**
     * Kept after construction because dataSource, hostsRepository and hostsUseCase call into this
     * module again during injection.
     */
    public final HostsModule hostsModule;

    /**
     * Read directly by the build methods on each call, separately from the provider wrappers set
     * up in initialize.
     */
    public final DevPreviewDependencies parentComponent;

    /**
     * Used by contextProvided to build the HostsPresenter that is passed to the repository.
     */
    public final HostsContextModule moduleOne;

    /**
     * Passed to the repository as an instance when it is built directly. The provider graph
     * receives the activity through activityProvider instead.
     */
    public final HostsActivity activity;

    public Provider<HostsDataSource> dataSourceProvider;

    public Provider<HostsRepository> hostsRepositoryProvider;

    public Provider<SetupSessionRepository> setupSessionRepositoryProvider;

    public Provider<SetupSessionLoader> setupSessionLoaderProvider;

    public Provider<SetupSessionDataSource> setupSessionDataSourceProvider;

    public Provider<Presenter<?>> presenterProvider;

    public Provider<HostsTracker> trackerProvider;

    public Provider<Device> deviceProvider;

    public Provider<SetupSessionUseCase> setupSessionUseCaseProvider;

    public Provider<Config> configProvider;

    public Provider<Presenter<?>> stateProvider;

    public Provider<Environment> environmentProvider;

    public Provider<HostsNavigator> navigatorProvider;

    public Provider<Context> contextProvider;

    public Provider<HostsPresenter> hostsPresenterProvider;

    public Provider<HostsActivity> activityProvider;

    public HostsActivityComponentImpl(HostsModule hostsModule,
        HostsContextModule moduleOne, HostsNavigationModule navigationModule,
        SetupSessionModuleBase setupSessionModuleBase,
        DevPreviewDependencies parentComponent, HostsActivity activity) {
      this.hostsModule = hostsModule;
      this.parentComponent = parentComponent;
      this.moduleOne = moduleOne;
      this.activity = activity;
      // initialize takes the modules as parameters. The fields set above serve only the direct
      // build methods used at injection.
      initialize(hostsModule, moduleOne, navigationModule, setupSessionModuleBase, parentComponent, activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final HostsModule hostsModule, final HostsContextModule moduleOne,
        final HostsNavigationModule navigationModule,
        final SetupSessionModuleBase setupSessionModuleBase,
        final DevPreviewDependencies parentComponent, final HostsActivity activity) {
      // The tracker and device providers come first because the three setup-session factory calls
      // below each capture them.
      this.trackerProvider = new ServiceProviderOne(parentComponent);
      this.deviceProvider = new ServiceProviderTwo(parentComponent);
      this.setupSessionRepositoryProvider = SetupSessionRepositoryModule.provideSetupSessionRepository(setupSessionModuleBase, trackerProvider, deviceProvider);
      this.setupSessionDataSourceProvider = SetupSessionPresenterModule.provideSetupSessionDataSource(setupSessionModuleBase, trackerProvider, deviceProvider);
      this.setupSessionLoaderProvider = SetupSessionLoaderModule.provideSetupSessionLoader(setupSessionModuleBase, trackerProvider, deviceProvider);
      // The config provider is only needed by hostsRepositoryProvider further down.
      this.configProvider = new ServiceProviderThree(parentComponent);
      this.navigatorProvider = new ViewModelFactoryProvider(parentComponent);
      // The data source provider depends on the navigator provider assigned just above.
      this.dataSourceProvider = HostsDataSourceModule.provideDataSourceProvider(hostsModule, navigatorProvider);
      this.contextProvider = new ContextProvider(parentComponent);
      this.hostsPresenterProvider = HostsPresenterModule.providePresenterProvider(moduleOne, contextProvider);
      // activityProvider must be set before the repository line that takes it, or that call would
      // receive a null field.
      this.activityProvider = InstanceFactory.a(activity);
      // This needs the config, data source, presenter and activity providers, so it has to come
      // after all four are assigned.
      this.hostsRepositoryProvider = HostsRepositoryModule.provideRepositoryProvider(hostsModule, configProvider, dataSourceProvider, hostsPresenterProvider, activityProvider);
      // Combines the three setup-session providers with the repository provider. This is the value
      // mapped to SetupSessionPresenter at injection.
      this.presenterProvider = HostsPresenterMapModule.providePresenterProvider(navigationModule, setupSessionRepositoryProvider, setupSessionDataSourceProvider, setupSessionLoaderProvider, hostsRepositoryProvider);
      this.setupSessionUseCaseProvider = SetupSessionStateModule.provideSetupSessionUseCase(setupSessionModuleBase, trackerProvider, deviceProvider);
      this.environmentProvider = new ServiceProviderFour(parentComponent);
      // Built last because it needs the use-case, repository and environment providers. It becomes
      // the HostsState entry of the map.
      this.stateProvider = HostsViewStateModule.provideStateProvider(navigationModule, setupSessionUseCaseProvider, hostsRepositoryProvider, environmentProvider);
    }

    @Override
    public void inject(HostsActivity activity) {
      injectMembers(activity);
    }

    /**
     * Makes two entries in fixed order. ImmutableMap.of throws on a duplicate key or a null value,
     * so both providers must already be set by initialize.
     */
    private Map<Class <? extends PresenterView>,javax.inject.Provider<Presenter<?>>> viewModelMap() {
      return ImmutableMap.<Class <? extends PresenterView>,javax.inject.Provider<Presenter<?>>>of(SetupSessionPresenter.class, presenterProvider, HostsState.class, stateProvider);
    }

    /**
     * Builds a presenter straight from the parent's context on every call and does not go through
     * hostsPresenterProvider.
     */
    public final HostsPresenter contextProvided() {
      return HostsPresenterModule.providePresenter(moduleOne, Preconditions.d(parentComponent.context()));
    }

    public final HostsDataSource dataSource() {
      return HostsDataSourceModule.provideDataSource(hostsModule, Preconditions.d(parentComponent.hostsNavigator()));
    }

    /**
     * Calls dataSource and contextProvided again each time rather than reusing anything from the
     * provider graph. One call reads config, navigator and context from the parent.
     */
    public final HostsRepository hostsRepository() {
      return HostsRepositoryModule.provideRepository(hostsModule, Preconditions.d(parentComponent.config()), dataSource(), contextProvided(), activity);
    }

    /**
     * Final link of the direct chain: context and navigator, then presenter and data source, then
     * repository, then use case.
     */
    public final HostsUseCase hostsUseCase() {
      return HostsUseCaseModule.provideUseCase(hostsModule, hostsRepository());
    }

    @CanIgnoreReturnValue
    public final HostsActivity injectMembers(HostsActivity instance) {
      // The presenter map is injected first. The use case is then built in full and handed to
      // HostsBinder as the presenter.
      HostsBinder.injectViewModels(instance, viewModelMap());
      HostsBinder.injectPresenter(instance, hostsUseCase());
      return instance;
    }

    /**
     * This class and the five wrappers below each adapt one parent accessor to Provider. Each get
     * calls the parent again and keeps nothing.
     */
    public static final class ServiceProviderOne implements Provider<HostsTracker> {
      public final DevPreviewDependencies parentComponent;

      public ServiceProviderOne(DevPreviewDependencies parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public HostsTracker get() {
        return Preconditions.d(parentComponent.hostsTracker());
      }
    }

    public static final class ServiceProviderTwo implements Provider<Device> {
      public final DevPreviewDependencies parentComponent;

      public ServiceProviderTwo(DevPreviewDependencies parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public Device get() {
        return Preconditions.d(parentComponent.device());
      }
    }

    public static final class ServiceProviderThree implements Provider<Config> {
      public final DevPreviewDependencies parentComponent;

      public ServiceProviderThree(DevPreviewDependencies parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public Config get() {
        return Preconditions.d(parentComponent.config());
      }
    }

    /**
     * Supplies the parent's HostsNavigator, which feeds the data source provider.
     */
    public static final class ViewModelFactoryProvider implements Provider<HostsNavigator> {
      public final DevPreviewDependencies parentComponent;

      public ViewModelFactoryProvider(DevPreviewDependencies parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public HostsNavigator get() {
        return Preconditions.d(parentComponent.hostsNavigator());
      }
    }

    public static final class ContextProvider implements Provider<Context> {
      public final DevPreviewDependencies parentComponent;

      public ContextProvider(DevPreviewDependencies parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public Context get() {
        return Preconditions.d(parentComponent.context());
      }
    }

    public static final class ServiceProviderFour implements Provider<Environment> {
      public final DevPreviewDependencies parentComponent;

      public ServiceProviderFour(DevPreviewDependencies parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public Environment get() {
        return Preconditions.d(parentComponent.environment());
      }
    }
  }

  public static final class Builder implements HostsActivityComponent.HostsActivityBuilder {
    public DevPreviewDependencies parentComponent;

    public HostsActivity activity;

    @Override
    public Builder parentComponent(DevPreviewDependencies parentComponent) {
      this.parentComponent = Preconditions.b(parentComponent);
      return this;
    }

    @Override
    public Builder activity(HostsActivity activity) {
      this.activity = Preconditions.b(activity);
      return this;
    }

    @Override
    public HostsActivityComponent build() {
      // Throws IllegalStateException naming the missing type if parentComponent or activity was
      // never set.
      Preconditions.checkBuilderRequirement(parentComponent, DevPreviewDependencies.class);
      Preconditions.checkBuilderRequirement(activity, HostsActivity.class);
      // Each build makes new module objects. The HostsContextModule becomes moduleOne on the
      // component.
      return new HostsActivityComponentImpl(new HostsModule(), new HostsContextModule(), new HostsNavigationModule(), new SetupSessionModuleBase(), parentComponent, activity);
    }

    private Builder() {
    }
  }
}

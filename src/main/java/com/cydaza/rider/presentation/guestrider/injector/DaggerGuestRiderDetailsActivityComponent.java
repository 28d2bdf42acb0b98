/*
 * Builds the object that injects a GuestRiderDetailsActivity with three members: a view model
 * factory backed by a one-entry map from GuestRiderDetailsViewModel.class to a view model
 * provider, a one-entry map from Details.class to a presenter provider, and a navigator. The
 * constructor stores its inputs and then runs initialize once, which builds the provider graph
 * from the module and the ApplicationComponent getters. Each inject call creates a new factory,
 * new maps and a new navigator, but they wrap the same two provider objects made in initialize.
 * The nested Get*Provider classes adapt single ApplicationComponent getters to providers.
 */
package com.cydaza.rider.presentation.guestrider.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.guestrider.GuestRiderDetailsActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import presenter.Presenter;

import java.util.Map;

import javax.inject.Provider;

import appcomponent.ApplicationComponent;

import profile.Profile;

import guestrider.GuestRiderDetailsActivityInjector;
import guestrider.GuestRiderDetailsViewModel;
import guestrider.GuestRiderNavigator;

import config.Config;
import dagger.internal.Preconditions;
import details.Details;
import device.Device;
import formatting.GuestRiderFormatter;
import location.Location;
import navigation.ActivityNavigator;
import preferences.Preferences;
import preferences.PreferencesFactory;
import riders.Repository;
import riders.Worker;
import service.Service2;
import session.Session;
import view.BaseView;
import viewmodel.GuestRiderFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGuestRiderDetailsActivityComponent {
  private DaggerGuestRiderDetailsActivityComponent() {
  }

  public static GuestRiderDetailsActivityComponent.Builder builder() {
    return new GuestRiderDetailsActivityBuilder();
  }

  public static final class GuestRiderDetailsActivityBuilder implements GuestRiderDetailsActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public GuestRiderDetailsActivity activity;

    private GuestRiderDetailsActivityBuilder() {
    }

    @Override
    public GuestRiderDetailsActivityBuilder withAppComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GuestRiderDetailsActivityBuilder withActivity(GuestRiderDetailsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public GuestRiderDetailsActivityComponent build() {
      // Throws IllegalStateException naming ApplicationComponent if withAppComponent was never
      // called; the activity is checked the same way next.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, GuestRiderDetailsActivity.class);
      // Each build gets a new GuestRiderDetailsModule.
      return new GuestRiderDetailsActivityComponentImpl(new GuestRiderDetailsModule(), appComponent, activity);
    }
  }

  public static final class GuestRiderDetailsActivityComponentImpl implements GuestRiderDetailsActivityComponent {
    public final GuestRiderDetailsActivityComponentImpl self = this;

    public final GuestRiderDetailsModule module;

    public final ApplicationComponent appComponent;

    /**
     * This is the builder's activity, used by presenter() and fragmentFactory(); the navigator
     * receives it, not the instance later passed to inject.
     */
    public final GuestRiderDetailsActivity activity;

    /**
     * The provider fields stay null until initialize runs from the constructor. After that, only
     * viewModelProvider and workerProviderMap are read, by viewModelProviders and workerProviders.
     * Replacing another field later does not reach viewModelProvider, which was built from the
     * values these fields had during initialize.
     */
    public dagger.internal.Provider<Repository> repositoryProvider;

    /**
     * Holds the Device provider, which is the last input to viewModelProvider.
     */
    public dagger.internal.Provider<Device> networkProvider;

    public dagger.internal.Provider<Location> locationProvider;

    public dagger.internal.Provider<Session> sessionProvider;

    public dagger.internal.Provider<GuestRiderFormatter> formatterProvider;

    public dagger.internal.Provider<Config> countryProvider;

    public dagger.internal.Provider<Preferences> configProvider;

    public dagger.internal.Provider<PreferencesFactory> factoryProvider;

    public dagger.internal.Provider<Service2> preferencesProvider;

    public dagger.internal.Provider<Worker> workerProvider;

    public dagger.internal.Provider<Profile> userProvider;

    public dagger.internal.Provider<ViewModel> viewModelProvider;

    /**
     * Presenter provider that workerProviders registers under Details.class.
     */
    public dagger.internal.Provider<Presenter<?>> workerProviderMap;

    public GuestRiderDetailsActivityComponentImpl(GuestRiderDetailsModule module,
        ApplicationComponent appComponent, GuestRiderDetailsActivity activity)  {
      this.module = module;
      this.activity = activity;
      this.appComponent = appComponent;
      // Runs last, after the three final fields are set, so every provider is ready before inject
      // can be called.
      initialize(module, appComponent, activity);

    }

    private GuestRiderFactory createModelFactory() {
      // Builds a new factory and a new map on each call; both wrap the same viewModelProvider.
      return ViewModelFactoryProvider.provide(module, viewModelProviders());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      // Guava's ImmutableMap.of rejects null keys and values with NullPointerException, so this
      // fails if viewModelProvider is still null.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(GuestRiderDetailsViewModel.class, viewModelProvider);
    }

    private Map<Class<? extends BaseView>, Provider<Presenter<?>>> workerProviders() {
      // Uses the same single-entry pattern: Details.class maps to workerProviderMap.
      return ImmutableMap.<Class<? extends BaseView>, Provider<Presenter<?>>>of(Details.class, workerProviderMap);
    }

    private ActivityNavigator presenter() {
      // A null trackingConfig() throws NullPointerException; a new ActivityNavigator is created on
      // every call.
      return ActivityNavigatorFactory.provide(module, Preconditions.checkNotNullFromComponent(appComponent.trackingConfig()), activity);
    }

    public final GuestRiderNavigator fragmentFactory() {
      return NavigatorFactory.provide(module, activity, presenter());
    }

    @Override
    public void inject(GuestRiderDetailsActivity activity) {
      injectActivity(activity);
    }

    @CanIgnoreReturnValue
    public final GuestRiderDetailsActivity injectActivity(GuestRiderDetailsActivity instance) {
      // Members are set in the order factory, presenter map, navigator; if creating the navigator
      // throws, the first two are already set on the instance.
      GuestRiderDetailsActivityInjector.injectViewModelFactory(instance, createModelFactory());
      GuestRiderDetailsActivityInjector.injectWorkerProviders(instance, workerProviders());
      GuestRiderDetailsActivityInjector.injectNavigator(instance, fragmentFactory());
      return instance;
    }

    // Wires the providers that feed the details view model and the presenter map.
    public final void initialize(final GuestRiderDetailsModule module,
        final ApplicationComponent appComponent, final GuestRiderDetailsActivity activity) {
      // Each provider is handed to the factories below as it stands when they are called. So
      // sessionProvider and locationProvider must be assigned before repositoryProvider is built,
      // or it would receive null.
      this.sessionProvider = new GetSessionProvider(appComponent);
      this.locationProvider = new GetLocationProvider(appComponent);
      this.repositoryProvider = RepositoryProviderFactory.provide(module, sessionProvider, locationProvider);
      this.formatterProvider = FormatterProviderFactory.create(module);
      this.countryProvider = new GetConfigProvider(appComponent);
      this.configProvider = new GetPreferencesProvider(appComponent);
      // Needs configProvider, which is assigned just above.
      this.factoryProvider = PreferencesFactoryProviderFactory.create(module, configProvider);
      this.preferencesProvider = new GetServiceProvider(appComponent);
      // Needs preferencesProvider, which is assigned just above.
      this.workerProvider = WorkerProviderFactory.create(module, preferencesProvider);
      this.userProvider = new GetProfileProvider(appComponent);
      this.networkProvider = new GetDeviceProvider(appComponent);
      // Takes seven providers, all assigned above; moving this call earlier would pass null ones.
      this.viewModelProvider = ViewModelProviderFactory.provide(module, repositoryProvider, formatterProvider, countryProvider, factoryProvider, workerProvider, userProvider, networkProvider);
      // Depends only on the module, so where it sits in this sequence does not matter.
      this.workerProviderMap = WorkerProviderMapFactory.provide(module);
    }

    /**
     * Each Get*Provider class calls its getter on every get() without caching, so a value is
     * fetched only when a consumer asks for it.
     */
    public static final class GetSessionProvider implements dagger.internal.Provider<Session> {
      public final ApplicationComponent appComponent;

      public GetSessionProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Session get() {
        // A null session() throws NullPointerException at get() time, not when the provider is
        // made.
        return Preconditions.checkNotNullFromComponent(appComponent.session());
      }
    }

    public static final class GetLocationProvider implements dagger.internal.Provider<Location> {
      public final ApplicationComponent appComponent;

      public GetLocationProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Location get() {
        return Preconditions.checkNotNullFromComponent(appComponent.location());
      }
    }

    public static final class GetConfigProvider implements dagger.internal.Provider<Config> {
      public final ApplicationComponent appComponent;

      public GetConfigProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(appComponent.config());
      }
    }

    public static final class GetPreferencesProvider implements dagger.internal.Provider<Preferences> {
      public final ApplicationComponent appComponent;

      public GetPreferencesProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Preferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.preferences());
      }
    }

    public static final class GetServiceProvider implements dagger.internal.Provider<Service2> {
      public final ApplicationComponent appComponent;

      public GetServiceProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Service2 get() {
        // Backs preferencesProvider, whose type is Service2 and which feeds workerProvider.
        return Preconditions.checkNotNullFromComponent(appComponent.service());
      }
    }

    public static final class GetProfileProvider implements dagger.internal.Provider<Profile> {
      public final ApplicationComponent appComponent;

      public GetProfileProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Profile get() {
        return Preconditions.checkNotNullFromComponent(appComponent.profile());
      }
    }

    public static final class GetDeviceProvider implements dagger.internal.Provider<Device> {
      public final ApplicationComponent appComponent;

      public GetDeviceProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Device get() {
        // Backs networkProvider.
        return Preconditions.checkNotNullFromComponent(appComponent.device());
      }
    }
  }
}

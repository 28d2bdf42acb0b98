/*
 * Assembles the object graph for the location picker screen from an application-level component
 * and the activity instance. The Builder collects both inputs and hands them to
 * LocationPickerActivityComponentImpl, which wires lazy providers in initialize. On inject, the
 * activity receives a view model factory and a navigator. The factory is backed by a class-keyed
 * map of two view model providers. The app-level providers read from the ApplicationComponent only
 * when get() is called, and nothing in this component caches them, so each request builds a new
 * instance.
 */
package com.cydaza.rider.presentation.location.injector;

import androidx.lifecycle.ViewModel;

import ci.LocationUseCase;

import com.cydaza.rider.presentation.location.LocationPickerActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import eo.Presenter;

import hm.SafetyRepositoryModule;
import hm.SafetyStorageModule;

import i9.Device;

import java.util.Map;

import kj.LocationMapRepository;
import kj.LocationSearchRepository;

import ln.ApplicationComponent;

import og.OzModel;

import p9.Profile;

import vn.AppViewModelFactory;

import vt.LocationNavigator;
import vt.LocationPickerActivityInjector;

import wi.WiRepository;

import wt.LocationPickerViewModel;

import xt.LocationFromMapViewModel;

import zh.LocationGateway;

/**
 * Instances come only from builder(), because the private constructor blocks direct construction.
 */
public final class DaggerLocationPickerActivityComponent {
  private DaggerLocationPickerActivityComponent() {
  }

  /**
   * Each call returns a new Builder, so separate builds share no builder state.
   */
  public static LocationPickerActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build(), in any order, and each returns this so calls can
   * be chained.
   */
  public static final class Builder implements LocationPickerActivityComponent.Builder {
    public LocationPickerActivity activity;

    public ApplicationComponent component;

    @Override
    public Builder setActivity(LocationPickerActivity activity) {
      // A null activity is rejected here with a NullPointerException rather than later at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LocationPickerActivityComponent build() {
      // Throws IllegalStateException if a setter was skipped; the component is checked first, so
      // if both are missing the error names ApplicationComponent.
      Preconditions.checkBuilderRequirement(component, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, LocationPickerActivity.class);
      // Both modules are created fresh for every build, so two components built from one Builder
      // do not share module instances.
      return new LocationPickerActivityComponentImpl(new LocationPickerInjectorModule(), new LocationModule(), component, activity);
    }

    @Override
    public Builder setComponent(ApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Holds the modules, the app component and the activity, plus one provider per dependency; every
   * provider is unscoped, so get() builds a new object each time.
   */
  public static final class LocationPickerActivityComponentImpl implements LocationPickerActivityComponent {
    public final ApplicationComponent appComponent;

    public final LocationModule module;

    public final LocationPickerActivityComponentImpl self = this;

    public final LocationPickerInjectorModule injectorModule;

    public final LocationPickerActivity activity;

    public Provider<Device> deviceProvider;

    public Provider<SafetyStorageModule> safetyStorageModuleProvider;

    public Provider<OzModel> ozModelProvider;

    public Provider<SafetyRepositoryModule> safetyRepositoryModuleProvider;

    public Provider<LocationGateway> locationGatewayProvider;

    public Provider<LocationUseCase> locationUseCaseProvider;

    /**
     * Supplies the view model registered under LocationPickerViewModel.class in viewModelMap.
     */
    public Provider<ViewModel> viewModelProvider;

    public Provider<LocationSearchRepository> locationSearchRepositoryProvider;

    public Provider<WiRepository> wiRepositoryProvider;

    public Provider<LocationMapRepository> locationMapRepositoryProvider;

    public Provider<Profile> profileProvider;

    /**
     * Supplies the view model registered under LocationFromMapViewModel.class in viewModelMap.
     */
    public Provider<ViewModel> viewModelProvider2;

    public LocationPickerActivityComponentImpl(LocationPickerInjectorModule injectorModuleParam,
        LocationModule moduleParam, ApplicationComponent appComponentParam,
        LocationPickerActivity activityParam) {
      // The fields are set before initialize runs because createBindings and presenterFactory read
      // these fields rather than the constructor parameters.
      this.module = moduleParam;
      this.injectorModule = injectorModuleParam;
      this.appComponent = appComponentParam;
      this.activity = activityParam;
      initialize(injectorModuleParam, moduleParam, appComponentParam, activityParam);

    }

    /**
     * Builds a new Presenter on each call, from the injector module, the activity, and the app
     * component's resource provider and analytics service; either service returning null throws
     * NullPointerException.
     */
    private Presenter createBindings() {
      return com.cydaza.rider.presentation.location.injector.LocationPresenterModule.providePresenter(injectorModule, Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()), Preconditions.checkNotNullFromComponent(appComponent.analyticsService()), activity);
    }

    // Providers are created in dependency order: later ones take earlier ones as input.
    public final void initialize(final LocationPickerInjectorModule injectorModuleParam,
        final LocationModule moduleParam, final ApplicationComponent appComponentParam,
        final LocationPickerActivity activityParam) {
      // Creating these factories calls nothing on the app component yet; the app component is
      // queried only when a provider's get() runs.
      this.deviceProvider = new DeviceFactory(appComponentParam);
      this.safetyStorageModuleProvider = new SafetyStorageModuleFactory(appComponentParam);
      this.ozModelProvider = new OzModelFactory(appComponentParam);
      // The safety repository draws on three providers, so it needs deviceProvider,
      // safetyStorageModuleProvider and ozModelProvider set first.
      this.safetyRepositoryModuleProvider = com.cydaza.rider.presentation.location.injector.LocationSafetyModule.create(injectorModuleParam, deviceProvider, safetyStorageModuleProvider, ozModelProvider);
      this.locationGatewayProvider = new LocationGatewayFactory(appComponentParam);
      this.locationUseCaseProvider = com.cydaza.rider.presentation.location.injector.LocationUseCaseModule.create(injectorModuleParam, deviceProvider, locationGatewayProvider);
      // deviceProvider feeds both this view model and, through it, the use case, but each get()
      // asks the app component for the device again.
      this.viewModelProvider = LocationPickerViewModelModule.create(moduleParam, safetyRepositoryModuleProvider, locationUseCaseProvider, deviceProvider);
      this.locationSearchRepositoryProvider = new LocationSearchRepositoryFactory(appComponentParam);
      this.wiRepositoryProvider = new WiRepositoryFactory(appComponentParam);
      this.locationMapRepositoryProvider = com.cydaza.rider.presentation.location.injector.LocationMapRepositoryModule.create(injectorModuleParam, locationSearchRepositoryProvider, wiRepositoryProvider, deviceProvider);
      this.profileProvider = new ProfileFactory(appComponentParam);
      this.viewModelProvider2 = SetupSessionModuleBase.create(moduleParam, locationMapRepositoryProvider, locationUseCaseProvider, profileProvider);

    }

    /**
     * Sets the view model factory first and then the navigator, and returns the same instance that
     * was passed in.
     */
    @CanIgnoreReturnValue
    public final LocationPickerActivity injectActivity(LocationPickerActivity instance) {
      LocationPickerActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      LocationPickerActivityInjector.injectLocationNavigator(instance, presenterFactory());
      return instance;
    }

    /**
     * Each call makes a new navigator around a new Presenter from createBindings; a null
     * navigationRouter from the app component throws NullPointerException.
     */
    public final LocationNavigator presenterFactory() {
      return com.cydaza.rider.presentation.location.injector.LocationNavigatorModule.provideLocationNavigator(injectorModule, Preconditions.checkNotNullFromComponent(appComponent.navigationRouter()), createBindings());
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
      // Both keys are distinct classes; for example, a request for LocationFromMapViewModel.class
      // resolves to viewModelProvider2, and adding a duplicate key would make ImmutableMap.of
      // throw IllegalArgumentException.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(LocationPickerViewModel.class, viewModelProvider, LocationFromMapViewModel.class, viewModelProvider2);
    }

    private AppViewModelFactory viewModelFactory() {
      // Builds a new factory and map on every injection; the providers inside the map are the
      // shared fields.
      return IdScanModuleBase.provideViewModelFactory(module, viewModelMap());
    }

    @Override
    public void inject(LocationPickerActivity activity) {
      injectActivity(activity);
    }

    /**
     * Each get() asks the app component for the device, and a null result throws
     * NullPointerException.
     */
    public static final class DeviceFactory implements Provider<Device> {
      public final ApplicationComponent appComponent;

      public DeviceFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Device get() {
        return Preconditions.checkNotNullFromComponent(appComponent.device());
      }
    }

    /**
     * Same pattern as DeviceFactory, delegating to safetyStorageModule() with no caching.
     */
    public static final class SafetyStorageModuleFactory implements Provider<SafetyStorageModule> {
      public final ApplicationComponent appComponent;

      public SafetyStorageModuleFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SafetyStorageModule get() {
        return Preconditions.checkNotNullFromComponent(appComponent.safetyStorageModule());
      }
    }

    /**
     * Delegates to ozModel() on every get() with the same null check.
     */
    public static final class OzModelFactory implements Provider<OzModel> {
      public final ApplicationComponent appComponent;

      public OzModelFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OzModel get() {
        return Preconditions.checkNotNullFromComponent(appComponent.ozModel());
      }
    }

    /**
     * Delegates to locationGateway() on every get(), and the result feeds the location use case.
     */
    public static final class LocationGatewayFactory implements Provider<LocationGateway> {
      public final ApplicationComponent appComponent;

      public LocationGatewayFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationGateway get() {
        return Preconditions.checkNotNullFromComponent(appComponent.locationGateway());
      }
    }

    /**
     * Delegates to locationSearchRepository(); its result feeds the map repository.
     */
    public static final class LocationSearchRepositoryFactory implements Provider<LocationSearchRepository> {
      public final ApplicationComponent appComponent;

      public LocationSearchRepositoryFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationSearchRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.locationSearchRepository());
      }
    }

    /**
     * Delegates to wiRepository(); the map repository is its only consumer in this component.
     */
    public static final class WiRepositoryFactory implements Provider<WiRepository> {
      public final ApplicationComponent appComponent;

      public WiRepositoryFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WiRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.wiRepository());
      }
    }

    /**
     * Delegates to profile(); the from-map view model is its only consumer here.
     */
    public static final class ProfileFactory implements Provider<Profile> {
      public final ApplicationComponent appComponent;

      public ProfileFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Profile get() {
        return Preconditions.checkNotNullFromComponent(appComponent.profile());
      }
    }
  }
}

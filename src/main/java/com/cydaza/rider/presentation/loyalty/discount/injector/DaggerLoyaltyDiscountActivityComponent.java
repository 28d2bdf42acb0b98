/*
 * Assembles the object graph for the loyalty discount screen from an application-level component
 * and the activity. The Builder checks that both inputs are present and hands them to
 * LoyaltyDiscountActivityComponentImpl. initialize builds a chain of providers: app-level
 * repositories feed use cases, then an interactor, then an adapter, then one view model. The view
 * model is exposed through a single-entry class-keyed map and a factory that is injected into the
 * activity.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import i9.Device;

import java.util.Map;

import ll.LoyaltyDiscountRepository;

import ln.ApplicationComponent;

import nj.LoyaltyRepository;

import ou.LoyaltyDiscountAdapter;

import p9.Profile;

import pj.LoyaltyDiscountInteractor;
import pj.LoyaltyDiscountUseCase;
import pj.LoyaltyUseCase;
import pj.LoyaltyMapper;

import tn.LoyaltyDiscountActivityModule;
import tn.LoyaltyDiscountAdapterModule;
import tn.LoyaltyDiscountPresenterModule;
import tn.LoyaltyDiscountStoreModule;

import vn.AppViewModelFactory;

import cu.LoyaltyDiscountInjector;
import cu.LoyaltyDiscountViewModel;

public final class DaggerLoyaltyDiscountActivityComponent {
  private DaggerLoyaltyDiscountActivityComponent() {
  }

  /**
   * A new Builder per call, so builds never share setter state.
   */
  public static LoyaltyDiscountActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements LoyaltyDiscountActivityComponent.Builder {
    public LoyaltyDiscountActivity activity;

    public ApplicationComponent component;

    @Override
    public Builder setActivity(LoyaltyDiscountActivity activity) {
      // A null activity fails here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LoyaltyDiscountActivityComponent build() {
      // Missing inputs throw IllegalStateException at build time, with the app component checked
      // before the activity.
      Preconditions.checkBuilderRequirement(component, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, LoyaltyDiscountActivity.class);
      return new LoyaltyDiscountActivityComponentImpl(new LoyaltyDiscountInjectorModule(), new LoyaltyDiscountActivityModule(), component, activity);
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
   * Only the injector module is kept as a field, because viewModelFactory needs it after
   * construction; every other input is captured inside the providers.
   */
  public static final class LoyaltyDiscountActivityComponentImpl implements LoyaltyDiscountActivityComponent {
    public final LoyaltyDiscountInjectorModule module;

    public final LoyaltyDiscountActivityComponentImpl self = this;

    public Provider<LoyaltyRepository> loyaltyRepositoryProvider;

    public Provider<LoyaltyUseCase> loyaltyUseCaseProvider;

    public Provider<LoyaltyMapper> loyaltyMapperProvider;

    public Provider<Profile> profileProvider;

    public Provider<LoyaltyDiscountRepository> loyaltyDiscountRepositoryProvider;

    public Provider<LoyaltyDiscountInteractor> loyaltyDiscountInteractorProvider;

    /**
     * Wrapped for caching in initialize, so every view model built by this component receives the
     * same adapter.
     */
    public Provider<LoyaltyDiscountAdapter> loyaltyDiscountAdapterProvider;

    public Provider<Device> deviceProvider;

    public Provider<ViewModel> viewModelProvider;

    public Provider<LoyaltyDiscountUseCase> loyaltyDiscountUseCaseProvider;

    public LoyaltyDiscountActivityComponentImpl(LoyaltyDiscountInjectorModule moduleParam,
        LoyaltyDiscountActivityModule activityModuleParam, ApplicationComponent appComponentParam,
        LoyaltyDiscountActivity activityParam) {
      this.module = moduleParam;
      initialize(moduleParam, activityModuleParam, appComponentParam, activityParam);

    }

    // Providers are created in dependency order; the interactor and adapter are cached per component.
    public final void initialize(final LoyaltyDiscountInjectorModule moduleParam,
        final LoyaltyDiscountActivityModule activityModuleParam,
        final ApplicationComponent appComponentParam,
        final LoyaltyDiscountActivity activityParam) {
      // loyaltyRepositoryProvider feeds four later providers, so it must be assigned first.
      this.loyaltyRepositoryProvider = new LoyaltyRepositoryFactory(appComponentParam);
      this.loyaltyUseCaseProvider = com.cydaza.rider.presentation.loyalty.discount.injector.LoyaltyDiscountUseCaseModule.create(moduleParam, loyaltyRepositoryProvider);
      // The mapper is built from the same repository provider as the use case above, but each
      // get() asks the app component again.
      this.loyaltyMapperProvider = com.cydaza.rider.presentation.loyalty.discount.injector.LoyaltyDiscountRepoModule.create(moduleParam, loyaltyRepositoryProvider);
      this.profileProvider = new ProfileFactory(appComponentParam);
      this.loyaltyDiscountRepositoryProvider = new LoyaltyDiscountRepositoryFactory(appComponentParam);
      // The discount use case is assigned here, before the interactor that takes it as input.
      this.loyaltyDiscountUseCaseProvider = LoyaltyDiscountStoreModule.create(activityModuleParam, loyaltyRepositoryProvider, loyaltyDiscountRepositoryProvider);
      // The first get() builds the interactor and later calls return that same object for the life
      // of this component.
      this.loyaltyDiscountInteractorProvider = DoubleCheck.provider(LoyaltyDiscountPresenterModule.create(activityModuleParam, loyaltyDiscountUseCaseProvider, loyaltyRepositoryProvider));
      // Because it wraps the cached interactor provider, the single adapter is built around that
      // single interactor.
      this.loyaltyDiscountAdapterProvider = DoubleCheck.provider(LoyaltyDiscountAdapterModule.create(activityModuleParam, loyaltyDiscountInteractorProvider));
      this.deviceProvider = new DeviceFactory(appComponentParam);
      // The view model itself is not cached, so each request yields a new instance that shares the
      // cached adapter.
      this.viewModelProvider = LoyaltyDiscountViewModelModule.create(moduleParam, loyaltyUseCaseProvider, loyaltyMapperProvider, profileProvider, loyaltyDiscountAdapterProvider, deviceProvider);

    }

    @CanIgnoreReturnValue
    public final LoyaltyDiscountActivity injectActivity(LoyaltyDiscountActivity instance) {
      // Only the view model factory is injected; this screen gets no navigator.
      LoyaltyDiscountInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
      // A single entry, so any class other than LoyaltyDiscountViewModel.class finds no provider
      // in this map.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(LoyaltyDiscountViewModel.class, viewModelProvider);
    }

    private AppViewModelFactory viewModelFactory() {
      // A new factory and map are built on each injection, around the same provider fields.
      return com.cydaza.rider.presentation.loyalty.discount.injector.LoyaltyDiscountViewModelFactoryModule.provideViewModelFactory(module, viewModelMap());
    }

    @Override
    public void inject(LoyaltyDiscountActivity activity) {
      // The return value is dropped, since injection mutates the passed activity.
      injectActivity(activity);
    }

    /**
     * Each get() calls loyaltyRepository() and throws NullPointerException on a null result.
     */
    public static final class LoyaltyRepositoryFactory implements Provider<LoyaltyRepository> {
      public final ApplicationComponent appComponent;

      public LoyaltyRepositoryFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoyaltyRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.loyaltyRepository());
      }
    }

    /**
     * Delegates to profile() on every get(); only the view model uses it.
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

    /**
     * Delegates to loyaltyDiscountRepository(); its result feeds the discount use case.
     */
    public static final class LoyaltyDiscountRepositoryFactory implements Provider<LoyaltyDiscountRepository> {
      public final ApplicationComponent appComponent;

      public LoyaltyDiscountRepositoryFactory(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoyaltyDiscountRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.loyaltyDiscountRepository());
      }
    }

    /**
     * Delegates to device() with the same null check; the view model is its only consumer.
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
  }
}

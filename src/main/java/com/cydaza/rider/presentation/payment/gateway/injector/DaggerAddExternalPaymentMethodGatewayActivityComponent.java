/*
 * Assembles the dependencies for AddExternalPaymentMethodGatewayActivity and gives the activity a
 * view-model factory. A Builder collects the application component and the activity. build then
 * creates the component implementation with fresh GatewayModule, PaymentModule and
 * VerificationModule instances. The constructor fills the provider fields in dependency order:
 * small adapter classes read application-level objects from ApplicationComponent, and module
 * factories combine them into a payment repository, two use cases, a verification event sender and
 * finally the view model. inject then stores on the activity an AppViewModelFactory whose map
 * holds only AddExternalPaymentMethodGatewayViewModel.
 */
package com.cydaza.rider.presentation.payment.gateway.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import api.Service;

import baseactivity.ViewModelActivityInjector;

import cache.CachePolicy;
import cache.CacheStore;
import cache.CachedDataSource;
import cache.MemoryDataSource;

import clock.Clock;

import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.data.selfieverification.event.ProfileVerificationEventApiDefinition;
import com.cydaza.rider.domain.selfieverification.event.VerificationRequestParams;
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity;
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayViewModel;
import com.cydaza.rider.presentation.payment.injector.PaymentModule;
import com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentMethodApiDefinitionFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentMethodApiFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentMethodLocalStorageFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentMethodOptionsApiDefinitionFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentMethodOptionsApiFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentMethodRepositoryFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import common.Logger;

import device.Device;

import di.ApplicationComponent;

import java.util.Map;

import javax.inject.Provider;

import modules.VerificationModule;
import modules.VerificationModule_ProvideCachePolicyFactory;
import modules.VerificationModule_ProvideCachedDataSourceFactory;
import modules.VerificationModule_ProvideEventApiDefinitionFactory;
import modules.VerificationModule_ProvideEventApiFactory;
import modules.VerificationModule_ProvideEventClientFactory;
import modules.VerificationModule_ProvideEventSenderFactory;
import modules.VerificationModule_ProvideMemoryDataSourceFactory;
import modules.VerificationModule_ProvideRepositoryFactory;
import modules.VerificationModule_ProvideSetupSessionModuleBaseFactory;

import navigation.GatewayNavigator;

import payment.PaymentMethodApi;
import payment.PaymentMethodLocalStorage;
import payment.PaymentMethodOptionsApi;
import payment.PaymentMethodRepository;

import paymentadd.AddPaymentMethodUseCase;

import paymentcache.PaymentMethodsCache;

import paymentlist.GetPaymentMethodsUseCase;

import profile.Profile;

import repository.Repository;

import storage.KeyValueStorage;

import verification.ProfileVerificationEventApi;
import verification.ProfileVerificationEventClient;
import verification.ProfileVerificationEventSender;
import verification.SetupSessionModuleBase;

import viewmodel.AppViewModelFactory;

/**
 * Holder type that cannot be instantiated; builder() is its only entry point.
 */
public final class DaggerAddExternalPaymentMethodGatewayActivityComponent {
  private DaggerAddExternalPaymentMethodGatewayActivityComponent() {
  }

  /**
   * Each call returns a new Builder, so every activity that builds through here gets its own
   * component and its own provider graph.
   */
  public static AddExternalPaymentMethodGatewayActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build, because the two fields start as null and build
   * passes both to the component constructor.
   */
  public static final class Builder implements AddExternalPaymentMethodGatewayActivityComponent.Builder {
    /**
     * Becomes the source for every adapter provider in the implementation, from Service through
     * KeyValueStorage.
     */
    public ApplicationComponent applicationComponent;

    /**
     * Later wrapped into activityProvider, whose only consumer is the navigator factory.
     */
    public AddExternalPaymentMethodGatewayActivity activity;

    private Builder() {
    }

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Stores the argument after passing it through ta0.e_2.b and returns this so calls can be
      // chained; a second call replaces the earlier value.
      this.applicationComponent = ta0.e_2.b(applicationComponent);
      return this;
    }

    @Override
    public Builder activity(AddExternalPaymentMethodGatewayActivity activity) {
      this.activity = ta0.e_2.b(activity);
      return this;
    }

    @Override
    public AddExternalPaymentMethodGatewayActivityComponent build() {
      // Each required input is handed with its class token to ta0.e_2.a before any module or
      // provider is created.
      ta0.e_2.a(applicationComponent, ApplicationComponent.class);
      ta0.e_2.a(activity, AddExternalPaymentMethodGatewayActivity.class);
      // The three module instances are always created here and never supplied by the caller, so no
      // module object is shared between components.
      return new AddExternalPaymentMethodGatewayActivityComponentImpl(new GatewayModule(), new PaymentModule(), new VerificationModule(), applicationComponent, activity);
    }
  }

  /**
   * Holds one provider field per dependency; the fields are filled once, during construction, and
   * then read by inject.
   */
  public static final class AddExternalPaymentMethodGatewayActivityComponentImpl implements AddExternalPaymentMethodGatewayActivityComponent {
    /**
     * Shared by the payment method API definition, the options API definition and the verification
     * event API definition.
     */
    public ta0.f_2<Service> serviceProvider;

    /**
     * Feeds the same three API definitions as serviceProvider.
     */
    public ta0.f_2<Clock> clockProvider;

    public ta0.f_2<PaymentMethodApiDefinition> paymentMethodApiDefinitionProvider;

    public ta0.f_2<PaymentMethodApi> paymentMethodApiProvider;

    public ta0.f_2<PaymentMethodOptionsApiDefinition> paymentMethodOptionsApiDefinitionProvider;

    public ta0.f_2<PaymentMethodOptionsApi> paymentMethodOptionsApiProvider;

    public ta0.f_2<PaymentMethodsCache> paymentMethodsCacheProvider;

    /**
     * Shared by the payment repository, the add-payment-method use case and the verification event
     * sender.
     */
    public ta0.f_2<Logger> loggerProvider;

    public ta0.f_2<Context> contextProvider;

    public ta0.f_2<PaymentMethodLocalStorage> paymentMethodLocalStorageProvider;

    public ta0.f_2<PaymentMethodRepository> paymentMethodRepositoryProvider;

    public ta0.f_2<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider;

    public ta0.f_2<Profile> profileProvider;

    public ta0.f_2<AddExternalPaymentMethodGatewayActivity> activityProvider;

    public ta0.f_2<GatewayNavigator> navigatorProvider;

    public ta0.f_2<Device> deviceProvider;

    public ta0.f_2<AddPaymentMethodUseCase> addPaymentMethodUseCaseProvider;

    public ta0.f_2<ProfileVerificationEventApiDefinition> profileVerificationEventApiDefinitionProvider;

    public ta0.f_2<ProfileVerificationEventApi> profileVerificationEventApiProvider;

    public ta0.f_2<ProfileVerificationEventClient> profileVerificationEventClientProvider;

    public ta0.f_2<CacheStore> cacheStoreProvider;

    public ta0.f_2<CachePolicy<String, VerificationRequestParams>> cachePolicyProvider;

    public ta0.f_2<KeyValueStorage> keyValueStorageProvider;

    public ta0.f_2<CachedDataSource<String, VerificationRequestParams>> cachedDataSourceProvider;

    public ta0.f_2<MemoryDataSource<String, VerificationRequestParams>> memoryDataSourceProvider;

    public ta0.f_2<Repository<String, VerificationRequestParams>> repositoryProvider;

    public ta0.f_2<SetupSessionModuleBase> setupSessionModuleBaseProvider;

    public ta0.f_2<ProfileVerificationEventSender> profileVerificationEventSenderProvider;

    public ta0.f_2<ViewModel> viewModelProvider;

    public final AddExternalPaymentMethodGatewayActivityComponentImpl impl = this;

    /**
     * The only module kept as a field, because appViewModelFactory needs it on every inject call;
     * the payment and verification modules are used only while the constructor runs.
     */
    public final GatewayModule gatewayModule;

    public AddExternalPaymentMethodGatewayActivityComponentImpl(GatewayModule gatewayModule,
        PaymentModule paymentModule, VerificationModule verificationModule, ApplicationComponent applicationComponent,
        AddExternalPaymentMethodGatewayActivity activityParam) {
      this.gatewayModule = gatewayModule;
      // initialize must run before initialize2: initialize2 reads fields set here, such as the
      // cached and memory data sources, the event client, the logger, both use cases, the
      // navigator, the device and the profile, and would otherwise pass them on as null.
      initialize(gatewayModule, paymentModule, verificationModule, applicationComponent, activityParam);
      initialize2(gatewayModule, paymentModule, verificationModule, applicationComponent, activityParam);
    }

    public final void initialize(final GatewayModule gatewayModule, final PaymentModule paymentModule,
        final VerificationModule verificationModule, final ApplicationComponent applicationComponent,
        final AddExternalPaymentMethodGatewayActivity activityParam) {
      // Each field is passed by its current value, so it must be assigned before any later factory
      // call that takes it; moving a line above its inputs would hand that factory a null
      // provider.
      serviceProvider = new ServiceProvider(applicationComponent);
      clockProvider = new ClockProvider(applicationComponent);
      // The options API definition below is built from the same service and clock providers,
      // giving two independent API chains that meet in the repository.
      paymentMethodApiDefinitionProvider = PaymentModule_ProvidePaymentMethodApiDefinitionFactory.create(paymentModule, serviceProvider, clockProvider);
      paymentMethodApiProvider = PaymentModule_ProvidePaymentMethodApiFactory.create(paymentModule, paymentMethodApiDefinitionProvider);
      paymentMethodOptionsApiDefinitionProvider = PaymentModule_ProvidePaymentMethodOptionsApiDefinitionFactory.create(paymentModule, serviceProvider, clockProvider);
      paymentMethodOptionsApiProvider = PaymentModule_ProvidePaymentMethodOptionsApiFactory.create(paymentModule, paymentMethodOptionsApiDefinitionProvider);
      paymentMethodsCacheProvider = new PaymentMethodsCacheProvider(applicationComponent);
      loggerProvider = new LoggerProvider(applicationComponent);
      contextProvider = new ContextProvider(applicationComponent);
      paymentMethodLocalStorageProvider = PaymentModule_ProvidePaymentMethodLocalStorageFactory.create(paymentModule, contextProvider);
      // The repository combines both remote APIs, the payment methods cache from the application
      // component, the logger and local storage built on the application Context; this one
      // provider then feeds both use cases.
      paymentMethodRepositoryProvider = ta0.i.a(PaymentModule_ProvidePaymentMethodRepositoryFactory.create(paymentModule, paymentMethodApiProvider, paymentMethodOptionsApiProvider, paymentMethodsCacheProvider, loggerProvider, paymentMethodLocalStorageProvider));
      getPaymentMethodsUseCaseProvider = GatewayModule_ProvideGetPaymentMethodsUseCaseFactory.create(gatewayModule, paymentMethodRepositoryProvider);
      profileProvider = new ProfileProvider(applicationComponent);
      // Wraps the activity given to build so the navigator factory can take it as a provider like
      // its other inputs.
      activityProvider = ta0.d_2.a(activityParam);
      navigatorProvider = GatewayModule_ProvideNavigatorFactory.create(gatewayModule, activityProvider);
      deviceProvider = new DeviceProvider(applicationComponent);
      // Uses the same repository provider as the get use case, plus the shared logger.
      addPaymentMethodUseCaseProvider = GatewayModule_ProvideAddPaymentMethodUseCaseFactory.create(gatewayModule, paymentMethodRepositoryProvider, loggerProvider);
      // The verification chain runs definition, then API, then client, each built on the provider
      // of the line before, so these three lines must stay in this order.
      profileVerificationEventApiDefinitionProvider = ta0.i.a(VerificationModule_ProvideEventApiDefinitionFactory.create(verificationModule, clockProvider, serviceProvider));
      profileVerificationEventApiProvider = ta0.i.a(VerificationModule_ProvideEventApiFactory.create(verificationModule, profileVerificationEventApiDefinitionProvider));
      profileVerificationEventClientProvider = ta0.i.a(VerificationModule_ProvideEventClientFactory.create(verificationModule, profileVerificationEventApiProvider));
      cacheStoreProvider = new CacheStoreProvider(applicationComponent);
      cachePolicyProvider = ta0.i.a(VerificationModule_ProvideCachePolicyFactory.create(verificationModule));
      keyValueStorageProvider = new KeyValueStorageProvider(applicationComponent);
      // The cached data source needs the cache store, the cache policy and key-value storage, so
      // all three are assigned first.
      cachedDataSourceProvider = ta0.i.a(VerificationModule_ProvideCachedDataSourceFactory.create(verificationModule, cacheStoreProvider, cachePolicyProvider, keyValueStorageProvider));
      // Reuses the key-value storage provider from the line above it.
      memoryDataSourceProvider = ta0.i.a(VerificationModule_ProvideMemoryDataSourceFactory.create(verificationModule, keyValueStorageProvider));
    }

    public final void initialize2(final GatewayModule gatewayModule, final PaymentModule paymentModule,
        final VerificationModule verificationModule, final ApplicationComponent applicationComponent,
        final AddExternalPaymentMethodGatewayActivity activityParam) {
      // Combines the cached and memory data sources assigned at the end of initialize.
      repositoryProvider = ta0.i.a(VerificationModule_ProvideRepositoryFactory.create(verificationModule, cachedDataSourceProvider, memoryDataSourceProvider));
      setupSessionModuleBaseProvider = ta0.i.a(VerificationModule_ProvideSetupSessionModuleBaseFactory.create(verificationModule, repositoryProvider));
      // The sender needs the event client, the logger and the setup session module base, which is
      // itself built on the repository two lines up.
      profileVerificationEventSenderProvider = ta0.i.a(VerificationModule_ProvideEventSenderFactory.create(verificationModule, profileVerificationEventClientProvider, loggerProvider, setupSessionModuleBaseProvider));
      // Last provider set: it draws on six others and is the only one placed in the view-model
      // map.
      viewModelProvider = GatewayModule_ProvideViewModelFactory.create(gatewayModule, getPaymentMethodsUseCaseProvider, profileProvider, navigatorProvider, deviceProvider, addPaymentMethodUseCaseProvider, profileVerificationEventSenderProvider);
    }

    @Override
    public void inject(AddExternalPaymentMethodGatewayActivity activity) {
      injectAddExternalPaymentMethodGatewayActivity(activity);
    }

    @CanIgnoreReturnValue
    public final AddExternalPaymentMethodGatewayActivity injectAddExternalPaymentMethodGatewayActivity(
        AddExternalPaymentMethodGatewayActivity instance) {
      // Asks for a factory on every call and stores it on the instance through
      // ViewModelActivityInjector; this component caches no factory between calls.
      ViewModelActivityInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // One entry only, so the resulting factory can supply
      // AddExternalPaymentMethodGatewayViewModel and no other view model class.
      return ImmutableMap.of(AddExternalPaymentMethodGatewayViewModel.class, viewModelProvider);
    }

    private AppViewModelFactory appViewModelFactory() {
      // Combines the retained gatewayModule with the one-entry map built above.
      return GatewayModule_ProvideViewModelFactoryFactory.provideViewModelFactory(gatewayModule, viewModelMap());
    }

    /**
     * Adapter that exposes the application component's service accessor as a provider; the other
     * nested provider classes follow the same pattern for their own accessor.
     */
    public static final class ServiceProvider implements ta0.f_2<Service> {
      public final ApplicationComponent applicationComponent;

      public ServiceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Service get() {
        // Each get asks the application component again and passes the result through ta0.e_2.d;
        // the adapter keeps no value of its own.
        return ta0.e_2.d(applicationComponent.service());
      }
    }

    public static final class ClockProvider implements ta0.f_2<Clock> {
      public final ApplicationComponent applicationComponent;

      public ClockProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Clock get() {
        return ta0.e_2.d(applicationComponent.clock());
      }
    }

    public static final class PaymentMethodsCacheProvider implements ta0.f_2<PaymentMethodsCache> {
      public final ApplicationComponent applicationComponent;

      public PaymentMethodsCacheProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PaymentMethodsCache get() {
        return ta0.e_2.d(applicationComponent.paymentMethodsCache());
      }
    }

    /**
     * Its value reaches three consumers: the repository, the add use case and the event sender.
     */
    public static final class LoggerProvider implements ta0.f_2<Logger> {
      public final ApplicationComponent applicationComponent;

      public LoggerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Logger get() {
        return ta0.e_2.d(applicationComponent.logger());
      }
    }

    /**
     * Read only by the payment method local storage factory.
     */
    public static final class ContextProvider implements ta0.f_2<Context> {
      public final ApplicationComponent applicationComponent;

      public ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return ta0.e_2.d(applicationComponent.context());
      }
    }

    /**
     * Feeds only the view model.
     */
    public static final class ProfileProvider implements ta0.f_2<Profile> {
      public final ApplicationComponent applicationComponent;

      public ProfileProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Profile get() {
        return ta0.e_2.d(applicationComponent.profile());
      }
    }

    /**
     * Feeds only the view model.
     */
    public static final class DeviceProvider implements ta0.f_2<Device> {
      public final ApplicationComponent applicationComponent;

      public DeviceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return ta0.e_2.d(applicationComponent.device());
      }
    }

    /**
     * Read only by the cached data source of the verification chain.
     */
    public static final class CacheStoreProvider implements ta0.f_2<CacheStore> {
      public final ApplicationComponent applicationComponent;

      public CacheStoreProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CacheStore get() {
        return ta0.e_2.d(applicationComponent.cacheStore());
      }
    }

    /**
     * Shared by the cached and memory data sources.
     */
    public static final class KeyValueStorageProvider implements ta0.f_2<KeyValueStorage> {
      public final ApplicationComponent applicationComponent;

      public KeyValueStorageProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public KeyValueStorage get() {
        return ta0.e_2.d(applicationComponent.keyValueStorage());
      }
    }
  }
}

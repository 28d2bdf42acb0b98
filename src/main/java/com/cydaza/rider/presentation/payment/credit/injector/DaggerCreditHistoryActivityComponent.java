/*
 * Builds the object graph for the credit history screen and gives the activity a view-model
 * factory. A builder collects the application-wide component and the activity, and build() creates
 * the component with fresh module instances. The component's constructor wires its provider fields
 * in two phases, and initializeSecond reads fields that initializeFirst has already set, so the
 * order of those calls matters. Dependencies from the application component come through small
 * nested classes that each forward one accessor, while screen-level ones come from module
 * factories. inject hands the activity a factory whose only view-model key is
 * CreditHistoryViewModel2.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.data.payment.credit.CreditApiDefinition;
import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity;
import com.cydaza.rider.presentation.states.injector.ClientRepositoryFactory;
import com.cydaza.rider.presentation.states.injector.StateModule;
import com.cydaza.rider.presentation.states.injector.TrackingServiceFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import creditdata.Gateway;
import creditdata.Mapper;
import creditdata.Store;

import creditdatainjector.CreditCacheModule;
import creditdatainjector.CreditDataModule;
import creditdatainjector.CreditMapperModule;
import creditdatainjector.CreditRepositoryModule;

import credithistory.CreditHistoryInjector;
import credithistory.CreditHistoryNavigator;
import credithistory.CreditHistoryViewModel2;

import creditstatus.CreditStatusApi;
import creditstatus.CreditStatusRepository;
import creditstatus.Formatter;
import creditstatus.GetCreditStatusUseCase;

import deviceinjector.DeviceModule;
import deviceinjector.DeviceProviderModule;

import interactor.CreditApiDefinitionFactory;
import interactor.CreditStatusApiFactory;
import interactor.CreditStatusCacheFactory;
import interactor.CreditStatusLookupFactory;
import interactor.CreditStatusRepositoryFactory;
import interactor.GetCreditStatusUseCaseFactory;
import interactor.Interactor;
import interactor.InteractorFactory;
import interactor.InteractorModule;

import java.util.Map;

import javax.inject.Provider;

import routing.Router;

import safetynetwork.SafetyNetworkModule;
import safetynetwork.SafetyRepositoryModule;
import safetynetwork.SafetyServiceModule;
import safetynetwork.SafetyUseCaseModule;

import scheduling.Scheduler;

/**
 * Holds no state of its own and has a private constructor, so builder() is the only way in.
 */
public final class DaggerCreditHistoryActivityComponent {
    private DaggerCreditHistoryActivityComponent() {}

    /**
     * Each call returns a new, independent builder, so two activities built this way get two
     * separate graphs.
     */
    public static CreditHistoryActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two inputs that build() requires. Both setters return the same builder, so
     * calls chain in any order, and calling a setter again replaces the earlier value.
     */
    public static final class Builder implements CreditHistoryActivityComponent.Builder {
        public application.ApplicationComponent applicationComponent;
        public CreditHistoryActivity activity;

        private Builder() {}

        @Override
        public Builder activity(CreditHistoryActivity activity) {
            // The argument goes through ta0.e_2.b before it is stored; the stored value is what
            // build() later checks and passes on.
            this.activity = ta0.e_2.b(activity);

            return this;
        }

        @Override
        public Builder applicationComponent(application.ApplicationComponent applicationComponent) {
            // Handled the same way as the activity: passed through ta0.e_2.b, then stored for
            // build() to check.
            this.applicationComponent =
                    ta0.e_2.b(applicationComponent);

            return this;

        }

        @Override
        public CreditHistoryActivityComponent build() {
            // Both inputs are checked through ta0.e_2.a with their expected class before any
            // module or component is created, so a missing setter call shows up here and not later
            // inside the graph.
            ta0.e_2.a(applicationComponent, application.ApplicationComponent.class);
            ta0.e_2.a(activity, CreditHistoryActivity.class);
            // The argument order must match the component constructor: the six modules first, then
            // the application component, then the activity. New module instances are created on
            // every build() call.
            return new CreditHistoryActivityComponentImpl(new CreditHistoryModule(), new InteractorModule(), new StateModule(), new DeviceModule(), new CreditDataModule(), new SafetyNetworkModule(), applicationComponent, activity);
        }
    }

    /**
     * Holds one provider field per binding. All fields are filled during construction, then read
     * by inject and the view-model factory for as long as the component lives.
     */
    public static final class CreditHistoryActivityComponentImpl implements CreditHistoryActivityComponent {
        /**
         * The only module kept after construction, because viewModelFactory() needs it at
         * injection time; the other modules are used only while the constructor runs.
         */
        public final CreditHistoryModule creditHistoryModule;

        public final CreditHistoryActivityComponentImpl component = this;

        public ta0.f_2<CreditHistoryActivity> activityProvider;
        public ta0.f_2<Context> contextProvider;
        public ta0.f_2<environment.Environment> environmentProvider;
        public ta0.f_2<Scheduler> schedulerProvider;
        public ta0.f_2<configuration.Config> configProvider;
        public ta0.f_2<analytics.Analytics> analyticsProvider;
        public ta0.f_2<session.SetupSession> setupSessionProvider;
        public ta0.f_2<storage.Storage> storageProvider;
        public ta0.f_2<safety.KeyValueStore> keyValueStoreProvider;
        public ta0.f_2<crypto.Crypto> cryptoProvider;
        public ta0.f_2<safety.SafetyService> safetyService;
        public ta0.f_2<CreditApiDefinition> creditApi;
        public ta0.f_2<routing.Presenter> presenter;
        public ta0.f_2<configuration.Settings> settingsProvider;
        public ta0.f_2<Router> router;
        public ta0.f_2<CreditHistoryNavigator> navigator;
        public ta0.f_2<connectivity.Connectivity> connectivityProvider;
        public ta0.f_2<lookup.Lookup<String, CreditStatus>> creditStatusMap;
        public ta0.f_2<cache.Cache<String, CreditStatus>> creditStatusCache;
        public ta0.f_2<featureflags.FeatureFlags> featureFlagsProvider;
        public ta0.f_2<service.Service2> service2Provider;
        public ta0.f_2<clock.Clock> clockProvider;
        public ta0.f_2<CreditStatusApi> creditStatusApi;
        public ta0.f_2<CreditStatusRepository> creditStatusRepository;
        public ta0.f_2<GetCreditStatusUseCase> getCreditStatusUseCase;
        public ta0.f_2<Formatter> formatter;
        public ta0.f_2<sessionstore.SessionStore> sessionStore;
        public ta0.f_2<paymentmethods.PaymentMethods> paymentMethods;
        public ta0.f_2<Store> store;
        public ta0.f_2<Gateway> gateway;
        public ta0.f_2<device.Device> device;
        /**
         * Despite its package, this is built by DeviceProviderModule from device and
         * service2Provider, not taken from the application component.
         */
        public ta0.f_2<history.CreditHistoryCache> creditHistoryCache;
        public ta0.f_2<location.Location> location;
        public ta0.f_2<profile.Profile> profile;
        public ta0.f_2<client.Client> client;
        /**
         * Holds the application's tracking.Tracking; the tracking field below holds the
         * TrackingService built on top of it, so the two names are easy to swap by mistake.
         */
        public ta0.f_2<tracking.Tracking> trackingCache;
        public ta0.f_2<trackingservice.TrackingService> tracking;
        public ta0.f_2<client.ClientRepository> clientRepository;
        public ta0.f_2<Mapper> mapper;
        public ta0.f_2<Interactor> interactor;
        /**
         * The only view-model binding in this component; viewModelProviders() puts it into the
         * factory map under CreditHistoryViewModel2.
         */
        public ta0.f_2<ViewModel> creditHistoryViewModelProvider;

        /**
         * Keeps creditHistoryModule for later use, then fills every provider field through two
         * initializer methods that share the same parameter list.
         */
        public CreditHistoryActivityComponentImpl(CreditHistoryModule creditHistoryModuleParam, InteractorModule interactorModuleParam, StateModule stateModuleParam, DeviceModule deviceModuleParam, CreditDataModule creditDataModuleParam, SafetyNetworkModule safetyNetworkModuleParam, application.ApplicationComponent applicationComponentParam, CreditHistoryActivity activityParam) {
            this.creditHistoryModule = creditHistoryModuleParam;

            // Must run before initializeSecond, which passes featureFlagsProvider,
            // service2Provider, getCreditStatusUseCase, navigator and others into its factories.
            // Each field is read at the moment a factory is called, so a field that is not yet
            // assigned would be passed in as null.
            initializeFirst(creditHistoryModuleParam, interactorModuleParam, stateModuleParam, deviceModuleParam, creditDataModuleParam, safetyNetworkModuleParam, applicationComponentParam, activityParam);
            initializeSecond(creditHistoryModuleParam, interactorModuleParam, stateModuleParam, deviceModuleParam, creditDataModuleParam, safetyNetworkModuleParam, applicationComponentParam, activityParam);
        }

        /**
         * Sets up the activity and presenter, the safety service, routing and navigation, and the
         * credit status chain. That chain runs like this: service2 and clock give creditApi, then
         * creditStatusApi; connectivity gives the lookup, then the cache; the API and the cache
         * give the repository; the repository gives the use case.
         */
        @SuppressWarnings("unchecked")
        public final void initializeFirst(final CreditHistoryModule creditHistoryModuleParam, final InteractorModule interactorModuleParam, final StateModule stateModuleParam, final DeviceModule deviceModuleParam, final CreditDataModule creditDataModuleParam, final SafetyNetworkModule safetyNetworkModuleParam, final application.ApplicationComponent applicationComponentParam, final CreditHistoryActivity activityParam) {
            // Turns the activity instance into a provider-typed value through ta0.d_2.a, because
            // the module factories below take providers, not instances.
            this.activityProvider = ta0.d_2.a(activityParam);
            // The presenter depends only on the activity, so it can be created first; the safety
            // service, router and navigator all take it as input.
            this.presenter = CreditPresenterModule.create(creditHistoryModuleParam, activityProvider);
            this.contextProvider = new ContextProvider(applicationComponentParam);
            this.environmentProvider = new EnvironmentProvider(applicationComponentParam);
            this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
            this.configProvider = new ConfigProvider(applicationComponentParam);
            this.analyticsProvider = new AnalyticsProvider(applicationComponentParam);
            this.setupSessionProvider = new SetupSessionProvider(applicationComponentParam);
            this.storageProvider = new StorageProvider(applicationComponentParam);
            // The key-value store reads storage and the crypto binding reads context; both pass
            // through ta0.i.a before being handed to the safety service.
            this.keyValueStoreProvider = ta0.i.a(SafetyRepositoryModule.create(safetyNetworkModuleParam, storageProvider));
            this.cryptoProvider = ta0.i.a(SafetyUseCaseModule.create(safetyNetworkModuleParam, contextProvider));
            // Takes ten inputs, so presenter, the seven application-level providers and the two
            // safety bindings above must all be assigned before this line. The result also passes
            // through ta0.i.a.
            this.safetyService = ta0.i.a(SafetyServiceModule.create(safetyNetworkModuleParam, presenter, contextProvider, environmentProvider, schedulerProvider, configProvider, analyticsProvider, setupSessionProvider, keyValueStoreProvider, cryptoProvider));
            this.settingsProvider = new ConfigurationProvider(applicationComponentParam);
            // The router needs settingsProvider and presenter, and the navigator on the next line
            // needs this router, so these three lines keep this order.
            this.router = CreditRouterModule.create(creditHistoryModuleParam, settingsProvider, presenter);
            this.navigator = CreditNavigatorModule.create(creditHistoryModuleParam, presenter, safetyService, router);
            this.featureFlagsProvider = new FeatureFlagsProvider(applicationComponentParam);
            this.service2Provider = new Service2Provider(applicationComponentParam);
            this.clockProvider = new ClockProvider(applicationComponentParam);
            // The credit API definition is built from the shared Service2 and clock providers;
            // creditStatusApi below wraps it.
            this.creditApi = CreditApiDefinitionFactory.create(interactorModuleParam, service2Provider, clockProvider);
            this.creditStatusApi = CreditStatusApiFactory.create(interactorModuleParam, creditApi);
            this.connectivityProvider = new ConnectivityProvider(applicationComponentParam);
            // Connectivity feeds the lookup, which passes through ta0.i.a; creditStatusCache on
            // the next line is built on this wrapped value.
            this.creditStatusMap = ta0.i.a(CreditStatusLookupFactory.create(interactorModuleParam, connectivityProvider));
            this.creditStatusCache = CreditStatusCacheFactory.create(interactorModuleParam, creditStatusMap);
            // Combines the remote status API and the status cache; the use case on the next line
            // depends only on this repository.
            this.creditStatusRepository = CreditStatusRepositoryFactory.create(interactorModuleParam, creditStatusApi, creditStatusCache);
            this.getCreditStatusUseCase = GetCreditStatusUseCaseFactory.create(interactorModuleParam, creditStatusRepository);
        }

        /**
         * Builds the payment data bindings, the formatter, device and tracking, the client
         * repository and the interactor, and finally the view-model provider that consumes most of
         * them. It relies on fields set by initializeFirst.
         */
        @SuppressWarnings("unchecked")
        public final void initializeSecond(final CreditHistoryModule creditHistoryModuleParam, final InteractorModule interactorModuleParam, final StateModule stateModuleParam, final DeviceModule deviceModuleParam, final CreditDataModule creditDataModuleParam, final SafetyNetworkModule safetyNetworkModuleParam, final application.ApplicationComponent applicationComponentParam, final CreditHistoryActivity activityParam) {
            this.sessionStore = new SessionStoreProvider(applicationComponentParam);
            this.paymentMethods = new PaymentMethodProvider(applicationComponentParam);
            this.store = CreditRepositoryModule.create(creditDataModuleParam, sessionStore, paymentMethods);
            this.gateway = ta0.i.a(CreditCacheModule.create(creditDataModuleParam, store, sessionStore));
            // Reuses featureFlagsProvider, getCreditStatusUseCase and service2Provider from
            // initializeFirst, so it would get null inputs if the two initializer calls were
            // swapped.
            this.formatter = CreditFormatterModule.create(creditHistoryModuleParam, featureFlagsProvider, getCreditStatusUseCase, gateway, service2Provider);
            this.device = new DeviceProvider(applicationComponentParam);
            // The device and service2 providers are shared: the same device field later feeds
            // clientRepository and the view model.
            this.creditHistoryCache = DeviceProviderModule.create(deviceModuleParam, device, service2Provider);
            this.location = new LocationProvider(applicationComponentParam);
            this.profile = new ProfileProvider(applicationComponentParam);
            this.client = new ClientProvider(applicationComponentParam);
            this.trackingCache = new TrackingProvider(applicationComponentParam);
            // The tracking service is built from trackingCache and must be assigned before
            // clientRepository on the next line, which takes it as input. Both results pass
            // through ta0.i.a.
            this.tracking = ta0.i.a(TrackingServiceFactory.create(stateModuleParam, trackingCache));
            this.clientRepository = ta0.i.a(ClientRepositoryFactory.create(stateModuleParam, client, tracking, device));
            this.mapper = CreditMapperModule.create(creditDataModuleParam, store, sessionStore);
            // The interactor needs clientRepository and mapper, so it comes after both.
            this.interactor = InteractorFactory.create(interactorModuleParam, clientRepository, mapper);
            // Assigned last because it takes eight fields from both phases: navigator, formatter,
            // device, creditHistoryCache, getCreditStatusUseCase, location, profile and
            // interactor.
            this.creditHistoryViewModelProvider = CreditViewModelsModule.create(creditHistoryModuleParam, navigator, formatter, device, creditHistoryCache, getCreditStatusUseCase, location, profile, interactor);
        }

        /**
         * The entry point for the activity; all the work happens in injectActivity.
         */
        @Override
        public void inject(CreditHistoryActivity activity) {
            injectActivity(activity);
        }

        /**
         * Returns the same instance it was given so calls can chain; the annotation lets callers
         * such as inject ignore the result.
         */
        @CanIgnoreReturnValue
        public final CreditHistoryActivity injectActivity(CreditHistoryActivity instance) {
            // Builds a new factory for each injection, so the activity receives a factory rather
            // than a view model; view models come from the stored provider only when the factory
            // asks for them.
            CreditHistoryInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        /**
         * Combines the stored creditHistoryModule with the provider map; nothing is cached, so
         * each call creates a new map and factory.
         */
        private viewmodel.AppViewModelFactory viewModelFactory() {
            return CreditAppViewModelFactoryModule.create(creditHistoryModule, viewModelProviders());
        }

        /**
         * The map holds exactly one entry, so CreditHistoryViewModel2 is the only class key this
         * component gives the factory.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            return ImmutableMap.of(CreditHistoryViewModel2.class, creditHistoryViewModelProvider);
        }

        /**
         * Keeps the application component and reads context() on every get(), passing the result
         * through ta0.e_2.d; this class stores no value between calls. The nested classes that
         * follow use the same pattern, each for a different accessor.
         */
        public static final class ContextProvider implements ta0.f_2<Context> {
            public final application.ApplicationComponent applicationComponent;

            public ContextProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Context get() {
                return ta0.e_2.d(applicationComponent.context());
            }
        }

        /**
         * Read by the safety service factory along with context, scheduler, config, analytics and
         * setup session.
         */
        public static final class EnvironmentProvider implements ta0.f_2<environment.Environment> {
            public final application.ApplicationComponent applicationComponent;

            public EnvironmentProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public environment.Environment get() {
                return ta0.e_2.d(applicationComponent.environment());
            }
        }

        /**
         * Forwards scheduler(); only the safety service factory uses it in this graph.
         */
        public static final class SchedulerProvider implements ta0.f_2<Scheduler> {
            public final application.ApplicationComponent applicationComponent;

            public SchedulerProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Scheduler get() {
                return ta0.e_2.d(applicationComponent.scheduler());
            }
        }

        /**
         * Gives configuration.Config, which is separate from the configuration.Settings binding in
         * ConfigurationProvider below.
         */
        public static final class ConfigProvider implements ta0.f_2<configuration.Config> {
            public final application.ApplicationComponent applicationComponent;

            public ConfigProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public configuration.Config get() {
                return ta0.e_2.d(applicationComponent.config());
            }
        }

        /**
         * Forwards analytics() each time; only the safety service factory uses it here.
         */
        public static final class AnalyticsProvider implements ta0.f_2<analytics.Analytics> {
            public final application.ApplicationComponent applicationComponent;

            public AnalyticsProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public analytics.Analytics get() {
                return ta0.e_2.d(applicationComponent.analytics());
            }
        }

        /**
         * Forwards setupSession(); one of the ten inputs to the safety service factory.
         */
        public static final class SetupSessionProvider implements ta0.f_2<session.SetupSession> {
            public final application.ApplicationComponent applicationComponent;

            public SetupSessionProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public session.SetupSession get() {
                return ta0.e_2.d(applicationComponent.setupSession());
            }
        }

        /**
         * Used only as input to SafetyRepositoryModule, which builds the key-value store.
         */
        public static final class StorageProvider implements ta0.f_2<storage.Storage> {
            public final application.ApplicationComponent applicationComponent;

            public StorageProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public storage.Storage get() {
                return ta0.e_2.d(applicationComponent.storage());
            }
        }

        /**
         * Despite the name, this returns configuration.Settings from settings(); the router
         * factory is its only user.
         */
        public static final class ConfigurationProvider implements ta0.f_2<configuration.Settings> {
            public final application.ApplicationComponent applicationComponent;

            public ConfigurationProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public configuration.Settings get() {
                return ta0.e_2.d(applicationComponent.settings());
            }
        }

        public static final class ConnectivityProvider implements ta0.f_2<connectivity.Connectivity> {
            public final application.ApplicationComponent applicationComponent;

            public ConnectivityProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public connectivity.Connectivity get() {
                return ta0.e_2.d(applicationComponent.connectivity());
            }
        }

        /**
         * Read by the credit formatter factory in initializeSecond, although the field is assigned
         * in initializeFirst.
         */
        public static final class FeatureFlagsProvider implements ta0.f_2<featureflags.FeatureFlags> {
            public final application.ApplicationComponent applicationComponent;

            public FeatureFlagsProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public featureflags.FeatureFlags get() {
                return ta0.e_2.d(applicationComponent.featureFlags());
            }
        }

        /**
         * Shared by three factories: the credit API definition, the formatter and the credit
         * history cache.
         */
        public static final class Service2Provider implements ta0.f_2<service.Service2> {
            public final application.ApplicationComponent applicationComponent;

            public Service2Provider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public service.Service2 get() {
                return ta0.e_2.d(applicationComponent.service2());
            }
        }

        /**
         * Used only by the credit API definition factory, together with service2.
         */
        public static final class ClockProvider implements ta0.f_2<clock.Clock> {
            public final application.ApplicationComponent applicationComponent;

            public ClockProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public clock.Clock get() {
                return ta0.e_2.d(applicationComponent.clock());
            }
        }

        /**
         * Shared by three data bindings: store, gateway and mapper.
         */
        public static final class SessionStoreProvider implements ta0.f_2<sessionstore.SessionStore> {
            public final application.ApplicationComponent applicationComponent;

            public SessionStoreProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public sessionstore.SessionStore get() {
                return ta0.e_2.d(applicationComponent.sessionStore());
            }
        }

        /**
         * Forwards paymentMethods(); only the credit store factory takes it.
         */
        public static final class PaymentMethodProvider implements ta0.f_2<paymentmethods.PaymentMethods> {
            public final application.ApplicationComponent applicationComponent;

            public PaymentMethodProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public paymentmethods.PaymentMethods get() {
                return ta0.e_2.d(applicationComponent.paymentMethods());
            }
        }

        /**
         * Shared by the credit history cache, the client repository and the view model.
         */
        public static final class DeviceProvider implements ta0.f_2<device.Device> {
            public final application.ApplicationComponent applicationComponent;

            public DeviceProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public device.Device get() {
                return ta0.e_2.d(applicationComponent.device());
            }
        }

        public static final class LocationProvider implements ta0.f_2<location.Location> {
            public final application.ApplicationComponent applicationComponent;

            public LocationProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public location.Location get() {
                return ta0.e_2.d(applicationComponent.location());
            }
        }

        /**
         * Like location, only the view model consumes this binding.
         */
        public static final class ProfileProvider implements ta0.f_2<profile.Profile> {
            public final application.ApplicationComponent applicationComponent;

            public ProfileProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public profile.Profile get() {
                return ta0.e_2.d(applicationComponent.profile());
            }
        }

        /**
         * Feeds the client repository together with tracking and device.
         */
        public static final class ClientProvider implements ta0.f_2<client.Client> {
            public final application.ApplicationComponent applicationComponent;

            public ClientProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public client.Client get() {
                return ta0.e_2.d(applicationComponent.client());
            }
        }

        /**
         * The source of trackingCache, which TrackingServiceFactory wraps into the tracking
         * service.
         */
        public static final class TrackingProvider implements ta0.f_2<tracking.Tracking> {
            public final application.ApplicationComponent applicationComponent;

            public TrackingProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public tracking.Tracking get() {
                return ta0.e_2.d(applicationComponent.tracking());
            }
        }
    }
}

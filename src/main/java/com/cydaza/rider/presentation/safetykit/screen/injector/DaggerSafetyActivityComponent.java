/*
 * Builds the object graph for the safety screen: a builder collects the activity and the
 * application component, and the component then wires providers for home info, settings status,
 * mobile data and profile data into seven view models and one presenter. Construction runs three
 * initializer methods in a fixed order, because later ones read provider fields set by earlier
 * ones. Most leaf dependencies come from nested provider classes, each forwarding its get() call
 * to one accessor of the application component. Injecting an activity gives it a presenter map and
 * a view model factory built from those provider fields.
 */
package com.cydaza.rider.presentation.safetykit.screen.injector;

import navigation.Navigator;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.ApplicationComponent;

import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.data.safety.info.SafetyHomeInfoApiClientDefinition;
import com.cydaza.rider.data.safety.settings.SafetySettingsStatusApiDefinition;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.safety.SafetyHomeInfoItem;
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus;
import com.cydaza.rider.presentation.profile.injector.CoreComponentModule;
import com.cydaza.rider.presentation.profile.injector.ProfileApiModule;
import com.cydaza.rider.presentation.profile.injector.ProfileHelperModule;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.profile.injector.ProfileRepositoryModule;
import com.cydaza.rider.presentation.profile.injector.ProfileSourceModule;
import com.cydaza.rider.presentation.safetykit.screen.SafetyActivity;
import com.cydaza.rider.presentation.states.injector.StatesModule;
import com.cydaza.rider.presentation.states.injector.StatesBindingModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import states.StatesSource;

import java.util.Map;

import javax.inject.Provider;

import help.HelpViewModel;

import safetydata.SafetyDataModule;
import safetydata.SafetyDataFactory;
import safetydata.SafetyCacheFactory;
import safetydata.SafetyRemoteFactory;
import safetydata.SafetyStoreFactory;

import common.ProfileHelper;
import common.FeatureFlags;

import client.SafetyClientModule;
import client.SafetyCoordinator;

import hub.SafetyHubViewModel;

/**
 * Holds only the static builder() factory; the private constructor keeps callers from creating an
 * instance of this outer class.
 */
public final class DaggerSafetyActivityComponent {
    private DaggerSafetyActivityComponent() { }

    /**
     * Returns a new builder on every call, so two callers never share builder state; the null
     * argument goes to the marker constructor, which discards it.
     */
    public static SafetyActivityComponent.ComponentBuilder builder() {
        return new Builder(null);
    }

    /**
     * Collects the two inputs that come from outside the graph. The setters return this so they
     * can be chained in any order before build().
     */
    public static final class Builder implements SafetyActivityComponent.ComponentBuilder {
        private Builder() { }

        /**
         * Filled by activity() and read by build(); it later becomes the source of the component's
         * activityProvider field.
         */
        public SafetyActivity activity;
        /**
         * Filled by appComponent(); every nested provider class in the component reads its value
         * from this object.
         */
        public ApplicationComponent appComponent;

        // The marker parameter only distinguishes this constructor from the private one.
        public Builder(SafetyComponentMarker marker) {
            this();
        }

        @Override
        public Builder activity(SafetyActivity activity) {
            // Stores the result of passing the activity through ta0.e_2.b; calling this again
            // replaces the earlier activity.
            this.activity = ta0.e_2.b(activity);
            return this;
        }

        @Override
        public SafetyActivityComponent build() {
            // Both inputs are handed to ta0.e_2.a with their classes before any module is created,
            // so the component is not constructed until both calls return.
            ta0.e_2.a(this.appComponent, ApplicationComponent.class);
            ta0.e_2.a(this.activity, SafetyActivity.class);
            // Every build() creates new instances of all eleven module classes and passes them,
            // with the two inputs and a null marker, to the component. Two components built from
            // one builder therefore share the activity and application component but no module
            // instances.
            return new SafetyActivityComponentImpl(new SafetyModule(), new SafetyClientModule(), new SafetyViewModule(), new SafetyRepositoryModule(), new SafetyNavigationModule(), new StatesModule(), new safetydata.SafetyNetworkModule(), new CoreComponentModule(), new SafetyDataModule(), new SafetyPresentationModule(), new SafetyStorageModule(), this.appComponent, this.activity, null);
        }

        @Override
        public Builder appComponent(ApplicationComponent appComponent) {
            // Stored the same way as activity(); the builder keeps only the last value given.
            this.appComponent = ta0.e_2.b(appComponent);
            return this;
        }
    }

    /**
     * Holds one provider field per dependency of the safety screen. The fields are filled during
     * construction and then read by the map methods and by injectActivity.
     */
    public static final class SafetyActivityComponentImpl implements SafetyActivityComponent {
        public final SafetyActivityComponentImpl selfComponent = this;

        /**
         * Builds a new one-entry map on each call that ties the SafetyView class to the presenters
         * provider; injectActivity passes this map to InjectorHelper.injectPresenters.
         */
        private Map<Class<? extends view.PresenterView>, Provider<mvp.Presenter<?>>> contributorsMap() {
            return ImmutableMap.<Class<? extends view.PresenterView>, Provider<mvp.Presenter<?>>>of(home.SafetyView.class, presenters);
        }

        /**
         * Builds a new factory on each call from the navigation module kept in injectorModule and
         * the view model map below. The factory therefore sees whatever providers the fields hold
         * at that moment.
         */
        private viewmodel.AppViewModelFactory viewModelFactory() {
            return SafetyViewModelModule.provideViewModelFactory(injectorModule, viewModelProviders());
        }

        /**
         * Maps each of the seven view model classes to its provider field. The expected size of 7
         * matches the seven put calls. Guava's build() throws IllegalArgumentException on a
         * duplicate key, so a new view model needs its own distinct class key.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(7).put(details.SafetyDetailsViewModel.class, safetyDetailsViewModel).put(SafetyHubViewModel.class, safetyHubViewModel).put(contacts.SafetyContactsViewModel.class, safetyContactsViewModel).put(link.SafetyLinkViewModel.class, safetyLinkViewModel).put(map.SafetyMapViewModel.class, safetyMapViewModel).put(enroll.SafetyEnrollViewModel.class, safetyEnrollViewModel).put(HelpViewModel.class, helpViewModel).build();
        }

        /**
         * Set first in initializeCoreProviders from the safety module alone, and it is the only
         * presenter source exposed through contributorsMap.
         */
        public ta0.f_2<mvp.Presenter<?>> presenters;
        /**
         * Final, so it must be assigned in the constructor. viewModelFactory() reads it later, so
         * the factory uses the same navigation module instance that every view model create call
         * received.
         */
        public final SafetyNavigationModule injectorModule;

        /**
         * Accepts the marker the builder passes (null from build()) and otherwise forwards all
         * thirteen arguments unchanged to the main constructor.
         */
        public SafetyActivityComponentImpl(SafetyModule safetyModule, SafetyClientModule safetyClientModule, SafetyViewModule safetyViewModule, SafetyRepositoryModule safetyRepositoryModule, SafetyNavigationModule safetyNavigationModule, StatesModule statesModule, safetydata.SafetyNetworkModule safetyNetworkModule, CoreComponentModule coreComponentModule, SafetyDataModule safetyDataModule, SafetyPresentationModule safetyPresentationModule, SafetyStorageModule safetyStorageModule, ApplicationComponent applicationComponent, SafetyActivity safetyActivityParam, SafetyComponentMarker marker) {
            this(safetyModule, safetyClientModule, safetyViewModule, safetyRepositoryModule, safetyNavigationModule, statesModule, safetyNetworkModule, coreComponentModule, safetyDataModule, safetyPresentationModule, safetyStorageModule, applicationComponent, safetyActivityParam);
        }

        public SafetyActivityComponentImpl(SafetyModule safetyModule, SafetyClientModule safetyClientModule, SafetyViewModule safetyViewModule, SafetyRepositoryModule safetyRepositoryModule, SafetyNavigationModule safetyNavigationModule, StatesModule statesModule, safetydata.SafetyNetworkModule safetyNetworkModule, CoreComponentModule coreComponentModule, SafetyDataModule safetyDataModule, SafetyPresentationModule safetyPresentationModule, SafetyStorageModule safetyStorageModule, ApplicationComponent applicationComponent, SafetyActivity safetyActivityParam) {

            this.injectorModule = safetyNavigationModule;
            // The three initializers must run in this order. initializeScreenProviders reads
            // fields set here, such as appConfig, safetyPresenter, settingsService and
            // homeInfoSource. initializeFeatureProviders reads fields from both earlier steps,
            // such as sessionStore, setupSessionRepository, safetyHandler and mobileDataCache.
            // Calling one earlier would hand still-null fields to the create methods.
            initializeCoreProviders(safetyModule, safetyClientModule, safetyViewModule, safetyRepositoryModule, safetyNavigationModule, statesModule, safetyNetworkModule, coreComponentModule, safetyDataModule, safetyPresentationModule, safetyStorageModule, applicationComponent, safetyActivityParam);
            initializeScreenProviders(safetyModule, safetyClientModule, safetyViewModule, safetyRepositoryModule, safetyNavigationModule, statesModule, safetyNetworkModule, coreComponentModule, safetyDataModule, safetyPresentationModule, safetyStorageModule, applicationComponent, safetyActivityParam);
            initializeFeatureProviders(safetyModule, safetyClientModule, safetyViewModule, safetyRepositoryModule, safetyNavigationModule, statesModule, safetyNetworkModule, coreComponentModule, safetyDataModule, safetyPresentationModule, safetyStorageModule, applicationComponent, safetyActivityParam);
        }

        public final void initializeCoreProviders(SafetyModule safetyModule, SafetyClientModule safetyClientModule, SafetyViewModule safetyViewModule, SafetyRepositoryModule safetyRepositoryModule, SafetyNavigationModule safetyNavigationModule, StatesModule statesModule, safetydata.SafetyNetworkModule safetyNetworkModule, CoreComponentModule coreComponentModule, SafetyDataModule safetyDataModule, SafetyPresentationModule safetyPresentationModule, SafetyStorageModule safetyStorageModule, ApplicationComponent applicationComponent, SafetyActivity safetyActivityParam) {
            // Depends only on the safety module, so it can come before everything else.
            this.presenters = SafetyPresenterModule.create(safetyModule);
            // clock and service come from the application component. They feed the home info API
            // here and the settings status API in initializeScreenProviders.
            this.clock = new ClockProvider(applicationComponent);
            this.service = new ApiServiceProvider(applicationComponent);
            // Remote side of the home info path: the API client is built from clock and service,
            // and the repository wraps the API client.
            this.safetyHomeInfoApi = ta0.i.a(HomeInfoApiModule.create(safetyViewModule, clock, service));
            this.homeInfoRepository = ta0.i.a(HomeInfoRepositoryModule.create(safetyViewModule, safetyHomeInfoApi));
            // One provider instance, reused by the home info cache here, by the settings status
            // cache, and by both mobileDataCache and mobileSource later.
            this.sessionStore = new SessionStoreProvider(applicationComponent);
            // Local side of the home info path: a cache over sessionStore, then a store over that
            // cache.
            this.homeInfoCache = ta0.i.a(HomeInfoCacheModule.create(safetyViewModule, sessionStore));
            this.homeInfoStore = ta0.i.a(HomeInfoStoreModule.create(safetyViewModule, homeInfoCache));
            // Joins the remote repository and the local store. safetyLocation reuses it later, so
            // the details and link view models both read home info through this one source.
            this.homeInfoSource = HomeInfoSourceModule.create(safetyViewModule, homeInfoRepository, homeInfoStore);
            this.localStore = new LocalStoreProvider(applicationComponent);
            // Adds the application's local store on top of homeInfoSource; the details view model
            // consumes it.
            this.safetyRepository = SafetyLocationModule.create(safetyViewModule, homeInfoSource, localStore);
            this.profile = new ProfileProvider(applicationComponent);
            // The only field made directly from the builder's activity. It feeds safetyPresenter,
            // safetyHandler, configSource, configHolder and permissionHandler.
            this.activityProvider = ta0.d_2.a(safetyActivityParam);
            // Needs activityProvider, so it must follow the line above.
            this.safetyPresenter = SafetyEntryModule.create(safetyModule, activityProvider);
            this.context = new ContextProvider(applicationComponent);
            this.safetyNavigator = new SafetyNavigatorProvider(applicationComponent);
            this.featureFlags = new FeatureFlagsProvider(applicationComponent);
            this.config = new ConfigProvider(applicationComponent);
            this.analytics = new AnalyticsProvider(applicationComponent);
            this.setupSession = new SetupSessionProvider(applicationComponent);
            this.setupSessionRepository = new SetupSessionRepositoryProvider(applicationComponent);
            // settingsCache draws on setupSessionRepository and settingsFetcher draws on context.
            // Both must exist before settingsService, which takes ten inputs.
            this.settingsCache = ta0.i.a(safetydata.SettingsCacheModule.create(safetyNetworkModule, setupSessionRepository));
            this.settingsFetcher = ta0.i.a(safetydata.SettingsFetcherModule.create(safetyNetworkModule, context));
            // Combines the activity presenter, navigation, flags, config, analytics, setup
            // session, cache and fetcher; safetyHandler later receives it.
            this.settingsService = ta0.i.a(safetydata.SettingsServiceModule.create(safetyNetworkModule, safetyPresenter, context, safetyNavigator, featureFlags, config, analytics, setupSession, settingsCache, settingsFetcher));
            // Set last in this method, yet presenterHolder reads it first in
            // initializeScreenProviders. It is one of the cross-method dependencies that fix the
            // initializer order.
            this.appConfig = new AppConfigProvider(applicationComponent);
        }

        public final void initializeScreenProviders(SafetyModule safetyModule, SafetyClientModule safetyClientModule, SafetyViewModule safetyViewModule, SafetyRepositoryModule safetyRepositoryModule, SafetyNavigationModule safetyNavigationModule, StatesModule statesModule, safetydata.SafetyNetworkModule safetyNetworkModule, CoreComponentModule coreComponentModule, SafetyDataModule safetyDataModule, SafetyPresentationModule safetyPresentationModule, SafetyStorageModule safetyStorageModule, ApplicationComponent applicationComponent, SafetyActivity safetyActivityParam) {
            // presenterHolder and safetyHandler both wrap safetyPresenter. safetyHandler also
            // takes presenterHolder, so presenterHolder has to be created first.
            this.presenterHolder = SafetyServiceModule.create(safetyModule, appConfig, safetyPresenter);
            this.safetyHandler = SafetyControllerModule.create(safetyModule, activityProvider, safetyPresenter, settingsService, presenterHolder, appConfig);
            // Passed to six of the seven view models (all but the map one) and to statesSource,
            // safetyRouter, profileHelper and safetyHelper.
            this.device = new DeviceProvider(applicationComponent);
            // The details view model reads home info through safetyRepository and shares
            // safetyHandler with three other view models.
            this.safetyDetailsViewModel = SafetyDetailsViewModelModule.create(safetyNavigationModule, safetyRepository, profile, safetyHandler, device);
            // The settings status path mirrors the home info path. The API is built from clock and
            // service and the loader wraps the API. The cache and store sit over sessionStore, and
            // settingsProvider then joins the loader and the store.
            this.safetySettingsStatusApi = ta0.i.a(SettingsApiModule.create(safetyRepositoryModule, clock, service));
            this.settingsLoader = ta0.i.a(SettingsLoaderModule.create(safetyRepositoryModule, safetySettingsStatusApi));
            this.settingsStatusCache = ta0.i.a(SettingsStatusCacheModule.create(safetyRepositoryModule, sessionStore));
            this.settingsStatusStore = ta0.i.a(SettingsStatusStoreModule.create(safetyRepositoryModule, settingsStatusCache));
            this.settingsProvider = SettingsProviderModule.create(safetyRepositoryModule, settingsLoader, settingsStatusStore);
            this.safetyMapper = new SafetyMapperProvider(applicationComponent);
            // Adds safetyMapper on top of settingsProvider. In this component only the hub view
            // model consumes it.
            this.settingsRepository = SettingsRepositoryModule.create(safetyRepositoryModule, settingsProvider, safetyMapper);
            this.safetyHubViewModel = SafetyHubViewModelModule.create(safetyNavigationModule, settingsRepository, profile, device);
            this.safetyPreferences = new SafetyPreferencesProvider(applicationComponent);
            // Combines device and safetyPreferences; the contacts view model is its only consumer
            // here.
            this.statesSource = StatesBindingModule.create(statesModule, device, safetyPreferences);
            this.safetyEvents = new SafetyEventsProvider(applicationComponent);
            // Built from device, safetyEvents and safetyMapper; the contacts and enroll view
            // models share this router provider.
            this.safetyRouter = SafetyCoordinator.create(safetyClientModule, device, safetyEvents, safetyMapper);
            this.safetyContactsViewModel = SafetyContactsViewModelModule.create(safetyNavigationModule, statesSource, safetyRouter, profile, safetyHandler, device);
            // A second view over homeInfoSource, used by the link view model.
            this.safetyLocation = SafetyItemsModule.create(safetyViewModule, homeInfoSource);
            this.safetyLinkViewModel = SafetyLinkViewModelModule.create(safetyNavigationModule, safetyLocation, profile, device);
            // The map view model depends only on profile, the one input that all seven view models
            // receive.
            this.safetyMapViewModel = SafetyMapViewModelModule.create(safetyNavigationModule, profile);
            this.notifier = new NotifierProvider(applicationComponent);
            // Built from service and notifier. The next line creates safetyLogger from it, and
            // userProfileUseCase later takes that logger.
            this.profileApi = ProfileApiModule.create(coreComponentModule, service, notifier);
            this.safetyLogger = ProfileModule.create(coreComponentModule, profileApi);
            // Created one step ahead of the rest of the mobile data path. mobileStore in
            // initializeFeatureProviders reads it, as mobileSource reads cacheSource.
            this.mobileDataCache = ta0.i.a(SafetyRemoteFactory.create(safetyDataModule, sessionStore));
            this.cacheSource = new CacheSourceProvider(applicationComponent);
        }

        public final void initializeFeatureProviders(SafetyModule safetyModule, SafetyClientModule safetyClientModule, SafetyViewModule safetyViewModule, SafetyRepositoryModule safetyRepositoryModule, SafetyNavigationModule safetyNavigationModule, StatesModule statesModule, safetydata.SafetyNetworkModule safetyNetworkModule, CoreComponentModule coreComponentModule, SafetyDataModule safetyDataModule, SafetyPresentationModule safetyPresentationModule, SafetyStorageModule safetyStorageModule, ApplicationComponent applicationComponent, SafetyActivity safetyActivityParam) {
            // Mobile data path: mobileCache needs only the data module, mobileSource combines
            // sessionStore, cacheSource and mobileCache, and mobileStore joins mobileDataCache
            // with mobileSource.
            this.mobileCache = ta0.i.a(SafetyCacheFactory.create(safetyDataModule));
            this.mobileSource = ta0.i.a(SafetyDataFactory.create(safetyDataModule, sessionStore, cacheSource, mobileCache));
            this.mobileStore = ta0.i.a(SafetyStoreFactory.create(safetyDataModule, mobileDataCache, mobileSource));
            // The profile cache comes from the application component; profileStore wraps it.
            this.profileCache = new DomainProfileProvider(applicationComponent);
            this.profileStore = ta0.i.a(ProfileRepositoryModule.create(coreComponentModule, profileCache));
            // Combines safetyLogger, mobileStore and profileStore. navigator, profileHelper and
            // safetyStatus all take it, so they must follow this line.
            this.userProfileUseCase = ProfileSourceModule.create(coreComponentModule, safetyLogger, mobileStore, profileStore);
            // Built from userProfileUseCase and safetyMapper; the enroll view model is its
            // consumer.
            this.navigator = SafetyFeatureModule.create(safetyPresentationModule, userProfileUseCase, safetyMapper);
            this.permissionManager = new PermissionProvider(applicationComponent);
            // configSource here and configHolder below both derive from activityProvider, through
            // different safety module methods.
            this.configSource = SafetyContextModule.create(safetyModule, activityProvider);
            this.safetyEventsSource = new SafetyEventsSourceProvider(applicationComponent);
            // The enroll view model takes eight dependencies. These include navigator from this
            // method and safetyRouter and safetyHandler from initializeScreenProviders.
            this.safetyEnrollViewModel = SafetyEnrollViewModelModule.create(safetyNavigationModule, navigator, safetyRouter, profile, permissionManager, safetyHandler, configSource, safetyEventsSource, device);
            this.profileHelper = ProfileHelperModule.create(coreComponentModule, userProfileUseCase, device, safetyMapper);
            this.safetyConfigStatus = new SafetyConfigStatusProvider(applicationComponent);
            // Reuses setupSessionRepository from initializeCoreProviders, the same instance that
            // backs settingsCache.
            this.safetyCheck = SafetyCheckModule.create(safetyStorageModule, safetyConfigStatus, setupSessionRepository);
            this.safetyStatus = SafetyStatusModule.create(safetyStorageModule, safetyMapper, userProfileUseCase);
            this.configHolder = SafetyResultModule.create(safetyModule, activityProvider);
            this.safetyFlow = SafetyFlowModule.create(safetyStorageModule);
            this.safetyGateway = new SafetyGatewayProvider(applicationComponent);
            this.safetyHelper = SafetySettingsModule.create(safetyNavigationModule, safetyGateway, device);
            // Combines profile, permissionManager and activityProvider. The help view model
            // receives both this handler and permissionManager itself.
            this.permissionHandler = SafetyExtraModule.create(safetyModule, profile, permissionManager, activityProvider);
            // Created last because it needs eleven dependencies. Seven of them come from this
            // method: profileHelper, safetyCheck, safetyStatus, configHolder, safetyFlow,
            // safetyHelper and permissionHandler. safetyHandler and device come from the screen
            // step.
            this.helpViewModel = SafetyHelpViewModelModule.create(safetyNavigationModule, profileHelper, safetyCheck, safetyStatus, configHolder, safetyFlow, safetyHelper, safetyHandler, permissionManager, permissionHandler, profile, device);
        }

        /**
         * Hands the presenters over before the view model factory and returns the same instance;
         * the Error Prone annotation lets callers drop that return value.
         */
        @CanIgnoreReturnValue
        public final SafetyActivity injectActivity(SafetyActivity instance) {
            // Each injection builds a new map and a new factory, but both read the same provider
            // fields. Injecting two activities through one component therefore shares every
            // underlying provider.
            base.InjectorHelper.injectPresenters(instance, contributorsMap());
            base.InjectorHelper.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        @Override
        public void inject(SafetyActivity safetyActivity) {
            // Delegates and drops the returned instance.
            injectActivity(safetyActivity);
        }

        /**
         * Read in initializeScreenProviders by presenterHolder and safetyHandler.
         */
        public ta0.f_2<appconfig.AppConfig> appConfig;

        public ta0.f_2<presenter.PresenterHolder> presenterHolder;

        /**
         * Shared by four view models: details, contacts, enroll and help.
         */
        public ta0.f_2<base.SafetyHandler> safetyHandler;

        public ta0.f_2<hardware.Device> device;

        /**
         * Each view model field is typed as ViewModel rather than its own class, so it can go
         * straight into the map from viewModelProviders.
         */
        public ta0.f_2<ViewModel> safetyDetailsViewModel;

        public ta0.f_2<SafetySettingsStatusApiDefinition> safetySettingsStatusApi;

        public ta0.f_2<settingsstatus.SettingsLoader> settingsLoader;

        public ta0.f_2<cache.Cache<String, RemoteSafetySettingsStatus>> settingsStatusCache;

        /**
         * Built over settingsStatusCache and joined with settingsLoader in settingsProvider.
         */
        public ta0.f_2<store.Store<String, RemoteSafetySettingsStatus>> settingsStatusStore;

        public ta0.f_2<settingsstatus.SettingsProvider> settingsProvider;

        public ta0.f_2<safetydomain.SafetyMapper> safetyMapper;

        public ta0.f_2<settingsstatus.SettingsRepository> settingsRepository;

        public ta0.f_2<ViewModel> safetyHubViewModel;

        public ta0.f_2<preferences.SafetyPreferences> safetyPreferences;

        public ta0.f_2<StatesSource> statesSource;

        public ta0.f_2<safetydomain.SafetyEvents> safetyEvents;

        public ta0.f_2<navigation.SafetyRouter> safetyRouter;

        public ta0.f_2<ViewModel> safetyContactsViewModel;

        public ta0.f_2<homeinfo.SafetyLocation> safetyLocation;

        public ta0.f_2<ViewModel> safetyLinkViewModel;

        public ta0.f_2<ViewModel> safetyMapViewModel;

        public ta0.f_2<notifications.Notifier> notifier;

        public ta0.f_2<ProfileApiDefinition> profileApi;

        public ta0.f_2<logging.SafetyLogger> safetyLogger;

        /**
         * Filled in initializeScreenProviders, though its consumer mobileStore is created in
         * initializeFeatureProviders.
         */
        public ta0.f_2<cache.Cache<String, MobileData>> mobileDataCache;

        public ta0.f_2<cache.CacheSource> cacheSource;

        public ta0.f_2<cache.MobileCache<String, MobileData>> mobileCache;

        public ta0.f_2<cache.MobileSource<String, MobileData>> mobileSource;

        public ta0.f_2<store.Store<String, MobileData>> mobileStore;

        public ta0.f_2<time.Clock> clock;

        public ta0.f_2<cache.Cache<String, DomainUserProfile>> profileCache;

        public ta0.f_2<api.ApiService> service;

        public ta0.f_2<store.Store<String, DomainUserProfile>> profileStore;

        public ta0.f_2<SafetyHomeInfoApiClientDefinition> safetyHomeInfoApi;

        /**
         * The shared source of profile data for navigator, profileHelper and safetyStatus.
         */
        public ta0.f_2<com.cydaza.rider.domain.profile.ProfileUseCase> userProfileUseCase;

        public ta0.f_2<homeinfo.SafetyHomeInfoRepository> homeInfoRepository;

        public ta0.f_2<Navigator> navigator;

        public ta0.f_2<session.SessionStore> sessionStore;

        public ta0.f_2<com.cydaza.rider.permission.PermissionManager> permissionManager;

        public ta0.f_2<cache.Cache<String, SafetyHomeInfoItem>> homeInfoCache;

        public ta0.f_2<common.ConfigSource> configSource;

        public ta0.f_2<store.Store<String, SafetyHomeInfoItem>> homeInfoStore;

        public ta0.f_2<events.SafetyEventsSource> safetyEventsSource;

        /**
         * Read by both safetyRepository and safetyLocation.
         */
        public ta0.f_2<homeinfo.HomeInfoStore> homeInfoSource;

        public ta0.f_2<ViewModel> safetyEnrollViewModel;

        public ta0.f_2<storage.LocalStore> localStore;

        public ta0.f_2<ProfileHelper> profileHelper;

        public ta0.f_2<homeinfo.SafetyRepository> safetyRepository;

        public ta0.f_2<status.SafetyConfigStatus> safetyConfigStatus;

        /**
         * Passed to all seven view models and to permissionHandler.
         */
        public ta0.f_2<userprofile.Profile> profile;

        public ta0.f_2<checks.SafetyCheck> safetyCheck;

        public ta0.f_2<SafetyActivity> activityProvider;

        public ta0.f_2<safetystatus.SafetyStatus> safetyStatus;

        /**
         * Consumed by settingsService, presenterHolder and safetyHandler.
         */
        public ta0.f_2<presenter.ActivityPresenter> safetyPresenter;

        public ta0.f_2<common.ConfigHolder> configHolder;

        public ta0.f_2<Context> context;

        public ta0.f_2<flow.SafetyFlow> safetyFlow;

        public ta0.f_2<navigation.SafetyNavigator> safetyNavigator;

        public ta0.f_2<safetydomain.SafetyGateway> safetyGateway;

        public ta0.f_2<FeatureFlags> featureFlags;

        public ta0.f_2<navigation.SafetyHelper> safetyHelper;

        public ta0.f_2<appconfig.Config> config;

        public ta0.f_2<com.cydaza.rider.permission.PermissionHandler> permissionHandler;

        public ta0.f_2<tracking.Analytics> analytics;

        public ta0.f_2<ViewModel> helpViewModel;

        public ta0.f_2<setup.SetupSession> setupSession;

        public ta0.f_2<setupsession.SetupSessionRepository> setupSessionRepository;

        public ta0.f_2<settings.SafetySettingsCache> settingsCache;

        public ta0.f_2<fetcher.SafetySettingsFetcher> settingsFetcher;

        /**
         * Built from ten inputs in initializeCoreProviders; safetyHandler is its consumer in this
         * component.
         */
        public ta0.f_2<settings.SafetySettingsService> settingsService;

        /**
         * Forwards each get() to the application component's clock() accessor through ta0.e_2.d.
         * It keeps no result, so every get() asks the component again; each nested provider class
         * below follows the same pattern.
         */
        public static final class ClockProvider implements ta0.f_2<time.Clock> {
            public final ApplicationComponent appComponent;

            public ClockProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public time.Clock get() {
                return ta0.e_2.d(appComponent.clock());
            }
        }

        /**
         * The API service shared by the home info API, the settings status API and profileApi.
         */
        public static final class ApiServiceProvider implements ta0.f_2<api.ApiService> {
            public final ApplicationComponent appComponent;

            public ApiServiceProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public api.ApiService get() {
                return ta0.e_2.d(appComponent.apiService());
            }
        }

        /**
         * Backs the caches of the home info, settings status and mobile data paths.
         */
        public static final class SessionStoreProvider implements ta0.f_2<session.SessionStore> {
            public final ApplicationComponent appComponent;

            public SessionStoreProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public session.SessionStore get() {
                return ta0.e_2.d(appComponent.sessionStore());
            }
        }

        /**
         * Read in this component only by safetyRepository.
         */
        public static final class LocalStoreProvider implements ta0.f_2<storage.LocalStore> {
            public final ApplicationComponent appComponent;

            public LocalStoreProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public storage.LocalStore get() {
                return ta0.e_2.d(appComponent.localStore());
            }
        }

        /**
         * Its value reaches every view model, so a change to the profile accessor affects all
         * seven screens.
         */
        public static final class ProfileProvider implements ta0.f_2<userprofile.Profile> {
            public final ApplicationComponent appComponent;

            public ProfileProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public userprofile.Profile get() {
                return ta0.e_2.d(appComponent.profile());
            }
        }

        /**
         * Used by settingsFetcher and settingsService.
         */
        public static final class ContextProvider implements ta0.f_2<Context> {
            public final ApplicationComponent appComponent;

            public ContextProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public Context get() {
                return ta0.e_2.d(appComponent.context());
            }
        }

        /**
         * settingsService is its only consumer in this component.
         */
        public static final class SafetyNavigatorProvider implements ta0.f_2<navigation.SafetyNavigator> {
            public final ApplicationComponent appComponent;

            public SafetyNavigatorProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public navigation.SafetyNavigator get() {
                return ta0.e_2.d(appComponent.safetyNavigator());
            }
        }

        /**
         * Like config, analytics and setupSession, read in this component only by settingsService.
         */
        public static final class FeatureFlagsProvider implements ta0.f_2<FeatureFlags> {
            public final ApplicationComponent appComponent;

            public FeatureFlagsProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public FeatureFlags get() {
                return ta0.e_2.d(appComponent.featureFlags());
            }
        }

        public static final class ConfigProvider implements ta0.f_2<appconfig.Config> {
            public final ApplicationComponent appComponent;

            public ConfigProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public appconfig.Config get() {
                return ta0.e_2.d(appComponent.config());
            }
        }

        public static final class AnalyticsProvider implements ta0.f_2<tracking.Analytics> {
            public final ApplicationComponent appComponent;

            public AnalyticsProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public tracking.Analytics get() {
                return ta0.e_2.d(appComponent.analytics());
            }
        }

        public static final class SetupSessionProvider implements ta0.f_2<setup.SetupSession> {
            public final ApplicationComponent appComponent;

            public SetupSessionProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public setup.SetupSession get() {
                return ta0.e_2.d(appComponent.setupSession());
            }
        }

        /**
         * Consumed by settingsCache in the core step and by safetyCheck in the feature step.
         */
        public static final class SetupSessionRepositoryProvider implements ta0.f_2<setupsession.SetupSessionRepository> {
            public final ApplicationComponent appComponent;

            public SetupSessionRepositoryProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public setupsession.SetupSessionRepository get() {
                return ta0.e_2.d(appComponent.setupSessionRepository());
            }
        }

        /**
         * Feeds presenterHolder and safetyHandler in initializeScreenProviders.
         */
        public static final class AppConfigProvider implements ta0.f_2<appconfig.AppConfig> {
            public final ApplicationComponent appComponent;

            public AppConfigProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public appconfig.AppConfig get() {
                return ta0.e_2.d(appComponent.appConfig());
            }
        }

        /**
         * The device accessor supplies the value that six view models and four helper providers
         * receive.
         */
        public static final class DeviceProvider implements ta0.f_2<hardware.Device> {
            public final ApplicationComponent appComponent;

            public DeviceProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public hardware.Device get() {
                return ta0.e_2.d(appComponent.device());
            }
        }

        /**
         * Read by settingsRepository, safetyRouter, navigator, profileHelper and safetyStatus.
         */
        public static final class SafetyMapperProvider implements ta0.f_2<safetydomain.SafetyMapper> {
            public final ApplicationComponent appComponent;

            public SafetyMapperProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public safetydomain.SafetyMapper get() {
                return ta0.e_2.d(appComponent.safetyMapper());
            }
        }

        /**
         * statesSource is its only consumer in this component.
         */
        public static final class SafetyPreferencesProvider implements ta0.f_2<preferences.SafetyPreferences> {
            public final ApplicationComponent appComponent;

            public SafetyPreferencesProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public preferences.SafetyPreferences get() {
                return ta0.e_2.d(appComponent.safetyPreferences());
            }
        }

        /**
         * safetyRouter is its only consumer in this component.
         */
        public static final class SafetyEventsProvider implements ta0.f_2<safetydomain.SafetyEvents> {
            public final ApplicationComponent appComponent;

            public SafetyEventsProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public safetydomain.SafetyEvents get() {
                return ta0.e_2.d(appComponent.safetyEvents());
            }
        }

        /**
         * profileApi is its only consumer in this component.
         */
        public static final class NotifierProvider implements ta0.f_2<notifications.Notifier> {
            public final ApplicationComponent appComponent;

            public NotifierProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public notifications.Notifier get() {
                return ta0.e_2.d(appComponent.notifier());
            }
        }

        /**
         * mobileSource is its only consumer in this component.
         */
        public static final class CacheSourceProvider implements ta0.f_2<cache.CacheSource> {
            public final ApplicationComponent appComponent;

            public CacheSourceProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public cache.CacheSource get() {
                return ta0.e_2.d(appComponent.cacheSource());
            }
        }

        /**
         * Returns the application component's profileCache(), which becomes the base of
         * profileStore.
         */
        public static final class DomainProfileProvider implements ta0.f_2<cache.Cache<String, DomainUserProfile>> {
            public final ApplicationComponent appComponent;

            public DomainProfileProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public cache.Cache<String, DomainUserProfile> get() {
                return ta0.e_2.d(appComponent.profileCache());
            }
        }

        /**
         * Used by the enroll and help view models and by permissionHandler.
         */
        public static final class PermissionProvider implements ta0.f_2<com.cydaza.rider.permission.PermissionManager> {
            public final ApplicationComponent appComponent;

            public PermissionProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public com.cydaza.rider.permission.PermissionManager get() {
                return ta0.e_2.d(appComponent.permissionManager());
            }
        }

        /**
         * The enroll view model is its only consumer in this component.
         */
        public static final class SafetyEventsSourceProvider implements ta0.f_2<events.SafetyEventsSource> {
            public final ApplicationComponent appComponent;

            public SafetyEventsSourceProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public events.SafetyEventsSource get() {
                return ta0.e_2.d(appComponent.safetyEventsSource());
            }
        }

        /**
         * safetyCheck is its only consumer in this component.
         */
        public static final class SafetyConfigStatusProvider implements ta0.f_2<status.SafetyConfigStatus> {
            public final ApplicationComponent appComponent;

            public SafetyConfigStatusProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public status.SafetyConfigStatus get() {
                return ta0.e_2.d(appComponent.safetyConfigStatus());
            }
        }

        /**
         * safetyHelper is its only consumer in this component.
         */
        public static final class SafetyGatewayProvider implements ta0.f_2<safetydomain.SafetyGateway> {
            public final ApplicationComponent appComponent;

            public SafetyGatewayProvider(ApplicationComponent applicationComponent) {
                this.appComponent = applicationComponent;
            }

            @Override
            public safetydomain.SafetyGateway get() {
                return ta0.e_2.d(appComponent.safetyGateway());
            }
        }
    }
}

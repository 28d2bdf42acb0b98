/*
 * Assembles the object graph for CreditHistoryNativeActivity with Dagger, taking app-wide services
 * from an ApplicationComponent and the activity itself. A builder collects those two inputs, and
 * build() makes fresh module instances and hands everything to the component constructor. The
 * constructor runs initializeFirst and then initializeSecond, which assign the provider fields in
 * dependency order, ending with viewModelProvider. Injection gives the activity an
 * AppViewModelFactory whose map holds one entry, CreditHistoryViewModel, backed by
 * viewModelProvider. Providers wrapped in DoubleCheck keep one instance for the life of the
 * component, while the others go back to their factory or to the application component on each
 * get().
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import analytics.Analytics;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import api.RestClient;

import cache.Cache;

import clock.Clock;

import com.cydaza.rider.data.payment.credit.CreditApiDefinition;
import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity;
import com.cydaza.rider.presentation.states.injector.HttpClientModule_HttpClientFactory;
import com.cydaza.rider.presentation.states.injector.CreditHistoryRepositoryModule_CreditHistoryRepositoryFactory;
import com.cydaza.rider.presentation.states.injector.StatesModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import component.ApplicationComponent;

import config.AppConfig;

import crash.CrashReporter;

import creditapi.ApiModule;
import creditapi.CreditApiModule_ProvideCreditApiDefinitionFactory;
import creditapi.CreditCacheModule_ProvideCreditCacheFactory;
import creditapi.CreditRepositoryModule_CreditRepositoryFactory;
import creditapi.CreditStatusCacheModule_ProvideCreditStatusCacheFactory;
import creditapi.CreditStatusMapModule_CreditStatusMapFactory;
import creditapi.CreditUseCase;
import creditapi.CreditUseCaseModule_CreditUseCaseFactory;
import creditapi.SessionManagerModule_SessionManagerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import device.Device;

import domain.CreditStatusUseCase;
import domain.CreditHistoryPresenter;
import domain.LoadCreditUseCase;

import event.EventBus;
import event.Presenter;

import features.FeatureFlags;

import history.CreditHistoryViewModel;
import history.CreditHistoryDispatcher;
import history.CreditHistoryNativeActivity_MembersInjector;

import http.HttpClient;

import java.util.Map;

import mapping.StatusMap;

import navigation.NavigationModule;
import navigation.LoadCreditModule_LoadCreditUseCaseFactory;
import navigation.CreditStatusUseCaseModule_CreditUseCaseFactory;
import navigation.PresenterModule_CreditPresenterFactory;

import navigator.Navigator;

import preferences.Preferences;

import profile.Profile;

import repository.CreditCache;
import repository.CreditRepository;
import repository.SessionManager;

import resources.CreditHistoryRepository;
import resources.Resources;

import safety.SafetyNetworkModule;
import safety.CacheKeyModule_CacheKeyFactory;
import safety.StatusModule_StatusFactory;
import safety.HistoryModule_HistoryFactory;

import safetynet.CacheKey;
import safetynet.History;

import scheduler.Scheduler;

import session.Config;
import session.Session;

import status.Status;

import store.StatusCache;

import token.Token;

import user.User;

import viewmodel.AppViewModelFactory;

/**
 * Has a private constructor and is never instantiated, so newBuilder() is the only way in.
 */
public final class DaggerCreditHistoryNativeActivityComponent {
  private DaggerCreditHistoryNativeActivityComponent() {
  }

  /**
   * Each call returns a new builder with no inputs set, so separate builders share no state.
   */
  public static CreditHistoryNativeActivityComponent.Builder newBuilder() {
    return new CreditHistoryNativeActivityComponentBuilder();
  }

  /**
   * Holds one provider field per binding, and the constructor fills them all in. All fields are
   * null until their initialize method assigns them, so code must not read them before
   * construction finishes.
   */
  public static final class CreditHistoryNativeActivityComponentImpl implements CreditHistoryNativeActivityComponent {
    public final CreditHistoryNativeActivityComponentImpl self = this;

    /**
     * This is the only module kept as a field, because createViewModelFactory still needs it at
     * injection time. The other modules are used only while the providers are being wired.
     */
    public final CreditHistoryModule creditHistoryModule;

    public Provider<CreditStatusUseCase> creditStatusProvider;

    public Provider<CreditHistoryPresenter> presenterProvider;

    public Provider<User> userProvider;

    public Provider<CreditUseCase> creditUseCaseProvider;

    public Provider<LoadCreditUseCase> loadCreditUseCaseProvider;

    public Provider<Scheduler> schedulerProvider;

    public Provider<ViewModel> viewModelProvider;

    /**
     * Wraps the activity passed to the builder, so every get() returns that same object rather
     * than a new one.
     */
    public Provider<CreditHistoryNativeActivity> activity;

    public Provider<Presenter> routerProvider;

    public Provider<EventBus> eventProvider;

    public Provider<CreditHistoryDispatcher> dispatcherProvider;

    public Provider<Device> databaseProvider;

    public Provider<RestClient> analyticsProvider;

    public Provider<CreditRepository> creditRepositoryProvider;

    public Provider<Session> sessionProvider;

    public Provider<SessionManager> sessionManagerProvider;

    public Provider<Profile> clockProvider;

    public Provider<CreditHistoryRepository> creditHistoryRepositoryProvider;

    public Provider<CrashReporter> crashReporterProvider;

    public Provider<Navigator> navigatorProvider;

    /**
     * Assigns the module field first, then wires the providers in two steps that must run in this
     * order.
     */
    public CreditHistoryNativeActivityComponentImpl(CreditHistoryModule creditHistoryModuleParam,
        ApiModule apiModuleParam, StatesModule statesModuleParam,
        NavigationModule navigationModuleParam, SafetyNetworkModule safetyNetworkModuleParam,
        ApplicationComponent applicationComponentParam,
        CreditHistoryNativeActivity activityParam) {

      this.creditHistoryModule = creditHistoryModuleParam;
      // initializeSecond passes dispatcherProvider, databaseProvider and sessionManagerProvider
      // from this step into its own factories. Running it first would capture null for each of
      // them.
      initializeFirst(creditHistoryModuleParam, apiModuleParam, statesModuleParam, navigationModuleParam, safetyNetworkModuleParam, applicationComponentParam, activityParam);
      initializeSecond(creditHistoryModuleParam, apiModuleParam, statesModuleParam, navigationModuleParam, safetyNetworkModuleParam, applicationComponentParam, activityParam);
    }

    /**
     * These fields are declared after the constructor but are still assigned inside it. Where a
     * field is declared has no effect; only the order of assignment in the two initialize methods
     * matters.
     */
    public Provider<Context> contextProvider;

    public Provider<Preferences> preferencesProvider;

    public Provider<Config> paymentProvider;

    public Provider<Analytics> localeProvider;

    public Provider<AppConfig> configProvider;

    public Provider<Token> tokenProvider;

    public Provider<CacheKey> cacheKeyProvider;

    public Provider<Status> statusProvider;

    public Provider<History> historyProvider;

    public Provider<Clock> storageProvider;

    public Provider<CreditApiDefinition> creditApiDefinitionProvider;

    public Provider<Cache> cacheProvider;

    /**
     * Maps String keys to CreditStatus values. Because the provider is wrapped in DoubleCheck,
     * every use through creditStatusMapProvider in this component sees one shared instance.
     */
    public Provider<StatusCache<String, CreditStatus>> creditStatusCacheProvider;

    public Provider<StatusMap<String, CreditStatus>> creditStatusMapProvider;

    public Provider<CreditCache> creditCacheProvider;

    public Provider<Resources> resourcesProvider;

    public Provider<HttpClient> httpClientProvider;

    public Provider<FeatureFlags> featureFlagsProvider;

    /**
     * Each factory receives the current value of the provider fields passed to it, since Java
     * passes values, so every field must be assigned before the line that uses it. For example,
     * routerProvider must come after activity, and historyProvider after the nine providers it
     * takes.
     */
    @SuppressWarnings("unchecked")
    public final void initializeFirst(final CreditHistoryModule creditHistoryModuleParam,
        final ApiModule apiModuleParam, final StatesModule statesModuleParam,
        final NavigationModule navigationModuleParam, final SafetyNetworkModule safetyNetworkModuleParam,
        final ApplicationComponent applicationComponentParam,
        final CreditHistoryNativeActivity activityParam) {

      // This has to come first because routerProvider on the next line is built from it.
      this.activity = InstanceFactory.create(activityParam);
      this.routerProvider = CreditPresenterModule_RouterFactory.create(creditHistoryModuleParam, activity);
      this.contextProvider = new ContextProvider(applicationComponentParam);
      this.preferencesProvider = new ApiClientProvider(applicationComponentParam);
      this.userProvider = new UserProvider(applicationComponentParam);
      this.paymentProvider = new PaymentProvider(applicationComponentParam);
      this.localeProvider = new LocaleProvider(applicationComponentParam);
      this.configProvider = new ConfigProvider(applicationComponentParam);
      this.tokenProvider = new TokenProvider(applicationComponentParam);
      // The first call to get() builds the CacheKey from the token provider and keeps it. Later
      // calls return that same object.
      this.cacheKeyProvider = DoubleCheck.provider(CacheKeyModule_CacheKeyFactory.create(safetyNetworkModuleParam, tokenProvider));
      this.statusProvider = DoubleCheck.provider(StatusModule_StatusFactory.create(safetyNetworkModuleParam, contextProvider));
      // This is the widest dependency in this method: router, context, preferences, user, payment,
      // locale, config, cacheKey and status. Memoizing it means the dispatcher always shares a
      // single History.
      this.historyProvider = DoubleCheck.provider(HistoryModule_HistoryFactory.create(safetyNetworkModuleParam, routerProvider, contextProvider, preferencesProvider, userProvider, paymentProvider, localeProvider, configProvider, cacheKeyProvider, statusProvider));
      this.sessionProvider = new SessionProvider(applicationComponentParam);
      // Needs sessionProvider, which is assigned just above, and routerProvider, which is assigned
      // at the top.
      this.eventProvider = EventProvider_EventFactory.create(creditHistoryModuleParam, sessionProvider, routerProvider);
      // The dispatcher is not consumed in this method. viewModelProvider picks it up in
      // initializeSecond.
      this.dispatcherProvider = CreditStateModule_DispatcherFactory.create(creditHistoryModuleParam, routerProvider, historyProvider, eventProvider);
      this.databaseProvider = new DatabaseProvider(applicationComponentParam);
      this.analyticsProvider = new AnalyticsProvider(applicationComponentParam);
      this.storageProvider = new StorageProvider(applicationComponentParam);
      // Starts a chain in which each step takes the one before it: API definition, then credit
      // repository, then credit cache, which also takes the status map, then session manager. The
      // definition itself is built from the RestClient and Clock providers.
      this.creditApiDefinitionProvider = CreditApiModule_ProvideCreditApiDefinitionFactory.create(apiModuleParam, analyticsProvider, storageProvider);
      this.creditRepositoryProvider = CreditRepositoryModule_CreditRepositoryFactory.create(apiModuleParam, creditApiDefinitionProvider);
      this.cacheProvider = new CacheProvider(applicationComponentParam);
      // The Cache comes from the application component, but the StatusCache built on top of it is
      // memoized for this component only.
      this.creditStatusCacheProvider = DoubleCheck.provider(CreditStatusCacheModule_ProvideCreditStatusCacheFactory.create(apiModuleParam, cacheProvider));
      this.creditStatusMapProvider = CreditStatusMapModule_CreditStatusMapFactory.create(apiModuleParam, creditStatusCacheProvider);
      this.creditCacheProvider = CreditCacheModule_ProvideCreditCacheFactory.create(apiModuleParam, creditRepositoryProvider, creditStatusMapProvider);
      // This is the last assignment here, and viewModelProvider in initializeSecond depends on it.
      this.sessionManagerProvider = SessionManagerModule_SessionManagerFactory.create(apiModuleParam, creditCacheProvider);
    }

    /**
     * Uses databaseProvider and dispatcherProvider set in initializeFirst. The lines inside this
     * method also depend on one another in order: featureFlags and navigator come before
     * creditStatusProvider, which comes before presenter and loadCredit, and all of these come
     * before viewModelProvider.
     */
    @SuppressWarnings("unchecked")
    public final void initializeSecond(final CreditHistoryModule creditHistoryModuleParam,
        final ApiModule apiModuleParam, final StatesModule statesModuleParam,
        final NavigationModule navigationModuleParam, final SafetyNetworkModule safetyNetworkModuleParam,
        final ApplicationComponent applicationComponentParam,
        final CreditHistoryNativeActivity activityParam) {

      this.clockProvider = new ClockProvider(applicationComponentParam);
      this.resourcesProvider = new ResourcesProvider(applicationComponentParam);
      this.crashReporterProvider = new CrashReporterProvider(applicationComponentParam);
      // The HttpClient is built once per component from the crash reporter and then reused.
      this.httpClientProvider = DoubleCheck.provider(HttpClientModule_HttpClientFactory.create(statesModuleParam, crashReporterProvider));
      // Depends on databaseProvider from initializeFirst as well as on the two providers just
      // above. Memoizing it lets every credit use case obtained from this component share one
      // repository.
      this.creditHistoryRepositoryProvider = DoubleCheck.provider(CreditHistoryRepositoryModule_CreditHistoryRepositoryFactory.create(statesModuleParam, resourcesProvider, httpClientProvider, databaseProvider));
      this.featureFlagsProvider = new FeatureFlagsProvider(applicationComponentParam);
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      // Must be assigned before presenterProvider and loadCreditUseCaseProvider, because both take
      // it as an input.
      this.creditStatusProvider = CreditStatusUseCaseModule_CreditUseCaseFactory.create(navigationModuleParam, featureFlagsProvider, navigatorProvider);
      this.presenterProvider = PresenterModule_CreditPresenterFactory.create(navigationModuleParam, creditStatusProvider, featureFlagsProvider);
      // Combines the memoized credit history repository with presenterProvider. presenterProvider
      // is not memoized, so each get() here goes back to the presenter factory.
      this.creditUseCaseProvider = CreditUseCaseModule_CreditUseCaseFactory.create(apiModuleParam, creditHistoryRepositoryProvider, presenterProvider);
      // This provider is memoized even though creditStatusProvider, which feeds it, is not. Only
      // the first get() runs the factory.
      this.loadCreditUseCaseProvider = DoubleCheck.provider(LoadCreditModule_LoadCreditUseCaseFactory.create(navigationModuleParam, creditStatusProvider, featureFlagsProvider));
      this.schedulerProvider = new SchedulerProvider(applicationComponentParam);
      // Collects nine providers from both initialize methods. It is not memoized, so each get()
      // made through the view model map goes back to the view model factory.
      this.viewModelProvider = CreditViewModelModule_ViewModelFactory.create(creditHistoryModuleParam, dispatcherProvider, databaseProvider, sessionManagerProvider, clockProvider, creditUseCaseProvider, loadCreditUseCaseProvider, presenterProvider, schedulerProvider);
    }

    /**
     * Calls createViewModelFactory on every injection and hands the result to the activity. The
     * providers behind that factory are this component's fields, so memoized objects are shared
     * across injections.
     */
    @CanIgnoreReturnValue
    public final CreditHistoryNativeActivity injectCreditHistoryNativeActivity(
        CreditHistoryNativeActivity instance) {
      // Sets the activity's factory member. The activity reaches its view model only through this
      // factory, not through direct field injection.
      CreditHistoryNativeActivity_MembersInjector.injectFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Builds a new map on each call and is called once per createViewModelFactory.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
      // The map holds exactly one entry. A lookup for any ViewModel class other than
      // CreditHistoryViewModel finds nothing here.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(CreditHistoryViewModel.class, viewModelProvider);
    }

    private AppViewModelFactory createViewModelFactory() {
      // Uses the creditHistoryModule stored in the constructor, which is why that module has to
      // outlive initialization.
      return CreditViewModelFactoryModule_ProvideCreditStateFactoryFactory.create(creditHistoryModule, viewModelMap());
    }

    /**
     * Implements the component interface method. It delegates to the injector and discards the
     * activity it returns.
     */
    @Override
    public void inject(CreditHistoryNativeActivity activity) {
      injectCreditHistoryNativeActivity(activity);
    }

    // Each of the following providers exposes one provision method of the application component.
    public static final class ContextProvider implements Provider<Context> {
      public final ApplicationComponent applicationComponent;

      public ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        // checkNotNullFromComponent throws NullPointerException if context() returns null, so a
        // missing binding fails when get() is called. Nothing is cached: each get() asks the
        // application component again.
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    /**
     * Supplies Preferences from preferences(). Its only use here is as an input to
     * historyProvider.
     */
    public static final class ApiClientProvider implements Provider<Preferences> {
      public final ApplicationComponent applicationComponent;

      public ApiClientProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Preferences get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferences());
      }
    }

    /**
     * The User it supplies is read only by the History factory in initializeFirst.
     */
    public static final class UserProvider implements Provider<User> {
      public final ApplicationComponent applicationComponent;

      public UserProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public User get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.user());
      }
    }

    public static final class PaymentProvider implements Provider<Config> {
      public final ApplicationComponent applicationComponent;

      public PaymentProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.config());
      }
    }

    public static final class LocaleProvider implements Provider<Analytics> {
      public final ApplicationComponent applicationComponent;

      public LocaleProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.analytics());
      }
    }

    public static final class ConfigProvider implements Provider<AppConfig> {
      public final ApplicationComponent applicationComponent;

      public ConfigProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AppConfig get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.appConfig());
      }
    }

    public static final class TokenProvider implements Provider<Token> {
      public final ApplicationComponent applicationComponent;

      public TokenProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Token get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.token());
      }
    }

    public static final class SessionProvider implements Provider<Session> {
      public final ApplicationComponent applicationComponent;

      public SessionProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Session get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.session());
      }
    }

    /**
     * Supplies the Device from device(). It is read in two places: the credit history repository
     * and viewModelProvider.
     */
    public static final class DatabaseProvider implements Provider<Device> {
      public final ApplicationComponent applicationComponent;

      public DatabaseProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.device());
      }
    }

    /**
     * The RestClient it supplies is one of the two inputs to the credit API definition.
     */
    public static final class AnalyticsProvider implements Provider<RestClient> {
      public final ApplicationComponent applicationComponent;

      public AnalyticsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public RestClient get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.restClient());
      }
    }

    /**
     * Supplies the Clock from clock(), the second input to the credit API definition alongside the
     * RestClient.
     */
    public static final class StorageProvider implements Provider<Clock> {
      public final ApplicationComponent applicationComponent;

      public StorageProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.clock());
      }
    }

    /**
     * Each get() returns the application component's Cache, but only the first one is used,
     * because creditStatusCacheProvider memoizes what it builds from it.
     */
    public static final class CacheProvider implements Provider<Cache> {
      public final ApplicationComponent applicationComponent;

      public CacheProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Cache get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.cache());
      }
    }

    /**
     * Supplies the Profile from profile(). It is stored as clockProvider and passed only into
     * viewModelProvider.
     */
    public static final class ClockProvider implements Provider<Profile> {
      public final ApplicationComponent applicationComponent;

      public ClockProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Profile get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.profile());
      }
    }

    public static final class ResourcesProvider implements Provider<Resources> {
      public final ApplicationComponent applicationComponent;

      public ResourcesProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.resources());
      }
    }

    /**
     * The CrashReporter is the only input to the memoized HttpClient, so in practice it is read
     * once per component.
     */
    public static final class CrashReporterProvider implements Provider<CrashReporter> {
      public final ApplicationComponent applicationComponent;

      public CrashReporterProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CrashReporter get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.crashReporter());
      }
    }

    /**
     * FeatureFlags are read by three factories in initializeSecond: credit status, presenter and
     * load credit.
     */
    public static final class FeatureFlagsProvider implements Provider<FeatureFlags> {
      public final ApplicationComponent applicationComponent;

      public FeatureFlagsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FeatureFlags get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags());
      }
    }

    /**
     * The Navigator is used only to build creditStatusProvider.
     */
    public static final class NavigatorProvider implements Provider<Navigator> {
      public final ApplicationComponent applicationComponent;

      public NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

    /**
     * The Scheduler is the final argument to viewModelProvider.
     */
    public static final class SchedulerProvider implements Provider<Scheduler> {
      public final ApplicationComponent applicationComponent;

      public SchedulerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.scheduler());
      }
    }
  }

  /**
   * Both setters must be called before build(), and the order of the two calls does not matter.
   */
  public static final class CreditHistoryNativeActivityComponentBuilder implements CreditHistoryNativeActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public CreditHistoryNativeActivity activity;

    private CreditHistoryNativeActivityComponentBuilder() {
    }

    @Override
    public CreditHistoryNativeActivityComponentBuilder setAppComponent(
        ApplicationComponent appComponent) {
      // checkNotNull throws NullPointerException right away for a null argument, so the error
      // appears at the call site and not during build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CreditHistoryNativeActivityComponentBuilder setActivity(
        CreditHistoryNativeActivity activity) {
      // Same null rule as setAppComponent. The activity stored here becomes the InstanceFactory
      // value inside the component.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CreditHistoryNativeActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException if setAppComponent was never called.
      // The next line checks setActivity the same way.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, CreditHistoryNativeActivity.class);
      // Every build() creates new module objects and a new component, so two components built from
      // one builder share no memoized instances of their own.
      return new CreditHistoryNativeActivityComponentImpl(new CreditHistoryModule(), new ApiModule(), new StatesModule(), new NavigationModule(), new SafetyNetworkModule(), appComponent, activity);
    }
  }
}

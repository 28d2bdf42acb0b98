/*
 * Builds the object graph that LoyaltyActivity receives. A builder collects the application
 * component and the activity. build() then creates fresh module instances and the component
 * implementation, whose constructor wires every provider field in two passes, initialize followed
 * by initialize2. Later bindings take earlier provider fields as inputs, so the order of
 * assignments matters. Injection gives the activity a view-model factory made from a one-entry map
 * that links AirlineLoyaltyViewModel to its provider. The nested provider classes each forward
 * get() to one accessor of ApplicationComponent and pass the result through ta0.e_2.d.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import analytics.Analytics;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.ApplicationComponent;

import appsession.AppSession;
import appsession.AppSessionFactory;
import appsession.AppSessionModule;

import auth.AuthSession;

import binding.StateBinding;

import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity;
import com.cydaza.rider.presentation.states.injector.StatesBindingFactory;
import com.cydaza.rider.presentation.states.injector.StatesCoordinatorFactory;
import com.cydaza.rider.presentation.states.injector.StatesModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.Config;
import config.ConfigLoader;

import coordination.CoordinatorFactory;
import coordination.LoyaltyCoordinator;
import coordination.SafetyModule;

import device.Device;

import java.util.Map;

import javax.inject.Provider;

import locale.LocaleProvider;

import location.Locator;

import logging.Logger;

import loyalty.CardStore;
import loyalty.LoyaltyRepository;
import loyalty.ProfileRepository;
import loyalty.ProfileSource;
import loyalty.SessionStore;
import loyalty.Settings;

import loyaltyinjector.CardStoreFactory;
import loyaltyinjector.NetworkModule;
import loyaltyinjector.ProfileRepositoryFactory;
import loyaltyinjector.ProfileSourceFactory;
import loyaltyinjector.ProfileViewFactory;
import loyaltyinjector.RepositoryFactory;
import loyaltyinjector.SessionStoreFactory;
import loyaltyinjector.SettingsFactory;

import loyaltyscreen.AirlineLoyaltyViewModel;
import loyaltyscreen.LoyaltyActivityMembersInjector;

import navigation.Navigator;
import navigation.Reporter;

import network.Network;

import preferences.Prefs;

import profile.Profile;

import profiles.ProfileProvider;

import profileview.ProfileView;

import repository.StateRepository;

import safety.SessionManager;
import safety.SessionProvider;

import safetymodule.ProfileProviderFactory;
import safetymodule.SafetyNetworkModule;
import safetymodule.SessionManagerFactory;
import safetymodule.SessionProviderFactory;

import state.StateCoordinator;
import state.StateSource;

import storage.Storage;

import viewmodel.AppViewModelFactory;

public final class DaggerLoyaltyActivityComponent {
  /**
   * The constructor is private, so builder() is the only way to obtain a component from this
   * class.
   */
  private DaggerLoyaltyActivityComponent() {
  }

  /**
   * Each call returns a new, empty builder; both setActivity and setModule must be called on it
   * before build().
   */
  public static LoyaltyActivityComponent.Builder builder() {
    return new LoyaltyActivityComponentBuilder();
  }

  public static final class LoyaltyActivityComponentBuilder implements LoyaltyActivityComponent.Builder {
    /**
     * These fields stay empty until the matching setter runs, and build() reads them directly.
     */
    public ApplicationComponent applicationComponent;

    public LoyaltyActivity loyaltyActivity;

    private LoyaltyActivityComponentBuilder() {
    }

    @Override
    public LoyaltyActivityComponentBuilder setActivity(LoyaltyActivity activity) {
      // The activity is passed through ta0.e_2.b before it is stored, and returning this lets the
      // two setters be chained before build().
      this.loyaltyActivity = ta0.e_2.b(activity);
      return this;
    }

    @Override
    public LoyaltyActivityComponentBuilder setModule(ApplicationComponent module) {
      // Despite the parameter name, the value stored here is the ApplicationComponent that all the
      // nested provider classes later read from.
      this.applicationComponent = ta0.e_2.b(module);
      return this;
    }

    @Override
    public LoyaltyActivityComponent build() {
      // Each builder field is handed to ta0.e_2.a together with its expected class before any
      // module or component is constructed.
      ta0.e_2.a(applicationComponent, ApplicationComponent.class);
      ta0.e_2.a(loyaltyActivity, LoyaltyActivity.class);
      // The six modules are created here with no arguments, so callers cannot supply their own
      // modules and every build() produces a component with its own module instances.
      return new LoyaltyActivityComponentImpl(new LoyaltyModule(), new AppSessionModule(), new SafetyNetworkModule(), new NetworkModule(), new SafetyModule(), new StatesModule(), applicationComponent, loyaltyActivity);
    }
  }

  /**
   * Holds one provider field per binding; every field is assigned once during construction and
   * then read by later assignments or by injectActivity.
   */
  public static final class LoyaltyActivityComponentImpl implements LoyaltyActivityComponent {
    public ta0.f_2<Locator> locatorProvider;

    public ta0.f_2<LoyaltyRepository> loyaltyRepositoryProvider;

    public ta0.f_2<LoyaltyActivity> loyaltyActivityProvider;

    public ta0.f_2<Reporter> reporterProvider;

    public ta0.f_2<Context> contextProvider;

    public ta0.f_2<LocaleProvider> localeProviderProvider;

    public ta0.f_2<Logger> loggerProvider;

    public ta0.f_2<Config> configProvider;

    public ta0.f_2<Analytics> analyticsProvider;

    public ta0.f_2<AuthSession> authSessionProvider;

    public ta0.f_2<Storage> storageProvider;

    public ta0.f_2<SessionProvider> sessionProvider;

    public ta0.f_2<ProfileProvider> profileProvider;

    public ta0.f_2<SessionManager> sessionManagerProvider;

    public ta0.f_2<Prefs> prefsProvider;

    public ta0.f_2<AppSession> appSessionProvider;

    public ta0.f_2<ConfigLoader> configLoaderProvider;

    public ta0.f_2<Navigator> navigatorProvider;

    public ta0.f_2<Profile> currentProfileProvider;

    public ta0.f_2<Network> networkProvider;

    public ta0.f_2<Settings> settingsProvider;

    public ta0.f_2<ProfileRepository> profileRepositoryProvider;

    public ta0.f_2<ProfileView> profileViewProvider;

    public ta0.f_2<StateSource> stateSourceProvider;

    public ta0.f_2<StateRepository> stateRepositoryProvider;

    public ta0.f_2<StateBinding> stateBindingProvider;

    public ta0.f_2<Device> deviceProvider;

    public ta0.f_2<StateCoordinator> stateCoordinatorProvider;

    public ta0.f_2<ProfileSource> profileSourceProvider;

    public ta0.f_2<LoyaltyCoordinator> loyaltyCoordinatorProvider;

    public ta0.f_2<SessionStore> sessionStoreProvider;

    public ta0.f_2<CardStore> cardStoreProvider;

    /**
     * This field is typed as ViewModel rather than AirlineLoyaltyViewModel so that it can be
     * stored as the value in viewModelMap.
     */
    public ta0.f_2<ViewModel> airlineLoyaltyViewModelProvider;

    public final LoyaltyActivityComponentImpl loyaltyActivityComponentImpl = this;

    /**
     * loyaltyModule is the only module kept after construction, because viewModelFactory needs it
     * each time an activity is injected; the other modules are used only inside the two initialize
     * passes.
     */
    public final LoyaltyModule loyaltyModule;

    public LoyaltyActivityComponentImpl(LoyaltyModule loyaltyModuleParam,
        AppSessionModule appSessionModuleParam, SafetyNetworkModule safetyNetworkModuleParam,
        NetworkModule networkModuleParam, SafetyModule safetyModuleParam,
        StatesModule statesModuleParam, ApplicationComponent applicationComponentParam,
        LoyaltyActivity loyaltyActivityParam) {

      this.loyaltyModule = loyaltyModuleParam;
      // initialize must run before initialize2, because the second pass reads fields set in the
      // first, such as locatorProvider, settingsProvider, stateSourceProvider,
      // stateRepositoryProvider and appSessionProvider; swapping the two calls would pass
      // unassigned fields into the factories.
      initialize(loyaltyModuleParam, appSessionModuleParam, safetyNetworkModuleParam, networkModuleParam, safetyModuleParam, statesModuleParam, applicationComponentParam, loyaltyActivityParam);
      initialize2(loyaltyModuleParam, appSessionModuleParam, safetyNetworkModuleParam, networkModuleParam, safetyModuleParam, statesModuleParam, applicationComponentParam, loyaltyActivityParam);
    }

    /**
     * A new factory and a new map are built on every call, while the provider fields inside the
     * map are shared by all calls on this component.
     */
    private AppViewModelFactory viewModelFactory() {
      return LoyaltyViewModelFactoryProvider.provideViewModelFactory(loyaltyModule, viewModelMap());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Only AirlineLoyaltyViewModel is listed, so adding another view model to this screen means
      // adding a provider field, wiring it in initialize2 and adding an entry here.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AirlineLoyaltyViewModel.class, airlineLoyaltyViewModelProvider);
    }

    public final void initialize(final LoyaltyModule loyaltyModuleParam,
        final AppSessionModule appSessionModuleParam, final SafetyNetworkModule safetyNetworkModuleParam,
        final NetworkModule networkModuleParam, final SafetyModule safetyModuleParam,
        final StatesModule statesModuleParam, final ApplicationComponent applicationComponentParam,
        LoyaltyActivity loyaltyActivityParam) {

      // locatorProvider is assigned first because the repository, settings, profile repository,
      // profile source, session store and card store bindings all take it as input.
      this.locatorProvider = new LocatorProvider(applicationComponentParam);
      this.loyaltyRepositoryProvider = RepositoryFactory.create(networkModuleParam, locatorProvider);
      // The activity instance is turned into a ta0.f_2 value here, which is the form
      // LoyaltyPresenterProvider.create accepts on the next line.
      this.loyaltyActivityProvider = ta0.d_2.a(loyaltyActivityParam);
      // The reporter is derived from the activity and feeds sessionManagerProvider,
      // appSessionProvider and navigatorProvider, so it must be assigned before them.
      this.reporterProvider = LoyaltyPresenterProvider.create(loyaltyModuleParam, loyaltyActivityProvider);
      this.contextProvider = new ContextProvider(applicationComponentParam);
      this.localeProviderProvider = new LocaleProviderProvider(applicationComponentParam);
      this.loggerProvider = new LoggerProvider(applicationComponentParam);
      this.configProvider = new ConfigProvider(applicationComponentParam);
      this.analyticsProvider = new AnalyticsProvider(applicationComponentParam);
      this.authSessionProvider = new AuthSessionProvider(applicationComponentParam);
      this.storageProvider = new StorageProvider(applicationComponentParam);
      // Seven bindings pass their factory through ta0.i.a: sessionProvider, profileProvider,
      // sessionManagerProvider, profileRepositoryProvider, profileViewProvider,
      // stateBindingProvider and stateCoordinatorProvider. The remaining bindings use the factory
      // result directly.
      this.sessionProvider = ta0.i.a(SessionProviderFactory.create(safetyNetworkModuleParam, storageProvider));
      this.profileProvider = ta0.i.a(ProfileProviderFactory.create(safetyNetworkModuleParam, contextProvider));
      // The session manager takes ten providers, all assigned above, including sessionProvider and
      // profileProvider from the two previous lines.
      this.sessionManagerProvider = ta0.i.a(SessionManagerFactory.create(safetyNetworkModuleParam, reporterProvider, contextProvider, localeProviderProvider, loggerProvider, configProvider, analyticsProvider, authSessionProvider, sessionProvider, profileProvider));
      this.prefsProvider = new PrefsProvider(applicationComponentParam);
      // The app session depends on sessionManagerProvider and sessionProvider, so it has to follow
      // both of them.
      this.appSessionProvider = AppSessionFactory.create(appSessionModuleParam, reporterProvider, sessionManagerProvider, prefsProvider, sessionProvider);
      this.configLoaderProvider = new ConfigLoaderProvider(applicationComponentParam);
      // The navigator combines the application's config loader, assigned on the line above, with
      // the activity-derived reporter.
      this.navigatorProvider = NavigatorProvider.create(loyaltyModuleParam, configLoaderProvider, reporterProvider);
      this.currentProfileProvider = new CurrentProfileProvider(applicationComponentParam);
      this.networkProvider = new NetworkProvider(applicationComponentParam);
      // settingsProvider needs networkProvider from the previous line and is later reused by both
      // the profile repository and the profile source.
      this.settingsProvider = SettingsFactory.create(networkModuleParam, locatorProvider, networkProvider);
      this.profileRepositoryProvider = ta0.i.a(ProfileRepositoryFactory.create(networkModuleParam, settingsProvider, locatorProvider));
      // The profile view is built on top of profileRepositoryProvider, which in turn is built from
      // settings and locator.
      this.profileViewProvider = ta0.i.a(ProfileViewFactory.create(networkModuleParam, profileRepositoryProvider));
      // The state source and state repository are read from the application component at the end
      // of the first pass because initialize2 depends on them.
      this.stateSourceProvider = new StateSourceProvider(applicationComponentParam);
      this.stateRepositoryProvider = new StateRepositoryProvider(applicationComponentParam);
    }

    public final void initialize2(final LoyaltyModule loyaltyModuleParam,
        final AppSessionModule appSessionModuleParam, final SafetyNetworkModule safetyNetworkModuleParam,
        final NetworkModule networkModuleParam, final SafetyModule safetyModuleParam,
        final StatesModule statesModuleParam, final ApplicationComponent applicationComponentParam,
        LoyaltyActivity loyaltyActivityParam) {

      // stateBindingProvider is built from the state repository assigned at the end of initialize.
      this.stateBindingProvider = ta0.i.a(StatesBindingFactory.create(statesModuleParam, stateRepositoryProvider));
      this.deviceProvider = new DeviceProvider(applicationComponentParam);
      // The state coordinator combines the state source, the binding and the device provider; the
      // device provider is created on the line just before so that it exists here.
      this.stateCoordinatorProvider = ta0.i.a(StatesCoordinatorFactory.create(statesModuleParam, stateSourceProvider, stateBindingProvider, deviceProvider));
      // The profile source is a separate binding from profileRepositoryProvider, although both are
      // built from the same settings and locator providers.
      this.profileSourceProvider = ProfileSourceFactory.create(networkModuleParam, settingsProvider, locatorProvider);
      // The loyalty coordinator comes from SafetyModule and joins the state coordinator chain with
      // the profile source.
      this.loyaltyCoordinatorProvider = CoordinatorFactory.create(safetyModuleParam, stateCoordinatorProvider, profileSourceProvider);
      this.sessionStoreProvider = SessionStoreFactory.create(networkModuleParam, locatorProvider);
      this.cardStoreProvider = CardStoreFactory.create(networkModuleParam, locatorProvider);
      // Assigned last because it consumes nine providers from both passes, from
      // loyaltyRepositoryProvider through deviceProvider.
      this.airlineLoyaltyViewModelProvider = AirlineLoyaltyViewModelProvider.create(loyaltyModuleParam, loyaltyRepositoryProvider, appSessionProvider, navigatorProvider, currentProfileProvider, profileViewProvider, loyaltyCoordinatorProvider, sessionStoreProvider, cardStoreProvider, deviceProvider);
    }

    @Override
    public void inject(LoyaltyActivity activity) {
      // Delegates to injectActivity and drops its return value, which the @CanIgnoreReturnValue
      // annotation allows.
      injectActivity(activity);
    }

    @CanIgnoreReturnValue
    public final LoyaltyActivity injectActivity(LoyaltyActivity instance) {
      LoyaltyActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each get() calls locator() on the stored application component again and passes the result
     * through ta0.e_2.d; the other nested provider classes below follow the same pattern with a
     * different accessor.
     */
    public static final class LocatorProvider implements ta0.f_2<Locator> {
      public final ApplicationComponent applicationComponent;

      public LocatorProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Locator get() {
        return ta0.e_2.d(applicationComponent.locator());
      }
    }

    /**
     * Supplies the application context to the profile provider and session manager bindings.
     */
    public static final class ContextProvider implements ta0.f_2<Context> {
      public final ApplicationComponent applicationComponent;

      public ContextProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Context get() {
        return ta0.e_2.d(applicationComponent.context());
      }
    }

    public static final class LocaleProviderProvider implements ta0.f_2<LocaleProvider> {
      public final ApplicationComponent applicationComponent;

      public LocaleProviderProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public LocaleProvider get() {
        return ta0.e_2.d(applicationComponent.localeProvider());
      }
    }

    public static final class LoggerProvider implements ta0.f_2<Logger> {
      public final ApplicationComponent applicationComponent;

      public LoggerProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Logger get() {
        return ta0.e_2.d(applicationComponent.logger());
      }
    }

    public static final class ConfigProvider implements ta0.f_2<Config> {
      public final ApplicationComponent applicationComponent;

      public ConfigProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Config get() {
        return ta0.e_2.d(applicationComponent.config());
      }
    }

    /**
     * Analytics is read from the application component and consumed only by the session manager
     * binding.
     */
    public static final class AnalyticsProvider implements ta0.f_2<Analytics> {
      public final ApplicationComponent applicationComponent;

      public AnalyticsProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Analytics get() {
        return ta0.e_2.d(applicationComponent.analytics());
      }
    }

    public static final class AuthSessionProvider implements ta0.f_2<AuthSession> {
      public final ApplicationComponent applicationComponent;

      public AuthSessionProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public AuthSession get() {
        return ta0.e_2.d(applicationComponent.authSession());
      }
    }

    public static final class StorageProvider implements ta0.f_2<Storage> {
      public final ApplicationComponent applicationComponent;

      public StorageProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Storage get() {
        return ta0.e_2.d(applicationComponent.storage());
      }
    }

    public static final class PrefsProvider implements ta0.f_2<Prefs> {
      public final ApplicationComponent applicationComponent;

      public PrefsProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Prefs get() {
        return ta0.e_2.d(applicationComponent.prefs());
      }
    }

    /**
     * Feeds only navigatorProvider.
     */
    public static final class ConfigLoaderProvider implements ta0.f_2<ConfigLoader> {
      public final ApplicationComponent applicationComponent;

      public ConfigLoaderProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public ConfigLoader get() {
        return ta0.e_2.d(applicationComponent.configLoader());
      }
    }

    /**
     * Reads profile() from the application component; the resulting binding is passed directly to
     * the airline loyalty view model.
     */
    public static final class CurrentProfileProvider implements ta0.f_2<Profile> {
      public final ApplicationComponent applicationComponent;

      public CurrentProfileProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Profile get() {
        return ta0.e_2.d(applicationComponent.profile());
      }
    }

    /**
     * Supplies the network used by settingsProvider, and through settings by the profile
     * repository and profile source.
     */
    public static final class NetworkProvider implements ta0.f_2<Network> {
      public final ApplicationComponent applicationComponent;

      public NetworkProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Network get() {
        return ta0.e_2.d(applicationComponent.network());
      }
    }

    /**
     * The state source is used only by the state coordinator in initialize2.
     */
    public static final class StateSourceProvider implements ta0.f_2<StateSource> {
      public final ApplicationComponent applicationComponent;

      public StateSourceProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public StateSource get() {
        return ta0.e_2.d(applicationComponent.stateSource());
      }
    }

    /**
     * The state repository is used only by the state binding in initialize2.
     */
    public static final class StateRepositoryProvider implements ta0.f_2<StateRepository> {
      public final ApplicationComponent applicationComponent;

      public StateRepositoryProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public StateRepository get() {
        return ta0.e_2.d(applicationComponent.stateRepository());
      }
    }

    /**
     * The device binding is shared by the state coordinator and the airline loyalty view model.
     */
    public static final class DeviceProvider implements ta0.f_2<Device> {
      public final ApplicationComponent applicationComponent;

      public DeviceProvider(ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public Device get() {
        return ta0.e_2.d(applicationComponent.device());
      }
    }
  }
}

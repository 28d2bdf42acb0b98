/*
 * Wires the dependencies of a PreferencesActivity. A builder collects the application component
 * and the activity, and build() creates a component whose constructor stores them and then fills a
 * chain of provider fields. That chain starts from session, device, API client and clock, which
 * are read from the application component. It runs through API definition, safety navigator,
 * setup-session repository and safety repository, and ends at the root and preferences presenter
 * providers. Injection hands the activity a map of those two presenter providers, then a
 * PreferencesActivityPresenter. That presenter is assembled by direct methods that re-run the
 * factory methods on each call instead of reading the provider fields.
 */
package com.cydaza.rider.presentation.preferences.injection;

import api.ApiClient;

import com.cydaza.rider.data.preferences.PreferencesApiDefinition;
import com.cydaza.rider.presentation.preferences.PreferencesActivity;
import com.cydaza.rider.presentation.preferences.PreferencesActivityPresenter;
import com.cydaza.rider.presentation.preferences.PreferencesPresenter;
import com.cydaza.rider.presentation.preferences.PreferencesView;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import device.Device;

import di.ApplicationComponent;

import mvp.Presenter;

import preferences.PreferencesRepository;

import presenterinjection.PresenterInjector;

import root.RootPresenter;

import safety.SafetyNavigator;
import safety.SafetyRepository;
import safety.SafetyService;
import safety.SetupSessionRepository;

import session.Session;

import ta0.e_2;
import ta0.f_2;

import time.Clock;

import view.PresenterView;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerPreferencesActivityComponent {
  private DaggerPreferencesActivityComponent() {}

  /**
   * Returns a new builder on each call; both setAppComponent and setActivity must be called before
   * build().
   */
  public static PreferencesActivityComponent.Builder builder() {
    return new PreferencesActivityComponentBuilder();
  }

  public static final class PreferencesActivityComponentBuilder implements PreferencesActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public PreferencesActivity activity;

    private PreferencesActivityComponentBuilder() {}

    @Override
    public PreferencesActivityComponentBuilder setAppComponent(ApplicationComponent appComponent) {
      // Returns this so the setters can be chained; the value passes through e_2.b before it is
      // stored.
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    @Override
    public PreferencesActivityComponentBuilder setActivity(PreferencesActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public PreferencesActivityComponent build() {
      // Both stored values are passed to e_2.a with their expected class before any module is
      // created, so build() with a setter skipped never reaches the constructor call.
      e_2.a(appComponent, ApplicationComponent.class);
      e_2.a(activity, PreferencesActivity.class);
      // Fresh module instances are created on every build(), so two components never share module
      // objects.
      return new PreferencesActivityComponentImpl(new PreferencesActivityModule(), new PreferencesModule(), new SafetyModule(), appComponent, activity);
    }
  }

  public static final class PreferencesActivityComponentImpl implements PreferencesActivityComponent {
    public final PreferencesActivityComponentImpl component = this;

    /**
     * These provider fields are not final and are assigned only in initialize(), which the
     * constructor calls last.
     */
    public f_2<Session> sessionProvider;

    public f_2<Device> deviceProvider;

    public f_2<ApiClient> apiClientProvider;

    public f_2<Clock> clockProvider;

    public f_2<PreferencesApiDefinition> apiDefinitionProvider;

    public f_2<SafetyNavigator> safetyNavigatorProvider;

    public f_2<SetupSessionRepository> setupSessionRepositoryProvider;

    public f_2<SafetyRepository> safetyRepositoryProvider;

    public f_2<Presenter<?>> rootPresenterProvider;

    public f_2<Presenter<?>> preferencesPresenterProvider;

    public final PreferencesModule preferencesModule;

    public final ApplicationComponent applicationComponent;

    public final PreferencesActivityModule activityModule;

    public final PreferencesActivity activity;

    /**
     * Keeps the preferences module, application component, activity module and activity for the
     * direct methods below. The SafetyModule is not kept and is used only inside initialize().
     */
    public PreferencesActivityComponentImpl(PreferencesActivityModule activityModuleParam,
        PreferencesModule preferencesModuleParam, SafetyModule safetyModuleParam,
        ApplicationComponent applicationComponentParam, PreferencesActivity activityParam) {
      this.preferencesModule = preferencesModuleParam;
      this.applicationComponent = applicationComponentParam;
      this.activityModule = activityModuleParam;
      this.activity = activityParam;
      initialize(activityModuleParam, preferencesModuleParam, safetyModuleParam, applicationComponentParam, activityParam);

    }

    /**
     * The order of these assignments matters because each create(...) call receives providers
     * assigned on earlier lines. Moving the API-definition line above the API-client or clock
     * lines, for example, would pass null fields to that factory.
     */
    public final void initialize(final PreferencesActivityModule activityModuleParam,
        final PreferencesModule preferencesModuleParam, final SafetyModule safetyModuleParam,
        final ApplicationComponent applicationComponentParam,
        final PreferencesActivity activityParam) {
      // These four adapters hold the application component and query it on each get(), so these
      // fields keep no instance of their own.
      this.sessionProvider = new PreferencesSessionProvider(applicationComponentParam);
      this.deviceProvider = new PreferencesDeviceProvider(applicationComponentParam);
      this.apiClientProvider = new PreferencesApiClientProvider(applicationComponentParam);
      this.clockProvider = new PreferencesClockProvider(applicationComponentParam);
      this.apiDefinitionProvider = IdScanModuleBase_ProvideApiDefinitionFactory.create(preferencesModuleParam, apiClientProvider, clockProvider);
      this.safetyNavigatorProvider = SafetyNavigationModule_ProvideNavigatorFactory.create(preferencesModuleParam, apiDefinitionProvider);
      this.setupSessionRepositoryProvider = SetupSessionModuleBase_ProvidePermissionsRepositoryFactory.create(preferencesModuleParam, safetyNavigatorProvider);
      this.safetyRepositoryProvider = SafetyRepositoryModule_ProvideRepositoryFactory.create(preferencesModuleParam, deviceProvider, setupSessionRepositoryProvider);
      // The root and preferences presenter providers are built from the same safety module,
      // session provider and safety repository provider.
      this.rootPresenterProvider = RootPresenterFactory_Factory.create(safetyModuleParam, sessionProvider, safetyRepositoryProvider);
      this.preferencesPresenterProvider = PreferencesPresenterFactory_Factory.create(safetyModuleParam, sessionProvider, safetyRepositoryProvider);
    }

    /**
     * Builds a new two-entry ImmutableMap on each call, keyed by presenter class. ImmutableMap.of
     * rejects duplicate keys, so the two classes must stay distinct.
     */
    private Map<Class<? extends PresenterView>, Provider<Presenter<?>>> presenters() {
      return ImmutableMap.<Class<? extends PresenterView>, Provider<Presenter<?>>>of(RootPresenter.class, rootPresenterProvider, PreferencesPresenter.class, preferencesPresenterProvider);
    }

    @Override
    public void inject(PreferencesActivity preferencesActivity) {
      injectPreferencesActivity(preferencesActivity);
    }

    @CanIgnoreReturnValue
    public final PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
      // The presenter map is injected first, then the single preferences presenter. Each call
      // rebuilds both the map and the presenter graph.
      PresenterInjector.injectPresenters(instance, presenters());
      PresenterInjector.injectPresenter(instance, preferencesPresenter());

      return instance;
    }

    /**
     * Produces the same kind of value as apiDefinitionProvider, but reads the API client and clock
     * straight from the application component on each call.
     */
    public final PreferencesApiDefinition apiDefinition() {
      return IdScanModuleBase_ProvideApiDefinitionFactory.provideApiDefinition(preferencesModule, e_2.d(applicationComponent.apiClient()), e_2.d(applicationComponent.clock()));
    }

    /**
     * Each call also builds a new API definition through apiDefinition(), so nothing in this chain
     * is cached between calls.
     */
    public final SafetyNavigator safetyNavigator() {
      return SafetyNavigationModule_ProvideNavigatorFactory.provideNavigator(preferencesModule, apiDefinition());
    }

    public final SetupSessionRepository setupSessionRepository() {
      return SetupSessionModuleBase_ProvidePermissionsRepositoryFactory.providePermissionsRepository(preferencesModule, safetyNavigator());
    }

    /**
     * The device is read from the application component here and again in preferencesPresenter(),
     * one read per call.
     */
    public final PreferencesRepository preferencesRepository() {
      return PreferencesRepositoryFactory.providePreferencesRepository(preferencesModule, e_2.d(applicationComponent.preferencesStorage()), e_2.d(applicationComponent.preferencesCache()), e_2.d(applicationComponent.device()));
    }

    public final PreferencesView preferencesView() {
      // Uses the activity given to the builder, not the instance passed to inject().
      return PreferencesViewModule_ProvideViewFactory.provideView(activityModule, e_2.d(applicationComponent.resourcesProvider()), activity);
    }

    public final SafetyService safetyService() {
      return SafetyServiceFactory.provideSafetyService(preferencesModule, setupSessionRepository());
    }

    /**
     * Assembles the presenter from safetyService(), whose chain is setup-session repository, then
     * safety navigator, then API definition. It also takes preferencesRepository(),
     * preferencesView(), the device and the analytics tracker. Every call re-runs that whole
     * chain.
     */
    public final PreferencesActivityPresenter preferencesPresenter() {
      return PreferencesPresenterProvider.providePresenter(preferencesModule, safetyService(), preferencesRepository(), preferencesView(), e_2.d(applicationComponent.device()), e_2.d(applicationComponent.analyticsTracker()));
    }

    public static final class PreferencesSessionProvider implements f_2<Session> {
      public final ApplicationComponent applicationComponent;

      public PreferencesSessionProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Session get() {
        return e_2.d(applicationComponent.session());
      }
    }

    public static final class PreferencesDeviceProvider implements f_2<Device> {
      public final ApplicationComponent applicationComponent;

      public PreferencesDeviceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return e_2.d(applicationComponent.device());
      }
    }

    public static final class PreferencesApiClientProvider implements f_2<ApiClient> {
      public final ApplicationComponent applicationComponent;

      public PreferencesApiClientProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ApiClient get() {
        return e_2.d(applicationComponent.apiClient());
      }
    }

    public static final class PreferencesClockProvider implements f_2<Clock> {
      public final ApplicationComponent applicationComponent;

      public PreferencesClockProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Clock get() {
        return e_2.d(applicationComponent.clock());
      }
    }
  }
}

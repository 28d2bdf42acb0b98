/*
 * Builds the object graph for PermissionRequesterActivity from an ApplicationComponent and the
 * activity itself. The Builder collects both. build then hands them, together with new module
 * objects, to PermissionRequesterActivityComponentImpl, whose constructor wires a set of f_2
 * provider fields in initialize. On inject, the component creates a PermissionRouter through a
 * chain of create methods that mixes direct appComponent lookups with those providers, and sets
 * the router and a presenter on the activity. Provider fields are assigned once in initialize and
 * read later, and the constructor runs initialize before returning, so every create or inject call
 * sees them set.
 */
package com.cydaza.rider.permission;

import app.AppViewModel;
import app.Session;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.Config;

import analytics.Analytics;

import presenter.Presenter;

import navigation.Injector;
import navigation.Navigator;

import flow.Flow;

import repository.Repository;

import configstore.ConfigStore;

import ta0.d_2;
import ta0.e_2;
import ta0.f_2;
import ta0.i;

import modules.NetworkModule;
import modules.ViewModelModule;

import safety.FlowModule;
import safety.InjectorModule;
import safety.NavigatorModule;
import safety.SafetyNetworkModule;

import preferences.Preferences;

import di.ApplicationComponent;

public final class DaggerPermissionRequesterActivityComponent {
  private DaggerPermissionRequesterActivityComponent() {}

  /**
   * Each call returns a new Builder, so values set on one builder never carry over to another
   * component.
   */
  public static PermissionRequesterActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters return this for chaining and must be called before build. build passes
   * appComponent and then activity to e_2.a before constructing anything.
   */
  public static final class Builder implements PermissionRequesterActivityComponent.Builder {
    /**
     * Stays null until activity() is called; a second call replaces the earlier value.
     */
    public PermissionRequesterActivity activity;

    public ApplicationComponent appComponent;

    private Builder() {}

    @Override
    public Builder activity(PermissionRequesterActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    /**
     * Every build creates new PermissionPresenterModule, SafetyNetworkModule and NetworkModule
     * objects, so two components never share module state.
     */
    @Override
    public PermissionRequesterActivityComponent build() {
      e_2.a(this.appComponent, ApplicationComponent.class);
      e_2.a(this.activity, PermissionRequesterActivity.class);
      return new PermissionRequesterActivityComponentImpl(new PermissionPresenterModule(), new SafetyNetworkModule(), new NetworkModule(), this.appComponent, activity);
    }
  }

  /**
   * Keeps the presenter module, network module, app component and activity because the create
   * methods read them after construction. SafetyNetworkModule is used only inside initialize and
   * so is not kept as a field.
   */
  public static final class PermissionRequesterActivityComponentImpl implements PermissionRequesterActivityComponent {
    public final NetworkModule networkModule;

    public final PermissionRequesterActivityComponentImpl self = this;

    public final PermissionPresenterModule module;

    public final ApplicationComponent appComponent;

    public final PermissionRequesterActivity activity;

    /**
     * Provider fields are not final because initialize, not their declarations, assigns them. Each
     * stays null until that method runs.
     */
    public f_2<PermissionRequesterActivity> activityProvider;

    public f_2<Config> loggerProviderField;

    public f_2<Analytics> analyticsProviderField;

    public f_2<Presenter> presenterProvider;

    public f_2<Context> contextProviderField;

    public f_2<Session> sessionProviderField;

    public f_2<ConfigStore> configProviderField;

    public f_2<Preferences> preferencesProviderField;

    public f_2<Repository> repositoryProviderField;

    public f_2<Navigator> navigatorProvider;

    public f_2<Flow> flowProvider;

    public f_2<Injector> injectorProvider;

    public PermissionRequesterActivityComponentImpl(PermissionPresenterModule permissionPresenterModule,
        SafetyNetworkModule safetyNetworkModule, NetworkModule networkModule,
        ApplicationComponent appComponentParam, PermissionRequesterActivity activityParam) {
      this.module = permissionPresenterModule;
      this.appComponent = appComponentParam;
      this.activity = activityParam;
      this.networkModule = networkModule;
      // Must be the last step of construction, since the create and inject methods read both the
      // final fields above and the provider fields set here.
      initialize(permissionPresenterModule, safetyNetworkModule, networkModule, appComponentParam, activityParam);
    }

    public final void initialize(final PermissionPresenterModule permissionPresenterModule,
        final SafetyNetworkModule safetyNetworkModule, final NetworkModule networkModule,
        final ApplicationComponent appComponentParam, final PermissionRequesterActivity activityParam) {
      // The Config and Analytics providers come first because presenterProvider is built from
      // them. Java passes a field's current value, so moving them after presenterProvider would
      // hand it null.
      this.loggerProviderField = new LoggerProvider(appComponentParam);
      this.analyticsProviderField = new AnalyticsProvider(appComponentParam);
      // presenterProvider also needs this activity provider, so it too must be assigned before
      // that line.
      this.activityProvider = d_2.a(activityParam);
      // Built from the presenter module plus the Config, Analytics and activity providers. Both
      // injectActivity and injectorProvider read it.
      this.presenterProvider = IdScanModuleBase.create(permissionPresenterModule, loggerProviderField, analyticsProviderField, activityProvider);
      // These five app-level providers feed the navigator, flow and injector providers below and
      // must stay ahead of them.
      this.contextProviderField = new ContextProvider(appComponentParam);
      this.sessionProviderField = new SessionProvider(appComponentParam);
      this.configProviderField = new ConfigProvider(appComponentParam);
      this.preferencesProviderField = new PreferencesProvider(appComponentParam);
      this.repositoryProviderField = new RepositoryProvider(appComponentParam);
      // NavigatorModule and FlowModule each get the SafetyNetworkModule plus one provider, and
      // each result passes through i.a before being stored.
      this.navigatorProvider = i.a(NavigatorModule.create(safetyNetworkModule, repositoryProviderField));
      this.flowProvider = i.a(FlowModule.create(safetyNetworkModule, contextProviderField));
      // Assigned last because it consumes nine providers, including navigatorProvider and
      // flowProvider from the two lines above. createNavigator reads it through get().
      this.injectorProvider = i.a(InjectorModule.create(safetyNetworkModule, presenterProvider, contextProviderField, sessionProviderField, configProviderField, loggerProviderField, analyticsProviderField, preferencesProviderField, navigatorProvider, flowProvider));
    }

    /**
     * Runs once per createPermissionRouter call. It combines three navigation objects looked up
     * from appComponent on every call with injectorProvider.get() and the stored activity.
     */
    public final PermissionNavigator createNavigator() {
      return NavigationModule.providePermissionNavigator(module, e_2.d(appComponent.navigationDelegate()), e_2.d(appComponent.navigationResolver()), e_2.d(appComponent.navigationStateHolder()), injectorProvider.get(), activity);
    }

    /**
     * Uses the NetworkModule kept from construction, plus device, network status and tracker read
     * fresh from appComponent on every call.
     */
    public final AppViewModel createViewModel() {
      return ViewModelModule.provideAppViewModel(networkModule, e_2.d(appComponent.device()), e_2.d(appComponent.networkStatus()), e_2.d(appComponent.tracker()));
    }

    /**
     * Private helper used only by createPermissionRouter. It returns a PermissionHandler built
     * from profile, permission manager and the activity.
     */
    private PermissionHandler createPermissionPresenter() {
      return SafetyNavigationModule.providePermissionHandler(module, e_2.d(appComponent.profile()), e_2.d(appComponent.permissionManager()), activity);
    }

    /**
     * Each call builds a new handler, navigator and view model through the helpers above. It reads
     * appComponent.profile() twice: once inside createPermissionPresenter and once here as the
     * last argument.
     */
    public final PermissionRouter createPermissionRouter() {
      return RouterModule.providePermissionRouter(module, createPermissionPresenter(), e_2.d(appComponent.routerDependency()), createNavigator(), createViewModel(), e_2.d(appComponent.profile()));
    }

    /**
     * Sets a freshly built router and the presenter on the given instance and returns that same
     * instance. The annotation lets callers drop the result, as inject() does.
     */
    @CanIgnoreReturnValue
    public final PermissionRequesterActivity injectActivity(PermissionRequesterActivity instance) {
      // The router is built at inject time, so every injectActivity call gives the activity a new
      // router. The router is set before the presenter.
      PermissionInjector.injectRouter(instance, createPermissionRouter());
      PermissionInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Supplies Config by calling appComponent.config() on every get(). None of the nested
     * providers in this class caches a result itself.
     */
    public static final class LoggerProvider implements f_2<Config> {
      public final ApplicationComponent appComponent;

      public LoggerProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Config get() {
        return e_2.d(appComponent.config());
      }
    }

    public static final class AnalyticsProvider implements f_2<Analytics> {
      public final ApplicationComponent appComponent;

      public AnalyticsProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Analytics get() {
        return e_2.d(appComponent.analytics());
      }
    }

    public static final class ContextProvider implements f_2<Context> {
      public final ApplicationComponent appComponent;

      public ContextProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return e_2.d(appComponent.context());
      }
    }

    public static final class SessionProvider implements f_2<Session> {
      public final ApplicationComponent appComponent;

      public SessionProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Session get() {
        return e_2.d(appComponent.session());
      }
    }

    public static final class PreferencesProvider implements f_2<Preferences> {
      public final ApplicationComponent appComponent;

      public PreferencesProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Preferences get() {
        return e_2.d(appComponent.preferences());
      }
    }

    public static final class ConfigProvider implements f_2<ConfigStore> {
      public final ApplicationComponent appComponent;

      public ConfigProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public ConfigStore get() {
        return e_2.d(appComponent.configStore());
      }
    }

    /**
     * Its only consumer in initialize is the NavigatorModule provider.
     */
    public static final class RepositoryProvider implements f_2<Repository> {
      public final ApplicationComponent appComponent;

      public RepositoryProvider(ApplicationComponent applicationComponent) {
        appComponent = applicationComponent;
      }

      @Override
      public Repository get() {
        return e_2.d(appComponent.repository());
      }
    }

    /**
     * Delegates to injectActivity, so injection always builds and sets the router before setting
     * the presenter.
     */
    @Override
    public void inject(PermissionRequesterActivity activity) {
      injectActivity(activity);
    }
  }
}

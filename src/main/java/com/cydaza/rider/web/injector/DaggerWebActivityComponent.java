/*
 * Builds the component that gives WebActivity its WebNavigator. build() checks both inputs and
 * creates WebActivityComponentImpl with fresh WebModule and SafetyNetworkModule instances. The
 * constructor wires providers, and the last three (retry policy, HTTP client, web presenter) are
 * memoized with DoubleCheck, so each is created at most once per component. On inject(),
 * createNavigator assembles a web client, permission handler, plugin factory and analytics from
 * the module and from direct appComponent lookups. The web client takes the shared WebPresenter
 * from presenterProvider.
 */
package com.cydaza.rider.web.injector;

import account.User;

import analytics.Analytics;

import android.content.Context;

import bus.AppEventBus;

import com.cydaza.rider.permission.PermissionHandler;
import com.cydaza.rider.web.WebActivity;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import component.ApplicationComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import http.HttpClient;

import java.util.Set;

import network.RetryPolicy;
import network.WebPresenter;

import plugin.Plugin;
import plugin.PluginFactory;

import presenter.Presenter;

import remoteconfig.RemoteConfig;

import safety.ClientModule;
import safety.PresenterModule;
import safety.RetryModule;
import safety.SafetyNetworkModule;

import scheduling.Scheduler;

import session.Config;

import webview.WebClient;
import webview.WebInjector;
import webview.WebNavigator;

public final class DaggerWebActivityComponent {
  private DaggerWebActivityComponent() {
  }

  public static WebActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements WebActivityComponent.Builder {
    public ApplicationComponent appComponent;

    public WebActivity activity;

    private Builder() {
    }

    @Override
    public Builder setActivity(WebActivity activity) {
      // checkNotNull rejects a null activity here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder setAppComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public WebActivityComponent build() {
      // Throws IllegalStateException if either setter was skipped, checking the application
      // component first.
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, WebActivity.class);
      // Each build() creates new module instances, so memoized objects are never shared across
      // components.
      return new WebActivityComponentImpl(new WebModule(), new SafetyNetworkModule(), appComponent, activity);
    }
  }

  public static final class WebActivityComponentImpl implements WebActivityComponent {
    public final WebActivityComponentImpl self = this;

    public final ApplicationComponent appComponent;

    public final WebActivity activity;

    /**
     * The module, activity and appComponent are kept because injection-time methods build objects
     * from them; the SafetyNetworkModule is only needed while wiring.
     */
    public final WebModule injectorModule;

    /**
     * Provider fields stay null until initializeProviders has run.
     */
    public Provider<Analytics> analyticsProvider;

    public Provider<Config> sessionProvider;

    public Provider<WebActivity> activityProvider;

    public Provider<Presenter> webHelper;

    public Provider<WebPresenter> presenterProvider;

    public Provider<HttpClient> clientProvider;

    public Provider<Context> contextProvider;

    public Provider<User> userProvider;

    public Provider<AppEventBus> appBusProvider;

    public Provider<RetryPolicy> retryProvider;

    public Provider<RemoteConfig> configProvider;

    public Provider<Scheduler> schedulerProvider;

    public WebActivityComponentImpl(WebModule injectorModuleParam,
        SafetyNetworkModule safetyNetworkModuleParam, ApplicationComponent appComponentParam,
        WebActivity activityParam) {
      this.injectorModule = injectorModuleParam;
      this.activity = activityParam;
      this.appComponent = appComponentParam;
      // The fields are set first because the wrapper providers in initializeProviders are built
      // from the appComponent field.
      initializeProviders(injectorModuleParam, safetyNetworkModuleParam, appComponentParam, activityParam);
    }

    public final void initializeProviders(WebModule injectorModuleParam,
        SafetyNetworkModule safetyNetworkModuleParam, ApplicationComponent appComponentParam,
        WebActivity activityParam) {
      this.analyticsProvider = new AnalyticsProvider(appComponent);
      this.sessionProvider = new SessionProvider(appComponent);
      // InstanceFactory returns this same activity on every get(), letting it be passed where a
      // Provider is expected.
      this.activityProvider = InstanceFactory.create(activityParam);
      // webHelper combines the analytics and session-config providers with the activity and is
      // used only as an input to presenterProvider.
      this.webHelper = WebPresenterModule.createWebHelperProvider(injectorModuleParam, analyticsProvider, sessionProvider, activityProvider);
      this.contextProvider = new ContextProvider(appComponent);
      this.userProvider = new UserProvider(appComponent);
      this.configProvider = new ConfigProvider(appComponent);
      this.schedulerProvider = new SchedulerProvider(appComponent);
      this.appBusProvider = new EventBusProvider(appComponent);
      // DoubleCheck.provider memoizes: the first get() computes the value under a lock, and every
      // later get() on this component returns it. retryProvider and clientProvider are assigned
      // before presenterProvider, which takes both.
      this.retryProvider = DoubleCheck.provider(RetryModule.provideRetryPolicy(safetyNetworkModuleParam, appBusProvider));
      this.clientProvider = DoubleCheck.provider(ClientModule.provideHttpClient(safetyNetworkModuleParam, contextProvider));
      // presenterProvider takes nine providers, all assigned above, so it must remain the last
      // assignment.
      this.presenterProvider = DoubleCheck.provider(PresenterModule.provideWebPresenter(safetyNetworkModuleParam, webHelper, contextProvider, userProvider, configProvider, sessionProvider, analyticsProvider, schedulerProvider, retryProvider, clientProvider));
    }

    @Override
    public void inject(WebActivity webActivity) {
      injectWebActivity(webActivity);
    }

    @CanIgnoreReturnValue
    public final WebActivity injectWebActivity(WebActivity instance) {
      // A new navigator, with its own web client, permission handler and plugin factory, is built
      // on each injection.
      WebInjector.injectNavigator(instance, createNavigator());
      return instance;
    }

    private Presenter provideWebHelper() {
      // Builds a Presenter directly from appComponent.analytics(), config() and the activity on
      // each call, separately from the webHelper provider; a null from either lookup throws
      // NullPointerException.
      return WebPresenterModule.provideWebPresenter(injectorModule, Preconditions.checkNotNullFromComponent(appComponent.analytics()), Preconditions.checkNotNullFromComponent(appComponent.config()), activity);
    }

    public final Set<Plugin> providePluginSet() {
      // ImmutableSet.of keeps the four plugins in argument order and silently drops any plugin
      // equal to an earlier one.
      return ImmutableSet.of(SafetyNavigationModule.provideNavigationPlugin(injectorModule), AnalyticsPluginModule.provideAnalyticsPlugin(injectorModule), SessionPluginModule.provideSessionPlugin(injectorModule), EventBusPluginModule.provideEventBusPlugin(injectorModule));
    }

    public final PluginFactory createPluginFactory() {
      // Each call creates a new plugin set and a new plugin factory.
      return PluginFactoryModule.providePluginFactory(injectorModule, providePluginSet());
    }

    private PermissionHandler createPermissionHelper() {
      // Combines profile() and navigation() from the application component with the activity into
      // a new PermissionHandler per call.
      return PermissionModule.providePermissionHandler(injectorModule, Preconditions.checkNotNullFromComponent(appComponent.profile()), Preconditions.checkNotNullFromComponent(appComponent.navigation()), activity);
    }

    public final WebNavigator createNavigator() {
      // Arguments are evaluated left to right, so the web client, and with it the first
      // presenterProvider.get(), is built before the storage, navigation and network-monitor
      // lookups. profile() and navigation() are read again here for the navigator itself.
      return WebNavigatorModule.provideWebNavigator(injectorModule, createWebClient(), Preconditions.checkNotNullFromComponent(appComponent.storage()), Preconditions.checkNotNullFromComponent(appComponent.navigation()), createPermissionHelper(), Preconditions.checkNotNullFromComponent(appComponent.networkMonitor()), createPluginFactory(), WebAnalyticsModule.provideWebAnalytics(injectorModule), Preconditions.checkNotNullFromComponent(appComponent.profile()));
    }

    public final WebClient createWebClient() {
      // presenterProvider.get() returns the memoized WebPresenter, so every web client from this
      // component shares one presenter, while provideWebHelper() adds a new Presenter per call.
      return SetupSessionModuleBase.provideWebClient(injectorModule, activity, presenterProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.locale()), provideWebHelper());
    }

    /**
     * Returns appComponent.analytics() on each get() without caching, throwing
     * NullPointerException on null; the wrappers below follow the same pattern.
     */
    public static final class AnalyticsProvider implements Provider<Analytics> {
      public final ApplicationComponent appComponent;

      public AnalyticsProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(appComponent.analytics());
      }
    }

    /**
     * Supplies config() as the session Config; it feeds webHelper and the web presenter.
     */
    public static final class SessionProvider implements Provider<Config> {
      public final ApplicationComponent appComponent;

      public SessionProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(appComponent.config());
      }
    }

    /**
     * Supplies context(), needed by both the HTTP client and the web presenter.
     */
    public static final class ContextProvider implements Provider<Context> {
      public final ApplicationComponent appComponent;

      public ContextProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }

    /**
     * Supplies user(), consumed only by the web presenter.
     */
    public static final class UserProvider implements Provider<User> {
      public final ApplicationComponent appComponent;

      public UserProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public User get() {
        return Preconditions.checkNotNullFromComponent(appComponent.user());
      }
    }

    /**
     * Supplies eventBus(), the sole input besides the module to the retry policy.
     */
    public static final class EventBusProvider implements Provider<AppEventBus> {
      public final ApplicationComponent appComponent;

      public EventBusProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppEventBus get() {
        return Preconditions.checkNotNullFromComponent(appComponent.eventBus());
      }
    }

    /**
     * Supplies remoteConfig() as configProvider for the web presenter.
     */
    public static final class ConfigProvider implements Provider<RemoteConfig> {
      public final ApplicationComponent appComponent;

      public ConfigProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfig get() {
        return Preconditions.checkNotNullFromComponent(appComponent.remoteConfig());
      }
    }

    /**
     * Supplies scheduler(), consumed only by the web presenter.
     */
    public static final class SchedulerProvider implements Provider<Scheduler> {
      public final ApplicationComponent appComponent;

      public SchedulerProvider(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.scheduler());
      }
    }
  }
}

/*
 * Builds the dependency graph for AdminAuthActivity from an ApplicationComponent and the activity.
 * The builder checks both inputs, creates six module objects and passes them to the component,
 * whose constructor runs initialize and then initialize2. Those two methods wrap parent accessors
 * in single-purpose providers and chain them through module factory calls into one view-model
 * provider and ten presenter providers. Injection gives the activity three things in order: an
 * AppViewModelFactory built from a one-entry view-model map, a ten-entry presenter map keyed by
 * key classes, and an AdminAuthNavigator built directly from the parent's config and authConfig.
 * initialize2 reads providers that initialize sets, so the call order is fixed.
 */
package com.cydaza.rider.presentation.admin.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.admin.AdminAuthActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import services.AuthAnalytics;
import services.AuthStorage;

import domain.AuthLoginFlow;
import domain.AuthLoginUseCase;
import domain.AuthPresenterDependency;
import domain.AuthSessionUseCase;

import mvp.Presenter;

import device.Device;

import java.util.Map;

import config.AuthConfig;
import config.Config;

import di.ApplicationComponent;

import authstore.AuthSessionStore;
import authstore.AuthTokenStore;
import authstore.AuthUserRepository;

import authdata.AuthLoginRepository;
import authdata.AuthSessionRepository;
import authdata.AuthTracker;
import authdata.AuthUseCase;

import authrepository.AuthRepository;

import authevents.AuthAnalyticsTracker;
import authevents.AuthConnectivity;
import authevents.AuthEventDispatcher;
import authevents.AuthEventSource;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import viewmodel.AppViewModelFactory;

import authpresenter.AuthPresenterFactory;
import authpresenter.AuthPresenterModule;
import authpresenter.AuthSessionKey;
import authpresenter.AuthStateFactory;
import authpresenter.AuthPresenterKey;

import authnavigation.AuthNavigationFactory;
import authnavigation.AuthNavigationModule;
import authnavigation.AuthNavigationPresenterKey;

import authterms.AuthTermsKey;

import authview.AuthViewModel;

import authrecovery.AuthRecoveryKey;

import adminauth.AdminAuthInjector;
import adminauth.AdminAuthMembersInjector;
import adminauth.AdminAuthNavigator;
import adminauth.AdminAuthPresenter;

import authlogin.AuthLoginKey;
import authlogin.AuthUseCaseFactory;
import authlogin.AuthUseCaseModule;

import authsecurity.AuthSecurityKey;

import authcredentials.AuthCredentialsKey;

import authviewmodel.AuthViewModelFactory;
import authviewmodel.AuthViewModelKey;
import authviewmodel.AuthViewModelModule;

import authbiometric.AuthBiometricKey;

import presenters.ActivityPresenter;

import views.PresenterView;

public final class DaggerAdminAuthActivityComponent {
  private DaggerAdminAuthActivityComponent() {
  }

  public static AdminAuthActivityComponent.AdminAuthActivityBuilder newBuilder() {
    return new Builder();
  }

  public static final class AdminAuthActivityComponentImpl
      implements AdminAuthActivityComponent {
    public final AdminAuthActivityComponentImpl self = this;

    /**
     * Kept so viewModelFactoryProvider can call into it at injection time. The initialize methods
     * receive it as a parameter.
     */
    public final AdminAuthInjectorModule injectorModule;

    /**
     * Kept for activityPresenter, adminAuthPresenter and adminAuthNavigator, which build the
     * navigator chain directly at injection.
     */
    public final AdminAuthModuleTwo moduleTwo;

    /**
     * The direct build methods read config and authConfig through this field on each call.
     */
    public final ApplicationComponent parentComponent;

    /**
     * Passed as a plain instance to the directly built presenters. The provider graph uses
     * activityProvider instead.
     */
    public final AdminAuthActivity activity;

    public Provider<AuthPresenterDependency> presenterDependencyProvider;

    public Provider<AuthStorage> storageProvider;

    public Provider<AuthSessionUseCase> sessionUseCaseProvider;

    /**
     * This field and the other nine Presenter<?> fields are the values of injectorMap. Each must
     * be set by one of the two initialize methods, because the map builder rejects null values.
     */
    public Provider<Presenter<?>> presenterMapProvider;

    public Provider<AuthTracker> trackerProvider;

    public Provider<AuthLoginUseCase> loginUseCaseProvider;

    public Provider<AuthLoginFlow> loginFlowProvider;

    public Provider<Presenter<?>> viewStateProvider;

    public Provider<AuthEventSource> eventSourceProvider;

    public Provider<AuthAnalyticsTracker> analyticsTrackerProvider;

    public Provider<AuthConnectivity> connectivityProvider;

    public Provider<AuthEventDispatcher> eventDispatcherProvider;

    public Provider<Presenter<?>> eventStateProvider;

    public Provider<Presenter<?>> storageStateProvider;

    public Provider<Presenter<?>> connectivityStateProvider;

    public Provider<Presenter<?>> sessionStateProvider;

    public Provider<Presenter<?>> tokenStateProvider;

    public Provider<Presenter<?>> stateProvider;

    public Provider<Presenter<?>> authStateProvider;

    public Provider<Presenter<?>> navigatorStateProvider;

    public Provider<AuthUseCase> authUseCaseProvider;

    public Provider<AuthSessionRepository> sessionRepositoryProvider;

    public Provider<AuthLoginRepository> loginRepositoryProvider;

    public Provider<ViewModel> viewModelProvider;

    public Provider<ActivityPresenter> presenterProvider;

    public Provider<AuthUserRepository> userRepositoryProvider;

    public Provider<AuthTokenStore> tokenStoreProvider;

    public Provider<AuthSessionStore> sessionStoreProvider;

    /**
     * Shared by viewModelProvider, presenterDependencyProvider and loginFlowProvider, and by
     * eventDispatcherProvider in initialize2.
     */
    public Provider<Device> deviceProvider2;

    /**
     * Feeds four presenter-map entries: two built in initialize and two in initialize2.
     */
    public Provider<AdminAuthPresenter> adminAuthPresenterProvider;

    public Provider<Config> configProvider;

    public Provider<AuthConfig> authConfigProvider;

    public Provider<AdminAuthActivity> activityProvider;

    public Provider<AuthAnalytics> analyticsProvider;

    public Provider<AuthRepository> repositoryProvider;

    public AdminAuthActivityComponentImpl(AdminAuthModuleTwo moduleTwo,
        AdminAuthInjectorModule injectorModule, AuthPresenterModule dModule,
        AuthUseCaseModule bModule, AuthNavigationModule eModule, AuthViewModelModule aModule,
        ApplicationComponent parentComponent, AdminAuthActivity activity) {

      this.injectorModule = injectorModule;
      this.moduleTwo = moduleTwo;
      this.parentComponent = parentComponent;
      this.activity = activity;
      // initialize must run first. initialize2 passes adminAuthPresenterProvider,
      // presenterDependencyProvider, sessionUseCaseProvider and deviceProvider2, all of which are
      // assigned in initialize. If the calls were reversed, those arguments would be unset fields.
      initialize(moduleTwo, injectorModule, dModule, bModule, eModule, aModule, parentComponent, activity);
      initialize2(moduleTwo, injectorModule, dModule, bModule, eModule, aModule, parentComponent, activity);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AdminAuthModuleTwo moduleTwo,
        final AdminAuthInjectorModule injectorModule, final AuthPresenterModule dModule,
        final AuthUseCaseModule bModule, final AuthNavigationModule eModule,
        final AuthViewModelModule aModule, final ApplicationComponent parentComponent,
        final AdminAuthActivity activity) {
      // The first four parent-backed providers exist only to feed the view-model provider built
      // just below.
      this.userRepositoryProvider = new AuthUseCaseProvider(parentComponent);
      this.tokenStoreProvider = new SessionProvider(parentComponent);
      this.sessionStoreProvider = new TokenProvider(parentComponent);
      this.deviceProvider2 = new ServiceProvider(parentComponent);
      this.viewModelProvider = AdminAuthViewModelMapModule.provideViewModelProvider(injectorModule, userRepositoryProvider, tokenStoreProvider, sessionStoreProvider, deviceProvider2);
      this.configProvider = new UserProvider(parentComponent);
      // Must exist before the next two presenter providers, which both take it.
      this.activityProvider = InstanceFactory.a(activity);
      // The provider form of the ActivityPresenter. It is an input to adminAuthPresenterProvider.
      // activityPresenter builds the same type directly.
      this.presenterProvider = AdminAuthPresenterModule.providePresenterProvider(moduleTwo, configProvider, activityProvider);
      this.authConfigProvider = new PresenterProvider(parentComponent);
      // Assigned before presenterMapProvider, navigatorStateProvider, eventStateProvider and
      // tokenStateProvider, which all take it.
      this.adminAuthPresenterProvider = AdminAuthFactoryModule.provideFactoryProvider(moduleTwo, presenterProvider, activityProvider, authConfigProvider);
      // analyticsProvider feeds three factories: presenterDependencyProvider, loginUseCaseProvider
      // and loginFlowProvider.
      this.analyticsProvider = new ConfigProvider(parentComponent);
      this.repositoryProvider = new RepositoryProvider(parentComponent);
      // This provider and sessionUseCaseProvider both go into presenterMapProvider here and into
      // tokenStateProvider in initialize2. Those two entries get the same three inputs from
      // different module methods.
      this.presenterDependencyProvider = AuthPresenterFactory.providePresenterProvider(dModule, analyticsProvider, repositoryProvider, deviceProvider2);
      this.storageProvider = new StorageProvider(parentComponent);
      this.sessionUseCaseProvider = AuthStateFactory.provideStateProvider(dModule, storageProvider);
      // Becomes the AuthPresenterKey entry of injectorMap.
      this.presenterMapProvider = AdminAuthStateModule.provideStateProvider(injectorModule, adminAuthPresenterProvider, presenterDependencyProvider, sessionUseCaseProvider);
      this.loginRepositoryProvider = new LoginRepositoryProvider(parentComponent);
      this.authUseCaseProvider = new SessionRepositoryProvider(parentComponent);
      this.sessionRepositoryProvider = new LocationProvider(parentComponent);
      this.trackerProvider = new TrackerProvider(parentComponent);
      // Becomes the AuthCredentialsKey entry. It is built only from the four parent-backed
      // providers assigned just above.
      this.stateProvider = AdminAuthDataModule.provideDataProvider(injectorModule, loginRepositoryProvider, authUseCaseProvider, sessionRepositoryProvider, trackerProvider);
      this.loginUseCaseProvider = AuthUseCaseFactory.provideUseCase(bModule, analyticsProvider);
      // Becomes the AuthLoginKey entry. It wraps a login use case that depends only on analytics.
      this.authStateProvider = AdminAuthUseCaseModule.provideUseCaseProvider(injectorModule, loginUseCaseProvider);
      this.loginFlowProvider = AuthNavigationFactory.provideLoginFlow(eModule, analyticsProvider, deviceProvider2);
      // Becomes the AuthNavigationPresenterKey entry. It combines the admin presenter with the
      // login flow.
      this.navigatorStateProvider = AdminAuthNavigatorStateModule.provideNavigatorStateProvider(injectorModule, adminAuthPresenterProvider, loginFlowProvider);
    }

    @SuppressWarnings("unchecked")
    public final void initialize2(final AdminAuthModuleTwo moduleTwo,
        final AdminAuthInjectorModule injectorModule, final AuthPresenterModule dModule,
        final AuthUseCaseModule bModule, final AuthNavigationModule eModule,
        final AuthViewModelModule aModule, final ApplicationComponent parentComponent,
        final AdminAuthActivity activity) {
      // Becomes the AuthBiometricKey entry.
      this.eventStateProvider = AdminAuthEventModule.provideEventProvider(injectorModule, adminAuthPresenterProvider);
      // This and the next two lines take no provider inputs, only the module. They become the
      // AuthRecoveryKey, AuthSecurityKey and AuthTermsKey entries.
      this.storageStateProvider = AdminAuthStorageModule.provideStorageProvider(injectorModule);
      this.connectivityStateProvider = AdminAuthConnectivityModule.provideConnectivityProvider(injectorModule);
      this.sessionStateProvider = AdminAuthSessionStateModule.provideSessionStateProvider(injectorModule);
      this.eventSourceProvider = new EventProvider(parentComponent);
      this.analyticsTrackerProvider = new AnalyticsProvider(parentComponent);
      this.connectivityProvider = new ConnectivityProvider(parentComponent);
      // Combines the device provider from initialize with connectivityProvider, so the
      // connectivity wrapper must be created on the line before.
      this.eventDispatcherProvider = AuthViewModelFactory.provideEventDispatcher(aModule, deviceProvider2, connectivityProvider);
      // Becomes the AuthViewModelKey entry. Its event source, analytics tracker and dispatcher are
      // all set earlier in this method.
      this.viewStateProvider = AdminAuthViewStateModule.provideViewStateProvider(injectorModule, eventSourceProvider, analyticsTrackerProvider, eventDispatcherProvider);
      // Becomes the AuthSessionKey entry and receives the same inputs as presenterMapProvider.
      this.tokenStateProvider = AdminAuthTokenModule.provideTokenProvider(injectorModule, adminAuthPresenterProvider, presenterDependencyProvider, sessionUseCaseProvider);
    }

    @Override
    public void inject(AdminAuthActivity activity) {
      injectMembers(activity);
    }

    private Map<Class <? extends PresenterView>,javax.inject.Provider<Presenter<?>>> injectorMap() {
      // The map is rebuilt on each call, with ten puts matching the size hint. Guava keeps
      // insertion order, and its build throws IllegalArgumentException if two puts share a key
      // class.
      return ImmutableMap.<Class <? extends PresenterView>,javax.inject.Provider<Presenter<?>>>builderWithExpectedSize(10).put(AuthPresenterKey.class, presenterMapProvider).put(AuthCredentialsKey.class, stateProvider).put(AuthLoginKey.class, authStateProvider).put(AuthNavigationPresenterKey.class, navigatorStateProvider).put(AuthBiometricKey.class, eventStateProvider).put(AuthRecoveryKey.class, storageStateProvider).put(AuthSecurityKey.class, connectivityStateProvider).put(AuthTermsKey.class, sessionStateProvider).put(AuthViewModelKey.class, viewStateProvider).put(AuthSessionKey.class, tokenStateProvider).build();
    }

    private Map<Class <? extends ViewModel>,javax.inject.Provider<ViewModel>> viewModelMap() {
      // A one-entry map from the AuthViewModel class to viewModelProvider, passed to the module to
      // make the factory.
      return ImmutableMap.<Class <? extends ViewModel>,javax.inject.Provider<ViewModel>>of(AuthViewModel.class, viewModelProvider);
    }

    private AppViewModelFactory viewModelFactoryProvider() {
      return AdminAuthViewModelModule.provideViewModelFactory(injectorModule, viewModelMap());
    }

    /**
     * Built directly instead of through presenterProvider, so each call reads config from the
     * parent again.
     */
    private ActivityPresenter activityPresenter() {
      return AdminAuthPresenterModule.providePresenter(moduleTwo, Preconditions.d(parentComponent.config()), activity);
    }

    /**
     * Calls activityPresenter afresh. One call therefore reads both config and authConfig from the
     * parent.
     */
    public final AdminAuthPresenter adminAuthPresenter() {
      return AdminAuthFactoryModule.provideFactory(moduleTwo, activityPresenter(), activity, Preconditions.d(parentComponent.authConfig()));
    }

    /**
     * Wraps a newly built admin presenter. The navigator shares nothing with
     * adminAuthPresenterProvider in the provider graph.
     */
    public final AdminAuthNavigator adminAuthNavigator() {
      return AdminAuthNavigatorModule.provideNavigator(moduleTwo, adminAuthPresenter());
    }

    @CanIgnoreReturnValue
    public final AdminAuthActivity injectMembers(AdminAuthActivity instance) {
      // Injection order: view-model factory, then presenter map, then navigator. Each step builds
      // its value at that moment.
      AdminAuthInjector.injectViewModelFactory(instance, viewModelFactoryProvider());
      AdminAuthMembersInjector.injectPresenterMap(instance, injectorMap());
      AdminAuthMembersInjector.injectNavigator(instance, adminAuthNavigator());
      return instance;
    }

    /**
     * This class and the fifteen wrappers below each adapt one parent accessor to Provider and
     * call it again on every get. Their class names do not match what they supply, so read the
     * type parameter. This one supplies AuthTokenStore and is held by tokenStoreProvider.
     */
    public static final class SessionProvider implements Provider<AuthTokenStore> {
      public final ApplicationComponent parentComponent;

      public SessionProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthTokenStore get() {
        return Preconditions.d(parentComponent.tokenStore());
      }
    }

    /**
     * Supplies AuthSessionStore and is held by sessionStoreProvider.
     */
    public static final class TokenProvider implements Provider<AuthSessionStore> {
      public final ApplicationComponent parentComponent;

      public TokenProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthSessionStore get() {
        return Preconditions.d(parentComponent.sessionStore());
      }
    }

    /**
     * Supplies Device and is held by deviceProvider2.
     */
    public static final class ServiceProvider implements Provider<Device> {
      public final ApplicationComponent parentComponent;

      public ServiceProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public Device get() {
        return Preconditions.d(parentComponent.device());
      }
    }

    /**
     * Supplies AuthUserRepository and is held by userRepositoryProvider.
     */
    public static final class AuthUseCaseProvider implements Provider<AuthUserRepository> {
      public final ApplicationComponent parentComponent;

      public AuthUseCaseProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthUserRepository get() {
        return Preconditions.d(parentComponent.userRepository());
      }
    }

    /**
     * Supplies Config and is held by configProvider.
     */
    public static final class UserProvider implements Provider<Config> {
      public final ApplicationComponent parentComponent;

      public UserProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public Config get() {
        return Preconditions.d(parentComponent.config());
      }
    }

    /**
     * Supplies AuthConfig and is held by authConfigProvider.
     */
    public static final class PresenterProvider implements Provider<AuthConfig> {
      public final ApplicationComponent parentComponent;

      public PresenterProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthConfig get() {
        return Preconditions.d(parentComponent.authConfig());
      }
    }

    /**
     * Supplies AuthAnalytics and is held by analyticsProvider.
     */
    public static final class ConfigProvider implements Provider<AuthAnalytics> {
      public final ApplicationComponent parentComponent;

      public ConfigProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthAnalytics get() {
        return Preconditions.d(parentComponent.analytics());
      }
    }

    public static final class RepositoryProvider implements Provider<AuthRepository> {
      public final ApplicationComponent parentComponent;

      public RepositoryProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthRepository get() {
        return Preconditions.d(parentComponent.repository());
      }
    }

    public static final class StorageProvider implements Provider<AuthStorage> {
      public final ApplicationComponent parentComponent;

      public StorageProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthStorage get() {
        return Preconditions.d(parentComponent.storage());
      }
    }

    public static final class LoginRepositoryProvider implements Provider<AuthLoginRepository> {
      public final ApplicationComponent parentComponent;

      public LoginRepositoryProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthLoginRepository get() {
        return Preconditions.d(parentComponent.loginRepository());
      }
    }

    /**
     * Supplies AuthUseCase and is held by authUseCaseProvider.
     */
    public static final class SessionRepositoryProvider implements Provider<AuthUseCase> {
      public final ApplicationComponent parentComponent;

      public SessionRepositoryProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthUseCase get() {
        return Preconditions.d(parentComponent.authUseCase());
      }
    }

    /**
     * Supplies AuthSessionRepository and is held by sessionRepositoryProvider.
     */
    public static final class LocationProvider implements Provider<AuthSessionRepository> {
      public final ApplicationComponent parentComponent;

      public LocationProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthSessionRepository get() {
        return Preconditions.d(parentComponent.sessionRepository());
      }
    }

    public static final class TrackerProvider implements Provider<AuthTracker> {
      public final ApplicationComponent parentComponent;

      public TrackerProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthTracker get() {
        return Preconditions.d(parentComponent.tracker());
      }
    }

    public static final class EventProvider implements Provider<AuthEventSource> {
      public final ApplicationComponent parentComponent;

      public EventProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthEventSource get() {
        return Preconditions.d(parentComponent.eventSource());
      }
    }

    public static final class AnalyticsProvider implements Provider<AuthAnalyticsTracker> {
      public final ApplicationComponent parentComponent;

      public AnalyticsProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthAnalyticsTracker get() {
        return Preconditions.d(parentComponent.analyticsTracker());
      }
    }

    public static final class ConnectivityProvider implements Provider<AuthConnectivity> {
      public final ApplicationComponent parentComponent;

      public ConnectivityProvider(ApplicationComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AuthConnectivity get() {
        return Preconditions.d(parentComponent.connectivity());
      }
    }
  }

  public static final class Builder implements AdminAuthActivityComponent.AdminAuthActivityBuilder {
    public ApplicationComponent parentComponent;

    public AdminAuthActivity activity;

    @Override
    public Builder parentComponent(ApplicationComponent parentComponent) {
      this.parentComponent = Preconditions.b(parentComponent);
      return this;
    }

    @Override
    public Builder activity(AdminAuthActivity activity) {
      this.activity = Preconditions.b(activity);
      return this;
    }

    @Override
    public AdminAuthActivityComponent build() {
      // Throws IllegalStateException naming the missing type if parentComponent or activity was
      // never set.
      Preconditions.checkBuilderRequirement(parentComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, AdminAuthActivity.class);
      // Six new module objects per build, passed in the constructor's order: moduleTwo, injector,
      // presenter, use-case, navigation, view-model.
      return new AdminAuthActivityComponentImpl(new AdminAuthModuleTwo(), new AdminAuthInjectorModule(), new AuthPresenterModule(), new AuthUseCaseModule(), new AuthNavigationModule(), new AuthViewModelModule(), parentComponent, activity);
    }

    private Builder() {
    }
  }
}

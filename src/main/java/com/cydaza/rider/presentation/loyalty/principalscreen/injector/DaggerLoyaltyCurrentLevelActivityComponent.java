/*
 * Builds the object graph for the loyalty current-level screen and hands its activity a view model
 * factory. The builder collects the activity and an AppComponentDependencies. The component then
 * fills one provider field per dependency in two ordered passes, ending with the provider for
 * LoyaltyCurrentLevelViewModel. App-wide services are fetched through small adapter classes that
 * call AppComponentDependencies on every get() and reject null. Use cases, router and navigator
 * come from module factories. The state store, current-state use case and deep-link objects are
 * memoized once per component with DoubleCheck. After construction, inject gives the activity a
 * PrivacyViewModelFactory built from a one-entry map from view model class to provider.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import analytics.AnalyticsService;

import app.AppComponentDependencies;

import browser.BrowserLauncher;
import browser.UrlOpener;

import com.cydaza.rider.presentation.loyalty.principalscreen.currentlevel.LoyaltyCurrentLevelActivity;
import com.cydaza.rider.presentation.states.injector.StatesModule;
import com.cydaza.rider.presentation.states.injector.StatesModule_ProvideGetCurrentStateUseCaseFactory;
import com.cydaza.rider.presentation.states.injector.StatesModule_ProvideStateStoreFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import currentlevel.LoyaltyCurrentLevelActivity_MembersInjector;
import currentlevel.LoyaltyCurrentLevelViewModel;

import currentuser.UserSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import deeplinks.DeepLinkModule;
import deeplinks.DeepLinkModule_ProvideDeepLinkHandlerFactory;
import deeplinks.DeepLinkModule_ProvideDeepLinkResolverFactory;
import deeplinks.DeepLinkModule_ProvideShareIntentBuilderFactory;

import experiment.ExperimentRepository;

import java.util.Map;

import links.DeepLinkHandler;
import links.DeepLinkResolver;

import localization.LocaleResolver;

import location.LocationService;

import loyaltydata.LoyaltyRepository;

import loyaltyinjector.LoyaltyUseCaseModule;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetLoyaltyBenefitsUseCaseFactory;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetLoyaltyExperimentUseCaseFactory;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetLoyaltyLevelsUseCaseFactory;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetLoyaltyProfileUseCaseFactory;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetLoyaltyUserUseCaseFactory;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideRefreshLoyaltyUseCaseFactory;

import loyaltyrouter.LoyaltyRouter;
import loyaltyrouter.LoyaltyRouterModule;
import loyaltyrouter.LoyaltyRouterModule_ProvideLoyaltyRouterFactory;

import loyaltyusecase.GetLoyaltyBenefitsUseCase;
import loyaltyusecase.GetLoyaltyExperimentUseCase;
import loyaltyusecase.GetLoyaltyLevelsUseCase;
import loyaltyusecase.GetLoyaltyProfileUseCase;
import loyaltyusecase.GetLoyaltyUserUseCase;
import loyaltyusecase.RefreshLoyaltyUseCase;

import navigation.ActivityNavigator;
import navigation.LoyaltyNavigator;

import permissions.PermissionChecker;

import session.SessionRepository;

import settings.SettingsRepository;

import sharing.ShareIntentBuilder;

import state.GetCurrentStateUseCase;
import state.StateRepository;

import statestore.StateStore;

import stateusecase.StateUseCase;
import stateusecase.StateUseCaseModule;
import stateusecase.StateUseCaseModule_ProvideStateUseCaseFactory;

import tracking.Tracker;

import user.UserRepository;

import viewmodel.PrivacyViewModelFactory;

/**
 * Holder for the builder entry point; its private constructor means no instance of this outer
 * class is ever made.
 */
public final class DaggerLoyaltyCurrentLevelActivityComponent {
  private DaggerLoyaltyCurrentLevelActivityComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so separate callers never see each other's activity or
   * dependencies.
   */
  public static LoyaltyCurrentLevelActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements LoyaltyCurrentLevelActivityComponent.Builder {
    /**
     * Null until activity() is called; build() refuses to proceed while it is still null.
     */
    public LoyaltyCurrentLevelActivity activity;

    /**
     * Null until appComponentDependencies() is called; build() checks it before the activity.
     */
    public AppComponentDependencies appComponentDependencies;

    @Override
    public Builder activity(LoyaltyCurrentLevelActivity activity) {
      // checkNotNull throws NullPointerException on a null argument, so the field can only hold a
      // real activity; a second call simply overwrites the first value.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LoyaltyCurrentLevelActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when a setter
      // was never called; because the dependencies are checked first, a builder with both unset
      // reports AppComponentDependencies.
      Preconditions.checkBuilderRequirement(appComponentDependencies, AppComponentDependencies.class);
      Preconditions.checkBuilderRequirement(activity, LoyaltyCurrentLevelActivity.class);
      // Each build() creates fresh module instances and a fresh component. Calling it twice on one
      // builder gives two graphs that share the activity and dependencies but each have their own
      // memoized state store, current-state use case and deep-link objects.
      return new LoyaltyCurrentLevelActivityComponentImpl(new LoyaltyCurrentLevelActivityModule(), new LoyaltyRouterModule(), new DeepLinkModule(), new LoyaltyUseCaseModule(), new StateUseCaseModule(), new StatesModule(), appComponentDependencies, activity);
    }

    @Override
    public Builder appComponentDependencies(AppComponentDependencies appComponentDependencies) {
      // Same null rule as activity(): a null argument throws at once instead of failing later in
      // build().
      this.appComponentDependencies = Preconditions.checkNotNull(appComponentDependencies);
      return this;
    }

    /**
     * Private so that builder() is the only way to obtain one.
     */
    private Builder() {
    }
  }

  /**
   * The provider fields are not final and start as null; they become usable only after the
   * constructor has run both initialize passes. Each component instance owns its own DoubleCheck
   * caches.
   */
  public static final class LoyaltyCurrentLevelActivityComponentImpl implements LoyaltyCurrentLevelActivityComponent {
    public Provider<UserSessionManager> userSessionManagerProvider;

    public Provider<DeepLinkResolver> deepLinkResolverProvider;

    public Provider<ShareIntentBuilder> shareIntentBuilderProvider;

    public Provider<DeepLinkHandler> deepLinkHandlerProvider;

    public Provider<LoyaltyRouter> loyaltyRouterProvider;

    public Provider<BrowserLauncher> browserLauncherProvider;

    public Provider<LoyaltyNavigator> loyaltyNavigatorProvider;

    /**
     * The single value in the view model map; it is assigned last in initialize2 because its
     * factory takes nine other providers.
     */
    public Provider<ViewModel> viewModelProvider;

    public final LoyaltyCurrentLevelActivityComponentImpl component = this;

    public Provider<LoyaltyRepository> loyaltyRepositoryProvider;

    public Provider<GetLoyaltyProfileUseCase> getLoyaltyProfileUseCaseProvider;

    public Provider<UserRepository> userRepositoryProvider;

    public Provider<GetLoyaltyUserUseCase> getLoyaltyUserUseCaseProvider;

    public Provider<StateRepository> stateRepositoryProvider;

    /**
     * Memoized, so one StateStore exists per component and is shared by every current-state use
     * case this component hands out.
     */
    public Provider<StateStore> stateStoreProvider;

    public Provider<AnalyticsService> analyticsServiceProvider;

    public Provider<GetCurrentStateUseCase> getCurrentStateUseCaseProvider;

    public Provider<ExperimentRepository> experimentRepositoryProvider;

    public Provider<GetLoyaltyExperimentUseCase> getLoyaltyExperimentUseCaseProvider;

    public Provider<RefreshLoyaltyUseCase> refreshLoyaltyUseCaseProvider;

    public Provider<StateUseCase> stateUseCaseProvider;

    public Provider<GetLoyaltyLevelsUseCase> getLoyaltyLevelsUseCaseProvider;

    public Provider<GetLoyaltyBenefitsUseCase> getLoyaltyBenefitsUseCaseProvider;

    public Provider<Tracker> trackerProvider;

    public Provider<LoyaltyCurrentLevelActivity> activityProvider;

    public Provider<ActivityNavigator> activityNavigatorProvider;

    public Provider<Context> contextProvider;

    public Provider<SessionRepository> sessionRepositoryProvider;

    public Provider<LocaleResolver> localeResolverProvider;

    public Provider<UrlOpener> urlOpenerProvider;

    public Provider<PermissionChecker> permissionCheckerProvider;

    public Provider<LocationService> locationServiceProvider;

    public Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Builds a new ImmutableMap on each call with exactly one entry, keyed by
     * LoyaltyCurrentLevelViewModel.class. A lookup for any other view model class finds nothing in
     * this map.
     */
    public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(LoyaltyCurrentLevelViewModel.class, viewModelProvider);
    }

    public PrivacyViewModelFactory viewModelFactory() {
      // Called on each injection, so every inject call passes the module and a freshly built map
      // to the module-backed factory method.
      return LoyaltyCurrentLevelActivityModule_ProvidePrivacyViewModelFactoryFactory.create(module, viewModelProviders());
    }

    /**
     * Kept after construction because viewModelFactory still needs it at injection time; the other
     * modules are only used during the initialize passes.
     */
    public final LoyaltyCurrentLevelActivityModule module;

    public LoyaltyCurrentLevelActivityComponentImpl(LoyaltyCurrentLevelActivityModule module, LoyaltyRouterModule routerModule, DeepLinkModule deepLinkModule, LoyaltyUseCaseModule useCaseModule, StateUseCaseModule stateUseCaseModule, StatesModule statesModule, AppComponentDependencies appComponentDependencies, LoyaltyCurrentLevelActivity activityParam) {

      this.module = module;
      // initialize1 must run before initialize2, because initialize2 passes providers set in pass
      // one (tracker, session, settings, user session manager, URL opener, context, activity
      // navigator and others) into factories. With the order reversed, those factories would
      // receive null fields.
      initialize1(module, routerModule, deepLinkModule, useCaseModule, stateUseCaseModule, statesModule, appComponentDependencies, activityParam);
      initialize2(module, routerModule, deepLinkModule, useCaseModule, stateUseCaseModule, statesModule, appComponentDependencies, activityParam);

    }

    public final void initialize1(final LoyaltyCurrentLevelActivityModule module, final LoyaltyRouterModule routerModule, final DeepLinkModule deepLinkModule, final LoyaltyUseCaseModule useCaseModule, final StateUseCaseModule stateUseCaseModule, final StatesModule statesModule, final AppComponentDependencies appComponentDependencies, final LoyaltyCurrentLevelActivity activityParam) {
      // One adapter object is shared by the profile, experiment, refresh, levels and benefits
      // use-case factories created below.
      loyaltyRepositoryProvider = new LoyaltyRepositoryProvider(appComponentDependencies);
      getLoyaltyProfileUseCaseProvider = LoyaltyUseCaseModule_ProvideGetLoyaltyProfileUseCaseFactory.create(useCaseModule, loyaltyRepositoryProvider);
      // Assigned before the state store line, which reads it; every factory below takes only
      // providers that were assigned above it.
      userRepositoryProvider = new UserRepositoryProvider(appComponentDependencies);
      getLoyaltyUserUseCaseProvider = LoyaltyUseCaseModule_ProvideGetLoyaltyUserUseCaseFactory.create(useCaseModule, userRepositoryProvider);
      stateRepositoryProvider = new StateRepositoryProvider(appComponentDependencies);
      // DoubleCheck makes the first get() build the StateStore from the user repository; later
      // calls from any thread reuse that instance for the life of this component.
      stateStoreProvider = DoubleCheck.provider(StatesModule_ProvideStateStoreFactory.create(statesModule, userRepositoryProvider));
      analyticsServiceProvider = new AnalyticsServiceProvider(appComponentDependencies);
      // Also memoized. It receives the memoized store provider, so the single use case instance
      // and the store it holds stay paired.
      getCurrentStateUseCaseProvider = DoubleCheck.provider(StatesModule_ProvideGetCurrentStateUseCaseFactory.create(statesModule, stateRepositoryProvider, stateStoreProvider, analyticsServiceProvider));
      experimentRepositoryProvider = new ExperimentRepositoryProvider(appComponentDependencies);
      // The experiment use case combines the loyalty repository with the experiment repository.
      // Its provider feeds the refresh use case on the next line.
      getLoyaltyExperimentUseCaseProvider = LoyaltyUseCaseModule_ProvideGetLoyaltyExperimentUseCaseFactory.create(useCaseModule, loyaltyRepositoryProvider, experimentRepositoryProvider);
      refreshLoyaltyUseCaseProvider = LoyaltyUseCaseModule_ProvideRefreshLoyaltyUseCaseFactory.create(useCaseModule, getLoyaltyExperimentUseCaseProvider, loyaltyRepositoryProvider);
      // The chain runs current-state plus refresh into StateUseCase; both inputs must already be
      // assigned, which is why this line follows them.
      stateUseCaseProvider = StateUseCaseModule_ProvideStateUseCaseFactory.create(stateUseCaseModule, getCurrentStateUseCaseProvider, refreshLoyaltyUseCaseProvider);
      getLoyaltyLevelsUseCaseProvider = LoyaltyUseCaseModule_ProvideGetLoyaltyLevelsUseCaseFactory.create(useCaseModule, loyaltyRepositoryProvider);
      getLoyaltyBenefitsUseCaseProvider = LoyaltyUseCaseModule_ProvideGetLoyaltyBenefitsUseCaseFactory.create(useCaseModule, loyaltyRepositoryProvider);
      trackerProvider = new TrackerProvider(appComponentDependencies);
      // Wraps the activity given to the builder, and every get() returns that same object.
      activityProvider = InstanceFactory.create(activityParam);
      // The navigator is built from the builder's activity, not from whatever activity is later
      // passed to inject.
      activityNavigatorProvider = LoyaltyCurrentLevelActivityModule_ProvideActivityNavigatorFactory.create(module, activityProvider);
      contextProvider = new ContextProvider(appComponentDependencies);
      sessionRepositoryProvider = new SessionRepositoryProvider(appComponentDependencies);
      localeResolverProvider = new LocaleResolverProvider(appComponentDependencies);
      urlOpenerProvider = new UrlOpenerProvider(appComponentDependencies);
      permissionCheckerProvider = new PermissionCheckerProvider(appComponentDependencies);
      locationServiceProvider = new LocationServiceProvider(appComponentDependencies);
      settingsRepositoryProvider = new SettingsRepositoryProvider(appComponentDependencies);
      // Needed in pass two by both the deep-link resolver and the router.
      userSessionManagerProvider = new UserSessionManagerProvider(appComponentDependencies);
    }

    public final void initialize2(final LoyaltyCurrentLevelActivityModule module, final LoyaltyRouterModule routerModule, final DeepLinkModule deepLinkModule, final LoyaltyUseCaseModule useCaseModule, final StateUseCaseModule stateUseCaseModule, final StatesModule statesModule, final AppComponentDependencies appComponentDependencies, final LoyaltyCurrentLevelActivity activityParam) {
      // The memoized resolver is shared by the handler and the router below, so both see the same
      // resolver instance.
      deepLinkResolverProvider = DoubleCheck.provider(DeepLinkModule_ProvideDeepLinkResolverFactory.create(deepLinkModule, trackerProvider, sessionRepositoryProvider, settingsRepositoryProvider, userSessionManagerProvider, urlOpenerProvider));
      // One share intent builder per component, built from the app context.
      shareIntentBuilderProvider = DoubleCheck.provider(DeepLinkModule_ProvideShareIntentBuilderFactory.create(deepLinkModule, contextProvider));
      // Must follow the resolver and share builder lines because it takes their memoized
      // providers. Its other inputs all come from pass one.
      deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkModule_ProvideDeepLinkHandlerFactory.create(deepLinkModule, activityNavigatorProvider, contextProvider, sessionRepositoryProvider, localeResolverProvider, urlOpenerProvider, permissionCheckerProvider, locationServiceProvider, deepLinkResolverProvider, shareIntentBuilderProvider));
      // Not wrapped in DoubleCheck here. Every router it yields still receives the same memoized
      // handler and resolver.
      loyaltyRouterProvider = LoyaltyRouterModule_ProvideLoyaltyRouterFactory.create(routerModule, activityNavigatorProvider, deepLinkHandlerProvider, userSessionManagerProvider, deepLinkResolverProvider);
      browserLauncherProvider = new BrowserLauncherProvider(appComponentDependencies);
      // Combines the app-wide browser launcher with this screen's activity navigator.
      loyaltyNavigatorProvider = LoyaltyCurrentLevelActivityModule_ProvideLoyaltyNavigatorFactory.create(module, browserLauncherProvider, activityNavigatorProvider);
      // Placed last because it consumes the profile, user, state, levels and benefits use cases,
      // the tracker, router, navigator and analytics providers.
      viewModelProvider = LoyaltyCurrentLevelActivityModule_ProvideLoyaltyCurrentLevelViewModelFactory.create(module, getLoyaltyProfileUseCaseProvider, getLoyaltyUserUseCaseProvider, stateUseCaseProvider, getLoyaltyLevelsUseCaseProvider, getLoyaltyBenefitsUseCaseProvider, trackerProvider, loyaltyRouterProvider, loyaltyNavigatorProvider, analyticsServiceProvider);
    }

    /**
     * Sets the activity's view model factory through its members injector and returns the same
     * instance, so callers may chain or ignore the result.
     */
    @CanIgnoreReturnValue
    public final LoyaltyCurrentLevelActivity injectActivity(LoyaltyCurrentLevelActivity instance) {
      LoyaltyCurrentLevelActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(LoyaltyCurrentLevelActivity activityParam) {
      injectActivity(activityParam);
    }

    /**
     * Adapters like this one keep no cache: every get() calls the matching
     * AppComponentDependencies accessor again. checkNotNullFromComponent throws
     * NullPointerException if that accessor returns null. This one feeds the share intent builder
     * and deep-link handler.
     */
    public static final class ContextProvider implements Provider<Context> {
      public final AppComponentDependencies appComponentDependencies;

      public ContextProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.context());
      }
    }

    /**
     * Read by the five loyalty use-case factories; a null from loyaltyRepository() surfaces as a
     * NullPointerException at the first get().
     */
    public static final class LoyaltyRepositoryProvider implements Provider<LoyaltyRepository> {
      public final AppComponentDependencies appComponentDependencies;

      public LoyaltyRepositoryProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public LoyaltyRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.loyaltyRepository());
      }
    }

    /**
     * Only the deep-link handler takes this provider.
     */
    public static final class LocationServiceProvider implements Provider<LocationService> {
      public final AppComponentDependencies appComponentDependencies;

      public LocationServiceProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public LocationService get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.locationService());
      }
    }

    /**
     * Only the deep-link handler takes this provider in this component.
     */
    public static final class PermissionCheckerProvider implements Provider<PermissionChecker> {
      public final AppComponentDependencies appComponentDependencies;

      public PermissionCheckerProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public PermissionChecker get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.permissionChecker());
      }
    }

    /**
     * Feeds the memoized current-state use case, so its accessor is reached when that use case is
     * first built.
     */
    public static final class StateRepositoryProvider implements Provider<StateRepository> {
      public final AppComponentDependencies appComponentDependencies;

      public StateRepositoryProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public StateRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.stateRepository());
      }
    }

    /**
     * Used by the deep-link resolver and by the view model factory.
     */
    public static final class TrackerProvider implements Provider<Tracker> {
      public final AppComponentDependencies appComponentDependencies;

      public TrackerProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public Tracker get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.tracker());
      }
    }

    /**
     * Shared by the deep-link resolver and handler.
     */
    public static final class SessionRepositoryProvider implements Provider<SessionRepository> {
      public final AppComponentDependencies appComponentDependencies;

      public SessionRepositoryProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public SessionRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.sessionRepository());
      }
    }

    /**
     * Only the deep-link resolver takes this provider.
     */
    public static final class SettingsRepositoryProvider implements Provider<SettingsRepository> {
      public final AppComponentDependencies appComponentDependencies;

      public SettingsRepositoryProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public SettingsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.settingsRepository());
      }
    }

    /**
     * Used by both the loyalty-user use case and the memoized state store.
     */
    public static final class UserRepositoryProvider implements Provider<UserRepository> {
      public final AppComponentDependencies appComponentDependencies;

      public UserRepositoryProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.userRepository());
      }
    }

    /**
     * Passed to the deep-link resolver and to the router.
     */
    public static final class UserSessionManagerProvider implements Provider<UserSessionManager> {
      public final AppComponentDependencies appComponentDependencies;

      public UserSessionManagerProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public UserSessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.userSessionManager());
      }
    }

    /**
     * Only the deep-link handler takes this provider.
     */
    public static final class LocaleResolverProvider implements Provider<LocaleResolver> {
      public final AppComponentDependencies appComponentDependencies;

      public LocaleResolverProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public LocaleResolver get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.localeResolver());
      }
    }

    /**
     * Feeds the current-state use case and the view model.
     */
    public static final class AnalyticsServiceProvider implements Provider<AnalyticsService> {
      public final AppComponentDependencies appComponentDependencies;

      public AnalyticsServiceProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public AnalyticsService get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.analyticsService());
      }
    }

    /**
     * Used only by the loyalty navigator factory.
     */
    public static final class BrowserLauncherProvider implements Provider<BrowserLauncher> {
      public final AppComponentDependencies appComponentDependencies;

      public BrowserLauncherProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public BrowserLauncher get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.browserLauncher());
      }
    }

    /**
     * Used only by the experiment use case, which the refresh use case in turn depends on.
     */
    public static final class ExperimentRepositoryProvider implements Provider<ExperimentRepository> {
      public final AppComponentDependencies appComponentDependencies;

      public ExperimentRepositoryProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public ExperimentRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.experimentRepository());
      }
    }

    /**
     * Shared by the deep-link resolver and handler.
     */
    public static final class UrlOpenerProvider implements Provider<UrlOpener> {
      public final AppComponentDependencies appComponentDependencies;

      public UrlOpenerProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public UrlOpener get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.urlOpener());
      }
    }
  }
}

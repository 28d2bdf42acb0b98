/*
 * Wires the loyalty next-level screen: the builder takes the activity and
 * AppComponentDependencies, and the component turns them into providers that end in
 * LoyaltyNextLevelViewModel. App-wide services arrive through adapter classes that call the
 * matching accessor on each get() and throw on null. Loyalty use cases read the loyalty, level and
 * user repositories. Deep-link resolver, share builder and handler are memoized per component and
 * shared with the router. Unlike the current-level graph, there are no state modules, the activity
 * navigator also takes the permission checker, and a currency formatter reaches the view model.
 * inject sets a PrivacyViewModelFactory on the activity from a one-entry map.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import analytics.AnalyticsService;

import app.AppComponentDependencies;

import browser.BrowserLauncher;
import browser.UrlOpener;

import com.cydaza.rider.presentation.loyalty.principalscreen.nextlevel.LoyaltyNextLevelActivity;
import com.cydaza.rider.presentation.loyalty.principalscreen.nextlevel.LoyaltyNextLevelViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import currentuser.UserSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import deeplinks.DeepLinkModule;
import deeplinks.DeepLinkModule_ProvideDeepLinkHandlerFactory;
import deeplinks.DeepLinkModule_ProvideDeepLinkResolverFactory;
import deeplinks.DeepLinkModule_ProvideShareIntentBuilderFactory;

import formatting.CurrencyFormatter;

import java.util.Map;

import links.DeepLinkHandler;
import links.DeepLinkResolver;

import localization.LocaleResolver;

import location.LocationService;

import loyaltydata.LoyaltyLevelRepository;
import loyaltydata.LoyaltyRepository;

import loyaltyinjector.LoyaltyUseCaseModule;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetLoyaltyLevelDetailsUseCaseFactory;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetLoyaltyLevelsUseCaseFactory;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetLoyaltyProfileUseCaseFactory;
import loyaltyinjector.LoyaltyUseCaseModule_ProvideGetUserLoyaltyStatusUseCaseFactory;

import loyaltyrouter.LoyaltyRouter;
import loyaltyrouter.LoyaltyRouterModule;
import loyaltyrouter.LoyaltyRouterModule_ProvideLoyaltyRouterFactory;

import loyaltyusecase.GetLoyaltyLevelDetailsUseCase;
import loyaltyusecase.GetLoyaltyLevelsUseCase;
import loyaltyusecase.GetLoyaltyProfileUseCase;
import loyaltyusecase.GetUserLoyaltyStatusUseCase;

import navigation.ActivityNavigator;
import navigation.LoyaltyNavigator;

import nextlevel.LoyaltyNextLevelActivity_MembersInjector;

import permissions.PermissionChecker;

import session.SessionRepository;

import settings.SettingsRepository;

import sharing.ShareIntentBuilder;

import tracking.Tracker;

import user.UserRepository;

import viewmodel.PrivacyViewModelFactory;

/**
 * Only exposes builder(); the private constructor keeps the outer class from being instantiated.
 */
public final class DaggerLoyaltyNextLevelActivityComponent {
  private DaggerLoyaltyNextLevelActivityComponent() {
  }

  /**
   * Returns a fresh Builder each time, so activities never share builder state.
   */
  public static LoyaltyNextLevelActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements LoyaltyNextLevelActivityComponent.Builder {
    /**
     * Stays null until activity() is called; build() fails while it is null.
     */
    public LoyaltyNextLevelActivity activity;

    /**
     * Stays null until its setter runs; build() checks it first.
     */
    public AppComponentDependencies appComponentDependencies;

    @Override
    public Builder activity(LoyaltyNextLevelActivity activity) {
      // A null activity throws NullPointerException here; a repeated call replaces the stored
      // activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LoyaltyNextLevelActivityComponent build() {
      // Throws IllegalStateException naming the type when a setter was skipped; with both missing,
      // the dependencies are reported.
      Preconditions.checkBuilderRequirement(appComponentDependencies, AppComponentDependencies.class);
      Preconditions.checkBuilderRequirement(activity, LoyaltyNextLevelActivity.class);
      // Creates four new modules and a new component on every call. Repeated builds share inputs
      // but not memoized deep-link objects.
      return new LoyaltyNextLevelActivityComponentImpl(new LoyaltyNextLevelActivityModule(), new LoyaltyRouterModule(), new DeepLinkModule(), new LoyaltyUseCaseModule(), appComponentDependencies, activity);
    }

    @Override
    public Builder appComponentDependencies(AppComponentDependencies appComponentDependencies) {
      // Same rule as activity(): null is rejected at once and a later call overwrites.
      this.appComponentDependencies = Preconditions.checkNotNull(appComponentDependencies);
      return this;
    }

    /**
     * Private so builder() is the only way in.
     */
    private Builder() {
    }
  }

  /**
   * Provider fields start null and are filled during construction. Each instance keeps its own
   * DoubleCheck caches for the deep-link resolver, share builder and handler.
   */
  public static final class LoyaltyNextLevelActivityComponentImpl implements LoyaltyNextLevelActivityComponent {
    public Provider<GetLoyaltyLevelsUseCase> getLoyaltyLevelsUseCaseProvider;

    public final LoyaltyNextLevelActivityComponentImpl component = this;

    /**
     * Separate from the loyalty repository; it backs only the level-details use case.
     */
    public Provider<LoyaltyLevelRepository> loyaltyLevelRepositoryProvider;

    public Provider<UrlOpener> urlOpenerProvider;

    public Provider<LoyaltyRouter> loyaltyRouterProvider;

    public Provider<UserRepository> userRepositoryProvider;

    /**
     * Needed only by the view model factory, so its adapter is created at the end of pass one.
     */
    public Provider<CurrencyFormatter> currencyFormatterProvider;

    public Provider<Tracker> trackerProvider;

    public Provider<PermissionChecker> permissionCheckerProvider;

    public Provider<LoyaltyNavigator> loyaltyNavigatorProvider;

    public Provider<SessionRepository> sessionRepositoryProvider;

    public Provider<AnalyticsService> analyticsServiceProvider;

    public Provider<LocationService> locationServiceProvider;

    public Provider<BrowserLauncher> browserLauncherProvider;

    public Provider<ActivityNavigator> activityNavigatorProvider;

    public Provider<DeepLinkHandler> deepLinkHandlerProvider;

    public Provider<GetLoyaltyLevelDetailsUseCase> getLoyaltyLevelDetailsUseCaseProvider;

    public Provider<GetUserLoyaltyStatusUseCase> getUserLoyaltyStatusUseCaseProvider;

    public Provider<ShareIntentBuilder> shareIntentBuilderProvider;

    /**
     * Builds a new one-entry ImmutableMap per call, keyed by LoyaltyNextLevelViewModel.class. Any
     * other view model class has no entry here.
     */
    public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(LoyaltyNextLevelViewModel.class, viewModelProvider);
    }

    public PrivacyViewModelFactory viewModelFactory() {
      // Runs on each injection, passing the stored module and a freshly built map to the
      // module-backed factory method.
      return LoyaltyNextLevelActivityModule_ProvidePrivacyViewModelFactoryFactory.create(module, viewModelProviders());
    }

    /**
     * Retained for viewModelFactory, which runs after construction.
     */
    public final LoyaltyNextLevelActivityModule module;

    /**
     * Assigned in initialize2, the final step, because its factory reads nine providers set
     * earlier.
     */
    public Provider<ViewModel> viewModelProvider;

    public Provider<GetLoyaltyProfileUseCase> getLoyaltyProfileUseCaseProvider;

    public Provider<Context> contextProvider;

    public Provider<LoyaltyRepository> loyaltyRepositoryProvider;

    public Provider<LocaleResolver> localeResolverProvider;

    public Provider<SettingsRepository> settingsRepositoryProvider;

    public Provider<UserSessionManager> userSessionManagerProvider;

    public Provider<DeepLinkResolver> deepLinkResolverProvider;

    public Provider<LoyaltyNextLevelActivity> activityProvider;

    public LoyaltyNextLevelActivityComponentImpl(LoyaltyNextLevelActivityModule module, LoyaltyRouterModule routerModule, DeepLinkModule deepLinkModule, LoyaltyUseCaseModule useCaseModule, AppComponentDependencies appComponentDependencies, LoyaltyNextLevelActivity activityParam) {

      this.module = module;
      // Pass one assigns every provider the view model depends on except analytics. Pass two reads
      // them, so swapping the calls would hand the view model factory null providers.
      initialize1(module, routerModule, deepLinkModule, useCaseModule, appComponentDependencies, activityParam);
      initialize2(module, routerModule, deepLinkModule, useCaseModule, appComponentDependencies, activityParam);

    }

    public final void initialize1(final LoyaltyNextLevelActivityModule module, final LoyaltyRouterModule routerModule, final DeepLinkModule deepLinkModule, final LoyaltyUseCaseModule useCaseModule, final AppComponentDependencies appComponentDependencies, final LoyaltyNextLevelActivity activityParam) {
      loyaltyRepositoryProvider = new LoyaltyRepositoryProvider(appComponentDependencies);
      // The profile and levels use cases share this one loyalty repository adapter.
      getLoyaltyProfileUseCaseProvider = LoyaltyUseCaseModule_ProvideGetLoyaltyProfileUseCaseFactory.create(useCaseModule, loyaltyRepositoryProvider);
      getLoyaltyLevelsUseCaseProvider = LoyaltyUseCaseModule_ProvideGetLoyaltyLevelsUseCaseFactory.create(useCaseModule, loyaltyRepositoryProvider);
      loyaltyLevelRepositoryProvider = new LoyaltyLevelRepositoryProvider(appComponentDependencies);
      // Level details read the separate level repository adapter assigned just above.
      getLoyaltyLevelDetailsUseCaseProvider = LoyaltyUseCaseModule_ProvideGetLoyaltyLevelDetailsUseCaseFactory.create(useCaseModule, loyaltyLevelRepositoryProvider);
      userRepositoryProvider = new UserRepositoryProvider(appComponentDependencies);
      // User loyalty status is built from the user repository.
      getUserLoyaltyStatusUseCaseProvider = LoyaltyUseCaseModule_ProvideGetUserLoyaltyStatusUseCaseFactory.create(useCaseModule, userRepositoryProvider);
      trackerProvider = new TrackerProvider(appComponentDependencies);
      // Wraps the builder's activity; every get() returns that same instance.
      activityProvider = InstanceFactory.create(activityParam);
      permissionCheckerProvider = new PermissionCheckerProvider(appComponentDependencies);
      // This navigator needs both the builder's activity and the permission checker, so both are
      // assigned just before it.
      activityNavigatorProvider = LoyaltyNextLevelActivityModule_ProvideActivityNavigatorFactory.create(module, activityProvider, permissionCheckerProvider);
      contextProvider = new ContextProvider(appComponentDependencies);
      sessionRepositoryProvider = new SessionRepositoryProvider(appComponentDependencies);
      localeResolverProvider = new LocaleResolverProvider(appComponentDependencies);
      urlOpenerProvider = new UrlOpenerProvider(appComponentDependencies);
      locationServiceProvider = new LocationServiceProvider(appComponentDependencies);
      settingsRepositoryProvider = new SettingsRepositoryProvider(appComponentDependencies);
      userSessionManagerProvider = new UserSessionManagerProvider(appComponentDependencies);
      // Memoized; its five inputs are all assigned earlier in this pass.
      deepLinkResolverProvider = DoubleCheck.provider(DeepLinkModule_ProvideDeepLinkResolverFactory.create(deepLinkModule, trackerProvider, sessionRepositoryProvider, settingsRepositoryProvider, userSessionManagerProvider, urlOpenerProvider));
      // One share intent builder per component, built from the app context.
      shareIntentBuilderProvider = DoubleCheck.provider(DeepLinkModule_ProvideShareIntentBuilderFactory.create(deepLinkModule, contextProvider));
      // Takes the memoized resolver and share builder, which is why it follows them. The
      // permission checker provider is also passed here, beside its use in the navigator.
      deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkModule_ProvideDeepLinkHandlerFactory.create(deepLinkModule, activityNavigatorProvider, contextProvider, sessionRepositoryProvider, localeResolverProvider, urlOpenerProvider, permissionCheckerProvider, locationServiceProvider, deepLinkResolverProvider, shareIntentBuilderProvider));
      // The router itself is not memoized, but every router it yields shares the single handler
      // and resolver.
      loyaltyRouterProvider = LoyaltyRouterModule_ProvideLoyaltyRouterFactory.create(routerModule, activityNavigatorProvider, deepLinkHandlerProvider, userSessionManagerProvider, deepLinkResolverProvider);
      browserLauncherProvider = new BrowserLauncherProvider(appComponentDependencies);
      // Combines the browser launcher with the activity navigator built above.
      loyaltyNavigatorProvider = LoyaltyNextLevelActivityModule_ProvideLoyaltyNavigatorFactory.create(module, browserLauncherProvider, activityNavigatorProvider);
      currencyFormatterProvider = new CurrencyFormatterProvider(appComponentDependencies);
    }

    public final void initialize2(final LoyaltyNextLevelActivityModule module, final LoyaltyRouterModule routerModule, final DeepLinkModule deepLinkModule, final LoyaltyUseCaseModule useCaseModule, final AppComponentDependencies appComponentDependencies, final LoyaltyNextLevelActivity activityParam) {
      // The analytics adapter is used only by the view model, so it can be created in this later
      // pass.
      analyticsServiceProvider = new AnalyticsServiceProvider(appComponentDependencies);
      // Last step: the view model factory needs the profile, levels, level details and user status
      // use cases plus the tracker, router, navigator, currency formatter and analytics providers.
      viewModelProvider = LoyaltyNextLevelActivityModule_ProvideLoyaltyNextLevelViewModelFactory.create(module, getLoyaltyProfileUseCaseProvider, getLoyaltyLevelsUseCaseProvider, getLoyaltyLevelDetailsUseCaseProvider, getUserLoyaltyStatusUseCaseProvider, trackerProvider, loyaltyRouterProvider, loyaltyNavigatorProvider, currencyFormatterProvider, analyticsServiceProvider);
    }

    /**
     * Puts the view model factory on the given activity and returns it unchanged.
     */
    @CanIgnoreReturnValue
    public final LoyaltyNextLevelActivity injectActivity(LoyaltyNextLevelActivity instance) {
      LoyaltyNextLevelActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(LoyaltyNextLevelActivity activityParam) {
      injectActivity(activityParam);
    }

    /**
     * These adapters cache nothing; get() asks AppComponentDependencies each time and throws
     * NullPointerException on a null result. This one feeds the share builder and deep-link
     * handler.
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
     * Read by the profile and levels use-case factories.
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
     * Taken only by the deep-link handler.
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
     * Used by the activity navigator and the deep-link handler.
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
     * Its sole consumer is the level-details use case.
     */
    public static final class LoyaltyLevelRepositoryProvider implements Provider<LoyaltyLevelRepository> {
      public final AppComponentDependencies appComponentDependencies;

      public LoyaltyLevelRepositoryProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public LoyaltyLevelRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.loyaltyLevelRepository());
      }
    }

    /**
     * Goes to the deep-link resolver and the view model.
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
     * Only the deep-link resolver uses it.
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
     * Feeds only the user loyalty status use case in this component.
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
     * Needed by the deep-link resolver and the router.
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
     * Passed only to the deep-link handler.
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
     * Used only by the view model.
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
     * Reaches only the view model, with a fresh accessor call on each get().
     */
    public static final class CurrencyFormatterProvider implements Provider<CurrencyFormatter> {
      public final AppComponentDependencies appComponentDependencies;

      public CurrencyFormatterProvider(AppComponentDependencies appComponentDependencies) {
        this.appComponentDependencies = appComponentDependencies;
      }

      @Override
      public CurrencyFormatter get() {
        return Preconditions.checkNotNullFromComponent(appComponentDependencies.currencyFormatter());
      }
    }

    /**
     * Only the loyalty navigator factory reads it.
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

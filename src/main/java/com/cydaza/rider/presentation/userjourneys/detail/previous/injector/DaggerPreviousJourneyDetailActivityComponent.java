/*
 * Wires the previous-journey detail screen from an application component and the activity, then
 * injects presenters and a view-model factory into that activity. The builder checks that both
 * inputs are set and builds the implementation with fresh module instances. The constructor
 * assigns every dependency as a provider in two passes, where the second pass reads fields that
 * the first one set. Objects owned by the application component are reached through small nested
 * provider classes that query it on each get(). At injection the activity receives a map from
 * presenter view class to presenter provider and a factory built from a one-entry view-model map,
 * so it gets providers rather than built objects.
 */
package com.cydaza.rider.presentation.userjourneys.detail.previous.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import apikeys.ApiKeys;

import apimodules.ReportingModule;
import apimodules.ReportingProviders;

import application.ApplicationComponent;

import appsettings.Config;
import appsettings.Environment;
import appsettings.Settings;

import com.cydaza.rider.data.rating.RatingApiDefinition;
import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition;
import com.cydaza.rider.presentation.rating.RatingPresenter;
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyMapActivityModule;
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyMapPermissionsFactory;
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyDetailActivity;
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import detailmodules.FragmentNavigatorFactory;
import detailmodules.JourneyDataSourceFactory;
import detailmodules.JourneyDetailModule;
import detailmodules.ProfileModule;
import detailmodules.RatingApiFactory;
import detailmodules.RatingCalculatorFactory;
import detailmodules.RatingDataSourceFactory;
import detailmodules.RatingHandlerFactory;
import detailmodules.RatingLocalFactory;
import detailmodules.RatingRemoteFactory;
import detailmodules.RatingRepositoryFactory;
import detailmodules.RatingRouterFactory;
import detailmodules.RatingTicketActionFactory;
import detailmodules.RatingUseCaseFactory;
import detailmodules.RatingWorkflowFactory;
import detailmodules.SessionModule;
import detailmodules.SupportModule;

import devices.Device;

import journeydata.FragmentNavigator;
import journeydata.JourneyDataSource;

import journeyrating.JourneyPresenter;
import journeyrating.RatingRouter;
import journeyrating.RatingWorkflow;

import java.util.Map;

import loaders.ProfileLoader;

import metrics.Analytics;

import navigation.NavigationDelegate;
import navigation.NavigationRouter;

import permissions.PermissionsChecker;

import presenters.Presenter;

import previousjourney.ActivityMembersInjector;

import profiles.Profile;

import profilesources.ProfileSource;

import ratings.RatingHandler;
import ratings.RatingLocal;
import ratings.RatingRemote;
import ratings.RatingRepository;

import ratingtickets.RatingCalculator;
import ratingtickets.RatingDataSource;
import ratingtickets.RatingUseCase;

import reporting.RatingReport;

import rides.RideCache;
import rides.RouteTracker;

import routes.RouteConfig;

import screens.ActivityPresenter;
import screens.PresenterState;

import services.Service2;

import sessions.AuthGateway;
import sessions.JourneyStore;
import sessions.Navigator;
import sessions.SessionState;

import storage.SessionStore;

import support.SupportPresenter;
import support.SupportRepository;

import supportmodules.SupportRepositoryFactory;
import supportmodules.TicketModule;

import tickets.TicketDetails;

import tracking.AnalyticsTracker;

import viewmodels.AppViewModelFactory;

import views.PresenterView;

/**
 * Static generated code.
 */
public final class DaggerPreviousJourneyDetailActivityComponent {
    /**
     * Both setters must be called before build(); each returns the builder so calls can be
     * chained.
     */
    public static final class Builder implements PreviousJourneyDetailActivityComponent.Builder {
        public ApplicationComponent applicationComponent;
        public PreviousJourneyDetailActivity activity;

        private Builder() {
        }

        @Override
        public Builder applicationComponent(ApplicationComponent component) {
            // checkNotNull throws NullPointerException right away, so a null argument fails here
            // and not inside build().
            this.applicationComponent = checkNotNull(component);
            return this;
        }

        @Override
        public Builder activity(PreviousJourneyDetailActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public PreviousJourneyDetailActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when a setter
            // was never called, so no component is built without both inputs.
            checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            checkBuilderRequirement(activity, com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyDetailActivity.class);

            // Every build() creates new instances of all nine modules; only the application
            // component and the activity come from the caller.
            return new PreviousJourneyDetailActivityComponentImpl(
                    new JourneyDetailModule(),
                    new ProfileModule(),
                    new SessionModule(),
                    new TicketModule(),
                    new SupportModule(),
                    new PreviousJourneyModule(),
                    new ReportingModule(),
                    new JourneyMapActivityModule(),
                    new RatingProvidersModule(),
                    applicationComponent,
                    activity
            );
        }
    }

    public static final class PreviousJourneyDetailActivityComponentImpl implements PreviousJourneyDetailActivityComponent {
        /**
         * This is the only module kept as a field, because viewModelFactory() needs it at
         * injection time, after the constructor has finished; the other modules are used only
         * inside initialize1 and initialize2.
         */
        public final PreviousJourneyModule previousJourneyModule;

        /**
         * Wraps the activity passed to the builder; it feeds presenter and fragmentManager.
         */
        public Provider<PreviousJourneyDetailActivity> activityProvider;

        /**
         * One provider object shared by fragmentNavigator, ratingRouter, presenterState and
         * permissionsChecker.
         */
        public Provider<ActivityPresenter> presenter;

        public Provider<Presenter<?>> supportPresenter;

        public Provider<PermissionsChecker> permissionsChecker;

        public Provider<TicketDetails> ticketDetails;

        public final PreviousJourneyDetailActivityComponentImpl component = this;

        public Provider<Device> device;

        public Provider<AnalyticsTracker> analyticsTracker;

        public Provider<RouteConfig> routeConfig;

        public Provider<ProfileSource> profileSource;

        public Provider<RideCache> rideCache;

        /**
         * Assigned in initialize1 but read in initialize2 by ratingCalculator, one of the fields
         * that tie the two passes together.
         */
        public Provider<RatingUseCase> ratingUseCase;

        public Provider<SessionState> sessionState;

        public Provider<PresenterState> presenterState;

        public Provider<Settings> settings;

        public Provider<SessionStore> sessionStore;

        public Provider<Profile> profile;

        public Provider<Analytics> analytics;

        public Provider<Config> config;

        public Provider<Environment> environment;

        public Provider<FragmentNavigator> fragmentNavigator;

        public Provider<Service2> service2;

        public Provider<RatingApiDefinition> ratingApi;

        public Provider<RatingRemote> ratingRemote;

        public Provider<RatingLocal> ratingLocal;

        public Provider<RatingRepository> ratingRepository;

        public Provider<JourneyStore> journeyStore;

        public Provider<RatingHandler> ratingHandler;

        public Provider<JourneyDataSource> journeyDataSource;

        public Provider<Presenter<?>> ratingPresenter;

        public Provider<RatingRouter> ratingRouter;

        public Provider<RatingWorkflow> ratingWorkflow;

        public Provider<Presenter<?>> journeyPresenter;

        public Provider<RatingCalculator> ratingCalculator;

        public Provider<ApiKeys> apiKeys;

        public Provider<SupportRepository> supportRepository;

        public Provider<Navigator> navigator;

        public Provider<ProfileLoader> profileLoader;

        public Provider<AuthGateway> authGateway;

        public Provider<RouteTracker> routeTracker;

        public Provider<RatingReport> ratingReport;

        public Provider<FragmentManager> fragmentManager;

        public Provider<NavigationDelegate> navigationDelegate;

        public Provider<NavigationRouter> navigationRouter;

        public Provider<RatingTicketActionApiDefinition> ratingTicketAction;

        public Provider<RatingDataSource> ratingDataSource;

        /**
         * Assigned last, since it takes thirteen other providers; it is the only value in
         * viewModelMap().
         */
        public Provider<ViewModel> viewModel2;

        /**
         * Builds a new map on each call with three distinct keys. ImmutableMap.of rejects null
         * values, so this works only after initialize2 has assigned ratingPresenter,
         * journeyPresenter and supportPresenter. The values are providers, so each presenter is
         * produced only when the activity calls get().
         */
        private Map<Class<? extends PresenterView>, javax.inject.Provider<Presenter<?>>> presenterMap() {
            return ImmutableMap.<Class<? extends PresenterView>, javax.inject.Provider<Presenter<?>>>of(RatingPresenter.class, ratingPresenter, JourneyPresenter.class, journeyPresenter, SupportPresenter.class, supportPresenter);
        }

        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
            return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(PreviousJourneyViewModel.class, viewModel2);
        }

        /**
         * Creates a new factory on each injection from the stored module and the one-entry map.
         */
        private AppViewModelFactory viewModelFactory() {
            return ViewModelFactoryProvider.create(previousJourneyModule, viewModelMap());
        }

        public PreviousJourneyDetailActivityComponentImpl(
                JourneyDetailModule journeyDetailModuleParam,
                ProfileModule profileModuleParam,
                SessionModule sessionModuleParam,
                TicketModule ticketModuleParam,
                SupportModule supportModuleParam,
                PreviousJourneyModule previousJourneyModuleParam,
                ReportingModule reportingModuleParam,
                JourneyMapActivityModule journeyMapActivityModuleParam,
                RatingProvidersModule ratingProvidersModuleParam,
                ApplicationComponent applicationComponentParam,
                PreviousJourneyDetailActivity activityParam) {
            this.previousJourneyModule = previousJourneyModuleParam;
            // The two passes must run in this order: initialize2 reads fields set in initialize1,
            // among them ratingUseCase, rideCache, settings, fragmentNavigator, ratingRepository,
            // ratingHandler, presenter, environment, fragmentManager and device. If the order were
            // reversed, those fields would still be null when they are handed to the factories.
            initialize1(journeyDetailModuleParam, profileModuleParam, sessionModuleParam, ticketModuleParam, supportModuleParam, previousJourneyModuleParam, reportingModuleParam, journeyMapActivityModuleParam, ratingProvidersModuleParam, applicationComponentParam, activityParam);
            initialize2(journeyDetailModuleParam, profileModuleParam, sessionModuleParam, ticketModuleParam, supportModuleParam, previousJourneyModuleParam, reportingModuleParam, journeyMapActivityModuleParam, ratingProvidersModuleParam, applicationComponentParam, activityParam);

        }

        @Override
        public void inject(PreviousJourneyDetailActivity activity) {
            injectActivity(activity);
        }

        @CanIgnoreReturnValue
        public final PreviousJourneyDetailActivity injectActivity(PreviousJourneyDetailActivity instance) {
            // Each injection builds a new presenter map and a new view-model factory and hands
            // both to the activity.
            ActivityMembersInjector.injectPresenters(instance, presenterMap());
            ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        @SuppressWarnings("unchecked")
        public final void initialize1(final JourneyDetailModule journeyDetailModuleParam, final ProfileModule profileModuleParam, final SessionModule sessionModuleParam, final TicketModule ticketModuleParam, final SupportModule supportModuleParam, final PreviousJourneyModule previousJourneyModuleParam, final ReportingModule reportingModuleParam, final JourneyMapActivityModule journeyMapActivityModuleParam, final RatingProvidersModule ratingProvidersModuleParam, final ApplicationComponent applicationComponentParam, final PreviousJourneyDetailActivity activityParam) {
            // Inside this pass every field is assigned before any factory that takes it. For
            // example, analytics, config and activityProvider are set before presenter, and
            // fragmentManager before fragmentNavigator.
            this.settings = new SettingsProvider(applicationComponentParam);
            this.sessionStore = new SessionStoreProvider(applicationComponentParam);
            this.profile = new ProfileProvider(applicationComponentParam);
            this.analytics = new AnalyticsProvider(applicationComponentParam);
            this.config = new ConfigProvider(applicationComponentParam);
            // InstanceFactory returns this same activity object on every get().
            this.activityProvider = InstanceFactory.create(activityParam);
            this.presenter = PreviousPresenterFactory.create(previousJourneyModuleParam, analytics, config, activityProvider);
            this.environment = new EnvironmentProvider(applicationComponentParam);
            this.fragmentManager = FragmentManagerFactory.create(previousJourneyModuleParam, activityProvider);
            this.fragmentNavigator = FragmentNavigatorFactory.create(journeyDetailModuleParam, presenter, environment, fragmentManager);
            this.device = new DeviceProvider(applicationComponentParam);
            this.service2 = new Service2Provider(applicationComponentParam);
            this.analyticsTracker = new AnalyticsTrackerProvider(applicationComponentParam);
            // Rating chain: ratingApi, then ratingRemote, ratingLocal and ratingRepository, each
            // built from the provider before it, so these lines must keep their order.
            this.ratingApi = RatingApiFactory.create(profileModuleParam, service2, analyticsTracker);
            this.ratingRemote = RatingRemoteFactory.create(profileModuleParam, ratingApi);
            this.ratingLocal = RatingLocalFactory.create(profileModuleParam, ratingRemote);
            this.ratingRepository = RatingRepositoryFactory.create(profileModuleParam, device, ratingLocal);
            this.routeConfig = new RouteConfigProvider(applicationComponentParam);
            this.profileSource = new ProfileSourceProvider(applicationComponentParam);
            this.journeyStore = new JourneyStoreProvider(applicationComponentParam);
            // Reuses the ratingLocal provider that also feeds ratingRepository, adding the
            // application's journey store.
            this.ratingHandler = RatingHandlerFactory.create(profileModuleParam, ratingLocal, journeyStore);
            // Second chain, through the session module: ratingTicketAction, then ratingDataSource,
            // then ratingUseCase; initialize2 finishes it with ratingCalculator.
            this.ratingTicketAction = RatingTicketActionFactory.create(sessionModuleParam, service2, analyticsTracker);
            this.ratingDataSource = RatingDataSourceFactory.create(sessionModuleParam, ratingTicketAction);
            this.ratingUseCase = RatingUseCaseFactory.create(sessionModuleParam, ratingDataSource);
            this.rideCache = new RideCacheProvider(applicationComponentParam);
        }

        @SuppressWarnings("unchecked")
        public final void initialize2(final JourneyDetailModule journeyDetailModuleParam, final ProfileModule profileModuleParam, final SessionModule sessionModuleParam, final TicketModule ticketModuleParam, final SupportModule supportModuleParam, final PreviousJourneyModule previousJourneyModuleParam, final ReportingModule reportingModuleParam, final JourneyMapActivityModule journeyMapActivityModuleParam, final RatingProvidersModule ratingProvidersModuleParam, final ApplicationComponent applicationComponentParam, final PreviousJourneyDetailActivity activityParam) {
            // Combines ratingUseCase and rideCache, both assigned in initialize1.
            this.ratingCalculator = RatingCalculatorFactory.create(sessionModuleParam, ratingUseCase, rideCache);
            // Collects ten providers, including the outputs of both rating chains, so it must come
            // after ratingCalculator.
            this.journeyDataSource = JourneyDataSourceFactory.create(journeyDetailModuleParam, settings, sessionStore, profile, fragmentNavigator, ratingRepository, routeConfig, profileSource, ratingHandler, ratingCalculator, device);
            // Becomes the RatingPresenter entry of presenterMap().
            this.ratingPresenter = RatingPresenterFactory.create(ratingProvidersModuleParam, journeyDataSource);
            // presenter feeds ratingRouter, which feeds ratingWorkflow, which feeds
            // journeyPresenter, the JourneyPresenter entry of presenterMap().
            this.ratingRouter = RatingRouterFactory.create(supportModuleParam, presenter);
            this.ratingWorkflow = RatingWorkflowFactory.create(supportModuleParam, ratingRouter, profile, settings);
            this.journeyPresenter = JourneyPresenterFactory.create(ratingProvidersModuleParam, ratingWorkflow);
            this.apiKeys = new ApiKeysProvider(applicationComponentParam);
            // presenterState is built from environment and presenter and then feeds
            // supportRepository, whose result becomes the SupportPresenter entry.
            this.presenterState = PresenterStateFactory.create(previousJourneyModuleParam, environment, presenter);
            this.supportRepository = SupportRepositoryFactory.create(ticketModuleParam, profile, apiKeys, presenterState);
            this.supportPresenter = SupportPresenterFactory.create(ratingProvidersModuleParam, supportRepository);
            this.sessionState = new SessionStateProvider(applicationComponentParam);
            // authGateway and navigator are built from the same sessionState and device providers
            // and differ only in their factory.
            this.authGateway = AuthGatewayFactory.create(previousJourneyModuleParam, sessionState, device);
            this.navigator = NavigatorFactory.create(previousJourneyModuleParam, sessionState, device);
            // Uses the shared map-screen module and the same presenter, environment and
            // fragmentManager providers that fragmentNavigator uses.
            this.permissionsChecker = JourneyMapPermissionsFactory.create(journeyMapActivityModuleParam, presenter, environment, fragmentManager);
            this.ticketDetails = new TicketDetailsProvider(applicationComponentParam);
            this.routeTracker = new RouteTrackerProvider(applicationComponentParam);
            // Comes from the reporting module and combines device, routeTracker and rideCache.
            this.ratingReport = ReportingProviders.create(reportingModuleParam, device, routeTracker, rideCache);
            this.profileLoader = new ProfileLoaderProvider(applicationComponentParam);
            this.navigationDelegate = new NavigationDelegateProvider(applicationComponentParam);
            this.navigationRouter = NavigationRouterFactory.create(previousJourneyModuleParam, navigationDelegate, device);
            // Takes thirteen providers, so it comes last in the second pass.
            this.viewModel2 = ViewModelProviderFactory.create(previousJourneyModuleParam, settings, authGateway, navigator, apiKeys, presenterState, routeConfig, profileSource, permissionsChecker, profile, ticketDetails, ratingReport, profileLoader, navigationRouter);

        }

        /**
         * Every nested provider below follows this pattern: it holds the application component and
         * calls its accessor again on each get(), and checkNotNullFromComponent throws
         * NullPointerException if the accessor returns null. Settings go to journeyDataSource,
         * ratingWorkflow and viewModel2.
         */
        public static final class SettingsProvider implements Provider<Settings> {
            public final ApplicationComponent applicationComponent;

            public SettingsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Settings get() {
                return checkNotNullFromComponent(applicationComponent.settings());
            }
        }

        /**
         * Used only by journeyDataSource.
         */
        public static final class SessionStoreProvider implements Provider<SessionStore> {
            public final ApplicationComponent applicationComponent;

            public SessionStoreProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SessionStore get() {
                return checkNotNullFromComponent(applicationComponent.sessionStore());
            }
        }

        /**
         * Used by journeyDataSource, ratingWorkflow, supportRepository and viewModel2.
         */
        public static final class ProfileProvider implements Provider<Profile> {
            public final ApplicationComponent applicationComponent;

            public ProfileProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Profile get() {
                return checkNotNullFromComponent(applicationComponent.profile());
            }
        }

        /**
         * Used only by presenter, together with config.
         */
        public static final class AnalyticsProvider implements Provider<Analytics> {
            public final ApplicationComponent applicationComponent;

            public AnalyticsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Analytics get() {
                return checkNotNullFromComponent(applicationComponent.analytics());
            }
        }

        public static final class ConfigProvider implements Provider<Config> {
            public final ApplicationComponent applicationComponent;

            public ConfigProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Config get() {
                return checkNotNullFromComponent(applicationComponent.config());
            }
        }

        /**
         * Used by fragmentNavigator, presenterState and permissionsChecker.
         */
        public static final class EnvironmentProvider implements Provider<Environment> {
            public final ApplicationComponent applicationComponent;

            public EnvironmentProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Environment get() {
                return checkNotNullFromComponent(applicationComponent.environment());
            }
        }

        /**
         * The most widely shared input: ratingRepository, journeyDataSource, authGateway,
         * navigator, ratingReport and navigationRouter.
         */
        public static final class DeviceProvider implements Provider<Device> {
            public final ApplicationComponent applicationComponent;

            public DeviceProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Device get() {
                return checkNotNullFromComponent(applicationComponent.device());
            }
        }

        /**
         * Feeds both ratingApi and ratingTicketAction, paired each time with analyticsTracker.
         */
        public static final class Service2Provider implements Provider<Service2> {
            public final ApplicationComponent applicationComponent;

            public Service2Provider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Service2 get() {
                return checkNotNullFromComponent(applicationComponent.service2());
            }
        }

        public static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
            public final ApplicationComponent applicationComponent;

            public AnalyticsTrackerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return checkNotNullFromComponent(applicationComponent.analyticsTracker());
            }
        }

        /**
         * Used by journeyDataSource and viewModel2, as is profileSource.
         */
        public static final class RouteConfigProvider implements Provider<RouteConfig> {
            public final ApplicationComponent applicationComponent;

            public RouteConfigProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public RouteConfig get() {
                return checkNotNullFromComponent(applicationComponent.routeConfig());
            }
        }

        public static final class ProfileSourceProvider implements Provider<ProfileSource> {
            public final ApplicationComponent applicationComponent;

            public ProfileSourceProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ProfileSource get() {
                return checkNotNullFromComponent(applicationComponent.profileSource());
            }
        }

        /**
         * Used only by ratingHandler.
         */
        public static final class JourneyStoreProvider implements Provider<JourneyStore> {
            public final ApplicationComponent applicationComponent;

            public JourneyStoreProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public JourneyStore get() {
                return checkNotNullFromComponent(applicationComponent.journeyStore());
            }
        }

        /**
         * Used by ratingCalculator and ratingReport.
         */
        public static final class RideCacheProvider implements Provider<RideCache> {
            public final ApplicationComponent applicationComponent;

            public RideCacheProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public RideCache get() {
                return checkNotNullFromComponent(applicationComponent.rideCache());
            }
        }

        /**
         * Used by supportRepository and viewModel2.
         */
        public static final class ApiKeysProvider implements Provider<ApiKeys> {
            public final ApplicationComponent applicationComponent;

            public ApiKeysProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ApiKeys get() {
                return checkNotNullFromComponent(applicationComponent.apiKeys());
            }
        }

        /**
         * Used by authGateway and navigator.
         */
        public static final class SessionStateProvider implements Provider<SessionState> {
            public final ApplicationComponent applicationComponent;

            public SessionStateProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SessionState get() {
                return checkNotNullFromComponent(applicationComponent.sessionState());
            }
        }

        /**
         * Used only by viewModel2, as is profileLoader.
         */
        public static final class TicketDetailsProvider implements Provider<TicketDetails> {
            public final ApplicationComponent applicationComponent;

            public TicketDetailsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public TicketDetails get() {
                return checkNotNullFromComponent(applicationComponent.ticketDetails());
            }
        }

        /**
         * Used only by ratingReport.
         */
        public static final class RouteTrackerProvider implements Provider<RouteTracker> {
            public final ApplicationComponent applicationComponent;

            public RouteTrackerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public RouteTracker get() {
                return checkNotNullFromComponent(applicationComponent.routeTracker());
            }
        }

        public static final class ProfileLoaderProvider implements Provider<ProfileLoader> {
            public final ApplicationComponent applicationComponent;

            public ProfileLoaderProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ProfileLoader get() {
                return checkNotNullFromComponent(applicationComponent.profileLoader());
            }
        }

        /**
         * Used only by navigationRouter.
         */
        public static final class NavigationDelegateProvider implements Provider<NavigationDelegate> {
            public final ApplicationComponent applicationComponent;

            public NavigationDelegateProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public NavigationDelegate get() {
                return checkNotNullFromComponent(applicationComponent.navigationDelegate());
            }
        }
    }

    private DaggerPreviousJourneyDetailActivityComponent() {
    }

    /**
     * Returns a new builder on each call, so separate components never share builder state.
     */
    public static PreviousJourneyDetailActivityComponent.Builder builder() {
        return new Builder();
    }
}

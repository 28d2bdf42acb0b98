/*
 * Wires the journey-labels screen's object graph from an application-level component and the
 * activity, which a builder collects and checks before build. The component's initialize sets up
 * providers for analytics, routing, a flow and a data chain from API client down to a use case. It
 * then feeds them to factories for three presenters keyed by list, selection and edit view class.
 * Injection gives the activity that presenter map and a screen built on the spot from the flow, a
 * router and screen resources. Application-level values are fetched through small forwarding
 * provider classes.
 */
package com.cydaza.rider.presentation.journeylabels;

import com.cydaza.rider.data.journey.labels.JourneyLabelsApiDefinition;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import analytics.Analytics;

import api.ApiClient;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import device.Device;

import di.ApplicationComponent;

import edit.JourneyLabelEditView;

import events.EventsAnalyticsPresenter;

import java.util.Map;

import labels.JourneyLabelsApi;
import labels.JourneyLabelsRepository;
import labels.JourneyLabelsUseCase;

import list.JourneyLabelsListView;

import presenter.Presenter;

import profile.Profile;

import routing.RouteResolver;

import selection.JourneyLabelSelectionView;

import time.Clock;

import tracking.EventTracker;

import view.PresenterView;

public final class DaggerJourneyLabelsActivityComponent {

    private DaggerJourneyLabelsActivityComponent() {
    }

    /**
     * Returns a fresh builder on every call, so builders are never shared between activities.
     */
    public static JourneyLabelsActivityComponent.Builder builder() {
        return new JourneyLabelsActivityBuilder();
    }

    /**
     * Holds the two required inputs until build; each setter returns the builder itself for
     * chaining.
     */
    public static final class JourneyLabelsActivityBuilder implements JourneyLabelsActivityComponent.Builder {
        public ApplicationComponent component;

        public JourneyLabelsActivity activity;

        @Override
        public JourneyLabelsActivityBuilder component(ApplicationComponent component) {
            this.component = Preconditions.b(component);
            return this;
        }

        @Override
        public JourneyLabelsActivityBuilder activity(JourneyLabelsActivity activity) {
            this.activity = Preconditions.b(activity);
            return this;
        }

        @Override
        public JourneyLabelsActivityComponent build() {
            // Both inputs are checked before any wiring, so a missing setter call shows up at
            // build.
            Preconditions.checkBuilderRequirement(component, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(activity, JourneyLabelsActivity.class);
            // Three fresh module instances are created per component; the application component
            // and activity are passed through as supplied.
            return new JourneyLabelsActivityComponentImpl(new JourneyLabelsActivityModule(), new JourneyLabelsPresentersModule(), new JourneyLabelsDataModule(), component, activity);
        }

        private JourneyLabelsActivityBuilder() {
        }
    }

    /**
     * Component for one journey-labels activity; its provider fields are filled by initialize and
     * applied through inject.
     */
    public static final class JourneyLabelsActivityComponentImpl implements JourneyLabelsActivityComponent {
        /**
         * Assigned once by initialize in dependency order, since each factory receives the
         * provider objects it depends on.
         */
        public Provider<RouteResolver> routeResolverProvider;
        public Provider<Analytics> analyticsProvider;
        public Provider<EventTracker> eventTrackerProvider;
        public Provider<JourneyLabelsActivity> activityProvider;
        public Provider<EventsAnalyticsPresenter> eventsAnalyticsPresenterProvider;
        public Provider<JourneyLabelsRouter> routerProvider;
        public Provider<Profile> profileProvider;
        public Provider<JourneyLabelsFlow> flowProvider;
        /**
         * List presenter provider; it and the selection presenter provider depend only on
         * flowProvider.
         */
        public Provider<Presenter<?>> firstMapProvider;
        public Provider<Presenter<?>> secondMapProvider;
        public Provider<ApiClient> apiClientProvider;
        public Provider<Clock> clockProvider;
        public Provider<JourneyLabelsApiDefinition> apiDefinitionProvider;
        public Provider<JourneyLabelsApi> journeyLabelsApiProvider;
        public Provider<JourneyLabelsRepository> journeyLabelsRepositoryProvider;
        public Provider<Device> deviceProvider;
        public Provider<JourneyLabelsUseCase> journeyLabelsUseCaseProvider;
        /**
         * Edit presenter provider, the only presenter here that needs the labels use case and the
         * router as well as the flow.
         */
        public Provider<Presenter<?>> thirdMapProvider;

        public final JourneyLabelsActivityComponentImpl self = this;

        public final JourneyLabelsActivityModule module;
        /**
         * Kept so provideView, provideRouter and createPresenter can read screen resources, the
         * route resolver, analytics and the event tracker straight from the application component
         * at injection time.
         */
        public final ApplicationComponent appComponent;
        public final JourneyLabelsActivity activity;


        /**
         * Forwards to the application component on each get without caching; the router factory in
         * initialize is its only user.
         */
        public static final class RouteResolverProvider implements Provider<RouteResolver> {
            public final ApplicationComponent component;

            public RouteResolverProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public RouteResolver get() {
                return Preconditions.d(component.routeResolver());
            }
        }

        /**
         * Consumed together with the event tracker provider by the events analytics presenter
         * factory.
         */
        public static final class AnalyticsProvider implements Provider<Analytics> {
            public final ApplicationComponent component;

            public AnalyticsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Analytics get() {
                return Preconditions.d(component.analytics());
            }
        }

        public static final class EventTrackerProvider implements Provider<EventTracker> {
            public final ApplicationComponent component;

            public EventTrackerProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public EventTracker get() {
                return Preconditions.d(component.eventTracker());
            }
        }

        /**
         * Used only by the flow factory.
         */
        public static final class ProfileProvider implements Provider<Profile> {
            public final ApplicationComponent component;

            public ProfileProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Profile get() {
                return Preconditions.d(component.profile());
            }
        }

        /**
         * Starts the data chain together with the clock provider.
         */
        public static final class ApiClientProvider implements Provider<ApiClient> {
            public final ApplicationComponent component;

            public ApiClientProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public ApiClient get() {
                return Preconditions.d(component.apiClient());
            }
        }

        public static final class ClockProvider implements Provider<Clock> {
            public final ApplicationComponent component;

            public ClockProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Clock get() {
                return Preconditions.d(component.clock());
            }
        }

        /**
         * Reaches only the use case factory.
         */
        public static final class DeviceProvider implements Provider<Device> {
            public final ApplicationComponent component;

            public DeviceProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Device get() {
                return Preconditions.d(component.device());
            }
        }

        /**
         * Stores the application component, module and activity for the direct build methods used
         * during injection; the presenters and data modules are used only by initialize.
         */
        public JourneyLabelsActivityComponentImpl(JourneyLabelsActivityModule moduleLink, JourneyLabelsPresentersModule viewModuleLink, JourneyLabelsDataModule navigationModuleLink, ApplicationComponent componentLink, JourneyLabelsActivity activityLink) {
            appComponent = componentLink;
            module = moduleLink;
            activity = activityLink;
            initialize(moduleLink, viewModuleLink, navigationModuleLink, componentLink, activityLink);
        }

        // Presenter providers keyed by the view class they serve.
        private Map<Class<? extends PresenterView>, javax.inject.Provider<Presenter<?>>> providersMap() {
            // Rebuilt on each call; mapping each view class to a provider defers creating that
            // view's presenter until get is called.
            return ImmutableMap.of(JourneyLabelsListView.class, firstMapProvider, JourneyLabelSelectionView.class, secondMapProvider, JourneyLabelEditView.class, thirdMapProvider);
        }

        /**
         * Assignments follow dependencies: the events analytics presenter needs the analytics,
         * tracker and activity providers, the router needs that presenter and the route resolver,
         * and the flow needs the router and profile. Moving a line above its inputs would pass a
         * null field to a factory.
         */
        public final void initialize(final JourneyLabelsActivityModule moduleLink, final JourneyLabelsPresentersModule viewModuleLink, final JourneyLabelsDataModule navigationModuleLink, final ApplicationComponent componentLink, final JourneyLabelsActivity activityLink) {
            this.routeResolverProvider = new RouteResolverProvider(componentLink);
            this.analyticsProvider = new AnalyticsProvider(componentLink);
            this.eventTrackerProvider = new EventTrackerProvider(componentLink);
            this.activityProvider = InstanceFactory.a(activityLink);
            this.eventsAnalyticsPresenterProvider = JourneyLabelsActivityModule_ProvideEventsAnalyticsPresenterFactory.create(moduleLink, analyticsProvider, eventTrackerProvider, activityProvider);
            this.routerProvider = JourneyLabelsActivityModule_ProvideRouterFactory.create(moduleLink, routeResolverProvider, eventsAnalyticsPresenterProvider, activityProvider);
            this.profileProvider = new ProfileProvider(componentLink);
            // The flow factory is passed through ta0.i.a before being stored, and all three
            // presenter providers below take the stored flowProvider.
            this.flowProvider = ta0.i.a(JourneyLabelsDataModule_ProvideFlowFactory.create(navigationModuleLink, routerProvider, profileProvider));
            this.firstMapProvider = JourneyLabelsPresentersModule_ProvideListPresenterFactory.create(viewModuleLink, flowProvider);
            this.secondMapProvider = JourneyLabelsPresentersModule_ProvideSelectionPresenterFactory.create(viewModuleLink, flowProvider);
            this.apiClientProvider = new ApiClientProvider(componentLink);
            this.clockProvider = new ClockProvider(componentLink);
            // The data chain runs API client and clock into the API definition, then the API, the
            // repository and the use case, which also takes the device.
            this.apiDefinitionProvider = JourneyLabelsDataModule_ProvideApiDefinitionFactory.create(navigationModuleLink, apiClientProvider, clockProvider);
            this.journeyLabelsApiProvider = JourneyLabelsDataModule_ProvideApiFactory.create(navigationModuleLink, apiDefinitionProvider);
            this.journeyLabelsRepositoryProvider = JourneyLabelsDataModule_ProvideRepositoryFactory.create(navigationModuleLink, journeyLabelsApiProvider);
            this.deviceProvider = new DeviceProvider(componentLink);
            this.journeyLabelsUseCaseProvider = JourneyLabelsDataModule_ProvideUseCaseFactory.create(navigationModuleLink, journeyLabelsRepositoryProvider, deviceProvider);
            this.thirdMapProvider = JourneyLabelsPresentersModule_ProvideEditPresenterFactory.create(viewModuleLink, journeyLabelsUseCaseProvider, flowProvider, routerProvider);
        }

        @CanIgnoreReturnValue
        public final JourneyLabelsActivity injectJourneyLabelsActivity(JourneyLabelsActivity instance) {
            // The presenter map goes in first, then the screen, which is built right away while
            // the presenters stay behind their providers.
            JourneyLabelsActivityInjector.injectPresenterProviders(instance, providersMap());
            JourneyLabelsActivityInjector.injectScreen(instance, provideView());
            return instance;
        }

        @Override
        public void inject(JourneyLabelsActivity activity) {
            // Discards the returned activity; the return value only helps callers that chain.
            injectJourneyLabelsActivity(activity);
        }

        public final JourneyLabelsScreen provideView() {
            // Builds the screen on each call from screen resources read from the application
            // component, the current value of flowProvider, and a router made by provideRouter
            // rather than by routerProvider.
            return JourneyLabelsActivityModule_ProvideScreenFactory.provideScreen(module, Preconditions.d(appComponent.screenResources()), flowProvider.get(), provideRouter());
        }

        public final JourneyLabelsRouter provideRouter() {
            // Makes a router from the application component's route resolver and a presenter from
            // createPresenter, without using routerProvider or eventsAnalyticsPresenterProvider.
            return JourneyLabelsActivityModule_ProvideRouterFactory.provideRouter(module, Preconditions.d(appComponent.routeResolver()), createPresenter(), activity);
        }

        private EventsAnalyticsPresenter createPresenter() {
            // Same inputs as the events analytics presenter factory in initialize, but read
            // directly from the application component and the stored activity on every call.
            return JourneyLabelsActivityModule_ProvideEventsAnalyticsPresenterFactory.provideEventsAnalyticsPresenter(module, Preconditions.d(appComponent.analytics()), Preconditions.d(appComponent.eventTracker()), activity);
        }
    }
}

/*
 * Builds the dependencies of the journey map screen and injects a map presenter into the activity.
 * The builder takes the application component and the activity, and build() passes them to the
 * implementation together with new module instances. On inject, the presenter is assembled by a
 * chain of methods: routeApi() feeds setupSessionModule(), which feeds idScanModule(), which feeds
 * presenter(), whose result goes into mapPresenter(). Objects from the application component are
 * null-checked as they are read. No built object is kept in a field, so every call runs the chain
 * again.
 */
package com.cydaza.rider.presentation.userjourneys.detail.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import journeymap.MapActivityInjector;
import journeymap.MapPresenter;

import com.cydaza.rider.data.route.RouteApiDefinition;
import com.cydaza.rider.presentation.userjourneys.detail.map.JourneyMapActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import application.ApplicationComponent;

import mapview.MapViewModel;

import verification.IdScanModuleBase;
import verification.SetupSessionModuleBase;

import apimodules.IdScanApiModule;
import apimodules.NetworkModule;
import apimodules.RouteApiModule;
import apimodules.SetupSessionApiModule;

/**
 * Static generated code.
 */
public final class DaggerJourneyMapActivityComponent {
    public static final class Builder implements JourneyMapActivityComponent.Builder {
        public ApplicationComponent applicationComponent;
        public JourneyMapActivity activity;

        private Builder() {
        }

        @Override
        public Builder applicationComponent(ApplicationComponent component) {
            // checkNotNull throws NullPointerException at this point, so a null component fails in
            // the setter rather than later in build().
            this.applicationComponent = checkNotNull(component);
            return this;
        }

        @Override
        public Builder activity(JourneyMapActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public JourneyMapActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException if the matching setter was
            // never called, so build() only continues with both inputs set.
            checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            checkBuilderRequirement(activity, com.cydaza.rider.presentation.userjourneys.detail.map.JourneyMapActivity.class);

            return new JourneyMapActivityComponentImpl(
                    new JourneyMapModule(),
                    new JourneyMapActivityModule(),
                    new NetworkModule(),
                    applicationComponent,
                    activity
            );
        }
    }

    public static final class JourneyMapActivityComponentImpl implements JourneyMapActivityComponent {
        public final JourneyMapModule journeyMapModule;

        public final NetworkModule networkModule;

        public final JourneyMapActivityModule activityModule;

        public final ApplicationComponent applicationComponent;

        public final JourneyMapActivityComponentImpl component = this;

        /**
         * Each call runs routeApi() first and passes its result along with the network module;
         * nothing here caches the result, so two calls run the provider methods twice.
         */
        public final SetupSessionModuleBase setupSessionModule() {
            return SetupSessionApiModule.provideSetupSessionModule(
                    networkModule,
                    routeApi());
        }

        public final IdScanModuleBase idScanModule() {
            return IdScanApiModule.provideIdScanModule(
                    networkModule,
                    setupSessionModule());
        }

        /**
         * Bottom of the chain: reads two objects from the application component on every call, and
         * checkNotNullFromComponent throws NullPointerException if either accessor returns null.
         */
        public final RouteApiDefinition routeApi() {
            return RouteApiModule.provideRouteApi(
                    networkModule,
                    checkNotNullFromComponent(applicationComponent.service2()),
                    checkNotNullFromComponent(applicationComponent.routeApiClient()));
        }

        public JourneyMapActivityComponentImpl(
                JourneyMapModule journeyMapModuleParam,
                JourneyMapActivityModule activityModuleParam,
                NetworkModule networkModuleParam,
                ApplicationComponent applicationComponentParam,
                JourneyMapActivity activityParam) {
            this.journeyMapModule = journeyMapModuleParam;
            this.applicationComponent = applicationComponentParam;
            this.activityModule = activityModuleParam;
            this.networkModule = networkModuleParam;
        }

        @Override
        public void inject(JourneyMapActivity activity) {
            injectActivity(activity);
        }

        /**
         * Returns the instance it was given, so the result may be ignored, as inject() does.
         */
        @CanIgnoreReturnValue
        public final JourneyMapActivity injectActivity(JourneyMapActivity instance) {
            MapActivityInjector.injectMembers(instance, mapPresenter());
            return instance;
        }

        /**
         * Pulls settings and route config from the application component and the view model from
         * presenter(), which in turn runs idScanModule(), setupSessionModule() and routeApi().
         */
        public final MapPresenter mapPresenter() {
            return MapPresenterFactory.create(journeyMapModule,
                checkNotNullFromComponent(applicationComponent.settings()),
                presenter(),
                checkNotNullFromComponent(applicationComponent.routeConfig()));
        }

        public final MapViewModel presenter() {
            return PresenterFactory.create(activityModule,
                idScanModule(),
                checkNotNullFromComponent(applicationComponent.device()));
        }
    }

    private DaggerJourneyMapActivityComponent() {
    }

    public static JourneyMapActivityComponent.Builder builder() {
        return new Builder();
    }
}

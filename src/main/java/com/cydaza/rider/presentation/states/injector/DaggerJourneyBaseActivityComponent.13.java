/*
 * Exposes single dependencies of an application-level component as Dagger Provider objects, so the
 * activity component's bindings can pull them when needed. Each nested provider keeps the
 * ApplicationComponent given to its constructor. On every get() it calls one accessor on that
 * component and passes the result through Preconditions.checkNotNullFromComponent, which throws a
 * NullPointerException if the accessor returned null. The providers share nothing beyond the
 * component reference, and none of them caches, so each repeated get() goes back to the component.
 * Any scoping of the returned objects therefore depends on the component's accessors.
 */
package com.cydaza.rider.presentation.states.injector;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.user.DomainUser;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

// Nested provider classes that wrap accessors of the application component, each returning
// the accessor's value after a not-null check.
public final class DaggerJourneyBaseActivityComponent {

    /**
     * Holds the providers this activity component draws on. The nested classes are static, so each
     * one must be handed an ApplicationComponent explicitly rather than reading it from an
     * enclosing instance.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {
        /**
         * Public provider for the StateStore. Unlike the wrapper classes below, its value comes
         * from whatever Provider instance is assigned to this field.
         */
        public Provider<state.StateStore> stateStoreProvider;
        /**
         * Provider for the auth Credential, held as a public, non-final field in the same way as
         * the state store provider.
         */
        public Provider<auth.Credential> credentialProvider;

        public static final class LocationWriterProvider implements Provider<location.LocationWriter> {
            public final application.ApplicationComponent component;

            /**
             * A null component is not rejected here. It would surface as a NullPointerException on
             * the first get() call instead.
             */
            public LocationWriterProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            /**
             * Calls the accessor on each invocation and fails fast if it yields null, rather than
             * passing null into the object being built.
             */
            @Override
            public location.LocationWriter get() { return Preconditions.checkNotNullFromComponent(component.locationWriter()); }
        }

        public static final class BackgroundThreadProvider implements Provider<threads.BackgroundThread> {
            public final application.ApplicationComponent component;

            public BackgroundThreadProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public threads.BackgroundThread get() { return Preconditions.checkNotNullFromComponent(component.backgroundThread()); }
        }

        public static final class ErrorHandlerProvider implements Provider<errors.ErrorHandler> {
            public final application.ApplicationComponent component;

            public ErrorHandlerProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public errors.ErrorHandler get() { return Preconditions.checkNotNullFromComponent(component.errorHandler()); }
        }

        /**
         * The full generic type matters here: Dagger treats KeyValueStore<String,
         * DomainUserProfile> as a distinct binding key from other KeyValueStore parameterizations.
         */
        public static final class DomainUserProfileMapProvider implements Provider<store.KeyValueStore<String, DomainUserProfile>> {
            public final application.ApplicationComponent component;

            public DomainUserProfileMapProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public store.KeyValueStore<String, DomainUserProfile> get() { return Preconditions.checkNotNullFromComponent(component.userProfileStore()); }
        }

        /**
         * The main-thread handle comes from its own accessor and is provided separately from the
         * UiScheduler further down.
         */
        public static final class MainThreadProvider implements Provider<threads.MainThread> {
            public final application.ApplicationComponent component;

            public MainThreadProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public threads.MainThread get() { return Preconditions.checkNotNullFromComponent(component.mainThread()); }
        }

        public static final class BaseProvider implements Provider<base.BaseConfiguration> {
            public final application.ApplicationComponent component;

            public BaseProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public base.BaseConfiguration get() { return Preconditions.checkNotNullFromComponent(component.baseConfiguration()); }
        }

        /**
         * Despite its generic name, this provider yields the Logger returned by
         * component.logger().
         */
        public static final class ComponentBackedProvider implements Provider<logging.Logger> {
            public final application.ApplicationComponent component;

            public ComponentBackedProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public logging.Logger get() { return Preconditions.checkNotNullFromComponent(component.logger()); }
        }

        /**
         * Because get() re-invokes the accessor, a consumer that calls it again receives whatever
         * domainUser() returns at that moment.
         */
        public static final class DomainUserProvider implements Provider<DomainUser> {
            public final application.ApplicationComponent component;

            public DomainUserProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public DomainUser get() { return Preconditions.checkNotNullFromComponent(component.domainUser()); }
        }

        public static final class AnalyticsTrackerProvider implements Provider<analytics.AnalyticsTracker> {
            public final application.ApplicationComponent component;

            public AnalyticsTrackerProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public analytics.AnalyticsTracker get() { return Preconditions.checkNotNullFromComponent(component.analyticsTracker()); }
        }

        /**
         * Provided independently of MainThreadProvider, each through its own accessor on the
         * component.
         */
        public static final class UiSchedulerProvider implements Provider<ui.UiScheduler> {
            public final application.ApplicationComponent component;

            public UiSchedulerProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public ui.UiScheduler get() { return Preconditions.checkNotNullFromComponent(component.uiScheduler()); }
        }

        public static final class LocationReaderProvider implements Provider<location.LocationReader> {
            public final application.ApplicationComponent component;

            public LocationReaderProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public location.LocationReader get() { return Preconditions.checkNotNullFromComponent(component.locationReader()); }
        }

        public static final class NavigatorProvider implements Provider<navigation.Navigator> {
            public final application.ApplicationComponent component;

            public NavigatorProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public navigation.Navigator get() { return Preconditions.checkNotNullFromComponent(component.navigator()); }
        }

        /**
         * A new dependency from the application component would follow the same shape: store the
         * component, call its accessor in get(), and null-check the result.
         */
        public static final class SettingsRepositoryProvider implements Provider<settings.SettingsRepository> {
            public final application.ApplicationComponent component;

            public SettingsRepositoryProvider(application.ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public settings.SettingsRepository get() { return Preconditions.checkNotNullFromComponent(component.settingsRepository()); }
        }
    }
}

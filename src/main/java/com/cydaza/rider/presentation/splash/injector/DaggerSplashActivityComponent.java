/*
 * Builds the dependency graph for the splash screen from a SplashParentComponent and the activity,
 * with fresh SplashModule, AppStartModule, UserStateLoaderModule and UserApiModule instances per
 * build. Two wiring styles are mixed. initialize() sets up a provider chain that ends in the
 * startup jobs runner. Most other objects come from provideX() methods that call the parent
 * component and each other anew on every call. Injecting the activity builds one SplashPresenter,
 * and only its startup jobs runner comes from the provider chain.
 */
package com.cydaza.rider.presentation.splash.injector;

import android.content.Context;

import com.cydaza.rider.data.user.PublicUserRetrievalApiDefinition;
import com.cydaza.rider.permission.PermissionHandler;
import com.cydaza.rider.presentation.splash.SplashActivity;
import com.cydaza.rider.presentation.splash.SplashPresenter;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import analytics.Analytics;
import appmigration.MigrationChecker;
import appmigration.MigrationRunner;
import appstart.AppStartModule;
import appstart.ProvideDeviceInfoFactory;
import appstart.ProvideStartupJobsConfigurationFactory;
import appstart.ProvideStartupJobsRunnerFactory;
import checks.DeviceRequirementCheck;
import config.Config;
import deviceinfo.DeviceInfo;
import experiments.ExperimentsRepository;
import featureflags.FeatureFlagSource;
import injection.SplashParentComponent;
import session.SessionRepository;
import splashui.SplashActivityInjector;
import startupjobs.StartupJobsConfiguration;
import startupjobs.StartupJobsRunner;
import ui.Presenter;
import user.UserRetrievalApi;
import userstate.UserStateLoader;

import java.util.Set;

import startup.LaunchRequirement;
import startup.SplashNavigator;
import startup.StartupTracker;

import launch.DeviceCheck;
import launch.LaunchSequence;
import launch.ResumeLaunchUseCase;
import launch.SessionLaunchUseCase;
import launch.StartLaunchUseCase;
import launch.UserLoader;

/**
 * Exposes only the static builder() entry point; the private constructor prevents instances.
 */
public final class DaggerSplashActivityComponent {
    private DaggerSplashActivityComponent() {
    }

    /**
     * Returns a new Builder on each call.
     */
    public static SplashActivityComponent.SplashActivityBuilder builder() {
        return new Builder();
    }

    public static final class Builder implements SplashActivityComponent.SplashActivityBuilder {
        /**
         * Assigned only through applicationComponent(); build() passes it and activity to
         * ta0.e_2.a before constructing the component.
         */
        public SplashParentComponent applicationComponent;

        public SplashActivity activity;

        @Override
        public Builder activity(SplashActivity activity) {
            // Stores the value returned by ta0.e_2.b and returns this for chaining.
            this.activity = ta0.e_2.b(activity);
            return this;
        }

        @Override
        public SplashActivityComponent build() {
            ta0.e_2.a(applicationComponent, SplashParentComponent.class);
            ta0.e_2.a(activity, SplashActivity.class);
            // AppStartModule is used only by initialize(), while the constructor also keeps the
            // other three modules as fields for the provideX() methods.
            return new SplashActivityComponentImpl(new SplashModule(), new AppStartModule(), new UserStateLoaderModule(),
                    new UserApiModule(), applicationComponent, activity);
        }

        @Override
        public Builder applicationComponent(SplashParentComponent applicationComponent) {
            this.applicationComponent = ta0.e_2.b(applicationComponent);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Keeps the parent component, the activity and three modules as fields because the provideX()
     * methods read them directly on every call. The provider fields serve only the startup jobs
     * runner chain.
     */
    public static final class SplashActivityComponentImpl implements SplashActivityComponent {
        public ta0.f_2<Analytics> analyticsProvider;

        public ta0.f_2<Config> configProvider;

        public ta0.f_2<SplashActivity> activityProvider;

        public ta0.f_2<Presenter> presenterProvider;

        public ta0.f_2<Context> contextProvider;

        public ta0.f_2<SessionRepository> sessionRepositoryProvider;

        public ta0.f_2<StartupTracker> startupTrackerProvider;

        public ta0.f_2<ExperimentsRepository> experimentsRepositoryProvider;

        public ta0.f_2<FeatureFlagSource> featureFlagSourceProvider;

        public ta0.f_2<StartupJobsConfiguration> startupJobsConfigurationProvider;

        public ta0.f_2<DeviceInfo> deviceInfoProvider;

        public ta0.f_2<StartupJobsRunner> startupJobsRunnerProvider;

        public final SplashActivityComponentImpl component = this;

        public final SplashModule module;

        public final SplashParentComponent applicationComponent;

        /**
         * Passed directly to the presenter, permission handler and splash navigator factories.
         */
        public final SplashActivity activity;

        public final UserStateLoaderModule userStateLoaderModule;

        public final UserApiModule userApiModule;

        /**
         * Builds a new Presenter on each call from the parent's analytics and config plus the
         * activity. It is separate from presenterProvider, which only the startup jobs runner
         * consumes.
         */
        private Presenter providePresenter() {
            return ProvidePresenterFactory.providePresenter(module, ta0.e_2.d(applicationComponent.analytics()), ta0.e_2.d(applicationComponent.config()), activity);
        }

        /**
         * Takes the profile, the permission checker and the activity; provideLaunchSequence() is
         * its only caller here.
         */
        private PermissionHandler providePermission() {
            return ProvidePermissionHandlerFactory.providePermissionHandler(module, ta0.e_2.d(applicationComponent.profile()), ta0.e_2.d(applicationComponent.permissionChecker()), activity);
        }

        /**
         * Combines the parent's device and device requirements, and is called once per launch
         * sequence.
         */
        public final DeviceRequirementCheck provideDeviceRequirementCheck() {
            return ProvideDeviceRequirementCheckFactory.provideDeviceRequirementCheck(module, ta0.e_2.d(applicationComponent.device()), ta0.e_2.d(applicationComponent.deviceRequirements()));
        }

        /**
         * Each call builds a new UserLoader, and with it a new user-state loader set and a new
         * user retrieval API.
         */
        public final SessionLaunchUseCase provideSessionLaunchUseCase() {
            return ProvideSessionLaunchUseCaseFactory.provideSessionLaunchUseCase(module, ta0.e_2.d(applicationComponent.sessionRepository()), provideUserLoader(), ta0.e_2.d(applicationComponent.device()));
        }

        /**
         * Depends only on the parent's device; the splash presenter is its only consumer.
         */
        public final MigrationChecker provideMigrationChecker() {
            return ProvideMigrationCheckerFactory.provideMigrationChecker(module, ta0.e_2.d(applicationComponent.device()));
        }

        /**
         * Wires only the startup jobs runner chain, and its order is required. The presenter
         * provider needs the analytics, config and activity providers above it. The runner needs
         * every provider assigned before it, including the jobs configuration and device info
         * providers. The last three results are passed through ta0.i.a before being stored.
         */
        public final void initialize(final SplashModule splashModule, final AppStartModule appStartModule, final UserStateLoaderModule stateLoaderModule, final UserApiModule apiModule, final SplashParentComponent parentComponent, final SplashActivity splashActivity) {
            this.analyticsProvider = new AnalyticsProvider(parentComponent);
            this.configProvider = new ConfigProvider(parentComponent);
            this.activityProvider = ta0.d_2.a(splashActivity);
            this.presenterProvider = ProvidePresenterFactory.create(splashModule, analyticsProvider, configProvider, activityProvider);
            this.contextProvider = new ContextProvider(parentComponent);
            this.sessionRepositoryProvider = new SessionRepositoryProvider(parentComponent);
            this.startupTrackerProvider = new StartupTrackerProvider(parentComponent);
            this.experimentsRepositoryProvider = new ExperimentsRepositoryProvider(parentComponent);
            this.featureFlagSourceProvider = new FeatureFlagSourceProvider(parentComponent);
            // The startup jobs configuration is derived from the feature flag source alone.
            this.startupJobsConfigurationProvider = ta0.i.a(ProvideStartupJobsConfigurationFactory.create(appStartModule, featureFlagSourceProvider));
            this.deviceInfoProvider = ta0.i.a(ProvideDeviceInfoFactory.create(appStartModule, contextProvider));
            this.startupJobsRunnerProvider = ta0.i.a(ProvideStartupJobsRunnerFactory.create(appStartModule, presenterProvider, contextProvider, sessionRepositoryProvider, startupTrackerProvider, configProvider, analyticsProvider, experimentsRepositoryProvider, startupJobsConfigurationProvider, deviceInfoProvider));
        }

        /**
         * The start and resume use cases each receive a different LaunchSequence, because
         * provideLaunchSequence() builds a new one per call.
         */
        public final StartLaunchUseCase provideStartLaunchUseCase() {
            return ProvideStartLaunchUseCaseFactory.provideStartLaunchUseCase(module, provideLaunchSequence());
        }

        public final ResumeLaunchUseCase provideResumeLaunchUseCase() {
            return ProvideResumeLaunchUseCaseFactory.provideResumeLaunchUseCase(module, provideLaunchSequence());
        }

        @CanIgnoreReturnValue
        public final SplashActivity injectActivity(SplashActivity instance) {
            // Only the presenter is set on the activity, and building it runs the whole provideX()
            // graph beneath provideSplashPresenter().
            SplashActivityInjector.injectPresenter(instance, provideSplashPresenter());
            return instance;
        }

        public final SplashNavigator provideSplashNavigator() {
            // The splash navigator depends only on the activity and is built anew for every launch
            // sequence.
            return ProvideSplashNavigatorFactory.provideSplashNavigator(module, activity);
        }

        public final DeviceCheck provideDeviceCheck() {
            // The device check reads context and device from the parent, so each launch sequence
            // gets a new check instance.
            return ProvideDeviceCheckFactory.provideDeviceCheck(module, ta0.e_2.d(applicationComponent.context()), ta0.e_2.d(applicationComponent.device()));
        }

        public final UserStateLoader provideUserStateLoader() {
            // Uses userStateLoaderModule rather than module, with context, the user state store
            // and device from the parent.
            return ProvideUserStateLoaderFactory.provideUserStateLoader(userStateLoaderModule, ta0.e_2.d(applicationComponent.context()), ta0.e_2.d(applicationComponent.userStateStore()), ta0.e_2.d(applicationComponent.device()));
        }

        public final UserRetrievalApi provideUserRetrievalApi() {
            // Wraps a public user retrieval API definition that is itself built fresh from the
            // parent's service and user API settings.
            return ProvideUserRetrievalApiFactory.provideUserRetrievalApi(userApiModule, providePublicUserRetrievalApi());
        }

        public final PublicUserRetrievalApiDefinition providePublicUserRetrievalApi() {
            return ProvidePublicUserRetrievalApiDefinitionFactory.providePublicUserRetrievalApiDefinition(userApiModule, ta0.e_2.d(applicationComponent.service()), ta0.e_2.d(applicationComponent.userApiSettings()));
        }

        public final UserLoader provideUserLoader() {
            // Combines the parent's user repository with a one-element loader set and a new
            // retrieval API.
            return ProvideUserLoaderFactory.provideUserLoader(module, ta0.e_2.d(applicationComponent.userRepository()), provideUserStateLoaders(), provideUserRetrievalApi());
        }

        public final LaunchRequirement provideLaunchRequirement() {
            // Both the launch requirement and the migration runner read launchStorage from the
            // parent.
            return ProvideLaunchRequirementFactory.provideLaunchRequirement(module, ta0.e_2.d(applicationComponent.launchStorage()));
        }

        public final MigrationRunner provideMigrationRunner() {
            return ProvideMigrationRunnerFactory.provideMigrationRunner(module, ta0.e_2.d(applicationComponent.launchStorage()), ta0.e_2.d(applicationComponent.profile()));
        }

        /**
         * The ImmutableSet holds exactly one loader; a further loader would have to be added to
         * this call.
         */
        public final Set<UserStateLoader> provideUserStateLoaders() {
            return ImmutableSet.<UserStateLoader>of(provideUserStateLoader());
        }

        public final LaunchSequence provideLaunchSequence() {
            // Takes eleven inputs besides the module. Six are built here: launch requirement,
            // migration runner, splash navigator, device requirement check, permission handler and
            // device check. The other five (profile, permission checker, remote settings,
            // connectivity monitor and launch configuration) come straight from the parent.
            return ProvideLaunchSequenceFactory.provideLaunchSequence(module, provideLaunchRequirement(), provideMigrationRunner(), ta0.e_2.d(applicationComponent.profile()), provideSplashNavigator(), ta0.e_2.d(applicationComponent.permissionChecker()), provideDeviceRequirementCheck(), ta0.e_2.d(applicationComponent.remoteSettings()), providePermission(), ta0.e_2.d(applicationComponent.connectivityMonitor()), provideDeviceCheck(), ta0.e_2.d(applicationComponent.launchConfiguration()));
        }

        public final SplashPresenter provideSplashPresenter() {
            // The startup jobs runner comes from startupJobsRunnerProvider.get(), and every other
            // input is built or fetched here. The session repository and startup tracker are read
            // from the parent directly, not through the providers initialize() assigned.
            return ProvideSplashPresenterFactory.provideSplashPresenter(module, providePresenter(), startupJobsRunnerProvider.get(), ta0.e_2.d(applicationComponent.profile()), provideResumeLaunchUseCase(), provideStartLaunchUseCase(), ta0.e_2.d(applicationComponent.startupTracker()), provideMigrationChecker(), provideSessionLaunchUseCase(), ta0.e_2.d(applicationComponent.sessionRepository()), ta0.e_2.d(applicationComponent.launchRouter()), ta0.e_2.d(applicationComponent.launchErrorHandler()), ta0.e_2.d(applicationComponent.device()));
        }

        /**
         * Fields are assigned before initialize() so they are already set when any provideX()
         * method later reads them. initialize() itself works only from its parameters.
         */
        public SplashActivityComponentImpl(SplashModule splashModule, AppStartModule appStartModule, UserStateLoaderModule stateLoaderModule, UserApiModule apiModule, SplashParentComponent parentComponent, SplashActivity splashActivity) {
            this.module = splashModule;
            this.applicationComponent = parentComponent;
            this.activity = splashActivity;
            this.userStateLoaderModule = stateLoaderModule;
            this.userApiModule = apiModule;
            initialize(splashModule, appStartModule, stateLoaderModule, apiModule, parentComponent, splashActivity);
        }

        @Override
        public void inject(SplashActivity activity) {
            injectActivity(activity);
        }

        /**
         * Each nested provider keeps the parent component and asks it again on every get(),
         * passing the result through ta0.e_2.d. Every provider class below has this shape with a
         * different accessor.
         */
        public static final class AnalyticsProvider implements ta0.f_2<Analytics> {
            public final SplashParentComponent applicationComponent;

            public AnalyticsProvider(SplashParentComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Analytics get() {
                return ta0.e_2.d(applicationComponent.analytics());
            }
        }

        public static final class ConfigProvider implements ta0.f_2<Config> {
            public final SplashParentComponent applicationComponent;

            public ConfigProvider(SplashParentComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Config get() {
                // Config reaches both the presenter provider and the startup jobs runner factory.
                return ta0.e_2.d(applicationComponent.config());
            }
        }

        public static final class ContextProvider implements ta0.f_2<Context> {
            public final SplashParentComponent applicationComponent;

            public ContextProvider(SplashParentComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Context get() {
                // Context feeds both the device info factory and the startup jobs runner factory.
                return ta0.e_2.d(applicationComponent.context());
            }
        }

        public static final class SessionRepositoryProvider implements ta0.f_2<SessionRepository> {
            public final SplashParentComponent applicationComponent;

            public SessionRepositoryProvider(SplashParentComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SessionRepository get() {
                // Only the startup jobs runner consumes this provider.
                return ta0.e_2.d(applicationComponent.sessionRepository());
            }
        }

        public static final class StartupTrackerProvider implements ta0.f_2<StartupTracker> {
            public final SplashParentComponent applicationComponent;

            public StartupTrackerProvider(SplashParentComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public StartupTracker get() {
                // Feeds only the startup jobs runner; provideSplashPresenter() reads
                // startupTracker from the parent on its own.
                return ta0.e_2.d(applicationComponent.startupTracker());
            }
        }

        public static final class ExperimentsRepositoryProvider implements ta0.f_2<ExperimentsRepository> {
            public final SplashParentComponent applicationComponent;

            public ExperimentsRepositoryProvider(SplashParentComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ExperimentsRepository get() {
                // The experiments repository is consumed only by the startup jobs runner factory.
                return ta0.e_2.d(applicationComponent.experimentsRepository());
            }
        }

        public static final class FeatureFlagSourceProvider implements ta0.f_2<FeatureFlagSource> {
            public final SplashParentComponent applicationComponent;

            public FeatureFlagSourceProvider(SplashParentComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public FeatureFlagSource get() {
                // Feature flags reach only the startup jobs configuration factory, which then
                // feeds the runner.
                return ta0.e_2.d(applicationComponent.featureFlagSource());
            }
        }
    }
}

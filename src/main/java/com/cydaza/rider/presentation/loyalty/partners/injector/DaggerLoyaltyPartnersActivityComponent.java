/*
 * Wires the object graph behind LoyaltyPartnersActivity. builder() yields a ComponentBuilder that
 * needs both the application component and the activity before build() succeeds. The component's
 * constructor then links application-level accessors through module methods into presenter,
 * use-case and view-model providers. Nearly all of this happens in initialize, while
 * initializeViewModels adds only the alliance view-model provider, which relies on fields set
 * earlier. inject() gives the activity a factory built over a map of two ViewModel classes to
 * their providers.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector;

import an.Resources;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.loyalty.partners.LoyaltyPartnersActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import au.AllianceViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import eo.Presenter;

import fa.Analytics;

import iu.SafetyViewModule;
import iu.ViewModelInjector;

import j40.Config;

import java.util.Map;

import javax.inject.Provider;

import ln.ApplicationComponent;

import ll.ProfileRepository;

import ou.ViewModelFactory;

import og.Repository;

import p9.Profile;

import pj.FetchUseCase;
import pj.PartnersPresenterSource;
import pj.ViewModelCreator;
import pj.ViewModelDependencies;

import rn.SafetyDataSourceModule;
import rn.SafetyNetworkModule;
import rn.SafetyPresenterModule;
import rn.SafetyStoreModule;

import t60.Scheduler;

import tn.FetchUseCaseModule;
import tn.ViewModelCreatorModule;
import tn.ViewModelFactoryModule;
import tn.ViewModelModule;

import yt.PartnersModule;
import yt.PartnersPresenter;
import yt.PartnersPresenterFactory;

import i9.Device;

import n50.Wallet;

import nj.Session;

import ga.DataSource;

import aa.DataStore;
import aa.LoyaltyUseCases;

import di.AppConfig;

import vi.Preferences;

import vn.AppViewModelFactory;

/**
 * Outer holder whose private constructor leaves builder() as the way in.
 */
public final class DaggerLoyaltyPartnersActivityComponent {

    /**
     * Gathers the application component and the activity in any order. A repeated setter call
     * replaces the previous value, and null is refused at once by the setters.
     */
    public static final class ComponentBuilder implements LoyaltyPartnersActivityComponent.Builder {
        public ApplicationComponent appComponent;
        public LoyaltyPartnersActivity activity;

        private ComponentBuilder() {
        }

        @Override
        public ComponentBuilder activity(LoyaltyPartnersActivity loyaltyPartnersActivity) {
            // A null activity throws NullPointerException immediately, before any provider is
            // wired.
            this.activity = Preconditions.checkNotNull(loyaltyPartnersActivity);
            return this;
        }

        @Override
        public LoyaltyPartnersActivityComponent build() {
            // Throws IllegalStateException naming the missing type when a setter was skipped. Both
            // checks run before the component or any module exists.
            Preconditions.checkBuilderRequirement(this.appComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(this.activity, LoyaltyPartnersActivity.class);
            // New module instances per build(), so each component keeps its own DoubleCheck
            // caches.
            return new LoyaltyPartnersActivityComponentImpl(new LoyaltyPartnersActivityModule(), new PartnersModule(), new SafetyNetworkModule(), new ViewModelModule(), this.appComponent, this.activity);
        }

        @Override
        public ComponentBuilder appComponent(ApplicationComponent applicationComponent) {
            this.appComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Stores providers only; objects are produced on demand through get(). The fields are filled
     * during construction in dependency order.
     */
    public static final class LoyaltyPartnersActivityComponentImpl implements LoyaltyPartnersActivityComponent {

        /**
         * Retained so each injection can pass the module to AppViewModelFactoryModule again.
         */
        public final LoyaltyPartnersActivityModule loyaltyPartnersActivityModule;
        public final LoyaltyPartnersActivityComponentImpl loyaltyPartnersActivityComponentImpl;
        public dagger.internal.Provider<Session> sessionProvider;
        public dagger.internal.Provider<PartnersPresenterSource> partnersPresenterSourceProvider;
        public dagger.internal.Provider<LoyaltyPartnersActivity> loyaltyPartnersActivityProvider;
        public dagger.internal.Provider<Presenter> presenterProvider;
        public dagger.internal.Provider<Context> contextProvider;
        public dagger.internal.Provider<Resources> resourcesProvider;
        public dagger.internal.Provider<Scheduler> schedulerProvider;
        public dagger.internal.Provider<Config> configProvider;
        public dagger.internal.Provider<Analytics> analyticsProvider;
        public dagger.internal.Provider<Preferences> preferencesProvider;
        public dagger.internal.Provider<Repository> repositoryProvider;
        public dagger.internal.Provider<DataStore> dataStoreProvider;
        public dagger.internal.Provider<DataSource> dataSourceProvider;
        public dagger.internal.Provider<LoyaltyUseCases> loyaltyUseCasesProvider;
        public dagger.internal.Provider<AppConfig> appConfigProvider;
        public dagger.internal.Provider<PartnersPresenter> partnersPresenterProvider;
        public dagger.internal.Provider<Profile> profileProvider;
        public dagger.internal.Provider<ProfileRepository> profileRepositoryProvider;
        public dagger.internal.Provider<FetchUseCase> fetchUseCaseProvider;
        public dagger.internal.Provider<ViewModelCreator> viewModelCreatorProvider;
        public dagger.internal.Provider<ViewModelFactory> viewModelFactoryProvider;
        public dagger.internal.Provider<Device> deviceProvider;
        public dagger.internal.Provider<Wallet> walletProvider;
        public dagger.internal.Provider<ViewModel> safetyViewModuleProvider;
        public dagger.internal.Provider<ViewModelDependencies> viewModelDependenciesProvider;
        public dagger.internal.Provider<ViewModel> allianceViewModelProvider;

        /**
         * Every nested provider class here forwards get() to a single ApplicationComponent
         * accessor each time it is called, without caching. checkNotNullFromComponent throws
         * NullPointerException when the accessor returns null, so the failure shows at first use.
         */
        public static final class AppConfigProvider implements dagger.internal.Provider<AppConfig> {

            public final ApplicationComponent applicationComponent;

            public AppConfigProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public AppConfig get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.appConfig());
            }
        }

        public static final class ConfigProvider implements dagger.internal.Provider<Config> {

            public final ApplicationComponent applicationComponent;

            public ConfigProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Config get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.config());
            }
        }

        public static final class AnalyticsProvider implements dagger.internal.Provider<Analytics> {

            public final ApplicationComponent applicationComponent;

            public AnalyticsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Analytics get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.analytics());
            }
        }

        public static final class ContextProvider implements dagger.internal.Provider<Context> {

            public final ApplicationComponent applicationComponent;

            public ContextProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.context());
            }
        }

        public static final class DeviceProvider implements dagger.internal.Provider<Device> {

            public final ApplicationComponent applicationComponent;

            public DeviceProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Device get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.device());
            }
        }

        public static final class PreferencesProvider implements dagger.internal.Provider<Preferences> {

            public final ApplicationComponent applicationComponent;

            public PreferencesProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Preferences get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.preferences());
            }
        }

        public static final class ProfileRepositoryProvider implements dagger.internal.Provider<ProfileRepository> {

            public final ApplicationComponent applicationComponent;

            public ProfileRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ProfileRepository get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.profileRepository());
            }
        }

        public static final class RepositoryProvider implements dagger.internal.Provider<Repository> {

            public final ApplicationComponent applicationComponent;

            public RepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Repository get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.repository());
            }
        }

        public static final class ResourcesProvider implements dagger.internal.Provider<Resources> {

            public final ApplicationComponent applicationComponent;

            public ResourcesProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Resources get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.resources());
            }
        }

        public static final class SchedulerProvider implements dagger.internal.Provider<Scheduler> {

            public final ApplicationComponent applicationComponent;

            public SchedulerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Scheduler get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.scheduler());
            }
        }

        public static final class SessionProvider implements dagger.internal.Provider<Session> {

            public final ApplicationComponent applicationComponent;

            public SessionProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Session get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.session());
            }
        }

        public static final class ProfileProvider implements dagger.internal.Provider<Profile> {

            public final ApplicationComponent applicationComponent;

            public ProfileProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Profile get() {
                // The Profile binding is satisfied from the application component's tracker()
                // accessor.
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.tracker());
            }
        }

        public static final class WalletProvider implements dagger.internal.Provider<Wallet> {

            public final ApplicationComponent applicationComponent;

            public WalletProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Wallet get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.wallet());
            }
        }

        /**
         * The phases run initialize first, then initializeViewModels. The alliance view-model
         * provider reads viewModelDependenciesProvider, partnersPresenterProvider, deviceProvider
         * and profileProvider. All four are assigned in initialize, so reversing the calls would
         * hand it nulls.
         */
        public LoyaltyPartnersActivityComponentImpl(LoyaltyPartnersActivityModule loyaltyPartnersActivityModule, PartnersModule partnersModule, SafetyNetworkModule safetyNetworkModule, ViewModelModule viewModelModule, ApplicationComponent applicationComponent, LoyaltyPartnersActivity loyaltyPartnersActivity) {
            this.loyaltyPartnersActivityComponentImpl = this;
            this.loyaltyPartnersActivityModule = loyaltyPartnersActivityModule;
            initialize(loyaltyPartnersActivityModule, partnersModule, safetyNetworkModule, viewModelModule, applicationComponent, loyaltyPartnersActivity);
            initializeViewModels(loyaltyPartnersActivityModule, partnersModule, safetyNetworkModule, viewModelModule, applicationComponent, loyaltyPartnersActivity);
        }

        /**
         * Delegates to the method that performs the injection and returns the activity.
         */
        @Override
        public void inject(LoyaltyPartnersActivity loyaltyPartnersActivity) {
            injectLoyaltyPartnersActivity(loyaltyPartnersActivity);
        }

        /**
         * Builds every binding except the alliance view model, each after the providers it
         * consumes. This includes the safety view-model provider and the view-model dependencies,
         * which sit in the view-model phase in the partner-details component.
         */
        public final void initialize(LoyaltyPartnersActivityModule loyaltyPartnersActivityModule, PartnersModule partnersModule, SafetyNetworkModule safetyNetworkModule, ViewModelModule viewModelModule, ApplicationComponent applicationComponent, LoyaltyPartnersActivity loyaltyPartnersActivity) {
            SessionProvider sessionProvider = new SessionProvider(applicationComponent);
            this.sessionProvider = sessionProvider;
            this.partnersPresenterSourceProvider = PartnersPresenterSourceModule.providePartnersPresenterSource(loyaltyPartnersActivityModule, sessionProvider);
            // The activity provider returns this same activity on every get(). The presenter
            // provider below is therefore tied to it.
            dagger.internal.Provider<LoyaltyPartnersActivity> activityProvider = InstanceFactory.create(loyaltyPartnersActivity);
            this.loyaltyPartnersActivityProvider = activityProvider;
            this.presenterProvider = PresenterModule.providePresenter(loyaltyPartnersActivityModule, activityProvider);
            this.contextProvider = new ContextProvider(applicationComponent);
            this.resourcesProvider = new ResourcesProvider(applicationComponent);
            this.schedulerProvider = new SchedulerProvider(applicationComponent);
            this.configProvider = new ConfigProvider(applicationComponent);
            this.analyticsProvider = new AnalyticsProvider(applicationComponent);
            this.preferencesProvider = new PreferencesProvider(applicationComponent);
            RepositoryProvider repositoryProvider = new RepositoryProvider(applicationComponent);
            this.repositoryProvider = repositoryProvider;
            // Wrapped with DoubleCheck, which computes on the first get() and then returns the
            // stored instance for this component's lifetime, locking so concurrent first calls
            // still produce one instance. Store, source, use cases, view-model creator and
            // view-model factory are cached this way; the rest are not cached at this level.
            dagger.internal.Provider<DataStore> dataStoreProvider = DoubleCheck.provider(SafetyStoreModule.provideStore(safetyNetworkModule, repositoryProvider));
            this.dataStoreProvider = dataStoreProvider;
            dagger.internal.Provider<DataSource> dataSourceProvider = DoubleCheck.provider(SafetyDataSourceModule.provideDataSource(safetyNetworkModule, this.contextProvider));
            this.dataSourceProvider = dataSourceProvider;
            // Needs the presenter, six application-level providers and the cached store and
            // source, all assigned above. The method is named providePresenter but yields
            // LoyaltyUseCases.
            dagger.internal.Provider<LoyaltyUseCases> loyaltyUseCasesProvider = DoubleCheck.provider(SafetyPresenterModule.providePresenter(safetyNetworkModule, this.presenterProvider, this.contextProvider, this.resourcesProvider, this.schedulerProvider, this.configProvider, this.analyticsProvider, this.preferencesProvider, dataStoreProvider, dataSourceProvider));
            this.loyaltyUseCasesProvider = loyaltyUseCasesProvider;
            AppConfigProvider appConfigProvider = new AppConfigProvider(applicationComponent);
            this.appConfigProvider = appConfigProvider;
            // Gets the cached use-case and store providers, so the partners presenter always sees
            // the same LoyaltyUseCases and DataStore instance within this component.
            this.partnersPresenterProvider = PartnersPresenterFactory.providePartnersPresenter(partnersModule, this.presenterProvider, loyaltyUseCasesProvider, appConfigProvider, this.dataStoreProvider);
            this.profileProvider = new ProfileProvider(applicationComponent);
            ProfileRepositoryProvider profileRepositoryProvider = new ProfileRepositoryProvider(applicationComponent);
            this.profileRepositoryProvider = profileRepositoryProvider;
            // The fetch use case (uncached) feeds the cached view-model creator, which feeds the
            // cached ou.ViewModelFactory. That factory is consumed only by the safety view-model
            // provider, not handed to the activity.
            dagger.internal.Provider<FetchUseCase> fetchUseCaseProvider = FetchUseCaseModule.provideFetchUseCase(viewModelModule, this.sessionProvider, profileRepositoryProvider);
            this.fetchUseCaseProvider = fetchUseCaseProvider;
            dagger.internal.Provider<ViewModelCreator> viewModelCreatorProvider = DoubleCheck.provider(ViewModelCreatorModule.provideViewModelCreator(viewModelModule, fetchUseCaseProvider, this.sessionProvider));
            this.viewModelCreatorProvider = viewModelCreatorProvider;
            dagger.internal.Provider<ViewModelFactory> viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule.provideViewModelFactory(viewModelModule, viewModelCreatorProvider));
            this.viewModelFactoryProvider = viewModelFactoryProvider;
            this.deviceProvider = new DeviceProvider(applicationComponent);
            // The wallet provider is created here because the safety view-model provider on the
            // next lines needs it.
            WalletProvider walletProvider = new WalletProvider(applicationComponent);
            this.walletProvider = walletProvider;
            // Combines the partners presenter source, partners presenter, profile, view-model
            // factory, device and wallet providers. This provider becomes the map entry keyed by
            // SafetyViewModule.class.
            this.safetyViewModuleProvider = ViewModelProviderModule.provideViewModel(loyaltyPartnersActivityModule, this.partnersPresenterSourceProvider, this.partnersPresenterProvider, this.profileProvider, viewModelFactoryProvider, this.deviceProvider, walletProvider);
            // Derived from the session provider with no caching. It is consumed by the alliance
            // view model in the next phase.
            this.viewModelDependenciesProvider = ViewModelDependenciesModule.provideViewModelDependencies(loyaltyPartnersActivityModule, this.sessionProvider);
        }

        /**
         * Only the alliance view-model provider is built here. It must run after initialize, since
         * all four providers it reads are set there.
         */
        public final void initializeViewModels(LoyaltyPartnersActivityModule loyaltyPartnersActivityModule, PartnersModule partnersModule, SafetyNetworkModule safetyNetworkModule, ViewModelModule viewModelModule, ApplicationComponent applicationComponent, LoyaltyPartnersActivity loyaltyPartnersActivity) {
            this.allianceViewModelProvider = SecondViewModelModule.provideSecondViewModel(loyaltyPartnersActivityModule, this.viewModelDependenciesProvider, this.partnersPresenterProvider, this.deviceProvider, this.profileProvider);
        }

        /**
         * Creates a new AppViewModelFactory and injects it into the activity through
         * ViewModelInjector. The return value is the same activity and may be ignored.
         */
        @CanIgnoreReturnValue
        public final LoyaltyPartnersActivity injectLoyaltyPartnersActivity(LoyaltyPartnersActivity loyaltyPartnersActivity) {
            ViewModelInjector.injectMembers(loyaltyPartnersActivity, viewModelFactory());
            return loyaltyPartnersActivity;
        }

        /**
         * Built anew on each call. For example, looking up AllianceViewModel.class gives
         * allianceViewModelProvider, and SafetyViewModule.class gives safetyViewModuleProvider.
         * ImmutableMap.of rejects null values and duplicate keys, so both providers must already
         * be assigned.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            return ImmutableMap.of(SafetyViewModule.class, this.safetyViewModuleProvider, AllianceViewModel.class, this.allianceViewModelProvider);
        }

        /**
         * No caching, so each injection receives its own AppViewModelFactory over a fresh map.
         */
        private AppViewModelFactory viewModelFactory() {
            return AppViewModelFactoryModule.provideViewModelFactory(this.loyaltyPartnersActivityModule, viewModelProviders());
        }
    }

    /**
     * Every call yields a separate empty builder.
     */
    public static LoyaltyPartnersActivityComponent.Builder builder() {
        return new ComponentBuilder();
    }

    private DaggerLoyaltyPartnersActivityComponent() {
    }
}

/*
 * Wires the object graph behind LoyaltyPartnerDetailsActivity. A caller gets a ComponentBuilder
 * from builder(), supplies the application component and the activity, and calls build(). The
 * resulting component's constructor turns application-level accessors into providers and chains
 * them through module methods into presenter, use-case and view-model providers. It then ends in a
 * two-entry map from ViewModel class to provider. inject() hands the activity a view-model factory
 * built over that map, so the activity reaches its view models only through this component. The
 * application component supplies every shared service, and the activity is the only per-screen
 * input.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector;

import an.Resources;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import eo.Presenter;
import eo.PresenterFactory;

import fa.Analytics;

import fu.ClaimDiscountViewModel;
import fu.ViewModelInjector;

import j40.Config;
import j40.Navigator;

import ei.Settings;

import aa.DataStore;
import aa.LoyaltyUseCases;

import ga.DataSource;

import di.AppConfig;

import vi.Preferences;

import og.Repository;

import n50.Wallet;

import nj.Session;

import ln.ApplicationComponent;

import ll.ProfileRepository;

import ou.ViewModelFactory;

import i9.Device;

import p9.Profile;

import pj.DetailsPresenter;
import pj.FetchUseCase;
import pj.PaymentSource;
import pj.PartnerDependencies;
import pj.PresenterSource;
import pj.ViewModelCreator;

import rn.SafetyDataSourceModule;
import rn.SafetyNetworkModule;
import rn.SafetyPresenterModule;
import rn.SafetyStoreModule;

import t60.Scheduler;

import tn.FetchUseCaseModule;
import tn.PaymentModule;
import tn.PresenterSourceModule;
import tn.ViewModelCreatorModule;
import tn.ViewModelFactoryModule;
import tn.ViewModelModule;

import yt.PartnersModule;
import yt.PartnersPresenter;
import yt.PartnersPresenterFactory;

import zt.PartnerViewModel;

import java.util.Map;

import javax.inject.Provider;

import vn.AppViewModelFactory;

/**
 * Outer holder with a private constructor, so builder() is its sole entry point.
 */
public final class DaggerLoyaltyPartnerDetailsActivityComponent {

    /**
     * Collects the two required inputs. The setters may be called in either order, and a repeated
     * call overwrites the earlier value. Nulls are rejected at the setter, and missing values are
     * rejected in build().
     */
    public static final class ComponentBuilder implements LoyaltyPartnerDetailsActivityComponent.LoyaltyPartnerDetailsActivityBuilder {
        public ApplicationComponent appComponent;
        public LoyaltyPartnerDetailsActivity activity;

        private ComponentBuilder() {
        }

        @Override
        public ComponentBuilder activity(LoyaltyPartnerDetailsActivity loyaltyPartnerDetailsActivity) {
            // checkNotNull throws NullPointerException right here, so a null activity fails at the
            // call site instead of deep inside provider wiring later.
            this.activity = Preconditions.checkNotNull(loyaltyPartnerDetailsActivity);
            return this;
        }

        @Override
        public LoyaltyPartnerDetailsActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when its
            // setter was never called. Both requirements are checked before any module is created.
            Preconditions.checkBuilderRequirement(this.appComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(this.activity, LoyaltyPartnerDetailsActivity.class);
            // Every build() call creates fresh module instances and a fresh component, so values
            // cached by DoubleCheck are held per component. Two components built from the same
            // builder never share them.
            return new LoyaltyPartnerDetailsActivityComponentImpl(new LoyaltyPartnerDetailsActivityModule(), new PartnersModule(), new SafetyNetworkModule(), new ViewModelModule(), this.appComponent, this.activity);
        }

        @Override
        public ComponentBuilder appComponent(ApplicationComponent applicationComponent) {
            this.appComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Holds one provider per binding; all are assigned during construction. Consumers pull objects
     * lazily through get() and never construct anything themselves.
     */
    public static final class LoyaltyPartnerDetailsActivityComponentImpl implements LoyaltyPartnerDetailsActivityComponent {

        /**
         * Kept beyond construction because viewModelFactory() passes this module again on each
         * injection.
         */
        public final LoyaltyPartnerDetailsActivityModule loyaltyPartnerDetailsActivityModule;
        public final LoyaltyPartnerDetailsActivityComponentImpl loyaltyPartnerDetailsActivityComponentImpl;
        public dagger.internal.Provider<Session> sessionProvider;
        public dagger.internal.Provider<DetailsPresenter> detailsPresenterProvider;
        public dagger.internal.Provider<LoyaltyPartnerDetailsActivity> loyaltyPartnerDetailsActivityProvider;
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
        public dagger.internal.Provider<Navigator> navigatorProvider;
        public dagger.internal.Provider<PresenterFactory> presenterFactoryProvider;
        public dagger.internal.Provider<Profile> profileProvider;
        public dagger.internal.Provider<ProfileRepository> profileRepositoryProvider;
        public dagger.internal.Provider<FetchUseCase> fetchUseCaseProvider;
        public dagger.internal.Provider<ViewModelCreator> viewModelCreatorProvider;
        public dagger.internal.Provider<ViewModelFactory> viewModelFactoryProvider;
        public dagger.internal.Provider<Device> deviceProvider;
        public dagger.internal.Provider<Settings> settingsProvider;
        public dagger.internal.Provider<PresenterSource> presenterSourceProvider;
        public dagger.internal.Provider<PaymentSource> paymentSourceProvider;
        public dagger.internal.Provider<Wallet> walletProvider;
        public dagger.internal.Provider<ViewModel> claimDiscountViewModelProvider;
        public dagger.internal.Provider<PartnerDependencies> partnerDependenciesProvider;
        public dagger.internal.Provider<ViewModel> partnerViewModelProvider;

        /**
         * Each nested provider class in this component forwards get() to exactly one
         * ApplicationComponent accessor on every call, with no caching added here.
         * checkNotNullFromComponent throws NullPointerException if that accessor returns null, so
         * a missing application-level binding surfaces at the first get().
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

        public static final class NavigatorProvider implements dagger.internal.Provider<Navigator> {

            public final ApplicationComponent applicationComponent;

            public NavigatorProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Navigator get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.navigator());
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
                // Profile values are read through the application component's tracker() accessor,
                // so the Profile binding follows whatever that accessor returns.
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

        public static final class SettingsProvider implements dagger.internal.Provider<Settings> {

            public final ApplicationComponent applicationComponent;

            public SettingsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Settings get() {
                return Preconditions.checkNotNullFromComponent(this.applicationComponent.settings());
            }
        }

        /**
         * The two init phases run in a fixed order. initializeViewModels reads fields written by
         * initialize: session, details presenter, partners presenter, presenter factory, profile,
         * view-model factory, device and settings providers. Reversing the calls would pass null
         * providers into the view-model module methods.
         */
        public LoyaltyPartnerDetailsActivityComponentImpl(LoyaltyPartnerDetailsActivityModule loyaltyPartnerDetailsActivityModule, PartnersModule partnerDetailsModule, SafetyNetworkModule safetyNetworkModule, ViewModelModule viewModelModule, ApplicationComponent applicationComponent, LoyaltyPartnerDetailsActivity loyaltyPartnerDetailsActivity) {
            this.loyaltyPartnerDetailsActivityComponentImpl = this;
            this.loyaltyPartnerDetailsActivityModule = loyaltyPartnerDetailsActivityModule;
            initialize(loyaltyPartnerDetailsActivityModule, partnerDetailsModule, safetyNetworkModule, viewModelModule, applicationComponent, loyaltyPartnerDetailsActivity);
            initializeViewModels(loyaltyPartnerDetailsActivityModule, partnerDetailsModule, safetyNetworkModule, viewModelModule, applicationComponent, loyaltyPartnerDetailsActivity);
        }

        /**
         * Public injection entry point. It delegates so the work happens in one place that can
         * also return the activity.
         */
        @Override
        public void inject(LoyaltyPartnerDetailsActivity loyaltyPartnerDetailsActivity) {
            injectLoyaltyPartnerDetailsActivity(loyaltyPartnerDetailsActivity);
        }

        /**
         * Builds providers in dependency order. Each binding is assigned before the lines that
         * consume it. Several values are kept in locals as well as fields so the following lines
         * can reuse them directly.
         */
        public final void initialize(LoyaltyPartnerDetailsActivityModule loyaltyPartnerDetailsActivityModule, PartnersModule partnerDetailsModule, SafetyNetworkModule safetyNetworkModule, ViewModelModule viewModelModule, ApplicationComponent applicationComponent, LoyaltyPartnerDetailsActivity loyaltyPartnerDetailsActivity) {
            SessionProvider sessionProvider = new SessionProvider(applicationComponent);
            this.sessionProvider = sessionProvider;
            this.detailsPresenterProvider = DetailsPresenterModule.provideDetailsPresenter(loyaltyPartnerDetailsActivityModule, sessionProvider);
            // InstanceFactory returns the supplied activity on every get(). The presenter provider
            // built from it is therefore bound to this exact activity instance.
            dagger.internal.Provider<LoyaltyPartnerDetailsActivity> activityProvider = InstanceFactory.create(loyaltyPartnerDetailsActivity);
            this.loyaltyPartnerDetailsActivityProvider = activityProvider;
            this.presenterProvider = PresenterModule.providePresenter(loyaltyPartnerDetailsActivityModule, activityProvider);
            this.contextProvider = new ContextProvider(applicationComponent);
            this.resourcesProvider = new ResourcesProvider(applicationComponent);
            this.schedulerProvider = new SchedulerProvider(applicationComponent);
            this.configProvider = new ConfigProvider(applicationComponent);
            this.analyticsProvider = new AnalyticsProvider(applicationComponent);
            this.preferencesProvider = new PreferencesProvider(applicationComponent);
            RepositoryProvider repositoryProvider = new RepositoryProvider(applicationComponent);
            this.repositoryProvider = repositoryProvider;
            // DoubleCheck.provider computes the value on the first get() and returns that same
            // instance afterwards for the component's lifetime, locking so concurrent first calls
            // still produce one instance. Here DataStore, DataSource, LoyaltyUseCases,
            // ViewModelCreator and ViewModelFactory get this treatment; the other bindings receive
            // no caching at this level.
            dagger.internal.Provider<DataStore> dataStoreProvider = DoubleCheck.provider(SafetyStoreModule.provideStore(safetyNetworkModule, repositoryProvider));
            this.dataStoreProvider = dataStoreProvider;
            dagger.internal.Provider<DataSource> dataSourceProvider = DoubleCheck.provider(SafetyDataSourceModule.provideDataSource(safetyNetworkModule, this.contextProvider));
            this.dataSourceProvider = dataSourceProvider;
            // The use-case provider takes ten inputs: the presenter, six application-level
            // providers, and the cached store and source. All of them must already be assigned
            // above this line. The module method is named providePresenter, but its result is
            // typed LoyaltyUseCases.
            dagger.internal.Provider<LoyaltyUseCases> loyaltyUseCasesProvider = DoubleCheck.provider(SafetyPresenterModule.providePresenter(safetyNetworkModule, this.presenterProvider, this.contextProvider, this.resourcesProvider, this.schedulerProvider, this.configProvider, this.analyticsProvider, this.preferencesProvider, dataStoreProvider, dataSourceProvider));
            this.loyaltyUseCasesProvider = loyaltyUseCasesProvider;
            AppConfigProvider appConfigProvider = new AppConfigProvider(applicationComponent);
            this.appConfigProvider = appConfigProvider;
            // Receives the cached use-case and store providers. Whatever the partners presenter
            // draws from them is therefore the same LoyaltyUseCases and DataStore instance each
            // time within this component.
            this.partnersPresenterProvider = PartnersPresenterFactory.providePartnersPresenter(partnerDetailsModule, this.presenterProvider, loyaltyUseCasesProvider, appConfigProvider, this.dataStoreProvider);
            NavigatorProvider navigatorProvider = new NavigatorProvider(applicationComponent);
            this.navigatorProvider = navigatorProvider;
            this.presenterFactoryProvider = PresenterFactoryModule.providePresenterFactory(loyaltyPartnerDetailsActivityModule, navigatorProvider, this.presenterProvider);
            this.profileProvider = new ProfileProvider(applicationComponent);
            ProfileRepositoryProvider profileRepositoryProvider = new ProfileRepositoryProvider(applicationComponent);
            this.profileRepositoryProvider = profileRepositoryProvider;
            // The three steps form a chain. The fetch use case (uncached) feeds the view-model
            // creator (cached), which feeds the ou.ViewModelFactory (cached). That factory is an
            // input to the claim-discount view model and is distinct from the AppViewModelFactory
            // handed to the activity.
            dagger.internal.Provider<FetchUseCase> fetchUseCaseProvider = FetchUseCaseModule.provideFetchUseCase(viewModelModule, this.sessionProvider, profileRepositoryProvider);
            this.fetchUseCaseProvider = fetchUseCaseProvider;
            dagger.internal.Provider<ViewModelCreator> viewModelCreatorProvider = DoubleCheck.provider(ViewModelCreatorModule.provideViewModelCreator(viewModelModule, fetchUseCaseProvider, this.sessionProvider));
            this.viewModelCreatorProvider = viewModelCreatorProvider;
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule.provideViewModelFactory(viewModelModule, viewModelCreatorProvider));
            this.deviceProvider = new DeviceProvider(applicationComponent);
            this.settingsProvider = new SettingsProvider(applicationComponent);
        }

        /**
         * Second phase of construction, which builds the two view-model providers. It depends on
         * every field set by initialize being non-null.
         */
        public final void initializeViewModels(LoyaltyPartnerDetailsActivityModule loyaltyPartnerDetailsActivityModule, PartnersModule partnerDetailsModule, SafetyNetworkModule safetyNetworkModule, ViewModelModule viewModelModule, ApplicationComponent applicationComponent, LoyaltyPartnerDetailsActivity loyaltyPartnerDetailsActivity) {
            // The presenter source and payment source are both cached and both derived from the
            // session provider. Both view models below therefore share one instance of each.
            this.presenterSourceProvider = DoubleCheck.provider(PresenterSourceModule.providePresenterSource(viewModelModule, this.sessionProvider));
            this.paymentSourceProvider = DoubleCheck.provider(PaymentModule.providePaymentSource(viewModelModule, this.sessionProvider));
            WalletProvider walletProvider = new WalletProvider(applicationComponent);
            this.walletProvider = walletProvider;
            // Takes ten providers plus the module. The local walletProvider and
            // this.walletProvider refer to the same object.
            this.claimDiscountViewModelProvider = ClaimDiscountViewModelModule.provideClaimDiscountViewModel(loyaltyPartnerDetailsActivityModule, this.detailsPresenterProvider, this.partnersPresenterProvider, this.presenterFactoryProvider, this.profileProvider, this.viewModelFactoryProvider, this.deviceProvider, this.settingsProvider, this.presenterSourceProvider, this.paymentSourceProvider, walletProvider);
            // Built from the session provider without DoubleCheck, so no caching is added here.
            dagger.internal.Provider<PartnerDependencies> partnerDependenciesProvider = PartnerDependenciesModule.providePartnerDependencies(loyaltyPartnerDetailsActivityModule, this.sessionProvider);
            this.partnerDependenciesProvider = partnerDependenciesProvider;
            // Reads this.walletProvider, which is assigned at the WalletProvider creation above,
            // so it must stay below that line. Its inputs match the claim-discount ones, except
            // that partnerDependencies replaces the details presenter and the view-model factory
            // is absent.
            this.partnerViewModelProvider = PartnerViewModelModule.providePartnerViewModel(loyaltyPartnerDetailsActivityModule, partnerDependenciesProvider, this.partnersPresenterProvider, this.presenterFactoryProvider, this.profileProvider, this.deviceProvider, this.settingsProvider, this.presenterSourceProvider, this.paymentSourceProvider, this.walletProvider);
        }

        /**
         * Builds a new AppViewModelFactory and gives it to the activity through ViewModelInjector.
         * The activity is returned unchanged for chaining, so callers may ignore the result.
         */
        @CanIgnoreReturnValue
        public final LoyaltyPartnerDetailsActivity injectLoyaltyPartnerDetailsActivity(LoyaltyPartnerDetailsActivity loyaltyPartnerDetailsActivity) {
            ViewModelInjector.injectMembers(loyaltyPartnerDetailsActivity, viewModelFactory());
            return loyaltyPartnerDetailsActivity;
        }

        /**
         * Returns a new two-entry map on every call. For example, a lookup of
         * ClaimDiscountViewModel.class yields claimDiscountViewModelProvider. ImmutableMap.of
         * throws on duplicate keys or null values, so both providers must be set, which
         * construction guarantees.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            return ImmutableMap.of(ClaimDiscountViewModel.class, this.claimDiscountViewModelProvider, PartnerViewModel.class, this.partnerViewModelProvider);
        }

        /**
         * Not cached, so every injection creates a separate AppViewModelFactory over a freshly
         * built map.
         */
        private AppViewModelFactory viewModelFactory() {
            return AppViewModelFactoryModule.provideViewModelFactory(this.loyaltyPartnerDetailsActivityModule, viewModelProviders());
        }
    }

    /**
     * Returns a new, empty builder on each call, so builders are never shared between callers.
     */
    public static LoyaltyPartnerDetailsActivityComponent.LoyaltyPartnerDetailsActivityBuilder builder() {
        return new ComponentBuilder();
    }

    private DaggerLoyaltyPartnerDetailsActivityComponent() {
    }
}

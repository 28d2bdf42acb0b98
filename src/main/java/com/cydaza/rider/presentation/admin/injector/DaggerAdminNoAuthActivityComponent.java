/*
 * Builds the object graph for AdminNoAuthActivity from a DevPreviewDependencies parent and the
 * activity itself. It then injects three things into that activity: a view model factory, a map of
 * eight presenter providers keyed by class, and an AdminRouter. The Builder collects both inputs
 * and creates the five modules, and the component constructor wires one Provider per binding in
 * two passes, initialize then initializeExtra, handing each factory the providers it depends on.
 * Providers backed by the parent fetch their object from DevPreviewDependencies on every get().
 * inject must run only on a fully constructed component, because the maps it builds read every
 * presenter and view model provider field.
 */
package com.cydaza.rider.presentation.admin.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.admin.AdminNoAuthActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import eo.Presenter;

import java.util.Map;

import ln.DevPreviewDependencies;

import ll.PaymentService;
import ll.RideService;
import ll.TokenStore;

import i9.Device;

import j40.Config;

import ro.AdminInjector;
import ro.AdminNavigator;
import ro.AdminRouter;
import ro.ViewModelInjector;

import gg.CardService;
import gg.ZoneService;

import og.FareService;

import hg.CardHelper;
import hg.CardRepository;
import hg.ProfileService;
import hg.ReceiptService;

import li.PaymentRepository;
import li.RideRepository;
import li.RouteRepository;
import li.ZoneRepository;

import bp.BasePresenter;
import bp.CardRepositoryModule;
import bp.PresenterFactory;
import bp.PresenterModule;

import so.ServiceModule;
import so.SuggestionModule;
import so.SuggestionPresenter;

import cp.CardModule;
import cp.CardPresenter;
import cp.CardHelperModule;

import uo.SettingsPresenter;

import wo.DetailPresenter;

import fp.TicketPresenter;

import fq.PresenterView;

import hq.ViewPresenter;

import to.RoutePresenter;

import dp.ZonePresenter;

import ep.AdminViewModel;

import vn.AppViewModelFactory;

/**
 * Holds no state; the private constructor leaves builder() as the only way in.
 */
public final class DaggerAdminNoAuthActivityComponent {
    private DaggerAdminNoAuthActivityComponent() {
    }

    /**
     * Each call returns a new Builder, so separately built components never share builder state.
     */
    public static AdminNoAuthActivityComponent.AdminNoAuthActivityBuilder builder() {
        return new Builder();
    }

    /**
     * The fields are not cleared by build(), so one Builder can build a second component over the
     * same parent and activity, with fresh modules.
     */
    public static final class Builder implements AdminNoAuthActivityComponent.AdminNoAuthActivityBuilder {
        public DevPreviewDependencies appComponent;

        public AdminNoAuthActivity activity;

        @Override
        public AdminNoAuthActivityComponent build() {
            // Both inputs are checked here rather than in the setters, so a setter that was never
            // called fails with IllegalStateException naming the missing type before any module is
            // made.
            Preconditions.checkBuilderRequirement(appComponent, DevPreviewDependencies.class);
            Preconditions.checkBuilderRequirement(activity, AdminNoAuthActivity.class);
            // All five modules are created anew on each build; the argument order must match the
            // component constructor's parameter list.
            return new AdminNoAuthActivityComponentImpl(new AdminModule(), new SafetyNavigationModule(), new PresenterModule(), new ServiceModule(), new CardModule(), appComponent, activity);
        }

        @Override
        public Builder setAppComponent(DevPreviewDependencies app) {
            // Null is rejected at once with NullPointerException, so build() can fail only for a
            // setter that was never called.
            this.appComponent = Preconditions.checkNotNull(app);
            return this;
        }

        @Override
        public Builder setActivity(AdminNoAuthActivity activity) {
            // Same immediate null check as setAppComponent, so a null activity never reaches
            // InstanceFactory.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Keeps the two modules, the parent and the activity that the injection-time helpers still
     * need, plus one Provider field per binding; no provider here is wrapped in DoubleCheck, so
     * this class adds no caching of built objects across get() calls.
     */
    public static final class AdminNoAuthActivityComponentImpl implements AdminNoAuthActivityComponent {
        /**
         * Kept past construction because createViewModelFactory uses it each time the activity is
         * injected.
         */
        public final SafetyNavigationModule navigationModule;

        /**
         * Used at injection time by createPresenterModule, createPresenterHelper and
         * createNavigator.
         */
        public final AdminModule adminModule;

        /**
         * Kept because createPresenterModule reads config() from the parent directly, outside the
         * provider graph.
         */
        public final DevPreviewDependencies appComponent;

        /**
         * Passed straight to the presenter and navigator helper modules at injection time,
         * alongside the wrapped activityProvider used by the provider graph.
         */
        public final AdminNoAuthActivity activity;

        public final AdminNoAuthActivityComponentImpl componentImpl = this;

        /**
         * Wraps the activity instance; it must be assigned before presenterProvider and
         * navigatorProvider, which receive it.
         */
        public Provider<AdminNoAuthActivity> activityProvider;

        public Provider<TokenStore> accountProvider;

        public Provider<RideService> sessionProvider;

        public Provider<PaymentService> paymentProvider;

        public Provider<Device> deviceProvider;

        public Provider<ViewModel> viewModelProvider;

        public Provider<Config> configProvider;

        public Provider<Presenter> presenterProvider;

        public Provider<AdminNavigator> navigatorProvider;

        public Provider<ZoneService> zoneServiceProvider;

        public Provider<FareService> fareServiceProvider;

        public Provider<CardRepository> cardRepositoryProvider;

        public Provider<CardService> cardServiceProvider;

        public Provider<ProfileService> profileServiceProvider;

        public Provider<PaymentRepository> paymentRepositoryProvider;

        public Provider<RouteRepository> routeRepositoryProvider;

        public Provider<RideRepository> rideRepositoryProvider;

        public Provider<ZoneRepository> zoneRepositoryProvider;

        public Provider<ViewPresenter<?>> settingsPresenterProvider;

        public Provider<ReceiptService> receiptServiceProvider;

        /**
         * Supplies CardHelper objects and is handed to the card presenter binding.
         */
        public Provider<CardHelper> cardProviderB;

        public Provider<ViewPresenter<?>> basePresenterProvider;

        public Provider<ViewPresenter<?>> suggestionProvider;

        public Provider<ViewPresenter<?>> cardPresenterProvider;

        public Provider<ViewPresenter<?>> detailPresenterProvider;

        public Provider<ViewPresenter<?>> ticketPresenterProvider;

        public Provider<ViewPresenter<?>> routePresenterProvider;

        public Provider<ViewPresenter<?>> zonePresenterProvider;

        /**
         * The module, parent and activity fields are stored before either initialize pass runs;
         * after both passes every Provider field is non-null.
         */
        public AdminNoAuthActivityComponentImpl(AdminModule adminModuleParam,
                                                SafetyNavigationModule safetyNavigationModuleParam,
                                                PresenterModule presenterModuleParam,
                                                ServiceModule serviceModuleParam,
                                                CardModule cardModuleParam,
                                                DevPreviewDependencies appComponentParam,
                                                AdminNoAuthActivity activityParam) {
            this.navigationModule = safetyNavigationModuleParam;
            this.adminModule = adminModuleParam;
            this.appComponent = appComponentParam;
            this.activity = activityParam;
            // Sets every provider except the ticket, route and zone presenter providers, which
            // initializeExtra sets next; buildInjectorMap needs all eight presenter providers.
            initialize(adminModuleParam, safetyNavigationModuleParam, presenterModuleParam, serviceModuleParam, cardModuleParam, appComponentParam, activityParam);
            initializeExtra(adminModuleParam, safetyNavigationModuleParam, presenterModuleParam, serviceModuleParam, cardModuleParam, appComponentParam, activityParam);
        }

        /**
         * Builds a new Presenter on each call, straight from the admin module, the parent's
         * config() and the activity, not through presenterProvider; a null config() throws
         * NullPointerException from checkNotNullFromComponent.
         */
        private Presenter createPresenterModule() {
            return AdminPresenterModule.providePresenter(this.adminModule, Preconditions.checkNotNullFromComponent(appComponent.config()), this.activity);
        }

        /**
         * Each call wraps a freshly built Presenter in a new AdminNavigator, again bypassing
         * navigatorProvider.
         */
        private AdminNavigator createPresenterHelper() {
            return AdminPresenterHelperModule.provideNavigator(this.adminModule, createPresenterModule(), this.activity);
        }

        /**
         * Lets the activity look up a presenter provider by its view class. The expected size 8
         * matches the eight puts; ImmutableMap rejects a null provider with NullPointerException
         * and a repeated key with IllegalArgumentException at build(), so this must only run after
         * both initialize passes.
         */
        private Map<Class<? extends PresenterView>, javax.inject.Provider<ViewPresenter<?>>> buildInjectorMap() {
            return ImmutableMap.<Class<? extends PresenterView>, javax.inject.Provider<ViewPresenter<?>>>builderWithExpectedSize(8)
                    .put(BasePresenter.class, basePresenterProvider)
                    .put(SettingsPresenter.class, settingsPresenterProvider)
                    .put(SuggestionPresenter.class, suggestionProvider)
                    .put(CardPresenter.class, cardPresenterProvider)
                    .put(DetailPresenter.class, detailPresenterProvider)
                    .put(TicketPresenter.class, ticketPresenterProvider)
                    .put(RoutePresenter.class, routePresenterProvider)
                    .put(ZonePresenter.class, zonePresenterProvider)
                    .build();
        }

        /**
         * Only AdminViewModel is registered in this map, backed by viewModelProvider.
         */
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> buildViewModelMap() {
            return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(AdminViewModel.class, viewModelProvider);
        }

        /**
         * A new factory and a new one-entry map are created on every call.
         */
        private AppViewModelFactory createViewModelFactory() {
            return ViewModelFactoryModule.provideViewModelFactory(this.navigationModule, buildViewModelMap());
        }

        /**
         * Each call runs createPresenterModule, then createPresenterHelper, then this router
         * module, so every injection gets a new router, navigator and presenter.
         */
        public final AdminRouter createNavigator() {
            return AdminNavigatorModule.provideRouter(this.adminModule, createPresenterHelper());
        }

        /**
         * Arguments are read when each line runs, so a provider must be assigned before any line
         * that hands it on. For example, moving the viewModelProvider line above the four parent
         * providers would pass it four nulls.
         */
        public final void initialize(final AdminModule adminModuleParam, final SafetyNavigationModule safetyNavigationModuleParam,
                                     final PresenterModule presenterModuleParam, final ServiceModule serviceModuleParam,
                                     final CardModule cardModuleParam, final DevPreviewDependencies appComponentParam, final AdminNoAuthActivity activityParam) {
            this.accountProvider = new AccountProvider(appComponentParam);
            this.sessionProvider = new SessionProvider(appComponentParam);
            this.paymentProvider = new PaymentProvider(appComponentParam);
            this.deviceProvider = new TrackingProvider(appComponentParam);
            // The ViewModel binding depends on the TokenStore, RideService, PaymentService and
            // Device providers assigned just above.
            this.viewModelProvider = SafetyViewModule.create(safetyNavigationModuleParam, this.accountProvider, this.sessionProvider, this.paymentProvider, this.deviceProvider);
            this.configProvider = new ConfigProvider(appComponentParam);
            this.activityProvider = InstanceFactory.create(activityParam);
            // Takes config through configProvider, whereas createPresenterModule reads config()
            // from the parent directly.
            this.presenterProvider = AdminPresenterModule.create(adminModuleParam, this.configProvider, this.activityProvider);
            // The navigator binding needs both the presenter and activity providers, so it follows
            // them.
            this.navigatorProvider = AdminPresenterHelperModule.create(adminModuleParam, this.presenterProvider, this.activityProvider);
            this.zoneServiceProvider = new ActivityProvider(appComponentParam);
            this.fareServiceProvider = new ProfileProvider(appComponentParam);
            // The card repository draws on the ZoneService, FareService and Device providers.
            this.cardRepositoryProvider = CardRepositoryModule.create(presenterModuleParam, this.zoneServiceProvider, this.fareServiceProvider, this.deviceProvider);
            this.cardServiceProvider = new PaymentProvider_2(appComponentParam);
            // Supplies ProfileService objects built from the CardService provider; BasePresenter
            // is its only consumer here.
            this.profileServiceProvider = PresenterFactory.create(presenterModuleParam, this.cardServiceProvider);
            // The BasePresenter provider depends on the navigator, card repository and profile
            // service providers, so those three come first.
            this.basePresenterProvider = AdminRouteModule.create(safetyNavigationModuleParam, this.navigatorProvider, this.cardRepositoryProvider, this.profileServiceProvider);
            this.paymentRepositoryProvider = new CardProvider(appComponentParam);
            this.rideRepositoryProvider = new FareProvider(appComponentParam);
            this.routeRepositoryProvider = new ReceiptProvider(appComponentParam);
            this.zoneRepositoryProvider = new RouteProvider(appComponentParam);
            // The SettingsPresenter provider takes the four parent-backed repositories in the
            // order payment, ride, route, zone.
            this.settingsPresenterProvider = SafetyModule.create(safetyNavigationModuleParam, this.paymentRepositoryProvider, this.rideRepositoryProvider, this.routeRepositoryProvider, this.zoneRepositoryProvider);
            // Supplies ReceiptService objects from the ZoneService provider; they are consumed by
            // the suggestion presenter on the next line.
            this.receiptServiceProvider = SuggestionModule.create(serviceModuleParam, this.zoneServiceProvider);
            this.suggestionProvider = SuggestionPresenterModule.create(safetyNavigationModuleParam, this.receiptServiceProvider);
            // CardHelper is built from the ZoneService and Device providers and then feeds the
            // card presenter.
            this.cardProviderB = CardHelperModule.create(cardModuleParam, this.zoneServiceProvider, this.deviceProvider);
            this.cardPresenterProvider = CardPresenterModule.create(safetyNavigationModuleParam, this.navigatorProvider, this.cardProviderB);
            // The detail presenter needs only the navigator provider.
            this.detailPresenterProvider = DetailPresenterModule.create(safetyNavigationModuleParam, this.navigatorProvider);
        }

        public final void initializeExtra(final AdminModule adminModuleParam, final SafetyNavigationModule safetyNavigationModuleParam,
                                          final PresenterModule presenterModuleParam, final ServiceModule serviceModuleParam,
                                          final CardModule cardModuleParam, final DevPreviewDependencies appComponentParam, final AdminNoAuthActivity activityParam) {
            // These three presenter providers take only the navigation module, so they depend on
            // no other provider field.
            this.ticketPresenterProvider = TicketPresenterModule.create(safetyNavigationModuleParam);
            this.routePresenterProvider = RoutePresenterModule.create(safetyNavigationModuleParam);
            this.zonePresenterProvider = ZonePresenterModule.create(safetyNavigationModuleParam);
        }

        /**
         * Runs in a fixed order: view model factory, presenter map, router. Each call passes newly
         * built objects, and the same instance is returned so the result may be ignored.
         */
        @CanIgnoreReturnValue
        public final AdminNoAuthActivity injectAdminActivity(AdminNoAuthActivity instance) {
            ViewModelInjector.injectViewModelFactory(instance, createViewModelFactory());
            AdminInjector.injectPresenters(instance, buildInjectorMap());
            AdminInjector.injectRouter(instance, createNavigator());
            return instance;
        }

        @Override
        public void inject(AdminNoAuthActivity activity) {
            injectAdminActivity(activity);
        }

        /**
         * Reads tokenStore() from the parent on every get(), with no caching; a null result throws
         * NullPointerException from checkNotNullFromComponent.
         */
        public static final class AccountProvider implements Provider<TokenStore> {
            public final DevPreviewDependencies appComponent;

            public AccountProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public TokenStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.tokenStore());
            }
        }

        /**
         * Returns the parent's rideService() on each call; used only by the ViewModel binding.
         */
        public static final class SessionProvider implements Provider<RideService> {
            public final DevPreviewDependencies appComponent;

            public SessionProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public RideService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.rideService());
            }
        }

        /**
         * Returns the parent's paymentService(); used only by the ViewModel binding.
         */
        public static final class PaymentProvider implements Provider<PaymentService> {
            public final DevPreviewDependencies appComponent;

            public PaymentProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public PaymentService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.paymentService());
            }
        }

        /**
         * Supplies the parent's Device, shared by the ViewModel, card repository and CardHelper
         * bindings.
         */
        public static final class TrackingProvider implements Provider<Device> {
            public final DevPreviewDependencies appComponent;

            public TrackingProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public Device get() {
                return Preconditions.checkNotNullFromComponent(appComponent.device());
            }
        }

        /**
         * Supplies Config for presenterProvider; the same config() is read again directly by
         * createPresenterModule.
         */
        public static final class ConfigProvider implements Provider<Config> {
            public final DevPreviewDependencies appComponent;

            public ConfigProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public Config get() {
                return Preconditions.checkNotNullFromComponent(appComponent.config());
            }
        }

        /**
         * Supplies the parent's ZoneService to the card repository, ReceiptService and CardHelper
         * bindings.
         */
        public static final class ActivityProvider implements Provider<ZoneService> {
            public final DevPreviewDependencies appComponent;

            public ActivityProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public ZoneService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.zoneService());
            }
        }

        /**
         * Supplies FareService, used only by the card repository binding.
         */
        public static final class ProfileProvider implements Provider<FareService> {
            public final DevPreviewDependencies appComponent;

            public ProfileProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public FareService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.fareService());
            }
        }

        /**
         * Supplies CardService, which feeds the ProfileService binding.
         */
        public static final class PaymentProvider_2 implements Provider<CardService> {
            public final DevPreviewDependencies appComponent;

            public PaymentProvider_2(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public CardService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.cardService());
            }
        }

        /**
         * Supplies PaymentRepository, the first of the four repositories passed to the
         * SettingsPresenter binding.
         */
        public static final class CardProvider implements Provider<PaymentRepository> {
            public final DevPreviewDependencies appComponent;

            public CardProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public PaymentRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.paymentRepository());
            }
        }

        /**
         * Supplies RouteRepository, the third repository passed to the SettingsPresenter binding.
         */
        public static final class ReceiptProvider implements Provider<RouteRepository> {
            public final DevPreviewDependencies appComponent;

            public ReceiptProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public RouteRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.routeRepository());
            }
        }

        /**
         * Supplies RideRepository, the second repository passed to the SettingsPresenter binding.
         */
        public static final class FareProvider implements Provider<RideRepository> {
            public final DevPreviewDependencies appComponent;

            public FareProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public RideRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.rideRepository());
            }
        }

        /**
         * Supplies ZoneRepository, the last repository passed to the SettingsPresenter binding.
         */
        public static final class RouteProvider implements Provider<ZoneRepository> {
            public final DevPreviewDependencies appComponent;

            public RouteProvider(DevPreviewDependencies appComponentParam) {
                this.appComponent = appComponentParam;
            }

            @Override
            public ZoneRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.zoneRepository());
            }
        }
    }
}

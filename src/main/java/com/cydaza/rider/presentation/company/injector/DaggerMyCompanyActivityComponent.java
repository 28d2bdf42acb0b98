/*
 * Assembles the dependency graph for MyCompanyActivity and injects presenters, a presenter handler
 * and a view-model factory into it. The Builder takes the activity and an ApplicationComponent. In
 * build() it passes both to ta0.e_2.a, then creates the component with new instances of ten
 * modules. The constructor wires providers in two passes: first the parent-backed providers and
 * the presenters, then the repositories and view models that reuse them. inject() builds two
 * class-keyed maps from these providers, plus a handler and navigator made directly from the
 * activity and parent, and hands all three to PresenterInjector.
 */
package com.cydaza.rider.presentation.company.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.company.MyCompanyActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

import action.ActionPresenter;

import analytics.AnalyticsLogger;
import analytics.AnalyticsTracker;

import billing.Billing;
import billing.Cards;

import binding.BindingPresenter;

import companyaction.CompanyActionPresenter;

import companydata.Account;
import companydata.BookingRepository;
import companydata.Card;
import companydata.CompanyAccount;
import companydata.CompanyList;
import companydata.CompanyPresenter;
import companydata.Contact;
import companydata.ContactsRepository;
import companydata.Driver;
import companydata.Fare;
import companydata.InvoicesRepository;
import companydata.MembersRepository;
import companydata.TripsRepository;
import companydata.Vehicle;

import companyviewmodel.CompanyViewModel;

import dependencies.ApplicationComponent;

import device.Device;

import environment.Environment;

import event.EventPresenter;

import navigation.NavigationHandler;
import navigation.Navigator;
import navigation.PresenterInjector;

import notifications.Notifications;

import preferences.Preferences;

import presenter.Presenter;

import presenterhandler.PresenterHandler;

import profile.Profile;

import route.RoutePresenter;

import scheduler.NotificationsModule;
import scheduler.SchedulerModule;

import session.Config;
import session.Session;
import session.UserSession;

import settings.SettingsViewModel;

import view.PresenterView;

import viewmodel.ViewModelFactory;

import wallet.WalletViewModel;

public final class DaggerMyCompanyActivityComponent {
    /**
     * Starts an empty builder, so bindActivity and parentComponent must both be set before build()
     * is called.
     */
    public static MyCompanyActivityComponent.Builder builder() {
        return new Builder(null);
    }

    private DaggerMyCompanyActivityComponent() {
    }

    public static final class Builder implements MyCompanyActivityComponent.Builder {
        public MyCompanyActivity bindActivity;
        public ApplicationComponent parentComponent;

        private Builder() {
        }

        // Access-marker constructor used by the generated component.
        public Builder(MyCompanyComponentAccess access) {
            this();
        }

        @Override
        public Builder bindActivity(MyCompanyActivity bindActivity) {
            // Keeps the activity as returned by ta0.e_2.b and returns the builder for chaining.
            this.bindActivity = ta0.e_2.b(bindActivity);
            return this;
        }

        @Override
        public Builder parentComponent(ApplicationComponent parentComponent) {
            this.parentComponent = ta0.e_2.b(parentComponent);
            return this;
        }

        @Override
        public MyCompanyActivityComponent build() {
            // Each required input goes to ta0.e_2.a with its expected class before any module is
            // created.
            ta0.e_2.a(this.parentComponent, ApplicationComponent.class);
            ta0.e_2.a(this.bindActivity, MyCompanyActivity.class);
            // The module instances are created per build, in the order the component constructor
            // takes them. The AirlineLoyaltyEvent instance fills the slot named presenterModuleVar
            // and later backs the company account, company list and company action presenter
            // bindings. The final null fills the access-marker parameter.
            return new MyCompanyActivityComponentImpl(new CompanyModule(), new PresenterModule(), new HandlerModule(), new RouteModule(), new NavigatorModule(), new AirlineLoyaltyEvent(), new ContactsModule(), new WalletModule(), new CompanyListModule(), new SchedulerModule(), this.parentComponent, this.bindActivity, null);
        }
    }

    public static final class MyCompanyActivityComponentImpl implements MyCompanyActivityComponent {
        /**
         * These provider fields start null and are filled only by the two initialize methods the
         * constructor calls, so nothing may read them before construction finishes.
         */
        public ta0.f_2<CompanyAccount> companyAccountProvider;
        public ta0.f_2<CompanyList> companyListProvider;
        public ta0.f_2<Presenter<?>> companyActionPresenterProvider;
        public ta0.f_2<CompanyPresenter> companyPresenterProvider;
        /**
         * The three ViewModel-typed providers become the values of viewModelProviderMap, and the
         * five Presenter<?> providers become the values of presenterProviderMap.
         */
        public ta0.f_2<ViewModel> companyViewModelProvider;
        public ta0.f_2<TripsRepository> tripsRepositoryProvider;
        public ta0.f_2<BookingRepository> bookingRepositoryProvider;
        public ta0.f_2<ViewModel> walletViewModelProvider;
        public ta0.f_2<ContactsRepository> contactsRepositoryProvider;
        public ta0.f_2<MembersRepository> membersRepositoryProvider;
        public ta0.f_2<InvoicesRepository> invoicesRepositoryProvider;
        public ta0.f_2<AnalyticsTracker> analyticsTrackerProvider;
        public ta0.f_2<AnalyticsLogger> analyticsLoggerProvider;
        public ta0.f_2<Notifications> notificationsProvider;
        public ta0.f_2<ViewModel> settingsViewModelProvider;
        public ta0.f_2<Session> sessionProvider;
        public ta0.f_2<Config> configProvider;
        public ta0.f_2<PresenterHandler> presenterHandlerProvider;
        public ta0.f_2<Navigator> navigatorProvider;
        public ta0.f_2<Environment> environmentProvider;
        public ta0.f_2<Profile> profileProvider;
        public ta0.f_2<Preferences> preferencesProvider;
        public ta0.f_2<Account> accountProvider;
        public ta0.f_2<Device> deviceProvider;
        public ta0.f_2<Presenter<?>> actionPresenterProvider;
        public ta0.f_2<Presenter<?>> eventPresenterProvider;
        public ta0.f_2<Presenter<?>> routePresenterProvider;
        public ta0.f_2<Presenter<?>> bindingPresenterProvider;
        public final MyCompanyActivityComponentImpl componentImpl = this;
        /**
         * The activity, company module and parent are kept because createNavigator and
         * createCompanyPresenter build objects directly from them at injection time, outside the
         * provider fields.
         */
        public final MyCompanyActivity activity;
        public final CompanyModule companyModule;
        public final ApplicationComponent parentComponent;
        public ta0.f_2<MyCompanyActivity> activityProvider;
        public ta0.f_2<Driver> driverProvider;
        public ta0.f_2<Card> cardProvider;
        public ta0.f_2<Billing> billingProvider;
        public ta0.f_2<Fare> fareProvider;
        public ta0.f_2<Contact> contactProvider;
        public ta0.f_2<UserSession> userSessionProvider;
        public ta0.f_2<Vehicle> vehicleProvider;
        public ta0.f_2<Cards> cardsProvider;

        // Access-marker constructor used by the builder.
        public MyCompanyActivityComponentImpl(CompanyModule companyModule, PresenterModule presenterModule, HandlerModule handlerModule, RouteModule route, NavigatorModule otherNavigator, AirlineLoyaltyEvent presenterModuleVar, ContactsModule contactsModuleVar, WalletModule walletModule, CompanyListModule companyListModuleVar, SchedulerModule schedulerModuleVar, ApplicationComponent parentComponent, MyCompanyActivity activity, MyCompanyComponentAccess access) {
            this(companyModule, presenterModule, handlerModule, route, otherNavigator, presenterModuleVar, contactsModuleVar, walletModule, companyListModuleVar, schedulerModuleVar, parentComponent, activity);
        }

        private PresenterHandler createCompanyPresenter() {
            // Builds a PresenterHandler at once, reading the config from the parent now through
            // ta0.e_2.d. presenterHandlerProvider instead defers to configProvider.
            return PresenterFactory.createPresenter(this.companyModule, ta0.e_2.d(this.parentComponent.config()), this.activity);
        }

        private Map<Class<? extends PresenterView>, Provider<Presenter<?>>> presenterProviderMap() {
            // Holds five presenter entries keyed by presenter class. Each value is a provider, so
            // a presenter is created only when the injector asks for it.
            return ImmutableMap.of(ActionPresenter.class, this.actionPresenterProvider, EventPresenter.class, this.eventPresenterProvider, RoutePresenter.class, this.routePresenterProvider, BindingPresenter.class, this.bindingPresenterProvider, CompanyActionPresenter.class, this.companyActionPresenterProvider);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            // The map offers providers for only these three view-model classes: company, wallet
            // and settings.
            return ImmutableMap.of(CompanyViewModel.class, this.companyViewModelProvider, WalletViewModel.class, this.walletViewModelProvider, SettingsViewModel.class, this.settingsViewModelProvider);
        }

        private ViewModelFactory createViewModelFactory() {
            // Each call builds a new map and factory, and passes the company module in alongside
            // the map.
            return CompanyViewModelFactoryProvider.create(this.companyModule, viewModelProviderMap());
        }

        /**
         * Holds the parent component and reads the session from it on every get(), through
         * ta0.e_2.d; like the other nested providers below, it caches nothing.
         */
        public static final class SessionProvider implements ta0.f_2<Session> {
            public final ApplicationComponent applicationComponent;

            public SessionProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Session get() {
                return ta0.e_2.d(this.applicationComponent.session());
            }
        }

        /**
         * Supplies the parent's Config and is stored as configProvider, which feeds only
         * presenterHandlerProvider.
         */
        public static final class UserProvider implements ta0.f_2<Config> {
            public final ApplicationComponent applicationComponent;

            public UserProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Config get() {
                return ta0.e_2.d(this.applicationComponent.config());
            }
        }

        public static final class EnvironmentProvider implements ta0.f_2<Environment> {
            public final ApplicationComponent applicationComponent;

            public EnvironmentProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Environment get() {
                return ta0.e_2.d(this.applicationComponent.environment());
            }
        }

        /**
         * Supplies the parent's Profile and is stored as profileProvider, which is shared by every
         * presenter and view model.
         */
        public static final class TrackingProvider implements ta0.f_2<Profile> {
            public final ApplicationComponent applicationComponent;

            public TrackingProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Profile get() {
                return ta0.e_2.d(this.applicationComponent.profile());
            }
        }

        public static final class PreferencesProvider implements ta0.f_2<Preferences> {
            public final ApplicationComponent applicationComponent;

            public PreferencesProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Preferences get() {
                return ta0.e_2.d(this.applicationComponent.preferences());
            }
        }

        public static final class AccountProvider implements ta0.f_2<Account> {
            public final ApplicationComponent applicationComponent;

            public AccountProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Account get() {
                return ta0.e_2.d(this.applicationComponent.account());
            }
        }

        /**
         * Supplies the parent's Device and is stored as deviceProvider.
         */
        public static final class PaymentProvider implements ta0.f_2<Device> {
            public final ApplicationComponent applicationComponent;

            public PaymentProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Device get() {
                return ta0.e_2.d(this.applicationComponent.device());
            }
        }

        /**
         * The provider built from this class feeds most module factories in both passes: card,
         * fare, contact, vehicle, company account and list, company presenter, and all five
         * repositories.
         */
        public static final class DriverProvider implements ta0.f_2<Driver> {
            public final ApplicationComponent applicationComponent;

            public DriverProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Driver get() {
                return ta0.e_2.d(this.applicationComponent.driver());
            }
        }

        public static final class BillingProvider implements ta0.f_2<Billing> {
            public final ApplicationComponent applicationComponent;

            public BillingProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Billing get() {
                return ta0.e_2.d(this.applicationComponent.billing());
            }
        }

        public static final class UserSessionProvider implements ta0.f_2<UserSession> {
            public final ApplicationComponent applicationComponent;

            public UserSessionProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public UserSession get() {
                return ta0.e_2.d(this.applicationComponent.userSession());
            }
        }

        /**
         * Supplies the parent's Cards, which is separate from cardProvider; cardProvider is
         * derived from driverProvider by CardModule_ProviderCardFactory.
         */
        public static final class CardProvider implements ta0.f_2<Cards> {
            public final ApplicationComponent applicationComponent;

            public CardProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Cards get() {
                return ta0.e_2.d(this.applicationComponent.cards());
            }
        }

        /**
         * The tracker provider and the logger provider below are used only to build
         * notificationsProvider in the second pass.
         */
        public static final class AnalyticsTrackerProvider implements ta0.f_2<AnalyticsTracker> {
            public final ApplicationComponent applicationComponent;

            public AnalyticsTrackerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return ta0.e_2.d(this.applicationComponent.analyticsTracker());
            }
        }

        public static final class AnalyticsLoggerProvider implements ta0.f_2<AnalyticsLogger> {
            public final ApplicationComponent applicationComponent;

            public AnalyticsLoggerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public AnalyticsLogger get() {
                return ta0.e_2.d(this.applicationComponent.analyticsLogger());
            }
        }

        public MyCompanyActivityComponentImpl(CompanyModule companyModule, PresenterModule presenterModule, HandlerModule handlerModule, RouteModule route, NavigatorModule otherNavigator, AirlineLoyaltyEvent presenterModuleVar, ContactsModule contactsModuleVar, WalletModule walletModule, CompanyListModule companyListModuleVar, SchedulerModule schedulerModuleVar, ApplicationComponent parentComponent, MyCompanyActivity activity) {
            // The three fields are set before either initialize call, though those methods use
            // their parameters instead; the fields serve the injection-time methods.
            this.companyModule = companyModule;
            this.activity = activity;
            this.parentComponent = parentComponent;
            // The two passes must run in this order, because the second reads driver, preferences,
            // navigator, device, profile, environment and user-session providers set by the first.
            // Calling it first would hand null fields to its factories.
            initializeFirstBindings(companyModule, presenterModule, handlerModule, route, otherNavigator, presenterModuleVar, contactsModuleVar, walletModule, companyListModuleVar, schedulerModuleVar, parentComponent, activity);
            initializeSecondBindings(companyModule, presenterModule, handlerModule, route, otherNavigator, presenterModuleVar, contactsModuleVar, walletModule, companyListModuleVar, schedulerModuleVar, parentComponent, activity);
        }

        public final void initializeFirstBindings(CompanyModule companyModule, PresenterModule presenterModule, HandlerModule handlerModule, RouteModule route, NavigatorModule otherNavigator, AirlineLoyaltyEvent presenterModuleVar, ContactsModule contactsModuleVar, WalletModule walletModule, CompanyListModule companyListModuleVar, SchedulerModule schedulerModuleVar, ApplicationComponent parentComponent, MyCompanyActivity activity) {
            // activityProvider is assigned first because the presenter handler and navigator
            // providers below both take it.
            this.activityProvider = ta0.d_2.a(activity);
            this.sessionProvider = new SessionProvider(parentComponent);
            this.configProvider = new UserProvider(parentComponent);
            // The handler provider needs configProvider and activityProvider, and the navigator
            // needs the handler provider plus sessionProvider. Moving the navigator assignment
            // above this one would pass it a null handler provider.
            this.presenterHandlerProvider = PresenterFactory.createPresenterProvider(companyModule, this.configProvider, this.activityProvider);
            this.navigatorProvider = NavigatorFactory.create(companyModule, this.activityProvider, this.sessionProvider, this.presenterHandlerProvider);
            this.environmentProvider = new EnvironmentProvider(parentComponent);
            this.profileProvider = new TrackingProvider(parentComponent);
            this.preferencesProvider = new PreferencesProvider(parentComponent);
            this.accountProvider = new AccountProvider(parentComponent);
            this.deviceProvider = new PaymentProvider(parentComponent);
            // The action presenter takes the navigator and five parent-backed providers, all
            // assigned just above.
            this.actionPresenterProvider = PresenterBinder_Factory.create(presenterModule, this.navigatorProvider, this.environmentProvider, this.profileProvider, this.preferencesProvider, this.accountProvider, this.deviceProvider);
            this.driverProvider = new DriverProvider(parentComponent);
            // The handler module serves two bindings: the card derived from the driver, and the
            // event presenter below, which uses that card together with billingProvider.
            this.cardProvider = CardModule_ProviderCardFactory.create(handlerModule, this.driverProvider);
            this.billingProvider = new BillingProvider(parentComponent);
            this.eventPresenterProvider = EventPresenterFactory.create(handlerModule, this.navigatorProvider, this.environmentProvider, this.cardProvider, this.profileProvider, this.deviceProvider, this.preferencesProvider, this.billingProvider);
            // The route module derives fare and contact from the driver. The route presenter then
            // takes both, along with the shared navigator, environment, profile, device and
            // preferences providers.
            this.fareProvider = SafetyViewModule_ProviderFareFactory.create(route, this.driverProvider);
            this.contactProvider = ContactFactory_Factory.create(route, this.driverProvider);
            this.routePresenterProvider = RoutePresenterFactory.create(route, this.navigatorProvider, this.environmentProvider, this.profileProvider, this.fareProvider, this.deviceProvider, this.preferencesProvider, this.contactProvider);
            this.userSessionProvider = new UserSessionProvider(parentComponent);
            // The NavigatorModule instance backs the vehicle binding and the binding presenter,
            // not the navigator itself, which comes from companyModule.
            this.vehicleProvider = SetupSessionModuleBase_ProviderVehicleFactory.create(otherNavigator, this.driverProvider);
            this.cardsProvider = new CardProvider(parentComponent);
            this.bindingPresenterProvider = BindingPresenterFactory.create(otherNavigator, this.navigatorProvider, this.environmentProvider, this.profileProvider, this.deviceProvider, this.userSessionProvider, this.vehicleProvider, this.cardsProvider);
            // The AirlineLoyaltyEvent module supplies the company account and list from the
            // driver, then the company action presenter that uses both; it is the last binding set
            // in the first pass.
            this.companyAccountProvider = Injector_Factory.create(presenterModuleVar, this.driverProvider);
            this.companyListProvider = CompanyListFactory_Factory.create(presenterModuleVar, this.driverProvider);
            this.companyActionPresenterProvider = PresenterFactory_Factory.create(presenterModuleVar, this.navigatorProvider, this.environmentProvider, this.profileProvider, this.deviceProvider, this.preferencesProvider, this.companyAccountProvider, this.companyListProvider);
        }

        public final void initializeSecondBindings(CompanyModule companyModule, PresenterModule presenterModule, HandlerModule handlerModule, RouteModule route, NavigatorModule otherNavigator, AirlineLoyaltyEvent presenterModuleVar, ContactsModule contactsModuleVar, WalletModule walletModule, CompanyListModule companyListModuleVar, SchedulerModule schedulerModuleVar, ApplicationComponent parentComponent, MyCompanyActivity activity) {
            // The contacts module creates the company presenter from the driver, then the company
            // view model, which uses that presenter with the shared providers.
            this.companyPresenterProvider = CompanyPresenterFactory_Factory.create(contactsModuleVar, this.driverProvider);
            this.companyViewModelProvider = Presenter_Factory.create(contactsModuleVar, this.companyPresenterProvider, this.preferencesProvider, this.navigatorProvider, this.deviceProvider, this.profileProvider, this.environmentProvider);
            // The wallet module supplies the trips and booking repositories for the wallet view
            // model. It also supplies the contacts repository, which only the settings view model
            // uses.
            this.tripsRepositoryProvider = TripsRepositoryFactory_Factory.create(walletModule, this.driverProvider);
            this.bookingRepositoryProvider = BookingRepositoryFactory_Factory.create(walletModule, this.driverProvider);
            this.walletViewModelProvider = SafetyMapper_Factory.create(walletModule, this.userSessionProvider, this.tripsRepositoryProvider, this.bookingRepositoryProvider, this.preferencesProvider, this.navigatorProvider, this.deviceProvider, this.profileProvider);
            this.contactsRepositoryProvider = ContactsRepositoryFactory_Factory.create(walletModule, this.driverProvider);
            // The company list module supplies the members and invoices repositories as well as
            // the settings view model that takes them.
            this.membersRepositoryProvider = SafetyRepositoryFactory_Factory.create(companyListModuleVar, this.driverProvider);
            this.invoicesRepositoryProvider = InvoicesRepositoryFactory_Factory.create(companyListModuleVar, this.driverProvider);
            this.analyticsTrackerProvider = new AnalyticsTrackerProvider(parentComponent);
            this.analyticsLoggerProvider = new AnalyticsLoggerProvider(parentComponent);
            // Notifications depend on the device provider and both analytics providers created
            // just before, and only the settings view model uses them.
            this.notificationsProvider = NotificationsModule.create(schedulerModuleVar, this.deviceProvider, this.analyticsTrackerProvider, this.analyticsLoggerProvider);
            // The settings view model draws on both passes and on notificationsProvider, so it
            // must be assigned after all of them.
            this.settingsViewModelProvider = SettingsViewModelFactory_Factory.create(companyListModuleVar, this.environmentProvider, this.userSessionProvider, this.navigatorProvider, this.deviceProvider, this.profileProvider, this.preferencesProvider, this.bookingRepositoryProvider, this.contactsRepositoryProvider, this.membersRepositoryProvider, this.invoicesRepositoryProvider, this.notificationsProvider);
        }

        @CanIgnoreReturnValue
        public final MyCompanyActivity injectActivity(MyCompanyActivity view) {
            // Presenters are injected first, then the handler, then the view-model factory. Each
            // call creates a new map, handler and factory, while the underlying providers stay
            // shared.
            PresenterInjector.injectPresenters(view, presenterProviderMap());
            PresenterInjector.injectPresenterHandler(view, presenterHandler());
            PresenterInjector.injectViewModelFactory(view, createViewModelFactory());
            return view;
        }

        public final Navigator createNavigator() {
            // Builds a Navigator directly instead of through navigatorProvider. It reads the
            // session from the parent now, through ta0.e_2.d, and passes in a new PresenterHandler
            // from createCompanyPresenter, so each call yields a separate navigator.
            return NavigatorFactory.provideNavigator(this.companyModule, this.activity, ta0.e_2.d(this.parentComponent.session()), createCompanyPresenter());
        }

        public final NavigationHandler presenterHandler() {
            // The handler given to the activity wraps this directly built navigator, so it is
            // created at injection time rather than taken from the provider graph.
            return PresenterHandlerFactory.create(this.companyModule, createNavigator());
        }

        @Override
        public void inject(MyCompanyActivity view) {
            injectActivity(view);
        }
    }
}

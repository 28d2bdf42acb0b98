/*
 * Builds the dependency graph for the Cydaza Go activity and the five view types it hosts, then
 * fills each one with its view model factory. A ComponentBuilder collects the app component and
 * the activity, fills in default modules, and hands itself to the constructor. The constructor's
 * initialize step builds the provider chains once: session, clock, config and tracker wrappers
 * feed the use-case, view-state and router chain behind activeSessionProvider, and the stores feed
 * mapFormatterProvider. After that, each inject call walks down from a view model factory through
 * mappers and repositories to appComponent. Every value read from appComponent passes Dagger's
 * null check, so a null there surfaces as a NullPointerException at the point it is read.
 */
package com.cydaza.rider.presentation.cabifygo.injector;

import androidx.appcompat.app.AppCompatActivity;

import app.core.bive.sdk.BiveApiConfig;
import app.core.bive.sdk.BiveAuthorization;
import app.core.bive.sdk.BiveSession;
import app.core.bive.sdk.BiveUser;
import app.core.common.Clock;
import app.core.rider.analytics.AnalyticsTrackerConfig;
import app.core.rider.config.AppConfig;
import app.core.rider.data.logging.Logger;
import app.core.rider.data.session.SessionStorage;
import app.core.rider.domain.map.MapFormatter;
import app.core.rider.domain.map.controller.MapController;
import app.core.rider.domain.fingerprint.DeviceFingerprint;
import app.core.rider.domain.session.ActiveSession;
import app.core.rider.domain.session.repository.AuthRepository;
import app.core.rider.domain.session.repository.CardRepository;
import app.core.rider.domain.session.repository.ChargeRepository;
import app.core.rider.domain.session.repository.ConfigRepository;
import app.core.rider.domain.session.repository.CustomerRepository;
import app.core.rider.domain.session.repository.DeliveryRepository;
import app.core.rider.domain.session.repository.DriverRepository;
import app.core.rider.domain.session.repository.LocationRepository;
import app.core.rider.domain.session.repository.PaymentMethodRepository;
import app.core.rider.domain.session.repository.PaymentRepository;
import app.core.rider.domain.session.repository.RideRepository;
import app.core.rider.domain.session.repository.SurveyRepository;
import app.core.rider.domain.session.repository.TripRepository;
import app.core.rider.injector.AppComponent;
import app.core.rider.injector.ComponentDependency;
import app.core.rider.injector.activity.builder.ActivityComponentBuilder;
import app.core.rider.presentation.base.viewmodel.ViewModelFactory;
import app.core.rider.presentation.base.viewmodel.mapper.ViewStateMapper;
import app.core.rider.presentation.bive.auth.di.BiveApiConfigFactory;
import app.core.rider.presentation.bive.auth.di.BiveAuthorizationApiFactory;
import app.core.rider.presentation.bive.auth.di.BiveAuthorizationFactory;
import app.core.rider.presentation.bive.auth.di.BiveModule;
import app.core.rider.presentation.bive.auth.di.BiveSettingsFactory;
import app.core.rider.presentation.bive.auth.di.BiveUserFactory;
import app.core.rider.presentation.bive.auth.di.DeviceFingerprintFactory;
import app.core.rider.presentation.go.CabifyGoActivityInjector;
import app.core.rider.presentation.go.CabifyGoViewModelKey;
import app.core.rider.presentation.go.chat.CabifyGoBottomSheet;
import app.core.rider.presentation.go.chat.CabifyGoBottomSheetInjector;
import app.core.rider.presentation.go.chat.ChatState;
import app.core.rider.presentation.go.chat.ChatUiState;
import app.core.rider.presentation.go.chat.ChatViewModel;
import app.core.rider.presentation.go.di.ActivityModule;
import app.core.rider.presentation.go.di.AnalyticsModule;
import app.core.rider.presentation.go.di.AuthModule;
import app.core.rider.presentation.go.di.CabifyGoMapperModule;
import app.core.rider.presentation.go.di.CabifyGoModule;
import app.core.rider.presentation.go.di.CabifyGoViewModule;
import app.core.rider.presentation.go.di.CardModule;
import app.core.rider.presentation.go.di.ChatMapperModule;
import app.core.rider.presentation.go.di.ChatModule;
import app.core.rider.presentation.go.di.ConfigModule;
import app.core.rider.presentation.go.di.CustomerModule;
import app.core.rider.presentation.go.di.DeliveryModule;
import app.core.rider.presentation.go.di.DriverModule;
import app.core.rider.presentation.go.di.LocationModule;
import app.core.rider.presentation.go.di.MapModule;
import app.core.rider.presentation.go.di.NavigationModule;
import app.core.rider.presentation.go.di.PaymentMethodMapperModule;
import app.core.rider.presentation.go.di.PaymentMethodModule;
import app.core.rider.presentation.go.di.PaymentModule;
import app.core.rider.presentation.go.di.PresenterModule;
import app.core.rider.presentation.go.di.PricesMapperModule;
import app.core.rider.presentation.go.di.RideRepositoryModule;
import app.core.rider.presentation.go.di.RideRequestModule;
import app.core.rider.presentation.go.di.RouterModule;
import app.core.rider.presentation.go.di.RxModule;
import app.core.rider.presentation.go.di.ScheduleModule;
import app.core.rider.presentation.go.di.SessionModule;
import app.core.rider.presentation.go.di.SettingsMapperModule;
import app.core.rider.presentation.go.di.SettingsModule;
import app.core.rider.presentation.go.di.SurveyModule;
import app.core.rider.presentation.go.di.TripModule;
import app.core.rider.presentation.go.di.UseCaseModule;
import app.core.rider.presentation.go.di.ViewModule;
import app.core.rider.presentation.go.di.ViewStateModule;
import app.core.rider.presentation.go.intent.CabifyGoIntent;
import app.core.rider.presentation.go.main.CabifyGoFragment;
import app.core.rider.presentation.go.main.CabifyGoFragmentInjector;
import app.core.rider.presentation.go.main.CabifyGoPresenter;
import app.core.rider.presentation.go.main.CabifyGoState;
import app.core.rider.presentation.go.main.CabifyGoViewState;
import app.core.rider.presentation.go.prices.CabifyGoBody;
import app.core.rider.presentation.go.prices.CabifyGoBodyInjector;
import app.core.rider.presentation.go.prices.PricesState;
import app.core.rider.presentation.go.prices.PricesUiState;
import app.core.rider.presentation.go.prices.PricesViewModel;
import app.core.rider.presentation.go.widgets.carousel.PaymentMethodCarousel;
import app.core.rider.presentation.go.widgets.carousel.PaymentMethodCarouselInjector;
import app.core.rider.presentation.go.widgets.carousel.PaymentMethodState;
import app.core.rider.presentation.go.widgets.carousel.PaymentMethodUiState;
import app.core.rider.presentation.go.widgets.carousel.PaymentMethodViewModel;
import app.core.rider.presentation.go.widgets.topbar.SettingsState;
import app.core.rider.presentation.go.widgets.topbar.SettingsUiState;
import app.core.rider.presentation.go.widgets.topbar.SettingsViewModel;
import app.core.rider.presentation.go.widgets.topbar.TopBar;
import app.core.rider.presentation.go.widgets.topbar.TopBarInjector;
import app.core.rider.presentation.journey.di.MapControllerFactory;
import app.core.rider.presentation.journey.di.SharingModule;
import app.core.rider.presentation.journey.store.MapFormatterFactory;
import app.core.rider.presentation.journey.store.PaymentStore;
import app.core.rider.presentation.journey.store.ProfileStore;
import app.core.rider.presentation.journey.store.RideModule;
import app.core.rider.presentation.journey.store.RideStore;
import app.core.rider.presentation.journey.store.SearchFactory;
import app.core.rider.presentation.journey.store.SearchStore;
import app.core.rider.presentation.journey.store.SessionStore;
import app.core.rider.presentation.journey.store.SettingsStore;
import app.core.rider.presentation.journey.store.SharingStore;
import app.core.rider.domain.config.tracking.AnalyticsTracker;

import com.cydaza.bive.authorization.BiveAuthorizationApiDefinition;
import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.presentation.cabifygo.CydazaGoActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

/**
 * Wires the Cydaza Go activity and its views to their dependencies. It holds modules and providers
 * read from one ComponentBuilder, and each accessor below calls its module's provide method again
 * on every call, so an accessor reached by several paths is asked for more than once per
 * injection.
 */
public final class DaggerCydazaGoActivityComponent implements CydazaGoActivityComponent {
  /**
   * Shared with RxModule, CabifyGoModule and AnalyticsModule; build() supplies a new
   * ActivityModule when none was set on the builder.
   */
  public ActivityModule activityModule;

  /**
   * Source of every app-wide dependency. The accessors and the five provider classes read it on
   * demand; initialize itself calls none of its methods.
   */
  public AppComponent appComponent;

  /**
   * First argument to every repository provide method, to ScheduleModule, and to the use-case,
   * view-state, router and navigation chain built in initialize.
   */
  public PresenterModule presenterModule;

  /**
   * One object shared by UseCaseModule, SessionStore, SettingsStore, RideStore and SearchStore, so
   * all of them reach appComponent.sessionStorage() through the same wrapper.
   */
  public SessionProvider sessionProvider;

  /**
   * Shared by UseCaseModule, SessionStore, SettingsStore and SearchStore.
   */
  public ClockProvider clockProvider;

  /**
   * Holds the result of UseCaseModule.create, the first link of the chain that runs from use case
   * through view state and router to the navigation value stored in activeSessionProvider.
   */
  public UseCaseModule useCaseModule;

  public ViewStateModule viewStateModule;

  /**
   * Used only by RouterModule.create, together with trackerProvider. The accessors do not use
   * either wrapper; they read appConfig() and analyticsTracker() straight from appComponent.
   */
  public ConfigProvider configProvider;

  public TrackerProvider trackerProvider;

  public RouterModule routerModule;

  /**
   * Each repository accessor except chargeRepository calls get() here once per call. One
   * injectFragment therefore asks it four times: through driverRepository, configRepository,
   * rideRepository and paymentMethodRepository.
   */
  public javax.inject.Provider<ActiveSession> activeSessionProvider;

  /**
   * The activity and all six view model factories take their intent subject from this one field.
   * injectActivity calls get() twice: once inside cydazaGoViewModelKeyFactory and once for
   * injectIntentSubject.
   */
  public javax.inject.Provider<io.reactivex.subjects.PublishSubject<CabifyGoIntent>> intentSubjectProvider;

  /**
   * Needed only by RideStore in initialize.
   */
  public LoggerProvider loggerProvider;

  /**
   * The activity checked by the builder. Only analyticsTrackerConfig passes it on.
   */
  public CydazaGoActivity activity;

  /**
   * First argument to every ViewModelFactory and ViewStateMapper provide call except
   * CabifyGoModule, which takes activityModule instead.
   */
  public ViewModule viewModule;

  /**
   * Read only by mapController.
   */
  public SharingModule sharingModule;

  /**
   * No accessor reads the store fields; they matter only as inputs during initialize, where they
   * end up in MapFormatterFactory.
   */
  public SessionStore sessionStore;

  public ProfileStore profileStore;

  public SettingsStore settingsStore;

  public SharingStore sharingStore;

  public RideStore rideStore;

  public PaymentStore paymentStore;

  public SearchStore searchStore;

  public SearchFactory searchFactory;

  /**
   * Read by mapController through get(). Every chargeRepository() call, and with it every carousel
   * or fragment injection, therefore goes through it.
   */
  public javax.inject.Provider<MapFormatter> mapFormatterProvider;

  /**
   * Shared by the six BIVE-related provide calls: authorization API, authorization, API config,
   * user, device fingerprint and settings.
   */
  public BiveModule biveModule;

  /**
   * Expects a builder that has passed build()'s checks; initialize copies its fields without
   * checking them again.
   */
  public DaggerCydazaGoActivityComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty builder. appComponent(...) and activity(...) must both be called before
   * build(), which otherwise throws IllegalStateException.
   */
  public static CydazaGoActivityComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Reached only through carouselBinding. Like most repository accessors, it pairs the active
   * session with appComponent.environment(), which must not be null.
   */
  public final CardRepository cardRepository() {
    return CardModule.provide(
        presenterModule,
        activeSessionProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectBody. One call reads eventTracker() twice: once here and once inside
   * uiEventBinding().
   */
  public final ViewModelFactory<PricesViewModel> cydazaGoPricesFactory() {
    return RideRequestModule.provide(
        viewModule,
        Preconditions.checkNotNull(
            appComponent.eventTracker(),
            "Cannot return null from a non-@Nullable component method"),
        intentSubjectProvider.get(),
        uiEventBinding());
  }

  /**
   * Used by injectDialog. Its mapper needs only tripRepository, so this path asks
   * activeSessionProvider once, the fewest of any factory.
   */
  public final ViewModelFactory<ChatViewModel> chatFactory() {
    return ChatModule.provide(
        viewModule,
        intentSubjectProvider.get(),
        Preconditions.checkNotNull(
            appComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.eventTracker(),
            "Cannot return null from a non-@Nullable component method"),
        bottomSheetBinding());
  }

  /**
   * Used by injectCarousel. Arguments are evaluated left to right, so a null appConfig() fails
   * before carouselBinding() builds the map controller chain.
   */
  public final ViewModelFactory<PaymentMethodViewModel> paymentMethodFactory() {
    return PaymentMethodModule.provide(
        viewModule,
        Preconditions.checkNotNull(
            appComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"),
        carouselBinding(),
        intentSubjectProvider.get(),
        Preconditions.checkNotNull(
            appComponent.eventTracker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by injectTopBar; topBarBinding supplies the survey and payment repositories, so the path
   * asks activeSessionProvider twice.
   */
  public final ViewModelFactory<SettingsViewModel> settingsFactory() {
    return SettingsModule.provide(
        viewModule,
        intentSubjectProvider.get(),
        topBarBinding(),
        Preconditions.checkNotNull(
            appComponent.eventTracker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the factory injected into CabifyGoFragment. It reaches the BIVE session chain through
   * cydazaGoViewBinding() and the map chain through chargeRepository().
   */
  public final ViewModelFactory<CabifyGoPresenter> cydazaGoViewFactory() {
    return CabifyGoViewModule.provide(
        viewModule, 
        driverRepository(), 
        intentSubjectProvider.get(), 
        cydazaGoViewBinding(), 
        Preconditions.checkNotNull(
            appComponent.eventTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.appConfig(),
            "Cannot return null from a non-@Nullable component method"),
        paymentMethodRepository());
  }

  /**
   * Builds the factory injected into CydazaGoActivity. stateRepository, productRepository and
   * analyticsTracker come straight from appComponent and must not be null.
   */
  public final ViewModelFactory<CabifyGoViewModelKey> cydazaGoViewModelKeyFactory() {
    return CabifyGoModule.provide(
        activityModule, 
        Preconditions.checkNotNull(
            appComponent.stateRepository(),
            "Cannot return null from a non-@Nullable component method"),
        customerRepository(), 
        intentSubjectProvider.get(), 
        deliveryRepository(), 
        Preconditions.checkNotNull(
            appComponent.productRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.analyticsTracker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: each create call receives fields assigned above it, and a field read before its
   * assignment is still null. For example, routerModule needs viewStateModule, which needs
   * useCaseModule, which needs sessionProvider and clockProvider.
   */
  public final void initialize(final ComponentBuilder builder) {
    this.activityModule = ComponentBuilder.activityModuleOf(builder);
    this.appComponent = ComponentBuilder.appComponentOf(builder);
    this.presenterModule = ComponentBuilder.presenterModuleOf(builder);
    // Wraps appComponent instead of calling sessionStorage() now, so the null check runs only when
    // get() is called.
    this.sessionProvider = new SessionProvider(ComponentBuilder.appComponentOf(builder));
    this.clockProvider = new ClockProvider(ComponentBuilder.appComponentOf(builder));
    this.useCaseModule =
        UseCaseModule.create(
            ComponentBuilder.presenterModuleOf(builder),
            sessionProvider,
            clockProvider);
    this.viewStateModule =
        ViewStateModule.create(ComponentBuilder.presenterModuleOf(builder), useCaseModule);
    this.configProvider = new ConfigProvider(ComponentBuilder.appComponentOf(builder));
    this.trackerProvider = new TrackerProvider(ComponentBuilder.appComponentOf(builder));
    this.routerModule =
        RouterModule.create(
            ComponentBuilder.presenterModuleOf(builder),
            viewStateModule,
            configProvider,
            trackerProvider);
    // Built from NavigationModule over routerModule. The value handed to every repository
    // therefore depends on the router, view-state and use-case chain, and through it on session
    // storage, clock, config and tracker.
    this.activeSessionProvider =
        h.a.b.a(
            NavigationModule.create(ComponentBuilder.presenterModuleOf(builder), routerModule));
    this.intentSubjectProvider =
        h.a.b.a(RxModule.create(ComponentBuilder.activityModuleOf(builder)));
    this.loggerProvider = new LoggerProvider(ComponentBuilder.appComponentOf(builder));
    this.activity = ComponentBuilder.activityOf(builder);
    this.viewModule = ComponentBuilder.viewModuleOf(builder);
    this.sharingModule = ComponentBuilder.sharingModuleOf(builder);
    // Each store takes rideModule plus shared providers or an earlier store: profile builds on
    // session, sharing on settings, payment on ride, and searchFactory on search.
    this.sessionStore =
        SessionStore.create(
            ComponentBuilder.rideModuleOf(builder),
            sessionProvider,
            clockProvider);
    this.profileStore = ProfileStore.create(ComponentBuilder.rideModuleOf(builder), sessionStore);
    this.settingsStore =
        SettingsStore.create(
            ComponentBuilder.rideModuleOf(builder),
            sessionProvider,
            clockProvider);
    this.sharingStore = SharingStore.create(ComponentBuilder.rideModuleOf(builder), settingsStore);
    this.rideStore =
        RideStore.create(
            ComponentBuilder.rideModuleOf(builder),
            sessionProvider,
            loggerProvider);
    this.paymentStore = PaymentStore.create(ComponentBuilder.rideModuleOf(builder), rideStore);
    this.searchStore =
        SearchStore.create(
            ComponentBuilder.rideModuleOf(builder),
            sessionProvider,
            clockProvider);
    this.searchFactory = SearchFactory.create(ComponentBuilder.rideModuleOf(builder), searchStore);
    // Joins four store chains. sessionStore, settingsStore, rideStore and searchStore reach the
    // formatter only indirectly, through profileStore, sharingStore, paymentStore and
    // searchFactory.
    this.mapFormatterProvider =
        h.a.h_2.a(
            MapFormatterFactory.create(
                ComponentBuilder.rideModuleOf(builder),
                profileStore,
                sharingStore,
                paymentStore,
                searchFactory));
    // Nothing in initialize reads biveModule; only the BIVE accessors use it after construction.
    this.biveModule = ComponentBuilder.biveModuleOf(builder);
  }

  @Override
  public void inject(CydazaGoActivity cydazaGoActivity) {
    // The six inject overloads are chosen by the argument's static type, and each forwards to its
    // helper. Only the activity path sets more than a view model factory.
    injectActivity(cydazaGoActivity);
  }

  @Override
  public void inject(CabifyGoFragment cydazaGoFragment) {
    injectFragment(cydazaGoFragment);
  }

  @Override
  public void inject(CabifyGoBottomSheet cydazaGoDialog) {
    injectDialog(cydazaGoDialog);
  }

  @Override
  public void inject(CabifyGoBody cydazaGoDialog) {
    injectBody(cydazaGoDialog);
  }

  @Override
  public void inject(PaymentMethodCarousel cydazaGoFragment) {
    injectCarousel(cydazaGoFragment);
  }

  @Override
  public void inject(TopBar cydazaGoFragment) {
    injectTopBar(cydazaGoFragment);
  }

  @CanIgnoreReturnValue
  public final CabifyGoBody injectBody(CabifyGoBody body) {
    // Returns the same instance it was given; @CanIgnoreReturnValue lets inject(...) drop it.
    CabifyGoBodyInjector.injectViewModelFactory(body, cydazaGoPricesFactory());
    return body;
  }

  @CanIgnoreReturnValue
  public final CydazaGoActivity injectActivity(CydazaGoActivity instance) {
    // Dependencies are set in this order: factory, navigator, intent subject, analytics. A null
    // activityNavigator() throws after the view model factory has already been set on the
    // instance.
    CabifyGoActivityInjector.injectViewModelFactory(instance, cydazaGoViewModelKeyFactory());
    CabifyGoActivityInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.activityNavigator(),
            "Cannot return null from a non-@Nullable component method"));
    CabifyGoActivityInjector.injectIntentSubject(instance, intentSubjectProvider.get());
    // analyticsTrackerConfig is built from activityModule and the stored activity field, not from
    // the instance being injected.
    CabifyGoActivityInjector.injectAnalytics(instance, analyticsTrackerConfig());
    return instance;
  }

  @CanIgnoreReturnValue
  public final CabifyGoBottomSheet injectDialog(CabifyGoBottomSheet instance) {
    CabifyGoBottomSheetInjector.injectViewModelFactory(instance, chatFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  public final PaymentMethodCarousel injectCarousel(PaymentMethodCarousel instance) {
    // One call asks activeSessionProvider twice, through rideRepository and cardRepository. It
    // reads environment() three times: through those two repositories and through mapController.
    PaymentMethodCarouselInjector.injectViewModelFactory(instance, paymentMethodFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  public final CabifyGoFragment injectFragment(CabifyGoFragment instance) {
    // One call reads appComponent.environment() six times: through driverRepository,
    // configRepository, rideRepository, mapController, biveUser and deviceFingerprint.
    CabifyGoFragmentInjector.injectViewModelFactory(instance, cydazaGoViewFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  public final TopBar injectTopBar(TopBar instance) {
    TopBarInjector.injectViewModelFactory(instance, settingsFactory());
    return instance;
  }

  /**
   * Asks activeSessionProvider three times, through customerRepository, authRepository and
   * locationRepository. Only locationRepository also reads environment().
   */
  public final ViewStateMapper<PricesState, PricesUiState> uiEventBinding() {
    return PricesMapperModule.provide(
        viewModule,
        customerRepository(),
        authRepository(),
        locationRepository(),
        Preconditions.checkNotNull(
            appComponent.eventTracker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final ViewStateMapper<ChatState, ChatUiState> bottomSheetBinding() {
    return ChatMapperModule.provide(
        viewModule,
        tripRepository(),
        Preconditions.checkNotNull(
            appComponent.eventTracker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * chargeRepository() here brings in the whole map chain: mapController, mapFormatterProvider and
   * appComponent.locationSource().
   */
  public final ViewStateMapper<PaymentMethodState, PaymentMethodUiState> carouselBinding() {
    return PaymentMethodMapperModule.provide(
        viewModule, rideRepository(), chargeRepository(), cardRepository());
  }

  /**
   * The only mapper that takes biveSession(), so the fragment is the only view whose injection
   * runs the BIVE chain.
   */
  public final ViewStateMapper<CabifyGoState, CabifyGoViewState> cydazaGoViewBinding() {
    return CabifyGoMapperModule.provide(
        viewModule, 
        configRepository(), 
        rideRepository(), 
        chargeRepository(), 
        biveSession());
  }

  public final ViewStateMapper<SettingsState, SettingsUiState> topBarBinding() {
    return SettingsMapperModule.provide(
        viewModule, surveyRepository(), paymentRepository());
  }

  /**
   * Called only from injectActivity. analyticsClient() is checked before activityLauncher(), so
   * the first null stops the second read.
   */
  public final AnalyticsTrackerConfig analyticsTrackerConfig() {
    return AnalyticsModule.provide(
        activityModule,
        Preconditions.checkNotNull(
            appComponent.analyticsClient(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.activityLauncher(),
            "Cannot return null from a non-@Nullable component method"),
        activity);
  }

  /**
   * Part of the chain that runs from biveSession to biveUser, then biveApiConfig, then
   * biveAuthorization, then biveAuthorizationApi. Each step calls the next, so one biveSession()
   * call runs all five.
   */
  public final BiveAuthorization biveAuthorization() {
    return BiveAuthorizationFactory.provide(
        biveModule,
        biveAuthorizationApi());
  }

  /**
   * Reads sessionStorage() and clock() directly from appComponent rather than through
   * sessionProvider and clockProvider, so the same null checks run again here.
   */
  public final BiveAuthorizationApiDefinition biveAuthorizationApi() {
    return BiveAuthorizationApiFactory.provide(
        biveModule,
        Preconditions.checkNotNull(
            appComponent.sessionStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.clock(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * apiConfiguration() is checked before biveAuthorization() runs the API step below it.
   */
  public final BiveApiConfig biveApiConfig() {
    return BiveApiConfigFactory.provide(
        biveModule,
        Preconditions.checkNotNull(
            appComponent.apiConfiguration(),
            "Cannot return null from a non-@Nullable component method"),
        biveAuthorization());
  }

  public final TripRepository tripRepository() {
    return TripModule.provide(
        presenterModule,
        activeSessionProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final AuthRepository authRepository() {
    return AuthModule.provide(presenterModule, activeSessionProvider.get());
  }

  public final PaymentRepository paymentRepository() {
    return PaymentModule.provide(
        presenterModule,
        activeSessionProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * biveApiConfig() runs first, so the whole authorization chain is built before user() and
   * environment() are checked.
   */
  public final BiveUser biveUser() {
    return BiveUserFactory.provide(
        biveModule,
        biveApiConfig(),
        Preconditions.checkNotNull(
            appComponent.user(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments run left to right: first the user chain, then deviceFingerprint, then the settings
   * from BiveSettingsFactory, all with the same biveModule.
   */
  public final BiveSession biveSession() {
    return ScheduleModule.provide(
        presenterModule, 
        biveUser(), 
        deviceFingerprint(), 
        BiveSettingsFactory.provide(biveModule));
  }

  /**
   * Unlike the other repository accessors, it takes no active session; it is built from
   * mapController and analyticsTracker().
   */
  public final ChargeRepository chargeRepository() {
    return MapModule.provide(
        presenterModule,
        mapController(),
        Preconditions.checkNotNull(
            appComponent.analyticsTracker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by cydazaGoViewFactory.
   */
  public final PaymentMethodRepository paymentMethodRepository() {
    return CustomerModule.provide(presenterModule, activeSessionProvider.get());
  }

  public final SurveyRepository surveyRepository() {
    return SurveyModule.provide(
        presenterModule,
        activeSessionProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads deviceInfo, fingerprintGenerator and environment in that order, each checked; the first
   * null stops the remaining reads.
   */
  public final DeviceFingerprint deviceFingerprint() {
    return DeviceFingerprintFactory.provide(
        biveModule,
        Preconditions.checkNotNull(
            appComponent.deviceInfo(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.fingerprintGenerator(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by carouselBinding and cydazaGoViewBinding.
   */
  public final RideRepository rideRepository() {
    return RideRepositoryModule.provide(
        presenterModule,
        activeSessionProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * locationSource() is checked before mapFormatterProvider.get(), so a null location source fails
   * before the formatter is requested.
   */
  public final MapController mapController() {
    return MapControllerFactory.provide(
        sharingModule,
        Preconditions.checkNotNull(
            appComponent.locationSource(),
            "Cannot return null from a non-@Nullable component method"),
        mapFormatterProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by cydazaGoViewFactory.
   */
  public final DriverRepository driverRepository() {
    return DriverModule.provide(
        presenterModule,
        activeSessionProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reached from both the activity path, through cydazaGoViewModelKeyFactory, and the body path,
   * through uiEventBinding.
   */
  public final CustomerRepository customerRepository() {
    return SessionModule.provide(presenterModule, activeSessionProvider.get());
  }

  public final ConfigRepository configRepository() {
    return ConfigModule.provide(
        presenterModule,
        activeSessionProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public final LocationRepository locationRepository() {
    return LocationModule.provide(
        presenterModule,
        activeSessionProvider.get(),
        Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by cydazaGoViewModelKeyFactory.
   */
  public final DeliveryRepository deliveryRepository() {
    return DeliveryModule.provide(presenterModule, activeSessionProvider.get());
  }

  /**
   * Collects the inputs for one component. The module fields are public and may be assigned before
   * build(); any left null are replaced there with no-argument instances.
   */
  public static final class ComponentBuilder implements CydazaGoActivityComponent.Builder {
    public ActivityModule activityModule;

    public AppComponent appComponent;

    public PresenterModule presenterModule;

    public CydazaGoActivity activity;

    public ViewModule viewModule;

    public SharingModule sharingModule;

    public RideModule rideModule;

    public BiveModule biveModule;

    public ComponentBuilder() {}

    /**
     * The cast throws ClassCastException unless depSingleton is an AppComponent. A null passes the
     * cast and is rejected by setAppComponent with a NullPointerException.
     */
    @Override
    public ActivityComponentBuilder appComponent(ComponentDependency depSingleton) {
      setAppComponent((AppComponent) depSingleton);
      return this;
    }

    /**
     * The cast throws ClassCastException for any activity other than CydazaGoActivity. A null
     * activity is rejected by setActivity with a NullPointerException.
     */
    @Override
    public ActivityComponentBuilder activity(AppCompatActivity activity) {
      setActivity((CydazaGoActivity) activity);
      return this;
    }

    /**
     * Rejects null with a NullPointerException from Preconditions.checkNotNull, before the field
     * is touched.
     */
    public ComponentBuilder setActivity(CydazaGoActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CydazaGoActivityComponent build() {
      // Defaults are filled before the required inputs are checked, so a build that throws still
      // leaves the builder holding new module instances.
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (viewModule == null) {
        this.viewModule = new ViewModule();
      }
      if (sharingModule == null) {
        this.sharingModule = new SharingModule();
      }
      if (rideModule == null) {
        this.rideModule = new RideModule();
      }
      if (biveModule == null) {
        this.biveModule = new BiveModule();
      }
      // appComponent is checked before activity, so when both are missing the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (activity == null) {
        throw new IllegalStateException(CydazaGoActivity.class.getCanonicalName() + " must be set");
      }
      return new DaggerCydazaGoActivityComponent(this);
    }

    /**
     * The static readers below are what initialize uses; each returns its field as is, without a
     * null check.
     */
    public static ActivityModule activityModuleOf(
        ComponentBuilder builder) {
      return builder.activityModule;
    }

    public static AppComponent appComponentOf(ComponentBuilder builder) {
      return builder.appComponent;
    }

    public static PresenterModule presenterModuleOf(ComponentBuilder builder) {
      return builder.presenterModule;
    }

    public static CydazaGoActivity activityOf(ComponentBuilder builder) {
      return builder.activity;
    }

    public static ViewModule viewModuleOf(ComponentBuilder builder) {
      return builder.viewModule;
    }

    public static SharingModule sharingModuleOf(
        ComponentBuilder builder) {
      return builder.sharingModule;
    }

    public static RideModule rideModuleOf(ComponentBuilder builder) {
      return builder.rideModule;
    }

    public static BiveModule biveModuleOf(ComponentBuilder builder) {
      return builder.biveModule;
    }

    /**
     * Also reached through appComponent(ComponentDependency), after the cast.
     */
    public ComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds only the appComponent reference. Each get() calls logger() again and checks the result,
   * so nothing is kept here between calls.
   */
  public static class LoggerProvider implements javax.inject.Provider<Logger> {
    public final AppComponent appComponent;

    public LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(
          appComponent.logger(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as LoggerProvider, for sessionStorage(); the NullPointerException comes from
   * get(), not from construction.
   */
  public static class SessionProvider implements javax.inject.Provider<SessionStorage> {
    public final AppComponent appComponent;

    public SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionStorage get() {
      return Preconditions.checkNotNull(
          appComponent.sessionStorage(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for clock(); shared by the use-case chain and three stores.
   */
  public static class ClockProvider implements javax.inject.Provider<Clock> {
    public final AppComponent appComponent;

    public ClockProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNull(
          appComponent.clock(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for appConfig(); its only consumer is RouterModule.create.
   */
  public static class ConfigProvider implements javax.inject.Provider<AppConfig> {
    public final AppComponent appComponent;

    public ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          appComponent.appConfig(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for analyticsTracker(); its only consumer is RouterModule.create.
   */
  public static class TrackerProvider implements javax.inject.Provider<AnalyticsTracker> {
    public final AppComponent appComponent;

    public TrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          appComponent.analyticsTracker(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

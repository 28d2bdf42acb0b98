/*
 * Builds the object graph for a journey-base activity. Every binding lives in a public Provider
 * field of the nested component, and two initialization methods assign those fields by passing
 * already-assigned providers into factory create calls, so objects are pulled lazily through get()
 * only when needed. initializeStatePresenters builds the journey state presenters and the account
 * state handler. initializePageAndConsentProviders then builds the page, route, consent, profile
 * and mobile-data providers, and it reads accountStateProvider, which the first method assigns, so
 * the calls must come in that order. Each field's current value is captured at the moment it is
 * passed, so a field read before it is assigned would hand a null provider to its factory.
 */
package com.cydaza.rider.presentation.states.injector;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.util.Set;

/**
 * Outer holder whose only member is the component implementation below.
 */
public final class DaggerJourneyBaseActivityComponent {

  /**
   * Keeps each binding in a field so that one provider object is built once and then reused by
   * every factory that depends on it. Assignment order across the initialization methods therefore
   * decides which provider instance each factory captures.
   */
  public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {

    /**
     * One of four page-module subscriber providers, with update, finish and error; all four are
     * combined into subscriberSet.
     */
    public Provider<subscriber.Subscriber> startSubscriberProvider;
    public Provider<subscriber.Subscriber> updateSubscriberProvider;
    /**
     * Read by the journey-creation, account-state-handler and page-event-handler factories, so it
     * must hold its provider before either initialization method runs.
     */
    public Provider<journey.JourneyRepository> journeyRepositoryProvider;
    public Provider<subscriber.Subscriber> finishSubscriberProvider;
    public Provider<settings.AnalyticsSettings> analyticsSettingsProvider;
    public Provider<subscriber.Subscriber> errorSubscriberProvider;
    public Provider<features.AnalyticsFeature> analyticsFeatureProvider;
    /**
     * Set provider built with Dagger's SetFactory from the four subscriber providers, then passed
     * into the subscriber-set factory.
     */
    public Provider<Set<subscriber.Subscriber>> subscriberSet;
    public Provider<settings.FeatureFlags> featureFlagsProvider;
    public Provider<resources.ErrorMessageProvider> errorMessagesProvider;
    /**
     * Produced by the page module from subscriberSet and handed to the page event handler factory.
     */
    public Provider<subscriber.SubscriberSet> subscriberSetProvider;
    public Provider<map.MapController> mapControllerProvider;
    public Provider<event.EventFactory> eventFactoryProvider;
    public Provider<page.PageEventHandler> eventHandlerProvider;
    public Provider<network.HttpClient> httpClientProvider;
    public Provider<payment.PaymentHelper> paymentHelperProvider;
    /**
     * Page state presenter, built on top of eventHandlerProvider.
     */
    public Provider<statepresenter.StatePresenter<?>> pageEventPresenterProvider;
    public Provider<route.RouteSource> routeSourceProvider;
    public Provider<card.CardValidator> cardValidatorProvider;
    public Provider<route.Route> routeProvider;
    /**
     * Route state presenter, built on routeProvider, which in turn uses directionsServiceProvider
     * and the route source factory.
     */
    public Provider<statepresenter.StatePresenter<?>> routePresenterProvider;
    public Provider<consent.ConsentSource> consentSourceProvider;
    public Provider<consent.GetConsentUseCase> getConsentUseCaseProvider;
    /**
     * Typed as a plain ViewModel and built from getConsentUseCaseProvider and clock.
     */
    public Provider<ViewModel> consentViewModelProvider;
    public Provider<consent.ConsentStore> consentStoreProvider;
    /**
     * Despite its name, supplies a device.Device. It is passed to the ongoing-journey presenter,
     * trip, upgrade handler, account state handler and both consent view-model factories.
     */
    public Provider<device.Device> clock;
    public Provider<consent.UpdateConsentUseCase> updateConsentUseCaseProvider;
    public Provider<ViewModel> updateConsentViewModelProvider;
    public Provider<ProfileApiDefinition> profileApiProvider;
    public Provider<tracking.AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Supplies a profileapi.ProfileResource, not a view model, and is built on profileApiProvider.
     */
    public Provider<profileapi.ProfileResource> profileViewModelProvider;
    /**
     * Wrapped in DoubleCheck, so every get() on this component returns the same cache instance.
     */
    public Provider<cache.CacheSource<String, MobileData>> mobileDataCacheProvider;
    public Provider<cache.CacheMap<String, MobileData>> mobileDataMapProvider;
    /**
     * Read only by the upgrade handler factory here.
     */
    public Provider<driver.DriverLocation> driverLocation;
    /**
     * Read by the ETA presenter factory at the start of initializeStatePresenters, so it must be
     * assigned before that call.
     */
    public Provider<eta.EtaCalculator> etaCalculator2;
    public Provider<statepresenter.StatePresenter<?>> etaPresenterProvider;
    public Provider<map.OngoingJourneyPresenter> ongoingJourneyPresenterProvider;
    public Provider<trip.Trip> tripProvider;
    public Provider<booking.BookingCoordinator> bookingCoordinator;
    /**
     * DoubleCheck-wrapped location provider; walletProvider and credentialProvider both draw from
     * it and so share one location instance.
     */
    public Provider<userdata.UserLocation> locationProvider2;
    public Provider<com.cydaza.rider.permission.PermissionChecker> permissionCheckerProvider;
    public Provider<userdata.Wallet> walletProvider;
    public Provider<user.UserRepository> userRepositoryProvider;
    public Provider<com.cydaza.rider.permission.PermissionRequester> permissionRequesterProvider;
    public Provider<userdata.Credential> credentialProvider;
    public Provider<user.UserPreferences> userPreferencesProvider;
    /**
     * Holds the cancellation handler factory. The same object is also passed, cast to its concrete
     * type, into the upgrade handler factory.
     */
    public Provider<journeyactions.CancellationHandler> cancelProvider;
    public Provider<journeyactions.UpgradeHandler> upgradeProvider;
    public Provider<journey.JourneyStateRepository> journeyStateRepositoryProvider;
    /**
     * Holds the upgrade-state presenter built from upgradeProvider, not anything tied to its name.
     */
    public Provider<statepresenter.StatePresenter<?>> pinProvider;
    public Provider<loading.LoadingState> loadingProvider;
    public Provider<com.cydaza.rider.presentation.states.journeybase.JourneyBaseNavigator> navigatorProvider;
    /**
     * Holds the loading-state presenter built from loadingProvider.
     */
    public Provider<statepresenter.StatePresenter<?>> stopProvider;
    public Provider<journeycreation.JourneyCreationResource> journeyCreationResource;
    public Provider<statenavigation.StateNavigator> stateNavigatorProvider;
    /**
     * Holds the journey-creation state presenter built from journeyCreationResource.
     */
    public Provider<statepresenter.StatePresenter<?>> fingerprintProvider;
    public Provider<pricing.PriceEstimator> priceEstimatorProvider;
    public Provider<searching.SearchingPresenter> searchingPresenterProvider;
    /**
     * Holds the searching-state presenter built from searchingPresenterProvider.
     */
    public Provider<statepresenter.StatePresenter<?>> invoiceProvider;
    public Provider<paymentselector.PaymentSelector> paymentSelectorProvider;
    /**
     * Holds the payment-selector state presenter built from paymentSelectorProvider.
     */
    public Provider<statepresenter.StatePresenter<?>> voucherProvider;
    public Provider<cardform.CardFormPresenter> cardFormPresenterProvider;
    public Provider<storage.KeyValueStorage> storageProvider;
    /**
     * Card-form state presenter, built from cardFormPresenterProvider.
     */
    public Provider<statepresenter.StatePresenter<?>> cardFormProvider;
    public Provider<vehicleselection.AccessibilityRepository> accessibilityRepository;
    public Provider<vehicleselection.VehicleSelector> vehicleSelectorProvider;
    public Provider<router.AppRouter> routerProvider;
    public Provider<tripstate.TripStateRepository> tripStateRepositoryProvider;
    public Provider<time.DateTimeSource> dateTimeProvider;
    /**
     * Holds the vehicle-selector state presenter built from vehicleSelectorProvider.
     */
    public Provider<statepresenter.StatePresenter<?>> rideStateStore;
    public Provider<errors.ErrorHandler> errorHandlerProvider;
    public Provider<directions.DirectionsService> directionsServiceProvider;
    public Provider<account.AccountUseCase> accountUseCaseProvider;
    /**
     * Set to a fresh AssetRepositoryProvider over the core component during
     * initializeStatePresenters.
     */
    public Provider<assets.AssetRepository> assetProvider;
    /**
     * Assigned as the last step of initializeStatePresenters and read first thing in
     * initializePageAndConsentProviders.
     */
    public Provider<account.AccountStateHandler> accountStateProvider;
    public Provider<resources.ResourceProvider> resourcesProvider;
    public Provider<statepresenter.StatePresenter<?>> accountStatePresenterProvider;
    /**
     * Read by the location factory, so it must be set before initializeStatePresenters.
     */
    public Provider<Context> contextProvider;
    public Provider<page.PageViewModel> pageViewModel;
    public Provider<environment.Environment> environmentProvider;
    /**
     * Built from the core component and consumed by the page event handler factory.
     */
    public Provider<messaging.MessageBus> messageBusProvider;

    // Exposes the core component's asset repository to this component's graph.
    public static final class AssetRepositoryProvider implements Provider<assets.AssetRepository> {
      /**
       * Every get() call goes through this component reference.
       */
      public final corecomponent.CoreComponent coreComponent;

      /**
       * Keeps the given core component for later get() calls; nothing is fetched at construction.
       */
      public AssetRepositoryProvider(corecomponent.CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public assets.AssetRepository get() {
        // Asks the core component for the repository on each call, with no caching here, so any
        // reuse depends on the core component. Dagger's checkNotNullFromComponent throws a
        // NullPointerException if that call returns null.
        return Preconditions.checkNotNullFromComponent(coreComponent.assetRepository());
      }
    }

    /**
     * Receives the full module list plus the core component and activity. It reads the
     * state-presenter, ongoing-journey, ongoing-journey map, user-data, loading, journey-creation,
     * searching, card-form, vehicle-selection and account modules and the core component. Fields
     * such as etaCalculator2, clock, mapControllerProvider, contextProvider, resourcesProvider,
     * errorHandlerProvider and stateNavigatorProvider must already be assigned, because their
     * current values are captured here.
     */
    public final void initializeStatePresenters(
        com.cydaza.rider.presentation.states.injector.JourneyStateModule journeyStateModule,
        com.cydaza.rider.presentation.states.injector.ActivityModule activityModule,
        com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
        com.cydaza.rider.presentation.states.injector.RatingStateModule ratingStateModule,
        com.cydaza.rider.presentation.states.injector.PaymentMethodSourceModule paymentMethodSourceModule,
        hailinginjector.HailingModule hailingModule, MapStateModule mapStateModule,
        DriverLocationModule driverLocationModule, StopsModule stopsModule, io.InputModule inputModule,
        io.OutputModule outputModule,
        com.cydaza.rider.presentation.states.injector.NavigationModule navigationModule,
        com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
        consentinjector.ConsentModule consentModule, updateconsentinjector.UpdateConsentModule updateConsentModule,
        com.cydaza.rider.presentation.states.injector.StatePresenterModule statePresenterModule,
        bookinginjector.BookingSummaryModule bookingSummaryModule,
        bookinginjector.BookingConfirmationModule bookingConfirmationModule,
        bookinginjector.BookingNotesModule bookingNotesModule, ExtrasModule extrasModule,
        datainjector.DataModule dataModule, analyticsinjector.AnalyticsModule analyticsModule,
        analyticsinjector.AnalyticsTrackerModule analyticsTrackerModule, bookinginjector.BookingModule bookingModule,
        bookinginjector.BookingOptionsModule bookingOptionsModule, tripinjector.TripModule tripModule,
        com.cydaza.movo.presentation.aswallet.injector.AsWalletModule asWalletModule,
        movoinjector.MovoModule movoModule,
        com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
        appinjector.UserModule userModule, datainjector.MobileDataModule mobileDataModule,
        appinjector.DeviceModule deviceModule, appinjector.DispatcherModule dispatcherModule,
        com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
        cardforminjector.CardFormModule cardFormModule, walletinjector.WalletModule walletModule,
        walletinjector.WalletBalanceModule walletBalanceModule, checkoutinjector.CheckoutModule checkoutModule,
        tipsinjector.TipsModule tipsModule, receiptinjector.ReceiptModule receiptModule,
        appinjector.SessionModule sessionModule, searchinginjector.SearchingModule searchingModule,
        checkoutinjector.CheckoutSummaryModule checkoutSummaryModule,
        com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
        promoinjector.PromoModule promoModule, couponinjector.CouponModule couponModule,
        arrivalinjector.ArrivalModule arrivalModule, ongoinginjector.OngoingJourneyModule ongoingJourneyModule,
        mapinjector.OngoingJourneyMapModule ongoingJourneyMapModule, ongoinginjector.UserDataModule userDataModule,
        searchinginjector.LoadingModule loadingModule,
        journeycreationinjector.JourneyCreationModule journeyCreationModule,
        onboardinginjector.OnboardingTutorialModule onboardingTutorialModule,
        onboardinginjector.OnboardingStepsModule onboardingStepsModule,
        onboardinginjector.OnboardingModule onboardingModule, shareinjector.ShareModule shareModule,
        SafetyModule safetyModule, com.cydaza.rider.presentation.states.injector.HelpModule helpModule,
        chatinjector.ChatModule chatModule, ratinginjector.RatingModule ratingModule,
        supportinjector.SupportChatModule supportChatModule, mapinjector.MapStyleModule mapStyleModule,
        pickupinjector.PickupModule pickupModule, dropoffinjector.DropOffModule dropOffModule,
        scheduleinjector.ScheduleModule scheduleModule, reservationinjector.ReservationModule reservationModule,
        com.cydaza.rider.presentation.states.injector.WaitingModule waitingModule,
        waypointinjector.WaypointModule waypointModule, guidanceinjector.GuidanceModule guidanceModule,
        emergencyinjector.EmergencyModule emergencyModule, hailinginjector.HailingStateModule hailingStateModule,
        vehicleselectioninjector.VehicleSelectionModule vehicleSelectionModule, riderinjector.RiderModule riderModule,
        messaginginjector.MessagingChannelModule messagingChannelModule,
        messaginginjector.MessagingModule messagingModule, pricinginjector.PricingModule pricingModule,
        supportinjector.SupportModule supportModule, addressinjector.AddressModule addressModule,
        cancellationinjector.CancellationModule cancellationModule, loyaltyinjector.LoyaltyModule loyaltyModule,
        loyaltyinjector.LoyaltyRewardsModule loyaltyRewardsModule, profileinjector.ProfileModule profileModule,
        profileinjector.ProfileSettingsModule profileSettingsModule, appinjector.LocationModule locationModule,
        mapinjector.MapCameraModule mapCameraModule, notificationinjector.NotificationModule notificationModule,
        splitfareinjector.SplitFareModule splitFareModule, accountinjector.AccountModule accountModule,
        routeinjector.RouteModule routeModule,
        com.cydaza.rider.presentation.states.injector.EventsModule eventsModule,
        promptinjector.PromptModule promptModule, AlertsModule alertsModule, tollsinjector.TollsModule tollsModule,
        pageinjector.PageModule pageModule, mobilityinjector.MobilityModule mobilityModule,
        surveyinjector.SurveyModule surveyModule, insuranceinjector.InsuranceModule insuranceModule,
        passengerinjector.PassengerModule passengerModule,
        com.cydaza.rider.presentation.states.injector.ViewModelModule viewModelModule, TrackingModule trackingModule,
        routesourceinjector.RouteSourceModule routeSourceModule, taxiinjector.TaxiModule taxiModule,
        carsharinginjector.CarSharingModule carSharingModule, scooterinjector.ScooterModule scooterModule,
        bikeinjector.BikeModule bikeModule, scooterinjector.ScooterMapModule scooterMapModule,
        scooterinjector.ScooterRentalModule scooterRentalModule, referralinjector.ReferralModule referralModule,
        discountinjector.DiscountModule discountModule, transitinjector.TransitModule transitModule,
        businessinjector.BusinessModule businessModule, transitinjector.TransitTicketModule transitTicketModule,
        invoiceinjector.InvoiceModule invoiceModule, favoritesinjector.FavoritesModule favoritesModule,
        historyinjector.HistoryModule historyModule, appinjector.ApplicationModule applicationModule,
        walkinginjector.WalkingModule walkingModule, lostitemsinjector.LostItemsModule lostItemsModule,
        intercityinjector.IntercityModule intercityModule, appinjector.FeatureFlagsModule featureFlagsModule,
        widgetinjector.WidgetModule widgetModule, corecomponent.CoreComponent coreComponent,
        JourneyBaseActivity activity) {
      // The ETA presenter depends only on the state-presenter module and etaCalculator2, so it can
      // be built first.
      etaPresenterProvider = com.cydaza.rider.presentation.states.injector.ProvideEtaStatePresenterFactory.create(
          statePresenterModule, etaCalculator2);
      // Built before the upgrade handler because its provider is one of that factory's arguments.
      ongoingJourneyPresenterProvider = mapinjector.ProvideOngoingJourneyPresenterFactory.create(
          ongoingJourneyMapModule, clock, mapControllerProvider);
      // tripProvider must exist before the upgrade handler factory captures it.
      tripProvider = ongoinginjector.ProvideTripFactory.create(ongoingJourneyModule, mapControllerProvider, clock);
      // locationProvider2 is assigned inside this argument list and wrapped in DoubleCheck before
      // the wallet factory captures it. Without the wrapper, the wallet and credential factories
      // could each get a separately built location object on every get().
      walletProvider = ongoinginjector.ProvideWalletFactory.create(userDataModule,
          locationProvider2 = DoubleCheck.provider(
              ongoinginjector.ProvideLocationFactory.create(userDataModule, contextProvider)));
      // Relies on locationProvider2 having been assigned in the previous statement; moving this
      // line above it would capture null.
      credentialProvider = ongoinginjector.ProvideCredentialFactory.create(userDataModule, locationProvider2);
      // Stores the cancellation factory in cancelProvider and keeps the same object cast to its
      // concrete class. The upgrade handler factory below takes that class rather than a plain
      // Provider.
      ongoinginjector.ProvideCancellationHandlerFactory cancellationHandlerFactory =
          (ongoinginjector.ProvideCancellationHandlerFactory) (cancelProvider =
              ongoinginjector.ProvideCancellationHandlerFactory.create(ongoingJourneyModule, resourcesProvider));
      // upgradeProvider is assigned inline and at once wrapped into the upgrade-state presenter.
      // Its fifteen dependencies include the presenter, trip, wallet, credential and cancellation
      // providers built just above, so this statement has to follow them.
      pinProvider = com.cydaza.rider.presentation.states.injector.ProvideUpgradeStatePresenterFactory.create(
          statePresenterModule,
          upgradeProvider = ongoinginjector.ProvideUpgradeHandlerFactory.create(ongoingJourneyModule,
              errorHandlerProvider, stateNavigatorProvider, ongoingJourneyPresenterProvider, tripProvider,
              paymentHelperProvider, bookingCoordinator, walletProvider, tripStateRepositoryProvider,
              navigatorProvider, credentialProvider, dateTimeProvider, cancellationHandlerFactory, driverLocation,
              clock));
      // The loading state is built inline from the date-time, trip-state-repository and router
      // providers, then wrapped into the loading-state presenter stored in stopProvider.
      stopProvider = com.cydaza.rider.presentation.states.injector.ProvideLoadingStatePresenterFactory.create(
          statePresenterModule,
          loadingProvider = searchinginjector.ProvideLoadingStateFactory.create(loadingModule, dateTimeProvider,
              tripStateRepositoryProvider, routerProvider));
      // Builds the journey-creation resource inline and feeds it straight into the
      // journey-creation state presenter. The resource depends on navigation, journey repository,
      // error messages, error handler and payment helper providers.
      fingerprintProvider =
          com.cydaza.rider.presentation.states.injector.ProvideJourneyCreationStatePresenterFactory.create(
              statePresenterModule,
              journeyCreationResource = journeycreationinjector.ProvideJourneyCreationResourceFactory.create(
                  journeyCreationModule, stateNavigatorProvider, journeyRepositoryProvider, errorMessagesProvider,
                  errorHandlerProvider, paymentHelperProvider));
      // The searching presenter needs only the state navigator; the assignment stores both the
      // inner presenter and the state presenter that wraps it.
      invoiceProvider = com.cydaza.rider.presentation.states.injector.ProvideSearchingStatePresenterFactory.create(
          statePresenterModule,
          searchingPresenterProvider = searchinginjector.ProvideSearchingPresenterFactory.create(searchingModule,
              stateNavigatorProvider));
      // The payment selector comes from the ongoing-journey module with just the router, and is
      // then wrapped into the state presenter kept in voucherProvider.
      voucherProvider =
          com.cydaza.rider.presentation.states.injector.ProvidePaymentSelectorStatePresenterFactory.create(
              statePresenterModule,
              paymentSelectorProvider = ongoinginjector.ProvidePaymentSelectorFactory.create(ongoingJourneyModule,
                  routerProvider));
      // The card form presenter combines router, analytics tracker and card validator providers
      // before becoming a state presenter.
      cardFormProvider = com.cydaza.rider.presentation.states.injector.ProvideCardFormStatePresenterFactory.create(
          statePresenterModule,
          cardFormPresenterProvider = cardforminjector.ProvideCardFormPresenterFactory.create(cardFormModule,
              routerProvider, analyticsTrackerProvider, cardValidatorProvider));
      // Same assign-and-cast pattern as the cancellation handler: the vehicle selector factory
      // below takes the concrete accessibility factory type.
      vehicleselectioninjector.ProvideAccessibilityRepositoryFactory accessibilityRepositoryFactory =
          (vehicleselectioninjector.ProvideAccessibilityRepositoryFactory) (accessibilityRepository =
              vehicleselectioninjector.ProvideAccessibilityRepositoryFactory.create(vehicleSelectionModule,
                  resourcesProvider));
      // The vehicle selector is assigned inline and wrapped into the state presenter stored in
      // rideStateStore. It needs the accessibility factory from the previous statement, so the two
      // cannot swap.
      rideStateStore =
          com.cydaza.rider.presentation.states.injector.ProvideVehicleSelectorStatePresenterFactory.create(
              statePresenterModule,
              vehicleSelectorProvider = vehicleselectioninjector.ProvideVehicleSelectorFactory.create(
                  vehicleSelectionModule, errorHandlerProvider, userRepositoryProvider, userPreferencesProvider,
                  navigatorProvider, accessibilityRepositoryFactory, analyticsTrackerProvider,
                  stateNavigatorProvider));
      // Built before the account state handler, which takes it as an argument.
      accountUseCaseProvider = accountinjector.ProvideAccountUseCaseFactory.create(accountModule, resourcesProvider,
          journeyStateRepositoryProvider);
      // Creates the asset provider over coreComponent, stores it in assetProvider and keeps the
      // concrete reference for the handler factory.
      AssetRepositoryProvider assetRepositoryProvider =
          (AssetRepositoryProvider) (assetProvider = new AssetRepositoryProvider(coreComponent));
      // Final step; the account state handler captures the asset provider, account use case and
      // nine other providers. initializePageAndConsentProviders reads this field.
      accountStateProvider = accountinjector.ProvideAccountStateHandlerFactory.create(accountModule,
          stateNavigatorProvider, accountUseCaseProvider, priceEstimatorProvider, analyticsTrackerProvider,
          assetRepositoryProvider, navigatorProvider, journeyRepositoryProvider, routerProvider, clock,
          errorHandlerProvider);
    }

    /**
     * Must run after initializeStatePresenters, because its first statement reads
     * accountStateProvider. From its module arguments it reads the state-presenter, page,
     * route-source, route, consent, update-consent, core-component and mobile-data modules, and it
     * also reads the core component.
     */
    public final void initializePageAndConsentProviders(
        com.cydaza.rider.presentation.states.injector.JourneyStateModule journeyStateModule,
        com.cydaza.rider.presentation.states.injector.ActivityModule activityModule,
        com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
        com.cydaza.rider.presentation.states.injector.RatingStateModule ratingStateModule,
        com.cydaza.rider.presentation.states.injector.PaymentMethodSourceModule paymentMethodSourceModule,
        hailinginjector.HailingModule hailingModule, MapStateModule mapStateModule,
        DriverLocationModule driverLocationModule, StopsModule stopsModule, io.InputModule inputModule,
        io.OutputModule outputModule,
        com.cydaza.rider.presentation.states.injector.NavigationModule navigationModule,
        com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
        consentinjector.ConsentModule consentModule, updateconsentinjector.UpdateConsentModule updateConsentModule,
        com.cydaza.rider.presentation.states.injector.StatePresenterModule statePresenterModule,
        bookinginjector.BookingSummaryModule bookingSummaryModule,
        bookinginjector.BookingConfirmationModule bookingConfirmationModule,
        bookinginjector.BookingNotesModule bookingNotesModule, ExtrasModule extrasModule,
        datainjector.DataModule dataModule, analyticsinjector.AnalyticsModule analyticsModule,
        analyticsinjector.AnalyticsTrackerModule analyticsTrackerModule, bookinginjector.BookingModule bookingModule,
        bookinginjector.BookingOptionsModule bookingOptionsModule, tripinjector.TripModule tripModule,
        com.cydaza.movo.presentation.aswallet.injector.AsWalletModule asWalletModule,
        movoinjector.MovoModule movoModule,
        com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
        appinjector.UserModule userModule, datainjector.MobileDataModule mobileDataModule,
        appinjector.DeviceModule deviceModule, appinjector.DispatcherModule dispatcherModule,
        com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
        cardforminjector.CardFormModule cardFormModule, walletinjector.WalletModule walletModule,
        walletinjector.WalletBalanceModule walletBalanceModule, checkoutinjector.CheckoutModule checkoutModule,
        tipsinjector.TipsModule tipsModule, receiptinjector.ReceiptModule receiptModule,
        appinjector.SessionModule sessionModule, searchinginjector.SearchingModule searchingModule,
        checkoutinjector.CheckoutSummaryModule checkoutSummaryModule,
        com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
        promoinjector.PromoModule promoModule, couponinjector.CouponModule couponModule,
        arrivalinjector.ArrivalModule arrivalModule, ongoinginjector.OngoingJourneyModule ongoingJourneyModule,
        mapinjector.OngoingJourneyMapModule ongoingJourneyMapModule, ongoinginjector.UserDataModule userDataModule,
        searchinginjector.LoadingModule loadingModule,
        journeycreationinjector.JourneyCreationModule journeyCreationModule,
        onboardinginjector.OnboardingTutorialModule onboardingTutorialModule,
        onboardinginjector.OnboardingStepsModule onboardingStepsModule,
        onboardinginjector.OnboardingModule onboardingModule, shareinjector.ShareModule shareModule,
        SafetyModule safetyModule, com.cydaza.rider.presentation.states.injector.HelpModule helpModule,
        chatinjector.ChatModule chatModule, ratinginjector.RatingModule ratingModule,
        supportinjector.SupportChatModule supportChatModule, mapinjector.MapStyleModule mapStyleModule,
        pickupinjector.PickupModule pickupModule, dropoffinjector.DropOffModule dropOffModule,
        scheduleinjector.ScheduleModule scheduleModule, reservationinjector.ReservationModule reservationModule,
        com.cydaza.rider.presentation.states.injector.WaitingModule waitingModule,
        waypointinjector.WaypointModule waypointModule, guidanceinjector.GuidanceModule guidanceModule,
        emergencyinjector.EmergencyModule emergencyModule, hailinginjector.HailingStateModule hailingStateModule,
        vehicleselectioninjector.VehicleSelectionModule vehicleSelectionModule, riderinjector.RiderModule riderModule,
        messaginginjector.MessagingChannelModule messagingChannelModule,
        messaginginjector.MessagingModule messagingModule, pricinginjector.PricingModule pricingModule,
        supportinjector.SupportModule supportModule, addressinjector.AddressModule addressModule,
        cancellationinjector.CancellationModule cancellationModule, loyaltyinjector.LoyaltyModule loyaltyModule,
        loyaltyinjector.LoyaltyRewardsModule loyaltyRewardsModule, profileinjector.ProfileModule profileModule,
        profileinjector.ProfileSettingsModule profileSettingsModule, appinjector.LocationModule locationModule,
        mapinjector.MapCameraModule mapCameraModule, notificationinjector.NotificationModule notificationModule,
        splitfareinjector.SplitFareModule splitFareModule, accountinjector.AccountModule accountModule,
        routeinjector.RouteModule routeModule,
        com.cydaza.rider.presentation.states.injector.EventsModule eventsModule,
        promptinjector.PromptModule promptModule, AlertsModule alertsModule, tollsinjector.TollsModule tollsModule,
        pageinjector.PageModule pageModule, mobilityinjector.MobilityModule mobilityModule,
        surveyinjector.SurveyModule surveyModule, insuranceinjector.InsuranceModule insuranceModule,
        passengerinjector.PassengerModule passengerModule,
        com.cydaza.rider.presentation.states.injector.ViewModelModule viewModelModule, TrackingModule trackingModule,
        routesourceinjector.RouteSourceModule routeSourceModule, taxiinjector.TaxiModule taxiModule,
        carsharinginjector.CarSharingModule carSharingModule, scooterinjector.ScooterModule scooterModule,
        bikeinjector.BikeModule bikeModule, scooterinjector.ScooterMapModule scooterMapModule,
        scooterinjector.ScooterRentalModule scooterRentalModule, referralinjector.ReferralModule referralModule,
        discountinjector.DiscountModule discountModule, transitinjector.TransitModule transitModule,
        businessinjector.BusinessModule businessModule, transitinjector.TransitTicketModule transitTicketModule,
        invoiceinjector.InvoiceModule invoiceModule, favoritesinjector.FavoritesModule favoritesModule,
        historyinjector.HistoryModule historyModule, appinjector.ApplicationModule applicationModule,
        walkinginjector.WalkingModule walkingModule, lostitemsinjector.LostItemsModule lostItemsModule,
        intercityinjector.IntercityModule intercityModule, appinjector.FeatureFlagsModule featureFlagsModule,
        widgetinjector.WidgetModule widgetModule, corecomponent.CoreComponent coreComponent,
        JourneyBaseActivity activity) {
      // Wraps the account state handler from the previous method into a state presenter.
      accountStatePresenterProvider =
          com.cydaza.rider.presentation.states.injector.ProvideAccountStatePresenterFactory.create(
              statePresenterModule, accountStateProvider);
      // The page view model combines feature flags, journey state repository and resources
      // providers.
      pageViewModel = pageinjector.ProvidePageViewModelFactory.create(pageModule, featureFlagsProvider,
          journeyStateRepositoryProvider, resourcesProvider);
      // Created before the page event handler below, which captures it.
      messageBusProvider = new MessageBusProvider(coreComponent);
      // The four subscriber providers are built independently from the page module and only
      // combined in the next statement.
      startSubscriberProvider = pageinjector.ProvideStartSubscriberFactory.create(pageModule);
      updateSubscriberProvider = pageinjector.ProvideUpdateSubscriberFactory.create(pageModule);
      finishSubscriberProvider = pageinjector.ProvideFinishSubscriberFactory.create(pageModule);
      errorSubscriberProvider = pageinjector.ProvideErrorSubscriberFactory.create(pageModule);
      // SetFactory.builder(4, 0) is sized for four individual providers and zero collection
      // providers. Each get() on subscriberSet therefore yields a Set holding the values of start,
      // update, finish and error, so four distinct subscribers give a set of size four. Because
      // the result is a Set, equal subscribers would collapse into a single element.
      subscriberSetProvider = pageinjector.ProvideSubscriberSetFactory.create(pageModule,
          subscriberSet = SetFactory.<subscriber.Subscriber>builder(4, 0).addProvider(startSubscriberProvider)
              .addProvider(updateSubscriberProvider).addProvider(finishSubscriberProvider)
              .addProvider(errorSubscriberProvider).build());
      // The event factory is stored as a Provider and kept as its concrete factory type for the
      // event handler factory call.
      pageinjector.ProvideEventFactoryFactory eventFactoryFactory =
          (pageinjector.ProvideEventFactoryFactory) (eventFactoryProvider =
              pageinjector.ProvideEventFactoryFactory.create(pageModule));
      // The page event handler gathers ten dependencies, including the view model, permission
      // checker and requester, message bus, subscriber set and event factory. The handler is then
      // wrapped into the page state presenter.
      pageEventPresenterProvider =
          com.cydaza.rider.presentation.states.injector.ProvidePageStatePresenterFactory.create(
              statePresenterModule,
              eventHandlerProvider = pageinjector.ProvidePageEventHandlerFactory.create(pageModule,
                  journeyRepositoryProvider, pageViewModel, permissionCheckerProvider, permissionRequesterProvider,
                  messageBusProvider, subscriberSetProvider, eventFactoryFactory, stateNavigatorProvider,
                  errorHandlerProvider));
      // Assigns routeSourceProvider and keeps the concrete factory reference, which the route
      // factory takes as its argument.
      routesourceinjector.ProvideRouteSourceFactory routeSourceFactory =
          (routesourceinjector.ProvideRouteSourceFactory) (routeSourceProvider =
              routesourceinjector.ProvideRouteSourceFactory.create(routeSourceModule, resourcesProvider));
      // routeProvider is assigned inline from the directions service and route source, then
      // wrapped into the route state presenter.
      routePresenterProvider =
          com.cydaza.rider.presentation.states.injector.ProvideRouteStatePresenterFactory.create(
              statePresenterModule,
              routeProvider = routeinjector.ProvideRouteFactory.create(routeModule, directionsServiceProvider,
                  routeSourceFactory));
      // consentSourceProvider is created inline from the core component and captured by the
      // get-consent use case. The update-consent use case below reuses the same field, so both use
      // cases share that provider object.
      consentViewModelProvider = consentinjector.ProvideConsentViewModelFactory.create(consentModule,
          getConsentUseCaseProvider = consentinjector.ProvideGetConsentUseCaseFactory.create(consentModule,
              consentSourceProvider = new ConsentSourceProvider(coreComponent)),
          clock);
      // Builds the consent store provider from the core component and keeps a typed reference for
      // the update use case.
      ConsentStoreProvider storeProvider =
          (ConsentStoreProvider) (consentStoreProvider = new ConsentStoreProvider(coreComponent));
      // The update-consent use case takes the consent source assigned at the earlier statement and
      // the store from the previous one. The view model built on it also captures clock.
      updateConsentViewModelProvider = updateconsentinjector.ProvideUpdateConsentViewModelFactory.create(
          updateConsentModule,
          updateConsentUseCaseProvider = updateconsentinjector.ProvideUpdateConsentUseCaseFactory.create(
              updateConsentModule, consentSourceProvider, storeProvider),
          clock);
      // profileApiProvider is assigned inline from the HTTP client and environment providers, then
      // used to build the profile resource.
      profileViewModelProvider = com.cydaza.rider.presentation.profile.injector.ProvideProfileResourceFactory.create(
          coreComponentModule,
          profileApiProvider = com.cydaza.rider.presentation.profile.injector.ProvideProfileApiDefinitionFactory
              .create(coreComponentModule, httpClientProvider, environmentProvider));
      // DoubleCheck makes the mobile-data cache a single instance per component; the storage
      // provider is only consulted on its first get().
      mobileDataCacheProvider = DoubleCheck.provider(
          datainjector.ProvideMobileDataCacheFactory.create(mobileDataModule, storageProvider));
      // Also DoubleCheck-wrapped, so repeated get() calls return one shared map. It is built from
      // the mobile-data module alone.
      mobileDataMapProvider = DoubleCheck.provider(datainjector.ProvideMobileDataMapFactory.create(mobileDataModule));
    }
  }
}

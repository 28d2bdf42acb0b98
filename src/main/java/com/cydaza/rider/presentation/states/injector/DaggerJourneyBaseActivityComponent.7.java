/*
 * Builds the dependency graph behind the journey base activity component by filling provider
 * fields with objects returned from factory create calls. The nested implementation holds one
 * public provider field per dependency, and two initialize methods assign them. Later steps read
 * earlier fields, so each create call receives the providers that are already linked.
 * initializeJourneyDetailProviders sets the session, geofence, navigator, booking summary and
 * disclaimer chain that initializeTripSummaryProviders then reads, so the journey detail method
 * has to run first. SessionStoreProvider adapts the application component's session store to the
 * same provider type.
 */
package com.cydaza.rider.presentation.states.injector;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import com.cydaza.movo.domain.regions.AssetGeofence;
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus;
import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;

/**
 * Outer container for the component; the state and the wiring live in the nested
 * JourneyBaseActivityComponentImpl.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * Its state is the mutable provider fields below. Each field is null until a method assigns
     * it, and the value it has at that moment is what gets passed to any factory that reads it.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {
        /**
         * The shown methods read these fields but do not assign them, so they must hold values
         * before the initialize methods run, or those methods pass null in their place.
         */
        public ta0.f_2<units.UnitFormatter> unitFormatterProvider;
        public ta0.f_2<session.SessionLinker> sessionLinker;
        public ta0.f_2<tracking.EventTracker> eventTrackerProvider;
        public ta0.f_2<experiments.ExperimentRepository> experimentRepositoryProvider;
        public ta0.f_2<validation.PickupValidator> pickupValidator;
        public ta0.f_2<pricing.PriceFormatter> priceFormatterProvider;
        public ta0.f_2<estimation.EstimationRequester> estimationRequesterProvider;
        public ta0.f_2<profile.UserProfileSource> userProfileSource;
        /**
         * Assigned in initializeJourneyDetailProviders and also kept there as a typed
         * DomainUserProvider local for the geofence cache factory.
         */
        public ta0.f_2<DomainUser> domainUserProvider;
        public ta0.f_2<featureflags.FeatureFlags> featureFlags;
        public ta0.f_2<pickup.PickupMapper> pickupMapper;
        /**
         * Assigned inside the geofenceRegistry factory call, so the registry and the monitor built
         * next get the same provider object.
         */
        public ta0.f_2<geofence.GeofenceCache> geofenceCache;
        public ta0.f_2<geofence.GeofenceRegistry> geofenceRegistry;
        /**
         * Neither initialize method shown here assigns or reads this field.
         */
        public ta0.f_2<repository.KeyValueRepository<String, AssetGeofence>> assetGeofenceRepositoryProvider;
        public ta0.f_2<geofence.GeofenceMonitor> geofenceMonitorProvider;
        public ta0.f_2<http.ApiClientFactory> apiClientFactoryProvider;
        /**
         * Built early in initializeJourneyDetailProviders because both detail view models take it
         * there. The trip progress view model reads it later in initializeTripSummaryProviders.
         */
        public ta0.f_2<navigation.JourneyNavigator> journeyNavigator;
        public ta0.f_2<stops.StopsRepository> stopsRepositoryProvider;
        public ta0.f_2<menu.MenuOptionsBuilder> menuOptionsBuilderProvider;
        public ta0.f_2<paymentmethods.PaymentMethodsProvider> paymentMethodsProvider;
        public ta0.f_2<onboarding.OnboardingTracker> onboardingTrackerProvider;
        /**
         * Like reservationDetailViewModelProvider, screenStateViewModelProvider and
         * helpViewModelProvider, this is typed to the general ViewModel, not to a concrete view
         * model class.
         */
        public ta0.f_2<ViewModel> journeyDetailViewModelProvider;
        public ta0.f_2<scheduling.ScheduleFormatter> scheduleFormatterProvider;
        public ta0.f_2<ViewModel> reservationDetailViewModelProvider;
        public ta0.f_2<datasource.CachePolicy> cachePolicyProvider;
        /**
         * Set near the end of initializeJourneyDetailProviders and read by the trip summary view
         * model in the second method, which is one reason the two methods run in a fixed order.
         */
        public ta0.f_2<summary.BookingSummaryBuilder> bookingSummaryBuilder;
        public ta0.f_2<vehicles.VehicleCatalog> vehicleCatalogProvider;
        /**
         * The four disclaimer fields form a chain. The storage source and the memory source are
         * built first. The cached source wraps the memory source. The repository then takes both
         * the storage source and the cached source.
         */
        public ta0.f_2<datasource.StorageDataSource<String, DisclaimerTypeContentSeenStatus>> disclaimerStorageDataSourceProvider;
        /**
         * Passed to most factories in both methods, so those consumers all share one clock
         * provider object.
         */
        public ta0.f_2<time.Clock> clock;
        public ta0.f_2<datasource.MemoryDataSource<String, DisclaimerTypeContentSeenStatus>> disclaimerMemoryDataSourceProvider;
        public ta0.f_2<location.LocationSource> locationSourceProvider;
        public ta0.f_2<datasource.CachedDataSource<String, DisclaimerTypeContentSeenStatus>> disclaimerCachedDataSourceProvider;
        public ta0.f_2<repository.KeyValueRepository<String, DisclaimerTypeContentSeenStatus>> disclaimerRepositoryProvider;
        public ta0.f_2<resources.TextResources> textResourcesProvider;
        public ta0.f_2<cards.CardSource> cardProvider;
        /**
         * Sits at the top of the disclaimer chain. initializeTripSummaryProviders builds both the
         * status reader and the status writer on this one field.
         */
        public ta0.f_2<disclaimer.DisclaimerStatusResource> disclaimerStatusResourceProvider;
        public ta0.f_2<cards.CardSelector> cardSelectorProvider;
        public ta0.f_2<promotions.PromotionsRepository> promotionsRepositoryProvider;
        public ta0.f_2<ratings.RatingRepository> ratingRepositoryProvider;
        public ta0.f_2<chat.ChatService> chatServiceProvider;
        public ta0.f_2<booking.BookingCoordinator> bookingCoordinator;
        public ta0.f_2<cancellation.CancellationPolicy> cancellationPolicyProvider;
        public ta0.f_2<reservation.ReservationHandler> reservationHandler;
        public ta0.f_2<contacts.ContactsRepository> contactsRepositoryProvider;
        public ta0.f_2<cancellation.CancellationFeeCalculator> cancellationFeeCalculator;
        public ta0.f_2<receipts.ReceiptRepository> receiptRepositoryProvider;
        public ta0.f_2<journey.AddressProvider> addressProvider;
        /**
         * The help view model is the only consumer of this field in the methods shown.
         */
        public ta0.f_2<com.cydaza.rider.permission.PermissionRequester> permissionRequesterProvider;
        public ta0.f_2<journey.JourneyUpdateHandler> journeyUpdateHandler;
        public ta0.f_2<journey.JourneyRepository> journeyRepositoryProvider;
        public ta0.f_2<logging.ErrorReporter> errorReporterProvider;
        public ta0.f_2<sharing.ShareProvider> shareProvider;
        public ta0.f_2<pricing.PriceProvider> priceProvider;
        public ta0.f_2<mapview.MapCameraController> mapCameraControllerProvider;
        public ta0.f_2<deeplinks.DeepLinkHandler> deepLinkHandlerProvider;
        public ta0.f_2<cards.CardValidator> cardValidatorProvider;
        public ta0.f_2<localization.CurrencyFormatter> currencyFormatterProvider;
        public ta0.f_2<timers.StateTimer> stateTimerProvider;
        /**
         * Shared by the help, journey detail, reservation detail, trip summary and trip progress
         * view models.
         */
        public ta0.f_2<com.cydaza.rider.presentation.states.journeybase.JourneyBaseNavigator> journeyBaseNavigatorProvider;
        public ta0.f_2<cards.CardExpirationChecker> cardExpirationCheckerProvider;
        public ta0.f_2<dialogs.DialogPresenter> dialogPresenterProvider;
        public ta0.f_2<events.EventLogger> eventLoggerProvider;
        public ta0.f_2<estimation.EstimationRepository> estimationRepositoryProvider;
        public ta0.f_2<connectivity.ConnectivityMonitor> connectivityMonitorProvider;
        public ta0.f_2<notifications.NotificationPresenter> notificationPresenterProvider;
        public ta0.f_2<journeystate.JourneyStateObserver> journeyStateObserverProvider;
        public ta0.f_2<routes.RouteCalculator> routeCalculatorProvider;
        public ta0.f_2<mapview.MapState> mapStateProvider;
        public ta0.f_2<messages.MessageCenter> messageCenterProvider;
        public ta0.f_2<banners.BannerSource> bannerSourceProvider;
        public ta0.f_2<storage.KeyValueStorage> keyValueStorageProvider;
        public ta0.f_2<accessibility.AccessibilityStatus> accessibilityStatusProvider;
        public ta0.f_2<support.SupportContacts> supportContactsProvider;
        public ta0.f_2<journey.JourneyCreator> journeyCreatorProvider;
        public ta0.f_2<location.LastLocationCache> lastLocationCacheProvider;
        public ta0.f_2<ui.ScreenStateSource> screenStateSourceProvider;
        public ta0.f_2<ui.ScreenStateMapper> screenStateMapperProvider;
        public ta0.f_2<ViewModel> screenStateViewModelProvider;
        /**
         * Feeds the booking summary builder, the pickup location, drop-off and waiting point
         * formatters, and the pickup details builder.
         */
        public ta0.f_2<pickup.PickupPointsRepository> pickupPointsRepositoryProvider;
        public ta0.f_2<helpcenter.HelpCenterLinker> helpCenterLinkerProvider;
        /**
         * The geofence cache factory is the only consumer of this field in the methods shown.
         */
        public ta0.f_2<Context> contextProvider;
        public ta0.f_2<wallet.WalletBalanceRepository> walletBalanceRepositoryProvider;
        public ta0.f_2<ViewModel> helpViewModelProvider;
        /**
         * Replaced with a fresh SessionStoreProvider each time initializeJourneyDetailProviders
         * runs.
         */
        public ta0.f_2<session.SessionStore> sessionStoreProvider;

        /**
         * Adapts ApplicationComponent.sessionStore() to the provider type the factories expect, so
         * a parent-component dependency can sit in this graph.
         */
        public static final class SessionStoreProvider implements ta0.f_2<session.SessionStore> {
            /**
             * Set once in the constructor and never reassigned. Each get() goes back through this
             * component.
             */
            public final app.ApplicationComponent applicationComponent;

            public SessionStoreProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public session.SessionStore get() {
                // The result is not stored, so each get() calls sessionStore() again and passes
                // the value through ta0.e_2.d before returning it.
                return ta0.e_2.d(applicationComponent.sessionStore());
            }
        }

        // Wires the screen state, help, journey detail and reservation view models and the disclaimer cache chain.
        public final void initializeJourneyDetailProviders(JourneyModule journeyModule,
                JourneyApiModule journeyApiModule,
                com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
                SecondaryStatesModule statesModule2,
                StatesModule statesModule, geolocation.LocationModule locationModule, MapModule mapModule,
                MapOverlayModule mapOverlayModule, RouteModule routeModule,
                io.IoModule ioModule, io.IoPreferencesModule ioPreferencesModule, StateBindingModule stateBindingModule,
                com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
                analytics.AnalyticsModule analyticsModule, analyticskeys.AnalyticsKeyModule analyticsKeyModule,
                PaymentStateModule paymentStateModule, com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
                paymentsetup.PaymentCoreModule paymentCoreModule, paymentsetup.PaymentCatalogModule paymentCatalogModule,
                PaymentServiceModule paymentServiceModule,
                safetynet.SafetyNetworkModule safetyNetworkModule, datastore.DataStoreModule dataStoreModule,
                datastore.DataModule dataModule, paymentsetup.FareModule fareModule,
                paymentsetup.FareCoreModule fareCoreModule, pushnotifications.NotificationModule notificationModule,
                com.cydaza.movo.presentation.aswallet.injector.AsWalletModule aswalletModule, fleet.VehicleModule vehicleModule,
                com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule, trip.TripModule tripModule,
                safetynet.NetworkModule networkModule, trip.TripStatusModule tripStatusModule,
                trip.TripDetailsModule tripDetailsModule,
                com.cydaza.rider.presentation.payment.injector.PaymentMethodModule paymentModule2,
                feedback.FeedbackModule feedbackModule, promocodes.PromoCodeModule promoCodeModule,
                promocodes.PromoCodeValidationModule promoCodeValidationModule, invoices.InvoiceModule invoiceModule,
                donations.DonationModule donationModule, corporate.CorporateAccountModule corporateAccountModule,
                trip.TripHistoryModule tripHistoryModule, splitpayment.SplitPaymentModule splitPaymentModule,
                invoices.InvoiceDetailsModule invoiceDetailsModule,
                com.cydaza.rider.presentation.payment.injector.PaymentHandlerModule paymentHandlerModule,
                credits.CreditsModule creditsModule, vouchers.VoucherModule voucherModule, billing.BillingModule billingModule,
                checkout.CheckoutSummaryModule checkoutSummaryModule, extras.ExtrasModule extrasModule,
                checkout.CheckoutModule checkoutModule, splitpayment.SplitPaymentInvitationModule splitPaymentInvitationModule,
                topup.TopUpModule topUpModule, sharedride.SharedRideRequestModule sharedRideRequestModule,
                sharedride.SharedRideMatchingModule sharedRideMatchingModule, sharedride.SharedRideModule sharedRideModule,
                surveys.SurveyModule surveyModule, StateHeaderModule stateHeaderModule,
                StateFooterModule stateFooterModule, cancelflow.CancelFlowModule cancelFlowModule,
                driverinfo.DriverInfoModule driverInfoModule, tipping.TippingModule tippingModule,
                extras.ExtrasSelectionModule extrasSelectionModule, hailing.HailingModule hailingModule,
                offers.OffersModule offersModule, ridepreferences.RidePreferencesModule ridePreferencesModule,
                searching.SearchingModule searchingModule,
                StateActionsModule stateActionsModule, arrival.ArrivalModule arrivalModule,
                sharing.SharingModule sharingModule, lostitems.LostItemsModule lostItemsModule,
                geolocation.LocationPermissionModule locationPermissionModule, vehicleinfo.VehicleInfoModule vehicleInfoModule,
                rideend.RideEndModule rideEndModule, inbox.InboxDetailModule inboxDetailModule, inbox.InboxModule inboxModule,
                waypoints.WaypointsModule waypointsModule, tipping.TippingSettingsModule tippingSettingsModule,
                emergency.EmergencyModule emergencyModule, arrivaltime.ArrivalTimeModule arrivalTimeModule,
                loyalty.LoyaltyModule loyaltyModule, loyalty.LoyaltyRewardsModule loyaltyRewardsModule,
                consents.ConsentModule consentModule, consents.ConsentStatusModule consentStatusModule,
                trip.TripRequestModule tripRequestModule, extras.ExtrasPricingModule extrasPricingModule,
                meetingpoint.MeetingPointModule meetingPointModule, scheduled.ScheduledRideModule scheduledRideModule,
                livetracking.LiveTrackingModule liveTrackingModule, multistop.MultiStopModule multiStopModule,
                StateContentModule stateContentModule,
                pickupzones.PickupZonesModule pickupZonesModule, SupportApiModule supportApiModule,
                safetycheck.SafetyCheckModule safetyCheckModule, upcoming.UpcomingRideModule upcomingRideModule,
                micromobility.MicroMobilityModule microMobilityModule, quickactions.QuickActionsModule quickActionsModule,
                queue.QueueModule queueModule, screenstate.ScreenStateModule screenStateModule,
                StateTransitionModule stateTransitionModule, StateMapModule stateMapModule, help.HelpModule helpModule,
                supportevents.SupportEventsModule supportEventsModule, ecofootprint.FootprintModule footprintModule,
                journeydetail.JourneyDetailModule journeyDetailModule, navigation.JourneyNavigatorModule journeyNavigatorModule,
                journeydetail.JourneyDetailSessionModule journeyDetailSessionModule,
                journeydetail.JourneyDetailGeofenceModule journeyDetailGeofenceModule,
                reservationdetail.ReservationDetailModule reservationDetailModule,
                tripsummary.TripSummaryModule tripSummaryModule, eta.EtaModule etaModule, dropoff.DropOffModule dropOffModule,
                eta.EtaFormattingModule etaFormattingModule, waiting.WaitingModule waitingModule,
                pickupdetails.PickupDetailsModule pickupDetailsModule, tripprogress.TripProgressModule tripProgressModule,
                trip.TripCoreModule tripCoreModule, ongoing.OngoingRideModule ongoingRideModule,
                nearby.NearbyModule nearbyModule, incidents.IncidentModule incidentModule, trip.TripRouteModule tripRouteModule,
                realtime.RealtimeModule realtimeModule, app.ApplicationComponent applicationComponent,
                JourneyBaseActivity activity) {
            // A chained assignment. The field gets the factory, and the same object is cast to
            // ScreenStateMapperFactory for the next line. If create returned another type, the
            // cast would throw ClassCastException.
            screenstate.ScreenStateMapperFactory screenStateMapperFactory = (screenstate.ScreenStateMapperFactory) (screenStateMapperProvider = screenstate.ScreenStateMapperFactory.create(screenStateModule, screenStateSourceProvider));
            // Needs the mapper from the line above, so the two lines cannot swap. It also reads
            // mapStateProvider and clock as they stand at this point.
            screenStateViewModelProvider = screenstate.ScreenStateViewModelFactory.create(screenStateModule, mapStateProvider, screenStateMapperFactory, clock);
            // Declared apart from its assignment so the next line can store one factory in both
            // the field and this concrete-typed local.
            help.HelpCenterLinkerFactory helpCenterLinkerFactory;
            helpCenterLinkerProvider = helpCenterLinkerFactory = help.HelpCenterLinkerFactory.create(helpModule, supportContactsProvider, clock);
            // Receives the same helpCenterLinkerFactory object that is stored in
            // helpCenterLinkerProvider. All other arguments are fields this method reads but does
            // not assign.
            helpViewModelProvider = help.HelpViewModelFactory.create(helpModule, addressProvider, journeyRepositoryProvider,
                    eventLoggerProvider, journeyBaseNavigatorProvider, bookingCoordinator, mapStateProvider,
                    journeyUpdateHandler, lastLocationCacheProvider, stopsRepositoryProvider, chatServiceProvider,
                    priceFormatterProvider, notificationPresenterProvider, ratingRepositoryProvider,
                    promotionsRepositoryProvider, cancellationPolicyProvider, cancellationFeeCalculator,
                    helpCenterLinkerFactory, textResourcesProvider, errorReporterProvider, permissionRequesterProvider,
                    clock);
            // sessionStoreProvider is assigned inside the argument list. The field therefore
            // points at the new SessionStoreProvider before SessionLinkerFactory.create receives
            // it, and the linker and the field share that instance.
            sessionLinker = journeydetail.SessionLinkerFactory.create(journeyDetailSessionModule,
                    sessionStoreProvider = new SessionStoreProvider(applicationComponent), routeCalculatorProvider);
            // Both the journey detail view model and the reservation detail view model take this
            // validator, so it has to be set before either of them is built.
            pickupValidator = journeydetail.PickupValidatorFactory.create(journeyDetailModule, eventLoggerProvider);
            // Built from the session module and clock only. Both detail view models consume it
            // below.
            estimationRequesterProvider = journeydetail.EstimationRequesterFactory.create(journeyDetailSessionModule, clock);
            // Like SessionStoreProvider, this provider is built from applicationComponent.
            userProfileSource = new UserProfileSourceProvider(applicationComponent);
            // The field is assigned, then cast back to DomainUserProvider so the geofence cache
            // factory gets the concrete provider. A different class here would throw
            // ClassCastException.
            DomainUserProvider userProvider = (DomainUserProvider) (domainUserProvider = new DomainUserProvider(applicationComponent));
            // The geofence cache is created inside this argument list and wrapped by ta0.i.a, then
            // assigned to geofenceCache before the registry factory receives it.
            geofenceRegistry = journeydetail.GeofenceRegistryFactory.create(journeyDetailGeofenceModule,
                    geofenceCache = ta0.i.a(journeydetail.GeofenceCacheFactory.create(journeyDetailGeofenceModule, contextProvider, userProvider)));
            // Reads the geofenceCache field set one step earlier, so the monitor and the registry
            // share one cache provider.
            geofenceMonitorProvider = journeydetail.GeofenceMonitorFactory.create(journeyDetailGeofenceModule, geofenceCache);
            // Built before both detail view models because each takes journeyNavigator. Moving
            // this call below them would pass null.
            journeyNavigator = navigation.JourneyNavigatorFactory.create(journeyNavigatorModule, estimationRepositoryProvider,
                    errorReporterProvider, currencyFormatterProvider, journeyRepositoryProvider, cardValidatorProvider,
                    cardExpirationCheckerProvider, addressProvider, messageCenterProvider, bannerSourceProvider,
                    eventLoggerProvider, cardProvider, apiClientFactoryProvider, journeyBaseNavigatorProvider,
                    stateTimerProvider, journeyStateObserverProvider, clock, connectivityMonitorProvider,
                    experimentRepositoryProvider);
            // Needs only the module. The journey detail view model is its only consumer here.
            menuOptionsBuilderProvider = journeydetail.MenuOptionsBuilderFactory.create(journeyDetailModule);
            journeydetail.OnboardingTrackerFactory onboardingTrackerFactory;
            // The field and the concrete local hold one object. The local is what the journey
            // detail view model receives.
            onboardingTrackerProvider = onboardingTrackerFactory = journeydetail.OnboardingTrackerFactory.create(journeyDetailModule, keyValueStorageProvider, bookingCoordinator);
            // Depends on fields assigned earlier in this method: sessionLinker, pickupValidator,
            // estimationRequesterProvider, userProfileSource, the geofence registry and monitor,
            // journeyNavigator, menuOptionsBuilderProvider and the onboarding factory. It also
            // takes deep link, camera, currency and last-location providers that the reservation
            // view model does not.
            journeyDetailViewModelProvider = journeydetail.JourneyDetailViewModelFactory.create(journeyDetailModule,
                    addressProvider, journeyRepositoryProvider, eventLoggerProvider, textResourcesProvider,
                    estimationRepositoryProvider, sessionLinker, journeyStateObserverProvider, mapStateProvider,
                    dialogPresenterProvider, deepLinkHandlerProvider, bookingCoordinator, pickupValidator,
                    journeyBaseNavigatorProvider, stateTimerProvider, clock, featureFlags, connectivityMonitorProvider,
                    estimationRequesterProvider, journeyCreatorProvider, priceProvider, priceFormatterProvider,
                    userProfileSource, receiptRepositoryProvider, shareProvider, errorReporterProvider,
                    paymentMethodsProvider, geofenceRegistry, geofenceMonitorProvider, mapCameraControllerProvider,
                    walletBalanceRepositoryProvider, journeyNavigator, cardValidatorProvider, contactsRepositoryProvider,
                    cardSelectorProvider, notificationPresenterProvider, vehicleCatalogProvider,
                    currencyFormatterProvider, lastLocationCacheProvider, locationSourceProvider,
                    accessibilityStatusProvider, menuOptionsBuilderProvider, onboardingTrackerFactory);
            reservationdetail.ScheduleFormatterFactory scheduleFormatterFactory;
            // The formatter is built from reservationHandler. The concrete local is handed to the
            // reservation view model.
            scheduleFormatterProvider = scheduleFormatterFactory = reservationdetail.ScheduleFormatterFactory.create(reservationDetailModule, reservationHandler);
            // Shares the session linker, pickup validator, geofence providers and navigator
            // objects with the journey detail view model. It adds the schedule formatter and
            // journeyUpdateHandler, and leaves out the menu, onboarding, deep link, camera,
            // currency and last-location providers.
            reservationDetailViewModelProvider = reservationdetail.ReservationDetailViewModelFactory.create(
                    reservationDetailModule, addressProvider, journeyRepositoryProvider, eventLoggerProvider,
                    textResourcesProvider, estimationRepositoryProvider, sessionLinker, journeyStateObserverProvider,
                    mapStateProvider, dialogPresenterProvider, bookingCoordinator, journeyBaseNavigatorProvider,
                    stateTimerProvider, clock, featureFlags, connectivityMonitorProvider, estimationRequesterProvider,
                    journeyCreatorProvider, priceProvider, priceFormatterProvider, userProfileSource,
                    receiptRepositoryProvider, shareProvider, errorReporterProvider, paymentMethodsProvider,
                    geofenceRegistry, geofenceMonitorProvider, walletBalanceRepositoryProvider, journeyNavigator,
                    cardValidatorProvider, contactsRepositoryProvider, cardSelectorProvider,
                    notificationPresenterProvider, vehicleCatalogProvider, locationSourceProvider,
                    accessibilityStatusProvider, pickupValidator, scheduleFormatterFactory, journeyUpdateHandler);
            // Reads pickupMapper, which this method does not assign. The resulting builder is
            // consumed in initializeTripSummaryProviders by the trip summary view model.
            bookingSummaryBuilder = tripsummary.BookingSummaryBuilderFactory.create(tripSummaryModule, pickupPointsRepositoryProvider, pickupMapper);
            // The storage data source sits over keyValueStorageProvider and is wrapped by ta0.i.a.
            // It is one of the two inputs to the disclaimer repository.
            disclaimerStorageDataSourceProvider = ta0.i.a(com.cydaza.rider.presentation.states.injector.StorageDataSourceFactory.create(stateBindingModule, keyValueStorageProvider));
            // The memory source needs only the module. It is held in a raw-typed local so it can
            // be passed into the cached source factory.
            ta0.f_2 memoryDataSource = disclaimerMemoryDataSourceProvider = ta0.i.a(com.cydaza.rider.presentation.states.injector.MemoryDataSourceFactory.create(stateBindingModule));
            // Combines key-value storage, cachePolicyProvider and the memory source from the line
            // above. That fixes the order: memory source, then cached source, then repository.
            ta0.f_2 cachedDataSource = disclaimerCachedDataSourceProvider = ta0.i.a(com.cydaza.rider.presentation.states.injector.CachedDataSourceFactory.create(stateBindingModule, keyValueStorageProvider, cachePolicyProvider, memoryDataSource));
            // The repository is built inside the argument list from the storage and cached sources
            // and assigned first. Only then is the status resource built over it and wrapped by
            // ta0.i.a.
            disclaimerStatusResourceProvider = ta0.i.a(com.cydaza.rider.presentation.states.injector.DisclaimerStatusResourceFactory.create(stateBindingModule,
                    disclaimerRepositoryProvider = ta0.i.a(com.cydaza.rider.presentation.states.injector.DisclaimerRepositoryFactory.create(stateBindingModule, disclaimerStorageDataSourceProvider, cachedDataSource))));
        }

        // Wires the disclaimer use cases, support events and the trip summary, drop-off, waiting, pickup and progress view models.
        public final void initializeTripSummaryProviders(JourneyModule journeyModule,
                JourneyApiModule journeyApiModule,
                com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
                SecondaryStatesModule statesModule2,
                StatesModule statesModule, geolocation.LocationModule locationModule, MapModule mapModule,
                MapOverlayModule mapOverlayModule, RouteModule routeModule,
                io.IoModule ioModule, io.IoPreferencesModule ioPreferencesModule, StateBindingModule stateBindingModule,
                com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
                analytics.AnalyticsModule analyticsModule, analyticskeys.AnalyticsKeyModule analyticsKeyModule,
                PaymentStateModule paymentStateModule, com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
                paymentsetup.PaymentCoreModule paymentCoreModule, paymentsetup.PaymentCatalogModule paymentCatalogModule,
                PaymentServiceModule paymentServiceModule,
                safetynet.SafetyNetworkModule safetyNetworkModule, datastore.DataStoreModule dataStoreModule,
                datastore.DataModule dataModule, paymentsetup.FareModule fareModule,
                paymentsetup.FareCoreModule fareCoreModule, pushnotifications.NotificationModule notificationModule,
                com.cydaza.movo.presentation.aswallet.injector.AsWalletModule aswalletModule, fleet.VehicleModule vehicleModule,
                com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule, trip.TripModule tripModule,
                safetynet.NetworkModule networkModule, trip.TripStatusModule tripStatusModule,
                trip.TripDetailsModule tripDetailsModule,
                com.cydaza.rider.presentation.payment.injector.PaymentMethodModule paymentModule2,
                feedback.FeedbackModule feedbackModule, promocodes.PromoCodeModule promoCodeModule,
                promocodes.PromoCodeValidationModule promoCodeValidationModule, invoices.InvoiceModule invoiceModule,
                donations.DonationModule donationModule, corporate.CorporateAccountModule corporateAccountModule,
                trip.TripHistoryModule tripHistoryModule, splitpayment.SplitPaymentModule splitPaymentModule,
                invoices.InvoiceDetailsModule invoiceDetailsModule,
                com.cydaza.rider.presentation.payment.injector.PaymentHandlerModule paymentHandlerModule,
                credits.CreditsModule creditsModule, vouchers.VoucherModule voucherModule, billing.BillingModule billingModule,
                checkout.CheckoutSummaryModule checkoutSummaryModule, extras.ExtrasModule extrasModule,
                checkout.CheckoutModule checkoutModule, splitpayment.SplitPaymentInvitationModule splitPaymentInvitationModule,
                topup.TopUpModule topUpModule, sharedride.SharedRideRequestModule sharedRideRequestModule,
                sharedride.SharedRideMatchingModule sharedRideMatchingModule, sharedride.SharedRideModule sharedRideModule,
                surveys.SurveyModule surveyModule, StateHeaderModule stateHeaderModule,
                StateFooterModule stateFooterModule, cancelflow.CancelFlowModule cancelFlowModule,
                driverinfo.DriverInfoModule driverInfoModule, tipping.TippingModule tippingModule,
                extras.ExtrasSelectionModule extrasSelectionModule, hailing.HailingModule hailingModule,
                offers.OffersModule offersModule, ridepreferences.RidePreferencesModule ridePreferencesModule,
                searching.SearchingModule searchingModule,
                StateActionsModule stateActionsModule, arrival.ArrivalModule arrivalModule,
                sharing.SharingModule sharingModule, lostitems.LostItemsModule lostItemsModule,
                geolocation.LocationPermissionModule locationPermissionModule, vehicleinfo.VehicleInfoModule vehicleInfoModule,
                rideend.RideEndModule rideEndModule, inbox.InboxDetailModule inboxDetailModule, inbox.InboxModule inboxModule,
                waypoints.WaypointsModule waypointsModule, tipping.TippingSettingsModule tippingSettingsModule,
                emergency.EmergencyModule emergencyModule, arrivaltime.ArrivalTimeModule arrivalTimeModule,
                loyalty.LoyaltyModule loyaltyModule, loyalty.LoyaltyRewardsModule loyaltyRewardsModule,
                consents.ConsentModule consentModule, consents.ConsentStatusModule consentStatusModule,
                trip.TripRequestModule tripRequestModule, extras.ExtrasPricingModule extrasPricingModule,
                meetingpoint.MeetingPointModule meetingPointModule, scheduled.ScheduledRideModule scheduledRideModule,
                livetracking.LiveTrackingModule liveTrackingModule, multistop.MultiStopModule multiStopModule,
                StateContentModule stateContentModule,
                pickupzones.PickupZonesModule pickupZonesModule, SupportApiModule supportApiModule,
                safetycheck.SafetyCheckModule safetyCheckModule, upcoming.UpcomingRideModule upcomingRideModule,
                micromobility.MicroMobilityModule microMobilityModule, quickactions.QuickActionsModule quickActionsModule,
                queue.QueueModule queueModule, screenstate.ScreenStateModule screenStateModule,
                StateTransitionModule stateTransitionModule, StateMapModule stateMapModule, help.HelpModule helpModule,
                supportevents.SupportEventsModule supportEventsModule, ecofootprint.FootprintModule footprintModule,
                journeydetail.JourneyDetailModule journeyDetailModule, navigation.JourneyNavigatorModule journeyNavigatorModule,
                journeydetail.JourneyDetailSessionModule journeyDetailSessionModule,
                journeydetail.JourneyDetailGeofenceModule journeyDetailGeofenceModule,
                reservationdetail.ReservationDetailModule reservationDetailModule,
                tripsummary.TripSummaryModule tripSummaryModule, eta.EtaModule etaModule, dropoff.DropOffModule dropOffModule,
                eta.EtaFormattingModule etaFormattingModule, waiting.WaitingModule waitingModule,
                pickupdetails.PickupDetailsModule pickupDetailsModule, tripprogress.TripProgressModule tripProgressModule,
                trip.TripCoreModule tripCoreModule, ongoing.OngoingRideModule ongoingRideModule,
                nearby.NearbyModule nearbyModule, incidents.IncidentModule incidentModule, trip.TripRouteModule tripRouteModule,
                realtime.RealtimeModule realtimeModule, app.ApplicationComponent applicationComponent,
                JourneyBaseActivity activity) {
            // The reader and the writer on these two lines take the same
            // disclaimerStatusResourceProvider set at the end of initializeJourneyDetailProviders.
            // If that method has not run, both get null.
            disclaimerStatusReaderProvider = com.cydaza.rider.presentation.states.injector.DisclaimerStatusReaderFactory.create(stateBindingModule, disclaimerStatusResourceProvider);
            disclaimerStatusWriterProvider = com.cydaza.rider.presentation.states.injector.DisclaimerStatusWriterFactory.create(stateBindingModule, disclaimerStatusResourceProvider);
            // The trip summary view model is the only consumer of this reader here.
            ridePreferencesReaderProvider = ridepreferences.RidePreferencesReaderFactory.create(ridePreferencesModule, ridePreferencesRepositoryProvider);
            // The ETA cache is wrapped by ta0.i.a and kept in a raw local. The formatter on the
            // next line is its only consumer here.
            ta0.f_2 etaCache = etaCacheProvider = ta0.i.a(eta.EtaCacheFactory.create(etaModule));
            // The formatter is built from the distance calculator and the cache above. It is
            // passed to the trip summary, drop-off and pickup details view models.
            etaFormatterProvider = eta.EtaFormatterFactory.create(etaFormattingModule, distanceCalculatorProvider, etaCache);
            // Java evaluates the nested arguments innermost first. The API definition is built
            // from apiClientFactoryProvider and apiEnvironmentProvider, then the API, then the
            // data source, then the repository with clock. Each intermediate field is assigned as
            // it is built.
            supportEventRepositoryProvider = SupportEventRepositoryFactory.create(supportApiModule,
                    supportEventDataSourceProvider = SupportEventDataSourceFactory.create(supportApiModule,
                            supportEventApiProvider = SupportEventApiFactory.create(supportApiModule,
                                    supportEventApiDefinitionProvider = SupportEventApiDefinitionFactory.create(supportApiModule, apiClientFactoryProvider, apiEnvironmentProvider))),
                    clock);
            // The journey state repository and the resource on the next line both come from
            // applicationComponent and are consumed only by the support event tracker below.
            journeyStateRepositoryProvider = new JourneyStateRepositoryProvider(applicationComponent);
            journeyStateResourceProvider = new JourneyStateResourceProvider(applicationComponent);
            // The field and the cast local share one formatter built over
            // pickupPointsRepositoryProvider. If create returned another type, the cast would
            // throw ClassCastException.
            com.cydaza.rider.presentation.states.injector.PickupLocationFormatterFactory pickupLocationFormatterFactory = (com.cydaza.rider.presentation.states.injector.PickupLocationFormatterFactory) (pickupLocationFormatterProvider = com.cydaza.rider.presentation.states.injector.PickupLocationFormatterFactory.create(statesModule2,
                    pickupPointsRepositoryProvider));
            // Needs the support event repository chain and the two journey state providers built
            // just above. The trip summary, drop-off, waiting and pickup details view models all
            // take this tracker.
            supportEventTrackerProvider = supportevents.SupportEventTrackerFactory.create(supportEventsModule,
                    supportEventRepositoryProvider, journeyStateRepositoryProvider, journeyStateResourceProvider,
                    pickupLocationFormatterFactory, eventLoggerProvider, clock);
            // The call and message use cases both sit over driverContactRepositoryProvider. Only
            // the message factory is kept as a concrete local. The call use case is passed through
            // its field.
            callDriverUseCaseProvider = tripsummary.CallDriverUseCaseFactory.create(tripSummaryModule, driverContactRepositoryProvider);
            tripsummary.MessageDriverUseCaseFactory messageDriverUseCaseFactory;
            messageDriverUseCaseProvider = messageDriverUseCaseFactory = tripsummary.MessageDriverUseCaseFactory.create(tripSummaryModule, driverContactRepositoryProvider);
            // Combines values from both methods. bookingSummaryBuilder,
            // journeyBaseNavigatorProvider and featureFlags come from earlier state. The
            // disclaimer reader and writer, ETA formatter, support tracker and driver use cases
            // come from the lines above.
            tripSummaryViewModelProvider = tripsummary.TripSummaryViewModelFactory.create(tripSummaryModule,
                    screenAnalyticsProvider, bookingSummaryBuilder, journeyBaseNavigatorProvider, eventLoggerProvider,
                    clock, remoteSettingsProvider, bookingCoordinator, distanceCalculatorProvider, eventTrackerProvider,
                    ratingPromptProvider, featureFlags, disclaimerStatusReaderProvider, disclaimerStatusWriterProvider,
                    supportChatProvider, deepLinkHandlerProvider, priceFormatterProvider, notificationPresenterProvider,
                    errorReporterProvider, ridePreferencesReaderProvider, unitFormatterProvider, etaFormatterProvider,
                    vehicleIconLoaderProvider, supportEventTrackerProvider, callDriverUseCaseProvider,
                    messageDriverUseCaseFactory);
            // Tip options and tip amounts are both built from tipRepositoryProvider. The drop-off
            // view model is their only consumer.
            tipOptionsProvider = tipping.TipOptionsFactory.create(tippingModule, tipRepositoryProvider);
            tipAmountsProvider = tipping.TipAmountsFactory.create(tippingModule, tipRepositoryProvider);
            dropoff.DropOffFormatterFactory dropOffFormatterFactory;
            // The field and the concrete local hold one formatter over
            // pickupPointsRepositoryProvider. The local goes to the drop-off view model.
            dropOffFormatterProvider = dropOffFormatterFactory = dropoff.DropOffFormatterFactory.create(dropOffModule, pickupPointsRepositoryProvider);
            // Needs the tip providers, support tracker, ETA formatter and drop-off formatter built
            // above. It also reads keyValueStorageProvider and clock.
            dropOffViewModelProvider = dropoff.DropOffViewModelFactory.create(dropOffModule, screenAnalyticsProvider,
                    remoteSettingsProvider, eventLoggerProvider, eventTrackerProvider, ratingPromptProvider,
                    distanceCalculatorProvider, bookingCoordinator, errorReporterProvider, tipOptionsProvider,
                    tipAmountsProvider, vehicleIconLoaderProvider, supportEventTrackerProvider, etaFormatterProvider,
                    shareTripActionProvider, dropOffFormatterFactory, keyValueStorageProvider, clock);
            // Same cast pattern as the other formatters. The waiting view model receives the
            // concrete factory, and a different returned type would throw ClassCastException.
            waiting.WaitingPointFormatterFactory waitingPointFormatterFactory = (waiting.WaitingPointFormatterFactory) (waitingPointFormatterProvider = waiting.WaitingPointFormatterFactory.create(waitingModule, pickupPointsRepositoryProvider));
            // Receives fewer inputs than the other trip view models. It takes neither the ETA
            // formatter nor featureFlags, but it does share the support tracker and the booking
            // coordinator.
            waitingViewModelProvider = waiting.WaitingViewModelFactory.create(waitingModule, screenAnalyticsProvider,
                    remoteSettingsProvider, eventLoggerProvider, bookingCoordinator, addressFormatterProvider,
                    supportEventTrackerProvider, vehicleIconLoaderProvider, shareTripActionProvider,
                    waitingPointFormatterFactory);
            pickupdetails.PickupDetailsBuilderFactory pickupDetailsBuilderFactory;
            // Takes the same two inputs as the booking summary builder,
            // pickupPointsRepositoryProvider and pickupMapper, but produces a separate provider
            // for the pickup details screen.
            pickupDetailsBuilderProvider = pickupDetailsBuilderFactory = pickupdetails.PickupDetailsBuilderFactory.create(pickupDetailsModule, pickupPointsRepositoryProvider, pickupMapper);
            // Receives the concrete pickup details builder factory plus the shared ETA formatter,
            // support tracker and share action. Those must be set above, or null is passed.
            pickupDetailsViewModelProvider = pickupdetails.PickupDetailsViewModelFactory.create(pickupDetailsModule,
                    pickupDetailsBuilderFactory, featureFlags, screenAnalyticsProvider, eventLoggerProvider, clock,
                    remoteSettingsProvider, bookingCoordinator, addressFormatterProvider, eventTrackerProvider,
                    keyValueStorageProvider, ratingPromptProvider, supportChatProvider, deepLinkHandlerProvider,
                    errorReporterProvider, unitFormatterProvider, vehicleIconLoaderProvider, supportEventTrackerProvider,
                    etaFormatterProvider, shareTripActionProvider);
            // Unlike the other view models in this method, it takes neither the support tracker
            // nor the ETA formatter. It reads journeyNavigator from
            // initializeJourneyDetailProviders, which is another reason that method runs first.
            tripProgressViewModelProvider = tripprogress.TripProgressViewModelFactory.create(tripProgressModule,
                    journeyRepositoryProvider, addressProvider, journeyBaseNavigatorProvider, stateTimerProvider,
                    eventLoggerProvider, journeyStateObserverProvider, contactsRepositoryProvider, vehicleCatalogProvider,
                    cardSelectorProvider, notificationPresenterProvider, clock, journeyNavigator, bookingCoordinator);
        }
    }
}

/*
 * Builds the objects that the journey base activity depends on, in two separate ways. The two
 * initialize methods build long chains of ta0.f_2 fields, each from a factory create call that
 * takes module objects and fields already set. A field read as an argument is passed with the
 * value it holds at that moment, so order matters. initializeTipsAndRatingProviders must run
 * before initializeJourneyCreationProviders, which reads supportNavigatorProvider and
 * locationUseCaseProvider set by the first. injectJourneyBaseActivity instead builds plain
 * dependency bundles on each call, through create methods that take most collaborators from the
 * stored application component, and hands them to the activity.
 */
package com.cydaza.rider.presentation.states.injector;

import androidx.appcompat.app.AppCompatActivity;
import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition;
import com.cydaza.rider.data.tips.TipsApiClientDefinition;
import com.cydaza.rider.domain.journeyCreation.JourneyCreationUIResource;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Outer holder only: it declares no fields or methods of its own and just nests the implementation
 * class.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * All state lives in public, mutable fields that the initialize methods fill in, since no
     * constructor is shown. What any field holds therefore depends on which initialize methods
     * have run, and in what order.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {
        /**
         * Each provider field is overwritten whenever the initialize method that writes it runs
         * again. A second call replaces the chain rather than adding to it, and any object built
         * earlier from the old value keeps that old value.
         */
        public ta0.f_2<accessibilitydomain.AccessibilityOptionsUseCase> accessibilityOptionsUseCaseProvider;
        public ta0.f_2<accessibilitydomain.AccessibilityStatusUseCase> accessibilityStatusUseCaseProvider;
        public ta0.f_2<navigation.ScreenNavigator> screenNavigatorProvider;
        public ta0.f_2<arrivalui.ArrivalPresenter> arrivalPresenterProvider;
        public ta0.f_2<ridestateui.RideStateNavigator> rideStateNavigatorProvider;
        /**
         * One of four StatePresenter<?> fields, alongside the ride state, support and journey
         * creation bindings. Each wraps one concrete presenter field through its Bind factory, so
         * consumers only see the shared StatePresenter type.
         */
        public ta0.f_2<presenter.StatePresenter<?>> arrivalPresenterBindingProvider;
        public ta0.f_2<featuretoggles.FeatureToggles> featureTogglesProvider;
        public ta0.f_2<cancellationui.CancellationNavigator> cancellationNavigatorProvider;
        public ta0.f_2<supportcases.SupportRepository> supportRepositoryProvider;
        public ta0.f_2<supportcases.SupportTopicsUseCase> supportTopicsUseCaseProvider;
        public ta0.f_2<network.HttpClient> httpClientProvider;
        public ta0.f_2<TipsApiClientDefinition> tipsApiClientDefinitionProvider;
        public ta0.f_2<serialization.JsonSerializer> jsonSerializerProvider;
        public ta0.f_2<currency.CurrencyFormatter> currencyFormatterProvider;
        public ta0.f_2<tipping.TipsApi> tipsApiProvider;
        public ta0.f_2<tipping.TipsDataSource> tipsDataSourceProvider;
        public ta0.f_2<tipping.TipsUseCase> tipsUseCaseProvider;
        public ta0.f_2<chat.ChatRepository> chatRepositoryProvider;
        public ta0.f_2<supportcases.SupportChatUseCase> supportChatUseCaseProvider;
        public ta0.f_2<location.LocationRepository> locationRepositoryProvider;
        public ta0.f_2<onboarding.OnboardingRepository> onboardingRepositoryProvider;
        public ta0.f_2<location.LocationPermissionChecker> locationPermissionCheckerProvider;
        public ta0.f_2<analytics.AnalyticsService> analyticsServiceProvider;
        public ta0.f_2<location.LocationUseCase> locationUseCaseProvider;
        public ta0.f_2<supportcases.SupportStatusUseCase> supportStatusUseCaseProvider;
        public ta0.f_2<user.UserRepository> userRepositoryProvider;
        public ta0.f_2<session.SessionRepository> sessionRepositoryProvider;
        /**
         * Assigned inside the share launcher wiring from journeyBaseActivityProvider. The share
         * launcher therefore works with the journey activity seen as an AppCompatActivity.
         */
        public ta0.f_2<AppCompatActivity> appCompatActivityProvider;
        public ta0.f_2<sharetrip.ShareLauncher> shareLauncherProvider;
        public ta0.f_2<sharetrip.ShareTripUseCase> shareTripUseCaseProvider;
        public ta0.f_2<RatingTicketActionApiDefinition> ratingTicketActionApiDefinitionProvider;
        public ta0.f_2<ratingticket.RatingTicketResource> ratingTicketResourceProvider;
        public ta0.f_2<ratingticket.RatingTicketRepository> ratingTicketRepositoryProvider;
        public ta0.f_2<ratingticket.RatingTicketUseCase> ratingTicketUseCaseProvider;
        public ta0.f_2<connectivity.ConnectivityMonitor> connectivityMonitorProvider;
        public ta0.f_2<supportcases.SupportAvailabilityUseCase> supportAvailabilityUseCaseProvider;
        public ta0.f_2<supportcases.SupportContactUseCase> supportContactUseCaseProvider;
        public ta0.f_2<ridestateui.RideStatePresenter> rideStatePresenterProvider;
        public ta0.f_2<ride.RideStatusRepository> rideStatusRepositoryProvider;
        public ta0.f_2<notifications.NotificationsManager> notificationsManagerProvider;
        public ta0.f_2<presenter.StatePresenter<?>> rideStatePresenterBindingProvider;
        public ta0.f_2<journeystatus.JourneyStatusRepository> journeyStatusRepositoryProvider;
        public ta0.f_2<supportflow.SupportNavigator> supportNavigatorProvider;
        public ta0.f_2<navigation.ActivityNavigator> activityNavigatorProvider;
        public ta0.f_2<supportflow.SupportPresenter> supportPresenterProvider;
        public ta0.f_2<stops.StopsRepository> stopsRepositoryProvider;
        public ta0.f_2<presenter.StatePresenter<?>> supportPresenterBindingProvider;
        public ta0.f_2<com.cydaza.rider.presentation.states.journeybase.JourneyBaseState> journeyBaseStateProvider;
        public ta0.f_2<JourneyCreationUIResource> journeyCreationUIResourceProvider;
        public ta0.f_2<ride.JourneyCreationRepository> journeyCreationRepositoryProvider;
        public ta0.f_2<resources.StringResources> stringResourcesProvider;
        public ta0.f_2<ride.JourneyCreationUseCase> journeyCreationUseCaseProvider;
        public ta0.f_2<remoteconfig.RemoteConfig> remoteConfigProvider;
        public ta0.f_2<journeycreationui.JourneyCreationPresenter> journeyCreationPresenterProvider;
        public ta0.f_2<messaging.MessageDispatcher> messageDispatcherProvider;
        public ta0.f_2<presenter.StatePresenter<?>> journeyCreationPresenterBindingProvider;
        public ta0.f_2<journeys.JourneysRepository> journeysRepositoryProvider;
        public ta0.f_2<pickup.PickupNavigator> pickupNavigatorProvider;
        public ta0.f_2<places.PlacesRepository> placesRepositoryProvider;
        public ta0.f_2<pickuppoint.PickupPointUseCase> pickupPointUseCaseProvider;
        public ta0.f_2<pickupconfig.PickupConfigRepository> pickupConfigRepositoryProvider;
        public ta0.f_2<journeydomain.JourneyRepository> journeyRepositoryProvider;
        public ta0.f_2<geocoding.Geocoder> geocoderProvider;
        public ta0.f_2<JourneyBaseActivity> journeyBaseActivityProvider;
        public ta0.f_2<router.ActivityRouter> activityRouterProvider;
        public ta0.f_2<environment.EnvironmentConfig> environmentConfigProvider;
        /**
         * Kept as a field because createProfileDependencies reads it during injection, long after
         * the initialize call that stored it has returned.
         */
        public BookingProfileModule bookingProfileModule;
        /**
         * Source of nearly every repository, scheduler and navigator that the create methods and
         * the nested Get classes hand out. Each use calls the getter again rather than reading a
         * cached copy.
         */
        public application.ApplicationComponent applicationComponent;
        /**
         * Passed as the module argument to most of the create methods and to the journey creation
         * and rating config factories, so it must be set before injection runs.
         */
        public JourneyStateModule journeyStateModule;

        /**
         * Defers the application component lookup until get() is called, so building a provider
         * chain does not touch the chat repository. Every get() asks the component again and
         * passes the result through ta0.e_2.d.
         */
        public static final class GetChatRepositoryProvider implements ta0.f_2<chat.ChatRepository> {
            public final application.ApplicationComponent applicationComponent;

            public GetChatRepositoryProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public chat.ChatRepository get() {
                // The result is not cached, so whether repeated calls return one shared repository
                // depends entirely on the application component getter.
                return ta0.e_2.d(applicationComponent.chatRepository());
            }
        }

        /**
         * Same deferred lookup as the chat class, for the location repository. Each get() calls
         * the component again.
         */
        public static final class GetLocationRepositoryProvider implements ta0.f_2<location.LocationRepository> {
            public final application.ApplicationComponent applicationComponent;

            public GetLocationRepositoryProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public location.LocationRepository get() {
                return ta0.e_2.d(applicationComponent.locationRepository());
            }
        }

        /**
         * Deferred lookup of the location permission checker. It feeds the location use case next
         * to the location repository class above.
         */
        public static final class GetLocationPermissionCheckerProvider implements ta0.f_2<location.LocationPermissionChecker> {
            public final application.ApplicationComponent applicationComponent;

            public GetLocationPermissionCheckerProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public location.LocationPermissionChecker get() {
                return ta0.e_2.d(applicationComponent.locationPermissionChecker());
            }
        }

        /**
         * Deferred lookup of the user repository, used only by the share trip use case in the code
         * shown.
         */
        public static final class GetUserRepositoryProvider implements ta0.f_2<user.UserRepository> {
            public final application.ApplicationComponent applicationComponent;

            public GetUserRepositoryProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public user.UserRepository get() {
                return ta0.e_2.d(applicationComponent.userRepository());
            }
        }

        /**
         * Deferred lookup of the session repository, which the share trip use case also receives.
         */
        public static final class GetSessionRepositoryProvider implements ta0.f_2<session.SessionRepository> {
            public final application.ApplicationComponent applicationComponent;

            public GetSessionRepositoryProvider(application.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public session.SessionRepository get() {
                return ta0.e_2.d(applicationComponent.sessionRepository());
            }
        }

        // Wires the support, tips, sharing, rating ticket and ride state providers.
        public final void initializeTipsAndRatingProviders(JourneyBaseActivityModule journeyBaseActivityModule,
                JourneyVehicleModule journeyVehicleModule,
                com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
                JourneyStateModule journeyStateModule, TripModule tripModule, receipts.ReceiptsModule receiptsModule,
                PickupPointModule pickupPointModule, BookingProfileModule bookingProfileModule,
                JourneyMapModule journeyMapModule, io.IoSchedulersModule ioSchedulersModule,
                io.IoStorageModule ioStorageModule, StateTransitionsModule stateTransitionsModule,
                com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
                cards.CardsModule cardsModule, wallet.WalletModule walletModule,
                StatePresenterBindingsModule statePresenterBindingsModule, checkout.CheckoutModule checkoutModule,
                checkout.CheckoutSummaryModule checkoutSummaryModule,
                checkout.CheckoutPaymentModule checkoutPaymentModule, JourneyMessagesModule journeyMessagesModule,
                userprofile.UserProfileDataModule userProfileDataModule, promotions.PromotionsModule promotionsModule,
                promotions.PromoCodesModule promoCodesModule,
                checkout.CheckoutNavigationModule checkoutNavigationModule,
                checkout.CheckoutTrackingModule checkoutTrackingModule, vouchers.VouchersModule vouchersModule,
                com.cydaza.movo.presentation.aswallet.injector.AsWalletModule asWalletModule,
                scooters.ScootersModule scootersModule,
                com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule,
                data.DataRepositoriesModule dataRepositoriesModule, userprofile.UserSettingsModule userSettingsModule,
                data.DataApiModule dataApiModule, data.DataCacheModule dataCacheModule,
                com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
                invoices.InvoicesModule invoicesModule, favorites.FavoritesModule favoritesModule,
                favorites.FavoritePlacesModule favoritePlacesModule, loyalty.LoyaltyModule loyaltyModule,
                mapcoordinationinjector.MapCoordinatorModule mapCoordinatorModule,
                emergency.EmergencyModule emergencyModule, data.DataStorageModule dataStorageModule,
                subscriptions.SubscriptionsModule subscriptionsModule,
                loyalty.LoyaltyRewardsModule loyaltyRewardsModule,
                com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
                corporate.CorporateModule corporateModule, referrals.ReferralsModule referralsModule,
                gifts.GiftsModule giftsModule, credit.CreditBalanceModule creditBalanceModule,
                support.SupportModule supportModule, credit.CreditModule creditModule,
                subscriptions.SubscriptionPlansModule subscriptionPlansModule, donations.DonationsModule donationsModule,
                cancellation.CancellationModule cancellationModule,
                cancellation.CancellationReasonsModule cancellationReasonsModule,
                cancellation.CancellationFeeModule cancellationFeeModule, safety.SafetyModule safetyModule,
                StateTimersModule stateTimersModule, StateAnalyticsModule stateAnalyticsModule, eta.EtaModule etaModule,
                ridestate.RideStateModule rideStateModule, tips.TipsModule tipsModule,
                support.RatingTicketModule ratingTicketModule,
                journeycreation.JourneyCreationModule journeyCreationModule, pickup.PickupModule pickupModule,
                arrival.ArrivalModule arrivalModule, waiting.WaitingModule waitingModule,
                StateDialogsModule stateDialogsModule, searching.SearchingModule searchingModule,
                deeplinks.DeepLinksModule deepLinksModule, feedback.FeedbackModule feedbackModule,
                receipts.ReceiptDetailModule receiptDetailModule, boarding.BoardingModule boardingModule,
                tolls.TollsModule tollsModule, inbox.InboxModule inboxModule,
                inbox.InboxMessagesModule inboxMessagesModule, destination.DestinationModule destinationModule,
                tips.TipsStateModule tipsStateModule, lostitems.LostItemsModule lostItemsModule,
                carpool.CarpoolModule carpoolModule, banners.BannersModule bannersModule,
                banners.BannerActionsModule bannerActionsModule, surveys.SurveysModule surveysModule,
                surveys.SurveyQuestionsModule surveyQuestionsModule, data.DataMappersModule dataMappersModule,
                support.SupportNavigationModule supportNavigationModule,
                finished.FinishedJourneyModule finishedJourneyModule,
                reassignment.ReassignmentModule reassignmentModule, shortcuts.ShortcutsModule shortcutsModule,
                contact.ContactModule contactModule, StateBannersModule stateBannersModule,
                schedule.ScheduleModule scheduleModule, StateSoundsModule stateSoundsModule,
                stopover.StopoverModule stopoverModule, driverchange.DriverChangeModule driverChangeModule,
                sos.SosModule sosModule, arrived.ArrivedModule arrivedModule, noshow.NoShowModule noShowModule,
                delay.DelayModule delayModule, StateLocationModule stateLocationModule,
                StatePermissionsModule statePermissionsModule, assignment.AssignmentModule assignmentModule,
                pin.PinModule pinModule, dropoff.DropOffModule dropOffModule, route.RouteModule routeModule,
                ridesharing.RideSharingModule rideSharingModule, route.RouteEditingModule routeEditingModule,
                route.RouteSummaryModule routeSummaryModule, rebooking.RebookingModule rebookingModule,
                preferences.PreferencesModule preferencesModule, pets.PetsModule petsModule,
                extras.ExtrasModule extrasModule, pets.PetOptionsModule petOptionsModule,
                countdown.CountdownModule countdownModule, ontrip.OnTripModule onTripModule,
                split.SplitFareModule splitFareModule, data.DataModule dataModule,
                approaching.ApproachingModule approachingModule, reconnect.ReconnectModule reconnectModule,
                calls.CallsModule callsModule, data.DataSyncModule dataSyncModule, share.ShareModule shareModule,
                application.ApplicationComponent applicationComponent, JourneyBaseActivity activity) {
            // These three fields are stored first because the create methods read them later,
            // during injection. The provider fields set below are read only by later wiring inside
            // the initialize methods.
            this.bookingProfileModule = bookingProfileModule;
            this.applicationComponent = applicationComponent;
            this.journeyStateModule = journeyStateModule;
            // Both arguments are read as they stand at this point. Reassigning
            // analyticsServiceProvider or supportRepositoryProvider afterwards does not change the
            // objects already handed to this factory.
            supportTopicsUseCaseProvider = support.ProvideSupportTopicsUseCaseFactory.create(supportModule, analyticsServiceProvider, supportRepositoryProvider);
            // Evaluated innermost first. The API client definition is built from
            // httpClientProvider and environmentConfigProvider, then wrapped into tipsApiProvider,
            // then tipsDataSourceProvider, then tipsUseCaseProvider. Each intermediate is stored
            // in its field as a side effect of the nested assignment.
            tipsUseCaseProvider = tips.ProvideTipsUseCaseFactory.create(tipsModule, tipsDataSourceProvider = tips.ProvideTipsDataSourceFactory.create(tipsModule, tipsApiProvider = tips.ProvideTipsApiFactory.create(tipsModule, tipsApiClientDefinitionProvider = tips.ProvideTipsApiClientFactory.create(tipsModule, httpClientProvider, environmentConfigProvider))));
            // Must be assigned before the support chat use case on the next line, which takes this
            // field as an argument.
            chatRepositoryProvider = new GetChatRepositoryProvider(applicationComponent);
            supportChatUseCaseProvider = support.ProvideSupportChatUseCaseFactory.create(supportModule, supportRepositoryProvider, chatRepositoryProvider);
            // The location repository and permission checker classes must both exist before the
            // location use case combines them.
            locationRepositoryProvider = new GetLocationRepositoryProvider(applicationComponent);
            locationPermissionCheckerProvider = new GetLocationPermissionCheckerProvider(applicationComponent);
            // Combines the two location fields with analytics. The result is also read later by
            // initializeJourneyCreationProviders, for both the journey creation and the arrival
            // presenters.
            locationUseCaseProvider = ProvideLocationUseCaseFactory.create(stateLocationModule, locationRepositoryProvider, locationPermissionCheckerProvider, analyticsServiceProvider);
            supportStatusUseCaseProvider = support.ProvideSupportStatusUseCaseFactory.create(supportModule, analyticsServiceProvider, supportRepositoryProvider);
            // The user and session fields are created here because the share trip use case two
            // lines below takes both.
            userRepositoryProvider = new GetUserRepositoryProvider(applicationComponent);
            sessionRepositoryProvider = new GetSessionRepositoryProvider(applicationComponent);
            // The inline assignment builds appCompatActivityProvider from
            // journeyBaseActivityProvider through journeyBaseActivityModule. It passes that
            // straight to the share launcher together with activityNavigatorProvider.
            shareLauncherProvider = share.ProvideShareLauncherFactory.create(shareModule, appCompatActivityProvider = ProvideAppCompatActivityFactory.create(journeyBaseActivityModule, journeyBaseActivityProvider), activityNavigatorProvider);
            // Depends on the user and session fields and the share launcher built just above, so
            // it cannot move earlier.
            shareTripUseCaseProvider = share.ProvideShareTripUseCaseFactory.create(shareModule, userRepositoryProvider, sessionRepositoryProvider, analyticsServiceProvider, shareLauncherProvider);
            // Also built innermost first: the API definition from httpClientProvider and
            // environmentConfigProvider, then the resource, then the repository, and finally the
            // use case, which also takes journeysRepositoryProvider. All four stages stay
            // reachable through their fields.
            ratingTicketUseCaseProvider = support.ProvideRatingTicketUseCaseFactory.create(ratingTicketModule, ratingTicketRepositoryProvider = support.ProvideRatingTicketRepositoryFactory.create(ratingTicketModule, ratingTicketResourceProvider = support.ProvideRatingTicketResourceFactory.create(ratingTicketModule, ratingTicketActionApiDefinitionProvider = support.ProvideRatingTicketApiFactory.create(ratingTicketModule, httpClientProvider, environmentConfigProvider))), journeysRepositoryProvider);
            // Both this use case and the contact use case on the next line take only the support
            // repository field.
            supportAvailabilityUseCaseProvider = support.ProvideSupportAvailabilityUseCaseFactory.create(supportModule, supportRepositoryProvider);
            supportContactUseCaseProvider = support.ProvideSupportContactUseCaseFactory.create(supportModule, supportRepositoryProvider);
            // The ride state presenter receives 21 provider arguments by position. Nine of them
            // (support topics, tips, support chat, location, support status, share trip, rating
            // ticket, support availability and support contact) are assigned earlier in this
            // method, so every line above must stay above it. The presenter is then wrapped as a
            // StatePresenter<?>.
            rideStatePresenterBindingProvider = BindRideStatePresenterFactory.create(statePresenterBindingsModule, rideStatePresenterProvider = ridestate.ProvideRideStatePresenterFactory.create(rideStateModule, journeyStatusRepositoryProvider, activityNavigatorProvider, journeyBaseStateProvider, screenNavigatorProvider, messageDispatcherProvider, stringResourcesProvider, connectivityMonitorProvider, rideStateNavigatorProvider, supportTopicsUseCaseProvider, tipsUseCaseProvider, supportChatUseCaseProvider, locationUseCaseProvider, supportStatusUseCaseProvider, journeyRepositoryProvider, shareTripUseCaseProvider, analyticsServiceProvider, geocoderProvider, ratingTicketUseCaseProvider, supportAvailabilityUseCaseProvider, supportContactUseCaseProvider, notificationsManagerProvider));
            // Assigned last here, yet read by the first line of
            // initializeJourneyCreationProviders. This is why the two initialize methods must run
            // in that order.
            supportNavigatorProvider = support.ProvideSupportNavigatorFactory.create(supportNavigationModule, activityRouterProvider);
        }

        // Wires the support presenter, journey creation, pickup, accessibility, arrival and cancellation providers.
        public final void initializeJourneyCreationProviders(JourneyBaseActivityModule journeyBaseActivityModule,
                JourneyVehicleModule journeyVehicleModule,
                com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
                JourneyStateModule journeyStateModule, TripModule tripModule, receipts.ReceiptsModule receiptsModule,
                PickupPointModule pickupPointModule, BookingProfileModule bookingProfileModule,
                JourneyMapModule journeyMapModule, io.IoSchedulersModule ioSchedulersModule,
                io.IoStorageModule ioStorageModule, StateTransitionsModule stateTransitionsModule,
                com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
                cards.CardsModule cardsModule, wallet.WalletModule walletModule,
                StatePresenterBindingsModule statePresenterBindingsModule, checkout.CheckoutModule checkoutModule,
                checkout.CheckoutSummaryModule checkoutSummaryModule,
                checkout.CheckoutPaymentModule checkoutPaymentModule, JourneyMessagesModule journeyMessagesModule,
                userprofile.UserProfileDataModule userProfileDataModule, promotions.PromotionsModule promotionsModule,
                promotions.PromoCodesModule promoCodesModule,
                checkout.CheckoutNavigationModule checkoutNavigationModule,
                checkout.CheckoutTrackingModule checkoutTrackingModule, vouchers.VouchersModule vouchersModule,
                com.cydaza.movo.presentation.aswallet.injector.AsWalletModule asWalletModule,
                scooters.ScootersModule scootersModule,
                com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule,
                data.DataRepositoriesModule dataRepositoriesModule, userprofile.UserSettingsModule userSettingsModule,
                data.DataApiModule dataApiModule, data.DataCacheModule dataCacheModule,
                com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
                invoices.InvoicesModule invoicesModule, favorites.FavoritesModule favoritesModule,
                favorites.FavoritePlacesModule favoritePlacesModule, loyalty.LoyaltyModule loyaltyModule,
                mapcoordinationinjector.MapCoordinatorModule mapCoordinatorModule,
                emergency.EmergencyModule emergencyModule, data.DataStorageModule dataStorageModule,
                subscriptions.SubscriptionsModule subscriptionsModule,
                loyalty.LoyaltyRewardsModule loyaltyRewardsModule,
                com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
                corporate.CorporateModule corporateModule, referrals.ReferralsModule referralsModule,
                gifts.GiftsModule giftsModule, credit.CreditBalanceModule creditBalanceModule,
                support.SupportModule supportModule, credit.CreditModule creditModule,
                subscriptions.SubscriptionPlansModule subscriptionPlansModule, donations.DonationsModule donationsModule,
                cancellation.CancellationModule cancellationModule,
                cancellation.CancellationReasonsModule cancellationReasonsModule,
                cancellation.CancellationFeeModule cancellationFeeModule, safety.SafetyModule safetyModule,
                StateTimersModule stateTimersModule, StateAnalyticsModule stateAnalyticsModule, eta.EtaModule etaModule,
                ridestate.RideStateModule rideStateModule, tips.TipsModule tipsModule,
                support.RatingTicketModule ratingTicketModule,
                journeycreation.JourneyCreationModule journeyCreationModule, pickup.PickupModule pickupModule,
                arrival.ArrivalModule arrivalModule, waiting.WaitingModule waitingModule,
                StateDialogsModule stateDialogsModule, searching.SearchingModule searchingModule,
                deeplinks.DeepLinksModule deepLinksModule, feedback.FeedbackModule feedbackModule,
                receipts.ReceiptDetailModule receiptDetailModule, boarding.BoardingModule boardingModule,
                tolls.TollsModule tollsModule, inbox.InboxModule inboxModule,
                inbox.InboxMessagesModule inboxMessagesModule, destination.DestinationModule destinationModule,
                tips.TipsStateModule tipsStateModule, lostitems.LostItemsModule lostItemsModule,
                carpool.CarpoolModule carpoolModule, banners.BannersModule bannersModule,
                banners.BannerActionsModule bannerActionsModule, surveys.SurveysModule surveysModule,
                surveys.SurveyQuestionsModule surveyQuestionsModule, data.DataMappersModule dataMappersModule,
                support.SupportNavigationModule supportNavigationModule,
                finished.FinishedJourneyModule finishedJourneyModule,
                reassignment.ReassignmentModule reassignmentModule, shortcuts.ShortcutsModule shortcutsModule,
                contact.ContactModule contactModule, StateBannersModule stateBannersModule,
                schedule.ScheduleModule scheduleModule, StateSoundsModule stateSoundsModule,
                stopover.StopoverModule stopoverModule, driverchange.DriverChangeModule driverChangeModule,
                sos.SosModule sosModule, arrived.ArrivedModule arrivedModule, noshow.NoShowModule noShowModule,
                delay.DelayModule delayModule, StateLocationModule stateLocationModule,
                StatePermissionsModule statePermissionsModule, assignment.AssignmentModule assignmentModule,
                pin.PinModule pinModule, dropoff.DropOffModule dropOffModule, route.RouteModule routeModule,
                ridesharing.RideSharingModule rideSharingModule, route.RouteEditingModule routeEditingModule,
                route.RouteSummaryModule routeSummaryModule, rebooking.RebookingModule rebookingModule,
                preferences.PreferencesModule preferencesModule, pets.PetsModule petsModule,
                extras.ExtrasModule extrasModule, pets.PetOptionsModule petOptionsModule,
                countdown.CountdownModule countdownModule, ontrip.OnTripModule onTripModule,
                split.SplitFareModule splitFareModule, data.DataModule dataModule,
                approaching.ApproachingModule approachingModule, reconnect.ReconnectModule reconnectModule,
                calls.CallsModule callsModule, data.DataSyncModule dataSyncModule, share.ShareModule shareModule,
                application.ApplicationComponent applicationComponent, JourneyBaseActivity activity) {
            // Builds the support presenter from the navigator set in the other initialize method,
            // plus strings and the screen navigator. The inline assignment keeps the concrete
            // presenter in supportPresenterProvider before wrapping it as a StatePresenter.
            supportPresenterBindingProvider = BindSupportPresenterFactory.create(statePresenterBindingsModule, supportPresenterProvider = support.ProvideSupportPresenterFactory.create(supportNavigationModule, supportNavigatorProvider, stringResourcesProvider, screenNavigatorProvider));
            // journeyCreationUIResourceProvider is assigned inline and read again on the next
            // line. The repository and the use case therefore receive the same ta0.f_2 object.
            journeyCreationRepositoryProvider = ProvideJourneyCreationRepositoryFactory.create(journeyStateModule, this.journeyCreationUIResourceProvider = new GetJourneyCreationUIResourceProvider(applicationComponent));
            journeyCreationUseCaseProvider = ProvideJourneyCreationUseCaseFactory.create(journeyStateModule, this.journeyCreationUIResourceProvider);
            // The journey creation presenter gets eight providers. locationUseCaseProvider comes
            // from initializeTipsAndRatingProviders, while the repository and use case come from
            // the two lines just above.
            journeyCreationPresenterBindingProvider = BindJourneyCreationPresenterFactory.create(statePresenterBindingsModule, this.journeyCreationPresenterProvider = journeycreation.ProvideJourneyCreationPresenterFactory.create(journeyCreationModule, journeyStatusRepositoryProvider, locationUseCaseProvider, journeyBaseStateProvider, journeyCreationRepositoryProvider, journeyCreationUseCaseProvider, rideStatusRepositoryProvider, geocoderProvider));
            // The pickup navigator shares the single activityRouterProvider field with the support
            // and cancellation navigators.
            pickupNavigatorProvider = pickup.ProvidePickupNavigatorFactory.create(pickupModule, activityRouterProvider);
            // Combines the journeys, rating and stops repository fields; the result later feeds
            // the pickup presenter.
            pickupPointUseCaseProvider = pickup.ProvidePickupPointUseCaseFactory.create(pickupModule, journeysRepositoryProvider, ratingRepositoryProvider, stopsRepositoryProvider);
            // Built inside out. pickupConfigRepositoryProvider comes from the application
            // component and, together with ratingRepositoryProvider, builds
            // pickupPointResourceProvider. The drop-off use case is then built from that resource
            // plus remote config, places, strings and analytics. The resource stays in its field
            // because the pickup presenter needs it too.
            dropOffUseCaseProvider = dropoff.ProvideDropOffUseCaseFactory.create(dropOffModule, pickupPointResourceProvider = ProvidePickupPointResourceFactory.create(pickupPointModule, pickupConfigRepositoryProvider = new GetPickupConfigRepositoryProvider(applicationComponent), ratingRepositoryProvider), remoteConfigProvider, placesRepositoryProvider, stringResourcesProvider, analyticsServiceProvider);
            // The rating config provider needs nothing but the module. The rating helper on the
            // next line combines it with the rating repository, analytics and the currency
            // formatter.
            ratingConfigProvider = ProvideRatingConfigFactory.create(journeyStateModule);
            ratingHelperProvider = ProvideRatingHelperFactory.create(journeyStateModule, ratingRepositoryProvider, ratingConfigProvider, analyticsServiceProvider, currencyFormatterProvider);
            // Consumes the navigator, pickup point use case, resource, drop-off use case and
            // rating helper from the five lines above. Moving this line earlier would pass
            // whatever those fields held before.
            pickupPresenterBindingProvider = BindPickupPresenterFactory.create(statePresenterBindingsModule, pickupPresenterProvider = pickup.ProvidePickupPresenterFactory.create(pickupModule, pickupNavigatorProvider, journeyStatusRepositoryProvider, stringResourcesProvider, remoteConfigProvider, pickupPointUseCaseProvider, pickupPointResourceProvider, dropOffUseCaseProvider, ratingHelperProvider));
            // The arrival repository and the arrival alerts on the next line both come from the
            // application component, and only the arrival presenter below uses them.
            arrivalRepositoryProvider = new GetArrivalRepositoryProvider(applicationComponent);
            arrivalAlertsProvider = new GetArrivalAlertsProvider(applicationComponent);
            // The accessibility API is built from the HTTP client and JSON serializer, and then
            // becomes the only source for the accessibility repository.
            accessibilityRepositoryProvider = com.cydaza.rider.presentation.accessibility.injector.ProvideAccessibilityRepositoryFactory.create(accessibilityModule, accessibilityApiProvider = com.cydaza.rider.presentation.accessibility.injector.ProvideAccessibilityApiFactory.create(accessibilityModule, httpClientProvider, jsonSerializerProvider));
            // The options use case combines stored preferences with the repository. The status use
            // case on the next line builds on options plus analytics, and status is what the
            // arrival presenter receives.
            accessibilityOptionsUseCaseProvider = com.cydaza.rider.presentation.accessibility.injector.ProvideAccessibilityOptionsUseCaseFactory.create(accessibilityModule, accessibilityPreferencesProvider, accessibilityRepositoryProvider);
            accessibilityStatusUseCaseProvider = com.cydaza.rider.presentation.accessibility.injector.ProvideAccessibilityStatusUseCaseFactory.create(accessibilityModule, analyticsServiceProvider, accessibilityOptionsUseCaseProvider);
            // The arrival presenter takes nine providers by position. Three of them (arrival
            // repository, arrival alerts and accessibility status) are set a few lines above, and
            // locationUseCaseProvider is set by the other initialize method.
            arrivalPresenterBindingProvider = BindArrivalPresenterFactory.create(statePresenterBindingsModule, arrivalPresenterProvider = arrival.ProvideArrivalPresenterFactory.create(arrivalModule, journeyStatusRepositoryProvider, arrivalRepositoryProvider, locationUseCaseProvider, geocoderProvider, stringResourcesProvider, arrivalAlertsProvider, accessibilityStatusUseCaseProvider, featureTogglesProvider, connectivityMonitorProvider));
            // Like the pickup and support navigators, the cancellation navigator is built only
            // from the shared activity router field.
            cancellationNavigatorProvider = cancellation.ProvideCancellationNavigatorFactory.create(cancellationModule, activityRouterProvider);
        }

        /**
         * Returns the same instance it received, so callers may ignore the result.
         */
        @CanIgnoreReturnValue
        public final JourneyBaseActivity injectJourneyBaseActivity(JourneyBaseActivity instance) {
            // The six injector calls each receive a bundle built right before the call, so each
            // injection builds them again. createViewDependencies builds by far the largest of
            // these trees.
            journeybasesupport.JourneyBaseActivityInjector.injectViewDependencies(instance, createViewDependencies());
            journeybasesupport.JourneyBaseActivityInjector.injectRoutingDependencies(instance, createRoutingDependencies());
            journeybasesupport.JourneyBaseActivityInjector.injectPresenterProviders(instance, presenterProviders());
            journeybasesupport.JourneyBaseActivityInjector.injectViewModelFactory(instance, viewModelFactory());
            journeybasesupport.JourneyBaseActivityInjector.injectToolbarDependencies(instance, createToolbarDependencies());
            // screenTrackerProvider is resolved with get() now. The activity receives a single
            // tracker value rather than something it can query later.
            journeybasesupport.JourneyBaseActivityInjector.injectScreenTracker(instance, screenTrackerProvider.get());
            return instance;
        }

        /**
         * Joins the presenterFactory() and fragmentManager() results with the dialog navigator and
         * snackbar presenter from the application component. createViewDependencies calls it, so
         * each view dependency build makes its own helper call.
         */
        public final journeybasesupport.PresenterHelper createPresenterHelper() {
            return ProvidePresenterHelperFactory.providePresenterHelper(journeyStateModule, presenterFactory(), fragmentManager(), ta0.e_2.d(this.applicationComponent.dialogNavigator()), ta0.e_2.d(this.applicationComponent.snackbarPresenter()));
        }

        /**
         * Arguments are positional, so their order must match the factory signature exactly.
         * Several component getters, such as schedulers(), are reached both here and inside the
         * nested create calls, giving one getter call per use. featureFlags and
         * mapControllerProvider are resolved with get() at this moment.
         */
        public final com.cydaza.rider.presentation.states.journeybase.JourneyBaseViewDependencies createViewDependencies() {
            return ProvideViewDependenciesFactory.provideViewDependencies(journeyBaseActivityModule, ta0.e_2.d(this.applicationComponent.journeyStateRepository()), createCityDependencies(), createPriceHelper(), ta0.e_2.d(this.applicationComponent.vehicleRepository()), createAnalyticsHelper(), ta0.e_2.d(this.applicationComponent.tripRepository()), createBookingDependency(), createMapViewDependencies(), ta0.e_2.d(this.applicationComponent.journeyStore()), createPresenterHelper(), ta0.e_2.d(this.applicationComponent.paymentMethodsRepository()), ta0.e_2.d(this.applicationComponent.driverRepository()), ta0.e_2.d(this.applicationComponent.dialogNavigator()), ta0.e_2.d(this.applicationComponent.reachabilityChecker()), ta0.e_2.d(this.applicationComponent.clock()), createTripStateDependencies(), createBookingStateDependencies(), ta0.e_2.d(this.applicationComponent.featureFlagsRepository()), ta0.e_2.d(this.applicationComponent.experimentsRepository()), createDriverDependencies(), featureFlags.get(), ta0.e_2.d(this.applicationComponent.promotionsRepository()), createJourneyBaseState(), createRatingHelper(), ta0.e_2.d(this.applicationComponent.serviceTypesRepository()), createTripDependencies(), createMapCoordinator(), createMapDependencies(), mapControllerProvider.get(), createRideDependencies(), createTipsDependencies(), createMapStateHelper(), createVehicleHelper(), ta0.e_2.d(this.applicationComponent.vehicleTypesRepository()), createVehicleStateHelper(), ta0.e_2.d(this.applicationComponent.analyticsTracker()), ta0.e_2.d(this.applicationComponent.permissionsChecker()), ta0.e_2.d(this.applicationComponent.deviceInfo()), createAuthenticatorDependency(), ta0.e_2.d(this.applicationComponent.userRepository()), createRatingDependencies(), ta0.e_2.d(this.applicationComponent.snackbarPresenter()), ta0.e_2.d(this.applicationComponent.schedulers()), ta0.e_2.d(this.applicationComponent.driverLocationRepository()), ta0.e_2.d(this.applicationComponent.sessionRepository()));
        }

        /**
         * Uses the statesModule field rather than journeyStateModule. It combines the trip state,
         * trip and trip history repositories.
         */
        public final trip.TripDependencies createTripDependencies() {
            return ProvideTripDependenciesFactory.provideTripDependencies(statesModule, ta0.e_2.d(this.applicationComponent.tripStateRepository()), ta0.e_2.d(this.applicationComponent.tripRepository()), ta0.e_2.d(this.applicationComponent.tripHistoryRepository()));
        }

        /**
         * Reads the mapModule field and pairs the map settings repository with the schedulers.
         */
        public final map.MapDependencies createMapDependencies() {
            return ProvideMapDependenciesFactory.provideMapDependencies(mapModule, ta0.e_2.d(this.applicationComponent.mapSettingsRepository()), ta0.e_2.d(this.applicationComponent.schedulers()));
        }

        /**
         * Each call builds a new event dependency bundle through createEventDependencies before
         * wrapping it.
         */
        public final components.RatingDependencies createRatingDependencies() {
            return ProvideRatingDependenciesFactory.provideRatingDependencies(journeyStateModule, createEventDependencies());
        }

        /**
         * The driver location repository reaches createViewDependencies both through this bundle
         * and as a direct argument.
         */
        public final components.DriverDependencies createDriverDependencies() {
            return ProvideDriverDependenciesFactory.provideDriverDependencies(journeyStateModule, ta0.e_2.d(this.applicationComponent.driverLocationRepository()));
        }

        /**
         * Reads bookingProfileModule, which initializeTipsAndRatingProviders stores for this
         * purpose.
         */
        public final booking.ProfileDependencies createProfileDependencies() {
            return ProvideProfileDependenciesFactory.provideProfileDependencies(bookingProfileModule, ta0.e_2.d(this.applicationComponent.profileRepository()));
        }

        /**
         * Wraps the profile bundle that createProfileDependencies returns on each call, under the
         * same booking profile module.
         */
        public final booking.BookingDependencies createBookingDependencies() {
            return ProvideBookingDependenciesFactory.provideBookingDependencies(bookingProfileModule, createProfileDependencies());
        }

        /**
         * Pairs the current journey repository with the schedulers.
         */
        public final ride.RideDependencies createRideDependencies() {
            return ProvideRideDependenciesFactory.provideRideDependencies(journeyStateModule, ta0.e_2.d(this.applicationComponent.currentJourneyRepository()), ta0.e_2.d(this.applicationComponent.schedulers()));
        }

        /**
         * Ties events to the journeyBaseActivity field plus the schedulers, so it is only as
         * current as that field.
         */
        public final components.EventDependencies createEventDependencies() {
            return ProvideEventDependenciesFactory.provideEventDependencies(journeyStateModule, journeyBaseActivity, ta0.e_2.d(this.applicationComponent.schedulers()));
        }

        /**
         * Uses the authenticatorInjector field and a helper built on each call by
         * createAuthenticatorHelper.
         */
        public final auth.AuthenticatorDependency createAuthenticatorDependency() {
            return com.cydaza.rider.presentation.authenticator.injector.ProvideAuthenticatorDependencyFactory.provideAuthenticatorDependency(authenticatorInjector, createAuthenticatorHelper());
        }

        /**
         * Routing depends only on the module and the journeyBaseActivity field;
         * injectJourneyBaseActivity passes it on second.
         */
        public final routing.RoutingDependencies createRoutingDependencies() {
            return ProvideRoutingDependenciesFactory.provideRoutingDependencies(journeyStateModule, journeyBaseActivity);
        }

        /**
         * Price is derived from the current journey repository together with the price repository.
         */
        public final journeydomain.PriceHelper createPriceHelper() {
            return ProvidePriceHelperFactory.providePriceHelper(journeyStateModule, ta0.e_2.d(this.applicationComponent.currentJourneyRepository()), ta0.e_2.d(this.applicationComponent.priceRepository()));
        }

        /**
         * Wraps the application component authenticator, using the authenticatorInjector field as
         * its module.
         */
        public final authhelper.AuthenticatorHelper createAuthenticatorHelper() {
            return com.cydaza.rider.presentation.authenticator.injector.ProvideAuthenticatorHelperFactory.provideAuthenticatorHelper(authenticatorInjector, ta0.e_2.d(this.applicationComponent.authenticator()));
        }

        /**
         * The rating config is built directly by provideRatingConfig rather than through
         * ratingConfigProvider. This path therefore does not depend on
         * initializeJourneyCreationProviders having set that field. It passes schedulers and the
         * current journey, where the provider path passes analytics and the currency formatter.
         */
        public final rating.RatingHelper createRatingHelper() {
            return ProvideRatingHelperFactory.provideRatingHelper(journeyStateModule, ta0.e_2.d(this.applicationComponent.currentJourneyRepository()), ProvideRatingConfigFactory.provideRatingConfig(journeyStateModule), ta0.e_2.d(this.applicationComponent.schedulers()), ta0.e_2.d(this.applicationComponent.ratingRepository()));
        }

        /**
         * Builds the singular booking dependency from the current journey repository. This is the
         * booking bundle that createViewDependencies passes.
         */
        public final bookingstate.BookingDependency createBookingDependency() {
            return ProvideBookingDependencyFactory.provideBookingDependency(journeyStateModule, ta0.e_2.d(this.applicationComponent.currentJourneyRepository()));
        }

        /**
         * Builds the state from the activity field plus the journey store, dialog navigator and
         * state navigator. createViewDependencies calls it each time.
         */
        public final com.cydaza.rider.presentation.states.journeybase.JourneyBaseState createJourneyBaseState() {
            return ProvideJourneyBaseStateFactory.provideJourneyBaseState(journeyBaseActivityModule, journeyBaseActivity, ta0.e_2.d(this.applicationComponent.journeyStore()), ta0.e_2.d(this.applicationComponent.dialogNavigator()), ta0.e_2.d(this.applicationComponent.stateNavigator()));
        }

        /**
         * Combines the vehicle types repository with the result of createVehicleStateHelperHelper,
         * under the vehicle module.
         */
        public final vehicle.VehicleHelper createVehicleHelper() {
            return ProvideVehicleHelperFactory.provideVehicleHelper(journeyVehicleModule, ta0.e_2.d(this.applicationComponent.vehicleTypesRepository()), createVehicleStateHelperHelper());
        }

        /**
         * Both this coordinator and the map state helper read eventBus with get() on each call, so
         * they receive whatever that field yields at the time.
         */
        public final mapcoordination.MapCoordinator createMapCoordinator() {
            return mapcoordinationinjector.ProvideMapCoordinatorFactory.provideMapCoordinator(mapCoordinatorModule, eventBus.get(), ta0.e_2.d(this.applicationComponent.schedulers()));
        }

        /**
         * The vehicle state is derived from the current journey repository and the vehicle state
         * repository.
         */
        public final vehicle.VehicleStateHelper createVehicleStateHelper() {
            return ProvideVehicleStateHelperFactory.provideVehicleStateHelper(journeyVehicleModule, ta0.e_2.d(this.applicationComponent.currentJourneyRepository()), ta0.e_2.d(this.applicationComponent.vehicleStateRepository()));
        }

        /**
         * Tips data, configuration and schedulers all come from the application component.
         */
        public final tipsui.TipsDependencies createTipsDependencies() {
            return ProvideTipsDependenciesFactory.provideTipsDependencies(journeyStateModule, ta0.e_2.d(this.applicationComponent.tipsRepository()), ta0.e_2.d(this.applicationComponent.tipsConfiguration()), ta0.e_2.d(this.applicationComponent.schedulers()));
        }

        /**
         * Needs only the price repository, which the price helper also reads.
         */
        public final ride.AnalyticsHelper createAnalyticsHelper() {
            return ProvideAnalyticsHelperFactory.provideAnalyticsHelper(journeyStateModule, ta0.e_2.d(this.applicationComponent.priceRepository()));
        }

        /**
         * Built under the map coordinator module from the same eventBus field as the coordinator.
         */
        public final mapcoordination.MapStateHelper createMapStateHelper() {
            return mapcoordinationinjector.ProvideMapStateHelperFactory.provideMapStateHelper(mapCoordinatorModule, eventBus.get());
        }

        /**
         * Pairs the city repository with the schedulers. It is the first bundle built inside
         * createViewDependencies.
         */
        public final journeydomain.CityDependencies createCityDependencies() {
            return ProvideCityDependenciesFactory.provideCityDependencies(journeyStateModule, ta0.e_2.d(this.applicationComponent.cityRepository()), ta0.e_2.d(this.applicationComponent.schedulers()));
        }
    }
}

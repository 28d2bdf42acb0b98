/*
 * Assembles the objects that the journey base activity depends on. A nested component
 * implementation is built from one instance of each feature module, the application-wide component
 * and the activity. Small nested adapter classes each forward one lookup to the application
 * component whenever they are asked. initProviders fills provider fields in dependency order,
 * often creating an inner provider inside the argument list of an outer one, so that each field is
 * set before a later statement passes it on. The private helper methods cache nothing: the two map
 * methods build new immutable maps from the provider fields, and the accessibility methods call
 * one another in a chain that is rebuilt on every call.
 */
package com.cydaza.rider.presentation.states.injector;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition;
import com.cydaza.rider.presentation.category_bar.CategoryBar;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.cydaza.rider.presentation.states.setup_journey.SetupJourneyStopsFragment;
import com.cydaza.rider.presentation.toolbar.Toolbar;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * Serves only as the container of the component implementation below and declares no state or
 * behaviour of its own.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * Resolves the journey screen's presenters, view models, accessibility objects, and payment
     * and trip-state services from the modules, the application component and the activity it is
     * given. initProviders fills the provider fields, and they must be set before the map methods
     * read them.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {

        /**
         * Adapts the application component's analytics service to ta0.f_2. It keeps only the
         * component, never the service itself.
         */
        public static final class AnalyticsServiceProvider implements ta0.f_2<analytics.AnalyticsService> {
            /**
             * Fixed at construction and read by get() on every call, so an adapter always answers
             * from the same application component.
             */
            public final app.ApplicationComponent applicationComponent;

            public AnalyticsServiceProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Asks the application component again on each call and returns the result after
             * passing it through ta0.e_2.d. Whether repeated calls give the same instance is
             * decided by the application component, not by this class.
             */
            @Override
            public analytics.AnalyticsService get() {
                return ta0.e_2.d(applicationComponent.analyticsService());
            }
        }

        /**
         * Forwards to the application-wide state store. presenterFactory reads this same store
         * directly from the application component for the checkout presenter.
         */
        public static final class AppStateStoreProvider implements ta0.f_2<state.AppStateStore> {
            public final app.ApplicationComponent applicationComponent;

            public AppStateStoreProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * No copy is kept between calls; each call repeats the lookup on the shared component.
             */
            @Override
            public state.AppStateStore get() {
                return ta0.e_2.d(applicationComponent.appStateStore());
            }
        }

        /**
         * Supplies the Context exposed by the application component, not one taken from the
         * activity that the component implementation receives.
         */
        public static final class ContextProvider implements ta0.f_2<Context> {
            public final app.ApplicationComponent applicationComponent;

            public ContextProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Repeats the component lookup on each call. The field set in the constructor is the
             * only state involved.
             */
            @Override
            public Context get() {
                return ta0.e_2.d(applicationComponent.context());
            }
        }

        /**
         * Hands out the application component's thread scheduler on request.
         */
        public static final class ThreadSchedulerProvider implements ta0.f_2<threading.ThreadScheduler> {
            public final app.ApplicationComponent applicationComponent;

            public ThreadSchedulerProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Follows the same pattern as the other adapters: one component call per get(), with
             * the result passed through ta0.e_2.d before it is returned.
             */
            @Override
            public threading.ThreadScheduler get() {
                return ta0.e_2.d(applicationComponent.threadScheduler());
            }
        }

        /**
         * Forwards to the application's settings repository. initProviders passes a field named
         * settingsRepositoryProvider to both the category bar and the fare breakdown presenter
         * factories.
         */
        public static final class SettingsRepositoryProvider implements ta0.f_2<settings.SettingsRepository> {
            public final app.ApplicationComponent applicationComponent;

            public SettingsRepositoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * The lookup runs inside get(), so creating the adapter costs nothing; the repository
             * is reached only when a consumer asks for it.
             */
            @Override
            public settings.SettingsRepository get() {
                return ta0.e_2.d(applicationComponent.settingsRepository());
            }
        }

        /**
         * Forwards to the application's API service factory. accessibilityApi() makes the same
         * applicationComponent.apiServiceFactory() call directly, so both routes start from one
         * source.
         */
        public static final class ApiServiceFactoryProvider implements ta0.f_2<network.ApiServiceFactory> {
            public final app.ApplicationComponent applicationComponent;

            public ApiServiceFactoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * The application component is consulted on every get(), so this adapter holds no
             * factory between calls.
             */
            @Override
            public network.ApiServiceFactory get() {
                return ta0.e_2.d(applicationComponent.apiServiceFactory());
            }
        }

        /**
         * Forwards to the environment configuration, which accessibilityApi() also reads directly
         * alongside the API service factory.
         */
        public static final class EnvironmentConfigProvider implements ta0.f_2<environment.EnvironmentConfig> {
            public final app.ApplicationComponent applicationComponent;

            public EnvironmentConfigProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Passes the component's result through ta0.e_2.d on each call and returns it.
             */
            @Override
            public environment.EnvironmentConfig get() {
                return ta0.e_2.d(applicationComponent.environmentConfig());
            }
        }

        /**
         * Exposes the application component's user repository.
         */
        public static final class UserRepositoryProvider implements ta0.f_2<user.UserRepository> {
            public final app.ApplicationComponent applicationComponent;

            public UserRepositoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Performs one lookup per call; the constructor only records the component.
             */
            @Override
            public user.UserRepository get() {
                return ta0.e_2.d(applicationComponent.userRepository());
            }
        }

        /**
         * Exposes the application component's location repository.
         */
        public static final class LocationRepositoryProvider implements ta0.f_2<location.LocationRepository> {
            public final app.ApplicationComponent applicationComponent;

            public LocationRepositoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Resolved lazily: nothing is fetched until a consumer calls get().
             */
            @Override
            public location.LocationRepository get() {
                return ta0.e_2.d(applicationComponent.locationRepository());
            }
        }

        /**
         * Exposes the application component's string resources. initProviders passes a field named
         * stringResourcesProvider into the route carousel and fare breakdown presenter factories.
         */
        public static final class StringResourcesProvider implements ta0.f_2<resources.StringResources> {
            public final app.ApplicationComponent applicationComponent;

            public StringResourcesProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Fetches on each call rather than once, as every adapter in this component does.
             */
            @Override
            public resources.StringResources get() {
                return ta0.e_2.d(applicationComponent.stringResources());
            }
        }

        /**
         * Exposes the application component's journey repository.
         */
        public static final class JourneyRepositoryProvider implements ta0.f_2<journey.JourneyRepository> {
            public final app.ApplicationComponent applicationComponent;

            public JourneyRepositoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Returns the component's repository after ta0.e_2.d and keeps nothing between calls.
             */
            @Override
            public journey.JourneyRepository get() {
                return ta0.e_2.d(applicationComponent.journeyRepository());
            }
        }

        /**
         * Exposes the business unit data source. authenticator() reads the same source straight
         * from the application component rather than through this adapter.
         */
        public static final class BusinessUnitDataSourceProvider implements ta0.f_2<business.BusinessUnitDataSource> {
            public final app.ApplicationComponent applicationComponent;

            public BusinessUnitDataSourceProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Repeats the lookup on each call.
             */
            @Override
            public business.BusinessUnitDataSource get() {
                return ta0.e_2.d(applicationComponent.businessUnitDataSource());
            }
        }

        /**
         * Exposes the application component's device information.
         */
        public static final class DeviceInfoProvider implements ta0.f_2<device.DeviceInfo> {
            public final app.ApplicationComponent applicationComponent;

            public DeviceInfoProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Makes one component call per request and hands the result back through ta0.e_2.d.
             */
            @Override
            public device.DeviceInfo get() {
                return ta0.e_2.d(applicationComponent.deviceInfo());
            }
        }

        /**
         * Exposes the wallet repository of the payments data layer held by the application
         * component.
         */
        public static final class WalletRepositoryProvider implements ta0.f_2<paymentsdata.WalletRepository> {
            public final app.ApplicationComponent applicationComponent;

            public WalletRepositoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Nothing is cached here; repeated calls ask the component again.
             */
            @Override
            public paymentsdata.WalletRepository get() {
                return ta0.e_2.d(applicationComponent.walletRepository());
            }
        }

        /**
         * Exposes the application component's promotions repository.
         */
        public static final class PromotionsRepositoryProvider implements ta0.f_2<promotions.PromotionsRepository> {
            public final app.ApplicationComponent applicationComponent;

            public PromotionsRepositoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Fetches anew on each call; the adapter's only state is the component reference.
             */
            @Override
            public promotions.PromotionsRepository get() {
                return ta0.e_2.d(applicationComponent.promotionsRepository());
            }
        }

        /**
         * Exposes the application component's deep link resolver.
         */
        public static final class DeepLinkResolverProvider implements ta0.f_2<deeplinks.DeepLinkResolver> {
            public final app.ApplicationComponent applicationComponent;

            public DeepLinkResolverProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Each call goes back to the application component for the resolver.
             */
            @Override
            public deeplinks.DeepLinkResolver get() {
                return ta0.e_2.d(applicationComponent.deepLinkResolver());
            }
        }

        /**
         * Exposes the business unit repository, which is a separate lookup from the business unit
         * data source adapter above.
         */
        public static final class BusinessUnitRepositoryProvider implements ta0.f_2<business.BusinessUnitRepository> {
            public final app.ApplicationComponent applicationComponent;

            public BusinessUnitRepositoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Uses the same single-lookup get() as the other adapters.
             */
            @Override
            public business.BusinessUnitRepository get() {
                return ta0.e_2.d(applicationComponent.businessUnitRepository());
            }
        }

        /**
         * Exposes the application component's places repository; it is the last of the adapters
         * that each forward one lookup.
         */
        public static final class PlacesRepositoryProvider implements ta0.f_2<places.PlacesRepository> {
            public final app.ApplicationComponent applicationComponent;

            public PlacesRepositoryProvider(app.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            /**
             * Looked up on every call, passed through ta0.e_2.d and returned.
             */
            @Override
            public places.PlacesRepository get() {
                return ta0.e_2.d(applicationComponent.placesRepository());
            }
        }

        /**
         * Receives one instance of each feature module together with the application component and
         * the journey base activity. It does no work itself beyond delegating.
         */
        public JourneyBaseActivityComponentImpl(com.cydaza.rider.presentation.states.injector.CheckoutModule checkoutModule,
                com.cydaza.rider.presentation.states.injector.OnboardingModule onboardingModule,
                com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
                com.cydaza.rider.presentation.states.injector.JourneyModule journeyModule,
                com.cydaza.rider.presentation.states.injector.StatesModule statesModule,
                home.NavigationModule navigationModule, TabModule tabModule, MapModule mapModule, TripModule tripModule,
                io.ContextModule contextModule, io.PromptModule promptModule,
                com.cydaza.rider.presentation.states.injector.StateNavigatorModule stateNavigatorModule,
                com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
                vouchers.VouchersModule vouchersModule, rewards.RewardsModule rewardsModule,
                com.cydaza.rider.presentation.states.injector.CatalogModule catalogModule,
                stops.StopsListModule stopsListModule, stops.StopsEditorModule stopsEditorModule,
                stops.StopsSearchModule stopsSearchModule, SearchModule searchModule,
                rider.SafetyNetworkModule safetyNetworkModule, pickup.PickupModule pickupModule,
                pickup.PickupDetailsModule pickupDetailsModule, stops.StopsModule stopsModule,
                stops.StopsConfirmationModule stopsConfirmationModule, cards.CardsModule cardsModule,
                com.cydaza.movo.presentation.aswallet.injector.AsWalletModule asWalletModule,
                assetsharing.AssetSharingModule assetSharingModule,
                com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
                core.SessionModule sessionModule, rider.RiderModule riderModule,
                core.CoreServicesModule coreServicesModule, core.CoreDataModule coreDataModule,
                com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
                banking.BankingModule bankingModule, cash.CashModule cashModule, cash.CashPaymentModule cashPaymentModule,
                wallets.WalletsModule walletsModule, topup.TopUpModule topUpModule, receipts.ReceiptsModule receiptsModule,
                core.CoreNetworkModule coreNetworkModule, billing.BillingModule billingModule,
                wallets.WalletsHistoryModule walletsHistoryModule,
                com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
                corporate.CorporateModule corporateModule, paypal.PayPalModule payPalModule,
                giftcards.GiftCardsModule giftCardsModule, invoices.InvoiceDetailsModule invoiceDetailsModule,
                estimates.EstimateDetailsModule estimateDetailsModule, invoices.InvoicesModule invoicesModule,
                billing.BillingFormModule billingFormModule, credits.CreditsModule creditsModule,
                hailing.HailingJourneyModule hailingJourneyModule, hailing.HailingDetailsModule hailingDetailsModule,
                hailing.HailingModule hailingModule, support.SupportModule supportModule,
                StateTransitionsModule stateTransitionsModule,
                com.cydaza.rider.presentation.states.injector.StateHistoryModule stateHistoryModule,
                ratings.RatingsModule ratingsModule, destination.DestinationModule destinationModule,
                routes.RouteCarouselModule routeCarouselModule, estimates.EstimateQuoteModule estimateQuoteModule,
                scheduling.SchedulingModule schedulingModule, pickuppoints.PickupPointsModule pickupPointsModule,
                waiting.WaitingModule waitingModule, arrival.ArrivalModule arrivalModule,
                com.cydaza.rider.presentation.states.injector.StateExtrasModule stateExtrasModule,
                reservations.ReservationsModule reservationsModule, guidance.GuidanceModule guidanceModule,
                cancellation.CancellationModule cancellationModule, home.HomeModule homeModule,
                driverinfo.DriverInfoModule driverInfoModule, tracking.TrackingModule trackingModule,
                categorybar.CategoryBarModule categoryBarModule, categorybar.CategoryBarItemsModule categoryBarItemsModule,
                tripstate.TripStateModule tripStateModule, routes.RoutesModule routesModule,
                pricebar.PriceBarModule priceBarModule, feedback.FeedbackModule feedbackModule,
                lostitems.LostItemsModule lostItemsModule, lostitems.LostItemsReportModule lostItemsReportModule,
                sharing.SharingModule sharingModule, sharing.SharingContactsModule sharingContactsModule,
                core.CoreUiModule coreUiModule, estimates.EstimatesModule estimatesModule, chat.ChatModule chatModule,
                safety.SafetyModule safetyModule, tutorial.TutorialModule tutorialModule,
                tipping.TippingModule tippingModule,
                com.cydaza.rider.presentation.states.injector.StateFlowModule stateFlowModule,
                emergency.EmergencyModule emergencyModule, StateAlertsModule stateAlertsModule,
                notifications.NotificationsModule notificationsModule, summary.SummaryModule summaryModule,
                messages.MessagesModule messagesModule, calls.CallsModule callsModule,
                ridehistory.RideHistoryModule rideHistoryModule, dropoff.DropOffModule dropOffModule,
                com.cydaza.rider.presentation.states.injector.SafetyViewModule safetyViewModule,
                ViewModelFactoryModule viewModelFactoryModule, passengers.PassengersModule passengersModule,
                preferences.PreferencesModule preferencesModule, favorites.FavoritesModule favoritesModule,
                vehicles.VehiclesModule vehiclesModule, fleet.FleetModule fleetModule,
                vehicles.VehicleFeaturesModule vehicleFeaturesModule,
                vehicles.VehicleCategoriesModule vehicleCategoriesModule, eta.EtaModule etaModule,
                fare.FareModule fareModule, language.LanguageModule languageModule,
                driverrating.DriverRatingModule driverRatingModule, language.LocaleModule localeModule,
                services.ServicesModule servicesModule, loyalty.LoyaltyModule loyaltyModule,
                discounts.DiscountsModule discountsModule, core.CoreModule coreModule,
                timeline.TimelineModule timelineModule, invitations.InvitationsModule invitationsModule,
                banners.BannersModule bannersModule, core.CoreFeaturesModule coreFeaturesModule,
                surveys.SurveysModule surveysModule, app.ApplicationComponent applicationComponent,
                JourneyBaseActivity activity,
                com.cydaza.rider.presentation.states.injector.ExtraModule extraModule) {
            // Delegates to another constructor of this class with the modules, the application
            // component and the activity, in the order they are declared here.
            this(checkoutModule, onboardingModule, accessibilityModule, journeyModule, statesModule, navigationModule,
                    tabModule, mapModule, tripModule, contextModule, promptModule, stateNavigatorModule,
                    authenticatorModule, vouchersModule, rewardsModule, catalogModule, stopsListModule,
                    stopsEditorModule, stopsSearchModule, searchModule, safetyNetworkModule, pickupModule,
                    pickupDetailsModule, stopsModule, stopsConfirmationModule, cardsModule, asWalletModule,
                    assetSharingModule, coreComponentModule, sessionModule, riderModule, coreServicesModule,
                    coreDataModule, paymentModule, bankingModule, cashModule, cashPaymentModule, walletsModule,
                    topUpModule, receiptsModule, coreNetworkModule, billingModule, walletsHistoryModule,
                    paymentMethodsModule, corporateModule, payPalModule, giftCardsModule, invoiceDetailsModule,
                    estimateDetailsModule, invoicesModule, billingFormModule, creditsModule, hailingJourneyModule,
                    hailingDetailsModule, hailingModule, supportModule, stateTransitionsModule, stateHistoryModule,
                    ratingsModule, destinationModule, routeCarouselModule, estimateQuoteModule, schedulingModule,
                    pickupPointsModule, waitingModule, arrivalModule, stateExtrasModule, reservationsModule,
                    guidanceModule, cancellationModule, homeModule, driverInfoModule, trackingModule,
                    categoryBarModule, categoryBarItemsModule, tripStateModule, routesModule, priceBarModule,
                    feedbackModule, lostItemsModule, lostItemsReportModule, sharingModule, sharingContactsModule,
                    coreUiModule, estimatesModule, chatModule, safetyModule, tutorialModule, tippingModule,
                    stateFlowModule, emergencyModule, stateAlertsModule, notificationsModule, summaryModule,
                    messagesModule, callsModule, rideHistoryModule, dropOffModule, safetyViewModule,
                    viewModelFactoryModule, passengersModule, preferencesModule, favoritesModule, vehiclesModule,
                    fleetModule, vehicleFeaturesModule, vehicleCategoriesModule, etaModule, fareModule,
                    languageModule, driverRatingModule, localeModule, servicesModule, loyaltyModule,
                    discountsModule, coreModule, timelineModule, invitationsModule, bannersModule,
                    coreFeaturesModule, surveysModule, applicationComponent, activity);
        }

        // Presenter providers keyed by the view each presenter is attached to.
        private Map<Class<? extends views.PresenterView>, Provider<presenters.Presenter<?>>> presenterProviders() {
            // Builds a new map on each call from the presenter provider fields. The expected size
            // of 36 equals the 36 entries put, so the builder is presized exactly. Guava's builder
            // rejects a null key or value with NullPointerException, and build() rejects a
            // repeated key with IllegalArgumentException. So every field read here must already be
            // set, for instance by initProviders, and each view class may appear only once.
            // SetupJourneyStopsFragment, Toolbar and CategoryBar are keyed by their own classes.
            return ImmutableMap.<Class<? extends views.PresenterView>, Provider<presenters.Presenter<?>>>builderWithExpectedSize(36)
                    .put(journeyinfo.JourneyInfoView.class, journeyInfoPresenterProvider)
                    .put(addresses.AddressesView.class, addressesPresenterProvider)
                    .put(promocodes.PromoCodeView.class, promoCodePresenterProvider)
                    .put(mapcontrols.MapControlsView.class, mapControlsPresenterProvider)
                    .put(pickupconfirmation.PickupConfirmationView.class, pickupConfirmationPresenterProvider)
                    .put(ridepreferences.RidePreferencesView.class, ridePreferencesPresenterProvider)
                    .put(pickuppoints.PickupPointsView.class, pickupPointsPresenterProvider)
                    .put(waypoints.WaypointsView.class, waypointsPresenterProvider)
                    .put(paymentselector.PaymentSelectorView.class, paymentSelectorPresenterProvider)
                    .put(journeydialogs.JourneyDialogView.class, journeyDialogPresenterProvider)
                    .put(bottomsheet.BottomSheetView.class, bottomSheetPresenterProvider)
                    .put(invoiceinfo.InvoiceInfoView.class, invoiceInfoPresenterProvider)
                    .put(SetupJourneyStopsFragment.class, setupJourneyStopsPresenterProvider)
                    .put(price.PriceView.class, pricePresenterProvider).put(ride.RideView.class, ridePresenterProvider)
                    .put(Toolbar.class, toolbarPresenterProvider).put(CategoryBar.class, categoryBarPresenterProvider)
                    .put(tripstate.TripStateView.class, tripStatePresenterProvider)
                    .put(routecarousel.RouteCarouselView.class, routeCarouselPresenterProvider)
                    .put(farebreakdown.FareBreakdownView.class, fareBreakdownPresenterProvider)
                    .put(pickupmap.PickupMapView.class, pickupMapPresenterProvider)
                    .put(paymentmethods.PaymentMethodsView.class, paymentMethodsPresenterProvider)
                    .put(addcard.AddCardView.class, addCardPresenterProvider)
                    .put(walletbalance.WalletBalanceView.class, walletBalancePresenterProvider)
                    .put(paymentprofile.PaymentProfileView.class, paymentProfilePresenterProvider)
                    .put(cardverification.CardVerificationView.class, cardVerificationPresenterProvider)
                    .put(vouchercode.VoucherCodeView.class, voucherCodePresenterProvider)
                    .put(paymentoptions.PaymentOptionsView.class, paymentOptionsPresenterProvider)
                    .put(billingaddress.BillingAddressView.class, billingAddressPresenterProvider)
                    .put(paymentsummary.PaymentSummaryView.class, paymentSummaryPresenterProvider)
                    .put(banktransfer.BankTransferView.class, bankTransferPresenterProvider)
                    .put(cashpayment.CashPaymentView.class, cashPaymentPresenterProvider)
                    .put(tripdetails.TripDetailsView.class, tripDetailsPresenterProvider)
                    .put(homebanner.HomeBannerView.class, homeBannerPresenterProvider)
                    .put(ridesummary.RideSummaryView.class, rideSummaryPresenterProvider)
                    .put(pickupinstructions.PickupInstructionsView.class, pickupInstructionsPresenterProvider).build();
        }

        /**
         * Maps each view-model class to the provider that creates it. viewModelFactory() hands
         * this map to the factory module, so the factory is given a provider only for the classes
         * listed here.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            // Rebuilt on every call. 19 is both the expected size and the number of entries, and
            // the same Guava null and duplicate-key rules apply as in the presenter map.
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(19)
                    .put(voucherlist.VoucherListViewModel.class, voucherListViewModelProvider)
                    .put(rewardsprogress.RewardsProgressViewModel.class, rewardsProgressViewModelProvider)
                    .put(journeysetup.JourneySetupViewModel.class, journeySetupViewModelProvider)
                    .put(serviceoptions.ServiceOptionsViewModel.class, serviceOptionsViewModelProvider)
                    .put(supportchat.SupportChatViewModel.class, supportChatViewModelProvider)
                    .put(pickupselection.PickupSelectionViewModel.class, pickupSelectionViewModelProvider)
                    .put(dropoffselection.DropOffSelectionViewModel.class, dropOffSelectionViewModelProvider)
                    .put(journeymap.JourneyMapViewModel.class, journeyMapViewModelProvider)
                    .put(tripprogress.TripProgressViewModel.class, tripProgressViewModelProvider)
                    .put(driverarrival.DriverArrivalViewModel.class, driverArrivalViewModelProvider)
                    .put(tipselection.TipSelectionViewModel.class, tipSelectionViewModelProvider)
                    .put(driverdetails.DriverDetailsViewModel.class, driverDetailsViewModelProvider)
                    .put(session.SessionViewModel.class, sessionViewModelProvider)
                    .put(routeoptions.RouteOptionsViewModel.class, routeOptionsViewModelProvider)
                    .put(tipflow.TipFlowViewModel.class, tipFlowViewModelProvider)
                    .put(promotionsbanner.PromotionsBannerViewModel.class, promotionsBannerViewModelProvider)
                    .put(waitingtime.WaitingTimeViewModel.class, waitingTimeViewModelProvider)
                    .put(cancellationreasons.CancellationReasonsViewModel.class, cancellationReasonsViewModelProvider)
                    .put(pickupnotes.PickupNotesViewModel.class, pickupNotesViewModelProvider).build();
        }

        /**
         * Builds a new accessibility manager on each call. It passes the accessibilityInjector
         * field as the module instance, together with a freshly built API definition.
         */
        private accessibilitycore.AccessibilityManager accessibilityManager() {
            return com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule_ProvideAccessibilityManagerFactory
                    .provideAccessibilityManager(accessibilityInjector, accessibilityApi());
        }

        /**
         * Creates the API definition from the application component's API service factory and
         * environment configuration. Both are fetched directly rather than through the adapter
         * classes above, and each call repeats those lookups.
         */
        private AccessibilityApiDefinition accessibilityApi() {
            return com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule_ProvideAccessibilityApiFactory
                    .provideAccessibilityApi(accessibilityInjector,
                            ta0.e_2.d(applicationComponent.apiServiceFactory()),
                            ta0.e_2.d(applicationComponent.environmentConfig()));
        }

        /**
         * Combines the current value of accessibilityStateProvider with a new manager.
         * accessibilityManager() in turn calls accessibilityApi(), so one call here runs three
         * module factory methods.
         */
        private accessibilitycore.AccessibilityController accessibilityController() {
            return com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule_ProvideAccessibilityControllerFactory
                    .provideAccessibilityController(accessibilityInjector, accessibilityStateProvider.get(),
                            accessibilityManager());
        }

        /**
         * Builds the checkout-module presenter from the application's state store, the payment
         * state machine and the activity field. Nothing is cached, so two calls lead to two
         * factory invocations.
         */
        private journeypresentation.Presenter presenterFactory() {
            return com.cydaza.rider.presentation.states.injector.CheckoutModule_ProvidePresenterFactory.providePresenter(
                    checkoutModule, ta0.e_2.d(applicationComponent.appStateStore()),
                    ta0.e_2.d(applicationComponent.paymentStateMachine()), journeyBaseActivity);
        }

        /**
         * Passes a freshly built view-model map to the factory module, so each call builds a new
         * map as well as requesting a new factory.
         */
        private viewmodels.AppViewModelFactory viewModelFactory() {
            return ViewModelFactoryModule_ProvideViewModelFactoryFactory.provideViewModelFactory(viewModelFactoryModule,
                    viewModelProviders());
        }

        /**
         * Obtains the fragment manager through the checkout module from the activity field, which
         * ties it to that activity instance.
         */
        private FragmentManager fragmentManager() {
            return com.cydaza.rider.presentation.states.injector.CheckoutModule_ProvideFragmentManagerFactory
                    .provideFragmentManager(checkoutModule, journeyBaseActivity);
        }

        /**
         * Sits at the end of the accessibility chain. One call reads the preferences store and
         * then runs accessibilityController(), accessibilityManager() and accessibilityApi(). In
         * total that is four module factory methods, one accessibilityStateProvider.get() and
         * three application component lookups per helper.
         */
        private accessibilitycore.AccessibilityHelper accessibilityHelper() {
            return com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule_ProvideAccessibilityHelperFactory
                    .provideAccessibilityHelper(accessibilityInjector,
                            ta0.e_2.d(applicationComponent.preferencesStore()), accessibilityController());
        }

        /**
         * Creates an authenticator from the preferences store, the session store and the business
         * unit data source, all read straight from the application component on each call.
         */
        private auth.Authenticator authenticator() {
            return core.SessionModule_ProvideAuthenticatorFactory.provideAuthenticator(sessionModule,
                    ta0.e_2.d(applicationComponent.preferencesStore()), ta0.e_2.d(applicationComponent.sessionStore()),
                    ta0.e_2.d(applicationComponent.businessUnitDataSource()));
        }

        /**
         * Takes the same modules as the constructor plus the application component and the
         * activity, and assigns the provider fields. Of these parameters, the statements below
         * read only categoryBarItemsModule, categoryBarModule, catalogModule, tripStateModule,
         * routeCarouselModule, routesModule, priceBarModule, paymentModule and
         * applicationComponent.
         */
        public final void initProviders(com.cydaza.rider.presentation.states.injector.CheckoutModule checkoutModule,
                com.cydaza.rider.presentation.states.injector.OnboardingModule onboardingModule,
                com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
                com.cydaza.rider.presentation.states.injector.JourneyModule journeyModule,
                com.cydaza.rider.presentation.states.injector.StatesModule statesModule,
                home.NavigationModule navigationModule, TabModule tabModule, MapModule mapModule, TripModule tripModule,
                io.ContextModule contextModule, io.PromptModule promptModule,
                com.cydaza.rider.presentation.states.injector.StateNavigatorModule stateNavigatorModule,
                com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
                vouchers.VouchersModule vouchersModule, rewards.RewardsModule rewardsModule,
                com.cydaza.rider.presentation.states.injector.CatalogModule catalogModule,
                stops.StopsListModule stopsListModule, stops.StopsEditorModule stopsEditorModule,
                stops.StopsSearchModule stopsSearchModule, SearchModule searchModule,
                rider.SafetyNetworkModule safetyNetworkModule, pickup.PickupModule pickupModule,
                pickup.PickupDetailsModule pickupDetailsModule, stops.StopsModule stopsModule,
                stops.StopsConfirmationModule stopsConfirmationModule, cards.CardsModule cardsModule,
                com.cydaza.movo.presentation.aswallet.injector.AsWalletModule asWalletModule,
                assetsharing.AssetSharingModule assetSharingModule,
                com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
                core.SessionModule sessionModule, rider.RiderModule riderModule,
                core.CoreServicesModule coreServicesModule, core.CoreDataModule coreDataModule,
                com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
                banking.BankingModule bankingModule, cash.CashModule cashModule, cash.CashPaymentModule cashPaymentModule,
                wallets.WalletsModule walletsModule, topup.TopUpModule topUpModule, receipts.ReceiptsModule receiptsModule,
                core.CoreNetworkModule coreNetworkModule, billing.BillingModule billingModule,
                wallets.WalletsHistoryModule walletsHistoryModule,
                com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
                corporate.CorporateModule corporateModule, paypal.PayPalModule payPalModule,
                giftcards.GiftCardsModule giftCardsModule, invoices.InvoiceDetailsModule invoiceDetailsModule,
                estimates.EstimateDetailsModule estimateDetailsModule, invoices.InvoicesModule invoicesModule,
                billing.BillingFormModule billingFormModule, credits.CreditsModule creditsModule,
                hailing.HailingJourneyModule hailingJourneyModule, hailing.HailingDetailsModule hailingDetailsModule,
                hailing.HailingModule hailingModule, support.SupportModule supportModule,
                StateTransitionsModule stateTransitionsModule,
                com.cydaza.rider.presentation.states.injector.StateHistoryModule stateHistoryModule,
                ratings.RatingsModule ratingsModule, destination.DestinationModule destinationModule,
                routes.RouteCarouselModule routeCarouselModule, estimates.EstimateQuoteModule estimateQuoteModule,
                scheduling.SchedulingModule schedulingModule, pickuppoints.PickupPointsModule pickupPointsModule,
                waiting.WaitingModule waitingModule, arrival.ArrivalModule arrivalModule,
                com.cydaza.rider.presentation.states.injector.StateExtrasModule stateExtrasModule,
                reservations.ReservationsModule reservationsModule, guidance.GuidanceModule guidanceModule,
                cancellation.CancellationModule cancellationModule, home.HomeModule homeModule,
                driverinfo.DriverInfoModule driverInfoModule, tracking.TrackingModule trackingModule,
                categorybar.CategoryBarModule categoryBarModule, categorybar.CategoryBarItemsModule categoryBarItemsModule,
                tripstate.TripStateModule tripStateModule, routes.RoutesModule routesModule,
                pricebar.PriceBarModule priceBarModule, feedback.FeedbackModule feedbackModule,
                lostitems.LostItemsModule lostItemsModule, lostitems.LostItemsReportModule lostItemsReportModule,
                sharing.SharingModule sharingModule, sharing.SharingContactsModule sharingContactsModule,
                core.CoreUiModule coreUiModule, estimates.EstimatesModule estimatesModule, chat.ChatModule chatModule,
                safety.SafetyModule safetyModule, tutorial.TutorialModule tutorialModule,
                tipping.TippingModule tippingModule,
                com.cydaza.rider.presentation.states.injector.StateFlowModule stateFlowModule,
                emergency.EmergencyModule emergencyModule, StateAlertsModule stateAlertsModule,
                notifications.NotificationsModule notificationsModule, summary.SummaryModule summaryModule,
                messages.MessagesModule messagesModule, calls.CallsModule callsModule,
                ridehistory.RideHistoryModule rideHistoryModule, dropoff.DropOffModule dropOffModule,
                com.cydaza.rider.presentation.states.injector.SafetyViewModule safetyViewModule,
                ViewModelFactoryModule viewModelFactoryModule, passengers.PassengersModule passengersModule,
                preferences.PreferencesModule preferencesModule, favorites.FavoritesModule favoritesModule,
                vehicles.VehiclesModule vehiclesModule, fleet.FleetModule fleetModule,
                vehicles.VehicleFeaturesModule vehicleFeaturesModule,
                vehicles.VehicleCategoriesModule vehicleCategoriesModule, eta.EtaModule etaModule,
                fare.FareModule fareModule, language.LanguageModule languageModule,
                driverrating.DriverRatingModule driverRatingModule, language.LocaleModule localeModule,
                services.ServicesModule servicesModule, loyalty.LoyaltyModule loyaltyModule,
                discounts.DiscountsModule discountsModule, core.CoreModule coreModule,
                timeline.TimelineModule timelineModule, invitations.InvitationsModule invitationsModule,
                banners.BannersModule bannersModule, core.CoreFeaturesModule coreFeaturesModule,
                surveys.SurveysModule surveysModule, app.ApplicationComponent applicationComponent,
                JourneyBaseActivity activity) {
            // create receives whatever categoryDataSourceProvider holds at this moment, so that
            // field has to be assigned before this line runs. Reassigning it later does not reach
            // the factory made here.
            categoryItemsProvider = categorybar.CategoryBarItemsModule_ProvideCategoryItemsFactory.create(
                    categoryBarItemsModule, categoryDataSourceProvider);
            // Java evaluates the nested arguments first. So userSessionProvider is created and
            // stored, then categorySelectionProvider is built from it, and only then is
            // categoryStateProvider built. All three fields end up set by this one statement.
            categoryStateProvider = categorybar.CategoryBarModule_ProvideCategoryStateFactory.create(categoryBarModule,
                    categorySelectionProvider = categorybar.CategoryBarModule_ProvideCategorySelectionFactory.create(
                            categoryBarModule, userSessionProvider = new UserSessionProvider(applicationComponent)),
                    categoryDataSourceProvider, categoryConfigProvider, eventTrackerProvider);
            // The stored field and this local refer to the same object. The cast relies on create
            // returning that concrete factory type and would throw ClassCastException otherwise.
            // The local is what the category bar presenter factory receives below.
            categorybar.CategoryBarModule_ProvideCategoryResourcesFactory categoryResourcesFactory =
                    (categorybar.CategoryBarModule_ProvideCategoryResourcesFactory) (categoryResourcesProvider =
                            categorybar.CategoryBarModule_ProvideCategoryResourcesFactory.create(categoryBarModule,
                                    resourcesProvider));
            // Builds the category bar implementation provider from the module and ten providers,
            // keeps it in categoryBarPresenterImplProvider, and wraps it through the catalog
            // module. The wrapped value is the one registered under CategoryBar.class in
            // presenterProviders.
            categoryBarPresenterProvider = com.cydaza.rider.presentation.states.injector.CatalogModule_ProvideCategoryBarPresenterFactory.create(
                    catalogModule,
                    categoryBarPresenterImplProvider = categorybar.CategoryBarModule_ProvideCategoryBarPresenterFactory.create(
                            categoryBarModule, categoryItemsProvider, categoryStateProvider, localeProvider,
                            categoryResourcesFactory, experimentsProvider, navigatorProvider, routerProvider,
                            settingsRepositoryProvider, selectedCategoryProvider, categoryBarVisibilityProvider));
            // Builds a four-step chain from the inside out: API from the service factory and
            // environment config, then client, then repository, then the observe use case. Each
            // intermediate provider is also stored in its own field.
            observeTripStateProvider = tripstate.TripStateModule_ProvideObserveTripStateFactory.create(tripStateModule,
                    tripStateRepositoryProvider = tripstate.TripStateModule_ProvideTripStateRepositoryFactory.create(
                            tripStateModule,
                            tripStateClientProvider = tripstate.TripStateModule_ProvideTripStateClientFactory.create(
                                    tripStateModule,
                                    tripStateApiProvider = tripstate.TripStateModule_ProvideTripStateApiFactory.create(
                                            tripStateModule, apiServiceFactoryProvider, environmentConfigProvider))),
                    eventTrackerProvider);
            // Reuses tripStateRepositoryProvider, which the previous statement assigned, so
            // observing and refreshing trip state share one repository provider object. Moving
            // this above that statement would pass the field's earlier value instead.
            tripstate.TripStateModule_ProvideRefreshTripStateFactory refreshTripStateFactory =
                    (tripstate.TripStateModule_ProvideRefreshTripStateFactory) (refreshTripStateProvider =
                            tripstate.TripStateModule_ProvideRefreshTripStateFactory.create(tripStateModule,
                                    tripStateRepositoryProvider, eventTrackerProvider));
            // Wraps the trip state implementation through the catalog module; the result is the
            // entry registered for TripStateView in presenterProviders.
            tripStatePresenterProvider = com.cydaza.rider.presentation.states.injector.CatalogModule_ProvideTripStatePresenterFactory.create(
                    catalogModule,
                    tripStatePresenterImplProvider = tripstate.TripStateModule_ProvideTripStatePresenterFactory.create(
                            tripStateModule, observeTripStateProvider, refreshTripStateFactory, experimentsProvider));
            // Same cast pattern as the category resources factory: the field and the typed local
            // are one object, and the local feeds the route carousel presenter.
            routes.RouteCarouselModule_ProvideRouteCarouselMapperFactory routeCarouselMapperFactory =
                    (routes.RouteCarouselModule_ProvideRouteCarouselMapperFactory) (routeCarouselMapperProvider =
                            routes.RouteCarouselModule_ProvideRouteCarouselMapperFactory.create(routeCarouselModule,
                                    routeFormatterProvider));
            // Builds the route carousel implementation from the routes module, not the route
            // carousel module; only the mapper above comes from the latter. The wrapped provider
            // is registered for RouteCarouselView.
            routeCarouselPresenterProvider = com.cydaza.rider.presentation.states.injector.CatalogModule_ProvideRouteCarouselPresenterFactory.create(
                    catalogModule,
                    routeCarouselPresenterImplProvider = routes.RoutesModule_ProvideRouteCarouselPresenterFactory.create(
                            routesModule, stringResourcesProvider, currentJourneyProvider, routeSelectionProvider,
                            journeyUseCaseProvider, routeCarouselMapperFactory, experimentsProvider,
                            currencyFormatterProvider, eventTrackerProvider));
            // The fare breakdown implementation comes from the price bar module with ten input
            // providers. Its catalog-wrapped provider is the entry for FareBreakdownView.
            fareBreakdownPresenterProvider = com.cydaza.rider.presentation.states.injector.CatalogModule_ProvideFareBreakdownPresenterFactory.create(
                    catalogModule,
                    fareBreakdownPresenterImplProvider = pricebar.PriceBarModule_ProvideFareBreakdownPresenterFactory.create(
                            priceBarModule, stringResourcesProvider, currentJourneyProvider, priceEstimateProvider,
                            currencyFormatterProvider, experimentsProvider, paymentMethodProvider,
                            userPreferencesProvider, settingsRepositoryProvider, journeyStateStoreProvider,
                            eventTrackerProvider));
            // Unlike the neighbouring catalog presenter factories, this one takes only the catalog
            // module and no implementation provider. It is the entry for PickupMapView.
            pickupMapPresenterProvider = com.cydaza.rider.presentation.states.injector.CatalogModule_ProvidePickupMapPresenterFactory.create(
                    catalogModule);
            // Creates the payment API from the same service factory and environment config
            // providers as the trip state API, and stores it before the repository that wraps it.
            paymentRepositoryProvider = com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentRepositoryFactory.create(
                    paymentModule,
                    paymentApiProvider = com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentApiFactory.create(
                            paymentModule, apiServiceFactoryProvider, environmentConfigProvider));
            // Mirrors the payment repository wiring for the wallet balance: the API is stored
            // first, then the repository built on it.
            walletBalanceRepositoryProvider = com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvideWalletBalanceRepositoryFactory.create(
                    paymentModule,
                    walletBalanceApiProvider = com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvideWalletBalanceApiFactory.create(
                            paymentModule, apiServiceFactoryProvider, environmentConfigProvider));
            // Constructed directly from the application component, as UserSessionProvider is
            // above, rather than through a module factory.
            paymentGatewayProvider = new PaymentGatewayProvider(applicationComponent);
        }
    }
}

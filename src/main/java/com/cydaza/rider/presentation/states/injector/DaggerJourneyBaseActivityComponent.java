/*
 * Assembles the object graph for JourneyBaseActivity using Dagger. A caller gets a Builder from
 * builder(), supplies the application-level component and the activity, then calls build().
 * build() stops with an exception unless both were supplied, fills in a StatesModule when none is
 * set, and passes a fresh instance of every other module, plus the two supplied objects, to
 * JourneyBaseActivityComponentImpl. The Impl exposes its dependencies as public Provider fields,
 * each yielding an instance through get(), and many of them share a type and differ only by field
 * name. Builder state lives in public fields, so anything holding a Builder can change it between
 * calls.
 */
package com.cydaza.rider.presentation.states.injector;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.cydaza.assetsharing.data.action.AssetSharingActionApiDefinition;
import com.cydaza.movo.data.asset.GetAssetsApiDefinition;
import com.cydaza.movo.data.regions.AssetSharingRegionsApiDefinition;
import com.cydaza.movo.domain.regions.AssetGeofence;
import com.cydaza.rider.data.auction.AuctionApiDefinition;
import com.cydaza.rider.data.cancel.RiderCancelReasonApiDefinition;
import com.cydaza.rider.data.configuration.banners.BannerApiDefinition;
import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.data.payment.credit.CreditApiDefinition;
import com.cydaza.rider.data.payment.sca.psd2.Psd2ApiDefinition;
import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.data.rating.RatingApiDefinition;
import com.cydaza.rider.data.support.events.SupportEventApiDefinition;
import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition;
import com.cydaza.rider.data.support.ticket.HelpTicketCounterApiClientDefinition;
import com.cydaza.rider.data.taxi.TaxiRequestDefinition;
import com.cydaza.rider.data.tips.TipsApiClientDefinition;
import com.cydaza.rider.data.upselling.UpsellingApiDefinition;
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus;
import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID;
import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.support.HelpTicketCounter;
import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Set;

/**
 * Holds no state of its own, and the private constructor leaves the static builder() as the only
 * entry point, so each component starts from a new Builder.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * Private, so this outer class is never instantiated; only its static factory and nested types
     * are used.
     */
    private DaggerJourneyBaseActivityComponent() {}

    /**
     * Returns the concrete Builder typed as the JourneyBaseActivityComponent.Builder interface, so
     * callers chain through the interface methods. Every call makes an independent Builder, and no
     * state is shared between two Builders.
     */
    public static JourneyBaseActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two required inputs and the optional StatesModule. The setters can be called in
     * any order and more than once, with the last value winning, but build() has to come after
     * both have been set.
     */
    public static final class Builder implements JourneyBaseActivityComponent.Builder
    {
        /**
         * Starts as null. build() throws IllegalStateException naming app.ApplicationComponent if
         * it is still null, so applicationComponent(...) must be called before build().
         */
        public app.ApplicationComponent applicationComponent;
        /**
         * Starts as null. build() throws IllegalStateException naming JourneyBaseActivity if
         * activity(...) was never called.
         */
        public JourneyBaseActivity activity;
        /**
         * Within this class it is set only by build(), which stores a new StatesModule here when
         * the field is null. Because that default is written back, a second build() on the same
         * Builder reuses the same StatesModule while every other module is created anew.
         */
        public com.cydaza.rider.presentation.states.injector.StatesModule statesModule;

        @Override
        public Builder activity(JourneyBaseActivity activity) {
            // checkNotNull throws NullPointerException at once on a null activity, so the error
            // surfaces at this call rather than later inside build().
            this.activity = Preconditions.checkNotNull(activity);
            // Returning the Builder allows chaining, as in
            // builder().activity(a).applicationComponent(c).build(); calling it again replaces the
            // earlier activity.
            return this;
        }

        /**
         * Validates, applies the default and constructs the component. It does not reset the
         * Builder, so two calls produce two separate components that share the same
         * applicationComponent, activity and StatesModule objects.
         */
        @Override
        public JourneyBaseActivityComponent build()
        {
            // Checked before activity, so when both inputs are missing the thrown exception names
            // app.ApplicationComponent, and the activity check is never reached.
            Preconditions.checkBuilderRequirement(applicationComponent, app.ApplicationComponent.class);
            // Reached only when applicationComponent is set; a null activity here throws
            // IllegalStateException naming JourneyBaseActivity.
            Preconditions.checkBuilderRequirement(activity, JourneyBaseActivity.class);

            // The default is applied here rather than in the field declaration, so a StatesModule
            // assigned to the public field beforehand is kept. Example: a first build() with the
            // field null stores a new StatesModule, and a second build() finds it non-null and
            // passes that same object again.
            if(statesModule == null)
                this.statesModule = new com.cydaza.rider.presentation.states.injector.StatesModule();

            // Arguments are positional, so their order must match the parameter list of
            // JourneyBaseActivityComponentImpl's constructor. statesModule is the only module
            // taken from Builder state, every other module is newly constructed on each build(),
            // and applicationComponent and activity come last.
            return new JourneyBaseActivityComponentImpl(new com.cydaza.rider.presentation.states.injector.JourneyStateModule(),
                    new com.cydaza.rider.presentation.states.injector.JourneyActivityModule(),
                    new com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule(),
                    new com.cydaza.rider.presentation.states.injector.JourneyNavigationModule(), statesModule,
                    new locale.LocaleModule(), new JourneyDataModule(), new JourneyDomainModule(),
                    new JourneyUiModule(), new io.NetworkModule(), new io.StorageModule(),
                    new com.cydaza.rider.presentation.states.injector.JourneyMapModule(),
                    new com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule(), new api.ApiModule(),
                    new apiclient.ApiClientModule(), new com.cydaza.rider.presentation.states.injector.JourneyPickupModule(),
                    new repository.RepositoryModule(), new repository.CacheRepositoryModule(),
                    new repository.RemoteRepositoryModule(), new JourneyPaymentModule(), new usecase.UseCaseModule(),
                    new assetsharing.AssetSharingModule(), new assetsharing.AssetSharingDataModule(),
                    new repository.LocalRepositoryModule(), new repository.MemoryRepositoryModule(),
                    new micromobility.MicromobilityModule(),
                    new com.cydaza.movo.presentation.aswallet.injector.AssetSharingWalletModule(),
                    new scanner.ScannerModule(), new com.cydaza.rider.presentation.profile.injector.ProfileModule(),
                    new interactor.InteractorModule(), new usecase.JourneyUseCaseModule(),
                    new interactor.PaymentInteractorModule(), new interactor.ProfileInteractorModule(),
                    new com.cydaza.rider.presentation.payment.injector.PaymentModule(), new checkout.CheckoutModule(),
                    new vehiclecontrol.VehicleControlModule(), new vehiclecontrol.VehicleControlDataModule(),
                    new rental.RentalModule(), new parkingzone.ParkingZoneModule(), new battery.BatteryModule(),
                    new interactor.JourneyInteractorModule(), new booking.BookingModule(), new rental.RentalDataModule(),
                    new com.cydaza.rider.presentation.payment.injector.PaymentMethodModule(), new helmet.HelmetModule(),
                    new photo.PhotoModule(), new assetlist.AssetListModule(), new regions.RegionsModule(),
                    new state.StateModule(), new regions.RegionsDataModule(), new booking.BookingDataModule(),
                    new damagereport.DamageReportModule(), new estimation.EstimationModule(),
                    new estimation.EstimationDataModule(), new estimation.EstimationUiModule(),
                    new contacts.ContactsModule(), new JourneyAnalyticsModule(),
                    new com.cydaza.rider.presentation.states.injector.JourneyTrackingModule(),
                    new ridehailing.RideHailingModule(), new dropoff.DropOffModule(), new mapview.MapViewModule(),
                    new state.StateRenderModule(), new pickupstate.PickupStateModule(),
                    new driverinfo.DriverInfoModule(), new arrival.ArrivalModule(), new ontrip.OnTripModule(),
                    new com.cydaza.rider.presentation.states.injector.JourneyPresenterModule(),
                    new finished.FinishedModule(), new go.RouteDrawingModule(), new cancel.CancelModule(),
                    new locale.LocaleDataModule(), new searching.SearchingModule(), new waiting.WaitingModule(),
                    new messaging.MessagingModule(), new messaging.MessagingDataModule(), new share.ShareModule(),
                    new mapview.MapMarkerModule(), new hire.HireModule(), new assigning.AssigningModule(),
                    new livetracking.LiveTrackingModule(), new livetracking.LiveTrackingDataModule(),
                    new tips.TipsModule(), new tips.TipsDataModule(), new interactor.LocationInteractorModule(),
                    new state.StateDataModule(), new rateride.RateRideModule(), new debt.DebtModule(),
                    new splitpayment.SplitPaymentModule(), new banners.BannersModule(),
                    new com.cydaza.rider.presentation.states.injector.JourneyViewModelModule(), new call.CallModule(),
                    new JourneyAssetModule(), new sos.SosModule(), new upgrade.UpgradeModule(),
                    new safetycenter.SafetyCenterModule(), new stops.StopsModule(), new waitingtime.WaitingTimeModule(),
                    new tolls.TollsModule(), new com.cydaza.rider.presentation.states.injector.JourneyRouterModule(),
                    new JourneySupportModule(), new paymentchange.PaymentChangeModule(),
                    new assistance.AssistanceModule(), new carpool.CarpoolModule(), new vehicles.VehiclesModule(),
                    new support.SupportModule(), new vehicles.VehiclesDataModule(), new vehicles.VehiclesUiModule(),
                    new journeyshare.JourneyShareModule(), new addons.AddonsModule(), new ticketing.TicketingModule(),
                    new delay.DelayModule(), new ticketing.TicketingDataModule(), new lostitems.LostItemsModule(),
                    new refund.RefundModule(), new review.ReviewModule(), new interactor.AccountInteractorModule(),
                    new confirmation.ConfirmationModule(), new invoicing.InvoicingModule(),
                    new walkthrough.WalkthroughModule(), new interactor.SupportInteractorModule(),
                    new insurance.InsuranceModule(), applicationComponent, activity);
        }

        /**
         * Same contract as activity(...): a null argument throws NullPointerException immediately,
         * a later call overwrites an earlier one, and the Builder itself is returned for chaining.
         */
        @Override
        public Builder applicationComponent(app.ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Private, so a Builder can be obtained only through
         * DaggerJourneyBaseActivityComponent.builder().
         */
        private Builder() {}
    }

    /**
     * The component that build() returns. It holds one Provider field per dependency, each public
     * and non-final, so other code reads and reassigns them with no accessors. A replaced Provider
     * affects every later get() made through that field.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent
    {
        /**
         * Every Provider field works the same way: calling get() yields an instance of its type
         * argument. Whether each call returns a new object or a shared one depends on the Provider
         * assigned to the field, not on this declaration.
         */
        public Provider<promotion.PromotionTracker> promotionTrackerProvider;
        public Provider<promotion.PromotionRepository> promotionRepositoryProvider;
        public Provider<session.SessionStore> sessionStoreProvider;
        public Provider<wallet.WalletRepository> walletRepositoryProvider;
        public Provider<wallet.WalletService> walletServiceProvider;
        public Provider<route.RouteCalculator> routeCalculatorProvider;
        /**
         * First of twenty Presenter<?> fields named by ordinal, from first to twentieth. Because
         * of the wildcard the compiler cannot tell them apart, so swapping two at a use site still
         * compiles and only the names guard against a mix-up.
         */
        public Provider<presenter.Presenter<?>> firstPresenterProvider;
        public Provider<device.DeviceInfo> deviceInfoProvider;
        public Provider<location.LocationResolver> locationResolverProvider;
        /**
         * One of five providers typed as the androidx ViewModel base class. A consumer that needs
         * a concrete ViewModel must cast the result of get(), and picking the wrong field shows up
         * only as a ClassCastException at run time.
         */
        public Provider<ViewModel> firstViewModelProvider;
        public Provider<geocoding.Geocoder> geocoderProvider;
        public Provider<ui.DeepLinkHandler> deepLinkHandlerProvider;
        public Provider<tracking.TrackingRecorder> trackingRecorderProvider;
        public Provider<notification.NotificationScheduler> notificationSchedulerProvider;
        public Provider<vehicle.VehicleRepository> vehicleRepositoryProvider;
        public Provider<tracking.TrackingSender> trackingSenderProvider;
        public Provider<session.SessionManager> sessionManagerProvider;
        /**
         * API definition providers such as this one use types imported from the data packages,
         * while most other fields use short package-qualified types; both kinds are read through
         * get() in the same way.
         */
        public Provider<BannerApiDefinition> bannerApiDefinitionProvider;
        /**
         * First of nine ScreenNavigator fields, first through ninth. Like the presenters, they
         * share one type and are told apart only by name.
         */
        public Provider<screen.ScreenNavigator> firstScreenNavigatorProvider;
        public Provider<eta.EtaCalculator> etaCalculatorProvider;
        public Provider<category.CategoryRepository> categoryRepositoryProvider;
        public Provider<feedback.FeedbackService> feedbackServiceProvider;
        public Provider<presenter.Presenter<?>> secondPresenterProvider;
        public Provider<tracking.TrackingFormatter> trackingFormatterProvider;
        /**
         * First of four single StartupTask providers. startupTasksProvider holds a
         * Set<StartupTask> separately, and nothing in this class ties these four singles to that
         * set.
         */
        public Provider<startup.StartupTask> firstStartupTaskProvider;
        public Provider<banner.BannerRepository> bannerRepositoryProvider;
        public Provider<journey.JourneyRepository> journeyRepositoryProvider;
        public Provider<estimate.EstimateRepository> estimateRepositoryProvider;
        public Provider<screen.ScreenNavigator> secondScreenNavigatorProvider;
        public Provider<presenter.Presenter<?>> thirdPresenterProvider;
        public Provider<category.CategorySelector> categorySelectorProvider;
        public Provider<configuration.ConfigurationRepository> configurationRepositoryProvider;
        public Provider<rating.RatingRepository> ratingRepositoryProvider;
        public Provider<contact.ContactRepository> contactRepositoryProvider;
        public Provider<startup.StartupTask> secondStartupTaskProvider;
        public Provider<dialog.DialogNavigator> dialogNavigatorProvider;
        public Provider<onboarding.OnboardingRepository> onboardingRepositoryProvider;
        public Provider<estimate.EstimateService> estimateServiceProvider;
        public Provider<screen.ScreenNavigator> thirdScreenNavigatorProvider;
        public Provider<stop.StopRepository> stopRepositoryProvider;
        public Provider<waypoint.WaypointRepository> waypointRepositoryProvider;
        public Provider<pickup.PickupRepository> pickupRepositoryProvider;
        public Provider<address.AddressRepository> addressRepositoryProvider;
        public Provider<tracking.TrackingDispatcher> trackingDispatcherProvider;
        public Provider<startup.StartupTask> thirdStartupTaskProvider;
        public Provider<search.SearchRepository> searchRepositoryProvider;
        public Provider<experiment.ExperimentRepository> experimentRepositoryProvider;
        public Provider<estimate.EstimateMapper> estimateMapperProvider;
        public Provider<screen.ScreenNavigator> fourthScreenNavigatorProvider;
        public Provider<zone.ZoneRepository> zoneRepositoryProvider;
        public Provider<presenter.Presenter<?>> fourthPresenterProvider;
        public Provider<UpsellingApiDefinition> upsellingApiDefinitionProvider;
        public Provider<preferences.PreferencesRepository> preferencesRepositoryProvider;
        public Provider<tracking.TrackingQueue> trackingQueueProvider;
        public Provider<startup.StartupTask> fourthStartupTaskProvider;
        public Provider<favorite.FavoriteRepository> favoriteRepositoryProvider;
        public Provider<analytics.AnalyticsTracker> analyticsTrackerProvider;
        public Provider<scheduling.SchedulingRepository> schedulingRepositoryProvider;
        public Provider<product.ProductRepository> productRepositoryProvider;
        public Provider<RatingApiDefinition> ratingApiDefinitionProvider;
        public Provider<fare.FareRepository> fareRepositoryProvider;
        public Provider<pickup.PickupResolver> pickupResolverProvider;
        public Provider<permission.PermissionChecker> permissionCheckerProvider;
        public Provider<tracking.TrackingFilter> trackingFilterProvider;
        /**
         * Yields a java.util.Set, so a group of StartupTask values comes from one get(). A Set
         * drops duplicates by equals() and guarantees no iteration order, so code that needs the
         * tasks in a fixed order cannot rely on this collection.
         */
        public Provider<Set<startup.StartupTask>> startupTasksProvider;
        /**
         * DomainUser is provided directly as a value. DomainUserProfile, by contrast, appears
         * further down only behind String-keyed repository and resource types.
         */
        public Provider<DomainUser> domainUserProvider;
        public Provider<experiment.ExperimentResolver> experimentResolverProvider;
        public Provider<asset.AssetRepository> assetRepositoryProvider;
        public Provider<product.ProductSelector> productSelectorProvider;
        /**
         * JourneyStateRepository, reader, mapper, tracker, updater and store are distinct types
         * from the journeystate package, each with its own Provider. journey.JourneyStateResolver
         * is a separate type from the journey package.
         */
        public Provider<journeystate.JourneyStateRepository> journeyStateRepositoryProvider;
        public Provider<polling.PollingScheduler> pollingSchedulerProvider;
        public Provider<pickup.PickupValidator> pickupValidatorProvider;
        public Provider<chat.ChatRepository> chatRepositoryProvider;
        public Provider<scooter.ScooterRepository> scooterRepositoryProvider;
        public Provider<startup.StartupRunner> startupRunnerProvider;
        public Provider<driver.DriverRepository> driverRepositoryProvider;
        /**
         * String-to-AssetGeofence store. assetGeofenceResourceProvider below has the same key and
         * value types as a KeyedResource, but the two are separate Providers, so replacing one
         * leaves the other unchanged.
         */
        public Provider<datastore.KeyValueRepository<String, AssetGeofence>> assetGeofenceRepositoryProvider;
        public Provider<GetAssetsApiDefinition> getAssetsApiDefinitionProvider;
        public Provider<vehicle.VehicleSelector> vehicleSelectorProvider;
        public Provider<journeystate.JourneyStateReader> journeyStateReaderProvider;
        public Provider<location.LocationTracker> locationTrackerProvider;
        public Provider<pickup.PickupSelector> pickupSelectorProvider;
        /**
         * Fully qualified because its category_bar package is not imported above; otherwise it
         * behaves like any other Provider field.
         */
        public Provider<com.cydaza.rider.presentation.category_bar.CategoryBarMapper> categoryBarMapperProvider;
        public Provider<presenter.Presenter<?>> fifthPresenterProvider;
        public Provider<clock.ClockService> clockServiceProvider;
        public Provider<driver.DriverTracker> driverTrackerProvider;
        /**
         * Counterpart of assetGeofenceRepositoryProvider with matching String key and
         * AssetGeofence value types.
         */
        public Provider<resource.KeyedResource<String, AssetGeofence>> assetGeofenceResourceProvider;
        public Provider<reservation.ReservationRepository> reservationRepositoryProvider;
        public Provider<screen.ScreenNavigator> fifthScreenNavigatorProvider;
        public Provider<journeystate.JourneyStateMapper> journeyStateMapperProvider;
        public Provider<map.MapController> mapControllerProvider;
        public Provider<pickup.PickupTracker> pickupTrackerProvider;
        public Provider<presenter.Presenter<?>> sixthPresenterProvider;
        public Provider<bike.BikeRepository> bikeRepositoryProvider;
        public Provider<receipt.ReceiptRepository> receiptRepositoryProvider;
        public Provider<driver.DriverResolver> driverResolverProvider;
        public Provider<localization.Localizer> localizerProvider;
        public Provider<reservation.ReservationService> reservationServiceProvider;
        public Provider<CreditApiDefinition> creditApiDefinitionProvider;
        public Provider<TipsApiClientDefinition> tipsApiClientDefinitionProvider;
        /**
         * Fully qualified domain JourneyDataSource; it is a different type from
         * journey.JourneyRepository and the journeystate types, and none of these fields refers to
         * another.
         */
        public Provider<com.cydaza.rider.domain.journey.JourneyDataSource> journeyDataSourceProvider;
        public Provider<cancellation.CancellationRepository> cancellationRepositoryProvider;
        public Provider<RiderCancelReasonApiDefinition> riderCancelReasonApiDefinitionProvider;
        public Provider<unlock.UnlockService> unlockServiceProvider;
        public Provider<presenter.Presenter<?>> seventhPresenterProvider;
        public Provider<support.SupportRepository> supportRepositoryProvider;
        public Provider<strings.StringResolver> stringResolverProvider;
        public Provider<environment.EnvironmentRepository> environmentRepositoryProvider;
        public Provider<credit.CreditRepository> creditRepositoryProvider;
        public Provider<voucher.VoucherRepository> voucherRepositoryProvider;
        public Provider<ticket.TicketRepository> ticketRepositoryProvider;
        public Provider<cancellation.CancellationService> cancellationServiceProvider;
        public Provider<helpcenter.HelpCenterRepository> helpCenterRepositoryProvider;
        public Provider<unlock.UnlockRepository> unlockRepositoryProvider;
        public Provider<lock.LockRepository> lockRepositoryProvider;
        public Provider<safety.SafetyRepository> safetyRepositoryProvider;
        public Provider<AssetSharingRegionsApiDefinition> assetSharingRegionsApiDefinitionProvider;
        public Provider<reservation.ReservationResolver> reservationResolverProvider;
        /**
         * Same String-keyed pattern as the geofence pair, here for CreditStatus, with
         * creditStatusResourceProvider as its KeyedResource counterpart. creditRepositoryProvider,
         * creditServiceProvider and creditResolverProvider are other types held in their own
         * fields.
         */
        public Provider<datastore.KeyValueRepository<String, CreditStatus>> creditStatusRepositoryProvider;
        public Provider<voucher.VoucherService> voucherServiceProvider;
        public Provider<rider.RiderRepository> riderRepositoryProvider;
        public Provider<fare.FareCalculator> fareCalculatorProvider;
        public Provider<helpcenter.HelpCenterService> helpCenterServiceProvider;
        public Provider<AssetSharingActionApiDefinition> assetSharingActionApiDefinitionProvider;
        public Provider<lock.LockService> lockServiceProvider;
        public Provider<emergency.EmergencyService> emergencyServiceProvider;
        public Provider<parking.ParkingRepository> parkingRepositoryProvider;
        public Provider<HomeServicesApiDefinition> homeServicesApiDefinitionProvider;
        /**
         * KeyedResource for the same String-to-CreditStatus mapping as
         * creditStatusRepositoryProvider; the two fields can be reassigned independently.
         */
        public Provider<resource.KeyedResource<String, CreditStatus>> creditStatusResourceProvider;
        public Provider<voucher.VoucherResolver> voucherResolverProvider;
        public Provider<trip.TripRepository> tripRepositoryProvider;
        public Provider<presenter.Presenter<?>> eighthPresenterProvider;
        public Provider<helpcenter.HelpCenterResolver> helpCenterResolverProvider;
        public Provider<camera.CameraController> cameraControllerProvider;
        public Provider<presenter.Presenter<?>> ninthPresenterProvider;
        /**
         * Second of the five ViewModel-typed fields; the same cast requirement applies to every
         * one of them.
         */
        public Provider<ViewModel> secondViewModelProvider;
        public Provider<parking.ParkingService> parkingServiceProvider;
        public Provider<homeservice.HomeServiceRepository> homeServiceRepositoryProvider;
        public Provider<credit.CreditService> creditServiceProvider;
        public Provider<image.ImageLoader> imageLoaderProvider;
        public Provider<cache.CacheCleaner> cacheCleanerProvider;
        public Provider<coupon.CouponRepository> couponRepositoryProvider;
        public Provider<helpcenter.HelpCenterNavigator> helpCenterNavigatorProvider;
        public Provider<camera.CameraPermissionChecker> cameraPermissionCheckerProvider;
        public Provider<disclaimer.DisclaimerRepository> disclaimerRepositoryProvider;
        public Provider<country.CountryRepository> countryRepositoryProvider;
        public Provider<tip.TipRepository> tipRepositoryProvider;
        /**
         * PersistedHomeServiceID appears in four String-keyed fields: this cache source, a
         * persistent source, a repository and a resource. Each is its own Provider, so changing
         * one field leaves the other three untouched.
         */
        public Provider<datastore.KeyValueCacheSource<String, PersistedHomeServiceID>> persistedHomeServiceIdCacheSourceProvider;
        public Provider<credit.CreditResolver> creditResolverProvider;
        public Provider<journeystate.JourneyStateTracker> journeyStateTrackerProvider;
        public Provider<popup.PopupRepository> popupRepositoryProvider;
        public Provider<rating.RatingService> ratingServiceProvider;
        public Provider<share.ShareService> shareServiceProvider;
        public Provider<bike.BikeService> bikeServiceProvider;
        public Provider<disclaimer.DisclaimerService> disclaimerServiceProvider;
        public Provider<ViewModel> thirdViewModelProvider;
        public Provider<passenger.PassengerRepository> passengerRepositoryProvider;
        /**
         * Shares the datastore package with the KeyValueRepository, KeyValueCacheSource and
         * KeyValuePersistentSource types used by the keyed fields, but is held in its own
         * unparameterised Provider.
         */
        public Provider<datastore.DataStoreFactory> dataStoreFactoryProvider;
        public Provider<screen.ScreenNavigator> sixthScreenNavigatorProvider;
        public Provider<history.HistoryRepository> historyRepositoryProvider;
        public Provider<auction.AuctionRepository> auctionRepositoryProvider;
        public Provider<upselling.UpsellingRepository> upsellingRepositoryProvider;
        public Provider<presenter.Presenter<?>> tenthPresenterProvider;
        public Provider<presenter.Presenter<?>> eleventhPresenterProvider;
        public Provider<ViewModel> fourthViewModelProvider;
        public Provider<network.NetworkMonitor> networkMonitorProvider;
        public Provider<audio.AudioPlayer> audioPlayerProvider;
        public Provider<datastore.KeyValuePersistentSource<String, PersistedHomeServiceID>> persistedHomeServiceIdPersistentSourceProvider;
        public Provider<screen.ScreenNavigator> seventhScreenNavigatorProvider;
        public Provider<history.HistoryService> historyServiceProvider;
        public Provider<authentication.AuthenticationService> authenticationServiceProvider;
        public Provider<presenter.Presenter<?>> twelfthPresenterProvider;
        public Provider<voucher.VoucherValidator> voucherValidatorProvider;
        public Provider<unlock.UnlockResolver> unlockResolverProvider;
        public Provider<disclaimer.DisclaimerResolver> disclaimerResolverProvider;
        /**
         * DisclaimerTypeContentSeenStatus follows the same four-field pattern as
         * PersistedHomeServiceID: a repository here, then a cache source, a persistent source and
         * a resource further down.
         */
        public Provider<datastore.KeyValueRepository<String, DisclaimerTypeContentSeenStatus>> disclaimerSeenStatusRepositoryProvider;
        public Provider<invoice.InvoiceRepository> invoiceRepositoryProvider;
        public Provider<datastore.KeyValueRepository<String, PersistedHomeServiceID>> persistedHomeServiceIdRepositoryProvider;
        public Provider<screen.ScreenNavigator> eighthScreenNavigatorProvider;
        public Provider<history.HistoryResolver> historyResolverProvider;
        public Provider<AuctionApiDefinition> auctionApiDefinitionProvider;
        public Provider<message.MessageRepository> messageRepositoryProvider;
        public Provider<summary.SummaryBuilder> summaryBuilderProvider;
        public Provider<journey.JourneyStateResolver> journeyStateResolverProvider;
        public Provider<disclaimer.DisclaimerTracker> disclaimerTrackerProvider;
        public Provider<datastore.KeyValueCacheSource<String, DisclaimerTypeContentSeenStatus>> disclaimerSeenStatusCacheSourceProvider;
        public Provider<tip.TipService> tipServiceProvider;
        public Provider<resource.KeyedResource<String, PersistedHomeServiceID>> persistedHomeServiceIdResourceProvider;
        public Provider<HelpTicketCounterApiClientDefinition> helpTicketCounterApiClientDefinitionProvider;
        public Provider<journeystate.JourneyStateUpdater> journeyStateUpdaterProvider;
        public Provider<payment.PaymentRepository> paymentRepositoryProvider;
        public Provider<message.MessageService> messageServiceProvider;
        public Provider<presenter.Presenter<?>> thirteenthPresenterProvider;
        public Provider<asset.AssetSelector> assetSelectorProvider;
        public Provider<ViewModel> fifthViewModelProvider;
        public Provider<datastore.KeyValuePersistentSource<String, DisclaimerTypeContentSeenStatus>> disclaimerSeenStatusPersistentSourceProvider;
        public Provider<region.RegionRepository> regionRepositoryProvider;
        /**
         * Fully qualified from the domain homeservices package, the same package as
         * PersistedHomeServiceID; it is a separate type from homeservice.HomeServiceRepository,
         * HomeServiceResolver and HomeServiceSelector.
         */
        public Provider<com.cydaza.rider.domain.homeservices.HomeServicesStore> homeServicesStoreProvider;
        public Provider<sound.SoundPlayer> soundPlayerProvider;
        public Provider<campaign.CampaignRepository> campaignRepositoryProvider;
        public Provider<payment.PaymentService> paymentServiceProvider;
        public Provider<presenter.Presenter<?>> fourteenthPresenterProvider;
        public Provider<loyalty.LoyaltyRepository> loyaltyRepositoryProvider;
        public Provider<journey.JourneyNavigator> journeyNavigatorProvider;
        public Provider<ProfileApiDefinition> profileApiDefinitionProvider;
        public Provider<resource.KeyedResource<String, DisclaimerTypeContentSeenStatus>> disclaimerSeenStatusResourceProvider;
        public Provider<events.EventRepository> eventRepositoryProvider;
        public Provider<homeservice.HomeServiceResolver> homeServiceResolverProvider;
        /**
         * HelpTicketCounter has a String-keyed repository here and a KeyedResource in
         * helpTicketCounterResourceProvider, but no cache-source or persistent-source field,
         * unlike the four-field value types.
         */
        public Provider<datastore.KeyValueRepository<String, HelpTicketCounter>> helpTicketCounterRepositoryProvider;
        public Provider<timer.TimerService> timerServiceProvider;
        public Provider<trip.TripService> tripServiceProvider;
        public Provider<events.EventPublisher> eventPublisherProvider;
        public Provider<presenter.Presenter<?>> fifteenthPresenterProvider;
        public Provider<card.CardRepository> cardRepositoryProvider;
        public Provider<badge.BadgeRepository> badgeRepositoryProvider;
        public Provider<address.AddressResolver> addressResolverProvider;
        public Provider<TaxiRequestDefinition> taxiRequestDefinitionProvider;
        public Provider<homeservice.HomeServiceSelector> homeServiceSelectorProvider;
        public Provider<resource.KeyedResource<String, HelpTicketCounter>> helpTicketCounterResourceProvider;
        /**
         * Typed as the AppCompatActivity base class, while the Builder takes a
         * JourneyBaseActivity, so a consumer of this field sees only the AppCompatActivity API
         * unless it casts.
         */
        public Provider<AppCompatActivity> appCompatActivityProvider;
        public Provider<trip.TripResolver> tripResolverProvider;
        public Provider<vibration.VibrationService> vibrationServiceProvider;
        public Provider<presenter.Presenter<?>> sixteenthPresenterProvider;
        public Provider<presenter.Presenter<?>> seventeenthPresenterProvider;
        /**
         * MobileData uses all four String-keyed field kinds: a repository here, then a cache
         * source, a persistent source and a resource below.
         */
        public Provider<datastore.KeyValueRepository<String, MobileData>> mobileDataRepositoryProvider;
        public Provider<address.AddressFormatter> addressFormatterProvider;
        public Provider<connectivity.ConnectivityChecker> connectivityCheckerProvider;
        /**
         * LocationPopupDisplayDate also uses all four kinds, starting with this cache source; its
         * persistent source, repository and resource follow in that order.
         */
        public Provider<datastore.KeyValueCacheSource<String, LocationPopupDisplayDate>> locationPopupDisplayDateCacheSourceProvider;
        public Provider<journey.JourneyTracker> journeyTrackerProvider;
        public Provider<survey.SurveyRepository> surveyRepositoryProvider;
        /**
         * One of three payment-related API definition providers, with PaymentMethodApiDefinition
         * and PaymentMethodOptionsApiDefinition. Each has its own type, so unlike the presenters a
         * swap between them fails to compile.
         */
        public Provider<Psd2ApiDefinition> psd2ApiDefinitionProvider;
        public Provider<presenter.Presenter<?>> eighteenthPresenterProvider;
        public Provider<PaymentMethodApiDefinition> paymentMethodApiDefinitionProvider;
        public Provider<billing.BillingRepository> billingRepositoryProvider;
        public Provider<datastore.KeyValueCacheSource<String, MobileData>> mobileDataCacheSourceProvider;
        public Provider<address.AddressSearcher> addressSearcherProvider;
        public Provider<connectivity.ConnectivityMonitor> connectivityMonitorProvider;
        public Provider<datastore.KeyValuePersistentSource<String, LocationPopupDisplayDate>> locationPopupDisplayDatePersistentSourceProvider;
        public Provider<invitation.InvitationRepository> invitationRepositoryProvider;
        public Provider<survey.SurveyService> surveyServiceProvider;
        public Provider<profile.ProfileRepository> profileRepositoryProvider;
        public Provider<order.OrderRepository> orderRepositoryProvider;
        public Provider<option.OptionRepository> optionRepositoryProvider;
        public Provider<presenter.Presenter<?>> nineteenthPresenterProvider;
        public Provider<datastore.KeyValuePersistentSource<String, MobileData>> mobileDataPersistentSourceProvider;
        public Provider<payment.PaymentResolver> paymentResolverProvider;
        /**
         * A separate type from map.MapController and camera.CameraController; the three
         * controllers sit in distinct fields and are not interchangeable.
         */
        public Provider<map.MapCameraController> mapCameraControllerProvider;
        public Provider<datastore.KeyValueRepository<String, LocationPopupDisplayDate>> locationPopupDisplayDateRepositoryProvider;
        public Provider<invitation.InvitationService> invitationServiceProvider;
        public Provider<RatingTicketActionApiDefinition> ratingTicketActionApiDefinitionProvider;
        public Provider<profile.ProfileService> profileServiceProvider;
        public Provider<geofence.GeofenceRepository> geofenceRepositoryProvider;
        public Provider<PaymentMethodOptionsApiDefinition> paymentMethodOptionsApiDefinitionProvider;
        public Provider<account.AccountRepository> accountRepositoryProvider;
        public Provider<resource.KeyedResource<String, MobileData>> mobileDataResourceProvider;
        public Provider<counter.CounterRepository> counterRepositoryProvider;
        public Provider<order.OrderService> orderServiceProvider;
        public Provider<resource.KeyedResource<String, LocationPopupDisplayDate>> locationPopupDisplayDateResourceProvider;
        public Provider<invitation.InvitationResolver> invitationResolverProvider;
        public Provider<complaint.ComplaintRepository> complaintRepositoryProvider;
        public Provider<profile.ProfileResolver> profileResolverProvider;
        public Provider<geofence.GeofenceChecker> geofenceCheckerProvider;
        public Provider<option.OptionService> optionServiceProvider;
        public Provider<presenter.Presenter<?>> twentiethPresenterProvider;
        /**
         * DomainUserProfile is stored as a String-keyed repository, with
         * domainUserProfileResourceProvider as its KeyedResource; it has only these two field
         * kinds.
         */
        public Provider<datastore.KeyValueRepository<String, DomainUserProfile>> domainUserProfileRepositoryProvider;
        public Provider<counter.CounterService> counterServiceProvider;
        public Provider<order.OrderResolver> orderResolverProvider;
        public Provider<sharedride.SharedRideRepository> sharedRideRepositoryProvider;
        public Provider<journey.JourneyUpdater> journeyUpdaterProvider;
        public Provider<complaint.ComplaintService> complaintServiceProvider;
        public Provider<profile.ProfileUpdater> profileUpdaterProvider;
        public Provider<reminder.ReminderRepository> reminderRepositoryProvider;
        public Provider<paymentoption.PaymentOptionSelector> paymentOptionSelectorProvider;
        /**
         * Last of the journeystate types; each of them is obtained from its own field, and
         * reassigning one does not affect the others.
         */
        public Provider<journeystate.JourneyStateStore> journeyStateStoreProvider;
        public Provider<resource.KeyedResource<String, DomainUserProfile>> domainUserProfileResourceProvider;
        public Provider<SupportEventApiDefinition> supportEventApiDefinitionProvider;
        public Provider<consent.ConsentRepository> consentRepositoryProvider;
        public Provider<sharedride.SharedRideService> sharedRideServiceProvider;
        /**
         * Ninth and last ScreenNavigator field, so the ordinal names run first through ninth with
         * no gaps.
         */
        public Provider<screen.ScreenNavigator> ninthScreenNavigatorProvider;
        public Provider<complaint.ComplaintResolver> complaintResolverProvider;
        public Provider<city.CityRepository> cityRepositoryProvider;
        public Provider<reminder.ReminderScheduler> reminderSchedulerProvider;
        public Provider<option.OptionResolver> optionResolverProvider;
        /**
         * Final field of the class. Field declaration order has no effect on behaviour, since each
         * dependency is read by its field name.
         */
        public Provider<damage.DamageReporter> damageReporterProvider;
    }
}

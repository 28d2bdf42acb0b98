/*
 * Keeps, for one journey base activity, one field per binding of its component, plus the modules,
 * the parent application component and the activity the component was built with. The outer class
 * is only a container; the nested implementation class carries all of the state and declares
 * fields but no methods. Every ta0.f_2 field is public and non-final, so any code holding the
 * component can read or replace it, while the module, parent and activity references are final and
 * fixed for the component's life. Several bindings share one exact type and differ only by a
 * numeric suffix, so the compiler cannot tell them apart.
 */
package com.cydaza.rider.presentation.states.injector;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import com.cydaza.assetsharing.data.documents.DocumentStateApiDefinition;
import com.cydaza.assetsharing.data.termsofservice.AssetSharingTermsOfServiceApiDefinition;
import com.cydaza.movo.data.aswallet.AsWalletApiDefinition;
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition;
import com.cydaza.rider.data.cabifyanalytics.CydazaAnalyticsApiDefinition;
import com.cydaza.rider.data.cancel.badpractices.RiderCancelBadPracticesApiDefinition;
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition;
import com.cydaza.rider.data.counteroffer.CounterOfferApiDefinition;
import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition;
import com.cydaza.rider.data.menu.secondary.MenuSecondaryApiClientDefinition;
import com.cydaza.rider.data.route.RouteApiDefinition;
import com.cydaza.rider.data.userdemand.UserDemandApiDefinition;
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;
import com.cydaza.rider.domain.cabifyanalytics.CydazaAnalyticsEventKey;
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile;
import com.cydaza.rider.domain.journeyCreation.JourneyCreationUIResource;
import com.cydaza.rider.domain.menu.SecondaryMenu;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.google.android.gms.wallet.PaymentsClient;
import java.util.Set;

/**
 * The outer class is final and has no fields of its own, so it cannot be subclassed and carries no
 * state beyond what it nests. It is only a namespace for the implementation class below.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * Because the nested class is static, an instance needs no enclosing
     * DaggerJourneyBaseActivityComponent object. Since it implements JourneyBaseActivityComponent,
     * it can be passed anywhere that interface is expected. Each instance is tied to exactly one
     * JourneyBaseActivity through the final journeyBaseActivity field, so a second activity needs
     * its own instance.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {
        // Providers of the bindings in the journey base activity graph.
        public ta0.f_2<com.cydaza.rider.domain.profile.UserProfileUseCase> userProfileUseCaseProvider;
        public ta0.f_2<authentication.AuthenticationRepository> authenticationRepositoryProvider;
        public ta0.f_2<journey.JourneyRepository> journeyRepositoryProvider;
        public ta0.f_2<tracking.TrackingService> trackingServiceProvider;
        /**
         * This field is the first of five with the identical type ta0.f_2<plugins.ActivityPlugin>;
         * the others are activityPluginProvider2, 3, 4 and 5. Only the numeric suffix separates
         * them, so wiring the wrong one compiles without error. When adding or moving a plugin,
         * check the suffix by name rather than trusting the type.
         */
        public ta0.f_2<plugins.ActivityPlugin> activityPluginProvider;
        public ta0.f_2<scooter.ScooterPaymentStore> scooterPaymentStoreProvider;
        public ta0.f_2<vehicle.VehicleManager> vehicleManagerProvider;
        public ta0.f_2<pricing.PriceFormatter> priceFormatterProvider;
        public ta0.f_2<errors.ErrorMessageResolver> errorMessageResolverProvider;
        public ta0.f_2<sharingsession.SharingSessionRepository> sharingSessionRepositoryProvider;
        public ta0.f_2<offers.OfferRepository> offerRepositoryProvider;
        public ta0.f_2<authentication.AuthenticationResource> authenticationResourceProvider;
        public ta0.f_2<routestops.RouteStopsRepository> routeStopsRepositoryProvider;
        public ta0.f_2<com.cydaza.rider.permission.PermissionHandler> permissionHandlerProvider;
        public ta0.f_2<plugins.ActivityPlugin> activityPluginProvider2;
        public ta0.f_2<scooter.ScooterRepository> scooterRepositoryProvider;
        public ta0.f_2<notifications.NotificationManager> notificationManagerProvider;
        public ta0.f_2<pricing.PriceRepository> priceRepositoryProvider;
        public ta0.f_2<navigation.Navigator> navigatorProvider;
        public ta0.f_2<sharingsession.SharingSessionUseCase> sharingSessionUseCaseProvider;
        public ta0.f_2<payment.PaymentSelectionPresenter> paymentSelectionPresenterProvider;
        public ta0.f_2<authentication.TrustDeviceUseCase> trustDeviceUseCaseProvider;
        public ta0.f_2<reservations.ReservationRepository> reservationRepositoryProvider;
        /**
         * PermissionManager and the PermissionHandler field a few lines up come from the same
         * package but are separate types. Holding one does not give access to the other.
         */
        public ta0.f_2<com.cydaza.rider.permission.PermissionManager> permissionManagerProvider;
        public ta0.f_2<history.HistoryRepository> historyRepositoryProvider;
        public ta0.f_2<journeystate.JourneyStateResource> journeyStateResourceProvider;
        public ta0.f_2<routes.RouteRequestUseCase> routeRequestUseCaseProvider;
        public ta0.f_2<reservations.ReservationStateUseCase> reservationStateUseCaseProvider;
        public ta0.f_2<vehiclemap.VehicleMapResource> vehicleMapResourceProvider;
        public ta0.f_2<sharingsession.SharingSessionTracker> sharingSessionTrackerProvider;
        public ta0.f_2<payment.PaymentMethodUseCase> paymentMethodUseCaseProvider;
        public ta0.f_2<timers.ActionStateTimer> actionStateTimerProvider;
        public ta0.f_2<reservations.ReservationNavigator> reservationNavigatorProvider;
        public ta0.f_2<custompoints.CustomPointRepository> customPointRepositoryProvider;
        public ta0.f_2<location.LocationResource> locationResourceProvider;
        /**
         * This is the first of the Presenter<?> fields, which run up to presenterProvider17 with
         * no gaps in the numbering. Because of the wildcard, a presenter read from any of them has
         * an unknown type argument. Calling code can only use methods that do not depend on that
         * argument, or it must cast. The shared type also means a swap between two of these fields
         * would still compile.
         */
        public ta0.f_2<presenter.Presenter<?>> presenterProvider;
        public ta0.f_2<estimates.EstimateUseCase> estimateUseCaseProvider;
        public ta0.f_2<reservationdetails.ReservationDetailsPresenter> reservationDetailsPresenterProvider;
        public ta0.f_2<geo.GeoApi> geoApiProvider;
        public ta0.f_2<vehiclesharing.VehicleSharingRepository> vehicleSharingRepositoryProvider;
        public ta0.f_2<feedback.FeedbackStore> feedbackStoreProvider;
        public ta0.f_2<timers.Timer> timerProvider;
        public ta0.f_2<ratings.RatingRepository> ratingRepositoryProvider;
        public ta0.f_2<geoinit.GeoInitializer> geoInitializerProvider;
        public ta0.f_2<plugins.ActivityPlugin> activityPluginProvider3;
        public ta0.f_2<model.JourneyModel> journeyModelProvider;
        public ta0.f_2<settings.SettingsRepository> settingsRepositoryProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider2;
        /**
         * The field name leaves out the AssetSharing prefix that its type,
         * AssetSharingTermsOfServiceApiDefinition, carries. A search for the type name will not
         * match the field name, so search by type when tracing where this binding is used.
         */
        public ta0.f_2<AssetSharingTermsOfServiceApiDefinition> termsOfServiceApiDefinitionProvider;
        public ta0.f_2<vehiclesharing.VehicleSharingUseCase> vehicleSharingUseCaseProvider;
        /**
         * This is the first of the ViewModel fields, which run from viewModelProvider up to
         * viewModelProvider15. All of them are typed as the base androidx ViewModel, so a consumer
         * that needs a specific view model subclass has to cast, and the compiler does not check
         * which numbered field feeds which screen.
         */
        public ta0.f_2<ViewModel> viewModelProvider;
        public ta0.f_2<options.JourneyOptionsResource> journeyOptionsResourceProvider;
        public ta0.f_2<config.Config> configProvider;
        public ta0.f_2<features.FeatureFlagRepository> featureFlagRepositoryProvider;
        /**
         * This field carries a Set of plugins, unlike the five single-plugin fields. A
         * java.util.Set holds at most one element per equals, so two equal plugins would collapse
         * into one. Its type also promises no iteration order, so code must not rely on plugins
         * running in a fixed sequence.
         */
        public ta0.f_2<Set<plugins.ActivityPlugin>> setOfActivityPluginProvider;
        public ta0.f_2<model.JourneyModelStore> journeyModelStoreProvider;
        public ta0.f_2<quality.QualityReporter> qualityReporterProvider;
        public ta0.f_2<wallet.WalletUseCase> walletUseCaseProvider;
        public ta0.f_2<documents.DocumentRepository> documentRepositoryProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider3;
        public ta0.f_2<UserDemandApiDefinition> userDemandApiDefinitionProvider;
        public ta0.f_2<onboarding.OnboardingResource> onboardingResourceProvider;
        public ta0.f_2<pickup.PickupRepository> pickupRepositoryProvider;
        public ta0.f_2<features.FeatureFlags> featureFlagsProvider;
        public ta0.f_2<MenuSecondaryApiClientDefinition> menuSecondaryApiClientDefinitionProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider4;
        public ta0.f_2<CounterOfferApiDefinition> counterOfferApiDefinitionProvider;
        public ta0.f_2<scheduling.SchedulingUseCase> schedulingUseCaseProvider;
        public ta0.f_2<documents.DocumentUseCase> documentUseCaseProvider;
        public ta0.f_2<passengers.PassengersRepository> passengersRepositoryProvider;
        public ta0.f_2<valueproposition.ValuePropositionRepository> valuePropositionRepositoryProvider;
        public ta0.f_2<schedule.ScheduleRepository> scheduleRepositoryProvider;
        /**
         * JourneyBaseNavigator lives in the same journeybase package as JourneyBaseActivity. It is
         * written fully qualified here because it is not imported.
         */
        public ta0.f_2<com.cydaza.rider.presentation.states.journeybase.JourneyBaseNavigator> journeyBaseNavigatorProvider;
        public ta0.f_2<CydazaAnalyticsApiDefinition> cydazaAnalyticsApiDefinitionProvider;
        public ta0.f_2<receipts.ReceiptRepository> receiptRepositoryProvider;
        public ta0.f_2<JourneyCreationUIResource> journeyCreationUIResourceProvider;
        public ta0.f_2<routing.RouteRepository> routeRepositoryProvider;
        public ta0.f_2<wallet.WalletNavigator> walletNavigatorProvider;
        public ta0.f_2<invoices.InvoiceRepository> invoiceRepositoryProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider5;
        public ta0.f_2<valueproposition.ValuePropositionUseCase> valuePropositionUseCaseProvider;
        public ta0.f_2<schedule.ScheduleUseCase> scheduleUseCaseProvider;
        public ta0.f_2<dialogs.DialogNavigator> dialogNavigatorProvider;
        public ta0.f_2<pickuppoints.PickupPointRepository> pickupPointRepositoryProvider;
        /**
         * Secondary menu data is keyed by String. This api data source and
         * secondaryMenuRepositoryProvider both use the pairing String to SecondaryMenu. If the key
         * type of one changes, the other must change with it, or the two would no longer accept
         * the same keys.
         */
        public ta0.f_2<datasource.ApiDataSource<String, SecondaryMenu>> secondaryMenuApiDataSourceProvider;
        public ta0.f_2<reservations.ReservationUseCase> reservationUseCaseProvider;
        public ta0.f_2<routing.RouteUseCase> routeUseCaseProvider;
        public ta0.f_2<inbox.InboxRepository> inboxRepositoryProvider;
        public ta0.f_2<geography.GeographyResource> geographyResourceProvider;
        public ta0.f_2<authenticator.Authenticator> authenticatorProvider;
        public ta0.f_2<valueproposition.ValuePropositionResource> valuePropositionResourceProvider;
        public ta0.f_2<ViewModel> viewModelProvider2;
        public ta0.f_2<profile.Profile> profileProvider;
        public ta0.f_2<pickuppoints.PickupPointUseCase> pickupPointUseCaseProvider;
        /**
         * This repository is typed Repository<String, SecondaryMenu>, matching the api data source
         * field above. That matching type is the only link between the two that can be seen here.
         */
        public ta0.f_2<repository.Repository<String, SecondaryMenu>> secondaryMenuRepositoryProvider;
        public ta0.f_2<reservations.ReservationResource> reservationResourceProvider;
        /**
         * The CydazaAnalyticsEventKey fields come in four kinds: api, memory cache, cache data
         * source and repository. All four use String keys. Keep their type arguments identical so
         * the same key finds the same entry in each.
         */
        public ta0.f_2<datasource.ApiDataSource<String, CydazaAnalyticsEventKey>> analyticsEventKeyApiDataSourceProvider;
        public ta0.f_2<inbox.InboxUseCase> inboxUseCaseProvider;
        public ta0.f_2<DocumentStateApiDefinition> documentStateApiDefinitionProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider6;
        public ta0.f_2<ViewModel> viewModelProvider3;
        public ta0.f_2<cards.CardRepository> cardRepositoryProvider;
        public ta0.f_2<timers.TimerScheduler> timerSchedulerProvider;
        public ta0.f_2<pickuppoints.PickupPointNavigator> pickupPointNavigatorProvider;
        public ta0.f_2<rating.RatingDialogRepository> ratingDialogRepositoryProvider;
        public ta0.f_2<support.SupportPresenter> supportPresenterProvider;
        /**
         * Memory cache for CydazaAnalyticsEventKey, keyed by String like the api data source
         * above.
         */
        public ta0.f_2<datasource.MemoryCacheDataSource<String, CydazaAnalyticsEventKey>> analyticsEventKeyMemoryCacheProvider;
        public ta0.f_2<promotions.PromotionRepository> promotionRepositoryProvider;
        public ta0.f_2<rentals.RentalRepository> rentalRepositoryProvider;
        public ta0.f_2<parking.ParkingRepository> parkingRepositoryProvider;
        /**
         * PublicDriverProfileApiDefinition is a separate type from drivers.PublicDriverProfileApi,
         * held near the end of the class. Both names mention the public driver profile api, but
         * they are distinct bindings and cannot be swapped.
         */
        public ta0.f_2<PublicDriverProfileApiDefinition> publicDriverProfileApiDefinitionProvider;
        public ta0.f_2<cards.CardUseCase> cardUseCaseProvider;
        public ta0.f_2<geoinit.GeoRepository> geoRepositoryProvider;
        public ta0.f_2<routes.FavoriteRouteRepository> favoriteRouteRepositoryProvider;
        public ta0.f_2<menus.MenuRepository> menuRepositoryProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider7;
        /**
         * Generic cache data source for the same String to CydazaAnalyticsEventKey pairing.
         */
        public ta0.f_2<datasource.CacheDataSource<String, CydazaAnalyticsEventKey>> analyticsEventKeyCacheDataSourceProvider;
        public ta0.f_2<timers.CountdownTimer> countdownTimerProvider;
        public ta0.f_2<rentals.RentalUseCase> rentalUseCaseProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider8;
        public ta0.f_2<routespecs.RouteSpecRepository> routeSpecRepositoryProvider;
        public ta0.f_2<tipping.TipRepository> tipRepositoryProvider;
        public ta0.f_2<geoinit.GeoInitUseCase> geoInitUseCaseProvider;
        public ta0.f_2<userprefs.UserPreferences> userPreferencesProvider;
        public ta0.f_2<receipts.ReceiptUseCase> receiptUseCaseProvider;
        public ta0.f_2<paymentstate.PaymentStateRepository> paymentStateRepositoryProvider;
        /**
         * Repository for CydazaAnalyticsEventKey. Its type arguments match the three data source
         * fields above.
         */
        public ta0.f_2<repository.Repository<String, CydazaAnalyticsEventKey>> analyticsEventKeyRepositoryProvider;
        /**
         * PaymentsClient is the Google Play services wallet client from
         * com.google.android.gms.wallet. It is one of the few field types here that comes from an
         * outside library rather than the app's own packages.
         */
        public ta0.f_2<PaymentsClient> paymentsClientProvider;
        public ta0.f_2<rentals.RentalNavigator> rentalNavigatorProvider;
        public ta0.f_2<moped.MopedRepository> mopedRepositoryProvider;
        /**
         * This api data source and publicDriverProfileRepositoryProvider both pair String keys
         * with PublicDriverProfile values. Keep their type arguments aligned, as with the other
         * keyed data sources in this class.
         */
        public ta0.f_2<datasource.ApiDataSource<String, PublicDriverProfile>> publicDriverProfileApiDataSourceProvider;
        public ta0.f_2<ViewModel> viewModelProvider4;
        /**
         * CachePolicy takes no type arguments, so nothing in its type ties it to any one of the
         * memory cache or cache data source fields. Which caches use it cannot be read from this
         * class.
         */
        public ta0.f_2<datasource.CachePolicy> cachePolicyProvider;
        public ta0.f_2<features.FeatureFlagUseCase> featureFlagUseCaseProvider;
        public ta0.f_2<accessibility.AccessibilityPreferences> accessibilityPreferencesProvider;
        public ta0.f_2<rating.RatingDialogUseCase> ratingDialogUseCaseProvider;
        public ta0.f_2<review.ReviewRepository> reviewRepositoryProvider;
        public ta0.f_2<pickuppoints.PickupPointResource> pickupPointResourceProvider;
        public ta0.f_2<sessions.SessionRepository> sessionRepositoryProvider;
        public ta0.f_2<logging.Logger> loggerProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider9;
        public ta0.f_2<repository.Repository<String, PublicDriverProfile>> publicDriverProfileRepositoryProvider;
        public ta0.f_2<rewards.RewardsRepository> rewardsRepositoryProvider;
        /**
         * AccessibilityOption has the same four kinds as CydazaAnalyticsEventKey: this memory
         * cache, plus the cache data source, api data source and repository fields further down.
         * All four use String keys. Unlike the analytics set, they are spread across the class
         * instead of kept together, so check every one of them when changing the key type.
         */
        public ta0.f_2<datasource.MemoryCacheDataSource<String, AccessibilityOption>> accessibilityOptionMemoryCacheProvider;
        public ta0.f_2<custompoints.CustomPointUseCase> customPointUseCaseProvider;
        public ta0.f_2<accessibility.AccessibilityUseCase> accessibilityUseCaseProvider;
        public ta0.f_2<eta.EtaRepository> etaRepositoryProvider;
        public ta0.f_2<questions.QuestionRepository> questionRepositoryProvider;
        public ta0.f_2<credit.CreditRepository> creditRepositoryProvider;
        public ta0.f_2<tips.TipUseCase> tipUseCaseProvider;
        public ta0.f_2<keys.VirtualKeyRepository> virtualKeyRepositoryProvider;
        public ta0.f_2<unlock.UnlockUseCase> unlockUseCaseProvider;
        public ta0.f_2<routespecs.RouteSpecUseCase> routeSpecUseCaseProvider;
        public ta0.f_2<ViewModel> viewModelProvider5;
        public ta0.f_2<maps.MapResource> mapResourceProvider;
        public ta0.f_2<navigationflow.NavigationFlowRepository> navigationFlowRepositoryProvider;
        public ta0.f_2<services.ServiceRepository> serviceRepositoryProvider;
        public ta0.f_2<regions.RegionRepository> regionRepositoryProvider;
        public ta0.f_2<review.ReviewUseCase> reviewUseCaseProvider;
        public ta0.f_2<upgrade.UpgradeChecker> upgradeCheckerProvider;
        public ta0.f_2<RouteApiDefinition> routeApiDefinitionProvider;
        public ta0.f_2<regulations.RegulationsRepository> regulationsRepositoryProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider10;
        public ta0.f_2<routespecs.RouteSpecResource> routeSpecResourceProvider;
        public ta0.f_2<experiments.ExperimentRepository> experimentRepositoryProvider;
        /**
         * This is the cache data source in the AccessibilityOption set. Its type arguments, String
         * to AccessibilityOption, match the memory cache field above.
         */
        public ta0.f_2<datasource.CacheDataSource<String, AccessibilityOption>> accessibilityOptionCacheDataSourceProvider;
        public ta0.f_2<navigationflow.NavigationFlowUseCase> navigationFlowUseCaseProvider;
        public ta0.f_2<dialogs.DialogPresenter> dialogPresenterProvider;
        public ta0.f_2<servicetypes.ServiceTypeHandler> serviceTypeHandlerProvider;
        public ta0.f_2<banners.BannerRepository> bannerRepositoryProvider;
        public ta0.f_2<wallet.WalletRepository> walletRepositoryProvider;
        public ta0.f_2<quickpay.QuickPayRepository> quickPayRepositoryProvider;
        public ta0.f_2<scooters.ScooterStateRepository> scooterStateRepositoryProvider;
        public ta0.f_2<errorscreens.ErrorScreenRepository> errorScreenRepositoryProvider;
        public ta0.f_2<ViewModel> viewModelProvider6;
        public ta0.f_2<ViewModel> viewModelProvider7;
        /**
         * This is the api data source in the AccessibilityOption set. It uses String keys like its
         * memory cache and cache data source counterparts.
         */
        public ta0.f_2<datasource.ApiDataSource<String, AccessibilityOption>> accessibilityOptionApiDataSourceProvider;
        public ta0.f_2<navigationflow.NavigationController> navigationControllerProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider11;
        public ta0.f_2<wallet.WalletResource> walletResourceProvider;
        public ta0.f_2<servicetypes.ServiceTypeRepository> serviceTypeRepositoryProvider;
        public ta0.f_2<RiderCancelBadPracticesApiDefinition> riderCancelBadPracticesApiDefinitionProvider;
        public ta0.f_2<quickpay.QuickPayPresenter> quickPayPresenterProvider;
        public ta0.f_2<damages.DamageReportRepository> damageReportRepositoryProvider;
        public ta0.f_2<errorscreens.ErrorScreenUseCase> errorScreenUseCaseProvider;
        public ta0.f_2<notificationcenter.NotificationCenter> notificationCenterProvider;
        public ta0.f_2<ViewModel> viewModelProvider8;
        /**
         * This is the repository in the AccessibilityOption set, closing the group that started
         * with the memory cache field. AccessibilityApiDefinition, held in a separate field near
         * the end of the class, is not type-linked to these four.
         */
        public ta0.f_2<repository.Repository<String, AccessibilityOption>> accessibilityOptionRepositoryProvider;
        public ta0.f_2<ridesettings.RideSettingsRepository> rideSettingsRepositoryProvider;
        public ta0.f_2<availability.AvailabilityUseCase> availabilityUseCaseProvider;
        public ta0.f_2<reservations.ReservationTracker> reservationTrackerProvider;
        public ta0.f_2<servicetypes.ServiceTypeUseCase> serviceTypeUseCaseProvider;
        public ta0.f_2<ratingprompt.RatingPromptRepository> ratingPromptRepositoryProvider;
        public ta0.f_2<quickpay.QuickPayUseCase> quickPayUseCaseProvider;
        public ta0.f_2<vehicleaccess.VehicleAccessUseCase> vehicleAccessUseCaseProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider12;
        public ta0.f_2<ViewModel> viewModelProvider9;
        public ta0.f_2<ViewModel> viewModelProvider10;
        public ta0.f_2<analytics.Analytics> analyticsProvider;
        public ta0.f_2<navigator.NavigatorState> navigatorStateProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider13;
        public ta0.f_2<contacts.ContactRepository> contactRepositoryProvider;
        public ta0.f_2<paymentstate.PaymentStateUseCase> paymentStateUseCaseProvider;
        public ta0.f_2<ratingprompt.RatingPromptUseCase> ratingPromptUseCaseProvider;
        public ta0.f_2<rates.RateRepository> rateRepositoryProvider;
        public ta0.f_2<invites.InviteRepository> inviteRepositoryProvider;
        public ta0.f_2<insurance.InsuranceRepository> insuranceRepositoryProvider;
        public ta0.f_2<dispatch.DispatchRepository> dispatchRepositoryProvider;
        public ta0.f_2<ViewModel> viewModelProvider11;
        public ta0.f_2<config.ConfigRepository> configRepositoryProvider;
        public ta0.f_2<ratingflow.RatingFlowRepository> ratingFlowRepositoryProvider;
        public ta0.f_2<tokens.TokenManager> tokenManagerProvider;
        public ta0.f_2<countries.CountryRepository> countryRepositoryProvider;
        /**
         * presenterProvider14 shares its type with every other Presenter<?> field. Only the name
         * shows which presenter it is.
         */
        public ta0.f_2<presenter.Presenter<?>> presenterProvider14;
        public ta0.f_2<ratingprompt.RatingPromptResource> ratingPromptResourceProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider15;
        public ta0.f_2<users.UserRepository> userRepositoryProvider;
        public ta0.f_2<features.FeatureToggleResource> featureToggleResourceProvider;
        public ta0.f_2<dispatch.DispatchPanel> dispatchPanelProvider;
        public ta0.f_2<ViewModel> viewModelProvider12;
        /**
         * The activity is reachable in two ways: through this provider field and through the final
         * journeyBaseActivity field. Only the final field is guaranteed to keep the same reference
         * for the component's life, because this field is non-final and can be reassigned.
         */
        public ta0.f_2<JourneyBaseActivity> journeyBaseActivityProvider;
        public ta0.f_2<ratingflow.RatingFlowUseCase> ratingFlowUseCaseProvider;
        public ta0.f_2<tokens.TokenRepository> tokenRepositoryProvider;
        public ta0.f_2<rating.RatingDialogPresenter> ratingDialogPresenterProvider;
        public ta0.f_2<wallet.WalletState> walletStateProvider;
        public ta0.f_2<ChangeDriverApiDefinition> changeDriverApiDefinitionProvider;
        public ta0.f_2<fares.FareRepository> fareRepositoryProvider;
        public ta0.f_2<AsWalletApiDefinition> asWalletApiDefinitionProvider;
        public ta0.f_2<insurance.InsuranceUseCase> insuranceUseCaseProvider;
        public ta0.f_2<ViewModel> viewModelProvider13;
        public ta0.f_2<ViewModel> viewModelProvider14;
        public ta0.f_2<ratingselector.Presenter> ratingSelectorProvider;
        public ta0.f_2<ratingflow.RatingFlowNavigator> ratingFlowNavigatorProvider;
        public ta0.f_2<widgets.WidgetPresenter> widgetPresenterProvider;
        public ta0.f_2<rating.RatingDialogNavigator> ratingDialogNavigatorProvider;
        public ta0.f_2<accounts.AccountRepository> accountRepositoryProvider;
        public ta0.f_2<orders.OrderRepository> orderRepositoryProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider16;
        public ta0.f_2<drivers.DriverLocationRepository> driverLocationRepositoryProvider;
        public ta0.f_2<presenter.Presenter<?>> presenterProvider17;
        public ta0.f_2<tokens.TokenUseCase> tokenUseCaseProvider;
        /**
         * Typed as a plain android.content.Context, so a consumer cannot tell from the type alone
         * whether it receives an application or an activity context.
         */
        public ta0.f_2<Context> contextProvider;
        public ta0.f_2<geography.GeographyRepository> geographyRepositoryProvider;
        /**
         * This is the fourth of the five identically typed ActivityPlugin fields. Only the suffix
         * separates it from activityPluginProvider5 below.
         */
        public ta0.f_2<plugins.ActivityPlugin> activityPluginProvider4;
        public ta0.f_2<accessibility.AccessibilityOptionsUseCase> accessibilityOptionsUseCaseProvider;
        public ta0.f_2<AccessibilityApiDefinition> accessibilityApiDefinitionProvider;
        public ta0.f_2<orders.OrderUseCase> orderUseCaseProvider;
        public ta0.f_2<features.HostResolver> hostResolverProvider;
        public ta0.f_2<drivers.DriverRepository> driverRepositoryProvider;
        public ta0.f_2<trips.TripRepository> tripRepositoryProvider;
        /**
         * viewModelProvider15 is the highest-numbered of the ViewModel fields and has the same
         * base type as all the others.
         */
        public ta0.f_2<ViewModel> viewModelProvider15;
        public ta0.f_2<features.FeatureNavigator> featureNavigatorProvider;
        public ta0.f_2<elements.ElementRepository> elementRepositoryProvider;
        public ta0.f_2<plugins.ActivityPlugin> activityPluginProvider5;
        public ta0.f_2<feedback.FeedbackUseCase> feedbackUseCaseProvider;
        public ta0.f_2<ratingflow.RatingFlowResource> ratingFlowResourceProvider;
        public ta0.f_2<wallet.WalletTracker> walletTrackerProvider;
        public ta0.f_2<com.cydaza.rider.presentation.toolbar.ToolbarPresenter> toolbarPresenterProvider;
        /**
         * drivers.PublicDriverProfileApi is a different type from
         * PublicDriverProfileApiDefinition. Check which of the two a consumer expects before
         * wiring it.
         */
        public ta0.f_2<drivers.PublicDriverProfileApi> publicDriverProfileApiProvider;
        public ta0.f_2<pickuplocation.PickupLocationState> pickupLocationStateProvider;
        public ta0.f_2<interactors.JourneyInteractor> journeyInteractorProvider;
        /**
         * The initializer runs as part of constructing each instance, before any constructor body,
         * and the field is final. So for any instance c, c.componentImpl == c holds for its whole
         * life.
         */
        public final JourneyBaseActivityComponentImpl componentImpl = this;
        // Modules, parent component and the activity instance this component was built with.
        public final com.cydaza.rider.presentation.states.injector.JourneyBaseModule journeyBaseModule;
        /**
         * The parent application component is held as a final field, so every instance keeps the
         * same parent from construction onward.
         */
        public final application.ApplicationComponent applicationComponent;
        public final com.cydaza.rider.presentation.states.injector.JourneyNavigationModule journeyNavigationModule;
        /**
         * AccessibilityModule comes from the accessibility injector package rather than the states
         * injector package that the journey modules use, which is why it is written fully
         * qualified.
         */
        public final com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule;
        /**
         * This final field is fixed to one activity instance. The component's lifetime is bound to
         * that single activity.
         */
        public final JourneyBaseActivity journeyBaseActivity;
        public final JourneyDataModule journeyDataModule;
        public final com.cydaza.rider.presentation.states.injector.StatesModule statesModule;
        /**
         * ConfirmationModule is referred to through its confirmation package prefix, like the
         * other package-prefixed types in this class.
         */
        public final confirmation.ConfirmationModule confirmationModule;
        public final JourneyApiModule journeyApiModule;
        public final com.cydaza.rider.presentation.states.injector.JourneyAnalyticsModule journeyAnalyticsModule;
        public final modules.ActivityModule activityModule;
        /**
         * AuthenticatorModule sits in the authenticator injector package. It is a separate type
         * from authenticator.Authenticator, the binding held in authenticatorProvider.
         */
        public final com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule;
        /**
         * JourneyUseCaseModule, JourneyDataModule and JourneyApiModule appear by simple name with
         * no import. Together with the fully qualified modules above, they complete the set of
         * final module references this component keeps.
         */
        public final JourneyUseCaseModule journeyUseCaseModule;
    }
}

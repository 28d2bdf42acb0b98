/*
 * Builds the object graph behind the journey base screen by filling provider fields in a component
 * implementation. Each field holds an f_2 whose get() yields one dependency. The two initialize
 * methods assign these fields, creating each one through a module factory's create call or through
 * a small adapter that forwards to an accessor on the application component. Later assignments
 * take earlier fields as arguments: caches feed repositories, API definitions feed clients, and
 * these lead through use cases to ViewModels. initializeFirstProviders has to run before
 * initializeProfileProviders, because the latter reads the device, profile and app-state fields
 * that the former assigns.
 */
package com.cydaza.rider.presentation.states.injector;
import androidx.lifecycle.ViewModel;
import com.cydaza.movo.domain.regions.AssetGeofence;
import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition;
import com.cydaza.rider.data.taxi.TaxiRequestDefinition;
import com.cydaza.rider.data.userdemand.UserDemandApiDefinition;
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.UserProfileUseCase;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;

/**
 * Acts only as the enclosing type of the component implementation and declares no fields or
 * methods of its own.
 */
public final class DaggerJourneyBaseActivityComponent {

  /**
   * Keeps every provider in a public, non-final field and shows no constructor here, so each field
   * stays null until an initialize method assigns it. A factory built from a field receives the
   * value the field holds at that moment, and reassigning the field later does not reach factories
   * already built.
   */
  public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {
    /**
     * Some fields are read by the initialize methods but assigned by neither of them, such as this
     * one, clockProvider, environmentProvider and httpClientProvider. These must already hold
     * their providers when the reading method runs, or the factories built there receive null.
     */
    public ta0.f_2<pricing.PriceFormatter> priceFormatterProvider;
    public ta0.f_2<appearance.AppearanceSettings> appearanceSettingsProvider;
    public ta0.f_2<cache.MemoryCache<String, AssetGeofence>> assetGeofenceCacheProvider;
    public ta0.f_2<environment.Environment> environmentProvider;
    public ta0.f_2<http.HttpClient> httpClientProvider;
    public ta0.f_2<rates.PricingService> pricingProvider;
    public ta0.f_2<rides.RideCatalog> rideCatalogProvider;
    public ta0.f_2<rates.PricingStateStore> pricingStateStoreProvider;
    public ta0.f_2<booking.BookingRepository> bookingProvider;
    public ta0.f_2<cache.DiskStorage> diskStorageProvider;
    public ta0.f_2<maps.MapSource> mapSourceProvider;
    /**
     * Read by nine factories across the two initialize methods, from the rides source and city
     * repository to the driver profile ViewModel. It is therefore assigned right after the map
     * source and before any of those readers.
     */
    public ta0.f_2<device.Device> deviceSource;
    public ta0.f_2<rides.RidesSource> ridesSourceProvider;
    public ta0.f_2<vehicles.VehicleRepository> vehicleProvider;
    public ta0.f_2<cities.CityRepository> cityProvider;
    public ta0.f_2<session.UserSession> userSessionProvider;
    public ta0.f_2<TaxiRequestDefinition> taxiRequestDefinitionProvider;
    public ta0.f_2<cache.MemoryCache<String, MobileData>> mobileDataMemoryCacheProvider;
    public ta0.f_2<taxi.TaxiApiClient> taxiApiClientProvider;
    public ta0.f_2<cache.CacheSerializer<String, MobileData>> mobileDataSerializerProvider;
    public ta0.f_2<taxi.TaxiRepository> taxiRepositoryProvider;
    public ta0.f_2<cache.DiskCache<String, MobileData>> mobileDataDiskCacheProvider;
    public ta0.f_2<taxiorders.TaxiRequestUseCase> taxiRequestUseCaseProvider;
    /**
     * Combines the mobile data memory cache with the disk cache, and its only reader among the
     * shown factories is the user profile use case.
     */
    public ta0.f_2<repository.CachedRepository<String, MobileData>> mobileDataRepositoryProvider;
    public ta0.f_2<profilesource.DropoffRepository> dropoffRepositoryProvider;
    public ta0.f_2<cache.MemoryCache<String, DomainUserProfile>> domainUserProfileCacheProvider;
    public ta0.f_2<profilesource.ProfileSource> profileSourceProvider;
    /**
     * Wraps the DomainUserProfile memory cache that comes from the application component adapter,
     * and feeds only the user profile use case.
     */
    public ta0.f_2<repository.CachedRepository<String, DomainUserProfile>> domainUserProfileRepositoryProvider;
    public ta0.f_2<configuration.AppConfiguration> appConfigurationProvider;
    /**
     * Declared with the concrete domain type rather than a package-qualified one, and passed on to
     * the account status resolver factory.
     */
    public ta0.f_2<UserProfileUseCase> userProfileUseCaseProvider;
    public ta0.f_2<regions.CityRegistry> cityRegistryProvider;
    public ta0.f_2<consents.ConsentRepository> consentRepositoryProvider;
    /**
     * Built from the device, user account, user profile use case and consent providers, and
     * consumed here only by the pricing ViewModel factory.
     */
    public ta0.f_2<accountstate.AccountStatusResolver> accountStatusResolverProvider;
    public ta0.f_2<preferences.UserSettings> settingsProvider;
    /**
     * Built from the same pricingProvider as the update use case, and read twice, by the pricing
     * observer and by the pricing ViewModel.
     */
    public ta0.f_2<rates.GetPricingUseCase> getPricingUseCaseProvider;
    public ta0.f_2<addresses.AddressRepository> addressProvider;
    public ta0.f_2<rates.UpdatePricingUseCase> updatePricingUseCaseProvider;
    public ta0.f_2<addresses.AddressHistory> addressHistoryProvider;
    public ta0.f_2<pricingusecases.PricingObserver> pricingObserverProvider;
    public ta0.f_2<appstate.AppStateRepository> appStateProvider;
    /**
     * Declared as f_2<ViewModel> rather than a concrete ViewModel class, so callers of get() see
     * only the base type; the other ViewModel fields follow the same pattern.
     */
    public ta0.f_2<ViewModel> pricingViewModelProvider;
    public ta0.f_2<pricing.PriceRepository> priceProvider;
    public ta0.f_2<UserDemandApiDefinition> userDemandApiDefinitionProvider;
    public ta0.f_2<contacts.ContactLinker> contactLinker;
    public ta0.f_2<tripstatus.TripStatusRepository> tripStatusRepositoryProvider;
    public ta0.f_2<demand.UserDemandApiClient> userDemandApiClientProvider;
    public ta0.f_2<com.cydaza.rider.presentation.states.journeybase.JourneyBaseNavigator> journeyBaseNavigatorProvider;
    public ta0.f_2<demand.UserDemandRepository> userDemandRepositoryProvider;
    public ta0.f_2<ridesettings.RideSettings> rideSettingsProvider;
    public ta0.f_2<demand.SendUserDemandUseCase> sendUserDemandUseCaseProvider;
    /**
     * Typed as account.Profile, and read only by ViewModel factories: pricing, user demand, driver
     * profile and journey summary.
     */
    public ta0.f_2<account.Profile> profileProvider;
    public ta0.f_2<ViewModel> userDemandViewModelProvider;
    public ta0.f_2<platform.DeviceProvider> platformDeviceProvider;
    public ta0.f_2<journeystate.JourneyStateRepository> journeyStateRepositoryProvider;
    public ta0.f_2<PublicDriverProfileApiDefinition> publicDriverProfileApiDefinitionProvider;
    public ta0.f_2<driverinfo.PublicDriverProfileApiClient> publicDriverProfileApiClientProvider;
    public ta0.f_2<accounts.UserAccountRepository> userAccountRepositoryProvider;
    /**
     * Built from the clock provider alone, and backs the cached driver profile repository.
     */
    public ta0.f_2<cache.MemoryCache<String, PublicDriverProfile>> publicDriverProfileMemoryCacheProvider;
    public ta0.f_2<analytics.AnalyticsService> analyticsServiceProvider;
    public ta0.f_2<repository.CachedRepository<String, PublicDriverProfile>> publicDriverProfileRepositoryProvider;
    /**
     * Joins the driver profile API client with the cached repository, so it depends on both
     * branches of the driver profile chain.
     */
    public ta0.f_2<driverinfo.PublicDriverProfileResource> publicDriverProfileResourceProvider;
    public ta0.f_2<time.Clock> clockProvider;
    public ta0.f_2<driverinfo.GetPublicDriverProfileUseCase> getPublicDriverProfileUseCaseProvider;
    public ta0.f_2<ViewModel> driverProfileViewModelProvider;
    public ta0.f_2<summary.JourneySummaryNavigator> journeySummaryNavigatorProvider;
    public ta0.f_2<ViewModel> journeySummaryViewModelProvider;
    public ta0.f_2<payments.PaymentMethodRepository> paymentMethodRepositoryProvider;
    public ta0.f_2<ui.DisplayPreferences> displayPreferencesProvider;
    /**
     * Read by the journey base navigator factory, so it must hold a provider before
     * initializeFirstProviders runs.
     */
    public ta0.f_2<JourneyBaseActivity> journeyBaseActivityProvider;
    public ta0.f_2<featureflags.FeatureFlagRepository> featureFlagRepositoryProvider;
    /**
     * Read in both methods, by the ride settings factory and by the journey summary navigator
     * factory.
     */
    public ta0.f_2<navigation.Navigator> navigatorProvider;

    /**
     * Adapts the application component's rideCatalog() accessor to f_2, so it can be passed to
     * factories like any other provider. It stores no result, so every get() calls the accessor
     * again.
     */
    public static final class RideCatalogProvider implements ta0.f_2<rides.RideCatalog> {
      /**
       * Fixed at construction, and the only state the adapter has.
       */
      public final application.ApplicationComponent applicationComponent;

      public RideCatalogProvider(application.ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public rides.RideCatalog get() {
        // Returns whatever ta0.e_2.d yields for the accessor's result. Whether repeated calls
        // share one catalog depends on the component's accessor, not on this class.
        return ta0.e_2.d(applicationComponent.rideCatalog());
      }
    }

    /**
     * Follows the same forwarding pattern for the String-keyed DomainUserProfile memory cache,
     * which the domain user profile repository wraps.
     */
    public static final class DomainUserProfileMapProvider implements ta0.f_2<cache.MemoryCache<String, DomainUserProfile>> {
      public final application.ApplicationComponent applicationComponent;

      public DomainUserProfileMapProvider(application.ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public cache.MemoryCache<String, DomainUserProfile> get() {
        // Calls the accessor anew on each get(), since no value is kept here.
        return ta0.e_2.d(applicationComponent.domainUserProfileCache());
      }
    }

    /**
     * Builds nothing itself and only forwards get() to the application component's
     * displayPreferences() accessor.
     */
    public static final class DisplayPreferencesFactory implements ta0.f_2<ui.DisplayPreferences> {
      public final application.ApplicationComponent applicationComponent;

      public DisplayPreferencesFactory(application.ApplicationComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
      }

      @Override
      public ui.DisplayPreferences get() {
        return ta0.e_2.d(applicationComponent.displayPreferences());
      }
    }

    // Wires the mobile data, user profile, pricing, user demand, driver profile and journey summary providers.
    public final void initializeProfileProviders(JourneyBaseNavigationModule journeyBaseNavigationModule,
        JourneyStatesModule journeyStatesModule,
        com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
        StateTransitionsModule stateTransitionsModule,
        StateAnalyticsModule stateAnalyticsModule,
        ratings.RatingModule ratingModule,
        StateViewsModule stateViewsModule,
        StatePresentersModule statePresentersModule,
        RidesMapModule ridesMapModule,
        io.SerializationModule serializationModule,
        io.ParsingModule parsingModule,
        StateResourcesModule stateResourcesModule,
        com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
        tipping.TippingModule tippingModule,
        chat.ChatModule chatModule,
        StateTrackingModule stateTrackingModule,
        journeydata.JourneyDataModule journeyDataModule,
        journeydata.TaxiRequestModule taxiRequestModule,
        journeydata.ProfileSourceModule profileSourceModule,
        SettingsModule settingsModule,
        mobile.MobileNetworkModule mobileNetworkModule,
        promotions.PromotionsModule promotionsModule,
        promotions.PromotionBannersModule promotionBannersModule,
        journeydata.JourneyEventsModule journeyEventsModule,
        journeydata.JourneyHistoryModule journeyHistoryModule,
        vouchers.VouchersModule vouchersModule,
        com.cydaza.movo.presentation.aswallet.injector.AssetWalletModule assetWalletModule,
        accountinjection.AccountStatusModule accountStatusModule,
        com.cydaza.rider.presentation.profile.injector.ProfileDataModule profileDataModule,
        core.CoreServicesModule coreServicesModule,
        mobile.MobileDataModule mobileDataModule,
        core.CoreStorageModule coreStorageModule,
        core.CoreNetworkModule coreNetworkModule,
        com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
        appconfig.AppConfigurationModule appConfigurationModule,
        corporate.CorporateModule corporateModule,
        corporate.CorporateExpensesModule corporateExpensesModule,
        invoicing.InvoicingModule invoicingModule,
        referral.ReferralModule referralModule,
        emergency.EmergencyModule emergencyModule,
        core.CoreLocationModule coreLocationModule,
        lostitems.LostItemsModule lostItemsModule,
        invoicing.ReceiptsModule receiptsModule,
        com.cydaza.rider.presentation.payment.injector.PaymentFlowModule paymentFlowModule,
        feedback.FeedbackModule feedbackModule,
        cancellation.CancellationModule cancellationModule,
        waiting.WaitingTimeModule waitingTimeModule,
        pickup.PickupPointsModule pickupPointsModule,
        stops.StopsEditorModule stopsEditorModule,
        pickup.PickupModule pickupModule,
        lostitems.LostItemsReportModule lostItemsReportModule,
        traffic.TrafficModule trafficModule,
        banners.BannerListModule bannerListModule,
        banners.BannerDetailModule bannerDetailModule,
        banners.BannersModule bannersModule,
        tutorials.TutorialsModule tutorialsModule,
        StateStoreModule stateStoreModule,
        StateMessagesModule stateMessagesModule,
        permissions.PermissionsModule permissionsModule,
        tracking.TrackingModule trackingModule,
        experiments.ExperimentVariantsModule experimentVariantsModule,
        stops.StopsListModule stopsListModule,
        localization.LocalizationModule localizationModule,
        currency.CurrencyModule currencyModule,
        discounts.DiscountsModule discountsModule,
        coupons.CouponsModule couponsModule,
        StateLoadingModule stateLoadingModule,
        pricingview.PricingViewModule pricingViewModule,
        pricingusecases.PricingUseCasesModule pricingUseCasesModule,
        scheduling.SchedulingModule schedulingModule,
        ratings.RatingReasonsModule ratingReasonsModule,
        sharing.TripSharingModule tripSharingModule,
        notifications.NotificationsModule notificationsModule,
        support.SupportChatModule supportChatModule,
        support.SupportModule supportModule,
        favorites.FavoritesModule favoritesModule,
        experiments.ExperimentsModule experimentsModule,
        search.SearchModule searchModule,
        routing.RoutingModule routingModule,
        eta.EtaModule etaModule,
        eta.EtaUpdatesModule etaUpdatesModule,
        surge.SurgeModule surgeModule,
        surge.SurgeInfoModule surgeInfoModule,
        core.CoreAnalyticsModule coreAnalyticsModule,
        stops.StopsModule stopsModule,
        tolls.TollsModule tollsModule,
        loyalty.LoyaltyModule loyaltyModule,
        subscriptions.SubscriptionsModule subscriptionsModule,
        family.FamilyModule familyModule,
        StateErrorsModule stateErrorsModule,
        userdemand.UserDemandModule userDemandModule,
        StateDialogsModule stateDialogsModule,
        messages.MessagesModule messagesModule,
        calls.CallsModule callsModule,
        driverprofile.DriverProfileModule driverProfileModule,
        journeysummary.JourneySummaryModule journeySummaryModule,
        journeydetail.JourneyDetailModule journeyDetailModule,
        vehicleinfo.VehicleInfoModule vehicleInfoModule,
        MapCameraModule mapCameraModule,
        StateHeaderModule stateHeaderModule,
        mapstyle.MapStyleModule mapStyleModule,
        geolocation.GeolocationModule geolocationModule,
        geocoding.GeocodingModule geocodingModule,
        fares.FaresModule faresModule,
        trips.TripListModule tripListModule,
        fares.FareObserverModule fareObserverModule,
        fares.FareBreakdownModule fareBreakdownModule,
        airport.AirportModule airportModule,
        reservations.ReservationsModule reservationsModule,
        recurring.RecurringRidesModule recurringRidesModule,
        business.BusinessProfileModule businessProfileModule,
        recurring.RecurringRideEditorModule recurringRideEditorModule,
        expenses.ExpensesModule expensesModule,
        sos.SosModule sosModule,
        trustedcontacts.TrustedContactsModule trustedContactsModule,
        core.CoreModule coreModule,
        boarding.BoardingModule boardingModule,
        dropoff.DropoffModule dropoffModule,
        weather.WeatherModule weatherModule,
        core.CoreNotificationsModule coreNotificationsModule,
        ads.AdsModule adsModule,
        application.ApplicationComponent applicationComponent,
        JourneyBaseActivity activity) {
      // The mobile data chain comes first, because the user profile use case below reads the
      // repository built on the next line. The disk cache takes the clock, disk storage and
      // serializer providers, which this method does not assign, and, like the repository, it is
      // wrapped with ta0.i.a.
      this.mobileDataDiskCacheProvider = ta0.i.a(mobile.MobileDataDiskCacheFactory.create(mobileDataModule, this.clockProvider, this.diskStorageProvider, this.mobileDataSerializerProvider));
      // Reads the disk cache field assigned just above. Swapping these two lines would hand the
      // factory that field's earlier value, which is null on a fresh component.
      this.mobileDataRepositoryProvider = ta0.i.a(mobile.MobileDataRepositoryFactory.create(mobileDataModule, this.mobileDataMemoryCacheProvider, this.mobileDataDiskCacheProvider));
      // Comes from the forwarding adapter over the application component rather than from a module
      // factory, unlike the mobile data caches.
      this.domainUserProfileCacheProvider = new DomainUserProfileMapProvider(applicationComponent);
      // Must follow the cache assignment above, and is wrapped with ta0.i.a like the mobile data
      // repository.
      this.domainUserProfileRepositoryProvider = ta0.i.a(com.cydaza.rider.presentation.profile.injector.DomainUserProfileRepositoryFactory.create(profileDataModule, this.domainUserProfileCacheProvider));
      // Not wrapped with ta0.i.a, unlike the two repositories it takes. It also reads
      // userSessionProvider, which must be set beforehand.
      this.userProfileUseCaseProvider = com.cydaza.rider.presentation.profile.injector.UserProfileUseCaseFactory.create(profileDataModule, this.userSessionProvider, this.mobileDataRepositoryProvider, this.domainUserProfileRepositoryProvider);
      // Needs the user profile use case from the previous line, plus deviceSource, which only
      // initializeFirstProviders assigns.
      this.accountStatusResolverProvider = accountinjection.AccountStatusResolverFactory.create(accountStatusModule, this.deviceSource, this.userAccountRepositoryProvider, this.userProfileUseCaseProvider, this.consentRepositoryProvider);
      // The get use case must precede both the pricing observer and the pricing ViewModel, since
      // each receives it as an argument.
      this.getPricingUseCaseProvider = pricingusecases.GetPricingUseCaseFactory.create(pricingUseCasesModule, this.pricingProvider);
      this.updatePricingUseCaseProvider = pricingusecases.UpdatePricingUseCaseFactory.create(pricingUseCasesModule, this.pricingProvider);
      // Reads the pricing state store and feature flag providers, which this method does not
      // assign, together with the get use case from just above.
      this.pricingObserverProvider = fares.PricingObserverFactory.create(fareObserverModule, this.pricingStateStoreProvider, this.getPricingUseCaseProvider, this.featureFlagRepositoryProvider);
      // Takes ten providers. Four of them are built just above: account status, get pricing,
      // update pricing and the observer. Profile and device come from initializeFirstProviders, so
      // this line sits at the end of the pricing steps.
      this.pricingViewModelProvider = pricingview.PricingViewModelFactory.create(pricingViewModule, this.priceFormatterProvider, this.paymentMethodRepositoryProvider, this.tripStatusRepositoryProvider, this.profileProvider, this.accountStatusResolverProvider, this.analyticsServiceProvider, this.getPricingUseCaseProvider, this.deviceSource, this.updatePricingUseCaseProvider, this.pricingObserverProvider);
      // The user demand chain runs definition, client, repository, use case, ViewModel, and each
      // step reads the field set on the line before. The definition shares the environment and
      // HTTP client providers used by the taxi and driver profile definitions.
      this.userDemandApiDefinitionProvider = userdemand.UserDemandApiDefinitionFactory.create(userDemandModule, this.environmentProvider, this.httpClientProvider);
      this.userDemandApiClientProvider = userdemand.UserDemandApiClientFactory.create(userDemandModule, this.userDemandApiDefinitionProvider);
      this.userDemandRepositoryProvider = userdemand.UserDemandRepositoryFactory.create(userDemandModule, this.userDemandApiClientProvider);
      // Adds deviceSource to the repository, so this step also depends on initializeFirstProviders
      // having run.
      this.sendUserDemandUseCaseProvider = userdemand.SendUserDemandUseCaseFactory.create(userDemandModule, this.userDemandRepositoryProvider, this.deviceSource);
      // Adds profileProvider to the send use case; reordering it above the previous line would
      // pass a null use case on a fresh component.
      this.userDemandViewModelProvider = userdemand.UserDemandViewModelFactory.create(userDemandModule, this.sendUserDemandUseCaseProvider, this.profileProvider);
      // The driver profile graph has two branches: this definition feeds the API client, while the
      // clock-based memory cache feeds the repository. Both branches must exist before the
      // resource is created.
      this.publicDriverProfileApiDefinitionProvider = driverprofile.PublicDriverProfileApiDefinitionFactory.create(driverProfileModule, this.environmentProvider, this.httpClientProvider);
      this.publicDriverProfileApiClientProvider = driverprofile.PublicDriverProfileApiClientFactory.create(driverProfileModule, this.publicDriverProfileApiDefinitionProvider);
      // Starts the caching branch and needs only the clock provider, so it does not depend on the
      // API lines above it.
      this.publicDriverProfileMemoryCacheProvider = driverprofile.PublicDriverProfileMemoryCacheFactory.create(driverProfileModule, this.clockProvider);
      this.publicDriverProfileRepositoryProvider = driverprofile.PublicDriverProfileRepositoryFactory.create(driverProfileModule, this.publicDriverProfileMemoryCacheProvider);
      // The first step that needs both driver profile branches, so it must follow the client and
      // the repository.
      this.publicDriverProfileResourceProvider = driverprofile.PublicDriverProfileResourceFactory.create(driverProfileModule, this.publicDriverProfileApiClientProvider, this.publicDriverProfileRepositoryProvider);
      this.getPublicDriverProfileUseCaseProvider = driverprofile.GetPublicDriverProfileUseCaseFactory.create(driverProfileModule, this.publicDriverProfileResourceProvider);
      // Besides the use case, reads profileProvider and deviceSource from
      // initializeFirstProviders.
      this.driverProfileViewModelProvider = driverprofile.DriverProfileViewModelFactory.create(driverProfileModule, this.getPublicDriverProfileUseCaseProvider, this.profileProvider, this.deviceSource);
      // Wraps navigatorProvider. The journey summary ViewModel on the next line reads it, along
      // with appStateProvider, which is assigned in initializeFirstProviders.
      this.journeySummaryNavigatorProvider = journeysummary.JourneySummaryNavigatorFactory.create(journeySummaryModule, this.navigatorProvider);
      this.journeySummaryViewModelProvider = journeysummary.JourneySummaryViewModelFactory.create(journeySummaryModule, this.journeyStateRepositoryProvider, this.analyticsServiceProvider, this.appStateProvider, this.profileProvider, this.journeySummaryNavigatorProvider);
      // Forwards to the application component's displayPreferences() accessor through the adapter
      // declared above.
      this.displayPreferencesProvider = new DisplayPreferencesFactory(applicationComponent);
    }

    // Wires the ride, taxi request, settings and navigation providers from the application component.
    public final void initializeFirstProviders(JourneyBaseNavigationModule journeyBaseNavigationModule,
        JourneyStatesModule journeyStatesModule,
        com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
        StateTransitionsModule stateTransitionsModule,
        StateAnalyticsModule stateAnalyticsModule,
        ratings.RatingModule ratingModule,
        StateViewsModule stateViewsModule,
        StatePresentersModule statePresentersModule,
        RidesMapModule ridesMapModule,
        io.SerializationModule serializationModule,
        io.ParsingModule parsingModule,
        StateResourcesModule stateResourcesModule,
        com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
        tipping.TippingModule tippingModule,
        chat.ChatModule chatModule,
        StateTrackingModule stateTrackingModule,
        journeydata.JourneyDataModule journeyDataModule,
        journeydata.TaxiRequestModule taxiRequestModule,
        journeydata.ProfileSourceModule profileSourceModule,
        SettingsModule settingsModule,
        mobile.MobileNetworkModule mobileNetworkModule,
        promotions.PromotionsModule promotionsModule,
        promotions.PromotionBannersModule promotionBannersModule,
        journeydata.JourneyEventsModule journeyEventsModule,
        journeydata.JourneyHistoryModule journeyHistoryModule,
        vouchers.VouchersModule vouchersModule,
        com.cydaza.movo.presentation.aswallet.injector.AssetWalletModule assetWalletModule,
        accountinjection.AccountStatusModule accountStatusModule,
        com.cydaza.rider.presentation.profile.injector.ProfileDataModule profileDataModule,
        core.CoreServicesModule coreServicesModule,
        mobile.MobileDataModule mobileDataModule,
        core.CoreStorageModule coreStorageModule,
        core.CoreNetworkModule coreNetworkModule,
        com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
        appconfig.AppConfigurationModule appConfigurationModule,
        corporate.CorporateModule corporateModule,
        corporate.CorporateExpensesModule corporateExpensesModule,
        invoicing.InvoicingModule invoicingModule,
        referral.ReferralModule referralModule,
        emergency.EmergencyModule emergencyModule,
        core.CoreLocationModule coreLocationModule,
        lostitems.LostItemsModule lostItemsModule,
        invoicing.ReceiptsModule receiptsModule,
        com.cydaza.rider.presentation.payment.injector.PaymentFlowModule paymentFlowModule,
        feedback.FeedbackModule feedbackModule,
        cancellation.CancellationModule cancellationModule,
        waiting.WaitingTimeModule waitingTimeModule,
        pickup.PickupPointsModule pickupPointsModule,
        stops.StopsEditorModule stopsEditorModule,
        pickup.PickupModule pickupModule,
        lostitems.LostItemsReportModule lostItemsReportModule,
        traffic.TrafficModule trafficModule,
        banners.BannerListModule bannerListModule,
        banners.BannerDetailModule bannerDetailModule,
        banners.BannersModule bannersModule,
        tutorials.TutorialsModule tutorialsModule,
        StateStoreModule stateStoreModule,
        StateMessagesModule stateMessagesModule,
        permissions.PermissionsModule permissionsModule,
        tracking.TrackingModule trackingModule,
        experiments.ExperimentVariantsModule experimentVariantsModule,
        stops.StopsListModule stopsListModule,
        localization.LocalizationModule localizationModule,
        currency.CurrencyModule currencyModule,
        discounts.DiscountsModule discountsModule,
        coupons.CouponsModule couponsModule,
        StateLoadingModule stateLoadingModule,
        pricingview.PricingViewModule pricingViewModule,
        pricingusecases.PricingUseCasesModule pricingUseCasesModule,
        scheduling.SchedulingModule schedulingModule,
        ratings.RatingReasonsModule ratingReasonsModule,
        sharing.TripSharingModule tripSharingModule,
        notifications.NotificationsModule notificationsModule,
        support.SupportChatModule supportChatModule,
        support.SupportModule supportModule,
        favorites.FavoritesModule favoritesModule,
        experiments.ExperimentsModule experimentsModule,
        search.SearchModule searchModule,
        routing.RoutingModule routingModule,
        eta.EtaModule etaModule,
        eta.EtaUpdatesModule etaUpdatesModule,
        surge.SurgeModule surgeModule,
        surge.SurgeInfoModule surgeInfoModule,
        core.CoreAnalyticsModule coreAnalyticsModule,
        stops.StopsModule stopsModule,
        tolls.TollsModule tollsModule,
        loyalty.LoyaltyModule loyaltyModule,
        subscriptions.SubscriptionsModule subscriptionsModule,
        family.FamilyModule familyModule,
        StateErrorsModule stateErrorsModule,
        userdemand.UserDemandModule userDemandModule,
        StateDialogsModule stateDialogsModule,
        messages.MessagesModule messagesModule,
        calls.CallsModule callsModule,
        driverprofile.DriverProfileModule driverProfileModule,
        journeysummary.JourneySummaryModule journeySummaryModule,
        journeydetail.JourneyDetailModule journeyDetailModule,
        vehicleinfo.VehicleInfoModule vehicleInfoModule,
        MapCameraModule mapCameraModule,
        StateHeaderModule stateHeaderModule,
        mapstyle.MapStyleModule mapStyleModule,
        geolocation.GeolocationModule geolocationModule,
        geocoding.GeocodingModule geocodingModule,
        fares.FaresModule faresModule,
        trips.TripListModule tripListModule,
        fares.FareObserverModule fareObserverModule,
        fares.FareBreakdownModule fareBreakdownModule,
        airport.AirportModule airportModule,
        reservations.ReservationsModule reservationsModule,
        recurring.RecurringRidesModule recurringRidesModule,
        business.BusinessProfileModule businessProfileModule,
        recurring.RecurringRideEditorModule recurringRideEditorModule,
        expenses.ExpensesModule expensesModule,
        sos.SosModule sosModule,
        trustedcontacts.TrustedContactsModule trustedContactsModule,
        core.CoreModule coreModule,
        boarding.BoardingModule boardingModule,
        dropoff.DropoffModule dropoffModule,
        weather.WeatherModule weatherModule,
        core.CoreNotificationsModule coreNotificationsModule,
        ads.AdsModule adsModule,
        application.ApplicationComponent applicationComponent,
        JourneyBaseActivity activity) {
      // The catalog and booking adapters come first: the map source takes booking, and the rides
      // source then takes the catalog, the map source and the device.
      this.rideCatalogProvider = new RideCatalogProvider(applicationComponent);
      this.bookingProvider = new BookingFactory(applicationComponent);
      // Wrapped with ta0.i.a, as are the rides source and the taxi repository in this method.
      this.mapSourceProvider = ta0.i.a(MapSourceFactory.create(ridesMapModule, this.bookingProvider));
      // Assigned just before its first reader on the next line. Every later use of deviceSource in
      // both methods depends on this assignment.
      this.deviceSource = new DeviceSourceFactory(applicationComponent);
      this.ridesSourceProvider = ta0.i.a(RidesSourceFactory.create(ridesMapModule, this.rideCatalogProvider, this.mapSourceProvider, this.deviceSource));
      this.vehicleProvider = new VehicleFactory(applicationComponent);
      // Takes the vehicle provider assigned on the previous line and deviceSource, so it must
      // follow both.
      this.cityProvider = journeydata.CityRepositoryFactory.create(journeyDataModule, this.deviceSource, this.vehicleProvider);
      // Starts the taxi chain: definition, client, repository, then use case. The definition reads
      // the environment and HTTP client providers, which this method does not assign.
      this.taxiRequestDefinitionProvider = journeydata.TaxiRequestDefinitionFactory.create(taxiRequestModule, this.environmentProvider, this.httpClientProvider);
      this.taxiApiClientProvider = journeydata.TaxiApiClientFactory.create(taxiRequestModule, this.taxiRequestDefinitionProvider);
      this.taxiRepositoryProvider = ta0.i.a(journeydata.TaxiRepositoryFactory.create(taxiRequestModule, this.taxiApiClientProvider));
      // Combines deviceSource with the wrapped taxi repository from the line above.
      this.taxiRequestUseCaseProvider = journeydata.TaxiRequestUseCaseFactory.create(taxiRequestModule, this.deviceSource, this.taxiRepositoryProvider);
      // The dropoff adapter must be in place before the profile source factory, which reads it
      // together with deviceSource.
      this.dropoffRepositoryProvider = new DropoffFactory(applicationComponent);
      this.profileSourceProvider = journeydata.ProfileSourceFactory.create(profileSourceModule, this.deviceSource, this.dropoffRepositoryProvider);
      // Created from its module with no provider arguments, so it can appear anywhere before the
      // settings factory that reads it.
      this.appConfigurationProvider = appconfig.AppConfigurationFactory.create(appConfigurationModule);
      this.cityRegistryProvider = new CityFactory(applicationComponent);
      // Reads the app configuration and city registry fields assigned on the two lines above, plus
      // deviceSource.
      this.settingsProvider = SettingsFactory.create(settingsModule, this.appConfigurationProvider, this.cityRegistryProvider, this.deviceSource);
      // Address, address history, app state, price and contact come straight from application
      // component adapters. App state, price and contact feed the navigator below.
      this.addressProvider = new AddressFactory(applicationComponent);
      this.addressHistoryProvider = new AddressHistoryFactory(applicationComponent);
      this.appStateProvider = new AppStateFactory(applicationComponent);
      this.priceProvider = new PriceFactory(applicationComponent);
      this.contactLinker = new ContactFactory(applicationComponent);
      // Takes journeyBaseActivityProvider, which must be set already, plus the app state, price
      // and contact adapters assigned just above.
      this.journeyBaseNavigatorProvider = JourneyBaseNavigatorFactory.create(journeyBaseNavigationModule, this.journeyBaseActivityProvider, this.appStateProvider, this.priceProvider, this.contactLinker);
      // Reads navigatorProvider, which this method does not assign, and the price adapter.
      this.rideSettingsProvider = journeydata.RideSettingsFactory.create(journeyDataModule, this.navigatorProvider, this.priceProvider);
      // The profile field is assigned here, and the four ViewModel factories in
      // initializeProfileProviders read it. This is why that method has to run after this one.
      this.profileProvider = new SafetyRepositoryModule(applicationComponent);
      // A separate field from deviceSource, with a different type, platform.DeviceProvider rather
      // than device.Device; both are backed by application component adapters.
      this.platformDeviceProvider = new DeviceProviderFactory(applicationComponent);
    }
  }
}

/*
 * Assembles the dependency graph for the journey base activity. Each field holds one dependency as
 * a ta0.f_2, and the two initialize methods fill those fields by passing other fields into factory
 * create calls. A factory captures the field references as they are when it is created, so every
 * field a line reads must be assigned before that line runs. initializeJourneyStateProviders must
 * run before initializeRideDetailsProviders, because the second reads the route, zone, dialog
 * router and zone validator fields that the first assigns. Presenters are stored twice: once under
 * their own type and once wrapped by a Bind factory as a Presenter<?> binding.
 */
package com.cydaza.rider.presentation.states.injector;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import com.cydaza.rider.data.upselling.UpsellingApiDefinition;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;

/**
 * Holds only the nested component implementation and declares no members of its own.
 */
public final class DaggerJourneyBaseActivityComponent {
  /**
   * Implements JourneyBaseActivityComponent by keeping each dependency in a public, non-final
   * field, so the initialize methods can assign the fields in sequence and later lines can read
   * them back.
   */
  public static final class JourneyBaseActivityComponentImpl
      implements JourneyBaseActivityComponent {
    /**
     * Every field below starts with no initializer and is filled by assignment. A reference field
     * that is read before it is assigned gives null to the factory that reads it, and that factory
     * keeps the null even if the field is set afterwards.
     */
    public ta0.f_2<vouchers.VoucherRepository> voucherRepositoryProvider;

    /**
     * Typed as Presenter<?> so the toolbar presenter can sit beside the other presenter bindings
     * under one type. It is filled on the last line of initializeRideDetailsProviders, after its
     * payment prompt delegate exists.
     */
    public ta0.f_2<presenter.Presenter<?>> toolbarPresenterBindingProvider;

    public ta0.f_2<experiments.ExperimentsRepository> experimentsRepositoryProvider;

    /**
     * Read by the compute-route use case together with analyticsProvider and
     * routingServiceProvider. Neither initialize method assigns it, so it must already be set when
     * initializeJourneyStateProviders runs.
     */
    public ta0.f_2<com.cydaza.rider.presentation.states.injector.LocationProvider> locationProvider;

    public ta0.f_2<resources.ResourceFormatter> resourceFormatterProvider;

    public ta0.f_2<upselling.UpsellingCache> upsellingCacheProvider;

    /**
     * Assigned inside the nested expression that builds the upselling API client, using
     * apiServiceFactoryProvider and apiEnvironmentProvider.
     */
    public ta0.f_2<UpsellingApiDefinition> upsellingApiDefinitionProvider;

    public ta0.f_2<journeystate.JourneyStateMapper> journeyStateMapperProvider;

    /**
     * Holds the same object as the upselling API client factory local, which the repository
     * factory receives directly.
     */
    public ta0.f_2<upselling.UpsellingApiClient> upsellingApiClientProvider;

    public ta0.f_2<tracking.Tracker> trackerProvider;

    public ta0.f_2<navigation.DeepLinkHandler> deepLinkHandlerProvider;

    /**
     * Shared by both the get and the select upselling use cases, so both work against one
     * repository provider.
     */
    public ta0.f_2<upselling.UpsellingRepository> upsellingRepositoryProvider;

    public ta0.f_2<journey.JourneyEventsUseCase> journeyEventsUseCaseProvider;

    public ta0.f_2<upselling.GetUpsellingUseCase> getUpsellingUseCaseProvider;

    public ta0.f_2<promotions.PromotionsRepository> promotionsRepositoryProvider;

    public ta0.f_2<upselling.SelectUpsellingUseCase> selectUpsellingUseCaseProvider;

    public ta0.f_2<api.ApiServiceFactory> apiServiceFactoryProvider;

    /**
     * Built from remoteSettingsRepositoryProvider alongside observeRemoteSettingUseCaseProvider.
     * Both are passed last to the journey state presenter factory.
     */
    public ta0.f_2<remotesettingsdomain.GetRemoteSettingUseCase> getRemoteSettingUseCaseProvider;

    public ta0.f_2<environment.ApiEnvironment> apiEnvironmentProvider;

    public ta0.f_2<remotesettingsdomain.ObserveRemoteSettingUseCase> observeRemoteSettingUseCaseProvider;

    public ta0.f_2<sharing.ShareJourneyUseCase> shareJourneyUseCaseProvider;

    public ta0.f_2<journeystate.JourneyStatePresenter> journeyStatePresenterProvider;

    /**
     * The binding form of journeyStatePresenterProvider, produced by
     * BindJourneyStatePresenterFactory over statePresentersModule.
     */
    public ta0.f_2<presenter.Presenter<?>> journeyStatePresenterBindingProvider;

    /**
     * Holds a ChatResourceProviderDelegate. The chat resource therefore comes from the application
     * component each time get is called, not from a factory of this component.
     */
    public ta0.f_2<chat.ChatResource> chatResourceProvider;

    public ta0.f_2<screen.ScreenStateStore> screenStateStoreProvider;

    /**
     * Read by two presenters: the chat button presenter gets it through a local, and the
     * carpooling status presenter reads this field.
     */
    public ta0.f_2<chatusecase.GetChatMessagesUseCase> getChatMessagesUseCaseProvider;

    public ta0.f_2<remotesettings.RemoteSettingsRepository> remoteSettingsRepositoryProvider;

    public ta0.f_2<chatbutton.ChatButtonPresenter> chatButtonPresenterProvider;

    public ta0.f_2<country.CountryRepository> countryRepositoryProvider;

    public ta0.f_2<feedback.FeedbackRepository> feedbackRepositoryProvider;

    /**
     * The Presenter<?> binding of chatButtonPresenterProvider.
     */
    public ta0.f_2<presenter.Presenter<?>> chatButtonPresenterBindingProvider;

    /**
     * Read by many factories in both methods, among them chat messages, carpooling status, route
     * computation, zones, zone catalog, fare store, ride details and toolbar. It is not assigned
     * in either method, so it must be set beforehand.
     */
    public ta0.f_2<analytics.Analytics> analyticsProvider;

    /**
     * Holds the value returned by ta0.i.a for the help navigator factory, not the raw factory. The
     * help presenter receives this same object.
     */
    public ta0.f_2<help.HelpNavigator> helpNavigatorProvider;

    public ta0.f_2<help.HelpPresenter> helpPresenterProvider;

    public ta0.f_2<time.Clock> clockProvider;

    /**
     * The Presenter<?> binding of helpPresenterProvider.
     */
    public ta0.f_2<presenter.Presenter<?>> helpPresenterBindingProvider;

    public ta0.f_2<carpooling.CarpoolingRepository> carpoolingRepositoryProvider;

    public ta0.f_2<fares.FareRepository> fareRepositoryProvider;

    public ta0.f_2<carpooling.CarpoolingStatusUseCase> carpoolingStatusUseCaseProvider;

    /**
     * Read only when building the progress dialog, together with the payments client delegate.
     */
    public ta0.f_2<AppCompatActivity> appCompatActivityProvider;

    public ta0.f_2<fares.FareBreakdownStore> fareBreakdownStoreProvider;

    public ta0.f_2<carpoolingstatus.CarpoolingStatusPresenter> carpoolingStatusPresenterProvider;

    /**
     * The Presenter<?> binding of carpoolingStatusPresenterProvider.
     */
    public ta0.f_2<presenter.Presenter<?>> carpoolingStatusPresenterBindingProvider;

    public ta0.f_2<session.SessionManager> sessionManagerProvider;

    public ta0.f_2<routing.ComputeRouteUseCase> computeRouteUseCaseProvider;

    /**
     * Holds a ZoneRepositoryProviderDelegate, assigned inline while building the get-zone use
     * case. It is then read by the zone validator and by the zone catalog in the second method.
     */
    public ta0.f_2<zones.ZoneRepository> zoneRepositoryProvider;

    public ta0.f_2<routing.RoutingService> routingServiceProvider;

    public ta0.f_2<zones.GetZoneUseCase> getZoneUseCaseProvider;

    /**
     * Holds the value returned by ta0.i.a for the dialog navigator factory. The dialog router
     * receives the same object.
     */
    public ta0.f_2<dialogs.DialogNavigator> dialogNavigatorProvider;

    /**
     * Read by the dialog state factory in initializeRideDetailsProviders, which ties that method
     * to this field's earlier assignment.
     */
    public ta0.f_2<dialogs.DialogRouter> dialogRouterProvider;

    public ta0.f_2<geolocation.CurrentLocationResource> currentLocationResourceProvider;

    public ta0.f_2<insights.InsightsTracker> insightsTrackerProvider;

    /**
     * Built from the zone repository delegate, analytics and the routing service. It is later
     * passed to the dialog state.
     */
    public ta0.f_2<zonecatalog.ZoneValidator> zoneValidatorProvider;

    public ta0.f_2<com.cydaza.rider.permission.PermissionChecker> permissionCheckerProvider;

    public ta0.f_2<contacts.ContactsRepository> contactsRepositoryProvider;

    public ta0.f_2<journey.GetCurrentJourneyUseCase> getCurrentJourneyUseCaseProvider;

    public ta0.f_2<com.cydaza.rider.permission.PermissionRequester> permissionRequesterProvider;

    public ta0.f_2<events.EventPublisher> eventPublisherProvider;

    public ta0.f_2<journey.JourneyStateStore> journeyStateStoreProvider;

    public ta0.f_2<profile.ProfileRepository> profileRepositoryProvider;

    public ta0.f_2<pricing.PricingRepository> pricingRepositoryProvider;

    public ta0.f_2<map.MapController> mapControllerProvider;

    public ta0.f_2<notifications.NotificationsManager> notificationsManagerProvider;

    public ta0.f_2<resources.StringResources> stringResourcesProvider;

    public ta0.f_2<images.ImageLoader> imageLoaderProvider;

    public ta0.f_2<locale.CurrentLocale> currentLocaleProvider;

    public ta0.f_2<com.cydaza.rider.presentation.states.journeybase.JourneyBaseNavigator> journeyBaseNavigatorProvider;

    public ta0.f_2<connectivity.ConnectivityMonitor> connectivityMonitorProvider;

    public ta0.f_2<logging.Logger> loggerProvider;

    public ta0.f_2<wallet.WalletRepository> walletRepositoryProvider;

    public ta0.f_2<events.EventBus> eventBusProvider;

    public ta0.f_2<account.AccountManager> accountManagerProvider;

    public ta0.f_2<wallet.WalletBalanceUseCase> walletBalanceUseCaseProvider;

    public ta0.f_2<crashes.CrashReporter> crashReporterProvider;

    public ta0.f_2<formatting.DateFormatter> dateFormatterProvider;

    public ta0.f_2<journey.CancelJourneyUseCase> cancelJourneyUseCaseProvider;

    public ta0.f_2<client.ClientConfiguration> clientConfigurationProvider;

    public ta0.f_2<localization.Localizer> localizerProvider;

    /**
     * Source of the activity for the dialog navigator and for the service provider in the second
     * method.
     */
    public ta0.f_2<JourneyBaseActivity> journeyBaseActivityProvider;

    /**
     * Shared by the help navigator, the dialog router and the service provider, so all three
     * navigate through one provider.
     */
    public ta0.f_2<navigation.ActivityNavigator> activityNavigatorProvider;

    public ta0.f_2<Context> contextProvider;

    public ta0.f_2<currency.CurrencyFormatter> currencyFormatterProvider;

    // Exposes the application component's chat resource as a provider.
    public static final class ChatResourceProviderDelegate implements ta0.f_2<chat.ChatResource> {
      /**
       * Kept so that get can ask the component again on every call, instead of capturing a single
       * chat resource when the delegate is constructed.
       */
      public final application.ApplicationComponent applicationComponent;

      /**
       * Stores the component reference without calling it. The chat resource is first requested
       * when get runs.
       */
      public ChatResourceProviderDelegate(application.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      /**
       * Calls applicationComponent.chatResource() on every get and returns the result through
       * ta0.e_2.d. Callers therefore see whatever the application component supplies at that
       * moment.
       */
      @Override
      public chat.ChatResource get() {
        return ta0.e_2.d(applicationComponent.chatResource());
      }
    }

    // Exposes the application component's zone repository as a provider.
    public static final class ZoneRepositoryProviderDelegate implements ta0.f_2<zones.ZoneRepository> {
      /**
       * The component whose zoneRepository() answers every get on this delegate.
       */
      public final application.ApplicationComponent applicationComponent;

      /**
       * Only records the component, so building this delegate does not yet touch the zone
       * repository.
       */
      public ZoneRepositoryProviderDelegate(application.ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      /**
       * Requests applicationComponent.zoneRepository() anew on each get and hands the result
       * through ta0.e_2.d before returning it.
       */
      @Override
      public zones.ZoneRepository get() {
        return ta0.e_2.d(applicationComponent.zoneRepository());
      }
    }

    // Wires the upselling, journey state, chat, help, carpooling and dialog providers.
    public final void initializeJourneyStateProviders(
      StateModule stateModule,
      JourneyModule journeyModule,
      com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
      StateResourcesModule stateResourcesModule,
      StatesModule statesModule,
      alternatives.AlternativesModule alternativesModule,
      MessagesModule messagesModule,
      ModalsModule modalsModule,
      SettingsModule settingsModule,
      io.PaymentDialogModule paymentDialogModule,
      io.ToolbarControllerModule toolbarControllerModule,
      RouteModule routeModule,
      com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
      advisory.AdvisoryModule advisoryModule,
      addressautocomplete.AddressAutocompleteModule addressAutocompleteModule,
      StatePresentersModule statePresentersModule,
      carpoolinginjector.CarpoolingModule carpoolingModule,
      carpoolinginjector.CarpoolingSearchModule carpoolingSearchModule,
      carpoolinginjector.CarpoolingComputationModule carpoolingComputationModule,
      CarpoolingHomeModule carpoolingHomeModule,
      safety.SafetyNetworkModule safetyNetworkModule,
      statements.StatementModule statementModule,
      statements.FinancialInfoModule financialInfoModule,
      carpoolinginjector.HubStationSelectionModule hubStationSelectionModule,
      carpoolinginjector.HubStationPickerModule hubStationPickerModule,
      hermes.HermesModule hermesModule,
      com.cydaza.movo.presentation.aswallet.injector.AssetSharingWalletModule assetSharingWalletModule,
      assetsharinginjector.AssetSharingModule assetSharingModule,
      com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule,
      apiinjector.StationsModule stationsModule,
      safety.SafetyModule safetyModule,
      apiinjector.ContractsModule contractsModule,
      apiinjector.CountryLocaleModule countryLocaleModule,
      com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
      contractstore.ContractStoreModule contractStoreModule,
      components.ComponentModule componentModule,
      components.RepositoryModule repositoryModule,
      stores.StoreModule storeModule,
      androidapi.AndroidApiModule androidApiModule,
      transformers.TransformerModule transformerModule,
      apiinjector.RouteApiModule routeApiModule,
      reviews.ReviewsModule reviewsModule,
      stores.UseCaseModule useCaseModule,
      com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
      sealedpayment.SealedPaymentModule sealedPaymentModule,
      paymentwallet.PaymentWalletModule paymentWalletModule,
      familypayment.FamilyPaymentModule familyPaymentModule,
      paymentoptions.OxxoPaymentModule oxxoPaymentModule,
      vehiclechoice.VehicleChoiceModule vehicleChoiceModule,
      paymentoptions.CashPaymentModule cashPaymentModule,
      reviews.ReviewsUiModule reviewsUiModule,
      travel.TravelModule travelModule,
      journeystateinjector.JourneyStateModule journeyStateModule,
      journeystateinjector.JourneyStateViewModule journeyStateViewModule,
      journeystateinjector.JourneyStateDataModule journeyStateDataModule,
      push.PushModule pushModule,
      FornaxCoreModule fornaxCoreModule,
      CancellationConditionsModule cancellationConditionsModule,
      upsellinginjector.UpsellingModule upsellingModule,
      contractsfactory.ContractsFactoryModule contractsFactoryModule,
      recurringpayment.RecurringPaymentModule recurringPaymentModule,
      vehiclechoice.VehicleChoiceDataModule vehicleChoiceDataModule,
      pudo.PudoDriverActionModule pudoDriverActionModule,
      emarsys.EmarsysModule emarsysModule,
      pinnedlocation.PinnedLocationModule pinnedLocationModule,
      dialogsinjector.DialogsModule dialogsModule,
      PickupTipsModule pickupTipsModule,
      missedcall.MissedCallModule missedCallModule,
      savedplaces.SavedPlacesModule savedPlacesModule,
      ridedetailsinjector.RideDetailsModule rideDetailsModule,
      alternatives.AlternativesUiModule alternativesUiModule,
      drivers.DriversModule driversModule,
      toolbarinjector.ToolbarModule toolbarModule,
      chatinjector.ChatUiModule chatUiModule,
      chatinjector.ChatModule chatModule,
      qrcode.QrCodeModule qrCodeModule,
      recurringpayment.RecurringPaymentUiModule recurringPaymentUiModule,
      journeyui.JourneyScreenModule journeyScreenModule,
      chatbuttoninjector.ChatButtonModule chatButtonModule,
      pricinginjector.PricingModule pricingModule,
      pricinginjector.PricingFlagsModule pricingFlagsModule,
      eta.EtaServicesModule etaServicesModule,
      eta.DisconnectionModule disconnectionModule,
      apiinjector.GuestModule guestModule,
      vehiclechoice.VehicleChoiceUiModule vehicleChoiceUiModule,
      helpinjector.HelpModule helpModule,
      carpoolingstatusinjector.CarpoolingStatusModule carpoolingStatusModule,
      replacement.ReplacementModule replacementModule,
      contractanalytics.ContractAnalyticsModule contractAnalyticsModule,
      ServiceSelectorCoreModule serviceSelectorCoreModule,
      spinner.SpinnerPauseModule spinnerPauseModule,
      SpinnerModule spinnerModule,
      locationinjector.LocationModule locationModule,
      charging.ChargingServicesModule chargingServicesModule,
      bookingtracker.BookingTrackerModule bookingTrackerModule,
      destination.DestinationModule destinationModule,
      pollinginjector.PollingModule pollingModule,
      dispatchers.DispatchersModule dispatchersModule,
      PreferencesModule preferencesModule,
      MyLocationModule myLocationModule,
      dispatch.DispatchModule dispatchModule,
      vehicletypes.VehicleTypesModule vehicleTypesModule,
      serviceselector.ServiceSelectorServiceModule serviceSelectorServiceModule,
      ratingsurveyinjector.RatingSurveyUiModule ratingSurveyUiModule,
      qrexperience.QrExperienceModule qrExperienceModule,
      ratingsurveyinjector.RatingSurveyModule ratingSurveyModule,
      ratingsurveyinjector.RatingSurveyDataModule ratingSurveyDataModule,
      booking.BookingModule bookingModule,
      paymentsscreen.PaymentsScreenModule paymentsScreenModule,
      estimates.EstimatesModule estimatesModule,
      shareinjector.ShareModule shareModule,
      estimates.EstimatesUiModule estimatesUiModule,
      security.SecurityModule securityModule,
      favorites.FavoritesModule favoritesModule,
      guidance.GuidanceModule guidanceModule,
      apiinjector.ApiModule apiModule,
      onboarding.OnboardingModule onboardingModule,
      notes.NotesModule notesModule,
      expiration.ExpirationModule expirationModule,
      apiinjector.ApiClientModule apiClientModule,
      announcements.AccessibilityAnnouncementsModule accessibilityAnnouncementsModule,
      application.ApplicationComponent applicationComponent,
      JourneyBaseActivity activity) {
      // Builds the upselling chain from the inside out. The API definition comes from
      // apiServiceFactoryProvider and apiEnvironmentProvider, and the API client is built from
      // that definition. Both fields are assigned within this one expression. The client is also
      // kept in a local cast to its concrete factory type, so the next line can pass it without
      // reading the field again.
      final upsellinginjector.ProvideUpsellingApiClientFactory upsellingApiClientFactory = (upsellinginjector.ProvideUpsellingApiClientFactory) (this.upsellingApiClientProvider = upsellinginjector.ProvideUpsellingApiClientFactory.create(upsellingModule,this.upsellingApiDefinitionProvider = upsellinginjector.ProvideUpsellingApiDefinitionFactory.create(upsellingModule,this.apiServiceFactoryProvider,this.apiEnvironmentProvider)));
      // The repository combines the upsellingCacheProvider with the client local from the line
      // above. The get-upselling use case is built from that repository, and the repository field
      // is assigned in the same expression.
      this.getUpsellingUseCaseProvider = upsellinginjector.ProvideGetUpsellingUseCaseFactory.create(upsellingModule,this.upsellingRepositoryProvider = upsellinginjector.ProvideUpsellingRepositoryFactory.create(upsellingModule,this.upsellingCacheProvider,upsellingApiClientFactory));
      // Reads upsellingRepositoryProvider assigned on the line above. Moving this line earlier
      // would pass whatever the field held before, which is null if it was never set.
      this.selectUpsellingUseCaseProvider = upsellinginjector.ProvideSelectUpsellingUseCaseFactory.create(upsellingModule,this.upsellingRepositoryProvider);
      // Uses journeyStateModule rather than an upselling module. It draws on the same
      // remoteSettingsRepositoryProvider as the observe use case on the next lines.
      this.getRemoteSettingUseCaseProvider = journeystateinjector.ProvideGetRemoteSettingUseCaseFactory.create(journeyStateModule,this.remoteSettingsRepositoryProvider);
      // Declared separately so the observe factory can be stored in its field and also passed
      // directly as the last argument of the journey state presenter.
      final journeystateinjector.ProvideObserveRemoteSettingUseCaseFactory observeRemoteSettingUseCaseFactory;
      this.observeRemoteSettingUseCaseProvider = observeRemoteSettingUseCaseFactory = journeystateinjector.ProvideObserveRemoteSettingUseCaseFactory.create(journeyStateModule,this.remoteSettingsRepositoryProvider);
      // Builds the journey state presenter from a long positional argument list, so the argument
      // order must match the factory's create parameters. The last four arguments are the
      // upselling and remote-setting providers assigned on the lines above, so this line must stay
      // below them. The presenter field is assigned inline, then wrapped into its Presenter<?>
      // binding.
      this.journeyStatePresenterBindingProvider = BindJourneyStatePresenterFactory.create(statePresentersModule,this.journeyStatePresenterProvider = journeystateinjector.ProvideJourneyStatePresenterFactory.create(journeyStateModule,this.mapControllerProvider,this.journeyStateMapperProvider,this.deepLinkHandlerProvider,this.cancelJourneyUseCaseProvider,this.loggerProvider,this.localizerProvider,this.journeyEventsUseCaseProvider,this.promotionsRepositoryProvider,this.dateFormatterProvider,this.fareRepositoryProvider,this.fareBreakdownStoreProvider,this.contactsRepositoryProvider,this.insightsTrackerProvider,this.countryRepositoryProvider,this.eventBusProvider,this.eventPublisherProvider,this.trackerProvider,this.clientConfigurationProvider,this.pricingRepositoryProvider,this.notificationsManagerProvider,this.imageLoaderProvider,this.permissionCheckerProvider,this.permissionRequesterProvider,this.connectivityMonitorProvider,this.stringResourcesProvider,this.profileRepositoryProvider,this.walletBalanceUseCaseProvider,this.accountManagerProvider,this.crashReporterProvider,this.currencyFormatterProvider,this.voucherRepositoryProvider,this.sessionManagerProvider,this.analyticsProvider,this.walletRepositoryProvider,this.experimentsRepositoryProvider,this.currentLocaleProvider,this.getUpsellingUseCaseProvider,this.selectUpsellingUseCaseProvider,this.getRemoteSettingUseCaseProvider,observeRemoteSettingUseCaseFactory));
      // Assigns chatResourceProvider a new delegate over applicationComponent and builds the chat
      // messages use case from it plus analytics. The same factory object is stored in its field
      // and kept in a local for the chat button presenter.
      final chatinjector.ProvideGetChatMessagesUseCaseFactory getChatMessagesUseCaseFactory = (chatinjector.ProvideGetChatMessagesUseCaseFactory) (this.getChatMessagesUseCaseProvider = chatinjector.ProvideGetChatMessagesUseCaseFactory.create(chatModule,this.chatResourceProvider = new ChatResourceProviderDelegate(applicationComponent),this.analyticsProvider));
      // The chat button presenter takes the chat messages factory through the local from the line
      // above. Its binding is created in the same statement, so both fields are set together.
      this.chatButtonPresenterBindingProvider = BindChatButtonPresenterFactory.create(statePresentersModule,this.chatButtonPresenterProvider = chatbuttoninjector.ProvideChatButtonPresenterFactory.create(chatButtonModule,this.journeyBaseNavigatorProvider,this.journeyStateStoreProvider,this.carpoolingRepositoryProvider,getChatMessagesUseCaseFactory,this.loggerProvider,this.localizerProvider,this.stringResourcesProvider));
      // The help navigator factory depends only on activityNavigatorProvider. What ta0.i.a returns
      // for it is stored in the field and in a local, so the field and the help presenter hold the
      // same object.
      final ta0.f_2<help.HelpNavigator> helpNavigator = this.helpNavigatorProvider = ta0.i.a(helpinjector.ProvideHelpNavigatorFactory.create(helpModule,this.activityNavigatorProvider));
      this.helpPresenterBindingProvider = BindHelpPresenterFactory.create(statePresentersModule,this.helpPresenterProvider = helpinjector.ProvideHelpPresenterFactory.create(helpModule,this.getCurrentJourneyUseCaseProvider,this.journeyStateStoreProvider,this.journeyBaseNavigatorProvider,this.permissionRequesterProvider,this.accountManagerProvider,helpNavigator,this.loggerProvider,this.localizerProvider,this.insightsTrackerProvider,this.stringResourcesProvider));
      // The carpooling status use case uses clockProvider and analyticsProvider. It is stored in
      // its field and kept as a local cast to its concrete factory type.
      final carpoolinginjector.ProvideCarpoolingStatusUseCaseFactory carpoolingStatusUseCaseFactory = (carpoolinginjector.ProvideCarpoolingStatusUseCaseFactory) (this.carpoolingStatusUseCaseProvider = carpoolinginjector.ProvideCarpoolingStatusUseCaseFactory.create(carpoolingModule,this.clockProvider,this.analyticsProvider));
      this.carpoolingStatusPresenterBindingProvider = BindCarpoolingStatusPresenterFactory.create(statePresentersModule,this.carpoolingStatusPresenterProvider = carpoolingstatusinjector.ProvideCarpoolingStatusPresenterFactory.create(carpoolingStatusModule,this.journeyBaseNavigatorProvider,this.journeyStateStoreProvider,carpoolingStatusUseCaseFactory,this.getChatMessagesUseCaseProvider,this.accountManagerProvider,this.loggerProvider,this.localizerProvider,this.insightsTrackerProvider,this.stringResourcesProvider));
      // Read later by the dialog state in initializeRideDetailsProviders. This is one reason that
      // method needs this one to have run first.
      this.computeRouteUseCaseProvider = carpoolinginjector.ProvideComputeRouteUseCaseFactory.create(carpoolingComputationModule,this.analyticsProvider,this.routingServiceProvider,this.locationProvider);
      this.getZoneUseCaseProvider = dialogsinjector.ProvideGetZoneUseCaseFactory.create(dialogsModule,this.zoneRepositoryProvider = new ZoneRepositoryProviderDelegate(applicationComponent),this.currentLocationResourceProvider,this.analyticsProvider);
      // The dialog navigator is built from the journey base activity provider and passed through
      // ta0.i.a. The returned object goes both into the field and into the local that the dialog
      // router receives.
      final ta0.f_2<dialogs.DialogNavigator> dialogNavigator = this.dialogNavigatorProvider = ta0.i.a(dialogsinjector.ProvideDialogNavigatorFactory.create(dialogsModule,this.journeyBaseActivityProvider));
      // The dialog router combines activity navigation, string resources, the navigator local and
      // the event bus. The dialog state in the second method reads this field.
      this.dialogRouterProvider = dialogsinjector.ProvideDialogRouterFactory.create(dialogsModule,this.activityNavigatorProvider,this.stringResourcesProvider,dialogNavigator,this.eventBusProvider);
      this.zoneValidatorProvider = dialogsinjector.ProvideZoneValidatorFactory.create(dialogsModule,this.zoneRepositoryProvider,this.analyticsProvider,this.routingServiceProvider);
    }

    // Wires the zone, dialog, fare, rating, payment, route, ride details, polling and toolbar providers.
    public final void initializeRideDetailsProviders(
      StateModule stateModule,
      JourneyModule journeyModule,
      com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
      StateResourcesModule stateResourcesModule,
      StatesModule statesModule,
      alternatives.AlternativesModule alternativesModule,
      MessagesModule messagesModule,
      ModalsModule modalsModule,
      SettingsModule settingsModule,
      io.PaymentDialogModule paymentDialogModule,
      io.ToolbarControllerModule toolbarControllerModule,
      RouteModule routeModule,
      com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule,
      advisory.AdvisoryModule advisoryModule,
      addressautocomplete.AddressAutocompleteModule addressAutocompleteModule,
      StatePresentersModule statePresentersModule,
      carpoolinginjector.CarpoolingModule carpoolingModule,
      carpoolinginjector.CarpoolingSearchModule carpoolingSearchModule,
      carpoolinginjector.CarpoolingComputationModule carpoolingComputationModule,
      CarpoolingHomeModule carpoolingHomeModule,
      safety.SafetyNetworkModule safetyNetworkModule,
      statements.StatementModule statementModule,
      statements.FinancialInfoModule financialInfoModule,
      carpoolinginjector.HubStationSelectionModule hubStationSelectionModule,
      carpoolinginjector.HubStationPickerModule hubStationPickerModule,
      hermes.HermesModule hermesModule,
      com.cydaza.movo.presentation.aswallet.injector.AssetSharingWalletModule assetSharingWalletModule,
      assetsharinginjector.AssetSharingModule assetSharingModule,
      com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule,
      apiinjector.StationsModule stationsModule,
      safety.SafetyModule safetyModule,
      apiinjector.ContractsModule contractsModule,
      apiinjector.CountryLocaleModule countryLocaleModule,
      com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule,
      contractstore.ContractStoreModule contractStoreModule,
      components.ComponentModule componentModule,
      components.RepositoryModule repositoryModule,
      stores.StoreModule storeModule,
      androidapi.AndroidApiModule androidApiModule,
      transformers.TransformerModule transformerModule,
      apiinjector.RouteApiModule routeApiModule,
      reviews.ReviewsModule reviewsModule,
      stores.UseCaseModule useCaseModule,
      com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule paymentMethodsModule,
      sealedpayment.SealedPaymentModule sealedPaymentModule,
      paymentwallet.PaymentWalletModule paymentWalletModule,
      familypayment.FamilyPaymentModule familyPaymentModule,
      paymentoptions.OxxoPaymentModule oxxoPaymentModule,
      vehiclechoice.VehicleChoiceModule vehicleChoiceModule,
      paymentoptions.CashPaymentModule cashPaymentModule,
      reviews.ReviewsUiModule reviewsUiModule,
      travel.TravelModule travelModule,
      journeystateinjector.JourneyStateModule journeyStateModule,
      journeystateinjector.JourneyStateViewModule journeyStateViewModule,
      journeystateinjector.JourneyStateDataModule journeyStateDataModule,
      push.PushModule pushModule,
      FornaxCoreModule fornaxCoreModule,
      CancellationConditionsModule cancellationConditionsModule,
      upsellinginjector.UpsellingModule upsellingModule,
      contractsfactory.ContractsFactoryModule contractsFactoryModule,
      recurringpayment.RecurringPaymentModule recurringPaymentModule,
      vehiclechoice.VehicleChoiceDataModule vehicleChoiceDataModule,
      pudo.PudoDriverActionModule pudoDriverActionModule,
      emarsys.EmarsysModule emarsysModule,
      pinnedlocation.PinnedLocationModule pinnedLocationModule,
      dialogsinjector.DialogsModule dialogsModule,
      PickupTipsModule pickupTipsModule,
      missedcall.MissedCallModule missedCallModule,
      savedplaces.SavedPlacesModule savedPlacesModule,
      ridedetailsinjector.RideDetailsModule rideDetailsModule,
      alternatives.AlternativesUiModule alternativesUiModule,
      drivers.DriversModule driversModule,
      toolbarinjector.ToolbarModule toolbarModule,
      chatinjector.ChatUiModule chatUiModule,
      chatinjector.ChatModule chatModule,
      qrcode.QrCodeModule qrCodeModule,
      recurringpayment.RecurringPaymentUiModule recurringPaymentUiModule,
      journeyui.JourneyScreenModule journeyScreenModule,
      chatbuttoninjector.ChatButtonModule chatButtonModule,
      pricinginjector.PricingModule pricingModule,
      pricinginjector.PricingFlagsModule pricingFlagsModule,
      eta.EtaServicesModule etaServicesModule,
      eta.DisconnectionModule disconnectionModule,
      apiinjector.GuestModule guestModule,
      vehiclechoice.VehicleChoiceUiModule vehicleChoiceUiModule,
      helpinjector.HelpModule helpModule,
      carpoolingstatusinjector.CarpoolingStatusModule carpoolingStatusModule,
      replacement.ReplacementModule replacementModule,
      contractanalytics.ContractAnalyticsModule contractAnalyticsModule,
      ServiceSelectorCoreModule serviceSelectorCoreModule,
      spinner.SpinnerPauseModule spinnerPauseModule,
      SpinnerModule spinnerModule,
      locationinjector.LocationModule locationModule,
      charging.ChargingServicesModule chargingServicesModule,
      bookingtracker.BookingTrackerModule bookingTrackerModule,
      destination.DestinationModule destinationModule,
      pollinginjector.PollingModule pollingModule,
      dispatchers.DispatchersModule dispatchersModule,
      PreferencesModule preferencesModule,
      MyLocationModule myLocationModule,
      dispatch.DispatchModule dispatchModule,
      vehicletypes.VehicleTypesModule vehicleTypesModule,
      serviceselector.ServiceSelectorServiceModule serviceSelectorServiceModule,
      ratingsurveyinjector.RatingSurveyUiModule ratingSurveyUiModule,
      qrexperience.QrExperienceModule qrExperienceModule,
      ratingsurveyinjector.RatingSurveyModule ratingSurveyModule,
      ratingsurveyinjector.RatingSurveyDataModule ratingSurveyDataModule,
      booking.BookingModule bookingModule,
      paymentsscreen.PaymentsScreenModule paymentsScreenModule,
      estimates.EstimatesModule estimatesModule,
      shareinjector.ShareModule shareModule,
      estimates.EstimatesUiModule estimatesUiModule,
      security.SecurityModule securityModule,
      favorites.FavoritesModule favoritesModule,
      guidance.GuidanceModule guidanceModule,
      apiinjector.ApiModule apiModule,
      onboarding.OnboardingModule onboardingModule,
      notes.NotesModule notesModule,
      expiration.ExpirationModule expirationModule,
      apiinjector.ApiClientModule apiClientModule,
      announcements.AccessibilityAnnouncementsModule accessibilityAnnouncementsModule,
      application.ApplicationComponent applicationComponent,
      JourneyBaseActivity activity) {
      // Reads zoneRepositoryProvider, which initializeJourneyStateProviders assigns. If that
      // method has not run, the zone catalog receives whatever the field held before, which is
      // null if it was never set.
      this.zoneCatalogProvider = dialogsinjector.ProvideZoneCatalogFactory.create(dialogsModule,this.analyticsProvider,this.zoneRepositoryProvider,this.assetSharingRepositoryProvider);
      // A local so the journey update handler can be stored in its field and also handed straight
      // to the dialog state below.
      final dialogsinjector.ProvideJourneyUpdateHandlerFactory journeyUpdateHandlerFactory;
      this.journeyUpdateHandlerProvider = journeyUpdateHandlerFactory = dialogsinjector.ProvideJourneyUpdateHandlerFactory.create(dialogsModule,this.accountManagerProvider,this.profileProvider);
      this.dialogStateBindingProvider = BindDialogStateFactory.create(statePresentersModule,this.dialogStateProvider = dialogsinjector.ProvideDialogStateFactory.create(dialogsModule,this.computeRouteUseCaseProvider,this.getZoneUseCaseProvider,this.getCurrentJourneyUseCaseProvider,this.journeyStateStoreProvider,this.loggerProvider,this.localizerProvider,this.journeyBaseNavigatorProvider,this.dialogRouterProvider,this.accountSettingsProvider,this.accountStatusProvider,this.zoneValidatorProvider,this.insightsTrackerProvider,this.permissionRequesterProvider,this.zoneCatalogProvider,journeyUpdateHandlerFactory,this.accountManagerProvider,this.resourceFormatterProvider,this.eventBusProvider));
      // The fare store is built from statesModule with analytics and the client provider. The ride
      // details factory below reads this field.
      this.fareStoreProvider = ProvideFareStoreFactory.create(statesModule,this.analyticsProvider,this.clientProvider);
      // The service provider is built from stateModule, using the activity navigator, string
      // resources and the journey base activity. It is passed to the ride details factory later.
      this.serviceProvider = ProvideServiceFactory.create(stateModule,this.activityNavigatorProvider,this.stringResourcesProvider,this.journeyBaseActivityProvider);
      // The fare estimate store shares clientProvider with the fare store two lines up and adds
      // the journey creation UI resource.
      this.fareEstimateStoreProvider = ProvideFareEstimateStoreFactory.create(stateResourcesModule,this.clientProvider,this.journeyCreationUIResourceProvider);
      // Assigns ratingSurveyPresenterProvider a delegate over applicationComponent, the same
      // pattern as the nested delegates. The rating survey state is then built from it and
      // paymentsConfigProvider.
      this.ratingSurveyStateProvider = ratingsurveyinjector.ProvideRatingSurveyStateFactory.create(ratingSurveyModule,this.ratingSurveyPresenterProvider = new RatingSurveyProviderDelegate(applicationComponent),this.paymentsConfigProvider);
      // The payments facade delegate is stored in its field and kept as a local cast to its
      // concrete type, so the account address factory receives that exact object.
      final PaymentsFacadeProviderDelegate facadeDelegate = (PaymentsFacadeProviderDelegate) (this.paymentsFacadeProvider = new PaymentsFacadeProviderDelegate(applicationComponent));
      // The account address combines the event bus, the journey state store and the facade local
      // from the line above.
      this.accountAddressProvider = ProvideAccountAddressFactory.create(statesModule,this.eventBusProvider,this.journeyStateStoreProvider,facadeDelegate);
      // Wraps applicationComponent in a payments client delegate, kept as a local for the progress
      // dialog on the next line.
      final PaymentsClientProviderDelegate clientDelegate = (PaymentsClientProviderDelegate) (this.paymentsClientProvider = new PaymentsClientProviderDelegate(applicationComponent));
      // The progress dialog needs both the AppCompatActivity provider and the payments client
      // delegate. The ride details factory reads the resulting field, so this line must stay above
      // it.
      this.progressDialogProvider = io.ProvideProgressDialogFactory.create(paymentDialogModule,this.appCompatActivityProvider,clientDelegate);
      this.toolbarControllerProvider = io.ProvideToolbarControllerFactory.create(toolbarControllerModule,this.screenStateStoreProvider);
      // Builds three providers in one expression, innermost first. The route API definition comes
      // from the same api service factory and environment providers as the upselling definition.
      // The pickup presenter is built from that definition, and the dropoff presenter from the
      // pickup presenter. All three fields are assigned, and the dropoff factory is kept as a
      // local.
      final apiinjector.ProvideDropoffPresenterFactory dropoffPresenterFactory = (apiinjector.ProvideDropoffPresenterFactory) (this.dropoffPresenterProvider = apiinjector.ProvideDropoffPresenterFactory.create(routeApiModule,this.pickupPresenterProvider = apiinjector.ProvidePickupPresenterFactory.create(routeApiModule,this.routeApiDefinitionProvider = apiinjector.ProvideRouteApiDefinitionFactory.create(routeApiModule,this.apiServiceFactoryProvider,this.apiEnvironmentProvider))));
      // A local so the poll state can be stored in its field and also passed directly near the end
      // of the ride details arguments.
      final journeystateinjector.ProvidePollStateFactory pollStateFactory;
      // The poll state combines the clock, the dropoff presenter local and the asset sharing
      // repository.
      this.pollStateProvider = pollStateFactory = journeystateinjector.ProvidePollStateFactory.create(journeyStateModule,this.clockProvider,dropoffPresenterFactory,this.assetSharingRepositoryProvider);
      // Ride details draws on fields set earlier in this method, including the fare store,
      // service, fare estimate store, rating survey state, account address, progress dialog and
      // toolbar controller. It also takes the poll state local, so every one of those lines must
      // run before this one. Its binding is created in the same statement.
      this.rideDetailsBindingProvider = BindRideDetailsFactory.create(statePresentersModule,this.rideDetailsProvider = ridedetailsinjector.ProvideRideDetailsFactory.create(rideDetailsModule,this.fareRepositoryProvider,this.fareStoreProvider,this.journeyStateStoreProvider,this.getCurrentJourneyUseCaseProvider,this.serviceProvider,this.eventBusProvider,this.localizerProvider,this.fareEstimateStoreProvider,this.loggerProvider,this.ratingSurveyStateProvider,this.currentLocaleProvider,this.shareJourneyUseCaseProvider,this.accountAddressProvider,this.apiServiceFactoryProvider,this.contactsRepositoryProvider,this.journeyBaseNavigatorProvider,this.countryRepositoryProvider,this.fareBreakdownStoreProvider,this.progressDialogProvider,this.toolbarControllerProvider,this.feedbackRepositoryProvider,this.analyticsProvider,this.walletRepositoryProvider,this.experimentsRepositoryProvider,this.profileRepositoryProvider,pollStateFactory,this.insightsTrackerProvider));
      // The polling state presenter uses the journey navigator, carpooling repository, tracker and
      // date formatter. It is wrapped into its Presenter<?> binding alongside the field
      // assignment.
      this.pollingStateBindingProvider = BindPollingStateFactory.create(statePresentersModule,this.pollingStateProvider = pollinginjector.ProvidePollingStateFactory.create(pollingModule,this.loggerProvider,this.journeyNavigatorProvider,this.carpoolingRepositoryProvider,this.journeyBaseNavigatorProvider,this.trackerProvider,this.dateFormatterProvider,this.analyticsProvider,this.localizerProvider));
      // Another applicationComponent delegate, this time for payment prompts. It is kept as a
      // local for the toolbar presenter.
      final PaymentPromptProviderDelegate promptDelegate = (PaymentPromptProviderDelegate) (this.paymentPromptProvider = new PaymentPromptProviderDelegate(applicationComponent));
      this.toolbarPresenterBindingProvider = BindToolbarPresenterFactory.create(statePresentersModule,this.toolbarPresenterProvider = toolbarinjector.ProvideToolbarPresenterFactory.create(toolbarModule,this.accountManagerProvider,this.intentFactoryProvider,promptDelegate,this.analyticsProvider));
    }
  }
}

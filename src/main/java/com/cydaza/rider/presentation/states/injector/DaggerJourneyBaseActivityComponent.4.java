/*
 * Builds the journey screen's dependency graph for the asset sharing flows (rental, unlock, lock,
 * reservation) and the wallet flow. It does this by filling the provider fields of
 * JourneyBaseActivityComponentImpl. Each provider comes from a module factory's create call, which
 * takes other provider fields as they stand at that moment. Fields are therefore assigned in
 * dependency order, and nested assignments set an API definition, its client and its repository in
 * one statement. initializeJourneyDependencies builds the payment, documents, terms of service,
 * device and wallet data providers; initializeJourneyPresenters then reads many of them to build
 * wallet use cases and the feature presenters. Two nested classes fetch objects from the
 * application component on each get() call.
 */
package com.cydaza.rider.presentation.states.injector;

import android.content.Context;

import com.cydaza.assetsharing.data.action.AssetSharingActionApiDefinition;
import com.cydaza.assetsharing.data.documents.DocumentStateApiDefinition;
import com.cydaza.assetsharing.data.termsofservice.AssetSharingTermsOfServiceApiDefinition;
import com.cydaza.movo.data.aswallet.AsWalletApiDefinition;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;

/**
 * The outer class declares no fields or methods of its own; all the wiring sits in the nested
 * implementation.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * Keeps one public, mutable provider field per dependency, and the two initialize methods fill
     * them in place. A create call receives provider objects when it runs, so any field it reads
     * has to be assigned earlier: either earlier in the same method or in a method called before.
     * A field not yet assigned still holds null, the Java default.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {
        /**
         * Set in initializeJourneyPresenters from the wallet API client, local store and
         * preferences. It must be assigned before the get, refresh and observe wallet use cases
         * are created, since each takes it as input.
         */
        public ta0.f_2<aswalletdomain.AsWalletRepository> asWalletRepositoryProvider;
        /**
         * Read by the journey state resolver factory together with the activity launcher provider.
         */
        public ta0.f_2<journeystate.JourneyStateRepository> journeyStateRepositoryProvider;
        /**
         * Assigned a provider backed by the application component; the same object is also passed
         * straight to the get-wallet use case factory.
         */
        public ta0.f_2<userdata.UserRepository> userRepositoryProvider;
        public ta0.f_2<analyticsdata.AnalyticsSettings> analyticsSettingsProvider;
        /**
         * Read by the asset sharing journey presenter and the unlock presenter.
         */
        public ta0.f_2<navigation.NavigationStateSource> navigationStateSourceProvider;
        /**
         * Together with the refresh and observe use cases below, fed into the asset sharing
         * journey presenter as the last three of its inputs.
         */
        public ta0.f_2<aswalletdomain.GetAsWalletUseCase> getAsWalletUseCaseProvider;
        public ta0.f_2<aswalletdomain.RefreshAsWalletUseCase> refreshAsWalletUseCaseProvider;
        public ta0.f_2<aswalletdomain.ObserveAsWalletUseCase> observeAsWalletUseCaseProvider;
        /**
         * Read by the external navigator factory together with the screen host and navigator.
         */
        public ta0.f_2<resources.ResourceLocator> resourceLocatorProvider;
        public ta0.f_2<remoteconfig.RemoteConfigRepository> remoteConfigRepositoryProvider;
        /**
         * Read by the unlock presenter.
         */
        public ta0.f_2<screens.ScreenResultBus> screenResultBusProvider;
        /**
         * The bare asset sharing journey presenter; the same object is also passed into the state
         * presenter factory that fills assetSharingJourneyStatePresenterProvider.
         */
        public ta0.f_2<assetsharingjourney.AssetSharingJourneyPresenter> assetSharingJourneyPresenterProvider;
        /**
         * This field and the rental, unlock and lock fields each wrap a feature presenter through
         * JourneyStatePresentersModule. The wildcard type argument lets all four share one field
         * type whichever presenter they wrap.
         */
        public ta0.f_2<statemachine.StatePresenter<?>> assetSharingJourneyStatePresenterProvider;
        public ta0.f_2<assetsharingrental.RentalNavigator> rentalNavigatorProvider;
        /**
         * Each of the four API definitions built here (terms of service, documents, wallet and
         * asset sharing action) is created from this provider and apiEnvironmentProvider.
         */
        public ta0.f_2<network.ApiServiceFactory> apiServiceFactoryProvider;
        /**
         * Built from the journey state store and scheduler; read by the rental, lock and
         * reservation presenters, so it is created before all three.
         */
        public ta0.f_2<assetsharingusecases.RentalStatusUseCase> rentalStatusUseCaseProvider;
        public ta0.f_2<networkconfig.ApiEnvironment> apiEnvironmentProvider;
        public ta0.f_2<profiledata.ProfileDataSource> profileDataSourceProvider;
        public ta0.f_2<assetsharingusecases.RentalEndUseCase> rentalEndUseCaseProvider;
        /**
         * One of the many inputs of the asset sharing journey presenter.
         */
        public ta0.f_2<profile.ProfileRepository> profileRepositoryProvider;
        /**
         * First link of the asset sharing action chain: definition, then API client, then
         * repository, all set by one nested statement in initializeJourneyPresenters.
         */
        public ta0.f_2<AssetSharingActionApiDefinition> assetSharingActionApiDefinitionProvider;
        public ta0.f_2<assetsharingaction.AssetSharingActionApiClient> assetSharingActionApiClientProvider;
        public ta0.f_2<devicelocation.LocationSource> locationSourceProvider;
        /**
         * Input to the rental start use case factory, alongside the journey state store and
         * scheduler.
         */
        public ta0.f_2<rentals.RentalRepository> rentalRepositoryProvider;
        /**
         * The rental presenter gets this repository through a local holding the same object, while
         * the unlock and lock presenters read this field.
         */
        public ta0.f_2<assetsharingaction.AssetSharingActionRepository> assetSharingActionRepositoryProvider;
        public ta0.f_2<paymentprofile.PaymentProfileRepository> paymentProfileRepositoryProvider;
        public ta0.f_2<assetsharingrental.RentalPresenter> rentalPresenterProvider;
        /**
         * Wraps rentalPresenterProvider through JourneyStatePresentersModule.
         */
        public ta0.f_2<statemachine.StatePresenter<?>> rentalStatePresenterProvider;
        /**
         * Read by the unlock, lock and reservation presenters, so it is created ahead of them.
         */
        public ta0.f_2<assetsharingusecases.RentalStartUseCase> rentalStartUseCaseProvider;
        /**
         * Passed into many factory calls in both methods, so the use cases, repositories and
         * presenters built here share this one scheduler provider.
         */
        public ta0.f_2<threading.ThreadScheduler> threadSchedulerProvider;
        /**
         * Created from journeyStateRepositoryProvider and the activity launcher provider; the
         * unlock presenter reads it.
         */
        public ta0.f_2<journeystate.JourneyStateResolver> journeyStateResolverProvider;
        public ta0.f_2<notifications.NotificationService> notificationServiceProvider;
        /**
         * Assigned a provider backed by the application component; the journey state updater takes
         * the same object through a local.
         */
        public ta0.f_2<remoteconfig.RemoteConfigSource> remoteConfigSourceProvider;
        public ta0.f_2<userprofile.UserProfileRepository> userProfileRepositoryProvider;
        /**
         * Built from the journey state store and the remote config source; the unlock presenter
         * receives it through a local holding the same factory.
         */
        public ta0.f_2<journeystate.JourneyStateUpdater> journeyStateUpdaterProvider;
        /**
         * Read by the asset sharing journey, rental and unlock presenters.
         */
        public ta0.f_2<tracking.EventTracker> eventTrackerProvider;
        public ta0.f_2<assetsharingunlock.UnlockPresenter> unlockPresenterProvider;
        public ta0.f_2<statemachine.StatePresenter<?>> unlockStatePresenterProvider;
        public ta0.f_2<assetsharinglock.LockPresenter> lockPresenterProvider;
        /**
         * Read by the rental, unlock, lock and reservation presenters.
         */
        public ta0.f_2<errors.ErrorHandler> errorHandlerProvider;
        public ta0.f_2<paymentmethods.PaymentMethodsApi> paymentMethodsApiProvider;
        public ta0.f_2<statemachine.StatePresenter<?>> lockStatePresenterProvider;
        /**
         * Unlike the rental, unlock and lock presenters, this one is not wrapped into a
         * StatePresenter by either initialize method.
         */
        public ta0.f_2<assetsharingreservation.ReservationPresenter> reservationPresenterProvider;
        public ta0.f_2<paymentmethods.PaymentMethodsCache> paymentMethodsCacheProvider;
        public ta0.f_2<paymentsettings.PaymentSettingsSource> paymentSettingsSourceProvider;
        public ta0.f_2<usersession.SessionRepository> sessionRepositoryProvider;
        /**
         * Created first in initializeJourneyDependencies from the context provider, because the
         * payment methods repository needs it as input.
         */
        public ta0.f_2<paymentmethods.PaymentContextSource> paymentContextSourceProvider;
        /**
         * Read by the asset sharing journey, rental and reservation presenters.
         */
        public ta0.f_2<localization.Localizer> localizerProvider;
        /**
         * Holds the object ta0.i.a returns for the payment methods repository factory, not the
         * bare factory. The asset sharing payment, payment selection and default payment use cases
         * all receive this same object.
         */
        public ta0.f_2<paymentmethods.PaymentMethodsRepository> paymentMethodsRepositoryProvider;
        /**
         * Combines the journey state store, current user, payment methods repository and
         * scheduler; read later by the asset sharing journey presenter.
         */
        public ta0.f_2<assetsharingpayment.AssetSharingPaymentUseCase> assetSharingPaymentUseCaseProvider;
        public ta0.f_2<journeydata.JourneyRepository> journeyRepositoryProvider;
        public ta0.f_2<externalnavigation.ExternalNavigator> externalNavigatorProvider;
        public ta0.f_2<journeydata.JourneyResolver> journeyResolverProvider;
        public ta0.f_2<permissions.PermissionsChecker> permissionsCheckerProvider;
        public ta0.f_2<assetsharingjourney.AssetSharingJourneyNavigator> assetSharingJourneyNavigatorProvider;
        /**
         * Set inside the nested terms of service statement; the definition feeds the API client,
         * which feeds termsOfServiceRepositoryProvider.
         */
        public ta0.f_2<AssetSharingTermsOfServiceApiDefinition> termsOfServiceApiDefinitionProvider;
        public ta0.f_2<navigation.Navigator> navigatorProvider;
        public ta0.f_2<termsofservice.TermsOfServiceApiClient> termsOfServiceApiClientProvider;
        /**
         * Read by the asset sharing journey presenter in initializeJourneyPresenters.
         */
        public ta0.f_2<termsofservice.TermsOfServiceRepository> termsOfServiceRepositoryProvider;
        public ta0.f_2<paymentvalidation.PaymentValidator> paymentValidatorProvider;
        /**
         * Assigned a provider backed by the application component, before the document state use
         * case that reads it is created.
         */
        public ta0.f_2<remoteconfig.RemoteSettingsRepository> remoteSettingsRepositoryProvider;
        public ta0.f_2<DocumentStateApiDefinition> documentStateApiDefinitionProvider;
        public ta0.f_2<documents.DocumentStateApiClient> documentStateApiClientProvider;
        /**
         * Passed through ta0.i.a like the payment methods repository; the document state use case
         * gets that result through a local.
         */
        public ta0.f_2<documents.DocumentStateRepository> documentStateRepositoryProvider;
        /**
         * Read by the payment methods repository, the asset sharing payment use case, the payment
         * validator and the default payment use case.
         */
        public ta0.f_2<userstate.CurrentUserSource> currentUserSourceProvider;
        public ta0.f_2<documents.DocumentStateUseCase> documentStateUseCaseProvider;
        /**
         * Assigned a provider backed by the application component in initializeJourneyDependencies
         * and read by the asset sharing journey presenter in initializeJourneyPresenters.
         */
        public ta0.f_2<featuretoggles.FeatureToggles> featureTogglesProvider;
        public ta0.f_2<profile.ProfileStateResolver> profileStateResolverProvider;
        public ta0.f_2<devicelocation.LocationResolver> locationResolverProvider;
        /**
         * Read by the asset sharing payment, journey updates, rental status, rental end and rental
         * start use cases and by the journey state updater, so all of them are built on the same
         * store provider.
         */
        public ta0.f_2<journeystore.JourneyStateStore> journeyStateStoreProvider;
        /**
         * Built from the context provider inside the device info statement, which is its only
         * reader in these methods.
         */
        public ta0.f_2<systemservices.SystemServices> systemServicesProvider;
        public ta0.f_2<payments.PaymentRepository> paymentRepositoryProvider;
        public ta0.f_2<deviceinfo.DeviceInfo> deviceInfoProvider;
        /**
         * Built only from the journey state store; read by the asset sharing journey, rental, lock
         * and reservation presenters.
         */
        public ta0.f_2<journeyupdates.JourneyUpdatesUseCase> journeyUpdatesUseCaseProvider;
        public ta0.f_2<paymentselection.PaymentSelectionUseCase> paymentSelectionUseCaseProvider;
        public ta0.f_2<paymentdefaults.DefaultPaymentMethodUseCase> defaultPaymentMethodUseCaseProvider;
        /**
         * Read by the asset sharing journey navigator factory, which takes the activity alongside
         * the screen host and navigator.
         */
        public ta0.f_2<JourneyBaseActivity> journeyBaseActivityProvider;
        public ta0.f_2<AsWalletApiDefinition> asWalletApiDefinitionProvider;
        /**
         * Shared by the external navigator, the asset sharing journey navigator and the rental
         * navigator.
         */
        public ta0.f_2<screens.ScreenHost> screenHostProvider;
        public ta0.f_2<aswalletdomain.AsWalletApiClient> asWalletApiClientProvider;
        /**
         * Read by the payment context source, system services, wallet local store and wallet
         * preferences factories.
         */
        public ta0.f_2<Context> contextProvider;
        public ta0.f_2<aswalletdomain.AsWalletLocalStore> asWalletLocalStoreProvider;

        // Hands out the remote settings repository exposed by the application component.
        public static final class RemoteSettingsComponentProvider implements ta0.f_2<remoteconfig.RemoteSettingsRepository> {
            /**
             * The component this provider reads from on every get() call; it is fixed at
             * construction.
             */
            public final appcomponent.RiderApplicationComponent applicationComponent;

            public RemoteSettingsComponentProvider(appcomponent.RiderApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public remoteconfig.RemoteSettingsRepository get() {
                // Nothing is cached here: each call asks the application component again and
                // returns what ta0.e_2.d gives back for that value.
                return ta0.e_2.d(applicationComponent.remoteSettingsRepository());
            }
        }

        // Hands out the feature toggles exposed by the application component.
        public static final class FeatureTogglesComponentProvider implements ta0.f_2<featuretoggles.FeatureToggles> {
            /**
             * Same pattern as RemoteSettingsComponentProvider, reading featureToggles() instead.
             */
            public final appcomponent.RiderApplicationComponent applicationComponent;

            public FeatureTogglesComponentProvider(appcomponent.RiderApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public featuretoggles.FeatureToggles get() {
                return ta0.e_2.d(applicationComponent.featureToggles());
            }
        }

        /**
         * Builds the data-side providers and only assigns fields, returning nothing.
         * initializeJourneyPresenters reads many fields set here, such as
         * assetSharingPaymentUseCaseProvider and asWalletApiClientProvider, so this method has to
         * run first. If the order were swapped, those presenter factories would receive whatever
         * the fields held then, which is null for a field never assigned.
         */
        public final void initializeJourneyDependencies(com.cydaza.rider.presentation.states.injector.JourneyStatesModule journeyStatesModule,
                com.cydaza.rider.presentation.states.injector.JourneyBaseModule journeyBaseModule,
                com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
                com.cydaza.rider.presentation.states.injector.JourneyViewModule journeyViewModule,
                com.cydaza.rider.presentation.states.injector.JourneyActivityModule journeyActivityModule, hints.HintsModule hintsModule, JourneyMapModule journeyMapModule, JourneyTrackingModule journeyTrackingModule, JourneyDialogsModule journeyDialogsModule,
                io.StorageModule storageModule, io.FilesModule filesModule, com.cydaza.rider.presentation.states.injector.JourneyNavigationModule journeyNavigationModule,
                com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule, login.LoginModule loginModule, signup.SignUpModule signUpModule,
                com.cydaza.rider.presentation.states.injector.JourneyStatePresentersModule journeyStatePresentersModule, journeyflow.JourneyFlowModule journeyFlowModule, journeyflow.JourneyFlowStepsModule journeyFlowStepsModule, journeyflow.JourneyFlowUiModule journeyFlowUiModule, JourneyResourcesModule journeyResourcesModule,
                riderapp.RiderAppModule riderAppModule, places.PlacesModule placesModule, places.PlacesDataModule placesDataModule, journeyflow.JourneyFlowDataModule journeyFlowDataModule, journeyflow.JourneyFlowTrackingModule journeyFlowTrackingModule, assetsharingjourneyinjection.AssetSharingJourneyModule assetSharingJourneyModule,
                com.cydaza.movo.presentation.aswallet.injector.AsWalletModule asWalletModule, paymentselectioninjection.PaymentSelectionModule paymentSelectionModule,
                com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule, riderinjection.RiderConfigModule riderConfigModule, riderapp.RiderAppDataModule riderAppDataModule, riderinjection.DefaultPaymentModule defaultPaymentModule, riderinjection.RiderDevicesModule riderDevicesModule,
                com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule, profileinjection.ProfileStateModule profileStateModule, vouchers.VouchersModule vouchersModule, vouchers.VouchersDataModule vouchersDataModule, assetsharinginjection.AssetSharingDataModule assetSharingDataModule,
                locationinjection.LocationModule locationModule, documentsinjection.DocumentsModule documentsModule, riderinjection.RiderTripsModule riderTripsModule, rentalinjection.RentalModule rentalModule, assetsharinginjection.AssetSharingActionModule assetSharingActionModule,
                com.cydaza.rider.presentation.payment.injector.PaymentValidationModule paymentValidationModule, unlockinjection.UnlockModule unlockModule, lockinjection.LockModule lockModule, reservationinjection.ReservationModule reservationModule,
                vehicles.VehiclesModule vehiclesModule, experience.ExperienceModule experienceModule, vehicles.VehiclesDataModule vehiclesDataModule, rentalinjection.RentalExtrasModule rentalExtrasModule, parking.ParkingModule parkingModule, checkout.CheckoutModule checkoutModule, checkout.CheckoutDataModule checkoutDataModule, checkout.CheckoutUiModule checkoutUiModule,
                scooters.ScootersModule scootersModule, JourneyRatingModule journeyRatingModule, com.cydaza.rider.presentation.states.injector.JourneyChatModule journeyChatModule, chat.ChatModule chatModule,
                driverinfo.DriverInfoModule driverInfoModule, tips.TipsModule tipsModule, experience.ExperienceFeedbackModule experienceFeedbackModule, rating.RatingModule ratingModule, onboarding.OnboardingModule onboardingModule, cancellation.CancellationModule cancellationModule, pickup.PickupModule pickupModule,
                com.cydaza.rider.presentation.states.injector.JourneyCancellationModule journeyCancellationModule, dropoff.DropOffModule dropOffModule, estimates.EstimatesModule estimatesModule, sharing.SharingModule sharingModule,
                hints.HintsUiModule hintsUiModule, safety.SafetyModule safetyModule, waiting.WaitingModule waitingModule, mapinjection.MapModule mapModule, mapinjection.MapDataModule mapDataModule, routes.RoutesModule routesModule, tips.TipsDataModule tipsDataModule, contacts.ContactsModule contactsModule,
                emergency.EmergencyModule emergencyModule, banners.BannersModule bannersModule, banners.BannersDataModule bannersDataModule, messaging.MessagingModule messagingModule, messaging.MessagingDataModule messagingDataModule, riderinjection.RiderMessagesModule riderMessagesModule, experience.ExperienceDataModule experienceDataModule, receipts.ReceiptsModule receiptsModule,
                stops.StopsModule stopsModule, favorites.FavoritesModule favoritesModule, promotions.PromotionsModule promotionsModule, com.cydaza.rider.presentation.states.injector.JourneyPaymentModule journeyPaymentModule,
                lostitems.LostItemsModule lostItemsModule, JourneyNotificationsModule journeyNotificationsModule, deviceinjection.DeviceInfoModule deviceInfoModule, surveys.SurveysModule surveysModule, support.SupportModule supportModule, ridehistory.RideHistoryModule rideHistoryModule, splitfare.SplitFareModule splitFareModule, eta.EtaModule etaModule,
                com.cydaza.rider.presentation.states.injector.JourneyShareModule journeyShareModule, JourneySupportModule journeySupportModule, addresses.AddressesModule addressesModule, subscriptions.SubscriptionsModule subscriptionsModule, corporate.CorporateModule corporateModule,
                journeyanalytics.JourneyAnalyticsModule journeyAnalyticsModule, invoices.InvoicesModule invoicesModule, journeyanalytics.JourneyAnalyticsEventsModule journeyAnalyticsEventsModule, journeyanalytics.JourneyAnalyticsScreensModule journeyAnalyticsScreensModule, scheduling.SchedulingModule schedulingModule, airport.AirportModule airportModule, deeplinks.DeepLinksModule deepLinksModule, accessibilityoptions.AccessibilityOptionsModule accessibilityOptionsModule,
                deeplinks.DeepLinksDataModule deepLinksDataModule, childseat.ChildSeatModule childSeatModule, luggage.LuggageModule luggageModule, pets.PetsModule petsModule, riderinjection.RiderAccountModule riderAccountModule, music.MusicModule musicModule, temperature.TemperatureModule temperatureModule,
                referrals.ReferralsModule referralsModule, riderinjection.SystemServicesModule systemServicesModule, realtime.RealtimeModule realtimeModule, appcomponent.RiderApplicationComponent applicationComponent, JourneyBaseActivity activity) {
            // The assignment sets the field, and the cast keeps a local typed as the concrete
            // factory. Both hold the same object, which the next line passes on so the payment
            // methods repository depends on it.
            com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentContextSourceFactory paymentContextSourceFactory = (com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentContextSourceFactory) (paymentContextSourceProvider = com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentContextSourceFactory.create(paymentModule,
                    contextProvider));
            // Must follow the payment context source. The factory goes through ta0.i.a, and its
            // result is what both the field and the local hold, so every later reader of
            // paymentMethodsRepositoryProvider gets that one object rather than a fresh factory.
            ta0.f_2 paymentMethodsRepository = paymentMethodsRepositoryProvider = ta0.i.a(com.cydaza.rider.presentation.payment.injector.PaymentModule_ProvidePaymentMethodsRepositoryFactory.create(paymentModule, paymentMethodsApiProvider, paymentMethodsCacheProvider, paymentSettingsSourceProvider, currentUserSourceProvider, paymentContextSourceFactory));
            // Gets the payment methods repository through the local from the previous line, which
            // is the same object as the field.
            assetSharingPaymentUseCaseProvider = assetsharinginjection.AssetSharingDataModule_ProvideAssetSharingPaymentUseCaseFactory.create(assetSharingDataModule, journeyStateStoreProvider, currentUserSourceProvider, paymentMethodsRepository, threadSchedulerProvider);
            // The external navigator draws on the screen host, navigator and resource locator; the
            // asset sharing journey presenter reads it later.
            externalNavigatorProvider = com.cydaza.rider.presentation.states.injector.JourneyBaseModule_ProvideExternalNavigatorFactory.create(journeyBaseModule, screenHostProvider, navigatorProvider, resourceLocatorProvider);
            // Takes the activity provider along with the screen host and navigator; read later by
            // the asset sharing journey presenter.
            assetSharingJourneyNavigatorProvider = assetsharingjourneyinjection.AssetSharingJourneyModule_ProvideAssetSharingJourneyNavigatorFactory.create(assetSharingJourneyModule, journeyBaseActivityProvider, screenHostProvider, navigatorProvider);
            // Nested assignments run innermost first. The API definition is built from the service
            // factory and environment, the client from the definition, and the repository from the
            // client and scheduler. All three fields are set by this one statement.
            termsOfServiceRepositoryProvider = assetsharinginjection.AssetSharingDataModule_ProvideTermsOfServiceRepositoryFactory.create(assetSharingDataModule, termsOfServiceApiClientProvider = assetsharinginjection.AssetSharingDataModule_ProvideTermsOfServiceApiClientFactory.create(assetSharingDataModule, termsOfServiceApiDefinitionProvider = assetsharinginjection.AssetSharingDataModule_ProvideTermsOfServiceApiDefinitionFactory.create(assetSharingDataModule, apiServiceFactoryProvider, apiEnvironmentProvider)), threadSchedulerProvider);
            // Needs only the current user source; both the asset sharing journey presenter and the
            // rental presenter read this field.
            paymentValidatorProvider = com.cydaza.rider.presentation.payment.injector.PaymentValidationModule_ProvidePaymentValidatorFactory.create(paymentValidationModule, currentUserSourceProvider);
            // Must be assigned before the document state use case below, which reads this field.
            remoteSettingsRepositoryProvider = new RemoteSettingsComponentProvider(applicationComponent);
            // Uses the same innermost-first order as the terms of service chain (definition, then
            // client, then repository), except that the repository factory is passed through
            // ta0.i.a and the result stored in both the field and the local.
            ta0.f_2 documentStateRepository = documentStateRepositoryProvider = ta0.i.a(documentsinjection.DocumentsModule_ProvideDocumentStateRepositoryFactory.create(documentsModule, documentStateApiClientProvider = documentsinjection.DocumentsModule_ProvideDocumentStateApiClientFactory.create(documentsModule, documentStateApiDefinitionProvider = documentsinjection.DocumentsModule_ProvideDocumentStateApiDefinitionFactory.create(documentsModule, apiServiceFactoryProvider, apiEnvironmentProvider))));
            // Combines remote settings, the document repository and the scheduler. The repository
            // comes from the local, the same object stored in the field above.
            documentStateUseCaseProvider = documentsinjection.DocumentsModule_ProvideDocumentStateUseCaseFactory.create(documentsModule, remoteSettingsRepositoryProvider, documentStateRepository, threadSchedulerProvider);
            // No factory in this method reads feature toggles; it is set here so the asset sharing
            // journey presenter in initializeJourneyPresenters can read it.
            featureTogglesProvider = new FeatureTogglesComponentProvider(applicationComponent);
            // Draws on the profile data, user profile, payment, session and scheduler providers;
            // read later by the asset sharing journey and rental presenters.
            profileStateResolverProvider = profileinjection.ProfileStateModule_ProvideProfileStateResolverFactory.create(profileStateModule, profileDataSourceProvider, userProfileRepositoryProvider, paymentRepositoryProvider, sessionRepositoryProvider, threadSchedulerProvider);
            locationResolverProvider = locationinjection.LocationModule_ProvideLocationResolverFactory.create(locationModule, locationSourceProvider);
            // The inner assignment first sets systemServicesProvider from the context, then device
            // info is built on it.
            deviceInfoProvider = deviceinjection.DeviceInfoModule_ProvideDeviceInfoFactory.create(deviceInfoModule, systemServicesProvider = riderinjection.SystemServicesModule_ProvideSystemServicesFactory.create(systemServicesModule, contextProvider));
            // Only the journey state store feeds this; four presenters read it later.
            journeyUpdatesUseCaseProvider = com.cydaza.rider.presentation.states.injector.JourneyBaseModule_ProvideJourneyUpdatesUseCaseFactory.create(journeyBaseModule, journeyStateStoreProvider);
            // Reads the payment methods repository field, so it must stay after that step. It gets
            // the same object the asset sharing payment use case received through the local.
            paymentSelectionUseCaseProvider = paymentselectioninjection.PaymentSelectionModule_ProvidePaymentSelectionUseCaseFactory.create(paymentSelectionModule, paymentProfileRepositoryProvider, paymentMethodsRepositoryProvider, threadSchedulerProvider);
            // Also reads the payment methods repository field and pairs it with the current user
            // source.
            defaultPaymentMethodUseCaseProvider = riderinjection.DefaultPaymentModule_ProvideDefaultPaymentMethodUseCaseFactory.create(defaultPaymentModule, paymentMethodsRepositoryProvider, currentUserSourceProvider);
            // The definition comes first (service factory plus environment), then the wallet API
            // client is built from it; the client later becomes one input of the wallet
            // repository.
            asWalletApiClientProvider = com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideAsWalletApiClientFactory.create(asWalletModule,
                    asWalletApiDefinitionProvider = com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideAsWalletApiDefinitionFactory.create(asWalletModule, apiServiceFactoryProvider, apiEnvironmentProvider));
            // Built from the context alone. Together with the API client, it must exist before the
            // wallet repository is made in initializeJourneyPresenters.
            asWalletLocalStoreProvider = com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideAsWalletLocalStoreFactory.create(asWalletModule, contextProvider);
        }

        /**
         * Builds the wallet use cases and the asset sharing journey, rental, unlock, lock and
         * reservation presenters, reading many providers that initializeJourneyDependencies sets,
         * so it runs second. The order inside follows the dependencies: the wallet chain, the
         * journey presenter, the rental pieces and rental presenter, then rental start, the state
         * resolver and the updater. The unlock, lock and reservation presenters come last, since
         * each reads the rental start use case.
         */
        public final void initializeJourneyPresenters(com.cydaza.rider.presentation.states.injector.JourneyStatesModule journeyStatesModule,
                com.cydaza.rider.presentation.states.injector.JourneyBaseModule journeyBaseModule,
                com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule accessibilityModule,
                com.cydaza.rider.presentation.states.injector.JourneyViewModule journeyViewModule,
                com.cydaza.rider.presentation.states.injector.JourneyActivityModule journeyActivityModule, hints.HintsModule hintsModule, JourneyMapModule journeyMapModule, JourneyTrackingModule journeyTrackingModule, JourneyDialogsModule journeyDialogsModule,
                io.StorageModule storageModule, io.FilesModule filesModule, com.cydaza.rider.presentation.states.injector.JourneyNavigationModule journeyNavigationModule,
                com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule authenticatorModule, login.LoginModule loginModule, signup.SignUpModule signUpModule,
                com.cydaza.rider.presentation.states.injector.JourneyStatePresentersModule journeyStatePresentersModule, journeyflow.JourneyFlowModule journeyFlowModule, journeyflow.JourneyFlowStepsModule journeyFlowStepsModule, journeyflow.JourneyFlowUiModule journeyFlowUiModule, JourneyResourcesModule journeyResourcesModule,
                riderapp.RiderAppModule riderAppModule, places.PlacesModule placesModule, places.PlacesDataModule placesDataModule, journeyflow.JourneyFlowDataModule journeyFlowDataModule, journeyflow.JourneyFlowTrackingModule journeyFlowTrackingModule, assetsharingjourneyinjection.AssetSharingJourneyModule assetSharingJourneyModule,
                com.cydaza.movo.presentation.aswallet.injector.AsWalletModule asWalletModule, paymentselectioninjection.PaymentSelectionModule paymentSelectionModule,
                com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule, riderinjection.RiderConfigModule riderConfigModule, riderapp.RiderAppDataModule riderAppDataModule, riderinjection.DefaultPaymentModule defaultPaymentModule, riderinjection.RiderDevicesModule riderDevicesModule,
                com.cydaza.rider.presentation.payment.injector.PaymentModule paymentModule, profileinjection.ProfileStateModule profileStateModule, vouchers.VouchersModule vouchersModule, vouchers.VouchersDataModule vouchersDataModule, assetsharinginjection.AssetSharingDataModule assetSharingDataModule,
                locationinjection.LocationModule locationModule, documentsinjection.DocumentsModule documentsModule, riderinjection.RiderTripsModule riderTripsModule, rentalinjection.RentalModule rentalModule, assetsharinginjection.AssetSharingActionModule assetSharingActionModule,
                com.cydaza.rider.presentation.payment.injector.PaymentValidationModule paymentValidationModule, unlockinjection.UnlockModule unlockModule, lockinjection.LockModule lockModule, reservationinjection.ReservationModule reservationModule,
                vehicles.VehiclesModule vehiclesModule, experience.ExperienceModule experienceModule, vehicles.VehiclesDataModule vehiclesDataModule, rentalinjection.RentalExtrasModule rentalExtrasModule, parking.ParkingModule parkingModule, checkout.CheckoutModule checkoutModule, checkout.CheckoutDataModule checkoutDataModule, checkout.CheckoutUiModule checkoutUiModule,
                scooters.ScootersModule scootersModule, JourneyRatingModule journeyRatingModule, com.cydaza.rider.presentation.states.injector.JourneyChatModule journeyChatModule, chat.ChatModule chatModule,
                driverinfo.DriverInfoModule driverInfoModule, tips.TipsModule tipsModule, experience.ExperienceFeedbackModule experienceFeedbackModule, rating.RatingModule ratingModule, onboarding.OnboardingModule onboardingModule, cancellation.CancellationModule cancellationModule, pickup.PickupModule pickupModule,
                com.cydaza.rider.presentation.states.injector.JourneyCancellationModule journeyCancellationModule, dropoff.DropOffModule dropOffModule, estimates.EstimatesModule estimatesModule, sharing.SharingModule sharingModule,
                hints.HintsUiModule hintsUiModule, safety.SafetyModule safetyModule, waiting.WaitingModule waitingModule, mapinjection.MapModule mapModule, mapinjection.MapDataModule mapDataModule, routes.RoutesModule routesModule, tips.TipsDataModule tipsDataModule, contacts.ContactsModule contactsModule,
                emergency.EmergencyModule emergencyModule, banners.BannersModule bannersModule, banners.BannersDataModule bannersDataModule, messaging.MessagingModule messagingModule, messaging.MessagingDataModule messagingDataModule, riderinjection.RiderMessagesModule riderMessagesModule, experience.ExperienceDataModule experienceDataModule, receipts.ReceiptsModule receiptsModule,
                stops.StopsModule stopsModule, favorites.FavoritesModule favoritesModule, promotions.PromotionsModule promotionsModule, com.cydaza.rider.presentation.states.injector.JourneyPaymentModule journeyPaymentModule,
                lostitems.LostItemsModule lostItemsModule, JourneyNotificationsModule journeyNotificationsModule, deviceinjection.DeviceInfoModule deviceInfoModule, surveys.SurveysModule surveysModule, support.SupportModule supportModule, ridehistory.RideHistoryModule rideHistoryModule, splitfare.SplitFareModule splitFareModule, eta.EtaModule etaModule,
                com.cydaza.rider.presentation.states.injector.JourneyShareModule journeyShareModule, JourneySupportModule journeySupportModule, addresses.AddressesModule addressesModule, subscriptions.SubscriptionsModule subscriptionsModule, corporate.CorporateModule corporateModule,
                journeyanalytics.JourneyAnalyticsModule journeyAnalyticsModule, invoices.InvoicesModule invoicesModule, journeyanalytics.JourneyAnalyticsEventsModule journeyAnalyticsEventsModule, journeyanalytics.JourneyAnalyticsScreensModule journeyAnalyticsScreensModule, scheduling.SchedulingModule schedulingModule, airport.AirportModule airportModule, deeplinks.DeepLinksModule deepLinksModule, accessibilityoptions.AccessibilityOptionsModule accessibilityOptionsModule,
                deeplinks.DeepLinksDataModule deepLinksDataModule, childseat.ChildSeatModule childSeatModule, luggage.LuggageModule luggageModule, pets.PetsModule petsModule, riderinjection.RiderAccountModule riderAccountModule, music.MusicModule musicModule, temperature.TemperatureModule temperatureModule,
                referrals.ReferralsModule referralsModule, riderinjection.SystemServicesModule systemServicesModule, realtime.RealtimeModule realtimeModule, appcomponent.RiderApplicationComponent applicationComponent, JourneyBaseActivity activity) {
            // The preferences factory is stored in a field and kept as a typed local; the wallet
            // repository receives that local next.
            com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideAsWalletPreferencesFactory asWalletPreferencesFactory = (com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideAsWalletPreferencesFactory) (asWalletPreferencesProvider = com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideAsWalletPreferencesFactory.create(asWalletModule,
                    contextProvider));
            // Combines the API client and local store from initializeJourneyDependencies with the
            // preferences just built. The three wallet use cases below read this field, so it is
            // set first.
            asWalletRepositoryProvider = com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideAsWalletRepositoryFactory.create(asWalletModule, asWalletApiClientProvider, asWalletLocalStoreProvider, asWalletPreferencesFactory);
            // Same assign-and-cast pattern: the field and the local hold one component-backed
            // provider, and the local feeds the get-wallet use case.
            UserRepositoryComponentProvider userRepository = (UserRepositoryComponentProvider) (userRepositoryProvider = new UserRepositoryComponentProvider(applicationComponent));
            // Needs both the wallet repository and the user repository, while the refresh and
            // observe use cases need only the repository.
            getAsWalletUseCaseProvider = com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideGetAsWalletUseCaseFactory.create(asWalletModule, asWalletRepositoryProvider, userRepository);
            refreshAsWalletUseCaseProvider = com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideRefreshAsWalletUseCaseFactory.create(asWalletModule, asWalletRepositoryProvider);
            com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideObserveAsWalletUseCaseFactory observeAsWalletUseCaseFactory;
            // The chained assignment stores the same factory in the field and the local; the local
            // is the last argument to the asset sharing journey presenter.
            observeAsWalletUseCaseProvider = observeAsWalletUseCaseFactory = com.cydaza.movo.presentation.aswallet.injector.AsWalletModule_ProvideObserveAsWalletUseCaseFactory.create(asWalletModule, asWalletRepositoryProvider);
            // The inner assignment builds and stores the asset sharing journey presenter first,
            // then wraps it as a state presenter. Its arguments are positional, so each provider
            // must sit in the slot the factory's create method expects. Swapping two providers of
            // the same type would still compile but wire them wrongly.
            assetSharingJourneyStatePresenterProvider = com.cydaza.rider.presentation.states.injector.JourneyStatePresentersModule_ProvideAssetSharingJourneyStatePresenterFactory.create(journeyStatePresentersModule,
                    assetSharingJourneyPresenterProvider = assetsharingjourneyinjection.AssetSharingJourneyModule_ProvideAssetSharingJourneyPresenterFactory.create(assetSharingJourneyModule, journeyViewProvider, journeyRepositoryProvider, journeyResolverProvider, userLocationProvider, assetSharingPaymentUseCaseProvider, externalNavigatorProvider, dateFormatterProvider, currentJourneyProvider, journeyBaseStateProvider, assetSharingJourneyNavigatorProvider, termsOfServiceRepositoryProvider, remoteConfigRepositoryProvider, remoteConfigUseCaseProvider, paymentValidatorProvider, localizerProvider, documentStateUseCaseProvider, featureTogglesProvider, profileStateResolverProvider, eventTrackerProvider, locationResolverProvider, threadSchedulerProvider,
                    currencyFormatterProvider, profileRepositoryProvider, navigationStateSourceProvider, permissionsCheckerProvider, deviceInfoProvider, notificationServiceProvider, journeyUpdatesUseCaseProvider, paymentProfileUseCaseProvider, paymentSelectionUseCaseProvider, walletBalanceProvider, defaultPaymentMethodUseCaseProvider, activityLauncherProvider, mapControllerProvider, getAsWalletUseCaseProvider, refreshAsWalletUseCaseProvider, observeAsWalletUseCaseFactory));
            // The rental navigator draws on the screen host and navigator, like the asset sharing
            // journey navigator.
            rentalNavigatorProvider = rentalinjection.RentalModule_ProvideRentalNavigatorFactory.create(rentalModule, screenHostProvider, navigatorProvider);
            // Built from the journey state store and scheduler; it must precede the rental, lock
            // and reservation presenters, which read it.
            rentalStatusUseCaseProvider = assetsharinginjection.AssetSharingDataModule_ProvideRentalStatusUseCaseFactory.create(assetSharingDataModule, journeyStateStoreProvider, threadSchedulerProvider);
            // Built from the journey state store and scheduler; read by the rental presenter.
            rentalEndUseCaseProvider = rentalinjection.RentalModule_ProvideRentalEndUseCaseFactory.create(rentalModule, journeyStateStoreProvider, threadSchedulerProvider);
            assetsharinginjection.AssetSharingActionModule_ProvideAssetSharingActionRepositoryFactory assetSharingActionRepositoryFactory;
            // Runs innermost first: the action API definition, then its client, then the
            // repository, all three stored in fields. The repository also stays in a local that
            // the rental presenter receives.
            assetSharingActionRepositoryProvider = assetSharingActionRepositoryFactory = assetsharinginjection.AssetSharingActionModule_ProvideAssetSharingActionRepositoryFactory.create(assetSharingActionModule, assetSharingActionApiClientProvider = assetsharinginjection.AssetSharingActionModule_ProvideAssetSharingActionApiClientFactory.create(assetSharingActionModule, assetSharingActionApiDefinitionProvider = assetsharinginjection.AssetSharingActionModule_ProvideAssetSharingActionApiDefinitionFactory.create(assetSharingActionModule, apiServiceFactoryProvider, apiEnvironmentProvider)), threadSchedulerProvider);
            // The rental presenter is created inside the state presenter call and stored in
            // rentalPresenterProvider. Its inputs include the rental navigator, the status and end
            // use cases and the action repository built just above, so it cannot move before them.
            rentalStatePresenterProvider = com.cydaza.rider.presentation.states.injector.JourneyStatePresentersModule_ProvideRentalStatePresenterFactory.create(journeyStatePresentersModule,
                    rentalPresenterProvider = rentalinjection.RentalModule_ProvideRentalPresenterFactory.create(rentalModule, rentalNavigatorProvider, journeyBaseStateProvider, journeyViewProvider, profileStateResolverProvider, journeyStoreUseCaseProvider, currentJourneyProvider, currencyFormatterProvider, rentalStatusUseCaseProvider, rentalEndUseCaseProvider, assetSharingActionRepositoryFactory, eventTrackerProvider, journeyUpdatesUseCaseProvider, paymentValidatorProvider, rideStatusProvider, localizerProvider, errorHandlerProvider, threadSchedulerProvider));
            // Comes after the rental presenter, which does not read it, and before the unlock,
            // lock and reservation presenters, which do.
            rentalStartUseCaseProvider = assetsharinginjection.AssetSharingDataModule_ProvideRentalStartUseCaseFactory.create(assetSharingDataModule, journeyStateStoreProvider, rentalRepositoryProvider, threadSchedulerProvider);
            // Needs journeyStateRepositoryProvider and the activity launcher provider; the unlock
            // presenter below reads it.
            journeyStateResolverProvider = com.cydaza.rider.presentation.states.injector.JourneyBaseModule_ProvideJourneyStateResolverFactory.create(journeyBaseModule, journeyStateRepositoryProvider, activityLauncherProvider);
            // The component-backed remote config source is stored in the field and kept as a local
            // of its own type for the updater below.
            RemoteConfigSourceComponentProvider remoteConfigSource = (RemoteConfigSourceComponentProvider) (remoteConfigSourceProvider = new RemoteConfigSourceComponentProvider(applicationComponent));
            // The updater combines the journey state store with that remote config source; its
            // local is passed to the unlock presenter.
            com.cydaza.rider.presentation.states.injector.JourneyBaseModule_ProvideJourneyStateUpdaterFactory journeyStateUpdaterFactory = (com.cydaza.rider.presentation.states.injector.JourneyBaseModule_ProvideJourneyStateUpdaterFactory) (journeyStateUpdaterProvider = com.cydaza.rider.presentation.states.injector.JourneyBaseModule_ProvideJourneyStateUpdaterFactory.create(journeyBaseModule,
                    journeyStateStoreProvider, remoteConfigSource));
            // The unlock presenter's inputs include rental start, the action repository, the state
            // resolver and the updater, each set above. The presenter is stored, then wrapped as a
            // state presenter.
            unlockStatePresenterProvider = com.cydaza.rider.presentation.states.injector.JourneyStatePresentersModule_ProvideUnlockStatePresenterFactory.create(journeyStatePresentersModule,
                    unlockPresenterProvider = unlockinjection.UnlockModule_ProvideUnlockPresenterFactory.create(unlockModule, journeyViewProvider, journeyBaseStateProvider, currentJourneyProvider, rentalStartUseCaseProvider, navigationStateSourceProvider, journeyStoreUseCaseProvider, screenResultBusProvider, eventTrackerProvider, assetSharingActionRepositoryProvider, journeyStateResolverProvider, journeyStateUpdaterFactory, errorHandlerProvider, threadSchedulerProvider));
            // The lock presenter reads rental status and rental start together with the action
            // repository, and is wrapped the same way as unlock.
            lockStatePresenterProvider = com.cydaza.rider.presentation.states.injector.JourneyStatePresentersModule_ProvideLockStatePresenterFactory.create(journeyStatePresentersModule,
                    lockPresenterProvider = lockinjection.LockModule_ProvideLockPresenterFactory.create(lockModule, journeyViewProvider, journeyStoreUseCaseProvider, rentalStatusUseCaseProvider, currencyFormatterProvider, currentJourneyProvider, journeyBaseStateProvider, rentalStartUseCaseProvider, assetSharingActionRepositoryProvider, rideStatusProvider, journeyUpdatesUseCaseProvider, errorHandlerProvider, threadSchedulerProvider));
            // The reservation presenter reads rental status and rental start too, but is stored
            // only as its bare factory. Its create call lists the scheduler before the error
            // handler, the reverse of the lock presenter, so arguments must follow this factory's
            // own order.
            reservationPresenterProvider = reservationinjection.ReservationModule_ProvideReservationPresenterFactory.create(reservationModule, journeyViewProvider, journeyBaseStateProvider, currentJourneyProvider, rentalStatusUseCaseProvider, journeyStoreUseCaseProvider, currencyFormatterProvider, rentalStartUseCaseProvider, rideStatusProvider, journeyUpdatesUseCaseProvider, localizerProvider, threadSchedulerProvider, errorHandlerProvider);
        }
    }
}

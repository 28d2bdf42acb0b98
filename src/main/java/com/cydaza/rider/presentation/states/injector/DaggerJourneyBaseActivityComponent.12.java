/*
 * Wires a JourneyBaseActivity to its dependencies: the nested JourneyBaseActivityComponentImpl
 * implements JourneyBaseActivityComponent, and its inject method passes the activity to
 * injectActivity. Most of the file is a set of static nested provider classes. Each one holds a
 * single ApplicationComponent given to its constructor, and on every get() call it asks that
 * component for one object and passes the result through ta0.e_2.d before returning it. The
 * providers keep no other state and share nothing with each other, so they can be built in any
 * order and called any number of times once their component is set. The eight public fields hold
 * further suppliers, typed with the same ta0.f_2 interface that the nested classes implement.
 */
package com.cydaza.rider.presentation.states.injector;

import analytics.Analytics;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import app.ApplicationComponent;
import clock.Clock;
import com.cydaza.rider.domain.journeyCreation.JourneyCreationUIResource;
import com.cydaza.rider.permission.PermissionManager;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import com.google.android.gms.wallet.PaymentsClient;
import config.Config;
import device.Device;
import profile.Profile;
import safety.SafetyModule;
import services.Service2;

/**
 * Serves only as a holder for the component implementation and declares no fields or methods of
 * its own.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * The provider classes below are static, so none of them reads these fields or the enclosing
     * instance; each depends only on the ApplicationComponent passed to its own constructor.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {
        /**
         * Supplier of the places.PlacesRepository. Like every field in this block it is public and
         * non-final, so any code holding the component can read or replace it.
         */
        public ta0.f_2<places.PlacesRepository> placesRepositoryProvider;
        /**
         * Supplier of the SafetyModule imported from the safety package.
         */
        public ta0.f_2<SafetyModule> safetyModuleProvider;
        /**
         * Typed to supply a loyalty.AirlineLoyaltyViewModel, whatever the field name suggests.
         */
        public ta0.f_2<loyalty.AirlineLoyaltyViewModel> credentialProvider;
        /**
         * Supplier of a status.StatusRepository.
         */
        public ta0.f_2<status.StatusRepository> statusProvider;
        /**
         * Typed against the base ViewModel class, so a reader that needs members of a specific
         * view model subtype must cast what this yields.
         */
        public ta0.f_2<ViewModel> profileViewModel;
        /**
         * Has the same base ViewModel typing as profileViewModel, and the two differ only by name,
         * so the type system will not catch them being swapped.
         */
        public ta0.f_2<ViewModel> sessionViewModel;
        /**
         * Supplier of a currency.CurrencyFormatter.
         */
        public ta0.f_2<currency.CurrencyFormatter> currencyFormatter;
        /**
         * Supplier of a values.ValueStore.
         */
        public ta0.f_2<values.ValueStore> valueStoreProvider;

        /**
         * This is the single entry point declared by JourneyBaseActivityComponent. All work on the
         * activity is delegated to injectActivity with the same argument.
         */
        @Override
        public void inject(JourneyBaseActivity journeyBaseActivity) {
            injectActivity(journeyBaseActivity);
        }

        /**
         * Yields a catalog.Catalog by calling module.catalog() on each get(). Nothing is stored
         * here, so repeated calls reach the component every time, and whether they return the same
         * instance depends on the component.
         */
        public static final class CatalogProvider implements ta0.f_2<catalog.Catalog> {
            /**
             * Set once by the constructor and final afterwards. If it is null, the first get()
             * throws NullPointerException when it calls the accessor, not the constructor.
             */
            public final ApplicationComponent module;

            public CatalogProvider(ApplicationComponent module) {
                this.module = module;
            }

            /**
             * Whatever ta0.e_2.d returns for the component's result is what callers receive; this
             * provider adds no further checks or conversion.
             */
            @Override
            public catalog.Catalog get() {
                return ta0.e_2.d(module.catalog());
            }
        }

        /**
         * Same shape as CatalogProvider, reading preferences(). The field is named module here,
         * but it has the ApplicationComponent type shared by every provider in this file.
         */
        public static final class PreferencesProvider implements ta0.f_2<preferences.Preferences> {
            public final ApplicationComponent module;

            public PreferencesProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public preferences.Preferences get() {
                return ta0.e_2.d(module.preferences());
            }
        }

        /**
         * Yields network.NetworkStatus from networkStatus(). Because get() asks the component on
         * every call, it can reflect any change the component itself exposes between calls.
         */
        public static final class NetworkProvider implements ta0.f_2<network.NetworkStatus> {
            public final ApplicationComponent module;

            public NetworkProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public network.NetworkStatus get() {
                return ta0.e_2.d(module.networkStatus());
            }
        }

        /**
         * Returns the component's Device on each get(). The field is called component here rather
         * than module; the naming varies across providers with no change in behaviour.
         */
        public static final class DeviceProvider implements ta0.f_2<Device> {
            public final ApplicationComponent component;

            public DeviceProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Device get() {
                return ta0.e_2.d(component.device());
            }
        }

        /**
         * Reads config(), which returns the imported Config type. ConfigRepositoryProvider and
         * ConfigLoaderProvider below call separate accessors for separate types.
         */
        public static final class ConfigProvider implements ta0.f_2<Config> {
            public final ApplicationComponent component;

            public ConfigProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Config get() {
                return ta0.e_2.d(component.config());
            }
        }

        /**
         * Supplies a geolocation.Geocoder. It is distinct from GeolocationProvider, which yields
         * the GeolocationRepository from the same package.
         */
        public static final class GeocoderProvider implements ta0.f_2<geolocation.Geocoder> {
            public final ApplicationComponent component;

            public GeocoderProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public geolocation.Geocoder get() {
                return ta0.e_2.d(component.geocoder());
            }
        }

        /**
         * Supplies messaging.MessagingClient from messagingClient(). MessagesProvider covers the
         * separate MessageRepository type.
         */
        public static final class MessagingClientProvider implements ta0.f_2<messaging.MessagingClient> {
            public final ApplicationComponent component;

            public MessagingClientProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public messaging.MessagingClient get() {
                return ta0.e_2.d(component.messagingClient());
            }
        }

        /**
         * Despite the short name, returns settings.SettingsRepository via settingsRepository(),
         * not the store.
         */
        public static final class SettingsProvider implements ta0.f_2<settings.SettingsRepository> {
            public final ApplicationComponent component;

            public SettingsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public settings.SettingsRepository get() {
                return ta0.e_2.d(component.settingsRepository());
            }
        }

        /**
         * The store counterpart of SettingsProvider, calling settingsStore() for a
         * settings.SettingsStore.
         */
        public static final class SettingsStoreProvider implements ta0.f_2<settings.SettingsStore> {
            public final ApplicationComponent component;

            public SettingsStoreProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public settings.SettingsStore get() {
                return ta0.e_2.d(component.settingsStore());
            }
        }

        /**
         * Yields emergency.EmergencyRepository from emergencyRepository().
         */
        public static final class EmergencyProvider implements ta0.f_2<emergency.EmergencyRepository> {
            public final ApplicationComponent component;

            public EmergencyProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public emergency.EmergencyRepository get() {
                return ta0.e_2.d(component.emergencyRepository());
            }
        }

        /**
         * Yields support.SupportRepository from supportRepository().
         */
        public static final class SupportProvider implements ta0.f_2<support.SupportRepository> {
            public final ApplicationComponent component;

            public SupportProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public support.SupportRepository get() {
                return ta0.e_2.d(component.supportRepository());
            }
        }

        /**
         * Yields invoices.InvoiceRepository from invoiceRepository().
         */
        public static final class InvoiceProvider implements ta0.f_2<invoices.InvoiceRepository> {
            public final ApplicationComponent component;

            public InvoiceProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public invoices.InvoiceRepository get() {
                return ta0.e_2.d(component.invoiceRepository());
            }
        }

        /**
         * Yields config.ConfigRepository. Note the type lives in the lowercase config package,
         * while Config itself is imported by simple name.
         */
        public static final class ConfigRepositoryProvider implements ta0.f_2<config.ConfigRepository> {
            public final ApplicationComponent module;

            public ConfigRepositoryProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public config.ConfigRepository get() {
                return ta0.e_2.d(module.configRepository());
            }
        }

        /**
         * Yields discounts.DiscountRepository from discountRepository().
         */
        public static final class DiscountsProvider implements ta0.f_2<discounts.DiscountRepository> {
            public final ApplicationComponent component;

            public DiscountsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public discounts.DiscountRepository get() {
                return ta0.e_2.d(component.discountRepository());
            }
        }

        /**
         * Yields wallet.WalletRepository. This is unrelated to the Google Play services
         * PaymentsClient, which has its own provider below.
         */
        public static final class WalletProvider implements ta0.f_2<wallet.WalletRepository> {
            public final ApplicationComponent component;

            public WalletProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public wallet.WalletRepository get() {
                return ta0.e_2.d(component.walletRepository());
            }
        }

        /**
         * Returns a storage.SafetyStorageModule from safetyStorageModule(); the class name only
         * mentions storage.
         */
        public static final class StorageProvider implements ta0.f_2<storage.SafetyStorageModule> {
            public final ApplicationComponent component;

            public StorageProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public storage.SafetyStorageModule get() {
                return ta0.e_2.d(component.safetyStorageModule());
            }
        }

        /**
         * Returns kyc.ServiceOnboardingBuilder via serviceOnboardingBuilder(). Callers wanting
         * onboarding data rather than this builder use OnboardingProvider.
         */
        public static final class KycProvider implements ta0.f_2<kyc.ServiceOnboardingBuilder> {
            public final ApplicationComponent component;

            public KycProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public kyc.ServiceOnboardingBuilder get() {
                return ta0.e_2.d(component.serviceOnboardingBuilder());
            }
        }

        /**
         * Returns maps.MapRepository. MapCameraProvider and MapStyleProvider each call their own
         * accessors for the other map types.
         */
        public static final class MapProvider implements ta0.f_2<maps.MapRepository> {
            public final ApplicationComponent component;

            public MapProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public maps.MapRepository get() {
                return ta0.e_2.d(component.mapRepository());
            }
        }

        /**
         * Yields fares.FareRepository. FareEstimatorProvider near the end yields the separate
         * FareEstimator.
         */
        public static final class FareRepositoryProvider implements ta0.f_2<fares.FareRepository> {
            public final ApplicationComponent component;

            public FareRepositoryProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public fares.FareRepository get() {
                return ta0.e_2.d(component.fareRepository());
            }
        }

        /**
         * Yields login.LoginRepository from loginRepository().
         */
        public static final class LoginProvider implements ta0.f_2<login.LoginRepository> {
            public final ApplicationComponent component;

            public LoginProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public login.LoginRepository get() {
                return ta0.e_2.d(component.loginRepository());
            }
        }

        /**
         * Returns notifications.NotificationManager from the app's own notifications package, not
         * the Android framework class of the same simple name.
         */
        public static final class NotificationsProvider implements ta0.f_2<notifications.NotificationManager> {
            public final ApplicationComponent module;

            public NotificationsProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public notifications.NotificationManager get() {
                return ta0.e_2.d(module.notificationManager());
            }
        }

        /**
         * Yields inbox.InboxRepository from inboxRepository().
         */
        public static final class InboxProvider implements ta0.f_2<inbox.InboxRepository> {
            public final ApplicationComponent component;

            public InboxProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public inbox.InboxRepository get() {
                return ta0.e_2.d(component.inboxRepository());
            }
        }

        /**
         * Returns features.FeatureToggles. FeatureFlagsProvider returns the distinct FeatureFlags
         * type, so the two must not be interchanged when wiring.
         */
        public static final class FeatureTogglesProvider implements ta0.f_2<features.FeatureToggles> {
            public final ApplicationComponent component;

            public FeatureTogglesProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public features.FeatureToggles get() {
                return ta0.e_2.d(component.featureToggles());
            }
        }

        /**
         * Yields queue.QueueRepository from queueRepository().
         */
        public static final class QueueProvider implements ta0.f_2<queue.QueueRepository> {
            public final ApplicationComponent component;

            public QueueProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public queue.QueueRepository get() {
                return ta0.e_2.d(component.queueRepository());
            }
        }

        /**
         * Yields itinerary.ItineraryRepository. StopsProvider returns StopRepository from the same
         * package.
         */
        public static final class ItineraryProvider implements ta0.f_2<itinerary.ItineraryRepository> {
            public final ApplicationComponent component;

            public ItineraryProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public itinerary.ItineraryRepository get() {
                return ta0.e_2.d(component.itineraryRepository());
            }
        }

        /**
         * Returns payments.PaymentsFacade from paymentsFacade().
         */
        public static final class PaymentsFacadeProvider implements ta0.f_2<payments.PaymentsFacade> {
            public final ApplicationComponent component;

            public PaymentsFacadeProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public payments.PaymentsFacade get() {
                return ta0.e_2.d(component.paymentsFacade());
            }
        }

        /**
         * Returns scheduling.ScheduleRepository. TimerProvider yields the scheduling.Timer type.
         */
        public static final class ScheduleProvider implements ta0.f_2<scheduling.ScheduleRepository> {
            public final ApplicationComponent module;

            public ScheduleProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public scheduling.ScheduleRepository get() {
                return ta0.e_2.d(module.scheduleRepository());
            }
        }

        /**
         * Yields toolkit.ResourceLoader. ResourcesProvider below returns
         * resources.ResourceRepository instead.
         */
        public static final class ResourceLoaderProvider implements ta0.f_2<toolkit.ResourceLoader> {
            public final ApplicationComponent component;

            public ResourceLoaderProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public toolkit.ResourceLoader get() {
                return ta0.e_2.d(component.resourceLoader());
            }
        }

        /**
         * Returns the app's PermissionManager from permissionManager().
         */
        public static final class PermissionProvider implements ta0.f_2<PermissionManager> {
            public final ApplicationComponent component;

            public PermissionProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public PermissionManager get() {
                return ta0.e_2.d(component.permissionManager());
            }
        }

        /**
         * Returns the Google Play services wallet PaymentsClient from paymentsClient(). Any setup
         * of that client happens inside the component, not here.
         */
        public static final class PaymentsClientProvider implements ta0.f_2<PaymentsClient> {
            public final ApplicationComponent component;

            public PaymentsClientProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public PaymentsClient get() {
                return ta0.e_2.d(component.paymentsClient());
            }
        }

        /**
         * Yields zones.ZoneRepository from zoneRepository().
         */
        public static final class ZoneProvider implements ta0.f_2<zones.ZoneRepository> {
            public final ApplicationComponent module;

            public ZoneProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public zones.ZoneRepository get() {
                return ta0.e_2.d(module.zoneRepository());
            }
        }

        /**
         * Returns maps.MapCamera from mapCamera().
         */
        public static final class MapCameraProvider implements ta0.f_2<maps.MapCamera> {
            public final ApplicationComponent module;

            public MapCameraProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public maps.MapCamera get() {
                return ta0.e_2.d(module.mapCamera());
            }
        }

        /**
         * Returns rides.SafetyNavigationModule via safetyNavigationModule(), not a ride
         * repository. RideRepositoryProvider serves that type.
         */
        public static final class RideProvider implements ta0.f_2<rides.SafetyNavigationModule> {
            public final ApplicationComponent component;

            public RideProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public rides.SafetyNavigationModule get() {
                return ta0.e_2.d(component.safetyNavigationModule());
            }
        }

        /**
         * Returns localization.LocaleRepository. LanguageProvider yields the separate
         * LanguageRepository from the same package.
         */
        public static final class LocaleProvider implements ta0.f_2<localization.LocaleRepository> {
            public final ApplicationComponent component;

            public LocaleProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public localization.LocaleRepository get() {
                return ta0.e_2.d(component.localeRepository());
            }
        }

        /**
         * Yields authentication.Authenticator from authenticator().
         */
        public static final class AuthenticationProvider implements ta0.f_2<authentication.Authenticator> {
            public final ApplicationComponent component;

            public AuthenticationProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public authentication.Authenticator get() {
                return ta0.e_2.d(component.authenticator());
            }
        }

        /**
         * Yields surveys.SurveyRepository from surveyRepository().
         */
        public static final class SurveyProvider implements ta0.f_2<surveys.SurveyRepository> {
            public final ApplicationComponent component;

            public SurveyProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public surveys.SurveyRepository get() {
                return ta0.e_2.d(component.surveyRepository());
            }
        }

        /**
         * Returns features.FeatureFlags from featureFlags(). See FeatureTogglesProvider for the
         * other features type.
         */
        public static final class FeatureFlagsProvider implements ta0.f_2<features.FeatureFlags> {
            public final ApplicationComponent module;

            public FeatureFlagsProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public features.FeatureFlags get() {
                return ta0.e_2.d(module.featureFlags());
            }
        }

        /**
         * Returns the imported Analytics type via analytics(); the Checkout name does not match
         * what get() supplies.
         */
        public static final class CheckoutProvider implements ta0.f_2<Analytics> {
            public final ApplicationComponent module;

            public CheckoutProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public Analytics get() {
                return ta0.e_2.d(module.analytics());
            }
        }

        /**
         * Yields prompts.PromptRepository. PaymentPromptProvider yields the PaymentPrompt type
         * from the same package.
         */
        public static final class PromptsProvider implements ta0.f_2<prompts.PromptRepository> {
            public final ApplicationComponent component;

            public PromptsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public prompts.PromptRepository get() {
                return ta0.e_2.d(component.promptRepository());
            }
        }

        /**
         * Yields airline.AirlineRepository, separate from the AirlineLoyaltyViewModel held by
         * credentialProvider.
         */
        public static final class AirlineProvider implements ta0.f_2<airline.AirlineRepository> {
            public final ApplicationComponent component;

            public AirlineProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public airline.AirlineRepository get() {
                return ta0.e_2.d(component.airlineRepository());
            }
        }

        /**
         * Returns itinerary.StopRepository from stopRepository().
         */
        public static final class StopsProvider implements ta0.f_2<itinerary.StopRepository> {
            public final ApplicationComponent component;

            public StopsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public itinerary.StopRepository get() {
                return ta0.e_2.d(component.stopRepository());
            }
        }

        /**
         * Returns scheduling.Timer from timer().
         */
        public static final class TimerProvider implements ta0.f_2<scheduling.Timer> {
            public final ApplicationComponent component;

            public TimerProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public scheduling.Timer get() {
                return ta0.e_2.d(component.timer());
            }
        }

        /**
         * Yields experiments.ExperimentRepository from experimentRepository().
         */
        public static final class ExperimentsProvider implements ta0.f_2<experiments.ExperimentRepository> {
            public final ApplicationComponent module;

            public ExperimentsProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public experiments.ExperimentRepository get() {
                return ta0.e_2.d(module.experimentRepository());
            }
        }

        /**
         * Yields identity.IdentityRepository from identityRepository().
         */
        public static final class IdentityProvider implements ta0.f_2<identity.IdentityRepository> {
            public final ApplicationComponent component;

            public IdentityProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public identity.IdentityRepository get() {
                return ta0.e_2.d(component.identityRepository());
            }
        }

        /**
         * Yields accounts.AccountRepository from accountRepository().
         */
        public static final class AccountProvider implements ta0.f_2<accounts.AccountRepository> {
            public final ApplicationComponent component;

            public AccountProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public accounts.AccountRepository get() {
                return ta0.e_2.d(component.accountRepository());
            }
        }

        /**
         * Returns localization.LanguageRepository from languageRepository().
         */
        public static final class LanguageProvider implements ta0.f_2<localization.LanguageRepository> {
            public final ApplicationComponent component;

            public LanguageProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public localization.LanguageRepository get() {
                return ta0.e_2.d(component.languageRepository());
            }
        }

        /**
         * Returns prompts.PaymentPrompt from paymentPrompt().
         */
        public static final class PaymentPromptProvider implements ta0.f_2<prompts.PaymentPrompt> {
            public final ApplicationComponent component;

            public PaymentPromptProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public prompts.PaymentPrompt get() {
                return ta0.e_2.d(component.paymentPrompt());
            }
        }

        /**
         * Yields scanning.IdScanModuleBase, a type named as a base, from idScanModuleBase().
         */
        public static final class IdScanProvider implements ta0.f_2<scanning.IdScanModuleBase> {
            public final ApplicationComponent component;

            public IdScanProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public scanning.IdScanModuleBase get() {
                return ta0.e_2.d(component.idScanModuleBase());
            }
        }

        /**
         * Yields onboarding.OnboardingRepository from onboardingRepository().
         */
        public static final class OnboardingProvider implements ta0.f_2<onboarding.OnboardingRepository> {
            public final ApplicationComponent component;

            public OnboardingProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public onboarding.OnboardingRepository get() {
                return ta0.e_2.d(component.onboardingRepository());
            }
        }

        /**
         * Returns location.SetupSessionModuleBase via setupSessionModuleBase(); the class is named
         * for location, but this is the only type it supplies.
         */
        public static final class LocationProvider implements ta0.f_2<location.SetupSessionModuleBase> {
            public final ApplicationComponent module;

            public LocationProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public location.SetupSessionModuleBase get() {
                return ta0.e_2.d(module.setupSessionModuleBase());
            }
        }

        /**
         * Returns the imported Service2 type from service2().
         */
        public static final class ServicesProvider implements ta0.f_2<Service2> {
            public final ApplicationComponent module;

            public ServicesProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public Service2 get() {
                return ta0.e_2.d(module.service2());
            }
        }

        /**
         * Yields gateway.GatewayRepository from gatewayRepository().
         */
        public static final class GatewayProvider implements ta0.f_2<gateway.GatewayRepository> {
            public final ApplicationComponent component;

            public GatewayProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public gateway.GatewayRepository get() {
                return ta0.e_2.d(component.gatewayRepository());
            }
        }

        /**
         * Supplies the imported Clock via clock(), so code that asks this provider for time gets
         * the component's clock, not a data store.
         */
        public static final class DataStoreProvider implements ta0.f_2<Clock> {
            public final ApplicationComponent module;

            public DataStoreProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public Clock get() {
                return ta0.e_2.d(module.clock());
            }
        }

        /**
         * Yields rewards.RewardsRepository from rewardsRepository().
         */
        public static final class RewardsProvider implements ta0.f_2<rewards.RewardsRepository> {
            public final ApplicationComponent component;

            public RewardsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public rewards.RewardsRepository get() {
                return ta0.e_2.d(component.rewardsRepository());
            }
        }

        /**
         * Returns trips.TripRepository. TripFinderProvider and TripStateProvider each call their
         * own accessors for the other trips types.
         */
        public static final class TripRepositoryProvider implements ta0.f_2<trips.TripRepository> {
            public final ApplicationComponent module;

            public TripRepositoryProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public trips.TripRepository get() {
                return ta0.e_2.d(module.tripRepository());
            }
        }

        /**
         * Yields deeplinks.DeepLinkHandler from deepLinkHandler().
         */
        public static final class DeepLinkProvider implements ta0.f_2<deeplinks.DeepLinkHandler> {
            public final ApplicationComponent component;

            public DeepLinkProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public deeplinks.DeepLinkHandler get() {
                return ta0.e_2.d(component.deepLinkHandler());
            }
        }

        /**
         * Returns trips.TripFinder from tripFinder().
         */
        public static final class TripFinderProvider implements ta0.f_2<trips.TripFinder> {
            public final ApplicationComponent component;

            public TripFinderProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public trips.TripFinder get() {
                return ta0.e_2.d(component.tripFinder());
            }
        }

        /**
         * Returns geolocation.GeolocationRepository, separate from the Geocoder supplied by
         * GeocoderProvider.
         */
        public static final class GeolocationProvider implements ta0.f_2<geolocation.GeolocationRepository> {
            public final ApplicationComponent component;

            public GeolocationProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public geolocation.GeolocationRepository get() {
                return ta0.e_2.d(component.geolocationRepository());
            }
        }

        /**
         * Returns jobs.JobScheduler from the app's jobs package via jobScheduler().
         */
        public static final class JobsProvider implements ta0.f_2<jobs.JobScheduler> {
            public final ApplicationComponent component;

            public JobsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public jobs.JobScheduler get() {
                return ta0.e_2.d(component.jobScheduler());
            }
        }

        /**
         * Yields journeyplan.JourneyPlanRepository from journeyPlanRepository().
         */
        public static final class JourneyPlanProvider implements ta0.f_2<journeyplan.JourneyPlanRepository> {
            public final ApplicationComponent module;

            public JourneyPlanProvider(ApplicationComponent module) {
                this.module = module;
            }

            @Override
            public journeyplan.JourneyPlanRepository get() {
                return ta0.e_2.d(module.journeyPlanRepository());
            }
        }

        /**
         * Yields history.HistoryRepository from historyRepository().
         */
        public static final class HistoryProvider implements ta0.f_2<history.HistoryRepository> {
            public final ApplicationComponent component;

            public HistoryProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public history.HistoryRepository get() {
                return ta0.e_2.d(component.historyRepository());
            }
        }

        /**
         * The JourneyRepository type is written fully qualified here, while the related
         * JourneyCreationUIResource is imported by simple name.
         */
        public static final class JourneyRepositoryProvider implements ta0.f_2<com.cydaza.rider.domain.journey.JourneyRepository> {
            public final ApplicationComponent component;

            public JourneyRepositoryProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public com.cydaza.rider.domain.journey.JourneyRepository get() {
                return ta0.e_2.d(component.journeyRepository());
            }
        }

        /**
         * Returns rides.RideRepository from rideRepository().
         */
        public static final class RideRepositoryProvider implements ta0.f_2<rides.RideRepository> {
            public final ApplicationComponent component;

            public RideRepositoryProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public rides.RideRepository get() {
                return ta0.e_2.d(component.rideRepository());
            }
        }

        /**
         * Yields help.HelpRepository from helpRepository().
         */
        public static final class HelpProvider implements ta0.f_2<help.HelpRepository> {
            public final ApplicationComponent component;

            public HelpProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public help.HelpRepository get() {
                return ta0.e_2.d(component.helpRepository());
            }
        }

        /**
         * Returns resources.ResourceRepository, not the toolkit.ResourceLoader from
         * ResourceLoaderProvider.
         */
        public static final class ResourcesProvider implements ta0.f_2<resources.ResourceRepository> {
            public final ApplicationComponent component;

            public ResourcesProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public resources.ResourceRepository get() {
                return ta0.e_2.d(component.resourceRepository());
            }
        }

        /**
         * Returns config.ConfigLoader, the third config-related type in this file, from
         * configLoader().
         */
        public static final class ConfigLoaderProvider implements ta0.f_2<config.ConfigLoader> {
            public final ApplicationComponent component;

            public ConfigLoaderProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public config.ConfigLoader get() {
                return ta0.e_2.d(component.configLoader());
            }
        }

        /**
         * Supplies the imported JourneyCreationUIResource from journeyCreationUIResource().
         */
        public static final class JourneyCreationUIResourceProvider implements ta0.f_2<JourneyCreationUIResource> {
            public final ApplicationComponent component;

            public JourneyCreationUIResourceProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public JourneyCreationUIResource get() {
                return ta0.e_2.d(component.journeyCreationUIResource());
            }
        }

        /**
         * Returns rides.RideDetails from rideDetails().
         */
        public static final class RideDetailsProvider implements ta0.f_2<rides.RideDetails> {
            public final ApplicationComponent component;

            public RideDetailsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public rides.RideDetails get() {
                return ta0.e_2.d(component.rideDetails());
            }
        }

        /**
         * Returns the Android Context that the component exposes through context(). Which kind of
         * Context it is depends on the component.
         */
        public static final class ContextProvider implements ta0.f_2<Context> {
            public final ApplicationComponent component;

            public ContextProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                return ta0.e_2.d(component.context());
            }
        }

        /**
         * Yields places.PlaceSearch, separate from the PlacesRepository held by the
         * placesRepositoryProvider field.
         */
        public static final class PlaceSearchProvider implements ta0.f_2<places.PlaceSearch> {
            public final ApplicationComponent component;

            public PlaceSearchProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public places.PlaceSearch get() {
                return ta0.e_2.d(component.placeSearch());
            }
        }

        /**
         * Returns the imported Profile from profile(). The profileViewModel field supplies a
         * ViewModel, not this type.
         */
        public static final class ProfileProvider implements ta0.f_2<Profile> {
            public final ApplicationComponent component;

            public ProfileProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Profile get() {
                return ta0.e_2.d(component.profile());
            }
        }

        /**
         * Returns maps.MapStyle from mapStyle().
         */
        public static final class MapStyleProvider implements ta0.f_2<maps.MapStyle> {
            public final ApplicationComponent component;

            public MapStyleProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public maps.MapStyle get() {
                return ta0.e_2.d(component.mapStyle());
            }
        }

        /**
         * Yields contacts.ContactsRepository from contactsRepository().
         */
        public static final class ContactsProvider implements ta0.f_2<contacts.ContactsRepository> {
            public final ApplicationComponent component;

            public ContactsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public contacts.ContactsRepository get() {
                return ta0.e_2.d(component.contactsRepository());
            }
        }

        /**
         * Returns messaging.MessageRepository, distinct from the MessagingClient that
         * MessagingClientProvider returns.
         */
        public static final class MessagesProvider implements ta0.f_2<messaging.MessageRepository> {
            public final ApplicationComponent component;

            public MessagesProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public messaging.MessageRepository get() {
                return ta0.e_2.d(component.messageRepository());
            }
        }

        /**
         * Yields tips.TipRepository from tipRepository().
         */
        public static final class TipsProvider implements ta0.f_2<tips.TipRepository> {
            public final ApplicationComponent component;

            public TipsProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public tips.TipRepository get() {
                return ta0.e_2.d(component.tipRepository());
            }
        }

        /**
         * Returns trips.TripState from tripState(). Because nothing is cached, each get() gets
         * whatever state object the component hands out at that moment.
         */
        public static final class TripStateProvider implements ta0.f_2<trips.TripState> {
            public final ApplicationComponent component;

            public TripStateProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public trips.TripState get() {
                return ta0.e_2.d(component.tripState());
            }
        }

        /**
         * Returns fares.FareEstimator, distinct from FareRepositoryProvider's type.
         */
        public static final class FareEstimatorProvider implements ta0.f_2<fares.FareEstimator> {
            public final ApplicationComponent component;

            public FareEstimatorProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public fares.FareEstimator get() {
                return ta0.e_2.d(component.fareEstimator());
            }
        }

        /**
         * Yields catalog.CatalogRepository, separate from the catalog.Catalog that CatalogProvider
         * returns.
         */
        public static final class CatalogRepositoryProvider implements ta0.f_2<catalog.CatalogRepository> {
            public final ApplicationComponent component;

            public CatalogRepositoryProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public catalog.CatalogRepository get() {
                return ta0.e_2.d(component.catalogRepository());
            }
        }

        /**
         * Last of the providers, yielding legal.LegalRepository from legalRepository() in the same
         * way as the rest.
         */
        public static final class LegalProvider implements ta0.f_2<legal.LegalRepository> {
            public final ApplicationComponent component;

            public LegalProvider(ApplicationComponent component) {
                this.component = component;
            }

            @Override
            public legal.LegalRepository get() {
                return ta0.e_2.d(component.legalRepository());
            }
        }
    }
}

/*
 * Builds the object graph for the payment screen. A builder collects the application-wide
 * component and the PaymentActivity, then creates PaymentActivityComponentImpl with fresh module
 * instances. Its constructor fills many ta0.f_2 fields in five ordered steps, and each step reads
 * fields filled by the steps before it, so that call order must be kept. Objects owned by the
 * application component are reached through small nested wrapper classes that ask the component
 * again on every get(). inject gives the activity a map from view class to presenter provider plus
 * one PaymentActivityPresenter, which is assembled on the spot by private methods that call the
 * module factories directly.
 */
package com.cydaza.rider.presentation.payment.injector;

import android.content.Context;

import creditcard.ChallengeService;

import com.cydaza.rider.data.cabifyanalytics.CydazaAnalyticsApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.data.payment.card.CreditCardApiDefinition;
import com.cydaza.rider.data.payment.card.SpreedlyApiDefinition;
import com.cydaza.rider.data.payment.sca.psd2.Psd2ApiDefinition;
import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.data.selfieverification.event.ProfileVerificationEventApiDefinition;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.selfieverification.event.VerificationRequestParams;
import com.cydaza.rider.presentation.payment.PaymentActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import checkout.CheckoutState;

import paymentresult.PaymentNavigator;
import paymentresult.PaymentResultMapper;

import datamodule.PaymentMethodsModule;
import datamodule.PaymentMethodsRepositoryModule;
import datamodule.CreditCardModule;
import datamodule.SpreedlyModule;
import datamodule.Psd2Module;
import datamodule.SafetyNetworkModule;
import datamodule.PaymentSessionModule;
import datamodule.CheckoutModule;

import configuration.ConfigStore;

import domainmodule.ConsentModule;
import domainmodule.CardDetailsModule;
import domainmodule.CardSchemeModule;
import domainmodule.PaymentResultModule;
import domainmodule.VerificationFlowModule;
import domainmodule.PaymentNavigatorModule;
import domainmodule.VerificationStoreModule;
import domainmodule.VerificationRepositoryModule;
import domainmodule.WalletModule;
import domainmodule.WalletRepositoryModule;
import domainmodule.PaymentOptionsModule;

import location.LocationDataSource;

/**
 * Only holds the static builder() entry point and the two nested classes; it has no state of its
 * own.
 */
public final class DaggerPaymentActivityComponent {
    /**
     * The private constructor means the class is never instantiated and is used only through
     * builder().
     */
    private DaggerPaymentActivityComponent() {}

    /**
     * Each call returns a new Builder whose two inputs stay null until their setters run, so
     * callers must set both before build().
     */
    public static PaymentActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two outside inputs the graph needs: the application-wide component and the
     * activity being injected. Both setters return this, so calls can be chained in any order
     * before build(). The fields are public, so code that writes them directly skips the ta0.e_2.b
     * step the setters apply.
     */
    public static final class Builder implements PaymentActivityComponent.Builder {
        /**
         * Source of every application-level object the payment graph uses; build() hands it to the
         * component unchanged.
         */
        public di.ApplicationComponent applicationComponent;
        /**
         * The PaymentActivity the graph is built for; it ends up in the component's activity field
         * and in activityProvider.
         */
        public PaymentActivity activity;

        @Override
        public Builder activity(PaymentActivity activity) {
            // The argument goes through ta0.e_2.b before it is stored, and the builder is returned
            // so the next setter can follow.
            this.activity = ta0.e_2.b(activity);
            return this;
        }

        @Override
        public PaymentActivityComponent build() {
            // Both required inputs are passed to ta0.e_2.a along with their class before any
            // module object is created, so this check comes before any construction work.
            ta0.e_2.a(applicationComponent, di.ApplicationComponent.class);
            ta0.e_2.a(activity, PaymentActivity.class);
            // Every build() creates new instances of all nineteen modules. Two components built
            // from the same builder therefore share only the stored applicationComponent and
            // activity, not module state. The argument order here must match the
            // PaymentActivityComponentImpl constructor's parameter list, since several parameters
            // share the same role and are told apart only by position.
            return new PaymentActivityComponentImpl(new CreditCardModule(),
                    new PaymentCoreModule(), new paymentmethod.VerificationModule(),
                    new com.cydaza.rider.presentation.profile.injector.CoreComponentModule(), new WalletModule(),
                    new PaymentMethodsModule(), new ConsentModule(), new cardssession.CardsSessionModule(),
                    new creditcard.CardSourceModule(), new cards.CardsModule(), new PaymentModule(),
                    new domainmodule.VerificationSessionModule(), new PaymentProviderModule(), new sca.CardModule(),
                    new sca.SchemeModule(), new paymenthistory.PaymentHistoryModule(), new SafetyNetworkModule(),
                    new tracking.AnalyticsModule(), new tracking.AnalyticsApiModule(), applicationComponent, activity);
        }

        @Override
        public Builder applicationComponent(di.ApplicationComponent applicationComponent) {
            // Stored after passing through ta0.e_2.b, as in activity(), and the builder is
            // returned for chaining.
            this.applicationComponent = ta0.e_2.b(applicationComponent);
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}
    }

    /**
     * The component itself. Its constructor wires the ta0.f_2 fields in five steps. After that,
     * inject pulls the presenters out of those fields and builds the activity presenter through
     * the private helper methods. The fields are public and non-final, so reassigning one after
     * construction changes what every later get() and inject call sees.
     */
    public static final class PaymentActivityComponentImpl implements PaymentActivityComponent {
        /**
         * Dependency fields. Each holds an object whose get() yields one part of the payment
         * graph. All of them are null until the constructor's initialize steps have run, and each
         * is assigned in exactly one of those steps.
         */
        public ta0.f_2<cache.MapProvider<String, MobileData>> mobileDataMapProvider;
        public ta0.f_2<vendor.VendorAdapter> paymentVendorAdapterProvider;
        public ta0.f_2<cache.Session> sessionProvider;
        public ta0.f_2<vendor.VendorAdapter> profileVendorAdapterProvider;
        public ta0.f_2<cache.MapFactory<String, MobileData>> mobileDataMapFactoryProvider;
        public ta0.f_2<Set<vendor.VendorAdapter>> vendorAdaptersProvider;
        public ta0.f_2<cache.MapCache<String, MobileData>> mobileDataMapCacheProvider;
        public ta0.f_2<vendor.VendorRegistry> vendorRegistryProvider;
        public ta0.f_2<datasource.CachedDataSource<String, MobileData>> mobileDataSourceProvider;
        public ta0.f_2<ChallengeService> challengeServiceProvider;
        public ta0.f_2<cache.MapProvider<String, DomainUserProfile>> userProfileMapProvider;
        public ta0.f_2<Psd2ApiDefinition> psd2ApiDefinitionProvider;
        public ta0.f_2<datasource.CachedDataSource<String, DomainUserProfile>> userProfileDataSourceProvider;
        public ta0.f_2<psd2.Psd2Api> psd2ApiProvider;
        public ta0.f_2<com.cydaza.rider.domain.profile.UserProfileUseCase> userProfileUseCaseProvider;
        public ta0.f_2<psd2.Psd2Repository> psd2RepositoryProvider;
        public ta0.f_2<paymentprofile.DefaultPaymentMethodResolver> defaultPaymentMethodResolverProvider;
        public ta0.f_2<psd2.StartChallengeUseCase> startChallengeUseCaseProvider;
        public ta0.f_2<featureflags.FeatureFlags> featureFlagsProvider;
        public ta0.f_2<psd2.CompleteChallengeUseCase> completeChallengeUseCaseProvider;
        public ta0.f_2<token.Token> tokenProvider;
        public ta0.f_2<CheckoutState> checkoutStateProvider;
        public ta0.f_2<analytics.Analytics> analyticsProvider;
        public ta0.f_2<cardformatting.CardFormatter> cardFormatterProvider;
        public ta0.f_2<featureflags.Config> configProvider;
        public ta0.f_2<checkout.CheckoutHandler> checkoutHandlerProvider;
        public ta0.f_2<PaymentActivity> activityProvider;
        public ta0.f_2<ProfileVerificationEventApiDefinition> profileVerificationEventApiDefinitionProvider;
        public ta0.f_2<routing.ActivityRouter> activityRouterProvider;
        public ta0.f_2<verification.VerificationEventApi> verificationEventApiProvider;
        public ta0.f_2<routing.PaymentRouter> paymentRouterProvider;
        public ta0.f_2<verification.VerificationEventRepository> verificationEventRepositoryProvider;
        public ta0.f_2<analytics.AnalyticsEvents> analyticsEventsProvider;
        public ta0.f_2<cache.CachePolicy> cachePolicyProvider;
        public ta0.f_2<wallet.Authorization> authorizationProvider;
        public ta0.f_2<cache.MapFactory<String, VerificationRequestParams>> verificationRequestMapFactoryProvider;
        public ta0.f_2<ConfigStore> configStoreProvider;
        public ta0.f_2<cache.MapCache<String, VerificationRequestParams>> verificationRequestMapCacheProvider;
        public ta0.f_2<networkconfig.NetworkConfig> networkConfigProvider;
        public ta0.f_2<cache.MapProvider<String, VerificationRequestParams>> verificationRequestMapProvider;
        public ta0.f_2<session.SessionRepository> sessionRepositoryProvider;
        public ta0.f_2<datasource.CachedDataSource<String, VerificationRequestParams>> verificationRequestDataSourceProvider;
        public ta0.f_2<safetynet.SafetyNetSession> safetyNetSessionProvider;
        public ta0.f_2<verification.VerificationRequestRepository> verificationRequestRepositoryProvider;
        public ta0.f_2<deviceinfo.DeviceInfo> deviceInfoProvider;
        public ta0.f_2<verification.VerificationFlow> verificationFlowProvider;
        public ta0.f_2<safetynet.SafetyNetClient> safetyNetClientProvider;
        public ta0.f_2<CydazaAnalyticsApiDefinition> cydazaAnalyticsApiDefinitionProvider;
        public ta0.f_2<paymentflow.PaymentFlowNavigator> paymentFlowNavigatorProvider;
        public ta0.f_2<cabifyanalytics.AnalyticsApi> analyticsApiProvider;
        public ta0.f_2<profile.Profile> profileProvider;
        public ta0.f_2<cabifyanalytics.AnalyticsRepository> analyticsRepositoryProvider;
        public ta0.f_2<featureflags.AppConfig> appConfigProvider;
        public ta0.f_2<cabifyanalytics.TrackEventUseCase> trackEventUseCaseProvider;
        public ta0.f_2<location.DataStore> dataStoreProvider;
        public ta0.f_2<presenter.BasePresenter<?>> creditCardFormPresenterProvider;
        public ta0.f_2<walletusecase.WalletSource> walletSourceProvider;
        public ta0.f_2<sessionstore.SessionStore> sessionStoreProvider;
        public ta0.f_2<cardstore.CardStore> cardStoreProvider;
        public ta0.f_2<cardusecase.CardListLoader> cardListLoaderProvider;
        public ta0.f_2<cardsapi.CardsApi> cardsApiProvider;
        public ta0.f_2<cardusecase.CardRemover> cardRemoverProvider;
        public ta0.f_2<deviceservice.DeviceService> deviceServiceProvider;
        public ta0.f_2<cardstore.CardsStore> cardsStoreProvider;
        public ta0.f_2<presenter.BasePresenter<?>> cardListPresenterProvider;
        public ta0.f_2<network.ServiceFactory> serviceFactoryProvider;
        public ta0.f_2<PaymentResultMapper> paymentResultMapperProvider;
        public ta0.f_2<paymentstore.PaymentCardStore> paymentCardStoreProvider;
        public ta0.f_2<clock.Clock> clockProvider;
        public ta0.f_2<PaymentNavigator> paymentNavigatorProvider;
        public ta0.f_2<presenter.BasePresenter<?>> paymentStorePresenterProvider;
        public ta0.f_2<PaymentMethodApiDefinition> paymentMethodApiDefinitionProvider;
        public ta0.f_2<paymentresult.PaymentTracker> paymentTrackerProvider;
        public ta0.f_2<presenter.BasePresenter<?>> paymentInfoPresenterProvider;
        public ta0.f_2<paymentmethodapi.PaymentMethodApi> paymentMethodApiProvider;
        public ta0.f_2<paymenthistory.PaymentHistory> paymentHistoryProvider;
        public ta0.f_2<PaymentMethodOptionsApiDefinition> paymentMethodOptionsApiDefinitionProvider;
        public ta0.f_2<presenter.BasePresenter<?>> paymentMethodsPresenterProvider;
        public ta0.f_2<paymentmethodapi.PaymentMethodOptionsApi> paymentMethodOptionsApiProvider;
        public ta0.f_2<cardusecase.PaymentMethodUpdater> paymentMethodUpdaterProvider;
        public ta0.f_2<paymentstore.PaymentStore> paymentStoreProvider;
        public ta0.f_2<cardentry.CardEntry> cardEntryProvider;
        public ta0.f_2<LocationDataSource> locationDataSourceProvider;
        public ta0.f_2<cardusecase.CardEntrySaver> cardEntrySaverProvider;
        public ta0.f_2<Context> contextProvider;
        public ta0.f_2<presenter.BasePresenter<?>> cardEntryPresenterProvider;
        public ta0.f_2<paymentmethodapi.PaymentMethodResources> paymentMethodResourcesProvider;
        public ta0.f_2<wallet.PaymentOptions> paymentOptionsProvider;
        public ta0.f_2<paymentmethodapi.PaymentMethodRepository> paymentMethodRepositoryProvider;
        public ta0.f_2<paymentselection.PaymentMethodSelector> paymentMethodSelectorProvider;
        public ta0.f_2<device.Device> deviceProvider;
        public ta0.f_2<account.Account> accountProvider;
        public ta0.f_2<walletusecase.WalletStore> walletStoreProvider;
        public ta0.f_2<presenter.BasePresenter<?>> paymentMethodDetailPresenterProvider;
        public ta0.f_2<location.Assistant> assistantProvider;
        public ta0.f_2<CreditCardApiDefinition> creditCardApiDefinitionProvider;
        public ta0.f_2<wallet.WalletCoordinator> walletCoordinatorProvider;
        public ta0.f_2<backend.WalletCards> walletCardsProvider;
        public ta0.f_2<walletusecase.Wallet> walletProvider;
        public ta0.f_2<SpreedlyApiDefinition> spreedlyApiDefinitionProvider;
        public ta0.f_2<backend.Backend> backendProvider;
        public ta0.f_2<creditcardapi.CreditCardApi> creditCardApiProvider;
        public ta0.f_2<ProfileApiDefinition> profileApiDefinitionProvider;
        public ta0.f_2<creditcardapi.CreditCardRepository> creditCardRepositoryProvider;
        public ta0.f_2<profileapi.ProfileApi> profileApiProvider;
        public ta0.f_2<creditcardapi.CreditCardTokenizer> creditCardTokenizerProvider;
        public ta0.f_2<auth.AuthService> authServiceProvider;
        public ta0.f_2<vendor.VendorAdapter> authVendorAdapterProvider;
        /**
         * Points back at this same instance. Nothing in this class reads it.
         */
        public final PaymentActivityComponentImpl paymentActivityComponentImpl = this;
        /**
         * The CreditCardModule passed to the constructor as setupSessionModuleBase. The initialize
         * steps use the parameter, and the direct helpers activityRouter(), paymentRouter(),
         * paymentFlowNavigator() and paymentActivityPresenter() read this field, so both paths use
         * the same module object.
         */
        public final CreditCardModule setupSessionModule;
        /**
         * Kept so the direct helper methods can ask the application component for feature flags,
         * config, device and similar objects on each call, without going through the wrapper
         * providers.
         */
        public final di.ApplicationComponent applicationComponent;
        /**
         * The activity given to the builder. activityRouter() and paymentFlowNavigator() always
         * use this one, even when inject() is called with a different PaymentActivity instance.
         */
        public final PaymentActivity activity;
        /**
         * Kept only for walletCoordinator(). The initialize steps use their own walletModule
         * parameter, which is the same object.
         */
        public final WalletModule walletModule;

        /**
         * Builds a router straight from PresenterModule on every call instead of using
         * activityRouterProvider. It reads analytics and config from the application component at
         * call time. Both paymentRouter() and paymentFlowNavigator() call it, so one
         * paymentFlowNavigator() call invokes it twice: once directly and once inside
         * paymentRouter().
         */
        private routing.ActivityRouter activityRouter() {
            return PresenterModule.provideActivityRouter(setupSessionModule,
                    ta0.e_2.d(applicationComponent.analytics()), ta0.e_2.d(applicationComponent.config()), activity);
        }

        /**
         * Direct counterpart of walletCoordinatorProvider. It uses the same module and the same
         * three inputs, but fetches device, assistant and location data from the application
         * component each time it is called. Only paymentActivityPresenter() uses it.
         */
        private wallet.WalletCoordinator walletCoordinator() {
            return WalletRepositoryModule.provideWalletCoordinator(walletModule,
                    ta0.e_2.d(applicationComponent.device()), ta0.e_2.d(applicationComponent.assistant()),
                    ta0.e_2.d(applicationComponent.locationDataSource()));
        }

        /**
         * Builds a new map on every call, keyed by view class, with the presenter provider objects
         * as values rather than presenters, so no presenter is created here. Guava's ImmutableMap
         * rejects null values and duplicate keys, so this throws if called before initializeCards
         * and initializeWallet have filled the seven presenter fields. Adding a view means a new
         * put here and raising the expected size, which is only a sizing hint.
         */
        private Map<Class<? extends view.BaseView>, Provider<presenter.BasePresenter<?>>> getMapOfClassOfAndProviderOfPresenterOf() {
            return ImmutableMap.<Class<? extends view.BaseView>, Provider<presenter.BasePresenter<?>>>builderWithExpectedSize(7)
                    .put(paymentmethod.PaymentMethodsView.class, paymentMethodsPresenterProvider)
                    .put(cardssession.CardEntryView.class, cardEntryPresenterProvider)
                    .put(paymentmethoddetail.PaymentMethodDetailView.class, paymentMethodDetailPresenterProvider)
                    .put(creditcard.CreditCardFormView.class, creditCardFormPresenterProvider)
                    .put(cards.CardListView.class, cardListPresenterProvider)
                    .put(paymentstoreview.PaymentStoreView.class, paymentStorePresenterProvider)
                    .put(paymentinfo.PaymentInfoView.class, paymentInfoPresenterProvider).build();
        }

        /**
         * Direct counterpart of paymentRouterProvider. It wraps a freshly built activityRouter()
         * with the feature flags read from the application component at call time.
         */
        private routing.PaymentRouter paymentRouter() {
            return PaymentPresenterModule.providePaymentRouter(setupSessionModule,
                    ta0.e_2.d(applicationComponent.featureFlags()), activityRouter());
        }

        /**
         * First constructor step. Every field it sets depends only on the modules, the application
         * component or fields set earlier in this same method, so it must run first. It builds the
         * wrappers around application-level objects, the payment method API and repository chain,
         * the wallet pieces, the profile API and the mobile-data cache chain. Later steps read
         * several of these fields.
         */
        public final void initializeCoreProviders(CreditCardModule setupSessionModuleBase,
                PaymentCoreModule paymentCoreModule, paymentmethod.VerificationModule verificationModule,
                com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
                WalletModule walletModule, PaymentMethodsModule paymentMethodsModule, ConsentModule consentModule,
                cardssession.CardsSessionModule cardsSessionModule, creditcard.CardSourceModule cardSourceModule,
                cards.CardsModule cardsModule, PaymentModule paymentModule,
                domainmodule.VerificationSessionModule verificationSessionModule,
                PaymentProviderModule paymentProviderModule, sca.CardModule cardModule, sca.SchemeModule schemeModule,
                paymenthistory.PaymentHistoryModule paymentHistoryModule, SafetyNetworkModule safetyNetworkModule,
                tracking.AnalyticsModule analyticsModule, tracking.AnalyticsApiModule analyticsApiModule,
                di.ApplicationComponent applicationComponent, PaymentActivity activity) {
            // Creating these wrappers does not touch the application component. Each one fetches
            // its object only when get() is called.
            deviceServiceProvider = new DeviceServiceProvider(applicationComponent);
            serviceFactoryProvider = new ServiceFactoryProvider(applicationComponent);
            clockProvider = new ClockProvider(applicationComponent);
            // The payment method API is built in two layers: a definition made from the service
            // factory and clock, then an API object on top of it. The options API below repeats
            // the same two-layer pattern with its own definition.
            paymentMethodApiDefinitionProvider = PaymentMethodApiDefinitionFactory.create(paymentModule,
                    serviceFactoryProvider, clockProvider);
            paymentMethodApiProvider = PaymentMethodApiFactory.create(paymentModule, paymentMethodApiDefinitionProvider);
            paymentMethodOptionsApiDefinitionProvider = PaymentMethodOptionsApiDefinitionFactory.create(paymentModule,
                    serviceFactoryProvider, clockProvider);
            paymentMethodOptionsApiProvider = PaymentMethodOptionsApiFactory.create(paymentModule,
                    paymentMethodOptionsApiDefinitionProvider);
            paymentStoreProvider = new PaymentStoreProvider(applicationComponent);
            locationDataSourceProvider = new LocationDataSourceProvider(applicationComponent);
            contextProvider = new ContextProvider(applicationComponent);
            paymentMethodResourcesProvider = PaymentMethodResourcesFactory.create(paymentModule, contextProvider);
            // The repository combines both APIs with the payment store, location data and
            // resources, so all five of those fields must already be set. The factory result goes
            // through ta0.i.a before it is stored, as several later results do. Other fields keep
            // the factory result as returned.
            paymentMethodRepositoryProvider = ta0.i.a(PaymentMethodRepositoryFactory.create(paymentModule,
                    paymentMethodApiProvider, paymentMethodOptionsApiProvider, paymentStoreProvider,
                    locationDataSourceProvider, paymentMethodResourcesProvider));
            deviceProvider = new DeviceProvider(applicationComponent);
            // Reads paymentMethodRepositoryProvider, so it must come after the repository line
            // above. Moving it earlier would pass a null field to the factory.
            walletStoreProvider = paymentmethod.WalletStoreFactory.create(verificationModule, deviceServiceProvider,
                    paymentMethodRepositoryProvider, deviceProvider);
            assistantProvider = new AssistantProvider(applicationComponent);
            // Same module and inputs as walletCoordinator(), but given as providers. List
            // presenters and detail presenters get it through this field.
            walletCoordinatorProvider = WalletRepositoryModule.create(walletModule, deviceProvider, assistantProvider,
                    locationDataSourceProvider);
            walletProvider = paymentmethod.WalletFactory.create(verificationModule, paymentMethodRepositoryProvider,
                    locationDataSourceProvider, deviceProvider);
            backendProvider = new BackendProvider(applicationComponent);
            // Profile API chain: a definition from the service factory and backend, then the API
            // object. initializePresenters reads profileApiProvider when it builds the user
            // profile use case.
            profileApiDefinitionProvider = com.cydaza.rider.presentation.profile.injector.ProfileApiDefinitionFactory
                    .create(coreComponentModule, serviceFactoryProvider, backendProvider);
            profileApiProvider = com.cydaza.rider.presentation.profile.injector.ProfileApiFactory
                    .create(coreComponentModule, profileApiDefinitionProvider);
            authServiceProvider = new AuthServiceProvider(applicationComponent);
            // Start of the mobile-data chain used by the user profile use case. A map provider
            // tied to the auth service is built here. Then a map factory, and then a cache that
            // needs auth, session and that factory, which is why the factory line comes first.
            mobileDataMapProvider = ta0.i.a(SpreedlyModule.create(paymentMethodsModule, authServiceProvider));
            sessionProvider = new SessionProvider(applicationComponent);
            mobileDataMapFactoryProvider = ta0.i.a(CreditCardModule.create(paymentMethodsModule));
            mobileDataMapCacheProvider = ta0.i.a(PaymentMethodsRepositoryModule.create(paymentMethodsModule,
                    authServiceProvider, sessionProvider, mobileDataMapFactoryProvider));
        }

        /**
         * Second constructor step. It needs mobileDataMapProvider, mobileDataMapCacheProvider,
         * profileApiProvider, deviceProvider, locationDataSourceProvider, contextProvider and
         * paymentMethodRepositoryProvider from initializeCoreProviders. It builds the user profile
         * path, the default payment method resolver, the two router providers, the checkout client
         * chain and the payment flow navigator provider, which most presenters later take.
         */
        public final void initializePresenters(CreditCardModule setupSessionModuleBase,
                PaymentCoreModule paymentCoreModule, paymentmethod.VerificationModule verificationModule,
                com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
                WalletModule walletModule, PaymentMethodsModule paymentMethodsModule, ConsentModule consentModule,
                cardssession.CardsSessionModule cardsSessionModule, creditcard.CardSourceModule cardSourceModule,
                cards.CardsModule cardsModule, PaymentModule paymentModule,
                domainmodule.VerificationSessionModule verificationSessionModule,
                PaymentProviderModule paymentProviderModule, sca.CardModule cardModule, sca.SchemeModule schemeModule,
                paymenthistory.PaymentHistoryModule paymentHistoryModule, SafetyNetworkModule safetyNetworkModule,
                tracking.AnalyticsModule analyticsModule, tracking.AnalyticsApiModule analyticsApiModule,
                di.ApplicationComponent applicationComponent, PaymentActivity activity) {
            // Joins the map provider and map cache made in the first step into one cached data
            // source, which the user profile use case reads below.
            mobileDataSourceProvider = ta0.i.a(Psd2Module.create(paymentMethodsModule, mobileDataMapProvider,
                    mobileDataMapCacheProvider));
            userProfileMapProvider = new UserProfileMapProvider(applicationComponent);
            userProfileDataSourceProvider = ta0.i.a(com.cydaza.rider.presentation.profile.injector.ProfileCacheModule
                    .create(coreComponentModule, userProfileMapProvider));
            // The use case takes three sources: the profile API, the mobile-data source and the
            // user profile data source. All three must be set before this line.
            userProfileUseCaseProvider = com.cydaza.rider.presentation.profile.injector.UserProfileUseCaseModule
                    .create(coreComponentModule, profileApiProvider, mobileDataSourceProvider,
                            userProfileDataSourceProvider);
            defaultPaymentMethodResolverProvider = paymentmethod.DefaultPaymentMethodResolverFactory.create(
                    verificationModule, deviceProvider, locationDataSourceProvider, userProfileUseCaseProvider,
                    paymentMethodRepositoryProvider);
            featureFlagsProvider = new FeatureFlagsProvider(applicationComponent);
            tokenProvider = new TokenProvider(applicationComponent);
            analyticsProvider = new AnalyticsProvider(applicationComponent);
            configProvider = new ConfigProvider(applicationComponent);
            // Built from the constructor's activity argument, so everything resolved through this
            // field refers to the activity given to the builder.
            activityProvider = ta0.d_2.a(activity);
            // Provider form of activityRouter(), with the same module and inputs. Several later
            // providers, including the payment router, history and checkout client, take this
            // field rather than calling the method.
            activityRouterProvider = PresenterModule.create(setupSessionModuleBase, analyticsProvider, configProvider,
                    activityProvider);
            paymentRouterProvider = PaymentPresenterModule.create(setupSessionModuleBase, featureFlagsProvider,
                    activityRouterProvider);
            analyticsEventsProvider = new AnalyticsEventsProvider(applicationComponent);
            authorizationProvider = new AuthorizationProvider(applicationComponent);
            configStoreProvider = new ConfigStoreProvider(applicationComponent);
            networkConfigProvider = new NetworkConfigProvider(applicationComponent);
            sessionRepositoryProvider = new SessionRepositoryProvider(applicationComponent);
            // The session object is built from the session repository. The client two lines below
            // needs it, along with the device info that follows.
            safetyNetSessionProvider = ta0.i.a(PaymentSessionModule.create(safetyNetworkModule,
                    sessionRepositoryProvider));
            deviceInfoProvider = ta0.i.a(datamodule.SpreedlyCheckoutModule.create(safetyNetworkModule,
                    contextProvider));
            // The checkout client needs ten inputs, covering routing, context, authorization,
            // config store, config, analytics, network config, the session and device info. Each
            // one must be set above this line. paymentFlowNavigator() later calls get() on this
            // field directly.
            safetyNetClientProvider = ta0.i.a(CheckoutModule.create(safetyNetworkModule, activityRouterProvider,
                    contextProvider, authorizationProvider, configStoreProvider, configProvider, analyticsProvider,
                    networkConfigProvider, safetyNetSessionProvider, deviceInfoProvider));
            // Provider form of paymentFlowNavigator(). It takes the two routers, the activity and
            // the checkout client, so it can only be built once everything above in this step
            // exists.
            paymentFlowNavigatorProvider = PaymentFlowNavigatorFactory.create(setupSessionModuleBase,
                    featureFlagsProvider, tokenProvider, activityRouterProvider, activityProvider,
                    paymentRouterProvider, analyticsEventsProvider, safetyNetClientProvider);
            profileProvider = new ProfileProvider(applicationComponent);
            appConfigProvider = new AppConfigProvider(applicationComponent);
            dataStoreProvider = new DataStoreProvider(applicationComponent);
            // The wallet source needs device and data store only. The payment methods presenter
            // takes it in initializeCards.
            walletSourceProvider = paymentmethod.WalletSourceFactory.create(verificationModule, deviceProvider,
                    dataStoreProvider);
        }

        /**
         * Third constructor step. It builds the payment result, navigation and tracking chain, the
         * payment history, the list, card entry and detail presenters, the credit card tokenizer
         * chain and the three vendor adapters. It relies on the routers, flow navigator, wallet
         * pieces and repository from the first two steps, and initializeVerification reads the
         * vendor adapters it sets.
         */
        public final void initializeCards(CreditCardModule setupSessionModuleBase,
                PaymentCoreModule paymentCoreModule, paymentmethod.VerificationModule verificationModule,
                com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
                WalletModule walletModule, PaymentMethodsModule paymentMethodsModule, ConsentModule consentModule,
                cardssession.CardsSessionModule cardsSessionModule, creditcard.CardSourceModule cardSourceModule,
                cards.CardsModule cardsModule, PaymentModule paymentModule,
                domainmodule.VerificationSessionModule verificationSessionModule,
                PaymentProviderModule paymentProviderModule, sca.CardModule cardModule, sca.SchemeModule schemeModule,
                paymenthistory.PaymentHistoryModule paymentHistoryModule, SafetyNetworkModule safetyNetworkModule,
                tracking.AnalyticsModule analyticsModule, tracking.AnalyticsApiModule analyticsApiModule,
                di.ApplicationComponent applicationComponent, PaymentActivity activity) {
            cardStoreProvider = new CardStoreProvider(applicationComponent);
            cardsApiProvider = new CardsApiProvider(applicationComponent);
            cardsStoreProvider = new CardsStoreProvider(applicationComponent);
            // The result mapper is built from the cards API and cards store. The payment navigator
            // below needs it, and the tracker needs that navigator, so these three lines must stay
            // in this order.
            paymentResultMapperProvider = PaymentResultModule.create(consentModule, cardsApiProvider,
                    cardsStoreProvider);
            paymentNavigatorProvider = PaymentNavigatorModule.create(consentModule, paymentResultMapperProvider,
                    cardsApiProvider);
            paymentTrackerProvider = paymentmethod.PaymentTrackerFactory.create(verificationModule, cardStoreProvider,
                    paymentNavigatorProvider);
            // History takes both routers created in initializePresenters. This is one of the
            // reasons initializePresenters has to run before this step.
            paymentHistoryProvider = paymenthistory.PaymentHistoryFactory.create(paymentHistoryModule,
                    activityRouterProvider, paymentRouterProvider);
            // The payment methods list presenter draws on all three steps: wallet store,
            // coordinator and wallet from the first, resolver, flow navigator and wallet source
            // from the second, and tracker and history from this one.
            paymentMethodsPresenterProvider = PaymentMethodListPresenterFactory.create(paymentCoreModule,
                    walletStoreProvider, walletCoordinatorProvider, walletProvider,
                    defaultPaymentMethodResolverProvider, paymentFlowNavigatorProvider, profileProvider,
                    appConfigProvider, tokenProvider, walletSourceProvider, paymentTrackerProvider,
                    paymentHistoryProvider);
            // The updater writes through the shared payment method repository. Both the card entry
            // presenter and the detail presenter below take it.
            paymentMethodUpdaterProvider = cardssession.PaymentMethodUpdaterFactory.create(cardsSessionModule,
                    paymentMethodRepositoryProvider);
            // Card entry is built from the context. The saver then combines it with the card
            // store, and the saver is passed to both the card entry and detail presenters.
            cardEntryProvider = cardssession.CardEntryFactory.create(cardsSessionModule, contextProvider);
            cardEntrySaverProvider = cardssession.CardEntrySaverFactory.create(cardsSessionModule, cardEntryProvider,
                    cardStoreProvider);
            cardEntryPresenterProvider = CardEntryPresenterFactory.create(paymentCoreModule,
                    paymentMethodUpdaterProvider, paymentTrackerProvider, paymentFlowNavigatorProvider,
                    profileProvider, appConfigProvider, cardEntrySaverProvider, deviceProvider,
                    paymentHistoryProvider);
            paymentOptionsProvider = PaymentOptionsModule.create(walletModule, locationDataSourceProvider);
            paymentMethodSelectorProvider = paymentmethod.PaymentMethodSelectorFactory.create(verificationModule,
                    paymentMethodRepositoryProvider, deviceProvider);
            accountProvider = new AccountProvider(applicationComponent);
            // The detail presenter takes twelve inputs, including the payment options and selector
            // built just above it. Both must stay before this line.
            paymentMethodDetailPresenterProvider = PaymentMethodDetailPresenterFactory.create(paymentCoreModule,
                    walletCoordinatorProvider, paymentOptionsProvider, paymentMethodUpdaterProvider,
                    paymentFlowNavigatorProvider, paymentMethodSelectorProvider, profileProvider, accountProvider,
                    walletStoreProvider, appConfigProvider, cardEntrySaverProvider, deviceProvider);
            // Credit card chain: an API definition from the service factory and clock, a second
            // definition from wallet cards, an API combining the two, a repository over the API,
            // and a tokenizer over the repository. The tokenizer also uses location and device.
            // Only the credit card form presenter in initializeWallet uses the tokenizer.
            creditCardApiDefinitionProvider = creditcard.CreditCardApiDefinitionFactory.create(cardSourceModule,
                    serviceFactoryProvider, clockProvider);
            walletCardsProvider = new WalletCardsProvider(applicationComponent);
            spreedlyApiDefinitionProvider = creditcard.SpreedlyApiDefinitionFactory.create(cardSourceModule,
                    walletCardsProvider);
            creditCardApiProvider = creditcard.CreditCardApiFactory.create(cardSourceModule,
                    creditCardApiDefinitionProvider, spreedlyApiDefinitionProvider);
            creditCardRepositoryProvider = creditcard.CreditCardRepositoryFactory.create(cardSourceModule,
                    creditCardApiProvider);
            creditCardTokenizerProvider = creditcard.CreditCardTokenizerFactory.create(cardSourceModule,
                    creditCardRepositoryProvider, locationDataSourceProvider, deviceProvider);
            // These three adapter fields are read by initializeVerification when it builds the
            // adapter set, so they must be set before that step runs. Only the payment adapter
            // depends on another field, the auth service.
            authVendorAdapterProvider = AuthVendorModule.create(paymentProviderModule);
            paymentVendorAdapterProvider = PaymentVendorModule.create(paymentProviderModule, authServiceProvider);
            profileVendorAdapterProvider = ProfileVendorModule.create(paymentProviderModule);
        }

        /**
         * Fourth constructor step. It builds the vendor registry and challenge service, the PSD2
         * repository and challenge use cases, the checkout handler, the verification event and
         * request chain, and the event tracking use case. It reads the vendor adapters from
         * initializeCards and the activity and session repository providers from
         * initializePresenters. The credit card form presenter and paymentActivityPresenter()
         * depend on what it leaves in place.
         */
        public final void initializeVerification(CreditCardModule setupSessionModuleBase,
                PaymentCoreModule paymentCoreModule, paymentmethod.VerificationModule verificationModule,
                com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
                WalletModule walletModule, PaymentMethodsModule paymentMethodsModule, ConsentModule consentModule,
                cardssession.CardsSessionModule cardsSessionModule, creditcard.CardSourceModule cardSourceModule,
                cards.CardsModule cardsModule, PaymentModule paymentModule,
                domainmodule.VerificationSessionModule verificationSessionModule,
                PaymentProviderModule paymentProviderModule, sca.CardModule cardModule, sca.SchemeModule schemeModule,
                paymenthistory.PaymentHistoryModule paymentHistoryModule, SafetyNetworkModule safetyNetworkModule,
                tracking.AnalyticsModule analyticsModule, tracking.AnalyticsApiModule analyticsApiModule,
                di.ApplicationComponent applicationComponent, PaymentActivity activity) {
            // Collects the three vendor adapters into one set
            vendorAdaptersProvider = ta0.h_2.a(3, 0).a(authVendorAdapterProvider).a(paymentVendorAdapterProvider)
                    .a(profileVendorAdapterProvider).b();
            // The registry is built from the adapter set above, so the credit card form presenter
            // sees all three adapters through it.
            vendorRegistryProvider = VendorRegistryModule.create(paymentProviderModule, vendorAdaptersProvider);
            challengeServiceProvider = ChallengeServiceModule.create(paymentProviderModule);
            // PSD2 chain: an API definition from the service factory and clock, an API object,
            // then a repository that goes through ta0.i.a. The start and complete challenge use
            // cases both read that one repository field.
            psd2ApiDefinitionProvider = sca.Psd2ApiDefinitionFactory.create(schemeModule, serviceFactoryProvider,
                    clockProvider);
            psd2ApiProvider = sca.Psd2ApiFactory.create(schemeModule, psd2ApiDefinitionProvider);
            psd2RepositoryProvider = ta0.i.a(sca.Psd2RepositoryFactory.create(schemeModule, psd2ApiProvider));
            startChallengeUseCaseProvider = sca.StartChallengeUseCaseFactory.create(cardModule, psd2RepositoryProvider,
                    deviceProvider);
            completeChallengeUseCaseProvider = sca.CompleteChallengeUseCaseFactory.create(cardModule,
                    psd2RepositoryProvider, deviceProvider);
            // Checkout state comes from the activity and the session repository. The checkout
            // handler below combines it with both challenge use cases, the device and the card
            // formatter.
            checkoutStateProvider = CheckoutStateFactory.create(setupSessionModuleBase, activityProvider,
                    sessionRepositoryProvider);
            cardFormatterProvider = new CardFormatterProvider(applicationComponent);
            checkoutHandlerProvider = sca.CheckoutHandlerFactory.create(cardModule, startChallengeUseCaseProvider,
                    completeChallengeUseCaseProvider, checkoutStateProvider, deviceProvider, cardFormatterProvider);
            // Verification event chain: definition, API, then repository. Each layer goes through
            // ta0.i.a and takes the layer before it.
            profileVerificationEventApiDefinitionProvider = ta0.i.a(
                    domainmodule.ProfileVerificationEventApiDefinitionFactory.create(verificationSessionModule,
                            clockProvider, serviceFactoryProvider));
            verificationEventApiProvider = ta0.i.a(domainmodule.VerificationEventApiFactory.create(
                    verificationSessionModule, profileVerificationEventApiDefinitionProvider));
            verificationEventRepositoryProvider = ta0.i.a(domainmodule.VerificationEventRepositoryFactory.create(
                    verificationSessionModule, verificationEventApiProvider));
            cachePolicyProvider = new CachePolicyProvider(applicationComponent);
            // Verification request chain. A map factory feeds a cache, which also uses the cache
            // policy and auth service. The cache and a separate map provider both feed one data
            // source, and a repository sits on top of that source. Each line needs the one before
            // it, so the order cannot change.
            verificationRequestMapFactoryProvider = ta0.i.a(CardSchemeModule.create(verificationSessionModule));
            verificationRequestMapCacheProvider = ta0.i.a(VerificationFlowModule.create(verificationSessionModule,
                    cachePolicyProvider, verificationRequestMapFactoryProvider, authServiceProvider));
            verificationRequestMapProvider = ta0.i.a(VerificationStoreModule.create(verificationSessionModule,
                    authServiceProvider));
            verificationRequestDataSourceProvider = ta0.i.a(domainmodule.VerificationRequestDataSourceFactory.create(
                    verificationSessionModule, verificationRequestMapCacheProvider, verificationRequestMapProvider));
            verificationRequestRepositoryProvider = ta0.i.a(VerificationRepositoryModule.create(
                    verificationSessionModule, verificationRequestDataSourceProvider));
            // The verification flow combines the event repository, location data and request
            // repository. Both the credit card form and card list presenters take this field, and
            // paymentActivityPresenter() calls get() on it.
            verificationFlowProvider = ta0.i.a(CardDetailsModule.create(verificationSessionModule,
                    verificationEventRepositoryProvider, locationDataSourceProvider,
                    verificationRequestRepositoryProvider));
            // Event tracking chain: an analytics API definition, an API object, a repository, and
            // a track-event use case that also uses the device. Only the credit card form
            // presenter takes the use case.
            cydazaAnalyticsApiDefinitionProvider = tracking.CydazaAnalyticsApiDefinitionFactory.create(
                    analyticsApiModule, serviceFactoryProvider, clockProvider);
            analyticsApiProvider = tracking.AnalyticsApiFactory.create(analyticsApiModule,
                    cydazaAnalyticsApiDefinitionProvider);
            analyticsRepositoryProvider = ta0.i.a(tracking.AnalyticsRepositoryFactory.create(analyticsModule,
                    analyticsApiProvider));
            trackEventUseCaseProvider = tracking.TrackEventUseCaseFactory.create(analyticsModule,
                    analyticsRepositoryProvider, deviceProvider);
        }

        /**
         * Last constructor step. It builds the presenters with the widest needs: the credit card
         * form presenter reads the tokenizer from initializeCards and the registry, challenge
         * service, checkout handler, verification flow and tracking use case from
         * initializeVerification. It also builds the card list, payment store and payment info
         * presenters. After it returns, every presenter field used by the view-to-presenter map is
         * set.
         */
        public final void initializeWallet(CreditCardModule setupSessionModuleBase,
                PaymentCoreModule paymentCoreModule, paymentmethod.VerificationModule verificationModule,
                com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
                WalletModule walletModule, PaymentMethodsModule paymentMethodsModule, ConsentModule consentModule,
                cardssession.CardsSessionModule cardsSessionModule, creditcard.CardSourceModule cardSourceModule,
                cards.CardsModule cardsModule, PaymentModule paymentModule,
                domainmodule.VerificationSessionModule verificationSessionModule,
                PaymentProviderModule paymentProviderModule, sca.CardModule cardModule, sca.SchemeModule schemeModule,
                paymenthistory.PaymentHistoryModule paymentHistoryModule, SafetyNetworkModule safetyNetworkModule,
                tracking.AnalyticsModule analyticsModule, tracking.AnalyticsApiModule analyticsApiModule,
                di.ApplicationComponent applicationComponent, PaymentActivity activity) {
            // Takes fifteen inputs from every earlier step. If this step ran any earlier, several
            // of them would still be null when passed to the factory.
            creditCardFormPresenterProvider = CreditCardFormPresenterFactory.create(paymentCoreModule,
                    appConfigProvider, paymentFlowNavigatorProvider, profileProvider, creditCardTokenizerProvider,
                    walletCoordinatorProvider, accountProvider, vendorRegistryProvider, challengeServiceProvider,
                    checkoutHandlerProvider, networkConfigProvider, paymentRouterProvider, verificationFlowProvider,
                    trackEventUseCaseProvider, deviceProvider);
            sessionStoreProvider = new SessionStoreProvider(applicationComponent);
            // Card list loading and card removal are built here from the device and service
            // factory, and the loader also uses the session store. The card list presenter takes
            // both, plus the shared flow navigator, coordinator and verification flow.
            cardListLoaderProvider = cards.CardListLoaderFactory.create(cardsModule, deviceProvider,
                    sessionStoreProvider, serviceFactoryProvider);
            cardRemoverProvider = cards.CardRemoverFactory.create(cardsModule, deviceProvider, serviceFactoryProvider);
            cardListPresenterProvider = CardListPresenterFactory.create(paymentCoreModule, cardListLoaderProvider,
                    cardRemoverProvider, appConfigProvider, paymentFlowNavigatorProvider, profileProvider,
                    walletCoordinatorProvider, accountProvider, verificationFlowProvider, deviceProvider);
            // This payment card store wraps the shared payment method repository with location and
            // device data. Only the payment store presenter below uses it.
            paymentCardStoreProvider = PaymentCardStoreFactory.create(setupSessionModuleBase,
                    paymentMethodRepositoryProvider, locationDataSourceProvider, deviceProvider);
            paymentStorePresenterProvider = PaymentStorePresenterFactory.create(paymentCoreModule,
                    paymentCardStoreProvider, paymentFlowNavigatorProvider, appConfigProvider, accountProvider,
                    profileProvider);
            // The payment info presenter needs nothing but the module and app config.
            paymentInfoPresenterProvider = PaymentInfoPresenterFactory.create(paymentCoreModule, appConfigProvider);
        }

        /**
         * Injects the view-to-presenter map first and then the single activity presenter, and
         * returns the same activity it was given. The return value may be ignored, as inject()
         * does. Both calls build new objects each time: a fresh map and a fresh presenter graph.
         */
        @CanIgnoreReturnValue
        public final PaymentActivity injectActivity(PaymentActivity activity) {
            paymentflow.PaymentActivityInjector.injectPresenters(activity, getMapOfClassOfAndProviderOfPresenterOf());
            paymentflow.PaymentActivityInjector.injectPresenter(activity, paymentActivityPresenter());
            return activity;
        }

        /**
         * Builds a navigator on each call, with routers and feature flags made on the spot rather
         * than taken from paymentFlowNavigatorProvider. The checkout client is the one piece taken
         * from a field, through get() on the provider set in initializePresenters, so this method
         * works only after construction has finished.
         */
        public final paymentflow.PaymentFlowNavigator paymentFlowNavigator() {
            return PaymentFlowNavigatorFactory.providePaymentFlowNavigator(setupSessionModule,
                    ta0.e_2.d(applicationComponent.featureFlags()), ta0.e_2.d(applicationComponent.token()),
                    activityRouter(), activity, paymentRouter(), ta0.e_2.d(applicationComponent.analyticsEvents()),
                    safetyNetClientProvider.get());
        }

        /**
         * Assembles the activity presenter from a new flow navigator, a new wallet coordinator,
         * the app config and device read from the application component, and the verification flow
         * from its provider field. Since that field is set in initializeVerification, calling this
         * before construction finishes would fail on a null field.
         */
        public final paymentflow.PaymentActivityPresenter paymentActivityPresenter() {
            return PaymentActivityPresenterFactory.providePaymentActivityPresenter(setupSessionModule,
                    paymentFlowNavigator(), walletCoordinator(), ta0.e_2.d(applicationComponent.appConfig()),
                    verificationFlowProvider.get(), ta0.e_2.d(applicationComponent.device()));
        }

        /**
         * Stores the four inputs that the direct helper methods need later, then runs the five
         * initialize steps. The nineteen modules are passed to each step, and apart from
         * setupSessionModuleBase and walletModule they are not kept after the constructor returns.
         */
        public PaymentActivityComponentImpl(CreditCardModule setupSessionModuleBase,
                PaymentCoreModule paymentCoreModule, paymentmethod.VerificationModule verificationModule,
                com.cydaza.rider.presentation.profile.injector.CoreComponentModule coreComponentModule,
                WalletModule walletModule, PaymentMethodsModule paymentMethodsModule, ConsentModule consentModule,
                cardssession.CardsSessionModule cardsSessionModule, creditcard.CardSourceModule cardSourceModule,
                cards.CardsModule cardsModule, PaymentModule paymentModule,
                domainmodule.VerificationSessionModule verificationSessionModule,
                PaymentProviderModule paymentProviderModule, sca.CardModule cardModule, sca.SchemeModule schemeModule,
                paymenthistory.PaymentHistoryModule paymentHistoryModule, SafetyNetworkModule safetyNetworkModule,
                tracking.AnalyticsModule analyticsModule, tracking.AnalyticsApiModule analyticsApiModule,
                di.ApplicationComponent applicationComponent, PaymentActivity activity) {
            // These assignments come before the initialize calls, although none of the steps reads
            // these fields; only the direct helper methods do.
            this.setupSessionModule = setupSessionModuleBase;
            this.applicationComponent = applicationComponent;
            this.activity = activity;
            this.walletModule = walletModule;
            // Each step may use providers created by the earlier ones
            initializeCoreProviders(setupSessionModuleBase, paymentCoreModule, verificationModule, coreComponentModule,
                    walletModule, paymentMethodsModule, consentModule, cardsSessionModule, cardSourceModule,
                    cardsModule, paymentModule, verificationSessionModule, paymentProviderModule, cardModule,
                    schemeModule, paymentHistoryModule, safetyNetworkModule, analyticsModule, analyticsApiModule,
                    applicationComponent, activity);
            initializePresenters(setupSessionModuleBase, paymentCoreModule, verificationModule, coreComponentModule,
                    walletModule, paymentMethodsModule, consentModule, cardsSessionModule, cardSourceModule,
                    cardsModule, paymentModule, verificationSessionModule, paymentProviderModule, cardModule,
                    schemeModule, paymentHistoryModule, safetyNetworkModule, analyticsModule, analyticsApiModule,
                    applicationComponent, activity);
            initializeCards(setupSessionModuleBase, paymentCoreModule, verificationModule, coreComponentModule,
                    walletModule, paymentMethodsModule, consentModule, cardsSessionModule, cardSourceModule,
                    cardsModule, paymentModule, verificationSessionModule, paymentProviderModule, cardModule,
                    schemeModule, paymentHistoryModule, safetyNetworkModule, analyticsModule, analyticsApiModule,
                    applicationComponent, activity);
            initializeVerification(setupSessionModuleBase, paymentCoreModule, verificationModule, coreComponentModule,
                    walletModule, paymentMethodsModule, consentModule, cardsSessionModule, cardSourceModule,
                    cardsModule, paymentModule, verificationSessionModule, paymentProviderModule, cardModule,
                    schemeModule, paymentHistoryModule, safetyNetworkModule, analyticsModule, analyticsApiModule,
                    applicationComponent, activity);
            initializeWallet(setupSessionModuleBase, paymentCoreModule, verificationModule, coreComponentModule,
                    walletModule, paymentMethodsModule, consentModule, cardsSessionModule, cardSourceModule,
                    cardsModule, paymentModule, verificationSessionModule, paymentProviderModule, cardModule,
                    schemeModule, paymentHistoryModule, safetyNetworkModule, analyticsModule, analyticsApiModule,
                    applicationComponent, activity);
        }

        /**
         * The interface entry point. It delegates to injectActivity and drops the returned
         * activity.
         */
        @Override
        public void inject(PaymentActivity activity) {
            injectActivity(activity);
        }

        /**
         * Wraps the application component so the wallet store can obtain the device service. Like
         * every wrapper below, it stores only the component, and each get() calls the matching
         * component accessor again and passes the result through ta0.e_2.d.
         */
        public static final class DeviceServiceProvider implements ta0.f_2<deviceservice.DeviceService> {
            public final di.ApplicationComponent applicationComponent;

            public DeviceServiceProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public deviceservice.DeviceService get() {
                return ta0.e_2.d(applicationComponent.deviceService());
            }
        }

        /**
         * The network service factory source. It is read by every API definition in this graph
         * except the second one used by the credit card API, and also by the card list loader and
         * card remover.
         */
        public static final class ServiceFactoryProvider implements ta0.f_2<network.ServiceFactory> {
            public final di.ApplicationComponent applicationComponent;

            public ServiceFactoryProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public network.ServiceFactory get() {
                return ta0.e_2.d(applicationComponent.serviceFactory());
            }
        }

        /**
         * Time source paired with the service factory for the payment method, options, credit
         * card, PSD2, verification event and analytics API definitions.
         */
        public static final class ClockProvider implements ta0.f_2<clock.Clock> {
            public final di.ApplicationComponent applicationComponent;

            public ClockProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public clock.Clock get() {
                return ta0.e_2.d(applicationComponent.clock());
            }
        }

        /**
         * Supplies the payment store to the payment method repository, which is its only reader
         * here.
         */
        public static final class PaymentStoreProvider implements ta0.f_2<paymentstore.PaymentStore> {
            public final di.ApplicationComponent applicationComponent;

            public PaymentStoreProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public paymentstore.PaymentStore get() {
                return ta0.e_2.d(applicationComponent.paymentStore());
            }
        }

        /**
         * Location data for the repository, wallet, resolver, payment options, tokenizer,
         * verification flow and payment card store. walletCoordinator() reads the same accessor
         * directly instead.
         */
        public static final class LocationDataSourceProvider implements ta0.f_2<LocationDataSource> {
            public final di.ApplicationComponent applicationComponent;

            public LocationDataSourceProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public LocationDataSource get() {
                return ta0.e_2.d(applicationComponent.locationDataSource());
            }
        }

        /**
         * Android Context for payment method resources, device info, the checkout client and card
         * entry.
         */
        public static final class ContextProvider implements ta0.f_2<Context> {
            public final di.ApplicationComponent applicationComponent;

            public ContextProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Context get() {
                return ta0.e_2.d(applicationComponent.context());
            }
        }

        /**
         * The device object, read by more providers here than any other wrapper, including the
         * wallet pieces, challenge use cases, tokenizer, checkout handler, card list parts and
         * most presenters.
         */
        public static final class DeviceProvider implements ta0.f_2<device.Device> {
            public final di.ApplicationComponent applicationComponent;

            public DeviceProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public device.Device get() {
                return ta0.e_2.d(applicationComponent.device());
            }
        }

        /**
         * Only the wallet coordinator provider reads this.
         */
        public static final class AssistantProvider implements ta0.f_2<location.Assistant> {
            public final di.ApplicationComponent applicationComponent;

            public AssistantProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public location.Assistant get() {
                return ta0.e_2.d(applicationComponent.assistant());
            }
        }

        /**
         * Used only for the profile API definition, together with the service factory.
         */
        public static final class BackendProvider implements ta0.f_2<backend.Backend> {
            public final di.ApplicationComponent applicationComponent;

            public BackendProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public backend.Backend get() {
                return ta0.e_2.d(applicationComponent.backend());
            }
        }

        /**
         * The auth service feeds the mobile-data map provider and cache, the payment vendor
         * adapter and both verification request map objects.
         */
        public static final class AuthServiceProvider implements ta0.f_2<auth.AuthService> {
            public final di.ApplicationComponent applicationComponent;

            public AuthServiceProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public auth.AuthService get() {
                return ta0.e_2.d(applicationComponent.authService());
            }
        }

        /**
         * Session object needed by the mobile-data map cache.
         */
        public static final class SessionProvider implements ta0.f_2<cache.Session> {
            public final di.ApplicationComponent applicationComponent;

            public SessionProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public cache.Session get() {
                return ta0.e_2.d(applicationComponent.session());
            }
        }

        /**
         * Source map for the user profile cached data source built in initializePresenters.
         */
        public static final class UserProfileMapProvider implements ta0.f_2<cache.MapProvider<String, DomainUserProfile>> {
            public final di.ApplicationComponent applicationComponent;

            public UserProfileMapProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public cache.MapProvider<String, DomainUserProfile> get() {
                return ta0.e_2.d(applicationComponent.userProfileMapProvider());
            }
        }

        /**
         * Feature flags for the payment router and flow navigator providers. The direct
         * paymentRouter() and paymentFlowNavigator() read the same accessor without this wrapper.
         */
        public static final class FeatureFlagsProvider implements ta0.f_2<featureflags.FeatureFlags> {
            public final di.ApplicationComponent applicationComponent;

            public FeatureFlagsProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public featureflags.FeatureFlags get() {
                return ta0.e_2.d(applicationComponent.featureFlags());
            }
        }

        /**
         * Token for the flow navigator provider and the payment methods presenter.
         */
        public static final class TokenProvider implements ta0.f_2<token.Token> {
            public final di.ApplicationComponent applicationComponent;

            public TokenProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public token.Token get() {
                return ta0.e_2.d(applicationComponent.token());
            }
        }

        /**
         * Analytics for the activity router provider and the checkout client.
         */
        public static final class AnalyticsProvider implements ta0.f_2<analytics.Analytics> {
            public final di.ApplicationComponent applicationComponent;

            public AnalyticsProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public analytics.Analytics get() {
                return ta0.e_2.d(applicationComponent.analytics());
            }
        }

        /**
         * Config for the activity router provider and the checkout client, matching the analytics
         * wrapper above.
         */
        public static final class ConfigProvider implements ta0.f_2<featureflags.Config> {
            public final di.ApplicationComponent applicationComponent;

            public ConfigProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public featureflags.Config get() {
                return ta0.e_2.d(applicationComponent.config());
            }
        }

        /**
         * Analytics events, read only by the flow navigator provider.
         */
        public static final class AnalyticsEventsProvider implements ta0.f_2<analytics.AnalyticsEvents> {
            public final di.ApplicationComponent applicationComponent;

            public AnalyticsEventsProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public analytics.AnalyticsEvents get() {
                return ta0.e_2.d(applicationComponent.analyticsEvents());
            }
        }

        /**
         * Authorization object used only by the checkout client.
         */
        public static final class AuthorizationProvider implements ta0.f_2<wallet.Authorization> {
            public final di.ApplicationComponent applicationComponent;

            public AuthorizationProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public wallet.Authorization get() {
                return ta0.e_2.d(applicationComponent.authorization());
            }
        }

        /**
         * Config store used only by the checkout client.
         */
        public static final class ConfigStoreProvider implements ta0.f_2<ConfigStore> {
            public final di.ApplicationComponent applicationComponent;

            public ConfigStoreProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ConfigStore get() {
                return ta0.e_2.d(applicationComponent.configStore());
            }
        }

        /**
         * Network config for the checkout client and the credit card form presenter.
         */
        public static final class NetworkConfigProvider implements ta0.f_2<networkconfig.NetworkConfig> {
            public final di.ApplicationComponent applicationComponent;

            public NetworkConfigProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public networkconfig.NetworkConfig get() {
                return ta0.e_2.d(applicationComponent.networkConfig());
            }
        }

        /**
         * Session repository for the checkout client's session object and for checkout state.
         */
        public static final class SessionRepositoryProvider implements ta0.f_2<session.SessionRepository> {
            public final di.ApplicationComponent applicationComponent;

            public SessionRepositoryProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public session.SessionRepository get() {
                return ta0.e_2.d(applicationComponent.sessionRepository());
            }
        }

        /**
         * Profile object passed to the list, card entry, detail, credit card form, card list and
         * payment store presenters.
         */
        public static final class ProfileProvider implements ta0.f_2<profile.Profile> {
            public final di.ApplicationComponent applicationComponent;

            public ProfileProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public profile.Profile get() {
                return ta0.e_2.d(applicationComponent.profile());
            }
        }

        /**
         * App config passed to every presenter in the view map.
         */
        public static final class AppConfigProvider implements ta0.f_2<featureflags.AppConfig> {
            public final di.ApplicationComponent applicationComponent;

            public AppConfigProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public featureflags.AppConfig get() {
                return ta0.e_2.d(applicationComponent.appConfig());
            }
        }

        /**
         * Data store used only for the wallet source.
         */
        public static final class DataStoreProvider implements ta0.f_2<location.DataStore> {
            public final di.ApplicationComponent applicationComponent;

            public DataStoreProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public location.DataStore get() {
                return ta0.e_2.d(applicationComponent.dataStore());
            }
        }

        /**
         * Card store for the payment tracker and the card entry saver.
         */
        public static final class CardStoreProvider implements ta0.f_2<cardstore.CardStore> {
            public final di.ApplicationComponent applicationComponent;

            public CardStoreProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public cardstore.CardStore get() {
                return ta0.e_2.d(applicationComponent.cardStore());
            }
        }

        /**
         * Cards API for both the payment result mapper and the payment navigator.
         */
        public static final class CardsApiProvider implements ta0.f_2<cardsapi.CardsApi> {
            public final di.ApplicationComponent applicationComponent;

            public CardsApiProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public cardsapi.CardsApi get() {
                return ta0.e_2.d(applicationComponent.cardsApi());
            }
        }

        /**
         * Cards store read only by the payment result mapper.
         */
        public static final class CardsStoreProvider implements ta0.f_2<cardstore.CardsStore> {
            public final di.ApplicationComponent applicationComponent;

            public CardsStoreProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public cardstore.CardsStore get() {
                return ta0.e_2.d(applicationComponent.cardsStore());
            }
        }

        /**
         * Account object for the detail, credit card form, card list and payment store presenters.
         */
        public static final class AccountProvider implements ta0.f_2<account.Account> {
            public final di.ApplicationComponent applicationComponent;

            public AccountProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public account.Account get() {
                return ta0.e_2.d(applicationComponent.account());
            }
        }

        /**
         * Wallet cards source for the second API definition that the credit card API combines with
         * the first.
         */
        public static final class WalletCardsProvider implements ta0.f_2<backend.WalletCards> {
            public final di.ApplicationComponent applicationComponent;

            public WalletCardsProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public backend.WalletCards get() {
                return ta0.e_2.d(applicationComponent.walletCards());
            }
        }

        /**
         * Card formatter used only by the checkout handler.
         */
        public static final class CardFormatterProvider implements ta0.f_2<cardformatting.CardFormatter> {
            public final di.ApplicationComponent applicationComponent;

            public CardFormatterProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public cardformatting.CardFormatter get() {
                return ta0.e_2.d(applicationComponent.cardFormatter());
            }
        }

        /**
         * Cache policy for the verification request map cache.
         */
        public static final class CachePolicyProvider implements ta0.f_2<cache.CachePolicy> {
            public final di.ApplicationComponent applicationComponent;

            public CachePolicyProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public cache.CachePolicy get() {
                return ta0.e_2.d(applicationComponent.cachePolicy());
            }
        }

        /**
         * Session store read only by the card list loader.
         */
        public static final class SessionStoreProvider implements ta0.f_2<sessionstore.SessionStore> {
            public final di.ApplicationComponent applicationComponent;

            public SessionStoreProvider(di.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public sessionstore.SessionStore get() {
                return ta0.e_2.d(applicationComponent.sessionStore());
            }
        }
    }
}

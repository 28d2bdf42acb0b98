/*
 * Builds and wires the object graph for the QR-scan activity with Dagger: a builder takes the
 * application-wide component and the activity, and then creates a per-activity component. Its
 * constructor fills dozens of providers in three ordered init steps: shared services come from the
 * application component, while asset, payment, terms-of-service, Google Pay and vehicle bindings
 * come from local modules. Three presenter providers are then published in a map keyed by view
 * class. Calling inject hands that map and an ActivityInjector to the activity. The presenters and
 * most other objects are built lazily, only when a provider's get() runs.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import analytics.Analytics;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.ApplicationComponent;

import appstate.AppSettings;
import appstate.SessionStore;

import assetpayment.AssetPaymentUseCase;

import assets.AssetsApi;
import assets.AssetsRepository;
import assets.AssetsUseCase;

import assetsharinginjection.AssetSharingModule;
import assetsharinginjection.AssetSharingModule_ProvideAssetPaymentUseCaseFactory;
import assetsharinginjection.AssetSharingModule_ProvideTermsOfServiceApiDefinitionFactory;
import assetsharinginjection.AssetSharingModule_ProvideTermsOfServiceRepositoryFactory;
import assetsharinginjection.AssetSharingModule_ProvideTermsOfServiceUseCaseFactory;

import assetsinjection.AssetsApiModule;
import assetsinjection.AssetsApiModule_ProvideAssetsApiFactory;
import assetsinjection.AssetsApiModule_ProvideAssetsRepositoryFactory;
import assetsinjection.AssetsApiModule_ProvideGetAssetsApiDefinitionFactory;
import assetsinjection.AssetsUseCaseModule;
import assetsinjection.AssetsUseCaseModule_ProvideAssetsUseCaseFactory;

import assetstore.LocalAssetsStore;

import base.ActivityInjector;
import base.BaseActivity_MembersInjector;
import base.Navigator;

import camera.CameraPermissionChecker;

import com.cydaza.assetsharing.data.termsofservice.AssetSharingTermsOfServiceApiDefinition;
import com.cydaza.movo.data.asset.GetAssetsApiDefinition;
import com.cydaza.movo.presentation.qrscan.QrScanActivity;
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.permission.PermissionHandler;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodApiModule;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodDataSourceModule;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodMapperModule;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodOptionsApiModule;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodRepositoryModule;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodsModule;
import com.cydaza.rider.presentation.payment.injector.PaymentOptionsRepositoryModule;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import device.Device;

import dialog.DialogManager;

import environment.Environment;

import googlepay.GooglePayLauncher;
import googlepay.GooglePayRepository;

import googlepaydomain.GooglePayUseCase;

import googlepayinjection.GooglePayActivityModule;
import googlepayinjection.GooglePayActivityModule_ProvideGooglePayLauncherFactory;
import googlepayinjection.GooglePayUseCaseModule;
import googlepayinjection.GooglePayUseCaseModule_ProvideGooglePayUseCaseFactory;

import helpcenter.HelpCenter;

import java.util.Map;

import location.LocationResolver;
import location.LocationTracker;

import manualcode.ManualCodeView;

import messages.MessageManager;

import network.ApiClient;

import paymentcache.PaymentMethodsCache;

import paymentcheck.PaymentValidator;

import paymentmethod.PaymentMethodDataSource;
import paymentmethod.PaymentMethodMapper;
import paymentmethod.PaymentMethodRepository;
import paymentmethod.PaymentOptionsRepository;

import paymentmethods.PaymentMethodsStore;

import paymentoptions.PaymentOptionsSource;
import paymentoptions.PaymentOptionsStore;

import payments.PaymentsStore;
import payments.PaymentsUseCase;

import paymentsdata.PaymentsRepository;

import presenter.Presenter;

import qr.QrCodeParser;

import riderstate.RiderStateRepository;

import safety.PaymentsRepositoryModule;
import safety.PaymentsStoreModule;
import safety.PaymentsUseCaseModule;
import safety.SafetyNetworkModule;

import scanner.QrScanView;
import scanner.ScannerModule;
import scanner.ScannerModule_ProvideQrCodeParserFactory;

import screen.ScreenTracker;

import session.SessionModule;
import session.SessionStoreModule;

import state.GetRiderStateUseCase;

import support.SupportView;

import tracker.AnalyticsTracker;

import tracking.TrackingService;

import user.UserRepository;

import vehicle.VehicleRepository;
import vehicle.VehicleUnlocker;

import view.BaseView;

/**
 * Holds only static entry points; the graph itself lives in the nested
 * QRScanActivityComponentImpl, reached through builder().
 */
public final class DaggerQRScanActivityComponent {
  /**
   * The private constructor blocks instantiation, so builder() is the only way to obtain a
   * component.
   */
  private DaggerQRScanActivityComponent() {
  }

  /**
   * Each call returns a fresh, empty Builder, so components built from separate builders share
   * nothing except what the application component itself hands out.
   */
  public static QRScanActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs, in any order, before build(); both setters reject null right
   * away and return this, so calls can be chained.
   */
  public static final class Builder implements QRScanActivityComponent.Builder {
    /**
     * Must be non-null by the time build() runs; build() checks it rather than defaulting it.
     */
    public ApplicationComponent appComponent;

    /**
     * The activity that will be bound as the instance behind activityProvider and used directly by
     * getNavigator and getPermissionHandler.
     */
    public QrScanActivity activity;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null activity, so a bad argument
     * fails here and not later inside a provider.
     */
    @Override
    public Builder activity(QrScanActivity qrScanActivityParam) {
      this.activity = Preconditions.checkNotNull(qrScanActivityParam);
      return this;
    }

    /**
     * Both builder requirements are checked first; a missing appComponent or activity makes
     * checkBuilderRequirement throw IllegalStateException, and no component is created.
     */
    @Override
    public QRScanActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(activity, QrScanActivity.class);
      // Every build() creates new module instances, so module state, if any, is never shared
      // between two components, even for the same activity.
      return new QRScanActivityComponentImpl(new QrScanModule(), new SafetyNetworkModule(), new AssetsUseCaseModule(), new AssetsApiModule(), new AssetSharingModule(), new PaymentMethodsModule(), new QrScanPresenterModule(), new ScannerModule(), new SessionModule(), new GooglePayActivityModule(), new GooglePayUseCaseModule(), appComponent, activity);
    }

    /**
     * Stores the parent component whose accessors back every nested *Provider class; checkNotNull
     * rejects null with NullPointerException.
     */
    @Override
    public Builder appComponent(ApplicationComponent applicationComponent) {
      this.appComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * The live graph for one activity: provider fields are assigned once in the constructor and then
   * read by the presenter map and by inject, and nothing reassigns them afterwards.
   */
  public static final class QRScanActivityComponentImpl implements QRScanActivityComponent {
    /**
     * All provider fields start null and are set only by the initialize steps. Any factory created
     * before its dependency's field is set would capture null, so each field must be assigned
     * before the first binding that passes it on.
     */
    public Provider<GetAssetsApiDefinition> getAssetsApiDefinitionProvider;

    public Provider<AssetsApi> assetsApiProvider;

    public Provider<AssetsRepository> assetsRepositoryProvider;

    public Provider<LocalAssetsStore> localAssetsStoreProvider;

    public Provider<AssetsUseCase> assetsUseCaseProvider;

    public Provider<PaymentMethodsStore> paymentMethodsStoreProvider;

    public Provider<PaymentOptionsStore> paymentOptionsStoreProvider;

    public Provider<PaymentMethodApiDefinition> paymentMethodApiDefinitionProvider;

    public Provider<PaymentMethodDataSource> paymentMethodDataSourceProvider;

    public Provider<PaymentMethodOptionsApiDefinition> paymentMethodOptionsApiDefinitionProvider;

    public Provider<PaymentOptionsRepository> paymentOptionsRepositoryProvider;

    public Provider<PaymentMethodsCache> paymentMethodsCacheProvider;

    public Provider<PaymentMethodMapper> paymentMethodMapperProvider;

    public Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

    public Provider<AssetPaymentUseCase> assetPaymentUseCaseProvider;

    public Provider<AssetSharingTermsOfServiceApiDefinition> termsOfServiceApiDefinitionProvider;

    public Provider<termsofservice.TermsOfServiceRepository> termsOfServiceRepositoryProvider;

    public Provider<termsofservice.TermsOfServiceUseCase> termsOfServiceUseCaseProvider;

    public Provider<MessageManager> messageManagerProvider;

    public Provider<CameraPermissionChecker> cameraPermissionCheckerProvider;

    public Provider<GooglePayRepository> googlePayRepositoryProvider;

    public Provider<GooglePayUseCase> googlePayUseCaseProvider;

    public Provider<PaymentOptionsSource> paymentOptionsSourceProvider;

    public Provider<SessionStore> sessionStoreProvider;

    public Provider<AppCompatActivity> appCompatActivityProvider;

    public Provider<PaymentsClient> paymentsClientProvider;

    public Provider<GooglePayLauncher> googlePayLauncherProvider;

    public Provider<VehicleRepository> vehicleRepositoryProvider;

    public Provider<VehicleUnlocker> vehicleUnlockerProvider;

    /**
     * The three presenter providers share the type Presenter<?> so they can sit as values of one
     * map whose keys are different view classes.
     */
    public Provider<Presenter<?>> qrScanPresenterProvider;

    public Provider<QrScanActivity> activityProvider;

    public Provider<Presenter<?>> manualCodePresenterProvider;

    public Provider<Navigator> navigatorProvider;

    public Provider<HelpCenter> helpCenterProvider;

    public Provider<Analytics> analyticsProvider;

    public Provider<Presenter<?>> supportPresenterProvider;

    public Provider<LocationTracker> locationTrackerProvider;

    public Provider<ScreenTracker> screenTrackerProvider;

    public Provider<LocationResolver> locationResolverProvider;

    public Provider<Context> contextProvider;

    public Provider<AppSettings> appSettingsProvider;

    public Provider<ApiClient> apiClientProvider;

    public Provider<UserRepository> userRepositoryProvider;

    public Provider<AnalyticsTracker> analyticsTrackerProvider;

    public Provider<PaymentsStore> paymentsStoreProvider;

    public Provider<PaymentsRepository> paymentsRepositoryProvider;

    public Provider<PaymentsUseCase> paymentsUseCaseProvider;

    public Provider<PaymentValidator> paymentValidatorProvider;

    public Provider<DialogManager> dialogManagerProvider;

    public Provider<QrCodeParser> qrCodeParserProvider;

    public Provider<Device> deviceProvider;

    public Provider<RiderStateRepository> riderStateRepositoryProvider;

    public Provider<GetRiderStateUseCase> getRiderStateUseCaseProvider;

    public Provider<TrackingService> trackingServiceProvider;

    public Provider<Environment> environmentProvider;

    public final QRScanActivityComponentImpl qRScanActivityComponentImpl = this;

    /**
     * Kept for the direct-call helpers getNavigator, getPermissionHandler and getActivityInjector,
     * which call module methods without going through a provider.
     */
    public final QrScanModule qrScanModule;

    /**
     * The same activity that activityProvider wraps; direct-call helpers use this field, not
     * whatever instance is later passed to inject.
     */
    public final QrScanActivity qrScanActivity;

    /**
     * Read directly for dialogManager() and permissionManager(); everything else from the parent
     * goes through the nested *Provider classes.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Stores the three fields needed later and then runs initialize, initialize2 and initialize3
     * in that fixed order; the order matters because later steps pass providers that earlier steps
     * assigned.
     */
    public QRScanActivityComponentImpl(
        QrScanModule qrScanModuleParam,
        SafetyNetworkModule safetyNetworkModuleParam, AssetsUseCaseModule assetsUseCaseModuleParam,
        AssetsApiModule assetsApiModuleParam, AssetSharingModule assetSharingModuleParam,
        PaymentMethodsModule paymentMethodsModuleParam, QrScanPresenterModule qrScanPresenterModuleParam,
        ScannerModule scannerModuleParam, SessionModule sessionModuleParam,
        GooglePayActivityModule googlePayActivityModuleParam, GooglePayUseCaseModule googlePayUseCaseModuleParam,
        ApplicationComponent applicationComponentParam, QrScanActivity qrScanActivityParam) {
      this.qrScanModule = qrScanModuleParam;
      this.qrScanActivity = qrScanActivityParam;
      this.applicationComponent = applicationComponentParam;
      // initialize must run first: it sets deviceProvider, trackingServiceProvider,
      // environmentProvider, contextProvider and assetsRepositoryProvider, all of which
      // initialize2 passes on.
      initialize(qrScanModuleParam, safetyNetworkModuleParam, assetsUseCaseModuleParam, assetsApiModuleParam, assetSharingModuleParam, paymentMethodsModuleParam, qrScanPresenterModuleParam, scannerModuleParam, sessionModuleParam, googlePayActivityModuleParam, googlePayUseCaseModuleParam, applicationComponentParam, qrScanActivityParam);
      initialize2(qrScanModuleParam, safetyNetworkModuleParam, assetsUseCaseModuleParam, assetsApiModuleParam, assetSharingModuleParam, paymentMethodsModuleParam, qrScanPresenterModuleParam, scannerModuleParam, sessionModuleParam, googlePayActivityModuleParam, googlePayUseCaseModuleParam, applicationComponentParam, qrScanActivityParam);
      // initialize3 comes last because both main presenter factories take providers from both
      // earlier steps, for example navigatorProvider from initialize and sessionStoreProvider from
      // initialize2.
      initialize3(qrScanModuleParam, safetyNetworkModuleParam, assetsUseCaseModuleParam, assetsApiModuleParam, assetSharingModuleParam, paymentMethodsModuleParam, qrScanPresenterModuleParam, scannerModuleParam, sessionModuleParam, googlePayActivityModuleParam, googlePayUseCaseModuleParam, applicationComponentParam, qrScanActivityParam);
    }

    // Presenter providers keyed by the view class they serve
    private Map<Class<? extends BaseView>, javax.inject.Provider<Presenter<?>>> getMapOfClassOfAndProviderOfPresenterOf() {
      return ImmutableMap.of(QrScanView.class, qrScanPresenterProvider, ManualCodeView.class, manualCodePresenterProvider, SupportView.class, supportPresenterProvider);
    }

    /**
     * Builds a new PermissionHandler on every call from the module, the parent's dialog and
     * permission managers and the stored activity; checkNotNullFromComponent throws
     * NullPointerException if the parent returns null for either manager.
     */
    private PermissionHandler getPermissionHandler() {
      return QrScanModule_ProvidePermissionHandlerFactory.providePermissionHandler(qrScanModule, Preconditions.checkNotNullFromComponent(applicationComponent.dialogManager()), Preconditions.checkNotNullFromComponent(applicationComponent.permissionManager()), qrScanActivity);
    }

    /**
     * First of three init steps. It binds the activity, reads shared services from the parent,
     * builds the payments chain, the validator, the QR parser and rider-state use case, and
     * finishes with the assets API chain that initialize2 continues.
     */
    public final void initialize(
        final QrScanModule qrScanModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final AssetsUseCaseModule assetsUseCaseModuleParam, final AssetsApiModule assetsApiModuleParam,
        final AssetSharingModule assetSharingModuleParam, final PaymentMethodsModule paymentMethodsModuleParam,
        final QrScanPresenterModule qrScanPresenterModuleParam, final ScannerModule scannerModuleParam,
        final SessionModule sessionModuleParam, final GooglePayActivityModule googlePayActivityModuleParam,
        final GooglePayUseCaseModule googlePayUseCaseModuleParam, final ApplicationComponent applicationComponentParam,
        final QrScanActivity qrScanActivityParam) {
      // InstanceFactory always returns this same activity object, so every binding built on
      // activityProvider sees one instance.
      this.activityProvider = InstanceFactory.create(qrScanActivityParam);
      // Navigator and, below, ScreenTracker and AppCompatActivity are derived from
      // activityProvider, so they are always tied to the activity given to the builder.
      this.navigatorProvider = QrScanModule_ProvideNavigatorFactory.create(qrScanModuleParam, activityProvider);
      this.analyticsProvider = new AnalyticsProvider(applicationComponentParam);
      this.locationTrackerProvider = new LocationTrackerProvider(applicationComponentParam);
      // screenTrackerProvider has to be assigned before the payments use case and payment
      // validator lines, which both take it as an argument.
      this.screenTrackerProvider = QrScanModule_ProvideScreenTrackerFactory.create(qrScanModuleParam, analyticsProvider, locationTrackerProvider, activityProvider);
      this.locationResolverProvider = new LocationResolverProvider(applicationComponentParam);
      this.contextProvider = new ContextProvider(applicationComponentParam);
      this.appSettingsProvider = new AppSettingsProvider(applicationComponentParam);
      this.apiClientProvider = new ApiClientProvider(applicationComponentParam);
      this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(applicationComponentParam);
      // DoubleCheck memoizes: the first get() runs the factory and later calls return that same
      // PaymentsStore for the life of this component. The same holds for the repository and use
      // case below.
      this.paymentsStoreProvider = DoubleCheck.provider(PaymentsStoreModule.create(safetyNetworkModuleParam, analyticsTrackerProvider));
      this.paymentsRepositoryProvider = DoubleCheck.provider(PaymentsRepositoryModule.create(safetyNetworkModuleParam, contextProvider));
      // PaymentsUseCase gets ten providers. Because its own store and repository providers are
      // memoized, every PaymentsUseCase instance in this component works with the same store and
      // repository.
      this.paymentsUseCaseProvider = DoubleCheck.provider(PaymentsUseCaseModule.create(safetyNetworkModuleParam, screenTrackerProvider, contextProvider, appSettingsProvider, apiClientProvider, locationTrackerProvider, analyticsProvider, userRepositoryProvider, paymentsStoreProvider, paymentsRepositoryProvider));
      // The validator is not memoized, so each get() builds a new PaymentValidator. All of them
      // still share the single memoized PaymentsUseCase; for example, the two main presenters each
      // get their own validator but the same use case.
      this.paymentValidatorProvider = QrScanModule_ProvidePaymentValidatorFactory.create(qrScanModuleParam, screenTrackerProvider, locationResolverProvider, paymentsUseCaseProvider);
      this.dialogManagerProvider = new DialogManagerProvider(applicationComponentParam);
      // The QR parser depends only on its module. In this graph only the QR-scan presenter takes
      // it; the manual-code presenter does not.
      this.qrCodeParserProvider = ScannerModule_ProvideQrCodeParserFactory.create(scannerModuleParam);
      this.deviceProvider = new DeviceProvider(applicationComponentParam);
      this.riderStateRepositoryProvider = new RiderStateRepositoryProvider(applicationComponentParam);
      // Rider-state use case combines the parent's Device and RiderStateRepository; it is
      // unscoped, so each consumer get() builds a new one.
      this.getRiderStateUseCaseProvider = QrScanModule_ProvideGetRiderStateUseCaseFactory.create(qrScanModuleParam, deviceProvider, riderStateRepositoryProvider);
      this.trackingServiceProvider = new TrackingServiceProvider(applicationComponentParam);
      this.environmentProvider = new EnvironmentProvider(applicationComponentParam);
      // Assets chain: API definition (tracking service plus environment), then AssetsApi, then
      // AssetsRepository; each line needs the field set on the line before it.
      this.getAssetsApiDefinitionProvider = AssetsApiModule_ProvideGetAssetsApiDefinitionFactory.create(assetsApiModuleParam, trackingServiceProvider, environmentProvider);
      this.assetsApiProvider = AssetsApiModule_ProvideAssetsApiFactory.create(assetsApiModuleParam, getAssetsApiDefinitionProvider);
      this.assetsRepositoryProvider = AssetsApiModule_ProvideAssetsRepositoryFactory.create(assetsApiModuleParam, assetsApiProvider);
    }

    /**
     * Second init step. It builds the asset use case, the payment-method and payment-options
     * chain, the asset payment and terms-of-service use cases, Google Pay pieces, the session
     * store and the vehicle repository. Everything it reads from initialize must already be
     * assigned.
     */
    public final void initialize2(
        final QrScanModule qrScanModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final AssetsUseCaseModule assetsUseCaseModuleParam, final AssetsApiModule assetsApiModuleParam,
        final AssetSharingModule assetSharingModuleParam, final PaymentMethodsModule paymentMethodsModuleParam,
        final QrScanPresenterModule qrScanPresenterModuleParam, final ScannerModule scannerModuleParam,
        final SessionModule sessionModuleParam, final GooglePayActivityModule googlePayActivityModuleParam,
        final GooglePayUseCaseModule googlePayUseCaseModuleParam, final ApplicationComponent applicationComponentParam,
        final QrScanActivity qrScanActivityParam) {
      this.localAssetsStoreProvider = new LocalAssetsStoreProvider(applicationComponentParam);
      // Uses assetsRepositoryProvider and deviceProvider from initialize together with the local
      // assets store from the line above.
      this.assetsUseCaseProvider = AssetsUseCaseModule_ProvideAssetsUseCaseFactory.create(assetsUseCaseModuleParam, assetsRepositoryProvider, localAssetsStoreProvider, deviceProvider);
      this.paymentMethodsStoreProvider = new PaymentMethodsStoreProvider(applicationComponentParam);
      this.paymentOptionsStoreProvider = new PaymentOptionsStoreProvider(applicationComponentParam);
      // Payment-method and payment-options API definitions use the same tracking and environment
      // providers as the assets API definition.
      this.paymentMethodApiDefinitionProvider = PaymentMethodApiModule.create(paymentMethodsModuleParam, trackingServiceProvider, environmentProvider);
      this.paymentMethodDataSourceProvider = PaymentMethodDataSourceModule.create(paymentMethodsModuleParam, paymentMethodApiDefinitionProvider);
      this.paymentMethodOptionsApiDefinitionProvider = PaymentMethodOptionsApiModule.create(paymentMethodsModuleParam, trackingServiceProvider, environmentProvider);
      this.paymentOptionsRepositoryProvider = PaymentOptionsRepositoryModule.create(paymentMethodsModuleParam, paymentMethodOptionsApiDefinitionProvider);
      this.paymentMethodsCacheProvider = new PaymentMethodsCacheProvider(applicationComponentParam);
      this.paymentMethodMapperProvider = PaymentMethodMapperModule.create(paymentMethodsModuleParam, contextProvider);
      // The payment-method repository is memoized, so assetPaymentUseCase and anything else in
      // this component share one repository, even though the use case itself is rebuilt per get().
      this.paymentMethodRepositoryProvider = DoubleCheck.provider(PaymentMethodRepositoryModule.create(paymentMethodsModuleParam, paymentMethodDataSourceProvider, paymentOptionsRepositoryProvider, paymentMethodsCacheProvider, paymentOptionsStoreProvider, paymentMethodMapperProvider));
      this.assetPaymentUseCaseProvider = AssetSharingModule_ProvideAssetPaymentUseCaseFactory.create(assetSharingModuleParam, paymentMethodsStoreProvider, paymentOptionsStoreProvider, paymentMethodRepositoryProvider, deviceProvider);
      // Terms-of-service chain: API definition, then repository, then use case with Device; each
      // step consumes the provider set just before it.
      this.termsOfServiceApiDefinitionProvider = AssetSharingModule_ProvideTermsOfServiceApiDefinitionFactory.create(assetSharingModuleParam, trackingServiceProvider, environmentProvider);
      this.termsOfServiceRepositoryProvider = AssetSharingModule_ProvideTermsOfServiceRepositoryFactory.create(assetSharingModuleParam, termsOfServiceApiDefinitionProvider);
      this.termsOfServiceUseCaseProvider = AssetSharingModule_ProvideTermsOfServiceUseCaseFactory.create(assetSharingModuleParam, termsOfServiceRepositoryProvider, deviceProvider);
      this.messageManagerProvider = new MessageManagerProvider(applicationComponentParam);
      this.cameraPermissionCheckerProvider = new CameraPermissionCheckerProvider(applicationComponentParam);
      this.googlePayRepositoryProvider = new GooglePayRepositoryProvider(applicationComponentParam);
      this.googlePayUseCaseProvider = GooglePayUseCaseModule_ProvideGooglePayUseCaseFactory.create(googlePayUseCaseModuleParam, googlePayRepositoryProvider);
      this.paymentOptionsSourceProvider = new PaymentOptionsSourceProvider(applicationComponentParam);
      // SessionStore is not memoized here, so each presenter get() receives its own SessionStore
      // built from the shared Device and payment-options sources.
      this.sessionStoreProvider = SessionStoreModule.create(sessionModuleParam, deviceProvider, paymentOptionsSourceProvider, paymentOptionsStoreProvider);
      // The activity is exposed as AppCompatActivity so the Google Pay launcher can be built
      // against it together with the parent's PaymentsClient.
      this.appCompatActivityProvider = QrScanModule_ProvideAppCompatActivityFactory.create(qrScanModuleParam, activityProvider);
      this.paymentsClientProvider = new PaymentsClientProvider(applicationComponentParam);
      this.googlePayLauncherProvider = GooglePayActivityModule_ProvideGooglePayLauncherFactory.create(googlePayActivityModuleParam, appCompatActivityProvider, paymentsClientProvider);
      this.vehicleRepositoryProvider = new VehicleRepositoryProvider(applicationComponentParam);
    }

    /**
     * Last init step. It adds the vehicle unlocker and help center and builds the three presenter
     * providers that the view-class map exposes.
     */
    public final void initialize3(
        final QrScanModule qrScanModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final AssetsUseCaseModule assetsUseCaseModuleParam, final AssetsApiModule assetsApiModuleParam,
        final AssetSharingModule assetSharingModuleParam, final PaymentMethodsModule paymentMethodsModuleParam,
        final QrScanPresenterModule qrScanPresenterModuleParam, final ScannerModule scannerModuleParam,
        final SessionModule sessionModuleParam, final GooglePayActivityModule googlePayActivityModuleParam,
        final GooglePayUseCaseModule googlePayUseCaseModuleParam, final ApplicationComponent applicationComponentParam,
        final QrScanActivity qrScanActivityParam) {
      this.vehicleUnlockerProvider = new VehicleUnlockerProvider(applicationComponentParam);
      // QR-scan presenter factory takes fifteen providers in a fixed order that must match the
      // factory's create signature; reordering same-typed arguments would compile but could swap
      // dependencies.
      this.qrScanPresenterProvider = QrScanPresenterModule_ProvideQrScanPresenterFactory.create(qrScanPresenterModuleParam, navigatorProvider, paymentValidatorProvider, dialogManagerProvider, qrCodeParserProvider, getRiderStateUseCaseProvider, assetsUseCaseProvider, assetPaymentUseCaseProvider, termsOfServiceUseCaseProvider, messageManagerProvider, cameraPermissionCheckerProvider, googlePayUseCaseProvider, sessionStoreProvider, googlePayLauncherProvider, vehicleRepositoryProvider, vehicleUnlockerProvider);
      // Manual-code presenter uses the same dependencies except the QR parser, in a different
      // argument order, so it must be edited against its own factory and not copied from the line
      // above.
      this.manualCodePresenterProvider = QrScanPresenterModule_ProvideManualCodePresenterFactory.create(qrScanPresenterModuleParam, navigatorProvider, paymentValidatorProvider, dialogManagerProvider, getRiderStateUseCaseProvider, assetsUseCaseProvider, assetPaymentUseCaseProvider, termsOfServiceUseCaseProvider, messageManagerProvider, cameraPermissionCheckerProvider, vehicleRepositoryProvider, vehicleUnlockerProvider, sessionStoreProvider, googlePayLauncherProvider, googlePayUseCaseProvider);
      this.helpCenterProvider = new HelpCenterProvider(applicationComponentParam);
      // The support presenter needs only the help center, so it does not touch any payment or
      // asset binding.
      this.supportPresenterProvider = QrScanPresenterModule_ProvideSupportPresenterFactory.create(qrScanPresenterModuleParam, helpCenterProvider);
    }

    /**
     * Fills the activity's two members in order, the presenter map and then an ActivityInjector,
     * and returns the same instance so callers can chain. The injector is always built from the
     * builder's activity, not from the argument.
     */
    @CanIgnoreReturnValue
    public final QrScanActivity injectQrScanActivity(QrScanActivity instance) {
      // Passes the provider map, so presenters are created later on demand rather than during
      // injection.
      BaseActivity_MembersInjector.injectPresenterFactories(instance, getMapOfClassOfAndProviderOfPresenterOf());
      // A new ActivityInjector, Navigator and PermissionHandler are built on every injection.
      BaseActivity_MembersInjector.injectActivityInjector(instance, getActivityInjector());
      return instance;
    }

    /**
     * Calls the module directly with the stored activity, bypassing navigatorProvider. Each call
     * returns whatever the module method returns, with nothing cached here.
     */
    public final Navigator getNavigator() {
      return QrScanModule_ProvideNavigatorFactory.provideNavigator(qrScanModule, qrScanActivity);
    }

    /**
     * Combines a fresh Navigator, a fresh PermissionHandler and the parent's DialogManager; a null
     * dialogManager() from the parent throws NullPointerException here.
     */
    public final ActivityInjector getActivityInjector() {
      return QrScanModule_ProvideActivityInjectorFactory.provideActivityInjector(qrScanModule, getNavigator(), getPermissionHandler(), Preconditions.checkNotNullFromComponent(applicationComponent.dialogManager()));
    }

    /**
     * Component interface entry point; it delegates to injectQrScanActivity and drops the returned
     * instance.
     */
    @Override
    public void inject(QrScanActivity qrScanActivity) {
      injectQrScanActivity(qrScanActivity);
    }

    /**
     * Bridges one parent accessor into a provider. get() asks the parent on each call and throws
     * NullPointerException via checkNotNullFromComponent if it returns null. Consumers here are
     * the screen tracker and the payments use case.
     */
    public static final class AnalyticsProvider implements Provider<Analytics> {
      public final ApplicationComponent applicationComponent;

      public AnalyticsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      /**
       * No caching happens at this level: whether repeated get() calls return one object depends
       * entirely on the parent's analytics() accessor.
       */
      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.analytics());
      }
    }

    /**
     * Supplies the parent's LocationTracker to the screen tracker and the payments use case.
     */
    public static final class LocationTrackerProvider implements Provider<LocationTracker> {
      public final ApplicationComponent applicationComponent;

      public LocationTrackerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LocationTracker get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.locationTracker());
      }
    }

    /**
     * The parent's LocationResolver is read only by the payment validator, so it is fetched once
     * per validator built.
     */
    public static final class LocationResolverProvider implements Provider<LocationResolver> {
      public final ApplicationComponent applicationComponent;

      public LocationResolverProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LocationResolver get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.locationResolver());
      }
    }

    /**
     * Context feeds the payments repository, the payments use case and the payment-method mapper;
     * the first two are memoized, so on those paths the parent is asked at most once each.
     */
    public static final class ContextProvider implements Provider<Context> {
      public final ApplicationComponent applicationComponent;

      public ContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    /**
     * AppSettings is consumed only by the memoized payments use case, so this get() runs at most
     * once per component on that path.
     */
    public static final class AppSettingsProvider implements Provider<AppSettings> {
      public final ApplicationComponent applicationComponent;

      public AppSettingsProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AppSettings get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.appSettings());
      }
    }

    /**
     * ApiClient is likewise read only by the memoized payments use case.
     */
    public static final class ApiClientProvider implements Provider<ApiClient> {
      public final ApplicationComponent applicationComponent;

      public ApiClientProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ApiClient get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.apiClient());
      }
    }

    /**
     * UserRepository is passed only to the payments use case factory.
     */
    public static final class UserRepositoryProvider implements Provider<UserRepository> {
      public final ApplicationComponent applicationComponent;

      public UserRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
      }
    }

    /**
     * Read only by the memoized payments store factory, so analyticsTracker() on the parent is
     * called at most once per component through this provider.
     */
    public static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      public final ApplicationComponent applicationComponent;

      public AnalyticsTrackerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.analyticsTracker());
      }
    }

    /**
     * Passed to both main presenters; getPermissionHandler and getActivityInjector bypass this
     * provider and call dialogManager() on the parent directly.
     */
    public static final class DialogManagerProvider implements Provider<DialogManager> {
      public final ApplicationComponent applicationComponent;

      public DialogManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DialogManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.dialogManager());
      }
    }

    /**
     * Device is read by five bindings: the rider-state, asset, asset-payment and terms-of-service
     * use cases, plus the session store. An unscoped consumer calls this get() each time it is
     * rebuilt.
     */
    public static final class DeviceProvider implements Provider<Device> {
      public final ApplicationComponent applicationComponent;

      public DeviceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Device get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.device());
      }
    }

    /**
     * RiderStateRepository feeds only the rider-state use case built in initialize.
     */
    public static final class RiderStateRepositoryProvider implements Provider<RiderStateRepository> {
      public final ApplicationComponent applicationComponent;

      public RiderStateRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public RiderStateRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.riderStateRepository());
      }
    }

    /**
     * Tracking service feeds four API definitions (assets, payment method, payment options, terms
     * of service), always paired with EnvironmentProvider.
     */
    public static final class TrackingServiceProvider implements Provider<TrackingService> {
      public final ApplicationComponent applicationComponent;

      public TrackingServiceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TrackingService get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.trackingService());
      }
    }

    /**
     * Environment is paired with the tracking service in the same four API definitions; a null
     * from the parent fails only when one of those definitions is first built.
     */
    public static final class EnvironmentProvider implements Provider<Environment> {
      public final ApplicationComponent applicationComponent;

      public EnvironmentProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Environment get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.environment());
      }
    }

    /**
     * The local assets store is combined with the assets repository and Device inside the asset
     * use case.
     */
    public static final class LocalAssetsStoreProvider implements Provider<LocalAssetsStore> {
      public final ApplicationComponent applicationComponent;

      public LocalAssetsStoreProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LocalAssetsStore get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.localAssetsStore());
      }
    }

    /**
     * Read only by the asset-payment use case.
     */
    public static final class PaymentMethodsStoreProvider implements Provider<PaymentMethodsStore> {
      public final ApplicationComponent applicationComponent;

      public PaymentMethodsStoreProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PaymentMethodsStore get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.paymentMethodsStore());
      }
    }

    /**
     * Payment options store feeds three bindings: the memoized payment-method repository, the
     * asset-payment use case and the session store.
     */
    public static final class PaymentOptionsStoreProvider implements Provider<PaymentOptionsStore> {
      public final ApplicationComponent applicationComponent;

      public PaymentOptionsStoreProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PaymentOptionsStore get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.paymentOptionsStore());
      }
    }

    /**
     * The cache is passed only to the memoized payment-method repository, so it is fetched at most
     * once per component on that path.
     */
    public static final class PaymentMethodsCacheProvider implements Provider<PaymentMethodsCache> {
      public final ApplicationComponent applicationComponent;

      public PaymentMethodsCacheProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PaymentMethodsCache get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.paymentMethodsCache());
      }
    }

    /**
     * MessageManager is passed to both the QR-scan and manual-code presenters.
     */
    public static final class MessageManagerProvider implements Provider<MessageManager> {
      public final ApplicationComponent applicationComponent;

      public MessageManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public MessageManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.messageManager());
      }
    }

    /**
     * The camera permission checker is also given to both main presenters, while permission
     * handling for the activity itself goes through getPermissionHandler.
     */
    public static final class CameraPermissionCheckerProvider implements Provider<CameraPermissionChecker> {
      public final ApplicationComponent applicationComponent;

      public CameraPermissionCheckerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CameraPermissionChecker get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.cameraPermissionChecker());
      }
    }

    /**
     * GooglePayRepository is wrapped by the Google Pay use case, which both main presenters
     * receive.
     */
    public static final class GooglePayRepositoryProvider implements Provider<GooglePayRepository> {
      public final ApplicationComponent applicationComponent;

      public GooglePayRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GooglePayRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.googlePayRepository());
      }
    }

    /**
     * Used only by the session store binding together with Device and the payment options store.
     */
    public static final class PaymentOptionsSourceProvider implements Provider<PaymentOptionsSource> {
      public final ApplicationComponent applicationComponent;

      public PaymentOptionsSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PaymentOptionsSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.paymentOptionsSource());
      }
    }

    /**
     * PaymentsClient is combined with the activity-as-AppCompatActivity to build the Google Pay
     * launcher.
     */
    public static final class PaymentsClientProvider implements Provider<PaymentsClient> {
      public final ApplicationComponent applicationComponent;

      public PaymentsClientProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PaymentsClient get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.paymentsClient());
      }
    }

    /**
     * The vehicle repository is passed to both main presenters.
     */
    public static final class VehicleRepositoryProvider implements Provider<VehicleRepository> {
      public final ApplicationComponent applicationComponent;

      public VehicleRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VehicleRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.vehicleRepository());
      }
    }

    /**
     * The vehicle unlocker is set in initialize3 and passed to both main presenters.
     */
    public static final class VehicleUnlockerProvider implements Provider<VehicleUnlocker> {
      public final ApplicationComponent applicationComponent;

      public VehicleUnlockerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VehicleUnlocker get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.vehicleUnlocker());
      }
    }

    /**
     * HelpCenter is the sole dependency of the support presenter; a null from the parent surfaces
     * only when SupportView's presenter is first requested.
     */
    public static final class HelpCenterProvider implements Provider<HelpCenter> {
      public final ApplicationComponent applicationComponent;

      public HelpCenterProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public HelpCenter get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.helpCenter());
      }
    }
  }
}

/*
 * Builds and wires the objects the authenticator activity depends on, then injects them into it.
 * The builder collects a DevPreviewDependencies and the activity and hands them, with new module
 * objects, to the component. The component's constructor fills its provider fields in four
 * initialize passes, and each pass reads providers stored by the passes before it. Objects owned
 * outside the component come from DevPreviewDependencies through small Provider adapters that
 * reject null results. Six network and safety bindings are cached per component with DoubleCheck.
 * Calling inject gives the activity a coordinator, a presenter-factory map and a view-model
 * factory, all three built during that call.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import account.AccountFormValidator;
import account.AccountViewModel;
import alerts.AlertFormatter;
import alerts.AlertHelper;
import alerts.AlertPresenter;
import alerts.AlertQueue;
import alerts.AlertScheduler;
import alerts.ChannelCache;
import alerts.DialogQueue;
import alerts.Formatter;
import analytics.Analytics;
import analytics.AnalyticsSender;
import api.ApiClient;
import api.ApiEndpoint;
import appstate.AppState;
import appstate.SessionStore;
import auth.AuthViewModel;
import authentication.AuthenticatorActivityInjector;
import authentication.AuthenticatorCoordinator;
import authentication.AuthenticatorFlowController;
import authentication.AuthenticatorNavigator;
import authentication.AuthenticatorRouter;
import authentication.AuthenticatorScreen;
import cache.HttpCache;
import code.CodePresenter;
import codeentry.CodeViewModel;
import com.cydaza.powlib.PowLib;
import com.cydaza.rider.data.authenticator.passwordrecovery.PasswordRecoveryApiDefinition;
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity;
import com.cydaza.rider.presentation.verificationSms.IncrementalSignUpSMSReceiver;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import config.Config;
import config.ConfigCache;
import credentials.CredentialsEventTracker;
import credentials.CredentialsInteractor;
import credentials.CredentialsRepository;
import credentials.CredentialsStorage;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import device.Device;
import device.DeviceInfo;
import di.DevPreviewDependencies;
import dialogs.SafetyDialogModule;
import dialogs.SafetyDialogModule_ProvideConfigServiceFactory;
import dialogs.SafetyDialogModule_ProvideDeviceRegistryFactory;
import external.ExternalNavigator;
import features.FeatureFlags;
import home.HomePresenter;
import httpclient.HttpClientFactory;
import launcher.ActivityLauncher;
import login.LoginPresenter;
import loginform.LoginViewModel;
import network.NetworkManager;
import networking.SafetyNetworkModule;
import networking.SafetyNetworkModule_ProvideApiClientFactory;
import networking.SafetyNetworkModule_ProvideApiEndpointFactory;
import networking.SafetyNetworkModule_ProvideHttpCacheFactory;
import notifications.Notifier;
import notifications.NotifierGroup;
import phone.PhoneViewModel;
import phonenumber.PhonePresenter;
import pow.ProofOfWorkSolver;
import preferences.SettingsPresenter;
import presenter.Presenter;
import presenterfactory.PresenterFactory;
import profile.Profile;
import profiledetails.ProfilePresenter;
import profileedit.ProfileViewModel;
import recovery.SafetyCoreModule;
import recovery.SafetyCoreModule_ProvideCheckRecoveryCodeUseCaseFactory;
import recovery.SafetyCoreModule_ProvidePasswordRecoveryApiDefinitionFactory;
import recovery.SafetyCoreModule_ProvidePasswordRecoveryResourceFactory;
import recovery.SafetyCoreModule_ProvideRecoverPasswordUseCaseFactory;
import recovery.SafetyCoreModule_ProvideResetPasswordUseCaseFactory;
import recovery.SafetyDebugModule;
import recovery.SafetyDebugModule_ProvideCodePresenterFactory;
import recovery.SafetyDebugModule_ProvideVerifyPresenterFactory;
import recoveryapi.PasswordRecoveryResource;
import recoveryusecase.CheckRecoveryCodeUseCase;
import recoveryusecase.RecoverPasswordUseCase;
import recoveryusecase.ResetPasswordUseCase;
import registry.DeviceRegistry;
import restapi.RestApiFactory;
import safetyevent.SafetyEventModule;
import safetyevent.SafetyEventModule_ProvideCredentialsEventTrackerFactory;
import safetyevent.SafetyEventModule_ProvideProfileViewModelFactory;
import safetyinject.SafetyInjectModule;
import safetyinject.SafetyInjectModule_ProvideCredentialsInteractorFactory;
import safetyinject.SafetyInjectModule_ProvideSignUpViewModelFactory;
import security.SafetyRequestBuilder;
import security.SafetyRequestCache;
import security.SafetyRequestPolicy;
import security.SafetySettings;
import services.ConfigService;
import services.NetworkInfo;
import settings.SettingsSource;
import setup.AuthRulesStore;
import setup.AuthenticatorSession;
import setup.SetupAuthenticator;
import setup.SetupCache;
import setup.SetupCallback;
import setup.SetupConfig;
import setup.SetupController;
import setup.SetupCoordinator;
import setup.SetupHandler;
import setup.SetupPreferences;
import setup.SetupRepository;
import setup.SetupSession;
import setup.SetupSessionStore;
import setup.SetupSettings;
import setup.SetupStore;
import signin.GoogleSignInLauncher;
import signin.SignInResultMapper;
import signup.SignUpViewModel;
import storage.LocalStorage;
import storage.SecureStorage;
import terms.TermsSource;
import token.TokenSource;
import tracking.TrackingHelper;
import userprofile.ProfileCache;
import userprofile.ProfileStore;
import validation.FieldValidator;
import validation.PhoneNumberValidator;
import validation.VerificationCodeValidator;
import vehicle.VehicleService;
import verification.VerifyPresenter;
import verify.VerifyViewModel;
import viewmodel.AppViewModelFactory;

import java.util.Map;

/**
 * The suppression covers the raw and wildcard generic provider types used in the fields and maps
 * below, such as Provider<PresenterFactory<?>> values stored in maps typed with
 * javax.inject.Provider.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class DaggerAuthenticatorActivityComponent {
  // Private, so no instance of the outer type is ever made; components are obtained only through
  // builder().
  private DaggerAuthenticatorActivityComponent() {
  }

  // Each call returns a new, empty builder, so inputs given to one builder never reach a component
  // built from another.
  public static AuthenticatorActivityComponent.Builder builder() {
    return new AuthenticatorActivityComponentBuilder();
  }

  // Holds the two required inputs until build. safetyMainModule has no setter here; it stays null
  // until build fills it in.
  public static final class AuthenticatorActivityComponentBuilder implements AuthenticatorActivityComponent.Builder {
    /**
     * Required. It is set through setDevPreviewDependencies, which rejects null, and build fails
     * while it is still unset.
     */
    public DevPreviewDependencies devPreviewDependencies;
    /**
     * Required. bindActivity rejects null, and build fails while this is still unset.
     */
    public AuthenticatorActivity activity;
    /**
     * Null until the first build creates a default. Because build writes that default back into
     * this field, later builds on the same builder reuse the same module object.
     */
    public SafetyMainModule safetyMainModule;

    private AuthenticatorActivityComponentBuilder() {
    }

    @Override
    public AuthenticatorActivityComponentBuilder bindActivity(AuthenticatorActivity activity) {
      // Null is rejected at this call rather than later in build, so the failure points at the
      // caller that passed it.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AuthenticatorActivityComponent build() {
      // The checks run in this order, so a builder missing both inputs reports
      // DevPreviewDependencies first. For example, builder().bindActivity(a).build() throws
      // IllegalStateException naming DevPreviewDependencies and never reaches the activity check.
      Preconditions.checkBuilderRequirement(devPreviewDependencies, DevPreviewDependencies.class);
      Preconditions.checkBuilderRequirement(activity, AuthenticatorActivity.class);
      // Of all the modules, only SafetyMainModule is kept on the builder. A second build therefore
      // receives the same SafetyMainModule but fresh instances of the other eight modules created
      // inline below.
      if(safetyMainModule == null) {
        this.safetyMainModule = new SafetyMainModule();
      }
      // Each build yields an independent component, and each component has its own
      // DoubleCheck-cached objects. Two components built from one builder therefore share the
      // dependencies, the activity and the SafetyMainModule, but not, for example, their
      // ApiClient.
      return new AuthenticatorActivityComponentImpl(new AuthenticatorActivityModule(), safetyMainModule, new SafetyCoreModule(), new SafetyDialogModule(), new SafetyNetworkModule(), new SafetyInjectModule(), new SafetyEventModule(), new AuthenticatorPresentationModule(), new SafetyDebugModule(), devPreviewDependencies, activity);
    }

    @Override
    public AuthenticatorActivityComponentBuilder setDevPreviewDependencies(DevPreviewDependencies devPreviewDependencies) {
      // Null is rejected immediately. The same reference is later handed to every provider adapter
      // and to every accessor method of the built component.
      this.devPreviewDependencies = Preconditions.checkNotNull(devPreviewDependencies);
      return this;
    }
  }

  // Provider fields are filled once, in the constructor. The accessor methods further down mostly
  // call module provide methods directly each time, instead of reading those fields. The
  // exceptions are the places where they call get() on a cached provider, and those calls share
  // the cached instance with the provider graph.
  public static final class AuthenticatorActivityComponentImpl implements AuthenticatorActivityComponent {
    public final AuthenticatorActivityComponentImpl component = this;

    /**
     * Only four of the nine modules are kept as fields, because only these four are used by the
     * accessor methods after construction. SafetyCoreModule, SafetyNetworkModule,
     * SafetyInjectModule, SafetyEventModule and SafetyDebugModule are used only by the initialize
     * passes.
     */
    public final AuthenticatorActivityModule authenticatorActivityModule;

    public final SafetyMainModule safetyMainModule;

    /**
     * The bound activity. fragmentManager(), authenticatorSession() and activity() pass it
     * straight to module provide methods.
     */
    public final AuthenticatorActivity activity;

    /**
     * The accessor methods call a getter on this object afresh on every use and null-check each
     * result. A getter that returns null makes that accessor throw NullPointerException.
     */
    public final DevPreviewDependencies devPreviewDependencies;

    public final SafetyDialogModule safetyDialogModule;

    public final AuthenticatorPresentationModule authenticatorPresentationModule;

    /**
     * Each provider field is assigned once, during one of the initialize passes, and never
     * reassigned in the code shown. A field read by an earlier pass than the one that sets it
     * would still be null.
     */
    public Provider<Analytics> analyticsProvider;

    public Provider<Config> configProvider;

    public Provider<AuthenticatorActivity> authenticatorActivityProvider;

    public Provider<ActivityLauncher> activityLauncherProvider;

    public Provider<Context> contextProvider;

    public Provider<NetworkManager> networkManagerProvider;

    public Provider<ProfileCache> profileCacheProvider;

    public Provider<VehicleService> vehicleServiceProvider;

    public Provider<SettingsSource> settingsSourceProvider;

    /**
     * Along with httpCacheProvider and apiClientProvider, this field ends up wrapped in
     * DoubleCheck, so the first get() fixes the instance for the component's lifetime.
     */
    public Provider<ApiEndpoint> apiEndpointProvider;

    public Provider<HttpCache> httpCacheProvider;

    public Provider<ApiClient> apiClientProvider;

    public Provider<SafetySettings> safetySettingsProvider;

    public Provider<TokenSource> tokenSourceProvider;

    public Provider<SafetyRequestPolicy> safetyRequestPolicyProvider;

    public Provider<PowLib> powLibProvider;

    public Provider<Profile> profileProvider;

    public Provider<ProofOfWorkSolver> proofOfWorkSolverProvider;

    public Provider<SafetyRequestBuilder> safetyRequestBuilderProvider;

    public Provider<SafetyRequestCache> safetyRequestCacheProvider;

    /**
     * setupSessionProvider and setupStoreProvider are passed to almost every presenter and view
     * model below. Being adapters, they read the dependencies on each get() rather than holding a
     * value.
     */
    public Provider<SetupSession> setupSessionProvider;

    public Provider<SetupStore> setupStoreProvider;

    public Provider<DeviceInfo> deviceInfoProvider;

    public Provider<SetupCoordinator> setupCoordinatorProvider;

    public Provider<FragmentManager> fragmentManagerProvider;

    public Provider<AuthenticatorFlowController> authenticatorFlowControllerProvider;

    /**
     * The seven PresenterFactory providers are not consumed by other bindings. They end up as
     * values in presenterProviders(), keyed by presenter class.
     */
    public Provider<PresenterFactory<?>> loginPresenterProvider;

    public Provider<PresenterFactory<?>> profilePresenterProvider;

    public Provider<PresenterFactory<?>> homePresenterProvider;

    public Provider<AnalyticsSender> analyticsSenderProvider;

    public Provider<AuthenticatorRouter> authenticatorRouterProvider;

    public Provider<PresenterFactory<?>> settingsPresenterProvider;

    public Provider<SetupConfig> setupConfigProvider;

    public Provider<RestApiFactory> restApiFactoryProvider;

    public Provider<HttpClientFactory> httpClientFactoryProvider;

    public Provider<PasswordRecoveryApiDefinition> passwordRecoveryApiDefinitionProvider;

    public Provider<PasswordRecoveryResource> passwordRecoveryResourceProvider;

    public Provider<RecoverPasswordUseCase> recoverPasswordUseCaseProvider;

    public Provider<VerificationCodeValidator> verificationCodeValidatorProvider;

    public Provider<PresenterFactory<?>> phonePresenterProvider;

    public Provider<CheckRecoveryCodeUseCase> checkRecoveryCodeUseCaseProvider;

    public Provider<ExternalNavigator> externalNavigatorProvider;

    public Provider<PresenterFactory<?>> verifyPresenterProvider;

    public Provider<FieldValidator> emailValidatorProvider;

    public Provider<PresenterFactory<?>> codePresenterProvider;

    public Provider<CredentialsRepository> credentialsRepositoryProvider;

    public Provider<CredentialsInteractor> credentialsInteractorProvider;

    /**
     * The eight ViewModel-typed providers are collected by viewModelProviders() into a map keyed
     * by concrete view-model class.
     */
    public Provider<ViewModel> signUpViewModelProvider;

    public Provider<CredentialsStorage> credentialsStorageProvider;

    public Provider<CredentialsEventTracker> credentialsEventTrackerProvider;

    public Provider<ViewModel> profileViewModelProvider;

    public Provider<SetupController> setupControllerProvider;

    public Provider<ConfigCache> configCacheProvider;

    public Provider<Formatter> formatterProvider;

    public Provider<Activity> activityProvider;

    public Provider<AppState> appStateProvider;

    public Provider<ConfigService> configServiceProvider;

    public Provider<SessionStore> sessionStoreProvider;

    public Provider<NetworkInfo> networkInfoProvider;

    public Provider<DeviceRegistry> deviceRegistryProvider;

    public Provider<ChannelCache> channelCacheProvider;

    public Provider<DialogQueue> dialogQueueProvider;

    public Provider<IncrementalSignUpSMSReceiver> incrementalSignUpSMSReceiverProvider;

    public Provider<Notifier> notifierProvider;

    public Provider<NotifierGroup> notifierGroupProvider;

    public Provider<AlertQueue> alertQueueProvider;

    public Provider<SecureStorage> secureStorageProvider;

    public Provider<AlertFormatter> alertFormatterProvider;

    public Provider<AlertScheduler> alertSchedulerProvider;

    public Provider<AlertHelper> alertHelperProvider;

    public Provider<SetupAuthenticator> setupAuthenticatorProvider;

    public Provider<AuthenticatorNavigator> authenticatorNavigatorProvider;

    public Provider<SetupCache> setupCacheProvider;

    public Provider<FeatureFlags> featureFlagsProvider;

    public Provider<AuthenticatorScreen> authenticatorScreenProvider;

    public Provider<ViewModel> loginViewModelProvider;

    public Provider<FieldValidator> nameValidatorProvider;

    public Provider<FieldValidator> passwordValidatorProvider;

    public Provider<AccountFormValidator> accountFormValidatorProvider;

    public Provider<SetupRepository> setupRepositoryProvider;

    public Provider<ViewModel> accountViewModelProvider;

    public Provider<TermsSource> termsSourceProvider;

    public Provider<LocalStorage> localStorageProvider;

    public Provider<SetupPreferences> setupPreferencesProvider;

    public Provider<ViewModel> phoneViewModelProvider;

    public Provider<TrackingHelper> trackingHelperProvider;

    public Provider<SetupHandler> setupHandlerProvider;

    public Provider<PhoneNumberValidator> phoneNumberValidatorProvider;

    public Provider<SetupCallback> setupCallbackProvider;

    public Provider<SignInClient> signInClientProvider;

    public Provider<Device> deviceProvider;

    public Provider<GoogleSignInLauncher> googleSignInLauncherProvider;

    public Provider<SignInResultMapper<Object, String>> signInResultMapperProvider;

    public Provider<AlertPresenter> alertPresenterProvider;

    public Provider<ViewModel> codeViewModelProvider;

    public Provider<ViewModel> verifyViewModelProvider;

    public Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

    public Provider<ViewModel> authViewModelProvider;

    public AuthenticatorActivityComponentImpl(
        AuthenticatorActivityModule authenticatorActivityModuleParam,
        SafetyMainModule safetyMainModuleParam,
        SafetyCoreModule safetyCoreModuleParam,
        SafetyDialogModule safetyDialogModuleParam,
        SafetyNetworkModule safetyNetworkModuleParam,
        SafetyInjectModule safetyInjectModuleParam,
        SafetyEventModule safetyEventModuleParam,
        AuthenticatorPresentationModule authenticatorPresentationModuleParam,
        SafetyDebugModule safetyDebugModuleParam,
        DevPreviewDependencies devPreviewDependenciesParam,
        AuthenticatorActivity activityParam) {
      // Fields are assigned before the initialize passes run. Those passes read only their
      // parameters and the provider fields written by earlier passes, not these fields.
      this.authenticatorActivityModule = authenticatorActivityModuleParam;
      this.safetyMainModule = safetyMainModuleParam;
      this.activity = activityParam;
      this.devPreviewDependencies = devPreviewDependenciesParam;
      this.safetyDialogModule = safetyDialogModuleParam;
      this.authenticatorPresentationModule = authenticatorPresentationModuleParam;
      // The four passes must keep this order. initialize2 reads fragmentManagerProvider,
      // setupCoordinatorProvider and apiClientProvider from initialize. initialize3 reads
      // authenticatorRouterProvider and credentialsEventTrackerProvider from initialize2.
      // initialize4 reads authenticatorScreenProvider, channelCacheProvider and the alert
      // providers from initialize3. Running a pass early would hand null providers to its
      // factories.
      initialize(authenticatorActivityModuleParam, safetyMainModuleParam, safetyCoreModuleParam, safetyDialogModuleParam, safetyNetworkModuleParam, safetyInjectModuleParam, safetyEventModuleParam, authenticatorPresentationModuleParam, safetyDebugModuleParam, devPreviewDependenciesParam, activityParam);
      initialize2(authenticatorActivityModuleParam, safetyMainModuleParam, safetyCoreModuleParam, safetyDialogModuleParam, safetyNetworkModuleParam, safetyInjectModuleParam, safetyEventModuleParam, authenticatorPresentationModuleParam, safetyDebugModuleParam, devPreviewDependenciesParam, activityParam);
      initialize3(authenticatorActivityModuleParam, safetyMainModuleParam, safetyCoreModuleParam, safetyDialogModuleParam, safetyNetworkModuleParam, safetyInjectModuleParam, safetyEventModuleParam, authenticatorPresentationModuleParam, safetyDebugModuleParam, devPreviewDependenciesParam, activityParam);
      initialize4(authenticatorActivityModuleParam, safetyMainModuleParam, safetyCoreModuleParam, safetyDialogModuleParam, safetyNetworkModuleParam, safetyInjectModuleParam, safetyEventModuleParam, authenticatorPresentationModuleParam, safetyDebugModuleParam, devPreviewDependenciesParam, activityParam);
    }

    public final void initialize(final AuthenticatorActivityModule authenticatorActivityModuleParam,
        final SafetyMainModule safetyMainModuleParam, final SafetyCoreModule safetyCoreModuleParam,
        final SafetyDialogModule safetyDialogModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final SafetyInjectModule safetyInjectModuleParam,
        final SafetyEventModule safetyEventModuleParam,
        final AuthenticatorPresentationModule authenticatorPresentationModuleParam,
        final SafetyDebugModule safetyDebugModuleParam,
        final DevPreviewDependencies devPreviewDependenciesParam,
        final AuthenticatorActivity activityParam) {
      // Creating an adapter does not call the dependency getter. A null analytics or config
      // surfaces only when get() is first called on the adapter.
      this.analyticsProvider = new AnalyticsProvider(devPreviewDependenciesParam);
      this.configProvider = new ConfigProvider(devPreviewDependenciesParam);
      // InstanceFactory returns the same bound activity on every get(). The fragment manager, flow
      // controller, screen, setup callback and sign-in client bindings all derive from it.
      this.authenticatorActivityProvider = InstanceFactory.create(activityParam);
      // Not wrapped in DoubleCheck. This launcher provider feeds the cached ApiClient, the flow
      // controller and the router.
      this.activityLauncherProvider = AuthenticatorActivityModule_ProvideActivityLauncherFactory.create(authenticatorActivityModuleParam, analyticsProvider, configProvider, authenticatorActivityProvider);
      this.contextProvider = new ContextProvider(devPreviewDependenciesParam);
      this.networkManagerProvider = new NetworkManagerProvider(devPreviewDependenciesParam);
      this.profileCacheProvider = new ProfileCacheProvider(devPreviewDependenciesParam);
      this.vehicleServiceProvider = new VehicleServiceProvider(devPreviewDependenciesParam);
      this.settingsSourceProvider = new SettingsSourceProvider(devPreviewDependenciesParam);
      // DoubleCheck keeps the first result, so every consumer in this component shares one
      // ApiEndpoint. settingsSourceProvider is consulted only when that first result is built.
      this.apiEndpointProvider = DoubleCheck.provider(SafetyNetworkModule_ProvideApiEndpointFactory.create(safetyNetworkModuleParam, settingsSourceProvider));
      // Cached per component. The HttpCache depends only on the Context adapter and is consumed
      // only by the ApiClient below.
      this.httpCacheProvider = DoubleCheck.provider(SafetyNetworkModule_ProvideHttpCacheFactory.create(safetyNetworkModuleParam, contextProvider));
      // The most widely shared cached object, built from ten providers.
      // authenticatorRouterProvider and the direct authenticatorRouter() both take the client from
      // here, so routers built by either path use the same ApiClient.
      this.apiClientProvider = DoubleCheck.provider(SafetyNetworkModule_ProvideApiClientFactory.create(safetyNetworkModuleParam, activityLauncherProvider, contextProvider, networkManagerProvider, profileCacheProvider, configProvider, analyticsProvider, vehicleServiceProvider, apiEndpointProvider, httpCacheProvider));
      // Cached and built from the module alone. setupConfigProvider, setupAuthenticatorProvider
      // and the direct setupSettings() all receive this one SafetySettings.
      this.safetySettingsProvider = DoubleCheck.provider(SafetyMainModule_ProvideSafetySettingsFactory.create(safetyMainModuleParam));
      this.tokenSourceProvider = new TokenSourceProvider(devPreviewDependenciesParam);
      this.safetyRequestPolicyProvider = new SafetyRequestPolicyProvider(devPreviewDependenciesParam);
      this.powLibProvider = SafetyMainModule_ProvidePowLibFactory.create(safetyMainModuleParam);
      this.profileProvider = new ProfileProvider(devPreviewDependenciesParam);
      // Not cached. The solver combines the PowLib binding with the profile adapter and is
      // requested by the cached SafetyRequestBuilder below.
      this.proofOfWorkSolverProvider = SafetyMainModule_ProvideProofOfWorkSolverFactory.create(safetyMainModuleParam, powLibProvider, profileProvider);
      // Cached. setupCoordinatorProvider and the direct setupSessionStore() and setupSettings()
      // all share this one request builder, which combines token source, request policy and
      // proof-of-work solver.
      this.safetyRequestBuilderProvider = DoubleCheck.provider(SafetyMainModule_ProvideSafetyRequestBuilderFactory.create(safetyMainModuleParam, tokenSourceProvider, safetyRequestPolicyProvider, proofOfWorkSolverProvider));
      // Cached and built from the module alone. setupCacheProvider and the direct authRulesStore()
      // both read this same request cache.
      this.safetyRequestCacheProvider = DoubleCheck.provider(SafetyMainModule_ProvideSafetyRequestCacheFactory.create(safetyMainModuleParam));
      this.setupSessionProvider = new SetupSessionProvider(devPreviewDependenciesParam);
      this.setupStoreProvider = new SetupStoreProvider(devPreviewDependenciesParam);
      this.deviceInfoProvider = new DeviceInfoProvider(devPreviewDependenciesParam);
      // The coordinator pairs the cached request builder with DeviceInfo. It is not cached itself
      // and is passed to most presenters and view models in the later passes.
      this.setupCoordinatorProvider = SafetyMainModule_ProvideSetupCoordinatorFactory.create(safetyMainModuleParam, safetyRequestBuilderProvider, deviceInfoProvider);
      // Derived from the bound activity. It is needed by the flow controller at the start of
      // initialize2 and by the navigator in initialize3, which is why it is the last binding set
      // in this pass.
      this.fragmentManagerProvider = AuthenticatorActivityModule_ProvideFragmentManagerFactory.create(authenticatorActivityModuleParam, authenticatorActivityProvider);
    }

    public final void initialize2(final AuthenticatorActivityModule authenticatorActivityModuleParam,
        final SafetyMainModule safetyMainModuleParam, final SafetyCoreModule safetyCoreModuleParam,
        final SafetyDialogModule safetyDialogModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final SafetyInjectModule safetyInjectModuleParam,
        final SafetyEventModule safetyEventModuleParam,
        final AuthenticatorPresentationModule authenticatorPresentationModuleParam,
        final SafetyDebugModule safetyDebugModuleParam,
        final DevPreviewDependencies devPreviewDependenciesParam,
        final AuthenticatorActivity activityParam) {
      // Combines the fragment manager and the activity launcher. It is not wrapped in DoubleCheck,
      // and nearly every presenter and view model below receives this provider.
      this.authenticatorFlowControllerProvider = AuthenticatorActivityModule_ProvideAuthenticatorFlowControllerFactory.create(authenticatorActivityModuleParam, fragmentManagerProvider, activityLauncherProvider);
      this.loginPresenterProvider = AuthenticatorPresentationModule_ProvideLoginPresenterFactory.create(authenticatorPresentationModuleParam, setupSessionProvider, setupStoreProvider, setupCoordinatorProvider, authenticatorFlowControllerProvider, profileProvider);
      // The profile and home presenter factories are created from the module alone and take no
      // other providers.
      this.profilePresenterProvider = AuthenticatorPresentationModule_ProvideProfilePresenterFactory.create(authenticatorPresentationModuleParam);
      this.homePresenterProvider = AuthenticatorPresentationModule_ProvideHomePresenterFactory.create(authenticatorPresentationModuleParam);
      this.analyticsSenderProvider = new AnalyticsSenderProvider(devPreviewDependenciesParam);
      // This router, in the provider graph, feeds settingsPresenterProvider and
      // authenticatorNavigatorProvider. The direct authenticatorRouter() method builds routers for
      // the coordinator separately, from the same kinds of inputs.
      this.authenticatorRouterProvider = AuthenticatorActivityModule_ProvideAuthenticatorRouterFactory.create(authenticatorActivityModuleParam, apiClientProvider, activityLauncherProvider, analyticsSenderProvider);
      this.settingsPresenterProvider = AuthenticatorPresentationModule_ProvideSettingsPresenterFactory.create(authenticatorPresentationModuleParam, authenticatorRouterProvider, profileProvider, setupSessionProvider, setupStoreProvider);
      // Combines the cached SafetySettings with DeviceInfo. It is used by the phone, verify and
      // code presenters.
      this.setupConfigProvider = SafetyMainModule_ProvideSetupConfigFactory.create(safetyMainModuleParam, safetySettingsProvider, deviceInfoProvider);
      this.restApiFactoryProvider = new RestApiFactoryProvider(devPreviewDependenciesParam);
      this.httpClientFactoryProvider = new HttpClientFactoryProvider(devPreviewDependenciesParam);
      // Start of the password-recovery chain. The REST and HTTP client factories feed this API
      // definition, the definition feeds the resource, and the resource with DeviceInfo feeds the
      // recover, check-code and reset use cases. No link in this chain is cached here.
      this.passwordRecoveryApiDefinitionProvider = SafetyCoreModule_ProvidePasswordRecoveryApiDefinitionFactory.create(safetyCoreModuleParam, restApiFactoryProvider, httpClientFactoryProvider);
      this.passwordRecoveryResourceProvider = SafetyCoreModule_ProvidePasswordRecoveryResourceFactory.create(safetyCoreModuleParam, passwordRecoveryApiDefinitionProvider);
      this.recoverPasswordUseCaseProvider = SafetyCoreModule_ProvideRecoverPasswordUseCaseFactory.create(safetyCoreModuleParam, passwordRecoveryResourceProvider, deviceInfoProvider);
      this.verificationCodeValidatorProvider = SafetyMainModule_ProvideVerificationCodeValidatorFactory.create(safetyMainModuleParam);
      // The phone presenter is the only presenter given the verification code validator. It also
      // takes the recover-password use case.
      this.phonePresenterProvider = AuthenticatorPresentationModule_ProvidePhonePresenterFactory.create(authenticatorPresentationModuleParam, setupSessionProvider, setupStoreProvider, setupCoordinatorProvider, setupConfigProvider, recoverPasswordUseCaseProvider, verificationCodeValidatorProvider, profileProvider, authenticatorFlowControllerProvider);
      this.checkRecoveryCodeUseCaseProvider = SafetyCoreModule_ProvideCheckRecoveryCodeUseCaseFactory.create(safetyCoreModuleParam, passwordRecoveryResourceProvider, deviceInfoProvider);
      this.externalNavigatorProvider = new ExternalNavigatorProvider(devPreviewDependenciesParam);
      // Only the verify presenter receives the check-code use case. It is built from the debug
      // module together with the recovery and setup bindings.
      this.verifyPresenterProvider = SafetyDebugModule_ProvideVerifyPresenterFactory.create(safetyDebugModuleParam, checkRecoveryCodeUseCaseProvider, setupSessionProvider, recoverPasswordUseCaseProvider, setupConfigProvider, authenticatorFlowControllerProvider, setupStoreProvider, profileProvider, externalNavigatorProvider);
      // Reused by the code presenter just below and by the account form validator in initialize4.
      this.emailValidatorProvider = SafetyMainModule_ProvideEmailValidatorFactory.create(safetyMainModuleParam);
      this.codePresenterProvider = SafetyDebugModule_ProvideCodePresenterFactory.create(safetyDebugModuleParam, emailValidatorProvider, recoverPasswordUseCaseProvider, setupSessionProvider, authenticatorFlowControllerProvider, setupConfigProvider, setupStoreProvider, profileProvider);
      this.credentialsRepositoryProvider = new CredentialsRepositoryProvider(devPreviewDependenciesParam);
      // The credentials interactor depends only on the repository adapter. The sign-up view model
      // then pairs it with DeviceInfo.
      this.credentialsInteractorProvider = SafetyInjectModule_ProvideCredentialsInteractorFactory.create(safetyInjectModuleParam, credentialsRepositoryProvider);
      this.signUpViewModelProvider = SafetyInjectModule_ProvideSignUpViewModelFactory.create(safetyInjectModuleParam, credentialsInteractorProvider, deviceInfoProvider);
      this.credentialsStorageProvider = new CredentialsStorageProvider(devPreviewDependenciesParam);
      // Combines the credentials repository and storage. profileViewModelProvider reads it at the
      // start of initialize3, which is why it is the last binding set here.
      this.credentialsEventTrackerProvider = SafetyEventModule_ProvideCredentialsEventTrackerFactory.create(safetyEventModuleParam, credentialsRepositoryProvider, credentialsStorageProvider);
    }

    public final void initialize3(final AuthenticatorActivityModule authenticatorActivityModuleParam,
        final SafetyMainModule safetyMainModuleParam, final SafetyCoreModule safetyCoreModuleParam,
        final SafetyDialogModule safetyDialogModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final SafetyInjectModule safetyInjectModuleParam,
        final SafetyEventModule safetyEventModuleParam,
        final AuthenticatorPresentationModule authenticatorPresentationModuleParam,
        final SafetyDebugModule safetyDebugModuleParam,
        final DevPreviewDependencies devPreviewDependenciesParam,
        final AuthenticatorActivity activityParam) {
      // The profile view model pairs the event tracker from initialize2 with DeviceInfo.
      this.profileViewModelProvider = SafetyEventModule_ProvideProfileViewModelFactory.create(safetyEventModuleParam, credentialsEventTrackerProvider, deviceInfoProvider);
      this.setupControllerProvider = SafetyMainModule_ProvideSetupControllerFactory.create(safetyMainModuleParam, deviceInfoProvider);
      this.configCacheProvider = new ConfigCacheProvider(devPreviewDependenciesParam);
      this.formatterProvider = SafetyMainModule_ProvideFormatterFactory.create(safetyMainModuleParam);
      // The plain Activity binding is derived from the bound AuthenticatorActivity.
      // configService() takes the same route directly through activity().
      this.activityProvider = AuthenticatorActivityModule_ProvideActivityFactory.create(authenticatorActivityModuleParam, authenticatorActivityProvider);
      this.appStateProvider = new AppStateProvider(devPreviewDependenciesParam);
      // The config service combines the Activity with AppState. It is the first link of the
      // device-registry chain below.
      this.configServiceProvider = SafetyDialogModule_ProvideConfigServiceFactory.create(safetyDialogModuleParam, activityProvider, appStateProvider);
      this.sessionStoreProvider = new SessionStoreProvider(devPreviewDependenciesParam);
      this.networkInfoProvider = new NetworkInfoProvider(devPreviewDependenciesParam);
      // The device registry is built from the config service, the SessionStore adapter and network
      // info. The channel cache, dialog queue, alert helper and alert presenter are each built
      // from it.
      this.deviceRegistryProvider = SafetyDialogModule_ProvideDeviceRegistryFactory.create(safetyDialogModuleParam, configServiceProvider, sessionStoreProvider, networkInfoProvider);
      this.channelCacheProvider = SafetyMainModule_ProvideChannelCacheFactory.create(safetyMainModuleParam, deviceRegistryProvider);
      this.dialogQueueProvider = SafetyMainModule_ProvideDialogQueueFactory.create(safetyMainModuleParam, deviceRegistryProvider);
      this.incrementalSignUpSMSReceiverProvider = SafetyMainModule_ProvideIncrementalSignUpSMSReceiverFactory.create(safetyMainModuleParam);
      // The notifier pairs the Context adapter with the SMS receiver binding, which is created
      // from the module alone.
      this.notifierProvider = SafetyMainModule_ProvideNotifierFactory.create(safetyMainModuleParam, contextProvider, incrementalSignUpSMSReceiverProvider);
      this.notifierGroupProvider = SafetyMainModule_ProvideNotifierGroupFactory.create(safetyMainModuleParam, notifierProvider);
      // The alert queue merges the dialog queue, which comes from the device registry, with the
      // notifier group. The login view model consumes it.
      this.alertQueueProvider = SafetyMainModule_ProvideAlertQueueFactory.create(safetyMainModuleParam, dialogQueueProvider, notifierGroupProvider);
      this.secureStorageProvider = SafetyMainModule_ProvideSecureStorageFactory.create(safetyMainModuleParam, contextProvider);
      // The alert formatter and the alert scheduler both take the secure storage built from the
      // Context adapter. Only the formatter also takes the general Formatter.
      this.alertFormatterProvider = SafetyMainModule_ProvideAlertFormatterFactory.create(safetyMainModuleParam, formatterProvider, secureStorageProvider);
      this.alertSchedulerProvider = SafetyMainModule_ProvideAlertSchedulerFactory.create(safetyMainModuleParam, secureStorageProvider);
      this.alertHelperProvider = SafetyMainModule_ProvideAlertHelperFactory.create(safetyMainModuleParam, deviceRegistryProvider);
      // The setup authenticator combines the cached SafetySettings, the request policy, DeviceInfo
      // and the alert helper. Its only consumer is the authenticator screen below.
      this.setupAuthenticatorProvider = SafetyMainModule_ProvideSetupAuthenticatorFactory.create(safetyMainModuleParam, safetySettingsProvider, safetyRequestPolicyProvider, deviceInfoProvider, alertHelperProvider);
      this.authenticatorNavigatorProvider = SafetyMainModule_ProvideAuthenticatorNavigatorFactory.create(safetyMainModuleParam, fragmentManagerProvider, authenticatorRouterProvider);
      // The setup cache reads the cached SafetyRequestCache, the same instance authRulesStore()
      // uses.
      this.setupCacheProvider = SafetyMainModule_ProvideSetupCacheFactory.create(safetyMainModuleParam, safetyRequestCacheProvider, deviceInfoProvider);
      this.featureFlagsProvider = new FeatureFlagsProvider(devPreviewDependenciesParam);
      // The screen binding gathers setup, navigation, cache and feature-flag inputs. initialize4
      // needs it for the login, account, phone, code and verify view models, so it has to be set
      // before that pass.
      this.authenticatorScreenProvider = AuthenticatorActivityModule_ProvideAuthenticatorScreenFactory.create(authenticatorActivityModuleParam, setupAuthenticatorProvider, profileProvider, setupSessionProvider, setupStoreProvider, setupCoordinatorProvider, authenticatorNavigatorProvider, setupCacheProvider, featureFlagsProvider, deviceInfoProvider);
    }

    public final void initialize4(final AuthenticatorActivityModule authenticatorActivityModuleParam,
        final SafetyMainModule safetyMainModuleParam, final SafetyCoreModule safetyCoreModuleParam,
        final SafetyDialogModule safetyDialogModuleParam,
        final SafetyNetworkModule safetyNetworkModuleParam,
        final SafetyInjectModule safetyInjectModuleParam,
        final SafetyEventModule safetyEventModuleParam,
        final AuthenticatorPresentationModule authenticatorPresentationModuleParam,
        final SafetyDebugModule safetyDebugModuleParam,
        final DevPreviewDependencies devPreviewDependenciesParam,
        final AuthenticatorActivity activityParam) {
      // The login view model receives the widest set of alert and channel inputs: channel cache,
      // alert queue, alert formatter and alert scheduler, alongside the setup and screen bindings.
      this.loginViewModelProvider = AuthenticatorPresentationModule_ProvideLoginViewModelFactory.create(authenticatorPresentationModuleParam, setupSessionProvider, setupStoreProvider, setupCoordinatorProvider, authenticatorFlowControllerProvider, profileProvider, setupControllerProvider, configCacheProvider, formatterProvider, channelCacheProvider, deviceInfoProvider, alertQueueProvider, alertFormatterProvider, alertSchedulerProvider, authenticatorScreenProvider);
      this.nameValidatorProvider = SafetyMainModule_ProvideNameValidatorFactory.create(safetyMainModuleParam);
      this.passwordValidatorProvider = SafetyMainModule_ProvidePasswordValidatorFactory.create(safetyMainModuleParam);
      // Combines the name, password and email validators in that order. The password validator is
      // also passed on its own to the auth view model.
      this.accountFormValidatorProvider = SafetyMainModule_ProvideAccountFormValidatorFactory.create(safetyMainModuleParam, nameValidatorProvider, passwordValidatorProvider, emailValidatorProvider);
      // The setup repository is built from the REST API factory adapter. The account, code and
      // verify view models consume it.
      this.setupRepositoryProvider = SafetyMainModule_ProvideSetupRepositoryFactory.create(safetyMainModuleParam, restApiFactoryProvider);
      this.accountViewModelProvider = AuthenticatorPresentationModule_ProvideAccountViewModelFactory.create(authenticatorPresentationModuleParam, setupSessionProvider, setupStoreProvider, setupCoordinatorProvider, accountFormValidatorProvider, authenticatorFlowControllerProvider, externalNavigatorProvider, setupRepositoryProvider, profileProvider, configCacheProvider, appStateProvider, authenticatorScreenProvider, deviceInfoProvider);
      this.termsSourceProvider = SafetyMainModule_ProvideTermsSourceFactory.create(safetyMainModuleParam, settingsSourceProvider);
      this.localStorageProvider = SafetyMainModule_ProvideLocalStorageFactory.create(safetyMainModuleParam, contextProvider);
      // Setup preferences sit on local storage, which is built from the Context adapter. Only the
      // phone view model uses them.
      this.setupPreferencesProvider = SafetyMainModule_ProvideSetupPreferencesFactory.create(safetyMainModuleParam, localStorageProvider);
      this.phoneViewModelProvider = AuthenticatorPresentationModule_ProvidePhoneViewModelFactory.create(authenticatorPresentationModuleParam, authenticatorFlowControllerProvider, profileProvider, termsSourceProvider, appStateProvider, configCacheProvider, setupPreferencesProvider, featureFlagsProvider, authenticatorScreenProvider);
      this.trackingHelperProvider = new TrackingHelperProvider(devPreviewDependenciesParam);
      // The setup handler combines the tracking helper with the settings source. It is passed to
      // the code and verify view models.
      this.setupHandlerProvider = SafetyMainModule_ProvideSetupHandlerFactory.create(safetyMainModuleParam, trackingHelperProvider, settingsSourceProvider);
      this.phoneNumberValidatorProvider = SafetyMainModule_ProvidePhoneNumberValidatorFactory.create(safetyMainModuleParam);
      this.setupCallbackProvider = AuthenticatorActivityModule_ProvideSetupCallbackFactory.create(authenticatorActivityModuleParam, deviceInfoProvider, authenticatorActivityProvider);
      // The sign-in client is built from the bound activity. The Google sign-in launcher and the
      // result mapper both receive it through this same unscoped provider.
      this.signInClientProvider = AuthenticatorActivityModule_ProvideSignInClientFactory.create(authenticatorActivityModuleParam, authenticatorActivityProvider);
      this.deviceProvider = new DeviceProvider(devPreviewDependenciesParam);
      this.googleSignInLauncherProvider = AuthenticatorActivityModule_ProvideGoogleSignInLauncherFactory.create(authenticatorActivityModuleParam, signInClientProvider, deviceProvider);
      this.signInResultMapperProvider = AuthenticatorActivityModule_ProvideSignInResultMapperFactory.create(authenticatorActivityModuleParam, signInClientProvider);
      this.alertPresenterProvider = SafetyMainModule_ProvideAlertPresenterFactory.create(safetyMainModuleParam, deviceRegistryProvider);
      // The code and verify view models are built from identical provider lists in identical
      // order. A change to the inputs of one should be checked against the other.
      this.codeViewModelProvider = AuthenticatorPresentationModule_ProvideCodeViewModelFactory.create(authenticatorPresentationModuleParam, setupSessionProvider, setupStoreProvider, setupHandlerProvider, setupCoordinatorProvider, phoneNumberValidatorProvider, profileProvider, externalNavigatorProvider, authenticatorFlowControllerProvider, setupCallbackProvider, setupRepositoryProvider, appStateProvider, googleSignInLauncherProvider, signInResultMapperProvider, alertPresenterProvider, authenticatorScreenProvider, configCacheProvider, deviceInfoProvider);
      this.verifyViewModelProvider = AuthenticatorPresentationModule_ProvideVerifyViewModelFactory.create(authenticatorPresentationModuleParam, setupSessionProvider, setupStoreProvider, setupHandlerProvider, setupCoordinatorProvider, phoneNumberValidatorProvider, profileProvider, externalNavigatorProvider, authenticatorFlowControllerProvider, setupCallbackProvider, setupRepositoryProvider, appStateProvider, googleSignInLauncherProvider, signInResultMapperProvider, alertPresenterProvider, authenticatorScreenProvider, configCacheProvider, deviceInfoProvider);
      // Reuses the password-recovery resource that also feeds the recover and check-code use
      // cases. Only the auth view model takes the reset use case.
      this.resetPasswordUseCaseProvider = SafetyCoreModule_ProvideResetPasswordUseCaseFactory.create(safetyCoreModuleParam, passwordRecoveryResourceProvider, deviceInfoProvider);
      this.authViewModelProvider = AuthenticatorPresentationModule_ProvideAuthViewModelFactory.create(authenticatorPresentationModuleParam, passwordValidatorProvider, resetPasswordUseCaseProvider, setupSessionProvider, setupStoreProvider, setupCoordinatorProvider, authenticatorFlowControllerProvider, externalNavigatorProvider, profileProvider);
    }

    /**
     * Builds a launcher from the same inputs as activityLauncherProvider but outside the provider
     * graph, so each call asks the module again. It throws NullPointerException if analytics() or
     * config() returns null.
     */
    private ActivityLauncher activityLauncher() {
      return AuthenticatorActivityModule_ProvideActivityLauncherFactory.provideActivityLauncher(authenticatorActivityModule, Preconditions.checkNotNullFromComponent(devPreviewDependencies.analytics()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.config()), activity);
    }

    /**
     * Seven presenter classes each map to their factory provider. Only the provider is stored, so
     * a presenter factory is created when the activity calls get() for that class. ImmutableMap
     * rejects duplicate keys at build(), so registering a class twice fails during injection.
     */
    private Map<Class<? extends Presenter>, javax.inject.Provider<PresenterFactory<?>>> presenterProviders() {
      return ImmutableMap.<Class<? extends Presenter>, javax.inject.Provider<PresenterFactory<?>>>builderWithExpectedSize(7).put(LoginPresenter.class, loginPresenterProvider).put(ProfilePresenter.class, profilePresenterProvider).put(HomePresenter.class, homePresenterProvider).put(SettingsPresenter.class, settingsPresenterProvider).put(PhonePresenter.class, phonePresenterProvider).put(VerifyPresenter.class, verifyPresenterProvider).put(CodePresenter.class, codePresenterProvider).build();
    }

    /**
     * Eight view-model classes each map to their provider, under the same rules as the presenter
     * map. A new map is built on every call.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(8).put(SignUpViewModel.class, signUpViewModelProvider).put(ProfileViewModel.class, profileViewModelProvider).put(LoginViewModel.class, loginViewModelProvider).put(AccountViewModel.class, accountViewModelProvider).put(PhoneViewModel.class, phoneViewModelProvider).put(CodeViewModel.class, codeViewModelProvider).put(VerifyViewModel.class, verifyViewModelProvider).put(AuthViewModel.class, authViewModelProvider).build();
    }

    /**
     * Wraps a freshly built view-model map in the module's factory. The factory's view models are
     * therefore created lazily through the map's providers.
     */
    private AppViewModelFactory viewModelFactory() {
      return AuthenticatorPresentationModule_ProvideViewModelFactoryFactory.provideViewModelFactory(authenticatorPresentationModule, viewModelProviders());
    }

    /**
     * Returns the bound activity as a plain Activity through the module. configService() calls
     * this method.
     */
    public final Activity activity() {
      return AuthenticatorActivityModule_ProvideActivityFactory.provideActivity(authenticatorActivityModule, activity);
    }

    /**
     * Builds a router outside the provider graph. apiClientProvider.get() returns the component's
     * one cached ApiClient, while the launcher comes newly from activityLauncher(), and a null
     * analyticsSender() throws NullPointerException.
     */
    public final AuthenticatorRouter authenticatorRouter() {
      return AuthenticatorActivityModule_ProvideAuthenticatorRouterFactory.provideAuthenticatorRouter(authenticatorActivityModule, apiClientProvider.get(), activityLauncher(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.analyticsSender()));
    }

    /**
     * Each call builds a new fragment-manager lookup and a new router, then combines them through
     * SafetyMainModule.
     */
    public final AuthenticatorNavigator authenticatorNavigator() {
      return SafetyMainModule_ProvideAuthenticatorNavigatorFactory.provideAuthenticatorNavigator(safetyMainModule, fragmentManager(), authenticatorRouter());
    }

    /**
     * Arguments are evaluated left to right, and any null dependency getter throws before the
     * coordinator exists. authenticatorRouter() runs twice in one build, once inside
     * authenticatorNavigator() and once directly, and both routers share the cached ApiClient.
     * setupSettings() also walks alertHelper(), deviceRegistry(), configService() and activity()
     * in turn.
     */
    public final AuthenticatorCoordinator authenticatorCoordinator() {
      return AuthenticatorActivityModule_ProvideAuthenticatorCoordinatorFactory.provideAuthenticatorCoordinator(authenticatorActivityModule, authenticatorNavigator(), setupSettings(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.setupSession()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.setupStore()), setupSessionStore(), profileStore(), authenticatorRouter(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.profile()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.config()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.configCache()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.environment()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.profileCache()), authRulesStore(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.preferences()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.deviceInfo()), authenticatorSession(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.location()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.featureFlags()));
    }

    /**
     * Combines the profileSource() and deviceInfo() dependencies, each null-checked on this call.
     */
    public final ProfileStore profileStore() {
      return SafetyMainModule_ProvideProfileStoreFactory.provideProfileStore(safetyMainModule, Preconditions.checkNotNullFromComponent(devPreviewDependencies.profileSource()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.deviceInfo()));
    }

    /**
     * Looks up the fragment manager through the module from the bound activity on every call.
     * authenticatorNavigator() uses it.
     */
    public final FragmentManager fragmentManager() {
      return AuthenticatorActivityModule_ProvideFragmentManagerFactory.provideFragmentManager(authenticatorActivityModule, activity);
    }

    /**
     * Each call builds a new device registry through deviceRegistry() before building the helper.
     * The provider-graph alertHelperProvider is a separate path and does not share its result.
     */
    public final AlertHelper alertHelper() {
      return SafetyMainModule_ProvideAlertHelperFactory.provideAlertHelper(safetyMainModule, deviceRegistry());
    }

    @CanIgnoreReturnValue
    public final AuthenticatorActivity injectAuthenticatorActivity(AuthenticatorActivity instance) {
      AuthenticatorActivityInjector.injectCoordinator(instance, authenticatorCoordinator());
      AuthenticatorActivityInjector.injectPresenters(instance, presenterProviders());
      AuthenticatorActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Built from the bound activity through the module on each call. Only
     * authenticatorCoordinator() uses it.
     */
    public final AuthenticatorSession authenticatorSession() {
      return AuthenticatorActivityModule_ProvideAuthenticatorSessionFactory.provideAuthenticatorSession(authenticatorActivityModule, activity);
    }

    /**
     * Pairs the component's cached SafetyRequestCache with DeviceInfo, so every rules store built
     * here sees the same request cache.
     */
    public final AuthRulesStore authRulesStore() {
      return SafetyMainModule_ProvideAuthRulesStoreFactory.provideAuthRulesStore(safetyMainModule, safetyRequestCacheProvider.get(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.deviceInfo()));
    }

    /**
     * Uses the cached SafetyRequestBuilder, the same one behind setupCoordinatorProvider, plus the
     * request policy and DeviceInfo from the dependencies.
     */
    public final SetupSessionStore setupSessionStore() {
      return SafetyMainModule_ProvideSetupSessionStoreFactory.provideSetupSessionStore(safetyMainModule, safetyRequestBuilderProvider.get(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.safetyRequestPolicy()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.deviceInfo()));
    }

    /**
     * Takes the cached SafetySettings and SafetyRequestBuilder together with a newly built alert
     * helper. Each call therefore also builds a new device registry and config service.
     */
    public final SetupSettings setupSettings() {
      return SafetyMainModule_ProvideSetupSettingsFactory.provideSetupSettings(safetyMainModule, safetySettingsProvider.get(), safetyRequestBuilderProvider.get(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.safetyRequestPolicy()), alertHelper());
    }

    /**
     * A new config service is built for each registry. The session() and networkInfo() getters are
     * null-checked on this call, matching what the SessionStore and NetworkInfo adapters do.
     */
    public final DeviceRegistry deviceRegistry() {
      return SafetyDialogModule_ProvideDeviceRegistryFactory.provideDeviceRegistry(safetyDialogModule, configService(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.session()), Preconditions.checkNotNullFromComponent(devPreviewDependencies.networkInfo()));
    }

    /**
     * Combines activity() with the appState() dependency. A null appState throws
     * NullPointerException here.
     */
    public final ConfigService configService() {
      return SafetyDialogModule_ProvideConfigServiceFactory.provideConfigService(safetyDialogModule, activity(), Preconditions.checkNotNullFromComponent(devPreviewDependencies.appState()));
    }

    @Override
    public void inject(AuthenticatorActivity activity) {
      injectAuthenticatorActivity(activity);
    }

    /**
     * Every adapter below follows this pattern: get() calls the matching getter anew and throws
     * NullPointerException on null. Nothing is cached, so a getter that returns a different object
     * on each call gives each consumer a different one.
     */
    public static final class AnalyticsProvider implements Provider<Analytics> {
      public final DevPreviewDependencies devPreviewDependencies;

      public AnalyticsProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public Analytics get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.analytics());
      }
    }

    public static final class ConfigProvider implements Provider<Config> {
      public final DevPreviewDependencies devPreviewDependencies;

      public ConfigProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.config());
      }
    }

    /**
     * Read by the HttpCache, notifier, secure-storage and local-storage bindings. A null context
     * fails only when one of those is first built.
     */
    public static final class ContextProvider implements Provider<Context> {
      public final DevPreviewDependencies devPreviewDependencies;

      public ContextProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.context());
      }
    }

    public static final class NetworkManagerProvider implements Provider<NetworkManager> {
      public final DevPreviewDependencies devPreviewDependencies;

      public NetworkManagerProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public NetworkManager get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.networkManager());
      }
    }

    public static final class ProfileCacheProvider implements Provider<ProfileCache> {
      public final DevPreviewDependencies devPreviewDependencies;

      public ProfileCacheProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public ProfileCache get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.profileCache());
      }
    }

    public static final class VehicleServiceProvider implements Provider<VehicleService> {
      public final DevPreviewDependencies devPreviewDependencies;

      public VehicleServiceProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public VehicleService get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.vehicleService());
      }
    }

    public static final class SettingsSourceProvider implements Provider<SettingsSource> {
      public final DevPreviewDependencies devPreviewDependencies;

      public SettingsSourceProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public SettingsSource get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.settingsSource());
      }
    }

    public static final class TokenSourceProvider implements Provider<TokenSource> {
      public final DevPreviewDependencies devPreviewDependencies;

      public TokenSourceProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public TokenSource get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.tokenSource());
      }
    }

    public static final class SafetyRequestPolicyProvider implements Provider<SafetyRequestPolicy> {
      public final DevPreviewDependencies devPreviewDependencies;

      public SafetyRequestPolicyProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public SafetyRequestPolicy get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.safetyRequestPolicy());
      }
    }

    /**
     * Profile is passed to most presenters and view models and to the proof-of-work solver, so a
     * null profile() breaks many bindings at their first get().
     */
    public static final class ProfileProvider implements Provider<Profile> {
      public final DevPreviewDependencies devPreviewDependencies;

      public ProfileProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public Profile get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.profile());
      }
    }

    public static final class SetupSessionProvider implements Provider<SetupSession> {
      public final DevPreviewDependencies devPreviewDependencies;

      public SetupSessionProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public SetupSession get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.setupSession());
      }
    }

    public static final class SetupStoreProvider implements Provider<SetupStore> {
      public final DevPreviewDependencies devPreviewDependencies;

      public SetupStoreProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public SetupStore get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.setupStore());
      }
    }

    /**
     * DeviceInfo is the most widely used adapter: use cases, validators, setup bindings, view
     * models and the screen all take it.
     */
    public static final class DeviceInfoProvider implements Provider<DeviceInfo> {
      public final DevPreviewDependencies devPreviewDependencies;

      public DeviceInfoProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public DeviceInfo get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.deviceInfo());
      }
    }

    /**
     * Only the provider-graph router reads this adapter. authenticatorRouter() calls
     * analyticsSender() directly instead.
     */
    public static final class AnalyticsSenderProvider implements Provider<AnalyticsSender> {
      public final DevPreviewDependencies devPreviewDependencies;

      public AnalyticsSenderProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public AnalyticsSender get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.analyticsSender());
      }
    }

    public static final class RestApiFactoryProvider implements Provider<RestApiFactory> {
      public final DevPreviewDependencies devPreviewDependencies;

      public RestApiFactoryProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public RestApiFactory get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.restApiFactory());
      }
    }

    /**
     * Used only by the password-recovery API definition, together with the REST API factory
     * adapter above it.
     */
    public static final class HttpClientFactoryProvider implements Provider<HttpClientFactory> {
      public final DevPreviewDependencies devPreviewDependencies;

      public HttpClientFactoryProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public HttpClientFactory get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.httpClientFactory());
      }
    }

    public static final class ExternalNavigatorProvider implements Provider<ExternalNavigator> {
      public final DevPreviewDependencies devPreviewDependencies;

      public ExternalNavigatorProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public ExternalNavigator get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.externalNavigator());
      }
    }

    public static final class CredentialsRepositoryProvider implements Provider<CredentialsRepository> {
      public final DevPreviewDependencies devPreviewDependencies;

      public CredentialsRepositoryProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public CredentialsRepository get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.credentialsRepository());
      }
    }

    public static final class CredentialsStorageProvider implements Provider<CredentialsStorage> {
      public final DevPreviewDependencies devPreviewDependencies;

      public CredentialsStorageProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public CredentialsStorage get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.credentialsStorage());
      }
    }

    public static final class ConfigCacheProvider implements Provider<ConfigCache> {
      public final DevPreviewDependencies devPreviewDependencies;

      public ConfigCacheProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public ConfigCache get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.configCache());
      }
    }

    public static final class AppStateProvider implements Provider<AppState> {
      public final DevPreviewDependencies devPreviewDependencies;

      public AppStateProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public AppState get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.appState());
      }
    }

    /**
     * Reads the session() getter, the same getter deviceRegistry() calls directly.
     */
    public static final class SessionStoreProvider implements Provider<SessionStore> {
      public final DevPreviewDependencies devPreviewDependencies;

      public SessionStoreProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public SessionStore get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.session());
      }
    }

    public static final class NetworkInfoProvider implements Provider<NetworkInfo> {
      public final DevPreviewDependencies devPreviewDependencies;

      public NetworkInfoProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public NetworkInfo get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.networkInfo());
      }
    }

    /**
     * Feature flags reach the authenticator screen and the phone view model through this adapter.
     * authenticatorCoordinator() reads featureFlags() directly.
     */
    public static final class FeatureFlagsProvider implements Provider<FeatureFlags> {
      public final DevPreviewDependencies devPreviewDependencies;

      public FeatureFlagsProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public FeatureFlags get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.featureFlags());
      }
    }

    public static final class TrackingHelperProvider implements Provider<TrackingHelper> {
      public final DevPreviewDependencies devPreviewDependencies;

      public TrackingHelperProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public TrackingHelper get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.trackingHelper());
      }
    }

    /**
     * The device adapter's only consumer is the Google sign-in launcher, which pairs it with the
     * activity's sign-in client.
     */
    public static final class DeviceProvider implements Provider<Device> {
      public final DevPreviewDependencies devPreviewDependencies;

      public DeviceProvider(DevPreviewDependencies devPreviewDependenciesParam) {
        this.devPreviewDependencies = devPreviewDependenciesParam;
      }

      @Override
      public Device get() {
        return Preconditions.checkNotNullFromComponent(devPreviewDependencies.device());
      }
    }
  }
}

/*
 * Builds the dependency graph for the selfie verification screen and injects its presenters into
 * the activity. A Builder collects the activity and the application component, then build()
 * creates the component together with five new module instances. The constructor wires long-lived
 * provider fields in two passes, and each pass reads fields set by earlier steps. Values taken
 * from the application component are fetched again on each get() through small nested provider
 * classes. injectMembers hands the activity a map of four view presenter providers and a freshly
 * assembled selfie verification presenter.
 */
package com.cydaza.rider.presentation.selfieverification.injector;

import com.cydaza.rider.data.selfieverification.SelfieVerificationApiDefinition;
import com.cydaza.rider.data.selfieverification.event.ProfileVerificationEventApiDefinition;
import com.cydaza.rider.domain.selfieverification.PartialSelfieVerificationResult;
import com.cydaza.rider.domain.selfieverification.event.VerificationRequestParams;
import com.cydaza.rider.presentation.selfieverification.SelfieVerificationActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import eo.Presenter;

import ed.ApiClient;

import java.util.Map;

import javax.inject.Provider;

import ln.ApplicationComponent;

import my.ActivityMembersInjector;
import my.SelfieVerificationInteractor;
import my.SelfieVerificationPresenter;

import p9.Profile;

import sy.SessionPresenter;
import ry.RecognitionPresenter;
import qy.VerificationPresenter;
import py.ResultPresenter;

import tn.ProfileEventFactory;
import tn.ProfileStoreModule;
import tn.RequestParamsCacheFactory;
import tn.RequestParamsFactory;
import tn.RequestParamsMapFactory;
import tn.RequestParamsStoreFactory;
import tn.NetworkModule;
import tn.UseCaseModule;
import tn.VerificationEventFactory;
import tn.VerificationEventRepositoryFactory;
import tn.VerificationGatewayFactory;
import tn.VerificationRequestRepositoryFactory;
import tn.VerificationUseCaseFactory;

import xm.SessionSettings;

import y2.Clock;

import af.KeyedCache;
import af.KeyedMap;
import af.KeyedStore;
import af.RequestScheduler;

import an.ProfileStore;

import cn.Navigator;

import fa.Analytics;

import fq.PresentableView;

import hq.ViewPresenter;

import j40.Config;
import j40.DeviceInfo;
import j40.ServiceConfig;

import nl.KeyedRepository;

import nx.Environment;

import ny.FaceScanner;

import rm.ImageProcessor;

import tl.FaceValidator;
import tl.ImageUploader;
import tl.ProfileRepository;
import tl.ProfileSource;
import tl.SelfieRepository;
import tl.SelfieVerificationGateway;
import tl.VerificationSource;

import ul.VerificationEventRepository;
import ul.VerificationEventSource;
import ul.VerificationGateway;
import ul.VerificationRequestRepository;
import ul.VerificationUseCase;

/**
 * Holder for the generated component, with a private constructor; the only way in is the static
 * builder() method.
 */
public final class DaggerSelfieVerificationActivityComponent {
    private DaggerSelfieVerificationActivityComponent() {
    }

    /**
     * Each call returns a new, empty Builder, so separate builds never share inputs.
     */
    public static SelfieVerificationActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Both the activity and the application component have to be set before build(); each setter
     * returns this so calls can be chained in any order.
     */
    public static final class Builder implements SelfieVerificationActivityComponent.Builder {
        /**
         * Public, so it can also be assigned directly, without going through bindActivity.
         */
        public SelfieVerificationActivity activity;

        public ApplicationComponent applicationComponent;

        private Builder() {
        }

        @Override
        public Builder bindActivity(SelfieVerificationActivity pActivity) {
            activity = ta0.e_2.b(pActivity);
            return this;
        }

        /**
         * Each call creates new module instances and a new component, so two builds from one
         * Builder give two independent graphs over the same activity and application component.
         */
        @Override
        public SelfieVerificationActivityComponent build() {
            ta0.e_2.a(applicationComponent, ApplicationComponent.class);
            ta0.e_2.a(activity, SelfieVerificationActivity.class);
            return new SelfieVerificationActivityComponentImpl(new SelfieVerificationModule(), new SafetyNavigationModule(), new NetworkModule(), new UseCaseModule(), new SafetyUiModule(), applicationComponent, activity);
        }

        @Override
        public Builder applicationComponent(ApplicationComponent pApplicationComponent) {
            applicationComponent = ta0.e_2.b(pApplicationComponent);
            return this;
        }
    }

    /**
     * Provider fields are created once, in the constructor. The plain factory methods below build
     * new objects on every call, except where they read one of those fields.
     */
    public static final class SelfieVerificationActivityComponentImpl implements SelfieVerificationActivityComponent {
        public final SelfieVerificationActivity activity;

        public final ApplicationComponent applicationComponent;

        public final NetworkModule networkModule;

        public final SafetyNavigationModule navigationModule;

        public final SelfieVerificationModule module;

        public final SelfieVerificationActivityComponentImpl component = this;

        /**
         * Every provider field below is assigned only in initializeFirstPart or
         * initializeSecondPart, so each one is null until the constructor has run both.
         */
        public ta0.f_2<DeviceInfo> deviceInfo;

        public ta0.f_2<Environment> environment;

        public ta0.f_2<ServiceConfig> serviceConfig;

        public ta0.f_2<Profile> profile;

        public ta0.f_2<SelfieVerificationActivity> activityProvider;

        public ta0.f_2<Presenter> presenter;

        public ta0.f_2<SelfieVerificationInteractor> interactor;

        public ta0.f_2<ImageProcessor> imageProcessor;

        /**
         * Wrapped by ta0.i.a and shared three ways: the session and result presenters receive the
         * provider itself, and selfiePresenter() calls get() on it.
         */
        public ta0.f_2<FaceScanner> lazyFaceScanner;

        public ta0.f_2<Navigator> navigator;

        public ta0.f_2<Analytics> analytics;

        public ta0.f_2<Config> config;

        /**
         * This and the next three fields are the four view presenter providers, keyed by presenter
         * class in presenterMap().
         */
        public ta0.f_2<ViewPresenter<?>> sessionPresenter;

        public ta0.f_2<ViewPresenter<?>> recognitionPresenter;

        public ta0.f_2<ViewPresenter<?>> verificationPresenter;

        public ta0.f_2<ViewPresenter<?>> resultPresenter;

        public ta0.f_2<RequestScheduler> requestScheduler;

        /**
         * First link of the partial result chain: map, then cache and store, then the keyed
         * repository, then the selfie repository.
         */
        public ta0.f_2<KeyedMap<String, PartialSelfieVerificationResult>> partialResultsMap;

        public ta0.f_2<ApiClient> apiClient;

        public ta0.f_2<Clock> clock;

        public ta0.f_2<SelfieRepository> repository;

        public ta0.f_2<ProfileVerificationEventApiDefinition> profileBuilder;

        public ta0.f_2<VerificationEventSource> verificationEventSource;

        public ta0.f_2<VerificationEventRepository> verificationEventRepository;

        public ta0.f_2<SessionSettings> sessionSettings;

        /**
         * First link of the request params chain, which is built in initializeSecondPart and ends
         * in the verification use case and gateway.
         */
        public ta0.f_2<KeyedMap<String, VerificationRequestParams>> requestParamsMap;

        public ta0.f_2<KeyedCache<String, VerificationRequestParams>> requestParamsCache;

        public ta0.f_2<KeyedStore<String, VerificationRequestParams>> requestParamsStore;

        public ta0.f_2<KeyedRepository<String, VerificationRequestParams>> requestParamsKeyed;

        public ta0.f_2<VerificationRequestRepository> verificationRequestRepository;

        public ta0.f_2<VerificationUseCase> verificationUseCase;

        public ta0.f_2<VerificationGateway> verificationGateway;

        public ta0.f_2<KeyedStore<String, PartialSelfieVerificationResult>> partialResultsStore;

        public ta0.f_2<KeyedCache<String, PartialSelfieVerificationResult>> partialResultsCache;

        public ta0.f_2<KeyedRepository<String, PartialSelfieVerificationResult>> partialResultsKeyed;

        /**
         * Delegates to injectMembers and drops the returned instance.
         */
        @Override
        public void inject(SelfieVerificationActivity activity) {
            injectMembers(activity);
        }

        /**
         * The use case and UI modules are not stored in fields; they are used only while the two
         * initialize passes build the providers.
         */
        public SelfieVerificationActivityComponentImpl(SelfieVerificationModule selfieVerificationModuleParam, SafetyNavigationModule safetyNavigationModuleParam, NetworkModule networkModuleParam, UseCaseModule useCaseModuleParam, SafetyUiModule safetyUiModuleParam, ApplicationComponent applicationComponentParam, SelfieVerificationActivity activityParam) {

            this.module = selfieVerificationModuleParam;
            this.activity = activityParam;
            this.applicationComponent = applicationComponentParam;
            this.navigationModule = safetyNavigationModuleParam;
            this.networkModule = networkModuleParam;
            // Must run before the second pass, which reads profileBuilder, requestScheduler and
            // imageProcessor. If this pass ran second, those arguments would still be null.
            initializeFirstPart(selfieVerificationModuleParam, safetyNavigationModuleParam, networkModuleParam, useCaseModuleParam, safetyUiModuleParam, applicationComponentParam, activityParam);
            initializeSecondPart(selfieVerificationModuleParam, safetyNavigationModuleParam, networkModuleParam, useCaseModuleParam, safetyUiModuleParam, applicationComponentParam, activityParam);
        }

        /**
         * Builds a new presenter on each call, reading analytics and config straight from the
         * application component rather than through the presenter provider field. Only
         * interactor() calls it.
         */
        private Presenter createPresenter() {
            return SafetyPresenterFactory.providePresenter(module, ta0.e_2.d(applicationComponent.analytics()), ta0.e_2.d(applicationComponent.config()), activity);
        }

        /**
         * Needs the repository field, so it only works after construction. It shares the
         * navigation module, repository and scheduler with faceValidator(), but each call returns
         * a new uploader.
         */
        public final ImageUploader imageUploader() {
            return ImageUploadFactory.create(navigationModule, repository.get(), ta0.e_2.d(applicationComponent.scheduler()));
        }

        public final FaceValidator faceValidator() {
            return FaceValidatorFactory.create(navigationModule, repository.get(), ta0.e_2.d(applicationComponent.scheduler()));
        }

        /**
         * Builds a new store on each call from the network module and the scheduler, cache and
         * session settings of the application component.
         */
        private ProfileStore profileStore() {
            return ProfileStoreModule.provide(networkModule, ta0.e_2.d(applicationComponent.scheduler()), ta0.e_2.d(applicationComponent.cache()), ta0.e_2.d(applicationComponent.sessionSettings()));
        }

        /**
         * The four keys are distinct classes, so ImmutableMap.of does not throw for duplicate
         * keys. The values are the provider fields themselves, so building this map creates no
         * presenter.
         */
        private Map<Class<? extends PresentableView>, Provider<ViewPresenter<?>>> presenterMap() {
            return ImmutableMap.of(SessionPresenter.class, sessionPresenter, RecognitionPresenter.class, recognitionPresenter, VerificationPresenter.class, verificationPresenter, ResultPresenter.class, resultPresenter);
        }

        // Provider graph setup, split in two parts; the second part depends on providers created here.
        public final void initializeFirstPart(SelfieVerificationModule selfieVerificationModuleParam, SafetyNavigationModule safetyNavigationModuleParam, NetworkModule networkModuleParam, UseCaseModule useCaseModuleParam, SafetyUiModule safetyUiModuleParam, ApplicationComponent applicationComponentParam, SelfieVerificationActivity activityParam) {
            this.deviceInfo = new DeviceInfoProvider(applicationComponentParam);
            this.environment = new EnvironmentProvider(applicationComponentParam);
            this.serviceConfig = new ServiceConfigProvider(applicationComponentParam);
            this.profile = new ProfileProvider(applicationComponentParam);
            this.activityProvider = ta0.d_2.a(activityParam);
            this.analytics = new AnalyticsRefProvider(applicationComponentParam);
            this.config = new ConfigProvider(applicationComponentParam);
            this.presenter = SafetyPresenterFactory.create(selfieVerificationModuleParam, analytics, this.config, activityProvider);
            // Consumes the presenter provider built on the previous line, plus environment and
            // device info.
            this.interactor = SafetyInteractorFactory.create(selfieVerificationModuleParam, activityProvider, environment, deviceInfo, this.presenter);
            this.imageProcessor = new ImageProcessorProvider(applicationComponentParam);
            // Built from the module and the activity provider. The ta0.i.a wrapper is shared by
            // the presenters set up below.
            this.lazyFaceScanner = ta0.i.a(SafetyScannerFactory.create(selfieVerificationModuleParam, activityProvider));
            this.navigator = new NavigatorProvider(applicationComponentParam);
            // The session and result presenters take the same four inputs. The recognition
            // presenter needs only the profile, and the verification presenter adds the interactor
            // and the navigator.
            this.sessionPresenter = IdScanModuleBase.create(safetyUiModuleParam, this.serviceConfig, interactor, lazyFaceScanner, profile);
            this.recognitionPresenter = SetupSessionModuleBase.create(safetyUiModuleParam, profile);
            this.verificationPresenter = SafetyFlowModule.create(safetyUiModuleParam, profile, interactor, this.navigator);
            this.resultPresenter = SafetyStateFactory.create(safetyUiModuleParam, this.serviceConfig, interactor, lazyFaceScanner, profile);
            this.requestScheduler = new RequestSchedulerProvider(applicationComponentParam);
            this.partialResultsMap = PartialResultsMapFactory.create(safetyNavigationModuleParam);
            // The cache combines the request scheduler, the map from the line above and the image
            // processor, so those three must already be set.
            this.partialResultsCache = PartialResultsCacheFactory.create(safetyNavigationModuleParam, requestScheduler, partialResultsMap, imageProcessor);
            this.partialResultsStore = PartialResultsStoreFactory.create(safetyNavigationModuleParam, imageProcessor);
            // Joins the cache and the store into one keyed source, which is the single input of
            // the selfie repository.
            this.partialResultsKeyed = PartialResultsFactory.create(safetyNavigationModuleParam, partialResultsCache, partialResultsStore);
            this.repository = ta0.i.a(SelfieRepositoryFactory.create(safetyNavigationModuleParam, partialResultsKeyed));
            this.clock = new ClockProvider(applicationComponentParam);
            this.apiClient = new ApiClientProvider(applicationComponentParam);
            // Set last in this pass because the first step of initializeSecondPart reads it.
            this.profileBuilder = ta0.i.a(ProfileEventFactory.create(useCaseModuleParam, clock, apiClient));
        }

        public final void initializeSecondPart(SelfieVerificationModule selfieVerificationModuleParam, SafetyNavigationModule safetyNavigationModuleParam, NetworkModule networkModuleParam, UseCaseModule useCaseModuleParam, SafetyUiModule safetyUiModuleParam, ApplicationComponent applicationComponentParam, SelfieVerificationActivity activityParam) {
            // Event source, then event repository, both built from profileBuilder.
            this.verificationEventSource = ta0.i.a(VerificationEventFactory.create(useCaseModuleParam, profileBuilder));
            this.verificationEventRepository = ta0.i.a(VerificationEventRepositoryFactory.create(useCaseModuleParam, verificationEventSource));
            this.sessionSettings = new SessionSettingsProvider(applicationComponentParam);
            // Same chain shape as the partial results chain in the first pass, except that every
            // step here is wrapped in ta0.i.a.
            this.requestParamsMap = ta0.i.a(RequestParamsMapFactory.create(useCaseModuleParam));
            this.requestParamsCache = ta0.i.a(RequestParamsCacheFactory.create(useCaseModuleParam, requestScheduler, requestParamsMap, imageProcessor));
            this.requestParamsStore = ta0.i.a(RequestParamsStoreFactory.create(useCaseModuleParam, imageProcessor));
            this.requestParamsKeyed = ta0.i.a(RequestParamsFactory.create(useCaseModuleParam, requestParamsCache, requestParamsStore));
            this.verificationRequestRepository = ta0.i.a(VerificationRequestRepositoryFactory.create(useCaseModuleParam, requestParamsKeyed));
            // The use case combines the event repository, the session settings and the request
            // repository. The gateway on the next line reuses the same request repository
            // provider.
            this.verificationUseCase = ta0.i.a(VerificationUseCaseFactory.create(useCaseModuleParam, verificationEventRepository, sessionSettings, verificationRequestRepository));
            this.verificationGateway = ta0.i.a(VerificationGatewayFactory.create(useCaseModuleParam, verificationRequestRepository));
        }

        /**
         * Mixes new objects built on each call (interactor, profile repository, verification
         * source, face validator, image uploader, profile store) with values taken from the shared
         * provider fields (the face scanner, the use case and the gateway).
         */
        public final SelfieVerificationPresenter selfiePresenter() {
            return SafetyModule.create(module, interactor(), lazyFaceScanner.get(), profileRepository(), verificationSource(), faceValidator(), imageUploader(), ta0.e_2.d(applicationComponent.eventReporter()), ta0.e_2.d(applicationComponent.profile()), verificationUseCase.get(), verificationGateway.get(), profileStore(), ta0.e_2.d(applicationComponent.scheduler()));
        }

        /**
         * Separate from the interactor provider field. It builds a new interactor around the new
         * presenter from createPresenter(), using environment and device info read directly from
         * the application component.
         */
        public final SelfieVerificationInteractor interactor() {
            return SafetyInteractorFactory.provideInteractor(module, activity, ta0.e_2.d(applicationComponent.environment()), ta0.e_2.d(applicationComponent.deviceInfo()), createPresenter());
        }

        /**
         * Each call builds a new chain from the inside out: selfieApi() from the API client and
         * clock, wrapped by selfieGateway(), then selfieSource(), then this repository with the
         * scheduler.
         */
        public final ProfileRepository profileRepository() {
            return ProfileRepositoryFactory.create(navigationModule, selfieSource(), ta0.e_2.d(applicationComponent.scheduler()));
        }

        public final ProfileSource selfieSource() {
            return ProfileSourceFactory.create(navigationModule, selfieGateway());
        }

        /**
         * Innermost link of the profile repository chain; nothing is kept between calls.
         */
        public final SelfieVerificationApiDefinition selfieApi() {
            return SelfieApiFactory.create(navigationModule, ta0.e_2.d(applicationComponent.apiClient()), ta0.e_2.d(applicationComponent.clock()));
        }

        public final SelfieVerificationGateway selfieGateway() {
            return SafetyViewModule.create(navigationModule, selfieApi());
        }

        /**
         * Reads the same repository provider as imageUploader() and faceValidator(), so all three
         * work over one repository instance.
         */
        public final VerificationSource verificationSource() {
            return VerificationSourceFactory.create(navigationModule, repository.get(), ta0.e_2.d(applicationComponent.scheduler()));
        }

        /**
         * The presenter map goes in first, then the selfie presenter. Each call rebuilds both, so
         * injecting twice gives the activity a new map and a new presenter.
         */
        @CanIgnoreReturnValue
        public final SelfieVerificationActivity injectMembers(SelfieVerificationActivity instance) {
            ActivityMembersInjector.injectPresenters(instance, presenterMap());
            ActivityMembersInjector.injectPresenter(instance, selfiePresenter());
            return instance;
        }

        /**
         * Like the nested providers after it, this keeps only the application component and calls
         * its getter again on every get(), so it never holds the value between calls. This one
         * feeds the interactor provider.
         */
        public static final class DeviceInfoProvider implements ta0.f_2<DeviceInfo> {
            public final ApplicationComponent applicationComponent;

            public DeviceInfoProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public DeviceInfo get() {
                return ta0.e_2.d(applicationComponent.deviceInfo());
            }
        }

        /**
         * Read only by the interactor provider field.
         */
        public static final class EnvironmentProvider implements ta0.f_2<Environment> {
            public final ApplicationComponent applicationComponent;

            public EnvironmentProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Environment get() {
                return ta0.e_2.d(applicationComponent.environment());
            }
        }

        /**
         * Passed to the session and result presenter factories.
         */
        public static final class ServiceConfigProvider implements ta0.f_2<ServiceConfig> {
            public final ApplicationComponent applicationComponent;

            public ServiceConfigProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ServiceConfig get() {
                return ta0.e_2.d(applicationComponent.serviceConfig());
            }
        }

        /**
         * Passed to all four view presenter factories.
         */
        public static final class ProfileProvider implements ta0.f_2<Profile> {
            public final ApplicationComponent applicationComponent;

            public ProfileProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Profile get() {
                return ta0.e_2.d(applicationComponent.profile());
            }
        }

        /**
         * Passed only to the verification presenter factory.
         */
        public static final class NavigatorProvider implements ta0.f_2<Navigator> {
            public final ApplicationComponent applicationComponent;

            public NavigatorProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Navigator get() {
                return ta0.e_2.d(applicationComponent.navigator());
            }
        }

        /**
         * Passed to both cache factories, for partial results and for request params.
         */
        public static final class RequestSchedulerProvider implements ta0.f_2<RequestScheduler> {
            public final ApplicationComponent applicationComponent;

            public RequestSchedulerProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public RequestScheduler get() {
                return ta0.e_2.d(applicationComponent.requestScheduler());
            }
        }

        /**
         * Combined with the clock to build profileBuilder.
         */
        public static final class ApiClientProvider implements ta0.f_2<ApiClient> {
            public final ApplicationComponent applicationComponent;

            public ApiClientProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ApiClient get() {
                return ta0.e_2.d(applicationComponent.apiClient());
            }
        }

        /**
         * The other input of profileBuilder, next to the API client.
         */
        public static final class ClockProvider implements ta0.f_2<Clock> {
            public final ApplicationComponent applicationComponent;

            public ClockProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Clock get() {
                return ta0.e_2.d(applicationComponent.clock());
            }
        }

        /**
         * Used by both caches and both stores, in the two keyed chains.
         */
        public static final class ImageProcessorProvider implements ta0.f_2<ImageProcessor> {
            public final ApplicationComponent applicationComponent;

            public ImageProcessorProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ImageProcessor get() {
                return ta0.e_2.d(applicationComponent.imageProcessor());
            }
        }

        /**
         * Read only by the verification use case.
         */
        public static final class SessionSettingsProvider implements ta0.f_2<SessionSettings> {
            public final ApplicationComponent applicationComponent;

            public SessionSettingsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public SessionSettings get() {
                return ta0.e_2.d(applicationComponent.sessionSettings());
            }
        }

        /**
         * Feeds the presenter provider field. createPresenter() reads analytics from the
         * application component directly instead.
         */
        public static final class AnalyticsRefProvider implements ta0.f_2<Analytics> {
            public final ApplicationComponent applicationComponent;

            public AnalyticsRefProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Analytics get() {
                return ta0.e_2.d(applicationComponent.analytics());
            }
        }

        /**
         * Paired with analytics as an input of the presenter provider field.
         */
        public static final class ConfigProvider implements ta0.f_2<Config> {
            public final ApplicationComponent applicationComponent;

            public ConfigProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Config get() {
                return ta0.e_2.d(applicationComponent.config());
            }
        }
    }
}

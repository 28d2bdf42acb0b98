package com.telrofen.welcome_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrofen.welcome_sdk.commons.Constants;
import com.telrofen.welcome_sdk.commons.components.BaseComponent;
import com.telrofen.welcome_sdk.commons.components.DaggerBaseComponent;
import com.telrofen.welcome_sdk.commons.components.DaggerDelayedOnboardingRepositoryComponent_Graph;
import com.telrofen.welcome_sdk.commons.components.DaggerIncodeWelcomeRepositoryComponent_Graph;
import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent;
import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule;
import com.telrofen.welcome_sdk.data.FlowType;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener;
import com.telrofen.welcome_sdk.modules.BaseModule;
import com.telrofen.welcome_sdk.modules.CurpValidation;
import com.telrofen.welcome_sdk.modules.CustomWatchlist;
import com.telrofen.welcome_sdk.modules.EKYB;
import com.telrofen.welcome_sdk.modules.Geolocation;
import com.telrofen.welcome_sdk.modules.GlobalWatchlist;
import com.telrofen.welcome_sdk.modules.GovernmentValidation;
import com.telrofen.welcome_sdk.modules.IdInfo;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.MachineLearningConsent;
import com.telrofen.welcome_sdk.modules.Name;
import com.telrofen.welcome_sdk.modules.Signature;
import com.telrofen.welcome_sdk.modules.UserConsent;
import com.telrofen.welcome_sdk.modules.ScreenRecordModule;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.results.AESResult;
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult;
import com.telrofen.welcome_sdk.results.BaseResult;
import com.telrofen.welcome_sdk.results.ApproveResult;
import com.telrofen.welcome_sdk.results.CustomWatchlistResult;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.EKYBResult;
import com.telrofen.welcome_sdk.results.EKYCResult;
import com.telrofen.welcome_sdk.results.EmailAddressResult;
import com.telrofen.welcome_sdk.results.EventResult;
import com.telrofen.welcome_sdk.results.GeolocationResult;
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult;
import com.telrofen.welcome_sdk.results.GovernmentValidationResult;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.InterviewEventResult;
import com.telrofen.welcome_sdk.results.NameResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.UserConsentResult;
import com.telrofen.welcome_sdk.ui.curp_validation.CurpValidationActivity;
import com.telrofen.welcome_sdk.ui.custom_watchlist.CustomWatchlistActivity;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBActivity;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationActivity;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistActivity;
import com.telrofen.welcome_sdk.ui.government_validation.GovernmentValidationActivity;
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureActivity;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoActivity;
import com.telrofen.welcome_sdk.ui.ml_consent.MachineLearningConsentActivity;
import com.telrofen.welcome_sdk.ui.name.NameActivity;
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormActivity;
import com.telrofen.welcome_sdk.ui.user_consent.UserConsentActivity;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import timber.log.Timber;

/**
 * The SDK's facade: the host sets it up once with the server's URL and key, then sets up onboarding
 * sessions and starts flows through it; the SDK's screens post their results on its buses.
 */
public class IncodeWelcome {
    private static IncodeWelcome instance;

    private final Application application;
    private final String apiUrl;
    private final String apiKey;

    private final PublishSubject<IdScanResult> frontIdScanBus = PublishSubject.create();
    private final PublishSubject<IdScanResult> backIdScanBus = PublishSubject.create();
    private final PublishSubject<Object> delayedOnboardingIntroScreenBus = PublishSubject.create();
    private final PublishSubject<AcceptVideoSelfieResult> acceptVideoSelfieBus = PublishSubject.create();
    private final PublishSubject<NameResult> nameBus = PublishSubject.create();
    private final PublishSubject<OCRData> ocrDataBus = PublishSubject.create();
    private final PublishSubject<IdProcessResult> idProcessBus = PublishSubject.create();
    private final PublishSubject<ResultCode> introBus = PublishSubject.create();
    private final PublishSubject<UserConsentResult> userConsentBus = PublishSubject.create();
    private final PublishSubject<EmailAddressResult> emailAddressBus = PublishSubject.create();
    private final PublishSubject<ApproveResult> approveBus = PublishSubject.create();
    private final PublishSubject<DocumentValidationResult> documentValidationBus = PublishSubject.create();
    private final PublishSubject<EKYCResult> ekycBus = PublishSubject.create();
    private final PublishSubject<EKYBResult> ekybBus = PublishSubject.create();
    private final PublishSubject<AESResult> aesBus = PublishSubject.create();
    private final PublishSubject<GeolocationResult> geolocationBus = PublishSubject.create();
    private final PublishSubject<GovernmentValidationResult> governmentValidationBus = PublishSubject.create();
    private final PublishSubject<CustomWatchlistResult> customWatchlistBus = PublishSubject.create();
    private final PublishSubject<GlobalWatchlistResult> globalWatchlistBus = PublishSubject.create();
    private final PublishSubject<EventResult> eventResultBus = PublishSubject.create();
    private final PublishSubject<InterviewEventResult> interviewEventResultBus = PublishSubject.create();
    private final PublishSubject<ResponseWorkflowNode> nextWorkflowModuleBus = PublishSubject.create();
    private final InternalConfig internalConfig = new InternalConfig();
    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;
    private DelayedOnboardingRepositoryComponent delayedOnboardingRepositoryComponent;
    private boolean captureOnlyMode;
    private boolean submitOnlyMode;
    private boolean delayedMode;
    private boolean testMode;
    private boolean enabledInstallSizeOptimization;

    private ScreenRecordModule currentRecordModule;
    private OnboardingListener onboardingListener;
    private Disposable frontIdScanSubscription;
    private Disposable backIdScanSubscription;

    /**
     * The screen-capture permission the user last gave (or refused), kept across screens.
     */
    public static RecordingPermissionData recordingPermissionData;

    private IncodeWelcome(Builder builder) {
        this.application = builder.application;
        this.apiUrl = builder.apiUrl;
        this.apiKey = builder.apiKey;
    }

    /**
     * @throws IllegalStateException when the host hasn't built the SDK yet
     */
    public static IncodeWelcome getInstance() {
        if (instance == null) {
            throw new IllegalStateException("IncodeWelcome is not set up");
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public Application getApplication() {
        return application;
    }

    public PublishSubject<IdScanResult> getFrontIdScanBus() {
        return frontIdScanBus;
    }

    public PublishSubject<IdScanResult> getBackIdScanBus() {
        return backIdScanBus;
    }

    public PublishSubject<Object> getDelayedOnboardingIntroScreenBus() {
        return delayedOnboardingIntroScreenBus;
    }

    public PublishSubject<AcceptVideoSelfieResult> getAcceptVideoSelfieBus() {
        return acceptVideoSelfieBus;
    }

    public PublishSubject<NameResult> getNameBus() {
        return nameBus;
    }

    public PublishSubject<OCRData> getOcrDataBus() {
        return ocrDataBus;
    }

    public PublishSubject<IdProcessResult> getIdProcessBus() {
        return idProcessBus;
    }

    public PublishSubject<ResultCode> getIntroBus() {
        return introBus;
    }

    public PublishSubject<UserConsentResult> getUserConsentBus() {
        return userConsentBus;
    }

    public PublishSubject<EmailAddressResult> getEmailAddressBus() {
        return emailAddressBus;
    }

    public PublishSubject<ApproveResult> getApproveBus() {
        return approveBus;
    }

    public PublishSubject<DocumentValidationResult> getDocumentValidationBus() {
        return documentValidationBus;
    }

    public PublishSubject<EKYCResult> getEkycBus() {
        return ekycBus;
    }

    public PublishSubject<EKYBResult> getEkybBus() {
        return ekybBus;
    }

    public PublishSubject<AESResult> getAESBus() {
        return aesBus;
    }

    public PublishSubject<GeolocationResult> getGeolocationBus() {
        return geolocationBus;
    }

    public PublishSubject<GovernmentValidationResult> getGovernmentValidationBus() {
        return governmentValidationBus;
    }

    public PublishSubject<CustomWatchlistResult> getCustomWatchlistBus() {
        return customWatchlistBus;
    }

    public PublishSubject<GlobalWatchlistResult> getGlobalWatchlistBus() {
        return globalWatchlistBus;
    }

    public PublishSubject<EventResult> getEventResultBus() {
        return eventResultBus;
    }

    public PublishSubject<InterviewEventResult> getInterviewEventResultBus() {
        return interviewEventResultBus;
    }

    /**
     * Where a workflow's screens post the node that comes after theirs.
     */
    public PublishSubject<ResponseWorkflowNode> getNextWorkflowModuleBus() {
        return nextWorkflowModuleBus;
    }

    /**
     * Hands the workflow's next node to the caller once the server gives it.
     */
    public void processWorkflowNode(Consumer<ResponseWorkflowNode> onNode) {
        getIncodeWelcomeRepositoryComponent().getIncodeRepository().processWorkflowNode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNode, error -> {
                    Timber.e(error);
                    onError(error);
                });
    }

    public IncodeWelcomeRepositoryComponent getIncodeWelcomeRepositoryComponent() {
        // the repository component, built on the base graph when a screen first asks
        // for it (no SSL config, no HTTP logging: the builder takes neither)
        if (incodeWelcomeRepositoryComponent == null) {
            incodeWelcomeRepositoryComponent = DaggerIncodeWelcomeRepositoryComponent_Graph.builder()
                    .baseComponent(getBaseComponent())
                    .incodeWelcomeRepositoryModule(new IncodeWelcomeRepositoryModule(false))
                    .build();
        }
        return incodeWelcomeRepositoryComponent;
    }

    public DelayedOnboardingRepositoryComponent getDelayedOnboardingRepositoryComponent() {
        // the delayed-onboarding graph, built on the same base graph when first asked for
        if (delayedOnboardingRepositoryComponent == null) {
            delayedOnboardingRepositoryComponent = DaggerDelayedOnboardingRepositoryComponent_Graph.builder()
                    .baseComponent(getBaseComponent())
                    .build();
        }
        return delayedOnboardingRepositoryComponent;
    }

    // the base graph both components are built on, made once
    private BaseComponent baseComponent;

    private BaseComponent getBaseComponent() {
        if (baseComponent == null) {
            baseComponent = DaggerBaseComponent.builder()
                    .applicationModule(new ApplicationModule(application))
                    .networkModule(new NetworkModule(null, false))
                    .build();
        }
        return baseComponent;
    }

    public InternalConfig getInternalConfig() {
        return internalConfig;
    }

    /**
     * Whether the screens keep what they capture instead of sending it to the server.
     */
    public boolean isCaptureOnlyMode() {
        return captureOnlyMode;
    }

    /**
     * Whether the screens send what they capture without waiting for the server's checks.
     */
    public boolean isSubmitOnlyMode() {
        return submitOnlyMode;
    }

    /**
     * Whether the flow runs offline and is synced later.
     */
    public boolean isDelayedMode() {
        return delayedMode;
    }

    /**
     * Whether the screens give made-up results instead of the server's.
     */
    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Whether the ID detector's model is downloaded when needed instead of shipped.
     */
    public boolean isEnabledInstallSizeOptimization() {
        return enabledInstallSizeOptimization;
    }

    /**
     * What the session's screens are recorded for now; none while the flow records nothing.
     */
    public ScreenRecordModule getCurrentRecordModule() {
        return currentRecordModule;
    }

    /**
     * Whether the session's screen recorder runs.
     */
    public boolean isRecording() {
        return screenRecordingManager != null && screenRecordingManager.isRecording();
    }

    /**
     * Starts recording the session's screens once the user allowed the screen capture; the recording
     * stops when the app goes to the background, and its file is then handed to the upload job.
     */
    public void startScreenRecording() {
        if (screenRecordingManager == null) {
            screenRecordingManager = new ScreenRecordingManager(application,
                    getIncodeWelcomeRepositoryComponent().getIncodeRepository());
        }
        screenRecordingManager.startRecording(currentRecordModule, new com.telrofen.welcome_sdk.commons
                .RxLifecycleObserver(androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle()).observe());
    }

    /**
     * Tells the running flow's listener that the flow broke off with this error.
     */
    public void onError(Throwable error) {
        if (onboardingListener != null) {
            onboardingListener.onError(error);
        }
    }

    /**
     * The facade runs flows ({@link #startFlow}); it starts no workflow.
     */
    public FlowType getFlowType() {
        return FlowType.FLOW;
    }

    /**
     * Starts a session on the server with the given configuration; the listener is told the
     * session's token, interview id and region on the main thread, or the error.
     */
    public void setupOnboardingSession(SessionConfig sessionConfig, OnboardingSessionListener listener) {
        Single.fromCallable(() -> startSession(sessionConfig))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> listener.onOnboardingSessionCreated(session.optString("token", null),
                                session.optString("interviewId", null), session.optString("region", null)),
                        listener::onError);
    }

    private JSONObject startSession(SessionConfig sessionConfig) throws Exception {
        Constants.BASE_URL = apiUrl;
        Constants.apiUrl = apiUrl;
        Constants.apiKey = apiKey;
        SmileToOnboardService service = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SmileToOnboardService.class);
        JSONObject body = new JSONObject();
        body.put("configurationId", sessionConfig.getConfigurationId());
        body.put("interviewId", sessionConfig.getInterviewId());
        body.put("queueName", sessionConfig.getQueueName());
        internalConfig.queueName = sessionConfig.getQueueName();
        body.put("externalId", sessionConfig.getExternalId());
        body.put("externalCustomerId", sessionConfig.getExternalCustomerId());
        body.put("externalToken", sessionConfig.getExternalToken());
        externalToken = sessionConfig.getExternalToken();
        String response = service.startOnboarding(RequestBody.create(MediaType.parse("application/json"),
                body.toString())).blockingGet().string();
        return new JSONObject(response);
    }

    /**
     * Runs a flow: starts the screen of each of its modules in turn, the next one when the screen
     * before it has closed. The listener hears the ID's sides from the buses its screen posts to,
     * and the flow ends when a module's screen posts that the user cancelled.
     */
    public void startFlow(Context context, FlowConfig flowConfig, OnboardingListener listener) {
        onboardingListener = listener;
        if (frontIdScanSubscription != null) {
            frontIdScanSubscription.dispose();
        }
        if (backIdScanSubscription != null) {
            backIdScanSubscription.dispose();
        }
        frontIdScanSubscription = frontIdScanBus.take(1).subscribe(listener::onIdFrontCompleted, listener::onError);
        backIdScanSubscription = backIdScanBus.take(1).subscribe(listener::onIdBackCompleted, listener::onError);
        startModule(context, flowConfig.getModules(), 0, listener);
    }

    private void startModule(Context context, List<BaseModule> modules, int index, OnboardingListener listener) {
        if (index >= modules.size() || onboardingListener != listener) {
            return;
        }
        Class<? extends Activity> screen = startScreen(context, modules.get(index));
        if (screen == null) {
            startModule(context, modules, index + 1, listener);
            return;
        }
        Disposable cancellation = Observable.<BaseResult>merge(Arrays.<ObservableSource<? extends BaseResult>>asList(
                        userConsentBus, nameBus, geolocationBus, governmentValidationBus, customWatchlistBus,
                        globalWatchlistBus, ekybBus, ekycBus, aesBus, documentValidationBus, idProcessBus, selfieScanBus,
                        faceMatchBus, frontIdScanBus, backIdScanBus, ModuleResultsBus.results()))
                // the ID screens post their cancel as an ID scan of status -2
                .filter(result -> result.resultCode == ResultCode.USER_CANCELLED
                        || result instanceof IdScanResult && ((IdScanResult) result).scanStatus == -2)
                .take(1)
                .subscribe(result -> {
                    onboardingListener = null;
                    listener.onUserCancelled();
                });
        application.registerActivityLifecycleCallbacks(new ScreenClosedCallbacks(screen, () -> {
            cancellation.dispose();
            startModule(context, modules, index + 1, listener);
        }));
    }

    /**
     * Starts the screen of the module and gives its class; none when the module has no screen in
     * the build yet.
     */
    private static Class<? extends Activity> startScreen(Context context, BaseModule module) {
        if (module instanceof IdScan && ((IdScan) module).getIdType() == null) {
            // with no ID type given the user picks it; the capture it opens ends the module
            context.startActivity(new Intent(context, com.telrofen.welcome_sdk.ui.tutorial.IDTypeChooserActivity.class));
            return com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity.class;
        } else if (module instanceof IdScan) {
            IdCaptureActivity.start(context, (IdScan) module);
            return IdCaptureActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.ProcessId) {
            // the ID's processing, then its summary when it didn't pass
            com.telrofen.welcome_sdk.ui.camera.id_validation.ProcessIdActivity.start(context,
                    ((com.telrofen.welcome_sdk.modules.ProcessId) module).getIdCategory() == IdCategory.SECOND, true);
            return com.telrofen.welcome_sdk.ui.camera.id_validation.ProcessIdActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.DocumentScan) {
            // the document's tutorial, whose continue opens its capture, or the capture itself
            com.telrofen.welcome_sdk.modules.DocumentScan documentScan = (com.telrofen.welcome_sdk.modules.DocumentScan) module;
            if (documentScan.isShowTutorials()) {
                com.telrofen.welcome_sdk.ui.tutorial.TutorialDocumentScanActivity.start(context, null, documentScan.getDocumentType());
                return com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity.class;
            }
            com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity.startDocumentValidation(
                    context, null, documentScan.getDocumentType(), null);
            return com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.QRScan) {
            // the QR tips open the scan, whose closing ends the module
            context.startActivity(new Intent(context, com.telrofen.welcome_sdk.ui.camera.qr_code.QRCodeScanTipsActivity.class));
            return com.telrofen.welcome_sdk.ui.camera.qr_code.QRCodeScanActivity.class;
        } else if (module instanceof UserConsent) {
            UserConsentActivity.start(context, (UserConsent) module);
            return UserConsentActivity.class;
        } else if (module instanceof MachineLearningConsent) {
            MachineLearningConsentActivity.start(context, (MachineLearningConsent) module);
            return MachineLearningConsentActivity.class;
        } else if (module instanceof Name) {
            NameActivity.start(context);
            return NameActivity.class;
        } else if (module instanceof IdInfo) {
            IdInfoActivity.start(context);
            return IdInfoActivity.class;
        } else if (module instanceof CurpValidation) {
            CurpValidationActivity.start(context, (CurpValidation) module);
            return CurpValidationActivity.class;
        } else if (module instanceof Geolocation) {
            GeolocationActivity.start(context);
            return GeolocationActivity.class;
        } else if (module instanceof GovernmentValidation) {
            GovernmentValidationActivity.start(context);
            return GovernmentValidationActivity.class;
        } else if (module instanceof CustomWatchlist) {
            CustomWatchlistActivity.start(context);
            return CustomWatchlistActivity.class;
        } else if (module instanceof GlobalWatchlist) {
            GlobalWatchlistActivity.start(context);
            return GlobalWatchlistActivity.class;
        } else if (module instanceof EKYB) {
            EKYBActivity.start(context);
            return EKYBActivity.class;
        } else if (module instanceof Signature) {
            BaseSignatureFormActivity.start(context);
            return BaseSignatureFormActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.SelfieScan) {
            // the selfie and the video selfie screens
            com.telrofen.welcome_sdk.ui.camera.selfie.SelfieActivity.start(context, (com.telrofen.welcome_sdk.modules.SelfieScan) module);
            return com.telrofen.welcome_sdk.ui.camera.selfie.SelfieActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.VideoSelfie) {
            com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity.start(context, (com.telrofen.welcome_sdk.modules.VideoSelfie) module);
            return com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.EKYC) {
            com.telrofen.welcome_sdk.ui.ekyc.EKYCActivity.start(context, (com.telrofen.welcome_sdk.modules.EKYC) module);
            return com.telrofen.welcome_sdk.ui.ekyc.EKYCActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.FaceMatch) {
            com.telrofen.welcome_sdk.ui.selfie_result.FaceMatchActivity.start(
                    context, (com.telrofen.welcome_sdk.modules.FaceMatch) module, false);
            return com.telrofen.welcome_sdk.ui.selfie_result.FaceMatchActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.AES) {
            // the signature of the documents
            com.telrofen.welcome_sdk.modules.AES aes = (com.telrofen.welcome_sdk.modules.AES) module;
            com.telrofen.welcome_sdk.ui.aes.AESActivity.start(context, aes.isUploadDocument(), aes.isDownloadDocument());
            return com.telrofen.welcome_sdk.ui.aes.AESActivity.class;
        } else if (module instanceof com.telrofen.welcome_sdk.modules.Approval) {
            // the approval runs the face match itself when its module asks for it
            com.telrofen.welcome_sdk.ui.approve.ApproveActivity.start(context, true,
                    ((com.telrofen.welcome_sdk.modules.Approval) module).isFaceMatchEnabled(), false, null);
            return com.telrofen.welcome_sdk.ui.approve.ApproveActivity.class;
        }
        // the screens of the other modules (phone, e-mail, NFC, results) are not
        // in the build yet; the video conference's start takes a streaming key that the Conference module doesn't carry
        return null;
    }

    /**
     * Runs the next step once the given screen has closed.
     */
    private static class ScreenClosedCallbacks implements Application.ActivityLifecycleCallbacks {
        private final Class<? extends Activity> screen;
        private final Runnable next;

        ScreenClosedCallbacks(Class<? extends Activity> screen, Runnable next) {
            this.screen = screen;
            this.next = next;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity.getClass() == screen && activity.isFinishing()) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                next.run();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * How the results screen fetches the ID's results.
     */
    public enum IDResultsFetchMode {
        ACCURATE
    }

    /**
     * Which of the device checks the screens skip.
     */
    public static class InternalConfig {
        private boolean emulatorDetectionDisabled;
        private boolean hookDetectionDisabled;
        private boolean virtualEnvironmentDetectionDisabled;
        private boolean rootDetectionDisabled;
        private boolean introAllowContinueWithoutConsent;
        private boolean waitForDocumentScanTutorials;
        private boolean recordSession;
        private boolean recordSessionMandatory;
        private String queueName;

        public boolean isEmulatorDetectionDisabled() {
            return emulatorDetectionDisabled;
        }

        public boolean isHookDetectionDisabled() {
            return hookDetectionDisabled;
        }

        public boolean isVirtualEnvironmentDetectionDisabled() {
            return virtualEnvironmentDetectionDisabled;
        }

        public boolean isRootDetectionDisabled() {
            return rootDetectionDisabled;
        }

        public boolean isIntroAllowContinueWithoutConsent() {
            return introAllowContinueWithoutConsent;
        }

        public boolean isWaitForDocumentScanTutorials() {
            return waitForDocumentScanTutorials;
        }

        public boolean isRecordSession() {
            return recordSession;
        }

        public boolean isRecordSessionMandatory() {
            return recordSessionMandatory;
        }

        /**
         * Where a flow's selfie checks its liveness.
         */
        public com.telrofen.welcome_sdk.modules.SelfieScan.LivenessDetectionMode getLivenessDetectionMode() {
            return com.telrofen.welcome_sdk.modules.SelfieScan.LivenessDetectionMode.SERVER;
        }

        /**
         * The lowest brightness a flow's selfie accepts; 0 accepts any.
         */
        public float getBrightnessThreshold() {
            return 0f;
        }

        /**
         * The queue of the session set up last.
         */
        public String getQueueName() {
            return queueName;
        }

        // the selfie mode of the flow (the authentication interceptor reads it) and whether
        // the end-to-end encryption handshake succeeded (the E2EE interceptor sets it)
        private com.telrofen.welcome_sdk.modules.SelfieScan.Mode selfieMode;
        private boolean e2eeHandshakeEstablished;

        public com.telrofen.welcome_sdk.modules.SelfieScan.Mode getSelfieMode() {
            return selfieMode;
        }

        public boolean isE2EEHandshakeEstablished() {
            return e2eeHandshakeEstablished;
        }

        public void setE2EEHandshakeEstablished(boolean e2eeHandshakeEstablished) {
            this.e2eeHandshakeEstablished = e2eeHandshakeEstablished;
        }

        /**
         * The ID screen's limits on the blur and glare its detector measures (the common config's
         * defaults), and whether it fetches the face cropped from the ID after an upload.
         */
        private float idBlurThreshold = 0.3F;
        private float idGlareThreshold = 0.3F;
        private boolean downloadImagesEnabled;

        public float getIdBlurThreshold() {
            return idBlurThreshold;
        }

        public float getIdGlareThreshold() {
            return idGlareThreshold;
        }

        public boolean isDownloadImagesEnabled() {
            return downloadImagesEnabled;
        }
    }

    /**
     * What the server read from the ID, field by field.
     */
    public static class OCRData extends ResponseOCRData {

        public OCRData(ResponseOCRData data) {
            super(data);
        }

        /**
         * No data: the ID was not sent (capture-only, delayed, or cancelled).
         */
        public static OCRData createEmpty() {
            return new OCRData(null);
        }

        /**
         * Data with every field empty, as test mode gives.
         */
        public static OCRData createDummy() {
            return new OCRData(new ResponseOCRData());
        }
    }

    /**
     * The parts of an address the geolocation step found.
     */
    public static class AddressFields {
        public final String street;
        public final String city;
        public final String postalCode;
        public final String locality;
        public final String state;
        public final String countryName;

        public AddressFields(String street, String city, String postalCode, String locality, String state,
                String countryName) {
            this.street = street;
            this.city = city;
            this.postalCode = postalCode;
            this.locality = locality;
            this.state = state;
            this.countryName = countryName;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountryName() {
            return countryName;
        }
    }

    /**
     * The TLS settings the host gives the SDK's HTTP client.
     */
    public static class SSLConfig {
        private final SSLSocketFactory sslSocketFactory;
        private final X509TrustManager trustManager;
        private final List<ConnectionSpec> connectionSpecs;

        public SSLConfig(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager,
                List<ConnectionSpec> connectionSpecs) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            this.connectionSpecs = connectionSpecs;
        }

        public SSLSocketFactory getSslSocketFactory() {
            return sslSocketFactory;
        }

        public X509TrustManager getTrustManager() {
            return trustManager;
        }

        public List<ConnectionSpec> getConnectionSpecs() {
            return connectionSpecs;
        }
    }

    /**
     * The answer to the screen-capture permission request.
     */
    public static class RecordingPermissionData {
        public final Intent data;
        public final int resultCode;

        public RecordingPermissionData(Intent data, int resultCode) {
            this.data = data;
            this.resultCode = resultCode;
        }

        public Intent getData() {
            return data;
        }

        public int getResultCode() {
            return resultCode;
        }
    }

    /**
     * Told whether data a screen sent was added.
     */
    public interface AddDataListener {
        void onSuccess();

        void onError(Throwable error);
    }

    /**
     * Told each module's result of a flow, and how the flow ended.
     */
    public abstract static class OnboardingListener {
        public void onIdFrontCompleted(IdScanResult result) {
        }

        public void onIdBackCompleted(IdScanResult result) {
        }

        public abstract void onError(Throwable error);

        public abstract void onUserCancelled();
    }

    public static class Builder {
        private final Application application;
        private final String apiUrl;
        private final String apiKey;

        public Builder(Application application, String apiUrl, String apiKey) {
            this.application = application;
            this.apiUrl = apiUrl;
            this.apiKey = apiKey;
        }

        public IncodeWelcome build() {
            instance = new IncodeWelcome(this);
            return instance;
        }
    }

    // the session set up last uses the host's own token instead of the API key
    private String externalToken;

    public boolean isExternalTokenUsed() {
        return externalToken != null && !externalToken.isEmpty();
    }

    // the geolocation manager posts what it finds on the device here; the
    // geolocation screen's presenter reads it
    private final PublishSubject<com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult>
            onDeviceGeolocationResultBus = PublishSubject.create();

    public PublishSubject<com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult>
            getOnDeviceGeolocationResultBus() {
        return onDeviceGeolocationResultBus;
    }

    // the selfie screen's result bus
    private final PublishSubject<com.telrofen.welcome_sdk.results.SelfieScanResult> selfieScanBus = PublishSubject.create();

    public PublishSubject<com.telrofen.welcome_sdk.results.SelfieScanResult> getSelfieScanBus() {
        return selfieScanBus;
    }

    // the face-match screen's result bus
    private final PublishSubject<com.telrofen.welcome_sdk.results.FaceMatchResult> faceMatchBus = PublishSubject.create();

    public PublishSubject<com.telrofen.welcome_sdk.results.FaceMatchResult> getFaceMatchBus() {
        return faceMatchBus;
    }

    /**
     * The biometric consent the server asks for after an ID scan.
     */
    private com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent biometricConsentContent;

    public void setBiometricConsentContent(com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent biometricConsentContent) {
        this.biometricConsentContent = biometricConsentContent;
    }

    // the session's screen recorder, made when the first recording starts
    private ScreenRecordingManager screenRecordingManager;
}

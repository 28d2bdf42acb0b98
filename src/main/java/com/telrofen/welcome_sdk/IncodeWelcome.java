package com.telrofen.welcome_sdk;

import android.app.Application;
import android.content.Context;

import com.telrofen.welcome_sdk.commons.Constants;
import com.telrofen.welcome_sdk.data.FlowType;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener;
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.NameResult;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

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
    private final InternalConfig internalConfig = new InternalConfig();
    private boolean captureOnlyMode;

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
        body.put("externalId", sessionConfig.getExternalId());
        body.put("externalCustomerId", sessionConfig.getExternalCustomerId());
        body.put("externalToken", sessionConfig.getExternalToken());
        String response = service.startOnboarding(RequestBody.create(MediaType.parse("application/json"),
                body.toString())).blockingGet().string();
        return new JSONObject(response);
    }

    /**
     * Runs a flow: the listener hears each module's result from the buses its screens post to.
     */
    public void startFlow(Context context, FlowConfig flowConfig, OnboardingListener listener) {
        frontIdScanBus.take(1).subscribe(listener::onIdFrontCompleted, listener::onError);
        backIdScanBus.take(1).subscribe(listener::onIdBackCompleted, listener::onError);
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
}

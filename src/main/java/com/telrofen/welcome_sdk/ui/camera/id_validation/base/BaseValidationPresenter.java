/*
 * Runs the camera screen that captures an ID front, an ID back, a passport or another document,
 * then checks the picture, stores or uploads it, and publishes the outcome. Preview frames go
 * through getIdValidationResult and handleValidationResult. A frame with no problem state reaches
 * captureIfReady, which takes a picture. onPictureTaken crops that picture, runs the device
 * environment check on it and saves it to idImageFile. savedBitmapSubject then hands it to
 * proceedAfterValidation, which shows a review screen, publishes at once in capture-only mode,
 * stores the picture for delayed onboarding, or uploads it. Server verdicts become ValidationState
 * values that the view shows. Many private steps are reached only through dispatch, and init must
 * run before any of them, because it creates idScanResult, documentResult and the phase-dependent
 * fields.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.AbTestExperiment;
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.AbTestingManager;
import com.telrofen.welcome_sdk.analytics.firebase.ab_test.BooleanAbTest;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.CropUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.BiometricConsentInfo;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.BaseResult;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.HttpException;

/**
 * Takes its preview and picture plumbing from CameraPresenter and implements the contract the view
 * calls into. Three kinds of state live here: per-instance capture state (phase, document type,
 * result objects, timers), the Rx containers that onDestroy clears, and static counters shared by
 * every instance.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    /**
     * Result of checking one preview frame. A null state means the frame passed every check and
     * may trigger a capture. A non-null state names the problem or the wait; the view is told
     * about it and the frame is dropped.
     */
    public static class IdValidationResult {
        public ValidationState state;
        Bitmap bitmap;
    }

    private static int decodeCounter;
    private static int decodeRound;
    private static byte[] decodeBytes = null;
    private static int decodeOffset;
    private static int cipherState;
    private static char[] cipherChars;
    private static int cipherStep;
    private static long cipherSeed;

    /**
     * Source of the blur and glare thresholds used on each frame, and of the switch that decides
     * whether the cropped face image is downloaded after a front upload.
     */
    private final IncodeWelcome.InternalConfig config;
    private final BaseValidationContract.View view;
    public volatile IdValidationResult validationResult;
    /**
     * Performs every network call and holds the retake-screen and glare-skip settings. Its
     * persistIdFrontResult and persistIdBackResult calls store a result before that result is
     * published.
     */
    private final IncodeWelcomeRepository repository;
    /**
     * Supplies the image file location when the SDK runs in delayed mode.
     */
    private final DelayedOnboardingRepository onboardingRepository;
    private final CompositeDisposable frontSubscriptions = new CompositeDisposable();
    private final CompositeDisposable backSubscriptions = new CompositeDisposable();
    /**
     * Carries upload progress events. updateProgress reacts only to events whose done count equals
     * the request id picked for the current upload.
     */
    private final PublishSubject<ProgressState> progressSubject;
    /**
     * Front and back results are published on these buses. They are taken from the IncodeWelcome
     * singleton while the presenter is built, so that singleton must exist first. Passport results
     * also go on the front bus.
     */
    private final PublishSubject<IdScanResult> frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final PublishSubject<IdScanResult> backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();
    /**
     * Result for the SCAN_DOCUMENT phase. init creates it with ResultCode.ERROR, so a document
     * flow that ends without success reports an error unless a later step sets another code.
     */
    private DocumentValidationResult documentResult;
    
    /**
     * Stays null until the injected source emits. getIdValidationResult reports every frame as
     * NOT_READY until then.
     */
    private IdCaptureKitAndroid captureKit;
    private Disposable frontScope;
    private Disposable backScope;
    private Disposable antifraudScope;

    /**
     * Receives the captured image and its metadata in delayed mode, through
     * storeForDelayedOnboarding.
     */
    private final DelayedOnboardingHandler onboardingHandler;
    private boolean recordSession = false;
    private final PublishSubject<Bitmap> frontBitmapSubject = PublishSubject.create();
    private final PublishSubject<Bitmap> backBitmapSubject = PublishSubject.create();

    private int selectedIndex = 0;
    /**
     * Read from the intent in init. In capture-only mode it alone decides whether the back side is
     * skipped, and reportEmulatorDetected compares it with BOTH.
     */
    private IdScan.ScanStep scanStep;
    private ValidationState backState;
    private ValidationState frontState;
    /**
     * Kind of picture being taken, set from the phase in setIdValidationPhase. It names the image
     * file and goes with the document upload.
     */
    private DocumentType documentType;
    private IdScan.IdType idType;
    private int frameIndex = 0;
    private int performanceCounter;
    /**
     * Current step of the flow. Almost every switch in this class branches on it, so
     * setIdValidationPhase must assign it before those switches run; a null phase makes them
     * throw.
     */
    private ValidationPhase validationPhase;
    private boolean autoCapture = true;
    private int buttonResId;
    /**
     * Category read from the intent. It picks idType and is sent with each ID upload.
     */
    private IdCategory idCategory;
    private boolean consentGiven;
    private int unreadableCount = 0;

    private int firstIndex;
    private File logFile;
    private boolean parentStateEnabled;
    private boolean signalReceived;
    private boolean responseDecrypted;
    private boolean streamCorrupted;
    private int restorationPolicy;
    private int errorCount = 0;
    private boolean flashEnabled = false;

    private static int stateSeed;
    private static int branchState;
    private static int branchModulus;
    private static int flowState;
    private static int flowModulus;
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        // The try block sends any failure while the static tables are set up through rethrow. A
        // non-Error throwable that leaves a static initializer reaches the first user of the class
        // as ExceptionInInitializerError.
        try {
            stateSeed = 0;
            // initKeys must run before its key fields are read; it sets only the byte table and
            // its companion key.
            initKeys();
            branchState = 0;
            branchModulus = 1;
            flowState = 0;
            flowModulus = 1;
            // Unpack the character table stored as raw bytes in the string
            char[] cs = new char[1298];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1298);
            encodedChars = cs;
            decodeKey = -8411717401666987716L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static int stateIndex;
    private static int stateCounter;

    /**
     * Presenter-wide subscriptions: the capture kit, environment checks, countdowns, uploads and
     * retry delays. onDestroy clears it, which disposes each subscription and leaves the container
     * usable.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Holds only the stream that forwards processed bitmaps to the view.
     */
    private final CompositeDisposable viewSubscriptions = new CompositeDisposable();
    private final IncodeWelcome welcome;

    private Disposable pendingSubscription;
    /**
     * Handle on the progressSubject subscription of the current upload. Each new upload disposes
     * the old one first, so only one request id moves the bar.
     */
    private Disposable progressSubscription;
    /**
     * The ID result built up across the flow. init creates it, setIdValidationPhase sets the image
     * path, fillIdScanResult copies server data into it, and it is then published on the front or
     * back bus.
     */
    private IdScanResult idScanResult;

    private boolean isCompleted;

    /**
     * Both modes are read once from the IncodeWelcome singleton. Capture-only skips the upload and
     * publishes right after the picture is taken; delayed mode stores the picture for a later
     * upload. proceedAfterValidation checks capture-only first.
     */
    private final boolean isCaptureOnly;
    private final boolean isDelayed;
    private Disposable stateSubscription;
    private boolean isReadyForCapture;
    /**
     * URI of a picture passed in the activity's intent. When it is set, the document phase loads
     * this picture instead of using the camera, its MIME type is reported, and its last path
     * segment is sent as the document name.
     */
    private Uri pictureUri = null;

    /**
     * Emits a bitmap only after saveBitmap has written it to idImageFile. observeCaptureResults
     * turns each emission into a call to proceedAfterValidation.
     */
    private final PublishSubject<Bitmap> savedBitmapSubject;
    /**
     * Emits each processed picture before the environment check, so the view can show it while the
     * check runs.
     */
    private final PublishSubject<Bitmap> bitmapSubject;


    /**
     * Creates a new instance of the {@link BaseValidationPresenter} class.
     *
     * @param repository  a reference to the {@link IncodeWelcomeRepository} instance.
     * @param progressSubject  a reference to the {@link PublishSubject} that emits {@link ProgressState} instances.
     * @param captureKitSource  a reference to the {@link Observable} that emits {@link IdCaptureKitAndroid} instances.
     * @param view  the view driven by this presenter.
     */
    @Inject
    public BaseValidationPresenter(IncodeWelcomeRepository repository,
            PublishSubject<ProgressState> progressSubject,
            Observable<IdCaptureKitAndroid> captureKitSource,
            BaseValidationContract.View view) {

        // The parent receives the view and repository first. This class's field initializers run
        // right after this call, so timeoutMillis already holds 750 when the capture-only check
        // below changes it.
        super(view, repository);
        this.savedBitmapSubject = PublishSubject.create();
        this.bitmapSubject = PublishSubject.create();
        // The onboarding handler, the repository component and the internal config all come from
        // singletons, so these must be set up before the presenter is injected.
        this.onboardingHandler = DelayedOnboardingHandler.getInstance();
        this.repository = repository;
        this.welcome = IncodeWelcome.getInstance();
        this.onboardingRepository = welcome.getDelayedOnboardingRepositoryComponent().getDelayedOnboardingRepository();
        this.config = welcome.getInternalConfig();
        this.progressSubject = progressSubject;
        this.view = view;
        // The capture kit arrives asynchronously, so captureKit stays null until the source emits.
        // Source errors go to Timber.
        this.subscriptions.add(captureKitSource.subscribe(this::setCaptureKit, Timber::e));

        // Frames are not processed until startValidation turns processing back on at the end of
        // init.
        enableProcessing(false);

        isCaptureOnly = welcome.isCaptureOnlyMode();
        isDelayed = welcome.isDelayedMode();
        if (isCaptureOnly) {
            // With a delay of 0, the delay steps in uploadCapture and proceedDelayedScanResult
            // pass without the 750 ms wait.
            timeoutMillis = 0;
        }
    }

    /**
     * Key and offset add up to 4, the dispatch case that stops both the auto-shutter timer and the
     * auxiliary timer.
     */
    private void cancelAutoShutterTimer() {
        dispatch(new Object[]{this}, 212263524, -212263520, System.identityHashCode(this));
    }

    /**
     * Stops any running shutter timer through dispatch case 3, then reads the delay. A timer
     * starts only when the delay reaches its branch's threshold of 52 or 15; below that the method
     * returns with no timer running.
     */
    private void scheduleAutoShutter() {
        int i = stateIndex + 3;
        stateCounter = i % 128;
        int delay;
        l1: {
            if (i % 2 == 0) {
                dispatch(new Object[]{this}, -177646939, 177646942, System.identityHashCode(this));
                delay = getAutoShutterDelay();
                if (delay >= 52) {
                    break l1;
                }
            } else {
                dispatch(new Object[]{this}, -177646939, 177646942, System.identityHashCode(this));
                delay = getAutoShutterDelay();
                if (delay >= 15) {
                    break l1;
                }
            }
            int next = stateIndex + 123;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                int trap = 22 / 0;
            }
            return;
        }

        // The timer length in seconds is the delay divided by 2.5 and truncated, so 20 gives 8 s
        // and 52 gives 20 s. The tick is delivered on AndroidSchedulers.mainThread().
        shutterTimer = Observable.timer((int) (delay / 2.5), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onDelayElapsed(tick),
                        Timber::e);
    }

    /**
     * Shows the in-progress state for the current phase. SCAN_ID_FRONT leaves the switch and gets
     * ID_FRONT_VALIDATION_IN_PROGRESS after it; an unlisted phase changes nothing.
     */
    private void showValidationInProgress() {
        int i = stateCounter + 71;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            ValidationPhase phase = validationPhase;
            int trap = 61 / 0;
            switch (phase) {
                case SCAN_ID_FRONT:
                    break;
                case SCAN_ID_BACK:
                    updateValidationState(ValidationState.ID_BACK_VALIDATION_IN_PROGRESS);
                    return;
                case SCAN_DOCUMENT:
                    updateValidationState(ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS);
                    return;
                case SCAN_PASSPORT:
                    updateValidationState(ValidationState.PASSPORT_VALIDATION_IN_PROGRESS);
                    return;
                default:
                    return;
            }
        } else {
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    break;
                case SCAN_ID_BACK:
                    updateValidationState(ValidationState.ID_BACK_VALIDATION_IN_PROGRESS);
                    return;
                case SCAN_DOCUMENT:
                    updateValidationState(ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS);
                    return;
                case SCAN_PASSPORT:
                    updateValidationState(ValidationState.PASSPORT_VALIDATION_IN_PROGRESS);
                    return;
                default:
                    return;
            }
        }
        updateValidationState(ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS);
        int next = stateIndex + 33;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 94 / 0;
        }
    }

    /**
     * Auto-shutter delay in seconds: captureFlags, or twice captureFlags through dispatch case 8
     * when a screen reader is active. With init's default of 25 that is 25 s, or 50 s with the
     * screen reader on.
     */
    private int getAutoShutterDelay() {
        stateCounter = (stateIndex + 1) % 128;
        if (view.isVoiceOverActive()) {
            int intValue = ((Integer) dispatch(new Object[]{this}, -675958847, 675958855, System.identityHashCode(this))).intValue();
            int i = stateCounter + 81;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return intValue;
        }
        return getReadabilityCount();
    }

    /**
     * True only when auto-capture is on and no pending subscription is held; every other
     * combination returns false.
     */
    private boolean hasPendingSubscription() {
        if (isIdAutoCaptureEnabled()) {
            stateIndex = (stateCounter + 29) % 128;
            if (pendingSubscription == null) {
                return true;
            }
        }

        stateIndex = (stateCounter + 105) % 128;
        return false;
    }

    /**
     * Called for each emission of the capture-kit source, so a later emission replaces the kit
     * used for the next frame.
     */
    private void setCaptureKit(IdCaptureKitAndroid captureKit) throws Exception {
        int i = stateIndex + 81;
        int next = i % 128;
        stateCounter = next;
        int parity = i % 2;
        this.captureKit = captureKit;
        if (parity == 0) {
            int trap = 34 / 0;
        }
        next += 59;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Dispatch case 15, reached from onDelayElapsed when the shutter timer fires. The tick value
     * is not read: firing means the wait ran out, and autoShutterTimerElapsed switches the screen
     * to manual capture.
     */
    private static Object invokeAutoShutterTimer(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        Long tick = (Long) args[1];
        int i = stateCounter + 47;
        stateIndex = i % 128;
        int parity = i % 2;
        presenter.autoShutterTimerElapsed();
        if (parity != 0) {
            int trap = 99 / 0;
        }
        return null;
    }

    /**
     * For a picture passed by URI, returns the content resolver's type, which can be null when the
     * resolver has none. A camera picture gets a fixed type decoded at runtime.
     */
    private String resolveMimeType() {
        stateIndex = (stateCounter + 71) % 128;
        if (isPictureProvidedExternally()) {
            return view.getActivity().getContentResolver().getType(pictureUri);
        }
        char c1 = (char) ((-1) - TextUtils.lastIndexOf("", '0', 0, 0));
        int i = 893 - TextUtils.lastIndexOf("", '0', 0, 0);
        int i2 = KeyEvent.normalizeMetaState(0) + 10;
        Object[] decoded = new Object[1];
        decodeString(c1, i, i2, decoded);
        String intern = ((String) decoded[0]).intern();
        stateCounter = (stateIndex + 73) % 128;
        return intern;
    }

    private void subscribeImageTaken() {
        stateCounter = (stateIndex + 41) % 128;
        // Bitmaps are handled on Schedulers.io() and delivered to the view on AndroidSchedulers.mainThread(). The
        // subscription lives in viewSubscriptions, apart from the presenter-wide subscriptions.
        viewSubscriptions.add(bitmapSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onImageTaken,
                        Timber::e));
        int i = stateIndex + 85;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Screen name attached to analytics events. It reads the phase through getValidationPhase, and
     * an unlisted phase falls back to ScreenName.VALIDATION.
     */
    private ScreenName getScreenName() {
        stateCounter = (stateIndex + 113) % 128;
        switch (getValidationPhase()) {
            case SCAN_ID_FRONT:
                return ScreenName.FRONT_ID_CAMERA_CAPTURE;
            case SCAN_ID_BACK:
                return ScreenName.BACK_ID_CAMERA_CAPTURE;
            case SCAN_DOCUMENT:
                return ScreenName.DOCUMENT_CAMERA_CAPTURE;
            case SCAN_PASSPORT: {
                ScreenName screenName = ScreenName.PASSPORT_CAMERA_CAPTURE;
                stateCounter = (stateIndex + 21) % 128;
                return screenName;
            }
            default: {
                ScreenName screenName = ScreenName.VALIDATION;
                int i = stateCounter + 113;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return screenName;
            }
        }
    }

    /**
     * Reached through dispatch case 1 from initializeCapture, at the end of init.
     */
    private void observeEnvironmentSafety() {
        stateIndex = (stateCounter + 95) % 128;
        // The environment check runs on Schedulers.io() and passes through handleEnvironmentCheck
        // before its result reaches onEnvironmentCheckResult.
        subscriptions.add(isDeviceEnvironmentSafe()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(this::handleEnvironmentCheck)
                .subscribe(this::onEnvironmentCheckResult,
                        Timber::e));
        stateIndex = (stateCounter + 17) % 128;
    }

    /**
     * Tells the view that validation has finished for the current phase. Capture-only mode sets no
     * state, because the picture is published without a server check.
     */
    private void notifyValidationCompleted() {
        if (!isCaptureOnly) {
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    updateValidationState(ValidationState.ID_FRONT_VALIDATION_COMPLETED);
                    return;
                case SCAN_ID_BACK:
                    updateValidationState(ValidationState.ID_BACK_VALIDATION_COMPLETED);
                    stateCounter = (stateIndex + 53) % 128;
                    return;
                case SCAN_DOCUMENT:
                    updateValidationState(ValidationState.DOCUMENT_VALIDATION_COMPLETED);
                    return;
                case SCAN_PASSPORT:
                    updateValidationState(ValidationState.PASSPORT_VALIDATION_COMPLETED);
                    break;
                default:
                    break;
            }
        }

        int i = stateCounter + 19;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    // Routes a call to the handler selected by the encoded key pair.
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        int notOffset = ~offset;
        int notHash = ~hash;
        boolean continueToBack = true;
        Object obj = null;
        // The switch value always comes out as key plus offset, because the terms holding hash
        // cancel out. For example, 212263524 and -212263520 give 4, and -199609087 with 199609087
        // gives 0, which falls to the upload code in default. Each caller must pass the pair for
        // its case and an args array laid out the way that case casts it.
        switch (key * 46 + offset * 46 + (~(notOffset | notHash) | key) * -90 + (~(offset | key) | ~(notOffset | hash)) * -45
                + (~(key | notHash) | (~(~key | hash) | notOffset)) * 45) {
            case 1:
                obj = handleCase1(args);
                break;
            case 2:
                obj = saveFaceCropStatic(args);
                break;
            case 3: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                stateCounter = (stateIndex + 99) % 128;
                // Case 3 disposes the shutter timer but leaves the field set. stopAutoShutterTimer
                // nulls the field after calling here; releaseAutoShutter does not.
                Disposable timer = presenter.shutterTimer;
                if (timer != null) {
                    timer.dispose();
                    stateCounter = (stateIndex + 59) % 128;
                }
                break;
            }
            case 4:
                obj = handleCase4(args);
                break;
            case 5:
                obj = handleCase5(args);
                break;
            case 6:
                obj = handleCase6(args);
                break;
            case 7:
                obj = handleCase7(args);
                break;
            case 8: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                int i5 = stateCounter + 9;
                stateIndex = i5 % 128;
                int i6 = i5 % 2;
                // Returns twice captureFlags; a count of 10 returns 20.
                obj = presenter.captureFlags << 1;
                break;
            }
            case 9: {
                Boolean value = (Boolean) args[0];
                stateIndex = (stateCounter + 17) % 128;
                break;
            }
            case 10:
                obj = showCaptureHint(args);
                break;
            case 11:
                obj = handleUploadError(args);
                break;
            case 12:
                obj = setAddressStatementResult(args);
                break;
            case 13: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                // idScanResult must be set before this case, because its scanStatus is reset to 0
                // before the phase is checked. The DOCUMENT branch likewise needs
                // documentResult.
                presenter.idScanResult.scanStatus = 0;
                switch (presenter.validationPhase) {
                    case SCAN_ID_FRONT:
                    case SCAN_PASSPORT: {
                        // The front result is persisted before it is published, so anything that
                        // reacts to the bus finds it already stored. A passport takes this same
                        // path.
                        presenter.repository.persistIdFrontResult(presenter.idScanResult);
                        PublishSubject<IdScanResult> publishSubject = presenter.frontIdScanBus;
                        IdScanResult idScanResult = presenter.idScanResult;
                        // continueToBack starts true and turns false only when the back was marked
                        // to be skipped, by a server reply or by capture-only setup. This tells
                        // publishIdScanResult whether a back capture follows.
                        if (idScanResult.skipBackIdCapture) {
                            stateCounter = (stateIndex + 115) % 128;
                            continueToBack = false;
                        }
                        presenter.publishIdScanResult(publishSubject, idScanResult, continueToBack);
                        return obj;
                    }
                    case SCAN_ID_BACK:
                        presenter.repository.persistIdBackResult(presenter.idScanResult);
                        presenter.publishIdScanResult(presenter.backIdScanBus, presenter.idScanResult,
                                false);
                        stateCounter = (stateIndex + 17) % 128;
                        return obj;
                    case SCAN_DOCUMENT:
                        presenter.documentResult.resultCode = ResultCode.SUCCESS;
                        // In capture-only and delayed modes no OCR data comes from the server, so
                        // an empty OCRData is pushed for listeners waiting on that bus.
                        if (presenter.isCaptureOnly || presenter.isDelayed) {
                            IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                        }
                        // resolveMimeType is asked here so the result reports the type of the
                        // picture actually used: the passed-in picture or the camera's.
                        presenter.documentResult.mimeType = presenter.resolveMimeType();
                        presenter.view.onDocumentValidationCompleted(presenter.documentResult);
                        return obj;
                    default:
                        return obj;
                }
            }
            case 14: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                ResponseIdScan responseIdScan = (ResponseIdScan) args[1];
                stateCounter = (stateIndex + 13) % 128;
                presenter.fillIdScanResult(responseIdScan);
                // Any response that fillIdScanResult handles without throwing is reported as
                // TRUE.
                obj = Boolean.TRUE;
                stateIndex = (stateCounter + 43) % 128;
                break;
            }
            case 15:
                obj = invokeAutoShutterTimer(args);
                break;
            case 16:
                obj = getPendingCount(args);
                break;
            // Default case, where key plus offset is 0. It starts the upload for the phase and
            // returns the Observable that uploadCapture subscribes to. args holds the presenter,
            // the phase, the document type and the image file, in that order.
            default: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                ValidationPhase phase = (ValidationPhase) args[1];
                DocumentType type = (DocumentType) args[2];
                File file = (File) args[3];
                stateIndex = (stateCounter + 5) % 128;
                // The bar is reset before anything is sent. onUploadProgress then fills 0 to 50
                // while bytes go out, and updateProgress fills 50 to 100 while the server
                // processes the upload.
                presenter.view.setUploadProgress(0);
                presenter.view.onUploadStarted(phase);
                UploadProgressRequestBody.UploadProgressListener listener = (progress, total) -> presenter.onUploadProgress(progress,
                        total);
                // Math.random returns a value in [0, 1), so the id is 1 to 1000. It tags this
                // upload's progress events, and updateProgress ignores states whose done count
                // differs.
                int requestId = (int) (Math.random() * 1000.0) + 1;
                // Only one progress subscription is live at a time. A retry disposes the old one,
                // so stale ids cannot move the bar.
                if (presenter.progressSubscription != null) {
                    presenter.progressSubscription.dispose();
                }
                presenter.progressSubscription = presenter.progressSubject.subscribe(state -> presenter.updateProgress(requestId,
                        state), Timber::e);
                // The request is built lazily. Only the ID and passport branches invoke the
                // factory; a document upload passes the file, listener and id straight to
                // uploadDocument.
                Function0<Object> requestFactory = () -> presenter.createUploadRequest(file, requestId, listener);
                Observable<Boolean> upload;
                switch (phase) {
                    case SCAN_ID_FRONT:
                        upload = presenter.uploadIdScan((UploadIdScanRequest) requestFactory.invoke(),
                                TypeOfID.ID);
                        break;
                    case SCAN_ID_BACK:
                        // The back side uses the one-argument overload, which calls sendBackIdScan
                        // and handles errors through handleUploadError.
                        upload = presenter.uploadIdScan((UploadIdScanRequest) requestFactory.invoke());
                        stateCounter = (stateIndex + 113) % 128;
                        break;
                    case SCAN_DOCUMENT:
                        upload = presenter.uploadDocument(type, file, listener, requestId);
                        break;
                    case SCAN_PASSPORT:
                        upload = presenter.uploadIdScan((UploadIdScanRequest) requestFactory.invoke(),
                                TypeOfID.PASSPORT);
                        break;
                    // A phase that no case covers yields an error Observable carrying a message
                    // decoded at runtime. The error reaches onValidationError through the
                    // subscriber.
                    default: {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char c1 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                        int i6 = ExpandableListView.getPackedPositionGroup(0L) + 869;
                        int i7 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 25;
                        Object[] decoded = new Object[1];
                        decodeString(c1, i6, i7, decoded);
                        String message = ((String) decoded[0]).intern();
                        upload = Observable.error(new Exception(message));
                        stateIndex = (stateCounter + 1) % 128;
                        break;
                    }
                }
                obj = upload;
                break;
            }
        }
        return obj;
    }

    // Hands a hidden string's position in the encoded table to the string runtime, which writes the
    // string into out[0].
    private static void decodeString(char key, int offset, int length, Object[] out) {
        out[0] = new String(com.guard.runtime.StringDecoder.decode(key, offset, length));
    }

    /**
     * Returns captureFlags unchanged; getAutoShutterDelay uses it as the delay in seconds.
     */
    private int getReadabilityCount() {
        int i = stateIndex = (stateCounter + 7) % 128;
        stateCounter = (i + 83) % 128;
        return captureFlags;
    }

    /**
     * The file is written before savedBitmapSubject emits, because the emission leads to
     * proceedAfterValidation. That step uploads or stores idImageFile and would otherwise read an
     * old or missing file.
     */
    private void saveBitmap(Bitmap bitmap, File imageFile) {
        int i = stateCounter + 89;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            BitmapUtils.saveBitmapToFile(bitmap, imageFile);
            savedBitmapSubject.onNext(bitmap);
            int trap = 49 / 0;
        } else {
            BitmapUtils.saveBitmapToFile(bitmap, imageFile);
            savedBitmapSubject.onNext(bitmap);
        }
        stateIndex = (stateCounter + 19) % 128;
    }
    private static byte[] decodeKeyBytes = null;
    private static int stringDecodeKey;
    private static int accessCounter;
    /**
     * Timing mode for the autocapture countdown, read from the intent in init.
     * startAutocaptureCountdown calls getDuration on it, so it must be set whenever a detected
     * state can start a countdown.
     */
    private IdScan.AutocaptureUXMode autocaptureUxMode;
    /**
     * Number of failed uploads allowed before a total failure, read from the intent with a default
     * of 3.
     */
    private int maxAttempts;
    /**
     * State the view currently shows. updateValidationState is its only writer, and takePicture
     * and hasClassifierFoundID branch on it.
     */
    private ValidationState validationState;
    /**
     * Holds the test-mode timer. onDestroy disposes this container instead of clearing it, so
     * anything added afterwards is disposed at once.
     */
    private final CompositeDisposable captureDisposables = new CompositeDisposable();
    private final CompositeDisposable pendingSubscriptions = new CompositeDisposable();
    /**
     * Length in seconds of the auxiliary timer, read through dispatch case 16. init resets it to
     * 0.
     */
    private int pendingCount = 0;
    private boolean manualCaptureMode = false;

    /**
     * Reads the phase that the launcher put in the intent. A missing extra gives SCAN_ID_FRONT, so
     * a bare intent starts with the ID front.
     */
    public static ValidationPhase getIdValidationPhaseFromIntent(Intent intent) {
        int next = accessCounter + 21;
        stateIndex = next % 128;
        ValidationPhase serializableExtra;
        if (next % 2 != 0) {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(1);
            char seed = (char) (30596
                    / (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
            int offset = View.getDefaultSize(1, 1) + 15919;
            int length = 122 >>> ViewConfiguration.getLongPressTimeout() * 75;
            Object[] decoded = new Object[1];
            decodeString(seed, offset, length, decoded);
            serializableExtra = (ValidationPhase) intent.getSerializableExtra(((String) decoded[0]).intern());
            if (serializableExtra == null) {
                return ValidationPhase.SCAN_ID_FRONT;
            }
        } else {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char seed = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                    + 16953);
            int offset = 904 - View.getDefaultSize(0, 0);
            int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
            Object[] decoded = new Object[1];
            decodeString(seed, offset, length, decoded);
            serializableExtra = (ValidationPhase) intent.getSerializableExtra(((String) decoded[0]).intern());
            if (serializableExtra == null) {
                return ValidationPhase.SCAN_ID_FRONT;
            }
        }
        int after = stateIndex + 123;
        accessCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return serializableExtra;
    }

    /**
     * Puts the phase under the key {@link #getIdValidationPhaseFromIntent} reads it by.
     */
    public static void putIdValidationPhase(Intent intent, ValidationPhase phase) {
        Object[] decoded = new Object[1];
        decodeString((char) 16953, 904, 22, decoded);
        intent.putExtra(((String) decoded[0]).intern(), phase);
    }

    /**
     * Key and offset add up to 13, the case that persists and publishes the current result for the
     * phase.
     */
    private void resetState() {
        dispatch(new Object[]{this}, 1841911286, -1841911273, System.identityHashCode(this));
    }

    /**
     * Dispatch case 12, reached from handleOcrData. The OCR reply is stored as the
     * address-statement result, and TRUE is returned so the document upload stream emits success.
     */
    private static Object setAddressStatementResult(Object[] args) {
        Boolean result = Boolean.TRUE;
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        ResponseOCRData data = (ResponseOCRData) args[1];
        int next = stateIndex + 101;
        accessCounter = next % 128;
        if (next % 2 == 0) {
            presenter.documentResult.setResult(DocumentType.ADDRESS_STATEMENT, data);
            throw null;
        }
        presenter.documentResult.setResult(DocumentType.ADDRESS_STATEMENT, data);
        accessCounter = (stateIndex + 45) % 128;
        return result;
    }

    // Decodes an obfuscated string from the key table into result[0].
    private static void decryptString(byte first, byte second, int count, Object[] result) {
        int value = 101 - first * 3;
        int doubled = count * 2;
        byte[] table = decodeKeyBytes;
        int index = 4 - second * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        decode: {
            int delta;
            int position;
            if (table == null) {
                value = index;
                delta = last;
                position = 0;
            } else {
                int current = 0;
                bytes[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                value += -delta;
                int current = position;
                bytes[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break;
                }
                delta = table[index];
            }
        }
        result[0] = new String(bytes, 0);
    }

    /**
     * Logs a message, then asks the camera preview for one frame and hands it to onPictureTaken as
     * the captured picture. captureManually and the end of the autocapture countdown both lead
     * here.
     */
    private void requestPreviewFrame() {
        accessCounter = (stateIndex + 5) % 128;
        char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        int offset = 566 - (android.os.Process.myTid() >> 22);
        int length = View.combineMeasuredStates(0, 0) + 23;
        Object[] decoded = new Object[1];
        decodeString(seed, offset, length, decoded);
        Timber.d(((String) decoded[0]).intern());
        view.getCameraPreview().getSinglePreviewFrame(this::onPictureTaken);
        int next = accessCounter + 25;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Called from the static initializer before the values it sets are read.
     */
    public static void initKeys() {
        decodeKeyBytes = new byte[]{};
        stringDecodeKey = 43;
    }

    /**
     * Test mode only: two seconds after init, the ID counts as detected through captureIfReady.
     * The timer sits in captureDisposables so that onDestroy stops it.
     */
    private void startAutoCaptureTimer() {
        stateIndex = (accessCounter + 75) % 128;
        if (welcome.isTestMode()) {
            captureDisposables.add(Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTestModeTimerElapsed, Timber::e));
            accessCounter = (stateIndex + 81) % 128;
        }
    }

    /**
     * Dispatch case 16: returns pendingCount, the auxiliary timer's length in seconds.
     */
    private static Object getPendingCount(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        int next = stateIndex + 77;
        accessCounter = next % 128;
        int parity = next % 2;
        int count = presenter.pendingCount;
        if (parity == 0) {
            throw null;
        }
        return count;
    }

    /**
     * Key and offset add up to 1, the case that starts the device environment check.
     */
    private void initializeCapture() throws Exception {
        dispatch(new Object[]{this}, 1880304942, -1880304941, System.identityHashCode(this));
    }

    /**
     * Runs once for each passing frame. Processing is switched off before anything else, so later
     * frames in the same stream cannot start a second capture while this one is under way.
     */
    private void captureIfReady() {
        int next = accessCounter + 93;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            boolean processingEnabled = isProcessingEnabled();
            int unused = 48 / 0;
            if (!processingEnabled) {
                return;
            }
        } else if (!isProcessingEnabled()) {
            return;
        }
        enableProcessing(false);
        // The detected state set here decides what takePicture does: a detected state starts the
        // autocapture countdown. SCAN_DOCUMENT sets no state, so it goes straight to a frame
        // request.
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                updateValidationState(ValidationState.ID_FRONT_DETECTED);
                stateIndex = (accessCounter + 99) % 128;
                break;
            case SCAN_ID_BACK:
                updateValidationState(ValidationState.ID_BACK_DETECTED);
                break;
            case SCAN_PASSPORT:
                updateValidationState(ValidationState.PASSPORT_DETECTED);
                break;
            default:
                break;
        }
        takePicture();
    }

    /**
     * Callable that starts each upload chain. It shows the in-progress state and returns a new
     * Object, because RxJava does not accept null from fromCallable; createUploadSource ignores
     * the value.
     */
    private Object advanceValidationCallable() throws Exception {
        advanceValidation();
        Object result = new Object();
        accessCounter = (stateIndex + 79) % 128;
        return result;
    }

    /**
     * Sends the event for switching to manual capture, in every phase except SCAN_DOCUMENT. The
     * event carries the names gathered in decodedStrings, which handleValidationResult and
     * userSelectedManualCapture append to and setIdValidationPhase resets.
     */
    private void logStateEvent() {
        ValidationPhase validationPhase = this.validationPhase;
        if (validationPhase != ValidationPhase.SCAN_DOCUMENT) {
            SwitchCapture capture = SwitchCaptureKt.switchCaptureOf(validationPhase, idCategory, idType);
            HashMap<String, Object> map = capture.toMap();
            map.put(EventValues.ERROR_STATES.getValue(), new JSONArray(decodedStrings));
            EventUtils.supportSendEvent(getRepository(), capture.getEventValue(), Modules.ID, map);
            stateIndex = (accessCounter + 75) % 128;
        }
        int next = stateIndex + 71;
        accessCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Restarts the auxiliary timer after stopping any previous one. Its length comes from dispatch
     * case 16, which returns pendingCount; init sets that to 0, so the timer fires on the next
     * main-thread turn and handleLongEvent shows the capture hint.
     */
    private void restartAuxAutoShutterTimer() {
        int next = accessCounter + 41;
        stateIndex = next % 128;
        Observable<Long> observable;
        Consumer<Long> onSuccess;
        Consumer<Throwable> onError;
        if (next % 2 != 0) {
            stopAuxAutoShutterTimer();
            manualCaptureMode = true;
            observable = Observable.timer(((Integer) dispatch(new Object[]{this}, 514721470, -514721454, System.identityHashCode(this)))
                    .intValue(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
            onSuccess = this::handleLongEvent;
            onError = Timber::e;
        } else {
            stopAuxAutoShutterTimer();
            manualCaptureMode = false;
            observable = Observable.timer(((Integer) dispatch(new Object[]{this}, 514721470, -514721454, System.identityHashCode(this)))
                    .intValue(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
            onSuccess = this::handleLongEvent;
            onError = Timber::e;
        }
        auxShutterTimer = observable.subscribe(onSuccess, onError);
    }

    @Override
    public void autoShutterTimerElapsed() {
        accessCounter = (stateIndex + 7) % 128;
        manualCaptureMode = true;
        setIdAutoCaptureEnabled(false);
        view.enteredManualCaptureMode();
        logStateEvent();
        int next = accessCounter + 33;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public IdScan.AutocaptureUXMode getAutocaptureUXMode() {
        int counter = BaseValidationPresenter.accessCounter;
        int next = counter + 83;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        counter += 57;
        stateIndex = counter % 128;
        return autocaptureUxMode;
    }

    /**
     * Attempts left for the back side; handleScanStatus treats 0 as total failure. On the
     * subtraction branch, maxAttempts 3 with retryCount 2 gives 1, and a retryCount beyond
     * maxAttempts is held at 0.
     */
    public int getBackIdScanAttemptsRemaining() {
        int next = stateIndex + 69;
        accessCounter = next % 128;
        int remaining;
        int minimum;
        if (next % 2 == 0) {
            remaining = maxAttempts % retryCount;
            minimum = 1;
        } else {
            remaining = maxAttempts - retryCount;
            minimum = 0;
        }
        return Math.max(remaining, minimum);
    }

    @Override
    public ValidationState getCurrentValidationState() {
        int next = stateIndex + 21;
        accessCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return validationState;
    }

    @Override
    public Point getDesiredPreviewSize(boolean flag) {
        int next = accessCounter + 11;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            super.getDesiredPreviewSize(flag);
            throw null;
        }
        Point desiredPreviewSize = super.getDesiredPreviewSize(flag);
        int after = accessCounter + 5;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return desiredPreviewSize;
    }

    @Override
    public DocumentType getDocumentType() {
        int next = accessCounter = (stateIndex + 31) % 128;
        int after = next + 79;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return this.documentType;
    }

    /**
     * Attempts left for the front side or a passport; handleScanStatus treats 0 as total failure.
     * On the subtraction branch, maxAttempts 3 with retryCount 3 gives 0.
     */
    public int getFrontIdScanAttemptsRemaining() {
        int next = accessCounter + 45;
        stateIndex = next % 128;
        return Math.max(next % 2 != 0 ? maxAttempts * retryCount
                : maxAttempts - retryCount, 0);
    }

    @Override
    public IdCategory getIdCategory() {
        int counter = BaseValidationPresenter.accessCounter;
        int next = counter + 73;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 46 / 0;
        }
        return this.idCategory;
    }

    public IdScanResult getIdScanResult() {
        int next = accessCounter + 47;
        int index = next % 128;
        stateIndex = index;
        if (next % 2 != 0) {
            throw null;
        }
        index += 3;
        accessCounter = index % 128;
        return this.idScanResult;
    }

    @Override
    public IdScan.IdType getIdType() {
        int counter = BaseValidationPresenter.accessCounter;
        int next = counter + 89;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        counter += 63;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return this.idType;
    }

    // counters stepped on many calls; their parity picks between branches
    private static int rollingCounter;
    private static int mirroredCounter;
    /**
     * Set from intent flags in init. When a flag is on, a frame showing the other side of the ID
     * is rejected, and the detection event is sent only when the side matches.
     */
    private boolean frontCheckEnabled;
    private boolean backCheckEnabled;
    /**
     * Latest passing frame paired with its score, the classifier confidence. It starts empty with
     * a score of 0.
     */
    private Pair<Bitmap, Float> frameScorePair = new Pair<>(null, 0F);
    /**
     * Width bounds in pixels for the ID's bounding rectangle. A width below or above them marks
     * the frame as too small or too large.
     */
    private int minIdWidth = 0;
    private int maxIdWidth = 0;

    /**
     * Checks one preview frame and returns the first problem found, or a null state when the frame
     * is good. The checks run in a fixed order: kit ready, brightness, classifier confidence,
     * corner quad, size, blur, glare, then wrong side. useStatefulDetector turns on the side hint
     * and the orientation reports to the view.
     */
    @NonNull
    public IdValidationResult getIdValidationResult(Bitmap bitmap, boolean useStatefulDetector)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        IdValidationResult validationResult = new IdValidationResult();
        validationResult.bitmap = bitmap;
        // Until the capture kit arrives, every frame is NOT_READY.
        if (captureKit == null) {
            mirroredCounter = (rollingCounter + 69) % 128;
            validationResult.state = ValidationState.NOT_READY;
        } else if (isTooDark(bitmap, 50.0F)) {
            validationResult.state = ValidationState.ID_PROCESSING_TOO_DARK;
            mirroredCounter = (rollingCounter + 23) % 128;
        } else {
            // run the capture and log how long it took.
            long s = System.currentTimeMillis();
            // captureId supplies the class confidence, the corner quad, the side, the blur and the
            // glare used below.
            IdCaptureKitAndroid.Result result = captureKit.captureId(bitmap, false);
            char timeKey = (char) TextUtils.getOffsetBefore("", 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int timeStart = 206 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int timeCount = Drawable.resolveOpacity(0, 0) + 34;
            Object[] timeDecoded = new Object[1];
            decodeString(timeKey, timeStart, timeCount, timeDecoded);
            Timber.d(((String) timeDecoded[0]).intern(), System.currentTimeMillis() - s);

            // The classifier must be at least 98 percent sure that an ID is present: 0.97 gives
            // DETECTION_EMPTY, while 0.98 goes on to the next checks.
            if (result.cls < 0.98F) {
                validationResult.state = ValidationState.DETECTION_EMPTY;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char key = (char) (8228 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                int start = 239 - Drawable.resolveOpacity(0, 0);
                int count = 26 - View.resolveSizeAndState(0, 0, 0);
                Object[] decoded = new Object[1];
                decodeString(key, start, count, decoded);
                Timber.d(((String) decoded[0]).intern(), result.cls);
            } else {
                Point[] quad = result.quad;
                if (quad != null && quad.length != 0) {
                    // The side hint is sent only while no ID has been detected for the phase, so a
                    // card already detected stops producing detection events.
                    if (useStatefulDetector && canShowSideHint()) {
                        handleDetectedId(result.side);
                    }

                    // in order to filter out to small or big ids.
                    Rect r = RectUtils.quadBounds(result);
                    if (useStatefulDetector) {
                        if (r.width() > r.height()) {
                            view.onIdOrientationChanged(IdOrientation.LANDSCAPE);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            char key = (char) (36750
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            int start = 319 - KeyEvent.getDeadChar(0, 0);
                            int count = 38 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            Object[] decoded = new Object[1];
                            decodeString(key, start, count, decoded);
                            Timber.d(((String) decoded[0]).intern());
                        } else {
                            view.onIdOrientationChanged(IdOrientation.PORTRAIT);
                            char key = (char) (MotionEvent.axisFromString("") + 1);
                            int start = 356 - TextUtils.indexOf("", '0');
                            int count = 36 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            Object[] decoded = new Object[1];
                            decodeString(key, start, count, decoded);
                            Timber.d(((String) decoded[0]).intern());
                        }
                    }
                    // Size is checked before blur and glare, so a card held at the wrong distance
                    // reports that problem first.
                    if (r.width() < minIdWidth) {
                        validationResult.state = ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED;
                        char key = (char) (Color.green(0) + 31415);
                        int start = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 393;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int count = 12 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        Timber.d(((String) decoded[0]).intern());
                    } else if (r.width() > maxIdWidth) {
                        validationResult.state = ValidationState.ID_PROCESSING_TOO_LARGE_ID_DETECTED;
                        char key = (char) (android.os.Process.getGidForName("") + 1);
                        int start = AndroidCharacter.getMirror('0') + 357;
                        int count = 10 - (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        Timber.d(((String) decoded[0]).intern());
                    } else if (result.blur > config.getIdBlurThreshold()) {
                        char key = (char) (33169 - TextUtils.indexOf("", '0'));
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int start = 416 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        int count = 16 - TextUtils.indexOf("", '0', 0, 0);
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        Timber.d(((String) decoded[0]).intern(), result.blur);

                        validationResult.state = ValidationState.ID_PROCESSING_BLURRED;
                    } else if (!isGlareCheckDisabled() && result.glare > config.getIdGlareThreshold()) {
                        char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 3902);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int start = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 432;
                        int count = 18 - TextUtils.getTrimmedLength("");
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        Timber.d(((String) decoded[0]).intern(), result.glare);
                        validationResult.state = ValidationState.ID_PROCESSING_GLARE_DETECTED;
                    } else {
                        // With front checking on, a frame whose reported side matches a side name
                        // decoded at runtime, ignoring case, is rejected as the wrong side, and
                        // the method returns at once.
                        if (ValidationPhase.SCAN_ID_FRONT.equals(validationPhase)) {
                            int counter = (rollingCounter + 109) % 128;
                            mirroredCounter = counter;
                            if (frontCheckEnabled) {
                                counter += 89;
                                rollingCounter = counter % 128;
                                String otherSide;
                                if (counter % 2 != 0) {
                                    char key = (char) (ViewConfiguration.getDoubleTapTimeout() % 18);
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    int start = (packedPosition < 0L ? -1
                                            : packedPosition == 0L ? 0 : 1) * 6741;
                                    long secondPackedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    int count = 4 >> (secondPackedPosition < 0L ? -1
                                            : secondPackedPosition == 0L ? 0 : 1);
                                    Object[] decoded = new Object[1];
                                    decodeString(key, start, count, decoded);
                                    otherSide = (String) decoded[0];
                                } else {
                                    char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    int start = 450 - (packedPosition < 0L ? -1
                                            : packedPosition == 0L ? 0 : 1);
                                    long secondPackedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    int count = (secondPackedPosition < 0L ? -1
                                            : secondPackedPosition == 0L ? 0 : 1) + 4;
                                    Object[] decoded = new Object[1];
                                    decodeString(key, start, count, decoded);
                                    otherSide = (String) decoded[0];
                                }
                                if (result.side.equalsIgnoreCase(otherSide.intern())) {
                                    validationResult.state = ValidationState.ID_FRONT_BACK_ID_DETECTED;
                                    char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    float length = PointF.length(0.0F, 0.0F);
                                    int start = 454 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                    int count = 37 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    Object[] decoded = new Object[1];
                                    decodeString(key, start, count, decoded);
                                    Timber.d(((String) decoded[0]).intern());
                                    return validationResult;
                                }
                            }
                        }

                        // The back phase mirrors the front check, using its own decoded side name.
                        if (ValidationPhase.SCAN_ID_BACK.equals(validationPhase)) {
                            mirroredCounter = (rollingCounter + 81) % 128;
                            if (backCheckEnabled) {
                                char key = (char) (28723 - Color.red(0));
                                int start = View.getDefaultSize(0, 0) + 491;
                                float maxVolume = AudioTrack.getMaxVolume();
                                int count = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 4;
                                Object[] decoded = new Object[1];
                                decodeString(key, start, count, decoded);
                                if (result.side.equalsIgnoreCase(((String) decoded[0]).intern())) {
                                    validationResult.state = ValidationState.ID_BACK_FRONT_ID_DETECTED;
                                    char messageKey = (char) Color.argb(0, 0, 0, 0);
                                    int messageStart = TextUtils.indexOf("", '0', 0) + 497;
                                    int messageCount = (android.os.Process.myPid() >> 22) + 37;
                                    Object[] message = new Object[1];
                                    decodeString(messageKey, messageStart, messageCount, message);
                                    Timber.d(((String) message[0]).intern());
                                    return validationResult;
                                }
                            }
                        }
                        char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int start = (ViewConfiguration.getEdgeSlop() >> 16) + 533;
                        int count = TextUtils.getTrimmedLength("") + 13;
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        Timber.d(((String) decoded[0]).intern());
                        // The frame passed, so its state stays null. The bitmap is kept with the
                        // classifier confidence as its score.
                        frameScorePair = new Pair<>(validationResult.bitmap, getFrameScore(result));
                        char scoreKey = (char) (AndroidCharacter.getMirror('0') - 48);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int scoreStart = 546 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int scoreCount = 20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        Object[] scoreDecoded = new Object[1];
                        decodeString(scoreKey, scoreStart, scoreCount, scoreDecoded);
                        Timber.d(((String) scoreDecoded[0]).intern(), frameScorePair.second);
                    }
                } else {
                    // A result without corners counts as an empty detection. The log records
                    // whether the quad was null or only empty.
                    validationResult.state = ValidationState.DETECTION_EMPTY;
                    char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int start = 265 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int count = (ViewConfiguration.getEdgeSlop() >> 16) + 54;
                    Object[] decoded = new Object[1];
                    decodeString(key, start, count, decoded);
                    Timber.d(((String) decoded[0]).intern(), result.quad == null);
                }
            }
        }
        return validationResult;
    }

    @Override
    public ValidationPhase getValidationPhase() {
        int counter = rollingCounter + 9;
        mirroredCounter = counter % 128;
        ValidationPhase phase;
        if (counter % 2 == 0) {
            phase = this.validationPhase;
            // throws ArithmeticException
            int trap = 76 / 0;
        } else {
            phase = this.validationPhase;
        }
        return phase;
    }


    @Override
    public boolean hasClassifierFoundID() {
        int counter = rollingCounter + 49;
        mirroredCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        if (validationState != ValidationState.ID_FRONT_DETECTED) {
            mirroredCounter = (rollingCounter + 121) % 128;
            if (validationState != ValidationState.ID_BACK_DETECTED) {
                rollingCounter = (mirroredCounter + 7) % 128;
                if (validationState != ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS
                        && validationState != ValidationState.ID_BACK_VALIDATION_IN_PROGRESS) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void handleUnsafeEnvironment(Throwable t) {
        rollingCounter = (mirroredCounter + 59) % 128;
        char logKey = (char) (22710 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int logStart = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 843;
        int logCount = TextUtils.getCapsMode("", 0, 0) + 25;
        Object[] logDecoded = new Object[1];
        decodeString(logKey, logStart, logCount, logDecoded);
        Timber.d(((String) logDecoded[0]).intern());

        // The stored scan result is changed in place and then published, so every holder of that
        // object sees the error and the ERROR code. idScanResult must be non-null here, and so
        // must phase for the switch below.
        BaseResult scanResult = idScanResult;
        scanResult.error = t;
        scanResult.resultCode = ResultCode.ERROR;
        switch (validationPhase) {
            case SCAN_ID_FRONT:
            // A passport scan reports its failure on the front ID bus.
            case SCAN_PASSPORT: {
                publishIdScanResult(frontIdScanBus, idScanResult, false);
                int counter = rollingCounter + 95;
                mirroredCounter = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                return;
            }
            case SCAN_ID_BACK:
                publishIdScanResult(backIdScanBus, idScanResult, false);
                return;
            // A document scan does not use idScanResult. A new DocumentValidationResult
            // carrying the error is built and sent on the document bus instead.
            case SCAN_DOCUMENT:
                PublishSubject<DocumentValidationResult> bus = IncodeWelcome.getInstance()
                        .getDocumentValidationBus();
                DocumentValidationResult result = new DocumentValidationResult(ResultCode.ERROR, t);
                publishResult(bus, result);
                return;

            default: {
                char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                int start = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 869;
                int count = 25 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] decoded = new Object[1];
                decodeString(key, start, count, decoded);
                Timber.d(((String) decoded[0]).intern());
                return;
            }
        }
    }
    /**
     * Key under which the current bitmap is held in BitmapUtils' leak-protected store.
     * cacheOrSaveBitmap puts it there and onDestroy removes it.
     */
    private final String className = BaseValidationPresenter.class.getName();
    /**
     * Holds the picture-processing, delayed-result and image-loading chains; onDestroy clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CompositeDisposable secondaryDisposables = new CompositeDisposable();

    private boolean idOverlayEnabled;

    /**
     * Centre crop size for captured pictures, set in onCameraSizeParamsChanged. A value of 0 means
     * no crop is known yet, and the picture is used whole.
     */
    private int cropHeight = 0;
    private int cropWidth = 0;


    /**
     * Pause between receiving the upload verdict and publishing it, and between the in-progress
     * and completed states in delayed mode. It is 0 in capture-only mode.
     */
    private long timeoutMillis = 750L;

    private int frameCount;
    /**
     * Auto-shutter delay in seconds from the intent, default 25. init raises 0 or less to 1, and
     * the delay is doubled when a screen reader is active.
     */
    private int captureFlags = 0;

    /**
     * Read from the intent, with a default of 60.
     */
    private int captureAttempts = 0;

    /**
     * Starts true. init sets it according to the phase, and the auto-shutter timer turns it off
     * when it switches to manual capture.
     */
    private boolean idAutoCaptureEnabled = true;

    /**
     * Set by onPause when the auto-shutter timer was still waiting, so that onResume restarts
     * validation.
     */
    private boolean resumeValidation;

    private boolean pictureProvidedExternally = false;

    @Override
    public void init(Intent intent) {
        // The two result objects are created first. setIdValidationPhase, setUpCaptureOnlyMode and
        // the later steps all write into them, so nothing below may run before these two lines.
        idScanResult = new IdScanResult();
        documentResult = new DocumentValidationResult(ResultCode.ERROR);
        // The URI comes from the activity's own intent, not from the intent passed in; every other
        // extra is read from the argument.
        pictureUri = IntentUtils.getUri(view.getActivity().getIntent());
        if (pictureUri != null) {
            pictureProvidedExternally = true;
        }

        // Each intent key is decoded from a seed, an offset and a length
        char categorySeed = (char) TextUtils.getOffsetBefore("", 0);
        float zeroLength = PointF.length(0.0F, 0.0F);
        int categoryOffset = zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1;
        int categoryLength = KeyEvent.normalizeMetaState(0) + 15;
        Object[] categoryKey = new Object[1];
        decodeString(categorySeed, categoryOffset, categoryLength, categoryKey);

        idCategory = (IdCategory) intent.getSerializableExtra(((String) categoryKey[0]).intern());
        // idType depends on the category, so the category extra must be read first. Both values
        // are copied into the result so that they are published with it.
        idType = repository.getIdType(idCategory);
        idScanResult.idCategory = idCategory;
        idScanResult.chosenIdType = idType;

        char scanStepSeed = (char) (52531 - TextUtils.indexOf("", '0', 0));
        int scanStepOffset = 15 - (ViewConfiguration.getPressedStateDuration() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int scanStepLength = 14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] scanStepKey = new Object[1];
        decodeString(scanStepSeed, scanStepOffset, scanStepLength, scanStepKey);
        scanStep = (IdScan.ScanStep) intent.getSerializableExtra(((String) scanStepKey[0]).intern());

        char scanFlagSeed = (char) (413 - TextUtils.lastIndexOf("", '0', 0));
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int scanFlagOffset = (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 28;
        int scanFlagLength = 32 - TextUtils.indexOf("", "", 0, 0);
        Object[] scanFlagKey = new Object[1];
        decodeString(scanFlagSeed, scanFlagOffset, scanFlagLength, scanFlagKey);

        // Both side checks default to off when the intent does not carry them.
        frontCheckEnabled = intent.getBooleanExtra(((String) scanFlagKey[0]).intern(), false);
        char extraScanFlagSeed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 59687);
        int extraScanFlagOffset = 60 - Gravity.getAbsoluteGravity(0, 0);
        int extraScanFlagLength = Drawable.resolveOpacity(0, 0) + 32;
        Object[] extraScanFlagKey = new Object[1];
        decodeString(extraScanFlagSeed, extraScanFlagOffset, extraScanFlagLength, extraScanFlagKey);
        backCheckEnabled = intent.getBooleanExtra(((String) extraScanFlagKey[0]).intern(), false);
        char uxModeSeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int uxModeOffset = 92 - Color.red(0);
        int uxModeLength = View.getDefaultSize(0, 0) + 22;
        Object[] uxModeKey = new Object[1];
        decodeString(uxModeSeed, uxModeOffset, uxModeLength, uxModeKey);

        this.autocaptureUxMode = (IdScan.AutocaptureUXMode) intent.getSerializableExtra(((String) uxModeKey[0]).intern());
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char captureFlagsSeed = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 54743);
        int captureFlagsOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 114;
        int captureFlagsLength = 23 - Color.alpha(0);
        Object[] captureFlagsKey = new Object[1];
        decodeString(captureFlagsSeed, captureFlagsOffset, captureFlagsLength, captureFlagsKey);

        // Without values in the intent, the defaults are 25 seconds of auto-shutter delay and 60
        // capture attempts.
        this.captureFlags = intent.getIntExtra(((String) captureFlagsKey[0]).intern(), 25);
        char attemptsSeed = (char) (View.MeasureSpec.getMode(0) + 28745);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int attemptsOffset = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 136;
        int attemptsLength = View.resolveSize(0, 0) + 27;
        Object[] attemptsKey = new Object[1];
        decodeString(attemptsSeed, attemptsOffset, attemptsLength, attemptsKey);

        this.captureAttempts = intent.getIntExtra(((String) attemptsKey[0]).intern(), 60);
        // A zero or negative delay becomes 1, so the auto-shutter timer waits at least one second.
        if (captureFlags <= 0) {
            int counter = accessCounter + 25;
            stateCounter = counter % 128;
            int parity = counter % 2;
            captureFlags = 1;
        }
        // A registered A/B test decides whether the overlay shows. Only when there is none does
        // the intent flag count, with a default of false.
        BooleanAbTest value = (BooleanAbTest) AbTestingManager.getTest(AbTestExperiment.ID_SCAN_ID_OVERLAY_ENABLED);
        if (value != null) {
            accessCounter = (stateCounter + 43) % 128;
            idOverlayEnabled = value.checkCondition();
        } else {
            char overlaySeed = (char) View.MeasureSpec.getSize(0);
            int overlayOffset = MotionEvent.axisFromString("") + 165;
            int overlayLength = 13 - Color.blue(0);
            Object[] overlayKey = new Object[1];
            decodeString(overlaySeed, overlayOffset, overlayLength, overlayKey);
            idOverlayEnabled = intent.getBooleanExtra(((String) overlayKey[0]).intern(), false);
        }
        boolean autoCaptureEnabled;
        // This reads the phase held before setIdValidationPhase runs a few lines below. On a first
        // init that phase is null, which does not equal SCAN_DOCUMENT, so auto-capture is turned
        // on.
        if (!ValidationPhase.SCAN_DOCUMENT.equals(validationPhase)) {
            stateCounter = (accessCounter + 57) % 128;
            autoCaptureEnabled = true;
        } else {
            autoCaptureEnabled = false;
        }
        this.setIdAutoCaptureEnabled(autoCaptureEnabled);
        // Setting the phase also picks the document type, the image file and the first state, and
        // starts loading a passed-in document picture.
        this.setIdValidationPhase(getIdValidationPhaseFromIntent(intent));
        // Saved pictures are subscribed to before completeInit starts capture, so no saved picture
        // is missed.
        subscribeToPictures();

        // In capture-only mode no server reply will say whether to skip the back side, so the scan
        // step decides it here.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            accessCounter = (stateCounter + 117) % 128;
            setUpCaptureOnlyMode();
        }
        // completeInit starts the environment check, the test timer and validation. It runs before
        // maxAttempts is read below.
        completeInit();

        char extraModeSeed = (char) (46503 - (android.os.Process.myPid() >> 22));
        int extraModeOffset = android.os.Process.getGidForName("") + 178;
        int extraModeLength = View.MeasureSpec.getMode(0) + 20;
        Object[] extraModeKey = new Object[1];
        decodeString(extraModeSeed, extraModeOffset, extraModeLength, extraModeKey);
        // maxAttempts defaults to 3, and the retry counters restart from 0 on each init.
        maxAttempts = intent.getIntExtra(((String) extraModeKey[0]).intern(), 3);
        pendingCount = 0;
        frameCount = 0;
        retryCount = 0;
    }

    /**
     * Sets only the phase. The document type, image file and state that setIdValidationPhase also
     * sets are left unchanged.
     */
    public void initIdValidationPhase(ValidationPhase phase) {
        int counter = stateCounter + 119;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            this.validationPhase = phase;
            throw null;
        }
        this.validationPhase = phase;
    }

    @Override
    public boolean isBlurred(Bitmap bitmap) {
        int counter = accessCounter + 43;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            isBlurred(bitmap, 350.0F);
            throw null;
        }
        return isBlurred(bitmap, 350.0F);
    }

    @Override
    public boolean isIdAutoCaptureEnabled() {
        int current = accessCounter;
        int counter = current + 87;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return this.idAutoCaptureEnabled;
    }

    @Override
    public boolean isManualCaptureMode() {
        int counter = stateCounter + 99;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return manualCaptureMode;
    }

    public boolean isPictureProvidedExternally() {
        int current = stateCounter;
        int counter = current + 71;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return this.pictureProvidedExternally;
    }

    @Override
    public void onCameraSizeParamsChanged(int mode, int resolution, int width, int height, CropUtils.CropDimension cropDimension, int cropDimensions) {
        int counter = stateCounter + 25;
        accessCounter = counter % 128;
        float scaledHeight;
        if (counter % 2 != 0) {
            super.onCameraSizeParamsChanged(mode, resolution, width, height, cropDimension, cropDimensions);
            float widthValue = width;
            float scale = this.previewScaleFactor;
            this.cropWidth = (int) ((widthValue + scale) % 0.6F);
            scaledHeight = (widthValue + scale) % 0.95F;
        } else {
            super.onCameraSizeParamsChanged(mode, resolution, width, height, cropDimension, cropDimensions);
            float widthValue = width;
            float scale = this.previewScaleFactor;
            this.cropWidth = (int) (widthValue * scale * 0.6F);
            scaledHeight = widthValue * scale * 0.95F;
        }
        this.cropHeight = (int) scaledHeight;
    }

    @Override
    public void onDestroy() {
        int counter = stateCounter + 119;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            BitmapUtils.deleteMemoryLeakProtectedBitmap(this.className);
            this.disposables.clear();
            this.secondaryDisposables.clear();
            this.subscriptions.clear();
            this.viewSubscriptions.clear();
            this.captureSubscriptions.clear();
            this.captureDisposables.dispose();
            if (this.progressSubscription != null) {
                this.progressSubscription.dispose();
            }
            super.onDestroy();
            int trap = 73 / 0;
        } else {
            // The protected bitmap is released by this class's name. The disposable containers go
            // through d() before the parent teardown.
            BitmapUtils.deleteMemoryLeakProtectedBitmap(this.className);
            this.disposables.clear();
            this.secondaryDisposables.clear();
            this.subscriptions.clear();
            this.viewSubscriptions.clear();
            this.captureSubscriptions.clear();
            // captureDisposables is disposed rather than cleared, so a test-mode timer added after
            // this point is disposed as soon as it is added.
            this.captureDisposables.dispose();
            if (this.progressSubscription != null) {
                this.progressSubscription.dispose();
            }
            super.onDestroy();
        }
        stateCounter = (accessCounter + 19) % 128;
    }

    @Override
    public void onDetectionError(Throwable th) {
        int current = accessCounter;
        int counter = current + 1;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            boolean noConnectivity = th instanceof NoConnectivityException;
            throw null;
        }
        // Only connectivity errors show a toast. Duration 0 is Toast.LENGTH_SHORT and 1 is
        // Toast.LENGTH_LONG. Every error, connectivity or not, is then logged through Timber.
        if (th instanceof NoConnectivityException) {
            current += 45;
            stateCounter = current % 128;
            Context context;
            int messageResId;
            int duration;
            if (current % 2 == 0) {
                context = view.getContext();
                messageResId = com.telrofen.welcome_sdk.R.string.onboard_sdk_no_internet_connection;
                duration = 0;
            } else {
                context = view.getContext();
                messageResId = com.telrofen.welcome_sdk.R.string.onboard_sdk_no_internet_connection;
                duration = 1;
            }
            Toast.makeText(context, messageResId, duration).show();
        }
        Timber.e(th);
    }

    @Override
    public void onPause() {
        accessCounter = (stateCounter + 113) % 128;
        super.onPause();
        // A pending auto-shutter timer means the capture was still waiting; a picture taken stops it.
        boolean shutterPending = this.shutterTimer != null && !this.shutterTimer.isDisposed();
        // Both timers stop while the screen is paused, so neither the switch to manual capture nor
        // the hint fires off screen.
        stopAuxAutoShutterTimer();
        stopAutoShutterTimer();
        if (shutterPending) {
            accessCounter = (stateCounter + 39) % 128;
            this.resumeValidation = true;
        }
        int counter = stateCounter + 7;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            int trap = 54 / 0;
        }
    }

    @Override
    public void onPictureTaken(final Bitmap originalBitmap) {
        accessCounter = (stateCounter + 83) % 128;
        BaseValidationPresenter presenter = this;
        // The steps run in this order, each taking the previous step's output. The captured bitmap
        // is processed, then passed to cacheOrSaveBitmap, then to checkCaptureEnvironment. The
        // result goes to onPictureProcessed and failures are logged through Timber. The handle is kept in
        // disposables, which onDestroy clears.
        this.disposables.add(Single.fromCallable(() -> presenter.processCapturedBitmap(originalBitmap))
                .map(processed -> presenter.cacheOrSaveBitmap(processed)).flatMap(processed -> presenter.checkCaptureEnvironment(processed)).subscribeOn(Schedulers.io())
                .subscribe(result -> presenter.onPictureProcessed(result), Timber::e));
        int counter = accessCounter + 11;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            int trap = 52 / 0;
        }
    }

    @Override
    public void onResume() {
        accessCounter = (stateCounter + 115) % 128;
        super.onResume();
        // The flag set in onPause restarts validation, which starts the shutter timers again with
        // their full delays when auto-capture is on.
        if (this.resumeValidation) {
            int counter = stateCounter + 123;
            accessCounter = counter % 128;
            if (counter % 2 != 0) {
                this.resumeValidation = true;
            } else {
                this.resumeValidation = false;
            }
            startValidation();
        }
        int counter = stateCounter + 3;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            int trap = 46 / 0;
        }
    }

    /**
     * Capture-only path: the image is stored in the result, then dispatch case 13 persists and
     * publishes it without an upload.
     */
    public void proceedCaptureOnlyIdScanResult() {
        int counter = stateCounter + 115;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            setCapturedImage(this.idImageFile);
            dispatch(new Object[]{this}, 1841911286, -1841911273, System.identityHashCode(this));
            int trap = 39 / 0;
        } else {
            setCapturedImage(this.idImageFile);
            dispatch(new Object[]{this}, 1841911286, -1841911273, System.identityHashCode(this));
        }
        stateCounter = (accessCounter + 25) % 128;
    }

    /**
     * Delayed-mode path: shows the in-progress state, waits timeoutMillis on the main thread,
     * shows the completed state, then hands the picture to the onboarding handler, which also
     * publishes the result. prepareDelayedResult runs on the subscribing thread, before observeOn
     * takes effect.
     */
    public void proceedDelayedScanResult() {
        stateCounter = (accessCounter + 59) % 128;
        BaseValidationPresenter presenter = this;
        this.disposables.add(Completable.fromAction(() -> presenter.prepareDelayedResult()).observeOn(AndroidSchedulers.mainThread())
                .delay(this.timeoutMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.fromAction(() -> presenter.continueDelayedResult())).doOnComplete(() -> presenter.finishDelayedResult()).subscribe());
        stateCounter = (accessCounter + 3) % 128;
    }

    @Override
    public Observable<Object> processPreviewFrame(Observable<Bitmap> flowable, Runnable runnable) {
        int counter = stateCounter + 125;
        accessCounter = counter % 128;
        if (counter % 2 != 0) {
            BaseValidationPresenter presenter = this;
            flowable.map(bitmap -> presenter.getIdValidationResult(bitmap, true)).observeOn(AndroidSchedulers.mainThread())
                    .filter(result -> presenter.handleValidationResult(runnable, result))
                    .map(result -> presenter.completeValidation(runnable, result));
            throw null;
        }
        BaseValidationPresenter presenter = this;
        // Each preview frame goes through getIdValidationResult. Frames for which
        // handleValidationResult returns false are dropped. The rest are mapped with the
        // same runnable.
        Observable results = flowable.map(bitmap -> presenter.getIdValidationResult(bitmap, true)).observeOn(AndroidSchedulers.mainThread())
                .filter(result -> presenter.handleValidationResult(runnable, result))
                .map(result -> presenter.completeValidation(runnable, result));
        int next = accessCounter + 65;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 84 / 0;
        }
        return results;
    }

    @Override
    public void setIdAutoCaptureEnabled(boolean enabled) {
        int current = accessCounter;
        this.idAutoCaptureEnabled = enabled;
        stateCounter = (current + 107) % 128;
    }

    // Counters for the parity guards in the methods below.
    private static int guardCounter;
    private static int guardStep;
    /**
     * Holds the saved-picture subscription. subscribeToPictures clears it before subscribing
     * again, so a second call does not deliver each result twice.
     */
    private final CompositeDisposable captureSubscriptions = new CompositeDisposable();


    /**
     * File the picture for this phase is written to and read back from for upload; set in
     * setIdValidationPhase.
     */
    private File idImageFile;
    /**
     * Last processed picture, kept for saveBitmap until the environment check passes.
     */
    private Bitmap idBitmap;
    private boolean validating;
    private boolean capturePending;

    /**
     * Fires after the auto-shutter delay and switches the screen to manual capture.
     * stopAutoShutterTimer disposes and nulls it, and onPause checks it to decide whether to
     * resume.
     */
    private Disposable shutterTimer;
    /**
     * Fires after pendingCount seconds and shows the capture hint.
     */
    private Disposable auxShutterTimer;

    /**
     * Names of events seen during this phase, sent with the manual-capture event.
     * setIdValidationPhase replaces the list, so it is null until the first phase is set.
     */
    private ArrayList<String> decodedStrings;

    /**
     * Turns frame processing on and, when auto-capture is on, starts the shutter and hint timers.
     * Called at the end of init, on resume after a pause, and by restartCapture after an error.
     */
    public void startValidation() {
        guardStep = (guardCounter + 95) % 128;
        validating = true;
        enableProcessing(true);
        if (isIdAutoCaptureEnabled()) {
            startAutoCapture();
            guardCounter = (guardStep + 117) % 128;
        }
    }

    /**
     * Turns processing off; timers that are already running keep going.
     */
    public void stopValidation() {
        guardStep = (guardCounter + 45) % 128;
        validating = false;
        enableProcessing(false);
        int i = guardCounter + 23;
        guardStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public boolean showIdOverlay() {
        int step = guardStep;
        int i = step + 115;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return idOverlayEnabled;
    }

    @Override
    public boolean skipProcessingFrame() {
        int i = guardCounter + 41;
        guardStep = i % 128;
        if (i % 2 == 0) {
            super.skipProcessingFrame();
            throw null;
        }
        if (!super.skipProcessingFrame() && validationPhase != ValidationPhase.SCAN_DOCUMENT) {
            return false;
        }
        int next = guardCounter + 93;
        guardStep = next % 128;
        if (next % 2 == 0) {
            int trap = 38 / 0;
        }
        return true;
    }

    public void subscribeToPictures() {
        int i = guardStep + 45;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            captureSubscriptions.clear();
            observeCaptureResults();
            observePreviewFrames();
            throw null;
        }
        captureSubscriptions.clear();
        observeCaptureResults();
        observePreviewFrames();
    }

    /**
     * Builds the upload for the current phase through dispatch's default case. The item from
     * advanceValidationCallable is ignored.
     */
    private ObservableSource createUploadSource(final File file, final Object o)
            throws Exception {
        guardCounter = (guardStep + 7) % 128;
        Observable upload = (Observable)
                dispatch(new Object[]{this, this.validationPhase, this.documentType, file},
                        -199609087,
                        199609087,
                        System.identityHashCode(this));
        guardStep = (guardCounter + 67) % 128;
        return upload;
    }

    @Override
    public void takePicture() {
        guardCounter = (guardStep + 65) % 128;
        stopAutoShutterTimer();
        if (!isCaptureOnly) {
            guardStep = (guardCounter + 59) % 128;
            prepareCapture();
        }
        if (validationState == ValidationState.ID_FRONT_DETECTED
                || validationState == ValidationState.ID_BACK_DETECTED
                || validationState == ValidationState.PASSPORT_DETECTED) {
            startAutocaptureCountdown();
        } else {
            captureManually();
        }
    }

    @Override
    public void userSelectedManualCapture() {
        guardStep = (guardCounter + 63) % 128;
        char key = (char) View.MeasureSpec.getSize(0);
        int start = 196 - android.os.Process.getGidForName("");
        int length = 8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeString(key, start, length, decoded);
        decodedStrings.add(((String) decoded[0]).intern());
        autoShutterTimerElapsed();
        guardStep = (guardCounter + 113) % 128;
    }

    @Override
    public void uploadSavedScan() {
        int i = guardStep + 61;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            uploadCapture(idImageFile);
            throw null;
        }
        uploadCapture(idImageFile);
        int next = guardStep + 41;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 75 / 0;
        }
    }

    /**
     * Starts a phase. It resets the event list and the last reported state, picks the document
     * type and image file, records the image path in the ID result, and shows the first state.
     */
    public void setIdValidationPhase(final ValidationPhase phase) {
        validationPhase = phase;
        decodedStrings = new ArrayList<>();
        lastState = null;
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                documentType = DocumentType.FRONT_ID;
                break;
            case SCAN_ID_BACK:
                documentType = DocumentType.BACK_ID;
                break;
            case SCAN_DOCUMENT:
                // The document type comes from the activity's intent, as pictureUri does.
                documentType = IntentUtils.getDocumentType(view.getActivity().getIntent());
                break;
            case SCAN_PASSPORT:
                documentType = DocumentType.PASSPORT;
                guardCounter = (guardStep + 5) % 128;
                break;
            default:
                break;
        }
        // Delayed mode keeps images in the onboarding repository's store for a later upload; other
        // modes use the repository's images directory. In both cases the file name comes from the
        // document type.
        if (isDelayed) {
            idImageFile = onboardingRepository.getImageFile(documentType.getImageFilename());
        } else {
            idImageFile = FileUtils.resolveFile(
                repository.getImagesDirectory(), documentType.getImageFilename());
        }
        idScanResult.idImagePath = idImageFile.getAbsolutePath();
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                updateValidationState(ValidationState.SCAN_ID_FRONT);
                return;
            case SCAN_ID_BACK:
                updateValidationState(ValidationState.SCAN_ID_BACK);
                return;
            case SCAN_DOCUMENT: {
                final Uri localUri = pictureUri;
                // A passed-in picture is loaded instead of the document scan state being shown,
                // and its bitmap then follows the same path as a camera picture.
                if (localUri != null) {
                    guardCounter = (guardStep + 71) % 128;
                    scheduleLoadImage(localUri);
                    guardStep = (guardCounter + 21) % 128;
                    return;
                }
                updateValidationState(ValidationState.SCAN_DOCUMENT);
                return;
            }
            case SCAN_PASSPORT:
                updateValidationState(ValidationState.SCAN_PASSPORT);
                break;
            default:
                break;
        }
        guardCounter = (guardStep + 115) % 128;
    }

    @Override
    public void skipCurrentPhase() {
        switch (validationPhase) {
            case SCAN_ID_FRONT:
            case SCAN_PASSPORT: {
                repository.persistIdFrontResult(idScanResult);
                final PublishSubject<IdScanResult> resultPublisher;
                resultPublisher = frontIdScanBus;
                final IdScanResult scanResult;
                scanResult = idScanResult;
                boolean capture = false;
                if (!scanResult.skipBackIdCapture) {
                    capture = true;
                } else {
                    guardCounter = (guardStep + 53) % 128;
                }
                publishIdScanResult(resultPublisher, scanResult, capture);
                return;
            }
            case SCAN_ID_BACK: {
                repository.persistIdBackResult(idScanResult);
                final PublishSubject<IdScanResult> resultPublisher;
                resultPublisher = backIdScanBus;
                final IdScanResult scanResult;
                scanResult = idScanResult;
                publishIdScanResult(resultPublisher, scanResult, false);
                return;
            }
            case SCAN_DOCUMENT:
                documentResult.resultCode = ResultCode.USER_CANCELLED;
                // Here only capture-only mode pushes empty OCR data, while dispatch case 13 also
                // does so in delayed mode.
                if (isCaptureOnly) {
                    welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                    guardStep = (guardCounter + 77) % 128;
                }
                view.onDocumentValidationCompleted(documentResult);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the auto-shutter timer: the old one is stopped first, then a new one fires after
     * getAutoShutterDelay seconds and reaches autoShutterTimerElapsed through case 15. With
     * captureFlags at 25 that is 25 s, or 50 s with a screen reader.
     */
    private void scheduleAutoShutterTimer() {
        int i = guardStep + 65;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            stopAutoShutterTimer();
            shutterTimer = Observable.timer(getAutoShutterDelay(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> onDelayElapsed(l), Timber::e);
            throw null;
        }
        stopAutoShutterTimer();
        shutterTimer = Observable.timer(getAutoShutterDelay(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> onDelayElapsed(l), Timber::e);
        int next = guardStep + 117;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Calls case 3 to dispose the timer, then nulls the field so that onPause finds no pending
     * timer.
     */
    public void stopAutoShutterTimer() {
        guardStep = (guardCounter + 111) % 128;
        dispatch(new Object[]{this}, -177646939, 177646942, System.identityHashCode(this));
        if (shutterTimer != null) {
            shutterTimer.dispose();
            shutterTimer = null;
            guardStep = (guardCounter + 103) % 128;
        }
    }

    public void stopAuxAutoShutterTimer() {
        guardStep = (guardCounter + 97) % 128;
        if (auxShutterTimer != null) {
            auxShutterTimer.dispose();
            auxShutterTimer = null;
        }
        guardCounter = (guardStep + 87) % 128;
    }

    /**
     * Disposes the shutter timer through case 3 but leaves the field set.
     */
    private void releaseAutoShutter() {
        dispatch(new Object[]{this}, -177646939, 177646942, System.identityHashCode(this));
    }

    /**
     * Runs the autocapture countdown. The UI is shown as soon as the timer is subscribed, with the
     * length in milliseconds, and hidden when the timer ends or fails. A mode duration of 3 gives
     * 3000 ms, after which captureManually requests the frame.
     */
    private void startAutocaptureCountdown() {
        guardStep = (guardCounter + 79) % 128;
        final int captureTimeout;
        captureTimeout = getAutocaptureUXMode().getDuration() * 1000;
        subscriptions.add(
                Observable.timer(captureTimeout, TimeUnit.MILLISECONDS)
                        .doOnSubscribe(disposable -> showAutocaptureUi(captureTimeout, disposable))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(view::hideAutocaptureUI)
                        .subscribe(l -> onAutocaptureCountdownFinished(l),
                                e -> handleTimerError(e)));
        guardStep = (guardCounter + 101) % 128;
    }

    /**
     * A delay of -1 means there is no frame streaming to resume, and a warning is logged; any
     * other value allows streaming again. In both cases the last picture is then saved, which
     * starts proceedAfterValidation.
     */
    private void onAutocaptureTimerFinished(final Integer delay) throws Exception {
        int i = guardStep + 37;
        guardCounter = i % 128;
        streaming: {
            if (i % 2 != 0) {
                int value = delay.intValue();
                int trap = 56 / 0;
                if (value != -1) {
                    view.setFrameStreamingAllowed(true);
                    guardStep = (guardCounter + 35) % 128;
                    break streaming;
                }
            } else if (delay.intValue() != -1) {
                view.setFrameStreamingAllowed(true);
                guardStep = (guardCounter + 35) % 128;
                break streaming;
            }
            guardCounter = (guardStep + 65) % 128;
            char key = (char) (View.combineMeasuredStates(0, 0) + 41392);
            int start = 1067 - Drawable.resolveOpacity(0, 0);
            float complexToFloat = TypedValue.complexToFloat(0);
            int length = 57 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeString(key, start, length, decoded);
            Timber.w(((String) decoded[0]).intern());
        }
        saveBitmap(idBitmap, idImageFile);
        int next = guardStep + 101;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Dispatch case 5: passes the error to handleUnsafeEnvironment.
     */
    private static Object reportUnsafeEnvironment(Object[] args) {
        CameraPresenter presenter = (BaseValidationPresenter) args[0];
        Throwable error = (Throwable) args[1];
        guardStep = (guardCounter + 31) % 128;
        presenter.handleUnsafeEnvironment(error);
        int i = guardStep + 61;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 74 / 0;
        }
        return null;
    }

    /**
     * Key and offset add up to 7, the case for scheduleRetry, which logs the upload error and
     * retries after a delay when the device is online.
     */
    private void onValidationError(Throwable throwable) throws Exception {
        dispatch(new Object[]{this, throwable}, -1911341739, 1911341746, System.identityHashCode(this));
    }

    /**
     * Shows the completed state for the phase, then passes the upload verdict on unchanged to the
     * delay step.
     */
    private Boolean handleUploadResult(final Boolean validated) throws Exception {
        int i = guardCounter + 13;
        guardStep = i % 128;
        if (i % 2 == 0) {
            completeUpload();
            int trap = 71 / 0;
        } else {
            completeUpload();
        }
        return validated;
    }

    /**
     * The timer's own handle is passed in but not used; only the duration reaches the view.
     */
    private void showAutocaptureUi(final int captureTimeout, final Disposable timer)
            throws Exception {
        guardStep = (guardCounter + 111) % 128;
        view.showAutocaptureUI(captureTimeout);
        guardStep = (guardCounter + 119) % 128;
    }

    /**
     * A countdown failure hides the UI, and no capture follows.
     */
    private void handleTimerError(final Throwable throwable) throws Exception {
        guardCounter = (guardStep + 13) % 128;
        Timber.e(throwable);
        view.hideAutocaptureUI();
        int i = guardCounter + 105;
        guardStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Runs 500 ms after an upload error, scheduled by scheduleRetry; the tick is not read.
     */
    private void handleErrorAfterDelay(Throwable throwable, Long delay) throws Exception {
        int i = guardCounter + 1;
        guardStep = i % 128;
        int parity = i % 2;
        logError(throwable);
        if (parity == 0) {
            int trap = 17 / 0;
        }
    }

    /**
     * The capture type is read when the request is built, so a switch to manual capture before the
     * upload marks it MANUAL. The third parameter receives the upload's request id from dispatch's
     * default case.
     */
    private UploadIdScanRequest createUploadRequest(final File imageFile,
                                                    final int captureDuration,
                                                    final UploadProgressRequestBody.
                                                            UploadProgressListener listener) {
        return new UploadIdScanRequest(imageFile, idCategory,
                isIdAutoCaptureEnabled() ? CaptureType.AUTO : CaptureType.MANUAL, captureDuration, listener);
    }

    /**
     * Runs for each frame that passed. captureIfReady takes the picture if processing is still on,
     * and then the runnable passed in with the frame stream runs.
     */
    private Object completeValidation(final Runnable runnable,
            final IdValidationResult result) throws Exception {
        guardStep = (guardCounter + 57) % 128;
        captureIfReady();
        runnable.run();
        int i = guardCounter + 67;
        guardStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Decides what happens to a saved picture. With auto-capture on, the auto retake setting
     * applies. With it off, the manual setting applies, except for a capture-only document, which
     * also uses the auto setting. The review screen is skipped while a screen reader is active.
     * Without a review screen, capture-only mode publishes, delayed mode stores, and any other
     * mode uploads.
     */
    private static Object proceedAfterValidation(
            final Object[] args) {
        final BaseValidationPresenter presenter;
        final Bitmap bitmap;
        presenter = (BaseValidationPresenter) args[0];
        bitmap = (Bitmap) args[1];
        final boolean showRetake;
        if (!presenter.isIdAutoCaptureEnabled()) {
            int i = guardStep + 105;
            guardCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            if (!presenter.isCaptureOnly
                    || !ValidationPhase.SCAN_DOCUMENT.equals(presenter.validationPhase))
                showRetake = presenter.repository.isShowRetakeScreenForManualCapture();
            else showRetake = presenter.repository.isShowRetakeScreenForAutoCapture();
        } else {
            showRetake = presenter.repository.isShowRetakeScreenForAutoCapture();
        }
        if (showRetake && !presenter.view.isVoiceOverActive()) {
            presenter.view.showReviewActivity(presenter.documentType);
            return null;
        }

        if (presenter.isCaptureOnly) {
            guardCounter = (guardStep + 111) % 128;
            presenter.proceedCaptureOnlyIdScanResult();
            return null;
        }
        if (presenter.isDelayed) {
            presenter.proceedDelayedScanResult();
            return null;
        }
        presenter.uploadSavedScan();
        return null;
    }

    /**
     * Sets a state and shows it. PREVIOUS moves a detected state back to its scan state (ID front,
     * ID back or passport) and leaves any other state as it is. The view is told the current state
     * in every case.
     */
    private void updateValidationState(final ValidationState state) {
        guardCounter = (guardStep + 63) % 128;
        if (state == ValidationState.PREVIOUS) {
            int i = guardCounter + 97;
            guardStep = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            ValidationState current = validationState;
            if (current == ValidationState.ID_FRONT_DETECTED) {
                validationState = ValidationState.SCAN_ID_FRONT;
            } else if (current == ValidationState.ID_BACK_DETECTED) {
                validationState = ValidationState.SCAN_ID_BACK;
                guardStep = (guardCounter + 47) % 128;
            } else if (current == ValidationState.PASSPORT_DETECTED) {
                validationState = ValidationState.SCAN_PASSPORT;
            }
        } else {
            validationState = state;
            guardCounter = (guardStep + 79) % 128;
        }
        view.onValidationStateChanged(validationState);
    }
    private Disposable scope;


    private static int tokenIndex;
    private static int tokenCounter;

    // Maps a scan status code to the hint shown for the current phase.
    private void handleScanStatus(int scanStatus) {
        // The code is stored on the result before it is mapped, so a code with no listed hint is
        // still stored but changes no state.
        idScanResult.scanStatus = scanStatus;
        // -1 is the generic failure. It shows total failure when no attempts remain for the side,
        // and the plain validation error otherwise.
        if (scanStatus != -1) {
            // 11 is checked first and applies in every phase.
            if (scanStatus == 11) {
                updateValidationState(ValidationState.ID_TYPE_UNACCEPTABLE);
                return;
            }
            switch (scanStatus) {
                case 1:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_CLASSIFICATION_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_CLASSIFICATION_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                // Code 2 shows the front no-faces state, whatever the phase.
                case 2:
                    updateValidationState(ValidationState.ID_FRONT_NO_FACES_FOUND);
                    return;
                case 3:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_GLARE_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_GLARE_ERROR);
                            return;
                        case SCAN_DOCUMENT:
                            {
                                // For documents the error is also written into documentResult,
                                // with ResultCode.ERROR and a message decoded at runtime, so the
                                // result carries it when the document flow ends.
                                BaseResult result = this.documentResult;
                                result.resultCode = ResultCode.ERROR;
                                // the error message is decoded at runtime
                                char key = (char) (9230 - (KeyEvent.getMaxKeyCode() >> 16));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int offset = 625 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                int length = 31 - ExpandableListView.getPackedPositionChild(0L);
                                Object[] decoded = new Object[1];
                                decodeString(key, offset, length, decoded);
                                String message = ((String) decoded[0]).intern();
                                result.error = new IncodeGenericError(message);
                                updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                                return;
                            }
                        case SCAN_PASSPORT:
                            updateValidationState(ValidationState.PASSPORT_GLARE_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 4:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_SHARPNESS_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_SHARPNESS_ERROR);
                            return;
                        case SCAN_DOCUMENT:
                            {
                                BaseResult result = this.documentResult;
                                result.resultCode = ResultCode.ERROR;
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char key = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 5618);
                                int offset = 588 - TextUtils.lastIndexOf("", '0');
                                int length = (ViewConfiguration.getTapTimeout() >> 16) + 36;
                                Object[] decoded = new Object[1];
                                decodeString(key, offset, length, decoded);
                                String message = ((String) decoded[0]).intern();
                                result.error = new IncodeGenericError(message);
                                updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                                return;
                            }
                        case SCAN_PASSPORT:
                            updateValidationState(ValidationState.PASSPORT_SHARPNESS_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 5:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_SHADOW_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_SHADOW_ERROR);
                            return;
                        case SCAN_DOCUMENT:
                            {
                                BaseResult result = this.documentResult;
                                result.resultCode = ResultCode.ERROR;
                                char key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 656;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 32;
                                Object[] decoded = new Object[1];
                                decodeString(key, offset, length, decoded);
                                String message = ((String) decoded[0]).intern();
                                result.error = new IncodeGenericError(message);
                                updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                                return;
                            }
                        case SCAN_PASSPORT:
                            updateValidationState(ValidationState.PASSPORT_SHADOW_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                // Codes 6 and 7 show passport and document classification errors, whatever the
                // phase.
                case 6:
                    updateValidationState(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                    return;
                case 7:
                    {
                        BaseResult result = this.documentResult;
                        result.resultCode = ResultCode.ERROR;
                        char key = (char) (37448 - MotionEvent.axisFromString(""));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int offset = 690 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        int length = KeyEvent.normalizeMetaState(0) + 48;
                        Object[] decoded = new Object[1];
                        decodeString(key, offset, length, decoded);
                        String message = ((String) decoded[0]).intern();
                        result.error = new IncodeGenericError(message);
                        updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                        return;
                    }
                // Readability has no document state, so in the document phase the state stays as
                // it is.
                case 8:
                    switch (validationPhase) {
                        case SCAN_ID_FRONT:
                            updateValidationState(ValidationState.ID_FRONT_READABILITY_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            updateValidationState(ValidationState.ID_BACK_READABILITY_ERROR);
                            return;
                        case SCAN_PASSPORT:
                            updateValidationState(ValidationState.PASSPORT_READABILITY_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                default:
                    break;
            }
        } else {
            switch (validationPhase) {
                case SCAN_ID_FRONT:
                    // With maxAttempts 3 and retryCount 3, no attempts remain, and the total
                    // failure state is shown instead of a retry prompt.
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        updateValidationState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    updateValidationState(ValidationState.ID_FRONT_VALIDATION_ERROR);
                    return;
                case SCAN_ID_BACK:
                    if (getBackIdScanAttemptsRemaining() == 0) {
                        int step = tokenCounter + 55;
                        tokenIndex = step % 128;
                        if (step % 2 == 0) {
                            updateValidationState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                            int trap = 70 / 0;
                            return;
                        }
                        updateValidationState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    updateValidationState(ValidationState.ID_BACK_VALIDATION_ERROR);
                    return;
                case SCAN_DOCUMENT:
                    {
                        BaseResult result = this.documentResult;
                        result.resultCode = ResultCode.ERROR;
                        char key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 737;
                        int length = 34 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] decoded = new Object[1];
                        decodeString(key, offset, length, decoded);
                        String message = ((String) decoded[0]).intern();
                        result.error = new IncodeGenericError(message);
                        updateValidationState(ValidationState.DOCUMENT_VALIDATION_ERROR);
                        return;
                    }
                // A passport counts against the front-side attempts.
                case SCAN_PASSPORT:
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        tokenCounter = (tokenIndex + 13) % 128;
                        updateValidationState(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    updateValidationState(ValidationState.PASSPORT_VALIDATION_ERROR);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads an ID front or a passport. The image path, Base64 image and category go into the
     * result first, so they are present even if the upload fails. Because checkBackIdUpload runs
     * before onErrorResumeNext, a rejected scan goes through onUploadError and its retry count
     * just as a network failure does. A passing reply is copied into the result by
     * handleIdScanResponse and finished by the two-argument uploadIdScan.
     */
    private Observable<Boolean> uploadIdScan(@NonNull UploadIdScanRequest request, @NonNull TypeOfID currentStep) {
        tokenIndex = (tokenCounter + 123) % 128;
        this.idScanResult.idImagePath = request.getImageFile().getPath();
        this.idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(request.getImageFile()));
        this.idScanResult.idCategory = request.getIdCategory();
        BaseValidationPresenter presenter = this;
        // sendFrontIdScan is used for every step. currentStep only reaches checkBackIdUpload.
        Observable upload = this.repository.sendFrontIdScan(request)
                .doOnNext(idScanResponse -> presenter.checkBackIdUpload(currentStep, idScanResponse))
                .onErrorResumeNext(presenter::onUploadError)
                .map(idScanResponse -> presenter.handleIdScanResponse((ResponseIdScan) idScanResponse))
                .flatMap(isManualCheckNeeded -> presenter.uploadIdScan(request, (Boolean) isManualCheckNeeded))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        tokenIndex = (tokenCounter + 69) % 128;
        return upload;
    }

    /**
     * Dispatch case 10, reached from handleLongEvent when the auxiliary timer fires; the tick is
     * not read.
     */
    private static Object showCaptureHint(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        Long l = (Long) args[1];
        tokenIndex = (tokenCounter + 79) % 128;
        presenter.view.showCaptureHint();
        int i = tokenIndex + 29;
        tokenCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Dispatch case 11, the back side's error step. Unlike onUploadError, it counts every failure,
     * online or not. Once retryCount reaches maxAttempts, the ID is flagged for a manual check and
     * a ScanTotalFailure is emitted. Before that, the error's cause is passed on, or the error
     * itself when it has no cause.
     */
    private static Object handleUploadError(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        Throwable error = (Throwable) args[1];
        // The counter is raised before the comparison, so with maxAttempts 3 the third failure is
        // the total failure.
        if (++presenter.retryCount >= presenter.maxAttempts) {
            ScanTotalFailure failure = new ScanTotalFailure();
            failureType: {
                if (error.getCause() != null) {
                    int i = tokenIndex + 85;
                    tokenCounter = i % 128;
                    if (i % 2 != 0) {
                        boolean isClassificationError = error.getCause() instanceof ScanClassificationError;
                        int trap = 45 / 0;
                        if (isClassificationError) {
                            // A classification cause gives value 1, and sharpness and glare causes
                            // give 3 or 4. Any other cause leaves the failure's default value.
                            failure.setValue(1);
                            break failureType;
                        }
                    } else if (error.getCause() instanceof ScanClassificationError) {
                        failure.setValue(1);
                        break failureType;
                    }
                    if (error.getCause() instanceof ScanSharpnessError) {
                        int step = tokenIndex + 119;
                        tokenCounter = step % 128;
                        if (step % 2 != 0) {
                            failure.setValue(3);
                        } else {
                            failure.setValue(4);
                        }
                    } else if (error.getCause() instanceof ScanGlareError) {
                        int step = tokenIndex + 15;
                        tokenCounter = step % 128;
                        if (step % 2 != 0) {
                            failure.setValue(4);
                        } else {
                            failure.setValue(3);
                        }
                    }
                }
            }
            // The failure is emitted only after the manual-check flag has been sent; the reply to
            // the flag request is discarded.
            return presenter.repository.setManualIdCheckNeeded(true).flatMap(success -> failWithResult(failure, success));
        }
        if (error.getCause() != null) {
            return Observable.error(error.getCause());
        }
        Observable result = Observable.error(error);
        int i = tokenIndex + 23;
        tokenCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Maps a scan or upload error to the error code shown to the user.
    private void handleError(final Throwable error)
    {
        accessCounter = (stateCounter + 57) % 128;
        final char c1 = (char) Color.red(0);
        final int i = 772 - (ViewConfiguration.getTapTimeout() >> 16);
        final int i1 = TextUtils.indexOf("", "", 0, 0) + 22;
        final Object[] os = new Object[1];
        decodeString(c1, i, i1, os);
        Timber.e(error, ((String) os[0]).intern());
        // Each known error type becomes a status code for handleScanStatus, for example glare 3,
        // sharpness 4 and unacceptable type 11.
        if (error instanceof ScanGlareError)
        {
            handleScanStatus(3);
            return;
        }
        if (error instanceof ScanSharpnessError)
        {
            final int i2 = stateCounter + 93;
            accessCounter = i2 % 128;
            final int i3 = i2 % 2;
            handleScanStatus(4);
            return;
        }
        if (error instanceof ScanShadowError)
        {
            final int i2 = stateCounter + 85;
            accessCounter = i2 % 128;
            if (i2 % 2 == 0)
            {
                handleScanStatus(4);
                return;
            }
            handleScanStatus(5);
            return;
        }
        if (error instanceof ReadabilityError)
        {
            final int i2 = stateCounter + 53;
            accessCounter = i2 % 128;
            if (i2 % 2 == 0)
            {
                handleScanStatus(29);
                return;
            }
            handleScanStatus(8);
            return;
        }
        if (error instanceof IdTypeUnacceptableError)
        {
            handleScanStatus(11);
            return;
        }
        if (error instanceof ScanClassificationError)
        {
            // The classification error names the kind of ID it concerns: ID gives 1, passport
            // gives 6 and document gives 7. Any other kind sets no state.
            final ScanClassificationError classificationError = (ScanClassificationError) error;
            if (classificationError.getId().equals(TypeOfID.ID))
            {
                handleScanStatus(1);
                accessCounter = (stateCounter + 103) % 128;
                return;
            }
            if (classificationError.getId().equals(TypeOfID.PASSPORT))
            {
                handleScanStatus(6);
                return;
            }
            if (classificationError.getId().equals(TypeOfID.DOCUMENT))
            {
                stateCounter = (accessCounter + 5) % 128;
                handleScanStatus(7);
            }
            stateCounter = (accessCounter + 93) % 128;
            return;
        }
        if (error instanceof HttpException)
        {
            final HttpException httpExc = (HttpException) error;
            // Only HTTP 400 is read further. An error code of 4019 in its JSON body means no faces
            // were found (code 2), and any other code is a generic failure. A body that cannot be
            // read is logged and then also treated as a generic failure.
            if (httpExc.code() == HttpURLConnection.HTTP_BAD_REQUEST)
            {
                try
                {
                    final JSONObject errorBody = new JSONObject(httpExc.response().errorBody().string());
                    final float maxVolume = AudioTrack.getMaxVolume();
                    final char c2 = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 29902);
                    final int i2 = 793 - TextUtils.indexOf("", '0', 0, 0);
                    final long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    final int i3 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 6;
                    final Object[] os1 = new Object[1];
                    decodeString(c2, i2, i3, os1);
                    if (errorBody.optInt(((String) os1[0]).intern()) != 4019)
                    {
                        handleScanStatus(-1);
                        return;
                    }
                    accessCounter = (stateCounter + 71) % 128;
                    handleScanStatus(2);
                    return;
                }
                catch (final Exception exc)
                {
                    final char c2 = (char) KeyEvent.getDeadChar(0, 0);
                    final int i2 = (ViewConfiguration.getScrollBarSize() >> 8) + 800;
                    final int i3 = Gravity.getAbsoluteGravity(0, 0) + 20;
                    final Object[] os1 = new Object[1];
                    decodeString(c2, i2, i3, os1);
                    Timber.e(exc, ((String) os1[0]).intern());
                }
            }
            handleScanStatus(-1);
            return;
        }
        // A total failure stores its value as the scan status and shows the total failure state
        // for the phase, without checking the remaining attempts.
        if (error instanceof ScanTotalFailure)
        {
            idScanResult.scanStatus = ((ScanTotalFailure) error).getValue();
            switch (validationPhase)
            {
                case SCAN_ID_FRONT:
                    updateValidationState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                    return;
                case SCAN_ID_BACK:
                    updateValidationState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                    return;
                case SCAN_DOCUMENT:
                    updateValidationState(ValidationState.DOCUMENT_VALIDATION_TOTAL_FAILURE);
                    break;
                case SCAN_PASSPORT:
                    updateValidationState(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                    return;
                default:
                    break;
            }
            return;
        }
        // No connectivity shows the network snackbar and leaves the state unchanged.
        if (error instanceof NoConnectivityException)
        {
            view.showNoNetworkSnackbar();
            return;
        }
        // Any other error counts as a generic failure.
        handleScanStatus(-1);
    }

    /**
     * Logs the error with a decoded tag through Timber, then shows it, then restarts the capture.
     * Reporting happens before the error is marked handled.
     */
    private void logError(Throwable error) throws Exception {
        tokenIndex = (tokenCounter + 3) % 128;
        char key = (char) (29669 - TextUtils.getOffsetBefore("", 0));
        int offset = 1268 - Color.red(0);
        int length = 16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] decoded = new Object[1];
        decodeString(key, offset, length, decoded);
        Timber.e(error, ((String) decoded[0]).intern());
        handleError(error);
        restartCapture();
        int i = tokenCounter + 21;
        tokenIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sends the detection event for the phase once a side is seen. With the side check on, the
     * front or back event is sent only when the reported side matches a name decoded at runtime,
     * ignoring case. A passport always counts as a front detection.
     */
    private void handleDetectedId(String str) {
        int i = tokenIndex + 99;
        tokenCounter = i % 128;
        Event event;
        if (i % 2 != 0) {
            ValidationPhase.SCAN_ID_FRONT.equals(this.validationPhase);
            throw null;
        }
        if (ValidationPhase.SCAN_ID_FRONT.equals(this.validationPhase)) {
            if (!this.frontCheckEnabled) {
                event = Event.FRONT_ID_DETECTED;
                sendEvent(event);
            } else {
                char key = (char) (28722 - TextUtils.lastIndexOf("", '0', 0));
                int offset = 491 - TextUtils.getOffsetBefore("", 0);
                int length = 5 - TextUtils.getTrimmedLength("");
                Object[] decoded = new Object[1];
                decodeString(key, offset, length, decoded);
                if (str.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    tokenCounter = (tokenIndex + 59) % 128;
                    event = Event.FRONT_ID_DETECTED;
                    sendEvent(event);
                }
            }
        } else if (ValidationPhase.SCAN_ID_BACK.equals(this.validationPhase)) {
            tokenIndex = (tokenCounter + 75) % 128;
            if (!this.backCheckEnabled) {
                event = Event.BACK_ID_DETECTED;
                sendEvent(event);
            } else {
                char key = (char) ExpandableListView.getPackedPositionGroup(0L);
                int offset = 450 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int length = 4 - TextUtils.getCapsMode("", 0, 0);
                Object[] decoded = new Object[1];
                decodeString(key, offset, length, decoded);
                if (str.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    event = Event.BACK_ID_DETECTED;
                    sendEvent(event);
                }
            }
        } else if (ValidationPhase.SCAN_PASSPORT.equals(this.validationPhase)) {
            sendEvent(Event.FRONT_ID_DETECTED);
            tokenIndex = (tokenCounter + 69) % 128;
        }
    }

    /**
     * Failed ID uploads since the last init; onUploadError and handleUploadError compare it with
     * maxAttempts.
     */
    private int retryCount;
    private int documentUploads;
    private int checkedCount;
    /**
     * Last state turned into an analytics event name, so a state repeated over many frames is
     * recorded once. setIdValidationPhase resets it.
     */
    private ValidationState lastState;

    // After too many failed uploads the ID is flagged for manual review.
    private ObservableSource onUploadError(final Throwable throwable) throws Exception
    {
        // A failure counts toward the attempts only while the network is available, so failures
        // while offline can be retried without limit.
        if (ConnectivityInterceptor.isNetworkAvailable(view.getContext()))
        {
            accessCounter = (stateCounter + 11) % 128;
            retryCount++;
        }
        // For example, with maxAttempts 3 the third online failure ends retrying and produces a
        // total failure instead of the error.
        if (retryCount >= maxAttempts)
        {
            final ScanTotalFailure failureExc = new ScanTotalFailure();
            if (throwable.getCause() != null)
            {
                if (throwable.getCause() instanceof ScanClassificationError)
                {
                    accessCounter = (stateCounter + 91) % 128;
                    failureExc.setValue(1);
                }
                else if (throwable.getCause() instanceof ScanGlareError)
                {
                    failureExc.setValue(3);
                }
                else if (throwable.getCause() instanceof ScanSharpnessError)
                {
                    final int i = accessCounter + 99;
                    stateCounter = i % 128;
                    if (i % 2 != 0)
                    {
                        failureExc.setValue(3);
                    }
                    else
                    {
                        failureExc.setValue(4);
                    }
                }
            }
            else if (throwable instanceof ScanFacesNotFoundServerError)
            {
                // A no-faces error without a cause passes its own server code as the failure
                // value.
                failureExc.setValue(((ScanFacesNotFoundServerError) throwable).getCode());
            }
            return repository.setManualIdCheckNeeded(true)
                .flatMap(success -> errorResult(failureExc, success));
        }
        if (throwable.getCause() != null)
        {
            return Observable.error(throwable.getCause());
        }
        return Observable.error(throwable);
    }

    /**
     * Runs after the delay that follows a good upload. Key and offset add up to 13, so the result
     * is persisted and published for the phase.
     */
    private void onUploadResult(final Boolean result) throws Exception
    {
        stateCounter = (accessCounter + 81) % 128;
        dispatch(new Object[]{this}, 1841911286, -1841911273, System.identityHashCode(this));
        final int i = accessCounter + 121;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            final int trap = 29 / 0;
        }
    }

    /**
     * Second step of a front or passport upload. It sends the upload-success event and, when image
     * download is enabled, fetches the cropped face image and saves it into the result before
     * emitting. The Boolean from the previous step is not read.
     */
    private ObservableSource uploadIdScan(final UploadIdScanRequest request, final Boolean correct)
        throws Exception
    {
        accessCounter = (stateCounter + 75) % 128;
        EventUtils.sendEvent(getRepository(), Event.FRONT_ID_UPLOAD_SUCCEEDED, Modules.ID,
            getScreenName());
        if (config.isDownloadImagesEnabled())
        {
            // Only the cropped face is requested. onImagesFetched goes to dispatch case 2, which
            // saves the image and stores its path as croppedFacePath.
            final ImageType[] imageTypes = {ImageType.croppedIDFace};
            final Observable images = repository.getImages(imageTypes, request.interviewId)
                .map(response -> onImagesFetched(request, response));
            final int i = stateCounter + 65;
            accessCounter = i % 128;
            if (i % 2 == 0)
            {
                throw null;
            }
            return images;
        }
        return Observable.just(Boolean.TRUE);
    }

    private Observable<Boolean> uploadDocument(final DocumentType type, final File file,
        final UploadProgressRequestBody.UploadProgressListener uploadProgressListener,
        final int integer)
    {
        accessCounter = (stateCounter + 3) % 128;
        // The document path is set before sending, so it is in the result even if the upload
        // fails.
        documentResult.documentPath = file.getPath();
        // Upload failures are routed through retryOrFail, so the returned stream can end
        // in recovery instead of a raw error.
        final Observable upload = repository.sendDocumentScan(type, file, getPendingUri(), uploadProgressListener, integer)
            .observeOn(Schedulers.io())
            .flatMap(success -> handleDocumentUpload(type, success))
            .onErrorResumeNext(e -> {
                return retryOrFail((Throwable) e);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        accessCounter = (stateCounter + 65) % 128;
        return upload;
    }

    /**
     * Filter for preview frames. Document frames never pass. A frame with a problem state is shown
     * and dropped, and its event name is recorded only when the state differs from the last
     * recorded one, so GLARE, GLARE, BLURRED records two names. Only a frame with a null state
     * passes on to completeValidation.
     */
    private boolean handleValidationResult(final Runnable runnable,
        final IdValidationResult idValidationResult) throws Exception
    {
        if (validationPhase == ValidationPhase.SCAN_DOCUMENT)
        {
            return false;
        }
        final ValidationState state = idValidationResult.state;
        if (state != null)
        {
            if (state != lastState)
            {
                final String eventName = EventUtils.validationStateToEvent(state);
                if (eventName != null)
                {
                    lastState = idValidationResult.state;
                    decodedStrings.add(eventName);
                    stateCounter = (accessCounter + 107) % 128;
                }
            }
            // The runnable also runs for dropped frames, as completeValidation runs it for passing
            // ones, so it runs once per frame.
            updateValidationState(idValidationResult.state);
            runnable.run();
            return false;
        }
        final int i = accessCounter + 33;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            final int trap = 74 / 0;
        }
        return true;
    }

    /**
     * Dispatch case 2: saves the downloaded face crop for the upload's interview and records the
     * path. The TRUE it returns becomes the front upload's emission.
     */
    private static Object saveFaceCropStatic(final Object[] array)
    {
        final Boolean booleanValue = Boolean.TRUE;
        final BaseValidationPresenter presenter = (BaseValidationPresenter) array[0];
        final UploadIdScanRequest uploadIdScanRequest = (UploadIdScanRequest) array[1];
        final ResponseGetImages responseGetImages = (ResponseGetImages) array[2];
        final int i = accessCounter + 13;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            presenter.idScanResult.croppedFacePath = presenter.repository.saveFaceCrop(
                responseGetImages.getImage(ImageType.croppedIDFace),
                uploadIdScanRequest.interviewId);
            throw null;
        }
        presenter.idScanResult.croppedFacePath = presenter.repository.saveFaceCrop(
            responseGetImages.getImage(ImageType.croppedIDFace),
            uploadIdScanRequest.interviewId);
        return booleanValue;
    }

    private static Boolean markMedicalDoc(final ResponseMedicalDoc responseMedicalDoc)
        throws Exception
    {
        accessCounter = (stateCounter + 103) % 128;
        return Boolean.TRUE;
    }

    /**
     * Turns the server's reply to a document upload into a Boolean. A failed reply becomes a
     * document classification error, which uploadDocument hands to retryOrFail.
     */
    private ObservableSource handleDocumentUpload(final DocumentType type, final ResponseSuccess responseSuccess) throws Exception
    {
        accessCounter = (stateCounter + 101) % 128;
        if (!responseSuccess.isSuccess())
        {
            return Observable.error(new ScanClassificationError(TypeOfID.DOCUMENT));
        }
        EventUtils.sendEvent(getRepository(), Event.DOCUMENT_UPLOAD_SUCCEEDED, Modules.DOCUMENT_CAPTURE,
            getScreenName());
        documentUploads++;
        switch (type)
        {
            case ADDRESS_STATEMENT:
            {
                // An address statement is processed and then its OCR data is fetched. If
                // processing does not report success, the filter drops the reply and FALSE is
                // emitted instead.
                final Observable processed = repository.processAddressStatement()
                    .filter(ResponseSuccess::isSuccess)
                    .flatMap(success -> fetchOcrResult(success))
                    .defaultIfEmpty(Boolean.FALSE);
                final int i = stateCounter + 91;
                accessCounter = i % 128;
                if (i % 2 == 0)
                {
                    final int trap = 7 / 0;
                }
                return processed;
            }
            case MEDICAL_DOC:
                // The medical result is handed to setMedicalDocResult, and the stream then
                // always emits TRUE.
                return repository.processMedicalDoc()
                    .doOnNext(doc -> setMedicalDocResult(doc))
                    .map(doc -> markMedicalDoc(doc));
            // These types need no follow-up call and succeed at once; an unlisted type yields
            // FALSE.
            case PASSPORT:
            case BANK_STATEMENT:
            case INSURANCE_CARD:
            case OTHER_DOCUMENT_1:
            case OTHER_DOCUMENT_2:
            case OTHER_DOCUMENT_3:
            {
                final Observable done = Observable.just(Boolean.TRUE);
                stateCounter = (accessCounter + 123) % 128;
                return done;
            }
            default:
                return Observable.just(Boolean.FALSE);
        }
    }

    /**
     * Sends the ID-detected analytics event with the event's value, shows the current state again,
     * publishes through resetState, and stops the auxiliary timer.
     */
    private void onDetectionEvent(final Event event)
    {
        final int i = stateCounter + 19;
        accessCounter = i % 128;
        if (i % 2 != 0)
        {
            EventUtils.sendIdDetectedEvent(repository, getScreenName(),
                event.getValue());
            notifyIdDetected();
            resetState();
            stopAuxAutoShutterTimer();
            return;
        }
        EventUtils.sendIdDetectedEvent(repository, getScreenName(),
            event.getValue());
        notifyIdDetected();
        resetState();
        stopAuxAutoShutterTimer();
        throw null;
    }

    // Rejects scans that are unclassified, glared, blurry, shadowed or unreadable.
    private void validateScan(final ResponseIdScan responseIdScan) throws Exception
    {
        final int i = accessCounter + 49;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            fillIdScanResult(responseIdScan);
            responseIdScan.classification();
            throw null;
        }
        fillIdScanResult(responseIdScan);
        // A failed classification is an unacceptable ID type when the server names a type matching
        // a name decoded at runtime, and a plain ID classification error otherwise.
        if (!responseIdScan.classification())
        {
            final int i1 = stateCounter + 93;
            accessCounter = i1 % 128;
            final String classification;
            if (i1 % 2 == 0)
            {
                classification = responseIdScan.typeOfId;
                final int i2 = 47 / 0;
            }
            else
            {
                classification = responseIdScan.typeOfId;
            }
            if (classification != null)
            {
                final char c1 = (char) (48 - AndroidCharacter.getMirror('0'));
                final int i2 = 1029 - ExpandableListView.getPackedPositionGroup(0L);
                final double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                final int i3 = 20 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                final Object[] os = new Object[1];
                decodeString(c1, i2, i3, os);
                if (classification.equalsIgnoreCase(((String) os[0]).intern()))
                {
                    throw Exceptions.propagate(new IdTypeUnacceptableError());
                }
            }
            throw Exceptions.propagate(new ScanClassificationError(TypeOfID.ID));
        }
        // Unless the server asks to skip the front glare check, the glare value read through the
        // response's dispatch must be at least 20: 19 fails and 20 passes. Sharpness has the same
        // floor of 20, and a shadow confidence above 1.0 fails.
        if (!responseIdScan.skipGlareFront() && ((Integer) ResponseIdScan.dispatch(new Object[]{responseIdScan}, 1998230595,
            -1998230594, System.identityHashCode(responseIdScan))).intValue() < 20)
        {
            throw Exceptions.propagate(new ScanGlareError());
        }
        if (responseIdScan.sharpness() < 20)
        {
            throw Exceptions.propagate(new ScanSharpnessError());
        }
        if (responseIdScan.shadowConfidence > 1.0)
        {
            throw Exceptions.propagate(new ScanShadowError());
        }
        if (!responseIdScan.readability())
        {
            throw Exceptions.propagate(new ReadabilityError());
        }
        checkedCount++;
        stateCounter = (accessCounter + 91) % 128;
    }

    // Retries after a short delay when online, otherwise shows the offline message.
    private static Object scheduleRetry(final Object[] array)
    {
        final BaseValidationPresenter presenter = (BaseValidationPresenter) array[0];
        final Throwable th = (Throwable) array[1];
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        final char c1 = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
        final int i = 1049 - (android.os.Process.myTid() >> 22);
        final int i1 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
        final Object[] os = new Object[1];
        decodeString(c1, i, i1, os);
        Timber.e(th, ((String) os[0]).intern());
        if (!ConnectivityInterceptor.isNetworkAvailable(presenter.view.getContext()))
        {
            stateCounter = (accessCounter + 69) % 128;
            presenter.view.showNoNetworkMessage();
            return null;
        }
        // The retry waits 500 ms on the main thread, then runs handleErrorAfterDelay, which calls
        // logError and restartCapture. The handle is kept in subscriptions, so onDestroy cancels a
        // pending retry.
        presenter.subscriptions.add(Single.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(l -> presenter.handleErrorAfterDelay(th, l), Timber::e));
        final int i2 = accessCounter + 67;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0)
        {
            throw null;
        }
        return null;
    }

    /**
     * Hides the countdown UI and restarts capture for the current phase.
     */
    private void onTimerTick(final Long aLong) throws Exception
    {
        stateCounter = (accessCounter + 105) % 128;
        view.hideAutocaptureUI();
        restartCapture();
        final int i = accessCounter + 125;
        stateCounter = i % 128;
        if (i % 2 != 0)
        {
            final int trap = 47 / 0;
        }
    }

    // Branch counters; their parity selects the paths taken below.
    private static int flowCounter;
    private static int flowCursor;

    /**
     * Failed document uploads; retryOrFail compares it with maxAttempts.
     */
    private int failureCount;

    private int captureCount = 0;
    /**
     * Count of ID replies that passed every check in checkBackIdUpload.
     */
    private int scanAttempts;

    // Rejects ID scans that fail classification, glare, sharpness, shadow or readability checks.
    private void checkBackIdUpload(TypeOfID id, ResponseIdScan originalResponse) throws Exception {
        // The reply is copied into the result before any check, so the result holds the server's
        // data even when the scan is rejected.
        fillIdScanResult(originalResponse);
        // The back glare-skip flag is stored before the checks run; getIdValidationResult reads it
        // for later back-side frames.
        getRepository().setSkipGlareBackId(originalResponse.skipGlareBack());
        if (!originalResponse.classification()) {
            flowCursor = (flowCounter + 5) % 128;
            // A failed classification whose fail reason matches a name decoded at runtime is an
            // unacceptable ID type. Any other failed classification is an error for the kind of ID
            // passed in.
            String errorState = originalResponse.failReason();
            if (errorState != null) {
                char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                int offset = 1028 - TextUtils.indexOf("", '0');
                int length = 20 - Color.alpha(0);
                Object[] decoded = new Object[1];
                decodeString(key, offset, length, decoded);
                if (errorState.equalsIgnoreCase(((String) decoded[0]).intern())) {
                    throw Exceptions.propagate(new IdTypeUnacceptableError());
                }
            }
            throw Exceptions.propagate(new ScanClassificationError(id));
        }
        // Same floors as validateScan, except that the back-side flag decides whether glare is
        // skipped. A glare value under 20, sharpness under 20, shadow confidence over 1.0 or an
        // unreadable scan each rejects the scan.
        if (!originalResponse.skipGlareBack() && ((Integer) ResponseIdScan.dispatch(new Object[]{originalResponse},
                1998230595, -1998230594, System.identityHashCode(originalResponse))).intValue() < 20) {
            throw Exceptions.propagate(new ScanGlareError());
        }
        if (originalResponse.sharpness() < 20) {
            throw Exceptions.propagate(new ScanSharpnessError());
        }
        if (originalResponse.shadowConfidence > 1.0) {
            throw Exceptions.propagate(new ScanShadowError());
        }
        if (!originalResponse.readability()) {
            throw Exceptions.propagate(new ReadabilityError());
        }

        scanAttempts++;
        BiometricConsentInfo biometrics = originalResponse.biometricConsentInfo();
        // When the server asks for biometric consent, the consent content is fetched and handed to
        // the IncodeWelcome singleton; the upload does not wait for it.
        if (biometrics.isConsentRequired()) {
            subscriptions.add(repository.fetchBiometricConsent(biometrics.getConsentType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IncodeWelcome.getInstance()::setBiometricConsentContent, Timber::e));
        }
        flowCounter = (flowCursor + 65) % 128;
    }

    /**
     * Stores the picture with the onboarding handler for a later upload, then publishes through
     * dispatch case 13. A document is marked SUCCESS first. An ID passes its type name, or an
     * empty name when none was chosen, and whether it is the second ID.
     */
    private static Object storeForDelayedOnboarding(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        flowCounter = (flowCursor + 13) % 128;
        if (presenter.validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            presenter.documentResult.resultCode = ResultCode.SUCCESS;
            presenter.onboardingHandler.completeDocumentScan(presenter.idImageFile,
                    presenter.documentType, presenter.idImageUriString());
        } else {
            boolean isSecond = presenter.idCategory == IdCategory.SECOND;
            IdScan.IdType chosenIdType = presenter.idScanResult.chosenIdType;
            String idTypeName;
            if (chosenIdType != null) {
                int i = flowCounter + 11;
                flowCursor = i % 128;
                if (i % 2 == 0) {
                    chosenIdType.name();
                    throw null;
                }
                idTypeName = chosenIdType.name();
            } else {
                idTypeName = "";
            }
            presenter.onboardingHandler.storeIdCapture(presenter.idScanResult.idImagePath, idTypeName, isSecond, presenter.validationPhase);
            flowCursor = (flowCounter + 53) % 128;
        }
        dispatch(new Object[]{presenter}, 1841911286, -1841911273, System.identityHashCode(presenter));
        return null;
    }

    /**
     * Dispatch case 6, also called directly when the environment check fails. It reports
     * EMULATOR_DETECTED for the current phase in place of a capture.
     */
    private static Object reportEmulatorDetected(Object[] args) {
        boolean skipBack = false;
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        int i = flowCursor + 1;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            presenter.idScanResult.resultCode = ResultCode.EMULATOR_DETECTED;
            presenter.validationPhase.ordinal();
            throw null;
        }
        // The emulator code is set before branching, so every phase reports it. ID and passport phases
        // also set scanStatus 9.
        ResultCode code = presenter.idScanResult.resultCode = ResultCode.EMULATOR_DETECTED;
        switch (presenter.validationPhase) {
            case SCAN_ID_FRONT:
                presenter.idScanResult.scanStatus = 9;
                // The third argument is true only when the flow asks for both sides and the result
                // does not skip the back, the same rule that case 13 applies.
                if (presenter.scanStep == IdScan.ScanStep.BOTH && !presenter.idScanResult.skipBackIdCapture) {
                    flowCursor = (flowCounter + 11) % 128;
                    skipBack = true;
                }
                presenter.publishIdScanResult(presenter.frontIdScanBus, presenter.idScanResult, skipBack);
                return null;
            case SCAN_ID_BACK:
                presenter.idScanResult.scanStatus = 9;
                presenter.publishIdScanResult(presenter.backIdScanBus, presenter.idScanResult, false);
                return null;
            case SCAN_DOCUMENT:
                presenter.documentResult.resultCode = code;
                // The document phase pushes dummy OCR data, unlike the empty data that the other
                // paths send.
                presenter.welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createDummy());
                presenter.view.onDocumentValidationCompleted(presenter.documentResult);
                break;
            // The passport phase publishes on the front bus, not on a bus of its own.
            case SCAN_PASSPORT:
                {
                    presenter.idScanResult.scanStatus = 9;
                    presenter.publishIdScanResult(presenter.frontIdScanBus, presenter.idScanResult, false);
                    int step = flowCounter + 27;
                    flowCursor = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return null;
                }
            default:
                break;
        }
        flowCursor = (flowCounter + 1) % 128;
        return null;
    }

    /**
     * The first step is subscribed on the main thread because advanceValidation updates the view.
     */
    private void uploadCapture(File file) {
        flowCounter = (flowCursor + 1) % 128;
        // Chain order: load the upload source, prepare the upload for this file, map the response,
        // then hold each result for timeoutMillis (750 ms unless changed) before
        // onUploadResult. Any error in the chain goes to onValidationError.
        subscriptions.add(Observable.fromCallable(this::advanceValidationCallable)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(uploadTerm -> (ObservableSource<Boolean>) createUploadSource(file, uploadTerm))
                .map(this::handleUploadResult)
                .delay(timeoutMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onUploadResult, this::onValidationError));
        int i = flowCursor + 97;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores the medical document reply in documentResult; markMedicalDoc then turns the emission
     * into TRUE.
     */
    private void setMedicalDocResult(ResponseMedicalDoc document) throws Exception {
        flowCounter = (flowCursor + 53) % 128;
        documentResult.setResult(DocumentType.MEDICAL_DOC, document);
        int i = flowCounter + 79;
        flowCursor = i % 128;
        if (i % 2 == 0) {
            int trap = 1 / 0;
        }
    }

    /**
     * Key and offset add up to 10, which shows the capture hint when the auxiliary timer fires.
     */
    private void handleLongEvent(Long aLong) throws Exception {
        dispatch(new Object[]{this, aLong}, 1647330252, -1647330242, System.identityHashCode(this));
    }

    /**
     * Maps the bytes sent onto the first half of the bar: 500 of 1000 bytes is 50 percent, shown
     * as 25. A contentLength of 0 makes the float division infinite or NaN, which Math.round turns
     * into Integer.MAX_VALUE or 0.
     */
    private void onUploadProgress(long bytesWritten, long contentLength) {
        flowCounter = (flowCursor + 59) % 128;
        int round = Math.round(bytesWritten * 100.0F / contentLength);
        view.setUploadProgress(round / 2);
        int i = flowCounter + 115;
        flowCursor = i % 128;
        if (i % 2 == 0) {
            int trap = 65 / 0;
        }
    }

    private void setCapturedImage(File file) {
        int i = flowCounter + 19;
        flowCursor = i % 128;
        if (i % 2 == 0) {
            validationPhase.ordinal();
            throw null;
        }
        // ID and passport phases keep both the Base64 image and its path. The document phase keeps
        // only the path. Any other phase stores nothing.
        switch (validationPhase) {
            case SCAN_ID_FRONT:
            case SCAN_ID_BACK:
            case SCAN_PASSPORT:
                idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(file));
                idScanResult.idImagePath = file.getPath();
                return;
            case SCAN_DOCUMENT:
                documentResult.documentPath = file.getPath();
                return;
            default:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char key = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 64047);
                    int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 820;
                    int length = 24 - (android.os.Process.myTid() >> 22);
                    Object[] decoded = new Object[1];
                    decodeString(key, offset, length, decoded);
                    Timber.d(((String) decoded[0]).intern());
                    int step = flowCursor + 15;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return;
                }
        }
    }

    /**
     * Key and offset add up to 4, so a capture failure stops both shutter timers.
     */
    private void onCaptureFailure(Throwable throwable) throws Exception {
        int i = flowCounter + 111;
        flowCursor = i % 128;
        int parity = i % 2;
        Object[] args = new Object[1];
        if (parity == 0) {
            args[0] = this;
            dispatch(args, 212263524, -212263520, System.identityHashCode(this));
            int trap = 63 / 0;
        } else {
            args[0] = this;
            dispatch(args, 212263524, -212263520, System.identityHashCode(this));
        }
    }

    /**
     * Key and offset add up to 14: the result is filled from the reply and TRUE is returned.
     */
    private Boolean handleIdScanResponse(ResponseIdScan originalResponse) throws Exception {
        return (Boolean) dispatch(new Object[]{this, originalResponse}, -51396244, 51396258, System.identityHashCode(this));
    }

    /**
     * Key and offset add up to 15: the auto-shutter timer ran out, so the screen switches to
     * manual capture.
     */
    private void onDelayElapsed(Long aLong) throws Exception {
        dispatch(new Object[]{this, aLong}, 471604824, -471604809, System.identityHashCode(this));
    }

    private void updateProgress(int progressMax, ProgressState type) throws Exception {
        flowCounter = (flowCursor + 73) % 128;
        if (type != null && type.done == progressMax) {
            // Only events whose upload id (the state's first count, as NetworkModule builds it)
            // matches progressMax move the bar, and a null state is ignored. The second count is the
            // percent. A percent of 40 is shown as 70, so processing covers 50 to 100.
            view.setUploadProgress(type.total / 2 + 50);
            flowCounter = (flowCursor + 117) % 128;
        }
        flowCounter = (flowCursor + 1) % 128;
    }

    /**
     * Key and offset add up to 11, the back side's error step in handleUploadError.
     */
    private ObservableSource onBackIdUploadError(Throwable throwable) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, throwable}, -1959471089, 1959471100, System.identityHashCode(this));
    }

    /**
     * Ignores the manual-check reply and ends the stream with the total failure.
     */
    private static ObservableSource failWithResult(ScanTotalFailure throwable, ResponseSuccess response) throws Exception {
        flowCursor = (flowCounter + 25) % 128;
        Observable observable = Observable.error(throwable);
        int i = flowCursor + 45;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Copies the server's classified type, issuer, year, country, fail reason and back-skip flag
     * into the ID result. The year and the skip flag are read through ResponseIdScan.dispatch.
     */
    private void fillIdScanResult(ResponseIdScan originalResponse) {
        flowCursor = (flowCounter + 57) % 128;
        idScanResult.classifiedIdType = originalResponse.typeOfId;
        idScanResult.issueName = originalResponse.issueName();
        idScanResult.issueYear = ((Integer) ResponseIdScan.dispatch(new Object[]{originalResponse}, 1665276034,
                -1665276032, System.identityHashCode(originalResponse))).intValue();
        idScanResult.countryCode = originalResponse.countryCode();
        idScanResult.failReason = originalResponse.failReason();
        idScanResult.skipBackIdCapture = (Boolean) ResponseIdScan.dispatch(new Object[]{originalResponse},
                -1834596108, 1834596108, System.identityHashCode(originalResponse));
        int i = flowCursor + 11;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 43 / 0;
        }
    }

    /**
     * Works like failWithResult: the manual-check reply is ignored and the total failure ends the
     * stream.
     */
    private static ObservableSource errorResult(ScanTotalFailure throwable, ResponseSuccess response) throws Exception {
        flowCounter = (flowCursor + 57) % 128;
        Observable observable = Observable.error(throwable);
        flowCounter = (flowCursor + 55) % 128;
        return observable;
    }

    /**
     * Uploads the back side. The result gets the image path, Base64 image and category;
     * verifyBackIdScan checks the reply, failures go through the back error step, and a passing
     * reply sends the back upload event and fills the result.
     */
    private Observable<Boolean> uploadIdScan(@NonNull UploadIdScanRequest request) {
        flowCounter = (flowCursor + 101) % 128;
        idScanResult.idImagePath = request.getImageFile().getPath();
        idScanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(request.getImageFile()));
        idScanResult.idCategory = request.getIdCategory();

        Observable observable = repository.sendBackIdScan(request)
                .doOnNext(this::verifyBackIdScan)
                .onErrorResumeNext(this::onBackIdUploadError)
                .map(response -> sendBackIdEvent((ResponseIdScan) response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        int i = flowCursor + 85;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Fetches OCR data with the repository's token; handleOcrData stores it as the
     * address-statement result.
     */
    private ObservableSource fetchOcrResult(ResponseSuccess idScanResponse) throws Exception {
        flowCounter = (flowCursor + 39) % 128;
        IncodeWelcomeRepository repository = this.repository;
        Observable observable = repository.fetchOCRData(repository.getToken()).map(this::handleOcrData);
        flowCounter = (flowCursor + 75) % 128;
        return observable;
    }

    private ObservableSource retryOrFail(Throwable throwable) throws Exception {
        flowCursor = (flowCounter + 33) % 128;
        // failureCount is raised before the comparison. With maxAttempts of 3, the first two
        // failures pass the original error on, and the third emits empty OCR data and ends with
        // ScanTotalFailure. A maxAttempts of 0 or less makes the first failure terminal.
        if (++failureCount >= maxAttempts) {
            welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
            Observable observable = Observable.error(new ScanTotalFailure());
            flowCounter = (flowCursor + 113) % 128;
            return observable;
        }
        Observable observable = Observable.error(throwable);
        flowCursor = (flowCounter + 103) % 128;
        return observable;
    }

    /**
     * The reply is copied into the result a second time here, after the checks have passed.
     */
    private Boolean sendBackIdEvent(ResponseIdScan originalResponse) throws Exception {
        Boolean uploaded = Boolean.TRUE;
        int i = flowCursor + 87;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            EventUtils.sendEvent(getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID, getScreenName());
            fillIdScanResult(originalResponse);
            throw null;
        }
        EventUtils.sendEvent(getRepository(), Event.BACK_ID_UPLOAD_SUCCEEDED, Modules.ID, getScreenName());
        fillIdScanResult(originalResponse);
        int step = flowCursor + 11;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 55 / 0;
        }
        return uploaded;
    }

    /**
     * Key and offset add up to 12: the OCR reply becomes the address-statement result.
     */
    private Boolean handleOcrData(ResponseOCRData ocrData) throws Exception {
        return (Boolean) dispatch(new Object[]{this, ocrData}, 700306497, -700306485, System.identityHashCode(this));
    }

    /**
     * Key and offset add up to 16, which returns pendingCount.
     */
    private int getRetryCount() {
        return ((Integer) dispatch(new Object[]{this}, 514721470, -514721454, System.identityHashCode(this))).intValue();
    }

    /**
     * Key and offset add up to 4, which stops both shutter timers.
     */
    private void finishStep(Long aLong) throws Exception {
        flowCounter = (flowCursor + 31) % 128;
        dispatch(new Object[]{this}, 212263524, -212263520, System.identityHashCode(this));
        int i = flowCursor + 123;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 38 / 0;
        }
    }

    /**
     * Key and offset add up to 2: the face crop is saved and its path stored.
     */
    private Boolean onImagesFetched(UploadIdScanRequest request, ResponseGetImages images) throws Exception {
        return (Boolean) dispatch(new Object[]{this, request, images}, 41107199, -41107197, System.identityHashCode(this));
    }

    /**
     * Key and offset add up to 0, dispatch's default case, which starts the upload for the given
     * phase, type and file.
     */
    private Observable<Boolean> validateDocument(ValidationPhase validationPhase, DocumentType documentType, File documentImage) {
        return (Observable) dispatch(new Object[]{this, validationPhase, documentType, documentImage}, -199609087, 199609087, System.identityHashCode(this));
    }

    /**
     * Key and offset add up to 8, which returns twice captureFlags, the same value the
     * screen-reader delay uses.
     */
    private int remainingAttempts() {
        return ((Integer) dispatch(new Object[]{this}, -675958847, 675958855, System.identityHashCode(this))).intValue();
    }


    /**
     * Frame processing stops on a device found unsafe; onEnvironmentCheckResult then reports it.
     */
    private void handleEnvironmentCheck(Boolean safe) {
        if (!safe) {
            enableProcessing(false);
        }
    }

    /**
     * Runs after handleEnvironmentCheck has already stopped processing; an unsafe result is
     * reported as an emulator.
     */
    private void onEnvironmentCheckResult(Boolean safe) {
        if (!safe) {
            reportEmulatorDetected(new Object[]{this});
        }
    }

    // initializeCapture: the device check runs once the screen is set up.
    private static Object handleCase1(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        presenter.observeEnvironmentSafety();
        return null;
    }

    // cancelAutoShutterTimer: both shutter timers stop.
    private static Object handleCase4(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        presenter.stopAutoShutterTimer();
        presenter.stopAuxAutoShutterTimer();
        return null;
    }

    private static Object handleCase5(Object[] args) {
        return reportUnsafeEnvironment(args);
    }

    private static Object handleCase6(Object[] args) {
        return reportEmulatorDetected(args);
    }

    // onValidationError: the upload's error is retried or shown.
    private static Object handleCase7(Object[] args) {
        return scheduleRetry(args);
    }

    /**
     * Without the server nothing says whether the ID has a back side to scan: the flow's scan step
     * decides.
     */
    private void setUpCaptureOnlyMode() {
        idScanResult.skipBackIdCapture = scanStep != IdScan.ScanStep.BOTH;
    }

    /**
     * Wraps the checked exception that initializeCapture declares, so init needs no throws clause.
     * The test timer then starts and validation begins.
     */
    private void completeInit() {
        try {
            initializeCapture();
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
        startAutoCaptureTimer();
        startValidation();
    }

    // Test mode has no camera: two seconds after the start the ID counts as found.
    private void onTestModeTimerElapsed(Long tick) {
        captureIfReady();
    }

    private void advanceValidation() {
        showValidationInProgress();
    }

    /**
     * The side hint is allowed only while hasClassifierFoundID is false.
     */
    private boolean canShowSideHint() {
        return !hasClassifierFoundID();
    }

    /**
     * Only the back side can skip the glare check, and only when the repository flag copied from a
     * back-side reply is set.
     */
    private boolean isGlareCheckDisabled() {
        return validationPhase == ValidationPhase.SCAN_ID_BACK && repository.isSkipGlareBackId();
    }

    /**
     * A frame's score is the classifier confidence, so a frame at 0.99 ranks above one at 0.98.
     */
    private float getFrameScore(IdCaptureKitAndroid.Result result) {
        return result.cls;
    }

    /**
     * The ID's area of the picture: its centre, cropWidth by cropHeight, when the preview gave a
     * crop that fits.
     */
    private Bitmap processCapturedBitmap(Bitmap bitmap) {
        // For a 1080 by 1920 picture and a 648 by 1026 crop, the crop starts at (216, 447). When
        // the crop is not yet set or is larger than the picture in either dimension, the picture
        // is returned whole.
        if (cropWidth <= 0 || cropHeight <= 0 || cropWidth > bitmap.getWidth() || cropHeight > bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2, (bitmap.getHeight() - cropHeight) / 2,
                cropWidth, cropHeight);
    }

    /**
     * Keeps the picture in memory only. It becomes idBitmap for saveBitmap, is registered in the
     * leak-protected store under className, and is shown through bitmapSubject; the write to disk
     * waits for onPictureProcessed.
     */
    private Bitmap cacheOrSaveBitmap(Bitmap bitmap) {
        idBitmap = bitmap;
        BitmapUtils.putMemoryLeakProtectedBitmap(className, bitmap);
        bitmapSubject.onNext(bitmap);
        return bitmap;
    }

    /**
     * The bitmap is not used; the check concerns the device.
     */
    private Single<Boolean> checkCaptureEnvironment(Bitmap bitmap) {
        return isDeviceEnvironmentSafe();
    }

    /**
     * A picture taken on a safe device is saved; observeCaptureResults carries it on.
     */
    private void onPictureProcessed(Boolean safe) {
        if (!safe) {
            reportEmulatorDetected(new Object[]{this});
            return;
        }
        saveBitmap(idBitmap, idImageFile);
    }

    /**
     * Each saved picture goes to proceedAfterValidation on the main thread. The bitmap is passed
     * in but not read there.
     */
    private void observeCaptureResults() {
        captureSubscriptions.add(savedBitmapSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> proceedAfterValidation(new Object[]{this, bitmap}), Timber::e));
    }

    private void observePreviewFrames() {
        subscribeImageTaken();
    }

    /**
     * Starts both timers: the auto-shutter timer, which falls back to manual capture, and the
     * auxiliary timer, which shows the hint.
     */
    private void startAutoCapture() {
        scheduleAutoShutterTimer();
        restartAuxAutoShutterTimer();
    }

    /**
     * Stops frames from streaming while the picture is taken; restartCapture turns streaming back
     * on.
     */
    private void prepareCapture() {
        view.setFrameStreamingAllowed(false);
    }

    private void captureManually() {
        requestPreviewFrame();
    }

    private void onAutocaptureCountdownFinished(Long tick) {
        captureManually();
    }

    /**
     * After an error, frames stream again and validation starts over, which restarts the timers
     * when auto-capture is on.
     */
    private void restartCapture() {
        view.setFrameStreamingAllowed(true);
        startValidation();
    }

    private void completeUpload() {
        notifyValidationCompleted();
    }

    // A document the user already has is read from its URI and taken as the picture.
    private void scheduleLoadImage(Uri uri) {
        // try-with-resources closes the stream once the picture is decoded. A picture that
        // BitmapFactory cannot decode gives null, which RxJava turns into an error that is sent to
        // Timber.
        disposables.add(Single.fromCallable(() -> {
                    try (InputStream in = view.getActivity().getContentResolver().openInputStream(uri)) {
                        return BitmapFactory.decodeStream(in);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(this::onPictureTaken, Timber::e));
    }

    private void prepareDelayedResult() {
        showValidationInProgress();
    }

    private void continueDelayedResult() {
        notifyValidationCompleted();
    }

    /**
     * Last step of the delayed path: stores the picture and publishes the result.
     */
    private void finishDelayedResult() {
        storeForDelayedOnboarding(new Object[]{this});
    }

    /**
     * The back side is checked as an ID, so its classification error names TypeOfID.ID.
     */
    private void verifyBackIdScan(ResponseIdScan response) throws Exception {
        checkBackIdUpload(TypeOfID.ID, response);
    }

    private void sendEvent(Event event) {
        EventUtils.sendEvent(getRepository(), event, Modules.ID, getScreenName());
    }

    /**
     * Shows the current state again; no state changes here.
     */
    private void notifyIdDetected() {
        view.onValidationStateChanged(validationState);
    }

    // The name the document goes to the server under: the picture's own, when the user had one.
    private String getPendingUri() {
        return pictureUri != null ? pictureUri.getLastPathSegment() : null;
    }

    /**
     * The picture's URI as a string for the onboarding handler, or an empty string when the camera
     * took the picture.
     */
    private String idImageUriString() {
        return pictureUri != null ? pictureUri.toString() : "";
    }

    /**
     * Throws any Throwable without declaring it. The unchecked cast to T is erased, so checked
     * exceptions pass through unwrapped, and the declared return type lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

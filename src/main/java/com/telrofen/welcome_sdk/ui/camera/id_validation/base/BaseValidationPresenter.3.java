package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import hb0.q_2;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lb0.b_2;
import lb0.c_2;

import yj0.a_2;

/**
 * The base presenter for the {@link BaseValidationContract.View} implementation.
 */
public class BaseValidationPresenter extends CameraPresenter
        implements BaseValidationContract.Presenter {

    /**
     * Both counters are reassigned modulo 128 from non-negative sums, so they stay in 0..127.
     * Because they are static, every presenter instance shares and moves them.
     */
    private static int stateIndex;
    private static int stateCounter;

    private final String TAG = BaseValidationPresenter.class.getName();

    /**
     * subscriptions holds the presenter-wide streams: capture kit, environment check and upload
     * progress. viewSubscriptions holds only the image-taken stream.
     */
    private final b_2 subscriptions = new b_2();
    private final b_2 viewSubscriptions = new b_2();

    private final IncodeWelcomeRepository repository;
    private final IncodeWelcome welcome;
    private final DelayedOnboardingRepository onboardingRepository;
    private final IncodeWelcome.InternalConfig internalConfig;
    private final PublishSubject<ProgressState> progressSubject;
    private final BaseValidationContract.View view;
    /**
     * Both buses are taken from the IncodeWelcome singleton when the presenter is created.
     */
    private final PublishSubject<IdScanResult> frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final PublishSubject<IdScanResult> backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();

    private c_2 autoShutterTimer;
    private c_2 pendingSubscription;

    private ValidationPhase validationPhase;
    private IdCaptureKitAndroid captureKit;
    private DocumentValidationResult documentValidationResult;

    private final DelayedOnboardingHandler onboardingHandler;
    private IdScanResult idScanResult;

    private boolean isCompleted;

    private final boolean isCaptureOnly;
    private final boolean isDelayed;
    private c_2 stateSubscription;
    private boolean isReadyForCapture;
    private Uri pictureUri = null;

    private final PublishSubject<Bitmap> savedBitmapSubject;
    private final PublishSubject<Bitmap> bitmapSubject;

    private int readabilityCount = 0;
    private long autoShutterDelayMs = 750L;

    /**
     * Creates a new instance of the {@link BaseValidationPresenter} class.
     *
     * @param repository  a reference to the {@link IncodeWelcomeRepository} instance.
     * @param progressSubject  a reference to the {@link PublishSubject} that emits {@link ProgressState} instances.
     * @param captureKitSource  a reference to the {@link q_2} that emits {@link IdCaptureKitAndroid} instances.
     * @param view  the view driven by this presenter.
     */
    @Inject
    public BaseValidationPresenter(IncodeWelcomeRepository repository,
            PublishSubject<ProgressState> progressSubject,
            q_2<IdCaptureKitAndroid> captureKitSource,
            BaseValidationContract.View view) {

        super(view, repository);
        this.savedBitmapSubject = PublishSubject.f();
        this.bitmapSubject = PublishSubject.f();
        this.onboardingHandler = (DelayedOnboardingHandler) DelayedOnboardingHandler.dispatch(new Object[0], 646875578, -646875571, (int) System.currentTimeMillis());
        this.repository = repository;
        this.welcome = IncodeWelcome.getInstance();
        this.onboardingRepository = welcome.getDelayedOnboardingRepositoryComponent().getDelayedOnboardingRepository();
        this.internalConfig = welcome.getInternalConfig();
        this.progressSubject = progressSubject;
        this.view = view;
        // The capture kit arrives asynchronously, so captureKit stays null until the source emits.
        // Source errors go to a_2.h.
        this.subscriptions.a(captureKitSource.subscribe(this::setCaptureKit, a_2::h));

        enableProcessing(false);

        isCaptureOnly = welcome.isCaptureOnlyMode();
        isDelayed = welcome.isDelayedMode();
        // Capture-only mode sets the auto-shutter delay to zero.
        if (isCaptureOnly) {
            autoShutterDelayMs = 0;
        }
    }

    private void cancelAutoShutterTimer() {
        dispatch(new Object[]{this}, 212263524, -212263520, System.identityHashCode(this));
    }

    private void scheduleAutoShutter() {
        int i = stateIndex + 3;
        stateCounter = i % 128;
        int delay;
        l1: {
            if (i % 2 == 0) {
                dispatch(new Object[]{this}, -177646939, 177646942, System.identityHashCode(this));
                delay = getAutoShutterDelay();
                // Below the threshold (52 or 15, chosen by the counter's parity), no timer is
                // started and the method returns.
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
            int i2 = stateIndex + 123;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 22 / 0;
            }
            return;
        }

        // The timer length in seconds is the delay divided by 2.5 and truncated, so 20 gives 8 s
        // and 52 gives 20 s. The tick is delivered on kb0.a_2.a().
        autoShutterTimer = q_2.timer((int) (delay / 2.5), TimeUnit.SECONDS)
                .observeOn(kb0.a_2.a())
                .subscribe(tick -> onAutoShutterTimerTick(tick),
                        a_2::h);
    }

    private void showValidationInProgress() {
        int i = stateCounter + 71;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            ValidationPhase phase = validationPhase;
            int i2 = 61 / 0;
            switch (phase) {
                case FRONT_ID:
                    break;
                case BACK_ID:
                    showValidationState(ValidationState.ID_BACK_VALIDATION_IN_PROGRESS);
                    return;
                case DOCUMENT:
                    showValidationState(ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS);
                    return;
                case PASSPORT:
                    showValidationState(ValidationState.PASSPORT_VALIDATION_IN_PROGRESS);
                    return;
                default:
                    return;
            }
        } else {
            switch (validationPhase) {
                case FRONT_ID:
                    break;
                case BACK_ID:
                    showValidationState(ValidationState.ID_BACK_VALIDATION_IN_PROGRESS);
                    return;
                case DOCUMENT:
                    showValidationState(ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS);
                    return;
                case PASSPORT:
                    showValidationState(ValidationState.PASSPORT_VALIDATION_IN_PROGRESS);
                    return;
                default:
                    return;
            }
        }
        // Front ID breaks out of the switch to reach this call. Phases with no case show nothing,
        // and a null phase throws NullPointerException at the switch.
        showValidationState(ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS);
        int i1 = stateIndex + 33;
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 94 / 0;
        }
    }

    private int getAutoShutterDelay() {
        stateCounter = (stateIndex + 1) % 128;
        // With voice-over active, the delay comes from the dispatched value instead of the raw
        // readability count.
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
     * Returns true only when ID auto-capture is enabled and no pending subscription is held. Every
     * other combination returns false.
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

    private void setCaptureKit(IdCaptureKitAndroid captureKit) throws Exception {
        int i = stateIndex + 81;
        int i1 = i % 128;
        stateCounter = i1;
        int i2 = i % 2;
        this.captureKit = captureKit;
        if (i2 == 0) {
            int i3 = 34 / 0;
        }
        i1 += 59;
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * args[0] must be the presenter and args[1] a Long, or the casts fail.
     */
    private static Object invokeAutoShutterTimer(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        Long tick = (Long) args[1];
        int i = stateCounter + 47;
        stateIndex = i % 128;
        int i1 = i % 2;
        presenter.autoShutterTimerElapsed();
        if (i1 != 0) {
            int i2 = 99 / 0;
        }
        return null;
    }

    private String resolveMimeType() {
        stateIndex = (stateCounter + 71) % 128;
        // An external picture reports the type the content resolver gives for pictureUri, which
        // can be null when the provider does not know it. Otherwise the string decodeString builds
        // from constant arguments is returned.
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
        // Bitmaps are handled on ic0.a_2.c() and delivered to the view on kb0.a_2.a(). The
        // subscription lives in viewSubscriptions, apart from the presenter-wide subscriptions.
        viewSubscriptions.a(bitmapSubject
                .subscribeOn(ic0.a_2.c())
                .observeOn(kb0.a_2.a())
                .subscribe(view::onImageTaken,
                        a_2::h));
        int i = stateIndex + 85;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private ScreenName getScreenName() {
        stateCounter = (stateIndex + 113) % 128;
        // Phases without a case fall back to VALIDATION.
        switch (getValidationPhase()) {
            case FRONT_ID:
                return ScreenName.FRONT_ID_CAMERA_CAPTURE;
            case BACK_ID:
                return ScreenName.BACK_ID_CAMERA_CAPTURE;
            case DOCUMENT:
                return ScreenName.DOCUMENT_CAMERA_CAPTURE;
            case PASSPORT: {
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

    private void observeEnvironmentSafety() {
        stateIndex = (stateCounter + 95) % 128;
        // The environment check runs on ic0.a_2.c() and passes through handleEnvironmentCheck
        // before its result reaches onEnvironmentCheckResult.
        subscriptions.a(isDeviceEnvironmentSafe()
                .Q(ic0.a_2.c())
                .p(this::handleEnvironmentCheck)
                .O(this::onEnvironmentCheckResult,
                        a_2::h));
        stateIndex = (stateCounter + 17) % 128;
    }

    private void notifyValidationCompleted() {
        // In capture-only mode, no completed state is shown.
        if (!isCaptureOnly) {
            switch (validationPhase) {
                case FRONT_ID:
                    showValidationState(ValidationState.ID_FRONT_VALIDATION_COMPLETED);
                    return;
                case BACK_ID:
                    showValidationState(ValidationState.ID_BACK_VALIDATION_COMPLETED);
                    stateCounter = (stateIndex + 53) % 128;
                    return;
                case DOCUMENT:
                    showValidationState(ValidationState.DOCUMENT_VALIDATION_COMPLETED);
                    return;
                case PASSPORT:
                    showValidationState(ValidationState.PASSPORT_VALIDATION_COMPLETED);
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
        // The case is chosen by this mixed arithmetic over key, offset and hash, so every caller's
        // constant pair must stay exactly as written. Changing one value sends the call to another
        // case, or to the default upload branch, whose casts of args then fail.
        switch (key * 46 + offset * 46 + (~(notOffset | notHash) | key) * -90 + (~(offset | key) | ~(notOffset | hash)) * -45
                + (~(key | notHash) | (~(~key | hash) | notOffset)) * 45) {
            case 1:
                obj = handleCase1(args);
                break;
            case 2:
                obj = handleCase2(args);
                break;
            case 3: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                stateCounter = (stateIndex + 99) % 128;
                c_2 timer = presenter.autoShutterTimer;
                // The timer is null when none was ever scheduled, and disposal is skipped then.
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
                // Returns twice readabilityCount; a count of 10 returns 20.
                obj = presenter.readabilityCount << 1;
                break;
            }
            case 9: {
                // args[0] must be a Boolean, and nothing is returned.
                Boolean value = (Boolean) args[0];
                stateIndex = (stateCounter + 17) % 128;
                break;
            }
            case 10:
                obj = handleCase10(args);
                break;
            case 11:
                obj = handleCase11(args);
                break;
            case 12:
                obj = handleCase12(args);
                break;
            case 13: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                // idScanResult must be set before this case, because its scanStatus is reset to 0
                // before the phase is checked. The DOCUMENT branch likewise needs
                // documentValidationResult.
                presenter.idScanResult.scanStatus = 0;
                switch (presenter.validationPhase) {
                    // Passport shares the front path. It persists as the front result, publishes
                    // on the front bus, and continues to the back side unless skipBackIdCapture is
                    // set.
                    case FRONT_ID:
                    case PASSPORT: {
                        presenter.repository.persistIdFrontResult(presenter.idScanResult);
                        PublishSubject<IdScanResult> publishSubject = presenter.frontIdScanBus;
                        IdScanResult idScanResult = presenter.idScanResult;
                        if (idScanResult.skipBackIdCapture) {
                            stateCounter = (stateIndex + 115) % 128;
                            continueToBack = false;
                        }
                        presenter.publishIdScanResult(publishSubject, idScanResult, continueToBack);
                        return obj;
                    }
                    case BACK_ID:
                        presenter.repository.persistIdBackResult(presenter.idScanResult);
                        // The back side publishes with continuation false, so nothing follows it.
                        presenter.publishIdScanResult(presenter.backIdScanBus, presenter.idScanResult,
                                false);
                        stateCounter = (stateIndex + 17) % 128;
                        return obj;
                    case DOCUMENT:
                        presenter.documentValidationResult.resultCode = ResultCode.SUCCESS;
                        // Capture-only and delayed modes push an empty OCRData, so the OCR bus
                        // still emits.
                        if (presenter.isCaptureOnly || presenter.isDelayed) {
                            IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                        }
                        // The mime type is filled in before the view callback, so the view
                        // receives a complete result.
                        presenter.documentValidationResult.mimeType = presenter.resolveMimeType();
                        presenter.view.onDocumentValidationCompleted(presenter.documentValidationResult);
                        return obj;
                    default:
                        return obj;
                }
            }
            case 14: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                ResponseIdScan responseIdScan = (ResponseIdScan) args[1];
                stateCounter = (stateIndex + 13) % 128;
                presenter.applyIdScanResponse(responseIdScan);
                // Any response that applyIdScanResponse handles without throwing is reported as
                // TRUE.
                obj = Boolean.TRUE;
                stateIndex = (stateCounter + 43) % 128;
                break;
            }
            case 15:
                obj = invokeAutoShutterTimer(args);
                break;
            case 16:
                obj = handleCase16(args);
                break;
            // Upload branch: args must be the presenter, a ValidationPhase, a DocumentType and a
            // File, in that order. Progress is reset to 0 and the view is told the upload started
            // before any request is built.
            default: {
                BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                ValidationPhase phase = (ValidationPhase) args[1];
                DocumentType type = (DocumentType) args[2];
                File file = (File) args[3];
                stateIndex = (stateCounter + 5) % 128;
                presenter.view.setUploadProgress(0);
                presenter.view.onUploadStarted(phase);
                UploadProgressRequestBody.UploadProgressListener listener = (progress, total) -> presenter.onUploadProgress(progress,
                        total);
                // Math.random() lies in [0, 1), so requestId ranges over 1..1000; for example,
                // 0.4567 gives 456 + 1 = 457. The same id goes to every progress state and to the
                // request.
                int requestId = (int) (Math.random() * 1000.0) + 1;
                presenter.subscriptions.a(presenter.progressSubject.subscribe(state -> presenter.onProgressStateChanged(requestId,
                        state), a_2::h));
                // The request is built lazily, only in the front, back and passport branches. The
                // document branch passes the file and listener straight to uploadDocument.
                rd0.a_2 requestFactory = () -> presenter.createUploadRequest(file, requestId, listener);
                q_2<Boolean> upload;
                switch (phase) {
                    case FRONT_ID:
                        upload = presenter.uploadIdScan((UploadIdScanRequest) requestFactory.invoke(),
                                TypeOfID.ID);
                        break;
                    case BACK_ID:
                        upload = presenter.uploadBackIdScan((UploadIdScanRequest) requestFactory.invoke());
                        stateCounter = (stateIndex + 113) % 128;
                        break;
                    case DOCUMENT:
                        upload = presenter.uploadDocument(type, file, listener, requestId);
                        break;
                    case PASSPORT:
                        upload = presenter.uploadIdScan((UploadIdScanRequest) requestFactory.invoke(),
                                TypeOfID.PASSPORT);
                        break;
                    // An unknown phase does not throw here. The failure is returned as an error
                    // stream with a fixed message, so it reaches whoever subscribes.
                    default: {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char c1 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                        int i6 = ExpandableListView.getPackedPositionGroup(0L) + 869;
                        int i7 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 25;
                        Object[] decoded = new Object[1];
                        decodeString(c1, i6, i7, decoded);
                        String message = ((String) decoded[0]).intern();
                        upload = q_2.error(new Exception(message));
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

    private int getReadabilityCount() {
        int i = stateIndex = (stateCounter + 7) % 128;
        int count = readabilityCount;
        stateCounter = (i + 83) % 128;
        return count;
    }

    private void saveBitmap(Bitmap bitmap, File imageFile) {
        int i = stateCounter + 89;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            BitmapUtils.saveBitmapToFile(bitmap, imageFile);
            savedBitmapSubject.onNext(bitmap);
            int i1 = 49 / 0;
        } else {
            // The file is written before the bitmap is emitted, so subscribers of
            // savedBitmapSubject only see bitmaps already saved to imageFile.
            BitmapUtils.saveBitmapToFile(bitmap, imageFile);
            savedBitmapSubject.onNext(bitmap);
        }
        stateIndex = (stateCounter + 19) % 128;
    }
}

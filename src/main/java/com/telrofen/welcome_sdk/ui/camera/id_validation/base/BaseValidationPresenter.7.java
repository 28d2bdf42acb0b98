package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import hb0.q_2;
import hb0.v_2;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import lb0.b_2;
import lb0.c_2;

import yj0.a_2;

/**
 * Presenter for ID, passport and document capture. It drives the phase, the validation state shown
 * by the view, and the capture and upload of the image.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    // Counters for the parity guards in the methods below.
    private static int guardCounter;
    private static int guardStep;

    private final String className = BaseValidationPresenter.class.getName();
    private final b_2 subscriptions = new b_2();
    private final b_2 captureSubscriptions = new b_2();

    private final boolean isDocumentScan;
    private final boolean delayedScan;

    private final BaseValidationContract.View view;
    private final IncodeWelcomeRepository repository;
    private final DelayedOnboardingRepository delayedRepository;
    private final IncodeWelcome welcome;
    private final IncodeWelcome.InternalConfig config;
    /**
     * Both result buses are taken from the shared instance when the presenter is created.
     */
    private final PublishSubject<IdScanResult> frontScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final PublishSubject<IdScanResult> backScanBus = IncodeWelcome.getInstance().getBackIdScanBus();

    private ValidationPhase validationPhase;
    private ValidationState validationState;
    private ValidationState lastValidationState;
    private DocumentType documentType;

    private File idImageFile;
    private Bitmap idBitmap;
    private boolean validating;
    private boolean capturePending;
    private boolean overlayVisible;

    private c_2 shutterTimer;
    private c_2 auxShutterTimer;

    private Uri pendingImageUri = null;

    private IdCategory idCategory;
    private ArrayList<String> decodedStrings;
    private IdCaptureKitAndroid idCaptureKit;
    private DocumentValidationResult validationResult;
    private IdScanResult idScanResult;

    /**
     * Pairs a validation state with the bitmap it was reached on.
     */
    public static class IdValidationResult {
        public ValidationState state;
        Bitmap bitmap;
    }

    public void startValidation() {
        guardStep = (guardCounter + 95) % 128;
        // The validating flag and frame processing are switched together. Auto capture starts only
        // when it is enabled.
        validating = true;
        enableProcessing(true);
        if (isIdAutoCaptureEnabled()) {
            startAutoCapture();
            guardCounter = (guardStep + 117) % 128;
        }
    }

    public void stopValidation() {
        guardStep = (guardCounter + 45) % 128;
        // Clears the validating flag and turns processing off, mirroring startValidation.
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
        boolean visible = overlayVisible;
        int i = step + 115;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return visible;
    }

    @Override
    public boolean skipProcessingFrame() {
        int i = guardCounter + 41;
        guardStep = i % 128;
        if (i % 2 == 0) {
            super.skipProcessingFrame();
            throw null;
        }
        // Frames are skipped whenever the base class skips them, and always during the
        // SCAN_DOCUMENT phase.
        if (!super.skipProcessingFrame() && validationPhase != ValidationPhase.SCAN_DOCUMENT) {
            return false;
        }
        int i1 = guardCounter + 93;
        guardStep = i1 % 128;
        if (i1 % 2 == 0) {
            int trap = 38 / 0;
        }
        return true;
    }

    public void subscribeToPictures() {
        int i = guardStep + 45;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            captureSubscriptions.d();
            observeCaptureResults();
            observePreviewFrames();
            throw null;
        }
        captureSubscriptions.d();
        observeCaptureResults();
        observePreviewFrames();
    }

    private v_2 createUploadSource(final File file, final Object o)
            throws Exception {
        guardCounter = (guardStep + 7) % 128;
        q_2 upload = (q_2)
                dispatchCall(new Object[]{this, this.validationPhase, this.documentType, file},
                        -199609087,
                        199609087,
                        System.identityHashCode(this));
        guardStep = (guardCounter + 67) % 128;
        return upload;
    }

    @Override
    public void takePicture() {
        guardCounter = (guardStep + 65) % 128;
        // The auto-shutter timer is stopped first so it cannot fire a second capture while this
        // one runs.
        stopAutoShutterTimer();
        if (!isDocumentScan) {
            guardStep = (guardCounter + 59) % 128;
            prepareCapture();
        }
        // A detected document starts the timed autocapture countdown; any other state captures at
        // once.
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
        // Fails while decodedStrings is still null, which it stays until a phase has been set.
        decodedStrings.add(((String) decoded[0]).intern());
        autoShutterTimerElapsed();
        guardStep = (guardCounter + 113) % 128;
    }

    @Override
    public void uploadSavedScan() {
        int i = guardStep + 61;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            uploadImage(idImageFile);
            throw null;
        }
        uploadImage(idImageFile);
        int i1 = guardStep + 41;
        guardCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int trap = 75 / 0;
        }
    }

    /**
     * Must run before any capture or skip in a phase. It is the only place decodedStrings is
     * created and idImageFile is resolved, and the later steps rely on that order: documentType,
     * then the image file, then idImagePath, then the state update.
     */
    public void setIdValidationPhase(final ValidationPhase phase) {
        validationPhase = phase;
        decodedStrings = new ArrayList<>();
        lastValidationState = null;
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                documentType = DocumentType.FRONT_ID;
                break;
            case SCAN_ID_BACK:
                documentType = DocumentType.BACK_ID;
                break;
            case SCAN_DOCUMENT:
                documentType = IntentUtils.getDocumentTypeExtra(view.getActivity().getIntent());
                break;
            case SCAN_PASSPORT:
                documentType = DocumentType.PASSPORT;
                guardCounter = (guardStep + 5) % 128;
                break;
            default:
                break;
        }
        if (delayedScan) {
            // documentType is read here, so a phase not listed above keeps the documentType of the
            // previous call, or null on the first call.
            idImageFile = delayedRepository.getImageFile(documentType.getImageFilename());
        } else {
            idImageFile = FileUtils.getFile(
                repository.getImagesDirectory(), documentType.getImageFilename());
        }
        // idScanResult must already exist, because the path is written into it before any picture
        // is taken.
        idScanResult.idImagePath = idImageFile.getAbsolutePath();
        switch (validationPhase) {
            case SCAN_ID_FRONT:
                updateValidationState(ValidationState.SCAN_ID_FRONT);
                return;
            case SCAN_ID_BACK:
                updateValidationState(ValidationState.SCAN_ID_BACK);
                return;
            case SCAN_DOCUMENT: {
                // A pending image for a document scan replaces the SCAN_DOCUMENT state update. The
                // view is not moved to the scanning state; the image is loaded instead.
                final Uri localUri = pendingImageUri;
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
                resultPublisher = frontScanBus;
                final IdScanResult scanResult;
                scanResult = idScanResult;
                boolean capture = false;
                // Back capture is requested only when the result does not ask to skip it.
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
                resultPublisher = backScanBus;
                final IdScanResult scanResult;
                scanResult = idScanResult;
                publishIdScanResult(resultPublisher, scanResult, false);
                return;
            }
            case SCAN_DOCUMENT:
                // Skipping a document counts as a user cancel. An empty OCR result is published
                // only for document scans, so OCR listeners still receive a value.
                validationResult.resultCode = ResultCode.USER_CANCELLED;
                if (isDocumentScan) {
                    welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                    guardStep = (guardCounter + 77) % 128;
                }
                view.onDocumentValidationCompleted(validationResult);
                break;
            default:
                break;
        }
    }

    private void scheduleAutoShutterTimer() {
        int i = guardStep + 65;
        guardCounter = i % 128;
        if (i % 2 != 0) {
            stopAutoShutterTimer();
            // The delay from getAutoShutterDelay is taken in seconds.
            shutterTimer = q_2.timer(getAutoShutterDelay(), TimeUnit.SECONDS)
                    .observeOn(kb0.a_2.a())
                    .subscribe(l -> onAutoShutterTimerElapsed(l), a_2::h);
            throw null;
        }
        // The previous timer is stopped first so at most one auto-shutter timer is active.
        stopAutoShutterTimer();
        shutterTimer = q_2.timer(getAutoShutterDelay(), TimeUnit.SECONDS)
                .observeOn(kb0.a_2.a())
                .subscribe(l -> onAutoShutterTimerElapsed(l), a_2::h);
        int i1 = guardStep + 117;
        guardCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    public void stopAutoShutterTimer() {
        guardStep = (guardCounter + 111) % 128;
        dispatchCall(new Object[]{this}, -177646939, 177646942, System.identityHashCode(this));
        // The field is cleared after disposal, so calling this again with no timer does nothing.
        if (shutterTimer != null) {
            shutterTimer.dispose();
            shutterTimer = null;
            guardStep = (guardCounter + 103) % 128;
        }
    }

    public void stopAuxAutoShutterTimer() {
        guardStep = (guardCounter + 97) % 128;
        // Same single-dispose rule as the main shutter timer.
        if (auxShutterTimer != null) {
            auxShutterTimer.dispose();
            auxShutterTimer = null;
        }
        guardCounter = (guardStep + 87) % 128;
    }

    private void releaseAutoShutter() {
        dispatchCall(new Object[]{this}, -177646939, 177646942, System.identityHashCode(this));
    }

    private void startAutocaptureCountdown() {
        guardStep = (guardCounter + 79) % 128;
        final int captureTimeout;
        // The duration is configured in seconds and the timer runs in milliseconds, so a duration
        // of 3 gives 3000 ms.
        captureTimeout = getAutocaptureUXMode().getDuration() * 1000;
        // Held in subscriptions so the countdown shares their lifetime. The UI is hidden when the
        // timer finishes or fails.
        subscriptions.a(
                q_2.timer(captureTimeout, TimeUnit.MILLISECONDS)
                        .doOnSubscribe(disposable -> showAutocaptureUi(captureTimeout, disposable))
                        .observeOn(kb0.a_2.a())
                        .doOnTerminate(view::hideAutocaptureUI)
                        .subscribe(l -> onAutocaptureCountdownFinished(l),
                                e -> handleTimerError(e)));
        guardStep = (guardCounter + 101) % 128;
    }

    private void onAutocaptureTimerFinished(final Integer delay) throws Exception {
        int i = guardStep + 37;
        guardCounter = i % 128;
        streaming: {
            if (i % 2 != 0) {
                int value = delay.intValue();
                int trap = 56 / 0;
                // Any delay value other than -1 re-enables frame streaming. A value of -1 logs a
                // message instead. In both cases the bitmap is then saved to idImageFile.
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
            a_2.q(((String) decoded[0]).intern());
        }
        // idBitmap and idImageFile must be set by this point, since the save runs on both
        // branches.
        saveBitmap(idBitmap, idImageFile);
        int i1 = guardStep + 101;
        guardCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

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

    private void onValidationError(Throwable throwable) throws Exception {
        dispatchCall(new Object[]{this, throwable}, -1911341739, 1911341746, System.identityHashCode(this));
    }

    private Boolean handleUploadResult(final Boolean validated) throws Exception {
        int i = guardCounter + 13;
        guardStep = i % 128;
        if (i % 2 == 0) {
            completeUpload();
            int trap = 71 / 0;
        } else {
            completeUpload();
        }
        // The upload is completed before the flag is handed on. The flag itself is returned as
        // received.
        return validated;
    }

    private void showAutocaptureUi(final int captureTimeout, final c_2 timer)
            throws Exception {
        guardStep = (guardCounter + 111) % 128;
        view.showAutocaptureUI(captureTimeout);
        guardStep = (guardCounter + 119) % 128;
    }

    private void handleTimerError(final Throwable throwable) throws Exception {
        guardCounter = (guardStep + 13) % 128;
        a_2.h(throwable);
        // The autocapture UI is hidden here too, so a failed countdown does not leave it on
        // screen.
        view.hideAutocaptureUI();
        int i = guardCounter + 105;
        guardStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private void handleErrorAfterDelay(Throwable throwable, Long delay) throws Exception {
        int i = guardCounter + 1;
        guardStep = i % 128;
        int parity = i % 2;
        processError(throwable);
        if (parity == 0) {
            int trap = 17 / 0;
        }
    }

    private UploadIdScanRequest createUploadRequest(final File imageFile,
                                                    final int captureDuration,
                                                    final UploadProgressRequestBody.
                                                            UploadProgressListener listener) {
        // AUTO or MANUAL follows the auto-capture setting at request time, not how this particular
        // picture was taken.
        return new UploadIdScanRequest(imageFile, idCategory,
                isIdAutoCaptureEnabled() ? CaptureType.AUTO : CaptureType.MANUAL, captureDuration, listener);
    }

    private Object completeValidation(final Runnable runnable,
            final IdValidationResult result) throws Exception {
        guardStep = (guardCounter + 57) % 128;
        // The validation is marked finished before the follow-up runnable runs, and the result is
        // passed through unchanged.
        onValidationFinished();
        runnable.run();
        int i = guardCounter + 67;
        guardStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Object proceedAfterValidation(
            final Object[] args) {
        final BaseValidationPresenter presenter;
        final Bitmap bitmap;
        presenter = (BaseValidationPresenter) args[0];
        bitmap = (Bitmap) args[1];
        final boolean showRetake;
        // The retake setting depends on how the picture was requested. Manual capture uses the
        // manual setting, except a document scan in the SCAN_DOCUMENT phase, which uses the
        // auto-capture setting like auto capture does.
        if (!presenter.isIdAutoCaptureEnabled()) {
            int i = guardStep + 105;
            guardCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            if (!presenter.isDocumentScan
                    || !ValidationPhase.SCAN_DOCUMENT.equals(presenter.validationPhase))
                showRetake = presenter.repository.isShowRetakeScreenForManualCapture();
            else showRetake = presenter.repository.isShowRetakeScreenForAutoCapture();
        } else {
            showRetake = presenter.repository.isShowRetakeScreenForAutoCapture();
        }
        // The review screen is skipped whenever voice-over is active, even if retake is enabled.
        if (showRetake && !presenter.view.isVoiceOverActive()) {
            presenter.view.showReviewActivity(presenter.documentType);
            return null;
        }

        // Only one path runs. A document scan never uploads and a delayed scan never uploads here;
        // only the remaining case calls uploadSavedScan.
        if (presenter.isDocumentScan) {
            guardCounter = (guardStep + 111) % 128;
            presenter.proceedCaptureOnlyIdScanResult();
            return null;
        }
        if (presenter.delayedScan) {
            presenter.proceedDelayedScanResult();
            return null;
        }
        presenter.uploadSavedScan();
        return null;
    }

    private void updateValidationState(final ValidationState state) {
        guardCounter = (guardStep + 63) % 128;
        // PREVIOUS steps back from a detected state to its scanning state, for example
        // ID_BACK_DETECTED to SCAN_ID_BACK. Any other current state is left unchanged.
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
        // The view is notified on every call, including a PREVIOUS that changed nothing.
        view.onValidationStateChanged(validationState);
    }
}

package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.results.BaseResult;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import hb0.q_2;
import lb0.c_2;

import yj0.a_2;

/**
 * Presenter for ID, passport and document capture. The current phase picks which hint, event or
 * result each scan outcome produces.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    private final String TAG = BaseValidationPresenter.class.getName();

    private final BaseValidationContract.View view;
    private final IncodeWelcomeRepository repository;
    private c_2 scope;

    /**
     * While a side's flag is false, every detection on that side sends its event. Once true,
     * handleDetectedId sends it only when the detected label matches.
     */
    private boolean frontReady;
    private boolean backReady;

    /**
     * Raised on every failed upload in handleUploadError. Reaching maxAttempts turns the error
     * into a ScanTotalFailure.
     */
    private int attemptCount;
    private int maxAttempts;
    private DocumentValidationResult documentResult;
    private static int tokenIndex;
    private ValidationPhase phase;
    private IdScanResult scanResult;
    private static int tokenCounter;
    private final boolean configFlag;

    // Maps a scan status code to the hint shown for the current phase.
    private void handleScanStatus(int scanStatus) {
        // The status is stored before any branching, so codes with no hint (any value not listed
        // below) are still recorded on scanResult.
        scanResult.scanStatus = scanStatus;
        // -1 gets its own branch below. It maps to the per-phase validation error, or to total
        // failure once no attempts remain.
        if (scanStatus != -1) {
            // 11 is checked ahead of the switch, so it shows the same hint in every phase.
            if (scanStatus == 11) {
                dispatchDisplayHint(ValidationState.ID_TYPE_UNACCEPTABLE);
                return;
            }
            switch (scanStatus) {
                case 1:
                    // In document and passport phases, code 1 shows no hint.
                    switch (phase) {
                        case SCAN_ID_FRONT:
                            dispatchDisplayHint(ValidationState.ID_FRONT_CLASSIFICATION_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            dispatchDisplayHint(ValidationState.ID_BACK_CLASSIFICATION_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 2:
                    // Code 2 shows the front no-faces hint whatever the phase is.
                    dispatchDisplayHint(ValidationState.ID_FRONT_NO_FACES_FOUND);
                    return;
                case 3:
                    switch (phase) {
                        case SCAN_ID_FRONT:
                            dispatchDisplayHint(ValidationState.ID_FRONT_GLARE_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            dispatchDisplayHint(ValidationState.ID_BACK_GLARE_ERROR);
                            return;
                        case SCAN_DOCUMENT:
                            {
                                // In document phase, the result is marked ERROR with a message
                                // before the hint is dispatched. The view can then read a complete
                                // result. documentResult must be non-null here.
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
                                dispatchDisplayHint(ValidationState.DOCUMENT_VALIDATION_ERROR);
                                return;
                            }
                        case SCAN_PASSPORT:
                            dispatchDisplayHint(ValidationState.PASSPORT_GLARE_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 4:
                    switch (phase) {
                        case SCAN_ID_FRONT:
                            dispatchDisplayHint(ValidationState.ID_FRONT_SHARPNESS_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            dispatchDisplayHint(ValidationState.ID_BACK_SHARPNESS_ERROR);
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
                                dispatchDisplayHint(ValidationState.DOCUMENT_VALIDATION_ERROR);
                                return;
                            }
                        case SCAN_PASSPORT:
                            dispatchDisplayHint(ValidationState.PASSPORT_SHARPNESS_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 5:
                    switch (phase) {
                        case SCAN_ID_FRONT:
                            dispatchDisplayHint(ValidationState.ID_FRONT_SHADOW_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            dispatchDisplayHint(ValidationState.ID_BACK_SHADOW_ERROR);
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
                                dispatchDisplayHint(ValidationState.DOCUMENT_VALIDATION_ERROR);
                                return;
                            }
                        case SCAN_PASSPORT:
                            dispatchDisplayHint(ValidationState.PASSPORT_SHADOW_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                case 6:
                    // Code 6 shows the passport classification hint in every phase.
                    dispatchDisplayHint(ValidationState.PASSPORT_CLASSIFICATION_ERROR);
                    return;
                case 7:
                    {
                        // Unlike codes 3 to 5, code 7 marks documentResult as an error in every
                        // phase, not just SCAN_DOCUMENT.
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
                        dispatchDisplayHint(ValidationState.DOCUMENT_VALIDATION_ERROR);
                        return;
                    }
                case 8:
                    // Code 8 has no document-phase case, so a document scan gets no hint for it.
                    switch (phase) {
                        case SCAN_ID_FRONT:
                            dispatchDisplayHint(ValidationState.ID_FRONT_READABILITY_ERROR);
                            return;
                        case SCAN_ID_BACK:
                            dispatchDisplayHint(ValidationState.ID_BACK_READABILITY_ERROR);
                            return;
                        case SCAN_PASSPORT:
                            dispatchDisplayHint(ValidationState.PASSPORT_READABILITY_ERROR);
                            break;
                        default:
                            break;
                    }
                    return;
                default:
                    break;
            }
        } else {
            switch (phase) {
                case SCAN_ID_FRONT:
                    // Total failure is shown only when the remaining count is exactly 0. Any other
                    // value, including a negative one, gets the retryable hint.
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        dispatchDisplayHint(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    dispatchDisplayHint(ValidationState.ID_FRONT_VALIDATION_ERROR);
                    return;
                case SCAN_ID_BACK:
                    if (getBackIdScanAttemptsRemaining() == 0) {
                        int step = tokenCounter + 55;
                        tokenIndex = step % 128;
                        if (step % 2 == 0) {
                            dispatchDisplayHint(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                            int trap = 70 / 0;
                            return;
                        }
                        dispatchDisplayHint(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    dispatchDisplayHint(ValidationState.ID_BACK_VALIDATION_ERROR);
                    return;
                case SCAN_DOCUMENT:
                    {
                        // In document phase, a -1 status is always an error on documentResult,
                        // with no attempt check.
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
                        dispatchDisplayHint(ValidationState.DOCUMENT_VALIDATION_ERROR);
                        return;
                    }
                case SCAN_PASSPORT:
                    // Passport phase reads the front-ID attempt count.
                    if (getFrontIdScanAttemptsRemaining() == 0) {
                        tokenCounter = (tokenIndex + 13) % 128;
                        dispatchDisplayHint(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                        return;
                    }
                    dispatchDisplayHint(ValidationState.PASSPORT_VALIDATION_ERROR);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the image path, its base64 form and the category on scanResult before the upload is
     * built, so they are set whatever the server returns. The bitmap is read and encoded on the
     * calling thread, since it runs before subscribeOn takes effect.
     */
    private q_2<Boolean> uploadIdScan(@NonNull UploadIdScanRequest request, @NonNull TypeOfID currentStep) {
        tokenIndex = (tokenCounter + 123) % 128;
        this.scanResult.idImagePath = request.getImageFile().getPath();
        this.scanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(request.getImageFile()));
        this.scanResult.idCategory = request.getIdCategory();
        BaseValidationPresenter presenter = this;
        // sendFrontIdScan is used for every step. currentStep only reaches onIdScanReceived.
        q_2 upload = this.repository.sendFrontIdScan(request)
                .doOnNext(idScanResponse -> presenter.onIdScanReceived(currentStep, idScanResponse))
                .onErrorResumeNext(error -> presenter.resumeOnScanError(error))
                .map(idScanResponse -> presenter.evaluateScanResponse(idScanResponse))
                .flatMap(isManualCheckNeeded -> presenter.processScanResult(request, isManualCheckNeeded))
                .subscribeOn(ic0.a_2.c())
                .observeOn(kb0.a_2.a());
        tokenIndex = (tokenCounter + 69) % 128;
        return upload;
    }

    /**
     * Takes packed arguments: args[0] is the presenter and args[1] is a Long that the hint does
     * not use.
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
     * Takes packed arguments: args[0] is the presenter and args[1] is the upload error.
     */
    private static Object handleUploadError(Object[] args) {
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        Throwable error = (Throwable) args[1];
        // Pre-increment: with maxAttempts 3, the first two errors pass through and the third
        // becomes a total failure. A maxAttempts of 0 or 1 fails on the first error.
        if (++presenter.attemptCount >= presenter.maxAttempts) {
            ScanTotalFailure failure = new ScanTotalFailure();
            failureType: {
                // The error type comes from the cause. With no cause, or a cause of any other
                // type, no error type is set on the failure.
                if (error.getCause() != null) {
                    int i = tokenIndex + 85;
                    tokenCounter = i % 128;
                    if (i % 2 != 0) {
                        boolean isClassificationError = error.getCause() instanceof ScanClassificationError;
                        int trap = 45 / 0;
                        if (isClassificationError) {
                            failure.setErrorType(1);
                            break failureType;
                        }
                    } else if (error.getCause() instanceof ScanClassificationError) {
                        failure.setErrorType(1);
                        break failureType;
                    }
                    if (error.getCause() instanceof ScanSharpnessError) {
                        int step = tokenIndex + 119;
                        tokenCounter = step % 128;
                        if (step % 2 != 0) {
                            failure.setErrorType(3);
                        } else {
                            failure.setErrorType(4);
                        }
                    } else if (error.getCause() instanceof ScanGlareError) {
                        int step = tokenIndex + 15;
                        tokenCounter = step % 128;
                        if (step % 2 != 0) {
                            failure.setErrorType(4);
                        } else {
                            failure.setErrorType(3);
                        }
                    }
                }
            }
            // The manual-check flag is stored first. The total failure is emitted only from the
            // flag call's result.
            return presenter.repository.setManualIdCheckNeeded(true).flatMap(success -> emitTotalFailure(failure, success));
        }
        // Below the limit, the cause is re-emitted when present, so downstream sees the scan error
        // itself rather than its wrapper.
        if (error.getCause() != null) {
            return q_2.error(error.getCause());
        }
        q_2 result = q_2.error(error);
        int i = tokenIndex + 23;
        tokenCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return result;
    }

    private void handleError(Throwable error) throws Exception {
        dispatch(new Object[]{this, error}, -141799363, 141799369, System.identityHashCode(this));
    }

    /**
     * Logs the error with a decoded tag through a_2.i, then reports it, then calls onErrorHandled.
     * Reporting happens before the error is marked handled.
     */
    private void logError(Throwable error) throws Exception {
        tokenIndex = (tokenCounter + 3) % 128;
        char key = (char) (29669 - TextUtils.getOffsetBefore("", 0));
        int offset = 1268 - Color.red(0);
        int length = 16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] decoded = new Object[1];
        decodeString(key, offset, length, decoded);
        a_2.i(error, ((String) decoded[0]).intern());
        reportError(error);
        onErrorHandled();
        int i = tokenCounter + 21;
        tokenIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sends a detection event for the current side. Before the side is ready, every call sends it.
     * After that, only a case-insensitive match of str against the decoded label does. str must be
     * non-null in that case.
     */
    private void handleDetectedId(String str) {
        int i = tokenIndex + 99;
        tokenCounter = i % 128;
        Event event;
        if (i % 2 != 0) {
            ValidationPhase.SCAN_ID_FRONT.equals(this.phase);
            throw null;
        }
        if (ValidationPhase.SCAN_ID_FRONT.equals(this.phase)) {
            if (!this.frontReady) {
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
        } else if (ValidationPhase.SCAN_ID_BACK.equals(this.phase)) {
            tokenIndex = (tokenCounter + 75) % 128;
            if (!this.backReady) {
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
        } else if (ValidationPhase.SCAN_PASSPORT.equals(this.phase)) {
            // Passport detection reuses the front-ID event and skips any readiness check. Document
            // phase sends no event.
            sendEvent(Event.FRONT_ID_DETECTED);
            tokenIndex = (tokenCounter + 69) % 128;
        }
    }
}

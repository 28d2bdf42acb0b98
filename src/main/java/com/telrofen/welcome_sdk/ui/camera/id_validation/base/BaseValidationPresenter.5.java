package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.results.BaseResult;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.subjects.PublishSubject;

import tracking.ActionDispatcher;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    // counters stepped on many calls; their parity picks between branches
    private static int rollingCounter;
    private static int mirroredCounter;

    private final BaseValidationContract.View view;
    private ValidationPhase phase;
    private IdCaptureKitAndroid captureKit;

    private ValidationState validationState;
    private IdScanResult lastScanResult;
    private boolean frontCheckEnabled;
    private boolean backCheckEnabled;
    private final boolean glareCheckDisabled;
    private final IncodeWelcome.InternalConfig config;
    /**
     * Both buses are read from the IncodeWelcome singleton while the fields are initialised. The
     * singleton must therefore be ready before this presenter is constructed.
     */
    private final PublishSubject<IdScanResult> frontIdScanBus = IncodeWelcome.getInstance().getFrontIdScanBus();
    private final PublishSubject<IdScanResult> backIdScanBus = IncodeWelcome.getInstance().getBackIdScanBus();
    /**
     * Until a frame passes every check, the pair holds a null bitmap and a score of 0.
     */
    private Pair<Bitmap, Float> frameScorePair = new Pair<>(null, 0F);
    /**
     * Both width bounds stay at 0 until something assigns them. See the width checks in
     * getIdValidationResult.
     */
    private int minIdWidth = 0;
    private int maxIdWidth = 0;

    /**
     * Carries the checked frame and its verdict. A null state means the frame passed every check.
     */
    public static class IdValidationResult {
        Bitmap bitmap;
        public ValidationState state;
    }

    /**
     * Classifies one camera frame. The checks run in a fixed order: readiness, darkness,
     * classifier confidence, quad presence, size, blur, glare, then wrong-side checks. The first
     * failing check decides the state. A frame that passes every check comes back with state left
     * null and becomes the stored best frame.
     */
    @NonNull
    public IdValidationResult getIdValidationResult(Bitmap bitmap, boolean useStatefulDetector)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        IdValidationResult validationResult = new IdValidationResult();
        validationResult.bitmap = bitmap;
        // Without a capture kit no detection can run, so the frame is reported as NOT_READY
        // instead of failing.
        if (captureKit == null) {
            mirroredCounter = (rollingCounter + 69) % 128;
            validationResult.state = ValidationState.NOT_READY;
        } else if (isTooDark(bitmap, 50.0F)) {
            validationResult.state = ValidationState.ID_PROCESSING_TOO_DARK;
            mirroredCounter = (rollingCounter + 23) % 128;
        } else {
            // run the capture and log how long it took.
            long s = System.currentTimeMillis();
            IdCaptureKitAndroid.Result result = captureKit.captureId(bitmap, false);
            char timeKey = (char) TextUtils.getOffsetBefore("", 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int timeStart = 206 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int timeCount = Drawable.resolveOpacity(0, 0) + 34;
            Object[] timeDecoded = new Object[1];
            decodeString(timeKey, timeStart, timeCount, timeDecoded);
            ActionDispatcher.d(((String) timeDecoded[0]).intern(), System.currentTimeMillis() - s);

            // A confidence of exactly 0.98 is accepted. Anything lower is treated the same as
            // finding no ID at all.
            if (result.cls < 0.98F) {
                validationResult.state = ValidationState.DETECTION_EMPTY;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char key = (char) (8228 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                int start = 239 - Drawable.resolveOpacity(0, 0);
                int count = 26 - View.resolveSizeAndState(0, 0, 0);
                Object[] decoded = new Object[1];
                decodeString(key, start, count, decoded);
                ActionDispatcher.d(((String) decoded[0]).intern(), result.cls);
            } else {
                Point[] quad = result.quad;
                // A null or empty quad also ends as DETECTION_EMPTY. The log at the end of this
                // method records which of the two it was.
                if (quad != null && quad.length != 0) {
                    // Side hints and orientation updates are only sent in stateful mode. Stateless
                    // calls classify the frame without touching the view.
                    if (useStatefulDetector && canShowSideHint()) {
                        showSideHint(result.side);
                    }

                    // in order to filter out to small or big ids.
                    Rect r = RectUtils.quadBounds(result);
                    if (useStatefulDetector) {
                        // A square box, where width equals height, is reported as portrait.
                        if (r.width() > r.height()) {
                            view.onIdOrientationChanged(IdOrientation.LANDSCAPE);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            char key = (char) (36750
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            int start = 319 - KeyEvent.getDeadChar(0, 0);
                            int count = 38 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            Object[] decoded = new Object[1];
                            decodeString(key, start, count, decoded);
                            ActionDispatcher.d(((String) decoded[0]).intern());
                        } else {
                            view.onIdOrientationChanged(IdOrientation.PORTRAIT);
                            char key = (char) (MotionEvent.axisFromString("") + 1);
                            int start = 356 - TextUtils.indexOf("", '0');
                            int count = 36 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            Object[] decoded = new Object[1];
                            decodeString(key, start, count, decoded);
                            ActionDispatcher.d(((String) decoded[0]).intern());
                        }
                    }
                    // Both width bounds are inclusive: a box exactly minIdWidth or maxIdWidth wide
                    // passes. Both fields start at 0, so while maxIdWidth stays 0, any box wider
                    // than 0 pixels is reported as too large.
                    if (r.width() < minIdWidth) {
                        validationResult.state = ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED;
                        char key = (char) (Color.green(0) + 31415);
                        int start = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 393;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int count = 12 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        ActionDispatcher.d(((String) decoded[0]).intern());
                    } else if (r.width() > maxIdWidth) {
                        validationResult.state = ValidationState.ID_PROCESSING_TOO_LARGE_ID_DETECTED;
                        char key = (char) (android.os.Process.getGidForName("") + 1);
                        int start = AndroidCharacter.getMirror('0') + 357;
                        int count = 10 - (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        ActionDispatcher.d(((String) decoded[0]).intern());
                    } else if (result.blur > config.getIdBlurThreshold()) {
                        char key = (char) (33169 - TextUtils.indexOf("", '0'));
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int start = 416 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        int count = 16 - TextUtils.indexOf("", '0', 0, 0);
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        ActionDispatcher.d(((String) decoded[0]).intern(), result.blur);

                        validationResult.state = ValidationState.ID_PROCESSING_BLURRED;
                    } else if (!isGlareCheckDisabled() && result.glare > config.getIdGlareThreshold()) {
                        char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 3902);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int start = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 432;
                        int count = 18 - TextUtils.getTrimmedLength("");
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        ActionDispatcher.d(((String) decoded[0]).intern(), result.glare);
                        validationResult.state = ValidationState.ID_PROCESSING_GLARE_DETECTED;
                    } else {
                        // The front-phase wrong-side check only runs when frontCheckEnabled is
                        // set. If it does not fire, the frame goes on to the back-phase check and
                        // then to scoring.
                        if (ValidationPhase.SCAN_ID_FRONT.equals(phase)) {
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
                                // The side match ignores case. A hit returns early, before
                                // frameScorePair is updated, so a wrong-side frame never becomes
                                // the stored frame.
                                if (result.side.equalsIgnoreCase(otherSide.intern())) {
                                    validationResult.state = ValidationState.ID_FRONT_BACK_ID_DETECTED;
                                    char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    float length = PointF.length(0.0F, 0.0F);
                                    int start = 454 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                    int count = 37 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    Object[] decoded = new Object[1];
                                    decodeString(key, start, count, decoded);
                                    ActionDispatcher.d(((String) decoded[0]).intern());
                                    return validationResult;
                                }
                            }
                        }

                        // This is the back-phase counterpart of the front check. It only runs when
                        // backCheckEnabled is set, and a hit likewise returns before scoring.
                        if (ValidationPhase.SCAN_ID_BACK.equals(phase)) {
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
                                    ActionDispatcher.d(((String) message[0]).intern());
                                    return validationResult;
                                }
                            }
                        }
                        char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int start = (ViewConfiguration.getEdgeSlop() >> 16) + 533;
                        int count = TextUtils.getTrimmedLength("") + 13;
                        Object[] decoded = new Object[1];
                        decodeString(key, start, count, decoded);
                        ActionDispatcher.d(((String) decoded[0]).intern());
                        // The pair is replaced by every accepted frame, not kept at its highest
                        // score. It always holds the latest accepted frame and that frame's score.
                        frameScorePair = new Pair<>(validationResult.bitmap, getFrameScore(result));
                        char scoreKey = (char) (AndroidCharacter.getMirror('0') - 48);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int scoreStart = 546 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int scoreCount = 20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        Object[] scoreDecoded = new Object[1];
                        decodeString(scoreKey, scoreStart, scoreCount, scoreDecoded);
                        ActionDispatcher.d(((String) scoreDecoded[0]).intern(), frameScorePair.second);
                    }
                } else {
                    // The quad was missing even though the classifier confidence passed. The frame
                    // counts as empty.
                    validationResult.state = ValidationState.DETECTION_EMPTY;
                    char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int start = 265 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int count = (ViewConfiguration.getEdgeSlop() >> 16) + 54;
                    Object[] decoded = new Object[1];
                    decodeString(key, start, count, decoded);
                    ActionDispatcher.d(((String) decoded[0]).intern(), result.quad == null);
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
            phase = this.phase;
            // throws ArithmeticException
            int trap = 76 / 0;
        } else {
            phase = this.phase;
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
        // Returns true for front or back detected, and for front or back validation in progress.
        // Any other state, including null, gives false.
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
        ActionDispatcher.d(((String) logDecoded[0]).intern());

        // The stored scan result is changed in place and then published, so every holder of that
        // object sees the error and the ERROR code. lastScanResult must be non-null here, and so
        // must phase for the switch below.
        BaseResult scanResult = lastScanResult;
        scanResult.error = t;
        scanResult.resultCode = ResultCode.ERROR;
        switch (phase) {
            case SCAN_ID_FRONT:
            // A signature scan reports its failure on the front ID bus.
            case SCAN_SIGN: {
                publishIdScanResult(frontIdScanBus, lastScanResult, false);
                int counter = rollingCounter + 95;
                mirroredCounter = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                return;
            }
            // Only the back phase publishes on the back ID bus.
            case SCAN_ID_BACK:
                publishIdScanResult(backIdScanBus, lastScanResult, false);
                return;
            // Proof of address does not use lastScanResult. A new DocumentValidationResult
            // carrying the error is built and sent on the document bus instead.
            case SCAN_PROOF_OF_ADDRESS:
                PublishSubject<DocumentValidationResult> bus = IncodeWelcome.getInstance()
                        .getDocumentValidationBus();
                DocumentValidationResult result = new DocumentValidationResult(ResultCode.ERROR, t);
                publishResult(bus, result);
                return;

            // Any other phase publishes nothing. The failure is only logged, so no bus subscriber
            // is notified.
            default: {
                char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                int start = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 869;
                int count = 25 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] decoded = new Object[1];
                decodeString(key, start, count, decoded);
                ActionDispatcher.d(((String) decoded[0]).intern());
                return;
            }
        }
    }

}

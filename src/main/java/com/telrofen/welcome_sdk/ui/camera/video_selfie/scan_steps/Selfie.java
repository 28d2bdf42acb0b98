/*
 * Runs the selfie step of a video selfie scan. For each camera frame, find passes the first
 * detected face through position, pose, landmark, attribute, crop, lighting and blur checks and
 * returns either a failure state or the frame data. process then saves the frame, uploads it
 * through the repository and, through processUploadedFace and buildMatchResult, turns the server
 * reply into SUCCESS, COMPLETED_WITH_WARNINGS, RETRY or ERROR, blocking until that result is
 * known. pendingFace, retryCount and isProcessing carry state between these calls, and start and
 * cleanup reset pendingFace. Log text and file names come from the static decode helper.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.guard.runtime.DecodeIndex;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.recogkitandroid.Face;
import com.telrofen.recogkitandroid.FaceAttributes;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.SelfieNotMatchedException;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceUtils;
import com.telrofen.welcome_sdk.commons.utils.MagicCrop;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.VideoSelfie;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.Something;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.SharedVideoRecordingView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class Selfie extends IScanStep {
    /**
     * Byte table read by decodeName; initTables fills it from the static initializer, so it is set
     * before any decode call can reach decodeName.
     */
    private static byte[] nameTable;
    private static int tableSeed;
    /**
     * Source characters for decode, indexed from the offset each caller passes.
     */
    private static char[] encodedChars;
    /**
     * Key passed, with each caller's char key, to the reflected method that produces each output
     * value in decode.
     */
    private static long decodeKey;

    private final IncodeWelcomeRepository repository;
    private final CameraPresenter cameraPresenter;
    private final IncodeSelfieFaceDetector faceDetector;
    @NonNull
    private final SharedVideoRecordingView videoView;
    private final boolean faceCheckEnabled;
    private final boolean isFaceMatchMode;
    private final boolean checkEyes;
    private final RecogManager recogManager;

    private final boolean checkLenses;
    private final boolean checkMask;
    /**
     * Counts uploads that were handled while the network was available; isRetryLimitReached
     * compares it with 3.
     */
    private int retryCount = 0;
    /**
     * Latest upload response, with its result code possibly overridden by the lenses, mask or eyes
     * checks; start and cleanup clear it, so showDoneStateWithError sees null if no upload
     * finished.
     */
    private ResponseAddFace pendingFace;
    private float minFaceWidth;
    /**
     * Set at the start of every process call and cleared only by toFaceResponse on a connectivity
     * failure, which makes processUploadedFace return ERROR without further work.
     */
    private boolean isProcessing = true;

    /**
     * Names of distinct processing-state events, in order, later sent as one event by
     * logProcessingEvents.
     */
    private ArrayList<String> processingEvents;

    /**
     * Last state that produced an event name; used to drop consecutive repeats.
     */
    private FaceProcessingUtils.FaceProcessingState lastProcessingState;

    static {
        // Runs first so nameTable is set before decodeKey and encodedChars are used by any decode
        // call.
        initTables();
        encodedChars = new char[]{};
        decodeKey = 4214842833231148019L;
    }

    public Selfie(@NonNull SharedVideoRecordingView videoView, CameraPresenter cameraPresenter,
                  IncodeWelcomeRepository repository, IncodeSelfieFaceDetector faceDetector,
                  boolean faceCheckEnabled, boolean checkEyes, boolean checkLenses, boolean checkMask,
                  VideoSelfie.SelfieMode mode, int priority, RecogManager recogManager) {
        // Only whether mode is FACE_MATCH is kept; any other SelfieMode value behaves the same.
        super(priority, videoView);
        this.videoView = videoView;
        this.cameraPresenter = cameraPresenter;
        this.repository = repository;
        this.faceDetector = faceDetector;
        this.faceCheckEnabled = faceCheckEnabled;
        this.isFaceMatchMode = mode == VideoSelfie.SelfieMode.FACE_MATCH;
        this.checkEyes = checkEyes;
        this.checkLenses = checkLenses;
        this.checkMask = checkMask;
        this.recogManager = recogManager;

        processingEvents = new ArrayList<>();
    }

    public static void initTables() {
        nameTable = new byte[]{};
        tableSeed = 62;
    }

    // Selector and offset summing to 1 pick the upload failure handler, any other sum the score check
    public static Object dispatch(Object[] args, int selector, int offset, int token) {
        // For example selector 0 and offset 1 sum to 1 and route to onUploadFailure with args[0]
        // as the Selfie and args[1] as the Throwable; any other sum treats args[0] as a
        // ResponseAddFace and returns the boxed result of isScoreAboveThreshold.
        if (selector + offset != 1) {
            return isScoreAboveThreshold((ResponseAddFace) args[0]);
        }
        return ((Selfie) args[0]).onUploadFailure((Throwable) args[1]);
    }

    @Override
    public void start() {
        videoView.startVideoSelfieProgressStep(VideoSelfieScanState.SELFIE);
        videoView.setFeedbackBottomVisible(true);
        videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_video_selfie_feedback_selfie);
        videoView.setSelfieUiVisible(true, null);
        // Drops any response left from an earlier run so the done-state flags start false.
        pendingFace = null;
    }

    @Override
    public boolean processesFrames() {
        return true;
    }

    @Override
    public boolean isComplete() {
        // Always false, so this step never reports itself complete; its outcome is carried by the
        // ScanResult that process returns.
        return false;
    }

    @Override
    public void showWinState() {
        videoView.setSelfieUiState(UiState.SUCCESS, R.string.onboard_sdk_video_selfie_feedback_selfie_success);
    }

    @Override
    public void showDoneStateWithError() {
        // Both flags are false when pendingFace is null, because both helpers check for null
        // first.
        boolean isWinState = isSuccessfulFace(pendingFace);
        videoView.setFeedbackTopVisible(isWinState, hasSuccessCode(pendingFace));
        videoView.setSelfieUiState(UiState.DONE_WITH_ERROR, R.string.onboard_sdk_video_selfie_feedback_selfie_error_continue);
    }

    @Override
    public void cleanup(Runnable completionAction) {
        videoView.finishVideoSelfieProgressStep(VideoSelfieScanState.SELFIE);
        // One false value drives every visibility call below; completionAction is handed to
        // setSelfieUiVisible, which decides when to run it.
        final boolean visible = false;
        videoView.setFeedbackBottomVisible(false);
        videoView.setFeedbackTopVisible(visible, visible);

        videoView.setSelfieUiVisible(visible, completionAction);

        // Cleared after the UI calls so no later showDoneStateWithError reuses this run's
        // response.
        pendingFace = null;
    }

    private boolean canRetryUpload(ResponseAddFace selfieFace) {
        // True when the limit of 3 is reached, or when none of the three result-code and score
        // checks holds; processUploadedFace then asks the server to process the face, and
        // otherwise shows a warning and retries.
        return isRetryLimitReached() || (!isSuccessfulFace(selfieFace) && !hasSuccessCode(selfieFace) && !isScoreAboveThreshold(selfieFace));
    }

    private static boolean isSuccessfulFace(ResponseAddFace bestFace) {
        // Compares the result code with the lenses error code; a null response gives false.
        return bestFace != null && bestFace.getResultCode() == ErrorUtils.getLensesErrorCode();
    }

    private boolean isRetryLimitReached() {
        // Exact equality: a count of 2 gives false, 3 gives true.
        return retryCount == 3;
    }

    @NonNull
    @Override
    public ScanResult process(Object detectedData) {
        return process((FaceProcessingUtils.DetectionData) detectedData);
    }

    @NonNull
    public ScanResult process(FaceProcessingUtils.DetectionData data) {
        // Reset on every call so a connectivity failure from an earlier frame does not block this
        // upload.
        isProcessing = true;
        if(!IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            videoView.setSelfieUiState(UiState.PROCESSING, R.string.onboard_sdk_video_selfie_feedback_selfie_processing);
        } else {
            videoView.hideCircleCameraOutline();
        }
        // In face-match mode the frame is written twice, under two different names from decode,
        // both in the repository's images directory.
        if (isFaceMatchMode) {
            File imagesDirectory = repository.getImagesDirectory();
            float length = PointF.length(0.0F, 0.0F);
            Object[] fileName = new Object[1];
            decode((char) (MotionEvent.axisFromString("") + 1), (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 6,
                    (android.os.Process.myTid() >> 22) + 70, fileName);
            BitmapUtils.saveBitmapToFile(data.bitmap, imagesDirectory, ((String) fileName[0]).intern());
        }

        File imagesDirectory = repository.getImagesDirectory();
        Object[] fileName = new Object[1];
        decode((char) (android.os.Process.myPid() >> 22), 9 - Color.red(0), TextUtils.indexOf("", "") + 76, fileName);
        BitmapUtils.saveBitmapToFile(data.bitmap, imagesDirectory, ((String) fileName[0]).intern());
        // Capture-only mode stops after saving the frame and never uploads, so no server checks or
        // retries happen.
        if(IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            return ScanResult.SUCCESS;
        }
        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_FACE_UPLOAD_PROGRESS, Modules.VIDEO_ONBOARDING, repository.getCurrentScreenName());
        String encodedBitmap = BitmapUtils.getBase64FromBitmap(data.bitmap);

        // Upload errors become a ResponseAddFace carrying the error code and still reach
        // processUploadedFace; only errors raised later in the chain reach onUploadFailure.
        // blockingFirst holds the calling thread until the first result, including the 1000 ms
        // retry timer.
        return repository.addFaceVideoSelfie(encodedBitmap, FaceProcessingUtils.getFaceInfo(data), isFaceMatchMode)
                .onErrorReturn(this::toFaceResponse)
                .flatMap(this::processUploadedFace)
                .onErrorReturn(this::onUploadFailure)
                .blockingFirst();
    }

    private ResponseAddFace toFaceResponse(Throwable throwable) throws Exception {
        // Only connectivity failures change state and UI here; every error, this one included,
        // still becomes a response with an error code.
        if (throwable instanceof NoConnectivityException) {
            Object[] message = new Object[1];
            decode((char) (-1 - MotionEvent.axisFromString("")), 33 - ExpandableListView.getPackedPositionType(0L),
                    TextUtils.indexOf("", '0') + 139, message);
            Timber.e(throwable, ((String) message[0]).intern());
            // Makes processUploadedFace return ERROR right away instead of judging the error
            // response.
            isProcessing = false;
            videoView.showNoNetworkMessage(VideoSelfieScanState.SELFIE);
            videoView.setSelfieUiState(UiState.WARNING, R.string.onboard_sdk_video_selfie_feedback_no_network);
        }
        ResponseAddFace response = new ResponseAddFace();
        response.setResultCode(ErrorUtils.getErrorCode(throwable));
        return response;
    }

    private Observable<ScanResult> processUploadedFace(ResponseAddFace selfieFace) {
        // Short-circuits after a connectivity failure reported by toFaceResponse in the same
        // process call.
        if (!isProcessing) {
            return Observable.just(ScanResult.ERROR);
        }
        // Stored before the checks below so their result-code overrides are visible to
        // showDoneStateWithError.
        pendingFace = selfieFace;
        if(!faceCheckEnabled) {
            ResponseAddFace.dispatch(new Object[]{selfieFace, 0.0}, -1410589276, 1410589276,
                    System.identityHashCode(selfieFace));
        }
        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_FACE_UPLOAD_SUCCEEDED, Modules.VIDEO_ONBOARDING, repository.getCurrentScreenName());
        // Uploads handled without a network do not count toward the retry limit.
        if(ConnectivityInterceptor.isNetworkAvailable(videoView.getContext())) {
            retryCount++;
        }
        // Only the first matching check sets the result code: lenses first, then mask, then eyes,
        // each only when enabled.
        if (checkLenses && pendingFace.isDisplayHint()) {
            pendingFace.setResultCode(ErrorUtils.getLensesErrorCode());
        } else if (checkMask && pendingFace.getOptionalFlagOrFalse()) {
            pendingFace.setResultCode(ErrorUtils.getMaskErrorCode());
        } else if(checkEyes && pendingFace.isEnabled()) {
            pendingFace.setResultCode((Integer) ErrorUtils.dispatch(new Object[0], -504702331, 504702331,
                    (int) System.currentTimeMillis()));
        }
        // On true the face goes to the server for processing and buildMatchResult decides the
        // result; otherwise the warning for the current result code is shown and a RETRY follows
        // after one second.
        if(canRetryUpload(pendingFace)) {
            return repository.processFaceVideoSelfie(isFaceMatchMode)
                    .flatMap(response -> buildMatchResult(selfieFace, response));
        } else {
            videoView.setSelfieUiState(UiState.WARNING, ErrorUtils.getErrorMessage(pendingFace.getResultCode()));
            return scheduleRetry();
        }

    }

    private ObservableSource buildMatchResult(ResponseAddFace attempt, ResponseProcessFace processFaceResponse) throws Exception {
        // Confidence 0.6 passes and 0.59 fails; the threshold is inclusive.
        if (processFaceResponse.getConfidence() >= 0.6f) {
            boolean lenssesDetectedWithSuccessCode = checkLenses
                && isSuccessfulFace(attempt);
            boolean maskDetectedWithSuccessCode = checkMask &&
                hasSuccessCode(attempt);
            boolean closedEyeDetectedWithSuccessCode = checkEyes &&
                isScoreAboveThreshold(attempt);

            // A passing match becomes COMPLETED_WITH_WARNINGS when any enabled check flagged the
            // attempt, and plain SUCCESS when none did.
            ScanResult result = lenssesDetectedWithSuccessCode
                || maskDetectedWithSuccessCode
                || closedEyeDetectedWithSuccessCode
                ? ScanResult.COMPLETED_WITH_WARNINGS
                : ScanResult.SUCCESS;

            return Observable.just(result);
        } else {
            EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_FACE_ATTEMPT_FAILED, Modules.VIDEO_ONBOARDING, repository.getCurrentScreenName());
            Object[] message = new Object[1];
            decode((char) View.MeasureSpec.getMode(0), TextUtils.lastIndexOf("", '0') + 32,
                    84 - ExpandableListView.getPackedPositionChild(0L), message);
            Timber.w(((String) message[0]).intern());
            // At exactly 3 counted uploads a failed match ends the step with an error; below that
            // it retries.
            if (isRetryLimitReached()) {
                videoView.setSelfieUiState(UiState.ERROR, R.string.onboard_sdk_video_selfie_feedback_selfie_no_match);
                videoView.onError(new SelfieNotMatchedException());
                return Observable.just(ScanResult.ERROR);
            } else {
                // When the attempt's score check passes, the message comes from its result code;
                // otherwise the generic no-match text is shown.
                boolean otherError = isScoreAboveThreshold(attempt);
                int errorMessage = otherError ? ErrorUtils.getErrorMessage(attempt.getResultCode()) : R.string.onboard_sdk_video_selfie_feedback_selfie_no_match;
                videoView.setSelfieUiState(UiState.WARNING, errorMessage);
                return scheduleRetry();
            }
        }
    }

    @NonNull
    @Override
    public Something<FaceProcessingUtils.DetectionData, FaceProcessingUtils.FaceProcessingState> find(Bitmap bitmap, FacePositionConstraint constraint) {
        // Returns NOT_READY without touching the bitmap while the detector is not operational.
        if (faceDetector.isOperational()) {
            FaceProcessingUtils.DetectionData data = new FaceProcessingUtils.DetectionData(bitmap);
            data.detectedFaces = faceDetector.detect(data.bitmap);
            if(data.detectedFaces.size() == 0) {
                data.detectionResultState = FaceProcessingUtils.FaceProcessingState.NO_FACE;
                return Something.empty(data.detectionResultState);
            } else {
                // Only the first detected face is examined; any others are ignored here.
                Face face = data.detectedFaces.get(0);
                float rotY = face.yaw;// Head is rotated to the right rotY degrees
                float rotZ = face.roll;// Head is tilted sideways rotZ degrees
                Face.Rect rect = face.rect;
                // Converts the detector's x, y, width and height to left, top, right and bottom,
                // each truncated to int.
                Rect boundingBox = new Rect((int)rect.x, (int)rect.y, (int)rect.x + (int)rect.width, (int)rect.y + (int)rect.height);
                if(!isWithinConstraints(boundingBox, constraint)) {
                    return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_NOT_IN_CONSTRAINT);
                }
                // Yaw beyond 15 degrees either way rejects the frame: yaw 20 gives
                // FACE_ROTATED_RIGHT and yaw -20 gives FACE_ROTATED_LEFT; exactly 15 passes.
                if (Math.abs(rotY) > 15.0F) {
                    Object[] tag = new Object[1];
                    decode((char) (ViewConfiguration.getTapTimeout() >> 16), 17 - View.resolveSize(0, 0),
                            ViewConfiguration.getScrollDefaultDelay() >> 16, tag);
                    Timber.d(((String) tag[0]).intern(), rotY);
                    if(rotY > 0) {
                        return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_RIGHT);
                    } else {
                        return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_LEFT);
                    }
                }
                // Same 15 degree limit for roll: roll 20 gives FACE_TILTED_LEFT and roll -20 gives
                // FACE_TILTED_RIGHT.
                if (Math.abs(rotZ) > 15.0F) {
                    char tagKey = (char) (-16769779 - Color.rgb(0, 0, 0));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] tag = new Object[1];
                    decode(tagKey, 14 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            17 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), tag);
                    Timber.d(((String) tag[0]).intern(), rotZ);
                    if(rotZ > 0) {
                        return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_TILTED_LEFT);
                    } else {
                        return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_TILTED_RIGHT);
                    }
                }

                FaceProcessingUtils.FaceLandmarksState faceLandmarksState = FaceUtils.getLandmarkState(face);

                // Attribute and crop checks need the recognition landmarks, so frames without them
                // stop here.
                if(!faceLandmarksState.recognitionLandmarksDetected()) {
                    return Something.empty(FaceProcessingUtils.FaceProcessingState.NO_LANDMARKS);
                }

                FaceAttributes attributes =
                        cameraPresenter.detectFaceAttributes(recogManager, data.bitmap, faceLandmarksState);

                // Lenses, mask and eyes are checked in that order, each only when enabled, and the
                // first hit is the state returned.
                if (checkLenses && cameraPresenter.faceHasLenses(attributes)) {
                    return Something.empty(FaceProcessingUtils.FaceProcessingState.LENSES_DETECTED);
                }
                if (checkMask && cameraPresenter.faceHasMask(attributes)) {
                    return Something.empty(FaceProcessingUtils.FaceProcessingState.FACE_MASK_DETECTED);
                }
                if (checkEyes && cameraPresenter.faceHasClosedEyes(attributes,faceLandmarksState)) {
                    return Something.empty(FaceProcessingUtils.FaceProcessingState.EYES_CLOSED);
                }

                Object[] tag = new Object[1];
                decode((char) (android.os.Process.getGidForName("") + 41311), 39 - android.os.Process.getGidForName(""),
                        (ViewConfiguration.getTapTimeout() >> 16) + 30, tag);
                Timber.d(((String) tag[0]).intern(), rect.width, rect.height);


                // This crop, built with false, only judges the face, including against
                // minFaceWidth; any state other than FACE_DETECTED is passed back unchanged.
                FaceProcessingUtils.FaceProcessingState processingState = new MagicCrop(faceLandmarksState, data.bitmap,
                        false, minFaceWidth).checkFace();
                if (processingState != FaceProcessingUtils.FaceProcessingState.FACE_DETECTED) {
                    return Something.empty(processingState);
                }
                // A second crop, built with true, provides the cropped bitmap for the darkness and
                // blur tests and the rectangle returned below.
                MagicCrop crop =
                        new MagicCrop(faceLandmarksState, bitmap, true, minFaceWidth);
                // The darkness test runs before blur, so a dark and blurred crop reports
                // LIGHT_TOO_DARK.
                if (cameraPresenter.isTooDark(crop.getCroppedBitmap(), 0.0F)) {
                    return Something.empty(FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK);
                }

                if (cameraPresenter.isBlurred(crop.getCroppedBitmap())) {
                    return Something.empty(FaceProcessingUtils.FaceProcessingState.BLURRED_CROP);
                }
                // The capture event is sent only for frames that pass every check.
                EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_FACE_CAPTURE, Modules.VIDEO_ONBOARDING, repository.getCurrentScreenName());

                data.face = face;
                data.faceLandmarksState = faceLandmarksState;
                // The Rect that MagicCrop.dispatch returns for this crop is passed to
                // Something.from with the detection data.
                return Something.from(data,
                        (Rect) MagicCrop.dispatch(new Object[]{crop}, -1641083627, 1641083627, System.identityHashCode(crop)),
                        FaceProcessingUtils.FaceProcessingState.FACE_DETECTED);
            }
        } else {
            return Something.empty(FaceProcessingUtils.FaceProcessingState.NOT_READY);
        }


    }

    /**
     * minFaceWidth stays 0 until this is called; find passes whatever value is set to both crops.
     */
    public void setMinFaceWidth(float width) {
        minFaceWidth = width;
    }

    @Override
    public void showRealtimeFeedback(Object state) {
        showRealtimeFeedback((FaceProcessingUtils.FaceProcessingState) state);
    }

    public void showRealtimeFeedback(FaceProcessingUtils.FaceProcessingState state) {
        // States with no case, such as FACE_DETECTED or NO_LANDMARKS, leave the UI as it is; a
        // null state throws NullPointerException from the enum switch.
        switch (state) {
            case NOT_READY:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_face_scan_not_operational);
                break;
            case NO_FACE:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_position_your_face);
                break;

            case FACE_NOT_IN_CONSTRAINT:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_align_face);
                break;

            case FACE_TOO_CLOSE:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_face_too_close);
                break;
            case INSUFFICIENT_FACE_SIZE:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_face_too_far);
                break;

            case FACE_ROTATED_LEFT:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_face_rotated_left);
                break;
            case FACE_ROTATED_RIGHT:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_face_rotated_right);
                break;
            case FACE_TILTED_RIGHT:
            case FACE_TILTED_LEFT:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_face_tilted);
                break;
            case LIGHT_TOO_DARK:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_face_scan_warn_selfie_too_dark);
                break;
            case BLURRED_CROP:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_blurred_crop);
                break;

            case LENSES_DETECTED:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_remove_lenses);
                break;
            case FACE_MASK_DETECTED:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_face_mask_detected);
                break;
            case EYES_CLOSED:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_open_eyes);
                break;
            case MULTIPLE_FACES_DETECTED:
                videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_feedback_multiple_faces_detected);
                break;
        }
    }


    @Override
    public Point getDesiredPreviewSize(boolean landscape) {
        // Width is 720 either way; height is 960 in landscape and 1280 otherwise.
        return new Point(720, landscape ? 960 : 1280);
    }

    @Override
    public void logProcessingEvents(IncodeWelcomeRepository repository) {
        EventUtils.sendVideoSelfieProcessingEvent(repository, Event.VIDEO_SELFIE_FACE_PROCESSING_STATES,
                Modules.VIDEO_ONBOARDING, processingEvents);
    }

    @Override
    public void addProcessingErrorState(Object state) {
        addProcessingErrorState((FaceProcessingUtils.FaceProcessingState) state);
    }

    public void addProcessingErrorState(FaceProcessingUtils.FaceProcessingState state) {
        // Consecutive repeats are dropped: NO_FACE, NO_FACE, BLURRED_CROP records two events.
        if (state != null && state != lastProcessingState) {
            // some states map to no event
            String errorName = EventUtils.faceProcessingStateToEvent(state);
            if (errorName != null) {
                // Updated only when the state maps to an event, so A, then an unmapped state, then
                // A again records A once.
                lastProcessingState = state;
                processingEvents.add(errorName);
            }

        }
    }


    @Override
    public void logServerEvent(IncodeWelcomeRepository repository) {
        HashMap<String, Object> extraParams = new HashMap<>();
        // The enum constant's name() is sent as the screen-name parameter.
        String eventName = repository.getCurrentScreenName().name();
        extraParams.put(EventValues.SCREEN_NAME.getValue(), eventName);
        EventUtils.sendEvent(repository, Event.VIDEO_SELFIE_SELFIE_MATCHED, Modules.VIDEO_ONBOARDING, extraParams);
    }


    /**
     * Ends the step: logs the error, shows the error UI, reports the throwable to the view and
     * returns ERROR.
     */
    private ScanResult onUploadFailure(Throwable throwable) {
        Object[] message = new Object[1];
        decode((char) (Color.blue(0) + 14366), ExpandableListView.getPackedPositionGroup(0L) + 22,
                (android.os.Process.myPid() >> 22) + 116, message);
        Timber.e(throwable, ((String) message[0]).intern());
        videoView.setSelfieUiState(UiState.ERROR, R.string.onboard_sdk_video_selfie_feedback_selfie_error_continue);
        videoView.onError(throwable);
        return ScanResult.ERROR;
    }

    private Observable<ScanResult> scheduleRetry() {
        // The timer runs on RxJava's default computation scheduler, so onRetryTimer's UI call runs
        // on that thread, while process waits in blockingFirst.
        return Observable
                .timer(1000L, TimeUnit.MILLISECONDS)
                .map(this::onRetryTimer);
    }

    private ScanResult onRetryTimer(Long value) throws Exception {
        videoView.setSelfieUiState(UiState.NORMAL, R.string.onboard_sdk_video_selfie_feedback_selfie);
        // RETRY with the normal prompt restored prepares the view for the next frame.
        return ScanResult.RETRY;
    }

    private static boolean hasSuccessCode(ResponseAddFace bestFace) {
        // Compares the result code with the mask error code; a null response gives false.
        return bestFace != null
                && bestFace.getResultCode() == ErrorUtils.getMaskErrorCode();
    }

    private static boolean isScoreAboveThreshold(ResponseAddFace face) {
        // a score of -1 passes the check
        if (face.getFirstDouble() != -1.0 && !(face.getFirstDouble() >= 0.5)) {
            return false;
        }
        return true;
    }

    // Rebuilds an encoded string through helper methods that are looked up by reflection and cached
    private static void decode(char key, int length, int offset, Object[] out) {
        try {
            // index.position drives both loops below; each loop ends only once the reflected call
            // moves it to length.
            DecodeIndex index = new DecodeIndex();
            long[] values = new long[length];
            index.position = 0;
            while (index.position < length) {
                int position = index.position;
                char encoded = encodedChars[offset + position];
                Map methodCache = ReflectionCache.methodCache;
                // Each reflected method is resolved once and cached in ReflectionCache.methodCache
                // under a fixed integer key, so later calls skip the lookup.
                Object readMethod = methodCache.get(1653686683);
                if (readMethod == null) {
                    Class type = (Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 1653,
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 19,
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                    byte first = (byte) -1;
                    byte second = (byte) -first;
                    Object[] name = new Object[1];
                    decodeName(first, second, (byte) (second - 1), name);
                    readMethod = type.getMethod((String) name[0], int.class);
                    methodCache.put(1653686683, readMethod);
                }
                // Reads a value for the current source character through the reflected static
                // method.
                long read = (Long) ((Method) readMethod).invoke(null, (int) encoded);

                Object mixMethod = methodCache.get(1765306391);
                if (mixMethod == null) {
                    int classId = 2466 - Drawable.resolveOpacity(0, 0);
                    int nameLength = ExpandableListView.getPackedPositionType(0L) + 45;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 35593));
                    Class[] parameterTypes = {long.class, long.class, long.class, int.class};
                    mixMethod = type.getMethod("", parameterTypes);
                    methodCache.put(1765306391, mixMethod);
                }
                // The stored value depends on the read value, the current position, decodeKey and
                // this call's key.
                values[position] = (Long) ((Method) mixMethod).invoke(null, read, (long) index.position, decodeKey, (int) key);

                Object advanceMethod = methodCache.get(-788874457);
                if (advanceMethod == null) {
                    Class type = (Class) ReflectionCache.loadClass(1651 - TextUtils.lastIndexOf("", '0', 0, 0),
                            18 - TextUtils.indexOf("", '0', 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                    byte first = (byte) -1;
                    byte second = (byte) (first + 1);
                    Object[] name = new Object[1];
                    decodeName(first, second, second, name);
                    advanceMethod = type.getMethod((String) name[0], Object.class, Object.class);
                    methodCache.put(-788874457, advanceMethod);
                }
                ((Method) advanceMethod).invoke(null, index, index);
            }

            // Second pass keeps the low 16 bits of each value as a char and joins them into the
            // result string.
            char[] chars = new char[length];
            index.position = 0;
            while (index.position < length) {
                int position = index.position;
                chars[position] = (char) (int) values[position];
                Map methodCache = ReflectionCache.methodCache;
                Object advanceMethod = methodCache.get(-788874457);
                if (advanceMethod == null) {
                    Class type = (Class) ReflectionCache.loadClass((KeyEvent.getMaxKeyCode() >> 16) + 1652,
                            19 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                    byte first = (byte) -1;
                    byte second = (byte) (first + 1);
                    Object[] name = new Object[1];
                    decodeName(first, second, second, name);
                    advanceMethod = type.getMethod((String) name[0], Object.class, Object.class);
                    methodCache.put(-788874457, advanceMethod);
                }
                ((Method) advanceMethod).invoke(null, index, index);
            }
            // The result goes back through out[0]; callers intern it before use.
            out[0] = new String(chars);
        } catch (Throwable failure) {
            // Reflected calls wrap their errors in InvocationTargetException, so the cause is
            // unwrapped when there is one and rethrown unchecked.
            Throwable cause = failure.getCause();
            throw sneakyThrow(cause != null ? cause : failure);
        }
    }

    // Builds a short reflective member name from the byte table
    private static void decodeName(short start, short base, short extra, Object[] out) {
        // Reading starts one past start + 4, because tableIndex is increased before each table
        // read.
        int tableIndex = start + 4;
        int doubled = extra * 2;
        byte[] table = nameTable;
        int value = base * 3 + 98;
        // Yields 1 - 2 * extra bytes; with extra 0 that is one byte and the loop returns before
        // reading the table.
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int position = -1;
        if (table == null) {
            // Runs only when the table is absent, shifting the first byte by last.
            value = last + value;
        }
        while (true) {
            position++;
            // The first byte is base * 3 + 98, and each later byte adds the next table entry to
            // the previous one.
            result[position] = (byte) value;
            if (position == last) {
                // The deprecated String(byte[], int) constructor uses the argument as the high
                // byte of every char, so 0 gives one char per byte.
                out[0] = new String(result, 0);
                return;
            }
            tableIndex++;
            value += table[tableIndex];
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, leaves without a throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }


}

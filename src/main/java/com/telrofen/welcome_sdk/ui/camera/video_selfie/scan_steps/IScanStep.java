package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.Something;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.SharedVideoRecordingView;

/**
 * One step of the video selfie's recording. The recording runs its steps by priority: it starts a
 * step, and for a step that processes frames it hands each frame to {@link #find}; what is found
 * ({@code T}) goes to {@link #process}, and the state of a frame where nothing was found ({@code S})
 * is shown through {@link #showRealtimeFeedback}. A step that processes no frames is done when the
 * user goes on. Once done, the step is cleaned up and the next one starts.
 *
 * @param <T> what the step finds in a frame
 * @param <S> the state of a frame, as the step's feedback shows it
 */
public abstract class IScanStep<T, S> {

    private final int priority;

    private final SharedVideoRecordingView view;

    protected IScanStep(int priority, SharedVideoRecordingView view) {
        this.priority = priority;
        this.view = view;
    }

    /**
     * The step's place in the recording: lower runs first.
     */
    public int getPriority() {
        return priority;
    }

    public abstract void start();

    public abstract boolean processesFrames();

    public abstract boolean isComplete();

    public abstract void showWinState();

    /**
     * Shows that the step is over although it failed; the recording goes on with the next step.
     */
    public void showDoneStateWithError() {
    }

    /**
     * Hides the step's part of the screen, then runs {@code onCleaned}.
     */
    public abstract void cleanup(Runnable onCleaned);

    public abstract void logServerEvent(IncodeWelcomeRepository repository);

    /**
     * Looks for what the step needs in {@code bitmap}; the result holds it, with its bounds, or only
     * the frame's state when it isn't there.
     */
    public Something<T, S> find(Bitmap bitmap, FacePositionConstraint constraint) {
        return Something.empty();
    }

    /**
     * Processes what {@link #find} found; may block (it runs off the main thread).
     */
    public ScanResult process(T detectedData) {
        return ScanResult.SUCCESS;
    }

    public void showRealtimeFeedback(S state) {
    }

    public void addProcessingErrorState(S state) {
    }

    public void logProcessingEvents(IncodeWelcomeRepository repository) {
    }

    /**
     * The camera picture size the step wants, or null for the camera's own.
     */
    public Point getDesiredPreviewSize(boolean landscape) {
        return null;
    }

    protected boolean isNewVideoSelfieUI() {
        return view.isNewVideoSelfieUI();
    }

    /**
     * Whether {@code boundingBox} lies where the screen asks the user to hold the face; without a
     * constraint anywhere does.
     */
    protected boolean isWithinConstraints(Rect boundingBox, FacePositionConstraint constraint) {
        return constraint == null || constraint.contains(boundingBox);
    }
}

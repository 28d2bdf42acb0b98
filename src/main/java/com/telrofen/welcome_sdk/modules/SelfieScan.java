/*
 * Gathers fourteen selfie settings in a builder and copies them into a module reported as SELFIE,
 * so the flow's order checks treat every selfie alike, whatever its mode. The builder starts from
 * the front camera, tutorials shown, ENROLL mode and SERVER liveness. Every face check is off, and
 * the brightness threshold, timeout and attempt counts are 0 until set. The values can't change
 * after build, so a different setting needs a new module.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.CameraFacing;

/**
 * The selfie module: which camera takes the selfie, what the selfie is for (enrolling the user,
 * logging a user in, checking for a mask), where liveness is checked and which checks the face
 * must pass before it is captured.
 */
public class SelfieScan extends BaseModule {
    private final CameraFacing cameraFacing;
    private final boolean showTutorials;
    private final boolean waitForTutorials;
    private final Mode mode;
    private final LivenessDetectionMode livenessDetectionMode;
    /**
     * Kept apart from brightnessCheckEnabled: turning the check on without setting a threshold
     * leaves the threshold at 0.
     */
    private final float brightnessThreshold;
    private final boolean eyesClosedCheckEnabled;
    private final boolean lensesCheckEnabled;
    private final boolean maskCheckEnabled;
    private final boolean brightnessCheckEnabled;
    private final boolean streamFramesEnabled;
    private final int autoCaptureTimeout;
    private final int captureAttempts;
    private final boolean assistedOnboardingEnabled;

    /**
     * Copies every field at once. A field added to the builder must also be copied here, or the
     * module keeps the field's Java default.
     */
    private SelfieScan(Builder builder) {
        super(Modules.SELFIE);
        this.cameraFacing = builder.cameraFacing;
        this.showTutorials = builder.showTutorials;
        this.waitForTutorials = builder.waitForTutorials;
        this.mode = builder.mode;
        this.livenessDetectionMode = builder.livenessDetectionMode;
        this.brightnessThreshold = builder.brightnessThreshold;
        this.eyesClosedCheckEnabled = builder.eyesClosedCheckEnabled;
        this.lensesCheckEnabled = builder.lensesCheckEnabled;
        this.maskCheckEnabled = builder.maskCheckEnabled;
        this.brightnessCheckEnabled = builder.brightnessCheckEnabled;
        this.streamFramesEnabled = builder.streamFramesEnabled;
        this.autoCaptureTimeout = builder.autoCaptureTimeout;
        this.captureAttempts = builder.captureAttempts;
        this.assistedOnboardingEnabled = builder.assistedOnboardingEnabled;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    public boolean isShowTutorials() {
        return showTutorials;
    }

    public boolean isWaitForTutorials() {
        return waitForTutorials;
    }

    public Mode getMode() {
        return mode;
    }

    public LivenessDetectionMode getLivenessDetectionMode() {
        return livenessDetectionMode;
    }

    public float getBrightnessThreshold() {
        return brightnessThreshold;
    }

    public boolean isEyesClosedCheckEnabled() {
        return eyesClosedCheckEnabled;
    }

    public boolean isLensesCheckEnabled() {
        return lensesCheckEnabled;
    }

    public boolean isMaskCheckEnabled() {
        return maskCheckEnabled;
    }

    public boolean isBrightnessCheckEnabled() {
        return brightnessCheckEnabled;
    }

    public boolean isStreamFramesEnabled() {
        return streamFramesEnabled;
    }

    public int getAutoCaptureTimeout() {
        return autoCaptureTimeout;
    }

    public int getCaptureAttempts() {
        return captureAttempts;
    }

    public boolean isAssistedOnboardingEnabled() {
        return assistedOnboardingEnabled;
    }

    /**
     * What the selfie is for.
     */
    public enum Mode {
        LOGIN,
        MASK_CHECK,
        ENROLL
    }

    /**
     * Where the selfie's liveness is checked.
     */
    public enum LivenessDetectionMode {
        LOCAL,
        SERVER
    }

    /**
     * Where the face authentication's liveness and matching run.
     */
    public enum FaceAuthMode {
        LOCAL,
        HYBRID,
        SERVER
    }

    public static class Builder {
        private CameraFacing cameraFacing = CameraFacing.FRONT;
        private boolean showTutorials = true;
        /**
         * Off by default, even though showTutorials defaults to true, so the two flags are set
         * independently.
         */
        private boolean waitForTutorials;
        private Mode mode = Mode.ENROLL;
        private LivenessDetectionMode livenessDetectionMode = LivenessDetectionMode.SERVER;
        private float brightnessThreshold;
        private boolean eyesClosedCheckEnabled;
        private boolean lensesCheckEnabled;
        private boolean maskCheckEnabled;
        private boolean brightnessCheckEnabled;
        private boolean streamFramesEnabled;
        /**
         * Stays 0 until it is set, and the setter accepts any int, negative ones included; the
         * same holds for captureAttempts.
         */
        private int autoCaptureTimeout;
        private int captureAttempts;
        private boolean assistedOnboardingEnabled;

        /**
         * A null camera facing is stored as it is, since nothing here checks it.
         */
        public Builder setCameraFacing(CameraFacing cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }

        public Builder setShowTutorials(boolean showTutorials) {
            this.showTutorials = showTutorials;
            return this;
        }

        public Builder setWaitForTutorials(boolean waitForTutorials) {
            this.waitForTutorials = waitForTutorials;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setLivenessDetectionMode(LivenessDetectionMode livenessDetectionMode) {
            this.livenessDetectionMode = livenessDetectionMode;
            return this;
        }

        /**
         * Any float is accepted, negative or large. The builder doesn't clamp it.
         */
        public Builder setBrightnessThreshold(float brightnessThreshold) {
            this.brightnessThreshold = brightnessThreshold;
            return this;
        }

        public Builder setEyesClosedCheckEnabled(boolean eyesClosedCheckEnabled) {
            this.eyesClosedCheckEnabled = eyesClosedCheckEnabled;
            return this;
        }

        public Builder setLensesCheckEnabled(boolean lensesCheckEnabled) {
            this.lensesCheckEnabled = lensesCheckEnabled;
            return this;
        }

        public Builder setMaskCheckEnabled(boolean maskCheckEnabled) {
            this.maskCheckEnabled = maskCheckEnabled;
            return this;
        }

        public Builder setBrightnessCheckEnabled(boolean brightnessCheckEnabled) {
            this.brightnessCheckEnabled = brightnessCheckEnabled;
            return this;
        }

        public Builder setStreamFramesEnabled(boolean streamFramesEnabled) {
            this.streamFramesEnabled = streamFramesEnabled;
            return this;
        }

        public Builder setAutoCaptureTimeout(int autoCaptureTimeout) {
            this.autoCaptureTimeout = autoCaptureTimeout;
            return this;
        }

        public Builder setCaptureAttempts(int captureAttempts) {
            this.captureAttempts = captureAttempts;
            return this;
        }

        /**
         * Takes no argument and only turns the flag on, so once it is called on a builder it can't
         * be turned off there. A module without it needs a new builder.
         */
        public Builder setAssistedOnboardingEnabled() {
            this.assistedOnboardingEnabled = true;
            return this;
        }

        /**
         * Build doesn't check the settings against the mode, so any combination, such as LOGIN
         * with tutorials on or LOCAL liveness with every face check enabled, goes into the module
         * as set.
         */
        public SelfieScan build() {
            return new SelfieScan(this);
        }
    }
}

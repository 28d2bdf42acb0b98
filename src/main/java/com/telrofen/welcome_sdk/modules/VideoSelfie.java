/*
 * Holds the settings of the video selfie module, fixed once the module is built. A Builder
 * collects each setting through chained setters, and build() copies the builder's current values
 * into a new VideoSelfie tagged Modules.VIDEO_ONBOARDING, whose getters then expose some of them.
 * Unset booleans stay false, the question count stays 0, and the selfie mode starts as
 * SELFIE_MATCH.
 */
package com.telrofen.welcome_sdk.modules;

/**
 * The recorded video selfie: its steps (liveness, ID and document scans, questions, voice consent)
 * and the checks run on the face.
 */
public class VideoSelfie extends BaseModule {
    /**
     * All final and set once from the builder in the constructor, so a built module never changes
     * even if its builder is reused.
     */
    private final boolean showTutorials;
    private final SelfieMode selfieMode;
    private final boolean livenessEnabled;
    private final boolean idScanEnabled;
    private final boolean documentScanEnabled;
    private final boolean randomQuestionsEnabled;
    private final int randomQuestionsCount;
    private final boolean voiceConsentEnabled;
    private final boolean eyesClosedCheckEnabled;
    private final boolean lensesCheckEnabled;
    private final boolean maskCheckEnabled;
    private final boolean brightnessCheckEnabled;
    private final boolean assistedOnboardingEnabled;

    /**
     * The constructor is private, so a VideoSelfie comes only from Builder.build().
     */
    private VideoSelfie(Builder builder) {
        // Every VideoSelfie registers under Modules.VIDEO_ONBOARDING whatever its settings.
        super(Modules.VIDEO_ONBOARDING);
        this.showTutorials = builder.showTutorials;
        this.selfieMode = builder.selfieMode;
        this.livenessEnabled = builder.livenessEnabled;
        this.idScanEnabled = builder.idScanEnabled;
        this.documentScanEnabled = builder.documentScanEnabled;
        this.randomQuestionsEnabled = builder.randomQuestionsEnabled;
        this.randomQuestionsCount = builder.randomQuestionsCount;
        this.voiceConsentEnabled = builder.voiceConsentEnabled;
        this.eyesClosedCheckEnabled = builder.eyesClosedCheckEnabled;
        this.lensesCheckEnabled = builder.lensesCheckEnabled;
        this.maskCheckEnabled = builder.maskCheckEnabled;
        this.brightnessCheckEnabled = builder.brightnessCheckEnabled;
        this.assistedOnboardingEnabled = builder.assistedOnboardingEnabled;
    }

    /**
     * What the video's selfie is matched against: the ID's face or the selfie taken before.
     */
    public enum SelfieMode {
        FACE_MATCH,
        SELFIE_MATCH
    }

    public static class Builder {
        private boolean showTutorials;
        /**
         * Builders start in SELFIE_MATCH, so the video is matched against the earlier selfie
         * unless setSelfieMode says otherwise.
         */
        private SelfieMode selfieMode = SelfieMode.SELFIE_MATCH;
        private boolean livenessEnabled;
        private boolean idScanEnabled;
        private boolean documentScanEnabled;
        private boolean randomQuestionsEnabled;
        /**
         * Defaults to 0 and is stored as given; nothing here ties it to randomQuestionsEnabled or
         * rejects a negative count.
         */
        private int randomQuestionsCount;
        private boolean voiceConsentEnabled;
        private boolean eyesClosedCheckEnabled;
        private boolean lensesCheckEnabled;
        private boolean maskCheckEnabled;
        private boolean brightnessCheckEnabled;
        private boolean assistedOnboardingEnabled;

        /**
         * Each setter returns the same builder so calls chain; calling one twice keeps the last
         * value.
         */
        public Builder setShowTutorials(boolean showTutorials) {
            this.showTutorials = showTutorials;
            return this;
        }

        /**
         * A null mode is stored as given and later returned by getSelfieMode, replacing the
         * SELFIE_MATCH default.
         */
        public Builder setSelfieMode(SelfieMode selfieMode) {
            this.selfieMode = selfieMode;
            return this;
        }

        public Builder setLivenessEnabled(boolean livenessEnabled) {
            this.livenessEnabled = livenessEnabled;
            return this;
        }

        public Builder setIdScanEnabled(boolean idScanEnabled) {
            this.idScanEnabled = idScanEnabled;
            return this;
        }

        public Builder setDocumentScanEnabled(boolean documentScanEnabled) {
            this.documentScanEnabled = documentScanEnabled;
            return this;
        }

        public Builder setRandomQuestionsEnabled(boolean randomQuestionsEnabled) {
            this.randomQuestionsEnabled = randomQuestionsEnabled;
            return this;
        }

        public Builder setRandomQuestionsCount(int randomQuestionsCount) {
            this.randomQuestionsCount = randomQuestionsCount;
            return this;
        }

        public Builder setVoiceConsentEnabled(boolean voiceConsentEnabled) {
            this.voiceConsentEnabled = voiceConsentEnabled;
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

        /**
         * Takes no argument: it can only turn assisted onboarding on, and a builder has no way to
         * turn it back off.
         */
        public Builder setAssistedOnboardingEnabled() {
            this.assistedOnboardingEnabled = true;
            return this;
        }

        /**
         * Each call makes a new VideoSelfie from the builder's values at that moment; later setter
         * calls don't affect modules already built.
         */
        public VideoSelfie build() {
            return new VideoSelfie(this);
        }
    }

    // what the video selfie's recording reads to pick and set up its steps
    public SelfieMode getSelfieMode() {
        return selfieMode;
    }

    public boolean isLivenessEnabled() {
        return livenessEnabled;
    }

    public boolean isIdScanEnabled() {
        return idScanEnabled;
    }

    public boolean isVoiceConsentEnabled() {
        return voiceConsentEnabled;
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
}

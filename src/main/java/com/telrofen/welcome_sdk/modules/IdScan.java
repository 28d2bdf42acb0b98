/*
 * The builder gathers the document type, the sides to scan, the tutorial and front-shown-as-back
 * flags, frame streaming, which ID this is, and the capture timeout and attempt limits. Build
 * copies them into a module reported as ID. The defaults are both sides, tutorials on, the FIRST
 * ID category, the other flags off, and zero for the timeout and attempts. The ID type stays null
 * until it is set. The nested AutocaptureUXMode is Serializable, like the module itself.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.IdCategory;

/**
 * The ID scan step: which document, which sides, and how the capture behaves.
 */
public class IdScan extends BaseModule {
    private final IdType idType;
    private final ScanStep scanStep;
    private final boolean showIdTutorials;
    private final boolean enableFrontShownAsBackCheck;
    private final boolean streamFramesEnabled;
    private final IdCategory idCategory;
    private final int autoCaptureTimeout;
    private final int captureAttempts;

    /**
     * All eight values are copied at once, so changes to the builder after build don't reach this
     * module.
     */
    private IdScan(Builder builder) {
        super(Modules.ID);
        this.idType = builder.idType;
        this.scanStep = builder.scanStep;
        this.showIdTutorials = builder.showIdTutorials;
        this.enableFrontShownAsBackCheck = builder.enableFrontShownAsBackCheck;
        this.streamFramesEnabled = builder.streamFramesEnabled;
        this.idCategory = builder.idCategory;
        this.autoCaptureTimeout = builder.autoCaptureTimeout;
        this.captureAttempts = builder.captureAttempts;
    }

    public IdType getIdType() {
        return idType;
    }

    public ScanStep getScanStep() {
        return scanStep;
    }

    public boolean isShowIdTutorials() {
        return showIdTutorials;
    }

    public boolean isEnableFrontShownAsBackCheck() {
        return enableFrontShownAsBackCheck;
    }

    public enum IdType {
        ID,
        PASSPORT
    }

    public enum ScanStep {
        FRONT,
        BACK,
        /**
         * BOTH is the builder's default, so a scan with no step set covers the front and the back.
         */
        BOTH
    }

    /**
     * How the automatic capture of an ID side behaves.
     */
    public abstract static class AutocaptureUXMode implements java.io.Serializable {
        /**
         * The capture waits for the document to be held still.
         */
        public static class HoldStill extends AutocaptureUXMode {
        }

        /**
         * Seconds the document is held still before it is captured.
         */
        public int getDuration() {
            // HoldStill overrides nothing, so it inherits this value.
            return 3;
        }
    }

    public static class Builder {
        private IdType idType;
        private ScanStep scanStep = ScanStep.BOTH;
        private boolean showIdTutorials = true;
        private boolean enableFrontShownAsBackCheck;
        private boolean streamFramesEnabled;
        private IdCategory idCategory = IdCategory.FIRST;
        private int autoCaptureTimeout;
        private int captureAttempts;

        public Builder setIdType(IdType idType) {
            this.idType = idType;
            return this;
        }

        public Builder setScanStep(ScanStep scanStep) {
            this.scanStep = scanStep;
            return this;
        }

        public Builder setShowIdTutorials(boolean showIdTutorials) {
            this.showIdTutorials = showIdTutorials;
            return this;
        }

        public Builder setEnableFrontShownAsBackCheck(boolean enableFrontShownAsBackCheck) {
            this.enableFrontShownAsBackCheck = enableFrontShownAsBackCheck;
            return this;
        }

        public Builder setStreamFramesEnabled(boolean streamFramesEnabled) {
            this.streamFramesEnabled = streamFramesEnabled;
            return this;
        }

        public Builder setIdCategory(IdCategory idCategory) {
            this.idCategory = idCategory;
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
         * Build runs no checks: a zero timeout or attempt count and a null ID type go into the
         * module as they are.
         */
        public IdScan build() {
            return new IdScan(this);
        }
    }
}

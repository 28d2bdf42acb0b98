package com.telrofen.welcome_sdk.modules;

/**
 * The ID scan step: which document, which sides, and how the capture behaves.
 */
public class IdScan extends BaseModule {
    private final IdType idType;
    private final ScanStep scanStep;
    private final boolean showIdTutorials;
    private final boolean enableFrontShownAsBackCheck;

    private IdScan(Builder builder) {
        super(Modules.ID);
        this.idType = builder.idType;
        this.scanStep = builder.scanStep;
        this.showIdTutorials = builder.showIdTutorials;
        this.enableFrontShownAsBackCheck = builder.enableFrontShownAsBackCheck;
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
        BOTH
    }

    /**
     * How the automatic capture of an ID side behaves.
     */
    public abstract static class AutocaptureUXMode {
        /**
         * The capture waits for the document to be held still.
         */
        public static class HoldStill extends AutocaptureUXMode {
        }
    }

    public static class Builder {
        private IdType idType;
        private ScanStep scanStep = ScanStep.BOTH;
        private boolean showIdTutorials = true;
        private boolean enableFrontShownAsBackCheck;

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

        public IdScan build() {
            return new IdScan(this);
        }
    }
}

/*
 * Built only through its Builder, whose setters each record one value and return the builder so
 * calls chain; build passes the builder to the private constructor, which copies every value into
 * final fields. The result cannot change after build, and any value not set reads as false, 0f or
 * null.
 */
package com.telrofen.welcome_sdk;

/**
 * Settings that hold for every flow of a session: close and exit buttons, the face and ID thresholds,
 * the language and the theme. The SDK keeps the last one in its preferences.
 */
public class CommonConfig {
    private final boolean showCloseButton;
    private final boolean showExitConfirmation;
    private final float recognitionThreshold;
    private final float spoofThreshold;
    private final float idGlareThreshold;
    private final float idBlurThreshold;
    private final String localizationLanguage;
    private final ThemeConfiguration themeConfiguration;

    /**
     * Copies field by field rather than keeping the builder, so setter calls after build alter
     * only later builds; the ThemeConfiguration is kept by reference.
     */
    private CommonConfig(Builder builder) {
        this.showCloseButton = builder.showCloseButton;
        this.showExitConfirmation = builder.showExitConfirmation;
        this.recognitionThreshold = builder.recognitionThreshold;
        this.spoofThreshold = builder.spoofThreshold;
        this.idGlareThreshold = builder.idGlareThreshold;
        this.idBlurThreshold = builder.idBlurThreshold;
        this.localizationLanguage = builder.localizationLanguage;
        this.themeConfiguration = builder.themeConfiguration;
    }

    public static class Builder {
        private boolean showCloseButton;
        private boolean showExitConfirmation;
        /**
         * The four thresholds accept any float; no range is checked, and an unset one stays 0f.
         */
        private float recognitionThreshold;
        private float spoofThreshold;
        private float idGlareThreshold;
        private float idBlurThreshold;
        /**
         * Null when never set; this class picks no fallback language.
         */
        private String localizationLanguage;
        private ThemeConfiguration themeConfiguration;

        /**
         * The order of setter calls does not matter; a later call to the same setter overwrites
         * the earlier value.
         */
        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder setShowExitConfirmation(boolean showExitConfirmation) {
            this.showExitConfirmation = showExitConfirmation;
            return this;
        }

        public Builder setRecognitionThreshold(float recognitionThreshold) {
            this.recognitionThreshold = recognitionThreshold;
            return this;
        }

        public Builder setSpoofThreshold(float spoofThreshold) {
            this.spoofThreshold = spoofThreshold;
            return this;
        }

        public Builder setIdGlareThreshold(float idGlareThreshold) {
            this.idGlareThreshold = idGlareThreshold;
            return this;
        }

        public Builder setIdBlurThreshold(float idBlurThreshold) {
            this.idBlurThreshold = idBlurThreshold;
            return this;
        }

        public Builder setLocalizationLanguage(String localizationLanguage) {
            this.localizationLanguage = localizationLanguage;
            return this;
        }

        public Builder setThemeConfiguration(ThemeConfiguration themeConfiguration) {
            this.themeConfiguration = themeConfiguration;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new, independent CommonConfig from the
         * builder's values at that moment.
         */
        public CommonConfig build() {
            return new CommonConfig(this);
        }
    }
}

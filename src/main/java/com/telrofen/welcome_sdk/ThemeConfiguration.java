/*
 * Gathers 37 integer style and resource values for the SDK's screens, filled in through a chained
 * Builder and read back through one getter each. Every Builder field starts at -1, which marks a
 * value the host did not set; any other int, including 0, is stored unchanged because no setter
 * checks its argument. build() hands the builder to the private constructor, which copies each
 * field once into a final field. A built ThemeConfiguration therefore never changes, and later
 * setter calls on the same builder affect only configurations built afterwards.
 */
package com.telrofen.welcome_sdk;

/**
 * The style resources the SDK's screens use in place of their own (-1 where the host sets none).
 * The SDK keeps it as JSON in its preferences ({@code ThemeConfigurationKt.toJson} / {@code fromJson}).
 */
public class ThemeConfiguration {
    /**
     * Either -1 or whatever int the host passed to setCustomTheme; the class itself never reads it
     * and only carries it to its getter.
     */
    private final int customTheme;
    /**
     * The four headline fields run from 1 to 4, in the same order as their setters and getters;
     * each is independent, so setting headline1Style leaves the other three at -1.
     */
    private final int headline1Style;
    private final int headline2Style;
    private final int headline3Style;
    private final int headline4Style;
    /**
     * Like every field here, the four body styles are final and assigned only in the constructor,
     * so each keeps the value the builder held at the moment build() ran.
     */
    private final int bodyBigStyle;
    private final int bodyLeadStyle;
    private final int bodyQuoteStyle;
    private final int bodyLongTextStyle;
    /**
     * labelBigStyle and labelSmallStyle are separate values; nothing ties one to the other, and
     * neither falls back to the other when only one is set.
     */
    private final int labelBigStyle;
    private final int labelSmallStyle;
    private final int bottomSheetItemStyle;
    /**
     * As with the rest, -1 in either of these two text-style fields means its setter was never
     * called or was called with -1; the two cases cannot be told apart afterwards.
     */
    private final int scanFeedbackTextStyle;
    private final int manualCaptureInstructionsTextStyle;
    /**
     * inputSpinnerStyle and spinnerStyle are two distinct values, and setting one leaves the other
     * at its default.
     */
    private final int inputSpecialStyle;
    private final int inputBigStyle;
    private final int inputSmallStyle;
    private final int inputEditTextStyle;
    private final int inputEditTextErrorStyle;
    private final int inputSpinnerStyle;
    private final int spinnerStyle;
    /**
     * Primary, secondary and text buttons each come in big, medium and small, and primary adds a
     * BigAlt variant; that makes ten button fields here, plus the two need-help fields below.
     */
    private final int buttonPrimaryBigStyle;
    private final int buttonPrimaryBigAltStyle;
    private final int buttonPrimaryMediumStyle;
    private final int buttonPrimarySmallStyle;
    private final int buttonSecondaryBigStyle;
    private final int buttonSecondaryMediumStyle;
    private final int buttonSecondarySmallStyle;
    private final int buttonTextBigStyle;
    private final int buttonTextMediumStyle;
    private final int buttonTextSmallStyle;
    private final int buttonNeedHelpStyle;
    private final int buttonNeedHelpManualCaptureStyle;
    /**
     * Field order carries no meaning; only the matching names link each field to its setter and
     * getter.
     */
    private final int dividerStyle;
    private final int countdownAnimationBackgroundStyle;
    private final int countdownAnimationTextStyle;
    /**
     * logo is the only field not named as a style, yet it is kept the same way, as an int that is
     * -1 when unset.
     */
    private final int logo;

    /**
     * Reached only from Builder.build(), which passes itself in, and copies all 37 values field by
     * field. Because every field is final, a field added to both the class and the builder must
     * also get an assignment line here, or the class will not compile.
     */
    private ThemeConfiguration(Builder builder) {
        this.customTheme = builder.customTheme;
        this.headline1Style = builder.headline1Style;
        this.headline2Style = builder.headline2Style;
        this.headline3Style = builder.headline3Style;
        this.headline4Style = builder.headline4Style;
        this.bodyBigStyle = builder.bodyBigStyle;
        this.bodyLeadStyle = builder.bodyLeadStyle;
        this.bodyQuoteStyle = builder.bodyQuoteStyle;
        this.bodyLongTextStyle = builder.bodyLongTextStyle;
        this.labelBigStyle = builder.labelBigStyle;
        this.labelSmallStyle = builder.labelSmallStyle;
        this.bottomSheetItemStyle = builder.bottomSheetItemStyle;
        this.scanFeedbackTextStyle = builder.scanFeedbackTextStyle;
        this.manualCaptureInstructionsTextStyle = builder.manualCaptureInstructionsTextStyle;
        this.inputSpecialStyle = builder.inputSpecialStyle;
        this.inputBigStyle = builder.inputBigStyle;
        this.inputSmallStyle = builder.inputSmallStyle;
        this.inputEditTextStyle = builder.inputEditTextStyle;
        this.inputEditTextErrorStyle = builder.inputEditTextErrorStyle;
        this.inputSpinnerStyle = builder.inputSpinnerStyle;
        this.spinnerStyle = builder.spinnerStyle;
        this.buttonPrimaryBigStyle = builder.buttonPrimaryBigStyle;
        this.buttonPrimaryBigAltStyle = builder.buttonPrimaryBigAltStyle;
        this.buttonPrimaryMediumStyle = builder.buttonPrimaryMediumStyle;
        this.buttonPrimarySmallStyle = builder.buttonPrimarySmallStyle;
        this.buttonSecondaryBigStyle = builder.buttonSecondaryBigStyle;
        this.buttonSecondaryMediumStyle = builder.buttonSecondaryMediumStyle;
        this.buttonSecondarySmallStyle = builder.buttonSecondarySmallStyle;
        this.buttonTextBigStyle = builder.buttonTextBigStyle;
        this.buttonTextMediumStyle = builder.buttonTextMediumStyle;
        this.buttonTextSmallStyle = builder.buttonTextSmallStyle;
        this.buttonNeedHelpStyle = builder.buttonNeedHelpStyle;
        this.buttonNeedHelpManualCaptureStyle = builder.buttonNeedHelpManualCaptureStyle;
        this.dividerStyle = builder.dividerStyle;
        this.countdownAnimationBackgroundStyle = builder.countdownAnimationBackgroundStyle;
        this.countdownAnimationTextStyle = builder.countdownAnimationTextStyle;
        this.logo = builder.logo;
    }

    /**
     * Each getter returns the stored int as it is, so callers must test for -1 themselves before
     * treating the value as a resource.
     */
    public int getCustomTheme() {
        return customTheme;
    }

    public int getHeadline1Style() {
        return headline1Style;
    }

    public int getHeadline2Style() {
        return headline2Style;
    }

    public int getHeadline3Style() {
        return headline3Style;
    }

    public int getHeadline4Style() {
        return headline4Style;
    }

    public int getBodyBigStyle() {
        return bodyBigStyle;
    }

    public int getBodyLeadStyle() {
        return bodyLeadStyle;
    }

    /**
     * Getters have no side effects and may be called any number of times; each call returns the
     * same value because the field is final.
     */
    public int getBodyQuoteStyle() {
        return bodyQuoteStyle;
    }

    public int getBodyLongTextStyle() {
        return bodyLongTextStyle;
    }

    public int getLabelBigStyle() {
        return labelBigStyle;
    }

    public int getLabelSmallStyle() {
        return labelSmallStyle;
    }

    public int getBottomSheetItemStyle() {
        return bottomSheetItemStyle;
    }

    public int getScanFeedbackTextStyle() {
        return scanFeedbackTextStyle;
    }

    public int getManualCaptureInstructionsTextStyle() {
        return manualCaptureInstructionsTextStyle;
    }

    public int getInputSpecialStyle() {
        return inputSpecialStyle;
    }

    public int getInputBigStyle() {
        return inputBigStyle;
    }

    public int getInputSmallStyle() {
        return inputSmallStyle;
    }

    public int getInputEditTextStyle() {
        return inputEditTextStyle;
    }

    public int getInputEditTextErrorStyle() {
        return inputEditTextErrorStyle;
    }

    public int getInputSpinnerStyle() {
        return inputSpinnerStyle;
    }

    /**
     * getSpinnerStyle reads spinnerStyle, not inputSpinnerStyle; the two getters return different
     * fields even when the host set only one of them.
     */
    public int getSpinnerStyle() {
        return spinnerStyle;
    }

    public int getButtonPrimaryBigStyle() {
        return buttonPrimaryBigStyle;
    }

    public int getButtonPrimaryBigAltStyle() {
        return buttonPrimaryBigAltStyle;
    }

    public int getButtonPrimaryMediumStyle() {
        return buttonPrimaryMediumStyle;
    }

    public int getButtonPrimarySmallStyle() {
        return buttonPrimarySmallStyle;
    }

    public int getButtonSecondaryBigStyle() {
        return buttonSecondaryBigStyle;
    }

    public int getButtonSecondaryMediumStyle() {
        return buttonSecondaryMediumStyle;
    }

    public int getButtonSecondarySmallStyle() {
        return buttonSecondarySmallStyle;
    }

    public int getButtonTextBigStyle() {
        return buttonTextBigStyle;
    }

    public int getButtonTextMediumStyle() {
        return buttonTextMediumStyle;
    }

    public int getButtonTextSmallStyle() {
        return buttonTextSmallStyle;
    }

    public int getButtonNeedHelpStyle() {
        return buttonNeedHelpStyle;
    }

    public int getButtonNeedHelpManualCaptureStyle() {
        return buttonNeedHelpManualCaptureStyle;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    /**
     * The countdown animation's background and text styles are read through separate getters, so a
     * host may set one and leave the other at -1.
     */
    public int getCountdownAnimationBackgroundStyle() {
        return countdownAnimationBackgroundStyle;
    }

    public int getCountdownAnimationTextStyle() {
        return countdownAnimationTextStyle;
    }

    /**
     * Like the other getters, getLogo never throws and never substitutes a default; an unset logo
     * reads back as -1.
     */
    public int getLogo() {
        return logo;
    }

    /**
     * Each setter writes one field and returns the same builder, so calls chain; calling a setter
     * twice keeps the later value, so setDividerStyle(3).setDividerStyle(4) leaves 4.
     */
    public static class Builder {
        /**
         * -1 is the default for all 37 fields; for example, new
         * Builder().setHeadline1Style(5).build() yields getHeadline1Style() == 5, while
         * getHeadline2Style() and every other getter return -1.
         */
        private int customTheme = -1;
        private int headline1Style = -1;
        private int headline2Style = -1;
        private int headline3Style = -1;
        private int headline4Style = -1;
        private int bodyBigStyle = -1;
        private int bodyLeadStyle = -1;
        private int bodyQuoteStyle = -1;
        private int bodyLongTextStyle = -1;
        private int labelBigStyle = -1;
        private int labelSmallStyle = -1;
        private int bottomSheetItemStyle = -1;
        private int scanFeedbackTextStyle = -1;
        private int manualCaptureInstructionsTextStyle = -1;
        private int inputSpecialStyle = -1;
        private int inputBigStyle = -1;
        private int inputSmallStyle = -1;
        private int inputEditTextStyle = -1;
        private int inputEditTextErrorStyle = -1;
        private int inputSpinnerStyle = -1;
        private int spinnerStyle = -1;
        private int buttonPrimaryBigStyle = -1;
        private int buttonPrimaryBigAltStyle = -1;
        private int buttonPrimaryMediumStyle = -1;
        private int buttonPrimarySmallStyle = -1;
        private int buttonSecondaryBigStyle = -1;
        private int buttonSecondaryMediumStyle = -1;
        private int buttonSecondarySmallStyle = -1;
        private int buttonTextBigStyle = -1;
        private int buttonTextMediumStyle = -1;
        private int buttonTextSmallStyle = -1;
        private int buttonNeedHelpStyle = -1;
        private int buttonNeedHelpManualCaptureStyle = -1;
        private int dividerStyle = -1;
        private int countdownAnimationBackgroundStyle = -1;
        private int countdownAnimationTextStyle = -1;
        private int logo = -1;

        /**
         * No setter validates its argument: 0, or a negative value other than -1, is kept as
         * given, and passing -1 returns the field to its unset state.
         */
        public Builder setCustomTheme(int customTheme) {
            this.customTheme = customTheme;
            return this;
        }

        public Builder setHeadline1Style(int headline1Style) {
            this.headline1Style = headline1Style;
            return this;
        }

        public Builder setHeadline2Style(int headline2Style) {
            this.headline2Style = headline2Style;
            return this;
        }

        public Builder setHeadline3Style(int headline3Style) {
            this.headline3Style = headline3Style;
            return this;
        }

        public Builder setHeadline4Style(int headline4Style) {
            this.headline4Style = headline4Style;
            return this;
        }

        public Builder setBodyBigStyle(int bodyBigStyle) {
            this.bodyBigStyle = bodyBigStyle;
            return this;
        }

        public Builder setBodyLeadStyle(int bodyLeadStyle) {
            this.bodyLeadStyle = bodyLeadStyle;
            return this;
        }

        public Builder setBodyQuoteStyle(int bodyQuoteStyle) {
            this.bodyQuoteStyle = bodyQuoteStyle;
            return this;
        }

        public Builder setBodyLongTextStyle(int bodyLongTextStyle) {
            this.bodyLongTextStyle = bodyLongTextStyle;
            return this;
        }

        public Builder setLabelBigStyle(int labelBigStyle) {
            this.labelBigStyle = labelBigStyle;
            return this;
        }

        public Builder setLabelSmallStyle(int labelSmallStyle) {
            this.labelSmallStyle = labelSmallStyle;
            return this;
        }

        public Builder setBottomSheetItemStyle(int bottomSheetItemStyle) {
            this.bottomSheetItemStyle = bottomSheetItemStyle;
            return this;
        }

        public Builder setScanFeedbackTextStyle(int scanFeedbackTextStyle) {
            this.scanFeedbackTextStyle = scanFeedbackTextStyle;
            return this;
        }

        /**
         * The long setter name matches the field and getter names exactly, as every one of the 37
         * setter, field and getter triples does.
         */
        public Builder setManualCaptureInstructionsTextStyle(int manualCaptureInstructionsTextStyle) {
            this.manualCaptureInstructionsTextStyle = manualCaptureInstructionsTextStyle;
            return this;
        }

        public Builder setInputSpecialStyle(int inputSpecialStyle) {
            this.inputSpecialStyle = inputSpecialStyle;
            return this;
        }

        public Builder setInputBigStyle(int inputBigStyle) {
            this.inputBigStyle = inputBigStyle;
            return this;
        }

        public Builder setInputSmallStyle(int inputSmallStyle) {
            this.inputSmallStyle = inputSmallStyle;
            return this;
        }

        public Builder setInputEditTextStyle(int inputEditTextStyle) {
            this.inputEditTextStyle = inputEditTextStyle;
            return this;
        }

        public Builder setInputEditTextErrorStyle(int inputEditTextErrorStyle) {
            this.inputEditTextErrorStyle = inputEditTextErrorStyle;
            return this;
        }

        public Builder setInputSpinnerStyle(int inputSpinnerStyle) {
            this.inputSpinnerStyle = inputSpinnerStyle;
            return this;
        }

        public Builder setSpinnerStyle(int spinnerStyle) {
            this.spinnerStyle = spinnerStyle;
            return this;
        }

        public Builder setButtonPrimaryBigStyle(int buttonPrimaryBigStyle) {
            this.buttonPrimaryBigStyle = buttonPrimaryBigStyle;
            return this;
        }

        public Builder setButtonPrimaryBigAltStyle(int buttonPrimaryBigAltStyle) {
            this.buttonPrimaryBigAltStyle = buttonPrimaryBigAltStyle;
            return this;
        }

        public Builder setButtonPrimaryMediumStyle(int buttonPrimaryMediumStyle) {
            this.buttonPrimaryMediumStyle = buttonPrimaryMediumStyle;
            return this;
        }

        public Builder setButtonPrimarySmallStyle(int buttonPrimarySmallStyle) {
            this.buttonPrimarySmallStyle = buttonPrimarySmallStyle;
            return this;
        }

        public Builder setButtonSecondaryBigStyle(int buttonSecondaryBigStyle) {
            this.buttonSecondaryBigStyle = buttonSecondaryBigStyle;
            return this;
        }

        public Builder setButtonSecondaryMediumStyle(int buttonSecondaryMediumStyle) {
            this.buttonSecondaryMediumStyle = buttonSecondaryMediumStyle;
            return this;
        }

        public Builder setButtonSecondarySmallStyle(int buttonSecondarySmallStyle) {
            this.buttonSecondarySmallStyle = buttonSecondarySmallStyle;
            return this;
        }

        public Builder setButtonTextBigStyle(int buttonTextBigStyle) {
            this.buttonTextBigStyle = buttonTextBigStyle;
            return this;
        }

        public Builder setButtonTextMediumStyle(int buttonTextMediumStyle) {
            this.buttonTextMediumStyle = buttonTextMediumStyle;
            return this;
        }

        public Builder setButtonTextSmallStyle(int buttonTextSmallStyle) {
            this.buttonTextSmallStyle = buttonTextSmallStyle;
            return this;
        }

        public Builder setButtonNeedHelpStyle(int buttonNeedHelpStyle) {
            this.buttonNeedHelpStyle = buttonNeedHelpStyle;
            return this;
        }

        /**
         * Setting buttonNeedHelpStyle has no effect on this field; each need-help variant must be
         * set on its own when both are wanted.
         */
        public Builder setButtonNeedHelpManualCaptureStyle(int buttonNeedHelpManualCaptureStyle) {
            this.buttonNeedHelpManualCaptureStyle = buttonNeedHelpManualCaptureStyle;
            return this;
        }

        public Builder setDividerStyle(int dividerStyle) {
            this.dividerStyle = dividerStyle;
            return this;
        }

        public Builder setCountdownAnimationBackgroundStyle(int countdownAnimationBackgroundStyle) {
            this.countdownAnimationBackgroundStyle = countdownAnimationBackgroundStyle;
            return this;
        }

        public Builder setCountdownAnimationTextStyle(int countdownAnimationTextStyle) {
            this.countdownAnimationTextStyle = countdownAnimationTextStyle;
            return this;
        }

        /**
         * setLogo is the last setter and, like the others, returns this, so build() can be chained
         * directly after it.
         */
        public Builder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        /**
         * Can be called repeatedly: with a builder b, calling b.setLogo(7), then a = b.build(),
         * then b.setLogo(9), then c = b.build() leaves a.getLogo() at 7 and c.getLogo() at 9,
         * because the ints are copied into each new object.
         */
        public ThemeConfiguration build() {
            return new ThemeConfiguration(this);
        }
    }
}

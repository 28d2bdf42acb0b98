/*
 * Fills a static table that turns DropAnimation.AnimationType ordinals into case numbers 1 to 3,
 * sized to the enum's current constant count. Each entry is set in its own try, so a constant
 * missing at run time leaves its slot at zero while later entries still get filled.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

class DropAnimation$1 {
    static final int[] $SwitchMap$com$incode$welcome_sdk$commons$ui$page_indicator_view$animation$type$DropAnimation$AnimationType;
    private static int stepCounter;
    private static int stepResult;

    // Maps each AnimationType ordinal to its switch case index
    static {
        stepCounter = 1;
        // Slots not assigned below stay zero, which matches none of the case numbers.
        $SwitchMap$com$incode$welcome_sdk$commons$ui$page_indicator_view$animation$type$DropAnimation$AnimationType = new int[DropAnimation.AnimationType.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$ui$page_indicator_view$animation$type$DropAnimation$AnimationType[DropAnimation.AnimationType.getDateOfExpiryCheckDigit_2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        mapSecond: {
            try {
                $SwitchMap$com$incode$welcome_sdk$commons$ui$page_indicator_view$animation$type$DropAnimation$AnimationType[DropAnimation.AnimationType.cancel.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break mapSecond;
            }
            // stepResult is still zero at this point, so stepCounter becomes 125.
            stepCounter = (stepResult + 125) % 128;
        }
        mapThird: {
            try {
                $SwitchMap$com$incode$welcome_sdk$commons$ui$page_indicator_view$animation$type$DropAnimation$AnimationType[DropAnimation.AnimationType.IncodeWelcomeAPI.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break mapThird;
            }
            // With stepCounter at 125 this gives 152 and stepResult 24; if the cancel entry
            // failed, stepCounter is still 1, giving 28, and both sums are even.
            int step = stepCounter + 27;
            stepResult = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        }
    }
}

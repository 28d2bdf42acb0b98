/*
 * Keeps a lookup from each Mode ordinal to a fixed case number, with FIRST through FOURTH mapped
 * to 1 through 4, filled once when the class loads.
 */
package com.telrofen.welcome_sdk.commons.ui;

// Switch table mapping each overlay mode to its case number.
class OverlayWithHoleImageView$2 {
    /**
     * Sized by the runtime count of Mode values; any slot never assigned stays 0.
     */
    static final int[] $SwitchMap$com$incode$welcome_sdk$commons$ui$OverlayWithHoleImageView$Mode = new int[OverlayWithHoleImageView.Mode.values().length];

    static {
        // Each catch leaves a slot at 0 if its constant is missing at runtime, instead of failing
        // class loading.
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$ui$OverlayWithHoleImageView$Mode[OverlayWithHoleImageView.Mode.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$ui$OverlayWithHoleImageView$Mode[OverlayWithHoleImageView.Mode.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$ui$OverlayWithHoleImageView$Mode[OverlayWithHoleImageView.Mode.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$ui$OverlayWithHoleImageView$Mode[OverlayWithHoleImageView.Mode.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

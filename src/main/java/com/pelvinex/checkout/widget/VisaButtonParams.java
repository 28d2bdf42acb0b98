package com.pelvinex.checkout.widget;

/**
 * Settings of the checkout button.
 */
public final class VisaButtonParams {
    /** The button's background: the normal one or the neutral one. */
    public enum ButtonColor {
        STANDARD,
        NEUTRAL
    }

    private VisaButtonParams() {
    }
}

package com.digits.sdk.android;

/**
 * Stand-in for Digits (phone-number sign-in through Fabric, a sign-in service, not rebuilt): there
 * is no Digits here, so no phone number is ever verified.
 */
public class Digits {
    private static Digits instance;
    final int theme;

    private Digits(int theme) {
        this.theme = theme;
    }

    /** Makes the kit the current one (called after Fabric starts it). */
    public static void e() {
    }

    /** There is no Digits here: every verification fails. */
    public static void authenticate(AuthConfig config) {
        config.callback.failure(new DigitsException("phone verification is not available"));
    }

    /** Ends the current phone session (there is none here). */
    public static void clearActiveSession() {
    }

    public static class Builder {
        private int theme;

        public Builder withTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Digits build() {
            instance = new Digits(theme);
            return instance;
        }
    }
}

/*
 * The EMAIL module carries a single setting, whether a one-time code is sent, which is copied from
 * the builder at build time. It defaults to false, so a builder with nothing set builds the plain
 * e-mail step.
 */
package com.telrofen.welcome_sdk.modules;

/**
 * The e-mail step, with or without a code sent to the address.
 */
public class Email extends BaseModule {
    private final boolean otpVerificationEnabled;

    private Email(Builder builder) {
        super(Modules.EMAIL);
        this.otpVerificationEnabled = builder.otpVerificationEnabled;
    }

    public static class Builder {
        private boolean otpVerificationEnabled;

        public Builder setOtpVerificationEnabled(boolean otpVerificationEnabled) {
            this.otpVerificationEnabled = otpVerificationEnabled;
            return this;
        }

        public Email build() {
            return new Email(this);
        }
    }
}

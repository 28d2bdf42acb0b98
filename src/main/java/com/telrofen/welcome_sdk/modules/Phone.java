/*
 * The PHONE module keeps whether a one-time code is sent and the region prefix the number starts
 * with, both copied from the builder at build time. Without setters, the code is off and the
 * prefix is 0. Nothing checks the prefix against any range.
 */
package com.telrofen.welcome_sdk.modules;

/**
 * The phone step: whether a code is sent to the number, and the region prefix it starts with.
 */
public class Phone extends BaseModule {
    private final boolean otpVerificationEnabled;
    private final int defaultRegionPrefix;

    private Phone(Builder builder) {
        super(Modules.PHONE);
        this.otpVerificationEnabled = builder.otpVerificationEnabled;
        this.defaultRegionPrefix = builder.defaultRegionPrefix;
    }

    public static class Builder {
        private boolean otpVerificationEnabled;
        private int defaultRegionPrefix;

        public Builder setOtpVerificationEnabled(boolean otpVerificationEnabled) {
            this.otpVerificationEnabled = otpVerificationEnabled;
            return this;
        }

        public Builder setDefaultRegionPrefix(int defaultRegionPrefix) {
            this.defaultRegionPrefix = defaultRegionPrefix;
            return this;
        }

        public Phone build() {
            return new Phone(this);
        }
    }
}

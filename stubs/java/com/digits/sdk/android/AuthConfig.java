package com.digits.sdk.android;

/**
 * Stand-in for Digits' verification request: the callback and the phone number to verify.
 */
public class AuthConfig {
    final AuthCallback callback;
    final String phoneNumber;

    AuthConfig(AuthCallback callback, String phoneNumber) {
        this.callback = callback;
        this.phoneNumber = phoneNumber;
    }

    public static class Builder {
        private AuthCallback callback;
        private String phoneNumber;

        public Builder withAuthCallBack(AuthCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The flag is ignored here, whereas Digits would then also ask for an email address.
         */
        public Builder withEmailCollection(boolean emailCollection) {
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public AuthConfig build() {
            return new AuthConfig(callback, phoneNumber);
        }
    }
}

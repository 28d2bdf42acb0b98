package com.pelvinex.internal;

/**
 * Asks for a password sign-in after the fingerprint could not be used, naming the platform.
 */
public class SignInRequest {
    private final PreferenceManager2.Platform platform;

    public SignInRequest(PreferenceManager2.Platform platform) {
        this.platform = platform;
    }

    public PreferenceManager2.Platform getPlatform() {
        return platform;
    }
}

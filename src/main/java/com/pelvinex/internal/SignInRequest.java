package com.pelvinex.internal;

/**
 * Asks for a password sign-in after the fingerprint could not be used, naming the platform.
 */
public class SignInRequest {
    private final FingerprintSignInManager.Platform platform;

    public SignInRequest(FingerprintSignInManager.Platform platform) {
        this.platform = platform;
    }

    public FingerprintSignInManager.Platform getPlatform() {
        return platform;
    }
}

package com.telrofen.welcome_sdk.listeners;

/**
 * Told the outcome of setting up an onboarding session.
 */
public interface OnboardingSessionListener {
    void onOnboardingSessionCreated(String token, String interviewId, String region);

    void onError(Throwable throwable);

    void onUserCancelled();
}

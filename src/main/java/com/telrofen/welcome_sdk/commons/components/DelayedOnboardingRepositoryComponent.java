package com.telrofen.welcome_sdk.commons.components;

import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;

/**
 * The graph of the offline (delayed) onboarding: the repository of its stored entries.
 */
public interface DelayedOnboardingRepositoryComponent {

    DelayedOnboardingRepository getDelayedOnboardingRepository();
}

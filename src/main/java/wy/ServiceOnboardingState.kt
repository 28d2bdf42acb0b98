package wy

import androidx.annotation.StringRes

/** What the service onboarding shows: its pages, in order. */
data class ServiceOnboardingState(val pages: List<OnboardingPage> = emptyList())

/** One page of an onboarding: its title and text. */
data class OnboardingPage(@StringRes val title: Int, @StringRes val text: Int)

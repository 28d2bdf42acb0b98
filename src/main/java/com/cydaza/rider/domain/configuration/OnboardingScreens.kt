/*
 * Groups onboarding screen lists by string key, stored under one fixed key shared by every
 * instance.
 */
package com.cydaza.rider.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class OnboardingScreens(
    val onBoardings: Map<String, List<OnboardingScreen>>
): Keyed<String> {
    override val key: String
        get() = ONBOARDING_SCREENS

    companion object {
        var ONBOARDING_SCREENS = "onboarding_screens"
    }
}

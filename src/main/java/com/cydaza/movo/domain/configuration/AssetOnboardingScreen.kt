/*
 * One onboarding screen; extraInfo stays null when the screen carries no extra block.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetOnboardingScreen(
    val title: String,
    val subtitle: String,
    val image: String,
    val extraInfo: OnboardingExtraInfo?
)

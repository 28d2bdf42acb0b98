/*
 * One onboarding page: title, subtitle, image reference and optional placeholder-filled extra
 * info.
 */
package com.cydaza.rider.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class OnboardingScreen(
    val title: String,
    val subtitle: String,
    val image: String,
    val extraInfo: OnboardingExtraInfo?
)

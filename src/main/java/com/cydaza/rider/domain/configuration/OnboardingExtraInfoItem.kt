/*
 * Entry with a URI and title; its name picks the placeholder getFormattedTitle fills.
 */
package com.cydaza.rider.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class OnboardingExtraInfoItem(
    val name: String,
    val uri: String,
    val title: String
)

/*
 * A named link entry whose name matches a "<name>" placeholder that its title replaces.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class OnboardingExtraInfoItem(
    val name: String,
    val uri: String,
    val title: String
)

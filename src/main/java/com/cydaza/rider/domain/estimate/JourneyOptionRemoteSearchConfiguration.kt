/*
 * Settings for remote label search: url, token, plus optional suggestions text and placeholder.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
class JourneyOptionRemoteSearchConfiguration(
    val url: String,
    val token: String,
    val suggestionsText: JourneyLabelTextWrapper?,
    val placeholder: JourneyLabelTextWrapper?
)

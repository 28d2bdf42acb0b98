/*
 * Driver details, with an optional drop-off count kept as a string and a boolean flag per
 * preference key.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import dj.PreferenceKey

@DontObfuscate
data class Driver(
    val id: String,
    val name: String,
    val phoneNumber: String,
    val avatarURL: String,
    val dropOffCount: String?,
    val preferences: Map<PreferenceKey, Boolean>
)

/*
 * Holds the remote safety status of the profile photo and of profile verification, each wrapped as
 * a status name string.
 */
package com.cydaza.rider.domain.safety.settings

import com.cydaza.rider.domain.repository.UniqueIdentifiable
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class RemoteSafetySettingsStatus(
    val profilePhotoStatus: SafetyStatus,
    val profileVerificationStatus: SafetyStatus
) : UniqueIdentifiable {

    @DontObfuscate
    data class SafetyStatus(
        val statusName: String
    )
}

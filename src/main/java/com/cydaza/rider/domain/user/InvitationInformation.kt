/*
 * Invitation code, link and formatted value, each defaulting to an empty string.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class InvitationInformation(
    val code: String = "",
    val url: String = "",
    val valueFormatted: String = ""
)

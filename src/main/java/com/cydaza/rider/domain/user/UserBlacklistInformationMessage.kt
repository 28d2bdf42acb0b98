/*
 * Title, body, icon and contact form link for a blacklist notice.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class UserBlacklistInformationMessage(
    val title: String,
    val message: String,
    val icon: String,
    val contactFormUrl: String
)

/*
 * A user's blacklist status, exposed through Keyed under one fixed key for every instance.
 */
package com.cydaza.rider.domain.user

import nl.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class UserBlacklistInformation(
    val blacklisted: Boolean,
    val reason: String,
    val shouldBlockFromOrderingJourneys: Boolean,
    val message: UserBlacklistInformationMessage?
) : Keyed<String> {
    override val key = "user_blacklist_information"
    /**
     * True only when all three hold, so a blacklisted, blocked user with a null message yields
     * false.
     */
    fun isBlacklisted(): Boolean = blacklisted && shouldBlockFromOrderingJourneys && message != null
}

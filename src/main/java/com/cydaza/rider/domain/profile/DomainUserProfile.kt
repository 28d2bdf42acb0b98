/*
 * Bundles a user, their mobile data and loyalty programs into one profile whose key is the same
 * fixed string for every instance.
 */
package com.cydaza.rider.domain.profile

import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.utils.DontObfuscate
import loyalty.LoyaltyProgram
import nl.Keyed

@DontObfuscate
data class DomainUserProfile(
    val user: DomainUser,
    val mobileData: MobileData,
    val loyaltyPrograms: List<LoyaltyProgram>,
): Keyed<String> {

    companion object {
        /**
         * Java callers read this through the companion getter getCurrentUserProfile.
         */
        @get:JvmName("getCurrentUserProfile")
        val CURRENT_USER_PROFILE = "current_user_profile"
    }

    override val key: String = CURRENT_USER_PROFILE
}

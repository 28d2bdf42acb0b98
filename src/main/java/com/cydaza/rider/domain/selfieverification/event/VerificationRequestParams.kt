/*
 * Holds check and region ids for a verification request as a Keyed value.
 */
package com.cydaza.rider.domain.selfieverification.event

import com.cydaza.rider.domain.utils.DontObfuscate
import app.rider.domain.base.keys.Keyed

@DontObfuscate
data class VerificationRequestParams(
    val checkId: String,
    val regionId: String
) : Keyed<String> {

    companion object {
        const val VERIFICATION_REQUEST_PARAMS = "profile_verification_request_params"
    }

    /**
     * All instances return this same constant key, whatever their ids.
     */
    override fun getKey() = VERIFICATION_REQUEST_PARAMS
}

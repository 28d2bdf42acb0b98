/*
 * Holds one partial selfie verification outcome: identity fields, OCR and score maps, match flags,
 * completed steps, status and an optional denial reason, keyed by a fixed constant.
 */
package com.cydaza.rider.domain.selfieverification

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class PartialSelfieVerificationResult(
    val sessionId: String,
    val gender: String,
    val fullName: String,
    val birthdate: String,
    val ocrData: Map<String, Any>,
    val extendedUserScore: Map<String, Any>,
    val resultScore: String,
    val faceMatch: Boolean,
    val nameMatch: Boolean,
    val stepsDone: Set<String>,
    val verificationStatus: String,
    val denialReason: PartialSelfieVerificationExternalProviderDenialReason?,
) : Keyed<String> {

    /**
     * Every instance returns the same constant, so sessionId plays no part in the key.
     */
    override val key: String
        get() = PARTIAL_SELFIE_VERIFICATION_RESULT

    companion object {
        const val PARTIAL_SELFIE_VERIFICATION_RESULT = "partial_selfie_verification_result"
    }
}

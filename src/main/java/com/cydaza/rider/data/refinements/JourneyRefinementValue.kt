/*
 * Holds one decoded refinement value as a sealed class, so a when over it must handle each of the
 * eight kinds. Each kind wraps only the fields that kind needs.
 */
package com.cydaza.rider.data.refinements

import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The decoded value of a journey refinement, one kind per refinement name.
 */
@DontObfuscate
sealed class JourneyRefinementValue {
    @DontObfuscate data class Reason(val reason: String) : JourneyRefinementValue()
    /**
     * Unlike MultiLabels, this list may be null, so a reader must tell a null list from an empty
     * one.
     */
    @DontObfuscate data class Labels(val labels: List<JourneyLabel>?) : JourneyRefinementValue()
    @DontObfuscate data class MultiLabels(val labels: List<JourneyLabel>) : JourneyRefinementValue()
    @DontObfuscate data class SelfieVerificationRequired(val required: Boolean) : JourneyRefinementValue()
    @DontObfuscate data class PopupDisplay(val id: String?) : JourneyRefinementValue()
    /**
     * format may be null while required still carries a value.
     */
    @DontObfuscate data class ChargeCode(val format: String?, val required: Boolean) : JourneyRefinementValue()
    @DontObfuscate data class IdentityDocumentRequired(val required: Boolean) : JourneyRefinementValue()
    @DontObfuscate data class IdVerificationRequired(val url: String?) : JourneyRefinementValue()
}

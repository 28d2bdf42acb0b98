/*
 * Carries label text as a literal string and/or an Int resource id, equal when both fields match.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
class JourneyLabelTextWrapper(val text: String? = null, val resourceId: Int? = null) {
    override fun equals(other: Any?): Boolean {
        val other = (other as? JourneyLabelTextWrapper) ?: return false
        return other.resourceId == this.resourceId
                && other.text == this.text
    }

    /**
     * Nulls count as 0: null text with id 7 hashes to 7.
     */
    override fun hashCode(): Int = 31 * (text?.hashCode() ?: 0) + (resourceId ?: 0)
}

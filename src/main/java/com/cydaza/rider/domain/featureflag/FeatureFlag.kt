/*
 * Boolean flag keyed by its FeatureFlagKey; execute picks a callback by its state.
 */
package com.cydaza.rider.domain.featureflag

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed
import oi.FeatureFlagKey

@DontObfuscate
data class FeatureFlag(val featureFlag: FeatureFlagKey, val value: Boolean, val overrideLocally: Boolean = false) : Keyed<FeatureFlagKey> {
    override val key = featureFlag

    /**
     * Both callbacks default to no-ops, so callers may pass just one.
     */
    fun execute(active: () -> Unit = { }, inactive: () -> Unit = { }) {
        when {
            isActive -> active()
            else -> inactive()
        }
    }

    /**
     * Copied from value at construction; data class equality ignores it.
     */
    val isActive = value

    companion object {
        fun createDisabled(name: FeatureFlagKey) : FeatureFlag{
            return FeatureFlag(name, false)
        }
    }
}

/*
 * Stores a locally set flag value and converts to and from FeatureFlag; converting to FeatureFlag
 * always sets overrideLocally.
 */
package com.cydaza.rider.domain.featureflag

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed
import oi.FeatureFlagKey

@DontObfuscate
data class LocallyModifiedFeatureFlag(val featureFlag: FeatureFlagKey, val value: Boolean) : Keyed<FeatureFlagKey> {

    override val key: FeatureFlagKey = featureFlag

    fun toFeatureFlag(): FeatureFlag {
        return FeatureFlag(this.featureFlag, this.value, overrideLocally = true)
    }

    companion object {
        /**
         * Drops overrideLocally, so a round trip returns a flag marked as overridden.
         */
        fun fromFeatureFlag(ff: FeatureFlag): LocallyModifiedFeatureFlag {
            return LocallyModifiedFeatureFlag(ff.featureFlag, ff.value)
        }
    }
}

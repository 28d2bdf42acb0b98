package oi

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The name of a feature flag.
 */
@DontObfuscate
data class FeatureFlagKey(val name: String)

package discountsource

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * Where a discount comes from, by the value the API sends.
 */
@DontObfuscate
data class DiscountSource(val value: String)

package compliance

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * Regulatory information shown with a product.
 */
@DontObfuscate
class ComplianceInfo(val text: String?)

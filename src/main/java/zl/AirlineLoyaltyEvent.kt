package zl

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The terms-of-service field of a service onboarding (the name is the one its caller imports).
 */
@DontObfuscate
data class AirlineLoyaltyEvent(val text: String, val url: String?)

package zl

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The terms-of-service field of a service onboarding.
 */
@DontObfuscate
data class TermsOfServiceField(val text: String, val url: String?)

package com.cydaza.rider.domain.selfieverification

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * Why the external verification provider denied a selfie.
 */
@DontObfuscate
data class PartialSelfieVerificationExternalProviderDenialReason(val code: String?, val message: String?)

package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The payment method of a journey state.
 */
@DontObfuscate
class StatePaymentMethod

/**
 * The payment method of a journey state, in its older form.
 */
@DontObfuscate
class LegacyStatePaymentMethod

package ie

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class PaymentMethodList

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class PaymentMethodOptions

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class PaymentMethodResponse

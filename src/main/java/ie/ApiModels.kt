package ie

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import paymentmethod.PaymentMethodApiModel

/** The rider's payment methods, as the rider API lists them. */
@DontObfuscate
data class PaymentMethodList(@SerializedName("payment_methods") val paymentMethods: List<PaymentMethodApiModel>)

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class PaymentMethodOptions

/** One payment method the rider API created or removed. */
@DontObfuscate
data class PaymentMethodResponse(@SerializedName("payment_method") val paymentMethod: PaymentMethodApiModel)

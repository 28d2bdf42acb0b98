package paymentmethod

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/**
 * The rider API's answer when it refuses a payment method: its errors and the payment's details.
 */
@DontObfuscate
data class PaymentErrorResponse(
    @SerializedName("errors") val errors: List<String>?,
    @SerializedName("details") val details: PaymentErrorDetails?
) {
    fun hasErrors() = !errors.isNullOrEmpty()
}

@DontObfuscate
data class PaymentErrorDetails(@SerializedName("payment_details") val paymentDetails: PaymentDetails?)

@DontObfuscate
data class PaymentDetails(@SerializedName("data") val data: Map<String, String>?)

package paymentmethod

import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/**
 * A payment method as the rider API sends it.
 */
@DontObfuscate
data class PaymentMethodApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("gateway") val gateway: String,
    @SerializedName("formatted_text") val formattedText: String,
    @SerializedName("state") val state: PaymentMethodState?
)

/** A method the API sends without a state is available. */
fun PaymentMethodApiModel.toPaymentMethod() =
    PaymentMethod(id, gateway, formattedText, state ?: PaymentMethodState.AVAILABLE)

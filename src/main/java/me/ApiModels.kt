package me

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** Confirms the payment method a gateway's callback handed back. */
@DontObfuscate
data class AddPaymentRequest(
    @SerializedName("code") val code: String,
    @SerializedName("gateway_type") val gatewayType: String,
    @SerializedName("mobile_anchor") val mobileAnchor: String,
    @SerializedName("agreement_id") val agreementId: String
)

/** The page of the gateway where the rider adds the payment method. */
@DontObfuscate
data class GatewayWebUrl(@SerializedName("url") val url: String)

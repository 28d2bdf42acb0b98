/*
 * Gson-mapped data class where each property binds to the JSON field named in its SerializedName
 * annotation.
 */
package com.cydaza.rider.domain.payment.sca.psd2

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * extraInfo is the only nullable field, and its star-projected values read as Any?.
 */
@DontObfuscate
data class Psd2Action(
    @SerializedName("paymentData") val paymentData: String,
    @SerializedName("token") val token: String,
    @SerializedName("type") val type: String,
    @SerializedName("paymentMethodType") val paymentMethodType: String,
    @SerializedName("extraInfo") val extraInfo : HashMap<String, *>?
)

/*
 * Gson-mapped action payload with four required string fields and an optional map of extra info
 * keyed by string.
 */
package com.cydaza.rider.sca.provider.adyen

import com.google.gson.annotations.SerializedName

data class Psd2Action(
    @SerializedName("paymentData") val paymentData: String,
    @SerializedName("token") val token: String,
    @SerializedName("type") val type: String,
    @SerializedName("paymentMethodType") val paymentMethodType: String,
    @SerializedName("extraInfo") val extraInfo: HashMap<String, *>?,
)

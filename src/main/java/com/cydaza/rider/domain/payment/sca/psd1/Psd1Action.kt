/*
 * Carries the fields of a payment action, which Gson maps from the JSON names given in each
 * SerializedName.
 */
package com.cydaza.rider.domain.payment.sca.psd1

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Only extraInfo is nullable, and its map values have no fixed type.
 */
@DontObfuscate
data class Psd1Action(
        @SerializedName("paymentData") val paymentData: String,
        @SerializedName("method") val method: String,
        @SerializedName("url") val url: String,
        @SerializedName("type") val type: String,
        @SerializedName("paymentMethodType") val paymentMethodType: String,
        @SerializedName("extraInfo") val extraInfo: HashMap<String, *>?)

/*
 * Gson-mapped Cydaza Go configuration whose list of supported gateway names defaults to null.
 */
package com.cydaza.rider.domain.cabifygo.model

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

@DontObfuscate
data class CydazaGoConfiguration(
    @SerializedName("supported_gateways")
    val supportedGateways: List<String>? = null
)

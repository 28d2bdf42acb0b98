package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.commons.Constants
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

object NetworkUtils {
    /** The certificate pins ("sha256/…") the SDK holds for a server host. */
    @JvmField
    val certificatePins: MutableMap<String, List<String>> = mutableMapOf()

    /** Calls to an HTTPS server go through the pinned client. */
    @JvmStatic
    fun hasToUseSecuredNetwork(): Boolean = Constants.BASE_URL?.startsWith("https://") == true

    /** Pins the base URL's host to its certificate pins, when the SDK holds any for it. */
    @JvmStatic
    fun enableSSLPinning(builder: OkHttpClient.Builder, baseUrl: String?) {
        val host = baseUrl?.toHttpUrlOrNull()?.host ?: return
        val pins = certificatePins[host] ?: return
        builder.certificatePinner(CertificatePinner.Builder().add(host, *pins.toTypedArray()).build())
    }
}

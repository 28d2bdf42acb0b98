package com.telrofen.welcome_sdk.commons.httpinterceptors

import javax.inject.Inject
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs a call whose server certificate fails the pins, then lets the failure go on. */
class SSLPinningErrorInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: SSLPeerUnverifiedException) {
            Timber.e(e, "certificate pinning failed for %s", chain.request().url.host)
            throw e
        }
    }
}

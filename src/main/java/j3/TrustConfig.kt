package j3

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** A trust manager and the TLS socket factory that trusts what it trusts. */
class TrustConfig(private val trustManager: X509TrustManager) {

    private val sslContext: SSLContext =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }

    fun sslSocketFactory(): SSLSocketFactory = sslContext.socketFactory

    fun trustManager(): X509TrustManager = trustManager
}

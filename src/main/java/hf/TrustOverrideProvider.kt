package hf

import android.os.Build
import j3.TrustConfig
import java.security.KeyStore
import javax.inject.Inject
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The trust override for Glide's image loads, needed up to Android 7.1 (N_MR1); on newer versions there
 * is none. The certificates the override would add are in no file, so it holds the platform's own.
 */
class TrustOverrideProvider @Inject constructor() {

    fun trustConfig(): TrustConfig? {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) return null
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return TrustConfig(factory.trustManagers.filterIsInstance<X509TrustManager>().first())
    }
}

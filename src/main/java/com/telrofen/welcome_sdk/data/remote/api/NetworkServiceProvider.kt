/*
 * Builds the Retrofit NetworkService on an OkHttp client configured from the state that setup
 * stores. setup must run before createNetworkService, because connectivityInterceptor is lateinit
 * and reading it earlier throws UninitializedPropertyAccessException. Each client gets SSL pinning
 * when NetworkUtils asks for it, the shared logging interceptor when secured is true, and a custom
 * socket factory and connection specs when sslConfig is set. It then always gets the connectivity
 * and authentication interceptors and 30-second timeouts. The log level and the log tag are
 * strings produced at runtime by decrypt, whose per-character routines are found by reflection and
 * cached in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.data.remote.api

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.guard.strings.ResponseDecryptedData
import com.guard.strings.reflection.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils

import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import timber.log.Timber


internal object NetworkServiceProvider {

    /**
     * Key that decrypt uses for the log-level name; DefaultLogger has a key of its own.
     */
    private const val STRING_KEY = 1073781402498062087L

    // Table read while building the names of the reflective cipher methods
    private val lookupTable: ByteArray? = byteArrayOf()

    /**
     * Only setup assigns this, and createNetworkService reads it, so setup has to come first.
     */
    private lateinit var connectivityInterceptor: ConnectivityInterceptor
    /**
     * When true, createNetworkService adds the logging interceptor to the client.
     */
    private var secured: Boolean = false
    private var sslConfig: IncodeWelcome.SSLConfig? = null

    /**
     * One instance is shared by every client built here and exposed through
     * loggingInterceptorInstance, so a level change affects all of them.
     */
    private val defaultHttpLoggingInterceptor = HttpLoggingInterceptor(DefaultLogger)

    init {
        // Picks the Level whose name equals the decrypted string and falls back to BODY when none
        // matches.
        defaultHttpLoggingInterceptor.level = HttpLoggingInterceptor.Level.values().find {
            it.name == decrypt("", 62700 - TextUtils.indexOf("", '0'), STRING_KEY).intern()
        } ?: HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Only stores the values, so clients that were built earlier keep their old settings.
     */
    @JvmStatic
    fun setup(connectivityInterceptor: ConnectivityInterceptor, sslConfig: IncodeWelcome.SSLConfig?, secured: Boolean) {
        this.connectivityInterceptor = connectivityInterceptor
        this.sslConfig = sslConfig
        this.secured = secured
    }

    @JvmStatic
    val loggingInterceptorInstance: HttpLoggingInterceptor
        get() = defaultHttpLoggingInterceptor

    @JvmStatic
    fun createNetworkService(): NetworkService {
        // Application interceptors run in the order they are added: pinning error handling, then
        // logging, then connectivity, then authentication.
        val okHttpClientBuilder = OkHttpClient().newBuilder()
            .apply {
                if (NetworkUtils.hasToUseSecuredNetwork()) {
                    addInterceptor(SSLPinningErrorInterceptor())
                    NetworkUtils.enableSSLPinning(
                        this,
                        Constants.BASE_URL
                    )
                }
                if (secured) {
                    addInterceptor(defaultHttpLoggingInterceptor)
                }
                sslConfig?.let {
                    sslSocketFactory(it.sslSocketFactory, it.trustManager)
                    connectionSpecs(it.connectionSpecs)
                }
            }

        val okHttpClient = okHttpClientBuilder
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(AuthenticationInterceptor())
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()

        val baseUrl = Constants.BASE_URL

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()

        // Every call builds a new OkHttpClient and Retrofit; only the stored interceptors and the
        // logging interceptor are shared.
        val apiService = retrofit.create(NetworkService::class.java)

        return apiService
    }

    // Decodes an obfuscated string: each character is mixed by a reflectively loaded cipher routine
    private fun decrypt(encoded: String, seed: Int, key: Long): String {
        // Works in two passes. The first hands each char code and the state to the reflective
        // transform and XORs the Long result with key xor a fixed constant. The second keeps the
        // low 16 bits of each result as a char.
        val chars = encoded.toCharArray()
        val state = ResponseDecryptedData()
        state.seed = seed
        val mixed = LongArray(chars.size)
        state.index = 0
        try {
            while (state.index < chars.size) {
                val i = state.index
                val cache = ReflectionCache.methodCache
                // The Method is looked up once and then cached under a fixed key, so later calls
                // skip reflection.
                var transform: Any? = cache[-962462024]
                if (transform == null) {
                    val type = ReflectionCache.loadClass(
                        937 - TextUtils.lastIndexOf("", '0', 0, 0),
                        TextUtils.getTrimmedLength("") + 43,
                        (54622 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                    ) as Class<*>
                    transform = type.getMethod(
                        methodName(-1, 0, 1),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    )
                    cache[-962462024] = transform
                }
                // The null receiver makes this a static call, and the same state object fills both
                // Any parameters.
                val value = (transform as Method).invoke(null, chars[i].code, state, state) as Long
                mixed[i] = value xor (key xor 0x4ecb6a85665d8a6cL)
                // The loop never changes state.index itself and depends on advance to move it
                // forward.
                advance(state)
            }
            val decoded = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val i = state.index
                decoded[i] = mixed[i].toInt().toChar()
                advance(state)
            }
            return String(decoded)
        } catch (e: Throwable) {
            // Method.invoke wraps thrown errors in InvocationTargetException, so rethrowing the
            // cause brings up the underlying error.
            throw e.cause ?: e
        }
    }

    // Moves the decoding state to the next character
    private fun advance(state: ResponseDecryptedData) {
        // Follows the same lookup-then-cache pattern as decrypt, under its own cache key.
        val cache = ReflectionCache.methodCache
        var step: Any? = cache[-1961731473]
        if (step == null) {
            val type = ReflectionCache.loadClass(
                KeyEvent.keyCodeFromString("") + 1073,
                TextUtils.lastIndexOf("", '0', 0) + 35,
                View.resolveSizeAndState(0, 0, 0).toChar()
            ) as Class<*>
            step = type.getMethod(methodName(-1, 0, 0), Any::class.java, Any::class.java)
            cache[-1961731473] = step
        }
        (step as Method).invoke(null, state, state)
    }

    // Builds the name of a cipher method from the lookup table
    private fun methodName(offset: Int, lengthSeed: Int, charSeed: Int): String {
        // The output length is 1 - 2 * lengthSeed and the first byte is 116 - 5 * charSeed. Both
        // callers pass lengthSeed 0, so out holds one byte and the loop returns on its first pass
        // without reading the table.
        var position = offset + 4
        val table = lookupTable
        val doubled = lengthSeed * 2
        var value = 116 - charSeed * 5
        val out = ByteArray(1 - doubled)
        val last = 0 - doubled
        var i = 0
        if (table == null) {
            value = -position + value
        }
        while (true) {
            out[i] = value.toByte()
            val next = i + 1
            // Returns as soon as the final index is written, before any table read for that index.
            if (i == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            position++
            val step = table!![position]
            i = next
            // Each later byte is the previous value minus the next table entry.
            value = -step + value
        }
    }

    private object DefaultLogger : HttpLoggingInterceptor.Logger {
        /**
         * Key that decrypt uses for the log tag.
         */
        private const val STRING_KEY = 5552374818297914808L

        override fun log(message: String) {
            // The tag is decrypted and interned again on every log call.
            Timber.tag(decrypt("", TextUtils.getTrimmedLength("") + 25601, STRING_KEY).intern()).d(message)
        }
    }
}

/*
 * Starts the MobileIntelligence SDK only when its classes are present at runtime and the
 * downloaded config holds the required values, then lets callers set the flow and upload data.
 * downloadConfigAndInitIfAvailable checks the SDK, fetches a config map from the repository and
 * passes it on the main thread to handleConfig. handleConfig reads values under keys built by the
 * companion's decrypt, stores them in the fields and calls initSdk. initSdk sets initialized,
 * which setFlow and uploadEvents check, so both do nothing until that chain has succeeded.
 */
package com.telrofen.welcome_sdk.commons

import android.app.Application

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.runtime.decoder.DecryptionCursor
import com.runtime.decoder.cache.ReflectionCache
import com.sardine.ai.mdisdk.MobileIntelligence
import com.sardine.ai.mdisdk.Options
import com.sardine.ai.mdisdk.UpdateOptions

import io.reactivex.Completable

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.UUID


class SardineRiskSdkWrapper(private val application: Application, val repository: IncodeWelcomeRepository) {
    /**
     * Set only at the end of initSdk and never reset.
     */
    private var initialized = false
    /**
     * Assigned only in handleConfig, after both values pass the blank check, so initSdk and
     * buildSessionString must not run before that.
     */
    private lateinit var parentSessionKey: String
    private lateinit var clientId: String
    private lateinit var environment: String
    /**
     * Stays null when the config lacks it; buildString then appends the text "null".
     */
    private var userId: String? = null

    companion object {

        private var charTable: CharArray = CharArray(0)
        /**
         * Passed unchanged as the third argument to the mix step for every char.
         */
        private var seedLong: Long = 0L
        /**
         * decodeName reads this, and a null value selects its alternate branch.
         */
        private var keyBytes: ByteArray? = null

        /**
         * Runs once, on first use of the companion, so the fields are set before any decrypt call.
         */
        init {
            keyBytes = byteArrayOf()
            val chars = CharArray(707)
            ByteBuffer.wrap("".toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 707)
            charTable = chars
            seedLong = -5461459326017938574L
        }

        // Decodes `length` chars of the char table starting at `offset` through reflectively loaded steps
        private fun decrypt(key: Int, length: Int, offset: Int): String {
            // The index changes only through advance, so the loops end only if that step moves it
            // forward.
            val cursor = DecryptionCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                val encoded = charTable[offset + position]
                // Shared cache keyed by an Int: the first call looks up the method and stores it,
                // and later calls reuse it.
                val methods = ReflectionCache.methods
                val widened = unwrapping {
                    var expand = methods[1653686683]
                    if (expand == null) {
                        expand = (ReflectionCache.loadClass(1652, 19, '\u0000') as Class<*>)
                            .getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                        methods[1653686683] = expand
                    }
                    (expand as Method).invoke(null, encoded.code) as Long
                }
                // The mix step gets the widened value, the position as a Long, seedLong and the
                // caller's key.
                values[position] = unwrapping {
                    var mix = methods[1765306391]
                    if (mix == null) {
                        mix = (ReflectionCache.loadClass(2466, 45, 35594.toChar()) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methods[1765306391] = mix
                    }
                    (mix as Method).invoke(null, widened, cursor.index.toLong(), seedLong, key) as Long
                }
                advance(cursor)
            }

            // Second pass keeps the low 16 bits of each value, for example 0x10041 becomes 0x0041.
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                chars[position] = values[position].toInt().toChar()
                advance(cursor)
            }
            return String(chars)
        }

        /**
         * The result is discarded, so any progress must show up in the cursor passed as both
         * arguments.
         */
        private fun advance(cursor: DecryptionCursor) {
            unwrapping {
                val methods = ReflectionCache.methods
                var step = methods[-788874457]
                if (step == null) {
                    step = (ReflectionCache.loadClass(1652, 19, '\u0000') as Class<*>)
                        .getMethod(decodeName(0, 1, 0), Any::class.java, Any::class.java)
                    methods[-788874457] = step
                }
                (step as Method).invoke(null, cursor, cursor)
            }
        }

        // Rethrows the cause of a failed reflective call where there is one
        private fun <T> unwrapping(block: () -> T): T {
            // Reflective calls wrap failures in InvocationTargetException, and throwing its cause
            // surfaces the real exception.
            try {
                return block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun decodeName(lengthSeed: Int, valueSeed: Int, offsetSeed: Int): String {
            var index = offsetSeed * 2 + 4
            val bytes = keyBytes
            // Both callers pass lengthSeed 0, so length is 1 and keyBytes is never indexed;
            // lengthSeed 1 would give -1 and ByteArray would throw.
            val length = 1 - lengthSeed * 2
            var value = 101 - valueSeed * 3
            val result = ByteArray(length)
            // The null branch negates the value and adds length, turning 101 into -100 for length
            // 1.
            if (bytes == null) {
                index++
                value = -value + length
            }
            var position = 0
            while (true) {
                val next = position + 1
                // The first byte is written before the end check, so length 1 yields one byte: 101
                // for valueSeed 0, 98 for valueSeed 1.
                result[position] = value.toByte()
                if (next == length) {
                    // Each byte becomes a char with a zero high byte
                    return String(CharArray(length) { (result[it].toInt() and 0xFF).toChar() })
                }
                // For longer names each byte subtracts the next key byte, so keyBytes needs at
                // least length - 1 entries from the start index.
                value -= bytes!![index++]
                position = next
            }
        }
    }

    private fun handleConfig(clientConfig: Map<String, Any>) {
        // A value that is present but not a String throws ClassCastException, which reaches the
        // returned Completable as an error.
        val clientId = clientConfig[decrypt(54494, 15, 0)] as String?
        val parentSessionKey = clientConfig[decrypt(0, 17, 15)] as String?
        if (parentSessionKey.isNullOrBlank() || clientId.isNullOrBlank()) {
            // The method returns silently, leaving the SDK uninitialized and initialized false.
            return
        }

        this.parentSessionKey = parentSessionKey
        this.clientId = clientId

        // A missing or null environment falls back to a decoded default.
        environment = clientConfig[decrypt(0, 18, 254)] as String? ?: decrypt(5404, 10, 272)
        userId = clientConfig[decrypt(0, 13, 282)] as String?

        initSdk()
    }

    private fun initSdk() {
        // Each init gets a fresh random session key.
        val sessionKey = generateUuid()

        val options = Options.Builder()
            .setClientID(clientId)
            .setParentSessionKey(parentSessionKey)
            .setSessionKey(sessionKey)
            .setUserId(userId)
            .setEnvironment(environment)
            .build()

        MobileIntelligence.init(application, options)
        // The result is not used
        buildSessionString(sessionKey)
        // If init throws, this line is skipped and the flag stays false.
        initialized = true
    }

    fun downloadConfigAndInitIfAvailable(): Completable {
        return checkSdkAvailable().flatMapCompletable { isAvailable ->
            if (isAvailable) {
                // The map is handled on the main thread, and the empty doOnError does not swallow
                // errors, which still reach the subscriber.
                repository.getCustomConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { config -> handleConfig(config) }
                    .doOnError { }
                    .ignoreElement()
            } else {
                // Without the SDK this completes at once, and initialized stays false.
                Completable.complete()
            }
        }
    }

    fun setFlow(flow: String) {
        if (initialized) {
            MobileIntelligence.updateOptions(
                UpdateOptions.Builder()
                    .setFlow(flow)
                    .build()
            )
        }
    }

    fun uploadEvents(): Completable {
        // The work runs on subscription, and before init it completes immediately, so callers
        // cannot tell a skip from an upload.
        return Completable.create { emitter ->
            if (!initialized) {
                emitter.onComplete()

                return@create
            }

            // The response is ignored, and success only completes the emitter.
            MobileIntelligence.submitData(object : MobileIntelligence.Callback<MobileIntelligence.SubmitResponse> {
                override fun onSuccess(response: MobileIntelligence.SubmitResponse) {
                    emitter.onComplete()
                }

                override fun onError(exception: Exception) {
                    emitter.onError(exception)
                }
            })
        }
    }

    private fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    private fun buildSessionString(sessionString: String): String {
        val sessionKey = buildString {
            append(decrypt(0, 49, 337))
            append(sessionString)
            append(decrypt(15465, 32, 386))
            append(parentSessionKey)
            append(decrypt(41784, 22, 418))
            append(userId)
            append(decrypt(14164, 24, 440))
            append(clientId)
            append(decrypt(48083, 27, 464))
            append(environment)
            append(decrypt(64750, 1, 491))
        }

        // trimMargin strips leading whitespace up to a '|' on each line and drops blank first and
        // last lines.
        return sessionKey.trimMargin()
    }

    private fun checkSdkAvailable(): Single<Boolean> = Single.fromCallable {
        try {
            // Touching the class literal loads the class, and a missing SDK raises
            // NoClassDefFoundError, which maps to false.
            MobileIntelligence::class.java

            true
        } catch (exception: NoClassDefFoundError) {
            false
        }
    }
}

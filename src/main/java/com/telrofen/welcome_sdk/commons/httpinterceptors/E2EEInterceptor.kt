/*
 * Intercepts OkHttp requests and, for calls to a configured host, encrypts request bodies and
 * decrypts response bodies with a session key under GCM parameters. A request that passes
 * isEncryptedPath first fetches a public key and session id, then posts the key exchange to the
 * same URL minus its last segment. The success of that post sets handshakeEstablished and the
 * SDK's internal config flag. After that, requests whose host passes containsMarker get the
 * session id header and an encrypted JSON body, and successful responses are decrypted in place.
 * The session key, the id and the flag are mutable state shared by every call through this
 * singleton, so a handshake must succeed before other calls are rewritten. Constant strings come
 * at runtime from decodeBlock and decodeXor, which call reflected methods through a cache.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.util.Base64
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.extensions.toDecodedBytes
import com.telrofen.welcome_sdk.commons.extensions.toEncodedString
import com.telrofen.welcome_sdk.commons.extensions.toRequestBody
import com.telrofen.welcome_sdk.data.secure.E2EEResponse
import com.stringguard.core.BlockCipherState
import com.stringguard.core.XorStreamState
import com.stringguard.core.reflect.ReflectionCache
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.security.PublicKey
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject

@Singleton
class E2EEInterceptor @Inject constructor(): Interceptor {

    /**
     * Assigned only after performHandshake returns a result; encryptBody and decryptResponse run
     * only while handshakeEstablished is true, which is set only on the handshake path after this
     * is assigned.
     */
    private lateinit var sessionKey: SecretKey
    private lateinit var sessionId: String
    private var handshakeEstablished: Boolean = false
    /**
     * Shared instance used only to decrypt responses; decryptResponse locks on it because Cipher
     * holds per-operation state and this singleton may serve concurrent calls.
     */
    private val cipher: Cipher = Cipher.getInstance(decodeBlock(intArrayOf(), 17))

    private val Request.host: String?
        get() = this.url.host

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // OkHttp's pathSegments always has at least one entry, so last() does not throw here; a
        // match clears the flag and sends the request unchanged.
        if (request.url.pathSegments.last() == decodeXor("", 1)) {
            handshakeEstablished = false
            return chain.proceed(request)
        }

        if (request.isEncryptedPath()) {
            val encryptedURL = request
                .url
                .withConfiguredHost()
                .build()

            val handshakeRequest = request
                .newBuilder()
                .url(encryptedURL)
                .build()

            // The new key replaces the stored one only after performHandshake succeeds; a failed
            // handshake throws and leaves the previous key and id in place.
            val sessionKey = generateAesKey()
            val nonce = seededRandomBytes(arrayOf(), -1560963369, 1560963369, System.currentTimeMillis().toInt()) as ByteArray
            // performHandshake yields null on any non-successful status, which becomes
            // E2EEHandshakeException here.
            val handshakeResult = performHandshake(chain, handshakeRequest) ?: throw E2EEHandshakeException()
            this.sessionKey = sessionKey
            this.sessionId = handshakeResult.sessionId

            val exchange = createExchange(this.sessionKey, nonce, handshakeResult.publicKey)
            // The exchange response is returned to the caller as received, without passing through
            // decryptResponse.
            val response = sendEncrypted(chain, handshakeRequest, exchange, sessionId)
            // A failed exchange clears the flag, so later requests pass through unencrypted until
            // a new handshake succeeds.
            handshakeEstablished = response.isSuccessful
            IncodeWelcome.getInstance().getInternalConfig().setE2EEHandshakeEstablished(response.isSuccessful)
            return response
        }

        if (handshakeEstablished && request.host.containsMarker()) {
            val hostEncryptedRequestBuilder = request
                .newBuilder()
                .header(decodeXor("", 1), sessionId)

            // A null body or an unknown length (-1) also passes this check, so encryptBody then
            // encrypts whatever the buffer holds, possibly nothing.
            if (request.method != decodeXor("", 1) && request.body?.contentLength() != 0L) {
                hostEncryptedRequestBuilder.method(request.method, encryptBody(request))
            }

            val encryptedPathRequest = request
                .url
                .withConfiguredHost()

            // The extra path segment is added only when shouldEncrypt accepts the body's media
            // type, mirroring the JSON wrapping chosen in encryptBody.
            if (request.shouldEncrypt()) {
                encryptedPathRequest.addPathSegment(decodeXor("", 1))
            }

            val encryptedURLRequest = hostEncryptedRequestBuilder
                .url(encryptedPathRequest.build())
                .build()

            return decryptResponse(chain.proceed(encryptedURLRequest))
        }
        // Requests that match neither the handshake path nor an established session on a matching
        // host go out untouched.
        return chain.proceed(request)
    }

    /**
     * Replaces only the host and keeps scheme, port, path and query; if the delimiter is absent,
     * substringAfter returns the whole configured value as the host.
     */
    private fun HttpUrl.withConfiguredHost(): HttpUrl.Builder {
        var configuredHostWithProtocol = Constants.apiUrl
        if (configuredHostWithProtocol.isBlank()) {
            configuredHostWithProtocol = Constants.BASE_URL
        }

        val configuredHost = configuredHostWithProtocol.substringAfter(decodeXor("", 1))
        return newBuilder().host(configuredHost)
    }

    /**
     * Reads the whole body into memory, so the body is buffered in full before encryption.
     */
    private fun encryptBody(request: Request): RequestBody {
        val buffer = Buffer()
        request.body?.writeTo(buffer)

        val dataToEncrypt = buffer.use {
            if (request.shouldEncrypt()) {
                val mediaType = request.body?.contentType()
                // Picks the JSON key under which the Base64 body is stored in the wrapping object.
                val subtype = if (mediaType?.type == decodeBlock(intArrayOf(), 5)
                    || mediaType?.subtype == decodeXor("", 1)) {
                    decodeBlock(intArrayOf(), 11)
                } else {
                    decodeBlock(intArrayOf(), 11)
                }
                // NO_WRAP keeps the Base64 text on one line, so the JSON value carries no embedded
                // newlines.
                val data = Base64.encodeToString(buffer.readByteArray(), Base64.NO_WRAP)
                // toBoolean yields true only for "true" in any letter case; a missing parameter
                // gives false and the flag field is left out.
                val hasQueryParameters = request.url.queryParameter(decodeXor("", 1))
                    ?.let { it.toBoolean() } ?: false
                JSONObject().apply {
                    put(subtype, data)
                    if(hasQueryParameters){
                        put(decodeXor("", 1), true)
                    }
                }.toString()
            } else {
                // Bodies that shouldEncrypt rejects are encrypted as their raw UTF-8 text, without
                // JSON wrapping.
                buffer.readString(Charsets.UTF_8)
            }
        }

        val encryptCipher = Cipher.getInstance(decodeBlock(intArrayOf(), 17))
        // A 12-byte nonce with a 128-bit tag; encryption builds its own Cipher, so it needs no
        // lock, unlike decryption.
        val nonce = localRandomBytes(12)
        encryptCipher.init(Cipher.ENCRYPT_MODE, sessionKey, GCMParameterSpec(128, nonce))
        val encryptedPayload = encryptCipher.doFinal(dataToEncrypt.toByteArray(Charsets.UTF_8))
        // Under GCM the IV read back equals the nonce passed to init; it is sent with the
        // ciphertext so the server can decrypt.
        val iv = encryptCipher.iv

        return JSONObject().apply {
            put(decodeBlock(intArrayOf(), 13), encryptedPayload.toEncodedString())
            put(decodeBlock(intArrayOf(), 2), iv.toEncodedString())
        }.toRequestBody()
    }

    /**
     * Returns a rebuilt response whose body is the plaintext, or the original response unchanged
     * when there is nothing to decrypt.
     */
    private fun decryptResponse(response: Response): Response {
        val encryptedResponse = response.newBuilder()

        // peekBody leaves the original body unread, so the early return still hands the caller a
        // readable body; only exactly 200 is decrypted, so other 2xx codes pass through as is.
        val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
        if (responseBodyString.isBlank() || response.code != HttpURLConnection.HTTP_OK) return encryptedResponse.build()
        // The original is closed only once its body is about to be replaced.
        response.close()

        val encryptedResponseBody = JSONObject(responseBodyString)

        // optString returns an empty string when the field is missing, so a response without it
        // yields an empty nonce.
        val nonce = encryptedResponseBody
            .optString(decodeBlock(intArrayOf(), 2))
            .orEmpty()
            .toDecodedBytes()

        // The shared cipher is initialised and finished inside one lock, so concurrent responses
        // cannot interleave their init and doFinal calls.
        val decryptedPayload = synchronized(cipher) {
            cipher.init(Cipher.DECRYPT_MODE, sessionKey, GCMParameterSpec(128, nonce))

            val payloadDecrypted = encryptedResponseBody
                .optString(decodeBlock(intArrayOf(), 13))
                .toDecodedBytes()

            // doFinal checks the GCM tag, so a modified payload or wrong key throws
            // AEADBadTagException out of intercept; plaintext is decoded with the platform default
            // charset.
            cipher.doFinal(payloadDecrypted).let {
                String(it, Charset.defaultCharset())
            }
        }

        // toMediaTypeOrNull returns null for an unparsable type, which leaves the body without a
        // content type.
        return encryptedResponse
            .body(decryptedPayload.toResponseBody(decodeXor("", 1).toMediaTypeOrNull()))
            .build()
    }

    /**
     * Delegates to matchesEncryptedPath, which reads only the request and ignores the three int
     * arguments.
     */
    private fun Request.isEncryptedPath() =
        matchesEncryptedPath(arrayOf(this), 277612770, -277612770, System.currentTimeMillis().toInt()) as Boolean

    /**
     * Only the text before the first occurrence of the split delimiter is searched, and a null
     * host is treated as empty.
     */
    private fun String?.containsMarker(): Boolean =
        this.orEmpty().split(decodeXor("", 1)).first().contains(decodeXor("", 1))

    /**
     * Posts the exchange JSON with the session id header to the handshake URL minus its last
     * segment; for example, the path /a/b/c becomes /a/b.
     */
    private fun sendEncrypted(
        chain: Interceptor.Chain,
        request: Request,
        exchange: EncryptedExchange,
        sessionId: String
    ): Response {

        val sendURL = request
            .url
            .newBuilder()
            .removePathSegment(request.url.pathSegments.size - 1)
            .build()

        return chain.proceed(
            request
                .newBuilder()
                .header(decodeXor("", 1), sessionId)
                .url(sendURL)
                .post(exchangeToJson(exchange).toRequestBody())
                .build()
        )
    }

    /**
     * The response body is read, and so consumed, only on success; E2EEResponse.fromJson supplies
     * both the key and the id.
     */
    private fun performHandshake(chain: Interceptor.Chain, request: Request): ResponsePublicKeySessionId? {
        val publicKeyResponse = chain.proceed(request)
        if (publicKeyResponse.isSuccessful) {
            val responseContent = publicKeyResponse.body?.string().orEmpty()
            val responseObject = E2EEResponse.fromJson(responseContent)
            return ResponsePublicKeySessionId(
                publicKey = responseObject.publicKey,
                sessionId = responseObject.sessionId
            )
        }
        return null
    }

    /**
     * A request with no body or no content type returns false, because a null type and a null
     * subtype are both outside the accepted arrays.
     */
    private fun Request.shouldEncrypt(): Boolean {
        val mediaType = body?.contentType()
        if (url.pathSegments.last() == decodeXor("", 1)) {
            return false
        }
        val encryptedTypes = arrayOf(decodeBlock(intArrayOf(), 5), decodeXor("", 1), decodeXor("", 1))
        // Accepted when the media type is in encryptedTypes, or failing that when the subtype
        // matches.
        if (mediaType?.type !in encryptedTypes) {
            if (mediaType?.subtype !in arrayOf(decodeXor("", 1))) {
                return false
            }
        }
        return true
    }

    /**
     * hashCode is replaced by a reflected-style static helper but still combines both fields;
     * equals stays the generated one over both fields.
     */
    data class ResponsePublicKeySessionId(
        val publicKey: PublicKey,
        val sessionId: String
    ) {
        override fun hashCode(): Int =
            computeHashCode(arrayOf(this), -1312793361, 1312793361, System.identityHashCode(this)) as Int

        companion object {
            @JvmStatic
            fun computeHashCode(args: Array<Any?>, marker: Int, markerComplement: Int, salt: Int): Any {
                val id = args[0] as ResponsePublicKeySessionId
                return id.publicKey.hashCode() * 31 + id.sessionId.hashCode()
            }
        }
    }

    companion object {
        /**
         * Byte table read by methodName to rebuild reflected method names.
         */
        private val methodNameBytes = byteArrayOf()
        /**
         * Masked key schedule; unmaskKeys passes each entry through a reflected method before
         * decodeBlock uses it.
         */
        private val keySchedule = intArrayOf()
        private val xorSeed = -1087861530007408208L

        @JvmStatic
        fun matchesEncryptedPath(args: Array<Any?>, marker: Int, markerComplement: Int, salt: Int): Any {
            val request = args[0] as Request
            return request.url.pathSegments.contains(decodeXor("", 1))
        }

        // Looks up (and caches) a static method resolved at runtime and invokes it,
        // rethrowing the cause of a failed invocation.
        private fun invokeCached(
            cacheKey: Int,
            classId: Int,
            nameLength: Int,
            classKey: Char,
            name: () -> String,
            parameterTypes: Array<Class<*>>,
            vararg args: Any?
        ): Any? {
            try {
                val cache = ReflectionCache.methods
                var method = cache[cacheKey]
                if (method == null) {
                    val target = ReflectionCache.loadClass(classId, nameLength, classKey) as Class<*>
                    // The name lambda is evaluated only on a cache miss; getMethod finds public
                    // methods only, so a missing one surfaces as NoSuchMethodException.
                    method = target.getMethod(name(), *parameterTypes)
                    cache[cacheKey] = method
                }
                // A null receiver means the target must be static; the catch unwraps
                // InvocationTargetException so the callee's own exception reaches the caller.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun unmaskKeys(schedule: IntArray): IntArray = IntArray(schedule.size) {
            invokeCached(-520390477, 2271, 19, Char(0), { methodName(0, 2, 0) },
                arrayOf<Class<*>>(Int::class.java), schedule[it]) as Int
        }

        // Decodes a string stored as pairs of 32-bit words, 16 rounds per block.
        private fun decodeBlock(data: IntArray, length: Int): String {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each pair of ints yields four chars, so the output holds twice as many chars as
            // ints; the length argument trims the unused tail.
            val output = CharArray(data.size * 2)
            // the schedule is unmasked twice; only the length of the first pass is used
            val keyCount = unmaskKeys(keySchedule).size
            val keys = IntArray(keyCount)
            System.arraycopy(unmaskKeys(keySchedule), 0, keys, 0, keyCount)
            state.index = 0
            // Each block reads data[index] and data[index + 1], so the data must hold an even
            // number of ints.
            while (state.index < data.size) {
                val index = state.index
                block[0] = (data[index] shr 16).toChar()
                block[1] = data[index].toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Reversing before and after each block restores the original key order, so every
                // block starts from the same schedule.
                BlockCipherState.reverseKeys(keys)
                // Sixteen rounds use keys 0 to 15, and the final whitening uses keys 16 and 17, so
                // the schedule must hold at least 18 entries.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = BlockCipherState.mix(state.left)
                    val next = invokeCached(1371038762, 2099, 19, Char(3383), { methodName(0, 57, 0) },
                        arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java),
                        state, mixed, state, state) as Int
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap left by the last round before the whitening keys are applied.
                val swapped = state.left
                state.left = state.right
                state.right = swapped
                val right = swapped xor keys[16]
                state.right = right
                val left = state.left xor keys[17]
                state.left = left
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockCipherState.reverseKeys(keys)
                val position = state.index
                output[position * 2] = block[0]
                output[position * 2 + 1] = block[1]
                output[position * 2 + 2] = block[2]
                output[position * 2 + 3] = block[3]
                invokeCached(-581437594, 2118, 42, Char(16438), { methodName(0, 0, 0) },
                    arrayOf<Class<*>>(Any::class.java, Any::class.java), state, state)
            }
            return String(output, 0, length)
        }

        // Decodes a string whose characters are xored with a keyed stream; the first four chars are the key.
        private fun decodeXor(data: String, length: Int): String {
            val chars = data.toCharArray()
            val state = XorStreamState()
            val decoded = XorStreamState.prepare(xorSeed xor 0xf966e6ff9bd6a425uL.toLong(), chars, length)
            state.position = 4
            // Starts at 4 because the first four chars act as the key, so each later char is mixed
            // with the key char at its position modulo 4.
            while (state.position < decoded.size) {
                val position = state.position
                state.offset = position - 4
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                decoded[position] = invokeCached(-271064439, 2080, 19, Char(57357), { methodName(0, 1, 0) },
                    arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java),
                    mixed, (position - 4).toLong(), xorSeed) as Char
                invokeCached(-2107012578, 1367, 66, Char(0), { methodName(0, 6, 0) },
                    arrayOf<Class<*>>(Any::class.java, Any::class.java), state, state)
            }
            // Drops the four key chars, so the result is four shorter than the prepared array.
            return String(decoded, 4, decoded.size - 4)
        }

        // Rebuilds a reflected method name from the embedded byte table.
        private fun methodName(seed: Byte, offset: Byte, start: Int): String {
            // With a seed of 0 the result is a single char equal to offset + 65, returned before
            // the byte table is read; larger negative seeds add two chars per step, each lowering
            // the value by the next table byte.
            var dataIndex = 4 - start * 4
            val bytes = methodNameBytes
            val doubled = seed * 2
            var value = offset + 65
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = -1
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                value -= bytes[dataIndex]
                dataIndex++
            }
        }
    }
}

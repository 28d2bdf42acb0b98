/*
 * Turns network calls into cold flows that emit a single NetworkCallState, and exposes the
 * signature flow's calls as static entry points over the selected NetworkService. Each flow runs
 * its call only when collected, maps the ResponseBody with a ResponseMapper and emits Success, or
 * emits Error if anything in that step throws. The companion also holds a private string decoder.
 * It rebuilds a key array from cipherKey and runs packed int blocks through sixteen Feistel-style
 * rounds. Its helper methods are found by reflection and cached by integer id in a shared map, so
 * each lookup happens once per id.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.cipher.runtime.ProcessIdModuleRepositorysaveProcessIdResult11
import com.cipher.runtime.reflect.getDateOfExpiryCheckDigit as ReflectionCache
import com.telrofen.welcome_sdk.data.remote.api.NetworkService
import com.telrofen.welcome_sdk.data.remote.api.NetworkServiceSelector
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Holds no state of its own, so the companion creates a new instance per call just to reach
 * networkCallFlow.
 */
internal class CoroutinesRemoteDataSource {
    /**
     * The block runs on every collection of the returned flow, so collecting twice makes the call
     * twice.
     */
    fun <T> networkCallFlow(
        mapper: ResponseMapper<T>,
        block: suspend () -> ResponseBody
    ) = flow {
        // Anything thrown by the call, the mapper or the debug log becomes an Error state instead
        // of ending the flow with an exception.
        val state = try {
            val body = block.invoke()
            val mapped = mapper.map(body)
            Timber.d(decrypt(intArrayOf(), View.MeasureSpec.getMode(0) + 19), mapped)
            NetworkCallState.Success(mapped)
        } catch (e: Exception) {
            Timber.e(e)
            NetworkCallState.Error(e)
        }
        // Emits exactly one state per collection, whether it is Success or Error.
        emit(state)
    }

    companion object {
        // the service the signature flow's calls read (SignDocumentNetworkCall, UnsignedDocumentsCollector)
        @JvmStatic
        val service: NetworkService
            get() = NetworkServiceSelector.networkService

        // The signature screen's calls (AESViewModel): each gives the call's states as a flow.
        @JvmStatic
        fun getUnsignedDocuments(sessionId: String): Flow<NetworkCallState<ResponseDocuments>> =
            flow(UnsignedDocumentsCollector(ResponseDocuments, sessionId))

        @JvmStatic
        fun getSignedDocuments(token: String): Flow<NetworkCallState<ResponseDocuments>> =
            CoroutinesRemoteDataSource().networkCallFlow(ResponseDocuments) { service.getSignedDocuments(token) }

        @JvmStatic
        fun getUploadUrl(token: String): Flow<NetworkCallState<ResponseDocumentUploadUrl>> =
            CoroutinesRemoteDataSource().networkCallFlow(ResponseDocumentUploadUrl) { service.generateDocumentUploadUrl(token) }

        @JvmStatic
        fun signDocument(token: String, body: RequestBody): Flow<NetworkCallState<ResponseSignDocument>> =
            flow { signDocumentNetworkCall(ResponseSignDocument, token, body) }

        /**
         * Source bytes for methodName; a null value changes how the first byte is computed.
         */
        private var nameBytes: ByteArray? = byteArrayOf()
        /**
         * Only its low three bits are used: 186 and 7 is 2, which transformKeys passes as the seed
         * and uses to get a size of 0.
         */
        private val nameSeed = 186
        /**
         * Key material that transformKeys expands before each decrypt; the rounds read indices 0
         * to 17, so it must hold at least 18 entries.
         */
        private val cipherKey: IntArray? = intArrayOf()

        /** Decodes an encrypted string from its packed 32-bit blocks. */
        private fun decrypt(data: IntArray, length: Int): String {
            // Carries the two halves and the block position between the reflected helpers, which
            // take it as an argument.
            val state = ProcessIdModuleRepositorysaveProcessIdResult11()
            val block = CharArray(4)
            val out = CharArray(data.size * 2)

            // The transformed keys are built twice, once to size the buffer and once to fill it,
            // so every decrypt recomputes the whole key schedule.
            var sizing = cipherKey
            if (sizing != null) {
                sizing = transformKeys(sizing)
            }
            val keys = IntArray(sizing!!.size)
            var transformed = cipherKey
            if (transformed != null) {
                transformed = transformKeys(transformed)
            }
            System.arraycopy(transformed!!, 0, keys, 0, keys.size)

            // Each pass consumes two ints, and the reflected call at the end of the loop moves the
            // position.
            state.dispatchDisplayHint = 0
            while (state.dispatchDisplayHint < data.size) {
                val position = state.dispatchDisplayHint
                // Each int is split into high and low 16-bit chars and then rejoined, so the left
                // and right halves keep the same 32 bits as the input.
                val first = data[position]
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                block[3] = data[position + 1].toChar()
                state.getDateOfExpiryCheckDigit = (block[0].code shl 16) + block[1].code
                state.cancel = (block[2].code shl 16) + block[3].code
                // The shared keys array is reordered in place before the rounds and again after
                // the block.
                ProcessIdModuleRepositorysaveProcessIdResult11.shuffleKeys(keys)
                // Each round XORs a key into the left half and mixes it through roundFunction. A
                // reflected helper then combines the result with the state, and the halves swap.
                for (round in 0 until 16) {
                    state.getDateOfExpiryCheckDigit = state.getDateOfExpiryCheckDigit xor keys[round]
                    val mixed = ProcessIdModuleRepositorysaveProcessIdResult11.roundFunction(state.getDateOfExpiryCheckDigit)
                    val next = invokeCached(1371038762, {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        (ReflectionCache.CipherOutputStream(
                            2100 - uptimeMillis.sign,
                            19 - KeyEvent.keyCodeFromString(""),
                            (3383 - (Process.myPid() shr 22)).toChar()
                        ) as Class<*>).getMethod(
                            methodName(57.toByte(), 0, 0.toByte()),
                            Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                        )
                    }, state, mixed, state, state) as Int
                    // The old right half becomes the new left, and the helper's result becomes the
                    // new right.
                    state.getDateOfExpiryCheckDigit = state.cancel
                    state.cancel = next
                }
                // Undoes the swap from the sixteenth round, then XORs keys 16 and 17 into the
                // halves as the final whitening step.
                val left = state.getDateOfExpiryCheckDigit
                val right = state.cancel
                state.getDateOfExpiryCheckDigit = right
                state.cancel = left
                val newRight = left xor keys[16]
                state.cancel = newRight
                val newLeft = right xor keys[17]
                state.getDateOfExpiryCheckDigit = newLeft
                // Unsigned shifts take each half's top 16 bits, so every output block is four
                // chars.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                ProcessIdModuleRepositorysaveProcessIdResult11.shuffleKeys(keys)
                val outPosition = state.dispatchDisplayHint
                out[outPosition * 2] = block[0]
                out[outPosition * 2 + 1] = block[1]
                out[outPosition * 2 + 2] = block[2]
                out[outPosition * 2 + 3] = block[3]
                // Advances the block position held in the state.
                invokeCached(-581437594, {
                    (ReflectionCache.CipherOutputStream(
                        2118 - ((Process.getThreadPriority(0) + 20) shr 6),
                        KeyEvent.getModifierMetaStateMask().toByte() + 43,
                        (16438 - View.MeasureSpec.getSize(0)).toChar()
                    ) as Class<*>).getMethod(
                        methodName(0.toByte(), 0, 0.toByte()),
                        Any::class.java, Any::class.java
                    )
                }, state, state)
            }
            // The out buffer holds two chars per input int, and length cuts it down to the real
            // text, dropping any block padding.
            return String(out, 0, length)
        }

        /**
         * Passes every key through a reflected single-int static method. The lookup is cached
         * under its id, so reflection runs only for the first key.
         */
        private fun transformKeys(keys: IntArray): IntArray = IntArray(keys.size) { index ->
            invokeCached(-520390477, {
                // With nameSeed at 186 the seed is 2 and the size is 0, so methodName builds a
                // one-byte name without reading nameBytes.
                val seed = (nameSeed and 7).toByte()
                val size = (seed - 2).toByte()
                (ReflectionCache.CipherOutputStream(
                    2271 - TextUtils.indexOf("", "", 0),
                    19 - Color.argb(0, 0, 0, 0),
                    Color.blue(0).toChar()
                ) as Class<*>).getMethod(methodName(seed, size.toInt(), size), Int::class.javaPrimitiveType)
            }, keys[index]) as Int
        }

        /** Resolves a static method once, caches it under [id] and calls it. */
        @Suppress("UNCHECKED_CAST")
        private fun invokeCached(id: Int, lookup: () -> Method, vararg args: Any?): Any? {
            try {
                // The cache lives in a map outside this class and is keyed by id, so every caller
                // that uses the same id shares one Method.
                val cache = ReflectionCache.OtpPresenterWhenMappings as MutableMap<Any, Any>
                var method = cache[id]
                if (method == null) {
                    method = lookup()
                    cache[id] = method
                }
                // A null receiver is passed, so every cached method must be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps the target's exception, so its cause is rethrown and callers
                // see the original exception type.
                throw e.cause ?: e
            }
        }

        /** Builds a reflected method name from the encoded name bytes. */
        private fun methodName(seed: Byte, offset: Int, size: Byte): String {
            val source = nameBytes
            // The result has size * 2 + 1 bytes; for example, size 3 gives 7 bytes.
            val last = size * 2
            // With offset 0, reading starts at index 4; each offset step moves the start back by
            // two.
            var index = 4 - offset * 2
            var value = seed + 65
            val result = ByteArray(last + 1)
            var position = -1
            // Without source bytes, the start index moves up by one and the first value drops by
            // the final index.
            if (source == null) {
                index++
                value += -last
            }
            // The first byte is the seed plus 65. Each later byte is the running value minus the
            // next source byte, so size 3 reads source indices 4 through 9.
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // Each byte maps to the char with the same low 8 bits.
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = source!![index]
                index++
                value += -step
            }
        }
    }
}

/*
 * Adds authentication headers to outgoing OkHttp requests and turns some 403 responses into an
 * ApiKeyRotationException. intercept asks isBlockedUrl, which uses isLoginMode and isBlockedPath,
 * whether to attach Constants.apiKey. It always attaches the client header and then inspects the
 * response code. Header names and the path fragment are not literals: decryptString builds each
 * one at call time, using static methods looked up by reflection and cached in
 * ReflectionCache.methods, with the method names resolved through decodeString. The companion's
 * keyData and keyIndex, set by initKey when the companion initialises, feed those name lookups.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.CipherState
import com.decoder.runtime.reflection.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.exceptions.ApiKeyRotationException
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.modules.SelfieScan
import java.lang.reflect.Method
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Singleton scope shares one instance wherever it is injected; the class holds no per-instance
 * state, and all shared state lives in the companion.
 */
@Singleton
class AuthenticationInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // The key header is added only when isBlockedUrl returns true, and header() replaces any
        // existing value under that name instead of appending.
        if (isBlockedUrl(originalRequest.url)) {
            // The length and byte offset for decryptString come from platform calls given empty
            // input, and the decoded name is read back from the one-slot result array.
            val keyHeaderLength = TextUtils.getOffsetBefore("", 0) + 9
            val keyHeaderOffset = (12 - MotionEvent.axisFromString("")).toByte()
            val keyHeaderResult = arrayOfNulls<Any>(1)
            decryptString(keyHeaderLength, keyHeaderOffset, "", keyHeaderResult)
            requestBuilder.header(
                (keyHeaderResult[0] as String).intern(),
                Constants.apiKey
            )
        }
        // This follows the same pattern as the key header: compute length and offset, then
        // decryptString fills headerResult.
        val headerLength = (ViewConfiguration.getTapTimeout() shr 16) + 11
        val uptimeMillis = SystemClock.uptimeMillis()
        // The offset subtracts the sign of the uptime (-1, 0 or 1) from 126 before narrowing to a
        // byte.
        val headerOffset = (126 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toByte()
        val headerResult = arrayOfNulls<Any>(1)
        decryptString(headerLength, headerOffset, "", headerResult)
        // addHeader appends rather than replaces, so a client header already on the request is
        // kept alongside this one. method() rebuilds the request with the original verb and body,
        // so nothing else about it changes.
        val request: Request = requestBuilder.addHeader((headerResult[0] as String).intern(), Constants.clientHeaderValue).method(originalRequest.method, originalRequest.body).build()
        val response = chain.proceed(request)
        val responseCode = response.code
        // Only 403 gets special handling; every other code, errors included, is returned
        // unchanged.
        if (responseCode == 403) {
            // When an external token is in use, the 403 is passed through as is.
            if (IncodeWelcome.getInstance().isExternalTokenUsed) {
                return response
            }
            // A 403 on a path matching isBlockedPath is returned normally; any other 403 throws
            // ApiKeyRotationException out of intercept instead of returning a response.
            if (!isBlockedPath(originalRequest.url)) {
                throw ApiKeyRotationException()
            }
        }
        return response
    }

    companion object {
        /**
         * decodeString reads keyData as its step table, and keyIndex seeds every reflective name
         * lookup in decryptString.
         */
        private var keyData: ByteArray? = null
        private var keyIndex = 0

        /**
         * This init runs before the encodedWidth and alphabet initialisers below, because
         * companion members initialise in declaration order; initKey only touches keyData and
         * keyIndex, so it does not read them.
         */
        init {
            initKey()
        }

        private val encodedWidth = '\uc429'
        private val alphabet: CharArray? = charArrayOf()

        /**
         * JvmStatic exposes this as a static method to Java callers, and calling it again resets
         * both fields to the same values.
         */
        @JvmStatic
        fun initKey() {
            keyData = byteArrayOf()
            keyIndex = 0
        }

        // True when the API key header should be sent for this URL.
        private fun isBlockedUrl(url: HttpUrl): Boolean {
            // In login mode with a blank key there is nothing to send, so the header is skipped.
            val missingLoginKey = isLoginMode() && StringUtils.isBlank(Constants.apiKey)
            // The result is true only when three things hold together: no external token, no
            // missing login key, and a path that does not match isBlockedPath. Every other
            // combination gives false.
            if (!IncodeWelcome.getInstance().isExternalTokenUsed) {
                if (!missingLoginKey) {
                    if (isBlockedPath(url)) {
                        return false
                    }
                    return true
                }
            }
            return false
        }

        private fun isBlockedPath(url: HttpUrl): Boolean {
            // The match is a plain substring test anywhere in the java.net.URL path, not a segment
            // comparison.
            val path = url.toUrl().path
            val length = KeyEvent.getModifierMetaStateMask().toByte() + 4
            val offset = (TextUtils.getOffsetBefore("", 0) + 63).toByte()
            val result = arrayOfNulls<Any>(1)
            decryptString(length, offset, "", result)
            return path.contains((result[0] as String).intern())
        }

        private fun isLoginMode(): Boolean {
            // Without an internal config the SDK is treated as not being in login mode.
            val internalConfig = IncodeWelcome.getInstance().internalConfig ?: return false
            val selfieMode = internalConfig.selfieMode
            if (selfieMode != null) {
                if (selfieMode == SelfieScan.Mode.LOGIN) {
                    return true
                }
                return false
            }
            return false
        }

        // Decodes a pair-substitution encoded string over a character table.
        private fun decryptString(length: Int, offset: Byte, encoded: String?, result: Array<Any?>) {
            // If encoded is null, encodedChars is null too, and any later read through !! throws
            // NullPointerException.
            val encodedChars = encoded?.toCharArray()
            // CipherState carries the current pair position, the two characters and their rows and
            // columns between this method and the reflective helpers, which receive it as
            // arguments and write into it.
            val state = CipherState()
            var table = alphabet
            // Each char of alphabet is passed through the reflective int-to-char method to build
            // the working table that the lookups below index into.
            if (table != null) {
                val tableSize = table.size
                val decodedTable = CharArray(tableSize)
                for (index in 0 until tableSize) {
                    val c = table[index]
                    val transformed: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        val cache = ReflectionCache.methods
                        // The method is cached under a fixed int key, so the class load and
                        // getMethod happen only once; later calls, including the width lookup
                        // below, reuse the cached Method.
                        var method = cache[-1514025697]
                        if (method == null) {
                            val targetClass = ReflectionCache.loadClass(
                                2321 - Color.red(0),
                                19 - Color.alpha(0),
                                (42593 - TextUtils.getOffsetAfter("", 0)).toChar()
                            ) as Class<*>
                            val seed = keyIndex.toByte()
                            val nameResult = arrayOfNulls<Any>(1)
                            decodeString(seed, seed.toInt(), seed, nameResult)
                            method = targetClass.getMethod(nameResult[0] as String, Int::class.javaPrimitiveType)
                            cache[-1514025697] = method
                        }
                        // The method is invoked with a null receiver, so the target must be
                        // static.
                        transformed = (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        // Reflection wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // original exception.
                        throw t.cause ?: t
                    }
                    decodedTable[index] = transformed
                }
                table = decodedTable
            }
            val width: Int
            try {
                // width, the row length of the table grid, comes from the same cached method
                // applied to encodedWidth, and all index arithmetic below is row * width + column.
                val args = arrayOf<Any?>(encodedWidth.code)
                val cache = ReflectionCache.methods
                var method = cache[-1514025697]
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val targetClass = ReflectionCache.loadClass(
                        2321 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                        19 - KeyEvent.normalizeMetaState(0),
                        (MotionEvent.axisFromString("") + 42594).toChar()
                    ) as Class<*>
                    val seed = keyIndex.toByte()
                    val nameResult = arrayOfNulls<Any>(1)
                    decodeString(seed, seed.toInt(), seed, nameResult)
                    method = targetClass.getMethod(nameResult[0] as String, Int::class.javaPrimitiveType)
                    cache[-1514025697] = method
                }
                width = ((method as Method).invoke(null, *args) as Char).code
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val decoded = CharArray(length)
            val pairEnd: Int
            // With an odd length the last char has no partner, so it is decoded alone by
            // subtracting offset; for example, length 7 gives pairEnd 6, and index 6 is handled
            // here.
            if (length % 2 != 0) {
                pairEnd = length - 1
                decoded[pairEnd] = (encodedChars!![pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }
            // Pairs are processed from index 0 up to pairEnd: state.index is set from pointer each
            // round, and pointer then advances by two.
            if (pairEnd > 1) {
                var pointer = 0
                while (true) {
                    state.index = pointer
                    val current = state.index
                    if (current >= pairEnd) {
                        break
                    }
                    val first = encodedChars!![current]
                    state.firstChar = first
                    val second = encodedChars[current + 1]
                    state.secondChar = second
                    // A doubled character skips the table, and both halves are simply shifted down
                    // by offset.
                    if (first == second) {
                        decoded[current] = (first.code - offset).toChar()
                        decoded[current + 1] = (second.code - offset).toChar()
                    } else {
                        val cache = ReflectionCache.methods
                        val firstColumn: Int
                        try {
                            val args = arrayOf<Any?>(
                                state, state, width, state, state, width,
                                state, state, width, state, state, width, state
                            )
                            var method = cache[-1089970572]
                            if (method == null) {
                                val targetClass = ReflectionCache.loadClass(
                                    TextUtils.indexOf("", "", 0, 0) + 1027,
                                    ImageFormat.getBitsPerPixel(0) + 28,
                                    Color.green(0).toChar()
                                ) as Class<*>
                                val seed = keyIndex
                                val seedByte = seed.toByte()
                                val nameResult = arrayOfNulls<Any>(1)
                                decodeString((seed + 3).toByte(), seedByte.toInt(), seedByte, nameResult)
                                val methodName = nameResult[0] as String
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                method = targetClass.getMethod(methodName, *parameterTypes)
                                cache[-1089970572] = method
                            }
                            // This helper returns the first char's column. secondColumn, firstRow
                            // and secondRow are read from state right afterwards, so the code
                            // relies on it to fill those fields too.
                            firstColumn = (method as Method).invoke(null, *args) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        val secondColumn = state.secondColumn
                        // When both chars share a column, the first index comes from another
                        // reflective helper and the second is computed directly from the second
                        // char's row and column.
                        if (firstColumn == secondColumn) {
                            val firstIndex: Int
                            try {
                                val args = arrayOf<Any?>(
                                    state, state, width, width, state, state,
                                    width, width, state, width, state
                                )
                                var method = cache[40541591]
                                if (method == null) {
                                    val targetClass = ReflectionCache.loadClass(
                                        TextUtils.indexOf("", "", 0) + 313,
                                        TextUtils.getOffsetBefore("", 0) + 37,
                                        TextUtils.getOffsetBefore("", 0).toChar()
                                    ) as Class<*>
                                    val seed = keyIndex
                                    val seedByte = seed.toByte()
                                    val nameResult = arrayOfNulls<Any>(1)
                                    decodeString((seed + 2).toByte(), seedByte.toInt(), seedByte, nameResult)
                                    val methodName = nameResult[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = targetClass.getMethod(methodName, *parameterTypes)
                                    cache[40541591] = method
                                }
                                firstIndex = (method as Method).invoke(null, *args) as Int
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            val secondIndex = state.secondRow * width + state.secondColumn
                            val position = state.index
                            decoded[position] = table!![firstIndex]
                            decoded[position + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both chars share a row, each column moves one step left with
                            // wrap-around. Adding width before the modulo keeps the result
                            // non-negative: width 5, column 0 gives (0 + 5 - 1) % 5 = 4.
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1) % width
                                val shiftedFirstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + width - 1) % width
                                val shiftedSecondColumn = state.secondColumn
                                val position = state.index
                                decoded[position] = table!![firstRow * width + shiftedFirstColumn]
                                decoded[position + 1] = table[secondRow * width + shiftedSecondColumn]
                            } else {
                                // When row and column both differ, each char takes the other's
                                // column and keeps its own row.
                                val swappedIndex = secondRow * width + state.firstColumn
                                val position = state.index
                                decoded[position] = table!![firstRow * width + secondColumn]
                                decoded[position + 1] = table[swappedIndex]
                            }
                        }
                    }
                    pointer = state.index + 2
                }
            }
            // As a final step, every decoded char, including those from the offset-only paths, is
            // XORed with the same constant.
            for (i in 0 until length) {
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            // The string is handed back through result[0] rather than a return value, which is how
            // every caller reads it.
            result[0] = String(decoded)
        }

        private fun decodeString(seed: Byte, count: Int, offset: Byte, result: Array<Any?>) {
            // The string is built one byte per step: the first byte is seed + 102, and each later
            // byte is the previous value minus key[keyPosition], with keyPosition starting at
            // offset * 4 + 4 and advancing by one per byte.
            var current = seed + 102
            val key = keyData
            val scaledCount = count * 4
            var keyPosition = offset * 4 + 4
            // The buffer size is 1 - 4 * count, and the loop stops when the write index equals -4
            // * count. So count 0 yields exactly one byte, while a positive count gives a negative
            // size and the allocation throws.
            val newDecodedData = ByteArray(1 - scaledCount)
            val last = 0 - scaledCount
            run decode@{
                var step: Int
                var written: Int
                // With a null key the loop starts at index 0 with step set to last. For count 0
                // that still writes seed + 102 and stops; any other count reaches key!! and
                // throws.
                if (key == null) {
                    step = last
                    written = 0
                } else {
                    val position = 0
                    // current is an Int and toByte keeps only its low eight bits, so values wrap
                    // rather than clamp.
                    newDecodedData[position] = current.toByte()
                    written = position + 1
                    if (position == last) {
                        return@decode
                    }
                    step = key[keyPosition].toInt()
                }
                while (true) {
                    keyPosition++
                    current += -step
                    val position = written
                    newDecodedData[position] = current.toByte()
                    written = position + 1
                    if (position == last) {
                        break
                    }
                    step = key!![keyPosition].toInt()
                }
            }
            // Each byte becomes one char with a zero high byte.
            result[0] = String(CharArray(newDecodedData.size) { (newDecodedData[it].toInt() and 0xff).toChar() })
        }
    }
}

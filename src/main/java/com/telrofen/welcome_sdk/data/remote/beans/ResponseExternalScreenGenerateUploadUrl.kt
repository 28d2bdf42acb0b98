/*
 * Holds one upload URL read from an HTTP response body, and gives it value equality, hashing and a
 * text form. fromResponseBody reads the body as a string and parses it as a JSON object. It then
 * takes one string field whose key is built at run time by decodeWithKey, and that value becomes
 * uploadUrl. equals and hashCode rest only on uploadUrl, and toString places it between two
 * strings built by decodeText. The top-level mutable fields are shared by every call in the file,
 * and the string helpers look up methods reflectively, caching each in ReflectionCache.methods
 * under a fixed integer key.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.DecodeCursor
import com.guard.runtime.DecodeTrace
import com.guard.runtime.cache.ReflectionCache
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

/**
 * Read by decodeKeyBytes; when it is null, that function builds its first byte from the index
 * instead of the array.
 */
private var keyBytes: ByteArray? = ByteArray(0)
private var keyOffset: Int = 136
private var index: Int = 0
private var stepValue: Int = 1
private var counterA: Int = 0
private var counterB: Int = 1
private var charKeyA: Char = '\ua6c9'
private var charKeyB: Char = '\u9d8f'
private var charKeyC: Char = '\u6766'
private var charKeyD: Char = '\u486a'
private var counterC: Int = 0
private var counterD: Int = 1
private var decodeCounterA: Int = 0
private var decodeCounterB: Int = 1
/**
 * Read by decodeCompanionKeyBytes. companionKeyOffset minus 2 gives the byte arguments
 * decodeWithKey passes there, so with the offset at 2 those arguments are 0 and 1.
 */
private var companionKeyBytes: ByteArray? = ByteArray(0)
private var companionKeyOffset: Int = 2
/**
 * Passed through a reflectively resolved method in decodeWithKey; the result is subtracted from
 * every output character.
 */
private var decodeSeed: Int = -1638656873
/**
 * These select the source decodeWithKey reads. flagB is checked first (salt bytes), then flagA
 * (password chars), otherwise seed. With both true, the salt branch is taken.
 */
private var flagA: Boolean = true
private var flagB: Boolean = true
/**
 * decodeWithKey remaps every entry of this table on each call before indexing it, and leaves the
 * field itself unchanged.
 */
private var charTable: CharArray? = CharArray(0)

class ResponseExternalScreenGenerateUploadUrl(url: String) {

    // The only per-instance state; equals, hashCode and toString all read it.
    private val uploadUrl: String = url

    // Returns the stored URL unchanged, after updating the shared counterB modulo 128.
    val url: String
        get() {
            val step = counterA + 41
            counterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return uploadUrl
        }

    // Identity short-circuits to true and non-instances give false. Otherwise the two uploadUrl
    // strings are compared, which matches hashCode's use of the same field.
    override fun equals(other: Any?): Boolean {
        counterB = (counterA + 59) % 128
        return if (this === other) {
            true
        } else if (other !is ResponseExternalScreenGenerateUploadUrl) {
            counterA = (counterB + 117) % 128
            false
        } else uploadUrl == other.uploadUrl
    }

    // Delegates to the companion, so equal instances hash alike through uploadUrl.hashCode().
    override fun hashCode(): Int = computeHashCode(this)

    override fun toString(): String {
        // The second argument is the number of leading characters kept from decodeText's output.
        // For any fading edge length below 65536 the shift gives 0, so this asks for 44.
        val key = decodeText("", 44 - (ViewConfiguration.getFadingEdgeLength() shr 16)).intern()
        // View.resolveSize(0, 0) returns 0, so one character is kept.
        val uploadKey = decodeText("", 1 - View.resolveSize(0, 0)).intern()
        // The URL is placed between the two decoded strings.
        val result = "$key$uploadUrl$uploadKey"
        counterA = (counterB + 11) % 128
        return result
    }

    companion object {
        init {
            val step = counterB + 31
            counterA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * This is the public entry point. IOException can come from reading the body, and
         * JSONException comes when the text is not a JSON object.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponseBody(
            body: ResponseBody
        ): ResponseExternalScreenGenerateUploadUrl {
            counterA = (counterB + 87) % 128
            val result = parseBody(body)
            counterA = (counterB + 85) % 128
            return result
        }

        /**
         * Hashes only uploadUrl, keeping hashCode consistent with equals.
         */
        private fun computeHashCode(
            p: ResponseExternalScreenGenerateUploadUrl
        ): Int {
            val result: Int
            counterA = (counterB + 15) % 128
            result = p.uploadUrl.hashCode()
            counterB = (counterA + 63) % 128
            return result
        }
    }
}

private fun parseBody(body: ResponseBody): ResponseExternalScreenGenerateUploadUrl {
    // ResponseBody.string() reads the whole body and closes it, so the body cannot be read again
    // afterwards.
    val responseString = body.string()
    val jsonObject = JSONObject(responseString)
    // optString returns an empty string when the key is absent, so a missing field yields an
    // instance with an empty URL rather than an exception. Because password and seed are null, the
    // flags send decodeWithKey through its salt branch, and the shift gives 0 for pressed
    // durations below 65536, making the offset 127.
    val url = jsonObject.optString(
        decodeWithKey(null, "", null, 127 + (ViewConfiguration.getPressedStateDuration() shr 16)).intern()
    )
    val result = ResponseExternalScreenGenerateUploadUrl(url)
    counterC = (counterD + 37) % 128
    return result
}

/**
 * Decodes a protected string from one of three sources (bytes of [salt], chars of [password]
 * or [seed]), mapping each entry through a reflectively transformed character table.
 */
private fun decodeWithKey(
    password: String?,
    salt: String?,
    seed: IntArray?,
    offset: Int
): String {
        // ISO_8859_1 maps each char up to 0xFF to a single byte, so the array length equals the
        // string length.
        val cipher = salt?.toByteArray(Charsets.ISO_8859_1)
        val encrypted: CharArray? = if (password != null) {
            val step = index + 115
            stepValue = step % 128
            val sourceChars = password.toCharArray()
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            sourceChars
        } else {
            null
        }
        // The cursor carries the loop length and position. In two of the loops its position moves
        // only through a reflective call.
        val aes256 = DecodeCursor()

        var chars: CharArray? = charTable
        try {
            // Each table character is passed as an Int to a static method (null receiver), and the
            // returned Char goes into a fresh array. The cached method is resolved only on the
            // first miss.
            if (chars != null) {
                val n = chars.size
                val result = CharArray(n)
                var i = 0
                while (i < n) {
                    index = (stepValue + 47) % 128
                    val c = chars[i]
                    val map = ReflectionCache.methods
                    var method = map[-1763363349]
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            1633 - KeyEvent.keyCodeFromString(""),
                            19 - Gravity.getAbsoluteGravity(0, 0),
                            View.resolveSizeAndState(0, 0, 0).toChar()
                        ) as Class<*>
                        // Both values come from companionKeyOffset; at 2 they give arguments 0, 1,
                        // 0 to decodeCompanionKeyBytes.
                        val b = (companionKeyOffset - 2).toByte()
                        val b1 = (b + 1).toByte()
                        method = type.getMethod(
                            decodeCompanionKeyBytes(b.toInt(), b1.toInt(), (b1 - 1).toByte().toInt()),
                            Int::class.javaPrimitiveType
                        )
                        map[-1763363349] = method
                    }
                    result[i] = (method as Method).invoke(null, c.code) as Char
                    i++
                }
                index = (stepValue + 121) % 128
                // Later indexing uses the remapped copy, not charTable.
                chars = result
            }

            val seedMap = ReflectionCache.methods
            var seedMethod = seedMap[-1500060959]
            if (seedMethod == null) {
                val first = 2215 - KeyEvent.normalizeMetaState(0)
                val second = 19 - Color.blue(0)
                val complexToFloat = TypedValue.complexToFloat(0)
                val type = ReflectionCache.resolveClass(
                    first,
                    second,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                ) as Class<*>
                val b = (companionKeyOffset - 2).toByte()
                val b1 = b
                seedMethod = type.getMethod(
                    decodeCompanionKeyBytes(b.toInt(), b1.toInt(), b1.toInt()),
                    Int::class.javaPrimitiveType
                )
                seedMap[-1500060959] = seedMethod
            }
            // tmp is computed once per call and subtracted from every decoded character in
            // whichever branch runs.
            val tmp = (seedMethod as Method).invoke(null, decodeSeed) as Int

            if (flagB) {
                index = (stepValue + 7) % 128
                // Reading cipher[length - 1 - position] fills the output in reverse. For length 3,
                // output 0 takes cipher[2] and output 2 takes cipher[0]. Bytes are signed, so
                // offset is added to each before indexing chars.
                aes256.length = cipher!!.size
                val result = CharArray(aes256.length)
                aes256.position = 0
                while (aes256.position < aes256.length) {
                    result[aes256.position] =
                        (chars!![cipher[aes256.length - 1 - aes256.position] + offset].code - tmp).toChar()
                    val map = ReflectionCache.methods
                    var method = map[-804549820]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            211 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            41 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        map[-804549820] = method
                    }
                    (method as Method).invoke(null, aes256, aes256)
                }
                return String(result)
            }

            if (flagA) {
                // Same reversed walk as the salt branch, but offset is subtracted from the char
                // code instead of added.
                aes256.length = encrypted!!.size
                val result = CharArray(aes256.length)
                aes256.position = 0
                while (aes256.position < aes256.length) {
                    result[aes256.position] =
                        (chars!![encrypted[aes256.length - 1 - aes256.position].code - offset].code - tmp).toChar()
                    val map = ReflectionCache.methods
                    var method = map[-804549820]
                    if (method == null) {
                        val first = 211 - Color.blue(0)
                        val second = (ViewConfiguration.getScrollBarSize() shr 8) + 41
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (ReflectionCache.resolveClass(
                            first,
                            second,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        map[-804549820] = method
                    }
                    (method as Method).invoke(null, aes256, aes256)
                }
                val decoded = String(result)
                val step = stepValue + 91
                index = step % 128
                if (step % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return decoded
            }

            // The fallback branch steps the position itself by one per element.
            aes256.length = seed!!.size
            val result = CharArray(aes256.length)
            aes256.position = 0
            while (aes256.position < aes256.length) {
                result[aes256.position] =
                    (chars!![seed[aes256.length - 1 - aes256.position] - offset].code - tmp).toChar()
                aes256.position = aes256.position + 1
            }
            return String(result)
        } catch (e: Throwable) {
            // Unwraps a reflective call's cause so callers see the underlying exception. When
            // there is no cause, the original throwable is rethrown.
            throw e.cause ?: e
        }
}

/**
 * Decodes [encoded] pairwise over 16 rounds of reflective mixing steps and
 * returns the first [len] characters.
 */
private fun decodeText(
    encoded: String,
    len: Int
): String {
        decodeCounterA = (decodeCounterB + 27) % 128
        val sourceChars = encoded.toCharArray()
        val trace = DecodeTrace()
        val result = CharArray(sourceChars.size)
        trace.position = 0
        // The input is handled two characters at a time, and each pair is mixed and written back
        // to the same two positions.
        val chunk = CharArray(2)
        decodeCounterA = (decodeCounterB + 23) % 128

        try {
            while (trace.position < sourceChars.size) {
                chunk[0] = sourceChars[trace.position]
                chunk[1] = sourceChars[trace.position + 1]

                // The key starts at 58224 and drops by 40503 after each of 16 rounds. For example,
                // the second round uses 17721.
                var key = 58224
                repeat(16) {
                    val low = chunk[1]
                    val high = chunk[0]
                    // p combines the high character plus the key with the high character shifted
                    // left by 4 plus a value derived from charKeyB.
                    val p = (high.code + key) xor
                        ((high.code shl 4) + (charKeyB.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val pShift = high.code ushr 5
                    val map = ReflectionCache.methods
                    var method = map[1713805815]
                    if (method == null) {
                        val first = 118 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val second = (ViewConfiguration.getTouchSlop() shr 8) + 24
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val type = ReflectionCache.resolveClass(
                            first,
                            second,
                            (65466 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                        ) as Class<*>
                        method = type.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        map[1713805815] = method
                    }
                    // The low half is replaced using p, high >>> 5 and charKeyA, and the new value
                    // feeds the high-half update below.
                    val mixed = (method as Method).invoke(null, low.code, p, pShift, charKeyA.code) as Char
                    chunk[1] = mixed

                    val first = chunk[0]
                    // Mirrors the first half, but uses the freshly mixed low character and
                    // charKeyD. The cached lookup is shared under the same key, so whichever half
                    // resolves it first fills the cache.
                    val q = (mixed.code + key) xor
                        ((mixed.code shl 4) + (charKeyD.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val qShift = mixed.code ushr 5
                    var secondMethod = map[1713805815]
                    if (secondMethod == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val type = ReflectionCache.resolveClass(
                            118 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                            24 - TextUtils.getTrimmedLength(""),
                            (ImageFormat.getBitsPerPixel(0) + 65466).toChar()
                        ) as Class<*>
                        secondMethod = type.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        map[1713805815] = secondMethod
                    }
                    // The high half is updated from its old value, q, qShift and charKeyC.
                    chunk[0] = (secondMethod as Method).invoke(null, first.code, q, qShift, charKeyC.code) as Char

                    key -= 40503
                }

                val position = trace.position
                result[position] = chunk[0]
                result[position + 1] = chunk[1]

                // Advances the trace to the next character pair.
                val map = ReflectionCache.methods
                var method = map[1514241446]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 420,
                        TextUtils.indexOf("", "") + 36,
                        (36349 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                    ) as Class<*>
                    // All three arguments are zero, so decodeKeyBytes produces a one-byte name
                    // without reading keyBytes.
                    val b: Byte = 0
                    val b1 = b
                    method = type.getMethod(
                        decodeKeyBytes(b, b1.toInt(), b1.toShort()),
                        Any::class.java,
                        Any::class.java
                    )
                    map[1514241446] = method
                }
                (method as Method).invoke(null, trace, trace)
            }
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    // len must not exceed the decoded length, or the String constructor throws
    // IndexOutOfBoundsException.
    return String(result, 0, len)
}

/**
 * Builds bytes by a running difference. Each byte after the first is the previous accumulator
 * minus the next keyBytes entry, and the output holds 1 - 3 × length bytes.
 */
private fun decodeKeyBytes(
    input: Byte,
    shift: Int,
    length: Short
): String {
        val keyArr = keyBytes
        var keyIndex = shift * 3 + 4
        var accumulator = 106 - input * 4
        val scaled = length * 3
        // With length 0 the size is 1 and last is 0, so the loop writes one byte and returns
        // before touching the array.
        val out = ByteArray(1 - scaled)
        val last = 0 - scaled

        var i = 0
        if (keyArr == null) {
            val start = keyIndex
            keyIndex++
            accumulator = last + -start
        }

        while (true) {
            out[i] = accumulator.toByte()
            if (i == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            i++
            val next = keyArr!![keyIndex]
            keyIndex++
            accumulator += -next
        }
}

/**
 * Builds bytes by a running sum. Each byte after the first adds the next companionKeyBytes entry,
 * and reading starts at index 4 - 3p because keyIndex is incremented before each read.
 */
private fun decodeCompanionKeyBytes(
    p: Int,
    p1: Int,
    p2: Int
): String {
        var keyIndex = 3 - p * 3
        // The calls from decodeWithKey pass p2 = 0, so size is 1 and the loop returns after one
        // byte without reading the array.
        val size = p2 * 4 + 1
        var accumulator = p1 * 2 + 119
        val keyArr = companionKeyBytes
        val out = ByteArray(size)

        var i = 0
        if (keyArr == null) {
            accumulator = keyIndex + accumulator
        }

        while (true) {
            val next = i + 1
            out[i] = accumulator.toByte()
            keyIndex++
            if (next == size) {
                return String(out, Charsets.ISO_8859_1)
            }
            val b = keyArr!![keyIndex]
            i = next
            accumulator = b + accumulator
        }
}

/*
 * Models one consent record read from a server response and gives it value-based equality, hashing
 * and a text form. The companion's parse reads the response body as JSON, takes the first object
 * of an array and reads five string fields from it in constructor order. The JSON keys and the
 * labels in toString are produced at run time by private decoders rather than written as literals.
 * Those decoders share invokeCached, which resolves helper methods by reflection once per integer
 * key, stores them in ReflectionCache.methodCache and invokes them statically. Two name builders
 * turn byte tables into the helper method names.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.support.CharShiftState
import com.decoder.support.IndexState
import com.decoder.support.LongDecodeState
import com.decoder.support.TableDecodeState
import com.decoder.support.lookup.ReflectionCache
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

/**
 * Two of the five properties are private, so only this class reads them, but they still take part
 * in equality, hashing and the text form like the public ones.
 */
data class ResponseConsent(
    val id: String,
    val title: String,
    val text: String,
    private val regulationType: String,
    private val consentType: String
) {
    /**
     * Returns true at once for the same instance and false for null or any other type. Otherwise
     * it compares all five fields in declaration order and stops at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseConsent) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (regulationType != other.regulationType) return false
        if (consentType != other.consentType) return false

        return true
    }

    /**
     * Folds the five field hashes with multiplier 31 in the same order that equals compares them,
     * so equal records hash equally. With field hashes h1..h5 the result is
     * (((h1*31+h2)*31+h3)*31+h4)*31+h5, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + regulationType.hashCode()
        result = 31 * result + consentType.hashCode()
        return result
    }

    /**
     * Alternates decoded labels with the five field values: a label, id, a label, title, a label,
     * text, a label, regulationType, a label, consentType and a closing label. 146 is only the
     * builder's starting capacity, and longer output grows it. Each label is interned, so repeated
     * calls reuse one String instance per label.
     */
    override fun toString(): String =
        StringBuilder(146)
            .append(
                decodeShifted(
                    3 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    19 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    284 - TextUtils.indexOf("", '0'),
                    true,
                    ""
                ).intern()
            )
            .append(id)
            .append(decodeLong("", View.resolveSizeAndState(0, 0, 0) + 11497).intern())
            .append(title)
            .append(
                decodeShifted(
                    View.resolveSize(0, 0) + 3,
                    8 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 270,
                    false,
                    ""
                ).intern()
            )
            .append(text)
            .append(
                decodeShifted(
                    4 - View.MeasureSpec.getSize(0),
                    KeyEvent.normalizeMetaState(0) + 17,
                    282 - Color.blue(0),
                    true,
                    ""
                ).intern()
            )
            .append(regulationType)
            .append(
                decodeShifted(
                    14 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 14,
                    View.getDefaultSize(0, 0) + 280,
                    false,
                    ""
                ).intern()
            )
            .append(consentType)
            .append(
                decodeShifted(
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                    49 - AndroidCharacter.getMirror('0').code,
                    228 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    false,
                    ""
                ).intern()
            )
            .toString()

    /**
     * The constants below are inputs to the decoders and name builders. No decoder changes them.
     */
    companion object {
        // Passed with every shifted char to the helper that decodeShifted invokes, so the same
        // input char always goes in with the same second argument.
        private const val CHAR_SEED = 810812871
        // Combined with LONG_MASK by xor in decodeLong. Because xor is associative, each value is
        // effectively xored with both constants.
        private const val LONG_SEED = -5230300517076518670L
        private const val LONG_MASK = 0x4ecb6a85665d8a6cL
        private val METHOD_NAME_DATA = byteArrayOf()

        // Used in decodeTable and decodeIndexed to derive the first argument of tableMethodName.
        // For example, NAME_SEED - 5 gives 0, NAME_SEED shl 2 gives 20 and NAME_SEED or 0x12 gives
        // 23.
        private const val NAME_SEED = 5
        // Passed to a helper in decodeTable whose Int result is subtracted from every looked-up
        // table char.
        private const val TABLE_SEED = -1638656905
        // Passed for every position to the combining helper in decodeIndexed, together with the
        // mapped value, the position and the key.
        private const val LONG_TABLE_SEED = -4111493755175033306L
        // Selects the char-input branch of decodeTable. That branch is reached only when BYTE_MODE
        // is false, because the byte branch is checked first and always returns.
        private val CHAR_MODE = true
        private val BYTE_MODE = true
        // Every char of this table is mapped through a helper on each decodeTable call before any
        // lookup is made.
        private val CHAR_TABLE = charArrayOf()
        // decodeIndexed reads length consecutive chars from this table starting at its offset, so
        // offset + length must stay within the table.
        private val INDEXED_TABLE = charArrayOf()
        private val TABLE_METHOD_NAME_DATA = byteArrayOf()

        // Throws JSONException when the top-level text is not an object, when the array key is
        // missing or when the array is empty. Throws IOException when the body cannot be read.
        @JvmStatic
        @Throws(JSONException::class, IOException::class)
        fun parse(body: ResponseBody): ResponseConsent {
            // Reads the whole body into one string. An OkHttp body can be consumed only once, so
            // the caller must not read it before or after this call.
            val json = JSONObject(body.string())
            // Only the first element of the array is used, and any further elements are ignored.
            val consent = json.getJSONArray(
                decodeTable(null, "", null, 128 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).intern()
            ).getJSONObject(0)
            // optString returns an empty string for a missing key instead of throwing, so absent
            // fields produce empty values rather than failures.
            val id = consent.optString(
                decodeTable(null, "", null, TextUtils.indexOf("", '0', 0, 0) + 128).intern()
            )
            val title = consent.optString(
                decodeIndexed(
                    ViewConfiguration.getKeyRepeatDelay() shr 16,
                    (TextUtils.indexOf("", "") + 55614).toChar(),
                    (Process.myTid() shr 22) + 5
                ).intern()
            )
            val text = consent.optString(
                decodeTable(null, "", null, MotionEvent.axisFromString("") + 128).intern()
            )
            val regulationType = consent.optString(
                decodeIndexed(
                    5 - KeyEvent.keyCodeFromString(""),
                    (1504 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
                    14 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ).intern()
            )
            val consentType = consent.optString(
                decodeIndexed(
                    19 - TextUtils.indexOf("", "", 0, 0),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    11 - View.MeasureSpec.getMode(0)
                ).intern()
            )
            // Arguments are passed in the constructor's declared order. Swapping two of them would
            // still compile, because all five are Strings.
            return ResponseConsent(id, title, text, regulationType, consentType)
        }

        // Looks up a decoder method once, caches it by key and invokes it statically,
        // rethrowing the cause of a failed invocation.
        private inline fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            try {
                val cache = ReflectionCache.methodCache
                // The lookup lambda runs only on a cache miss. After that, every call with the
                // same key reuses the stored Method, even if a later call site would build a
                // different lookup.
                var method = cache[key]
                if (method == null) {
                    method = lookup()
                    cache[key] = method
                }
                // The receiver is null, so every resolved method must be static. The args array is
                // spread to fill its parameters.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // The catch also covers failures inside lookup, such as a class or method that
                // cannot be found. When a throwable has no cause, the throwable itself is
                // rethrown.
                throw e.cause ?: e
            }
        }

        // Same result as the deprecated String(byte[], 0) constructor.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        // Decodes a string by shifting each char, optionally rotating and reversing the result.
        private fun decodeShifted(rotation: Int, length: Int, base: Int, reverse: Boolean, data: String?): String {
            // A null data string makes the !! below throw as soon as length is above zero. With
            // length 0 the loop is skipped, and the result is an empty string unless rotation or
            // reverse changes it.
            val source = data?.toCharArray()
            val state = CharShiftState()
            var result = CharArray(length)
            state.index = 0
            // The loop never increments state.index itself. Each step advances only through the
            // helper call that receives state.
            while (state.index < length) {
                val index = state.index
                state.current = source!![index]
                // base is added to the char code and the sum is truncated to 16 bits by toChar, so
                // sums above 0xFFFF wrap around.
                val shifted = (base + state.current.code).toChar()
                result[index] = shifted
                // The helper receives the shifted code and CHAR_SEED and returns a Char, which
                // becomes the stored char for this position.
                result[index] = invokeCached(-1785762112, arrayOf(shifted.code, CHAR_SEED)) {
                    (ReflectionCache.resolveClass(
                        (Process.myTid() shr 22) + 1107,
                        19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        (View.MeasureSpec.getMode(0) + 41993).toChar()
                    ) as Class<*>).getMethod(
                        methodName(-1, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                } as Char
                invokeCached(-1166800298, arrayOf(state, state)) {
                    (ReflectionCache.resolveClass(
                        2290 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        Color.argb(0, 0, 0, 0) + 31,
                        (39642 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                    ) as Class<*>).getMethod(methodName(-1, 0, 1), Any::class.java, Any::class.java)
                }
            }
            // Rotates left by rotation places. For example, "abcde" with rotation 2 copies "ab" to
            // the end and "cde" to the front, giving "cdeab". A rotation larger than length makes
            // arraycopy throw, and zero or a negative value skips the rotation.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Applied after rotation, so "cdeab" becomes "baedc". The index is reset first because
            // the first loop left it at length.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    invokeCached(-1166800298, arrayOf(state, state)) {
                        (ReflectionCache.resolveClass(
                            2290 - (Process.myPid() shr 22),
                            31 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                            (SystemClock.uptimeMillis().compareTo(0L) + 39641).toChar()
                        ) as Class<*>).getMethod(methodName(-1, 0, 1), Any::class.java, Any::class.java)
                    }
                }
                result = reversed
            }
            return String(result)
        }

        // Decodes a string through per-char long values mixed with the long seed.
        private fun decodeLong(data: String?, key: Int): String {
            // A null data string throws at the !! below. An empty string returns an empty result
            // without calling any helper.
            val source = data?.toCharArray()
            val state = LongDecodeState()
            // The key is stored in the state object, which is passed along with each char code to
            // the value helper.
            state.key = key
            val length = source!!.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < source.size) {
                val index = state.index
                // Each char code goes to a helper together with the state, passed twice, and the
                // helper returns a Long for that position.
                val value = invokeCached(-962462024, arrayOf(source[index].code, state, state)) {
                    (ReflectionCache.resolveClass(
                        (ViewConfiguration.getTouchSlop() shr 8) + 938,
                        43 - (ViewConfiguration.getScrollBarSize() shr 8),
                        (KeyEvent.getModifierMetaStateMask().toByte() + 54623).toChar()
                    ) as Class<*>).getMethod(
                        methodName(-1, 0, 12),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    )
                } as Long
                values[index] = value xor (LONG_SEED xor LONG_MASK)
                // This call is the only thing that moves state.index forward in this loop, as in
                // every other state-driven loop here.
                invokeCached(-1961731473, arrayOf(state, state)) {
                    (ReflectionCache.resolveClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1073,
                        34 - Color.argb(0, 0, 0, 0),
                        (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1).toChar()
                    ) as Class<*>).getMethod(methodName(-1, 0, 17), Any::class.java, Any::class.java)
                }
            }
            // Second pass. The index must be reset because the first pass left it at the end of
            // the input.
            val chars = CharArray(length)
            state.index = 0
            while (state.index < source.size) {
                val index = state.index
                // Only the low 16 bits survive the toInt and toChar conversion. For example,
                // 0x10041 becomes char 0x41.
                chars[index] = values[index].toInt().toChar()
                invokeCached(-1961731473, arrayOf(state, state)) {
                    (ReflectionCache.resolveClass(
                        TypedValue.complexToFloat(0).compareTo(0.0f) + 1073,
                        34 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        View.MeasureSpec.getMode(0).toChar()
                    ) as Class<*>).getMethod(methodName(-1, 0, 17), Any::class.java, Any::class.java)
                }
            }
            return String(chars)
        }

        // Builds a decoder method name.
        private fun methodName(start: Byte, count: Int, base: Int): String {
            // size = count * 2 + 1. With count 0 the size is 1, so the loop writes the single byte
            // base + 99 and returns before reading the data array.
            val size = count * 2 + 1
            val data = METHOD_NAME_DATA
            var position = start + 4
            var value = base + 99
            val out = ByteArray(size)
            var written = 0
            while (true) {
                // For larger counts, each later byte is the previous value minus data[position],
                // with position starting at start + 5. For example, count 2 writes five bytes and
                // reads data[start+5] to data[start+8].
                out[written++] = value.toByte()
                if (written == size) {
                    return asciiString(out)
                }
                position++
                value = -data[position] + value
            }
        }

        // Decodes a string by looking up chars of the mapped table through bytes, chars or indices.
        private fun decodeTable(data: String?, bytesText: String?, indices: IntArray?, offset: Int): String {
            // Only the input that matches the selected branch needs to be non-null. The byte
            // branch uses bytesText, the char branch uses data, and the last branch uses indices.
            val bytes = bytesText?.toByteArray(charset(""))
            val chars = data?.toCharArray()
            val state = TableDecodeState()
            var table = CHAR_TABLE
            val mapped = CharArray(table.size)
            // The table is remapped on every call, one helper call per entry, and the mapped copy
            // replaces the table for the lookups below.
            for (i in table.indices) {
                mapped[i] = invokeCached(-1763363349, arrayOf(table[i].code)) {
                    // Here first is 0 and second is -1, so tableMethodName receives count 0 and
                    // builds a one-byte name.
                    val first = (NAME_SEED - 5).toByte()
                    val second = (first - 1).toByte()
                    (ReflectionCache.resolveClass(
                        ExpandableListView.getPackedPositionGroup(0L) + 1633,
                        19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                    ) as Class<*>).getMethod(
                        tableMethodName(first.toInt(), second.toShort(), (second + 1).toByte()),
                        Int::class.javaPrimitiveType
                    )
                } as Char
            }
            table = mapped
            // The helper turns TABLE_SEED into an Int that is subtracted from every decoded char
            // in each branch.
            val seed = invokeCached(-1500060959, arrayOf(TABLE_SEED)) {
                val first = (NAME_SEED - 3).toByte()
                val second = (first - 3).toByte()
                (ReflectionCache.resolveClass(
                    KeyEvent.getModifierMetaStateMask().toByte() + 2216,
                    Process.getElapsedCpuTime().compareTo(0L) + 18,
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                ) as Class<*>).getMethod(
                    tableMethodName(first.toInt(), second.toShort(), (second + 1).toByte()),
                    Int::class.javaPrimitiveType
                )
            } as Int
            // When BYTE_MODE is true this branch always returns, so the char and index branches
            // are not reached.
            if (BYTE_MODE) {
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    val size = state.length
                    if (index >= size) {
                        return String(decoded)
                    }
                    // Input is read from last to first, so decoded[0] comes from the final byte.
                    // Bytes are signed, so with offset 128 a byte of -1 selects table[127] and a
                    // byte of 5 selects table[133].
                    decoded[index] = (table[bytes[size - 1 - index] + offset].code - seed).toChar()
                    invokeCached(-804549820, arrayOf(state, state)) {
                        (ReflectionCache.resolveClass(
                            Process.getElapsedCpuTime().compareTo(0L) + 210,
                            40 - TextUtils.lastIndexOf("", '0', 0),
                            Color.blue(0).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    }
                }
            }
            // The char branch subtracts offset from the char code instead of adding it. For
            // example, code 200 with offset 128 selects table[72].
            if (CHAR_MODE) {
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    val size = state.length
                    if (index >= size) {
                        return String(decoded)
                    }
                    decoded[index] = (table[chars[size - 1 - index].code - offset].code - seed).toChar()
                    invokeCached(-804549820, arrayOf(state, state)) {
                        (ReflectionCache.resolveClass(
                            TextUtils.getCapsMode("", 0, 0) + 211,
                            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 40,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    }
                }
            }
            // The index branch moves forward through its local next variable and calls no helper.
            // Like the other branches, it reads the input in reverse order.
            state.length = indices!!.size
            val decoded = CharArray(state.length)
            var next = 0
            while (true) {
                state.index = next
                val index = state.index
                val size = state.length
                if (index >= size) {
                    break
                }
                decoded[index] = (table[indices[size - 1 - index] - offset].code - seed).toChar()
                next = index + 1
            }
            return String(decoded)
        }

        // Decodes a string from a slice of the indexed table.
        private fun decodeIndexed(offset: Int, key: Char, length: Int): String {
            val state = IndexState()
            // Two passes follow. The first turns each table char into a Long, and the second
            // truncates those Longs to chars.
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Reads from offset upward. If offset + length goes past INDEXED_TABLE, this line
                // throws an index exception.
                val encoded = INDEXED_TABLE[offset + index]
                val mapped = invokeCached(1653686683, arrayOf(encoded.code)) {
                    // With NAME_SEED 5 this is 20. Together with second -1, which gives count 0,
                    // the method name is a single byte.
                    val first = (NAME_SEED shl 2).toByte()
                    val second: Byte = -1
                    (ReflectionCache.resolveClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 1652,
                        19 - View.getDefaultSize(0, 0),
                        View.resolveSize(0, 0).toChar()
                    ) as Class<*>).getMethod(
                        tableMethodName(first.toInt(), second.toShort(), (second + 1).toByte()),
                        Int::class.javaPrimitiveType
                    )
                } as Long
                // The combining helper receives the mapped value, the position as a Long,
                // LONG_TABLE_SEED and the key's char code. The same table char therefore yields
                // different values at different positions.
                values[index] = invokeCached(
                    1765306391,
                    arrayOf(mapped, state.index.toLong(), LONG_TABLE_SEED, key.code)
                ) {
                    (ReflectionCache.resolveClass(
                        2466 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        (KeyEvent.getMaxKeyCode() shr 16) + 45,
                        (Color.rgb(0, 0, 0) + 16812810).toChar()
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                } as Long
                // Advances state.index, because the loop has no increment of its own. With
                // NAME_SEED 5, first is 23 here.
                invokeCached(-788874457, arrayOf(state, state)) {
                    val first = (NAME_SEED or 0x12).toByte()
                    val second: Byte = -1
                    (ReflectionCache.resolveClass(
                        (Process.myTid() shr 22) + 1652,
                        19 - TextUtils.getTrimmedLength(""),
                        (TextUtils.indexOf("", '0') + 1).toChar()
                    ) as Class<*>).getMethod(
                        tableMethodName(first.toInt(), second.toShort(), (second + 1).toByte()),
                        Any::class.java,
                        Any::class.java
                    )
                }
            }
            val chars = CharArray(length)
            // The index is reset because the first pass left it at length.
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Keeps only the low 16 bits of each value, the same way decodeLong does.
                chars[index] = values[index].toInt().toChar()
                invokeCached(-788874457, arrayOf(state, state)) {
                    val first = (NAME_SEED or 0x12).toByte()
                    val second: Byte = -1
                    (ReflectionCache.resolveClass(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 1652,
                        19 - View.getDefaultSize(0, 0),
                        (KeyEvent.getMaxKeyCode() shr 16).toChar()
                    ) as Class<*>).getMethod(
                        tableMethodName(first.toInt(), second.toShort(), (second + 1).toByte()),
                        Any::class.java,
                        Any::class.java
                    )
                }
            }
            return String(chars)
        }

        // Builds a decoder method name for the table decoders.
        private fun tableMethodName(base: Int, start: Short, count: Byte): String {
            // Bytes after the first are built by adding data[position], starting at data[start +
            // 5], whereas methodName subtracts.
            var position = start + 4
            var value = 121 - base
            val data = TABLE_METHOD_NAME_DATA
            // size = 1 - count * 3, so count must be 0 or negative. Count 0 gives one byte, equal
            // to 121 - base, and count -2 gives seven bytes. A positive count gives a negative
            // size, and the ByteArray constructor throws.
            val size = 1 - count * 3
            val out = ByteArray(size)
            var written = 0
            while (true) {
                out[written++] = value.toByte()
                if (written == size) {
                    return asciiString(out)
                }
                position++
                value += data[position]
            }
        }
    }
}

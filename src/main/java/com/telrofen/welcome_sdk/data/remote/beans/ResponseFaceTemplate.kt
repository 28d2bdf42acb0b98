/*
 * Holds a template string and a template id read from an HTTP response body's JSON, with
 * accessors, equality, hashing and a text form. fromResponse hands the body to fromBody, which
 * parses it into a JSONObject, looks up two fields under keys built by decodeKey, and builds the
 * instance. The companion's counters are unsynchronized mutable state shared by every instance and
 * by the static methods; each call advances one of them modulo 128 and branches on the parity. The
 * static initializer must set the tables, alphabet and cipher constants before any decode runs.
 * decodeText and decodeKey resolve helper methods reflectively once and reuse them through
 * ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.protection.runtime.CursorState
import com.protection.runtime.KeyStreamState
import com.protection.runtime.reflect.ReflectionCache

import java.io.IOException
import java.lang.reflect.Method

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields are immutable and private; outside code reaches them only through getTemplateId,
 * decodeTemplate, equals, hashCode and toString.
 */
class ResponseFaceTemplate(
    private val template: String,
    private val templateId: String
) {

    /**
     * Returns templateId on both branches but first moves flowToggle to (flowState + 1) % 128;
     * with flowState at 0 the step is 1, odd, so the value comes straight back.
     */
    fun getTemplateId(): String {
        val step = flowState + 1
        flowToggle = step % 128
        val value: String
        if (step % 2 == 0) {
            value = templateId
            // On an even step this integer division by zero raises ArithmeticException, so
            // templateId is returned only when the step is odd.
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val crash = 21 / 0
        } else {
            value = templateId
        }
        return value
    }

    /**
     * The three integer arguments are ignored by dispatch, which passes the array straight to
     * readTemplate; the cast holds because readTemplate returns the String field.
     */
    fun decodeTemplate(): String {
        return dispatch(arrayOf<Any?>(this), -1697239466, 1697239466, System.identityHashCode(this)) as String
    }

    companion object {
        /**
         * Read by decodeName; after init it is non-null, so decodeName skips its null-table
         * branch.
         */
        private var nameTable: ByteArray? = null
        private var nameSeed = 0
        /**
         * These three values are each XORed with the same 64-bit constant inside decodeText and
         * then folded into every output char.
         */
        private var cipherKey = 0L
        private var cipherChar = '\u0000'
        private var cipherSalt = 0

        // Control-flow counters; the branches they select on odd or even values throw.
        private var textStep = 0
        private var textToggle = 0
        private var flowState = 0
        private var flowToggle = 0

        /**
         * Read by decodeKeyName the way nameTable is read by decodeName; init leaves it a non-null
         * empty array.
         */
        private var keyNameTable: ByteArray? = null
        private var keyNameSeed = 0
        private var keyStep = 0
        private var keyToggle = 0
        private var parseState = 0
        private var parseToggle = 0
        /**
         * Source characters that decodeKey copies its result from; init sets it to an empty array,
         * so any start/length slice of it must fit within that array.
         */
        private var keyAlphabet: CharArray? = null

        /**
         * The tables and cipher values are set before the counters so that decoding done later in
         * class setup already sees them. The last line leaves flowToggle at 59 because flowState
         * is 0 by then.
         */
        init {
            initNameTable()
            textStep = 0
            textToggle = 1
            flowState = 0
            flowToggle = 1
            initCipherKeys()
            initKeyNameTable()
            keyStep = 0
            keyToggle = 1
            parseState = 0
            parseToggle = 1
            keyAlphabet = charArrayOf()
            flowToggle = (flowState + 59) % 128
        }

        /**
         * The key, mask and hash parameters take no part in the result; only args[0] is used.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, mask: Int, hash: Int): Any? {
            return readTemplate(args)
        }

        /**
         * args[0] must be a ResponseFaceTemplate or the cast throws ClassCastException. With
         * flowState 0 the step is 21, which is odd, so template is returned and flowToggle becomes
         * 21.
         */
        private fun readTemplate(args: Array<Any?>): Any? {
            val response = args[0] as ResponseFaceTemplate
            val step = flowState + 21
            flowToggle = step % 128
            val parity = step % 2
            val value = response.template
            if (parity == 0) {
                throw NullPointerException()
            }
            return value
        }

        @JvmStatic
        fun initCipherKeys() {
            cipherKey = 2362606074400728338L
            cipherSalt = 14017810
            cipherChar = '\u10af'
        }

        /**
         * The seeds set here and in initKeyNameTable are stored only; the shown name decoders
         * start from their own arguments instead.
         */
        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 154
        }

        @JvmStatic
        fun initKeyNameTable() {
            keyNameTable = byteArrayOf()
            keyNameSeed = 11
        }

        /**
         * The step uses flowToggle plus 15. After init that is 59 + 15 = 74, which is even, so
         * flowState becomes 74. The body is parsed, then next = 74 + 125 = 199, which is odd, so
         * the template is returned and flowToggle becomes 71. On an odd first step the body is
         * still read and consumed before the exception.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponse(body: ResponseBody): ResponseFaceTemplate {
            val step = flowToggle + 15
            flowState = step % 128
            if (step % 2 != 0) {
                fromBody(body)
                throw NullPointerException()
            }
            val template = fromBody(body)
            val next = flowState + 125
            flowToggle = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return template
        }

        /**
         * ResponseBody.string() reads and closes the whole body, so a given body can be parsed
         * only once. Invalid JSON raises JSONException. optString gives an empty string for a
         * missing key, so either field can end up empty but never null.
         */
        @Throws(IOException::class, JSONException::class)
        fun fromBody(body: ResponseBody): ResponseFaceTemplate {
            val json = JSONObject(body.string())
            val template = json.optString(decodeKey("", false, intArrayOf()).intern())
            val templateId = json.optString(decodeKey("", false, intArrayOf()).intern())
            val response = ResponseFaceTemplate(template, templateId)
            parseState = (parseToggle + 51) % 128
            return response
        }

        // Decodes an obfuscated string with a keystream whose mixing steps are resolved reflectively.
        private fun decodeText(shift: Int, mask: Char, key: String, seed: String, text: String): String {
            // With textStep 0 the step is 11, which is odd, so decoding proceeds; an even step
            // converts the text and then throws.
            val step = textStep + 11
            textToggle = step % 128
            if (step % 2 == 0) {
                text.toCharArray()
                throw NullPointerException()
            }
            val source = text.toCharArray()
            val seedChars = seed.toCharArray()
            textToggle = (textStep + 9) % 128
            val keyChars = key.toCharArray()
            val state = KeyStreamState()
            // Copying keeps the caller's strings intact while keyCopy and seedCopy are rewritten
            // during the loop.
            val keyCopy = CharArray(keyChars.size)
            val seedCopy = CharArray(seedChars.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedChars.size)
            // The mask touches only the first key char, and the shift only the third seed char.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            seedCopy[2] = (seedCopy[2].code + shift).toChar()
            val output = CharArray(source.size)
            // state.position is the loop cursor; it moves only at the end of each pass, so an
            // exception mid-pass leaves it on the failing index.
            state.position = 0
            try {
                while (state.position < source.size) {
                    textStep = (textToggle + 117) % 128
                    @Suppress("UNCHECKED_CAST")
                    val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                    // A null entry means first use in this process; the resolved method takes the
                    // state object and returns an index into seedCopy.
                    var fromMethod = cache[-1902016823]
                    if (fromMethod == null) {
                        val owner = ReflectionCache.resolveClass(
                            694 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            TextUtils.indexOf("", '0', 0) + 62,
                            (46948 - TextUtils.getOffsetAfter("", 0)).toChar()
                        ) as Class<*>
                        val first: Byte = 1
                        val second = (first - 1).toByte()
                        // With first 1 and second 0, decodeName builds a one-char name without
                        // reading its table.
                        fromMethod = owner.getMethod(decodeName(first, second, second.toInt()), Any::class.java)
                        cache[-1902016823] = fromMethod
                    }
                    val from = (fromMethod as Method).invoke(null, state) as Int
                    var toMethod = cache[-1288588362]
                    if (toMethod == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        toMethod = (ReflectionCache.resolveClass(
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 2466,
                            45 - ((Process.getThreadPriority(0) + 20) shr 6),
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache[-1288588362] = toMethod
                    }
                    // The returned index is used into both keyCopy and seedCopy, so it must be
                    // below the shorter of the two lengths.
                    val to = (toMethod as Method).invoke(null, state) as Int
                    // Only key chars at positions 0 to 3 feed this product, repeating every four
                    // source chars.
                    val product = keyCopy[state.position % 4].code * 32718
                    val seedChar = seedCopy[from]
                    var stepMethod = cache[938468053]
                    if (stepMethod == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val owner = ReflectionCache.resolveClass(
                            2010 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            44 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                            (42574 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        // The same decodeName call with first 0 also yields a one-char name; this
                        // helper takes the state plus two ints and returns nothing used here.
                        stepMethod = owner.getMethod(
                            decodeName(first, second, second.toInt()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[938468053] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, product, seedChar.code)
                    val mixed = keyCopy[to].code * 32718
                    val mixedSeed = seedCopy[from]
                    var mixMethod = cache[771421069]
                    if (mixMethod == null) {
                        val owner = ReflectionCache.resolveClass(
                            TextUtils.lastIndexOf("", '0', 0) + 187,
                            25 - View.getDefaultSize(0, 0),
                            (KeyEvent.normalizeMetaState(0) + 56734).toChar()
                        ) as Class<*>
                        mixMethod = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[771421069] = mixMethod
                    }
                    // The mixed seed char replaces seedCopy[to], and after the call the state's
                    // value replaces keyCopy[to], so later passes see both updates.
                    val replaced = (mixMethod as Method).invoke(null, mixed, mixedSeed.code) as Char
                    seedCopy[to] = replaced
                    val current = state.value
                    keyCopy[to] = current
                    val index = state.position
                    // XOR is bitwise and the final toChar keeps only 16 bits, so only the low 16
                    // bits of cipherKey, cipherSalt and cipherChar after masking reach the output,
                    // whatever their upper bits.
                    val mixedBits = (current.code xor source[index].code).toLong() xor (cipherKey xor 0x20c9a9b500d5e512L)
                    output[index] = ((cipherSalt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong()
                            xor mixedBits
                            xor (cipherChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    state.position = index + 1
                }
            } catch (e: Throwable) {
                // Method.invoke wraps a helper's exception in InvocationTargetException;
                // rethrowing the cause surfaces the helper's own exception, and the wrapper itself
                // only when it has no cause.
                throw e.cause ?: e
            }
            return String(output)
        }

        /**
         * The output length is 1 - 3 * second; for second 0 that is one byte, returned on the
         * first pass before table is indexed. Longer names add table deltas to value byte by byte,
         * starting at index offset * 4 + 4. A null table replaces the starting value with last +
         * index.
         */
        private fun decodeName(first: Byte, second: Byte, offset: Int): String {
            val table = nameTable
            var value = first + 114
            var index = offset * 4 + 4
            val scaled = second * 3
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position: Int
            if (table == null) {
                value = last + index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // Each byte becomes a char with a zero high byte.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                value += table!![index]
                index++
                position = next
            }
        }

        // Decodes an obfuscated lookup key from the shared alphabet.
        private fun decodeKey(text: String?, reversed: Boolean, params: IntArray): String {
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val flags = if (text != null) (text as java.lang.String).getBytes("") else null
            val cursor = CursorState()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var alphabet = keyAlphabet
            // Each alphabet char goes through a one-int reflective helper into a fresh array, so
            // keyAlphabet itself is never changed.
            if (alphabet != null) {
                try {
                    keyStep = (keyToggle + 117) % 128
                    val size = alphabet.size
                    val mapped = CharArray(size)
                    for (index in 0 until size) {
                        keyStep = (keyToggle + 87) % 128
                        val c = alphabet[index]
                        @Suppress("UNCHECKED_CAST")
                        val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = cache[2145692557]
                        if (method == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val classId = 2418 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            val nameLength = -16777196 - Color.rgb(0, 0, 0)
                            val packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0)
                            val owner = ReflectionCache.resolveClass(
                                classId,
                                nameLength,
                                ((if (packedPositionForChild1 < 0L) -1 else if (packedPositionForChild1 == 0L) 0 else 1) + 1).toChar()
                            ) as Class<*>
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            method = owner.getMethod(
                                decodeKeyName(first.toInt(), second, (second + 2).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            cache[2145692557] = method
                        }
                        mapped[index] = (method as Method).invoke(null, c.code) as Char
                    }
                    alphabet = mapped
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            var result = CharArray(length)
            // start + length must not exceed the alphabet size, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(alphabet, start, result, 0, length)
            if (flags != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                // Each char is transformed together with the previously transformed one, and the
                // first uses zero, so a change early in the slice carries into every later char.
                var previous = '\u0000'
                try {
                    while (true) {
                        val index = cursor.index
                        if (index >= length) {
                            result = decoded
                            break
                        }
                        @Suppress("UNCHECKED_CAST")
                        val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        // A flag byte of 1 picks one two-int helper; any other value picks a
                        // second helper with the same shape.
                        if (flags[index].toInt() == 1) {
                            val c = result[index]
                            var method = cache[-1005336607]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    2234 - ExpandableListView.getPackedPositionGroup(0L),
                                    AndroidCharacter.getMirror('0').code - 29,
                                    TextUtils.getTrimmedLength("").toChar()
                                ) as Class<*>
                                val first: Byte = -1
                                val second = (first + 1).toByte()
                                method = owner.getMethod(
                                    decodeKeyName(first.toInt(), second, (second + 3).toByte().toInt()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache[-1005336607] = method
                            }
                            decoded[index] = (method as Method).invoke(null, c.code, previous.code) as Char
                        } else {
                            val c = result[index]
                            var method = cache[-223392856]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    ExpandableListView.getPackedPositionChild(0L) + 369,
                                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 18,
                                    TextUtils.getOffsetAfter("", 0).toChar()
                                ) as Class<*>
                                val first: Byte = -1
                                val second = (first + 1).toByte()
                                method = owner.getMethod(
                                    decodeKeyName(first.toInt(), second, second.toInt()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache[-223392856] = method
                            }
                            decoded[index] = (method as Method).invoke(null, c.code, previous.code) as Char
                        }
                        previous = decoded[cursor.index]
                        // The loop stops only when cursor.index reaches length, so it relies on
                        // this advance helper to move the cursor forward.
                        var advance = cache[2023280996]
                        if (advance == null) {
                            advance = (ReflectionCache.resolveClass(
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 142,
                                44 - Drawable.resolveOpacity(0, 0),
                                KeyEvent.keyCodeFromString("").toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = advance
                        }
                        (advance as Method).invoke(null, cursor, cursor)
                    }
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation, which must not exceed length. For example, with length 5
            // and rotation 2, tail is 3: copy[0..2) lands at result[3..5) and copy[2..5) at
            // result[0..3), turning abcde into cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val tail = length - rotation
                System.arraycopy(copy, 0, result, tail, rotation)
                System.arraycopy(copy, rotation, result, 0, tail)
            }
            // Writes the chars in reverse order; cdeab becomes baedc. The cursor only mirrors the
            // loop index here.
            if (reversed) {
                keyStep = (keyToggle + 75) % 128
                val flipped = CharArray(length)
                var index = 0
                while (true) {
                    cursor.index = index
                    val position = cursor.index
                    if (position >= length) {
                        break
                    }
                    keyToggle = (keyStep + 111) % 128
                    flipped[position] = result[length - position - 1]
                    index = position + 1
                }
                result = flipped
            }
            // On an even step each char is lowered by params[2], the shift itself; for example,
            // code 100 with shift 3 becomes 97. On an odd step the char is divided by params[5]
            // and the index is not advanced.
            if (shift > 0) {
                keyStep = (keyToggle + 1) % 128
                var index = 0
                while (true) {
                    cursor.index = index
                    index = cursor.index
                    if (index >= length) {
                        break
                    }
                    val step = keyToggle + 117
                    keyStep = step % 128
                    if (step % 2 != 0) {
                        result[index] = (result[index].code / params[5]).toChar()
                        continue
                    }
                    result[index] = (result[index].code - params[2]).toChar()
                    index++
                }
            }
            return String(result)
        }

        /**
         * Builds count * 3 + 1 bytes. For count 0, as in every shown call, one byte equal to
         * offset + 107 is returned before table is read. Longer names subtract table deltas from
         * value, reading from start + 5 onward.
         */
        private fun decodeKeyName(start: Int, count: Byte, offset: Int): String {
            val table = keyNameTable
            var value = offset + 107
            val size = count * 3 + 1
            var index = start + 4
            val bytes = ByteArray(size)
            var position: Int
            if (table == null) {
                position = 0
                value = index + -value
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == size) {
                    // Each byte becomes a char with a zero high byte.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                val delta = table!![index]
                position = next
                value += -delta
            }
        }
    }

    /**
     * Combines both fields with the usual 31 multiplier, so objects that equals accepts produce
     * the same hash; the two counter updates do not affect the result.
     */
    override fun hashCode(): Int {
        flowToggle = (flowState + 35) % 128
        val result = template.hashCode() * 31 + templateId.hashCode()
        flowToggle = (flowState + 89) % 128
        return result
    }

    /**
     * The parity check comes before any comparison. After init flowToggle is 59, so the step is
     * 118, even, and the comparison runs. Otherwise equality requires the same class and equal
     * template and templateId strings.
     */
    override fun equals(other: Any?): Boolean {
        val step = flowToggle + 59
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        if (this === other) return true
        if (other !is ResponseFaceTemplate) return false
        if (template != other.template) return false
        // A templateId mismatch runs one more parity check, so it can throw instead of returning
        // false.
        if (templateId != other.templateId) {
            val next = flowToggle + 41
            flowState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        flowState = (flowToggle + 9) % 128
        return true
    }

    override fun toString(): String {
        // 76 is only the initial capacity; the builder grows if the fields are longer.
        val builder = StringBuilder(76)
        val firstShift = Process.myTid() shr 22
        val firstMask = (43448 - ImageFormat.getBitsPerPixel(0)).toChar()
        // Three decodeText segments are interleaved with the two fields: segment, template,
        // segment, templateId, segment. Each call gets its own shift and mask, computed from
        // platform calls.
        val withTemplate = builder
            .append(decodeText(firstShift, firstMask, "", "\u0000\u0000\u0000\u0000", "").intern())
            .append(template)
        val maxVolume = AudioTrack.getMaxVolume()
        val secondShift = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 146669030
        val secondMask = (View.resolveSizeAndState(0, 0, 0) + 7690).toChar()
        val withTemplateId = withTemplate
            .append(decodeText(secondShift, secondMask, "", "\u0000\u0000\u0000\u0000", "").intern())
            .append(templateId)
        val thirdShift = -1403128528 - MotionEvent.axisFromString("")
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val thirdMask = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 16275).toChar()
        val text = withTemplateId
            .append(decodeText(thirdShift, thirdMask, "", "\u0000\u0000\u0000\u0000", "").intern())
            .toString()
        // The parity check runs only after the whole string is built, so an even step discards
        // that work and throws.
        val step = flowState + 39
        flowToggle = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }
}

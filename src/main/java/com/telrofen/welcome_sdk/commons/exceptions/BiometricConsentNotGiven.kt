/*
 * Defines an exception whose default message is built at run time rather than written out.
 * Constructing it without a message calls decodeDefaultMessage, which derives three numbers from
 * platform calls and passes them to decodeChars. decodeChars turns each character into a new one
 * through a reflected static method and steps its loop through a second reflected call. It then
 * rotates the characters and can also reverse them. Both reflected methods are resolved with names
 * produced by decodeText and kept in ReflectionCache.cache. The companion's init block sets
 * encodedBytes and charKey when the companion first loads, before any message is decoded.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.support.strings.CharDecoderState
import com.support.strings.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * The message defaults to the decoded text only when the argument is omitted; an explicit null is
 * passed unchanged to Exception.
 */
@Keep
class BiometricConsentNotGiven(message: String? = decodeDefaultMessage()) : Exception(message) {

    companion object {
        /**
         * Byte table that decodeText adds into its running value; set by initEncodedBytes during
         * companion init.
         */
        private var encodedBytes: ByteArray? = null
        private var byteKey: Int = 0
        /**
         * Passed as the second int argument to the per-character reflected method in decodeChars.
         */
        private var charKey: Int = 0
        /**
         * branchCounter and branchState are only ever assigned 0 or a value reduced with % 128, so
         * they stay in 0..127.
         */
        private var branchCounter: Int = 0
        private var branchState: Int = 0
        private var initCounter: Int = 0
        private var initState: Int = 0

        /**
         * Runs once when the companion loads, so decodeText and decodeChars read the set table and
         * key rather than the field defaults.
         */
        init {
            initEncodedBytes()
            branchCounter = 0
            branchState = 1
            initCounter = 0
            initState = 1
            initCharKey()
            // With initCounter just reset to 0, next is 17, so initState becomes 17 and the odd
            // value skips the branch below.
            val next = initCounter + 17
            initState = next % 128
            if (next % 2 == 0) {
                val crash = 21 / 0
            }
        }

        @JvmStatic
        fun initCharKey() {
            charKey = 810812751
        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            byteKey = 103
        }

        private fun decodeDefaultMessage(): String {
            val rotation = TextUtils.indexOf("", '0', 0, 0) + 98
            // elapsedRealtimeNanos counts time since boot and is positive on a running device, so
            // length is 107 + 1 = 108.
            val nanos = SystemClock.elapsedRealtimeNanos()
            val length = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 107
            // AudioTrack.getMaxVolume returns 1.0f, so offset is 142 + 1 = 143.
            val maxVolume = AudioTrack.getMaxVolume()
            val offset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 142
            // decodeChars returns through this one-slot array; interning lets repeated exceptions
            // share one String instance.
            val out = arrayOfNulls<Any>(1)
            decodeChars(rotation, length, offset, false, "", out)
            return (out[0] as String).intern()
        }

        // Shifts each character by the offset, transforms it with the key, then rotates and optionally reverses the result.
        private fun decodeChars(rotation: Int, length: Int, offset: Int, reverse: Boolean, text: String?, out: Array<Any?>) {
            // A null text leaves chars null, so the first loop step throws NullPointerException
            // unless length is 0.
            val chars: CharArray?
            if (text != null) {
                val next = branchCounter + 73
                branchState = next % 128
                if (next % 2 == 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            } else {
                chars = null
            }
            val state = CharDecoderState()
            // result has length entries, so chars must hold at least length characters or the
            // indexing below throws.
            var result = CharArray(length)
            state.index = 0
            // The loop reads its index from state.index, and nothing in this method increments it;
            // it moves forward only through the second reflected call, the only one given state.
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                state.current = chars!![index]
                // Example: offset 143 and character code 10 give shifted code 153, which is stored
                // first and then replaced by the transformed value.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                val key = charKey
                val cache = ReflectionCache.cache
                val decoded = try {
                    val args = arrayOf<Any?>(shifted.code, key)
                    // The method is looked up only when the cache has no entry for this key, then
                    // stored so later characters skip the lookup.
                    var method = cache[-1785762112]
                    if (method == null) {
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val classId = 1108 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
                        val nameLength = Color.blue(0) + 19
                        val zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout()
                        // The owner class comes from ReflectionCache.lookupClass and the name from
                        // decodeText. The method must be public and static and take two ints,
                        // because it is found with getMethod, invoked with a null receiver and its
                        // result cast to Char.
                        val owner = ReflectionCache.lookupClass(
                            classId, nameLength,
                            ((if (zoomTimeout2 < 0L) -1 else if (zoomTimeout2 == 0L) 0 else 1) + 41992).toChar()
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (first + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeText(first.toShort(), second.toInt(), second.toShort(), name)
                        method = owner.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1785762112] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException; rethrowing the
                    // cause hands callers the original exception, and other errors pass through as
                    // they are.
                    throw e.cause ?: e
                }
                result[index] = decoded
                try {
                    // Resolved and cached like the call above, under its own key, with two Object
                    // parameters.
                    val args = arrayOf<Any?>(state, state)
                    var method = cache[-1166800298]
                    if (method == null) {
                        val owner = ReflectionCache.lookupClass(
                            2289 - TextUtils.lastIndexOf("", '0', 0, 0),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 31,
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 39642).toChar()
                        ) as Class<*>
                        val first: Byte = -1
                        val second = (-first).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeText(first.toShort(), second.toInt(), (second - 1).toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1166800298] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            // rotation must not exceed length, or the arraycopy calls throw
            // IndexOutOfBoundsException.
            if (rotation > 0) {
                branchCounter = (branchState + 9) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, result, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, result, 0, length - head)
            }
            // Reversal fills a fresh array so reads from result stay intact; abc becomes cba. This
            // loop's index also advances only through the reflected call inside it.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        result = reversed
                        break
                    }
                    branchCounter = (branchState + 19) % 128
                    reversed[position] = result[length - position - 1]
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = ReflectionCache.cache
                        // Uses the same cache key as the state call in the first loop, so
                        // whichever loop reaches it first does the lookup.
                        var method = cache[-1166800298]
                        if (method == null) {
                            val owner = ReflectionCache.lookupClass(
                                2289 - TextUtils.indexOf("", '0'),
                                31 - View.resolveSizeAndState(0, 0, 0),
                                (TextUtils.getOffsetBefore("", 0) + 39642).toChar()
                            ) as Class<*>
                            val first: Byte = -1
                            val second = (-first).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeText(first.toShort(), second.toInt(), (second - 1).toShort(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[-1166800298] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // decodeDefaultMessage reads this slot back and casts it to String.
            out[0] = String(result)
        }

        // Builds a string from the encoded byte table, one byte per character.
        private fun decodeText(start: Short, base: Int, count: Short, out: Array<Any?>) {
            // Writes count * 4 + 1 bytes, each one after the first adding the next table entry to
            // the running value. Every call here passes count 0, so one byte is written and the
            // table is never read.
            val last = count * 4
            var position = start + 4
            val source = encodedBytes
            var value = base + 99
            val bytes = ByteArray(last + 1)
            var index: Int
            // With a null table the running value starts from position + last instead of base +
            // 99.
            if (source == null) {
                index = 0
                value = position + last
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so the running sum wraps around.
                bytes[index] = value.toByte()
                if (index == last) {
                    // ISO_8859_1 maps each byte to the character with the same code, so the string
                    // has exactly last + 1 characters.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                index++
                value = source!![position] + value
            }
        }
    }
}

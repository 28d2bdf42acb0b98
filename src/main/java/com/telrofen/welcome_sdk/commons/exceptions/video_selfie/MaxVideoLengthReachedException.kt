/*
 * Builds this exception's message when the class initializes, by decoding a char sequence. The
 * constructor argument calls createMessage, which runs decodeMessage using the key that the
 * companion init block set up. decodeMessage turns its input into chars through DecodeState. It
 * then mixes each char from index 4 onward with one of the first four chars and passes the result
 * through methods resolved by reflection and cached in ReflectionCache.methodCache. decodeName
 * builds the names of those methods.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import com.decoder.runtime.DecodeState
import com.decoder.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

@Keep
class MaxVideoLengthReachedException : Exception(createMessage()) {
    companion object {
        private var encodedStrings: ByteArray? = null
        private var encodedKey = 0
        private var decodeKey = 0L
        private var rotationIndex = 0
        private var rotationStep = 0
        private var initIndex = 0
        private var initStep = 0

        /**
         * initEncoded and initKey must run here, before the constructor reaches createMessage,
         * because decodeName reads encodedStrings and decodeMessage reads decodeKey.
         */
        init {
            initEncoded()
            rotationIndex = 0
            rotationStep = 1
            initIndex = 0
            initStep = 1
            initKey()
            initIndex = (initStep + 63) % 128
        }

        private fun createMessage(): String {
            val offset = -TextUtils.indexOf("", '0', 0)
            // intern returns the pooled instance, so every exception of this class shares one
            // message string object.
            return decodeMessage("", offset).intern()
        }

        @JvmStatic
        fun initKey() {
            decodeKey = -1165050822695580548L
        }

        // Decodes the message; the per-character helpers are looked up by reflection and cached.
        private fun decodeMessage(encoded: String?, offset: Int): String {
            rotationIndex = (rotationStep + 57) % 128
            val encodedChars = encoded?.toCharArray()
            val state = DecodeState()
            // The first argument is decodeKey combined with a fixed mask by XOR. Positions 0 to 3
            // of the returned array act as a four-char key block and are left out of the result at
            // the end.
            val decoded = DecodeState.decodeChars(decodeKey xor 0xf966e6ff9bd6a425uL.toLong(), encodedChars, offset)
            state.position = 4
            // Nothing in this loop except the second reflective call can change state.position, so
            // the loop ends only once that call moves it to decoded.size or beyond.
            while (true) {
                val position = state.position
                if (position >= decoded.size) {
                    break
                }
                rotationIndex = (rotationStep + 63) % 128
                val shift = position - 4
                state.shift = shift
                // Each payload char is XORed with the key char at position % 4, and shift is its
                // index within the payload. For example, position 6 mixes with decoded[2] and gets
                // shift 2.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val key = decodeKey
                @Suppress("UNCHECKED_CAST")
                val map = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                val charValue = try {
                    // The lookup is keyed by a fixed Int. On a miss, the class is loaded, the
                    // method is resolved by a name from decodeName and then stored, so later
                    // characters and later messages skip the reflective lookup.
                    var method = map[-271064439]
                    if (method == null) {
                        val classIndex = TextUtils.getCapsMode("", 0, 0) + 2080
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = ReflectionCache.loadClass(classIndex,
                                19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                (57357 - TextUtils.indexOf("", "", 0, 0)).toChar()) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 0),
                                java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        map[-271064439] = method
                    }
                    (method as Method).invoke(null, mixed, shift.toLong(), key) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the callee throws in InvocationTargetException.
                    // Rethrowing the cause surfaces the callee's own exception, and e itself is
                    // thrown when there is no cause.
                    throw e.cause ?: e
                }
                decoded[position] = charValue
                try {
                    var method = map[-2107012578]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(1367 - TextUtils.getTrimmedLength(""),
                                TextUtils.indexOf("", '0') + 67,
                                View.MeasureSpec.getSize(0).toChar()) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                        map[-2107012578] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the chars after the four-char key block are returned, so an array of exactly
            // four chars gives an empty string.
            return String(decoded, 4, decoded.size - 4)
        }

        // Builds a reflective member name from the encoded byte table.
        private fun decodeName(sourceOffset: Int, lengthFactor: Int, valueSeed: Int): String {
            val bytes = encodedStrings
            // The result size is 1 - 4 * lengthFactor, so lengthFactor 0 gives one byte and last
            // 0. The loop then returns right after writing valueSeed * 5 + 66, before any table
            // byte is read. For example, valueSeed 1 writes 71.
            var value = valueSeed * 5 + 66
            var source = sourceOffset * 2 + 4
            val scaled = lengthFactor * 4
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            // With no table, the seed is replaced by source minus last and source moves forward
            // one byte.
            if (bytes == null) {
                var next = source
                index = 0
                next++
                value = source + -last
                source = next
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each further byte comes from subtracting the next table byte from the running
                // value.
                val step = bytes!![source]
                index++
                source++
                value += -step
            }
        }

        @JvmStatic
        fun initEncoded() {
            // encodedStrings is non-null after this, so decodeName takes its else branch.
            encodedStrings = byteArrayOf()
            encodedKey = 180
        }
    }
}

/*
 * Defines the checked exception for a missing API key, whose message is rebuilt when an instance
 * is created. The companion's static initializer sets the name byte table and a numeric key before
 * createMessage, which runs as the Exception constructor argument and calls decode. decode shifts
 * each character by an offset and maps it, together with charKey, through a reflected method. A
 * second reflected call receives the shared ShiftCipherState on each step, and the result is then
 * rotated left and can be reversed. decodeName builds the member names used by those lookups.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration

import androidx.annotation.Keep

import com.cipher.runtime.ShiftCipherState
import com.cipher.runtime.loader.ReflectionCache

import java.lang.reflect.Method

/**
 * Signals that no API key was provided.
 */
@Keep
class NoApiKeyException : Exception(createMessage()) {

    /**
     * Decodes the exception message when an instance is created.
     */
    companion object {
        /**
         * Source bytes for decodeName. Each byte after the first is subtracted from the running
         * value.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * Passed with every shifted character to the reflected mapping method, so every character
         * of a message is mapped with the same key.
         */
        private var charKey: Int = 0
        private var primaryCounter: Int = 0
        private var secondaryCounter: Int = 0
        private var stateCounter: Int = 0
        private var stateMarker: Int = 0

        /**
         * Sets the name bytes and the key before createMessage can run. With stateCounter 0 the
         * sum is 95, which is odd, so the throw is skipped and stateMarker ends at 95.
         */
        init {
            initNameBytes()
            primaryCounter = 0
            secondaryCounter = 1
            stateCounter = 0
            stateMarker = 1
            initCharKey()
            val next = stateCounter + 95
            stateMarker = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initCharKey() {
            charKey = 810812767
        }

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 194
        }

        private fun createMessage(): String {
            // The fling velocity and fading edge length shifted right by 16 bits are 0 for any
            // value below 65536, which gives length 19 and offset 121 in that case.
            val rotation = TextUtils.indexOf("", '0', 0) + 15
            val length = 19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val offset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 121
            val out = arrayOfNulls<Any>(1)
            // reverse is false here, so only the shift, mapping and rotation steps apply.
            decode(rotation, length, offset, false, "", out)
            return (out[0] as String).intern()
        }

        // Shifts and decodes each character, then optionally rotates and reverses the result.
        private fun decode(
            rotation: Int,
            length: Int,
            offset: Int,
            reverse: Boolean,
            encoded: String?,
            out: Array<Any?>
        ) {
            val input = encoded?.toCharArray()
            val state = ShiftCipherState()
            var result = CharArray(length)
            // The loop never increments state.position itself. The only step that receives state
            // is the reflected advance call, so the loop ends only through that call.
            state.position = 0
            while (true) {
                val position = state.position
                if (position >= length) {
                    break
                }
                secondaryCounter = (primaryCounter + 45) % 128
                state.currentChar = input!![position]
                // The character is first shifted up by offset; for example, offset 121 and code 65
                // give 186. The stored value is then replaced by the reflected method's result for
                // that code and charKey.
                val shifted = (offset + state.currentChar.code).toChar()
                result[position] = shifted
                val key = charKey
                try {
                    val args = arrayOf<Any?>(shifted.code, key)
                    val cache = ReflectionCache.methodCache
                    // The Class and name lookup run only when the cache has no entry for this key;
                    // later characters reuse the stored Method.
                    var method = cache[-1785762112]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.loadClass(
                            1108 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                            (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 18,
                            (41994 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                        ) as Class<*>
                        val nameStart = 0.toByte()
                        val nameCount = nameStart
                        val name = arrayOfNulls<Any>(1)
                        // With all seeds 0, decodeName returns a one-byte name without reading
                        // nameBytes.
                        decodeName(nameStart.toShort(), nameCount.toInt(), nameCount.toInt(), name)
                        val intType = Int::class.javaPrimitiveType
                        method = owner.getMethod(name[0] as String, intType, intType)
                        cache[-1785762112] = method
                    }
                    result[position] = (method as Method).invoke(null, *args) as Char
                    val advanceArgs = arrayOf<Any?>(state, state)
                    // The advance method shares key -1166800298 with the lookup in the reverse
                    // loop, so whichever runs first stores it for both.
                    var advance = cache[-1166800298]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            2290 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            31 - Gravity.getAbsoluteGravity(0, 0),
                            (ImageFormat.getBitsPerPixel(0) + 39643).toChar()
                        ) as Class<*>
                        val nameStart = 0.toByte()
                        val nameCount = (nameStart + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(nameStart.toShort(), nameCount.toInt(), (nameCount - 1).toByte().toInt(), name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1166800298] = advance
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                } catch (e: Throwable) {
                    // Unwraps the InvocationTargetException from Method.invoke so that the
                    // target's own error propagates.
                    throw e.cause ?: e
                }
            }

            // Rotates left by rotation: the first rotation characters move to the end and the rest
            // shift to the front, so "abcde" with rotation 2 becomes "cdeab". rotation must not
            // exceed length, or the arraycopy bounds go negative and it throws.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, result, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, result, 0, length - head)
                primaryCounter = (secondaryCounter + 1) % 128
            }

            // Writes result backwards into a new array and swaps it in only after every position
            // has been filled. As in the first loop, the position moves only through the reflected
            // call.
            if (reverse) {
                val reversed = CharArray(length)
                state.position = 0
                while (true) {
                    val position = state.position
                    if (position >= length) {
                        result = reversed
                        break
                    }
                    reversed[position] = result[length - position - 1]
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1166800298]
                        if (method == null) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val owner = ReflectionCache.loadClass(
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 2290,
                                31 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                (TextUtils.getOffsetBefore("", 0) + 39642).toChar()
                            ) as Class<*>
                            val nameStart = 0.toByte()
                            val nameCount = (nameStart + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(nameStart.toShort(), nameCount.toInt(), (nameCount - 1).toByte().toInt(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[-1166800298] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            out[0] = String(result)
        }

        // Builds a reflective member name from the name byte table.
        private fun decodeName(lengthSeed: Short, valueSeed: Int, indexSeed: Int, out: Array<Any?>) {
            // Builds 1 - 4 * lengthSeed bytes, so only seeds of 0 or below give a non-empty array.
            // The first byte is valueSeed + 99, and each later one subtracts the next table entry,
            // starting at index 3 * indexSeed + 4.
            var index = indexSeed * 3 + 4
            val size = 1 - lengthSeed * 4
            val source = nameBytes
            var value = valueSeed + 99
            val bytes = ByteArray(size)
            var position = 0
            // Without a table, the start value is negated and offset by the index. Further bytes
            // would need source, so only a one-byte name can be produced then.
            if (source == null) {
                value = -value + index
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                // The size check comes before the table read, so a size of 1 returns without
                // touching nameBytes.
                if (++position == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val next = source!![index]
                index++
                value = -next + value
            }
        }
    }
}

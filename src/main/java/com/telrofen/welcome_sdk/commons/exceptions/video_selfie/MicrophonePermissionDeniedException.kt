/*
 * Supplies the microphone-specific message to PermissionsDeniedException, decoding it when the
 * class initializes. createMessage fixes a rotation shift, an output length and a char offset,
 * then calls decodeMessage. decodeMessage adds the offset to each input char, passes the result
 * with decodeKey through a reflectively resolved (Int, Int) method, and steps a DecodeCursor
 * through a second reflective call. After the loop, the chars are rotated left by shift and, when
 * requested, reversed. Resolved methods are cached in ReflectionCache.methodCache under fixed Int
 * keys that PermissionsDeniedException also looks up.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.decoder.runtime.DecodeCursor
import com.decoder.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

@Keep
class MicrophonePermissionDeniedException : PermissionsDeniedException(createMessage()) {
    companion object {
        private var encodedStrings: ByteArray? = null
        private var encodedKey = 0
        private var decodeKey = 0
        private var rotationIndex = 0
        private var rotationStep = 0
        private var initIndex = 0
        private var initStep = 0

        /**
         * The table and key must be set here, because createMessage only runs later, from the
         * constructor, and reads both.
         */
        init {
            initEncoded()
            rotationIndex = 0
            rotationStep = 1
            initIndex = 0
            initStep = 1
            initKey()
            initIndex = (initStep + 77) % 128
        }

        private fun createMessage(): String {
            // View.getDefaultSize(0, 0) returns 0 for an unspecified spec, and Color.blue(0) and
            // Color.green(0) are 0. So shift, length and offset come out as 23, 43 and 232.
            val shift = 23 - View.getDefaultSize(0, 0)
            val length = 43 - Color.blue(0)
            val offset = Color.green(0) + 232
            return decodeMessage(shift, length, offset, true, "").intern()
        }

        @JvmStatic
        fun initKey() {
            decodeKey = 810812920
        }

        // Decodes the message: shifts each char, rotates by `shift` and optionally reverses it.
        private fun decodeMessage(shift: Int, length: Int, offset: Int, reverse: Boolean, encoded: String?): String {
            val encodedChars = encoded?.toCharArray()
            val cursor = DecodeCursor()
            // length sets both the output size and how many input chars are read, so encoded must
            // hold at least length chars.
            var decoded = CharArray(length)
            cursor.index = 0
            rotationIndex = (rotationStep + 67) % 128
            // Only the reflective cursor call can advance cursor.index, so the loop relies on it
            // to reach length.
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                val ch = encodedChars!![index]
                cursor.current = ch
                // toChar keeps the low 16 bits, so a sum past 0xFFFF wraps around instead of
                // failing.
                val c = (offset + ch.code).toChar()
                decoded[index] = c
                val key = decodeKey
                @Suppress("UNCHECKED_CAST")
                val map = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                val charValue = try {
                    // On a miss, the class is loaded and the method is resolved by a name from
                    // decodeName. Storing it lets later characters skip reflection.
                    var method = map[-1785762112]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(1106 - ImageFormat.getBitsPerPixel(0),
                                TextUtils.indexOf("", '0', 0) + 20,
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 41993).toChar()) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 0), Integer.TYPE, Integer.TYPE)
                        map[-1785762112] = method
                    }
                    (method as Method).invoke(null, c.code, key) as Char
                } catch (e: Throwable) {
                    // Rethrows the callee's exception instead of the reflective wrapper around it.
                    throw e.cause ?: e
                }
                decoded[index] = charValue
                try {
                    var method = map[-1166800298]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(2290 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                TextUtils.lastIndexOf("", '0', 0) + 32,
                                (39642 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                        map[-1166800298] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // rotationStep is rewritten on every pass and kept in 0..127.
                rotationStep = (rotationIndex + 73) % 128
            }
            // This rotates left by shift: copy[0..shift) moves to the end and copy[shift..] moves
            // to the front. For example, length 5 and shift 2 turn abcde into cdeab, and with 23
            // and 43 the last 20 chars come first. shift must not exceed length, or arraycopy
            // receives a negative count.
            if (shift > 0) {
                rotationStep = (rotationIndex + 105) % 128
                cursor.shift = shift
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val tail = cursor.shift
                System.arraycopy(copy, 0, decoded, length - tail, tail)
                val head = cursor.shift
                System.arraycopy(copy, head, decoded, 0, length - head)
            }
            // decoded is read from the end, so index 0 takes the last char and index length - 1
            // takes the first.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    if (index >= length) {
                        decoded = reversed
                        break
                    }
                    // As in the first loop, the cursor call must advance cursor.index for this
                    // loop to finish.
                    reversed[index] = decoded[length - index - 1]
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val map = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = map[-1166800298]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(2289 - TextUtils.indexOf("", '0', 0),
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 31,
                                    (39642 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()) as Class<*>
                            method = cls.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                            map[-1166800298] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            return String(decoded)
        }

        // Builds a reflective member name from the encoded byte table.
        private fun decodeName(sourceOffset: Int, lengthFactor: Int, valueSeed: Byte): String {
            // The size is 1 - 4 * lengthFactor, so lengthFactor 0 gives a single byte of valueSeed
            // + 99, returned on the first pass before any table byte is added. valueSeed 0 and 1
            // give 99 and 100, one name for each reflective method.
            var value = valueSeed + 99
            val bytes = encodedStrings
            val size = 1 - lengthFactor * 4
            var source = 3 - sourceOffset * 3
            val result = ByteArray(size)
            var index: Int
            // With no table, size is added to the starting value.
            if (bytes == null) {
                value = size + value
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                source++
                result[index] = value.toByte()
                if (next == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Later bytes add the next table byte to the running value. Because source is
                // incremented first, reading starts one past 3 - 3 * sourceOffset.
                value += bytes!![source]
                index = next
            }
        }

        @JvmStatic
        fun initEncoded() {
            // encodedStrings is non-null after this, so decodeName takes its else branch.
            encodedStrings = byteArrayOf()
            encodedKey = 112
        }
    }
}

/*
 * Base exception for denied permissions in the video selfie flow. When no message is passed, a
 * default message is decoded when the companion initializes, while subclasses such as
 * MicrophonePermissionDeniedException pass their own. Decoding follows the same path as that
 * subclass: a per-char offset, a reflective (Int, Int) transform using decodeKey, and a reflective
 * cursor step, followed by an optional left rotation and reversal. The counters rotationIndex and
 * rotationStep stay in 0..127, and the parity of sums built from them decides whether
 * NullPointerException is thrown in the init block and before decoding.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.decoder.runtime.DecodeCursor
import com.decoder.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

@Keep
open class PermissionsDeniedException(message: String? = defaultMessage()) : VideoSelfieException(message) {
    companion object {
        private var encodedStrings: ByteArray? = null
        private var encodedKey = 0
        private var decodeKey = 0
        private var rotationIndex = 0
        private var rotationStep = 0
        private var initIndex = 0
        private var initStep = 0

        init {
            initEncoded()
            rotationIndex = 0
            rotationStep = 1
            initIndex = 0
            initStep = 1
            initKey()
            // initStep is set to 1 just above, so counter is 92 and even and the throw is skipped.
            // A change that makes counter odd would make class initialization fail.
            val counter = initStep + 91
            initIndex = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun defaultMessage(): String {
            val offset = 263 - TextUtils.indexOf("", '0')
            val shift = TextUtils.indexOf("", '0') + 33
            // Process.myTid() shr 22 is 0 for any thread id below 4194304, which gives length 33.
            val length = 33 - (Process.myTid() shr 22)
            return decodeMessage(offset, "", false, shift, length).intern()
        }

        // Decodes the message: shifts each char, rotates by `shift` and optionally reverses it.
        private fun decodeMessage(offset: Int, encoded: String?, reverse: Boolean, shift: Int, length: Int): String {
            val encodedChars: CharArray?
            if (encoded != null) {
                val counter = rotationStep + 97
                rotationIndex = counter % 128
                if (counter % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                encodedChars = encoded.toCharArray()
            } else {
                // A null encoded works only with length 0, because the loop dereferences
                // encodedChars for every index.
                encodedChars = null
            }
            val cursor = DecodeCursor()
            var decoded = CharArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                rotationIndex = (rotationStep + 45) % 128
                val ch = encodedChars!![index]
                cursor.current = ch
                // The offset is added and toChar keeps the low 16 bits, so the sum wraps past
                // 0xFFFF.
                val c = (offset + ch.code).toChar()
                decoded[index] = c
                val key = decodeKey
                @Suppress("UNCHECKED_CAST")
                val map = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                val charValue = try {
                    // This key and the cursor key below match those in
                    // MicrophonePermissionDeniedException, so both classes read the same
                    // ReflectionCache.methodCache entries.
                    var method = map[-1785762112]
                    if (method == null) {
                        val classIndex = 1107 - TextUtils.getOffsetBefore("", 0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val cls = ReflectionCache.loadClass(classIndex,
                                20 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                                (41993 - TextUtils.getOffsetBefore("", 0)).toChar()) as Class<*>
                        // decodeName(0, 1, 0) and decodeName(0, 0, 0) produce different one-byte
                        // names, one for each of the two reflective methods.
                        method = cls.getMethod(decodeName(0, 1, 0), Integer.TYPE, Integer.TYPE)
                        map[-1785762112] = method
                    }
                    (method as Method).invoke(null, c.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = charValue
                try {
                    var method = map[-1166800298]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(View.getDefaultSize(0, 0) + 2290,
                                31 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                (39642 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        map[-1166800298] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // This rotates left by shift, as in the subclass: for example, length 5 with shift 2
            // turns abcde into cdeab. shift must not exceed length.
            if (shift > 0) {
                cursor.shift = shift
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val tail = cursor.shift
                System.arraycopy(copy, 0, decoded, length - tail, tail)
                val head = cursor.shift
                System.arraycopy(copy, head, decoded, 0, length - head)
            }
            if (reverse) {
                // rotationStep is rewritten whenever reversal runs, which affects the parity check
                // on the next call with a non-null encoded.
                rotationStep = (rotationIndex + 87) % 128
                val reversed = CharArray(length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    if (index >= length) {
                        decoded = reversed
                        break
                    }
                    rotationStep = (rotationIndex + 63) % 128
                    // Index 0 takes the last decoded char, and the cursor call must advance
                    // cursor.index for the loop to end.
                    reversed[index] = decoded[length - index - 1]
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val map = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = map[-1166800298]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(2290 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                    ImageFormat.getBitsPerPixel(0) + 32,
                                    (TextUtils.getOffsetAfter("", 0) + 39642).toChar()) as Class<*>
                            method = cls.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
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

        @JvmStatic
        fun initKey() {
            decodeKey = 810812889
        }

        // Builds a reflective member name from the encoded byte table.
        private fun decodeName(lengthFactor: Byte, valueOffset: Byte, sourceFactor: Byte): String {
            // The result holds 2 * lengthFactor + 1 bytes. With lengthFactor 0 it holds one byte
            // of 100 - valueOffset, returned before any table byte is read, so (0, 1, 0) gives 99
            // and (0, 0, 0) gives 100.
            var source = 4 - sourceFactor * 3
            val bytes = encodedStrings
            val last = lengthFactor * 2
            var value = 100 - valueOffset
            val result = ByteArray(last + 1)
            var index: Int
            // With no table, the start value becomes last plus source, and reading moves forward
            // one byte.
            if (bytes == null) {
                value = last + source
                source++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value += bytes!![source]
                source++
            }
        }

        @JvmStatic
        fun initEncoded() {
            // encodedStrings is non-null after this, so decodeName takes its else branch.
            encodedStrings = byteArrayOf()
            encodedKey = 150
        }
    }
}

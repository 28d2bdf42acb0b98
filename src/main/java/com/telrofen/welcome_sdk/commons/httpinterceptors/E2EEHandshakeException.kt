/*
 * Builds the message of the exception raised when an end-to-end encryption handshake fails, by
 * decrypting text each time an instance is created. The companion initializer runs initDecoder
 * first, so decodeTable and decodeSeed are set before the superclass constructor asks
 * createMessage for its message. createMessage picks the output length and calls decode. decode
 * runs a 16-round cipher over pairs of chars, calling round steps through methods that are
 * resolved by reflection and cached in ReflectionCache. decodeName builds one of those method
 * names from decodeTable, and the mixState and mixStep counters are shared by every call.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.stringguard.runtime.DecodeCursor
import com.stringguard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Exception for a failed end-to-end encryption handshake; its message is decoded on construction.
 */
class E2EEHandshakeException : Exception(createMessage()) {

    companion object {
        /**
         * Read only by decodeName; it stays null until initDecoder runs, and a null table makes
         * decodeName subtract its start index from the first byte.
         */
        private var decodeTable: ByteArray? = null
        private var decodeSeed: Int = 0
        /**
         * mixState and mixStep are shared by all decode calls: each call sets mixState from
         * mixStep, and each pair in the loop sets mixStep from mixState.
         */
        private var mixState: Int = 0
        private var mixStep: Int = 1
        /**
         * key0 and key3 go to the reflected round steps unchanged; key1 and key2 are first XORed
         * with a 64-bit constant and cut to a char before joining the shift-and-add term.
         */
        private val key0: Char = '\u290c'
        private val key1: Char = '\u3b95'
        private val key2: Char = '\ub560'
        private val key3: Char = '\u1a98'

        /**
         * Runs the first time the companion is used, before createMessage is reached from the
         * constructor, so decodeTable and decodeSeed are set by then.
         */
        init {
            initDecoder()
        }

        private fun createMessage(): String {
            val threadTime = SystemClock.currentThreadTimeMillis()
            // Thread CPU time is never negative, so compareTo(-1L) returns 1 and length comes to
            // 38.
            val length = threadTime.compareTo(-1L) + 37
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            // intern returns one shared instance for equal text, so repeated exceptions reuse the
            // same message string.
            return (out[0] as String).intern()
        }

        // Decrypts the text two chars at a time with 16 rounds each; the round steps run through reflection.
        private fun decode(s: String?, length: Int, out: Array<Any?>) {
            val step = mixStep + 109
            mixState = step % 128
            if (step % 2 != 0) {
                val trap = 93 / 0
            }
            val chars = s?.toCharArray() as CharArray
            val cursor = DecodeCursor()
            val result = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            // Each pass handles the chars at position and position + 1, so the input needs an even
            // length; only the reflected call at the end of the pass moves the cursor.
            while (cursor.position < chars.size) {
                mixStep = (mixState + 45) % 128
                val start = cursor.position
                pair[0] = chars[start]
                pair[1] = chars[start + 1]
                // sum starts at 58224 and drops by 40503 after each round, so round two uses 17721
                // and round three uses -22782.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // Mixes the left char with sum and with its value shifted left by 4 plus the
                    // derived key2 char. This value, the left char shifted right by 5, and key0 go
                    // to the reflected step that yields the new right char.
                    val leftMix = (left.code + sum) xor
                            ((left.code shl 4) + (key2.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, leftMix, leftShift, key0.code)
                        val cache = ReflectionCache.cache
                        // The Method is resolved once and stored under a fixed key; later rounds
                        // and later decode calls reuse it instead of loading the class again.
                        var method = cache[1713805815]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                117 - Process.getGidForName(""),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 24,
                                (65465 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = owner.getMethod("", intType, intType, intType, intType)
                            cache[1713805815] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // the cause is rethrown to surface the original exception.
                        throw e.cause ?: e
                    }
                    // The new right char is stored before the second half runs, so the left update
                    // is computed from it and not from the old right char.
                    pair[1] = newRight
                    val currentLeft = pair[0]
                    val rightMix = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (key1.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        val args = arrayOf<Any?>(currentLeft.code, rightMix, rightShift, key3.code)
                        val cache = ReflectionCache.cache
                        // Uses the same cache key as the first half, so both halves call one
                        // shared method.
                        var method = cache[1713805815]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                118 - Color.blue(0),
                                View.MeasureSpec.getMode(0) + 24,
                                (Color.blue(0) + 65465).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = owner.getMethod("", intType, intType, intType, intType)
                            cache[1713805815] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLeft
                    sum -= 40503
                    round++
                }
                val position = cursor.position
                // The pair is written at the cursor position before the cursor advances, which
                // keeps the output aligned with the input.
                result[position] = pair[0]
                result[position + 1] = pair[1]
                // Advances the cursor to the next pair.
                try {
                    // The cursor is passed as both arguments; the reflected method is what moves
                    // its position forward.
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.cache
                    var method = cache[1514241446]
                    if (method == null) {
                        val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val owner = ReflectionCache.loadClass(
                            actionTimeout.compareTo(0L) + 419,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 36,
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 36349).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero.toShort(), zero.toInt(), zero.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1514241446] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length chars of the decrypted buffer.
            out[0] = String(result, 0, length)
        }

        /**
         * Builds a string of 1 - 2 * lengthSeed bytes. The first byte is valueSeed * 2 + 106, less
         * the start index when decodeTable is null. Each later byte subtracts the next decodeTable
         * entry, reading from index 4 - 3 * indexSeed. With all seeds zero the array holds one
         * byte, so the loop stores it and returns before it reads decodeTable.
         */
        private fun decodeName(lengthSeed: Short, valueSeed: Int, indexSeed: Short, out: Array<Any?>) {
            var value = valueSeed * 2 + 106
            val doubled = lengthSeed * 2
            val table = decodeTable
            var index = 3 - indexSeed * 3
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = 0
            if (table == null) {
                value += -index
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // One char per byte.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += -table!![index]
            }
        }

        /**
         * Sets decodeTable to a non-null empty array, so later decodeName calls skip the null
         * branch. JvmStatic exposes the method to Java callers as a static method.
         */
        @JvmStatic
        fun initDecoder() {
            decodeTable = byteArrayOf()
            decodeSeed = 173
        }
    }
}

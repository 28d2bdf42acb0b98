/*
 * Builds this exception's message once, when the class is initialized, and passes the message()
 * result to the IOException constructor. The companion init fills the name table and charSeed
 * first, so both are ready before any message is built. decode() then shifts each source char and
 * passes it through a reflectively found method keyed by charSeed. It finally rotates the result
 * and, when asked, reverses it. Each reflected method is found once, named by decodeName(), and
 * reused from ReflectionCache.methodCache under a fixed integer key.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.guard.strings.CharDecodeState
import com.guard.strings.reflect.ReflectionCache
import java.io.IOException
import java.lang.reflect.Method

@Keep
class NoConnectivityException : IOException(message()) {

    companion object {

        /**
         * Name table read by decodeName(); only initEncoded() assigns it, so that call must come
         * before any name is built.
         */
        private var encodedStrings: ByteArray? = null
        private var keyOffset: Int = 0
        /**
         * Second argument of the per-char reflective call in decode(); assigned by seedChars().
         */
        private var charSeed: Int = 0
        /**
         * nextSlot and slotIndex are updated mod 128 throughout, so they stay in 0..127.
         */
        private var nextSlot: Int = 0
        private var slotIndex: Int = 0
        private var startCounter: Int = 0
        private var startStep: Int = 0

        /**
         * Order matters: decodeName() reads encodedStrings and decode() reads charSeed, so both
         * setters run before the throw check and before any constructor can call message().
         */
        init {
            initEncoded()
            nextSlot = 0
            slotIndex = 1
            startCounter = 0
            startStep = 1
            seedChars()
            // startStep was just set to 1, so i is 98, startCounter becomes 98 and the even value
            // skips the throw. An odd i would make class initialization fail with this
            // NullPointerException.
            val i = startStep + 97
            startCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun message(): String {
            val rotation = (ViewConfiguration.getJumpTapTimeout() shr 16) + 34
            // TextUtils.indexOf over the empty range 0..0 finds nothing and returns -1, so length
            // is 47.
            val length = 48 + TextUtils.indexOf("", '0', 0, 0)
            val offset = 163 - TextUtils.indexOf("", "", 0)
            // reverse is false here, so only the per-char pass and the rotation run.
            val s = decode(rotation, length, offset, false, "")

            return s.intern()
        }

        // Shifts each char by the offset through a reflectively resolved method,
        // then rotates and optionally reverses the result.
        private fun decode(rotation: Int, length: Int, offset: Int, reverse: Boolean, encoded: String?): String {
            // source is null when encoded is null, and the char loop then fails on source!! as
            // soon as length is positive.
            val source = encoded?.toCharArray()
            // The same state object is handed to the reflective calls, which can read and change
            // its index and current char.
            val state = CharDecodeState()
            var chars = CharArray(length)
            state.index = 0
            // index is never incremented in this loop. Each pass ends with a reflective call that
            // receives state, and the loop stops only once that call has moved state.index to
            // length.
            while (true) {
                val index = state.index
                if (index >= length) {
                    // This rotates the array left by rotation. With length 5, rotation 2 and chars
                    // abcde, the first copy moves ab to the end and the second moves cde to the
                    // front, giving cdeab. A rotation above length makes arraycopy throw
                    // IndexOutOfBoundsException.
                    if (rotation > 0) {
                        state.shift = rotation
                        val copy = CharArray(length)
                        System.arraycopy(chars, 0, copy, 0, length)
                        System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                        System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
                    }
                    if (reverse) {
                        nextSlot = (slotIndex + 79) % 128
                        val slot = nextSlot
                        val reversed = CharArray(length)
                        state.index = 0
                        slotIndex = (slot + 41) % 128
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                chars = reversed
                                break
                            }
                            // Fills reversed from the back of chars: with length 3, positions 0,
                            // 1, 2 take chars 2, 1, 0. As in the outer loop, only the reflective
                            // call below can advance state.index.
                            reversed[position] = chars[length - position - 1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                val map = ReflectionCache.methodCache
                                // The char loop fills this same cache key, so whichever path runs
                                // first stores the method and the other reuses it.
                                var method = map[-1166800298]
                                if (method == null) {
                                    val type = ReflectionCache.resolveClass(
                                        (ViewConfiguration.getEdgeSlop() shr 16) + 2290,
                                        31 - View.resolveSizeAndState(0, 0, 0),
                                        (39690 - AndroidCharacter.getMirror('0').code).toChar()
                                    ) as Class<*>
                                    val nameSeed: Byte = 0
                                    val nameStart: Byte = nameSeed
                                    val name = decodeName(nameSeed.toInt(), nameStart, nameStart.toShort())
                                    method = type.getMethod(name, Any::class.java, Any::class.java)
                                    map.put(-1166800298, method)
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                // Method.invoke wraps a failure of the target in
                                // InvocationTargetException. Rethrowing the cause gives callers
                                // the original exception, and a Throwable without a cause is
                                // rethrown unchanged.
                                throw e.cause ?: e
                            }
                        }
                    }
                    return String(chars)
                }
                nextSlot = (slotIndex + 61) % 128
                state.current = source!![index]
                // Adds offset to the source char code; toChar keeps only the low 16 bits, so sums
                // above 65535 wrap.
                val shifted = (offset + state.current.code).toChar()
                chars[index] = shifted
                val key = charSeed
                val decoded = try {
                    // The shifted code and charSeed go to a method taking two ints, and its Char
                    // result replaces the shifted char at this index.
                    val args = arrayOf<Any?>(shifted.code, key)
                    val map = ReflectionCache.methodCache
                    var method = map[-1785762112]
                    if (method == null) {
                        val lookupId = (ViewConfiguration.getTouchSlop() shr 8) + 1107
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val type = ReflectionCache.resolveClass(
                            lookupId,
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 18,
                            ((ViewConfiguration.getTapTimeout() shr 16) + 41993).toChar()
                        ) as Class<*>
                        val nameSeed: Byte = 1
                        val nameStart = (nameSeed - 1).toByte()
                        val name = decodeName(nameSeed.toInt(), nameStart, nameStart.toShort())
                        method = type.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        map.put(-1785762112, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[index] = decoded
                try {
                    val args = arrayOf<Any?>(state, state)
                    val map = ReflectionCache.methodCache
                    var method = map[-1166800298]
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            2290 - (ViewConfiguration.getScrollBarSize() shr 8),
                            30 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (39642 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                        ) as Class<*>
                        val nameSeed: Byte = 0
                        val nameStart: Byte = nameSeed
                        val name = decodeName(nameSeed.toInt(), nameStart, nameStart.toShort())
                        method = type.getMethod(name, Any::class.java, Any::class.java)
                        map.put(-1166800298, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a method name from the encoded name table.
        private fun decodeName(seed: Int, start: Byte, half: Short): String {
            // The first byte is 100 minus seed, and each later byte is the previous one minus the
            // next table byte, starting at table index start*3+4. Every call here passes half 0,
            // so last is 0, the table is never read and the name is a single char.
            var index = start * 3 + 4
            var value = 100 - seed
            val last = half * 2
            val table = encodedStrings
            val out = ByteArray(last + 1)
            var step = last
            var pos = 0
            var finished = false
            if (table != null) {
                out[0] = value.toByte()
                pos = 1
                if (last == 0) {
                    finished = true
                } else {
                    step = table[index].toInt()
                }
            }
            while (!finished) {
                value -= step
                index++
                out[pos] = value.toByte()
                finished = pos == last
                pos++
                if (!finished) {
                    step = table!![index].toInt()
                }
            }
            // Each byte becomes one char with a zero high byte.
            return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
        }

        @JvmStatic
        fun seedChars() {
            // decode() reads charSeed for every char, so this must run before message().
            charSeed = 810812729
        }

        @JvmStatic
        fun initEncoded() {
            encodedStrings = byteArrayOf()
            keyOffset = 240
        }
    }
}

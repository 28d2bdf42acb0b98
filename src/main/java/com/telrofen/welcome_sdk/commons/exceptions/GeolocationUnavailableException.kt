/*
 * Computes the exception's message during construction through decodeMessage, which returns its
 * String in a one-element array that is then interned. decodeMessage makes two passes over length
 * positions held in an IndexCursor: the first maps each character from table, starting at offset,
 * through a lookup helper and then a transform helper that also takes the position, keyLong and
 * keyCharacter, and stores each Long result. The second pass narrows each Long to a character. The
 * cursor is moved only by a reflected advance helper, and every helper Method is resolved once and
 * cached in ReflectionCache.methodCache. The companion init must set seed, encodedBytes, table and
 * keyLong first, because decodeMessage reads all of them.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.stringguard.runtime.IndexCursor
import com.stringguard.runtime.lookup.ReflectionCache
import java.lang.reflect.Method

@Keep
class GeolocationUnavailableException: Exception(run { val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
/**
 * elapsedRealtimeNanos is never negative, so the sign term is 0 or 1 and keyCharacter has code 1
 * or 0.
 */
val keyCharacter = (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
val length = 42 - TextUtils.getTrimmedLength("")
/**
 * getDefaultSize with a 0 measure spec (UNSPECIFIED mode) returns its size argument, so offset is
 * 0 and decoding reads table from its start.
 */
val offset = View.getDefaultSize(0, 0)
val objArr = arrayOfNulls<Any>(1)
decodeMessage(keyCharacter, length, offset, objArr)
(objArr[0] as String).intern() }) {
    companion object {
        /**
         * Filled by tables(); decodeMessage reads table[offset + index] for every index, so it
         * must hold at least offset + length characters.
         */
        private lateinit var table: CharArray
        private var encodedBytes: ByteArray? = null
        private var seed: Int = 0
        private var keyLong: Long = 0L
        /**
         * Set by tables() and passed unchanged to the transform helper for every character.
         */
        private var scratchA: Int = 0
        /**
         * scratchA and scratchB are rewritten modulo 128 as decodeMessage runs and keep their
         * values between calls.
         */
        private var scratchB: Int = 0
        private var counter: Int = 0
        private var step: Int = 0

        /**
         * seed is reset to 0 and then set to 171 by initEncodedBytes, and 171 is the value
         * decodeMessage later masks.
         */
        init {
            seed = 0
            initEncodedBytes()
            scratchA = 0
            scratchB = 1
            counter = 0
            step = 1
            tables()
            // counter becomes (1 + 21) % 128 = 22.
            counter = ((step + 21) % 128)
        }

        // Decodes the message text from the character table through reflectively resolved helpers.
        private fun decodeMessage(keyCharacter: Char, length: Int, offset: Int, out: Array<Any?>) {
            val cursor = IndexCursor()
            // Holds one transformed Long per output character until the second pass narrows them.
            val values = LongArray(length)
            cursor.position = 0
            while (true) {
                val index = cursor.position
                // Once the first pass has filled every slot, the cursor is reset and the second
                // pass builds and returns the String.
                if (index >= length) {
                    val chars = CharArray(length)
                    cursor.position = 0
                    while (true) {
                        val charIndex = cursor.position
                        if (charIndex >= length) {
                            out[0] = String(chars)
                            return
                        }
                        scratchB = (scratchA + 11) % 128
                        // toInt().toChar() keeps only the low 16 bits of each stored Long.
                        chars[charIndex] = values[charIndex].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            val map: MutableMap<Any?, Any?> = ReflectionCache.methodCache
                            // The same cached id as the advance call in the first pass; both loops
                            // rely on this call to move cursor.position, since nothing else here
                            // increments it.
                            var advance = map[-788874457]
                            if (advance == null) {
                                val owner = ReflectionCache.loadClass(Color.green(0) + 1652,
                                        19 - TextUtils.getCapsMode("", 0, 0),
                                        View.combineMeasuredStates(0, 0).toChar()) as Class<*>
                                val zero: Byte = 0
                                val same: Byte = zero
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(zero.toInt(), same.toInt(), same, name)
                                advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                map[-788874457] = advance
                            }
                            (advance as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            // Unwrapping the reflection wrapper rethrows the helper's own
                            // exception.
                            throw e.cause ?: e
                        }
                    }
                }
                scratchA = (scratchB + 89) % 128
                val tableChar = table[offset + index]
                val map: MutableMap<Any?, Any?>
                val mapped: Long
                try {
                    val args = arrayOf<Any?>(tableChar.code)
                    map = ReflectionCache.methodCache
                    var lookup = map[1653686683]
                    if (lookup == null) {
                        val owner = ReflectionCache.loadClass(1652
                                - View.MeasureSpec.makeMeasureSpec(0, 0),
                                19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                (Color.rgb(0, 0, 0) + 16777216).toChar()) as Class<*>
                        // 171 and 5 is 1, so first is 1 and second is 0 when the name is built.
                        val first = (seed and 5).toByte()
                        val second = (first - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(first.toInt(), second.toInt(), second, name)
                        lookup = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        map[1653686683] = lookup
                    }
                    // The lookup helper maps the table character's code to a Long, which becomes
                    // the first transform argument.
                    mapped = (lookup as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The transform receives the cursor position as a Long, so equal table characters
                // at different positions can decode differently.
                val position = cursor.position.toLong()
                val key = keyLong
                val decoded: Long
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = keyCharacter.code
                    args[2] = key
                    args[1] = position
                    args[0] = mapped
                    var transform = map[1765306391]
                    if (transform == null) {
                        val classId = (ViewConfiguration.getFadingEdgeLength() shr 16) + 2466
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.loadClass(classId,
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 46,
                                (35594 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()) as Class<*>
                        val types = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.javaPrimitiveType
                        types[0] = longType
                        types[1] = longType
                        types[2] = longType
                        types[3] = Int::class.javaPrimitiveType
                        // Cached under its own id; the signature is three longs followed by an
                        // int, matching the order of args.
                        transform = owner.getMethod("", *types)
                        map[1765306391] = transform
                    }
                    decoded = (transform as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The stored value is the transformed Long, which is narrowed to a character only
                // in the second pass.
                values[index] = decoded
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var advance = map[-788874457]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0',
                                0) + 1653, 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>
                        val zero: Byte = 0
                        val same: Byte = zero
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(zero.toInt(), same.toInt(), same, name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-788874457] = advance
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a method name from the encoded byte table, one byte per character.
        private fun decodeMethodName(valueSeed: Int, sizeSeed: Int, offsetSeed: Byte, out: Array<Any?>) {
            // value begins as the start position in source, start becomes the first byte, and size
            // is 1 - sizeSeed * 3, so sizeSeed 0 yields a one-character name.
            var value = 4 - offsetSeed * 2
            val size = 1 - sizeSeed * 3
            val source = encodedBytes
            val start = valueSeed * 3 + 98
            val bytes = ByteArray(size)
            run decode@{
                var delta: Int
                var position: Int
                var written: Int
                // On a null table the loop starts at written 0 with delta equal to size; otherwise
                // the first byte is start and the method returns at once when size is 1.
                if (source == null) {
                    delta = size
                    position = value
                    written = 0
                } else {
                    position = value
                    value = start
                    written = 1
                    bytes[0] = value.toByte()
                    if (written == size) {
                        return@decode
                    }
                    delta = source[position].toInt()
                }
                while (true) {
                    // Each further byte is the previous value minus the delta read from source,
                    // and the loop stops when written reaches size.
                    value += -delta
                    position++
                    bytes[written++] = value.toByte()
                    if (written == size) {
                        break
                    }
                    delta = source!![position].toInt()
                }
            }
            // Masking with 0xFF maps each byte to a character from 0 to 255 instead of a
            // sign-extended value.
            out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
        }

        @JvmStatic
        fun initEncodedBytes() {
            // A non-null table sends decodeMethodName down its table path, and seed 171 is what
            // the lookup step later masks with 5.
            encodedBytes = ByteArray(0)
            seed = 171
        }

        @JvmStatic
        fun tables() {
            // Called from init, so table and keyLong are set before decodeMessage reads them.
            table = CharArray(0)
            keyLong = 6891220082595600609L
        }
    }
}

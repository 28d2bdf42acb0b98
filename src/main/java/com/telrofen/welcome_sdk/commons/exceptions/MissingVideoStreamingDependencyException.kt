/*
 * Defines the unchecked exception raised when video-streaming features are used without their
 * optional dependency, whose message is rebuilt at construction time rather than stored as plain
 * text. The companion's static initializer fills the name byte table, the name seed and the cipher
 * table before any instance exists. createMessage runs as the superclass constructor argument and
 * passes a length and an offset to decode. decode maps the table through a reflected per-character
 * method, decodes pairs of characters against that table as a grid, XORs every character, and
 * hands the string back through a one-slot array. decodeName builds the member names those
 * reflective lookups use.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.annotation.Keep

import com.cipher.runtime.PairCipherState
import com.cipher.runtime.loader.ReflectionCache

import java.lang.reflect.Method

/**
 * Runtime exception thrown when video-streaming functionality is used without its optional
 * dependency.
 *
 * This exception is annotated with [Keep] to ensure it is not removed by code shrinkers / obfuscators
 * when building release artifacts.
 */
@Keep
class MissingVideoStreamingDependencyException : RuntimeException(createMessage()) {

    /**
     * Decodes the exception message when an instance is created.
     */
    companion object {
        /**
         * Source bytes for decodeName. Each byte after the first is added to the running value, so
         * this table and the seeds passed in together fix every member name looked up here.
         */
        private var nameBytes: ByteArray? = null
        /**
         * Set to 69 by initNameBytes. decode uses its low two bits (69 and 3 = 1) as the name
         * offset for one lookup, so changing it changes which name is built.
         */
        private var nameSeed: Int = 0
        /**
         * Encoded grid of characters. decode maps each entry through a reflected method before
         * indexing it as rows of width columns.
         */
        private var cipherTable: CharArray? = null
        /**
         * Encoded grid width. decode passes it through the same reflected method as the table
         * entries to get the column count.
         */
        private var encodedWidth: Char = '\u0000'
        private var primaryCounter: Int = 0
        private var secondaryCounter: Int = 0
        private var stateCounter: Int = 0
        private var stateMarker: Int = 0

        /**
         * Runs once, when the class is first used and before createMessage, so the name bytes, the
         * seed and the cipher table are set before decode reads them.
         */
        init {
            nameSeed = 0
            initNameBytes()
            primaryCounter = 0
            secondaryCounter = 1
            stateCounter = 0
            stateMarker = 1
            initCipherTable()
            stateMarker = (stateCounter + 51) % 128
        }

        /**
         * decode reads cipherTable and encodedWidth on every call, so calling this again affects
         * every later message.
         */
        @JvmStatic
        fun initCipherTable() {
            encodedWidth = '\uc42b'
            cipherTable = charArrayOf()
        }

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 69
        }

        /**
         * Runs as the superclass constructor argument, so it executes before the exception object
         * exists. View.resolveSize(0, 0) returns 0, giving a length of 194, and the offset is 21
         * plus the sign of the uptime, which is 22 whenever the uptime is positive.
         */
        private fun createMessage(): String {
            val length = 194 - View.resolveSize(0, 0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val offset = ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 21).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, offset, "", out)
            // decode leaves its result in the one-slot array, and intern returns the pooled copy
            // so that equal messages share one String instance.
            return (out[0] as String).intern()
        }

        // Decodes character pairs through the cipher grid, then unmasks each character.
        private fun decode(length: Int, offset: Byte, encoded: String?, out: Array<Any?>) {
            // A null encoded string leaves input null, and the !! reads below then throw a
            // NullPointerException once length is above zero.
            val input = encoded?.toCharArray()
            val state = PairCipherState()
            // Each table entry is run through the reflected char-mapping method into a new array,
            // so cipherTable itself is never changed and the mapping is repeated on every call.
            var table = cipherTable
            if (table != null) {
                val size = table.size
                val decodedTable = CharArray(size)
                var index = 0
                while (index < size) {
                    val entry = table[index]
                    val decodedEntry = try {
                        val args = arrayOf<Any?>(entry.code)
                        val cache = ReflectionCache.methodCache
                        // The Method is cached under a fixed int key. The width lookup below uses
                        // the same key, so whichever lookup runs first stores the Method and the
                        // other reuses it.
                        var method = cache[-1514025697]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            // The class arguments come from platform calls that return 0 for these
                            // inputs (Color.argb with all zeros, MeasureSpec.getSize(0),
                            // complexToFraction of 0), so they reduce to constants such as 2321,
                            // 19 and 42593.
                            val owner = ReflectionCache.loadClass(
                                Color.argb(0, 0, 0, 0) + 2321,
                                View.MeasureSpec.getSize(0) + 19,
                                (42593 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar()
                            ) as Class<*>
                            val nameOffset = 3.toByte()
                            val nameCount = (nameOffset - 3).toByte()
                            val name = arrayOfNulls<Any>(1)
                            // With offset 3 and count 0, decodeName emits a single byte and never
                            // reads nameBytes.
                            decodeName(nameOffset, nameCount.toShort(), nameCount, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1514025697] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // error, and lookup failures that have no cause are rethrown as they are.
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decodedEntry
                    index++
                    primaryCounter = (secondaryCounter + 119) % 128
                }
                table = decodedTable
            }
            // The width goes through the same per-character mapping as the table entries. Its
            // numeric code is then the column count in every row * width + column index below.
            val key = encodedWidth
            val width = try {
                val args = arrayOf<Any?>(key.code)
                val cache = ReflectionCache.methodCache
                var method = cache[-1514025697]
                if (method == null) {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val owner = ReflectionCache.loadClass(
                        KeyEvent.getModifierMetaStateMask().toByte() + 2322,
                        19 - (android.os.Process.myTid() shr 22),
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 42592).toChar()
                    ) as Class<*>
                    val nameOffset = 3.toByte()
                    val nameCount = (nameOffset - 3).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(nameOffset, nameCount.toShort(), nameCount, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[-1514025697] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairEnd: Int
            // With an odd length the final character has no partner, so it is decoded alone by
            // subtracting offset and the pair loop stops one short. For length 194, pairEnd stays
            // 194.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (input!![pairEnd].code - offset).toChar()
                secondaryCounter = (primaryCounter + 57) % 128
            } else {
                pairEnd = length
            }
            // Pairs are read at positions 0, 2, 4 and so on. state carries the position and both
            // characters so that the reflected helpers can read them.
            if (pairEnd > 1) {
                state.position = 0
                while (true) {
                    val position = state.position
                    if (position >= pairEnd) {
                        break
                    }
                    val first = input!![position]
                    state.firstChar = first
                    val second = input[position + 1]
                    state.secondChar = second
                    // A doubled pair is not looked up in the grid; both characters are only
                    // shifted down by offset.
                    if (first == second) {
                        result[position] = (first.code - offset).toChar()
                        result[position + 1] = (second.code - offset).toChar()
                    } else {
                        val cache = ReflectionCache.methodCache
                        // This call receives state and width and returns an int that is compared
                        // with state.secondColumn. The branches below read row and column fields
                        // from state, and this is the only step before them that receives state.
                        val columnOfFirst = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method = cache[-1089970572]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    1027 - (ViewConfiguration.getTouchSlop() shr 8),
                                    27 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                    Drawable.resolveOpacity(0, 0).toChar()
                                ) as Class<*>
                                // Offset 0 and count 0 make decodeName return a one-byte name
                                // without reading the table.
                                val nameOffset = 0.toByte()
                                val nameCount = nameOffset
                                val name = arrayOfNulls<Any>(1)
                                decodeName(nameOffset, nameCount.toShort(), nameCount, name)
                                val intType = Int::class.javaPrimitiveType
                                val types = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java
                                )
                                method = owner.getMethod(name[0] as String, *types)
                                cache[-1089970572] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // When the columns match, a second reflected helper gives the first
                        // character's table index. The second character's index is taken directly
                        // as secondRow * width + secondColumn.
                        if (columnOfFirst == secondColumn) {
                            val firstTarget = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = cache[40541591]
                                if (method == null) {
                                    val nanos = SystemClock.elapsedRealtimeNanos()
                                    val owner = ReflectionCache.loadClass(
                                        (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 312,
                                        (KeyEvent.getMaxKeyCode() shr 16) + 37,
                                        KeyEvent.getDeadChar(0, 0).toChar()
                                    ) as Class<*>
                                    // nameSeed 69 masked with 3 gives offset 1 and count 0, which
                                    // again yields a one-byte name.
                                    val nameOffset = (nameSeed and 3).toByte()
                                    val nameCount = (nameOffset - 1).toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    decodeName(nameOffset, nameCount.toShort(), nameCount, name)
                                    val intType = Int::class.javaPrimitiveType
                                    val types = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = owner.getMethod(name[0] as String, *types)
                                    cache[40541591] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondTarget = state.secondRow * width.code + state.secondColumn
                            val target = state.position
                            result[target] = table!![firstTarget]
                            result[target + 1] = table[secondTarget]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns move one step left with wraparound. For
                            // example, width 5 and column 0 give (0 + 5 - 1) % 5 = 4. The shifted
                            // columns are also written back into state.
                            if (firstRow == secondRow) {
                                val shiftedFirst = (state.firstColumn + width.code - 1) % width.code
                                state.firstColumn = shiftedFirst
                                val shiftedSecond = (secondColumn + width.code - 1) % width.code
                                state.secondColumn = shiftedSecond
                                val target = state.position
                                result[target] = table!![firstRow * width.code + shiftedFirst]
                                result[target + 1] = table[secondRow * width.code + shiftedSecond]
                            } else {
                                // Different row and column: each character keeps its own row and
                                // takes the other character's column, the opposite corners of the
                                // rectangle the pair spans.
                                val secondTarget = secondRow * width.code + state.firstColumn
                                val target = state.position
                                result[target] = table!![firstRow * width.code + secondColumn]
                                result[target + 1] = table[secondTarget]
                            }
                        }
                    }
                    // The position lives in state, so the next iteration and the helpers it passes
                    // state to see the advanced value.
                    state.position += 2
                }
            }
            // Every character, including doubled pairs and the odd last one, is XORed with the
            // same constant after the grid step, so the XOR is the last transformation applied.
            for (index in 0 until length) {
                primaryCounter = (secondaryCounter + 89) % 128
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            // The result goes back through out[0] rather than a return value, and createMessage
            // casts it to String.
            out[0] = String(result)
        }

        // Builds a reflective member name from the name byte table.
        private fun decodeName(offset: Byte, halfLength: Short, start: Byte, out: Array<Any?>) {
            // Builds 2 * halfLength + 1 bytes. The first is 105 - offset, each later one adds the
            // next nameBytes entry starting at index 4 - 2 * start, and the bytes are read as
            // ISO-8859-1 so that each becomes one char.
            var value = 105 - offset
            var index = 3 - start * 2
            val last = halfLength * 2
            val source = nameBytes
            val bytes = ByteArray(last + 1)
            var position = -1
            // Without a table, the last index is added to the start value. Only a one-byte name
            // can then be built, because any later byte dereferences source.
            if (source == null) {
                value = last + value
            }
            while (true) {
                position++
                index++
                bytes[position] = value.toByte()
                // The length check comes before the table read, so a halfLength of 0 returns after
                // one byte without touching nameBytes.
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += source!![index]
            }
        }
    }
}

/*
 * Holds the encrypted key and IV byte arrays of one exchange, compares and hashes them by array
 * content, and builds its toString text from three decrypted pieces. The encryptedKey getter goes
 * through dispatchAccess and readKey to reach the stored key. The encryptedIv getter returns the
 * stored IV directly. The getters, equals, hashCode and toString all update the shared companion
 * counters flowState and flowStep. decode is a 16-round Feistel-style decryption over pairs of
 * ints: it maps keySchedule entries through a reflected method, copies them into an expanded key
 * array, then runs each pair through reflected round and advance steps. decodeName builds the
 * names of those reflected methods from decodeTable.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.stringguard.runtime.BlockCipherState
import com.stringguard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Holds the encrypted key and the encrypted IV of an exchange.
 */
class EncryptedExchange(
    encryptedKey: ByteArray,
    encryptedIv: ByteArray
) {
    /**
     * Stores the same array instances the caller passed; the getters and equals work on these
     * instances directly.
     */
    private val key: ByteArray = encryptedKey
    private val iv: ByteArray = encryptedIv

    /**
     * dispatchAccess hands this instance to readKey, which returns its key array.
     */
    val encryptedKey: ByteArray
        get() = dispatchAccess(arrayOf<Any?>(this), 1336287024, -1336287024, System.identityHashCode(this)) as ByteArray

    val encryptedIv: ByteArray
        get() {
            val step = flowStep + 35
            var next = step % 128
            flowState = next
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val value = iv
            next += 83
            flowStep = next % 128
            return value
        }

    /**
     * Equal only to an object of exactly this class, not a subclass, whose key and IV arrays match
     * element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        var otherClass: Class<*>? = null
        if (other != null) {
            val step = flowState + 125
            flowStep = step % 128
            if (step % 2 == 0) {
                other.javaClass
                throw NullPointerException()
            }
            otherClass = other.javaClass
        }
        // A null other leaves otherClass null, so the comparison fails and false is returned.
        if (EncryptedExchange::class.java != otherClass) {
            flowStep = (flowState + 69) % 128
            return false
        }
        other as EncryptedExchange
        if (!key.contentEquals(other.key)) return false
        if (!iv.contentEquals(other.iv)) return false
        return true
    }

    /**
     * On the branch where step is odd, the key and IV content hashes are combined as key * 31 +
     * iv. For example, hashes 2 and 5 give 67.
     */
    override fun hashCode(): Int {
        val step = flowState + 101
        flowStep = step % 128
        return if (step % 2 == 0) {
            key.contentHashCode() * 98 shl iv.contentHashCode()
        } else {
            key.contentHashCode() * 31 + iv.contentHashCode()
        }
    }

    /**
     * The text is a decoded prefix, the key contents, a decoded separator, the IV contents and a
     * decoded suffix, built in one StringBuilder with an initial capacity of 78.
     */
    override fun toString(): String {
        val keyText = key.contentToString()
        val ivText = iv.contentToString()
        val builder = StringBuilder(78)
        val prefix = arrayOfNulls<Any>(1)
        decode(intArrayOf(), 31 - (ViewConfiguration.getFadingEdgeLength() shr 16), prefix)
        builder.append((prefix[0] as String).intern()).append(keyText)
        val complex = TypedValue.complexToFloat(0)
        val separator = arrayOfNulls<Any>(1)
        // complexToFloat(0) is 0.0, so the sign term is 0 and the separator keeps 14 chars.
        decode(intArrayOf(), 14 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1), separator)
        builder.append((separator[0] as String).intern()).append(ivText)
        val suffix = arrayOfNulls<Any>(1)
        // The two ints decode into four chars, and only the first length of them are kept.
        decode(intArrayOf(-250658913, -1652604706), 1 - TextUtils.indexOf("", "", 0, 0), suffix)
        val text = builder.append((suffix[0] as String).intern()).toString()
        flowState = (flowStep + 91) % 128
        return text
    }

    companion object {
        /**
         * Read only by decodeName; it stays null until initDecoder runs.
         */
        private var decodeTable: ByteArray? = null
        private var decodeSeed: Int = 0
        /**
         * Updated by decode while it maps the key schedule and runs the rounds.
         */
        private var mixState: Int = 0
        private var mixStep: Int = 1

        // Counters updated on each call; some branches depend on their parity.
        private var flowState: Int = 0
        private var flowStep: Int = 1
        /**
         * Starts as an empty non-null array; with no entries, both mapping loops in decode are
         * skipped and keyLength is 0.
         */
        private var keySchedule: IntArray? = intArrayOf()

        init {
            initDecoder()
        }

        /**
         * Forwards args to readKey. args[0] must be an EncryptedExchange, otherwise the cast
         * throws ClassCastException.
         */
        @JvmStatic
        fun dispatchAccess(args: Array<Any?>, code: Int, inverse: Int, identity: Int): Any? {
            return readKey(args)
        }

        /**
         * Returns the key array of the exchange in args[0] and updates flowStep on the way.
         */
        private fun readKey(args: Array<Any?>): Any? {
            val exchange = args[0] as EncryptedExchange
            val step = flowState + 59
            flowStep = step % 128
            val parity = step % 2
            val value = exchange.key
            if (parity == 0) {
                throw NullPointerException()
            }
            return value
        }

        // Decrypts pairs of ints into four chars each with a 16-round Feistel cipher; the round steps run through reflection.
        private fun decode(input: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each input int yields two chars, so the output holds input.size * 2 chars.
            val output = CharArray(input.size * 2)
            // The first pass maps each schedule entry through a reflected int-to-int method. Only
            // the size of the result is used afterward, as keyLength.
            var schedule = keySchedule
            if (schedule != null) {
                val size = schedule.size
                val mapped = IntArray(size)
                var index = 0
                while (index < size) {
                    val entry = schedule[index]
                    val value = try {
                        val args = arrayOf<Any?>(entry)
                        val cache = ReflectionCache.cache
                        // The reflected method is cached under a fixed key, so the class is loaded
                        // only on the first lookup.
                        var method = cache[-520390477]
                        if (method == null) {
                            val classId = TextUtils.indexOf("", "", 0, 0) + 2271
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = ReflectionCache.loadClass(
                                classId,
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19,
                                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toShort(), (zero.toInt() or 0x37).toByte(), zero, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // the cause is rethrown instead.
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                    index++
                    mixStep = (mixState + 41) % 128
                }
                schedule = mapped
            }
            val keyLength = schedule!!.size
            val expanded = IntArray(keyLength)
            // keySchedule is mapped again through the same cached method, and the first keyLength
            // results are copied into expanded.
            var source = keySchedule
            if (source != null) {
                val size = source.size
                val mapped = IntArray(size)
                var index = 0
                while (index < size) {
                    val step = mixStep + 115
                    mixState = step % 128
                    if (step % 2 != 0) {
                        val entry = source[index]
                        val value = try {
                            val args = arrayOf<Any?>(entry)
                            val cache = ReflectionCache.cache
                            var method = cache[-520390477]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    ExpandableListView.getPackedPositionType(0L) + 2271,
                                    19 - View.resolveSizeAndState(0, 0, 0),
                                    (ViewConfiguration.getTapTimeout() shr 16).toChar()
                                ) as Class<*>
                                val zero: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeName(zero.toShort(), (zero.toInt() or 0x37).toByte(), zero, name)
                                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[-520390477] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[index] = value
                    } else {
                        val entry = source[index]
                        val value = try {
                            val args = arrayOf<Any?>(entry)
                            val cache = ReflectionCache.cache
                            var method = cache[-520390477]
                            if (method == null) {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val classId = 2271 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                                val nameLength = 19 - (ViewConfiguration.getTapTimeout() shr 16)
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val owner = ReflectionCache.loadClass(
                                    classId,
                                    nameLength,
                                    (threadTime.compareTo(-1L) - 1).toChar()
                                ) as Class<*>
                                val zero: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeName(zero.toShort(), (zero.toInt() or 0x37).toByte(), zero, name)
                                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[-520390477] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[index] = value
                        index++
                    }
                }
                source = mapped
            }
            // System.arraycopy throws IndexOutOfBoundsException if source has fewer than keyLength
            // entries.
            System.arraycopy(source, 0, expanded, 0, keyLength)
            state.index = 0
            // Each pass reads input[position] and input[position + 1], so the input needs an even
            // size; the reflected call at the end of the pass moves state.index.
            while (state.index < input.size) {
                val position = state.index
                val first = input[position]
                // Each int is split into high and low 16-bit chars. For example, 0x00010002 gives
                // 1 and 2, and recombining them restores 65538 as left.
                val highFirst = (first shr 16).toChar()
                block[0] = highFirst
                val lowFirst = first.toChar()
                block[1] = lowFirst
                val highSecond = (input[position + 1] shr 16).toChar()
                block[2] = highSecond
                val lowSecond = input[position + 1].toChar()
                block[3] = lowSecond
                state.left = (highFirst.code shl 16) + lowFirst.code
                state.right = (highSecond.code shl 16) + lowSecond.code
                // permuteKeys is called on the key array before the rounds and again after the
                // block is written.
                BlockCipherState.permuteKeys(expanded)
                var round = 0
                // The rounds read expanded[0] to expanded[15], and the final step reads
                // expanded[16] and expanded[17], so the key array needs at least 18 entries.
                while (round < 16) {
                    // The round key is XORed into left before roundFunction. The reflected call
                    // then combines the result with the state into the next right value.
                    state.left = state.left xor expanded[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val next = try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        val cache = ReflectionCache.cache
                        var method = cache[1371038762]
                        if (method == null) {
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val owner = ReflectionCache.loadClass(
                                2100 - zoomTimeout.compareTo(0L),
                                19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (KeyEvent.getModifierMetaStateMask().toByte() + 3384).toChar()
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toShort(), zero, zero, name)
                            method = owner.getMethod(
                                name[0] as String, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java
                            )
                            cache[1371038762] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Moves the old right into left and puts the new value in right, the usual
                    // Feistel swap between rounds.
                    state.left = state.right
                    state.right = next
                    round++
                    mixState = (mixStep + 39) % 128
                }
                // Undoes the last swap, then XORs the halves with expanded[16] and expanded[17].
                val previousLeft = state.left
                val swappedLeft = state.right
                state.left = swappedLeft
                state.right = previousLeft
                val finalRight = previousLeft xor expanded[16]
                state.right = finalRight
                val finalLeft = swappedLeft xor expanded[17]
                state.left = finalLeft
                // Splits the final halves back into chars, high 16 bits first, the reverse of how
                // the block was read.
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()
                BlockCipherState.permuteKeys(expanded)
                val outPosition = state.index
                // Writes at index * 2 to index * 2 + 3. This fits the output only while index
                // stays on even positions below input.size.
                output[outPosition * 2] = block[0]
                output[outPosition * 2 + 1] = block[1]
                output[outPosition * 2 + 2] = block[2]
                output[outPosition * 2 + 3] = block[3]
                // Advances the state to the next pair.
                try {
                    // The state is passed as both arguments; the reflected method is what advances
                    // state.index.
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.cache
                    var method = cache[-581437594]
                    if (method == null) {
                        val classId = MotionEvent.axisFromString("") + 2119
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.loadClass(
                            classId,
                            packedPosition.compareTo(0L) + 43,
                            (16438 - Color.blue(0)).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero.toShort(), (zero.toInt() or 0x39).toByte(), zero, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-581437594] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length decrypted chars.
            out[0] = String(output, 0, length)
        }

        /**
         * Builds a string of 1 - 2 * count bytes. The first byte is 122 - base, or a value taken
         * from the index when decodeTable is null. Each later byte subtracts decodeTable[index],
         * starting at offset * 4 + 4. Every call here passes count 0, so the array holds one byte
         * and the method returns before it reads the table.
         */
        private fun decodeName(offset: Short, base: Byte, count: Byte, out: Array<Any?>) {
            val table = decodeTable
            var index = offset * 4 + 4
            val doubled = count * 2
            var value = 122 - base
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = 0
            if (table == null) {
                value = index + -last
                index++
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // One char per byte.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += -table!![index]
                index++
            }
        }

        /**
         * Sets decodeTable to a non-null empty array so decodeName skips its null branch;
         * JvmStatic exposes the method to Java as a static method.
         */
        @JvmStatic
        fun initDecoder() {
            decodeTable = byteArrayOf()
            decodeSeed = 160
        }
    }
}

/*
 * Holds one country record (code, name, flag, phone prefix) and builds lists of them from a JSON
 * array. The companion's parse reads four string fields per array element, using key names
 * produced at run time by the companion's decodeString. toString takes its separator text from
 * DecodeState.decodeString instead. Both decoders keep mutable counters in static state and
 * resolve their helper routines by reflection, caching each Method in ReflectionCache.methodCache
 * under an integer key so only the first lookup loads a class.
 */
package com.telrofen.welcome_sdk.data.local

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.runtime.strings.BlockCursor
import com.runtime.strings.StreamCursor
import com.runtime.strings.loader.ReflectionCache

import timber.log.Timber

import java.lang.reflect.Method

import org.json.JSONArray

/**
 * A country entry: ISO code, display name, flag and phone prefix.
 */
public class CountryIso2 public constructor(
    private val code: String,
    private val name: String,
    private val flag: String,
    private val phonePrefix: String
) {

    /**
     * Routes through DecodeState.dispatch, which ignores the selector, complement and
     * identity-hash arguments and passes the array to readName. readName casts args[0] back to
     * CountryIso2 and returns its private name.
     */
    public fun displayName(): String {
        return DecodeState.dispatch(arrayOf<Any?>(this), 1087584637, -1087584637, System.identityHashCode(this)) as String
    }

    /**
     * Returns the stored code unchanged, and updates DecodeState.currentPhase as a side effect.
     */
    public fun codeValue(): String {
        val exit = DecodeState.nextPhase + 103
        DecodeState.currentPhase = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return code
    }

    /**
     * Compares the same four fields that hashCode folds, so equal records always hash alike.
     * Fields are checked in the order code, name, flag, phonePrefix, and the first difference
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        val phase = DecodeState.currentPhase
        val entry = phase + 111
        DecodeState.nextPhase = entry % 128
        if (entry % 2 == 0) {
            throw NullPointerException()
        }
        // Identity short-circuit: a record compared with itself is equal without reading any
        // field.
        if (this === other) {
            val same = phase + 1
            DecodeState.nextPhase = same % 128
            if (same % 2 == 0) {
                7 / 0
            }
            return true
        }
        // The `is` test also rejects null, since null is not an instance of any class.
        if (other !is CountryIso2) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (flag != other.flag) {
            val mismatch = DecodeState.nextPhase + 105
            DecodeState.currentPhase = mismatch % 128
            if (mismatch % 2 != 0) {
                35 / 0
            }
            return false
        }
        if (phonePrefix != other.phonePrefix) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier fold starting from 0, so the result is 31³·h(code) +
     * 31²·h(name) + 31·h(flag) + h(phonePrefix), with Int overflow wrapping silently. For example,
     * after the first step result equals code.hashCode() exactly.
     */
    override fun hashCode(): Int {
        DecodeState.nextPhase = (DecodeState.currentPhase + 61) % 128
        var result = 0
        result = 31 * result + code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + flag.hashCode()
        result = 31 * result + phonePrefix.hashCode()
        val exit = DecodeState.currentPhase + 19
        DecodeState.nextPhase = exit % 128
        if (exit % 2 == 0) {
            35 / 0
        }
        return result
    }

    /**
     * Alternates five decoded text pieces with the four fields: piece, code, piece, name, piece,
     * flag, piece, phonePrefix, closing piece. The 110 is only the builder's initial capacity, and
     * longer output grows it.
     */
    override fun toString(): String {
        val builder = StringBuilder(110)
        // decodeString reports its result through out[0], so each piece gets a fresh one-slot
        // array that is then cast to String.
        var part = arrayOfNulls<Any>(1)
        // The second argument is computed from platform calls at run time rather than written as a
        // literal.
        DecodeState.decodeString("", ViewConfiguration.getFadingEdgeLength() shr 16, part)
        // intern() returns the JVM string pool's canonical instance, so repeated calls share one
        // object per distinct piece.
        builder.append((part[0] as String).intern()).append(code)
        part = arrayOfNulls(1)
        DecodeState.decodeString("", ViewConfiguration.getMinimumFlingVelocity() shr 16, part)
        builder.append((part[0] as String).intern()).append(name)
        part = arrayOfNulls(1)
        DecodeState.decodeString("", ViewConfiguration.getPressedStateDuration() shr 16, part)
        builder.append((part[0] as String).intern()).append(flag)
        part = arrayOfNulls(1)
        DecodeState.decodeString("", Process.getGidForName("") + 1, part)
        builder.append((part[0] as String).intern()).append(phonePrefix)
        part = arrayOfNulls(1)
        DecodeState.decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1, part)
        val result = builder.append((part[0] as String).intern()).toString()
        val exit = DecodeState.nextPhase + 43
        DecodeState.currentPhase = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    public companion object {
        /**
         * These fields belong to the companion and are separate from DecodeState's fields of the
         * same names. stateA is only read inside the companion, so it keeps its initial 0.
         */
        private var keyBytes: ByteArray? = null
        private var keySeed: Int = 0
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var currentPhase: Int = 0
        private var nextPhase: Int = 1

        // Round keys of the block decoder.
        private var firstKey: Char = '\u0b64'
        /**
         * The two masks are never used directly. Each round XORs one of them with
         * 0x7dd8160b0b09308fL and truncates the result to a Char before adding it. The two keys
         * are passed to the round routine as they are.
         */
        private var secondMask: Char = '\u0083'
        private var firstMask: Char = '\u9aba'
        private var secondKey: Char = '\u46c8'

        /**
         * Runs when the companion is first loaded, so keyBytes is already non-null when
         * decodeBytes reads it.
         */
        init {
            initKeys()
        }

        /**
         * Returns whatever it has built so far on any failure, and each exception is logged
         * through Timber. If length() fails the list is empty. If element k fails, elements 0..k-1
         * are kept and everything after k is dropped, not skipped. An empty array yields an empty
         * list.
         */
        public fun parse(reader: JSONArray): List<CountryIso2> {
            val result = mutableListOf<CountryIso2>()
            val count: Int
            try {
                count = reader.length()
            } catch (e: Exception) {
                Timber.e(e)
                return result
            }
            nextPhase = (currentPhase + 105) % 128
            for (index in 0 until count) {
                try {
                    val entry = reader.getJSONObject(index)
                    var key = arrayOfNulls<Any>(1)
                    // Each JSON key name is decoded at run time and interned before the lookup.
                    // getString throws when the key is absent, which ends parsing at this element.
                    decodeString("", 4 - (ViewConfiguration.getTouchSlop() shr 8), key)
                    val code = entry.getString((key[0] as String).intern())
                    key = arrayOfNulls(1)
                    decodeString("", 3 - MotionEvent.axisFromString(""), key)
                    val name = entry.getString((key[0] as String).intern())
                    key = arrayOfNulls(1)
                    decodeString("", 4 - (Process.myTid() shr 22), key)
                    val flag = entry.getString((key[0] as String).intern())
                    key = arrayOfNulls(1)
                    decodeString("", (ViewConfiguration.getTouchSlop() shr 8) + 6, key)
                    val phonePrefix = entry.getString((key[0] as String).intern())
                    // Constructor arguments follow the primary constructor's order: code, name,
                    // flag, phonePrefix.
                    result.add(CountryIso2(code, name, flag, phonePrefix))
                } catch (e: Exception) {
                    Timber.e(e)
                    return result
                }
                nextPhase = (currentPhase + 87) % 128
            }
            return result
        }

        /** Decodes an obfuscated literal of [length] characters into out[0]. */
        private fun decodeString(encoded: String, length: Int, out: Array<Any?>) {
            // Decodes the source two chars per block through 16 rounds, writes each block back at
            // the cursor position, then advances the cursor through a reflected call. Every block
            // reads source[start + 1], so the source length must be even. The final String keeps
            // only the first `length` chars, so length must lie between 0 and the source size.
            val entry = stateA + 87
            stateB = entry % 128
            if (entry % 2 == 0) {
                93 / 0
            }
            val source = encoded.toCharArray()
            val cursor = BlockCursor()
            val decoded = CharArray(source.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < source.size) {
                val start = cursor.position
                val step = stateA + 123
                stateB = step % 128
                // sum restarts at 58224 for every block and falls by 40503 after each round. Round
                // k therefore uses 58224 − 40503·k, and the sixteenth round (k = 15) uses −549321.
                var sum = 58224
                if (step % 2 == 0) {
                    block[0] = source[start]
                    block[0] = source[start + 1]
                } else {
                    block[0] = source[start]
                    block[1] = source[start + 1]
                }
                // Each round first replaces block[1] using block[0], then replaces block[0] using
                // the new block[1].
                repeat(16) {
                    stateB = (stateA + 103) % 128
                    val right = block[1]
                    val left = block[0]
                    // Mix = (half + sum) XOR ((half shl 4) + masked key). This value, the half
                    // shifted right by 5, the other half and firstKey are the four ints handed to
                    // the round routine.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstMask.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val newRight = try {
                        // On a cache miss, loads a class through ReflectionCache.loadClass from
                        // three platform-derived values and finds a static four-int method on it.
                        // Both halves of the round share cache key 1713805815, so the first lookup
                        // serves both.
                        val map = ReflectionCache.methodCache
                        var method = map[1713805815]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val target = ReflectionCache.loadClass(
                                118 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                24 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                (TextUtils.indexOf("", '0', 0, 0) + 65466).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = target.getMethod("", intType, intType, intType, intType)
                            map[1713805815] = method
                        }
                        (method as Method).invoke(null, right.code, leftMix, leftShift, firstKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val nextLeft = block[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (secondMask.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        val map = ReflectionCache.methodCache
                        var method = map[1713805815]
                        if (method == null) {
                            val target = ReflectionCache.loadClass(
                                AndroidCharacter.getMirror('0').code + 70,
                                Gravity.getAbsoluteGravity(0, 0) + 24,
                                (65465 - ExpandableListView.getPackedPositionType(0L)).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = target.getMethod("", intType, intType, intType, intType)
                            map[1713805815] = method
                        }
                        (method as Method).invoke(null, nextLeft.code, rightMix, rightShift, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                val position = cursor.position
                // The loop itself never moves cursor.position. It ends only because the reflected
                // call below advances the cursor past each written block.
                decoded[position] = block[0]
                decoded[position + 1] = block[1]
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[1514241446]
                    if (method == null) {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val first = 421 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                        val second = TextUtils.indexOf("", '0', 0) + 37
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val target = ReflectionCache.loadClass(
                            first,
                            second,
                            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 36349).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        // The method name comes from the companion's decodeBytes. With a first
                        // argument of 0 it yields a single character.
                        decodeBytes(0, 0, 0, nameOut)
                        method = target.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        map[1514241446] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Throws StringIndexOutOfBoundsException if length exceeds the decoded size or is
            // negative.
            out[0] = String(decoded, 0, length)
        }

        /** Builds a short literal from [keyBytes] into out[0]. */
        private fun decodeBytes(halfLength: Int, base: Int, offset: Byte, out: Array<Any?>) {
            // Produces 2·halfLength + 1 bytes. The first byte is 106 − 2·base, and each later byte
            // adds bytes[index], starting at offset·4 + 4. With halfLength 0 the loop stores one
            // byte and returns before reading bytes at all. The result is read as ISO-8859-1, one
            // char per byte.
            val bytes = keyBytes
            var index = offset * 4 + 4
            var value = 106 - base * 2
            val last = halfLength * 2
            val decoded = ByteArray(last + 1)
            var written = 0
            if (bytes == null) {
                value = last + value
                index++
            }
            while (true) {
                decoded[written] = value.toByte()
                if (written == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                val step = bytes!![index]
                written++
                value += step
                index++
            }
        }

        /**
         * Public and called from the companion's init. Calling it again restores the same empty
         * array and seed.
         */
        public fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 154
        }
    }

    /** Static state of the outer string decoder and of its branch counters. */
    private object DecodeState {
        /**
         * keyMask is set by resetKeyMask and XORed with a fixed constant before being passed to
         * StreamCursor.prepare.
         */
        var keyBytes: ByteArray? = null
        var keySeed: Int = 0
        var keyMask: Long = 0L
        var stateA: Int = 0
        var stateB: Int = 1
        var currentPhase: Int = 0
        var nextPhase: Int = 1

        /**
         * Order matters: the keys and mask are set before anything decodes. currentPhase then
         * becomes (1 + 99) % 128 = 100.
         */
        init {
            initKeys()
            resetKeyMask()
            currentPhase = (nextPhase + 99) % 128
        }

        fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 109
        }

        fun resetKeyMask() {
            keyMask = 8965471316908602421L
        }

        fun dispatch(args: Array<Any?>, selector: Int, complement: Int, identityHash: Int): Any {
            return readName(args)
        }

        /**
         * Reading iso.name is allowed because DecodeState is nested inside CountryIso2, which
         * gives it access to private members.
         */
        private fun readName(args: Array<Any?>): Any {
            val iso = args[0] as CountryIso2
            val phase = nextPhase
            currentPhase = (phase + 59) % 128
            val value = iso.name
            val exit = phase + 73
            currentPhase = exit % 128
            if (exit % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        /** Decodes an obfuscated literal into out[0]. */
        fun decodeString(encoded: String, variant: Int, out: Array<Any?>) {
            stateB = (stateA + 87) % 128
            val source = encoded.toCharArray()
            val cursor = StreamCursor()
            val chars = StreamCursor.prepare(keyMask xor 0xf966e6ff9bd6a425uL.toLong(), source, variant)
            // As in the companion decoder, only the reflected call at the end of each pass
            // advances cursor.position.
            cursor.position = 4
            stateB = (stateA + 67) % 128
            while (cursor.position < chars.size) {
                val index = cursor.position
                stateB = (stateA + 69) % 128
                val keyIndex = index - 4
                // keyPosition is set before the advance call, so that routine sees the current
                // char's offset (index − 4).
                cursor.keyPosition = keyIndex
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val position = keyIndex.toLong()
                val mask = keyMask
                chars[index] = try {
                    val map = ReflectionCache.methodCache
                    var method = map[-271064439]
                    if (method == null) {
                        val uptime = SystemClock.elapsedRealtime()
                        val target = ReflectionCache.loadClass(
                            2080 - (ViewConfiguration.getTouchSlop() shr 8),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19,
                            ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 57356).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        // The parameter order here is (lengthParam, offset, base), unlike the
                        // companion version. This call and the one at 395 differ only in base, so
                        // they yield two different one-character method names.
                        decodeBytes(0, -1, 1, nameOut)
                        val longType = Long::class.javaPrimitiveType
                        method = target.getMethod(nameOut[0] as String, longType, longType, longType)
                        map[-271064439] = method
                    }
                    (method as Method).invoke(null, mixed, position, mask) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-2107012578]
                    if (method == null) {
                        val target = ReflectionCache.loadClass(
                            Color.alpha(0) + 1367,
                            View.resolveSize(0, 0) + 66,
                            (TextUtils.indexOf("", '0', 0) + 1).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(0, -1, 0, nameOut)
                        method = target.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        map[-2107012578] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four-char key prefix, so prepare must return at least four chars or this
            // String constructor throws.
            val decoded = String(chars, 4, chars.size - 4)
            val exit = stateB + 87
            stateA = exit % 128
            if (exit % 2 != 0) {
                57 / 0
            }
            out[0] = decoded
        }

        /** Builds a short literal from [keyBytes] into out[0]. */
        fun decodeBytes(lengthParam: Int, offset: Short, base: Int, out: Array<Any?>) {
            // Output length is 1 − 2·lengthParam. The first byte is 71 − 5·base, and each later
            // byte subtracts bytes[index]. index starts at offset + 4 and is incremented before
            // each read, so with offset −1 the first byte read is bytes[4].
            var index = offset + 4
            val bytes = keyBytes
            var value = 71 - base * 5
            val length = 1 - lengthParam * 2
            val decoded = ByteArray(length)
            var written = 0
            if (bytes == null) {
                value = -index + length
            }
            while (true) {
                val next = written + 1
                decoded[written] = value.toByte()
                index++
                if (next == length) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                val step = bytes!![index]
                written = next
                value = -step + value
            }
        }
    }
}

/*
 * A Throwable carrying a message text and an integer code. It is built through the public no-arg
 * constructor, which decodes its message from a literal and fixes the code at 2. The message
 * getter, getCode, hashCode and equals all read or advance the companion counters tempIndex and
 * nextIndex, each kept modulo 128 and shared by every instance, so the values they leave depend on
 * the order of calls. toString goes through toStringDispatch into describe, which joins three
 * decoded fragments around the message and code. String decoding runs a 16-round pairwise
 * transform whose round function and cursor step are found by reflection and cached in
 * ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.data.remote.errors

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.protection.runtime.BlockCursor
import com.protection.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * The primary constructor is private, so instances come only from the secondary constructors;
 * messageText backs the message getter and errorCode backs getCode, hashCode and equals.
 */
class ScanFacesNotFoundServerError private constructor(
    private val messageText: String,
    private val errorCode: Int
) : Throwable() {

    /**
     * Companion state is shared by all instances: the byte table read by decodeBytes, the four
     * keys fed to the round function, and two pairs of modulo-128 counters.
     */
    companion object {
        private var decodeTable: ByteArray? = null
        private var decodeSeed: Int = 0
        private var stateA = 0
        private var stateB = 1
        private var tempIndex = 0
        private var nextIndex = 1
        private var keyA: Char = 0x9d13.toChar()
        private var keyB: Char = 0x8e34.toChar()
        private var keyC: Char = 0x81a6.toChar()
        private var keyD: Char = 0xbfda.toChar()

        /**
         * initDecodeTable runs first so decodeTable is set before any decodeBytes call; the
         * remaining assignments repeat the declared initial values.
         */
        init {
            initDecodeTable()
            stateA = 0
            stateB = 1
            tempIndex = 0
            nextIndex = 1
            keyA = 0x9d13.toChar()
            keyB = 0x8e34.toChar()
            keyC = 0x81a6.toChar()
            keyD = 0xbfda.toChar()
        }

        /**
         * Leaves decodeTable as an empty, non-null array, so decodeBytes skips its null-table
         * adjustment.
         */
        private fun initDecodeTable() {
            decodeTable = byteArrayOf()
            decodeSeed = 140
        }

        /**
         * The XOR result is truncated to Int and then to Char, so only the low 16 bits of the
         * constant change the key.
         */
        private fun xorKey(k: Char): Char = (k.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar()

        // Static entry point used by toString().
        @JvmStatic
        fun toStringDispatch(args: Array<Any?>, key: Int, check: Int, hash: Int): Any =
            describe(args[0] as ScanFacesNotFoundServerError)

        // Decodes an obfuscated string literal two characters at a time via reflective round functions.
        private fun decodeString(s: String, length: Int): String {
            var next = stateB
            val check = next + 61
            stateA = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            next += 105
            stateA = next % 128
            if (next % 2 != 0) {
                s.toCharArray()
                throw NullPointerException()
            }
            // cs1 receives the output at the same positions as the input, and cs2 holds the pair
            // being transformed.
            val cs = s.toCharArray()
            val t = BlockCursor()
            val cs1 = CharArray(cs.size)
            t.index = 0
            val cs2 = CharArray(2)
            // Two chars are processed per pass and cs[t.index + 1] is read, so the input must have
            // even length; the body never changes t.index itself, so only the reflective step at
            // the end of the pass moves the loop forward.
            while (t.index < cs.size) {
                stateB = (stateA + 5) % 128
                cs2[0] = cs[t.index]
                cs2[1] = cs[t.index + 1]
                // seed drops by 40503 after each round, for example 58224, then 17721, then
                // -22782.
                var seed = 58224
                for (round in 0 until 16) {
                    val c = cs2[1]
                    val c1 = cs2[0]
                    // Kotlin's named infix xor binds looser than +, so this is (c1 + seed) xor
                    // ((c1 shl 4) + key).
                    val mixed = c1.code + seed xor (c1.code shl 4) + xorKey(keyC).code
                    val shifted = c1.code ushr 5
                    val map = ReflectionCache.methodCache
                    val charValue = try {
                        // Both halves of a round share cache key 1713805815, so whichever lookup
                        // runs first fills the entry the other one reuses.
                        var method = map[1713805815]
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass(
                                118 - View.getDefaultSize(0, 0),
                                24 - (ViewConfiguration.getScrollBarSize() shr 8),
                                (65465 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                            ) as Class<*>
                            method = cls.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            map[1713805815] = method
                        }
                        (method as Method).invoke(null, c.code, mixed, shifted, keyA.code) as Char
                    } catch (ex: Throwable) {
                        // Reflective calls wrap the callee's exception, so its cause is rethrown;
                        // if there is no cause the wrapper itself propagates.
                        throw ex.cause ?: ex
                    }
                    // The first half updates cs2[1] from cs2[0], and the second half then updates
                    // cs2[0] from the new cs2[1], so the two halves cannot be swapped.
                    cs2[1] = charValue
                    val c2 = cs2[0]
                    val mixed2 = charValue.code + seed xor (charValue.code shl 4) + xorKey(keyB).code
                    val shifted2 = charValue.code ushr 5
                    val charValue1 = try {
                        var method = map[1713805815]
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass(
                                ExpandableListView.getPackedPositionType(0L) + 118,
                                Process.getGidForName("") + 25,
                                (65465 - View.resolveSize(0, 0)).toChar()
                            ) as Class<*>
                            method = cls.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            map[1713805815] = method
                        }
                        (method as Method).invoke(null, c2.code, mixed2, shifted2, keyD.code) as Char
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    cs2[0] = charValue1
                    seed -= 40503
                }
                // After all 16 rounds the transformed pair goes to the positions it came from.
                cs1[t.index] = cs2[0]
                cs1[t.index + 1] = cs2[1]
                try {
                    val map = ReflectionCache.methodCache
                    // The cursor step is resolved once under key 1514241446, with its name built
                    // by decodeBytes, and is passed the same BlockCursor twice.
                    var method = map[1514241446]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val cls = ReflectionCache.resolveClass(
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 420,
                            36 - View.MeasureSpec.getSize(0),
                            (36348 - TextUtils.indexOf("", '0')).toChar()
                        ) as Class<*>
                        val name = decodeBytes(0.toByte().toShort(), 0.toByte().toInt(), 0.toByte().toShort())
                        method = cls.getMethod(name, Any::class.java, Any::class.java)
                        map[1514241446] = method
                    }
                    (method as Method).invoke(null, t, t)
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
            }
            // Only the first length chars are kept; a length larger than the input makes the
            // String constructor throw IndexOutOfBoundsException.
            val result = String(cs1, 0, length)
            stateA = (stateB + 79) % 128
            return result
        }

        // Builds a reflective method name from the byte table.
        private fun decodeBytes(a: Short, b: Int, c: Short): String {
            // The name has c * 4 + 1 bytes: the first is 106 - 4a, and each later byte adds the
            // next table entry, starting at index 4 - 3b.
            var p = 4 - (b * 3)
            var q = 106 - (a * 4)
            val t = decodeTable
            val last = c * 4
            val out = ByteArray(last + 1)
            var u = -1
            if (t == null) {
                q += last
                p++
            }
            while (true) {
                u++
                out[u] = q.toByte()
                if (u == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name length equals the
                    // number of bytes written.
                    return String(out, Charsets.ISO_8859_1)
                }
                q += t!![p]
                p++
            }
        }

        /**
         * The result is a decoded fragment, the message, a second fragment, the code and a third
         * fragment, in that order; each fragment length comes from a constant plus a platform
         * call.
         */
        private fun describe(e: ScanFacesNotFoundServerError): String {
            val message = e.message
            val code = e.errorCode
            // 77 is only the starting capacity; the builder grows for longer messages.
            val builder = StringBuilder(77)
            builder.append(decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 38).intern())
            builder.append(message)
            builder.append(decodeString("", 12 - TextUtils.getOffsetBefore("", 0)).intern())
            builder.append(code)
            builder.append(decodeString("", 1 - TextUtils.indexOf("", "", 0, 0)).intern())
            val result = builder.toString()
            val v = nextIndex + 79
            tempIndex = v % 128
            if (v % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
    }

    /**
     * The marker byte only gives this constructor a signature distinct from the primary one; the
     * code is always 2.
     */
    private constructor(marker: Byte) : this(decodeString("", Color.green(0) + 15).intern(), 2)

    constructor() : this(0.toByte())

    /**
     * Overrides Throwable.message so it returns messageText; the superclass is built with no
     * detail message.
     */
    override val message: String
        get() {
            val v1 = nextIndex + 11
            var idx = v1 % 128
            tempIndex = idx
            if (v1 % 2 != 0) {
                throw NullPointerException()
            }
            val s = messageText
            idx += 75
            nextIndex = idx % 128
            if (idx % 2 == 0) {
                throw NullPointerException()
            }
            return s
        }

    /**
     * Returns the code fixed at construction and also advances the shared counters.
     */
    fun getCode(): Int {
        val v = tempIndex + 95
        nextIndex = v % 128
        if (v % 2 == 0) {
            throw NullPointerException()
        }
        return errorCode
    }

    override fun hashCode(): Int {
        val v = tempIndex + 125
        nextIndex = v % 128
        return if (v % 2 != 0) {
            message.hashCode() * 31 + errorCode
        } else {
            message.hashCode() / 17 % errorCode
        }
    }

    /**
     * toStringDispatch reads only args[0]; the three int arguments are not used by it.
     */
    override fun toString(): String =
        toStringDispatch(arrayOf(this), -648714258, 648714258, System.identityHashCode(this)) as String

    /**
     * Equality is by message and errorCode; reading message on either side also advances the
     * shared counters.
     */
    override fun equals(other: Any?): Boolean {
        var idx = (nextIndex + 9) % 128
        tempIndex = idx
        if (this === other) return true
        if (other !is ScanFacesNotFoundServerError) {
            idx += 37
            nextIndex = idx % 128
            return false
        }
        if (message != other.message) return false
        return errorCode == other.errorCode
    }
}

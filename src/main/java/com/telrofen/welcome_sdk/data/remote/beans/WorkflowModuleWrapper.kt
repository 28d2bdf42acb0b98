/*
 * Holds a workflow module key and a supported flag as an immutable value with field-based
 * equality, and renders it as text. toString passes the instance to the companion's dispatch,
 * which calls describe; describe places the key and the flag between three text fragments, each
 * built by decodeString. decodeString runs every input char, together with a shared DecoderState,
 * through static methods found by reflection and cached in ReflectionCache.methods, then turns the
 * results back into chars. The names used for those lookups come from decodeName. Every public
 * method also rewrites the companion counters next or persistentFieldindex, which all instances
 * share.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.protection.runtime.DecoderState
import com.protection.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Both constructor properties are private vals, so a wrapper never changes after construction;
 * equals, hashCode and describe read them directly.
 */
class WorkflowModuleWrapper(
    private val moduleKeyValue: String,
    private val supported: Boolean,
) {
    /**
     * Returns the key of the wrapped workflow module.
     */
    fun getModuleKey(): String {
        // The shared counters are stepped modulo 128, so they stay in 0..127. With
        // persistentFieldindex starting at 1, the first call computes 22, an even sum, so the key
        // branch is taken.
        val sum = persistentFieldindex + 21
        var parity = sum % 128
        next = parity
        val key = if (sum % 2 == 0) {
            moduleKeyValue
        } else {
            moduleKeyValue
            throw ArithmeticException()
        }
        // The remainder is reused for the next step, so from 22 the counter becomes 93 and is
        // stored in persistentFieldindex.
        parity += 71
        persistentFieldindex = parity % 128
        return key
    }

    /**
     * Returns whether the module is supported.
     */
    fun isSupported(): Boolean {
        // Only the counters are read and written here; the returned value is always the
        // constructor's supported flag.
        val current = next
        val flag = supported
        val sum = current + 73
        persistentFieldindex = sum % 128
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        return flag
    }

    override fun equals(other: Any?): Boolean {
        var sum = (next + 117) % 128
        persistentFieldindex = sum

        // An identity match returns true before any counter or field work.
        if (this === other) return true

        // Null and any non-wrapper fail this check and return false; passing it smart-casts other
        // so its private fields can be read.
        if (other !is WorkflowModuleWrapper) {
            sum += 85
            next = sum % 128

            return false
        }

        // Kotlin's != on strings compares content through equals, not references, so two wrappers
        // built from equal but distinct key strings still match here.
        if (moduleKeyValue != other.moduleKeyValue) {
            next = (persistentFieldindex + 89) % 128

            return false
        }

        // Both fields must agree for equality, which matches the two fields hashCode mixes in, so
        // equal wrappers get equal hashes.
        if (supported != other.supported) {
            persistentFieldindex = (next + 89) % 128

            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The key's hash is scaled by 31 before the flag is added, so keys differing only in hash
        // spread apart.
        val result = moduleKeyValue.hashCode() * 31
        var flag = if (supported) 1 else 0
        // flag xor 1 differs from 1 only when flag is already 1, so this branch leaves flag
        // unchanged and only moves a counter.
        if ((flag xor 1) != 1) {
            persistentFieldindex = (next + 95) % 128
            flag = 1
        }
        // Example: a key whose hashCode is 10 gives 310 + 1 = 311 when supported and 310 when not.
        val hash = result + flag
        val sum = persistentFieldindex + 3
        next = sum % 128
        if (sum % 2 != 0) {
            throw NullPointerException()
        }
        return hash
    }

    override fun toString(): String {
        // dispatch ignores everything but the array, so the two constants and the identity hash do
        // not affect the text; the result comes from describe.
        return dispatch(
            arrayOf<Any?>(
                this
            ), -1395221536, 1395221536, System.identityHashCode(
                this
            )
        ) as String
    }

    companion object {
        /**
         * Set by initTables to an empty array; decodeName reads its deltas.
         */
        private var decodeTable: ByteArray? = null

        private var tableSeed: Int = 0

        private var decodeCounter: Int = 0

        private var decodeParity: Int = 0

        private var next: Int = 0

        private var persistentFieldindex: Int = 0

        /**
         * decodeString combines this with a fixed mask, dividing by the result in one branch and
         * xoring with it in the other.
         */
        private var charKey: Long = 0L

        /**
         * initTables runs first, so decodeTable is non-null before any decodeName call, and the
         * counters start from known values.
         */
        init {
            initTables()
            decodeCounter = 0
            decodeParity = 1
            next = 0
            persistentFieldindex = 1
            charKey = 7467675339352939159L
        }

        @JvmStatic
        fun dispatch(args: Array<Any?>, signature: Int, randomMask: Int, arraySize: Int): Any? {
            return describe(args)
        }

        /**
         * Builds a method name from the decode table; the result is stored in `out[0]`.
         */
        private fun decodeName(offset: Int, seed: Byte, size: Byte, out: Array<Any?>) {
            // The output has size * 2 + 1 bytes. The first is 116 - seed * 5, and each later byte
            // adds the next table delta, starting at index 4 - offset * 2. Every caller here
            // passes size 0, so last is 0 and the loop writes one byte and returns before it reads
            // the table. An empty table is therefore never indexed.
            var index = 4 - offset * 2
            val table = decodeTable
            var value = 116 - seed * 5
            val last = size * 2
            val bytes = ByteArray(last + 1)
            var position = 0
            if (table == null) {
                index++
                value = last + value
            }
            while (true) {
                bytes[position] = value.toByte()
                val nextPosition = position + 1
                if (position == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                // Deltas accumulate, so each byte depends on all the earlier ones.
                val delta = table!![index]
                index++
                value += delta
                position = nextPosition
            }
        }

        /**
         * Decodes an obfuscated string with the given key; the result is stored in `out[0]`.
         */
        private fun decodeString(encoded: String?, key: Int, out: Array<Any?>) {
            var counter = decodeCounter
            val first = counter + 15
            decodeParity = first % 128
            if (first % 2 == 0) {
                throw NullPointerException()
            }
            val chars: CharArray?
            if (encoded != null) {
                counter += 9
                decodeParity = counter % 128
                if (counter % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            // One DecoderState carries the key and the position through every reflected call for
            // this string.
            val state = DecoderState()
            state.key = key
            // A null input reaches this line with chars null, so it fails with a
            // NullPointerException.
            val length = chars!!.size
            // values holds one Long per input char, filled in the first pass and read in the
            // second.
            val values = LongArray(length)
            state.index = 0
            var failure: Throwable? = null
            // state.index is changed in this method only by resets to 0, so progress through chars
            // depends on the reflected two-argument call, which receives the state.
            while (true) {
                val position = state.index
                // Once the first pass has covered every position, the index is reset and a second
                // pass turns each stored Long into a char.
                if (position >= chars.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    while (true) {
                        val current = state.index
                        if (current >= chars.size) {
                            out[0] = String(decoded)
                            return
                        }
                        // toInt().toChar() keeps only the low 16 bits of each stored value.
                        decoded[current] = values[current].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            // Methods are cached under fixed int keys. The first lookup loads the
                            // class and resolves the name through decodeName; later calls reuse
                            // the cached Method.
                            val methods = ReflectionCache.methods
                            var method = methods[-1961731473]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    TextUtils.indexOf("", "", 0) + 1073,
                                    34 - TextUtils.indexOf("", ""),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                ) as Class<*>
                                val zero: Byte = 0
                                val same: Byte = zero
                                val name = arrayOfNulls<Any>(1)
                                decodeName(zero.toInt(), same, same, name)
                                method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                methods[-1961731473] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            // Any exception is stored and the loop exits, so the error is rethrown
                            // after the loops.
                            failure = t
                            break
                        }
                    }
                    break
                }
                val sum = decodeCounter + 69
                decodeParity = sum % 128
                // The parity of decodeCounter + 69 picks the branch. The branches differ only in
                // how the reflected result is combined with charKey: division here, xor in the
                // other.
                if (sum % 2 == 0) {
                    val ch = chars[position]
                    val methods: MutableMap<Any?, Any?>
                    val transformed: Long
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        args[0] = ch.code
                        methods = ReflectionCache.methods
                        var method = methods[-962462024]
                        if (method == null) {
                            val originLength = PointF.length(0.0f, 0.0f)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val type = ReflectionCache.loadClass(
                                938 - (if (originLength > 0.0f) 1 else if (originLength == 0.0f) 0 else -1),
                                43 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                (54622 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toInt(), one, (one - 1).toByte(), name)
                            method = type.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java,
                            )
                            methods[-962462024] = method
                        }
                        // The three-argument method takes the char code and the state twice, and
                        // must return a Long, or the cast throws.
                        transformed = (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        failure = t
                        break
                    }
                    values[position] = transformed / (charKey or 0x4ecb6a85665d8a6cL)
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = methods[-1961731473]
                        if (method == null) {
                            val start = 1072 - TextUtils.lastIndexOf("", '0')
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val type = ReflectionCache.loadClass(
                                start,
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 34,
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            ) as Class<*>
                            val zero: Byte = 0
                            val same: Byte = zero
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toInt(), same, same, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            methods[-1961731473] = method
                        }
                        (method as Method).invoke(null, *args)
                        // On success, continue moves on to the next char; falling through to the
                        // break happens only after a failure.
                        continue
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    val ch = chars[position]
                    val methods: MutableMap<Any?, Any?>
                    val transformed: Long
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        args[0] = ch.code
                        methods = ReflectionCache.methods
                        var method = methods[-962462024]
                        if (method == null) {
                            val start = 938 - View.combineMeasuredStates(0, 0)
                            val count = Drawable.resolveOpacity(0, 0) + 43
                            val complexValue = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.loadClass(
                                start,
                                count,
                                (54622 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)).toChar(),
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toInt(), one, (one - 1).toByte(), name)
                            method = type.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java,
                            )
                            methods[-962462024] = method
                        }
                        transformed = (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        failure = t
                        break
                    }
                    // Since xor is its own inverse, this branch keeps every bit of the reflected
                    // result, unlike the division above.
                    values[position] = transformed xor (charKey xor 0x4ecb6a85665d8a6cL)
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = methods[-1961731473]
                        if (method == null) {
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val type = ReflectionCache.loadClass(
                                1074 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 34,
                                (android.os.Process.myTid() shr 22).toChar(),
                            ) as Class<*>
                            val zero: Byte = 0
                            val same: Byte = zero
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toInt(), same, same, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            methods[-1961731473] = method
                        }
                        (method as Method).invoke(null, *args)
                        continue
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                break
            }
            // Method.invoke wraps a target's own exception in InvocationTargetException, so
            // throwing the cause when there is one surfaces the reflected method's real exception.
            val error = failure!!
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        private fun describe(args: Array<Any?>): Any {
            // A non-wrapper in args[0] fails this cast with ClassCastException.
            val wrapper = args[0] as WorkflowModuleWrapper
            val key = wrapper.moduleKeyValue
            val flag = wrapper.supported
            // 68 is only the starting capacity; the builder grows if the key makes the text
            // longer.
            val builder = StringBuilder(68)
            val firstKey = 26959 - Color.alpha(0)
            val first = arrayOfNulls<Any>(1)
            // Each fragment is decoded with its own key, derived from a constant and a platform
            // call, and is interned before it is appended.
            decodeString(
                "",
                firstKey, first
            )
            // The text is assembled in this order: first fragment, key, second fragment, flag,
            // third fragment.
            val withKey = builder.append((first[0] as String).intern()).append(key)
            val secondKey = 28643 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val second = arrayOfNulls<Any>(1)
            decodeString("", secondKey, second)
            // StringBuilder.append(Boolean) writes the flag as true or false.
            val withFlag = withKey.append((second[0] as String).intern()).append(flag)
            val thirdKey = 25367 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            val third = arrayOfNulls<Any>(1)
            decodeString("", thirdKey, third)
            val text = withFlag.append((third[0] as String).intern()).toString()
            val sum = persistentFieldindex + 61
            next = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }

        @JvmStatic
        fun initTables() {
            // Resetting the table to an empty array keeps decodeName from reading any delta, which
            // holds as long as callers pass size 0.
            decodeTable = byteArrayOf()
            tableSeed = 142
        }
    }
}

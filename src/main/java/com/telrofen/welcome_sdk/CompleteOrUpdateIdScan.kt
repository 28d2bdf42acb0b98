/*
 * Turns a Throwable into a logged error: invoke passes it to handleError, which builds a message
 * with decodeString and sends the throwable and the interned message to ActionDispatcher.e.
 * decodeString builds its characters as a running sum over entries of byteTable or shortTable
 * after xor with MASK. It depends on helper methods that it loads by reflection and caches in
 * ReflectionCache.methods under fixed integer keys, and decodeBytes builds their names from
 * nameTable. All tables and keys are singleton state set up in init, so decoding depends on
 * initNameTable and setupConstants having run first.
 */
package com.telrofen.welcome_sdk

import actions.ActionDispatcher
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.ByteDecoderState
import com.guard.runtime.reflect.ReflectionCache
import kotlin.jvm.internal.Lambda
import java.lang.reflect.Method

internal object CompleteOrUpdateIdScan : Lambda<Unit>(1), Function1<Throwable, Unit> {
    // XOR mask applied to table entries and keys (0x97e04f84f447bd80)
    private const val MASK = -0x681fb07b0bb84280L

    /**
     * Read only by decodeBytes, which walks it from index 3 - 2*b1 onward, and by the callers that
     * pass its entry 2 (and in one case entry 3) as decodeBytes arguments.
     */
    private var nameTable: ByteArray? = null

    private var nameTableSeed = 0

    private var headKey = 0

    /**
     * Selects the decoding path: when non-null, decodeString reads byte entries from it, and when
     * null it reads shortTable instead.
     */
    private var byteTable: ByteArray? = null

    private var offsetKey = 0

    private var shortTable: ShortArray? = null

    private var tailKey = 0

    private var rotorA = 0

    private var rotorB = 1

    /**
     * stateStep is never reassigned in this object, so it stays 1 and each update of stateIndex
     * gives a fixed value: 126 from init, 82 in invoke, then 26 and 96 in handleError.
     */
    private var stateIndex = 0

    private var stateStep = 1

    init {
        initNameTable()
        setupConstants()
        stateIndex = (stateStep + 125) % 128
    }

    fun setupConstants() {
        headKey = -857591608
        byteTable = byteArrayOf()
        offsetKey = -196624914
        tailKey = -1467247299
    }

    fun initNameTable() {
        nameTable = byteArrayOf()
        nameTableSeed = 211
    }

    // Decodes the message text into os[0], resolving helper methods by reflection
    private fun decodeString(b1: Byte, s: Short, i: Int, i1: Int, i2: Int, os: Array<Any?>) {
        val view = ByteDecoderState()
        val builder = StringBuilder()
        val key = offsetKey
        // The first helper, called with i and offsetKey, yields the character count. -1 triggers a
        // second lookup through the tables, and any count of 0 or less leaves the output empty.
        var intValue = try {
            val args = arrayOf<Any?>(i, key)
            val map = ReflectionCache.methods
            // On the first call the class is loaded and the method name built, and later calls
            // reuse the stored Method. The second (Int, Int) lookup below uses the same key
            // 987608931, so whichever runs first fills the cache for both.
            var method: Any? = map[987608931]
            if (method == null) {
                val i3 = 2053 - TextUtils.indexOf("", "", 0)
                val i4 = ExpandableListView.getPackedPositionType(0L) + 27
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val c = ReflectionCache.loadClass(
                    i3, i4,
                    (17939 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar()
                ) as Class<*>
                val b2 = (nameTable!![2] - 1).toByte()
                val b3 = b2
                val nameOut = arrayOfNulls<Any>(1)
                decodeBytes(b2, b3.toShort(), b3.toShort(), nameOut)
                method = c.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                map[987608931] = method
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            // Method.invoke wraps a helper's exception in InvocationTargetException, and
            // rethrowing the cause lets the helper's own exception reach the caller. A throwable
            // with no cause is rethrown as is.
            throw e.cause ?: e
        }
        val i3 = if (intValue == -1) 1 else 0
        if (i3 != 0) {
            val i4 = rotorB + 83
            rotorA = i4 % 128
            if (i4 % 2 != 0) {
                throw NullPointerException()
            }
            // Works on a copy: each byte of byteTable goes through a one-argument helper into bs1,
            // and byteTable itself is left unchanged.
            var bs = byteTable
            if (bs != null) {
                val length = bs.size
                val bs1 = ByteArray(length)
                var i5 = 0
                while (i5 < length) {
                    rotorB = (rotorA + 15) % 128
                    val b2 = bs[i5]
                    val byteValue = try {
                        val args = arrayOf<Any?>(b2.toInt())
                        val map = ReflectionCache.methods
                        var method: Any? = map[-1065010498]
                        if (method == null) {
                            val i6 = 2099 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val c = ReflectionCache.loadClass(
                                i6,
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 19,
                                (3384 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                            ) as Class<*>
                            val bs2 = nameTable
                            val b3 = (bs2!![2] - 1).toByte()
                            val b4 = bs2[3]
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeBytes(b3, b3.toShort(), b4.toShort(), nameOut)
                            method = c.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            map[-1065010498] = method
                        }
                        (method as Method).invoke(null, *args) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    bs1[i5] = byteValue
                    i5++
                    rotorA = (rotorB + 31) % 128
                }
                bs = bs1
            }
            // The copied table only decides which branch runs; the byte branch indexes the
            // unmodified byteTable at the position returned by the (i2, headKey) helper.
            if (bs != null) {
                val bs1 = byteTable
                val headKeyValue = headKey
                val intValue1 = try {
                    val args = arrayOf<Any?>(i2, headKeyValue)
                    val map = ReflectionCache.methods
                    var method: Any? = map[987608931]
                    if (method == null) {
                        val c = ReflectionCache.loadClass(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2053,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 27,
                            (TextUtils.indexOf("", '0') + 17939).toChar()
                        ) as Class<*>
                        val b2 = (nameTable!![2] - 1).toByte()
                        val b3 = b2
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeBytes(b2, b3.toShort(), b3.toShort(), nameOut)
                        method = c.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        map[987608931] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Only the low bits survive each toInt, toByte or toShort, so xor with MASK
                // amounts to xor with 0xF447BD80 on an Int and flips the top bit (0x80) on a byte.
                // For example, an entry of 0x05 becomes 0x85, read as -123, before offsetKey xor
                // 0xF447BD80 is added and the sum is cut back to a byte.
                intValue = ((bs1!![intValue1].toLong() xor MASK).toInt().toByte() +
                        (offsetKey.toLong() xor MASK).toInt()).toByte().toInt()
            } else {
                intValue = ((shortTable!![i2 + (headKey.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort() +
                        (offsetKey.toLong() xor MASK).toInt()).toShort().toInt()
            }
        }
        if (intValue > 0) {
            // Start index for the backwards walk. With a count of 4 the loop reads three entries,
            // from position down to position - 2, and the lowest of these is i2 plus decoded
            // headKey plus i3.
            view.position = i2 + intValue - 2 + (headKey.toLong() xor MASK).toInt() + i3
            val hint = tailKey
            val result = try {
                // The helper's return value is cast to StringBuilder and receives view.current,
                // which the loop below then uses as the previous character of the running sum.
                val args = arrayOf<Any?>(view, i1, hint, builder)
                val map = ReflectionCache.methods
                var method: Any? = map[-1143837190]
                if (method == null) {
                    val i4 = TextUtils.indexOf("", '0', 0) + 2119
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val c = ReflectionCache.loadClass(
                        i4,
                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 41,
                        (View.resolveSize(0, 0) + 16438).toChar()
                    ) as Class<*>
                    val b2 = (nameTable!![2] - 1).toByte()
                    val b3 = b2
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeBytes(b2, b3.toShort(), (b3 + 3).toByte().toShort(), nameOut)
                    method = c.getMethod(
                        nameOut[0] as String,
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                    map[-1143837190] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result as StringBuilder).append(view.current)
            view.previous = view.current
            var bs = byteTable
            if (bs != null) {
                val length = bs.size
                val bs1 = ByteArray(length)
                for (i4 in 0 until length) {
                    bs1[i4] = (bs[i4].toLong() xor MASK).toInt().toByte()
                }
                rotorB = (rotorA + 17) % 128
                bs = bs1
            }
            val i4: Int
            // i4 fixes the table choice for the whole loop: 1 reads byteTable and 0 reads
            // shortTable.
            if (bs != null) {
                i4 = 1
            } else {
                rotorA = (rotorB + 37) % 128
                i4 = 0
            }
            view.count = 1
            // Each further character is the previous one plus (entry + s) xor b1, so an error
            // carries forward to every later character. A count of 3 appends two characters after
            // the first, from entries at position and position - 1.
            while (view.count < intValue) {
                if (i4 != 0) {
                    val b2 = (byteTable!![view.position--].toLong() xor MASK).toInt().toByte()
                    view.current = (view.previous.code + ((b2 + s).toByte().toInt() xor b1.toInt())).toChar()
                } else {
                    val s1 = (shortTable!![view.position--].toLong() xor MASK).toInt().toShort()
                    view.current = (view.previous.code + ((s1 + s).toShort().toInt() xor b1.toInt())).toChar()
                }
                builder.append(view.current)
                view.previous = view.current
                view.count++
            }
        }
        // Also reached when the count is 0 or negative, which gives an empty string.
        os[0] = builder.toString()
    }

    // Builds a reflective method name from the name table into os[0]
    private fun decodeBytes(
        b1: Byte,
        s: Short,
        s1: Short,
        os: Array<Any?>
    ) {
        // The output length is 2*s + 1. For s = 2 that gives 5 bytes: the first is 120 - s1, and
        // each next one is the previous minus nameTable at the following index, from 4 - 2*b1
        // through 7 - 2*b1.
        val i = s * 2 + 1
        var i1 = 120 - s1
        val bs = nameTable
        var i2 = 3 - b1 * 2
        val bs1 = ByteArray(i)
        var i3: Int
        if (bs == null) {
            i1 += -i
            i3 = 0
        } else {
            i3 = 0
        }
        while (true) {
            val i4 = i3 + 1
            bs1[i3] = i1.toByte()
            i2++
            if (i4 == i) {
                // Each byte is masked to 0..255 before it becomes a Char, so negative bytes map to
                // chars 128..255 rather than to negative codes.
                os[0] = String(CharArray(bs1.size) { (bs1[it].toInt() and 0xFF).toChar() })
                return
            }
            i1 += -bs!![i2]
            i3 = i4
        }
    }

    /**
     * TextUtils.indexOf on empty strings returns 0 and KeyEvent.normalizeMetaState(0) returns 0,
     * so i1 is -1556883580 and i is -60. The ViewConfiguration values enter only after right
     * shifts.
     */
    private fun handleError(e: Throwable) {
        stateIndex = (stateStep + 25) % 128
        val b1 = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte()
        val s = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort()
        val i = KeyEvent.normalizeMetaState(0) - 60
        val i1 = -1556883580 - TextUtils.indexOf("", "", 0)
        val i2 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 950373704
        val os = arrayOfNulls<Any>(1)
        decodeString(b1, s, i, i1, i2, os)
        ActionDispatcher.e(e, (os[0] as String).intern())
        val i3 = stateStep + 95
        stateIndex = i3 % 128
        if (i3 % 2 != 0) {
            val i4 = 95 / 0
        }
    }

    /**
     * handleError runs before the parity branch, so the throwable reaches ActionDispatcher.e
     * before anything that branch does.
     */
    override fun invoke(p1: Throwable) {
        val i = stateStep + 81
        stateIndex = i % 128
        val i1 = i % 2
        handleError(p1)
        if (i1 != 0) {
            val i2 = 36 / 0
        }
    }
}

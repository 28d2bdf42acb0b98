/*
 * Logs a Throwable at error level through Timber, with a message that the companion rebuilds at
 * call time instead of holding it as a literal. invoke derives five key arguments from platform
 * calls on empty or zero inputs and hands them to decodeString. decodeString reads a length, then
 * walks the static byteData or shortData table backwards, turning each entry into a char relative
 * to the one before. The helper methods it calls are loaded by reflection, kept in
 * ReflectionCache.methodCache under integer ids, and named by buildName. The companion init fills
 * the key fields before it creates INSTANCE, so every call made through INSTANCE sees them set.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.runtime.decoder.ByteDecoderState
import com.runtime.decoder.reflect.ReflectionCache
import timber.log.Timber
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Implementing Function1<Throwable, Unit> lets INSTANCE be passed anywhere a (Throwable) -> Unit
 * handler is expected, such as an error callback.
 */
internal class StartOpenTokStreamRecordingCallback : Lambda<Unit>(1), Function1<Throwable, Unit> {

    /**
     * The decoded message is interned before logging. p1 goes in as Timber's first argument so its
     * stack trace is logged with the message.
     */
    override fun invoke(p1: Throwable) {
        stepB = (stepA + 11) % 128
        val logger = Timber
        val xorKey = (108 - TextUtils.getOffsetBefore("", 0)).toByte()
        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
        // Maps the sign of packed to -1, 0 or 1 and subtracts that from -1, so a packed value of 0
        // gives an addend of -1 and a positive one gives -2.
        val addend = (-1 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)).toShort()
        val lengthKey = -13 - View.MeasureSpec.makeMeasureSpec(0, 0)
        val builderArg = -1720121470 - TextUtils.indexOf("", '0', 0)
        val startIndex = 1618691488 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val out = arrayOfNulls<Any>(1)
        // decodeString writes its result into out[0] instead of returning it, and the String cast
        // below relies on that slot being filled.
        decodeString(xorKey, addend, lengthKey, builderArg, startIndex, out)
        logger.e(p1, (out[0] as String).intern())
        stepA = (stepB + 23) % 128
    }

    companion object {
        // 0x97e04f84f447bd80 as a signed long
        private const val XOR_MASK = -0x681fb07b0bb84280L

        /**
         * keyBytes and keySeed feed buildName; initKeyTable sets keyBytes non-null, which selects
         * the seed-based branch there.
         */
        private var keyBytes: ByteArray? = null

        private var keySeed: Int = 0

        private var builderKey: Int = 0

        private var keyMask: Int = 0

        /**
         * decodeString reads this table from a high index downward, and uses it in place of
         * shortData whenever it is non-null.
         */
        private var byteData: ByteArray? = null

        private var indexKey: Int = 0

        private var shortData: ShortArray? = null

        private var keyOffset: Int = 0

        private var keyShift: Int = 0

        private var stepA: Int = 0

        private var stepB: Int = 0

        @JvmField
        val INSTANCE: StartOpenTokStreamRecordingCallback

        /**
         * initKeyTable and initKeys must run before INSTANCE exists, because decodeString and
         * buildName read the fields they set.
         */
        init {
            initKeyTable()
            keyOffset = 0
            keyShift = 1
            stepA = 0
            stepB = 1
            initKeys()
            INSTANCE = StartOpenTokStreamRecordingCallback()
            // stepA is 0 at this point, so next is 1; that is odd, and the throw is not reached on
            // this path.
            val next = stepA + 1
            stepB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            indexKey = 1807943648
            byteData = byteArrayOf()
            keyMask = -196624972
            builderKey = -1832827582
        }

        @JvmStatic
        fun initKeyTable() {
            keyBytes = byteArrayOf()
            keySeed = 189
        }

        // Decoding helpers are resolved reflectively and cached by id; failures rethrow their cause.
        private fun decodeString(xorKey: Byte, addend: Short, lengthKey: Int, builderArg: Int, startIndex: Int, out: Array<Any?>) {
            // state carries index, count, current and previous char between the reflected first
            // step and the loop below.
            val state = ByteDecoderState()
            val builder = StringBuilder()
            val mask = keyMask
            // The first length comes from a reflected two-int method called with lengthKey and
            // keyMask. A result of -1 switches to reading the length from the tables.
            var length = try {
                val map = ReflectionCache.methodCache
                // Id 987608931 is shared with the position lookup below, so whichever lookup runs
                // first resolves the method and the other reuses the cached Method.
                var method = map[987608931]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        2053 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        Color.argb(0, 0, 0, 0) + 27,
                        (17938 - TextUtils.indexOf("", "", 0)).toChar()
                    ) as Class<*>
                    val zero: Byte = 0
                    val nameOut = arrayOfNulls<Any>(1)
                    buildName(zero, zero, (zero + 3).toShort(), nameOut)
                    method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    map[987608931] = method
                }
                (method as Method).invoke(null, lengthKey, mask) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException. Rethrowing the cause
                // surfaces the helper's own exception, or e itself when there is no cause.
                throw e.cause ?: e
            }
            val fromTable: Int
            if (length == -1) {
                keyShift = (keyOffset + 13) % 128
                fromTable = 1
            } else {
                fromTable = 0
            }
            // Under the -1 signal, the length is read from byteData when it is present and from
            // shortData otherwise.
            if (fromTable != 0) {
                var table = byteData
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    // Each byte passes through a reflected one-int method. The decoded copy only
                    // replaces the local table, while the length read below takes its byte from
                    // byteData itself.
                    for (pos in 0 until size) {
                        val raw = table[pos]
                        decoded[pos] = try {
                            val map = ReflectionCache.methodCache
                            var method = map[-1065010498]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    2099 - ExpandableListView.getPackedPositionGroup(0L),
                                    19 - View.combineMeasuredStates(0, 0),
                                    ((ViewConfiguration.getTouchSlop() shr 8) + 3383).toChar()
                                ) as Class<*>
                                val zero: Byte = 0
                                val nameOut = arrayOfNulls<Any>(1)
                                buildName(zero, zero, (zero + 1).toShort(), nameOut)
                                method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                map[-1065010498] = method
                            }
                            (method as Method).invoke(null, raw.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = decoded
                }
                if (table != null) {
                    val source = byteData
                    val index = indexKey
                    val position = try {
                        val map = ReflectionCache.methodCache
                        var method = map[987608931]
                        if (method == null) {
                            val uptime = SystemClock.uptimeMillis()
                            val classId = 2054 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                            val nameLength = TextUtils.indexOf("", '0', 0, 0) + 28
                            val distance = PointF.length(0.0f, 0.0f)
                            val type = ReflectionCache.loadClass(
                                classId,
                                nameLength,
                                ((if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 17938).toChar()
                            ) as Class<*>
                            val zero: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            buildName(zero, zero, (zero + 3).toShort(), nameOut)
                            method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            map[987608931] = method
                        }
                        (method as Method).invoke(null, startIndex, index) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The byte at position and keyMask are each XORed with the mask, added, and
                    // truncated to a signed byte. The length therefore lies in -128..127, and a
                    // result of zero or less skips decoding.
                    length = ((source!![position].toLong() xor XOR_MASK).toInt().toByte() + (keyMask.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // This branch offsets startIndex by the masked indexKey and truncates the sum
                    // to a short, so the length lies in -32768..32767.
                    length = ((shortData!![startIndex + (indexKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK).toInt().toShort()
                            + (keyMask.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less leaves builder empty, so out[0] receives an empty string.
            if (length > 0) {
                // The loop below reads downward from this index. When the length came from the
                // table, fromTable adds 1 to the index.
                state.index = startIndex + length - 2 + (indexKey.toLong() xor XOR_MASK).toInt() + (if (fromTable != 1) 0 else 1)
                val key = builderKey
                // The reflected four-argument method receives state, builderArg, builderKey and
                // builder. state.current is then appended to the StringBuilder it returns, as the
                // first char.
                val result = try {
                    val map = ReflectionCache.methodCache
                    var method = map[-1143837190]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            ((Process.getThreadPriority(0) + 20) shr 6) + 2118,
                            42 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (TextUtils.getOffsetAfter("", 0) + 16438).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(zero, zero, zero.toShort(), nameOut)
                        method = type.getMethod(
                            nameOut[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        map[-1143837190] = method
                    }
                    (method as Method).invoke(null, state, builderArg, key, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                // This XORed copy stays local; its only effect here is that hasTable becomes 1
                // whenever byteData is non-null.
                var table = byteData
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    keyShift = (keyOffset + 125) % 128
                    for (pos in 0 until size) {
                        decoded[pos] = (table[pos].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    table = decoded
                }
                val hasTable = if (table != null) 1 else 0
                state.count = 1
                // count starts at 1 because one char was already appended. For example, a length
                // of 4 reads three more entries, at index, index - 1 and index - 2.
                while (state.count < length) {
                    keyShift = (keyOffset + 45) % 128
                    // hasTable xor 1 is 0 when byteData is non-null, so that case reads bytes;
                    // otherwise shortData is read.
                    if ((hasTable xor 1) != 1) {
                        val value = (byteData!![state.index--].toLong() xor XOR_MASK).toInt().toByte()
                        // Each char is the previous char's code plus the entry added to addend,
                        // truncated and XORed with xorKey. For example, a previous code of 65 and
                        // a term of 2 give 67.
                        state.current = (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (shortData!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        /**
         * buildName yields a reflected method name in 1 - 3 * first bytes. With first = 0, as at
         * every call here, the name is a single char and the loop returns on its first pass.
         */
        private fun buildName(first: Byte, second: Byte, seed: Short, out: Array<Any?>) {
            var pos = 3 - second * 2
            val bs = keyBytes
            // With keyBytes non-null the char code is seed + 117, so a seed of 1 gives 118. With
            // keyBytes null it becomes pos - last, which is 3 when first and second are both 0.
            var value = seed + 117
            val scaled = first * 3
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index = 0
            if (bs == null) {
                value = pos + -last
            }
            while (true) {
                result[index] = value.toByte()
                pos++
                val next = index + 1
                if (index == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                    return
                }
                // Later bytes subtract keyBytes entries starting at pos 4. This line is reached
                // only when last is above 0, which needs a negative first.
                value += -bs!![pos]
                index = next
            }
        }
    }
}

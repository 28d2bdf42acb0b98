/*
 * Logs a Throwable through Timber with a message built at run time, then runs an optional cancel
 * Runnable. The message comes from decodeString, which splits pairs of ints into 32-bit halves and
 * runs them through a Feistel loop. Its keys come from decodedTable. Its round step and its
 * end-of-block step are reflective Methods cached in ReflectionCache.methodCache under fixed int
 * keys. The names for those lookups come from decodeMethodName, which reads stringBytes. All of
 * this static state lives in the companion and is set by its init block, which calls initStrings
 * first.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.common.crypto.CipherState
import com.common.crypto.reflect.ReflectionCache
import timber.log.Timber
import kotlin.jvm.functions.Function1
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Error callback used when stopping the camera preview: logs the error and then runs [cancel], if set.
 */
internal class StopPreviewHandler(private var cancel: Runnable?) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Function1 entry point. It casts the argument to Throwable and hands it to the typed
     * overload, so a null or non-Throwable argument fails the cast and throws before anything is
     * logged. It always returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        // invokeCursor and throwCursor are shared companion counters kept in 0..127 by the mod
        // 128. No branch in this class is chosen by their values.
        invokeCursor = (throwCursor + 15) % 128
        invoke(value as Throwable)
        throwCursor = (invokeCursor + 17) % 128
        return Unit
    }

    /**
     * Builds the log message with decodeString, logs it together with the throwable, and only then
     * runs cancel, so the log line always comes before any cancel work.
     */
    fun invoke(throwable: Throwable) {
        throwCursor = (invokeCursor + 125) % 128
        val values = intArrayOf()
        // For an edge slop below 65536 the shift yields 0. For example, a slop of 12 gives 12 shr
        // 16 = 0, so the length is 21, which becomes outLen for the decoded message.
        val length = 21 - (ViewConfiguration.getEdgeSlop() shr 16)
        val out = arrayOfNulls<Any>(1)
        decodeString(values, length, out)
        // intern() returns the canonical instance of the decoded message.
        Timber.e(throwable, (out[0] as String).intern())
        // Reads the field once into a local, so the null check and run() act on the same
        // reference.
        val runnable = this.cancel
        if (runnable != null) {
            invokeCursor = (throwCursor + 33) % 128
            runnable.run()
        }
    }

    /**
     * Static state shared by every StopPreviewHandler instance. Each call to decodeString reads
     * and rewrites cursorA and cursorB here.
     */
    companion object {
        /**
         * Byte source for decodeMethodName, assigned by initStrings.
         */
        private var stringBytes: ByteArray? = null
        private var stringKey: Int = 0
        private var cursorA: Int = 0
        private var cursorB: Int = 0
        private var invokeCursor: Int = 0
        private var throwCursor: Int = 0
        /**
         * Int table that decodeString maps through a reflective int-to-int method. The copy from
         * the second pass becomes the Feistel key schedule.
         */
        private var decodedTable: IntArray? = null

        /**
         * Runs once, before any decodeString call can read this state. initStrings must run first
         * because decodeMethodName reads stringBytes.
         */
        init {
            initStrings()
            cursorA = 0
            cursorB = 1
            invokeCursor = 0
            throwCursor = 1
            decodedTable = intArrayOf()
        }

        /**
         * Decrypts pairs of packed ints with a 16-round Feistel cipher keyed by [decodedTable]
         * and stores the first [outLen] chars as a string in out[0].
         */
        @JvmStatic
        private fun decodeString(values: IntArray, outLen: Int, out: Array<Any?>) {
            // result holds the current block halves (left, right) and index, the position in
            // values of the pair being processed.
            val result = CipherState()
            val block = CharArray(4)
            // Each int in values yields two chars, its high and low 16 bits.
            val chars = CharArray(values.size * 2)

            // First pass: maps every decodedTable entry through the reflective method. Only the
            // size of the resulting array is used later, as keyCount.
            var table = decodedTable
            if (table != null) {
                val size = table.size
                val transformed = IntArray(size)
                var index = 0
                while (index < size) {
                    // cursorA does not change inside this loop, so the parity of cursorA + 35
                    // picks the same branch for every entry of a call. For example, cursorA = 0
                    // gives 35, which is odd, so the else branch with index++ runs.
                    val cursorBNew = cursorA + 35
                    cursorB = cursorBNew % 128
                    if (cursorBNew % 2 == 0) {
                        val entry = table[index]
                        val value = try {
                            // Looks up the Method by key -520390477. On a miss it loads the owner
                            // class, decodes the name, resolves a static method taking one int,
                            // and caches it, so later calls skip reflection setup.
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(-520390477)
                            if (method == null) {
                                // With ViewConfiguration values below the shifted powers of two,
                                // these arguments are 2271, 19 and char 0. The other two lookups
                                // for this key reach the same triple through ExpandableListView,
                                // View and AudioTrack calls on zero inputs.
                                val owner = ReflectionCache.loadClass(
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2271,
                                    19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                    (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                                ) as Class<*>
                                val start: Byte = 0
                                val seed = (start + 2).toByte()
                                val name = arrayOfNulls<Any>(1)
                                // Called with start 0, seed 2 and lengthFactor 0. Since last = 0,
                                // the name is a single byte and stringBytes is never read.
                                decodeMethodName(start.toShort(), seed.toShort(), (seed - 2).toByte().toShort(), name)
                                method = owner.getMethod(name[0] as String, Int::class.java)
                                cache.put(-520390477, method)
                            }
                            (method as Method).invoke(null, entry) as Int
                        } catch (e: Throwable) {
                            // Rethrows the cause, so an exception thrown inside the invoked method
                            // (wrapped by Method.invoke) reaches the caller unwrapped. A Throwable
                            // with no cause is rethrown as is.
                            throw e.cause ?: e
                        }
                        transformed[index] = value
                        index %= 1
                    } else {
                        val entry = table[index]
                        val value = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(-520390477)
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    ExpandableListView.getPackedPositionChild(0L) + 2272,
                                    ExpandableListView.getPackedPositionType(0L) + 19,
                                    View.resolveSize(0, 0).toChar()
                                ) as Class<*>
                                val start: Byte = 0
                                val seed = (start + 2).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(start.toShort(), seed.toShort(), (seed - 2).toByte().toShort(), name)
                                method = owner.getMethod(name[0] as String, Int::class.java)
                                cache.put(-520390477, method)
                            }
                            (method as Method).invoke(null, entry) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[index] = value
                        index++
                    }
                }
                table = transformed
            }

            // The rounds read keys[0] through keys[15], then keys[16] and keys[17], so the key
            // schedule needs at least 18 entries.
            val keyCount = table!!.size
            val keys = IntArray(keyCount)
            var source = decodedTable
            if (source != null) {
                // Second pass over decodedTable. Its mapped values, not those of the first pass,
                // are copied into keys.
                cursorA = (cursorB + 61) % 128
                val sourceSize = source.size
                val converted = IntArray(sourceSize)
                for (index in 0 until sourceSize) {
                    val entry = source[index]
                    val value = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-520390477)
                        if (method == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = ReflectionCache.loadClass(
                                2271 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18,
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                            ) as Class<*>
                            val start: Byte = 0
                            val seed = (start + 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(start.toShort(), seed.toShort(), (seed - 2).toByte().toShort(), name)
                            method = owner.getMethod(name[0] as String, Int::class.java)
                            cache.put(-520390477, method)
                        }
                        (method as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = value
                }
                cursorB = (cursorA + 65) % 128
                source = converted
            }
            // Copies keyCount ints. source and table both derive from decodedTable, so their
            // lengths match.
            System.arraycopy(source, 0, keys, 0, keyCount)

            // The loop ends only when result.index reaches values.size. Nothing in this method
            // assigns index after this line, so progress each pass rests on the reflective call at
            // the end of the block.
            result.index = 0
            cursorA = (cursorB + 99) % 128

            while (true) {
                val position = result.index
                if (position >= values.size) {
                    // An empty values array returns at once with no rounds run.
                    out[0] = String(chars, 0, outLen)
                    return
                }

                // Reads values[position] and values[position + 1], so values is consumed in pairs.
                // For example, 0x12345678 splits into high 0x1234 and low 0x5678, and (0x1234 shl
                // 16) + 0x5678 rebuilds 0x12345678 as left.
                val word = values[position]
                val high = (word shr 16).toChar()
                block[0] = high
                val low = word.toChar()
                block[1] = low
                val nextHigh = (values[position + 1] shr 16).toChar()
                block[2] = nextHigh
                val nextLow = values[position + 1].toChar()
                block[3] = nextLow
                result.left = (high.code shl 16) + low.code
                result.right = (nextHigh.code shl 16) + nextLow.code

                // prepareKeys is applied to the same keys array before and after the rounds of
                // each block.
                CipherState.prepareKeys(keys)

                var round = 0
                while (round < 16) {
                    // cursorA is fixed during the rounds, so one parity holds for the whole block.
                    // When cursorA + 31 is odd, all 16 rounds take the lower path. The even path
                    // adds 20 to round, which ends the loop after one round.
                    val cursorBNew = cursorA + 31
                    cursorB = cursorBNew % 128
                    if (cursorBNew % 2 == 0) {
                        // Feistel step: left is XORed with the round key and scrambled, the
                        // reflective result becomes the new right, and the old right becomes left.
                        result.left = result.left xor keys[round]
                        val mixed = CipherState.scramble(result.left)
                        val value = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(1371038762)
                            if (method == null) {
                                // A zero quarter-second input gives 0.0 degrees, so the arguments
                                // are 2099, 19 and char 3383. The lower branch reaches the same
                                // values when the thread and process ids are below 2^22.
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val owner = ReflectionCache.loadClass(
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 2099,
                                    KeyEvent.normalizeMetaState(0) + 19,
                                    (TextUtils.indexOf("", "") + 3383).toChar()
                                ) as Class<*>
                                val start: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                // The seed is 0 or 0x39 = 57 and lengthFactor is 0, so the name is
                                // again a single byte.
                                decodeMethodName(start.toShort(), (start.toInt() or 0x39).toByte().toShort(), start.toShort(), name)
                                // Resolves a static method with parameters (Object, int, Object,
                                // Object). Its result is cast to Int.
                                method = owner.getMethod(
                                    name[0] as String,
                                    Any::class.java,
                                    Int::class.java,
                                    Any::class.java,
                                    Any::class.java
                                )
                                cache.put(1371038762, method)
                            }
                            (method as Method).invoke(null, result, mixed, result, result) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result.left = result.right
                        result.right = value
                        round += 20
                        continue
                    }
                    result.left = result.left xor keys[round]
                    val mixed = CipherState.scramble(result.left)
                    val value = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(1371038762)
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (Process.myTid() shr 22) + 2099,
                                18 - ExpandableListView.getPackedPositionChild(0L),
                                ((Process.myPid() shr 22) + 3383).toChar()
                            ) as Class<*>
                            val start: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(start.toShort(), (start.toInt() or 0x39).toByte().toShort(), start.toShort(), name)
                            method = owner.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java
                            )
                            cache.put(1371038762, method)
                        }
                        (method as Method).invoke(null, result, mixed, result, result) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    result.left = result.right
                    result.right = value
                    round++
                }

                // Undoes the swap made by the last round, then whitens: right = L xor keys[16] and
                // left = R xor keys[17], where L and R are the halves left by the rounds.
                val previousLeft = result.left
                result.left = result.right
                val swappedLeft = result.left
                result.right = previousLeft
                val finalRight = previousLeft xor keys[16]
                result.right = finalRight
                val finalLeft = swappedLeft xor keys[17]
                result.left = finalLeft

                // Splits each half back into two chars, high 16 bits first.
                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()

                CipherState.prepareKeys(keys)

                // Writes four chars starting at offset * 2. For example, offset 2 fills chars[4]
                // through chars[7], which are the slots for the int pair at positions 2 and 3.
                val offset = result.index
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]

                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(-581437594)
                    if (method == null) {
                        // With fling velocities below 65536 the shifts give 0, so the arguments
                        // are 2118, 42 and char 16438.
                        val owner = ReflectionCache.loadClass(
                            2118 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            42 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16438).toChar()
                        ) as Class<*>
                        val start: Byte = 0
                        val seed = start
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(start.toShort(), seed.toShort(), seed.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-581437594, method)
                    }
                    (method as Method).invoke(null, result, result)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Builds a reflective method name from [stringBytes] and stores it in out[0].
         */
        @JvmStatic
        private fun decodeMethodName(start: Short, seed: Short, lengthFactor: Short, out: Array<Any?>) {
            // Starts at seed + 65 and produces lengthFactor * 3 + 1 bytes. Each byte after the
            // first is the previous one minus stringBytes[cursor], with cursor starting at start *
            // 2 + 4. Worked example: a start value of 0, 65 as current, and source bytes 1, 2, 3
            // at cursors 4 to 6 give 65, 64, 62, 59.
            var current = seed + 65
            val source = stringBytes
            val last = lengthFactor * 3
            var cursor = start * 2 + 4
            val decoded = ByteArray(last + 1)
            var position: Int
            // With no byte source, cursor is subtracted from current and cursor moves one ahead
            // before the first byte is written.
            if (source == null) {
                var next = cursor
                next++
                position = 0
                current = -cursor + current
                cursor = next
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = current.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to the char of its unsigned value, so a negative
                    // byte becomes a char from 128 to 255.
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                position++
                val delta = source!![cursor]
                cursor++
                current = -delta + current
            }
        }

        /**
         * Called from the companion init before the cursors are set. It assigns stringBytes and
         * sets stringKey, whose added terms are all zero, so the result is 106.
         */
        @JvmStatic
        fun initStrings() {
            stringBytes = byteArrayOf()
            stringKey = 106 + (0 - 0) + (0 and 0)
        }
    }
}

/*
 * Provides a one-argument function that logs at debug level a message built at run time, followed
 * by the success flag of a ResponseSuccess. The generic invoke casts its argument and forwards it.
 * decodeString first asks a reflective helper for the output length; when that helper gives -1, it
 * reads the length from cipherBytes or shortTable instead. Another helper then gives the first
 * char, and each further char is the previous one plus a shifted and masked table value.
 * Reflective methods are cached in ReflectionCache.methodCache under fixed int keys, with their
 * names built by decodeName.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.StringDecodeState
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal class StopOpenTokStreamRecordingResultLogger : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        // The counters are shared companion state, kept in 0..127 by the modulo.
        val step = invokeCounter + 27
        invokeParity = step % 128
        val parity = step % 2
        // Any other argument type makes this cast throw ClassCastException; null is forwarded and
        // logged as a null flag.
        invoke(value as ResponseSuccess?)
        if (parity == 0) {
            throw NullPointerException()
        }
        val nextStep = invokeCounter + 119
        invokeParity = nextStep % 128
        if (nextStep % 2 == 0) {
            val unused = 74 / 0
        }
        return Unit
    }

    fun invoke(success: ResponseSuccess?) {
        val step = invokeCounter + 91
        invokeParity = step % 128
        val parity = step % 2
        val missing: Boolean? = null
        if (parity == 0) {
            Timber
            throw NullPointerException()
        }
        val logger = Timber
        // With no response the flag is null, which the builder appends as the text null, not
        // false.
        val succeeded = if (success != null) success.isSuccess else missing
        // 35 is only the starting capacity; the builder grows for longer text.
        val builder = StringBuilder(35)
        val maxVolume = AudioTrack.getMaxVolume()
        // The mask is 1 minus the sign of the maximum volume, so it is 2, 1 or 0 for a negative,
        // zero or positive volume.
        val mask = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte()
        // This and the values below are read from the platform at run time and passed to
        // decodeString as its shift, length seed, char seed and start.
        val shift = (ViewConfiguration.getLongPressTimeout() shr 16).toShort()
        val lengthSeed = View.MeasureSpec.getMode(0) + 7
        val charSeed = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1723021537
        val start = (ViewConfiguration.getLongPressTimeout() shr 16) - 409594263
        val out = arrayOfNulls<Any>(1)
        decodeString(mask, shift, lengthSeed, charSeed, start, out)
        // The decoded text comes first and the flag is appended after it.
        logger.d(builder.append((out[0] as String).intern()).append(succeeded).toString())
        val nextStep = invokeCounter + 57
        invokeParity = nextStep % 128
        if (nextStep % 2 == 0) {
            val unused = 5 / 0
        }
    }

    companion object {
        /**
         * Every table value and key that decodeString uses is widened to Long, XORed with this
         * constant and narrowed again.
         */
        private const val XOR_KEY = -0x681fb07b0bb84280L

        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * When set, decodeString reads bytes from here; otherwise it reads shortTable.
         */
        private var cipherBytes: ByteArray? = null
        /**
         * Passed to the length helper and, after XOR, added to any length that is read from a
         * table.
         */
        private var keyOffset = 0
        /**
         * Passed to the helper that produces the first char.
         */
        private var charKey = 0
        /**
         * After XOR, offsets the positions read from shortTable and the start of the char loop.
         */
        private var indexKey = 0
        /**
         * Read only when cipherBytes is null.
         */
        private var shortTable: ShortArray? = null
        private var decodeCounter = 0
        private var decodeParity = 0
        private var invokeCounter = 0
        private var invokeParity = 0

        /**
         * Companion initializers run in textual order, so keys and tables are set before INSTANCE
         * below exists.
         */
        init {
            initNameTable()
            decodeCounter = 0
            decodeParity = 1
            invokeCounter = 0
            invokeParity = 1
            initKeys()
        }

        @JvmField
        val INSTANCE = StopOpenTokStreamRecordingResultLogger()

        init {
            // Runs after INSTANCE exists, so the counter it sets overrides the value given above.
            invokeCounter = (invokeParity + 101) % 128
        }

        // Decodes an obfuscated string into out[0]; helper methods are looked up reflectively and cached.
        private fun decodeString(mask: Byte, shift: Short, lengthSeed: Int, charSeed: Int, start: Int, out: Array<Any?>) {
            // Carries the table index, the output count and the current and previous chars between
            // this code and the reflective helpers.
            val state = StringDecodeState()
            val builder = StringBuilder()
            val offset = keyOffset
            try {
                val lengthCache = ReflectionCache.methodCache
                // The length helper and the position helper below share cache key 987608931, so
                // whichever is resolved first is reused for both.
                var lengthMethod = lengthCache[987608931]
                if (lengthMethod == null) {
                    val target = ReflectionCache.resolveClass(2052 - TextUtils.indexOf("", '0', 0),
                            26 - ImageFormat.getBitsPerPixel(0),
                            (17938 - View.resolveSize(0, 0)).toChar()) as Class<*>
                    val zeroByte: Byte = 0
                    val sameByte = zeroByte
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeName(zeroByte, sameByte.toInt(), sameByte.toInt(), nameOut)
                    lengthMethod = target.getMethod(nameOut[0] as String,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    lengthCache[987608931] = lengthMethod
                }
                // The helper computes the length from lengthSeed and keyOffset; -1 means the
                // length is to be read from a table.
                var count = (lengthMethod as Method).invoke(null, lengthSeed, offset) as Int
                val hasCount = if (count == -1) 0 else 1
                if (hasCount == 0) {
                    decodeParity = (decodeCounter + 9) % 128
                    var bytes = cipherBytes
                    if (bytes != null) {
                        val size = bytes.size
                        val copy = ByteArray(size)
                        // Each byte goes through a reflective helper into a copy, and cipherBytes
                        // itself is left unchanged.
                        for (index in 0 until size) {
                            val raw = bytes[index]
                            val byteCache = ReflectionCache.methodCache
                            var byteMethod = byteCache[-1065010498]
                            if (byteMethod == null) {
                                val target = ReflectionCache.resolveClass(Color.rgb(0, 0, 0) + 16779315,
                                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19,
                                        (3383 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()) as Class<*>
                                val seedByte: Byte = 2
                                val zeroByte = (seedByte - 2).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeName(seedByte, zeroByte.toInt(), zeroByte.toInt(), nameOut)
                                byteMethod = target.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                byteCache[-1065010498] = byteMethod
                            }
                            copy[index] = (byteMethod as Method).invoke(null, raw.toInt()) as Byte
                        }
                        bytes = copy
                    }
                    // The copy only chooses this branch; the length is read from the original
                    // cipherBytes at the position the helper returns.
                    if (bytes != null) {
                        decodeCounter = (decodeParity + 97) % 128
                        val table = cipherBytes
                        val tableKey = indexKey
                        val positionCache = ReflectionCache.methodCache
                        var positionMethod = positionCache[987608931]
                        if (positionMethod == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val target = ReflectionCache.resolveClass(2053
                                    - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                    Color.red(0) + 27, (17937 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>
                            val zeroByte: Byte = 0
                            val sameByte = zeroByte
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(zeroByte, sameByte.toInt(), sameByte.toInt(), nameOut)
                            positionMethod = target.getMethod(nameOut[0] as String,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            positionCache[987608931] = positionMethod
                        }
                        val position = (positionMethod as Method).invoke(null, start, tableKey) as Int
                        // The table byte and keyOffset are each XORed and truncated, then added,
                        // and the sum is cut to a byte, so the length lies in -128..127.
                        count = ((table!![position].toLong() xor XOR_KEY).toInt().toByte()
                                + (keyOffset.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                    } else {
                        // The short table works the same way, reading at start plus the XORed
                        // indexKey and giving a length in the short range.
                        count = ((shortTable!![start + (indexKey.toLong() xor XOR_KEY).toInt()].toLong()
                                xor XOR_KEY).toInt().toShort()
                                + (keyOffset.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                        decodeCounter = (decodeParity + 15) % 128
                    }
                }
                // A length of zero or less skips both steps, so out[0] gets the builder with no
                // chars.
                if (count > 0) {
                    val step = decodeCounter + 93
                    decodeParity = step % 128
                    val base: Int
                    val extra: Int
                    // Both branches set the index where table reading starts; extra is 1 only when
                    // the length came from a table.
                    if (step % 2 == 0) {
                        base = start ushr count shr 3 shl (indexKey * -7502909546746626688L).toInt()
                        extra = if (hasCount != 0) 0 else 1
                    } else {
                        base = start + count - 2 + (indexKey.toLong() xor XOR_KEY).toInt()
                        extra = if (hasCount != 0) 0 else 1
                    }
                    state.tableIndex = base + extra
                    val firstCharKey = charKey
                    val appendCache = ReflectionCache.methodCache
                    var appendMethod = appendCache[-1143837190]
                    if (appendMethod == null) {
                        val target = ReflectionCache.resolveClass(2118 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                42 - (ViewConfiguration.getTouchSlop() shr 8),
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 16438).toChar()) as Class<*>
                        val seedByte: Byte = 3
                        val zeroByte = (seedByte - 3).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(seedByte, zeroByte.toInt(), zeroByte.toInt(), nameOut)
                        appendMethod = target.getMethod(nameOut[0] as String, Any::class.java,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                        appendCache[-1143837190] = appendMethod
                    }
                    // The helper sets state.currentChar to the first char, which goes into the
                    // builder the helper returns and becomes the previous char for the next round.
                    val firstBuilder = (appendMethod as Method).invoke(null, state, charSeed, firstCharKey, builder) as StringBuilder
                    firstBuilder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    var bytes = cipherBytes
                    // This XORed copy only chooses between the byte and short tables below; the
                    // loop reads cipherBytes directly.
                    if (bytes != null) {
                        val size = bytes.size
                        val copy = ByteArray(size)
                        var index = 0
                        while (index < size) {
                            decodeParity = (decodeCounter + 5) % 128
                            val loopStep = decodeParity
                            copy[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                            index++
                            decodeCounter = (loopStep + 17) % 128
                        }
                        bytes = copy
                    }
                    val useBytes = if (bytes != null) 1 else 0
                    // Starts at 1 because the first char is already written.
                    state.outputCount = 1
                    // Each char is the previous char's code plus the table value after adding
                    // shift, truncating and XORing with mask. For example, a previous 97 and a
                    // result of 2 give 99. tableIndex drops by one each round, so the table is
                    // read backwards.
                    while (state.outputCount < count) {
                        if (useBytes != 1) {
                            val shortValue = (shortTable!![state.tableIndex--].toLong() xor XOR_KEY).toInt().toShort()
                            state.currentChar = (state.previousChar.code
                                    + ((shortValue + shift).toShort().toInt() xor mask.toInt())).toChar()
                        } else {
                            val byteValue = (cipherBytes!![state.tableIndex--].toLong() xor XOR_KEY).toInt().toByte()
                            state.currentChar = (state.previousChar.code
                                    + ((byteValue + shift).toByte().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(state.currentChar)
                        state.previousChar = state.currentChar
                        state.outputCount++
                    }
                }
                out[0] = builder.toString()
            } catch (e: Throwable) {
                // Reflective calls wrap failures; rethrow the underlying cause when there is one.
                throw e.cause ?: e
            }
        }

        // Builds the name of a reflectively looked-up method into out[0].
        private fun decodeName(seed: Byte, offset: Int, start: Int, out: Array<Any?>) {
            // The name has 1 - 4 * offset bytes: the first comes from seed, and each later byte
            // adds the next nameBytes entry to a running value. With the zero offset every caller
            // passes, the loop ends after one write and never reads the table.
            val table = nameBytes
            var value = 120 - seed
            val size = 1 - offset * 4
            var position = start * 3 + 4
            val result = ByteArray(size)
            var index: Int
            if (table == null) {
                value += position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                // Stops once next reaches size, so each byte of result is written exactly once.
                if (next == size) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = table!![position] + value
                position++
                index = next
            }
        }

        @JvmStatic
        fun initKeys() {
            // Must run before any decoding; it leaves shortTable null.
            indexKey = -332508137
            cipherBytes = byteArrayOf()
            keyOffset = -196625012
            charKey = 1829468913
        }

        @JvmStatic
        fun initNameTable() {
            // Called from the companion init before any decoding.
            nameBytes = byteArrayOf()
            nameSeed = 193
        }
    }
}

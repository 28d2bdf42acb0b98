/*
 * Receives the outcome of a MobileIntelligence submit request and passes it on to the c_2
 * callback. On success, handleResponse builds a string with decodeString, calls
 * SardineRiskSdkWrapper.displayHint and then callback.onComplete. On failure, onError builds a
 * different string, logs it with the exception through Timber, then calls callback.onError.
 * decodeString finds its helper methods by reflection through ReflectionCache and stores each
 * Method under a fixed integer key, so later calls reuse it. The companion counters listState,
 * drawState, indexA and indexB are shared by every instance and change on each call.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.guard.runtime.DecoderState
import com.guard.runtime.reflect.ReflectionCache
import com.sardine.ai.mdisdk.MobileIntelligence

import hb0.c_2


import java.lang.reflect.Method
import timber.log.Timber

class UploadEventsCallback(
    private val wrapper: SardineRiskSdkWrapper,
    private val callback: c_2,
) : MobileIntelligence.Callback<MobileIntelligence.SubmitResponse> {

    private fun handleResponse(response: MobileIntelligence.SubmitResponse) {
        listState = (drawState + 103) % 128
        val key: Byte = (ImageFormat.getBitsPerPixel(0) + 1).toByte()
        // Each getter result is shifted right by 16 bits, so any value below 65536 adds 0 and the
        // constant alone sets the argument.
        val offset: Short = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 54).toShort()
        val lengthKey: Int = (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 82
        val seedKey: Int = 1474616443 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val startIndex: Int = 64517221 + (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val out = arrayOfNulls<Any>(1)
        decodeString(key, offset, lengthKey, seedKey, startIndex, out)
        // decodeString always fills out[0] with a String, so this cast holds even when the decoded
        // length is zero.
        val decoded: String = out[0] as String
        SardineRiskSdkWrapper.displayHint()
        callback.onComplete()
        val counter = drawState + 99
        listState = counter % 128
        if (counter % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    companion object {
        // 0x97e04f84f447bd80 as a signed value
        private const val XOR_MASK = -0x681fb07b0bb84280L

        /**
         * Key table that decodeLiteral reads from; initState sets it to an empty array when the
         * companion loads.
         */
        private var obfuscatedBytes: ByteArray? = null
        private var keySeed: Int = 0
        private var shortTable: ShortArray? = null
        private var indexA: Int = 0
        private var indexB: Int = 1
        private var listState: Int = 0
        private var drawState: Int = 1
        /**
         * cipherKey and welcomeKey are XORed with XOR_MASK and cut to Int before they are used as
         * index offsets or added to lengths; welcomeKey is also passed unchanged to the first
         * reflective call.
         */
        private var cipherKey: Int = 140523035
        private var byteArray: ByteArray? = byteArrayOf()
        private var welcomeKey: Int = -196624914
        private var displayHint: Int = 1549573719

        init {
            initState()
        }

        @JvmStatic
        fun initState() {
            obfuscatedBytes = byteArrayOf()
            keySeed = 51
        }

        // Decodes an obfuscated string into out[0], resolving helper methods by reflection.
        private fun decodeString(xorKey: Byte, offset: Short, lengthKey: Int, seedKey: Int, startIndex: Int, out: Array<Any?>) {
            // Carries position, count, current and previous across the reflective call and the
            // character loop, so the helper and this method share one cursor.
            val state = DecoderState()
            val builder = StringBuilder()
            val key = welcomeKey
            // The first reflective call is a static two-int method taking lengthKey and
            // welcomeKey; a result of -1 selects the table-driven path below.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = lengthKey
                val cache = ReflectionCache.methodCache
                // Key 987608931 is also used for the startIndex lookup further down, so whichever
                // site runs first fills the cache entry for both.
                var method = cache[987608931]
                if (method == null) {
                    val type = ReflectionCache.findClass(
                        TextUtils.lastIndexOf("", '0') + 2054,
                        (ViewConfiguration.getScrollBarSize() shr 8) + 27,
                        (17938 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                    ) as Class<*>
                    val first: Byte = 0
                    val last = (first + 3).toByte()
                    val name = decodeLiteral(first.toShort(), last, (last - 3).toByte().toShort())
                    method = type.getMethod(name, Integer.TYPE, Integer.TYPE)
                    cache[987608931] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrows the exception raised inside the invoked method instead of the
                // reflection wrapper, and falls back to the caught Throwable when it has no cause.
                throw e.cause ?: e
            }
            val useTable: Int
            if (length == -1) {
                indexB = (indexA + 29) % 128
                useTable = 1
            } else {
                useTable = 0
            }
            if (useTable != 0) {
                // Each byte of byteArray goes through a one-int reflective static that returns a
                // byte; the new array is kept only in the local decoded, and the byteArray field
                // is left as it was.
                var decoded = byteArray
                if (decoded != null) {
                    val size = decoded.size
                    val bytes = ByteArray(size)
                    for (index in 0 until size) {
                        val raw = decoded[index]
                        val value: Byte = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1065010498]
                            if (method == null) {
                                val classKey = android.os.Process.getGidForName("") + 2100
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val type = ReflectionCache.findClass(
                                    classKey,
                                    20 - elapsedCpuTime.compareTo(0L),
                                    (3384 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                                ) as Class<*>
                                val first: Byte = 0
                                val last = (first + 1).toByte()
                                val name = decodeLiteral(first.toShort(), last, (last - 1).toByte().toShort())
                                method = type.getMethod(name, Integer.TYPE)
                                cache[-1065010498] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        bytes[index] = value
                    }
                    decoded = bytes
                }
                // decoded is non-null exactly when byteArray is non-null, so the byte table is
                // used when it exists and shortTable only when it does not.
                if (decoded != null) {
                    val table = byteArray
                    val seed = cipherKey
                    val tableIndex: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = seed
                        args[0] = startIndex
                        val cache = ReflectionCache.methodCache
                        var method = cache[987608931]
                        if (method == null) {
                            val type = ReflectionCache.findClass(
                                View.combineMeasuredStates(0, 0) + 2053,
                                27 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                (17986 - AndroidCharacter.getMirror('0').code).toChar(),
                            ) as Class<*>
                            val first: Byte = 0
                            val last = (first + 3).toByte()
                            val name = decodeLiteral(first.toShort(), last, (last - 3).toByte().toShort())
                            method = type.getMethod(name, Integer.TYPE, Integer.TYPE)
                            cache[987608931] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table byte is XORed with the mask and cut to a byte, so only the mask's
                    // low 8 bits affect it; adding the unmasked welcomeKey and cutting to a byte
                    // again keeps length in -128..127.
                    length = ((table!![tableIndex].toLong() xor XOR_MASK).toInt().toByte()
                            + (welcomeKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // Here the index is startIndex plus the unmasked cipherKey, and cutting to
                    // Short keeps length in -32768..32767.
                    length = ((shortTable!![startIndex + (cipherKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toShort() + (welcomeKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or below skips all decoding, so out[0] receives an empty string.
            if (length > 0) {
                // position points at the last entry of the run, because the loop below reads
                // backwards by post-decrementing state.position, and the table path adds one more
                // through step.
                val position = startIndex + length - 2 + (cipherKey.toLong() xor XOR_MASK).toInt()
                val step: Int
                if (useTable != 0) {
                    indexA = (indexB + 3) % 128
                    step = 1
                } else {
                    step = 0
                }
                state.position = position + step
                val hint = displayHint
                // The four-argument helper gets state, seedKey, displayHint and builder; it is
                // expected to set state.current, which is then appended as the first character.
                val result: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = hint
                    args[1] = seedKey
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1143837190]
                    if (method == null) {
                        val classKey = KeyEvent.getModifierMetaStateMask().toByte() + 2119
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val type = ReflectionCache.findClass(
                            classKey,
                            elapsedRealtimeNanos.compareTo(0L) + 41,
                            (16437 - android.os.Process.getGidForName("")).toChar(),
                        ) as Class<*>
                        val first: Byte = 0
                        val last: Byte = first
                        val name = decodeLiteral(first.toShort(), last, last.toShort())
                        method = type.getMethod(name, Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java)
                        cache[-1143837190] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                // Each later character is previous plus a decoded delta, so previous must be
                // updated before the loop starts.
                state.previous = state.current
                // This masked copy of byteArray is used only to test for null when choosing
                // fromBytes; the loop itself reads the byteArray field directly.
                var decoded = byteArray
                if (decoded != null) {
                    val counter = indexA + 49
                    indexB = counter % 128
                    val size: Int
                    val bytes: ByteArray
                    var index: Int
                    if (counter % 2 == 0) {
                        size = decoded.size
                        bytes = ByteArray(size)
                        index = 1
                    } else {
                        size = decoded.size
                        bytes = ByteArray(size)
                        index = 0
                    }
                    while (index < size) {
                        indexB = (indexA + 11) % 128
                        bytes[index] = (decoded[index].toLong() xor XOR_MASK).toInt().toByte()
                        index++
                    }
                    decoded = bytes
                }
                val fromBytes: Int
                if (decoded != null) {
                    indexA = (indexB + 15) % 128
                    fromBytes = 1
                } else {
                    fromBytes = 0
                }
                // Counting starts at 1 because the first character is already appended; with
                // length 4 the loop runs for counts 1, 2 and 3, which gives four characters in
                // all.
                state.count = 1
                while (state.count < length) {
                    if (fromBytes != 0) {
                        val raw = (byteArray!![state.position--].toLong() xor XOR_MASK).toInt().toByte()
                        // Takes the entry at the current position, removes the mask, adds offset,
                        // cuts to a byte, XORs with xorKey, and adds the result to the previous
                        // character code, so the output is a running sum of deltas.
                        state.current = (state.previous.code + ((raw + offset).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        // The same running-sum step as the byte path, but with 16-bit entries from
                        // shortTable cut to Short instead of Byte.
                        val raw = (shortTable!![state.position--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((raw + offset).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        // Builds a short member name from the key table, one char per byte.
        private fun decodeLiteral(shift: Short, base: Byte, count: Short): String {
            // value starts at base plus 117, and buffer holds count*3+1 bytes; after the first
            // byte, each byte is the previous value minus the next table entry, beginning at
            // keyIndex 4 when shift is 0.
            var value = base + 117
            var keyIndex = 3 - shift * 4
            val last = count * 3
            val table = obfuscatedBytes
            val buffer = ByteArray(last + 1)
            var index = -1
            // With no table, the first byte becomes last minus value instead of value.
            if (table == null) {
                value = -value + last
                index = -1
            }
            while (true) {
                index++
                keyIndex++
                buffer[index] = value.toByte()
                // Every call site passes count 0, so last is 0 and the method returns one
                // character built from the first byte without ever reading the table.
                if (index == last) {
                    // each byte becomes one char with a zero high byte
                    return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xFF).toChar() })
                }
                value = -table!![keyIndex] + value
            }
        }
    }

    override fun onError(exception: Exception) {
        drawState = (listState + 29) % 128
        // These five arguments differ from those in handleResponse, so decodeString produces a
        // different string here.
        val key: Byte = (48 - AndroidCharacter.getMirror('0').code).toByte()
        val offset: Short = ((ViewConfiguration.getTapTimeout() shr 16) + 21).toShort()
        val lengthKey: Int = -84 - TextUtils.indexOf("", '0', 0, 0)
        val seedKey: Int = Color.alpha(0) + 1474616443
        val startIndex: Int = 64517296 - AndroidCharacter.getMirror('0').code
        val out = arrayOfNulls<Any>(1)
        decodeString(key, offset, lengthKey, seedKey, startIndex, out)
        // The decoded text becomes the Timber error message, with the exception attached so its
        // stack trace is logged too.
        Timber.e(exception, (out[0] as String).intern())
        // Forwarding happens after logging, so the caller's error handler runs once the message
        // has been recorded.
        callback.onError(exception)
        val counter = drawState + 65
        listState = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun onSuccess(response: MobileIntelligence.SubmitResponse) {
        val counter = listState + 95
        drawState = counter % 128
        val parity = counter % 2
        // All forwarding for a successful submit happens inside handleResponse; the response
        // object itself is not read there.
        handleResponse(response)
        if (parity == 0) {
            throw NullPointerException()
        }
        val next = listState + 117
        drawState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }
}

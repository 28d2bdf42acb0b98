/*
 * Logs a Throwable through Timber with a message string that is built at run time. Calls flow from
 * invoke to logError to decode, which first remaps the alphabet table and derives a key through
 * static methods found by reflection, then reads one of its three inputs back to front through
 * that table. decodeName builds the names of those reflected methods from nameBytes. The init
 * block fills the tables before any call, and every call shares this object's counters and the
 * method cache held by ClassResolver.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.runtime.decoder.DecodeState
import com.runtime.decoder.loader.ClassResolver


import java.lang.reflect.Method
import timber.log.Timber

/**
 * As an object there is one instance, so one set of tables and counters is shared by every caller;
 * as a (Throwable) -> Unit it fits wherever an error callback of that shape is expected.
 */
internal object ConfigErrorHandler : (Throwable) -> Unit {

    /**
     * Read by decodeName from index start * 3 + 4 onward; it stays null until initNameTable runs.
     */
    private var nameBytes: ByteArray? = null

    /**
     * Only its low two bits are used, to pick the base passed to decodeName for the key method's
     * name.
     */
    private var nameKey = 0

    /**
     * Checked before useCharInput in decode, so when both are true the byte path wins.
     */
    private var useByteInput = false

    /**
     * Passed to the reflected key method; decode never uses this raw value directly.
     */
    private var decodeKey = 0

    /**
     * Each entry is remapped through a reflected method before decode indexes into it.
     */
    private var alphabet: CharArray? = null

    private var useCharInput = false

    // Control-flow counters; only their parity selects a branch.
    private var decodeStateCounter = 0

    private var decodeStepCounter = 0

    private var stateCounter = 0

    private var stepCounter = 0

    init {
        nameKey = 0
        // nameKey is zeroed and then overwritten here by initNameTable, so its effective start
        // value is the one that method sets.
        initNameTable()
        decodeStateCounter = 0
        decodeStepCounter = 1
        stateCounter = 0
        stepCounter = 1
        initDecodeTables()
        val step = stateCounter + 39
        // Taking the sum modulo 128 keeps each counter in 0..127; with stateCounter 0, step is 39,
        // which is odd, so stepCounter becomes 39 and the throw is skipped.
        stepCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(error: Throwable) {
        // On the first call after init, stepCounter 39 gives step 70, so stateCounter becomes 70
        // and parity 0 skips the division branch.
        val step = stepCounter + 31
        stateCounter = step % 128
        val parity = step % 2
        logError(error)
        if (parity != 0) {
            88 / 0
        }
        stateCounter = (stepCounter + 27) % 128
    }

    private fun logError(error: Throwable) {
        val step = stateCounter + 123
        stepCounter = step % 128
        if (step % 2 == 0) {
            val logger = Timber.Forest
            val offset = 61 ushr KeyEvent.keyCodeFromString("")
            val out = arrayOfNulls<Any>(1)
            decode(null, "", null, offset, out)
            // The throwable goes to Timber together with the decoded message; both branches differ
            // only in how offset is computed.
            logger.e(error, (out[0] as String).intern())
        } else {
            val logger = Timber.Forest
            val offset = 127 - KeyEvent.keyCodeFromString("")
            val out = arrayOfNulls<Any>(1)
            decode(null, "", null, offset, out)
            logger.e(error, (out[0] as String).intern())
        }
        // With stateCounter 70 from invoke, next is 141, so stepCounter becomes 13 and the throw
        // is skipped.
        val next = stateCounter + 71
        stepCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    // Decodes an obfuscated string from one of the three inputs into out[0].
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private fun decode(chars: String?, bytes: String?, codes: IntArray?, offset: Int, out: Array<Any?>) {
        val byteInput = if (bytes != null) (bytes as java.lang.String).getBytes("") else null
        val charInput = chars?.toCharArray()
        // DecodeState carries index and length between these loops and the reflected step method,
        // which receives it as both arguments.
        val state = DecodeState()
        var table = alphabet
        // Remapping runs only when alphabet is set; the result replaces table, so later lookups
        // use the remapped chars, not the raw ones.
        if (table != null) {
            val length = table.size
            val mapped = CharArray(length)
            var index = 0
            while (index < length) {
                val step = decodeStepCounter + 113
                decodeStateCounter = step % 128
                if (step % 2 != 0) {
                    val source = table[index]
                    val value: Char
                    try {
                        val cache = ClassResolver.methodCache
                        // Resolved methods are cached under a fixed key, so ClassResolver.resolve
                        // and the name lookup run only on a miss; both branches use the same key,
                        // so whichever runs first fills it for the other.
                        var method = cache[-1763363349]
                        if (method == null) {
                            val first = (ViewConfiguration.getPressedStateDuration() shr 16) + 1633
                            val second = View.MeasureSpec.makeMeasureSpec(0, 0) + 19
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = ClassResolver.resolve(
                                first, second,
                                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0, name)
                            // The method is found by the name decodeName builds, must take one
                            // primitive int, and is called statically with a null receiver.
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1763363349] = method
                        }
                        value = (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps failures of the called method, so the cause is rethrown
                        // when present and callers see the original exception.
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                } else {
                    val source = table[index]
                    val value: Char
                    try {
                        val cache = ClassResolver.methodCache
                        var method = cache[-1763363349]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val type = ClassResolver.resolve(
                                1634 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                                Color.rgb(0, 0, 0) + 16777235,
                                (-1 - MotionEvent.axisFromString("")).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1763363349] = method
                        }
                        value = (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                    index++
                }
            }
            table = mapped
        }
        val key: Int
        try {
            val cache = ClassResolver.methodCache
            var method = cache[-1500060959]
            if (method == null) {
                val first = 2214 - TextUtils.lastIndexOf("", '0', 0, 0)
                val second = (ViewConfiguration.getTapTimeout() shr 16) + 19
                val uptimeMillis = SystemClock.uptimeMillis()
                val type = ClassResolver.resolve(
                    first, second,
                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
                ) as Class<*>
                // With nameKey 237, nameFirst is 237 and 3 = 1 and nameSecond is 0, so decodeName
                // gets base 1 and size 0.
                val nameFirst = (nameKey and 3).toByte()
                val nameSecond = (nameFirst - 1).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeName(nameFirst.toShort(), nameSecond.toInt(), nameSecond.toInt(), name)
                method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                cache[-1500060959] = method
            }
            // key is subtracted from each looked-up char code below, so this one value shifts the
            // whole output.
            key = (method as Method).invoke(null, decodeKey) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The input is chosen by these flags, not by which argument is non-null; the !! on each
        // path requires the matching argument to be present.
        if (!useByteInput) {
            if (useCharInput) {
                state.length = charInput!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    val length = state.length
                    if (index >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    // Input is read back to front: with length 3, index 0 reads element 2. The
                    // input code minus offset indexes table, and that table char's code minus key
                    // becomes the output char.
                    decoded[index] = (table!![charInput[length - 1 - index].code - offset].code - key).toChar()
                    try {
                        val cache = ClassResolver.methodCache
                        var method = cache[-804549820]
                        if (method == null) {
                            val first = 211 - TextUtils.indexOf("", "", 0, 0)
                            val second = 40 - TextUtils.lastIndexOf("", '0', 0, 0)
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            method = (ClassResolver.resolve(
                                first, second,
                                ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-804549820] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            state.length = codes!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            decodeStateCounter = (decodeStepCounter + 23) % 128
            while (true) {
                val index = state.index
                val length = state.length
                if (index >= length) {
                    break
                }
                // Same reverse lookup as the char path, but index is advanced here directly
                // instead of through a reflected call.
                decoded[index] = (table!![codes[length - 1 - index] - offset].code - key).toChar()
                state.index = index + 1
            }
            out[0] = String(decoded)
            return
        }
        val entry = decodeStepCounter + 61
        decodeStateCounter = entry % 128
        val decoded: CharArray
        // The parity of the entry sum picks a starting index of 1 or 0.
        if (entry % 2 != 0) {
            state.length = byteInput!!.size
            decoded = CharArray(state.length)
            state.index = 1
        } else {
            state.length = byteInput!!.size
            decoded = CharArray(state.length)
            state.index = 0
        }
        while (true) {
            val index = state.index
            val length = state.length
            if (index >= length) {
                out[0] = String(decoded)
                return
            }
            val step = decodeStepCounter + 63
            decodeStateCounter = step % 128
            // The branch is chosen anew for each element from the counter's parity; both branches
            // write decoded[index] and then call the same cached step method.
            if (step % 2 != 0) {
                decoded[index] = (table!![byteInput[length + index] * offset].code % key).toChar()
                try {
                    val cache = ClassResolver.methodCache
                    var method = cache[-804549820]
                    if (method == null) {
                        method = (ClassResolver.resolve(
                            211 - Gravity.getAbsoluteGravity(0, 0), 41 - Color.green(0),
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-804549820] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                // Reads back to front like the other paths, but adds offset to the input byte
                // instead of subtracting it.
                decoded[index] = (table!![byteInput[length - 1 - index] + offset].code - key).toChar()
                try {
                    val cache = ClassResolver.methodCache
                    var method = cache[-804549820]
                    if (method == null) {
                        method = (ClassResolver.resolve(
                            ImageFormat.getBitsPerPixel(0) + 212, View.resolveSizeAndState(0, 0, 0) + 41,
                            (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-804549820] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    // Builds a reflective method name from the name table into out[0].
    private fun decodeName(base: Short, start: Int, size: Int, out: Array<Any?>) {
        // length is size * 2 + 1, so size 0 gives a single byte and the loop returns before
        // reading the table; each further byte is the previous value plus the next table byte, cut
        // to a byte when stored.
        var position = start * 3 + 4
        val table = nameBytes
        val length = size * 2 + 1
        var value = 121 - base * 2
        val decoded = ByteArray(length)
        var index: Int
        // With no table, value and position are shifted first; the table is then read only when
        // length exceeds 1, where the !! would throw.
        if (table == null) {
            index = 0
            value += length
            position++
        } else {
            index = 0
        }
        while (true) {
            decoded[index] = value.toByte()
            if (++index == length) {
                // Each byte becomes one char with a zero high byte.
                out[0] = String(CharArray(length) { (decoded[it].toInt() and 0xff).toChar() })
                return
            }
            value += table!![position]
            position++
        }
    }

    /**
     * Because useByteInput is set true here, decode takes the byte path even though useCharInput
     * is true as well.
     */
    fun initDecodeTables() {
        decodeKey = -1638656852
        useCharInput = true
        useByteInput = true
        alphabet = charArrayOf()
    }

    /**
     * The 237 set here is what decode masks with 3 to pick the base for the key method's name.
     */
    fun initNameTable() {
        nameBytes = byteArrayOf()
        nameKey = 237
    }
}

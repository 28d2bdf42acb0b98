/*
 * Logs a failed send of an event with a custom token. The function takes a Throwable and passes it
 * to Timber at error level, with a message built from the stored event between two strings
 * produced by decode. decode starts from the shared charTable and may map every char through a
 * reflected method. It then copies the slice chosen by params and applies optional steps in a
 * fixed order: per-char transforms selected by flags, a rotation, a reversal, and a subtraction.
 * Reflected methods are resolved once through DecoderRegistry and buildName and kept in
 * DecoderRegistry.methodCache. The counters, name bytes and table sit in the companion object, so
 * all instances share them.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import bd0.Unit
import com.guard.strings.IndexState
import com.guard.strings.runtime.DecoderRegistry
import com.telrofen.welcome_sdk.data.Event
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import rd0.Function1
import timber.log.Timber

// Logs a failure to send an event with a custom token.
internal class SendEventUsingCustomToken2(private val event: Event) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    /**
     * The message is prefix, event, suffix; Timber.e gets the throwable as its own argument so its
     * stack trace is logged alongside the text.
     */
    private fun logFailure(error: Throwable) {
        val event = this.event
        val builder = StringBuilder(32)
        // decode reads params by index as offset, length, shift and rotation, so the array needs
        // at least four entries.
        val prefixParams = intArrayOf()
        val prefix = arrayOfNulls<Any>(1)
        decode("", true, prefixParams, prefix)
        val withEvent = builder.append((prefix[0] as String).intern()).append(event)
        val suffixParams = intArrayOf()
        val suffix = arrayOfNulls<Any>(1)
        decode("", true, suffixParams, suffix)
        Timber.e(error, withEvent.append((suffix[0] as String).intern()).toString())
        // Keeps stepCounterB in 0..127 by reducing modulo 128.
        stepCounterB = (stepCounterA + 91) % 128
    }

    /**
     * count is stepCounterA + 57, and stepCounterB takes it modulo 128; from the initial
     * stepCounterA of 0 this gives 57.
     */
    override fun invoke(p1: Throwable): Unit {
        val count = stepCounterA + 57
        stepCounterB = count % 128
        val parity = count % 2
        logFailure(p1)
        val result = Unit
        if (parity == 0) {
            throw NullPointerException()
        }
        // After logging, stepCounterB is recomputed from stepCounterA; from 0 it becomes 11.
        stepCounterB = (stepCounterA + 11) % 128
        return result
    }

    /**
     * Shared by every instance; the counters carry over from one call to the next.
     */
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var stepCounterA = 0
        private var stepCounterB = 0
        /**
         * Source text for every decode call; decode maps a fresh copy each time and never writes
         * back into it.
         */
        private var charTable: CharArray? = null

        init {
            initNameBytes()
            decodeCounterA = 0
            decodeCounterB = 1
            stepCounterA = 0
            stepCounterB = 1
            charTable = charArrayOf()
        }

        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 136
        }

        // Decodes an obfuscated string and stores it in out[0]; reflective failures are unwrapped.
        private fun decode(flagsText: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // A null flagsText skips the per-char transform step; otherwise each byte of its
            // ISO-8859-1 encoding selects the transform for the char at the same index, so it
            // needs at least length bytes.
            try {
                var flags: ByteArray? = null
                if (flagsText != null) {
                    val count = decodeCounterB + 25
                    decodeCounterA = count % 128
                    if (count % 2 != 0) {
                        flags = flagsText.toByteArray(Charsets.ISO_8859_1)
                        56 / 0
                    } else {
                        flags = flagsText.toByteArray(Charsets.ISO_8859_1)
                    }
                }
                // state.position drives the transform, reversal and shift loops in turn.
                val state = IndexState()
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var table = charTable
                // Every table char goes through a reflected single-int method into a new array;
                // charTable itself is not changed, so this mapping repeats on each call.
                if (table != null) {
                    val count = decodeCounterA + 59
                    decodeCounterB = count % 128
                    val size = table.size
                    val decoded = CharArray(size)
                    for (i in 0 until size) {
                        decodeCounterB = (decodeCounterA + 105) % 128
                        val source = table[i]
                        val cache = DecoderRegistry.methodCache
                        var method = cache[2145692557]
                        if (method == null) {
                            val cls = DecoderRegistry.loadClass(
                                TextUtils.lastIndexOf("", '0') + 2420,
                                Color.argb(0, 0, 0, 0) + 20,
                                (TextUtils.indexOf("", '0') + 1).toChar()
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            buildName(1, 0, 0, nameOut)
                            method = cls.getMethod(nameOut[0] as String, Integer.TYPE)
                            cache[2145692557] = method
                        }
                        decoded[i] = (method as Method).invoke(null, source.code) as Char
                    }
                    table = decoded
                }
                var chars = CharArray(length)
                // Copies length chars starting at offset; offset + length beyond the table size
                // makes arraycopy throw IndexOutOfBoundsException.
                System.arraycopy(table, offset, chars, 0, length)
                if (flags != null) {
                    val output = CharArray(length)
                    state.position = 0
                    // previous holds the last output char, starting at code 0, so each transform
                    // receives its predecessor's result and the chars are chained.
                    var previous = '\u0000'
                    while (true) {
                        val index = state.position
                        if (index >= length) {
                            chars = output
                            break
                        }
                        // A flag of 1 selects the method cached under -1005336607; any other value
                        // selects the one under -223392856; both take the source char code and the
                        // previous output code.
                        if (flags[index].toInt() == 1) {
                            val count = decodeCounterA + 99
                            decodeCounterB = count % 128
                            if (count % 2 == 0) {
                                val source = chars[index]
                                val cache = DecoderRegistry.methodCache
                                var method = cache[-1005336607]
                                if (method == null) {
                                    val cls = DecoderRegistry.loadClass(
                                        Process.getGidForName("") + 2235,
                                        19 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        Color.red(0).toChar()
                                    ) as Class<*>
                                    val nameOut = arrayOfNulls<Any>(1)
                                    buildName(0, 0, 0, nameOut)
                                    method = cls.getMethod(nameOut[0] as String, Integer.TYPE, Integer.TYPE)
                                    cache[-1005336607] = method
                                }
                                output[index] = (method as Method).invoke(null, source.code, previous.code) as Char
                                throw NullPointerException()
                            }
                            // Same cache key and method signature as above, so whichever branch
                            // resolves it first fills the shared slot for both.
                            val source = chars[index]
                            val cache = DecoderRegistry.methodCache
                            var method = cache[-1005336607]
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val cls = DecoderRegistry.loadClass(
                                    2234 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                    18 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                    View.MeasureSpec.getSize(0).toChar()
                                ) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                buildName(0, 0, 0, nameOut)
                                method = cls.getMethod(nameOut[0] as String, Integer.TYPE, Integer.TYPE)
                                cache[-1005336607] = method
                            }
                            output[index] = (method as Method).invoke(null, source.code, previous.code) as Char
                        } else {
                            // Chars whose flag is not 1 use a separate cached method resolved with
                            // buildName size 3.
                            val source = chars[index]
                            val cache = DecoderRegistry.methodCache
                            var method = cache[-223392856]
                            if (method == null) {
                                val classId = View.combineMeasuredStates(0, 0) + 368
                                val classSize = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 18
                                val elapsed = SystemClock.elapsedRealtimeNanos()
                                val cls = DecoderRegistry.loadClass(
                                    classId,
                                    classSize,
                                    (1 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar()
                                ) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                buildName(3, 0, 0, nameOut)
                                method = cls.getMethod(nameOut[0] as String, Integer.TYPE, Integer.TYPE)
                                cache[-223392856] = method
                            }
                            output[index] = (method as Method).invoke(null, source.code, previous.code) as Char
                        }
                        // previous is read back from output after the branch, so it reflects
                        // whichever method ran.
                        previous = output[state.position]
                        val cache = DecoderRegistry.methodCache
                        // The advance method gets state twice, and nothing else in this loop
                        // changes state.position, so the loop's progress depends on this call.
                        var advanceMethod = cache[2023280996]
                        if (advanceMethod == null) {
                            val classId = 142 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val uptime = SystemClock.uptimeMillis()
                            advanceMethod = (DecoderRegistry.loadClass(
                                classId,
                                45 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                                (ViewConfiguration.getTapTimeout() shr 16).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = advanceMethod
                        }
                        (advanceMethod as Method).invoke(null, state, state)
                    }
                }
                // Rotates left by rotation: with length 5 and rotation 2, split is 3, copy[0..1]
                // go to chars[3..4] and copy[2..4] to chars[0..2], turning abcde into cdeab;
                // rotation must not exceed length.
                if (rotation > 0) {
                    decodeCounterB = (decodeCounterA + 9) % 128
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                // Writes chars[length-1-i] into position i of a new array, e.g. abc becomes cba.
                if (reverse) {
                    val reversed = CharArray(length)
                    var position = 0
                    while (true) {
                        state.position = position
                        val current = state.position
                        if (current >= length) {
                            break
                        }
                        reversed[current] = chars[length - current - 1]
                        position = current + 1
                    }
                    chars = reversed
                }
                // Subtracts params[2], the same value as shift, from every char code; shift 3
                // turns code 100 into 97, and toChar wraps codes that go below zero.
                if (shift > 0) {
                    var position = 0
                    while (true) {
                        state.position = position
                        val current = state.position
                        if (current >= length) {
                            break
                        }
                        chars[current] = (chars[current].code - params[2]).toChar()
                        position = current + 1
                    }
                }
                // The rotation, reversal and shift steps apply in that fixed order, and the result
                // is written to out[0] only after all of them.
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException from the reflected calls so the target's own
                // error propagates, falling back to e when there is no cause.
                throw e.cause ?: e
            }
        }

        // Builds a short method name from the name bytes and stores it in out[0].
        private fun buildName(base: Int, offset: Int, size: Int, out: Array<Any?>) {
            // length is 1 - size*2, so size 0 yields one byte equal to 110 - base, e.g. base 1
            // gives 109; larger names add successive nameBytes entries to the running value.
            val length = 1 - size * 2
            val source = nameBytes
            var value = 110 - base
            var sourceIndex = 4 - offset * 4
            val bytes = ByteArray(length)
            var index = 0
            // With nameBytes null, value and sourceIndex are shifted up front; a one-byte name
            // returns before source is dereferenced.
            if (source == null) {
                value += sourceIndex
                sourceIndex++
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == length) {
                    out[0] = String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                value += source!![sourceIndex]
                sourceIndex++
                index = next
            }
        }
    }
}

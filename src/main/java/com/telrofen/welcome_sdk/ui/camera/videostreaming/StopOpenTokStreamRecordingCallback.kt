/*
 * Logs a debug line through Timber: a decoded prefix followed by the detail string given at
 * construction. decodeString adds offset to each char of its encoded argument and passes the sum
 * through a reflected two-int helper keyed with charKey. It then rotates the result left by shift
 * and, when reverse is set, reverses it. The reflected helpers are kept in
 * ReflectionCache.methodCache by integer id and named by buildName. The companion init sets
 * keyBytes and charKey before any decoding can happen.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import com.runtime.decoder.CharDecoderState
import com.runtime.decoder.reflect.ReflectionCache
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Implementing Function1<Disposable, Unit> lets this fit a subscribe-time callback. detail is
 * appended verbatim after the decoded prefix.
 */
internal class StopOpenTokStreamRecordingCallback(private var detail: String) : Lambda<Unit>(1), Function1<Disposable, Unit> {

    override fun invoke(disposable: Disposable) {
        val logger = Timber
        val detail = this.detail
        // 42 is only the builder's starting capacity; the builder grows if the prefix plus detail
        // is longer.
        val builder = StringBuilder(42)
        val shift = 26 - TextUtils.getCapsMode("", 0, 0)
        val length = (Process.myPid() shr 22) + 26
        val offset = MotionEvent.axisFromString("") + 123
        val out = arrayOfNulls<Any>(1)
        // The decoded text comes back in out[0]. reverse is false here, so only the rotation step
        // can apply.
        decodeString(shift, length, offset, false,
                "",
                out)
        logger.d(builder.append((out[0] as String).intern()).append(detail).toString())
        stateIndex = (stateAux + 1) % 128
    }

    companion object {
        private var keySeed: Int = 0

        private var counterA: Int = 0

        private var counterB: Int = 0

        private var keyBytes: ByteArray? = null

        private var stateIndex: Int = 0

        private var stateAux: Int = 0

        private var charKey: Int = 0

        init {
            initKeyTable()
            counterA = 0
            counterB = 1
            stateIndex = 0
            stateAux = 1
            // charKey is passed as the second argument to the per-char reflected helper for every
            // char.
            charKey = 810812775
        }

        @JvmStatic
        fun initKeyTable() {
            keyBytes = byteArrayOf()
            keySeed = 74
        }

        // Decoding helpers are resolved reflectively and cached by id; failures rethrow their cause.
        private fun decodeString(shift: Int, length: Int, offset: Int, reverse: Boolean, encoded: String?, out: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                // The parity of counterA + 63 picks the branch. With counterA at its initial 0 the
                // sum is 63, which is odd, so the array is taken from encoded.
                val next = counterA + 63
                counterB = next % 128
                if (next % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            val state = CharDecoderState()
            // result has length slots however many chars encoded holds, and each loop pass fills
            // slot state.index.
            var result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                // Once every slot is filled, the rotation and reversal run and the method returns;
                // otherwise one more char is decoded below.
                if (index >= length) {
                    if (shift > 0) {
                        state.shift = shift
                        // Rotates left by shift: copy[shift..] moves to the front and
                        // copy[0..shift) to the end, so "abcde" with shift 2 becomes "cdeab". A
                        // shift larger than length makes arraycopy throw.
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        val head = state.shift
                        System.arraycopy(copy, 0, result, length - head, head)
                        val tail = state.shift
                        System.arraycopy(copy, tail, result, 0, length - tail)
                    }
                    if (reverse) {
                        var flow = counterA
                        val step = flow + 57
                        counterB = step % 128
                        val reversed: CharArray
                        // An even step starts at index 1, leaving reversed[0] as the zero char. An
                        // odd step starts at 0 and reverses every slot.
                        if (step % 2 == 0) {
                            reversed = CharArray(length)
                            state.index = 1
                        } else {
                            reversed = CharArray(length)
                            state.index = 0
                        }
                        flow += 103
                        counterB = flow % 128
                        // Nothing in this loop's own code changes state.index. The loop ends only
                        // once state.index, which is passed to the reflected call, reaches length.
                        while (true) {
                            val pos = state.index
                            if (pos >= length) {
                                result = reversed
                                break
                            }
                            // Slot pos takes the char mirrored from the end; for example, with
                            // length 5, slot 1 takes result[3].
                            reversed[pos] = result[length - pos - 1]
                            try {
                                val map = ReflectionCache.methodCache
                                var method = map[-1166800298]
                                if (method == null) {
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    val threadTime = SystemClock.currentThreadTimeMillis()
                                    val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                                    val type = ReflectionCache.loadClass(
                                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 2289,
                                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 30,
                                        (39643 - (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1)).toChar()
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    val nameOut = arrayOfNulls<Any>(1)
                                    buildName(zero, zero.toInt(), zero.toInt(), nameOut)
                                    method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                    map[-1166800298] = method
                                }
                                (method as Method).invoke(null, state, state)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    out[0] = String(result)
                    return
                }
                counterA = (counterB + 91) % 128
                state.current = chars!![index]
                // offset is added to the raw char code before the helper sees it, and the sum is
                // stored in the slot first.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                val key = charKey
                // The helper returns a Char, which replaces the shifted value in the slot.
                val decoded = try {
                    val map = ReflectionCache.methodCache
                    var method = map[-1785762112]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val type = ReflectionCache.loadClass(
                            (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 1107,
                            TextUtils.indexOf("", "", 0, 0) + 19,
                            (41993 - TextUtils.getTrimmedLength("")).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(zero, zero.toInt(), (zero + 1).toByte().toInt(), nameOut)
                        method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        map[-1785762112] = method
                    }
                    (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result[index] = decoded
                // This uses the same helper id as the reverse loop, so one cached Method serves
                // both. The method receives state twice, and the outer loop ends only when
                // state.index reaches length.
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-1166800298]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            View.MeasureSpec.getMode(0) + 2290,
                            AndroidCharacter.getMirror('0').code - 17,
                            (39642 - View.MeasureSpec.getMode(0)).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(zero, zero.toInt(), zero.toInt(), nameOut)
                        method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        map[-1166800298] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * With first = 0 and half = 0, as at each call here, last is 0 and result holds one byte,
         * so the name is a single char.
         */
        private fun buildName(first: Byte, half: Int, seed: Int, out: Array<Any?>) {
            val bs = keyBytes
            val last = half * 2
            var pos = 3 - first * 2
            // With keyBytes non-null the char code is 100 - seed, so a seed of 1 gives 99. With
            // keyBytes null, pos is added, giving 103 for a seed of 0.
            var value = 100 - seed
            val result = ByteArray(last + 1)
            var index = 0
            if (bs == null) {
                value = pos + value
            }
            while (true) {
                result[index] = value.toByte()
                pos++
                if (index == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                    return
                }
                // This line is reached only when half is above 0. Each later byte adds the
                // keyBytes entry at pos, starting at pos 4.
                index++
                value = bs!![pos] + value
            }
        }
    }
}

/*
 * Turns a Throwable into an error log entry and returns the shared h0_2.a value, so the object can
 * be passed wherever a one-argument function from Throwable to h0_2 is expected. invoke hands the
 * error to logFailure, which builds its message with decodeString and sends both to Timber.
 * decodeString maps a char table through methods it loads by reflection and caches. It then
 * slices, chains, rotates, mirrors and shifts the chars. decodeLiteral supplies the method names
 * for those lookups. The four rotor fields are shared counters kept in 0..127; their parity picks
 * branches and is updated on almost every call.
 */
package com.telrofen.welcome_sdk

import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import bd0.h0_2

import com.support.codec.IndexHolder
import com.support.codec.reflect.ReflectionCache

import java.lang.reflect.Method

import kotlin.jvm.internal.Lambda

import rd0.l
import timber.log.Timber


/**
 * Extends Lambda with arity 1 and implements l, so one instance serves both as a function object
 * and through its typed invoke.
 */
internal object DelayedOnboardingHandlerSetIdType2: Lambda<h0_2>(1),
    l<Throwable, h0_2> {
    /**
     * Each rotor is assigned as a sum taken modulo 128, which keeps it in 0..127; callers test
     * these values for parity.
     */
    private var rotorC: Int
    private var rotorD: Int
    private var rotorA: Int
    private var rotorB: Int
    /**
     * Source table for decodeString, filled by initChars.
     */
    private var encodedChars: CharArray? = null
    private var literalSeed: Int = 0
    /**
     * Byte table for decodeLiteral, filled by initLiterals together with literalSeed.
     */
    private var literalBytes: ByteArray? = null
    init {
        initLiterals()
        rotorC = 0
        rotorD = 1
        rotorA = 0
        rotorB = 1
        initChars()
        // rotorD is 1 here, so rotorC becomes 68.
        rotorC = (rotorD + 67) % 128
    }

    // Decodes an obfuscated string from the encoded char table into out[0].
    private fun decodeString(params: String?, invert: Boolean, args: IntArray, out: Array<Any?>) {
        // With the initial rotorB of 1, entry is 120, which is even, so no exception is thrown and
        // rotorA becomes 120.
        var counter = rotorB
        val entry = counter + 119
        rotorA = entry % 128
        if (entry % 2 != 0) {
            throw NullPointerException()
        }
        val raw: ByteArray?
        if (params == null) {
            raw = null
        } else {
            counter += 37
            rotorA = counter % 128
            if (counter % 2 != 0) {
                params.toByteArray(Charsets.ISO_8859_1)
                throw NullPointerException()
            }
            raw = params.toByteArray(Charsets.ISO_8859_1)
        }
        val textIdx = IndexHolder()
        // args must hold at least four ints: start in the table, slice length, shift amount and
        // rotation count.
        val dataLimit = args[0]
        val maskLength = args[1]
        val targetIndex = args[2]
        val offset = args[3]

        // Every table char is first passed through a cached one-int method; the result array
        // replaces stage0 and leaves encodedChars unchanged.
        var stage0: CharArray? = encodedChars
        if (stage0 != null) {
            val tmp0 = CharArray(stage0.size)
            for (i0 in tmp0.indices) {
                val tmp1 = try {
                    val cache = ReflectionCache.methodCache
                    // The method is resolved once and stored in ReflectionCache.methodCache under
                    // this key, so later calls skip the lookup.
                    var method = cache[2145692557]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            2419 - View.resolveSizeAndState(0, 0, 0),
                            20 - ExpandableListView.getPackedPositionGroup(0L),
                            TextUtils.getTrimmedLength("").toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeLiteral((0).toShort(), (0).toShort(), (0 + 1).toByte(), name)
                        method = owner.getMethod(name[0] as String, Int::class.java)
                        cache[2145692557] = method
                    }
                    (method as Method).invoke(null, stage0[i0].code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps the called method's exception, so rethrowing its cause
                    // lets callers see the original error.
                    throw e.cause ?: e
                }
                tmp0[i0] = tmp1
            }
            stage0 = tmp0
        }

        val stage1 = CharArray(maskLength)
        // Takes maskLength chars starting at dataLimit, so dataLimit plus maskLength must not
        // exceed the table size.
        System.arraycopy(stage0!!, dataLimit, stage1, 0, maskLength)

        // When params is given, each output char comes from the slice char and the previous output
        // char, starting from char 0. The byte at the same index selects one of two methods: any
        // byte other than 1 uses the first, and a byte equal to 1 uses the second.
        val stage2: CharArray = if (raw != null) {
            val buffer = CharArray(maskLength)
            textIdx.index = 0
            var tmp2: Char = Char(0)
            while (true) {
                val tmp3 = textIdx.index
                if (tmp3 >= maskLength) break
                val tmp4 = if (raw[tmp3] != (1).toByte()) {
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-223392856]
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val owner = ReflectionCache.loadClass(
                                369 - (if (elapsedRealtimeNanos < 0L) -1 else (if (elapsedRealtimeNanos == 0L) 0 else 1)),
                                19 + TextUtils.lastIndexOf("", '0', 0, 0),
                                Gravity.getAbsoluteGravity(0, 0).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any?>(1)
                            decodeLiteral((0).toShort(), (0).toShort(), (0 + 3).toByte(), name)
                            method = owner.getMethod(name[0] as String, Int::class.java, Int::class.java)
                            cache[-223392856] = method
                        }
                        (method as Method).invoke(null, stage1[tmp3].code, tmp2.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1005336607]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                2234 - (android.os.Process.myPid() shr 22),
                                19 - (ViewConfiguration.getEdgeSlop() shr 16),
                                (KeyEvent.getMaxKeyCode() shr 16).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any?>(1)
                            decodeLiteral((0).toShort(), (0).toShort(), (0).toByte(), name)
                            method = owner.getMethod(name[0] as String, Int::class.java, Int::class.java)
                            cache[-1005336607] = method
                        }
                        (method as Method).invoke(null, stage1[tmp3].code, tmp2.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Storing the result and copying it into tmp2 chains each position to the one
                // before it.
                buffer[textIdx.index] = tmp4
                tmp2 = buffer[textIdx.index]

                // This loop never increments textIdx.index itself, so it only ends once this
                // reflective call, which receives textIdx, moves the index up to maskLength.
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[2023280996]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            141 - KeyEvent.getModifierMetaStateMask().toByte(),
                            44 - KeyEvent.normalizeMetaState(0),
                            Gravity.getAbsoluteGravity(0, 0).toChar()
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[2023280996] = method
                    }
                    (method as Method).invoke(null, textIdx, textIdx)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                rotorB = (rotorA + 47) % 128
            }
            buffer
        } else {
            stage1
        }

        var stage3 = stage2
        // Rotates left by offset, working from a copy because stage3 is overwritten in place. With
        // maskLength 5 and offset 2, "abcde" becomes "cdeab".
        if (offset > 0) {
            val reorder = CharArray(maskLength)
            System.arraycopy(stage3, 0, reorder, 0, maskLength)
            val cut = maskLength - offset
            System.arraycopy(reorder, 0, stage3, cut, offset)
            System.arraycopy(reorder, offset, stage3, 0, cut)
        }

        // Reverses the chars into a new array, so the "cdeab" example becomes "baedc".
        if (invert) {
            val mirror = CharArray(maskLength)
            var swapIdx = 0
            while (true) {
                textIdx.index = swapIdx
                val position = textIdx.index
                if (position >= maskLength) break
                val alias = maskLength - position - 1
                mirror[position] = stage3[alias]
                swapIdx = position + 1
            }
            stage3 = mirror
        }

        // The parity of seed decides whether index 0 is skipped: an even seed starts at index 1.
        if (targetIndex > 0) {
            val seed = rotorA + 63
            rotorB = seed % 128
            var step = if (seed % 2 == 0) 1 else 0
            while (true) {
                textIdx.index = step
                val current = textIdx.index
                if (current >= maskLength) break
                val turn = rotorB + 123
                rotorA = turn % 128
                if (turn % 2 != 0) {
                    stage3[current] = (stage3[current].code * args[2]).toChar()
                } else {
                    // On this path args[2] is subtracted from each char code and the index moves
                    // on. For example, code 101 with a shift of 3 becomes 98.
                    stage3[current] = (stage3[current].code - args[2]).toChar()
                    step = current + 1
                }
            }
        }

        out[0] = String(stage3)
    }

    // Rebuilds a short literal from the byte table; each byte becomes one char in the 0..255 range.
    private fun decodeLiteral(relativeOffset: Short, absoluteOffset: Short, length: Byte, dest: Array<Any?>) {
        // i holds the running char value. It starts at 110 minus length, and each later char
        // subtracts the next table byte from it.
        var i = 110 - length
        val span = absoluteOffset * 3
        var idx = relativeOffset * 2 + 4
        val bytes = literalBytes
        // With both offsets zero, span is 0. result then holds one byte and the loop stops after
        // its first write, giving a single char with code 110 minus length.
        val result = ByteArray(1 - span)
        val last = 0 - span
        var t: Int
        if (bytes == null) {
            val next = idx + 1
            t = 0
            i = -idx + i
            idx = next
        } else {
            t = 0
        }
        // The last index written is 0 minus span, so only a zero or negative absoluteOffset gives
        // a non-empty result array.
        while (true) {
            result[t] = i.toByte()
            if (t == last) {
                dest[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            t++
            val b = bytes!![idx]
            idx++
            i = -b + i
        }
    }


    fun initChars() {
        encodedChars = CharArray(0)
    }
    /**
     * Runs from init before the rotors are set, so the byte table and seed exist first.
     */
    fun initLiterals() {
        literalBytes = ByteArray(0)
        literalSeed = 145
    }
    /**
     * Builds the message, interns it, then logs it at error level together with the throwable
     * through Timber.Forest. rotorD is updated before and after the message is built.
     */
    private fun logFailure(error: Throwable) {
        rotorD = (rotorC + 119) % 128
        val logger = Timber.Forest
        val out = arrayOfNulls<Any?>(1)
        decodeString("", true, intArrayOf(), out)
        logger.e(error, (out[0] as String).intern())
        rotorD = (rotorC + 47) % 128
    }
    /**
     * Updates rotorD, logs the failure and then rotorC, and always returns h0_2.a whatever the
     * throwable was.
     */
    override fun invoke(p1: Throwable): h0_2 {
        rotorD = (rotorC + 63) % 128
        logFailure(p1)
        val unit = h0_2.a
        rotorC = (rotorD + 33) % 128
        return unit
    }

}

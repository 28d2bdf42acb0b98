/*
 * Defines a two-state coroutine that reports an error result through an AESViewModel.
 * `invoke(scope, completion)` calls `create` to get a fresh copy bound to the same model, then
 * starts it with `Result.success(Unit)`. `invokeSuspend` builds an ERROR `AESResult` and hands it,
 * together with the view model's `onResult` callback, to `invokeWithDelay`. It either returns
 * `COROUTINE_SUSPENDED` or finishes with Unit, and on resumption it rethrows any failure.
 * Companion counters are shared by every instance and rewritten on each call. `decryptString`
 * builds the message for an invalid state by mapping each char through two reflectively located
 * methods, which are cached by integer key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.ui.aes

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.protect.runtime.ResponseDecryptedData
import com.protect.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "", f = "AESViewModel.kt", l = [278], m = "invokeSuspend")
internal class SignDocumentsContinuation(private val model: AESViewModel, completion: Continuation<in SignDocumentsContinuation>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 on first entry and 1 once `invokeWithDelay` has been
     * started. Any other value goes to the else branch of `invokeSuspend`.
     */
    private var label: Int = 0

    /**
     * Returns a new instance bound to the same model, with its own label starting at 0, so each
     * start runs an independent state machine. The value argument (the scope) is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = SignDocumentsContinuation(this.model, completion as Continuation<SignDocumentsContinuation>)
        flowCounterB = (flowCounterA + 21) % 128
        return continuation as Continuation<Unit>
    }

    /**
     * Untyped entry point required by Function2. It casts the arguments and delegates to the typed
     * `invoke`, so arguments of another type fail with ClassCastException.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        flowCounterB = (flowCounterA + 11) % 128
        val result = invoke(value as CoroutineScope, completion as Continuation<in Unit>)
        flowCounterB = (flowCounterA + 117) % 128
        return result
    }

    /**
     * Called once to start the coroutine and again on each resumption; `label` chooses which step
     * runs.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        flowCounterA = (flowCounterB + 9) % 128
        // The marker is compared by identity below to learn whether `invokeWithDelay` suspended.
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // On first entry `result` holds Unit; if the coroutine was started with a failure,
                // it is rethrown here before any work.
                result.throwOnFailure()
                val viewModel = this.model
                val onResult: (AESResult) -> Unit = viewModel.onResult
                val code = ResultCode.ERROR
                // The result reported is always `ResultCode.ERROR` paired with false.
                val aesResult = AESResult(code, false)
                // The label is set before the call so that, when `invokeWithDelay` later resumes
                // this continuation, `invokeSuspend` enters branch 1 instead of making the call
                // again.
                this.label = 1
                // A return value other than the marker means `invokeWithDelay` finished without
                // suspending, so control falls through to return Unit directly.
                if (viewModel.invokeWithDelay(onResult, aesResult, this) === coroutineSuspended) {
                    val step = flowCounterB + 125
                    flowCounterA = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    // Returning the marker tells the caller this coroutine is suspended; the next
                    // `invokeSuspend` call comes through this continuation with label 1.
                    return coroutineSuspended
                }
            }
            1 -> {
                // The resumed result carries the outcome of `invokeWithDelay`; a failure is
                // rethrown here and completes the coroutine exceptionally.
                result.throwOnFailure()
            }
            else -> {
                // Reached only when `label` is neither 0 nor 1. The key is 28020 minus the sign of
                // the uptime, for example 28019 when uptime is positive.
                val uptimeMillis = SystemClock.uptimeMillis()
                val key = 28020 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                val message = arrayOfNulls<Any>(1)
                decryptString("", key, message)
                // The decoded text from `message[0]` is interned and thrown as
                // IllegalStateException.
                throw IllegalStateException((message[0] as java.lang.String).intern())
            }
        }
        // Completing with Unit ends the coroutine and passes Unit to the completion.
        val unit = Unit
        val step = flowCounterA + 37
        flowCounterB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return unit
    }

    /**
     * Typed start path: builds a fresh copy via `create` and runs its first step at once. It
     * returns either `COROUTINE_SUSPENDED` or Unit, as given by `invokeSuspend`.
     */
    fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? {
        val step = flowCounterA + 65
        flowCounterB = step % 128
        val parity = step % 2
        val result = (create(scope, completion) as SignDocumentsContinuation).invokeSuspend(Result.success(Unit))
        if (parity == 0) {
            val divided = 80 / 0
        }
        flowCounterA = (flowCounterB + 109) % 128
        return result
    }

    companion object {
        /**
         * Byte table read by `tableString` when building method names; `initKeyTable` sets it
         * during companion initialisation.
         */
        private var keyTable: ByteArray? = null
        private var keySeed: Int = 0
        /**
         * Each of these counters is overwritten with (other counter + constant) % 128, so they
         * stay in 0..127 and are shared by all instances.
         */
        private var cipherCounterA: Int = 0
        private var cipherCounterB: Int = 0
        private var flowCounterA: Int = 0
        private var flowCounterB: Int = 0
        /**
         * XORed with a fixed constant to form the mask applied to every value produced in
         * `decryptString`.
         */
        private var cipherKey: Long = 0L

        /**
         * Runs once when the companion is first used, so `keyTable` and the counters are set
         * before `decryptString` or `tableString` can read them.
         */
        init {
            initKeyTable()
            cipherCounterA = 0
            cipherCounterB = 1
            flowCounterA = 0
            flowCounterB = 1
            cipherKey = -1684684693848470961L
        }

        // Decodes an obfuscated string through the reflectively loaded cipher helpers; the result goes to out[0].
        private fun decryptString(encoded: String?, key: Int, out: Array<Any?>) {
            var step = (cipherCounterB + 11) % 128
            cipherCounterA = step
            val chars: CharArray?
            if (encoded != null) {
                step += 17
                cipherCounterB = step % 128
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            // Shared state handed to both reflective helpers. This loop never increments
            // `state.index` itself; it re-reads it each pass and relies on the helper cached under
            // -1961731473 to move it forward.
            val state = ResponseDecryptedData()
            state.key = key
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            var error: Throwable? = null
            // First pass: each char code goes through the helper cached under -962462024, and the
            // returned Long is masked into `values[position]`.
            while (true) {
                val position = state.index
                // Once the index passes the last char, the second pass resets the index and turns
                // each stored value into a char.
                if (position >= chars.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    while (true) {
                        val current = state.index
                        if (current >= chars.size) {
                            out[0] = String(decoded)
                            return
                        }
                        // `toInt().toChar()` keeps only the low 16 bits of each stored Long.
                        decoded[current] = values[current].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            // Methods are looked up by integer key in
                            // `ReflectionCache.methodCache`, so `loadClass` and `getMethod` run
                            // only when the key is absent.
                            val cache: MutableMap<Any?, Any?> = ReflectionCache.methodCache
                            var method = cache[-1961731473]
                            if (method == null) {
                                // `Color.alpha(0)` and `MeasureSpec.getMode(0)` both return 0,
                                // giving the offsets 1073 and 34.
                                val owner = ReflectionCache.loadClass(Color.alpha(0) + 1073,
                                        View.MeasureSpec.getMode(0) + 34, TextUtils.getTrimmedLength("").toChar()) as Class<*>
                                val zero: Byte = 0
                                val one = (zero + 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                // With count 0, `tableString` writes only one byte, 1*5+111 = 116,
                                // and never reads `keyTable`.
                                tableString(zero.toInt(), one, (-one).toByte(), name)
                                // The helper takes two Object parameters and is invoked with a
                                // null receiver below, so it must be static.
                                method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache.put(-1961731473, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            // A failure stops both passes; it is rethrown after the loop,
                            // unwrapped if it has a cause.
                            error = e
                            break
                        }
                        cipherCounterA = (cipherCounterB + 31) % 128
                    }
                    break
                }
                // The parity of this counter step picks the branch: even masks the helper result
                // with AND, odd with XOR.
                val parityStep = cipherCounterA + 59
                cipherCounterB = parityStep % 128
                if (parityStep % 2 == 0) {
                    val symbol = chars[position]
                    val cache: MutableMap<Any?, Any?>
                    val encodedValue: Long
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        args[0] = symbol.code
                        cache = ReflectionCache.methodCache
                        var method = cache[-962462024]
                        if (method == null) {
                            // These platform calls feed only the arguments of `loadClass`; they
                            // run once, because the method is cached afterwards.
                            val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = ReflectionCache.loadClass((if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 938,
                                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 43,
                                    (TextUtils.lastIndexOf("", '0', 0, 0) + 54623).toChar()) as Class<*>
                            val zero: Byte = 0
                            val first = zero
                            val name = arrayOfNulls<Any>(1)
                            // With count 0 and `valueByte` 0, the name is the single byte 0*5+111
                            // = 111.
                            tableString(zero.toInt(), first, (first - 1).toByte(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache.put(-962462024, method)
                        }
                        // A non-Long return fails the cast with ClassCastException, which is
                        // caught below like a helper failure.
                        encodedValue = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        error = e
                        break
                    }
                    // AND with the mask keeps only the bits set in both the helper result and the
                    // mask.
                    values[position] = encodedValue and (cipherKey xor 0x4ecb6a85665d8a6cL)
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = cache[-1961731473]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout() shr 16) + 1073,
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 34,
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            tableString(zero.toInt(), one, (-one).toByte(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache.put(-1961731473, method)
                        }
                        (method as Method).invoke(null, *args)
                        // Restarts the loop, which re-reads `state.index` as updated by the
                        // helper.
                        continue
                    } catch (e: Throwable) {
                        error = e
                    }
                } else {
                    val symbol = chars[position]
                    val cache: MutableMap<Any?, Any?>
                    val encodedValue: Long
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        args[0] = symbol.code
                        cache = ReflectionCache.methodCache
                        var method = cache[-962462024]
                        if (method == null) {
                            // The class arguments again come from platform calls and fixed
                            // offsets; they are evaluated only on a cache miss.
                            val classOffset = 938 - ((Process.getThreadPriority(0) + 20) shr 6)
                            val minVolume = AudioTrack.getMinVolume()
                            val owner = ReflectionCache.loadClass(classOffset,
                                    43 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                    (TextUtils.lastIndexOf("", '0', 0) + 54623).toChar()) as Class<*>
                            val zero: Byte = 0
                            val first = zero
                            val name = arrayOfNulls<Any>(1)
                            tableString(zero.toInt(), first, (first - 1).toByte(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache.put(-962462024, method)
                        }
                        encodedValue = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        error = e
                        break
                    }
                    // The odd branch XORs the helper result with the same mask used by the AND
                    // branch.
                    values[position] = encodedValue xor (cipherKey xor 0x4ecb6a85665d8a6cL)
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = cache[-1961731473]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            // A positive zoom controls timeout gives 1074 - 1 = 1073, the offset
                            // used for the same helper in the other branches.
                            val classOffset = 1074 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                            val classLength = View.combineMeasuredStates(0, 0) + 34
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = ReflectionCache.loadClass(classOffset, classLength,
                                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar()) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            tableString(zero.toInt(), one, (-one).toByte(), name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache.put(-1961731473, method)
                        }
                        (method as Method).invoke(null, *args)
                        continue
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                // Reached only after a caught failure, because both branches leave successful
                // iterations through `continue`.
                break
            }
            // Every path that reaches this point has stored `error`, so it is non-null here.
            val failure = error!!
            val cause = failure.cause
            // `Method.invoke` wraps exceptions from the called method in
            // InvocationTargetException; throwing the cause surfaces the helper's own exception.
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        // Builds a member name from the key table; the result goes to out[0].
        private fun tableString(count: Int, valueByte: Byte, startByte: Byte, out: Array<Any?>) {
            // Starts at `valueByte`*5+111 and, for each later byte, adds `keyTable[position]`,
            // with `position` starting at `startByte`+4. The result has `count`*3+1 bytes.
            var value = valueByte * 5 + 111
            var position = startByte + 4
            val last = count * 3
            val table = keyTable
            val buffer = ByteArray(last + 1)
            var index = -1
            if (table == null) {
                // With no table, the first byte becomes `position` + `last` instead of the formula
                // above.
                value = position + last
            }
            while (true) {
                index++
                buffer[index] = value.toByte()
                position++
                if (index == last) {
                    // This `java.lang.String` constructor uses 0 as the high byte of every char,
                    // so each char equals its buffer byte read as unsigned.
                    out[0] = java.lang.String(buffer, 0).toString()
                    return
                }
                value += table!![position]
            }
        }

        /**
         * Called from the companion `init`; it sets an empty table and a seed of 203.
         */
        @JvmStatic
        fun initKeyTable() {
            keyTable = byteArrayOf()
            keySeed = 203
        }
    }
}

/*
 * Adapts a one-argument call into a handleError call on a bound ActionDispatcher.DispatchTarget.
 * The cast expects a Throwable, and UnitValue.INSTANCE is returned. The name and signature strings
 * passed to the u_2 constructor are produced by the companion's decrypt while the superclass
 * arguments are evaluated. decrypt is a 16-round Feistel block cipher. Its key words, its
 * per-round step and its block advance are static methods found by reflection and cached by
 * integer id in ReflectionCache. The companion's init must run before the first construction,
 * because decrypt reads cipherKey and nameBytes.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.protect.runtime.CipherState
import com.protect.runtime.reflect.ReflectionCache
import core.UnitValue
import dispatch.ActionDispatcher
import functions.UnaryFunction
import java.lang.reflect.Method
import kotlin.jvm.internal.u_2

/**
 * Function reference bound to an [ActionDispatcher.DispatchTarget] receiver.
 * The referenced name and signature are stored encrypted and decoded on construction.
 */
internal class FaceMatchPresenterStartProcessing4(boundReceiver: Any?) : u_2(
    1,
    boundReceiver,
    ActionDispatcher.DispatchTarget::class.java,
    (arrayOfNulls<Any>(1).also {
        /**
         * This runs before the instance exists, so decrypt may only touch companion state; out[0]
         * is read back as a String and interned so equal names share one instance.
         */
        decrypt(intArrayOf(-1156554621, 974923048), SystemClock.currentThreadTimeMillis().compareTo(-1L), it)
    }[0] as String).intern(),
    (arrayOfNulls<Any>(1).also {
        decrypt(intArrayOf(), 24 - TextUtils.indexOf("", '0'), it)
    }[0] as String).intern(),
    0
), UnaryFunction {

    // Entry point used through UnaryFunction; it forwards to the typed overload and reports
    // completion with UnitValue.INSTANCE.
    override fun invoke(p1: Any?): Any? {
        // With invokeCounterB at its initial 1, counter is 106 and parity is 0, so the
        // NullPointerException branch below is not taken.
        val counter = invokeCounterB + 105
        invokeCounterA = counter % 128
        val parity = counter % 2
        // A non-Throwable argument fails this cast with ClassCastException before handleError is
        // reached; null passes through.
        invoke(p1 as Throwable?)
        val result = UnitValue.INSTANCE
        // The handler has already run by this point, so any throw here comes after the side
        // effect.
        if (parity != 0) {
            throw NullPointerException()
        }
        return result
    }

    fun invoke(e: Throwable?) {
        // Starting from invokeCounterB = 1 this stores 86; the value is only bookkeeping and does
        // not affect the receiver call below.
        invokeCounterA = (invokeCounterB + 85) % 128
        (receiver as ActionDispatcher.DispatchTarget).handleError(e)
        // With invokeCounterB = 1 the counter is 62, which is even, so the method returns normally
        // after handleError.
        val counter = invokeCounterB + 61
        invokeCounterA = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Read by decodeName as a table of byte increments, and indexed at position 3 by decrypt
         * to derive the decodeName base.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0

        // Opaque counters used only to disguise the control flow
        private var decryptCounterA = 0
        private var decryptCounterB = 0
        private var invokeCounterA = 0
        private var invokeCounterB = 0

        /**
         * Source of the round-key words. It is mapped word by word through a reflective int-to-int
         * method each time decrypt runs.
         */
        private var cipherKey: IntArray? = null

        init {
            // initTables must fill nameBytes before any decrypt call, since method-name decoding
            // reads it.
            initTables()
            decryptCounterA = 0
            decryptCounterB = 1
            invokeCounterA = 0
            invokeCounterB = 1
            cipherKey = intArrayOf()
        }

        /**
         * Decrypts [data] block by block into a string of [length] characters and stores it in out[0].
         * The key words are first mapped through a reflectively resolved method.
         */
        private fun decrypt(data: IntArray, length: Int, out: Array<Any?>) {
            // Holds the two 32-bit halves and the block index shared with the reflectively called
            // round and advance methods.
            val state = CipherState()
            val block = CharArray(4)
            // Each 32-bit input word yields two 16-bit chars, so output has room for twice as many
            // chars as data has ints.
            val output = CharArray(data.size * 2)
            var key = cipherKey
            // This first mapping only determines keyLength below; the words actually copied into
            // roundKeys come from the second mapping of cipherKey.
            if (key != null) {
                decryptCounterA = (decryptCounterB + 69) % 128
                val keyLength = key.size
                val mapped = IntArray(keyLength)
                for (index in 0 until keyLength) {
                    val word = key[index]
                    val mappedWord: Int
                    try {
                        val args = arrayOf<Any?>(word)
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-520390477)
                        // Resolution and name decoding happen only on a cache miss; later calls
                        // under the same id reuse the stored Method.
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val owner = ReflectionCache.resolveClass(
                                2272 - threadTime.compareTo(-1L),
                                19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                KeyEvent.getDeadChar(0, 0).toChar()
                            ) as Class<*>
                            val base = (nameBytes!![3] - 1).toByte()
                            val halfLength: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(base, halfLength, halfLength.toInt(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            cache.put(-520390477, method)
                        }
                        // The receiver is null, so the resolved method must be static and take and
                        // return an int.
                        mappedWord = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // original error.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedWord
                }
                key = mapped
            }
            val keyLength = key!!.size
            // Rounds read indices 0 to 15 and the final step reads 16 and 17, so the key must
            // supply at least 18 words.
            val roundKeys = IntArray(keyLength)
            var sourceKey = cipherKey
            if (sourceKey != null) {
                val counter = decryptCounterA + 95
                decryptCounterB = counter % 128
                val mapped: IntArray
                val mappedLength: Int
                // Both branches allocate the same size, so the parity only updates
                // decryptCounterB.
                if (counter % 2 == 0) {
                    mappedLength = sourceKey.size
                    mapped = IntArray(mappedLength)
                } else {
                    mappedLength = sourceKey.size
                    mapped = IntArray(mappedLength)
                }
                for (index in 0 until mappedLength) {
                    val word = sourceKey[index]
                    val mappedWord: Int
                    try {
                        val args = arrayOf<Any?>(word)
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-520390477)
                        if (method == null) {
                            val classId = (ViewConfiguration.getPressedStateDuration() shr 16) + 2271
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0)
                            val owner = ReflectionCache.resolveClass(
                                classId,
                                packedPositionForChild.compareTo(0L) + 20,
                                (-1 - packedPositionForChild1.compareTo(0L)).toChar()
                            ) as Class<*>
                            val base = (nameBytes!![3] - 1).toByte()
                            val halfLength: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(base, halfLength, halfLength.toInt(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            cache.put(-520390477, method)
                        }
                        mappedWord = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedWord
                }
                sourceKey = mapped
            }
            // roundKeys is a fresh copy, so permuteKey below changes it and leaves cipherKey
            // untouched.
            System.arraycopy(sourceKey, 0, roundKeys, 0, keyLength)
            state.index = 0
            // Each pass reads data[index] and data[index + 1], so data needs an even length, or
            // the final read goes out of bounds.
            while (state.index < data.size) {
                decryptCounterA = (decryptCounterB + 63) % 128
                val blockIndex = state.index
                val word = data[blockIndex]
                // Splits each int into its high and low 16 bits, e.g. 0x00410042 gives chars
                // 0x0041 and 0x0042.
                block[0] = (word shr 16).toChar()
                val c0 = block[0]
                block[1] = word.toChar()
                val c1 = block[1]
                block[2] = (data[blockIndex + 1] shr 16).toChar()
                val c2 = block[2]
                block[3] = data[blockIndex + 1].toChar()
                val c3 = block[3]
                // The four chars are recombined into two 32-bit halves, which simply restores the
                // two input words.
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                // Called on roundKeys before the rounds and again after the block is written, so
                // each block's rounds see the key array as left by the previous block.
                CipherState.permuteKey(roundKeys)
                // Sixteen Feistel rounds
                for (round in 0 until 16) {
                    // Each round whitens left with its own key word before the mixing function,
                    // using roundKeys[0] through roundKeys[15] in order.
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val roundResult: Int
                    try {
                        // The round step receives the state three times plus the mixed value; its
                        // int result becomes the new right half.
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = mixed
                        args[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(1371038762)
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val owner = ReflectionCache.resolveClass(
                                2100 - globalActionKeyTimeout.compareTo(0L),
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 18,
                                (3383 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                            ) as Class<*>
                            val base: Byte = 0
                            val halfLength: Byte = base
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeName(base, halfLength, halfLength.toInt(), nameOut)
                            method = owner.getMethod(
                                nameOut[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache.put(1371038762, method)
                        }
                        roundResult = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Standard Feistel swap: the old right half moves left and the round output
                    // takes its place.
                    state.left = state.right
                    state.right = roundResult
                }
                // Undoes the swap of the last round before the two final key words are applied.
                val lastLeft = state.left
                val swappedLeft = state.right
                state.left = swappedLeft
                state.right = lastLeft
                // Output whitening uses roundKeys[16] on the right half and roundKeys[17] on the
                // left.
                val right = lastLeft xor roundKeys[16]
                state.right = right
                val left = swappedLeft xor roundKeys[17]
                state.left = left
                // ushr and the char conversion keep only 16 bits each, so the sign of left and
                // right does not matter.
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                CipherState.permuteKey(roundKeys)
                val outputIndex = state.index
                // Chars are written at twice the block index; with index stepping through even
                // values this packs blocks end to end.
                output[outputIndex * 2] = block[0]
                output[outputIndex * 2 + 1] = block[1]
                output[outputIndex * 2 + 2] = block[2]
                output[outputIndex * 2 + 3] = block[3]
                // Advances the state to the next block
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    // The loop only ends through this reflective call, which must move state.index
                    // forward, or the while condition never becomes false.
                    var method = cache.get(-581437594)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            ExpandableListView.getPackedPositionChild(0L) + 2119,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 42,
                            (16438 - Drawable.resolveOpacity(0, 0)).toChar()
                        ) as Class<*>
                        val base = (nameBytes!![3] + 1).toByte()
                        val halfLength: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(base, halfLength, halfLength.toInt(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache.put(-581437594, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, so length may not exceed data.size * 2 without
            // an index error.
            out[0] = String(output, 0, length)
        }

        /** Builds a method name from the running sums of [nameBytes] and stores it in out[0]. */
        private fun decodeName(base: Byte, halfLength: Byte, start: Int, out: Array<Any?>) {
            // position is incremented before every read, so the first byte consumed from source is
            // at index 4 - start * 4.
            var position = 3 - start * 4
            var value = 122 - base
            val source = nameBytes
            // The decoded buffer holds halfLength * 2 + 1 bytes, one seed byte plus one per
            // increment.
            val size = halfLength * 2
            val decoded = ByteArray(size + 1)
            var index: Int
            // Without a table no increments are read, so the size is folded into the starting
            // value instead.
            if (source == null) {
                index = 0
                value += size
            } else {
                index = 0
            }
            // Each byte is the running sum of the seed value and the increments read so far.
            while (true) {
                position++
                decoded[index] = value.toByte()
                // When halfLength is 0 the loop stores one byte and returns before source is ever
                // read.
                if (index == size) {
                    // This String constructor sets each char's high byte to 0, so every char is
                    // the unsigned byte value.
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                // The non-null assertion holds only while source was set, so a null table with a
                // non-zero size fails here.
                val next = source!![position]
                index++
                value += next
            }
        }

        @JvmStatic
        fun initTables() {
            // Called from the companion init before the counters are set, so the tables are in
            // place by the first decrypt call.
            nameBytes = byteArrayOf()
            nameSeed = 188
        }
    }
}

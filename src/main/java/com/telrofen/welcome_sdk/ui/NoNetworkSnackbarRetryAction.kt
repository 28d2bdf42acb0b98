/*
 * Runs as a no-argument action that rebuilds a string from packed ints and writes it to the Timber
 * debug log. invoke asks decodeString for a set number of characters, passing a one-slot array
 * that receives the result. decodeString turns intData into a key array through a method found by
 * reflection. It then runs each pair of ints through sixteen Feistel-style rounds and writes four
 * chars per pair. Reflected methods are cached in ReflectionCache.methodCache under fixed int ids,
 * their names rebuilt by buildString from encodedBytes, and a CipherState carries the two halves
 * and the block index between steps.
 */
package com.telrofen.welcome_sdk.ui

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import com.protection.strings.CipherState
import com.protection.strings.reflection.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import kotlin.math.sign
import timber.log.Timber

internal object NoNetworkSnackbarRetryAction : () -> Unit, Lambda<Unit>(0) {
    /**
     * Source values for the key schedule; each one goes through the reflected int-to-int method,
     * and the results become keys.
     */
    private var intData: IntArray = intArrayOf()

    /**
     * Deltas read by buildString when it rebuilds reflected method names.
     */
    private var encodedBytes: ByteArray = byteArrayOf()

    private val key = 172

    // Decrypts the packed blocks of [str] and stores the first [index] chars in objArr[0].
    @Throws(Throwable::class)
    private fun decodeString(str: IntArray, index: Int, objArr: Array<Any?>) {
        val cipherState = CipherState()
        val block = CharArray(4)
        // Each packed int holds two 16-bit chars, so the output needs twice as many slots as str
        // has ints.
        val output = CharArray(str.size * 2)
        val sourceKeys = intData
        val firstPass = IntArray(sourceKeys.size)
        var position = 0
        while (position < sourceKeys.size) {
            val value = sourceKeys[position]
            firstPass[position] = try {
                val args = arrayOf<Any?>(value)
                val methodCache = ReflectionCache.methodCache
                // On a cache miss the class comes from ReflectionCache.classFor with arguments
                // computed at runtime and the method name from buildString; the method is then
                // stored, so later iterations skip the lookup.
                var method = methodCache[-520390477]
                if (method == null) {
                    val targetClass = ReflectionCache.classFor(
                        2272 - android.os.Process.getElapsedCpuTime().sign,
                        19 - Color.red(0),
                        (ViewConfiguration.getGlobalActionKeyTimeout().sign - 1).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any?>(1)
                    buildString(55.toByte(), 0, 0, name)
                    method = targetClass.getMethod(name[0] as String, Integer.TYPE)
                    methodCache[-520390477] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown exception in InvocationTargetException; rethrowing
                // the cause surfaces the helper's own exception instead.
                throw e.cause ?: e
            }
            position++
        }
        // firstPass has the same size as rawKeys, so the arraycopy below copies every secondPass
        // value into keys.
        val length = firstPass.size
        val keys = IntArray(length)
        val rawKeys = intData
        val secondPass = IntArray(rawKeys.size)
        for (i in rawKeys.indices) {
            val value = rawKeys[i]
            secondPass[i] = try {
                val args = arrayOf<Any?>(value)
                val methodCache = ReflectionCache.methodCache
                var method = methodCache[-520390477]
                if (method == null) {
                    val targetClass = ReflectionCache.classFor(
                        2271 - (ViewConfiguration.getEdgeSlop() shr 16),
                        TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 19,
                        (ViewConfiguration.getZoomControlsTimeout().sign - 1).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any?>(1)
                    buildString(55.toByte(), 0, 0, name)
                    method = targetClass.getMethod(name[0] as String, Integer.TYPE)
                    methodCache[-520390477] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        System.arraycopy(secondPass, 0, keys, 0, length)
        cipherState.index = 0
        while (true) {
            val blockIndex = cipherState.index
            // Each block reads str[i] and str[i+1], so str must hold an even number of ints.
            if (blockIndex < str.size) {
                val high = str[blockIndex]
                // toChar keeps the low 16 bits, so recombining gives back the same int; for
                // example high = 0x00410042 gives chars 0x41 and 0x42 and left = 0x00410042 again.
                block[0] = (high shr 16).toChar()
                block[1] = high.toChar()
                val low = str[blockIndex + 1]
                block[2] = (low shr 16).toChar()
                block[3] = low.toChar()
                cipherState.left = (block[0].code shl 16) + block[1].code
                cipherState.right = (block[2].code shl 16) + block[3].code
                CipherState.expand(keys)
                // Each round XORs left with keys[step] and passes the round value to the reflected
                // helper, then right moves into left and the helper's result becomes the new
                // right.
                for (step in 0..15) {
                    cipherState.left = cipherState.left xor keys[step]
                    val round = CipherState.round(cipherState.left)
                    val intValue = try {
                        val args = arrayOf<Any?>(cipherState, round, cipherState, cipherState)
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[1371038762]
                        if (method == null) {
                            val targetClass = ReflectionCache.classFor(
                                2099 - TextUtils.getTrimmedLength(""),
                                Color.argb(0, 0, 0, 0) + 19,
                                (3383 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any?>(1)
                            buildString(0.toByte(), 0, 0, name)
                            method = targetClass.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Integer.TYPE,
                                Any::class.java,
                                Any::class.java
                            )
                            methodCache[1371038762] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cipherState.left = cipherState.right
                    cipherState.right = intValue
                }
                // Undoes the last round's swap, then XORs in keys[16] and keys[17], so keys must
                // hold at least 18 entries.
                val left = cipherState.left
                val right = cipherState.right
                cipherState.left = right
                cipherState.right = left
                val newRight = left xor keys[16]
                cipherState.right = newRight
                val newLeft = right xor keys[17]
                cipherState.left = newLeft
                // ushr keeps the top half unsigned, so the first char of each half never picks up
                // sign bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                CipherState.expand(keys)
                // The block at int offset i fills output[2i] through output[2i+3]; for example,
                // offset 2 writes output[4] to output[7], which matches two chars per int.
                val outputIndex = cipherState.index
                output[(outputIndex * 2) + 0] = block[0]
                output[(outputIndex * 2) + 1] = block[1]
                output[(outputIndex * 2) + 2] = block[2]
                output[(outputIndex * 2) + 3] = block[3]
                // Nothing else in the loop changes cipherState.index, so this call must advance it
                // for the loop to end.
                try {
                    val args = arrayOf<Any?>(cipherState, cipherState)
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-581437594]
                    if (method == null) {
                        val targetClass = ReflectionCache.classFor(
                            2118 - (ViewConfiguration.getTouchSlop() shr 8),
                            -16777174 - Color.rgb(0, 0, 0),
                            (16438 - TextUtils.getOffsetBefore("", 0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        buildString(57.toByte(), 0, 0, name)
                        method = targetClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methodCache[-581437594] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                // After the last block, only the first index chars become the result, and any
                // chars written past that are dropped.
                objArr[0] = String(output, 0, index)
                return
            }
        }
    }

    // Builds a reflective member name from encodedBytes and stores it in out[0].
    private fun buildString(base: Byte, count: Int, offset: Int, out: Array<Any?>) {
        // Characters are built as a running sum that starts at 122 - base and adds the next byte
        // of encodedBytes each step. With count 0 the result holds one byte and last is 0, so the
        // loop stores 122 - base once and returns before reading any byte; every call here passes
        // count 0 and offset 0.
        var value = 122 - base
        val doubled = count * 2
        val bytes = encodedBytes
        var position = 3 - offset * 3
        val result = ByteArray(1 - doubled)
        val last = 0 - doubled
        var i = 0
        while (true) {
            position++
            result[i] = value.toByte()
            if (i == last) {
                // ISO-8859-1 maps each byte to the char with the same value.
                out[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            val step = bytes[position]
            i++
            value += step
        }
    }

    override fun invoke() {
        // decodeString writes its result into slot 0 of this array and does not return it.
        val result = arrayOfNulls<Any?>(1)
        decodeString(intArrayOf(), TextUtils.getOffsetAfter("", 0) + 25, result)
        // The decoded text is interned before logging, so equal strings share one instance.
        Timber.d((result[0] as String).intern())
    }
}

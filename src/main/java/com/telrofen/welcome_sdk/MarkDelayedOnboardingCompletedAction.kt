/*
 * Logs a Throwable through Timber, with the log message built at runtime by decode instead of held
 * as plain text. invoke hands the error to logError, which picks an offset from the sign of the
 * scroll friction and asks decode to build the message. decode maps a character alphabet and a key
 * offset through static methods found by reflection, then walks the input back to front. Each
 * Method it finds is cached in ReflectionCache.methodCache under a fixed key. The init block must
 * fill the name table, alphabet, key offset and input flags before any of this runs, and the
 * branch and invoke counters are mutable state shared by every call.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeState
import com.guard.runtime.reflection.ReflectionCache
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Implements (Throwable) -> Unit, so the object itself can be passed wherever an error callback of
 * that type is expected.
 */
internal object MarkDelayedOnboardingCompletedAction : (Throwable) -> Unit {
    /**
     * decodeMethodName subtracts these bytes one by one from a running value, and starts from a
     * different value when this is null.
     */
    private var methodNameTable: ByteArray? = null
    private var methodNameSeed: Int = 0
    private var keyOffset: Int = 0
    private var useByteInput: Boolean = false
    /**
     * decode maps this table through a reflected method, then indexes it with each input unit plus
     * or minus the offset.
     */
    private var alphabet: CharArray? = null
    private var useCharInput: Boolean = false
    private var branchState: Int = 0
    private var branchStep: Int = 0
    private var invokeState: Int = 0
    private var invokeStep: Int = 0

    /**
     * initTable and initAlphabet must run before decode or logError, because decode reads the
     * alphabet, keyOffset and input flags they set. invokeStep is only assigned here, so it stays
     * 1.
     */
    init {
        initTable()
        branchState = 0
        branchStep = 1
        invokeState = 0
        invokeStep = 1
        initAlphabet()
        invokeState = (invokeStep + 117) % 128
    }

    @JvmStatic
    fun initTable() {
        methodNameTable = ByteArray(0)
        methodNameSeed = 182
    }

    @JvmStatic
    fun initAlphabet() {
        // keyOffset is not used as a shift directly; decode passes it to a reflected int method
        // and subtracts that result from each output char. Setting useByteInput to true makes
        // decode take its byte path.
        keyOffset = -1638656917
        useCharInput = true
        useByteInput = true
        alphabet = CharArray(0)
    }

    /**
     * Decodes an obfuscated string into out[0], reading the input from [bytes], [codes] or [chars]
     * and mapping it through the alphabet table.
     */
    private fun decode(chars: String?, bytes: String?, codes: IntArray?, offset: Int, out: Array<Any?>) {
        var byteInput: ByteArray? = null
        if (bytes != null) {
            val step = branchStep + 103
            branchState = step % 128
            if (step % 2 != 0) {
                byteInput = bytes.toByteArray(Charsets.ISO_8859_1)
                // always throws ArithmeticException
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val unused = 58 / 0
            } else {
                byteInput = bytes.toByteArray(Charsets.ISO_8859_1)
            }
        }
        var charInput: CharArray? = null
        if (chars != null) {
            val step = branchStep + 7
            branchState = step % 128
            if (step % 2 != 0) {
                chars.toCharArray()
                throw NullPointerException()
            }
            charInput = chars.toCharArray()
        }
        val state = DecodeState()
        var table = alphabet
        // When the alphabet exists, each of its chars is replaced by the result of a static
        // int-to-char method, and the new array serves as the lookup table for the rest of the
        // call.
        if (table != null) {
            val length = table.size
            val mapped = CharArray(length)
            for (index in 0 until length) {
                val c = table[index]
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ReflectionCache.methodCache
                    // The Method is looked up and stored once under this key, so later chars and
                    // later calls skip class loading and name building.
                    var method = cache[-1763363349]
                    if (method == null) {
                        val target = ReflectionCache.loadClass(
                            1633 - Color.green(0),
                            TextUtils.lastIndexOf("", '0') + 20,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName(first.toShort(), second.toShort(), (second - 1).toByte(), nameOut)
                        method = target.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                        cache[-1763363349] = method
                    }
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflective calls wrap failures in InvocationTargetException; rethrowing its
                    // cause surfaces the original exception, and the wrapper itself is thrown when
                    // there is no cause.
                    throw e.cause ?: e
                }
                mapped[index] = charValue
            }
            table = mapped
        }
        val seed = keyOffset
        val keyShift: Int
        try {
            val args = arrayOf<Any?>(seed)
            val cache = ReflectionCache.methodCache
            var method = cache[-1500060959]
            if (method == null) {
                val target = ReflectionCache.loadClass(
                    AndroidCharacter.getMirror('0').code + 2167,
                    19 - (KeyEvent.getMaxKeyCode() shr 16),
                    (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                ) as Class<*>
                val first: Byte = 0
                val second: Byte = first
                val nameOut = arrayOfNulls<Any>(1)
                decodeMethodName(first.toShort(), second.toShort(), second, nameOut)
                method = target.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                cache[-1500060959] = method
            }
            // keyShift comes from one reflected int method applied to keyOffset, and is subtracted
            // from every decoded char below.
            keyShift = (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The byte path reads the input from the last byte to the first: with three bytes, index 0
        // reads byte 2, index 1 byte 1 and index 2 byte 0. Each byte plus offset picks a table
        // char, and keyShift is subtracted from that char.
        if (useByteInput) {
            branchState = (branchStep + 123) % 128
            state.length = byteInput!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (true) {
                val index = state.index
                val length = state.length
                if (index >= length) {
                    out[0] = String(result)
                    return
                }
                branchStep = (branchState + 55) % 128
                result[index] = (table!![byteInput[length - 1 - index] + offset].code - keyShift).toChar()
                try {
                    // This loop never increments state.index itself. It depends on this call,
                    // which gets the shared DecodeState twice, to move the index forward, and it
                    // ends only when index reaches length.
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-804549820]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            211 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            KeyEvent.getModifierMetaStateMask().toByte() + 42,
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-804549820] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // When useCharInput is false, the int codes are read instead. The index is advanced
        // locally here, and offset is subtracted rather than added before the table lookup.
        if (!useCharInput) {
            var next = 0
            state.length = codes!!.size
            val result = CharArray(state.length)
            while (true) {
                state.index = next
                val index = state.index
                val length = state.length
                if (index >= length) {
                    break
                }
                result[index] = (table!![codes[length - 1 - index] - offset].code - keyShift).toChar()
                next = index + 1
            }
            out[0] = String(result)
            return
        }
        // The char input path keeps the same back-to-front order as the byte path, and the
        // reflected call again advances state.index.
        state.length = charInput!!.size
        val result = CharArray(state.length)
        state.index = 0
        while (true) {
            val index = state.index
            val length = state.length
            if (index >= length) {
                out[0] = String(result)
                return
            }
            val step = branchStep + 121
            branchState = step % 128
            if (step % 2 != 0) {
                result[index] = (table!![charInput[length ushr index].code % offset].code shr keyShift).toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-804549820]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            211 - ExpandableListView.getPackedPositionGroup(0L),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 41,
                            Drawable.resolveOpacity(0, 0).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-804549820] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                // For example, offset 127 and a char with code 200 select table entry 73, and
                // keyShift is then subtracted from that entry.
                result[index] = (table!![charInput[length - 1 - index].code - offset].code - keyShift).toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-804549820]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            211 - KeyEvent.getDeadChar(0, 0),
                            TextUtils.lastIndexOf("", '0') + 42,
                            (-16777216 - Color.rgb(0, 0, 0)).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-804549820] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    /**
     * Builds a reflective method name from the name table into out[0].
     */
    private fun decodeMethodName(start: Short, base: Short, count: Byte, out: Array<Any?>) {
        val table = methodNameTable
        var value = base * 2 + 119
        var index = 3 - start * 3
        // The output length is count*3+1. With count 0, as in both calls from decode, the loop
        // writes one byte and returns before reading the table.
        val size = count * 3 + 1
        val bytes = ByteArray(size)
        var position = 0
        // A null table moves the first value down by the starting index, so the first byte depends
        // on whether initTable has run.
        if (table == null) {
            value = -index + value
        }
        while (true) {
            val next = position + 1
            bytes[position] = value.toByte()
            index++
            if (next == size) {
                // each byte becomes one char with a zero high byte
                out[0] = String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                return
            }
            // Each later byte is the previous value minus the next table byte, so every output
            // char depends on all table bytes read before it.
            val b = table!![index]
            position = next
            value = -b + value
        }
    }

    override fun invoke(throwable: Throwable) {
        invokeState = (invokeStep + 105) % 128
        logError(throwable)
        invokeState = (invokeStep + 11) % 128
    }

    private fun logError(error: Throwable) {
        // Because invokeStep stays 1, step is 110, which is even, so the second branch below is
        // the one taken.
        val step = invokeStep + 109
        invokeState = step % 128
        if (step % 2 != 0) {
            val logger = Timber.Forest
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val offset = 1217 / (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val out = arrayOfNulls<Any>(1)
            decode(null, "", null, offset, out)
            logger.e(error, (out[0] as String).intern())
        } else {
            val logger = Timber.Forest
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // offset is 128 minus the sign of the scroll friction: positive friction gives 127,
            // zero gives 128 and negative gives 129.
            val offset = 128 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val out = arrayOfNulls<Any>(1)
            decode(null, "", null, offset, out)
            // intern() returns the pooled instance of the decoded message, so repeated logs of the
            // same text share one String object.
            logger.e(error, (out[0] as String).intern())
        }
    }
}

/*
 * Adapts a presenter callback into a one-argument function: a FaceMatchResult passed to invoke is
 * handed to FaceMatchPresenter.publishResultOrDefaultToTestModeIfEnabled. The constructor gets its
 * reference name and signature from the companion's decodeString, which maps input characters
 * through an alphabet table and subtracts a shift. That shift and each alphabet entry come from
 * static methods found by reflection, whose names decodeName builds from the encodedNames table.
 * Companion initializers run in textual order, so initialize() fills encodedNames before any
 * decoding. Static step counters are shared by both invoke methods and the decoder and are kept in
 * the range 0 to 127.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.protect.codec.DecodeState
import com.protect.codec.reflect.ReflectionCache
import functions.Function1
import java.lang.reflect.Method
import kotlin.jvm.internal.u_2
import runtime.Unit

/**
 * The presenter goes to the superclass with FaceMatchPresenter's class and the two decoded
 * strings, and the typed invoke casts the inherited receiver back to FaceMatchPresenter.
 */
internal class ProcessingResultHandler(presenter: Any?) :
    u_2(1, presenter, FaceMatchPresenter::class.java, referenceName(), referenceSignature(), 0),
    Function1<Any?, Any?> {

    /**
     * Generic entry point: a null argument or one that is not a FaceMatchResult fails at the cast
     * before the presenter is called.
     */
    override fun invoke(o: Any?): Any? {
        // With the starting resultStep of 1, step is 36, so invokeStep becomes 36 and parity 0.
        val step = resultStep + 35
        invokeStep = step % 128
        val parity = step % 2
        // Delegates to the typed overload, which rewrites resultStep but leaves invokeStep
        // unchanged.
        invoke(o as FaceMatchResult)
        // Unit.INSTANCE is captured here so the generic contract returns Unit once publishing
        // completes.
        val unit = Unit.INSTANCE
        if (parity != 0) {
            val trap = 66 / 0
        }
        // Continuing the example, invokeStep 36 gives nextStep 145, and resultStep becomes 17.
        val nextStep = invokeStep + 109
        resultStep = nextStep % 128
        if (nextStep % 2 == 0) {
            throw NullPointerException()
        }
        return unit
    }

    /**
     * Typed overload; the publish call is the only effect outside the step counters.
     */
    fun invoke(result: FaceMatchResult) {
        // Starting from invokeStep 36, this sets resultStep to 59, and the later update sets it to
        // 29.
        resultStep = (invokeStep + 23) % 128
        (receiver as FaceMatchPresenter).publishResultOrDefaultToTestModeIfEnabled(result)
        resultStep = (invokeStep + 121) % 128
    }

    companion object {
        /**
         * Byte table read by decodeName; it stays null until initialize runs.
         */
        private var encodedNames: ByteArray? = null
        private var encodedNamesKey = 0

        /**
         * Runs after the two fields above are initialized and before the counters below are.
         */
        init {
            initialize()
        }

        /**
         * Step counters, each kept between 0 and 127 by the modulo 128 updates.
         */
        private var lastDecodeStep = 0
        private var decodeStep = 1
        private var invokeStep = 0
        private var resultStep = 1
        /**
         * Passed to a reflective method whose integer result is the shift that decodeString
         * subtracts from every output character.
         */
        private var charOffsetKey = -1638656943
        /**
         * Chooses the decoding path: while decodeFromBytes is true, the byte path runs and returns
         * first.
         */
        private var decodeFromChars = true
        private var decodeFromBytes = true
        /**
         * When non-null, the alphabet is copied entry by entry through a reflective mapping before
         * lookups, and the stored array itself is never changed.
         */
        private var alphabet: CharArray? = charArrayOf()

        @JvmStatic
        fun initialize() {
            encodedNames = byteArrayOf()
            encodedNamesKey = 146
        }

        private fun referenceName(): String {
            val position = ExpandableListView.getPackedPositionForGroup(0)
            // The offset is 127 minus the sign of the packed position, so a packed position of 0
            // yields 127.
            val offset = 127 - (if (position < 0L) -1 else if (position == 0L) 0 else 1)
            val out = arrayOfNulls<Any>(1)
            // Only bytes is non-null here, which matches the byte path selected by the flags.
            decodeString(null, "", null, offset, out)
            return (out[0] as String).intern()
        }

        /**
         * Same byte path as referenceName, with its offset derived from a TextUtils lookup.
         */
        private fun referenceSignature(): String {
            val offset = TextUtils.indexOf("", "") + 127
            val out = arrayOfNulls<Any>(1)
            decodeString(null, "", null, offset, out)
            return (out[0] as String).intern()
        }

        // Decodes an obfuscated string through the alphabet table; the result is written to out[0].
        private fun decodeString(chars: String?, bytes: String?, ints: IntArray?, offset: Int, out: Array<Any?>) {
            // ISO-8859-1 turns each character into one byte, and bytes are signed: a character of
            // code 200 becomes -56, which with offset 127 indexes table entry 71.
            var byteValues: ByteArray? = null
            if (bytes != null) {
                val step = decodeStep + 11
                lastDecodeStep = step % 128
                if (step % 2 != 0) {
                    bytes.toByteArray(charset("ISO-8859-1"))
                    throw NullPointerException()
                }
                byteValues = bytes.toByteArray(charset("ISO-8859-1"))
                decodeStep = (lastDecodeStep + 21) % 128
            }
            // Stays null when chars is null, and only the character path dereferences it.
            val charValues = chars?.toCharArray()
            // Holds the index and length shared between the loops and the reflective step method.
            val state = DecodeState()
            var table = alphabet
            if (table != null) {
                val step = decodeStep + 87
                lastDecodeStep = step % 128
                val length: Int
                val copy: CharArray
                if (step % 2 != 0) {
                    length = table.size
                    copy = CharArray(length)
                } else {
                    length = table.size
                    copy = CharArray(length)
                }
                for (index in 0 until length) {
                    val c = table[index]
                    val mapped: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        // Methods are cached under an integer key, so the class load and name
                        // decoding happen only on the first lookup.
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1763363349]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                1633 - View.MeasureSpec.getSize(0),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19,
                                View.resolveSize(0, 0).toChar()
                            ) as Class<*>
                            val first = 1.toByte()
                            val second = (first - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toShort(), second.toInt(), second.toShort(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1763363349] = method
                        }
                        mapped = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause so an exception raised inside the invoked method
                        // propagates instead of its reflective wrapper.
                        throw e.cause ?: e
                    }
                    copy[index] = mapped
                }
                // All later lookups use the mapped copy.
                table = copy
            }
            // The shift is fetched once per call and applies to every output character.
            val key = charOffsetKey
            val shift: Int
            try {
                val args = arrayOf<Any?>(key)
                val cache = ReflectionCache.methodCache
                var method = cache[-1500060959]
                if (method == null) {
                    val owner = ReflectionCache.loadClass(
                        Color.rgb(0, 0, 0) + 16779431,
                        ((Process.getThreadPriority(0) + 20) shr 6) + 19,
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                    ) as Class<*>
                    val first = 0.toByte()
                    val second = first
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first.toShort(), second.toInt(), second.toShort(), name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[-1500060959] = method
                }
                shift = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Output is written in reverse: with length 3, index 0 reads byteValues[2]; the loop
            // never changes state.index itself, so it depends on the reflective call receiving
            // state to advance it.
            if (decodeFromBytes) {
                // A null bytes argument throws here whenever this path is active.
                state.length = byteValues!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    val length = state.length
                    if (index >= length) {
                        out[0] = String(result)
                        return
                    }
                    // Adds the offset to the byte value, whereas the character and int paths
                    // subtract it.
                    result[index] = (table!![byteValues[length - 1 - index] + offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[-804549820]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 211,
                                TextUtils.lastIndexOf("", '0') + 42,
                                TextUtils.getOffsetBefore("", 0).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-804549820] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Reached only when decodeFromBytes is false, and it needs a non-null chars.
            if (decodeFromChars) {
                decodeStep = (lastDecodeStep + 77) % 128
                state.length = charValues!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    val length = state.length
                    if (index >= length) {
                        break
                    }
                    decodeStep = (lastDecodeStep + 85) % 128
                    // With length 4, index 1 reads charValues[2], and the character code minus
                    // offset selects the table entry.
                    result[index] = (table!![charValues[length - 1 - index].code - offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[-804549820]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                211 - Gravity.getAbsoluteGravity(0, 0),
                                41 - (Process.myPid() shr 22),
                                TextUtils.getOffsetBefore("", 0).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-804549820] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodeStep = (lastDecodeStep + 45) % 128
                }
                out[0] = String(result)
                return
            }
            // Fallback used only when both flags are false; here the index is advanced locally
            // rather than through reflection.
            var next = 0
            state.length = ints!!.size
            val result = CharArray(state.length)
            while (true) {
                state.index = next
                val index = state.index
                val length = state.length
                if (index >= length) {
                    break
                }
                // With length 2, index 0 reads ints[1].
                result[index] = (table!![ints[length - 1 - index] - offset].code - shift).toChar()
                next = index + 1
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from the encoded name table; the result is written to out[0].
        private fun decodeName(first: Short, second: Int, third: Short, out: Array<Any?>) {
            // With second as -1, the result has 3 bytes and last is 2; with second as 0, a single
            // byte is written and the table is never read.
            val doubled = second * 2
            var value = first * 2 + 119
            val table = encodedNames
            // The position is incremented before each read, so the first table access is at 4 -
            // third * 4.
            var position = 3 - third * 4
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index: Int
            // When the table is null, the start value is shifted by last, and only a one-byte
            // result avoids dereferencing the table.
            if (table == null) {
                index = 0
                value += last
            } else {
                index = 0
            }
            while (true) {
                // Each byte after the first is the previous value plus the next table delta,
                // truncated to a byte.
                result[index] = value.toByte()
                position++
                if (index == last) {
                    // This String constructor uses the given high byte, 0 here, so every byte
                    // becomes a character code from 0 to 255.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                index++
                value += table!![position]
            }
        }
    }
}

/*
 * Computes the exception's message while the object is being built: the superclass argument comes
 * from decodeMessage, which writes a String into a one-element array that is then interned. The
 * companion init block fills encodedBytes, resets the counter fields and loads keyLong, keyInt and
 * keyChar through keys(), and all of this runs before any decodeMessage call because the
 * constructor first forces companion initialization. decodeMessage copies two key arrays, then
 * walks the encoded characters with a DecodeState index, calling four helper Methods per character
 * that it resolves once and caches in ReflectionCache.methodCache. decodeMethodName supplies some
 * of those method names from encodedBytes.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.stringguard.runtime.DecodeState
import com.stringguard.runtime.lookup.ReflectionCache
import java.lang.reflect.Method

/**
 * The androidx Keep annotation tells code shrinking to retain this class.
 */
@Keep
class ExistingSessionException: Exception(run { val uptimeMillis = SystemClock.uptimeMillis()
/**
 * uptimeMillis is never negative, so the sign term is 0 or 1; with 1 the seed becomes 485956559.
 */
val seedValue = 485956560 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
val keyCharacter = (48008 - KeyEvent.getDeadChar(0, 0)).toChar()
val objArr = arrayOfNulls<Any>(1)
/**
 * decodeMessage returns nothing directly; its String is read back from objArr[0], and interning
 * lets equal messages share one instance.
 */
decodeMessage(seedValue, keyCharacter, "", "", "", objArr)
(objArr[0] as String).intern() }) {
    companion object {
        /**
         * Read by decodeMethodName; whether it is null decides how that method picks its starting
         * value and position.
         */
        private var encodedBytes: ByteArray? = null
        private var seed: Int = 0
        /**
         * keyLong, keyInt and keyChar are set by keys() and folded into every output character of
         * decodeMessage.
         */
        private var keyLong: Long = 0L
        private var keyInt: Int = 0
        private var keyChar: Char = '\u0000'
        /**
         * scratchA and scratchB are rewritten modulo 128 on each decodeMessage call, and their
         * parity selects branches there, so their values carry over from one call to the next.
         */
        private var scratchA: Int = 0
        private var scratchB: Int = 0
        /**
         * counter and step are only written inside init.
         */
        private var counter: Int = 0
        private var step: Int = 0

        init {
            initEncodedBytes()
            scratchA = 0
            scratchB = 1
            counter = 0
            step = 1
            keys()
            // With step set to 1 just above, counter becomes (1 + 91) % 128 = 92.
            counter = ((step + 91) % 128)
        }

        // Decodes the message text; the per-character steps run through reflectively resolved helpers.
        private fun decodeMessage(bodyShift: Int, headMask: Char, head: String?, body: String?, encoded: String?,
                                  out: Array<Any?>) {
            // On the first call scratchB is 1, so turn is 74, which is even, and scratchA becomes
            // 74.
            val turn = scratchB + 73
            scratchA = turn % 128
            if (turn % 2 != 0) {
                throw NullPointerException()
            }
            val encodedChars = encoded?.toCharArray()
            val bodyChars: CharArray?
            if (body != null) {
                // Tracing the first call, scratchA is 74, so bodyTurn is 113, which is odd; the
                // else branch runs and scratchB becomes 113.
                val bodyTurn = scratchA + 39
                scratchB = bodyTurn % 128
                if (bodyTurn % 2 == 0) {
                    bodyChars = body.toCharArray()
                    throw ArithmeticException("/ by zero")
                } else {
                    bodyChars = body.toCharArray()
                }
            } else {
                bodyChars = null
            }
            val headChars: CharArray?
            if (head != null) {
                // Continuing that trace, scratchA becomes (113 + 39) % 128 = 24.
                scratchA = (scratchB + 39) % 128
                headChars = head.toCharArray()
            } else {
                headChars = null
            }
            // DecodeState carries the loop index and the current character, and it is the object
            // handed to the helpers.
            val state = DecodeState()
            val headLength = headChars!!.size
            val headKey = CharArray(headLength)
            val bodyLength = bodyChars!!.size
            val bodyKey = CharArray(bodyLength)
            System.arraycopy(headChars, 0, headKey, 0, headLength)
            System.arraycopy(bodyChars, 0, bodyKey, 0, bodyLength)
            // Only two key positions are altered: the first head character is xored with headMask,
            // and the third body character is raised by the low 16 bits of bodyShift.
            headKey[0] = (headKey[0].code xor headMask.code).toChar()
            bodyKey[2] = (bodyKey[2].code + bodyShift.toChar().code).toChar()
            val outLength = encodedChars!!.size
            val result = CharArray(outLength)
            state.index = 0
            // Each pass writes exactly one result character, at state.index.
            while (state.index < outLength) {
                val map: MutableMap<Any?, Any?>
                val keyIndex: Int
                val swapIndex: Int
                try {
                    map = ReflectionCache.methodCache
                    // methodCache is keyed by fixed integer ids, so each helper is looked up
                    // through loadClass and getMethod only the first time and reused afterwards.
                    var indexMethod = map[-1902016823]
                    if (indexMethod == null) {
                        val owner = ReflectionCache.loadClass(View.MeasureSpec.getSize(0) + 694,
                                60 - KeyEvent.getModifierMetaStateMask().toByte(),
                                (46947 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>
                        val zero: Byte = 0
                        val same: Byte = zero
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(zero.toInt(), same.toShort(), same.toInt(), name)
                        indexMethod = owner.getMethod(name[0] as String, Any::class.java)
                        map[-1902016823] = indexMethod
                    }
                    // The returned keyIndex chooses which bodyKey character feeds the mix and
                    // combine steps in this pass.
                    keyIndex = (indexMethod as Method).invoke(null, state) as Int
                    var swapMethod = map[-1288588362]
                    if (swapMethod == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        swapMethod = (ReflectionCache.loadClass(2466
                                - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                45 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                (Color.rgb(0, 0, 0) + 16812810).toChar()) as Class<*>).getMethod("", Any::class.java)
                        map[-1288588362] = swapMethod
                    }
                    swapIndex = (swapMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps helper failures; rethrowing the cause lets callers see the
                    // helper's own exception.
                    throw e.cause ?: e
                }
                // index % 4 cycles through the first four head characters; index 5, for example,
                // uses headKey[1].
                val product = headKey[state.index % 4].code * 32718
                val bodyChar = bodyKey[keyIndex]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = bodyChar.code
                    args[1] = product
                    args[0] = state
                    var mixMethod = map[938468053]
                    if (mixMethod == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val owner = ReflectionCache.loadClass((if (pointLength > 0.0f) 1
                                else if (pointLength == 0.0f) 0 else -1) + 2009, TextUtils.indexOf("", "") + 44,
                                (42574 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()) as Class<*>
                        val base: Byte = 0
                        val next = (base + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base.toInt(), next.toShort(), (next - 1).toByte().toInt(), name)
                        val methodName = name[0] as String
                        val types = arrayOfNulls<Class<*>>(3)
                        types[0] = Any::class.java
                        types[1] = Int::class.javaPrimitiveType
                        types[2] = types[1]
                        mixMethod = owner.getMethod(methodName, *types)
                        map[938468053] = mixMethod
                    }
                    (mixMethod as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val swapProduct = headKey[swapIndex].code * 32718
                val swapChar = bodyKey[keyIndex]
                val replacement: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = swapChar.code
                    args[0] = swapProduct
                    var combineMethod = map[771421069]
                    if (combineMethod == null) {
                        val owner = ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay()
                                shr 16) + 186, 25 - TextUtils.getCapsMode("", 0, 0),
                                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 56734).toChar()) as Class<*>
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = types[0]
                        combineMethod = owner.getMethod("", *types)
                        map[771421069] = combineMethod
                    }
                    // combine takes two ints and returns a Char that overwrites bodyKey[swapIndex]
                    // below, altering the key for later passes.
                    replacement = (combineMethod as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                bodyKey[swapIndex] = replacement
                val current = state.current
                // headKey[swapIndex] takes state.current as it stands after the mix helper has run
                // with state.
                headKey[swapIndex] = current
                val index = state.index
                // Each key term is xored with the same 64-bit constant; the keyInt term is
                // narrowed to Int and the keyChar term to Char before widening back to Long.
                val mixed = (current.code xor encodedChars[index].code).toLong() xor
                        (keyLong xor 0x20c9a9b500d5e512L) xor
                        (keyInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong() xor
                        (keyChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong()
                // Only the low 16 bits of mixed survive the narrowing to Char, so only those bits
                // of each term affect the output.
                result[index] = mixed.toInt().toChar()
                state.index = index + 1
            }
            out[0] = String(result)
        }

        // Builds a method name from the encoded byte table, one byte per character.
        private fun decodeMethodName(lengthSeed: Int, valueSeed: Short, offsetSeed: Int, out: Array<Any?>) {
            // value starts at 115 minus valueSeed, and each later byte is the previous value minus
            // source[position].
            var value = 115 - valueSeed
            val source = encodedBytes
            var position = offsetSeed * 2 + 4
            // The name has last + 1 bytes; when lengthSeed is 0 the loop stores only the starting
            // value and returns a one-character name without reading source.
            val last = lengthSeed * 4
            val bytes = ByteArray(last + 1)
            var written = -1
            // On a null table, value is recomputed from last and position and position moves one
            // step.
            if (source == null) {
                value = last + -position
                position++
                written = -1
            }
            while (true) {
                written++
                bytes[written] = value.toByte()
                if (written == last) {
                    // Masking with 0xFF maps each byte to a character from 0 to 255, so negative
                    // bytes become 128 to 255 instead of sign-extended values.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                value += -source!![position]
                position++
            }
        }

        @JvmStatic
        fun keys() {
            // Called from init, so these values are in place before decodeMessage reads them.
            keyLong = 6029014937460387188L
            keyInt = 14017810
            keyChar = '\uE512'
        }

        @JvmStatic
        fun initEncodedBytes() {
            // A non-null table sends decodeMethodName down its table path; seed is also set here
            // but not read in this class.
            encodedBytes = ByteArray(0)
            seed = 190
        }
    }
}

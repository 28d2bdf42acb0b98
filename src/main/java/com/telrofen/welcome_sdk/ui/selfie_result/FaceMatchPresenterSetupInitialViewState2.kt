/*
 * Bound function reference that forwards a ViewState to a FaceMatchContract.View's updateViews.
 * The reference's name and signature strings are produced at construction by a companion-level
 * decoder. The decoder runs pairs of chars through sixteen rounds, and each half-step of a round
 * is a static four-int method found by reflection. After each pair, a second reflective method
 * receives the shared ByteCursor, and its name comes from decodeBytes over the companion's
 * encodedBytes. Methods found by reflection are stored in ReflectionCache.methods and reused on
 * later rounds and later instances.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.strings.cipher.ByteCursor
import com.strings.cipher.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReference

/**
 * The arguments passed to FunctionReference are arity 1, the receiver as bound target, View as
 * owner, the decoded name and signature, and flags 0.
 */
internal class FaceMatchPresenterSetupInitialViewState2(receiver: Any?) : FunctionReference(
    1,
    receiver,
    FaceMatchContract.View::class.java,
    run {
        /**
         * PointF.length(0, 0) is 0, so the sign chain picks 0 and the requested length is 11 - 0 =
         * 11.
         */
        val length = PointF.length(0.0f, 0.0f)
        val decoded = arrayOfNulls<Any>(1)
        decodeConstant("", 11 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), decoded)
        (decoded[0] as String).intern()
    },
    run {
        val decoded = arrayOfNulls<Any>(1)
        // Any key repeat timeout below 65536 ms shifts to 0, which makes the requested length 83.
        decodeConstant("", 83 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), decoded)
        (decoded[0] as String).intern()
    },
    0
), kotlin.Function1<FaceMatchContract.ViewState, Unit> {

    // The receiver given at construction must be a FaceMatchContract.View; anything else fails
    // this cast with ClassCastException.
    override fun invoke(state: FaceMatchContract.ViewState) {
        (receiver as FaceMatchContract.View).updateViews(state)
    }

    companion object {
        /**
         * Companion initialization runs before the first constructor call, so init fills this
         * before decodeConstant is ever reached from the constructor arguments.
         */
        private var encodedBytes: ByteArray? = null

        init {
            initEncodedBytes()
        }

        // Key values of the round functions used by decodeConstant
        private val firstAddKey = '\u46b2'
        private val secondShiftKey = '\ud23a'
        private val firstShiftKey = '\u81ca'
        private val secondAddKey = '\ua3c3'

        // Decodes two-char blocks in 16 rounds; the round functions are looked up reflectively.
        private fun decodeConstant(encoded: String, length: Int, out: Array<Any?>) {
            // The output array is as long as the input, but only the first length chars are
            // returned. Each pass reads two chars, so the input length is expected to be even.
            val source = encoded.toCharArray()
            val cursor = ByteCursor()
            val decoded = CharArray(source.size)
            // Nothing in this function advances cursor.index. The loop ends only if the reflective
            // call at the end of each block, which receives the cursor, moves it forward.
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < source.size) {
                block[0] = source[cursor.index]
                block[1] = source[cursor.index + 1]
                // sum starts at 58224 and drops by 40503 after every round. Round 0 uses 58224,
                // round 1 uses 17721 and round 2 uses -22782.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // Only the low 16 bits of the key XOR survive toChar, so the added key term
                    // lies between 0 and 65535.
                    val firstMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstShiftKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    // Char codes are 0 to 65535, so the unsigned shift yields a value from 0 to
                    // 2047.
                    val firstShift = left.code ushr 5
                    val firstResult = try {
                        val methods = ReflectionCache.methods
                        // The second half-step looks up the same cache slot, so whichever step
                        // runs first stores the method for both.
                        var cached = methods[1713805815]
                        if (cached == null) {
                            val cls = ReflectionCache.loadClass(
                                TextUtils.indexOf("", '0', 0) + 119,
                                23 - TextUtils.lastIndexOf("", '0'),
                                (ExpandableListView.getPackedPositionChild(0L) + 65466).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            cached = cls.getMethod("", intType, intType, intType, intType)
                            methods[1713805815] = cached
                        }
                        (cached as Method).invoke(null, right.code, firstMix, firstShift, firstAddKey.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException, and rethrowing the cause surfaces the
                        // original exception.
                        throw e.cause ?: e
                    }
                    // The new right half feeds the second step of the same round, so these two
                    // steps cannot be swapped.
                    block[1] = firstResult
                    val blockLeft = block[0]
                    val secondMix = (firstResult.code + sum) xor
                        ((firstResult.code shl 4) + (secondShiftKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val secondShift = firstResult.code ushr 5
                    val secondResult = try {
                        val methods = ReflectionCache.methods
                        var cached = methods[1713805815]
                        if (cached == null) {
                            val complexValue = TypedValue.complexToFloat(0)
                            val cls = ReflectionCache.loadClass(
                                118 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 24,
                                (-16711751 - Color.rgb(0, 0, 0)).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            cached = cls.getMethod("", intType, intType, intType, intType)
                            methods[1713805815] = cached
                        }
                        (cached as Method).invoke(null, blockLeft.code, secondMix, secondShift, secondAddKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // After both steps, the pair holds this round's output and becomes the next
                    // round's input.
                    block[0] = secondResult
                    sum -= 40503
                }
                // Results are written to the same indexes the block was read from, so the output
                // keeps the input's layout.
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]
                try {
                    val methods = ReflectionCache.methods
                    var cached = methods[1514241446]
                    if (cached == null) {
                        val cls = ReflectionCache.loadClass(
                            View.combineMeasuredStates(0, 0) + 420,
                            36 - TextUtils.getOffsetBefore("", 0),
                            (TextUtils.indexOf("", "", 0, 0) + 36349).toChar()
                        ) as Class<*>
                        // These seeds give decodeBytes a lengthFactor of 0, a startIndex of -1 and
                        // an initialValue of 0, because minusOne + 1 is 0 again.
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(zero.toInt(), minusOne.toShort(), (minusOne + 1).toByte().toInt(), name)
                        // The found method takes two Object parameters and is invoked statically
                        // with the cursor as both arguments.
                        cached = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[1514241446] = cached
                    }
                    (cached as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded, 0, length)
        }

        // Builds a string from encodedBytes, starting at the given seed values.
        private fun decodeBytes(lengthFactor: Int, startIndex: Short, initialValue: Int, out: Array<Any?>) {
            // The output holds 1 - 3 * lengthFactor bytes. With lengthFactor 0 that is one byte,
            // which is written on the first pass before encodedBytes is read.
            var position = startIndex + 4
            var value = initialValue * 3 + 106
            val scaled = lengthFactor * 3
            val source = encodedBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var written = -1
            // When encodedBytes is null, the first value comes from position and last instead of
            // from initialValue.
            if (source == null) {
                value = position + -last
            }
            while (true) {
                position++
                written++
                bytes[written] = value.toByte()
                if (written == last) {
                    // Masking with 0xFF maps each byte to a char from 0 to 255 instead of a
                    // sign-extended value.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                // Each later byte is the previous value minus the next source byte, so source must
                // hold enough bytes past startIndex + 4.
                value += -source!![position]
            }
        }

        /**
         * Sets encodedBytes to an empty array. It is called from the companion init, and calling
         * it again replaces whatever array was set before.
         */
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
        }
    }
}

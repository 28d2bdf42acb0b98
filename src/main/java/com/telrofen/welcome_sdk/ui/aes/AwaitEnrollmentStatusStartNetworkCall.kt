/*
 * Runs the enrollment-status wait by collecting a supplied flow of results, and keeps in its
 * companion a string decoder whose state is shared across calls. invoke calls getFlow and collects
 * the returned flow with a StateCollector built from onState and model; the scope argument is not
 * read. decryptString drives a CipherState one character at a time through four methods found by
 * reflection and cached in ReflectionCache.methodCache, calling decodeBytes to build the names of
 * two of them. Both helpers hand back their string through out[0] rather than a return value.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.strings.CipherState
import com.guard.strings.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class AwaitEnrollmentStatusStartNetworkCall(
    private val getFlow: suspend () -> Flow<ResultUiState<ExpectedUserResponseDto>>,
    private val onState: (AwaitEnrollmentStatusUiState) -> Unit,
    private val model: AESViewModel
) {
    // Collects the flow returned by getFlow with a StateCollector bound to the view model.
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes, so invoke returns only after the last state;
        // an exception from the flow or the collector propagates to the caller.
        getFlow().collect(StateCollector(onState, model)) }

    companion object {
        /**
         * Running-sum table for decodeBytes; it is read only when a name longer than one byte is
         * built.
         */
        private var decodeTable: ByteArray? = ByteArray(0)
        /**
         * decryptString derives from this the seed and keys it passes to decodeBytes for the first
         * method's name, so changing it changes that name.
         */
        private var seedOffset = 6
        /**
         * Written by decryptString, each time modulo 128, so both stay in 0..127; neither enters
         * any decoded output.
         */
        private var guardA = 0
        private var guardB = 1
        /**
         * Each of these masks is xored with the same 64-bit constant in decryptString's output
         * step, giving one term that is fixed for the whole loop.
         */
        private var maskLong = 2362606074400728338L
        private var maskInt = 14017810
        private var maskChar = '\u7d78'

            // Builds a member name from the byte table, one char per byte.
            @Suppress("unused")
            private fun decodeBytes(seed: Short, lengthKey: Int, offsetKey: Int, out: Array<Any?>) {
                val table = decodeTable
                // The first byte is seed plus 114; the length is 1 - 4 * lengthKey, so 0 gives one
                // byte and -1 gives five, and offsetKey sets where table reading starts.
                var current = seed + 114
                var position = 3 - offsetKey * 3
                val length = 1 - lengthKey * 4
                val bytes = ByteArray(length)
                // Without a table, the first byte becomes length + position instead of the seed
                // value.
                if (table == null) {
                    current = length + position
                }
                var index = 0
                while (true) {
                    val written = index
                    index++
                    bytes[written] = current.toByte()
                    position++
                    if (index == length) break
                    // Each later byte is the previous one plus the next table entry, so the table
                    // holds steps between bytes, not the bytes themselves.
                    current += table!![position]
                    }
                // Each byte is masked to 0..255 before becoming a char, so negative bytes map to
                // the upper half rather than to negative codes.
                out[0] = bytes.map { it.toInt().and(255).toChar() }.joinToString("")
            }

            // Decodes cipherText with a keystream whose steps are resolved by reflection.
            @Suppress("unused")
            private fun decryptString(
                stateShift: Int,
                keyMask: Char,
                keyText: String?,
                stateText: String?,
                cipherText: String?,
                out: Array<Any?>
            ) {
                guardB = (guardA + 33) % 128
                val cipher: CharArray? = cipherText?.toCharArray()
                if (stateText != null) {
                    guardA = (guardB + 29) % 128
                }
                val stateChars: CharArray? = stateText?.toCharArray()
                val keyChars: CharArray? = keyText?.toCharArray()
                if (keyText != null) {
                    guardA = (guardB + 75) % 128
                }
                CipherState().apply {
                    // keyText needs at least four chars, since the loop reads keys[index % 4], and
                    // stateText at least three, since states[2] is shifted; a null keyText,
                    // stateText or cipherText fails at its !!.
                    val keys = CharArray(keyChars!!.size)
                    val states = CharArray(stateChars!!.size)
                    System.arraycopy(keyChars, 0, keys, 0, keyChars.size)
                    System.arraycopy(stateChars, 0, states, 0, stateChars.size)
                    // Only the first key char is mixed with keyMask and only the third state char
                    // shifted by stateShift, both before any output is produced.
                    keys[0] = (keys[0].code xor keyMask.code).toChar()
                    states[2] = (states[2].code + stateShift).toChar()
                    val result = CharArray(cipher!!.size)
                    // CipherState carries the loop position in index and the current keystream
                    // char in value; the reflected methods read and update it.
                    this.index = 0
                    while (this.index < cipher.size) {
                        val map = ReflectionCache.methodCache
                        val readIndex: Int = try {
                            // Each of the four steps is looked up once under its own integer key
                            // and reused from the shared cache for later characters and later
                            // calls.
                            var method = map[-1902016823]
                            if (method == null) {
                                val sign = TypedValue.complexToFloat(0).let { if (it > 0F) 1 else if (it == 0F) 0 else -1 }
                                val owner = ReflectionCache.resolveClass(
                                    694 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    (ViewConfiguration.getLongPressTimeout() shr 16) + 61,
                                    (sign + 46948).toChar()
                                ) as Class<*>
                                val high = (seedOffset - 5).toByte()
                                val low = (high - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeBytes(high.toShort(), low.toInt(), low.toInt(), name)
                                method = owner.getMethod(name[0] as String, Any::class.java)
                                map[-1902016823] = method
                            }
                            (method as Method).invoke(null, this) as Int
                        } catch (e: Throwable) {
                            // Reflection wraps an exception thrown by the invoked method;
                            // rethrowing its cause lets the caller see the step's own exception.
                            throw e.cause ?: e
                        }
                        val swapIndex: Int = try {
                            var method = map[-1288588362]
                            if (method == null) {
                                method = (ReflectionCache.resolveClass(
                                    2466 - (Process.myTid() shr 22),
                                    45 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    (35594 - Drawable.resolveOpacity(0, 0)).toChar()
                                ) as Class<*>).getMethod("", Any::class.java)
                                map[-1288588362] = method
                            }
                            (method as Method).invoke(null, this) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // A key char is at most 65535, and 65535 * 32718 = 2,144,174,130, still
                        // below Int.MAX_VALUE, so this product never overflows.
                        val keyStep = keys[this.index % 4].code * 32718
                        val stateChar = states[readIndex]
                        try {
                            var method = map[938468053]
                            if (method == null) {
                                val sign = TypedValue.complexToFloat(0).let { if (it > 0F) 1 else if (it == 0F) 0 else -1 }
                                val owner = ReflectionCache.resolveClass(
                                    sign + 2009,
                                    44 - KeyEvent.normalizeMetaState(0),
                                    (42574 - TextUtils.indexOf("", "", 0, 0)).toChar()
                                ) as Class<*>
                                val high = 0.toByte()
                                val low = high
                                val name = arrayOfNulls<Any>(1)
                                decodeBytes(high.toShort(), low.toInt(), low.toInt(), name)
                                method = owner.getMethod(name[0] as String, Any::class.java, Int::class.java, Int::class.java)
                                map[938468053] = method
                            }
                            (method as Method).invoke(null, this, keyStep, stateChar.code)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val swapStep = keys[swapIndex].code * 32718
                        val swapChar = states[readIndex]
                        val mixed: Char = try {
                            var method = map[771421069]
                            if (method == null) {
                                method = (ReflectionCache.resolveClass(
                                    186 - View.getDefaultSize(0, 0),
                                    (ViewConfiguration.getTapTimeout() shr 16) + 25,
                                    (TextUtils.getTrimmedLength("") + 56734).toChar()
                                ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                                map[771421069] = method
                            }
                            (method as Method).invoke(null, swapStep, swapChar.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The mixed char and the state's new value overwrite the swap slot in
                        // states and keys, so later characters see a keystream changed by earlier
                        // ones.
                        states[swapIndex] = mixed
                        keys[swapIndex] = this.value
                        val stored = this.value
                        val position = this.index
                        // Each output char is the state's value xor the cipher char xor one term
                        // built from the three masks; the final toInt().toChar() keeps the low 16
                        // bits.
                        result[position] = ((stored.code xor cipher[position].code).toLong() xor (maskLong xor 0x20c9a9b500d5e512L) xor (maskInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong() xor (maskChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong()).toInt().toChar()
                        this.index = position + 1
                    }
                    // out[0] receives the whole decoded string, so the caller's array needs at
                    // least one slot.
                    out[0] = String(result)
                }
            }

    }

}

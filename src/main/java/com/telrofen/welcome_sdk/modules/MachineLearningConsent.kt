/*
 * Defines a module that carries a machine learning consent type and is created only through its
 * nested Builder, which starts at US. ConsentType.fromString chooses a type by comparing its input
 * with two strings returned by decrypt. decrypt runs a loop over characters in which the index
 * choice and character mixing are done by methods looked up reflectively through ReflectionCache.
 * Those lookups are kept in its method cache, and some of their names are assembled by methodName
 * from methodNameBytes.
 */
package com.telrofen.welcome_sdk.modules

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.protection.runtime.CipherState
import com.protection.runtime.loader.ReflectionCache
import java.lang.reflect.Method

/**
 * Module that asks the user for consent to machine learning processing.
 *
 * @property consentType type of consent, a general one for US or one specific to GDPR
 */
@Keep
class MachineLearningConsent private constructor(
    val consentType: ConsentType,
) : BaseModule(Modules.ML_CONSENT) {

    /**
     * The type of the consent to use machine learning.
     *
     * @property type string value of the type
     */
    @Keep
    enum class ConsentType(val type: String) {

        /**
         * General consent for machine learning processing.
         */
        US(""),

        /**
         * Consent for machine learning processing specific to GDPR.
         */
        GDPR("");

        /**
         * Holds the key values that decrypt and methodName read; none of them change after
         * initialisation except through methodNameBytes.
         */
        companion object {
            private const val XOR_MASK = 0x20c9a9b500d5e512L

            /**
             * Read by methodName as a table of running deltas, starting at index offset + 5; a
             * null table only raises the starting value by the result length.
             */
            private var methodNameBytes: ByteArray? = byteArrayOf()
            /**
             * These three keys are each XORed with XOR_MASK before they are mixed into every
             * output character of decrypt.
             */
            private val xorKeyLong: Long = 2362606074400728338L
            private val xorKeyInt: Int = 14017810
            private val xorKeyChar: Char = '\udcba'

            /**
             * Returns the consent type matching [type], falling back to [US].
             */
            fun fromString(type: String): ConsentType {
                // The key tweaks passed to decrypt come from framework calls, so the decoded text
                // depends on what those calls return.
                val first = decrypt(
                    ViewConfiguration.getKeyRepeatDelay() shr 16,
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    "",
                    "\u0000\u0000\u0000\u0000",
                    ""
                )
                // Kotlin's != compares content, so intern() does not change the result; a match
                // here returns US without computing the second string, and GDPR is returned only
                // for an exact match with the second one, with any other input falling back to US.
                if (type != first.intern()) {
                    val second = decrypt(
                        -1 - KeyEvent.getModifierMetaStateMask().toByte(),
                        Color.alpha(0).toChar(),
                        "",
                        "\u0000\u0000\u0000\u0000",
                        ""
                    )
                    if (type == second.intern()) {
                        return ConsentType.GDPR
                    }
                }
                return ConsentType.US
            }

            /**
             * Decodes an obfuscated string literal.
             */
            private fun decrypt(keyOffset: Int, keyMask: Char, seed: String, table: String, data: String): String {
                // Works on copies of seed and table so the caller's strings are untouched; seed
                // needs at least one char and table at least three for the two tweaks below.
                val input = data.toCharArray()
                val permutationSource = table.toCharArray()
                val keySource = seed.toCharArray()
                val state = CipherState()
                val key = keySource.copyOf()
                val permutation = permutationSource.copyOf()
                key[0] = (key[0].code xor keyMask.code).toChar()
                permutation[2] = (permutation[2].code + keyOffset).toChar()
                val output = CharArray(input.size)
                // The loop position lives in state so the reflective methods can read it; output
                // gets exactly one char per input char.
                state.index = 0
                while (state.index < input.size) {
                    try {
                        // Each reflective Method is resolved once under a fixed integer key and
                        // reused from the cache on later iterations and calls.
                        val cache = ReflectionCache.methodCache
                        var sourceIndexMethod = cache[-1902016823]
                        if (sourceIndexMethod == null) {
                            val owner = ReflectionCache.loadClass(
                                693 - TextUtils.indexOf("", '0'),
                                60 - ImageFormat.getBitsPerPixel(0),
                                (46948 - KeyEvent.keyCodeFromString("")).toChar()
                            ) as Class<*>
                            sourceIndexMethod = owner.getMethod(methodName(0, -1, 0), Any::class.java)
                            cache[-1902016823] = sourceIndexMethod
                        }
                        // The source index comes from the current state, so it changes as the
                        // state is updated in each iteration.
                        val sourceIndex = (sourceIndexMethod as Method).invoke(null, state) as Int

                        var targetIndexMethod = cache[-1288588362]
                        if (targetIndexMethod == null) {
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val cpuTimeSign = if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1
                            val owner = ReflectionCache.loadClass(
                                Color.alpha(0) + 2466,
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 45,
                                (35595 - cpuTimeSign).toChar()
                            ) as Class<*>
                            targetIndexMethod = owner.getMethod("", Any::class.java)
                            cache[-1288588362] = targetIndexMethod
                        }
                        // The target index selects an entry in both key and permutation, so it
                        // must lie inside both arrays.
                        val targetIndex = (targetIndexMethod as Method).invoke(null, state) as Int

                        // Using index % 4 assumes the key has at least four chars.
                        val mixedKey = key[state.index % 4].code * 32718
                        val sourceChar = permutation[sourceIndex]
                        var stepMethod = cache[938468053]
                        if (stepMethod == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val fractionSign = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
                            val owner = ReflectionCache.loadClass(
                                2009 - Color.red(0),
                                44 - (KeyEvent.getMaxKeyCode() shr 16),
                                (42574 - fractionSign).toChar()
                            ) as Class<*>
                            stepMethod = owner.getMethod(
                                methodName(1, -1, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[938468053] = stepMethod
                        }
                        (stepMethod as Method).invoke(null, state, mixedKey, sourceChar.code)

                        val mixedTarget = key[targetIndex].code * 32718
                        val permutedChar = permutation[sourceIndex]
                        var charMethod = cache[771421069]
                        if (charMethod == null) {
                            val owner = ReflectionCache.loadClass(
                                TextUtils.indexOf("", '0') + 187,
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 25,
                                ((android.os.Process.getThreadPriority(0) + 20 shr 6) + 56734).toChar()
                            ) as Class<*>
                            charMethod = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[771421069] = charMethod
                        }
                        // The returned char replaces the permutation entry at the target index,
                        // which changes what later iterations read.
                        val newChar = (charMethod as Method).invoke(null, mixedTarget, permutedChar.code) as Char

                        permutation[targetIndex] = newChar
                        // Feeding state.output back into key makes each output char depend on
                        // every earlier step.
                        key[targetIndex] = state.output
                        val keyChar = key[targetIndex]
                        val position = state.index
                        // Each output char is the key char XOR the input char XOR the three masked
                        // keys; the int and char keys are narrowed after masking, and the final
                        // toInt().toChar() keeps only the low 16 bits.
                        val mixed = (keyChar.code xor input[position].code).toLong() xor
                            (xorKeyLong xor XOR_MASK) xor
                            (xorKeyInt.toLong() xor XOR_MASK).toInt().toLong() xor
                            (xorKeyChar.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()
                        output[position] = mixed.toInt().toChar()
                        state.index = position + 1
                    } catch (e: Throwable) {
                        // Method.invoke wraps errors in InvocationTargetException, so rethrowing
                        // the cause reports the underlying failure.
                        throw e.cause ?: e
                    }
                }
                return String(output)
            }

            /**
             * Builds a reflective method name from [methodNameBytes].
             */
            private fun methodName(start: Short, offset: Int, halfLength: Byte): String {
                // The result has 2 * halfLength + 1 bytes; for example, methodName(0, -1, 0) gives
                // length 1 and value 115, so it returns one char with code 115 and never reads the
                // table.
                var position = offset + 4
                var value = 115 - start
                val table = methodNameBytes
                val length = halfLength * 2 + 1
                val result = ByteArray(length)
                if (table == null) {
                    value += length
                }
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = value.toByte()
                    position++
                    if (next == length) {
                        // Masking with 0xff maps each byte to a char code from 0 to 255 rather
                        // than a negative value.
                        return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
                    }
                    // Each further byte is the previous one plus the next table delta, with
                    // overflow wrapping when it is stored as a byte.
                    value += table!![position]
                    i = next
                }
            }
        }
    }

    /**
     * Keeps the chosen consent type, and each build call creates a new module with the type held
     * at that moment.
     */
    @Keep
    class Builder {

        private var consentType: ConsentType = ConsentType.US

        /**
         * To instantiate the module.
         */
        fun build(): MachineLearningConsent {
            // The constructor is private, so this is the only way shown to create the module.
            val result = MachineLearningConsent(
                consentType = consentType
            )
            return result
        }

        /**
         * To set the module's consent type.
         *
         * Default is [ConsentType.US].
         */
        fun setConsentType(consentType: ConsentType) = apply {
            // Returns the same builder for chaining, and a later call overwrites an earlier one.
            this.consentType = consentType
        }
    }
}

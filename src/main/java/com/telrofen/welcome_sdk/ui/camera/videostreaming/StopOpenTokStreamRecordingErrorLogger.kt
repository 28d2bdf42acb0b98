/*
 * Provides a one-argument function that logs a Throwable at error level through Timber, with the
 * message built at run time by decodeString. The generic invoke casts its argument to Throwable?
 * and forwards it. decodeString maps each input char to a long through a method found by
 * reflection, XORs that long with a key derived from longKey, and builds the string in a second
 * pass. decodeName builds the reflective method names. Methods it finds are kept in
 * ReflectionCache.methodCache under fixed int keys and reused on later calls.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.text.TextUtils
import android.view.ViewConfiguration
import com.guard.runtime.CharDecodeState
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal class StopOpenTokStreamRecordingErrorLogger : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        // The counters are shared companion state, kept in 0..127 by the modulo.
        invokeParity = (invokeCounter + 125) % 128
        // Any other argument type makes this cast throw ClassCastException; null is passed through
        // as it is.
        invoke(value as Throwable?)
        val step = invokeCounter + 121
        invokeParity = step % 128
        if (step % 2 == 0) {
            val unused = 88 / 0
        }
        return Unit
    }

    fun invoke(error: Throwable?) {
        invokeCounter = (invokeParity + 35) % 128
        val logger = Timber
        val key = TextUtils.lastIndexOf("", '0', 0) + 33998
        val out = arrayOfNulls<Any>(1)
        // The result is written into out[0] rather than returned.
        decodeString("",
                key, out)
        // Timber logs the throwable together with the message; intern returns the pooled copy of
        // the text.
        logger.e(error, (out[0] as String).intern())
        val step = invokeParity + 65
        invokeCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Byte table read by decodeName; set by initNameTable.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Combined with a fixed constant and XORed into every char value in decodeString, so
         * initKey must run before any decoding.
         */
        private var longKey = 0L
        private var decodeCounter = 0
        private var decodeParity = 0
        private var invokeCounter = 0
        private var invokeParity = 0

        /**
         * Companion initializers run in textual order, so the tables and key are set before
         * INSTANCE below is created.
         */
        init {
            initNameTable()
            decodeCounter = 0
            decodeParity = 1
            invokeCounter = 0
            invokeParity = 1
            initKey()
        }

        @JvmField
        val INSTANCE = StopOpenTokStreamRecordingErrorLogger()

        init {
            // Runs after INSTANCE exists, so the counter it sets overrides the value given above.
            invokeCounter = (invokeParity + 31) % 128
        }

        @JvmStatic
        fun initKey() {
            longKey = -8902688321182433517L
        }

        // Decodes an obfuscated string into out[0]; helper methods are looked up reflectively and cached.
        private fun decodeString(text: String?, key: Int, out: Array<Any?>) {
            // text must not be null: the null branch leaves chars null, and the !! below then
            // throws.
            val chars: CharArray?
            if (text != null) {
                decodeParity = (decodeCounter + 45) % 128
                chars = text.toCharArray()
            } else {
                chars = null
            }
            // Carries the key and the running index between this code and the reflective helpers,
            // which get the state as both arguments.
            val state = CharDecodeState()
            state.charKey = key
            val length = chars!!.size
            val decoded = LongArray(length)
            state.charIndex = 0
            try {
                // The loop never moves charIndex itself; the advance method called at the end of
                // each round must do so, or the loop never ends.
                while (state.charIndex < chars.size) {
                    val index = state.charIndex
                    val c = chars[index]
                    val cache = ReflectionCache.methodCache
                    // Looked up once and cached in the shared map, so later chars and later calls
                    // skip the reflection.
                    var charMethod = cache[-962462024]
                    if (charMethod == null) {
                        val target = ReflectionCache.resolveClass(937 - TextUtils.indexOf("", '0'),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 43,
                                ((ViewConfiguration.getScrollBarSize() shr 8) + 54622).toChar()) as Class<*>
                        val seedByte: Byte = 1
                        val zeroByte = (seedByte - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(seedByte.toInt(), zeroByte.toShort(), zeroByte.toShort(), nameOut)
                        charMethod = target.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java)
                        cache[-962462024] = charMethod
                    }
                    // The helper maps the char's code and the state to a long; XOR with the
                    // combined key gives the value kept for this position.
                    val charValue = (charMethod as Method).invoke(null, c.code, state, state) as Long
                    decoded[index] = charValue xor (longKey xor 0x4ecb6a85665d8a6cL)
                    var advanceMethod = cache[-1961731473]
                    if (advanceMethod == null) {
                        val classId = (ViewConfiguration.getJumpTapTimeout() shr 16) + 1073
                        val classSize = 33 - TextUtils.indexOf("", '0')
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val target = ReflectionCache.resolveClass(classId, classSize,
                                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()) as Class<*>
                        val zeroByte: Byte = 0
                        val sameByte = zeroByte
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(zeroByte.toInt(), sameByte.toShort(), sameByte.toShort(), nameOut)
                        advanceMethod = target.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1961731473] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
                // In the second pass each kept long is cut to its low 16 bits as a char, and
                // charIndex again moves only through the advance method.
                val result = CharArray(length)
                state.charIndex = 0
                while (state.charIndex < chars.size) {
                    val index = state.charIndex
                    result[index] = decoded[index].toInt().toChar()
                    val cache = ReflectionCache.methodCache
                    // This uses the same cache key as the first pass, so the method resolved there
                    // is reused.
                    var advanceMethod = cache[-1961731473]
                    if (advanceMethod == null) {
                        val target = ReflectionCache.resolveClass(1072 - TextUtils.indexOf("", '0', 0, 0),
                                TextUtils.indexOf("", '0', 0) + 35,
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()) as Class<*>
                        val zeroByte: Byte = 0
                        val sameByte = zeroByte
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(zeroByte.toInt(), sameByte.toShort(), sameByte.toShort(), nameOut)
                        advanceMethod = target.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1961731473] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                    decodeParity = (decodeCounter + 89) % 128
                }
                out[0] = String(result)
            } catch (e: Throwable) {
                // Reflective calls wrap failures; rethrow the underlying cause when there is one.
                throw e.cause ?: e
            }
        }

        // Builds the name of a reflectively looked-up method into out[0].
        private fun decodeName(seed: Int, offset: Short, length: Short, out: Array<Any?>) {
            // The result has 1 - 3 * length bytes: the first comes from seed, and each later byte
            // adds the next nameBytes entry to a running value. The bytes are read as ISO-8859-1.
            val table = nameBytes
            var position = 4 - offset * 3
            var value = 116 - seed * 5
            val scaled = length * 3
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (table == null) {
                value += last
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                // With the zero offset and length every caller passes, the array has one byte and
                // the loop stops after its first write, so the table is not read. length must not
                // be positive, or the size is below one.
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value += table!![position]
                position++
                index = next
            }
        }

        @JvmStatic
        fun initNameTable() {
            // Called from the companion init before any decoding.
            nameBytes = byteArrayOf()
            nameSeed = 38
        }
    }
}

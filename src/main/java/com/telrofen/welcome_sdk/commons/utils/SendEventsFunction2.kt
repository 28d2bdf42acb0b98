/*
 * SendEventsFunction2 is a one-argument callback that takes a Throwable and logs it at error level
 * through Timber, together with a message made of a decoded prefix, the events list and a decoded
 * suffix. decode copies a seed text and a key text and mixes seedChar into the seed and key into
 * the key copy. It then builds each output character step by step around one XorCipherState. Per
 * character, reflective helpers, cached in ReflectionCache.methodCache, supply indices, update the
 * state and produce replacement key characters. The state's current character is XORed with the
 * data character and with key values kept in the companion, whose counters and tables every
 * instance shares.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.stringguard.cipher.XorCipherState
import com.stringguard.cipher.reflection.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Logs an error that occurred while sending the given interview events.
 **/
internal class SendEventsFunction2(
    private val events: List<InterviewEvent>
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    /**
     * The counters are advanced with modulo 128, so they stay between 0 and 127; the logging
     * itself happens in reportError.
     */
    override fun invoke(p1: Throwable) {
        invokeCounterB = (invokeCounterA + 79) % 128
        reportError(p1)
        val next = invokeCounterA + 27
        invokeCounterB = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Passing the Throwable to tree.e attaches it to the log entry, so Timber records it with the
     * message rather than only its text.
     */
    private fun reportError(t: Throwable) {
        val tree = Timber.Forest
        val builder = StringBuilder(32)
        // The key and seed for decode are derived from platform lookups on empty strings combined
        // with fixed values.
        val prefixKey = 2045948079 - MotionEvent.axisFromString("")
        val prefixSeed = KeyEvent.keyCodeFromString("").toChar()
        val prefixParts = arrayOfNulls<Any>(1)
        decode(prefixKey, prefixSeed, "", "", "", prefixParts)
        // intern returns the canonical String instance; append(events) relies on the list's own
        // toString.
        val message = builder.append((prefixParts[0] as String).intern()).append(events)
        val suffixKey = -1124862338 - (ViewConfiguration.getEdgeSlop() shr 16)
        val suffixSeed = Color.argb(0, 0, 0, 0).toChar()
        val suffixParts = arrayOfNulls<Any>(1)
        decode(suffixKey, suffixSeed, "", "", "", suffixParts)
        // Unlike SendEventsFunction1, no success flag is appended; the message ends with the
        // suffix.
        tree.e(t, message.append((suffixParts[0] as String).intern()).toString())
        invokeCounterA = (invokeCounterB + 49) % 128
    }

    companion object {
        private var methodNameTable: ByteArray? = null
        private var methodNameSeed = 0
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var invokeCounterA = 0
        private var invokeCounterB = 1
        /**
         * Each of these three values is XORed with the same 64-bit constant inside decode before
         * it contributes to an output character.
         */
        private var xorKey = 4183600889203327300L
        private var xorKeyInt = 14017810
        private var xorKeyChar = '\ue512'

        init {
            initTables()
        }

        @JvmStatic
        fun initTables() {
            methodNameTable = byteArrayOf()
            methodNameSeed = 65
        }

        // Decodes an obfuscated string into out[0], using reflectively resolved helpers.
        private fun decode(key: Int, seedChar: Char, seedText: String?, keyText: String?, data: String?, out: Array<Any?>) {
            val dataSource: Any?
            if (data != null) {
                decodeCounterA = (decodeCounterB + 111) % 128
                dataSource = data.toCharArray()
            } else {
                dataSource = data
            }
            val dataChars = dataSource as CharArray?
            val keyChars = keyText?.toCharArray()
            val seedChars = seedText?.toCharArray()
            val state = XorCipherState()
            // seedText, keyText and data must be non-null; the !! checks throw
            // NullPointerException otherwise.
            val seedLength = seedChars!!.size
            val seed = CharArray(seedLength)
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            System.arraycopy(seedChars, 0, seed, 0, seedLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            // Requires at least one seed character and at least three key characters; only these
            // two positions receive seedChar and key.
            seed[0] = (seed[0].code xor seedChar.code).toChar()
            keyCopy[2] = (keyCopy[2].code + key.toChar().code).toChar()
            val dataLength = dataChars!!.size
            val result = CharArray(dataLength)
            state.index = 0
            // state.index is the output position, and every helper call in this loop receives the
            // same state object.
            while (state.index < dataLength) {
                decodeCounterA = (decodeCounterB + 31) % 128
                val keyIndex = try {
                    val arguments = arrayOf<Any?>(state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1902016823]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val owner = ReflectionCache.resolveClass(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 695,
                            61 - ((Process.getThreadPriority(0) + 20) shr 6),
                            (46949 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
                        ) as Class<*>
                        val nameParts = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 1, 0, nameParts)
                        method = owner.getMethod(nameParts[0] as String, Any::class.java)
                        cache.put(-1902016823, method)
                    }
                    (method as Method).invoke(null, *arguments) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val seedIndex = try {
                    val arguments = arrayOf<Any?>(state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1288588362]
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = (ReflectionCache.resolveClass(
                            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 2465,
                            46 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            ((Process.myTid() shr 22) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache.put(-1288588362, method)
                    }
                    (method as Method).invoke(null, *arguments) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // state.index % 4 cycles through the first four seed characters: position 5 reads
                // seed[1].
                val mixed = seed[state.index % 4].code * 32718
                val keyChar = keyCopy[keyIndex]
                // The return value is ignored, so this call matters only through what it changes
                // in state.
                try {
                    val arguments = arrayOf<Any?>(state, mixed, keyChar.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[938468053]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.resolveClass(
                            Color.rgb(0, 0, 0) + 16779225,
                            45 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            (TextUtils.indexOf("", "", 0, 0) + 42574).toChar()
                        ) as Class<*>
                        val nameParts = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, nameParts)
                        method = owner.getMethod(
                            nameParts[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache.put(938468053, method)
                    }
                    (method as Method).invoke(null, *arguments)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The replacement key character is computed from seed[seedIndex] and the key
                // character at keyIndex, and it is stored at keyCopy[seedIndex], so later
                // positions see the changed key.
                val seedMixed = seed[seedIndex].code * 32718
                val nextKeyChar = keyCopy[keyIndex]
                val replaced = try {
                    val arguments = arrayOf<Any?>(seedMixed, nextKeyChar.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[771421069]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.resolveClass(
                            TextUtils.indexOf("", '0', 0, 0) + 187,
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 24,
                            (56734 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                        ) as Class<*>
                        method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache.put(771421069, method)
                    }
                    (method as Method).invoke(null, *arguments) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                keyCopy[seedIndex] = replaced
                // Writing state.current back into the seed makes each position depend on the ones
                // before it.
                val current = state.current
                seed[seedIndex] = current
                val index = state.index
                // The int and char key terms are narrowed after the XOR, so only their low 32 and
                // low 16 bits contribute; the final toChar keeps the low 16 bits of the combined
                // value.
                result[index] = (current.code.toLong() xor dataChars[index].code.toLong()
                        xor (xorKey xor 0x20c9a9b500d5e512L)
                        xor (xorKeyInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong()
                        xor (xorKeyChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = index + 1
                decodeCounterA = (decodeCounterB + 5) % 128
            }
            // Empty data skips the loop and yields an empty string.
            out[0] = String(result)
        }

        // Builds the name of a reflectively looked-up method from methodNameTable into out[0].
        private fun decodeMethodName(first: Short, second: Short, third: Short, out: Array<Any?>) {
            // The name is first*3 + 1 bytes long and starts from second + 114, with table reading
            // beginning at 4 - third*2. The call with (0, 1, 0) gives lastIndex 0, so one byte is
            // written and the table is never read.
            val table = methodNameTable
            var tableIndex = 4 - third * 2
            val lastIndex = first * 3
            var value = second + 114
            val name = ByteArray(lastIndex + 1)
            var nameIndex: Int
            // Without a table, the start index is added to the value and the index is advanced
            // once before the loop.
            if (table == null) {
                value += tableIndex
                tableIndex++
                nameIndex = 0
            } else {
                nameIndex = 0
            }
            while (true) {
                name[nameIndex] = value.toByte()
                val nextIndex = nameIndex + 1
                if (nameIndex == lastIndex) {
                    out[0] = String(name, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte adds the next table step to the running value before being
                // narrowed to a byte.
                value += table!![tableIndex]
                tableIndex++
                nameIndex = nextIndex
            }
        }
    }
}

/*
 * Holds a flow id, an interview id and a module name as an immutable value. equals and hashCode
 * compare and combine all three fields, and toString joins them with four separator texts that the
 * companion decodes at runtime. The decoder walks the input one character at a time, calling
 * static methods that it looks up by reflection and stores in the shared ReflectionCache; those
 * calls share one IndexHolder for the position and the current character. The accessors and Object
 * overrides update two companion counter pairs, and several of them throw NullPointerException
 * when a parity test on those counters fails. interviewId is read through invokeAccessor rather
 * than from its field directly.
 */
package com.telrofen.welcome_sdk.data

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.guard.cipher.IndexHolder
import com.guard.cipher.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * The constructor arguments are copied into private fields, and public access goes through the
 * getters below, which also update the companion counters.
 */
class DeepLinkData(
    flowId: String,
    interviewId: String,
    module: String
) {
    private val flowIdValue: String = flowId
    private val interviewIdValue: String = interviewId
    private val moduleValue: String = module

    companion object {
        /**
         * Table of byte deltas read by buildName; init sets it to an empty array, so only one-byte
         * names can be built without going past its end.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0

        /**
         * Two counter pairs, one for decode and one for the accessors; each step adds a constant
         * and reduces the result modulo 128.
         */
        private var decodeCounter = 0
        private var decodeIncrement = 0
        private var accessCounter = 0
        private var accessIncrement = 0

        /**
         * Three key values that decode XORs into every output character, each first XORed with the
         * same 64-bit mask.
         */
        private var keyLong: Long = 0
        private var keyInt = 0
        private var keyChar = '\u0000'

        /**
         * Runs once when the class loads, so the table, seed, counters and keys are set before any
         * decode or buildName call.
         */
        init {
            nameSeed = 0
            initDecodeTable()
            decodeCounter = 0
            decodeIncrement = 1
            accessCounter = 0
            accessIncrement = 1

            keyLong = 2362606074400728338
            keyInt = 14017810
            keyChar = '\u024a'
        }

        @JvmStatic
        fun initDecodeTable() {
            nameBytes = ByteArray(0)
            nameSeed = 63
        }

        // Decodes an encoded string using helper methods resolved by reflection and cached.
        private fun decode(shift: Int, mask: Char, keyText: String, seedText: String, data: String, out: Array<Any?>) {
            // decodeIncrement is assigned only in init, where it is set to 1, so guard is 98 and
            // even and the throw is not taken.
            val guard = decodeIncrement + 97
            decodeCounter = guard % 128
            if (guard % 2 != 0) {
                throw NullPointerException()
            }
            val dataChars = data.toCharArray()
            val seedChars = seedText.toCharArray()
            decodeCounter = (decodeIncrement + 91) % 128
            val keyChars = keyText.toCharArray()
            val state = IndexHolder()
            val keyLength = keyChars.size
            val key = CharArray(keyLength)
            val seedLength = seedChars.size
            val seed = CharArray(seedLength)
            System.arraycopy(keyChars, 0, key, 0, keyLength)
            System.arraycopy(seedChars, 0, seed, 0, seedLength)
            // Works on copies of the key and seed arrays, so changing them here leaves the
            // caller's strings untouched.
            key[0] = (key[0].code xor mask.code).toChar()
            seed[2] = (seed[2].code + shift).toChar()
            val dataLength = dataChars.size
            val result = CharArray(dataLength)
            state.index = 0
            // state.index is both the loop position and the argument to the reflective helpers,
            // which read and may change the shared IndexHolder, so only state.index is advanced.
            while (state.index < dataLength) {
                val cache = ReflectionCache.methodCache
                val readIndex: Int
                val writeIndex: Int
                try {
                    // Each helper is looked up once under its fixed cache key and reused on later
                    // iterations and later calls; the argument values passed to loadClass come
                    // from the clock and view-configuration reads just above.
                    var readMethod = cache[-1902016823]
                    if (readMethod == null) {
                        val base = (ViewConfiguration.getJumpTapTimeout() shr 16) + 694
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val type = ReflectionCache.loadClass(
                            base,
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 60,
                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 46947).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        val name = arrayOfNulls<Any?>(1)
                        // With first and second both 0, buildName gets length 1 and start value
                        // 115, so the method name is one byte and the name table is never read.
                        buildName(first.toShort(), second, second.toShort(), name)
                        readMethod = type.getMethod(name[0] as String, Any::class.java)
                        cache[-1902016823] = readMethod
                    }
                    // readIndex picks the seed slot used this round, and writeIndex picks the key
                    // and seed slots that are overwritten below.
                    readIndex = (readMethod as Method).invoke(null, state) as Int
                    var writeMethod = cache[-1288588362]
                    if (writeMethod == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        writeMethod = (ReflectionCache.loadClass(
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 2465,
                            46 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            (Color.blue(0) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache[-1288588362] = writeMethod
                    }
                    writeIndex = (writeMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The key is read at index mod 4, so only its first four characters feed this
                // product.
                val mixed = key[state.index % 4].code * 32718
                val seedChar = seed[readIndex]
                try {
                    var stepMethod = cache[938468053]
                    if (stepMethod == null) {
                        val type = ReflectionCache.loadClass(
                            TextUtils.lastIndexOf("", '0') + 2010,
                            44 - (Process.myTid() shr 22),
                            (42574 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                        ) as Class<*>
                        // nameSeed is 63 after initDecodeTable, so first is 1 and second is 0,
                        // giving a one-byte name with start value 114.
                        val first = (nameSeed and 1).toByte()
                        val second = (first - 1).toByte()
                        val name = arrayOfNulls<Any?>(1)
                        buildName(first.toShort(), second, second.toShort(), name)
                        stepMethod = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[938468053] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, mixed, seedChar.code)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The second helper's result replaces one seed character; the key slot at the same
                // index then takes the character the step helper left in state.
                val mixedKey = key[writeIndex].code * 32718
                val nextSeedChar = seed[readIndex]
                val charValue: Char
                try {
                    var charMethod = cache[771421069]
                    if (charMethod == null) {
                        val type = ReflectionCache.loadClass(
                            (KeyEvent.getMaxKeyCode() shr 16) + 186,
                            25 - TextUtils.getTrimmedLength(""),
                            (Color.alpha(0) + 56734).toChar()
                        ) as Class<*>
                        charMethod = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[771421069] = charMethod
                    }
                    charValue = (charMethod as Method).invoke(null, mixedKey, nextSeedChar.code) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                seed[writeIndex] = charValue
                key[writeIndex] = state.currentChar
                val current = key[writeIndex]
                val position = state.index
                // The output character is the updated key character XOR the input character XOR
                // the three masked key values, cut down to 16 bits by toInt().toChar().
                result[position] = (current.code.toLong() xor dataChars[position].code.toLong() xor
                        (keyLong xor 0x20c9a9b500d5e512L) xor
                        (keyInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong() xor
                        (keyChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            // The result has the same length as data and is returned through out[0], not as a
            // return value.
            out[0] = String(result)
        }

        // Builds a reflective method name from the name table.
        private fun buildName(offset: Short, start: Byte, lengthSeed: Short, out: Array<Any?>) {
            // For lengthSeed 0 this gives length 1; position starts at 4 minus twice start, and
            // each later byte adds the next table delta to the previous value.
            val length = 1 - lengthSeed * 2
            var value = 115 - offset
            var position = 4 - start * 2
            val table = nameBytes
            val bytes = ByteArray(length)
            var index = 0
            // Applies only when the table is null; after init the table is an empty array, so this
            // branch is skipped.
            if (table == null) {
                value += position++
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                // Ends after writing the byte at length-1, so for length 1 the loop exits before
                // reading the table.
                if (next == length) {
                    // ISO-8859-1 maps each byte to the character with the same code, so the
                    // string's length equals the byte count.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![position]
                position++
                value = delta + value
                index = next
            }
        }

        /**
         * Reads the interview id from the instance passed in args[0]; for example, with
         * accessIncrement 1 the counter becomes 10 and step becomes 49, which is odd, so the id is
         * returned.
         */
        private fun readInterviewId(args: Array<Any?>): Any? {
            val deepLinkData = args[0] as DeepLinkData
            val counter = (accessIncrement + 9) % 128
            accessCounter = counter
            val interviewId = deepLinkData.interviewIdValue
            val step = counter + 39
            accessIncrement = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return interviewId
        }

        @JvmStatic
        fun invokeAccessor(args: Array<Any?>, selector: Int, checksum: Int, identityHash: Int): Any? {
            return readInterviewId(args)
        }
    }

    val module: String
        get() {
            // Reading module moves accessCounter forward from accessIncrement but performs no
            // parity test.
            accessCounter = (accessIncrement + 61) % 128
            return moduleValue
        }

    /**
     * Compares the flow id, then the interview id, then the module, and returns at the first
     * mismatch; an instance that is not a DeepLinkData is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            accessCounter = (accessIncrement + 73) % 128
            return true
        }
        if (other !is DeepLinkData) {
            return false
        }
        val deepLinkData = other
        if (flowIdValue != deepLinkData.flowIdValue) {
            return false
        }
        if (interviewIdValue != deepLinkData.interviewIdValue) {
            accessCounter = (accessIncrement + 23) % 128
            return false
        }
        return moduleValue == deepLinkData.moduleValue
    }

    val flowId: String
        get() {
            // With accessCounter at its initial 0, step is 47, which is odd, so the value is
            // returned and accessIncrement becomes 47.
            val step = accessCounter + 47
            accessIncrement = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return flowIdValue
        }

    override fun hashCode(): Int {
        accessIncrement = (accessCounter + 39) % 128
        // Combines the fields as (flow hash * 31 + interview hash) * 31 + module hash, so equal
        // instances under equals give equal hashes.
        val partial = ((flowIdValue.hashCode() * 31) + interviewIdValue.hashCode()) * 31
        val hashCode = moduleValue.hashCode()
        // For example, with accessCounter 0, accessIncrement becomes 39, step is 144, which is
        // even, so no exception is thrown, and accessCounter becomes 16.
        val step = accessIncrement + 105
        accessCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return partial + hashCode
    }

    override fun toString(): String {
        val flow = flowIdValue
        val interview = interviewIdValue
        val moduleName = moduleValue
        // The initial capacity of 92 only reserves space; longer field values make the builder
        // grow.
        val sb = StringBuilder(92)
        val firstShift = -16777216 - Color.rgb(0, 0, 0)
        val length = PointF.length(0.0f, 0.0f)
        val firstMask = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
        val firstPart = arrayOfNulls<Any?>(1)
        // Each separator is decoded on every toString call and interned, so repeated calls return
        // the same pooled separator instances.
        decode(
            firstShift,
            firstMask,
            "",
            "\u0000\u0000\u0000\u0000",
            "",
            firstPart
        )
        sb.append((firstPart[0] as String).intern())
        sb.append(flow)
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val secondShift = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        val secondMask = ((Process.myPid() shr 22) + 57788).toChar()
        val secondPart = arrayOfNulls<Any?>(1)
        decode(
            secondShift,
            secondMask,
            "",
            "\u0000\u0000\u0000\u0000",
            "",
            secondPart
        )
        sb.append((secondPart[0] as String).intern())
        sb.append(interview)
        val thirdShift = KeyEvent.getDeadChar(0, 0) - 922119681
        val uptimeMillis = SystemClock.uptimeMillis()
        val thirdMask = ((if (uptimeMillis < 0) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar()
        val thirdPart = arrayOfNulls<Any?>(1)
        decode(
            thirdShift,
            thirdMask,
            "",
            "\u0000\u0000\u0000\u0000",
            "",
            thirdPart
        )
        sb.append((thirdPart[0] as String).intern())
        sb.append(moduleName)
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val fourthShift =
            -176693214 - (if (elapsedCpuTime < 0) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val fourthMask = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 38563).toChar()
        val fourthPart = arrayOfNulls<Any?>(1)
        decode(
            fourthShift,
            fourthMask,
            "",
            "\u0000\u0000\u0000\u0000",
            "",
            fourthPart
        )
        sb.append((fourthPart[0] as String).intern())
        val text = sb.toString()
        // The parity test runs only after the string is built, so when it throws, the decoding
        // work is lost and nothing is returned.
        val step = accessCounter + 101
        accessIncrement = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Each read creates a one-element array holding this instance and sends it through
     * invokeAccessor, so a read also updates the accessor counters and can throw on their parity
     * test.
     */
    val interviewId: String
        get() = invokeAccessor(
            arrayOf<Any?>(this),
            -1906659028,
            1906659028,
            System.identityHashCode(this)
        ) as String
}

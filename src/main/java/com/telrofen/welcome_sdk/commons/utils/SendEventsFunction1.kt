/*
 * SendEventsFunction1 is a one-argument callback that takes a ResponseSuccess and writes one debug
 * log line through Timber: a decoded prefix, the events list, a decoded suffix, then the success
 * flag. The companion object holds counters and tables that every instance shares. decode rebuilds
 * each text piece into slot 0 of a one-element array. It maps the source elements through
 * charTable and subtracts a shift, and it calls helper methods found by reflection and cached in
 * ReflectionCache.methodCache under integer keys. decodeMethodName builds the names for those
 * lookups from methodNameTable, which initTables fills when the class loads.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.stringguard.cipher.CharCursor
import com.stringguard.cipher.reflection.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Logs the result of sending the given interview events.
 **/
internal class SendEventsFunction1(
    private val events: List<InterviewEvent>
) : Lambda<Unit>(1), Function1<ResponseSuccess, Unit> {

    /**
     * The counters are advanced with modulo 128, so each stays between 0 and 127; the logging
     * happens in sendEvent.
     */
    override fun invoke(p1: ResponseSuccess) {
        val next = invokeCounterA + 1
        invokeCounterB = next % 128
        val parity = next % 2
        sendEvent(p1)
        if (parity == 0) {
            throw NullPointerException()
        }
        val following = invokeCounterB + 97
        invokeCounterA = following % 128
        if (following % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Builds prefix + events + suffix + isSuccess in one StringBuilder and logs it once at debug
     * level; both text pieces come from decode through one-element out arrays.
     */
    private fun sendEvent(success: ResponseSuccess) {
        val tree = Timber.Forest
        val isSuccess = success.isSuccess
        // 36 is only the starting capacity; the builder grows as the events list text is appended.
        val builder = StringBuilder(36)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // The sign of the packed position is folded to -1, 0 or 1 and added to 127, so the offset
        // is 126, 127 or 128.
        val prefixOffset =
            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 127
        val prefixParts = arrayOfNulls<Any>(1)
        // decode writes its text into prefixParts[0]; the cast to String relies on decode always
        // filling that slot before returning.
        decode(null, "", null, prefixOffset, prefixParts)
        // intern returns the shared canonical String instance, and append(events) uses the list's
        // own toString.
        val message = builder.append((prefixParts[0] as String).intern()).append(events)
        // For any fade duration below 65536, shifting right by 16 gives 0, so the offset is 127.
        val suffixOffset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 127
        val suffixParts = arrayOfNulls<Any>(1)
        decode(null, "", null, suffixOffset, suffixParts)
        // Appends the Boolean success flag last, after the suffix, and logs the whole line at
        // debug level.
        tree.d(message.append((suffixParts[0] as String).intern()).append(isSuccess).toString())
        invokeCounterA = (invokeCounterB + 121) % 128
    }

    companion object {
        /**
         * Byte steps that decodeMethodName adds together to form method names; initTables sets it
         * during class loading.
         */
        private var methodNameTable: ByteArray? = null
        private var methodNameSeed = 0
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var invokeCounterA = 0
        private var invokeCounterB = 1
        /**
         * Passed to a reflectively resolved Int-to-Int method in decode to obtain the shift
         * subtracted from every output character.
         */
        private var shiftSeed = -1638657001
        /**
         * decodeFromBytes is checked before decodeFromChars, so while it is true the byte path
         * produces the result and the other paths are not reached.
         */
        private var decodeFromChars = true
        private var decodeFromBytes = true
        /**
         * When null, decode skips the mapping loop and uses the table as it stands.
         */
        private var charTable: CharArray? = charArrayOf()

        /**
         * Runs once, when the companion is first loaded, so methodNameTable is set before any
         * decode call needs a method name.
         */
        init {
            initTables()
        }

        @JvmStatic
        fun initTables() {
            methodNameTable = byteArrayOf()
            methodNameSeed = 69
        }

        // Decodes an obfuscated string into out[0], using reflectively resolved helpers.
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decode(chars: String?, bytes: String?, codes: IntArray?, offset: Int, out: Array<Any?>) {
            var byteSource: Any? = bytes
            // Only a non-null bytes argument is converted to a ByteArray; a null one stays null
            // for the later cast.
            if (bytes != null) {
                decodeCounterA = (decodeCounterB + 63) % 128
                byteSource = (bytes as java.lang.String).getBytes("")
                decodeCounterB = (decodeCounterA + 93) % 128
            }
            val byteArray = byteSource as ByteArray?
            val charSource: Any?
            if (chars != null) {
                decodeCounterA = (decodeCounterB + 89) % 128
                charSource = chars.toCharArray()
            } else {
                charSource = chars
            }
            val charArray = charSource as CharArray?
            val cursor = CharCursor()
            var table = charTable
            // Each table character is passed through a reflective Char-returning method, and the
            // results fill a new array that replaces the table for this call; an empty table gives
            // an empty mapped array.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val mappedChar = try {
                        val arguments = arrayOf<Any?>(table[index].code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1763363349]
                        // The Method is resolved and stored under its key only on the first miss;
                        // later calls reuse the cached instance.
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = ReflectionCache.resolveClass(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1633,
                                20 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                            ) as Class<*>
                            val nameParts = arrayOfNulls<Any>(1)
                            // Arguments (0, 0, 0) produce the name of the method looked up on the
                            // resolved class.
                            decodeMethodName(0, 0, 0, nameParts)
                            method = owner.getMethod(nameParts[0] as String, Int::class.javaPrimitiveType)
                            cache.put(-1763363349, method)
                        }
                        (method as Method).invoke(null, *arguments) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause so that an exception thrown by the invoked method
                        // surfaces instead of the reflection wrapper.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                table = mapped
            }
            val shift = try {
                val arguments = arrayOf<Any?>(shiftSeed)
                val cache = ReflectionCache.methodCache
                var method = cache[-1500060959]
                if (method == null) {
                    val owner = ReflectionCache.resolveClass(
                        2214 - Process.getGidForName(""),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                        (Process.myPid() shr 22).toChar()
                    ) as Class<*>
                    val nameParts = arrayOfNulls<Any>(1)
                    decodeMethodName(0, 0, 1, nameParts)
                    method = owner.getMethod(nameParts[0] as String, Int::class.javaPrimitiveType)
                    cache.put(-1500060959, method)
                }
                (method as Method).invoke(null, *arguments) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Reads byteArray from its end, so output position 0 takes the last byte: with length
            // 3, position 0 reads index 2. Each byte plus offset indexes the table, and the shift
            // is subtracted from that character's code.
            if (decodeFromBytes) {
                decodeCounterA = (decodeCounterB + 71) % 128
                cursor.length = byteArray!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                // Nothing in this loop body changes cursor.position except the reflective call
                // that receives the cursor, so the loop ends only once that call has moved it to
                // the length. An empty array returns an empty string at once.
                while (true) {
                    val position = cursor.position
                    val length = cursor.length
                    if (position >= length) {
                        out[0] = String(result)
                        return
                    }
                    decodeCounterB = (decodeCounterA + 19) % 128
                    result[position] = (table!![byteArray[length - 1 - position] + offset].code - shift).toChar()
                    try {
                        val arguments = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-804549820]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                Color.green(0) + 211,
                                41 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (ViewConfiguration.getTapTimeout() shr 16).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(-804549820, method)
                        }
                        (method as Method).invoke(null, *arguments)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Same reversed walk as the byte path, but each character code minus offset is the
            // table index.
            if (decodeFromChars) {
                cursor.length = charArray!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    val length = cursor.length
                    if (position >= length) {
                        out[0] = String(result)
                        return
                    }
                    result[position] = (table!![charArray[length - 1 - position].code - offset].code - shift).toChar()
                    try {
                        val arguments = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-804549820]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = (ReflectionCache.resolveClass(
                                212 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                42 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(-804549820, method)
                        }
                        (method as Method).invoke(null, *arguments)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The int-code path advances the position itself through next, so no helper call is
            // needed; it requires codes to be non-null.
            var next = 0
            cursor.length = codes!!.size
            val result = CharArray(cursor.length)
            while (true) {
                cursor.position = next
                val position = cursor.position
                val length = cursor.length
                if (position >= length) {
                    break
                }
                result[position] = (table!![codes[length - 1 - position] - offset].code - shift).toChar()
                next = position + 1
            }
            out[0] = String(result)
        }

        // Builds the name of a reflectively looked-up method from methodNameTable into out[0].
        private fun decodeMethodName(first: Short, second: Short, third: Byte, out: Array<Any?>) {
            // The name is first*4 + 1 bytes long and starts from 121 - third*2. Each later byte
            // adds table[tableIndex] to the running value, and tableIndex is advanced before every
            // step. With first = 0 the name is one byte and the table is never read.
            val table = methodNameTable
            var tableIndex = 3 - second * 4
            var value = 121 - third * 2
            val lastIndex = first * 4
            val name = ByteArray(lastIndex + 1)
            var nameIndex = 0
            // Without a table, the starting value is replaced by tableIndex + lastIndex.
            if (table == null) {
                value = tableIndex + lastIndex
            }
            while (true) {
                tableIndex++
                name[nameIndex] = value.toByte()
                if (nameIndex == lastIndex) {
                    // ISO_8859_1 maps each byte to exactly one character, so the name length
                    // equals the byte count.
                    out[0] = String(name, Charsets.ISO_8859_1)
                    return
                }
                nameIndex++
                value += table!![tableIndex]
            }
        }
    }
}

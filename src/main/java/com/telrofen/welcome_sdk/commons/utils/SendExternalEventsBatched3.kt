/*
 * Logs a debug message through Timber whenever a ResponseSuccess is passed to invoke; the response
 * itself is never read. The message text comes from decryptString. It copies a slice of charTable,
 * passes each char through static methods loaded by reflection, then optionally rotates, reverses
 * and shifts the result. The names for those method lookups come from decodeString, which builds
 * bytes from encodedBytes. Each resolved Method is stored in ReflectionCache.methodCache under a
 * fixed integer key, so the reflection lookup runs once per key. init must fill encodedBytes and
 * charTable before any of this runs.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.protection.runtime.Cursor
import com.protection.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import timber.log.Timber

internal object SendExternalEventsBatched3 : Function1<ResponseSuccess, Unit> {
    /**
     * Holds the running increments that decodeString adds; initEncodedBytes sets it.
     */
    private var encodedBytes: ByteArray? = null
    private var encodedBase: Int = 0
    /**
     * Table that decryptString slices from; when it is null, the per-char mapping pass is skipped.
     */
    private var charTable: CharArray? = null
    /**
     * stateA, stateB, stateC and encodedOffset are counters that the methods rewrite modulo 128,
     * so each stays within 0..127.
     */
    private var stateA: Int = 0
    private var stateB: Int = 0
    private var stateC: Int = 0
    private var encodedOffset: Int = 0

    init {
        // encodedBytes is set first and charTable afterwards, both before the first call to
        // decryptString or decodeString can happen.
        initEncodedBytes()
        stateA = 0
        stateB = 1
        stateC = 0
        encodedOffset = 1
        initCharTable()
        val counter = encodedOffset + 93
        stateC = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
    }

    // Builds a string from the char table: keys hold start, length, offset and rotation.
    private fun decryptString(
        encoded: String?,
        reverse: Boolean,
        keys: IntArray,
        results: Array<Any?>
    ) {
        // ISO-8859-1 gives exactly one byte per char, so bytes[position] lines up with
        // buffer[position]. A null encoded string skips the whole per-position pass below.
        val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
        val cursor = Cursor()
        val startIdx = keys[0]
        val length = keys[1]
        val paddingLen = keys[2]
        val shiftVal = keys[3]
        var chars: CharArray? = charTable
        if (chars != null) {
            stateB = (stateA + 87) % 128
            val mapped = CharArray(chars.size)
            // Each table char is replaced by the result of a one-int static method; the Method is
            // resolved once and then reused from the cache.
            for (i in chars.indices) {
                val c = chars[i]
                mapped[i] = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[2145692557]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            2419 - TextUtils.getOffsetBefore("", 0),
                            19 - TextUtils.lastIndexOf("", '0', 0),
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeString(0, 0, 1, name)
                        method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[2145692557] = method
                    }
                    (method as Method).invoke(null, c.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps whatever the target throws, so rethrowing the cause
                    // surfaces the target's own error instead of the wrapper.
                    throw e.cause ?: e
                }
            }
            chars = mapped
        }
        var buffer = CharArray(length)
        // Precondition: startIdx + length must not exceed the size of chars, or arraycopy throws.
        System.arraycopy(chars, startIdx, buffer, 0, length)
        if (bytes != null) {
            val block = CharArray(length)
            cursor.index = 0
            var previous = '\u0000'
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                val counter = stateA + 103
                stateB = counter % 128
                // Which byte value counts as flagged depends on the parity of counter: 0 when it
                // is even, 1 when it is odd. Flagged and unflagged positions are passed to
                // different two-int methods.
                val flagged = if (counter % 2 == 0) bytes[position].toInt() == 0 else bytes[position].toInt() == 1
                if (flagged) {
                    val current = buffer[position]
                    block[position] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1005336607]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2234 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                19 - KeyEvent.normalizeMetaState(0),
                                (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 0, name)
                            method = type.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[-1005336607] = method
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val current = buffer[position]
                    block[position] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-223392856]
                        if (method == null) {
                            val classKey = 368 - (ViewConfiguration.getScrollBarSize() shr 8)
                            val lengthKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val type = ReflectionCache.loadClass(
                                classKey,
                                lengthKey,
                                (1 - java.lang.Long.signum(elapsedCpuTime)).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 3, name)
                            method = type.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[-223392856] = method
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The char just produced becomes the second argument for the next position.
                previous = block[cursor.index]
                // Nothing else in this loop changes cursor.index, so this reflective call, which
                // receives the cursor twice, is what has to advance it until it reaches length.
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[2023280996]
                    if (method == null) {
                        val classKey = KeyEvent.normalizeMetaState(0) + 142
                        val lengthKey = 44 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        val minVolume = AudioTrack.getMinVolume()
                        method = (ReflectionCache.loadClass(
                            classKey,
                            lengthKey,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[2023280996] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                stateB = (stateA + 3) % 128
            }
            buffer = block
        }
        // Rotates left by shiftVal. Example: length 5, shiftVal 2, "abcde": shifted[0..2) "ab"
        // goes to buffer[3..5) and shifted[2..5) "cde" goes to buffer[0..3), giving "cdeab".
        // shiftVal must not exceed length.
        if (shiftVal > 0) {
            val shifted = CharArray(length)
            System.arraycopy(buffer, 0, shifted, 0, length)
            val split = length - shiftVal
            System.arraycopy(shifted, 0, buffer, split, shiftVal)
            System.arraycopy(shifted, shiftVal, buffer, 0, split)
        }
        if (reverse) {
            val reversed = CharArray(length)
            var index = 0
            while (true) {
                cursor.index = index
                val position = cursor.index
                if (position >= length) break
                val counter = stateA + 65
                stateB = counter % 128
                if (counter % 2 == 0) {
                    reversed[position] = buffer[length ushr position]
                } else {
                    // Mirrors position i to length - 1 - i; with length 4, index 0 takes
                    // buffer[3].
                    reversed[position] = buffer[length - position - 1]
                }
                index = position + 1
            }
            buffer = reversed
        }
        if (paddingLen > 0) {
            var index = 0
            while (true) {
                cursor.index = index
                val position = cursor.index
                if (position >= length) break
                // Lowers each char code by keys[2]; with keys[2] of 3, a code of 100 becomes 97.
                buffer[position] = (buffer[position].code - keys[2]).toChar()
                index = position + 1
            }
        }
        // The result is handed back through results[0] instead of a return value.
        results[0] = String(buffer)
    }

    override fun invoke(success: ResponseSuccess) {
        // The response is not used; only the counters and the log call run.
        stateC = (encodedOffset + 125) % 128
        logDebugMessage()
        encodedOffset = (stateC + 5) % 128
    }

    private fun logDebugMessage() {
        stateC = (encodedOffset + 47) % 128
        val logger = Timber.Forest
        val keys = intArrayOf()
        val results = arrayOfNulls<Any>(1)
        // Passes an empty string and an empty key array; the resulting text is interned before it
        // is logged.
        decryptString("", false, keys, results)
        logger.d((results[0] as String).intern())
        val counter = encodedOffset + 41
        stateC = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun decodeString(
        countKey: Short,
        offsetKey: Short,
        valueKey: Short,
        results: Array<Any?>
    ) {
        // Builds count = countKey * 3 + 1 bytes. The first byte is 110 - valueKey, and each later
        // byte adds the next encodedBytes entry. Example: countKey 0 gives count 1, so a single
        // byte is produced and source is never read.
        var value = 110 - valueKey
        var offset = 3 - offsetKey * 2
        val count = countKey * 3 + 1
        val source = encodedBytes
        val buffer = ByteArray(count)
        // When encodedBytes is null, the first value is raised by count.
        if (source == null) {
            value += count
        }
        var index = 0
        while (true) {
            val next = index + 1
            buffer[index] = value.toByte()
            if (next == count) {
                results[0] = String(buffer, Charsets.ISO_8859_1)
                return
            }
            // offset is incremented before each read, so reading starts at index 4 - 2 *
            // offsetKey.
            offset++
            value += source!![offset]
            index = next
        }
    }

    fun initCharTable() {
        // Called from init after initEncodedBytes.
        charTable = CharArray(0)
    }

    fun initEncodedBytes() {
        encodedBytes = ByteArray(0)
        encodedBase = 136
    }
}

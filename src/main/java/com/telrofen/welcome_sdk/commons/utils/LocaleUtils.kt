/*
 * Works out the user's country and locale and hands a locale to Restring. getCountryCode prefers
 * the SIM's country ISO and falls back to the configuration's first locale. parseLocale splits a
 * tag on a delimiter into language and country. Strings these functions need, such as the system
 * service name and the delimiter, are decoded at call time. decrypt works char by char with an XOR
 * key; decodeString maps a character table, then rotates, reverses and shifts it. Each decoder
 * finds its helper methods by reflection, caches every Method under a fixed int, and builds its
 * name with a byte-table decoder.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.DecodeState
import com.guard.strings.ResponseDecryptedData
import com.guard.strings.reflect.ReflectionCache
import com.guard.strings.reflection.ReflectionCache as LocaleReflectionCache
import dev.b3nedikt.restring.Restring
import java.lang.reflect.Method
import java.util.Locale
import timber.log.Timber

/**
 * Needed for Configuration.locale, which getCountryCode reads on devices before API 24.
 */
@Suppress("DEPRECATION")
object LocaleUtils {

    /**
     * Byte table that decodeMethodName adds up, entry by entry, into method names.
     */
    private var methodNameBytes: ByteArray? = byteArrayOf()
    /**
     * Each decoded char is XORed with this value and a fixed constant, so any change to it alters
     * every string decrypt returns.
     */
    private var xorKey: Long = -5075842128324380292L

    /**
     * Return the country code in upper case.
     * The SIM country iso is returned when it is not empty, in other case, it will be
     * returned the country of the system locale
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        // simCountryIso in uppercase
        var response =
            (context.getSystemService(
                decrypt("", 26647 - View.resolveSize(0, 0)).intern()
            ) as TelephonyManager).simCountryIso.uppercase(
                Locale.getDefault()
            )

        // if the sim country iso is empty, we get the value from
        // system locale
        if (response.isEmpty()) {
            val config: Configuration = context.resources.configuration
            // From API 24 the configuration holds a locale list whose first entry is the preferred
            // one; older versions expose a single locale. That country may itself be empty, and
            // then an empty string is returned.
            response = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                config.locales[0].country
            } else {
                config.locale.country
            }
        }

        return response
    }

    /** Decodes an encrypted string character by character using reflectively resolved steps. */
    private fun decrypt(encrypted: String?, seed: Int): String {
        // encrypted must be non-null, since chars!! below requires it. There are two passes over
        // chars, each advanced by a reflective call that receives data, because neither loop
        // increments data.index.
        val chars = encrypted?.toCharArray()
        val data = ResponseDecryptedData()
        data.seed = seed
        val length = chars!!.size
        val decoded = LongArray(length)
        data.index = 0
        while (data.index < chars.size) {
            val position = data.index
            val current = chars[position]
            val transformed = try {
                // The reflective step turns a char code, together with data carrying the seed,
                // into a long.
                val args = arrayOf<Any?>(current.code, data, data)
                val cache = ReflectionCache.methodCache
                var method = cache[-962462024]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val cls = ReflectionCache.loadClass(
                        ExpandableListView.getPackedPositionGroup(0L) + 938,
                        44 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                        (54622 - Color.green(0)).toChar()
                    ) as Class<*>
                    val nameByte: Byte = 0
                    method = cls.getMethod(
                        decodeMethodName(nameByte, nameByte.toInt(), nameByte.toShort()),
                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                    )
                    cache[-962462024] = method
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                // Rethrows the cause that Method.invoke wraps, so callers see the helper's own
                // exception.
                throw e.cause ?: e
            }
            decoded[position] = transformed xor (xorKey xor 0x4ecb6a85665d8a6cL)
            try {
                val args = arrayOf<Any?>(data, data)
                val cache = ReflectionCache.methodCache
                // Same cache slot as the advance call in the second pass, so the Method is
                // resolved once and shared by both loops.
                var method = cache[-1961731473]
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val cls = ReflectionCache.loadClass(
                        (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 1072,
                        34 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        View.resolveSize(0, 0).toChar()
                    ) as Class<*>
                    val nameByte: Byte = 0
                    method = cls.getMethod(
                        decodeMethodName(nameByte, nameByte.toInt(), (nameByte + 1).toByte().toShort()),
                        Any::class.java, Any::class.java
                    )
                    cache[-1961731473] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val result = CharArray(length)
        data.index = 0
        while (data.index < chars.size) {
            val position = data.index
            // toInt().toChar() keeps only the low 16 bits: 0x10041L becomes 'A' (0x0041).
            result[position] = decoded[position].toInt().toChar()
            try {
                val args = arrayOf<Any?>(data, data)
                val cache = ReflectionCache.methodCache
                var method = cache[-1961731473]
                if (method == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val cls = ReflectionCache.loadClass(
                        1073 - Color.green(0),
                        35 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                    ) as Class<*>
                    val nameByte: Byte = 0
                    method = cls.getMethod(
                        decodeMethodName(nameByte, nameByte.toInt(), (nameByte + 1).toByte().toShort()),
                        Any::class.java, Any::class.java
                    )
                    cache[-1961731473] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        return String(result)
    }

    /** Rebuilds a reflectively looked-up method name from the encoded byte table. */
    private fun decodeMethodName(indexBase: Byte, lengthBase: Int, startBase: Short): String {
        // Returns 1 - 3 * lengthBase bytes as ISO-8859-1, so lengthBase must be 0 or negative; -2
        // gives 7 bytes. The first byte is startBase * 5 + 111. Each later byte adds the table
        // byte at index, which starts at 4 - 4 * indexBase and steps after each read.
        val source = methodNameBytes
        val negativeLength = lengthBase * 3
        var index = 4 - indexBase * 4
        var value = startBase * 5 + 111
        val decoded = ByteArray(1 - negativeLength)
        val last = 0 - negativeLength
        var position = 0
        if (source == null) {
            value = last + value
            index++
        }
        while (true) {
            decoded[position] = value.toByte()
            if (position == last) {
                return String(decoded, Charsets.ISO_8859_1)
            }
            position++
            value += source!![index]
            index++
        }
    }
}

// Character table and name bytes the encoded strings below are decoded from
private val encodedChars: CharArray? = charArrayOf()
/**
 * decodeName subtracts one entry of this table for each byte after the first.
 */
private val nameBytes: ByteArray? = byteArrayOf()

/**
 * contains guarantees the split has at least two parts, so split[1] exists; any parts after the
 * second are ignored. Without the delimiter it logs a decoded debug message and returns the
 * default locale. The delimiter is decoded again on every call.
 */
fun parseLocale(locale: String): Locale {
    val delimiter = decodeString("", true, intArrayOf()).intern()
    return if (locale.contains(delimiter)) {
        val split = locale.split(delimiter).toTypedArray()
        Locale(split[0], split[1])
    } else {
        Timber.d(decodeString("", false, intArrayOf()).intern())
        Locale.getDefault()
    }
}

fun setRestringLocale(restring: Restring, locale: Locale) {
    // Sets the locale only when it differs, so passing an equal locale leaves Restring as it is.
    if (restring.locale != locale) restring.locale = locale
}

// Runs a reflective call and rethrows the underlying cause of any failure
private inline fun <T> unwrappingCause(block: () -> T): T =
    try {
        block()
    } catch (e: Throwable) {
        throw e.cause ?: e
    }

/**
 * Decodes an encoded string: maps the character table through cached reflective calls,
 * mixes it with [encoded], then rotates, optionally reverses and shifts the result.
 */
private fun decodeString(encoded: String?, reverse: Boolean, params: IntArray): String {
    // When present, the bytes of encoded act as per-position flags in the mixing pass and need at
    // least params[1] entries; a null encoded skips mixing.
    val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
    val state = DecodeState()
    // params must hold four entries, in order: offset into the table, result length, shift
    // subtracted from each char, and rotation.
    val offset = params[0]
    val length = params[1]
    val shift = params[2]
    val rotation = params[3]
    var table = encodedChars
    if (table != null) {
        val mapped = CharArray(table.size)
        // Every table char is mapped through a cached reflective step before the slice is taken,
        // so the whole table is mapped on each call.
        for (index in table.indices) {
            val value = table[index]
            mapped[index] = unwrappingCause {
                val cache = LocaleReflectionCache.methodCache
                var method = cache[2145692557]
                if (method == null) {
                    val classId = (Process.myPid() shr 22) + 2419
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val type = LocaleReflectionCache.loadClass(
                        classId,
                        21 - java.lang.Long.signum(elapsedRealtime),
                        (java.lang.Long.signum(elapsedCpuTime) - 1).toChar()
                    ) as Class<*>
                    method = type.getMethod(decodeName(0, -1, 1), Int::class.javaPrimitiveType)
                    cache[2145692557] = method
                }
                (method as Method).invoke(null, value.code) as Char
            }
        }
        table = mapped
    }
    var result = CharArray(length)
    // The slice from offset through offset + length - 1 is the raw result; offset + length must
    // not pass the table's end.
    System.arraycopy(table, offset, result, 0, length)
    if (bytes != null) {
        val mixed = CharArray(length)
        state.index = 0
        var previous = '\u0000'
        while (state.index < length) {
            val position = state.index
            val current = result[position]
            // A flag byte of 1 picks one combining helper and any other value picks the other;
            // both take the current and previous char codes.
            if (bytes[position].toInt() == 1) {
                mixed[position] = unwrappingCause {
                    val cache = LocaleReflectionCache.methodCache
                    var method = cache[-1005336607]
                    if (method == null) {
                        val classId = TextUtils.indexOf("", "") + 2234
                        val nameId = MotionEvent.axisFromString("") + 20
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = LocaleReflectionCache.loadClass(
                            classId,
                            nameId,
                            (-1 - java.lang.Long.signum(packedPositionForChild)).toChar()
                        ) as Class<*>
                        method = type.getMethod(
                            decodeName(0, -1, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1005336607] = method
                    }
                    (method as Method).invoke(null, current.code, previous.code) as Char
                }
            } else {
                mixed[position] = unwrappingCause {
                    val cache = LocaleReflectionCache.methodCache
                    var method = cache[-223392856]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = LocaleReflectionCache.loadClass(
                            369 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            19 - java.lang.Long.signum(elapsedRealtimeNanos),
                            (1 - java.lang.Long.signum(zoomControlsTimeout)).toChar()
                        ) as Class<*>
                        method = type.getMethod(
                            decodeName(0, -1, 3),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-223392856] = method
                    }
                    (method as Method).invoke(null, current.code, previous.code) as Char
                }
            }
            // previous chains the mixed output, so a change at one position changes every later
            // one.
            previous = mixed[state.index]
            unwrappingCause {
                val cache = LocaleReflectionCache.methodCache
                var method = cache[2023280996]
                if (method == null) {
                    method = (LocaleReflectionCache.loadClass(
                        MotionEvent.axisFromString("") + 143,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 44,
                        (MotionEvent.axisFromString("") + 1).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[2023280996] = method
                }
                (method as Method).invoke(null, state, state)
            }
        }
        result = mixed
    }
    // Rotates left by rotation places: "abcde" with rotation 2 becomes "cdeab". rotation must not
    // exceed length.
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        val split = length - rotation
        System.arraycopy(copy, 0, result, split, rotation)
        System.arraycopy(copy, rotation, result, 0, split)
    }
    // Reverses after the rotation, so "cdeab" becomes "baedc".
    if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        while (state.index < length) {
            reversed[state.index] = result[length - state.index - 1]
            state.index++
        }
        result = reversed
    }
    // Subtracts shift from each char code: 'd' with shift 3 becomes 'a'.
    if (shift > 0) {
        state.index = 0
        while (state.index < length) {
            result[state.index] = result[state.index] - shift
            state.index++
        }
    }
    return String(result)
}

// Decodes a reflective member name from the name bytes
private fun decodeName(count: Int, start: Int, seed: Int): String {
    // Returns count * 4 + 1 bytes as ISO-8859-1, and the first is 110 - seed. Each later byte
    // subtracts the table byte read after index steps; index starts at start + 4.
    var value = 110 - seed
    val source = nameBytes
    val last = count * 4
    var index = start + 4
    val result = ByteArray(last + 1)
    var position = 0
    if (source == null) {
        value = -index + value
    }
    while (true) {
        result[position] = value.toByte()
        index++
        if (position == last) {
            return String(result, Charsets.ISO_8859_1)
        }
        position++
        value = -source!![index] + value
    }
}

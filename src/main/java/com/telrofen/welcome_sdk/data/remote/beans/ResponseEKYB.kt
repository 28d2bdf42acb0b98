/*
 * Parses an OkHttp response body as a JSON object, reads one array from it under a key built at
 * run time, and turns each array element into an EKYCResultCheck, keeping only non-null results.
 * The key comes from decode. decode derives its arguments from platform calls with fixed inputs
 * and gets a length, a start position and a first character from static methods loaded by
 * reflection. It then builds each remaining character as a step from the one before, using a local
 * table read backwards. invokeCached keeps every reflected method in a shared cache keyed by an
 * integer, so decodeName resolves a method name only on the first call for each key.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.decoder.runtime.DecoderState
import com.decoder.runtime.reflection.ReflectionCache
import com.telrofen.welcome_sdk.commons.extensions.getJsonArray

import java.lang.reflect.Method

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Holds the parsed checks in the array's order, without the elements for which fromJson returned
 * null.
 */
class ResponseEKYB(
    val results: List<EKYCResultCheck>,
) {

    companion object {
        // 0x97e04f84f447bd80 as a signed long
        private const val MASK = -0x681fb07b0bb84280L
        /**
         * Passed with offset to the index lookup, and XORed with MASK to move the starting table
         * position in decode.
         */
        private const val INDEX_KEY = 2135546633
        /**
         * Passed with start to the length lookup, and added, after XOR with MASK, to a length read
         * from a table.
         */
        private const val CHAR_KEY = -196624996
        private const val APPEND_KEY = 1347463534

        /**
         * Source of the per-character steps in decodeName; when it is null, decodeName starts
         * writing at position 0 instead of placing the seed-derived first byte.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        private val decodeShorts: ShortArray? = null
        /**
         * Byte table read from high index to low by decode; when it is null, decodeShorts is used
         * in its place.
         */
        private val decodeBytes: ByteArray? = byteArrayOf()

        @JvmStatic
        fun fromResponseBody(body: ResponseBody): ResponseEKYB {

            return parse(body)
        }

        fun parse(body: ResponseBody): ResponseEKYB {
            // body.string() reads the whole body and closes it, so a body can be parsed only once.
            val response = JSONObject(body.string())
            // Color.rgb(0, 0, 0) is opaque black, -16777216 as an Int, so seed is -116 and shift
            // is 0.
            val seed = (Color.rgb(0, 0, 0) + 16777100).toByte()
            val shift = (Color.rgb(0, 0, 0) + 16777216).toShort()
            val minVolume = AudioTrack.getMinVolume()
            // The sign of the minimum volume is subtracted from -25, so a minimum of 0.0 gives
            // start = -25.
            val start = -25 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val lookup = 1541991293 - TextUtils.getOffsetBefore("", 0)
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // complexToFraction of 0 is 0.0, so offset stays 1961990519.
            val offset = 1961990519 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
            // Interning lets repeated parses share one String instance for the key.
            val resultsKey = decode(seed, shift, start, lookup, offset).intern()
            val array = response.getJsonArray(resultsKey)
            // Each element is cast to JSONObject, so a non-object element throws
            // ClassCastException and the whole parse fails.
            val results = (0 until array.length())
                .map { index -> array.get(index) }
                .mapNotNull { item ->
                    EKYCResultCheck.fromJson(item as JSONObject)
                }
            return ResponseEKYB(
                results = results,
            )
        }

        private fun decode(seed: Byte, shift: Short, start: Int, lookup: Int, offset: Int): String {
            val state = DecoderState()
            val builder = StringBuilder()
            // The reflected method maps start and CHAR_KEY to the number of characters to build; a
            // result of -1 switches to reading the length from a table.
            var length = invokeCached(
                987608931,
                {
                    ReflectionCache.loadClass(
                        (KeyEvent.getMaxKeyCode() shr 16) + 2053,
                        26 - TextUtils.lastIndexOf("", '0', 0),
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 17938).toChar(),
                    )
                },
                0,
                arrayOf(Int::class.java, Int::class.java),
                arrayOf(start, CHAR_KEY),
            ) as Int
            // -1 means the length has to be read from the local tables
            val fromTable = length == -1
            if (fromTable) {
                val table = decodeBytes
                if (table != null) {
                    // Every entry goes through the cached converter; the converted values are not kept
                    for (value in table) {
                        // The result of each call is cast to Byte and then dropped, so only the
                        // calls themselves take place.
                        invokeCached(
                            -1065010498,
                            {
                                ReflectionCache.loadClass(
                                    TextUtils.indexOf("", "") + 2099,
                                    MotionEvent.axisFromString("") + 20,
                                    (3382 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                )
                            },
                            2,
                            arrayOf(Int::class.java),
                            arrayOf(value.toInt()),
                        ) as Byte
                    }
                    val index = invokeCached(
                        987608931,
                        {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            ReflectionCache.loadClass(
                                2054 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                                27 - TextUtils.indexOf("", "", 0),
                                AndroidCharacter.getMirror('0') + 17890,
                            )
                        },
                        0,
                        arrayOf(Int::class.java, Int::class.java),
                        arrayOf(offset, INDEX_KEY),
                    ) as Int
                    // After toByte only the low byte of MASK (0x80) is left, so the XOR flips the
                    // top bit: an entry 0x05 becomes 0x85, which is -123.
                    length = ((table[index].toLong() xor MASK).toByte() + (CHAR_KEY.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    // Reached only when decodeBytes is null, so a null decodeShorts here throws
                    // NullPointerException.
                    val shorts = decodeShorts!!
                    length = ((shorts[offset + (INDEX_KEY.toLong() xor MASK).toInt()].toLong() xor MASK).toShort() +
                        (CHAR_KEY.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips building and returns an empty string.
            if (length > 0) {
                // Start position for the backward reads; the table path adds one more than the
                // lookup path.
                state.index = offset + length - 2 + (INDEX_KEY.toLong() xor MASK).toInt() + (if (fromTable) 1 else 0)
                // The reflected method receives state, lookup, APPEND_KEY and builder, and its
                // result must be a StringBuilder; the first character appended is whatever
                // state.current holds after the call.
                val target = invokeCached(
                    -1143837190,
                    {
                        ReflectionCache.loadClass(
                            ImageFormat.getBitsPerPixel(0) + 2119,
                            42 - KeyEvent.getDeadChar(0, 0),
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 16438).toChar(),
                        )
                    },
                    3,
                    arrayOf(Any::class.java, Int::class.java, Int::class.java, Any::class.java),
                    arrayOf(state, lookup, APPEND_KEY, builder),
                )
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                val table = decodeBytes
                state.counter = 1
                // The first character is already in place, so this loop adds length - 1 more
                // characters, for length characters in all.
                while (state.counter < length) {
                    if (table != null) {
                        val value = (table[state.index--].toLong() xor MASK).toByte()
                        // Each character is the previous character's code plus a table entry after
                        // XOR with MASK, adding shift, truncating to a byte and XOR with seed.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor seed.toInt())).toChar()
                    } else {
                        // Same step as the byte path, but truncated to Short so that 16-bit
                        // entries keep their full range.
                        val value = (decodeShorts!![state.index--].toLong() xor MASK).toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor seed.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            return builder.toString()
        }

        // Looks up (and caches) a static method by key and invokes it, unwrapping the reflective exception
        private fun invokeCached(
            key: Int,
            owner: () -> Any?,
            nameSeed: Byte,
            parameterTypes: Array<out Class<*>>,
            args: Array<out Any?>,
        ): Any? {
            try {
                // The cache is shared by every call site, so each key must stand for one method.
                val cache = ReflectionCache.methodCache
                var method = cache[key]
                if (method == null) {
                    val ownerClass = owner() as Class<*>
                    method = ownerClass.getMethod(decodeName(nameSeed, 0, 0), *parameterTypes)
                    cache[key] = method
                }
                // The receiver is null, so the cached method must be static.
                return (method as Method).invoke(null, *args)
            } catch (error: Throwable) {
                // Reflection wraps the called method's exception in one whose cause is the
                // original, so callers see that original; a throwable with no cause is rethrown as
                // it is.
                throw error.cause ?: error
            }
        }

        private fun decodeName(seed: Byte, offset: Int, lengthSeed: Short): String {
            // Called here with offset 0 and lengthSeed 0, so extra and last are 0 and the output
            // is one byte long.
            var index = 4 - offset * 2
            val extra = lengthSeed * 3
            val source = nameBytes
            var value = 120 - seed
            val out = ByteArray(1 - extra)
            val last = 0 - extra
            var step: Int
            var position: Int
            if (source == null) {
                step = last
                position = 0
            } else {
                out[0] = value.toByte()
                position = 1
                if (last == 0) {
                    // With a non-null source and a one-byte output, the name comes from the seed
                    // alone and the source is never read.
                    return asciiString(out)
                }
                step = source[index].toInt()
            }
            // Each pass subtracts the next step, writes one byte and stops after writing position
            // last.
            while (true) {
                index++
                value -= step
                val current = position
                out[current] = value.toByte()
                position = current + 1
                if (current == last) {
                    break
                }
                step = source!![index].toInt()
            }
            return asciiString(out)
        }

        // Each byte becomes one char with a zero high byte
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
    }
}

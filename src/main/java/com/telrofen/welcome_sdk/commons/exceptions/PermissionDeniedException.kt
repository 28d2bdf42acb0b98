/*
 * Builds this exception's message once, when the class is initialized, and passes it to the
 * Exception constructor. The companion init sets keyOffset, the seeds and displayBytes. message()
 * then turns Android framework values into the arguments for decode(). decode() asks a reflective
 * method for the text length and has a second one put the first char into a ByteDecodeState. It
 * derives each later char from the char before it plus a transformed entry from displayBytes or
 * checkShorts. Reflected methods are named by decodeName() and found once through ReflectionCache,
 * then reused from its shared methodCache. Any failure inside them surfaces as the original cause.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.guard.strings.ByteDecodeState
import com.guard.strings.reflect.ReflectionCache
import java.lang.reflect.Method

@Keep
class PermissionDeniedException : Exception(message()){

    companion object {

        /**
         * Every use xors a value widened to Long with this mask and then calls toInt(), so only
         * the mask's low 32 bits affect a result.
         */
        private const val XOR_MASK = -7502909546746626688L

        private var encodedStrings: ByteArray? = null
        private var keyOffset: Int = 0
        private var cipherSeed: Int = 0
        /**
         * welcomeSeed is passed to the length lookup, and its masked form is added back whenever
         * length is recomputed from a table.
         */
        private var welcomeSeed: Int = 0
        /**
         * cancelSeed is passed to the index lookup, and its masked form offsets each position into
         * checkShorts and displayBytes.
         */
        private var cancelSeed: Int = 0
        /**
         * displayBytes feeds the per-char deltas whenever it is non-null; otherwise checkShorts is
         * read.
         */
        private var displayBytes: ByteArray? = null
        private var checkShorts: ShortArray? = null
        private var nextSlot: Int = 0
        private var slotIndex: Int = 0
        private var startCounter: Int = 0
        private var startStep: Int = 0

        /**
         * keyOffset is zeroed and then set by initEncoded() before any decodeName() call masks it.
         * seedDisplay() must run before decode() reads the seeds and displayBytes.
         */
        init {
            keyOffset = 0
            initEncoded()
            nextSlot = 0
            slotIndex = 1
            startCounter = 0
            startStep = 1
            seedDisplay()
            // startCounter is 0, so i is 1 and startStep becomes 1. The odd value skips the throw,
            // while an even one would fail class initialization with a NullPointerException.
            val i = startCounter + 1
            startStep = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun message(): String {
            val key = (25 - AndroidCharacter.getMirror('0').code).toByte()
            val maxVolume = AudioTrack.getMaxVolume()
            // Only the sign of AudioTrack.getMaxVolume() matters here: positive, zero and negative
            // give shift 0, -1 and -2.
            val shift = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toShort()
            val lengthSeed = TextUtils.indexOf("", "", 0) - 23
            val appendSeed = 1778858153 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val start = 786546827 - MotionEvent.axisFromString("")
            return decode(key, shift, lengthSeed, appendSeed, start).intern()
        }

        // Rebuilds the message text char by char from the encoded tables,
        // partly through reflectively resolved methods.
        private fun decode(key: Byte, shift: Short, lengthSeed: Int, appendSeed: Int, start: Int): String {
            // state carries position, count and the previous and current chars between the
            // first-char call and the loop that builds the rest.
            val state = ByteDecodeState()
            val builder = StringBuilder()
            val welcome = welcomeSeed
            // A method taking two ints maps lengthSeed and welcomeSeed to the char count. A result
            // of -1 selects the table path below, which recomputes length.
            var length = try {
                val args = arrayOf<Any?>(lengthSeed, welcome)
                val map = ReflectionCache.methodCache
                var method = map[987608931]
                if (method == null) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val lookupId = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 2053
                    val lookupSize = 27 - TextUtils.getTrimmedLength("")
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val type = ReflectionCache.resolveClass(
                        lookupId, lookupSize,
                        ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 17938).toChar()
                    ) as Class<*>
                    val nameSeed: Byte = 0
                    val nameStart = (nameSeed - 1).toByte()
                    val name = decodeName(nameSeed.toInt(), nameStart, (nameStart + 1).toByte().toInt())
                    method = type.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    map.put(987608931, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // marker is 1 only on the table path and is later added to the starting read position.
            val marker = if (length == -1) 1 else 0
            if (marker != 0) {
                var bytes = displayBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    // Builds a same-sized copy of displayBytes in which each entry is replaced by
                    // the Byte that a one-int reflective method returns.
                    for (i in 0 until size) {
                        val encodedByte = bytes[i]
                        val value = try {
                            val args = arrayOf<Any?>(encodedByte.toInt())
                            val map = ReflectionCache.methodCache
                            var method = map[-1065010498]
                            if (method == null) {
                                val type = ReflectionCache.resolveClass(
                                    TextUtils.lastIndexOf("", '0', 0) + 2100,
                                    Color.argb(0, 0, 0, 0) + 19,
                                    (3383 - View.getDefaultSize(0, 0)).toChar()
                                ) as Class<*>
                                // keyOffset is 107 after init, so keyOffset and 6 is 2 and
                                // nameStart is -1. The half argument is then 0, as in every
                                // decodeName() call here.
                                val nameSeed = (keyOffset and 6).toByte()
                                val nameStart = (nameSeed - 3).toByte()
                                val name = decodeName(nameSeed.toInt(), nameStart, (nameStart + 1).toByte().toInt())
                                method = type.getMethod(name, Int::class.javaPrimitiveType)
                                map.put(-1065010498, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[i] = value
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val source = displayBytes
                    val offset = cancelSeed
                    val position = try {
                        val args = arrayOf<Any?>(start, offset)
                        val map = ReflectionCache.methodCache
                        // This reuses the key of the length lookup, so this resolution branch runs
                        // only if that entry is absent. Its call maps start and cancelSeed to an
                        // index into displayBytes.
                        var method = map[987608931]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val lookupId = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 2052
                            val lookupSize = 26 - TextUtils.lastIndexOf("", '0', 0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = ReflectionCache.resolveClass(
                                lookupId, lookupSize,
                                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 17937).toChar()
                            ) as Class<*>
                            val nameSeed: Byte = 0
                            val nameStart = (nameSeed - 1).toByte()
                            val name = decodeName(nameSeed.toInt(), nameStart, (nameStart + 1).toByte().toInt())
                            method = type.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            map.put(987608931, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The new length is the entry at that index plus the masked welcomeSeed,
                    // narrowed to a signed byte. It therefore lies in -128..127, and a result of 0
                    // or less skips the text entirely.
                    length = ((source!![position].toLong() xor XOR_MASK).toInt().toByte() +
                            (welcomeSeed.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                    slotIndex = (nextSlot + 103) % 128
                } else {
                    // Without bytes, length is the checkShorts entry at start plus the masked
                    // cancelSeed, plus the masked welcomeSeed, narrowed to a signed short.
                    length = ((checkShorts!![start + (cancelSeed.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toShort() + (welcomeSeed.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length returns an empty string, because nothing is appended.
            if (length > 0) {
                nextSlot = (slotIndex + 73) % 128
                // This sets the first read position. If start plus the masked cancelSeed is 10,
                // length is 4 and marker is 0, the position is 12. The branches below then move it
                // by one for each of the three later chars.
                state.position = start + length - 2 + (cancelSeed.toLong() xor XOR_MASK).toInt() + marker
                val cipher = cipherSeed
                val target = try {
                    // The method receives state, appendSeed, cipherSeed and the builder. Its
                    // result is cast to StringBuilder and then gets state.current appended, so it
                    // must return a StringBuilder and set the first char.
                    val args = arrayOf<Any?>(state, appendSeed, cipher, builder)
                    val map = ReflectionCache.methodCache
                    var method = map[-1143837190]
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            2118 - TextUtils.getOffsetAfter("", 0),
                            42 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            (16438 - ExpandableListView.getPackedPositionType(0L)).toChar()
                        ) as Class<*>
                        val nameSeed = (keyOffset and 7).toByte()
                        val nameStart = (nameSeed - 4).toByte()
                        val name = decodeName(nameSeed.toInt(), nameStart, (nameStart + 1).toByte().toInt())
                        method = type.getMethod(
                            name,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        map.put(-1143837190, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                // previous starts the delta chain, since every later char is computed from the
                // char before it.
                state.previous = state.current
                var bytes = displayBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (i in 0 until size) {
                        decoded[i] = (bytes[i].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                // hasBytes picks the table the loop reads: 1 means displayBytes, 0 means
                // checkShorts.
                val hasBytes: Int
                if (bytes != null) {
                    nextSlot = (slotIndex + 97) % 128
                    hasBytes = 1
                } else {
                    hasBytes = 0
                }
                // The first char is already appended, so count starts at 1 and the loop adds
                // length - 1 more chars.
                state.count = 1
                while (state.count < length) {
                    var step = slotIndex
                    val next = step + 113
                    nextSlot = next % 128
                    // Each pass throws when slotIndex + 113 is odd. With slotIndex 1 from init the
                    // sum is 114, so decoding continues.
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                    if (hasBytes != 0) {
                        step += 113
                        nextSlot = step % 128
                        val value: Int
                        if (step % 2 != 0) {
                            // Subtracts from the previous char code the table byte shifted right
                            // by shift, narrowed to a byte and xored with key; position moves
                            // forward by one.
                            val encodedByte = (displayBytes!![state.position++].toLong() + XOR_MASK).toInt().toByte()
                            value = state.previous.code - ((encodedByte.toInt() shr shift.toInt()).toByte().toInt() xor key.toInt())
                        } else {
                            // Adds to the previous char code the table byte plus shift, narrowed
                            // to a byte and xored with key; position moves back by one.
                            val encodedByte = (displayBytes!![state.position--].toLong() xor XOR_MASK).toInt().toByte()
                            value = state.previous.code + ((encodedByte + shift).toByte().toInt() xor key.toInt())
                        }
                        state.current = value.toChar()
                    } else {
                        // On the short-table path, the next char is the previous code plus the
                        // entry plus shift, narrowed to a short and xored with key; position moves
                        // back by one.
                        val encodedShort = (checkShorts!![state.position--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((encodedShort + shift).toShort().toInt() xor key.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }

        // Builds a method name from the encoded name table.
        private fun decodeName(seed: Int, start: Byte, half: Int): String {
            // The output holds 1 - 2*half bytes, so half must be 0 or negative. Every call here
            // passes 0, which gives one byte that is returned before the table is read. With a
            // non-null table that byte is 120 minus seed. With a null table it is start + 4.
            val span = half * 2
            val table = encodedStrings
            var index = start + 4
            var value = 120 - seed
            val out = ByteArray(1 - span)
            val last = 0 - span
            var pos = -1
            if (table == null) {
                value = last + index
                pos = -1
            }
            while (true) {
                pos++
                out[pos] = value.toByte()
                index++
                if (pos == last) {
                    // Each byte becomes one char with a zero high byte.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                // For a negative half, each further byte is the previous one plus the next table
                // byte.
                value += table!![index]
            }
        }

        @JvmStatic
        fun seedDisplay() {
            // Assigns the seeds that decode() masks and the display table. It is called from init,
            // so all are set before any message is built.
            cancelSeed = 626623220
            displayBytes = byteArrayOf()
            welcomeSeed = -196625002
            cipherSeed = 1639938603
        }

        @JvmStatic
        fun initEncoded() {
            encodedStrings = byteArrayOf()
            // keyOffset's low bits become the seeds of two decodeName() calls: 107 and 6 is 2, and
            // 107 and 7 is 3.
            keyOffset = 107
        }
    }
}

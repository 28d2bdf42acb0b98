/*
 * Holds the pre-signed URL and reference id read from a JSON response body, and builds instances
 * through the companion's map. map advances shared counters and calls parse, which reads the body
 * as text, derives both JSON key names at run time with decryptLongs and reads each with
 * optString. decryptString, decryptLongs and their name helpers look up helper methods by
 * reflection through ReflectionCache, caching each Method under a fixed integer key so only the
 * first call pays for the lookup. The companion's mutable counters are shared by all instances,
 * and each instance method updates flowState or flowStep with results reduced mod 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.runtime.internal.StabilityInferred

import com.decoder.runtime.DecodeCursor
import com.decoder.runtime.DecodeIndex
import com.decoder.runtime.reflect.ReflectionCache

import java.lang.reflect.Method

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Both fields are private vals set only by the constructor, so an instance never changes after it
 * is built; preSignedUrl is exposed through getPreSignedUrl.
 */
@StabilityInferred(parameters = 0)
class ResponseDocumentUploadUrl(
    private val preSignedUrl: String,
    private val referenceId: String
) {
    /**
     * Because the companion itself is the ResponseMapper, callers pass a body straight to
     * ResponseDocumentUploadUrl.map; its var fields live once per class, so every instance and
     * every call reads and writes the same copies.
     */
    companion object : ResponseMapper<ResponseDocumentUploadUrl> {
        // Byte table and base used to rebuild reflective method names for decryptString.
        private val chunkData: ByteArray? = byteArrayOf()
        /**
         * decryptString passes chunkBase - 4 and chunkBase - 5 as the base argument of
         * decodeMethodName, so changing it changes the helper names that are looked up.
         */
        private val chunkBase = 5

        // Counters that steer the opaque branches of the instance methods and decryptString.
        private var decodeRound = 0
        private var decodeTick = 1
        /**
         * flowState and flowStep are also written by getPreSignedUrl, equals, hashCode and
         * toString, so a call on any instance moves them for all; every update is taken mod 128,
         * keeping them in 0..127.
         */
        private var flowState = 0
        private var flowStep = 1

        /**
         * Never used directly as a key: decryptString passes it through a reflective int-to-int
         * call, and the result is what gets subtracted from each decoded char.
         */
        private var decodeKey = -1638656937
        /**
         * useByteInput is tested first and its path returns, so the char path runs only when
         * useByteInput is false, and the int-array path only when both flags are false.
         */
        private var useCharInput = true
        private var useByteInput = true
        /**
         * decryptString maps each entry through a reflective char transform into a new local array
         * on every call; the field itself is never reassigned here.
         */
        private var decodeTable: CharArray? = charArrayOf()

        // Byte table and base used to rebuild reflective method names for decryptLongs.
        private var mapperChunkData: ByteArray? = byteArrayOf()
        private val mapperChunkBase = 20

        // Counters that steer the opaque branches of the mapper and decryptLongs.
        private var longRound = 0
        /**
         * longRound and longTick are advanced inside decryptLongs, while mapperState and
         * mapperStep are advanced by map and parse.
         */
        private var longTick = 1
        private var mapperState = 0
        private var mapperStep = 1

        /**
         * decryptLongs reads longTable[offsetB + position] for each output char, so offsetB plus
         * offsetA must stay within the table.
         */
        private var longTable: CharArray = charArrayOf()
        /**
         * Passed unchanged as the third argument of the per-char reflective transform in
         * decryptLongs, together with the char's position and the seed char.
         */
        private var longKey = 208126933393259530L

        /**
         * Runs once when the companion is first loaded; with flowStep starting at 1, step is 62,
         * flowState becomes 62 and the odd-step branch is not entered.
         */
        init {
            val step = flowStep + 61
            flowState = step % 128
            if (step % 2 != 0) {
                36 / 0
            }
        }

        // Decodes an obfuscated string from one of the three encoded inputs into out[0].
        private fun decryptString(encodedChars: String?, encodedBytes: String?, encodedInts: IntArray?, offset: Int, out: Array<Any?>) {
            // Each input is converted only when it is non-null, and whichever path runs later
            // dereferences its own input with !!, so the argument that matches the active flag
            // must be non-null.
            val bytes = encodedBytes?.let { (it as java.lang.String).getBytes("") }
            val chars = encodedChars?.toCharArray()
            // The cursor carries index and length between this loop and the reflective step call,
            // which receives the cursor as both arguments.
            val cursor = DecodeCursor()
            var table = decodeTable
            // A null decodeTable skips this pass, but every decoding path below uses table!!, so a
            // null table ends in a NullPointerException once decoding starts.
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                var index = 0
                while (index < length) {
                    val encoded = table[index]
                    val plain = try {
                        val methods = ReflectionCache.methods
                        // The Method is cached under this fixed key, so the class load and name
                        // rebuild below happen only on the first call; later calls reuse the
                        // cached Method.
                        var method = methods[-1763363349]
                        if (method == null) {
                            // The shift by 16 leaves 0 for any platform value below 65536, so
                            // classId then equals 1633.
                            val classId = 1633 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            val elapsed = SystemClock.elapsedRealtimeNanos()
                            val holder = ReflectionCache.loadClass(
                                classId,
                                java.lang.Long.compare(elapsed, 0L) + 18,
                                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                            ) as Class<*>
                            val first = (chunkBase - 4).toByte()
                            val second = (first - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(first.toInt(), second.toShort(), second, name)
                            // The method is found by its rebuilt name and a single int parameter,
                            // then invoked with a null receiver, which works only because it is
                            // static.
                            method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            methods[-1763363349] = method
                        }
                        (method as Method).invoke(null, encoded.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the target's exception, so the cause is rethrown when
                        // present and the caller sees the original error rather than the wrapper.
                        throw e.cause ?: e
                    }
                    decoded[index] = plain
                    index++
                    decodeTick = (decodeRound + 117) % 128
                }
                // Only the local reference is replaced; later calls start again from the
                // untransformed decodeTable.
                table = decoded
            }
            // The key is computed once per call and subtracted from every output char, whatever
            // input path is taken.
            val key = try {
                val methods = ReflectionCache.methods
                var method = methods[-1500060959]
                if (method == null) {
                    val classId = 2215 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val holder = ReflectionCache.loadClass(
                        classId,
                        19 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                        TextUtils.indexOf("", "", 0, 0).toChar()
                    ) as Class<*>
                    val first = (chunkBase - 5).toByte()
                    val second = first
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(first.toInt(), second.toShort(), second, name)
                    method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    methods[-1500060959] = method
                }
                (method as Method).invoke(null, decodeKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteInput) {
                decodeTick = (decodeRound + 39) % 128
                // Output length equals the input length, so each input byte yields exactly one
                // char.
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    val length = cursor.length
                    if (index >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    // Input is read back to front: for a length of 3, output index 0 reads
                    // bytes[2], index 2 reads bytes[0]; the byte plus offset picks the table
                    // entry, and the key is subtracted from its code.
                    decoded[index] = (table!![bytes[length - 1 - index] + offset].code - key).toChar()
                    // Nothing else in this loop changes cursor.index, so it ends only if this
                    // reflective call moves the index forward.
                    try {
                        val methods = ReflectionCache.methods
                        var method = methods[-804549820]
                        if (method == null) {
                            val friction = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.loadClass(
                                (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 210,
                                TextUtils.getTrimmedLength("") + 41,
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[-804549820] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (useCharInput) {
                // The char path uses the same reversed order, but it subtracts offset from the
                // char code instead of adding it to a byte.
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    val length = cursor.length
                    if (index >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    decoded[index] = (table!![chars[length - 1 - index].code - offset].code - key).toChar()
                    // As on the byte path, this call must advance cursor.index for the loop to
                    // reach its return.
                    try {
                        val methods = ReflectionCache.methods
                        var method = methods[-804549820]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                211 - ExpandableListView.getPackedPositionGroup(0L),
                                41 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[-804549820] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Reached only when both flags are false; here the loop advances cursor.index itself
            // rather than through a reflective call.
            cursor.length = encodedInts!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                val length = cursor.length
                if (index >= length) {
                    break
                }
                // For ints, offset is subtracted from each element before the table lookup, again
                // reading from the end of the array.
                decoded[index] = (table!![encodedInts[length - 1 - index] - offset].code - key).toChar()
                cursor.index = index + 1
                decodeTick = (decodeRound + 39) % 128
            }
            out[0] = String(decoded)
        }

        // Rebuilds a reflective method name from chunkData into out[0].
        private fun decodeMethodName(base: Int, start: Short, size: Byte, out: Array<Any?>) {
            // The first byte is base * 2 + 119 and each later byte is the previous value minus the
            // next data byte; with size 0 the array holds one byte, last is 0, and the method
            // returns before reading data.
            var value = base * 2 + 119
            val doubled = size * 2
            var position = start * 4 + 4
            val data = chunkData
            // The array length is 1 - 2 * size, so only size 0 or a negative size yields a usable
            // length; both calls in decryptString pass size 0.
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = 0
            // When chunkData is null the start value and position are adjusted, and with size 0
            // the loop still returns before data!! is reached.
            if (data == null) {
                position++
                value = -value + last
            }
            while (true) {
                bytes[index] = value.toByte()
                // The byte is stored before this test, so the array holds last + 1 entries when
                // the name is built from it as ISO-8859-1 text.
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = data!![position]
                index++
                position++
                value = -delta + value
            }
        }

        // Rebuilds a reflective method name from mapperChunkData into out[0].
        private fun decryptChunk(a: Byte, b: Byte, offset: Int, extra: Array<Any?>) {
            // Position starts at 3 - 4 * b and is incremented before each read; last is 4 * a, so
            // every call here, with a and b both 0, builds a single byte and never reads data.
            var position = 3 - b * 4
            val last = a * 4
            val data = mapperChunkData
            // The first byte is offset * 3 + 98, so decryptLongs' calls with offset 1 and offset 0
            // produce different one-byte names.
            var value = offset * 3 + 98
            val bytes = ByteArray(last + 1)
            var index = 0
            if (data == null) {
                value = last + value
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                val next = index + 1
                // The byte for this index is already stored, so on the last index the string is
                // complete and data is not read again.
                if (index == last) {
                    extra[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte is the previous value plus the next data byte, the reverse sign
                // of decodeMethodName.
                value += data!![position]
                index = next
            }
        }

        // Decodes `offsetA` chars of longTable starting at `offsetB` into out[0].
        private fun decryptLongs(char: Char, offsetA: Int, offsetB: Int, extra: Array<Any?>) {
            // Works in two passes over offsetA positions: first each table char becomes a long
            // through two reflective calls, then each long is cut to a char.
            val index = DecodeIndex()
            val values = LongArray(offsetA)
            index.position = 0
            while (true) {
                val position = index.position
                if (position >= offsetA) {
                    break
                }
                // Reading starts at offsetB, so parse's two calls with offsets 0 and 12 read
                // adjacent ranges of longTable.
                val encoded = longTable[offsetB + position]
                val methods = ReflectionCache.methods
                val raw = try {
                    var method = methods[1653686683]
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            1652 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            TextUtils.getCapsMode("", 0, 0).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        val name = arrayOfNulls<Any>(1)
                        decryptChunk(first, second, (second + 1).toByte().toInt(), name)
                        method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        methods[1653686683] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The transform receives the raw value, the position, longKey and the seed char's
                // code, so the same table char decodes differently at different positions.
                val counter = index.position.toLong()
                val secret = longKey
                val value = try {
                    var method = methods[1765306391]
                    if (method == null) {
                        val classId = 2466 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        val classSize = KeyEvent.getModifierMetaStateMask().toByte() + 46
                        val friction = ViewConfiguration.getScrollFriction()
                        val holder = ReflectionCache.loadClass(
                            classId,
                            classSize,
                            (35595 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                        ) as Class<*>
                        method = holder.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methods[1765306391] = method
                    }
                    (method as Method).invoke(null, raw, counter, secret, char.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = value
                // The loop relies on this call, given the DecodeIndex as both arguments, to
                // advance index.position; nothing else here increments it.
                try {
                    var method = methods[-788874457]
                    if (method == null) {
                        val classId = 1652 - ((Process.getThreadPriority(0) + 20) shr 6)
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val friction = ViewConfiguration.getScrollFriction()
                        val holder = ReflectionCache.loadClass(
                            classId,
                            java.lang.Long.compare(threadTime, -1L) + 18,
                            (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        val name = arrayOfNulls<Any>(1)
                        decryptChunk(first, second, second.toInt(), name)
                        method = holder.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-788874457] = method
                    }
                    (method as Method).invoke(null, index, index)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                longRound = (longTick + 63) % 128
            }
            val chars = CharArray(offsetA)
            // The index is reset so the second pass walks the same positions from 0.
            index.position = 0
            while (true) {
                val position = index.position
                if (position >= offsetA) {
                    val text = String(chars)
                    longTick = (longRound + 27) % 128
                    extra[0] = text
                    return
                }
                // Only the low 16 bits of each long survive: toInt keeps the low 32 bits and
                // toChar keeps the low 16 of those.
                chars[position] = values[position].toInt().toChar()
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[-788874457]
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 1653,
                            19 - (Process.myTid() shr 22),
                            Gravity.getAbsoluteGravity(0, 0).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        val name = arrayOfNulls<Any>(1)
                        decryptChunk(first, second, second.toInt(), name)
                        method = holder.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-788874457] = method
                    }
                    (method as Method).invoke(null, index, index)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }


        /**
         * With mapperState at its start value 0, step is 73, mapperStep becomes 73 and parity is
         * 1; parse runs before the parity test, so the body is read either way.
         */
        override fun map(body: ResponseBody): ResponseDocumentUploadUrl {
            val step = mapperState + 73
            mapperStep = step % 128
            val parity = step % 2
            val url = this.parse(body)
            if (parity == 0) {
                15 / 0
            }
            return url
        }

        private fun parse(body: ResponseBody): ResponseDocumentUploadUrl = with(body) {
            // string() reads the whole body into memory, and a ResponseBody can be read only once,
            // so the body cannot be used after mapping; text that is not a JSON object makes
            // JSONObject throw JSONException.
            val jsonObject = JSONObject(string())
            val firstSeed = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // convertQuartSecToDecDegrees(0) gives 0.0, so the sign term is 0 and the first key is
            // 12 chars long.
            val firstLength = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 12
            // The shift leaves 0 for any velocity below 65536, so the first key then starts at
            // table position 0.
            val firstOffset = ViewConfiguration.getMaximumFlingVelocity() shr 16
            val firstKey = arrayOfNulls<Any>(1)
            decryptLongs(firstSeed, firstLength, firstOffset, firstKey)
            // optString returns an empty string when the key is absent, so a response missing
            // either field still maps, with that field empty rather than null.
            val preSignedUrl = jsonObject.optString((firstKey[0] as java.lang.String).intern())
            val secondSeed = (View.MeasureSpec.getMode(0) + 46342).toChar()
            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // Long.compare gives 1 for a positive timeout, so the second key is then 11 chars
            // long.
            val secondLength = 12 - java.lang.Long.compare(keyTimeout, 0L)
            // With the same shift giving 0, the second key starts at position 12, directly after
            // the first key's 12 chars.
            val secondOffset = 12 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val secondKey = arrayOfNulls<Any>(1)
            decryptLongs(secondSeed, secondLength, secondOffset, secondKey)
            val referenceId = jsonObject.optString((secondKey[0] as java.lang.String).intern())

            val url = ResponseDocumentUploadUrl(preSignedUrl, referenceId)
            // Updated only after both fields are read, so a parse that throws leaves mapperState
            // unchanged.
            mapperState = (mapperStep + 77) % 128
            url
        }
    }

    /**
     * Returns the stored URL and also advances flowState and flowStep, so even this getter changes
     * shared companion state.
     */
    fun getPreSignedUrl(): String {
        val state = (flowStep + 39) % 128
        flowState = state
        val url = this.preSignedUrl
        val step = state + 57
        flowStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return url
    }

    /**
     * Equality is by value: two instances are equal when both preSignedUrl and referenceId match
     * as strings.
     */
    override fun equals(other: Any?): Boolean {
        var state = flowState
        // flowStep is updated before any test, so every call to equals changes shared state,
        // including calls that return false.
        flowStep = (state + 5) % 128
        if (this === other) {
            state += 77
            flowStep = state % 128
            if (state % 2 == 0) {
                18 / 0
            }
            return true
        }
        if (other !is ResponseDocumentUploadUrl) {
            return false
        }
        if (this.preSignedUrl != other.preSignedUrl) {
            return false
        }
        if (this.referenceId != other.referenceId) {
            // This counter update happens only on the path where the URLs match but the reference
            // ids differ.
            flowState = (flowStep + 5) % 128
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val step = flowStep + 41
        flowState = step % 128
        val hash = if (step % 2 != 0) {
            (this.preSignedUrl.hashCode() ushr 34) / this.referenceId.hashCode()
        } else {
            // Combines the two field hashes with the usual multiplier of 31, so instances that are
            // equal by equals get the same value here.
            this.preSignedUrl.hashCode() * 31 + this.referenceId.hashCode()
        }
        // Derived from the flowState written above, so each hashCode call moves both counters.
        flowStep = (flowState + 19) % 128
        return hash
    }

    override fun toString(): String {
        // The 86 is only the initial capacity; the builder grows if the text is longer.
        StringBuilder(86).run {
            val prefix = arrayOfNulls<Any>(1)
            // The prefix, separator and suffix each come from decryptString with offset 127 plus a
            // platform-derived term, and the three results wrap the two field values.
            decryptString(null, "", null, (ViewConfiguration.getPressedStateDuration() shr 16) + 127, prefix)
            append((prefix[0] as java.lang.String).intern()).append(this@ResponseDocumentUploadUrl.preSignedUrl)
            // PointF.length(0, 0) is 0.0, so the sign term is 0 and the separator's offset is
            // exactly 127.
            val length = PointF.length(0.0f, 0.0f)
            val separator = arrayOfNulls<Any>(1)
            decryptString(null, "", null, (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 127, separator)
            append((separator[0] as java.lang.String).intern()).append(this@ResponseDocumentUploadUrl.referenceId)
            val suffix = arrayOfNulls<Any>(1)
            decryptString(null, "", null, (ViewConfiguration.getScrollDefaultDelay() shr 16) + 127, suffix)
            // The finished text is preSignedUrl and referenceId in that order, each following its
            // decoded label, with the decoded suffix last.
            val result = append((suffix[0] as java.lang.String).intern()).toString()
            val step = flowStep + 63
            flowState = step % 128
            if (step % 2 != 0) {
                69 / 0
            }
            return result
        }
    }

}

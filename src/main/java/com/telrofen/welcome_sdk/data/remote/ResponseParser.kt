/*
 * Turns OkHttp response bodies into a face-login result, a face-auth-init result and a flat string
 * map by parsing each body as a JSONObject and reading fields whose key names are computed at call
 * time rather than written as literals. The keys come from two private routines, decryptString and
 * deriveString; each is given an empty source and a numeric argument built from platform calls
 * whose values only shift a fixed base by a sign or a zero. Both routines read shared state that
 * init sets through initKeys and then initTables: key and char tables, four char constants, a seed
 * and path flags. Several mod-128 counters are updated along the way and pick branches by their
 * parity.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.protect.runtime.DecodeCursor
import com.protect.runtime.DecodeState
import com.protect.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.TemplateModel
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth

import java.io.IOException
import java.lang.reflect.Method
import java.util.HashMap
import kotlin.math.sign

import okhttp3.ResponseBody

import org.json.JSONObject

object ResponseParser {

    /**
     * Byte table read by decodeName, which subtracts successive entries from a running value;
     * initKeys sets it to an empty array.
     */
    private var keyTable: ByteArray? = null
    private var keyOffset = 0

    /**
     * welcomeChar and cipherChar are passed as the last argument of the two reflective round calls
     * in decryptString; dispatchChar and cancelChar are XORed with a 64-bit constant, truncated to
     * a char and added into each round's mixing term.
     */
    private var welcomeChar: Char = '\u0000'
    private var cancelChar: Char = '\u0000'
    private var dispatchChar: Char = '\u0000'
    private var cipherChar: Char = '\u0000'

    /**
     * Seed passed to a reflective call in deriveString, whose Int result becomes the key
     * subtracted from every table lookup.
     */
    private var seedValue = 0

    /**
     * Lookup table for deriveString; each call converts every entry into a fresh local copy, so
     * this stored array itself is not rewritten.
     */
    private var charTable: CharArray? = null

    /**
     * deriveString takes its byte path when useBytes is true; otherwise useChars picks the char
     * path over the int-code path. initTables sets both to true, so the byte path is the one
     * selected.
     */
    private var useBytes = false
    private var useChars = false

    /**
     * Counters kept in 0..127 whose parity picks branches inside decryptString and deriveString,
     * so each call's path depends on how many calls ran before it.
     */
    private var tempIndexA = 0
    private var tempIndexB = 0

    /**
     * Counters advanced in the parse methods, with the same mod-128 arithmetic as the temp
     * indices.
     */
    private var stateCounter = 0
    private var flagCounter = 0

    /**
     * initKeys and initTables must both run here before any parse call, since the key routines
     * read the tables, seed and constants they set. With flagCounter at 1, step is 60, which is
     * even, and stateCounter becomes 60.
     */
    init {
        initKeys()
        tempIndexA = 0
        tempIndexB = 1
        stateCounter = 0
        flagCounter = 1
        initTables()
        val step = flagCounter + 59
        stateCounter = step % 128
        if (step % 2 != 0) {
            val unused = 41 / 0
        }
    }

    /**
     * Replaces keyTable with an empty array, so any decodeName call with a count above zero has no
     * entries to read.
     */
    @JvmStatic
    fun initKeys() {
        keyTable = ByteArray(0)
        keyOffset = 106
    }

    /**
     * Sets the char table, seed, path flags and the four round constants that deriveString and
     * decryptString read; calling it again restores these exact values.
     */
    @JvmStatic
    fun initTables() {
        useChars = true
        charTable = charArrayOf()
        seedValue = -1638656900
        useBytes = true
        cipherChar = '\u105a'
        dispatchChar = '\u1ccf'
        cancelChar = '\ufafd'
        welcomeChar = '\u7aaa'
    }

    /**
     * Consumes the whole body as one string, so the body cannot be read again afterwards. The
     * matching flag is nullable: when its key exists it is read with getBoolean, which throws on a
     * non-boolean value, and when the key is absent it is null. Every other field uses optString
     * or optBoolean, so a missing key yields an empty string or false instead of an exception.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseFaceLogin(body: ResponseBody): ResponseFaceLogin {
        val obj = JSONObject(body.string())

        val matchingPassed: Boolean? = if (obj.has(decryptString("", MotionEvent.axisFromString("") + 12).intern())) {
            flagCounter = (stateCounter + 119) % 128
            val passed = obj.getBoolean(decryptString("",
                12 - ViewConfiguration.getGlobalActionKeyTimeout().sign).intern())
            flagCounter = (stateCounter + 95) % 128
            passed
        } else null

        // These two values only supply a sign to the key arguments below; complexToFraction with
        // data 0 gives 0, so its sign is 0 and the derived base is 0 + 127 = 127.
        val minVolume = AudioTrack.getMinVolume()
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)

        // Key lengths come from small constants plus a shifted platform value; any value below
        // 65536 shifted right by 16 gives 0, so for example (getTapTimeout() shr 16) + 11 is 11.
        return ResponseFaceLogin(
            obj.optString(deriveString(null, "", null,
                128 - android.os.Process.getElapsedCpuTime().sign).intern()),

            obj.optString(deriveString(null, "", null,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 127).intern()),

            obj.optString(decryptString("", (ViewConfiguration.getTapTimeout() shr 16) + 11).intern()),

            obj.optString(decryptString("", (KeyEvent.getMaxKeyCode() shr 16) + 14).intern()),

            obj.optString(decryptString("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 13).intern()),

            obj.optBoolean(deriveString(null, "", null,
                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 127).intern()),

            obj.optBoolean(decryptString("", (ViewConfiguration.getFadingEdgeLength() shr 16) + 12).intern()),

            obj.optBoolean(decryptString("", KeyEvent.keyCodeFromString("") + 12).intern()),

            matchingPassed
        )
    }

    /**
     * Like parseFaceLogin, the body is consumed and missing keys fall back through optString and
     * optBoolean. The boolean field defaults to false explicitly, and its key length is 8 -
     * resolveSize(0, 0), which is 8 - 0 = 8.
     */
    @JvmStatic
    fun parseInitFaceAuth(body: ResponseBody): ResponseInitFaceAuth {
        val obj = JSONObject(body.string())
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)

        // TemplateModel's first argument is not read from the JSON: it is the computed string
        // itself, with length 0 + 1 = 1 because the fraction sign is 0. Only its second argument
        // comes from the body.
        val auth = ResponseInitFaceAuth(

            obj.optString(deriveString(null, "", null, View.resolveSize(0, 0) + 127).intern()),

            obj.optBoolean(decryptString("", 8 - View.resolveSize(0, 0)).intern(), false),

            obj.optString(decryptString("", (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 4).intern()),

            TemplateModel(
                decryptString("", (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 1).intern(),
                obj.optString(decryptString("", TextUtils.getOffsetAfter("", 0) + 8).intern())
            ),

            obj.optString(deriveString(null, "", null, 127 - PointF.length(0.0f, 0.0f).let {
                if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1
            }).intern()))

        val step = flagCounter + 111
        stateCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return auth
    }

    /**
     * Requires a nested object under the computed key; getJSONObject throws when it is missing or
     * is not an object. Each of its entries is then copied into a new HashMap with getString, so a
     * non-string value is stored as its text form rather than its original type, and an empty
     * object gives an empty map.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseMap(body: ResponseBody): Map<String, Any> {
        val obj = JSONObject(body.string())
        // resolveSizeAndState(0, 0, 0) is 0, so the base passed to deriveString is 127.
        val clientConfigJson = obj.getJSONObject(deriveString(null, "", null,
            127 - View.resolveSizeAndState(0, 0, 0)).intern())
        val map = HashMap<String, Any>()
        val keys = clientConfigJson.keys()
        flagCounter = (stateCounter + 3) % 128
        while (keys.hasNext()) {
            stateCounter = (flagCounter + 91) % 128
            val key = keys.next()
            val value = clientConfigJson.getString(key)
            map[key] = value
        }
        return map
    }

    // Decodes pairs of chars with 16 reflective mixing rounds each.
    private fun decryptString(source: String?, length: Int): String {
        tempIndexA = (tempIndexB + 13) % 128
        val chars: CharArray?
        if (source != null) {
            val next = tempIndexA + 3
            tempIndexB = next % 128
            if (next % 2 == 0) {
                source.toCharArray()
                throw NullPointerException()
            }
            chars = source.toCharArray()
        } else {
            chars = null
        }
        val cursor = DecodeCursor()
        val output = CharArray(chars!!.size)
        cursor.position = 0
        val block = CharArray(2)
        while (cursor.position < chars.size) {
            val index = cursor.position
            tempIndexB = (tempIndexA + 55) % 128
            block[0] = chars[index]
            block[1] = chars[index + 1]
            tempIndexA = (tempIndexB + 105) % 128
            // The round sum starts at 58224 and drops by 40503 after each round, so it goes 58224,
            // 17721, -22782 and so on. Both halves of every round use the same value.
            var sum = 58224
            for (round in 0 until 16) {
                val right = block[1]
                val left = block[0]
                val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (dispatchChar.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                val shifted = left.code ushr 5
                val keyPart = welcomeChar
                // Methods are cached by an Int key: the first lookup loads the class and finds the
                // method, and later calls reuse it. Both round calls share key 1713805815, so
                // whichever runs first fills the entry for the other.
                val map = ReflectionCache.methodCache
                val first = try {
                    var method = map[1713805815]
                    if (method == null) {
                        val type = ReflectionCache.loadClass((ViewConfiguration.getTapTimeout() shr 16) + 118,
                            Color.rgb(0, 0, 0) + 16777240,
                            (ExpandableListView.getPackedPositionGroup(0L) + 65465).toChar()) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod("", intType, intType, intType, intType)
                        map[1713805815] = method
                    }
                    (method as Method).invoke(null, right.code, mixed, shifted, keyPart.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps a callee's exception in InvocationTargetException;
                    // rethrowing its cause lets the callee's own exception reach the caller.
                    throw e.cause ?: e
                }
                // The updated right half is fed at once into the left half's update below, so the
                // two updates within a round cannot be reordered.
                block[1] = first
                val leftAgain = block[0]
                val mixedAgain = (first.code + sum) xor
                        ((first.code shl 4) + (cancelChar.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                val shiftedAgain = first.code ushr 5
                val keyPartAgain = cipherChar
                val second = try {
                    var method = map[1713805815]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val type = ReflectionCache.loadClass(
                            118 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            TextUtils.indexOf("", '0', 0) + 25,
                            (SystemClock.elapsedRealtimeNanos().sign + 65464).toChar()) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod("", intType, intType, intType, intType)
                        map[1713805815] = method
                    }
                    (method as Method).invoke(null, leftAgain.code, mixedAgain, shiftedAgain, keyPartAgain.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[0] = second
                sum -= 40503
            }
            val position = cursor.position
            // The finished pair is written at the current position before the advance call, which
            // is why the position is read again here after the rounds.
            output[position] = block[0]
            output[position + 1] = block[1]
            try {
                val map = ReflectionCache.methodCache
                var method = map[1514241446]
                if (method == null) {
                    val type = ReflectionCache.loadClass(420 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        36 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        (ExpandableListView.getPackedPositionForGroup(0).sign + 36349).toChar()) as Class<*>
                    method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                    map[1514241446] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Throws if length exceeds the number of chars produced, and drops any chars past length.
        return String(output, 0, length)
    }

    /**
     * The result comes from table lookups offset by base and reduced by a key derived from
     * seedValue; useBytes and useChars choose which input is read, and that input is walked from
     * its end to its start.
     */
    private fun deriveString(codes: IntArray?, byteSource: String?, charSource: String?, base: Int): String {
        val first = tempIndexB + 41
        tempIndexA = first % 128
        if (first % 2 != 0) {
            throw NullPointerException()
        }
        val chars: CharArray?
        if (charSource != null) {
            chars = charSource.toCharArray()
            tempIndexB = (tempIndexA + 101) % 128
        } else {
            chars = null
        }
        val bytes: ByteArray?
        if (byteSource != null) {
            tempIndexA = (tempIndexB + 87) % 128
            bytes = byteSource.toByteArray(charset(""))
        } else {
            bytes = null
        }
        // bus carries index and length between the loop and the reflective advance call on the
        // byte and char paths.
        val bus = DecodeState()
        var table = charTable
        // When charTable is set, each entry is passed through a reflective Int-to-Char call into a
        // copy, and that copy is the table used for all lookups below. With the empty table from
        // initTables the loop does not run and the copy is empty.
        if (table != null) {
            val size = table.size
            val cloned = CharArray(size)
            var position = 0
            while (position < size) {
                val step = tempIndexA + 109
                tempIndexB = step % 128
                if (step % 2 == 0) {
                    val current = table[position]
                    val converted = try {
                        val map = ReflectionCache.methodCache
                        var method = map[-1763363349]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(android.os.Process.getElapsedCpuTime().sign + 1632,
                                KeyEvent.normalizeMetaState(0) + 19,
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar()) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0xf), Int::class.javaPrimitiveType)
                            map[-1763363349] = method
                        }
                        (method as Method).invoke(null, current.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cloned[position] = converted
                    position = position shl 1
                } else {
                    val current = table[position]
                    val converted = try {
                        val map = ReflectionCache.methodCache
                        var method = map[-1763363349]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val type = ReflectionCache.loadClass(
                                1633 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                                KeyEvent.keyCodeFromString("").toChar()) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0xf), Int::class.javaPrimitiveType)
                            map[-1763363349] = method
                        }
                        (method as Method).invoke(null, current.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cloned[position] = converted
                    position++
                }
            }
            table = cloned
        }

        // Turns seedValue into the Int key that the lookups subtract, or on the odd byte branch
        // use as a modulus.
        val seed = seedValue
        val xorKey = try {
            val map = ReflectionCache.methodCache
            var method = map[-1500060959]
            if (method == null) {
                val type = ReflectionCache.loadClass(View.getDefaultSize(0, 0) + 2215,
                    (ViewConfiguration.getTouchSlop() shr 8) + 19,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()) as Class<*>
                method = type.getMethod(decodeName(0, 0, 0xd), Int::class.javaPrimitiveType)
                map[-1500060959] = method
            }
            (method as Method).invoke(null, seed) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // The char and int-code paths read their input in reverse: with size 3, index 0 reads
        // element 2 and index 2 reads element 0. The code value minus base is the table index, and
        // the entry minus xorKey is the output char.
        if (!useBytes) {
            var next = 0
            if (useChars) {
                bus.length = chars!!.size
                val cloned = CharArray(bus.length)
                bus.index = 0
                while (true) {
                    val index = bus.index
                    val size = bus.length
                    if (index >= size) {
                        return String(cloned)
                    }
                    cloned[index] = (table!![chars[size - 1 - index].code - base].code - xorKey).toChar()
                    // The char path, like the byte path, depends on this reflective call on bus to
                    // raise bus.index, because the loop itself never increments it.
                    try {
                        val map = ReflectionCache.methodCache
                        var method = map[-804549820]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.loadClass(AndroidCharacter.getMirror('0').code + 163,
                                42 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            map[-804549820] = method
                        }
                        (method as Method).invoke(null, bus, bus)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The int-code path advances its own index through next and needs no reflective call.
            bus.length = codes!!.size
            val cloned = CharArray(bus.length)
            while (true) {
                bus.index = next
                val index = bus.index
                val size = bus.length
                if (index >= size) {
                    break
                }
                cloned[index] = (table!![codes[size - 1 - index] - base].code - xorKey).toChar()
                next = index + 1
            }
            return String(cloned)
        }

        // The byte path reads bytes from the string's encoding, and the parity of tempIndexB + 89
        // picks one of two lookup formulas for each position.
        bus.length = bytes!!.size
        val cloned = CharArray(bus.length)
        bus.index = 0
        while (true) {
            val index = bus.index
            val size = bus.length
            if (index >= size) {
                return String(cloned)
            }
            val step = tempIndexB + 89
            tempIndexA = step % 128
            if (step % 2 != 0) {
                cloned[index] = (table!![bytes[(size + 1) * index] / base].code % xorKey).toChar()
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-804549820]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(211 - ExpandableListView.getPackedPositionType(0L),
                            42 - SystemClock.elapsedRealtime().sign,
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar()) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        map[-804549820] = method
                    }
                    (method as Method).invoke(null, bus, bus)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                cloned[index] = (table!![bytes[size - 1 - index] + base].code - xorKey).toChar()
                try {
                    val map = ReflectionCache.methodCache
                    var method = map[-804549820]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0) + 212,
                            TextUtils.indexOf("", '0') + 42,
                            Color.blue(0).toChar()) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        map[-804549820] = method
                    }
                    (method as Method).invoke(null, bus, bus)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    // Builds a reflective method name from the key table.
    private fun decodeName(offset: Int, count: Int, seed: Int): String {
        // The first byte is seed + 106, and each later byte subtracts the next keyTable entry,
        // starting at index 4 - 3 * offset. The call sites pass offset 0 and count 0, so one byte
        // is produced and the table is never read: seeds 0, 0xf and 0xd give 106, 121 and 119.
        var index = 3 - offset * 3
        var value = seed + 106
        val table = keyTable
        val last = count * 2
        val bytes = ByteArray(last + 1)
        var position = -1
        // A null table shifts the start value down by count * 2, which is 0 when count is 0.
        if (table == null) {
            value += -last
        }
        while (true) {
            position++
            index++
            bytes[position] = value.toByte()
            // The loop stops once position reaches count * 2, so the name has count * 2 + 1 chars.
            if (position == last) {
                // Each byte becomes a char with a zero high byte.
                return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
            }
            value += -table!![index]
        }
    }

}

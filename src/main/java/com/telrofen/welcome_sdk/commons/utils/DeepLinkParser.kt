/*
 * Turns a deep-link string into DeepLinkData. parse logs the link with a decoded prefix, parses it
 * with Uri, takes the first path segment as the flow id and reads two query parameters whose names
 * come from decode; absent query values fall back to empty strings. decode rebuilds text two
 * characters at a time, running 16 rounds per pair through methods looked up by reflection and
 * cached in ReflectionCache. Those rounds read the key and mask fields, and buildName reads
 * seedBytes, so both must be set before any decode runs.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.net.Uri
import android.os.Process
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.data.DeepLinkData
import com.protection.runtime.DecodeCursor
import com.protection.runtime.reflection.ReflectionCache

import java.lang.reflect.Method
import timber.log.Timber


public object DeepLinkParser {

    /**
     * Byte source that buildName walks when it builds the name of the method that advances the
     * decode cursor; initSeed sets it.
     */
    private var seedBytes: ByteArray? = null
    private var seedBase = 0
    /**
     * The four round keys and masks are set by initKeys: each mask is XORed into the mixing term
     * of one half-round, and each key is passed to that half-round's reflective method.
     */
    private var firstRoundKey = '\u0000'
    private var secondRoundMask = '\u0000'
    private var firstRoundMask = '\u0000'
    private var secondRoundKey = '\u0000'
    private var decodeCounter = 0
    private var decodeCheck = 1
    private var parseCounter = 0
    private var parseCheck = 1

    /**
     * initSeed and initKeys have to run before parse calls decode, because buildName reads
     * seedBytes and every round reads the key and mask fields.
     */
    init {
        initSeed()
        initKeys()
        parseCounter = (parseCheck + 21) % 128
    }

    @JvmStatic
    public fun initKeys() {
        firstRoundKey = '\ub6b4'
        secondRoundMask = '\uc89a'
        firstRoundMask = '\ub100'
        secondRoundKey = '\u0543'
    }

    @JvmStatic
    public fun initSeed() {
        seedBytes = byteArrayOf()
        seedBase = 226
    }

    // Decodes an obfuscated string pairwise, running 16 reflectively resolved rounds per character pair.
    private fun decode(encoded: String, length: Int): String {
        val step = decodeCounter + 121
        decodeCheck = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val source = encoded.toCharArray()
        decodeCheck = (decodeCounter + 5) % 128
        val cursor = DecodeCursor()
        val result = CharArray(source.size)
        cursor.position = 0
        val block = CharArray(2)
        try {
            // Each pass reads two characters, so the encoded string must have an even length. The
            // loop ends only because the advance method moves cursor.position forward.
            while (cursor.position < source.size) {
                val start = cursor.position
                block[0] = source[start]
                block[1] = source[start + 1]
                decodeCounter = (decodeCheck + 101) % 128
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. It is 17721
                // after the first round and -22782 after the second, so each round gets a
                // different offset.
                var sum = 58224
                for (round in 0 until 16) {
                    val left = block[0].code
                    // Mixes the left half with sum, and with the left half shifted left by 4 plus
                    // the low 16 bits of firstRoundMask XORed with the 64-bit constant.
                    val firstMix = (left + sum) xor
                        ((left shl 4) + (firstRoundMask.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val cache = ReflectionCache.cache
                    // The round method is cached, so reflection runs only when the cache has no
                    // entry for this key.
                    var firstRound = cache[1713805815]
                    if (firstRound == null) {
                        val owner = ReflectionCache.resolveClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 118,
                            TextUtils.indexOf("", "", 0) + 24,
                            (TextUtils.indexOf("", '0', 0, 0) + 65466).toChar()
                        ) as Class<*>
                        firstRound = owner.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1713805815] = firstRound
                    }
                    // The round method takes the right half, the mix, the left half shifted right
                    // by 5 and firstRoundKey, and returns the new right half.
                    val right = (firstRound as Method).invoke(
                        null, block[1].code, firstMix, left ushr 5, firstRoundKey.code
                    ) as Char
                    block[1] = right
                    val rightCode = right.code
                    val secondMix = (rightCode + sum) xor
                        ((rightCode shl 4) + (secondRoundMask.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    // Uses the same cache key as the first half-round, so both halves call
                    // whatever method is stored under that key, each with its own key and mask.
                    var secondRound = cache[1713805815]
                    if (secondRound == null) {
                        val owner = ReflectionCache.resolveClass(
                            117 - MotionEvent.axisFromString(""),
                            View.getDefaultSize(0, 0) + 24,
                            (65465 - TextUtils.getOffsetBefore("", 0)).toChar()
                        ) as Class<*>
                        secondRound = owner.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1713805815] = secondRound
                    }
                    block[0] = (secondRound as Method).invoke(
                        null, block[0].code, secondMix, rightCode ushr 5, secondRoundKey.code
                    ) as Char
                    sum -= 40503
                }
                // Writes the finished pair back at the two positions it was read from.
                val position = cursor.position
                result[position] = block[0]
                result[position + 1] = block[1]
                val cache = ReflectionCache.cache
                var advance = cache[1514241446]
                if (advance == null) {
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val owner = ReflectionCache.resolveClass(
                        421 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                        36 - View.resolveSizeAndState(0, 0, 0),
                        (36348 - TextUtils.indexOf("", '0')).toChar()
                    ) as Class<*>
                    // buildName(0, 0, 0) gives last = 0, so it writes a single byte and returns
                    // before it reads seedBytes.
                    advance = owner.getMethod(buildName(0, 0, 0), Any::class.java, Any::class.java)
                    cache[1514241446] = advance
                }
                (advance as Method).invoke(null, cursor, cursor)
            }
        } catch (e: Throwable) {
            // Reflective calls wrap failures in InvocationTargetException. Rethrowing the cause
            // passes on the called method's own exception.
            throw e.cause ?: e
        }
        // Only the first length characters are returned, so length may trim the output but must
        // not exceed the input size.
        return String(result, 0, length)
    }

    /**
     * Builds lengthFactor * 3 + 1 bytes. The first is 106 - base * 2, and each later one adds the
     * next seedBytes entry, starting after index 3 - offsetFactor * 4. The bytes are read as
     * ISO-8859-1, one character per byte.
     */
    private fun buildName(base: Int, offsetFactor: Int, lengthFactor: Int): String {
        var index = 3 - offsetFactor * 4
        val last = lengthFactor * 3
        var value = 106 - base * 2
        val seed = seedBytes
        val bytes = ByteArray(last + 1)
        var pos = -1
        if (seed == null) {
            value = index + last
        }
        while (true) {
            pos++
            bytes[pos] = value.toByte()
            if (pos == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            index++
            value += seed!![index]
        }
    }

    @JvmStatic
    public fun parse(deepLink: String): DeepLinkData {
        // The decoded prefix is interned and placed before the raw link in the debug log.
        val logPrefix = decode("", ExpandableListView.getPackedPositionType(0L) + 11).intern()
        Timber.d("$logPrefix$deepLink")

        val parsedUri: Uri = Uri.parse(deepLink)
        // The first path segment becomes the flow id.
        var flowId: String? = parsedUri.pathSegments.firstOrNull()
        if (flowId == null) {
            val step = parseCheck + 29
            parseCounter = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            flowId = ""
        }
        val primaryKey = decode("", 11 - (ViewConfiguration.getScrollBarSize() shr 8)).intern()
        var primaryQueryValue: String? = parsedUri.getQueryParameter(primaryKey)
        if (primaryQueryValue == null) {
            parseCheck = (parseCounter + 9) % 128
            primaryQueryValue = ""
        }
        val elapsedCpuTime = Process.getElapsedCpuTime()
        // The key length depends on the sign of the process CPU time: a positive value gives 6 and
        // zero gives 7.
        val secondaryKey = decode(
            "",
            7 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        ).intern()
        val secondaryQueryValue: String = parsedUri.getQueryParameter(secondaryKey).orEmpty()

        // Arguments go in a fixed order: flow id, then the primary value, then the secondary
        // value.
        return DeepLinkData(
            flowId,
            primaryQueryValue,
            secondaryQueryValue
        )
    }
}

/*
 * Logs a throwable at error level through Timber, with a message string rebuilt at runtime each
 * time the object is invoked. decode produces that message: it maps a character table through a
 * reflected static method, then turns the input into output characters pair by pair through
 * further reflected methods. Each reflected method is cached in ReflectionCache.cache under a
 * fixed integer key, and its name comes from buildString, which sums deltas from encodedBytes. The
 * init block must fill encodedBytes and charTable before decode runs, and the counter fields it
 * resets are shared state whose parity picks branches inside decode.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.decoder.DecodeState
import com.guard.decoder.lookup.ReflectionCache
import kotlin.jvm.internal.Lambda
import kotlin.math.sign
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Extending Lambda with arity 1 and implementing Function1 lets this singleton be passed wherever
 * a one-argument Kotlin function is expected; invoke(Any?) is the entry point.
 */
internal object CameraSourceErrorHandler : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Source table for decode; each entry passes through a reflected Char-returning method before
     * it is indexed as a grid of rows gridSize wide.
     */
    private var  charTable: CharArray? = null
    /**
     * Per-byte deltas that buildString adds cumulatively to form reflected member names.
     */
    private var  encodedBytes: ByteArray? = null
    private var  encodedOffset: Int = 0
    /**
     * Passed through the same reflected method as the table entries, and the resulting char's code
     * becomes gridSize, the row width used in every table index.
     */
    private var  sentinelChar: Char = '\u0000'
    /**
     * counter/counterAlt and stateA/stateB are updated modulo 128 as calls run; the parity of
     * stateB selects branches in decode.
     */
    private var  counter: Int = 0
    private var  counterAlt: Int = 1
    private var  stateA: Int = 0
    private var  stateB: Int = 1

    /**
     * encodedBytes must be set before buildString can run, and charTable and sentinelChar before
     * decode can run, so both initialisers are called first.
     */
    init {
        initBytes()
        stateA = 0
        stateB = 1
        counter = 0
        counterAlt = 1
        initTable()
        // With counter just reset to 0, i is 15, so counterAlt becomes 15 and the odd value skips
        // the throw.
        val i = counter + 15
        counterAlt = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun initTable() {
        sentinelChar = '\uc429'
        charTable = CharArray(0)
    }

    fun initBytes() {
        encodedBytes = ByteArray(0)
        encodedOffset = 87
    }

    // Decodes an obfuscated string with the character table and stores it in objArr[0].
    private fun decode(str: Int, i: Byte, i2: String?, objArr: Array<Any?>) {
        // A null input leaves charArray null, so any later charArray!! access throws
        // NullPointerException; only str == 0 avoids every such access.
        val charArray: CharArray?
        if (i2 != null) {
            stateA = (stateB + 113) % 128
            charArray = i2.toCharArray()
        } else {
            charArray = null
        }
        // The coordinates x, y, width and y1 of this holder are read back after the reflected
        // calls that receive it, so the pair decoding depends on those calls writing them.
        val decodeState = DecodeState()
        var table = charTable
        if (table != null) {
            stateA = (stateB + 39) % 128
            val length = table.size
            val decodedTable = CharArray(length)
            // Builds a mapped copy of the table, one reflected call per entry; the method is
            // looked up only on a cache miss and then stored under key -1514025697.
            for (position in 0 until length) {
                val tableChar = table[position]
                val converted: Char = try {
                    val args = arrayOf<Any?>(tableChar.code)
                    val map = ReflectionCache.cache
                    var method = map[-1514025697]
                    if (method == null) {
                        val cls = ReflectionCache.lookupClass(
                                TextUtils.lastIndexOf("", '0', 0) + 2322,
                                18 - TextUtils.indexOf("", '0', 0, 0),
                                (42593 - Color.blue(0)).toChar()
                        ) as Class<*>
                        val b2: Byte = -1
                        val b3: Byte = (b2 + 1).toByte()
                        val nameHolder = arrayOfNulls<Any>(1)
                        // With b3 at 0, buildString gets i3 = 0, so lastIndex is 0 and the
                        // reflected method name has exactly one character.
                        buildString(b2.toInt(), b3.toShort(), b3.toShort(), nameHolder)
                        method = cls.getMethod(nameHolder[0] as String, Integer.TYPE)
                        map[-1514025697] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception in InvocationTargetException;
                    // rethrowing its cause surfaces the original, and a null cause rethrows e
                    // itself.
                    throw e.cause ?: e
                }
                decodedTable[position] = converted
            }
            table = decodedTable
        }
        val sentinel = sentinelChar
        // Shares cache key -1514025697 with the table loop, so whichever site runs first stores
        // the method and the other reuses it without looking up the class again.
        val gridSize: Char = try {
            val args = arrayOf<Any?>(sentinel.code)
            val map = ReflectionCache.cache
            var method = map[-1514025697]
            if (method == null) {
                val i1 = 2321 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val i3 = 19 - Drawable.resolveOpacity(0, 0)
                val uptimeMillis = SystemClock.uptimeMillis()
                val cls = ReflectionCache.lookupClass(i1, i3, (uptimeMillis.sign + 42592).toChar()) as Class<*>
                val b2: Byte = -1
                val b3: Byte = (b2 + 1).toByte()
                val nameHolder = arrayOfNulls<Any>(1)
                buildString(b2.toInt(), b3.toShort(), b3.toShort(), nameHolder)
                method = cls.getMethod(nameHolder[0] as String, Integer.TYPE)
                map[-1514025697] = method
            }
            (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val result = CharArray(str)
        val pairLimit: Int
        // An odd length leaves one character without a partner, so it is shifted down by the key
        // alone; for str = 29, pairLimit is 28 and result[28] = charArray[28] - i.
        if (str % 2 != 0) {
            pairLimit = str - 1
            result[pairLimit] = (charArray!![pairLimit].code - i).toChar()
        } else {
            pairLimit = str
        }
        if (pairLimit > 1) {
            decodeState.index = 0
            // Walks the input two characters at a time, with decodeState.index as the cursor so
            // the reflected calls can see the current position.
            while (true) {
                val position = decodeState.index
                if (position >= pairLimit) {
                    break
                }
                val step = stateB + 79
                stateA = step % 128
                decodeState.charA = charArray!![position]
                // The parity of stateB + 79 chooses the partner character: odd takes the one at
                // position shr 1, even the one right after position.
                decodeState.charB = if (step % 2 != 0) charArray[position shr 1] else charArray[position + 1]
                // An identical pair needs no table lookup; both characters are only shifted down
                // by the key.
                if (decodeState.charA == decodeState.charB) {
                    result[position] = (decodeState.charA.code - i).toChar()
                    result[position + 1] = (decodeState.charB.code - i).toChar()
                } else {
                    val map = ReflectionCache.cache
                    // For a differing pair, a 13-argument reflected method (cache key -1089970572)
                    // returns an int that is compared with decodeState.y to choose one of three
                    // placement rules.
                    val lookupResult: Int = try {
                        val args = arrayOf<Any?>(
                                decodeState, decodeState, gridSize.code, decodeState, decodeState, gridSize.code,
                                decodeState, decodeState, gridSize.code, decodeState, decodeState, gridSize.code,
                                decodeState
                        )
                        var method = map[-1089970572]
                        if (method == null) {
                            val cls = ReflectionCache.lookupClass(
                                    1027 - (android.os.Process.myTid() shr 22),
                                    26 - TextUtils.lastIndexOf("", '0'),
                                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                            ) as Class<*>
                            val b2: Byte = -1
                            val b3: Byte = (b2 + 4).toByte()
                            val nameHolder = arrayOfNulls<Any>(1)
                            // b3 - 3 is 0, so this name also has a single character, built from
                            // starting value i2 + 102 with i2 = 3.
                            buildString(b2.toInt(), b3.toShort(), (b3 - 3).toShort(), nameHolder)
                            val name = nameHolder[0] as String
                            val parameterTypes = arrayOfNulls<Class<*>>(13)
                            parameterTypes[0] = Any::class.java
                            parameterTypes[1] = Any::class.java
                            val intType = Integer.TYPE
                            parameterTypes[2] = intType
                            parameterTypes[3] = Any::class.java
                            parameterTypes[4] = Any::class.java
                            parameterTypes[5] = intType
                            parameterTypes[6] = Any::class.java
                            parameterTypes[7] = Any::class.java
                            parameterTypes[8] = intType
                            parameterTypes[9] = Any::class.java
                            parameterTypes[10] = Any::class.java
                            parameterTypes[11] = intType
                            parameterTypes[12] = Any::class.java
                            method = cls.getMethod(name, *parameterTypes)
                            map[-1089970572] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val column2 = decodeState.y
                    if (lookupResult == column2) {
                        // Matching result: the first character comes from an index returned by an
                        // 11-argument reflected method (cache key 40541591), the second from width
                        // * gridSize + y; with gridSize 8, width 2 and y 3 that is index 19.
                        val tableIndex: Int = try {
                            val args = arrayOf<Any?>(
                                    decodeState, decodeState, gridSize.code, gridSize.code, decodeState, decodeState,
                                    gridSize.code, gridSize.code, decodeState, gridSize.code, decodeState
                            )
                            var method = map[40541591]
                            if (method == null) {
                                val i3 = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 313
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val elapsedCpuTime1 = android.os.Process.getElapsedCpuTime()
                                val cls = ReflectionCache.lookupClass(
                                        i3,
                                        38 - elapsedCpuTime.sign,
                                        (1 - elapsedCpuTime1.sign).toChar()
                                ) as Class<*>
                                val b2: Byte = -1
                                val b3: Byte = (b2 + 3).toByte()
                                val nameHolder = arrayOfNulls<Any>(1)
                                buildString(b2.toInt(), b3.toShort(), (b3 - 2).toShort(), nameHolder)
                                val name = nameHolder[0] as String
                                val parameterTypes = arrayOfNulls<Class<*>>(11)
                                parameterTypes[0] = Any::class.java
                                parameterTypes[1] = Any::class.java
                                val intType = Integer.TYPE
                                parameterTypes[2] = intType
                                parameterTypes[3] = intType
                                parameterTypes[4] = Any::class.java
                                parameterTypes[5] = Any::class.java
                                parameterTypes[6] = intType
                                parameterTypes[7] = intType
                                parameterTypes[8] = Any::class.java
                                parameterTypes[9] = intType
                                parameterTypes[10] = Any::class.java
                                method = cls.getMethod(name, *parameterTypes)
                                map[40541591] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondIndex = decodeState.width * gridSize.code + decodeState.y
                        val target = decodeState.index
                        result[target] = table!![tableIndex]
                        result[target + 1] = table[secondIndex]
                    } else {
                        val row1 = decodeState.x
                        val row2 = decodeState.width
                        // Same row: both columns move one place left with wraparound; with
                        // gridSize 8, a column of 0 becomes (0 + 8 - 1) % 8 = 7.
                        if (row1 == row2) {
                            stateB = (stateA + 55) % 128
                            decodeState.y1 = (decodeState.y1 + gridSize.code - 1) % gridSize.code
                            val shiftedColumn1 = decodeState.y1
                            decodeState.y = (column2 + gridSize.code - 1) % gridSize.code
                            val shiftedColumn2 = decodeState.y
                            val target = decodeState.index
                            result[target] = table!![row1 * gridSize.code + shiftedColumn1]
                            result[target + 1] = table[row2 * gridSize.code + shiftedColumn2]
                        } else {
                            val secondIndex = row2 * gridSize.code + decodeState.y1
                            val target = decodeState.index
                            result[target] = table!![row1 * gridSize.code + column2]
                            result[target + 1] = table[secondIndex]
                        }
                    }
                }
                decodeState.index += 2
            }
        }
        // stateB is not changed inside this loop, so every position takes the same branch: odd
        // steps AND each 55th character with 0x5709, even steps XOR every character with 0x359a.
        var outIndex = 0
        while (outIndex < str) {
            val step = stateB + 81
            stateA = step % 128
            if (step % 2 != 0) {
                result[outIndex] = (result[outIndex].code and 0x5709).toChar()
                outIndex += 55
                continue
            }
            result[outIndex] = (result[outIndex].code xor 0x359a).toChar()
            outIndex++
        }
        // The caller reads the finished string from slot 0, since the method returns nothing.
        objArr[0] = String(result)
    }

    // Builds a reflection member name from the encoded byte table.
    private fun buildString(i: Int, i2: Short, i3: Short, objArr: Array<Any?>) {
        // The output holds i3 * 3 + 1 bytes; the first is i2 + 102, and each later one adds the
        // next encodedBytes entry, starting at index i + 5, with toByte wrapping overflow.
        val lastIndex = i3 * 3
        var sourceIndex = i + 4
        val bytes = encodedBytes
        var value = i2 + 102
        val bArr = ByteArray(lastIndex + 1)
        val position = 0
        var writeIndex = position
        if (bytes == null) {
            value = sourceIndex + value
        }
        while (true) {
            sourceIndex++
            bArr[writeIndex] = value.toByte()
            if (writeIndex == lastIndex) {
                // ISO_8859_1 maps each byte to exactly one char, so the name's length equals the
                // number of bytes built.
                objArr[0] = String(bArr, Charsets.ISO_8859_1)
                return
            }
            writeIndex++
            value += bytes!![sourceIndex]
        }
    }

    /**
     * A non-null argument that is not a Throwable fails the cast with ClassCastException; Unit is
     * returned to satisfy the Function1 contract.
     */
    override fun invoke(o: Any?): Any? {
        counter = (counterAlt + 107) % 128
        invoke(o as Throwable?)
        counter = (counterAlt + 103) % 128
        return Unit
    }

    fun invoke(p1: Throwable?) {
        counterAlt = (counter + 81) % 128
        val logger = Timber.Forest
        // Packed position 0 has group 0, so the message length is 29.
        val length = ExpandableListView.getPackedPositionGroup(0L) + 29
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // The key is 59 plus the sign of the zoom-controls timeout: 60 for a positive timeout, 59
        // for zero.
        val key = (zoomControlsTimeout.sign + 59).toByte()
        val objArr = Array<Any?>(size = 1) { null }
        decode(str = length, i = key, i2 = "", objArr = objArr)
        // Timber's e(Throwable, String) logs the throwable's stack trace together with the decoded
        // message at error level.
        logger.e(p1, (objArr[0] as String).intern())
        counterAlt = (counter + 87) % 128
    }
}

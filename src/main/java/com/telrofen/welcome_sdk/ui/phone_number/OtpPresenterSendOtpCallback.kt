/*
 * When a send response arrives, builds a debug message by decoding a string and logs it through
 * Timber; the response content itself is not read. The companion's init block fills the encoded
 * bytes, key character and character table before any decoding runs. decryptString resolves helper
 * methods by reflection, caches them in ReflectionCache.methodCache under integer keys, and takes
 * their names from decodeBytes. It rewrites the character table, derives a grid width, decodes the
 * input two characters at a time by row and column rules, xors each result with keyChar, and
 * returns the string through a one-element holder array.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.strings.decoding.DecryptState
import com.strings.decoding.reflection.ReflectionCache
import timber.log.Timber
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * A single shared instance is exposed as instance; invoke keeps no per-call state beyond local
 * variables.
 */
internal class OtpPresenterSendOtpCallback : Lambda<Unit>(1), Function1<ResponseSuccess, Unit> {
    override fun invoke(success: ResponseSuccess) {
        // The sign of the packed child position, mapped to -1, 0 or 1, plus 28 gives the number of
        // characters decryptString produces.
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val length = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 28
        // The same sign mapping on the packed group position, plus 39, gives the shift that is
        // subtracted from equal pairs and from an odd last character.
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val shift = ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 39).toByte()
        // decryptString writes its result into element 0 of this array instead of returning it.
        val outputHolder = arrayOfNulls<Any>(1)
        decryptString(
            length,
            shift,
            "",
            outputHolder
        )
        // intern() makes equal messages share one String instance before logging.
        Timber.d((outputHolder[0] as String).intern())
    }

    companion object {
        private var encodedBytes: ByteArray? = null
        private var keySalt: Int = 0
        private var charKey: Char = '\u0000'
        private var charTable: CharArray? = null

        private const val keyChar: Char = '\u359a'

        /**
         * Both initializers run once, when the companion is first loaded, so encodedBytes and
         * charTable are set before decryptString or decodeBytes reads them.
         */
        init {
            initEncodedBytes()
            initKeyTable()
        }

        @JvmField
        val instance = OtpPresenterSendOtpCallback()

        @JvmStatic
        fun initEncodedBytes() {
            // decodeBytes reads this array, and lowers its starting byte only when the array is
            // null.
            encodedBytes = byteArrayOf()
            keySalt = 139
        }

        @JvmStatic
        fun initKeyTable() {
            // charKey is the value from which decryptString derives the grid width; charTable is
            // the grid that decryptString rewrites entry by entry.
            charKey = '\uc429'
            charTable = charArrayOf()
        }

        /**
         * Decodes [includeChar] into a string of [key] characters: pairs of characters are
         * looked up in the character table through methods resolved at run time, then every
         * character is xor'ed with [keyChar]. The result is stored in [outputHolder].
         */
        @JvmStatic
        private fun decryptString(
            key: Int,
            startIndex: Byte,
            includeChar: String,
            outputHolder: Array<Any?>
        ) {
            val cipherChars = includeChar.toCharArray()

            // The state carries the pair index, both characters and their rows and columns; the
            // reflected methods receive it as arguments, and the code reads firstRow, secondRow,
            // firstColumn and secondColumn from it after those calls return.
            val state = DecryptState()

            // Each table entry is passed as an Int to a static method found by reflection, and the
            // Char it returns goes into a new array; when charTable is null, table stays null.
            var table = charTable
            if (table != null) {
                val size = table.size
                val transformedTable = CharArray(size)
                for (position in 0 until size) {
                    val entry = table[position]
                    val transformedEntry: Char = try {
                        val arguments = arrayOf<Any?>(entry.code)
                        val cache = ReflectionCache.methodCache
                        // Cache key -1514025697 is shared with the grid-width lookup below, so
                        // whichever lookup runs first resolves the method and the other one reuses
                        // it.
                        var method = cache[-1514025697]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 2321,
                                TextUtils.indexOf("", "") + 19,
                                (ExpandableListView.getPackedPositionChild(0L) + 42594).toChar()
                            ) as Class<*>
                            val nameStart: Byte = 0
                            val nameOffset: Byte = nameStart
                            val nameHolder = arrayOfNulls<Any>(1)
                            // decodeBytes fills nameHolder with the method name; getMethod then
                            // looks for a public method that takes a single primitive int.
                            decodeBytes(nameStart.toShort(), nameOffset.toInt(), nameOffset, nameHolder)
                            method = owner.getMethod(nameHolder[0] as String, Int::class.javaPrimitiveType)
                            cache[-1514025697] = method
                        }
                        (method as Method).invoke(null, *arguments) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps any exception thrown by the target in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // error.
                        throw e.cause ?: e
                    }
                    transformedTable[position] = transformedEntry
                }
                table = transformedTable
            }

            // Width of the character table, derived from the key character
            val gridWidth: Char = try {
                // Uses the same int-to-char method as the table transform, applied to charKey;
                // every row * width + column index below depends on this value.
                val arguments = arrayOf<Any?>(charKey.code)
                val cache = ReflectionCache.methodCache
                var method = cache[-1514025697]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val owner = ReflectionCache.resolveClass(
                        2322 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        19 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (42593 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                    ) as Class<*>
                    val nameStart: Byte = 0
                    val nameOffset: Byte = nameStart
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeBytes(nameStart.toShort(), nameOffset.toInt(), nameOffset, nameHolder)
                    method = owner.getMethod(nameHolder[0] as String, Int::class.javaPrimitiveType)
                    cache[-1514025697] = method
                }
                (method as Method).invoke(null, *arguments) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The output has exactly key characters, so cipherChars must be at least that long or
            // indexing throws.
            val decryptedChars = CharArray(key)

            // An odd last character is only shifted back
            val plainIndex: Int
            // Example: with key 5, characters 0 to 3 are decoded as two pairs, and character 4
            // only has startIndex subtracted.
            if (key % 2 != 0) {
                plainIndex = key - 1
                decryptedChars[plainIndex] = (cipherChars[plainIndex].code - startIndex).toChar()
            } else {
                plainIndex = key
            }

            // Pairs are walked from index 0 up to plainIndex; a key of 0 or 1 skips the loop
            // entirely.
            if (plainIndex > 1) {
                state.index = 0
                while (state.index < plainIndex) {
                    val index = state.index
                    val first = cipherChars[index]
                    state.first = first
                    val second = cipherChars[index + 1]
                    state.second = second

                    // Equal characters are not looked up in the grid; each one just has startIndex
                    // subtracted, as the odd last character does.
                    if (first == second) {
                        decryptedChars[index] = (first.code - startIndex).toChar()
                        decryptedChars[index + 1] = (second.code - startIndex).toChar()
                    } else {
                        // A reflected method with 13 arguments receives the state and the grid
                        // width and returns a column; comparing it with state.secondColumn selects
                        // the same-column case.
                        val resolvedColumn: Int = try {
                            val arguments = arrayOf<Any?>(
                                state, state, gridWidth.code, state, state, gridWidth.code, state,
                                state, gridWidth.code, state, state, gridWidth.code, state
                            )
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1089970572]
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val owner = ReflectionCache.resolveClass(
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1027,
                                    -16777189 - Color.rgb(0, 0, 0),
                                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                                ) as Class<*>
                                val nameStart: Byte = 0
                                val nameOffset = (nameStart + 3).toByte()
                                val nameHolder = arrayOfNulls<Any>(1)
                                decodeBytes(nameStart.toShort(), nameOffset.toInt(), (nameOffset - 3).toByte(), nameHolder)
                                val name = nameHolder[0] as String
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf(
                                    Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                method = owner.getMethod(name, *parameterTypes)
                                cache[-1089970572] = method
                            }
                            (method as Method).invoke(null, *arguments) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        val secondColumn = state.secondColumn
                        // In the same-column case, a second reflected method gives the first
                        // output index, while the second is computed directly. Example: with width
                        // 5, secondRow 2 and secondColumn 3, the second index is 2 * 5 + 3 = 13.
                        if (resolvedColumn == secondColumn) {
                            val firstIndex: Int = try {
                                val arguments = arrayOf<Any?>(
                                    state, state, gridWidth.code, gridWidth.code, state, state,
                                    gridWidth.code, gridWidth.code, state, gridWidth.code, state
                                )
                                val cache = ReflectionCache.methodCache
                                var method = cache[40541591]
                                if (method == null) {
                                    val owner = ReflectionCache.resolveClass(
                                        (ViewConfiguration.getEdgeSlop() shr 16) + 313,
                                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 37,
                                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                                    ) as Class<*>
                                    val nameStart: Byte = 0
                                    val nameOffset = (nameStart + 2).toByte()
                                    val nameHolder = arrayOfNulls<Any>(1)
                                    decodeBytes(nameStart.toShort(), nameOffset.toInt(), (nameOffset - 2).toByte(), nameHolder)
                                    val name = nameHolder[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    val parameterTypes = arrayOf(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = owner.getMethod(name, *parameterTypes)
                                    cache[40541591] = method
                                }
                                (method as Method).invoke(null, *arguments) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * gridWidth.code + state.secondColumn
                            val position = state.index
                            // table!! throws when charTable was null, because only a non-null
                            // table is copied and transformed above.
                            decryptedChars[position] = table!![firstIndex]
                            decryptedChars[position + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Same row: both columns move one step back
                                state.firstColumn = (state.firstColumn + gridWidth.code - 1) % gridWidth.code
                                val shiftedFirstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + gridWidth.code - 1) % gridWidth.code
                                val shiftedSecondColumn = state.secondColumn
                                val position = state.index
                                decryptedChars[position] = table!![firstRow * gridWidth.code + shiftedFirstColumn]
                                decryptedChars[position + 1] = table[secondRow * gridWidth.code + shiftedSecondColumn]
                            } else {
                                // Rectangle: the characters swap columns
                                val pos1 = secondRow * gridWidth.code + state.firstColumn
                                // Example: with width 5, a first character at row 1, column 0 and
                                // a second at row 3, column 4 produce table[1 * 5 + 4] = table[9]
                                // and table[3 * 5 + 0] = table[15].
                                val position = state.index
                                decryptedChars[position] = table!![firstRow * gridWidth.code + secondColumn]
                                decryptedChars[position + 1] = table[pos1]
                            }
                        }
                    }
                    // Steps to the next pair; plainIndex is always even, so the loop stops exactly
                    // at it and never reads past the last pair.
                    state.index += 2
                }
            }

            // The xor with keyChar is the final step for every output character, including those
            // from the shift-only paths.
            for (pos in 0 until key) {
                decryptedChars[pos] = (decryptedChars[pos].code xor keyChar.code).toChar()
            }

            // The full string is stored in outputHolder for the caller to read.
            val result = String(decryptedChars)

            outputHolder[0] = result
        }

        /**
         * Builds a method name from [encodedBytes]: each next byte is the previous one
         * minus the next encoded byte.
         */
        @JvmStatic
        private fun decodeBytes(
            arraySize: Short,
            key: Int,
            startIndex: Byte,
            outputHolder: Array<Any?>
        ) {
            val byteList = encodedBytes
            // The output length is 1 - 4 * arraySize; every call in this class passes 0, so each
            // name built here is one byte long.
            val initInt1 = 1 - arraySize * 4
            var myInitInt2 = key + 102
            // myInitInt3 is the read position in encodedBytes; it is incremented before each
            // write, so the first read is at 4 - 2 * startIndex.
            var myInitInt3 = 3 - startIndex * 2
            val tempArray = ByteArray(initInt1)
            var i = 0
            // A null array lowers the starting byte by the output length.
            if (byteList == null) {
                myInitInt2 += -initInt1
            }

            while (true) {
                myInitInt3++
                val next = i + 1
                tempArray[i] = myInitInt2.toByte()
                // The loop returns once the last byte is written, before it would read
                // encodedBytes again, so one byte fewer is read than is written.
                if (next == initInt1) {
                    // ISO-8859-1 maps each byte to the character with the same unsigned value, 0
                    // to 255.
                    outputHolder[0] = String(tempArray, Charsets.ISO_8859_1)
                    return
                }
                // The running value is an Int, and toByte on the next write keeps only its low
                // eight bits, so any overflow wraps.
                myInitInt2 += -byteList!![myInitInt3]
                i = next
            }
        }
    }
}

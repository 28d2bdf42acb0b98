/*
 * Holds a reference string and a URL string as a value with equality, hashing and a text form
 * built from both. Each public member advances two counters shared by every instance, reduced
 * modulo 128. The URL getter reaches its field through a static accessor that forwards to
 * readDocumentUrl. toString joins three pieces produced by decodeString around the two fields.
 * decodeString resolves helper methods by reflection, caches them in ReflectionCache.methodCache,
 * and gets their names from decodeName, so the companion init block must run before any of these
 * calls because it fills the bytes and table they read.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.guard.cipher.PairCipherState
import com.guard.cipher.reflect.ReflectionCache

import java.lang.reflect.Method

/**
 * Both constructor arguments are kept in private fields, and equals and hashCode use exactly those
 * two, so instances holding the same pair behave alike as map or set keys.
 */
class Document(documentRef: String, documentUrl: String) {
    private val ref: String = documentRef
    private val url: String = documentUrl

    val documentRef: String
        get() {
            // With the initial accessStep of 1, step is 104 and accessCount becomes 104, and that
            // even step lets the stored reference be returned.
            val step = accessStep + 103
            accessCount = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return ref
        }

    /**
     * Passes this instance in a one-element array. The three integer arguments do not affect the
     * result, because invokeAccessor hands only the array to readDocumentUrl, which returns the
     * url field.
     */
    val documentUrl: String
        get() = invokeAccessor(arrayOf<Any?>(this), -544082303, 544082303, System.identityHashCode(this)) as String

    override fun equals(other: Any?): Boolean {
        val step = accessCount + 35
        var next = step % 128
        accessStep = next
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        // Identity is checked before any field comparison, so comparing an instance with itself
        // never reads the fields.
        if (this === other) {
            return true
        }
        val isDocument = other is Document
        val fallback = false
        if (!isDocument) {
            next += 15
            accessCount = next % 128
            if (next % 2 != 0) {
                val quotient = 94 / 0
            }
            return false
        }
        val document = other as Document
        // Kotlin != on strings uses String.equals, so the contents decide, not identity.
        if (ref != document.ref) {
            return false
        }
        if (url != document.url) {
            val urlStep = accessStep + 79
            var urlNext = urlStep % 128
            accessCount = urlNext
            // Tracing both parities: an even urlStep gives a result of false and an odd urlNext,
            // so false is returned. An odd urlStep makes urlNext even, which takes the throwing
            // branch before result is returned.
            val result = !(if (urlStep % 2 == 0) true else fallback)
            urlNext += 39
            accessStep = urlNext % 128
            if (urlNext % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
        return true
    }

    override fun hashCode(): Int {
        accessCount = (accessStep + 27) % 128
        // Combines the two String hashes as 31 * ref + url. For ref "a" (97) and url "b" (98) this
        // gives 97 * 31 + 98 = 3105, which stays consistent with equals because both use the same
        // two fields.
        val result = ref.hashCode() * 31 + url.hashCode()
        val step = accessCount + 109
        accessStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun toString(): String {
        // The capacity of 68 only presizes the builder, and append grows it if the decoded pieces
        // and fields are longer.
        val builder = StringBuilder(68)
        val firstLength = Gravity.getAbsoluteGravity(0, 0) + 21
        val firstShift = (1 - Color.green(0)).toByte()
        // Each decoded piece is interned, so repeated calls share one String instance per distinct
        // decoded text.
        val withRef = builder.append(decodeString(firstLength, firstShift, "").intern()).append(ref)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // The nested conditional is the sign of the timeout, so the length is 14 for a positive
        // timeout, 15 for zero and 16 for a negative one.
        val secondLength = 15 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val secondShift = (66 - TextUtils.getCapsMode("", 0, 0)).toByte()
        val withUrl = withRef.append(decodeString(secondLength, secondShift, "").intern()).append(url)
        val thirdLength = Gravity.getAbsoluteGravity(0, 0) + 1
        val thirdShift = (TextUtils.indexOf("", "", 0, 0) + 96).toByte()
        val result = withUrl.append(decodeString(thirdLength, thirdShift, "").intern()).toString()
        val step = accessStep + 115
        accessCount = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * These are written while decodeString runs. The parity of cipherSeed + 97 picks which of
         * the two branches decodes each table entry.
         */
        private var cipherSeed = 0
        private var cipherStep = 0
        /**
         * accessCount and accessStep are shared by all instances and are always assigned a value
         * modulo 128, so they stay in 0..127. Their parity selects branches in the accessors, so
         * the result of one call depends on the calls made before it.
         */
        private var accessCount = 0
        private var accessStep = 0
        /**
         * Not the grid width itself: decodeString passes its code through the cached Int-to-Char
         * method and uses the resulting code as the width.
         */
        private var encodedWidth = '\u0000'
        private var encodedTable: CharArray? = null

        init {
            // Runs first so that nameBytes is set before any decodeName call. The counter and
            // table values below then replace the field defaults.
            initializeKeys()
            cipherSeed = 0
            cipherStep = 1
            accessCount = 0
            accessStep = 1
            encodedWidth = '\uc428'
            encodedTable = charArrayOf()
        }

        @JvmStatic
        fun invokeAccessor(args: Array<Any?>, key: Int, inverseKey: Int, identityHash: Int): Any? {
            return readDocumentUrl(args)
        }

        @JvmStatic
        fun initializeKeys() {
            // An empty but non-null array, so decodeName takes its non-null branch.
            nameBytes = byteArrayOf()
            nameSeed = 232
        }

        // Decodes a string with a pair substitution over a table that is itself decoded through reflective lookups.
        private fun decodeString(length: Int, shift: Byte, encoded: String?): String {
            val input: CharArray?
            if (encoded != null) {
                input = encoded.toCharArray()
                cipherStep = (cipherSeed + 63) % 128
            } else {
                input = null
            }
            // Scratch state for the pair loop. It carries the cursor and both chars into the
            // reflective helpers, and the loop then reads row and column fields from it.
            val state = PairCipherState()
            var table = encodedTable
            // A null table stays null. A non-null table is replaced by a decoded copy of the same
            // size, each char passed through the Int-to-Char method cached under -1514025697.
            if (table != null) {
                val size = table.size
                val decodedTable = CharArray(size)
                var index = 0
                while (index < size) {
                    val step = cipherSeed + 97
                    cipherStep = step % 128
                    if (step % 2 == 0) {
                        val source = table[index]
                        val decoded: Char = try {
                            val args = arrayOf<Any?>(source.code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1514025697]
                            // The method is looked up once and stored in the shared cache, so
                            // later decodes skip loadClass and getMethod.
                            if (method == null) {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val owner = ReflectionCache.loadClass(
                                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 2320,
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19,
                                    (42593 - (Process.myTid() shr 22)).toChar()
                                ) as Class<*>
                                val nameKey: Byte = 0
                                val nameOffset: Byte = nameKey
                                method = owner.getMethod(
                                    decodeName(nameKey.toInt(), nameOffset, nameOffset, arrayOfNulls(1))[0] as String,
                                    Int::class.javaPrimitiveType
                                )
                                cache[-1514025697] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Unwraps the cause so that callers see the target method's own
                            // exception instead of the reflective wrapper.
                            throw e.cause ?: e
                        }
                        decodedTable[index] = decoded
                        continue
                    }
                    // Performs the same cached lookup as the branch above, with different
                    // class-key expressions. Only this branch advances index.
                    val source = table[index]
                    val decoded: Char = try {
                        val args = arrayOf<Any?>(source.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1514025697]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                TextUtils.indexOf("", "", 0, 0) + 2321,
                                ExpandableListView.getPackedPositionType(0L) + 19,
                                (42593 - View.resolveSize(0, 0)).toChar()
                            ) as Class<*>
                            val nameKey: Byte = 0
                            val nameOffset: Byte = nameKey
                            method = owner.getMethod(
                                decodeName(nameKey.toInt(), nameOffset, nameOffset, arrayOfNulls(1))[0] as String,
                                Int::class.javaPrimitiveType
                            )
                            cache[-1514025697] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[index] = decoded
                    index++
                }
                table = decodedTable
            }
            // The grid width used by every row and column computation below comes from the same
            // cached method applied to encodedWidth.
            val widthKey = encodedWidth
            val width: Int = try {
                val args = arrayOf<Any?>(widthKey.code)
                val cache = ReflectionCache.methodCache
                var method = cache[-1514025697]
                if (method == null) {
                    val classKey = 2321 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val uptime = SystemClock.uptimeMillis()
                    val owner = ReflectionCache.loadClass(
                        classKey,
                        (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 18,
                        (42593 - TextUtils.indexOf("", "", 0)).toChar()
                    ) as Class<*>
                    val nameKey: Byte = 0
                    val nameOffset: Byte = nameKey
                    method = owner.getMethod(
                        decodeName(nameKey.toInt(), nameOffset, nameOffset, arrayOfNulls(1))[0] as String,
                        Int::class.javaPrimitiveType
                    )
                    cache[-1514025697] = method
                }
                ((method as Method).invoke(null, *args) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val output = CharArray(length)
            val pairEnd: Int
            // An odd length leaves one char without a partner, and it is decoded alone by
            // subtracting shift. With a length of 5, the char at index 4 is handled here and the
            // pairs cover indices 0 to 3.
            if (length % 2 != 0) {
                cipherSeed = (cipherStep + 5) % 128
                pairEnd = length - 1
                output[pairEnd] = (input!![pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            // With pairEnd at 0 or 1 there is no pair, so the loop is skipped.
            if (pairEnd > 1) {
                var position = 0
                while (true) {
                    // state.index is the loop cursor. The helpers receive it through state, and
                    // the next pair starts at state.index + 2.
                    state.index = position
                    val current = state.index
                    if (current >= pairEnd) {
                        break
                    }
                    val first = input!![current]
                    state.firstChar = first
                    val second = input[current + 1]
                    state.secondChar = second
                    // A doubled char is decoded like the odd tail, with each char shifted down.
                    // With a shift of 1, a pair of 'c' chars (99) becomes two chars of code 98
                    // before the final XOR.
                    if (first == second) {
                        cipherSeed = (cipherStep + 51) % 128
                        output[current] = (first.code - shift).toChar()
                        output[current + 1] = (second.code - shift).toChar()
                    } else {
                        // The returned column is compared with state.secondColumn to detect two
                        // chars in one column. The row and column fields read afterwards come from
                        // state.
                        val lookupColumn: Int = try {
                            val args = arrayOf<Any?>(
                                state, state, width, state, state, width, state,
                                state, width, state, state, width, state
                            )
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1089970572]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    (Process.myTid() shr 22) + 1027,
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 27,
                                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                                ) as Class<*>
                                val nameKey: Byte = 3
                                val nameOffset = (nameKey - 3).toByte()
                                val name = decodeName(nameKey.toInt(), nameOffset, nameOffset, arrayOfNulls(1))[0] as String
                                val intType = Int::class.javaPrimitiveType
                                method = owner.getMethod(
                                    name,
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java
                                )
                                cache[-1089970572] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (lookupColumn == secondColumn) {
                            // Same-column case: the first output char comes from the index the
                            // helper returns, and the second from secondRow * width +
                            // secondColumn. For example, row 2, column 3 and width 8 give 19.
                            val firstIndex: Int = try {
                                val args = arrayOf<Any?>(
                                    state, state, width, width, state, state,
                                    width, width, state, width, state
                                )
                                val cache = ReflectionCache.methodCache
                                var method = cache[40541591]
                                if (method == null) {
                                    val owner = ReflectionCache.loadClass(
                                        (ViewConfiguration.getTouchSlop() shr 8) + 313,
                                        37 - (KeyEvent.getMaxKeyCode() shr 16),
                                        View.getDefaultSize(0, 0).toChar()
                                    ) as Class<*>
                                    val nameKey: Byte = 2
                                    val nameOffset = (nameKey - 2).toByte()
                                    val name = decodeName(nameKey.toInt(), nameOffset, nameOffset, arrayOfNulls(1))[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    method = owner.getMethod(
                                        name,
                                        Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                        Any::class.java, intType, intType, Any::class.java, intType,
                                        Any::class.java
                                    )
                                    cache[40541591] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width + state.secondColumn
                            val target = state.index
                            output[target] = table!![firstIndex]
                            output[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                cipherSeed = (cipherStep + 75) % 128
                                // Same-row case: both columns move one step left with wraparound.
                                // With a width of 8, column 0 becomes 7 and column 5 becomes 4.
                                // The shifted columns are also written back into state.
                                val firstColumn = (state.firstColumn + width - 1) % width
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = (secondColumn + width - 1) % width
                                state.secondColumn = shiftedSecondColumn
                                val target = state.index
                                output[target] = table!![firstRow * width + firstColumn]
                                output[target + 1] = table[secondRow * width + shiftedSecondColumn]
                            } else {
                                // Different rows and columns: the two columns are swapped. With a
                                // width of 8, a first char at row 1, column 2 and a second at row
                                // 3, column 5 give table[13] and table[26].
                                val secondIndex = secondRow * width + state.firstColumn
                                val target = state.index
                                output[target] = table!![firstRow * width + secondColumn]
                                output[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    position = state.index + 2
                }
            }
            // The same XOR mask is applied to every output char, whether it came from the table or
            // from a shift.
            for (i in 0 until length) {
                output[i] = (output[i].code xor 0x359a).toChar()
            }
            return String(output)
        }

        private fun decodeName(seed: Int, offset: Byte, lengthKey: Byte, out: Array<Any?>): Array<Any?> {
            // The output has 1 - 3 * lengthKey bytes, and the loop stops when index reaches last,
            // which is -3 * lengthKey. With a lengthKey of 0, exactly one byte is written.
            val scaledLength = lengthKey * 3
            val bytes = nameBytes
            // Each byte is a running value: it starts at seed + 102 and then decreases by each
            // successive byte of nameBytes, read from position offset * 3 + 4 onward.
            var value = seed + 102
            var position = offset * 3 + 4
            val result = ByteArray(1 - scaledLength)
            val last = 0 - scaledLength
            var index: Int
            // When nameBytes is null, the start position moves by one and the value is raised by
            // -last. Otherwise reading begins at the computed position.
            if (bytes == null) {
                index = 0
                position++
                value += -last
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    // Each byte maps to the char with the same low eight bits.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return out
                }
                index++
                val next = bytes!![position]
                position++
                value += -next
            }
        }

        private fun readDocumentUrl(args: Array<Any?>): Any? {
            // The array must hold a Document at index 0, because any other element fails this
            // cast.
            val document = args[0] as Document
            // Advances the shared counters like the other accessors. The URL returned does not
            // depend on them, only whether the throwing branch below is taken.
            accessStep = (accessCount + 125) % 128
            val step = accessStep
            val url = document.url
            val next = step + 61
            accessCount = next % 128
            if (next % 2 != 0) {
                val quotient = 3 / 0
            }
            return url
        }
    }
}

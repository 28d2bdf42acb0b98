/*
 * Turns a face-processing server response into a FaceMatchResult. fromResponseBody parses the JSON
 * body into the six constructor fields, reading each field under a key that decryptKey builds at
 * run time. toFaceMatchResult then combines those scores with the captured ID sides and the
 * requested MatchType, and checkMatch makes the pass or fail call. The companion's decoding
 * helpers share ClassResolver.methodCache: each reflective Method is resolved on first use under
 * an integer key and reused afterwards. An OkHttp ResponseBody can be read only once, so
 * fromResponseBody needs a body that has not been consumed yet.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.BlockState
import com.guard.runtime.CharState
import com.guard.runtime.DigraphState
import com.guard.runtime.reflect.ClassResolver
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import timber.log.Timber
import java.io.IOException
import java.lang.reflect.Method
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * isVerified, identityId and isRecognized have defaults, and fromResponseBody never supplies them.
 * Instances it parses therefore keep false, null and false for these three, and toFaceMatchResult
 * does not pass them on.
 */
data class ResponseProcessFace(
    val confidence: Double,
    val nfcSelfieConfidence: Double,
    val nfcIdConfidence: Double,
    val isExistingUser: Boolean,
    val existingInterviewId: String,
    val isNameMatched: Boolean,
    val isVerified: Boolean = false,
    val identityId: String? = null,
    val isRecognized: Boolean = false,
) {

    /**
     * Always reports ResultCode.SUCCESS with a null second argument, even when the match fails;
     * the pass or fail outcome is the boolean from checkMatch. A missing faceConfidence is
     * reported as 0.0. For example, idCategories [SECOND] reports an ID confidence of 0.0 through
     * getIdConfidence, whatever the parsed confidence is.
     */
    fun toFaceMatchResult(idCategories: List<IdCategory>, matchType: FaceMatch.MatchType, faceConfidence: Double? = null) =
        FaceMatchResult(
            ResultCode.SUCCESS,
            null,
            getIdConfidence(idCategories),
            faceConfidence ?: 0.0,
            nfcSelfieConfidence,
            nfcIdConfidence,
            checkMatch(idCategories, matchType, faceConfidence),
            idCategories,
            isExistingUser,
            existingInterviewId,
            isNameMatched
        )

    // The ID confidence only counts when the first ID side was captured.
    private fun getIdConfidence(idCategories: List<IdCategory>): Double =
        if (idCategories.contains(IdCategory.FIRST)) confidence else 0.0

    /**
     * Compares idCategories by exact list equality, so order and duplicates matter: [SECOND,
     * FIRST] or [FIRST, FIRST] fall through to else and never match. Every score must reach 0.6,
     * so 0.75 passes and 0.5 fails.
     */
    private fun checkMatch(idCategories: List<IdCategory>, matchType: FaceMatch.MatchType, faceConfidence: Double?) =
        when {
            // With only the first side, NFC_3_WAY needs all three scores at or above 0.6. A single
            // score of 0.59 fails the whole check.
            idCategories == listOf(IdCategory.FIRST) -> when (matchType) {
                FaceMatch.MatchType.ID_SELFIE -> confidence >= 0.6f
                FaceMatch.MatchType.NFC_SELFIE -> nfcSelfieConfidence >= 0.6f
                FaceMatch.MatchType.NFC_3_WAY -> confidence >= 0.6f && nfcSelfieConfidence >= 0.6f && nfcIdConfidence >= 0.6f
            }

            // With only the second side, ID_SELFIE is the only type that can pass; both NFC types
            // log an error and return false.
            idCategories == listOf(IdCategory.SECOND) -> when (matchType) {
                FaceMatch.MatchType.ID_SELFIE -> confidence >= 0.6f

                FaceMatch.MatchType.NFC_SELFIE,
                FaceMatch.MatchType.NFC_3_WAY,
                -> {
                    // The message is built from decoded fragments placed around the category and
                    // the match type. It is decoded on each call to this branch.
                    Timber.e(
                        StringBuilder(84)
                            .append(
                                decryptBlocks(
                                    intArrayOf(),
                                    compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 50
                                ).intern()
                            )
                            .append(IdCategory.SECOND)
                            .append(decryptBlocks(intArrayOf(), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1).intern())
                            .append(matchType)
                            .append(decryptChars("", -1 - Process.getGidForName("")).intern())
                            .toString()
                    )
                    // The result is false no matter what the scores are.
                    false
                }
            }

            // With both sides, ID_SELFIE also needs the caller's faceConfidence. A null
            // faceConfidence counts as 0.0, so confidence 0.8 with a null faceConfidence gives
            // false.
            idCategories == listOf(IdCategory.FIRST, IdCategory.SECOND) -> when (matchType) {
                FaceMatch.MatchType.ID_SELFIE -> confidence >= 0.6f && (faceConfidence ?: 0.0) >= 0.6f
                FaceMatch.MatchType.NFC_SELFIE -> nfcSelfieConfidence >= 0.6f
                FaceMatch.MatchType.NFC_3_WAY -> confidence >= 0.6f && nfcSelfieConfidence >= 0.6f && nfcIdConfidence >= 0.6f
            }

            else -> false
        }

    /**
     * These arrays and constants are encoded input for the decoding helpers below. They are only
     * read, never written, so the helpers depend on them being the same at every call.
     */
    companion object {
        private val methodNameBytes = byteArrayOf()
        private val methodNameSeed = 185
        private val blockKeys = intArrayOf()
        private val charKey = 6183626217934331035L
        private val tableMethodNameBytes = byteArrayOf()
        private val tableWidth = '\uc428'
        private val table = charArrayOf()

        /**
         * Reading the body can throw IOException, and a body that is not a JSON object throws
         * JSONException. Missing keys do not throw: numbers default to 0.0, booleans to false and
         * the string to empty.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponseBody(body: ResponseBody): ResponseProcessFace {
            val json = JSONObject(body.string())
            // The length and shift passed to decryptKey are computed from platform calls given
            // zero or empty input, and the data argument is empty. The decoded key is interned
            // before use.
            val confidence = json.optDouble(
                decryptKey(
                    TextUtils.indexOf("", "", 0) + 10,
                    (73 - compareToZero(TypedValue.complexToFloat(0))).toByte(),
                    ""
                ).intern(),
                0.0
            )
            val nfcSelfieConfidence = json.optDouble(
                decryptKey(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 19,
                    (-16777112 - Color.rgb(0, 0, 0)).toByte(),
                    ""
                ).intern(),
                0.0
            )
            val nfcIdConfidence = json.optDouble(
                decryptKey(Color.blue(0) + 15, (46 - Color.green(0)).toByte(), "").intern(),
                0.0
            )
            val isExistingUser = json.optBoolean(
                decryptKey(
                    12 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (72 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte(),
                    ""
                ).intern()
            )
            // optString returns an empty string, not null, when the key is absent, so
            // existingInterviewId is non-null as the constructor needs.
            val existingInterviewId = json.optString(
                decryptKey(
                    19 - TextUtils.getOffsetAfter("", 0),
                    (compareToZero(AudioTrack.getMinVolume()) + 2).toByte(),
                    ""
                ).intern()
            )
            val isNameMatched = json.optBoolean(
                decryptKey(
                    11 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (86 - (KeyEvent.getMaxKeyCode() shr 16)).toByte(),
                    ""
                ).intern()
            )
            // Only the six parsed values are passed; the three defaulted properties keep their
            // defaults.
            return ResponseProcessFace(
                confidence,
                nfcSelfieConfidence,
                nfcIdConfidence,
                isExistingUser,
                existingInterviewId,
                isNameMatched
            )
        }

        /**
         * Returns the sign as -1, 0 or 1. NaN fails both tests, so it gives -1.
         */
        private fun compareToZero(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        /**
         * Same sign rule for Double; NaN again gives -1.
         */
        private fun compareToZero(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        /**
         * Long has no NaN, so every value maps to exactly one of -1, 0 or 1.
         */
        private fun compareToZero(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        // Looks up a cached reflective method, resolving it once, and invokes it statically.
        private fun invokeCached(key: Int, args: Array<Any?>, resolve: () -> Method): Any? =
            try {
                // The shared cache is keyed by an integer id. resolve runs only on a miss, so each
                // key is looked up once and then reused by every helper here.
                val methods = ClassResolver.methodCache
                var method = methods[key]
                if (method == null) {
                    method = resolve()
                    methods[key] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Method.invoke wraps what the target throws in InvocationTargetException.
                // Throwing the cause instead surfaces the target's own exception to the caller.
                throw e.cause ?: e
            }

        // Builds a string whose chars are the unsigned values of the given bytes.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        /**
         * Builds count * 4 + 1 bytes. The first byte is seed + 65, and each later byte adds the
         * next byte of methodNameBytes, read from position 4 - start * 4. With count 0 the loop
         * returns on its first pass, giving a one-char name from seed + 65 without reading
         * methodNameBytes.
         */
        private fun methodName(seed: Int, count: Int, start: Int): String {
            val last = count * 4
            val source = methodNameBytes
            var value = seed + 65
            var position = 4 - start * 4
            val bytes = ByteArray(last + 1)
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return asciiString(bytes)
                }
                value += source[position]
                position++
                index++
            }
        }

        /**
         * Works like methodName, but starts from offset + 102, subtracts table bytes and reads
         * from start * 2 + 4. With count 0 the loop body is skipped, giving a one-char name.
         */
        private fun tableMethodName(count: Int, offset: Int, start: Int): String {
            val source = tableMethodNameBytes
            var value = offset + 102
            var position = start * 2 + 4
            val size = count * 4 + 1
            val bytes = ByteArray(size)
            var index = 0
            bytes[index++] = value.toByte()
            while (index != size) {
                value -= source[position]
                position++
                bytes[index++] = value.toByte()
            }
            return asciiString(bytes)
        }

        /**
         * Maps one encoded int through a static method that takes a single int. The method is
         * looked up once under its cache key.
         */
        private fun decodeKey(value: Int): Int =
            invokeCached(-520390477, arrayOf<Any?>(value)) {
                val type = ClassResolver.loadClass(
                    compareToZero(TypedValue.complexToFraction(0, 0f, 0f)) + 2271,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                ) as Class<*>
                type.getMethod(methodName(2, 0, 0), Int::class.java)
            } as Int

        // Decodes 64-bit blocks of the given data with 16 rounds over the key schedule.
        private fun decryptBlocks(data: IntArray, length: Int): String {
            val state = BlockState()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            // Both arrays decode the same blockKeys. decodedKeys supplies only the size, and
            // roundKeys gets the second set's values.
            val decodedKeys = IntArray(blockKeys.size) { decodeKey(blockKeys[it]) }
            val roundKeys = IntArray(decodedKeys.size)
            val sourceKeys = IntArray(blockKeys.size) { decodeKey(blockKeys[it]) }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, decodedKeys.size)
            state.index = 0
            while (state.index < data.size) {
                val index = state.index
                block[0] = (data[index] shr 16).toChar()
                block[1] = data[index].toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockState.swapKeys(roundKeys)
                // Each of the 16 rounds xors the left half with that round's key and substitutes
                // the result. A reflective call combines it with state into the new right half,
                // and the old right half becomes the new left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val substituted = BlockState.substitute(state.left)
                    val result = invokeCached(1371038762, arrayOf<Any?>(state, substituted, state, state)) {
                        val type = ClassResolver.loadClass(
                            TextUtils.getOffsetAfter("", 0) + 2099,
                            compareToZero(SystemClock.elapsedRealtimeNanos()) + 18,
                            (KeyEvent.getDeadChar(0, 0) + 3383).toChar()
                        ) as Class<*>
                        type.getMethod(
                            methodName(methodNameSeed and 0x7f, 0, 0),
                            Any::class.java,
                            Int::class.java,
                            Any::class.java,
                            Any::class.java
                        )
                    } as Int
                    state.left = state.right
                    state.right = result
                }
                // This swaps back the halves exchanged by the last round. Keys 16 and 17 are then
                // xored in, so roundKeys needs at least 18 entries.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                // ushr keeps the split unsigned, so a negative half still yields its correct high
                // 16 bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockState.swapKeys(roundKeys)
                val position = state.index
                // Writes at state.index * 2, so two ints per block fill four output chars. For
                // example, index 2 fills output[4] to output[7].
                output[position * 2] = block[0]
                output[position * 2 + 1] = block[1]
                output[position * 2 + 2] = block[2]
                output[position * 2 + 3] = block[3]
                invokeCached(-581437594, arrayOf<Any?>(state, state)) {
                    val type = ClassResolver.loadClass(
                        Color.blue(0) + 2118,
                        TextUtils.getTrimmedLength("") + 42,
                        (TextUtils.indexOf("", "") + 16438).toChar()
                    ) as Class<*>
                    type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                }
            }
            return String(output, 0, length)
        }

        // Decodes the given chars with a key-derived stream, skipping the four leading seed chars.
        private fun decryptChars(data: String, offset: Int): String {
            val state = CharState()
            val chars = CharState.expand(charKey xor 0xf966e6ff9bd6a425uL.toLong(), data.toCharArray(), offset)
            state.index = 4
            while (state.index < chars.size) {
                val index = state.index
                val position = index - 4
                state.offset = position
                // Each char from position 4 on is xored with seed chars[index % 4]. A reflective
                // call then maps it using its zero-based position and charKey.
                val value = (chars[index].code xor chars[index % 4].code).toLong()
                chars[index] = invokeCached(-271064439, arrayOf<Any?>(value, position.toLong(), charKey)) {
                    val type = ClassResolver.loadClass(
                        View.getDefaultSize(0, 0) + 2080,
                        20 - compareToZero(ViewConfiguration.getGlobalActionKeyTimeout()),
                        (((Process.getThreadPriority(0) + 20) shr 6) + 57357).toChar()
                    ) as Class<*>
                    val seed = methodNameSeed and 7
                    type.getMethod(
                        methodName(seed, seed - 1, seed - 1),
                        Long::class.java,
                        Long::class.java,
                        Long::class.java
                    )
                } as Char
                // This call is the only step here that advances state.index, so the while loop
                // depends on it to end.
                invokeCached(-2107012578, arrayOf<Any?>(state, state)) {
                    val type = ClassResolver.loadClass(
                        1367 - ExpandableListView.getPackedPositionGroup(0L),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 66,
                        compareToZero(AudioTrack.getMinVolume()).toChar()
                    ) as Class<*>
                    type.getMethod(methodName(6, 0, 0), Any::class.java, Any::class.java)
                }
            }
            // Drops the four seed chars. For example, an expanded array of 10 chars yields a
            // 6-char string.
            return String(chars, 4, chars.size - 4)
        }

        /**
         * Maps one table entry to a char through a static method taking a single int, cached like
         * decodeKey.
         */
        private fun decodeTableChar(value: Int): Char =
            invokeCached(-1514025697, arrayOf<Any?>(value)) {
                val type = ClassResolver.loadClass(
                    2321 - View.MeasureSpec.getMode(0),
                    19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (Color.alpha(0) + 42593).toChar()
                ) as Class<*>
                type.getMethod(tableMethodName(0, 0, 0), Int::class.java)
            } as Char

        // Decodes a string by pairs of chars through a lookup table, then unmasks every char.
        private fun decryptKey(length: Int, shift: Byte, data: String): String {
            val chars = data.toCharArray()
            val state = DigraphState()
            val decodedTable = CharArray(table.size) { decodeTableChar(table[it].code) }
            val width = decodeTableChar(tableWidth.code).code
            val output = CharArray(length)
            val pairedLength: Int
            // For an odd length such as 7, chars[6] is decoded alone and the pairs cover indices 0
            // to 5.
            if (length % 2 != 0) {
                pairedLength = length - 1
                output[pairedLength] = (chars[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    val index = state.index
                    state.first = chars[index]
                    state.second = chars[index + 1]
                    if (state.first == state.second) {
                        output[index] = (state.first.code - shift).toChar()
                        output[index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // The first and second row and column fields read below are taken from
                        // state after this call, which receives state and width and returns a
                        // column.
                        val column = invokeCached(
                            -1089970572,
                            arrayOf<Any?>(state, state, width, state, state, width, state, state, width, state, state, width, state)
                        ) {
                            val type = ClassResolver.loadClass(
                                KeyEvent.keyCodeFromString("") + 1027,
                                27 - ExpandableListView.getPackedPositionGroup(0L),
                                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                            ) as Class<*>
                            type.getMethod(
                                tableMethodName(0, 3, 0),
                                Any::class.java,
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java,
                                Int::class.java,
                                Any::class.java
                            )
                        } as Int
                        val firstColumn = state.firstColumn
                        // When the returned column equals the first column, the first index comes
                        // from another reflective call. The second index is the second row at the
                        // first column.
                        if (column == firstColumn) {
                            val firstIndex = invokeCached(
                                40541591,
                                arrayOf<Any?>(state, state, width, width, state, state, width, width, state, width, state)
                            ) {
                                val type = ClassResolver.loadClass(
                                    313 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                    37 - TextUtils.getOffsetAfter("", 0),
                                    (Process.getGidForName("") + 1).toChar()
                                ) as Class<*>
                                type.getMethod(
                                    tableMethodName(0, 2, 0),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.java,
                                    Int::class.java,
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.java,
                                    Int::class.java,
                                    Any::class.java,
                                    Int::class.java,
                                    Any::class.java
                                )
                            } as Int
                            val secondIndex = state.secondRow * width + state.firstColumn
                            val position = state.index
                            output[position] = decodedTable[firstIndex]
                            output[position + 1] = decodedTable[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both chars share a row, each column moves one step left and
                            // wraps around. With width 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            if (firstRow == secondRow) {
                                val secondColumn = (state.secondColumn + width - 1) % width
                                state.secondColumn = secondColumn
                                val shiftedFirstColumn = (firstColumn + width - 1) % width
                                state.firstColumn = shiftedFirstColumn
                                val position = state.index
                                output[position] = decodedTable[firstRow * width + secondColumn]
                                output[position + 1] = decodedTable[secondRow * width + shiftedFirstColumn]
                            } else {
                                // Otherwise each char is read at the row and column that state
                                // holds for it after the lookups above.
                                val secondIndex = secondRow * width + state.secondColumn
                                val position = state.index
                                output[position] = decodedTable[firstRow * width + firstColumn]
                                output[position + 1] = decodedTable[secondIndex]
                            }
                        }
                    }
                    // Advances by a pair; the odd trailing char was already written before this
                    // loop.
                    state.index += 2
                }
            }
            // The mask covers all length chars, including the odd trailing one and the equal
            // pairs.
            for (i in 0 until length) {
                output[i] = (output[i].code xor 0x359a).toChar()
            }
            return String(output)
        }
    }
}

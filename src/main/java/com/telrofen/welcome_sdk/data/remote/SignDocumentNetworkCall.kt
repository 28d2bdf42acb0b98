/*
 * Performs a suspending document-signing request and hands the outcome to a flow collector as one
 * NetworkCallState, logging the mapped response on success. The log message is built at runtime by
 * decodeString. It takes the characters of its input in pairs, maps each pair to cells of a grid
 * built from keyTable, then XOR-masks every character. The grid cells and the grid width each come
 * from a static method found by reflection and stored in ReflectionCache.cache under a numeric
 * key, so only the first lookup loads a class. decodeChunk rebuilds the names of those methods
 * from dataMap by running sums.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.decode.StreamCorruptedException
import com.guard.decode.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.api.NetworkService
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import java.lang.reflect.Method
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Source cells of the grid: each entry passes through a reflected method before use, and its size
 * fixes the length of the grid array b.
 */
private var keyTable: CharArray = charArrayOf()

/**
 * Passed through the same reflected method to give h, whose code is the width in every row * width
 * + column index.
 */
private var gridKey: Char = '\uc428'

/**
 * Byte deltas read by decodeChunk, whose first byte also picks the name of the per-character
 * method.
 */
private var dataMap: ByteArray = byteArrayOf()

/**
 * Emits exactly one value per call: Success with the mapped body, or Error with any Exception
 * thrown by the service lookup, the request, the mapping or the debug log. Nothing is rethrown, so
 * the collector never receives the exception itself.
 */
@JvmSynthetic
suspend fun FlowCollector<NetworkCallState<ResponseSignDocument>>.signDocumentNetworkCall(
    mapper: ResponseMapper<ResponseSignDocument>,
    userId: String,
    signatureCoordParam: RequestBody,
) {
    emit(
        try {
            val networkService: NetworkService = CoroutinesRemoteDataSource.service
            val signedDocumentResponse: ResponseBody = networkService.signDocument(userId, signatureCoordParam)
            // Mapping sits inside the try, so a body the mapper cannot handle also ends as
            // NetworkCallState.Error.
            val responseSignDocument = mapper.map(signedDocumentResponse)
            // The format string is decoded and interned on every successful call, with
            // responseSignDocument as its argument.
            Timber.d(
                decodeString(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 19,
                    (26 - Color.red(0)).toByte(),
                    "",
                ).intern(),
                responseSignDocument,
            )
            NetworkCallState.Success(responseSignDocument)
        } catch (e: Exception) {
            // The exception is logged before being wrapped, so its trace is logged whatever the
            // collector does with the Error state.
            Timber.e(e)
            NetworkCallState.Error(e)
        },
    )
}

/**
 * Decodes [s] pairwise against a character grid whose cells come from [keyTable]
 * and whose width comes from [gridKey], then applies a fixed XOR mask.
 */
@JvmSynthetic
private fun decodeString(
    n: Int,
    f: Byte,
    s: String?,
): String {
    // data is null when s is null, and the non-null assertions below then throw as soon as a
    // character is read. An n of zero reads nothing.
    val data = s?.toCharArray()
    // Used only as a mutable holder, not thrown: its fields carry the current pair's position,
    // characters, rows and columns between the reflected calls and the code below.
    val error = StreamCorruptedException()
    val b = CharArray(keyTable.size)
    for (i in keyTable.indices) {
        b[i] = try {
            val map = ReflectionCache.cache
            // Key -1514025697 is also used for the lookup that gives h, so whichever block runs
            // first stores the method and the other reuses it.
            var method = map[-1514025697]
            if (method == null) {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val decoderClass = ReflectionCache.loadClass(
                    2321 - TextUtils.indexOf("", "", 0, 0),
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 20,
                    (42593 - View.resolveSize(0, 0)).toChar(),
                ) as Class<*>
                method = decoderClass.getMethod(decodeChunk(0, 0, dataMap[0].toInt()), Int::class.javaPrimitiveType)
                map[-1514025697] = method
            }
            (method as Method).invoke(null, keyTable[i].code) as Char
        } catch (t: Throwable) {
            // Reflection wraps a target's failure in InvocationTargetException, and rethrowing the
            // cause surfaces the original error.
            throw t.cause ?: t
        }
    }

    // h is computed once, and its code serves as the grid width for every pair.
    val h = try {
        val map = ReflectionCache.cache
        var method = map[-1514025697]
        if (method == null) {
            val bitsPerPixel = ImageFormat.getBitsPerPixel(0) + 2322
            val length = TextUtils.indexOf("", '0', 0) + 20
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val decoderClass = ReflectionCache.loadClass(
                bitsPerPixel,
                length,
                (42592 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
            ) as Class<*>
            method = decoderClass.getMethod(decodeChunk(0, 0, dataMap[0].toInt()), Int::class.javaPrimitiveType)
            map[-1514025697] = method
        }
        (method as Method).invoke(null, gridKey.code) as Char
    } catch (t: Throwable) {
        throw t.cause ?: t
    }

    // result holds exactly n chars, and offset marks where the paired region ends.
    val result = CharArray(n)
    var offset = n

    // With odd n the last character has no partner and is only shifted down by f. For example, n =
    // 5 shifts index 4 and leaves pairs 0-1 and 2-3.
    if (n % 2 != 0) {
        offset -= 1
        result[offset] = data!![offset] - f.toInt()
    }
    if (offset > 1) {
        error.position = 0
        // Walks the pairs two at a time, with position kept in the holder so the reflected calls
        // can read it.
        while (error.position < offset) {
            val position = error.position
            error.firstChar = data!![position]
            error.secondChar = data[position + 1]
            // A repeated character skips the grid: both copies are just shifted down by f.
            if (error.firstChar == error.secondChar) {
                result[position] = error.firstChar - f.toInt()
                result[position + 1] = error.secondChar - f.toInt()
            } else {
                val map = ReflectionCache.cache
                // The Int returned by a reflected call that gets the holder and the width four
                // times. secondColumn is then read from the holder right after this call.
                val firstColumn = try {
                    var method = map[-1089970572]
                    if (method == null) {
                        val classOffset = 1027 - TextUtils.indexOf("", "", 0)
                        val classLength = 26 - TextUtils.lastIndexOf("", '0', 0)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val decoderClass = ReflectionCache.loadClass(
                            classOffset,
                            classLength,
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                        ) as Class<*>
                        method = decoderClass.getMethod(
                            decodeChunk(0, 0, 0),
                            Any::class.java,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        )
                        map[-1089970572] = method
                    }
                    (method as Method).invoke(
                        null,
                        error,
                        error,
                        h.code,
                        error,
                        error,
                        h.code,
                        error,
                        error,
                        h.code,
                        error,
                        error,
                        h.code,
                        error,
                    ) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val secondColumn = error.connectionTime
                // Three cases follow: same column, same row, or neither. Each case writes two grid
                // cells into result.
                if (firstColumn == secondColumn) {
                    // Both characters share a column.
                    val firstValStart = try {
                        var method = map[40541591]
                        if (method == null) {
                            val decoderClass = ReflectionCache.loadClass(
                                View.resolveSizeAndState(0, 0, 0) + 313,
                                37 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                TextUtils.indexOf("", "", 0, 0).toChar(),
                            ) as Class<*>
                            method = decoderClass.getMethod(
                                decodeChunk(0, 0, 1),
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                            )
                            map[40541591] = method
                        }
                        (method as Method).invoke(
                            null,
                            error,
                            error,
                            h.code,
                            h.code,
                            error,
                            error,
                            h.code,
                            h.code,
                            error,
                            h.code,
                            error,
                        ) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // For example, width 5, row 2 and column 3 give index 13.
                    val secondValStart = error.secondRow * h.code + error.connectionTime
                    result[error.position] = b[firstValStart]
                    result[error.position + 1] = b[secondValStart]
                } else {
                    val firstRow = error.firstRow
                    val secondRow = error.secondRow
                    if (firstRow == secondRow) {
                        // Both characters share a row: shift each column one step back.
                        error.dateValue = (error.dateValue + h.code - 1) % h.code
                        error.connectionTime = (secondColumn + h.code - 1) % h.code
                        val firstValStart = firstRow * h.code + error.dateValue
                        val secondValStart = secondRow * h.code + error.connectionTime
                        result[error.position] = b[firstValStart]
                        result[error.position + 1] = b[secondValStart]
                    } else {
                        // Different row and column: each character keeps its own row and takes the
                        // other's column. dateValue serves as the first character's column here,
                        // as in the row case.
                        val secondValStart = secondRow * h.code + error.dateValue
                        val firstValStart = firstRow * h.code + secondColumn
                        result[error.position] = b[firstValStart]
                        result[error.position + 1] = b[secondValStart]
                    }
                }
            }

            // Advances past the pair just written, so the loop ends when position reaches offset.
            error.position += 2
        }
    }
    // The mask covers all n chars, including an unpaired last one.
    for (i in 0 until n) {
        result[i] = (result[i].code xor 0x359a).toChar()
    }
    return String(result)
}

@JvmSynthetic
private fun decodeChunk(kn: Int, sBase: Short, mVal: Int): String {
    var soFar = 105 - mVal
    val bytes = dataMap
    var index = 4 - kn * 4
    val length = 1 - sBase * 2
    val result = ByteArray(length)
    var counter = 0
    while (true) {
        // toByte keeps only the low 8 bits, so running sums past 127 wrap to negative bytes.
        result[counter] = soFar.toByte()
        if (++counter == length) {
            // Each byte becomes the char with the same unsigned value.
            return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
        }
        // soFar is an Int, so it keeps the full sum, and only the stored byte is truncated.
        soFar += bytes[index]
        index++
    }
}

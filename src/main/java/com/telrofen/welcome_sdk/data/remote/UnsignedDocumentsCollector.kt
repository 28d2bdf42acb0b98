/*
 * Fetches the unsigned documents for one session and emits a single result state to a flow
 * collector. invoke calls the remote data source's service, maps the response body with the
 * supplied mapper, logs the mapped value under a message built by the private decode routine, and
 * wraps it as Success; any Exception on that path is logged and wrapped as Error instead. The
 * companion's decode rebuilds text two characters at a time against a character table. It calls
 * helper methods found by reflection, which are stored in ReflectionCache.methods under fixed
 * integer keys and reused on later calls.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper
import com.runtime.cipher.CipherState
import com.runtime.cipher.lookup.ReflectionCache
import java.lang.reflect.Method
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Implementing the suspend function type over FlowCollector lets an instance be passed wherever
 * such a suspend block is expected.
 */
internal final class UnsignedDocumentsCollector(
    private var mapper: ResponseMapper<ResponseDocuments>,
    private val sessionId: String
) : suspend (FlowCollector<NetworkCallState<ResponseDocuments>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetworkCallState<ResponseDocuments>>) {
        // The try is an expression, so whichever branch finishes supplies the one state emitted
        // below; emit runs outside the try, so a failure inside emit is not turned into an Error.
        val state: NetworkCallState<ResponseDocuments> = try {
            val networkService = CoroutinesRemoteDataSource.service
            val response: ResponseBody = networkService.getUnsignedDocuments(sessionId)
            val mapped = this.mapper.map(response)
            val logger = Timber.Forest
            // The message is rebuilt on every call, and mapped is passed to Timber as its format
            // argument.
            val message = decode(
                19 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                (View.MeasureSpec.makeMeasureSpec(0, 0) + 30).toByte(),
                ""
            ).intern()
            logger.d(message, mapped)
            NetworkCallState.Success(mapped)
        } catch (exc: Exception) {
            Timber.e(exc)
            NetworkCallState.Error(exc)
        }
        // Exactly one state is emitted per invocation, whether the call succeeded or failed.
        collector.emit(state)
    }

    companion object {
        /**
         * Keys into the shared reflective method cache, one per helper; they must stay distinct or
         * one lookup would return another's Method.
         */
        private const val CHAR_METHOD_KEY = -1514025697
        private const val PAIR_METHOD_KEY = -1089970572
        private const val INDEX_METHOD_KEY = 40541591

        private val methodNameData = byteArrayOf()
        private val encodedWidth = '\uc428'
        private val cipherTable = charArrayOf()

        // Decodes an obfuscated string pairwise against a substitution table
        // whose helper methods are resolved reflectively and cached.
        private fun decode(length: Int, shift: Byte, encoded: String): String {
            // The length parameter, not the input size, drives every loop, so input must hold at
            // least length characters.
            val input = encoded.toCharArray()
            // The code reads firstRow, secondRow, firstColumn and secondColumn from this state
            // after the reflective pair call without setting them itself.
            val state = CipherState()
            // The working table has the same size as cipherTable, with each character passed
            // through the reflective char helper.
            val table = CharArray(cipherTable.size)
            for (position in cipherTable.indices) {
                table[position] = transformChar(cipherTable[position]) {
                    ReflectionCache.loadClass(
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 2321,
                        Color.argb(0, 0, 0, 0) + 19,
                        (42593 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                    )
                }
            }
            // width is the table's row length: a cell's index is row * width + column, so with
            // width 5, row 2 and column 3 give index 13.
            val width = transformChar(encodedWidth) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                ReflectionCache.loadClass(
                    compareLongs(elapsedRealtime, 0L) + 2320,
                    TextUtils.indexOf("", '0', 0, 0) + 20,
                    (42593 - Color.green(0)).toChar()
                )
            }.code

            val output = CharArray(length)
            val pairedLength: Int
            // With an odd length the last character has no partner and only has shift subtracted;
            // for length 7, pairedLength is 6 and output[6] = input[6] - shift.
            if (length % 2 != 0) {
                pairedLength = length - 1
                output[pairedLength] = (input[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }

            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    val index = state.index
                    val first = input[index]
                    state.firstChar = first
                    val second = input[index + 1]
                    state.secondChar = second
                    // A pair of identical characters bypasses the table and only has shift
                    // subtracted from each character.
                    if (first == second) {
                        output[index] = (first.code - shift).toChar()
                        output[index + 1] = (second.code - shift).toChar()
                    } else {
                        // The Int returned here is compared with secondColumn to choose among the
                        // three cases below.
                        val located = rethrowingCause {
                            val method = cachedMethod(PAIR_METHOD_KEY) {
                                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                val owner = ReflectionCache.loadClass(
                                    1028 - compareLongs(currentThreadTimeMillis, -1L),
                                    27 - compareToZero(complexToFraction),
                                    (compareLongs(elapsedCpuTime, 0L) - 1).toChar()
                                ) as Class<*>
                                val objectType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                owner.getMethod(
                                    decodeMethodName(3, 0, 0),
                                    objectType, objectType, intType, objectType, objectType, intType,
                                    objectType, objectType, intType, objectType, objectType, intType,
                                    objectType
                                )
                            }
                            method.invoke(
                                null,
                                state, state, width, state, state, width,
                                state, state, width, state, state, width,
                                state
                            ) as Int
                        }
                        // If located equals secondColumn, a second reflective helper gives the
                        // first character's table index; the second character's index is computed
                        // directly from its row and column.
                        val secondColumn = state.secondColumn
                        if (located == secondColumn) {
                            val firstIndex = rethrowingCause {
                                val method = cachedMethod(INDEX_METHOD_KEY) {
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    val classIndex = 314 - compareToZero(scrollFriction)
                                    val nameLength = TextUtils.lastIndexOf("", '0', 0) + 38
                                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val owner = ReflectionCache.loadClass(
                                        classIndex,
                                        nameLength,
                                        (-1 - compareLongs(packedPositionForChild, 0L)).toChar()
                                    ) as Class<*>
                                    val objectType = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    owner.getMethod(
                                        decodeMethodName(2, 0, 0),
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                }
                                method.invoke(
                                    null,
                                    state, state, width, width, state, state,
                                    width, width, state, width, state
                                ) as Int
                            }
                            val secondIndex = state.secondRow * width + state.secondColumn
                            val target = state.index
                            output[target] = table[firstIndex]
                            output[target + 1] = table[secondIndex]
                        } else {
                            // Otherwise, a shared row moves both columns one step left with
                            // wraparound; different rows swap the two columns.
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Adding width before subtracting keeps the operand non-negative;
                                // with width 5, column 0 becomes (0 + 5 - 1) % 5 = 4, the last
                                // column.
                                state.firstColumn = (state.firstColumn + width - 1) % width
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + width - 1) % width
                                val shiftedSecondColumn = state.secondColumn
                                val target = state.index
                                output[target] = table[firstRow * width + firstColumn]
                                output[target + 1] = table[secondRow * width + shiftedSecondColumn]
                            } else {
                                // The columns are swapped: with width 5, first at (1,2) and second
                                // at (3,4), outputs are table[1*5+4] = table[9] and table[3*5+2] =
                                // table[17].
                                val secondIndex = secondRow * width + state.firstColumn
                                val target = state.index
                                output[target] = table[firstRow * width + secondColumn]
                                output[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.index += 2
                }
            }

            // A fixed XOR mask is applied to every output position, including the odd tail and the
            // shift-only pairs.
            for (position in 0 until length) {
                output[position] = (output[position].code xor 0x359a).toChar()
            }
            return String(output)
        }

        // Builds a reflective method name from running byte deltas.
        private fun decodeMethodName(seed: Int, offsetFactor: Byte, lengthFactor: Int): String {
            val data = methodNameData
            // position is incremented before each delta is read, so the first read is at the start
            // position plus one.
            var position = 3 - offsetFactor * 3
            val length = 1 - lengthFactor * 4
            // Each byte is the running sum truncated to its low 8 bits by toByte, and ISO_8859_1
            // maps each byte to one character.
            var value = seed + 102
            val bytes = ByteArray(length)
            var count = 0
            while (true) {
                position++
                bytes[count] = value.toByte()
                // With lengthFactor 0 the length is 1, so this returns right after the first byte
                // and methodNameData is never read.
                if (++count == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += data[position]
            }
        }

        private fun transformChar(value: Char, loadOwner: () -> Any): Char = rethrowingCause {
            // loadOwner runs only on a cache miss; later calls reuse the stored Method, so their
            // own loader lambdas are ignored.
            val method = cachedMethod(CHAR_METHOD_KEY) {
                (loadOwner() as Class<*>).getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
            }
            method.invoke(null, value.code) as Char
        }

        private fun cachedMethod(key: Int, lookUp: () -> Method): Method {
            val methods = ReflectionCache.methods
            // lookUp runs only when the key has no entry, and its result is stored under that key
            // for reuse.
            var method = methods[key]
            if (method == null) {
                method = lookUp()
                methods[key] = method
            }
            return method as Method
        }

        // Reflective failures surface as their underlying cause when there is one.
        private inline fun <T> rethrowingCause(block: () -> T): T =
            try {
                block()
            } catch (throwable: Throwable) {
                // Reflective invoke wraps the helper's exception, so the cause is rethrown when
                // present; otherwise the original throwable is rethrown.
                throw throwable.cause ?: throwable
            }

        /**
         * Returns the sign of the comparison as -1, 0 or 1.
         */
        private fun compareLongs(value: Long, other: Long): Int =
            if (value < other) -1 else if (value == other) 0 else 1

        /**
         * A NaN value fails both tests and yields -1.
         */
        private fun compareToZero(value: Float): Int =
            if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
    }
}

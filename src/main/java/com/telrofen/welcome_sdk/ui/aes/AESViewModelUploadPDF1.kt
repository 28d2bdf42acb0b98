/*
 * Uploads a request body to a URL with an HTTP PUT through the model's OkHttp client, then reports
 * the outcome through the model's screen state and starts document downloads on success. uploadPDF
 * retries only after socket timeouts, waiting between attempts, and stops at the first response or
 * any other error. The companion's decodeText builds the log message prefixes from a char table by
 * passing each char through methods that are looked up by reflection once and kept in
 * ReflectionCache, then optionally rotating, reversing and shifting the result. nameFromTable
 * builds the method names those lookups use.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.strings.runtime.IndexHolder
import com.strings.runtime.cache.ReflectionCache
import java.lang.reflect.Method
import java.net.SocketTimeoutException
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody
import timber.log.Timber

class AESViewModelUploadPDF1(
    private val url: String,
    private val body: RequestBody,
    private val model: AESViewModel
) {
    /**
     * Suspends because it waits between attempts. Every way out of this method first sets an
     * upload screen state: success, a failed response, a non-timeout error, or three timeouts.
     */
    suspend fun uploadPDF() {
        // Counts timeouts so far, not requests sent, so the loop allows three requests in total.
        var maxTries = 0
        // Wait time in seconds. It is never reset, so the doubling below builds up from one
        // timeout to the next.
        var exponentialBackOff = 1

        // Retries only on timeouts, at most three times
        while (maxTries < 3) {
            // runCatching and use are inline, so the return statements inside them leave uploadPDF
            // itself, not just the lambda.
            runCatching {
                val request = Request.Builder()
                    .url(url)
                    .put(body)
                    .build()

                // use closes the response on both the failure and the success return.
                FirebasePerfOkHttpClient.execute(model.okHttpClient.newCall(request)).use {
                    // A response that is not successful ends the upload with no retry; only thrown
                    // timeouts are retried.
                    if (!it.isSuccessful) {
                        model.updateScreenState(AESScreenState.UploadingFailed)
                        val message = arrayOfNulls<Any>(1)
                        decodeText("", true, intArrayOf(), message)
                        // The decoded prefix is followed by the response's status message.
                        Timber.e("${(message[0] as String).intern()}${it.message}")
                        return
                    }
                    model.updateScreenState(AESScreenState.UploadingSuccess)
                    // Downloads start only after the success state has been set.
                    model.startDownloadingDocuments()
                    return
                }
            }.onFailure { e ->
                if (e is SocketTimeoutException) {
                    val message = arrayOfNulls<Any>(1)
                    decodeText("", true, intArrayOf(), message)
                    Timber.e(e, (message[0] as String).intern() + maxTries)
                    maxTries++
                    for (i in 1 until maxTries) {
                        exponentialBackOff = exponentialBackOff shl 1
                    }
                    // After the third timeout there is no wait, and the loop ends at the failed
                    // state below.
                    if (maxTries < 3) delay(exponentialBackOff * 1000L)
                } else {
                    // Any other throwable marks the upload failed at once and is logged with a
                    // different decoded prefix.
                    model.updateScreenState(AESScreenState.UploadingFailed)
                    val message = arrayOfNulls<Any>(1)
                    decodeText("", false, intArrayOf(), message)
                    Timber.e(e, (message[0] as String).intern())
                    return
                }
            }
        }
        // Reached only after three timeouts in a row.
        model.updateScreenState(AESScreenState.UploadingFailed)
    }

    internal companion object {
        private val chars: CharArray = charArrayOf()
        private val encodedBytes: ByteArray? = byteArrayOf()

        // Builds a short name from the byte table
        private fun nameFromTable(lengthSeed: Short, indexSeed: Byte, valueSeed: Int, out: Array<Any?>) {
            var index = indexSeed * 3 + 4
            val size = 1 - lengthSeed * 4
            var value = 110 - valueSeed
            val table = encodedBytes
            val bytes = ByteArray(size)
            // With no table, the start value comes from index and size instead of valueSeed.
            if (table == null) {
                value = index + size
                index++
            }
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                // The byte just written is the last one, so the table is read size - 1 times. With
                // lengthSeed 0, size is 1 and the table is never read.
                if (next == size) {
                    // Each byte becomes one char with a zero high byte
                    out[0] = String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                value += table!![index]
                index++
                position = next
            }
        }

        /**
         * Decodes length chars of the char table, starting at params[0], and writes the string to
         * out[0]. params holds start, length, shift and rotation at indices 0 to 3. A non-null
         * encoded string gives one flag byte per position and turns on the per-char pass. reverse
         * flips the result.
         */
        private fun decodeText(
            encoded: String?,
            reverse: Boolean,
            params: IntArray,
            out: Array<Any?>
        ) {
            // When encoded is null, the per-char pass is skipped and the slice is used as mapped.
            val flags = encoded?.toByteArray(charset(""))
            val state = IndexHolder()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]

            // Map every char of the table through the cached transform
            val source = CharArray(chars.size)
            // The whole table is mapped before the slice is taken, so this loop's cost depends on
            // the table size, not on length.
            for (i in chars.indices) {
                val current = chars[i]
                source[i] = try {
                    // The Method is looked up only on the first call and is then read from the
                    // cache under this key.
                    var method = ReflectionCache.methodCache[2145692557]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            2419 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            19 - MotionEvent.axisFromString(""),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        nameFromTable(0, 0, 1, name)
                        method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        ReflectionCache.methodCache[2145692557] = method
                    }
                    (method as Method).invoke(null, current.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the invoked method's exceptions, so the underlying cause is
                    // rethrown when there is one.
                    throw e.cause ?: e
                }
            }

            var text = CharArray(length)
            // Copies positions start to start + length - 1 of the mapped table.
            System.arraycopy(source, start, text, 0, length)

            if (flags != null) {
                val decoded = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                while (state.index < length) {
                    val i = state.index
                    val current = text[i]
                    // Flag 1 picks one two-argument transform and any other value picks a second
                    // one. Both get the current char and the previous decoded char.
                    if (flags[i].toInt() == 1) {
                        decoded[i] = try {
                            var method = ReflectionCache.methodCache[-1005336607]
                            if (method == null) {
                                val distance = PointF.length(0.0f, 0.0f)
                                val cls = ReflectionCache.loadClass(
                                    2234 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1),
                                    View.MeasureSpec.getSize(0) + 19,
                                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                nameFromTable(0, 0, 0, name)
                                method = cls.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methodCache[-1005336607] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[i] = try {
                            var method = ReflectionCache.methodCache[-223392856]
                            if (method == null) {
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val cls = ReflectionCache.loadClass(
                                    Color.argb(0, 0, 0, 0) + 368,
                                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 17,
                                    ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                nameFromTable(0, 0, 3, name)
                                method = cls.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methodCache[-223392856] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Chains each position to the one before it, so a change at one position
                    // changes the output of every later position. The first position sees char
                    // code 0.
                    previous = decoded[state.index]
                    // Advances the index held in state
                    try {
                        var method = ReflectionCache.methodCache[2023280996]
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            // The loop ends only when state.index reaches length, and inside this
                            // loop the index changes only through this call.
                            method = (ReflectionCache.loadClass(
                                -16777074 - Color.rgb(0, 0, 0),
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 43,
                                View.combineMeasuredStates(0, 0).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[2023280996] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                text = decoded
            }

            // Rotate left by the given amount
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(text, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, text, split, rotation)
                System.arraycopy(copy, rotation, text, 0, split)
            }

            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Fills from the end of text, so position 0 gets the last char.
                    reversed[state.index] = text[length - state.index - 1]
                    state.index++
                }
                text = reversed
            }

            if (shift > 0) {
                for (i in 0 until length) {
                    // Subtracts the shift from every char code. This runs after the rotation and
                    // the reversal.
                    text[i] = text[i] - params[2]
                }
            }

            out[0] = String(text)
        }
    }
}

/*
 * Handles a failed recording upload inside VideoUploadJobService. Each call decides whether
 * another attempt is allowed, raises the shared attempt counter, stores it in the job's extras,
 * reports the error and sends an upload-error event. The retry flag and the counter are Ref
 * holders shared with whoever builds the callback, so the outcome reaches them through those
 * holders rather than a return value. Once the limit is reached, the module gets the service's
 * recording through handleResult instead of a retry. The companion's decode produces the extras
 * key and the report message, using round and cursor-advance methods that are looked up by
 * reflection and cached by numeric id.
 */
package com.telrofen.welcome_sdk.commons

import android.app.job.JobParameters
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.runtime.strings.DecodeCursor
import com.runtime.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import reporting.ActionDispatcher

import java.lang.reflect.Method

import kotlin.jvm.internal.Ref
import kotlin.math.sign

internal class UploadRecordingErrorCallback(
    private val shouldRetry: Ref.BooleanRef,
    private val retryCount: Ref.IntRef,
    private val module: ScreenRecordModule,
    private val service: VideoUploadJobService,
    private val parameters: JobParameters,
    private val recordingId: String
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        handleError(error)
    }

    private fun handleError(error: Throwable) {
        // Retries stay allowed while fewer than three attempts are counted. With a count of 2 the
        // flag becomes true and the count becomes 3; on the next failure the count of 3 fails the
        // check, so the recording goes to the module and the flag is cleared.
        shouldRetry.element = if (retryCount.element < MAX_RETRIES_COUNT) {
            true
        } else {
            module.handleResult(VideoUploadJobService.recordingOf(service))
            false
        }

        // The extras key and the log message are decoded at runtime
        val keyLength = Process.getElapsedCpuTime().sign + 9
        // The sign of the CPU time is -1, 0 or 1, so the key length is 8 to 10. The counter is
        // raised before it is stored and keeps rising after retries stop.
        parameters.extras.putInt(decode("", keyLength).intern(), ++retryCount.element)
        ActionDispatcher.target.report(error, decode("", 39 - Color.red(0)).intern())
        // The error event is sent on every failure, whether or not a retry follows.
        VideoUploadJobService.sendEvent(service, recordingId, Event.SCREEN_RECORD_VIDEO_UPLOAD_ERROR)
    }

    companion object {
        private const val MAX_RETRIES_COUNT = 3

        /**
         * These ids are keys into ReflectionCache.methodCache, so each reflective method is
         * resolved once and then reused across decode calls.
         */
        private const val ROUND_METHOD_ID = 1713805815
        private const val ADVANCE_METHOD_ID = 1514241446

        private const val SHIFT_KEY_A = '('
        private const val ROUND_KEY_B = '\u60b8'
        private const val ROUND_KEY_A = '\u41fb'
        private const val SHIFT_KEY_B = '\ue429'

        private val nameBytes = byteArrayOf()

        // Decodes an encoded string two chars at a time with 16 reflective mixing rounds per block
        private fun decode(encoded: String, length: Int): String {
            // Chars are read in pairs, so the encoded text must have an even length; the returned
            // string keeps only the first length chars.
            val source = encoded.toCharArray()
            val cursor = DecodeCursor()
            val result = CharArray(source.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < source.size) {
                block[0] = source[cursor.index]
                block[1] = source[cursor.index + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. Each round
                // first updates the second char from the first, then updates the first from the
                // new second.
                var sum = 58224
                for (round in 0 until 16) {
                    val left = block[0].code
                    block[1] = applyRound(
                        block[1].code,
                        (left + sum) xor ((left shl 4) + mask(ROUND_KEY_A)),
                        left ushr 5,
                        SHIFT_KEY_A.code
                    ) {
                        // This class lookup runs only on a cache miss inside applyRound.
                        ReflectionCache.lookup(
                            118 - KeyEvent.getDeadChar(0, 0),
                            23 - Process.getGidForName(""),
                            (ExpandableListView.getPackedPositionChild(0L) + 65466).toChar()
                        )
                    }
                    val right = block[1].code
                    block[0] = applyRound(
                        block[0].code,
                        (right + sum) xor ((right shl 4) + mask(ROUND_KEY_B)),
                        right ushr 5,
                        SHIFT_KEY_B.code
                    ) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        ReflectionCache.lookup(
                            (KeyEvent.getMaxKeyCode() shr 16) + 118,
                            24 - if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1,
                            (ImageFormat.getBitsPerPixel(0) + 65466).toChar()
                        )
                    }
                    sum -= 40503
                }
                result[cursor.index] = block[0]
                result[cursor.index + 1] = block[1]
                // The loop ends only if this reflective call moves cursor.index forward, since
                // nothing else here changes it.
                advance(cursor)
            }
            return String(result, 0, length)
        }

        /**
         * Only the low 16 bits of the XOR survive the toChar conversion, so the key's code is
         * mixed with just the constant's lowest 16 bits.
         */
        private fun mask(key: Char): Int =
            (key.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code

        private fun applyRound(value: Int, mixed: Int, shifted: Int, key: Int, loadClass: () -> Any?): Char {
            // On first use this resolves a static method taking four ints, stores it under
            // ROUND_METHOD_ID, and then returns that method's Char result.
            try {
                val arguments = arrayOf<Any>(value, mixed, shifted, key)
                val cache = ReflectionCache.methodCache
                var method = cache[ROUND_METHOD_ID]
                if (method == null) {
                    val type = loadClass() as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    method = type.getMethod("", intType, intType, intType, intType)
                    cache[ROUND_METHOD_ID] = method
                }
                return (method as Method).invoke(null, *arguments) as Char
            } catch (e: Throwable) {
                // Reflection wraps failures of the invoked method, so rethrowing the cause
                // surfaces the underlying exception.
                throw e.cause ?: e
            }
        }

        // Moves the cursor on to the next block
        private fun advance(cursor: DecodeCursor) {
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[ADVANCE_METHOD_ID]
                if (method == null) {
                    val type = ReflectionCache.lookup(
                        420 - Gravity.getAbsoluteGravity(0, 0),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 36,
                        (Color.red(0) + 36349).toChar()
                    ) as Class<*>
                    // The resolved method takes two Object parameters and is invoked statically
                    // with the cursor passed in both places.
                    method = type.getMethod(decodeName(0, 0, -1), Any::class.java, Any::class.java)
                    cache[ADVANCE_METHOD_ID] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun decodeName(first: Int, second: Int, offset: Int): String {
            // With the arguments 0, 0 and -1, doubled is 0, so out holds one byte and last is 0.
            // The loop therefore returns on its first pass, before nameBytes is ever read.
            var index = offset + 4
            var value = first * 3 + 106
            val doubled = second * 2
            val source = nameBytes
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = 0
            while (true) {
                index++
                out[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // Each later byte is the running value minus the next nameBytes entry.
                val step = source[index]
                position++
                value -= step
            }
        }
    }
}

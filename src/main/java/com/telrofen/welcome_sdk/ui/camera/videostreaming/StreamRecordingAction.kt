/*
 * Logs a Timber debug message when handed a Disposable, built from a string decoded at run time
 * followed by the recordingDetail given to the constructor. decodeString takes a slice of the
 * shared charTable and maps each char through a reflectively loaded method. It then transforms
 * each character using the previous output, and may rotate, reverse or shift the result before
 * writing it to out[0]. Reflected Method objects are cached in ReflectionCache.methodCache under
 * fixed integer keys, and their names come from buildMethodName reading keyBytes. Counters shared
 * in the companion change on each call, and their parity picks branches.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.obfuscation.runtime.DecodeCursor
import com.obfuscation.runtime.reflect.ReflectionCache
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

// Streaming
internal class StreamRecordingAction(private val recordingDetail: String) : Lambda<Unit>(1), (Disposable) -> Unit {

    /**
     * Receives the Disposable as a callback argument but never reads it; its only effect is the
     * log line below plus counter updates.
     */
    override fun invoke(disposable: Disposable) {
        val dispatcher = Timber
        val value = recordingDetail
        val builder = StringBuilder(42)
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        // The decoded prefix comes back through the one-slot out array rather than a return value,
        // so out[0] must be read after this call.
        decodeString("", true, params, out)
        // The decoded prefix is interned, then recordingDetail is appended; 42 is only the
        // builder's starting capacity and it grows for longer text.
        dispatcher.d(builder.append((out[0] as String).intern()).append(value).toString())
        // Only counter state changes here; the logged text is not affected.
        invokeState = (invokeCounter + 69) % 128
    }

    companion object {

        /**
         * Read by buildMethodName whenever it needs more than one byte; null switches that method
         * to its key-free starting value.
         */
        private var keyBytes: ByteArray? = null

        private var keyOffset = 0

        /**
         * Placed after the keyBytes and keyOffset declarations because companion initializers run
         * in text order; a declaration with an initializer placed after this block would overwrite
         * what initKeys sets.
         */
        init {
            initKeys()
        }

        /**
         * These counters are stored modulo 128 and shared by every call, so a branch chosen by
         * their parity can differ from one decode to the next.
         */
        private var decodeCount = 0
        private var decodeToggle = 1
        private var invokeCounter = 0
        private var invokeState = 1

        /**
         * Source characters for decodeString, which maps the whole table before taking a slice of
         * it.
         */
        private var charTable: CharArray? = charArrayOf()

        fun initKeys() {
            keyBytes = byteArrayOf()
            keyOffset = 105
        }

        // Decodes an obfuscated string literal and stores the result in out[0].
        private fun decodeString(s: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // Latin-1 gives one byte per char, so bytes[i] lines up with character i of s; s must
            // have at least length characters when it is not null.
            val bytes = s?.toByteArray(Charsets.ISO_8859_1)
            val state = DecodeCursor()
            // params carries offset, length, the value to subtract, the rotation count and, at
            // index 4, the value to add, so it needs at least five entries.
            val offset = params[0]
            val length = params[1]
            val subtractValue = params[2]
            val rotation = params[3]
            var table = charTable
            // Every table char is replaced by the reflective method's result before slicing, so
            // offset and length refer to positions in the mapped table.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in 0 until table.size) {
                    mapped[index] = try {
                        val args = arrayOf<Any?>(table[index].code)
                        val cache = ReflectionCache.methodCache
                        // Each Method is resolved once and stored under its key, so later calls
                        // skip loading the class and building the name.
                        var method = cache[2145692557]
                        if (method == null) {
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val owner = ReflectionCache.loadClass(
                                2419 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                20 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
                            ) as Class<*>
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            // With first = -1 and second = 0, buildMethodName gets count 0 and so
                            // builds a one-character name.
                            buildMethodName(first.toInt(), second, (second + 1).toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            cache[2145692557] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps thrown exceptions, so the underlying cause is rethrown
                        // when one exists, otherwise the throwable itself.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            var result = CharArray(length)
            // Throws if offset + length runs past the table.
            System.arraycopy(table, offset, result, 0, length)
            // With a null s the per-character pass is skipped and result stays the raw table
            // slice.
            if (bytes != null) {
                val next = decodeToggle + 17
                decodeCount = next % 128
                val decoded: CharArray
                if (next % 2 != 0) {
                    decoded = CharArray(length)
                    state.position = 1
                } else {
                    decoded = CharArray(length)
                    state.position = 0
                }
                var previous = '\u0000'
                while (true) {
                    val position = state.position
                    if (position >= length) {
                        result = decoded
                        break
                    }
                    decodeCount = (decodeToggle + 125) % 128
                    // A byte of 1 at this position selects one reflective two-argument transform;
                    // any other byte selects a different cached method.
                    if (bytes[position].toInt() == 1) {
                        decoded[position] = try {
                            val args = arrayOf<Any?>(result[position].code, previous.code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1005336607]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    2234 - TextUtils.getOffsetAfter("", 0),
                                    19 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                    ExpandableListView.getPackedPositionGroup(0L).toChar()
                                ) as Class<*>
                                val first: Byte = -1
                                val second = (first + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                buildMethodName(first.toInt(), second, second.toShort(), nameOut)
                                method = owner.getMethod(
                                    nameOut[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache[-1005336607] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[position] = try {
                            val args = arrayOf<Any?>(result[position].code, previous.code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-223392856]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    Color.green(0) + 368,
                                    18 - TextUtils.indexOf("", "", 0),
                                    KeyEvent.keyCodeFromString("").toChar()
                                ) as Class<*>
                                val first: Byte = -1
                                val second = (first + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                buildMethodName(first.toInt(), second, (second + 3).toShort(), nameOut)
                                method = owner.getMethod(
                                    nameOut[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache[-223392856] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    previous = decoded[state.position]
                    // state.position is not changed elsewhere in this loop, so the loop ends only
                    // once this reflective call, which receives state twice, moves it to length or
                    // beyond.
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = ReflectionCache.methodCache
                        var method = cache[2023280996]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                142 - (ViewConfiguration.getTapTimeout() shr 16),
                                44 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // A rotation of zero or less leaves result as it is.
            if (rotation > 0) {
                val next = decodeToggle + 63
                decodeCount = next % 128
                if (next % 2 != 0) {
                    val copy = CharArray(length)
                    System.arraycopy(result, 1, copy, 1, length)
                    System.arraycopy(copy, 0, result, length * rotation, rotation)
                    System.arraycopy(copy, rotation, result, 0, length shr rotation)
                } else {
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    // Rotates left by rotation: with length 5 and rotation 2, split is 3 and
                    // "abcde" becomes "cdeab".
                    val split = length - rotation
                    System.arraycopy(copy, 0, result, split, rotation)
                    System.arraycopy(copy, rotation, result, 0, split)
                }
            }
            // Mirrors the array: with length 4, position 0 takes result[3] and position 3 takes
            // result[0].
            if (reverse) {
                decodeToggle = (decodeCount + 1) % 128
                val reversed = CharArray(length)
                state.position = 0
                while (true) {
                    val position = state.position
                    if (position >= length) {
                        break
                    }
                    reversed[position] = result[length - position - 1]
                    state.position = position + 1
                }
                result = reversed
            }
            // On the odd-parity path each character in turn has params[2] subtracted before moving
            // to the next position.
            if (subtractValue > 0) {
                var next = 0
                outer@ while (true) {
                    state.position = next
                    var position: Int
                    while (true) {
                        position = state.position
                        if (position >= length) {
                            break@outer
                        }
                        val toggle = decodeCount + 27
                        decodeToggle = toggle % 128
                        if (toggle % 2 != 0) {
                            break
                        }
                        // On the even-parity path params[4] is added and the position is left
                        // unchanged.
                        result[position] = result[position] + params[4]
                        state.position = position
                    }
                    result[position] = result[position] - params[2]
                    next = position + 1
                }
            }
            // A new String is built from the final array and handed back in out[0].
            out[0] = String(result)
        }

        // Builds a reflective method name from the key bytes and stores it in out[0].
        private fun buildMethodName(start: Int, count: Byte, seed: Short, out: Array<Any?>) {
            // The first output byte is 110 - seed; each later byte is the previous value minus the
            // next key byte.
            var value = 110 - seed
            val key = keyBytes
            // keyIndex is incremented before each key read, so with start = -1 the first key byte
            // used is keyBytes[4].
            var keyIndex = start + 4
            // The name has count * 3 + 1 bytes, so a count of 0 yields a single byte and never
            // reads keyBytes.
            val last = count * 3
            val bytes = ByteArray(last + 1)
            val index: Int
            if (key == null) {
                index = 0
                // Without keys the starting value becomes last - keyIndex instead of 110 - seed.
                value = -keyIndex + last
            } else {
                index = 0
            }
            var current = index
            while (true) {
                bytes[current] = value.toByte()
                keyIndex++
                if (current == last) {
                    // Each byte is masked to 0..255 and widened to a char, giving a Latin-1 style
                    // string.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                current++
                value = -key!![keyIndex] + value
            }
        }
    }
}

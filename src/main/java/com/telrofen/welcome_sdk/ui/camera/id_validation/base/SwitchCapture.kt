package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.runtime.internal.StabilityInferred

import com.guard.strings.DecodeCursor
import com.guard.strings.reflect.ReflectionCache as StringsReflectionCache
import com.runtime.strings.Counter
import com.runtime.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.IdScan

import java.lang.reflect.Method
import java.util.HashMap

/**
 * Holds the event value captured at construction plus the category text and the optional type
 * text, and turns the two texts into a map through toMap. The companion's counters are shared by
 * every instance.
 */
@StabilityInferred(parameters = 0)
class SwitchCapture(
    event: Event,
    private val idCategory: String,
    private val idType: String?,
) {
    /**
     * Copied once from the event, so later changes to the event are not reflected here.
     */
    private val value = event.value

    /**
     * Returns the value captured at construction. The counter arithmetic around it updates
     * callSeed but does not change the returned value.
     */
    val eventValue: String
        get() {
            var state = callState
            val next = state + 71
            callSeed = next % 128
            // Which branch runs depends on the parity of callState + 71. With callState at 0, as
            // the companion's init sets it, next is 71 and the getter falls through to the return.
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val result = value
            state += 101
            callSeed = state % 128
            return result
        }

    /**
     * Builds a map with the category text under a key produced by decrypt, then adds the type text
     * under a second decrypted key only when idType is non-null. A null type therefore yields a
     * one-entry map, not a null value.
     */
    fun toMap(): HashMap<String, Any?> {
        callSeed = (callState + 69) % 128
        val categoryKey = arrayOfNulls<Any>(1)
        decrypt("", false, intArrayOf(), categoryKey)
        // decrypt writes its result into categoryKey[0], which is cast to String and interned
        // before use as the map key.
        val map = hashMapOf<String, Any?>((categoryKey[0] as String).intern() to idCategory)
        if (idType != null) {
            val next = callSeed + 115
            callState = next % 128
            val typeKey = arrayOfNulls<Any>(1)
            // Both branches make the same decrypt call, so the parity test only affects the
            // callState and callSeed updates.
            if (next % 2 != 0) {
                decrypt("", false, intArrayOf(), typeKey)
            } else {
                decrypt("", false, intArrayOf(), typeKey)
            }
            map[(typeKey[0] as String).intern()] = idType
        }
        callSeed = (callState + 19) % 128
        return map
    }


    companion object {
        /**
         * Byte table that buildKey reads when it builds more than one byte; set by
         * initializeConstants.
         */
        private var key: ByteArray? = null
        private var counter = 0
        private var decodeState = 0
        private var decodeSeed = 0
        /**
         * callState and callSeed, like decodeState and decodeSeed, are updated with modulo-128
         * arithmetic throughout. They are read only to choose between branches, never to build
         * output.
         */
        private var callState = 0
        private var callSeed = 0
        /**
         * Source characters for decrypt. Each call maps the whole table and then copies a slice of
         * it.
         */
        private var charTable: CharArray? = null

        /**
         * The order matters: initializeConstants runs first to set key and counter, and then the
         * counters and charTable are given their starting values.
         */
        init {
            initializeConstants()
            decodeState = 0
            decodeSeed = 1
            callState = 0
            callSeed = 1
            charTable = charArrayOf()
        }

        // Decodes a slice of the character table into out[0]
        private fun decrypt(data: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            decodeState = (decodeSeed + 51) % 128
            // When data is non-null, its bytes act as a per-character selector between two
            // chaining routines. When data is null, the chaining stage is skipped entirely.
            val mask = data?.toByteArray(charset(""))
            val position = Counter()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                var i = 0
                while (i < size) {
                    decodeState = (decodeSeed + 115) % 128
                    val source = table[i]
                    val mapped = try {
                        // The resolved Method is stored under a fixed int key, so loadClass and
                        // buildKey run only on the first lookup of that key.
                        val cache = ReflectionCache.methodCache
                        var method = cache[2145692557]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2467 - AndroidCharacter.getMirror('0').code,
                                20 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                TextUtils.getTrimmedLength("").toChar(),
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            buildKey(0, 0, 1, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[2145692557] = method
                        }
                        (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap exceptions thrown by the target. Rethrowing the
                        // cause lets callers see the original exception rather than the wrapper.
                        throw e.cause ?: e
                    }
                    decoded[i] = mapped
                    i++
                    decodeState = (decodeSeed + 59) % 128
                }
                table = decoded
            }
            // Copies chars offset..offset+length-1 of the mapped table. If offset + length is
            // larger than the table size, arraycopy throws IndexOutOfBoundsException.
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            // Each character is mixed with the previous output character
            if (mask != null) {
                decodeState = (decodeSeed + 9) % 128
                val mixed = CharArray(length)
                position.index = 0
                var previous = '\u0000'
                // j is never incremented inside this loop. The loop advances only through the
                // reflective call below, which receives position twice.
                while (true) {
                    val j = position.index
                    if (j >= length) {
                        chars = mixed
                        break
                    }
                    // A mask byte equal to 1 selects one routine, and any other byte value selects
                    // the other. Both routines receive the current char and the previous output
                    // char.
                    if (mask[j].toInt() == 1) {
                        val current = chars[j]
                        val mapped = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1005336607]
                            if (method == null) {
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                val type = ReflectionCache.loadClass(
                                    2234 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                                    (1 - elapsedCpuTime.compareTo(0L)).toChar(),
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                buildKey(0, 0, 0, name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                cache[-1005336607] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[j] = mapped
                    } else {
                        val current = chars[j]
                        val mapped = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-223392856]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    368 - Color.red(0),
                                    18 - View.MeasureSpec.getSize(0),
                                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                buildKey(0, 0, 3, name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                cache[-223392856] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[j] = mapped
                        decodeState = (decodeSeed + 63) % 128
                    }
                    previous = mixed[position.index]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[2023280996]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                142 - (ViewConfiguration.getTapTimeout() shr 16),
                                43 - MotionEvent.axisFromString(""),
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = method
                        }
                        (method as Method).invoke(null, position, position)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotation happens only when params[3] is positive, and the branch depends on the
            // parity of decodeSeed + 31.
            if (rotation > 0) {
                val step = decodeSeed + 31
                decodeState = step % 128
                if (step % 2 != 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 1, copy, 1, length)
                    System.arraycopy(copy, 0, chars, length % rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 0, length shl rotation)
                } else {
                    // This branch rotates left by rotation. For example, with length 5, rotation 2
                    // and "abcde", split is 3, chars[3..4] becomes "ab" and chars[0..2] becomes
                    // "cde", giving "cdeab".
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
            }
            // Fills reversed[j] from chars[length - j - 1], so for example "abc" becomes "cba".
            // Which branch runs depends on the parity of decodeState + 85.
            if (reverse) {
                val step = decodeState + 85
                decodeSeed = step % 128
                val reversed: CharArray
                if (step % 2 == 0) {
                    reversed = CharArray(length)
                    position.index = 1
                } else {
                    reversed = CharArray(length)
                    position.index = 0
                }
                while (true) {
                    val j = position.index
                    if (j >= length) {
                        break
                    }
                    reversed[j] = chars[length - j - 1]
                    position.index = j + 1
                }
                chars = reversed
            }
            // Lowers every char code by params[2], so with a shift of 3 the char 'd' becomes 'a'.
            // A shift of 0 or less skips this step.
            if (shift > 0) {
                var next = 0
                while (true) {
                    position.index = next
                    val j = position.index
                    if (j >= length) {
                        break
                    }
                    chars[j] = chars[j] - params[2]
                    next = j + 1
                }
            }
            // The result is returned through out[0] because the function itself returns Unit.
            out[0] = String(chars)
        }

        // Builds a string of count * 2 + 1 bytes by walking the key table backwards from start
        private fun buildKey(count: Int, offset: Byte, start: Int, out: Array<Any?>) {
            var index = 110 - start
            val source = key
            var i3 = offset * 3 + 4
            val last = count * 2
            val bytes = ByteArray(last + 1)
            var i2 = 0
            if (source == null) {
                // Applied only when key is null. It folds the start index into the first value and
                // moves the read position forward by one.
                index -= i3
                i3++
            }
            while (true) {
                bytes[i2] = index.toByte()
                if (i2 == last) break
                val b = source!![i3]
                i3++
                i2++
                index -= b
            }
            // ISO_8859_1 maps each byte to exactly one char, so the String has count * 2 + 1
            // chars.
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun initializeConstants() {
            key = byteArrayOf()
            counter = 213
        }
    }
}

/**
 * File-level state used by decode and decodeMethodName. The four char keys feed decode's per-round
 * mixing, and the counters only steer branches.
 */
private var methodNameData: ByteArray? = byteArrayOf()
private var methodNameBase = 23
private var decodeCounter = 0
private var decodeStep = 1
private var branchCounter = 0
private var branchSeed = 1
private var firstRoundKey = '\u5c45'
private var secondMixKey = '\uf150'
private var firstMixKey = '\uf6e9'
private var secondRoundKey = '\uc8e6'

/**
 * Restores methodNameData and methodNameBase to their starting values.
 */
fun initMethodNameData() {
    methodNameData = byteArrayOf()
    methodNameBase = 23
}

// Decodes an encoded string two chars at a time through reflectively resolved routines.
private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
    val round = decodeStep + 11
    decodeCounter = round % 128
    if (round % 2 != 0) {
        87 / 0
    }
    // A null input leaves chars null, so the chars!! below throws NullPointerException.
    val chars: CharArray? = if (encoded == null) {
        null
    } else {
        decodeCounter = (decodeStep + 73) % 128
        encoded.toCharArray()
    }
    val cursor = DecodeCursor()
    // The result has the same size as the input, so a length larger than the input makes
    // String(result, 0, length) throw.
    val result = CharArray(chars!!.size)
    cursor.position = 0
    val block = CharArray(2)
    while (true) {
        val start = cursor.position
        if (start >= chars.size) {
            break
        }
        block[0] = chars[start]
        // Input is read two chars at a time, so an input with an odd number of chars makes this
        // read go out of bounds.
        block[1] = chars[start + 1]
        // The round sum starts at 58224 and drops by 40503 after each of the 16 rounds. It is an
        // Int, so it becomes negative after the second round.
        var sum = 58224
        var i = 0
        try {
            while (i < 16) {
                val right = block[1]
                val left = block[0]
                // Combines the left char, the round sum, and firstMixKey xored with a fixed long
                // and narrowed to a char, adding the left char shifted up by 4 bits.
                val mixed = (left.code + sum) xor
                    ((left.code shl 4) + (firstMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                val shifted = left.code ushr 5
                val args = arrayOfNulls<Any>(4)
                args[3] = firstRoundKey.code
                args[2] = shifted
                args[1] = mixed
                args[0] = right.code
                val cache = StringsReflectionCache.methods
                var method = cache[1713805815]
                if (method == null) {
                    val priority = 118 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    val owner = StringsReflectionCache.loadClass(
                        priority,
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 24,
                        ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 65464).toChar(),
                    ) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    method = owner.getMethod("", intType, intType, intType, intType)
                    cache[1713805815] = method
                }
                // The routine receives the right char, the mixed value, the left char shifted down
                // by 5 bits, and firstRoundKey, and its Char result replaces the right half.
                val decodedRight = (method as Method).invoke(null, *args) as Char
                block[1] = decodedRight
                val currentLeft = block[0]
                val mixedRight = (decodedRight.code + sum) xor
                    ((decodedRight.code shl 4) + (secondMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                val shiftedRight = decodedRight.code ushr 5
                val secondArgs = arrayOfNulls<Any>(4)
                secondArgs[3] = secondRoundKey.code
                secondArgs[2] = shiftedRight
                secondArgs[1] = mixedRight
                secondArgs[0] = currentLeft.code
                // This lookup uses the same cache key as the first one, so once that lookup has
                // stored its method, this branch finds it and skips loadClass.
                var secondMethod = cache[1713805815]
                if (secondMethod == null) {
                    val complexValue = TypedValue.complexToFloat(0)
                    val owner = StringsReflectionCache.loadClass(
                        (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 118,
                        23 - TextUtils.lastIndexOf("", '0'),
                        ((ViewConfiguration.getTouchSlop() shr 8) + 65465).toChar(),
                    ) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    secondMethod = owner.getMethod("", intType, intType, intType, intType)
                    cache[1713805815] = secondMethod
                }
                val decodedLeft = (secondMethod as Method).invoke(null, *secondArgs) as Char
                block[0] = decodedLeft
                // Subtracting after both halves are updated means each round uses a sum one step
                // lower than the round before.
                sum -= 40503
                i++
            }
            // The decoded pair is stored at the cursor's position. The cursor is then moved by the
            // reflective call with the cursor passed twice, and the outer loop ends only once
            // position reaches the input size.
            val position = cursor.position
            result[position] = block[0]
            result[position + 1] = block[1]
            val advanceArgs = arrayOfNulls<Any>(2)
            advanceArgs[1] = cursor
            advanceArgs[0] = cursor
            val cache = StringsReflectionCache.methods
            var advance = cache[1514241446]
            if (advance == null) {
                val minVolume = AudioTrack.getMinVolume()
                val owner = StringsReflectionCache.loadClass(
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 420,
                    36 - View.MeasureSpec.getMode(0),
                    (Color.argb(0, 0, 0, 0) + 36349).toChar(),
                ) as Class<*>
                val zero: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                // The advance method's name comes from decodeMethodName, called with all-zero
                // arguments.
                decodeMethodName(zero.toShort(), zero.toInt(), zero.toInt(), nameOut)
                advance = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                cache[1514241446] = advance
            }
            (advance as Method).invoke(null, *advanceArgs)
        } catch (e: Throwable) {
            // Reflective failures surface as wrappers, so the cause is rethrown when one exists,
            // and the wrapper is rethrown otherwise.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
    }
    out[0] = String(result, 0, length)
}

// Builds a method name from the running sum of the stored byte deltas.
private fun decodeMethodName(offset: Short, length: Int, base: Int, out: Array<Any?>) {
    var value = 106 - base * 4
    val size = length * 3 + 1
    val data = methodNameData
    var index = offset * 2 + 4
    val bytes = ByteArray(size)
    var written: Int
    // When data is null, the start index is added to the first value and skipped. Any later read
    // through data!! would then throw, which a length of 0 avoids.
    if (data == null) {
        val next = index + 1
        written = 0
        value = index + value
        index = next
    } else {
        written = 0
    }
    while (true) {
        val nextWritten = written + 1
        bytes[written] = value.toByte()
        if (nextWritten == size) {
            // This deprecated constructor sets each char's high byte to 0, so every byte b becomes
            // a char in the range 0..255.
            out[0] = java.lang.String(bytes, 0).toString()
            return
        }
        val step = data!![index]
        index++
        written = nextWritten
        value += step
    }
}

/**
 * Maps the validation phase to a switch event and decodes the category text and the optional type
 * text, then wraps them in a SwitchCapture.
 */
fun switchCaptureOf(
    validationPhase: ValidationPhase,
    idCategory: IdCategory,
    idType: IdScan.IdType?,
): SwitchCapture {
    val event: Event
    // Front-ID and passport scans share the front event, and back-ID scans get the back event.
    // Every other phase throws IllegalArgumentException with a decoded message.
    when (validationPhase) {
        ValidationPhase.SCAN_ID_FRONT,
        ValidationPhase.SCAN_PASSPORT,
        -> {
            event = Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID
            branchCounter = (branchSeed + 47) % 128
        }

        ValidationPhase.SCAN_ID_BACK -> event = Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID

        else -> {
            val out = arrayOfNulls<Any>(1)
            // The length argument is computed at runtime from a platform call plus a constant.
            decode("", ImageFormat.getBitsPerPixel(0) + 68, out)
            throw IllegalArgumentException((out[0] as String).intern())
        }
    }

    val idTextSource: Any?
    if (idCategory == IdCategory.FIRST) {
        branchCounter = (branchSeed + 79) % 128
        val out = arrayOfNulls<Any>(1)
        decode("", View.MeasureSpec.getSize(0) + 7, out)
        idTextSource = out[0]
    } else {
        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
        val out = arrayOfNulls<Any>(1)
        decode("", (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 10, out)
        idTextSource = out[0]
    }
    val idText = (idTextSource as String).intern()

    var idTypeText: String? = null
    // Type text is set only during SCAN_ID_FRONT, so SCAN_PASSPORT and SCAN_ID_BACK always produce
    // a null type, even when idType is PASSPORT.
    if (validationPhase == ValidationPhase.SCAN_ID_FRONT) {
        var counter = branchCounter
        branchSeed = (counter + 11) % 128
        if (idType == null) {
            counter += 39
            branchSeed = counter % 128
        }
        // An ID or PASSPORT type each selects its own decoded text. A null or other type leaves
        // idTypeText null, so toMap omits the type entry.
        when (idType) {
            IdScan.IdType.ID -> {
                val out = arrayOfNulls<Any>(1)
                decode("", KeyEvent.getDeadChar(0, 0) + 2, out)
                idTypeText = (out[0] as String).intern()
            }

            IdScan.IdType.PASSPORT -> {
                val out = arrayOfNulls<Any>(1)
                decode("", AndroidCharacter.getMirror('0').code - 40, out)
                idTypeText = (out[0] as String).intern()
                branchSeed = (branchCounter + 95) % 128
            }

            else -> {}
        }
    }

    // The event supplies only its value to the SwitchCapture. The category and type texts are the
    // interned decoded strings.
    return SwitchCapture(event, idText, idTypeText)
}

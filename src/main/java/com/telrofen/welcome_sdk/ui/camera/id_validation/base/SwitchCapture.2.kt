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
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.DecodeCursor
import com.guard.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.IdScan
import java.lang.reflect.Method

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
    val chars: CharArray? = if (encoded == null) {
        null
    } else {
        decodeCounter = (decodeStep + 73) % 128
        encoded.toCharArray()
    }
    val cursor = DecodeCursor()
    val result = CharArray(chars!!.size)
    cursor.position = 0
    val block = CharArray(2)
    while (true) {
        val start = cursor.position
        if (start >= chars.size) {
            break
        }
        block[0] = chars[start]
        block[1] = chars[start + 1]
        var sum = 58224
        var i = 0
        try {
            while (i < 16) {
                val right = block[1]
                val left = block[0]
                val mixed = (left.code + sum) xor
                    ((left.code shl 4) + (firstMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                val shifted = left.code ushr 5
                val args = arrayOfNulls<Any>(4)
                args[3] = firstRoundKey.code
                args[2] = shifted
                args[1] = mixed
                args[0] = right.code
                val cache = ReflectionCache.methods
                var method = cache[1713805815]
                if (method == null) {
                    val priority = 118 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    val owner = ReflectionCache.loadClass(
                        priority,
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 24,
                        ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 65464).toChar(),
                    ) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    method = owner.getMethod("", intType, intType, intType, intType)
                    cache[1713805815] = method
                }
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
                var secondMethod = cache[1713805815]
                if (secondMethod == null) {
                    val complexValue = TypedValue.complexToFloat(0)
                    val owner = ReflectionCache.loadClass(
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
                sum -= 40503
                i++
            }
            val position = cursor.position
            result[position] = block[0]
            result[position + 1] = block[1]
            val advanceArgs = arrayOfNulls<Any>(2)
            advanceArgs[1] = cursor
            advanceArgs[0] = cursor
            val cache = ReflectionCache.methods
            var advance = cache[1514241446]
            if (advance == null) {
                val minVolume = AudioTrack.getMinVolume()
                val owner = ReflectionCache.loadClass(
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 420,
                    36 - View.MeasureSpec.getMode(0),
                    (Color.argb(0, 0, 0, 0) + 36349).toChar(),
                ) as Class<*>
                val zero: Byte = 0
                val nameOut = arrayOfNulls<Any>(1)
                decodeMethodName(zero.toShort(), zero.toInt(), zero.toInt(), nameOut)
                advance = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                cache[1514241446] = advance
            }
            (advance as Method).invoke(null, *advanceArgs)
        } catch (e: Throwable) {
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
            out[0] = java.lang.String(bytes, 0).toString()
            return
        }
        val step = data!![index]
        index++
        written = nextWritten
        value += step
    }
}

fun switchCaptureOf(
    validationPhase: ValidationPhase,
    idCategory: IdCategory,
    idType: IdScan.IdType?,
): SwitchCapture {
    val event: Event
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
    if (validationPhase == ValidationPhase.SCAN_ID_FRONT) {
        var counter = branchCounter
        branchSeed = (counter + 11) % 128
        if (idType == null) {
            counter += 39
            branchSeed = counter % 128
        }
        when (idType) {
            IdScan.IdType.ID -> {
                val out = arrayOfNulls<Any>(1)
                decode("", KeyEvent.getDeadChar(0, 0) + 2, out)
                idTypeText = (out[0] as String).intern()
            }

            IdScan.IdType.PASSPORT -> {
                val out = arrayOfNulls<Any>(1)
                decode("", AndroidCharacter.getMirror('0') - 40, out)
                idTypeText = (out[0] as String).intern()
                branchSeed = (branchCounter + 95) % 128
            }

            else -> {}
        }
    }

    return SwitchCapture(event, idText, idTypeText)
}

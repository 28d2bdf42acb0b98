/*
 * Wraps the IdFaceDetectorKit taken from RecogManager to find faces in a bitmap, passing a fixed
 * threshold of 0.95, and logs the call's timing and face count through Timber. The strings given
 * to Timber are built at runtime by the companion's decode routine. That routine runs a 16-round
 * transform over two-character blocks, using round and step methods that are loaded by reflection
 * and cached in ReflectionCache.methodCache. The companion init must set the keys and counters
 * before any instance exists. The companion counters are shared mutable state: detect,
 * isOperational and decode update them, and they select which branch runs.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.guard.strings.DecodeState
import com.guard.strings.reflect.ReflectionCache
import com.telrofen.recogkitandroid.Face
import com.telrofen.recogkitandroid.IdFaceDetectorKit
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.IFaceDetector
import java.lang.reflect.Method
import javax.inject.Inject
import timber.log.Timber

@Keep
internal class IncodeIdFaceDetector @Inject constructor(
    recogManager: RecogManager,
) : IFaceDetector {

    /**
     * Runs for each new instance after the companion init. A positive global action key timeout,
     * the usual case, gives length 30 - 1 = 29, zero gives 30 and a negative value gives 31.
     */
    init {
        val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val length = 30 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        Timber.d((out[0] as String).intern())
    }

    /**
     * Kotlin runs initializers in textual order, so this is set after the init block above. It is
     * null when RecogManager holds no kit.
     */
    private val idFaceDetectorKit: IdFaceDetectorKit? = recogManager.idFaceDetectorKit

    /**
     * Times the kit call in wall-clock milliseconds, then logs the elapsed time and the face count
     * before returning the list.
     */
    override fun detect(frame: Bitmap): ArrayList<Face> {
        val startTimestamp = System.currentTimeMillis()
        val faceList = try {
            idFaceDetectorKit?.detect(
                frame,
                INCODE_FACE_DETECTOR_THRESHOLD,
            ) as ArrayList<Face>
        } catch (e: RecogKitInvalidInputException) {
            // Both kit exception types are logged and turned into an empty list, so a failed frame
            // still reaches the timing log with a count of 0.
            Timber.e(e)
            arrayListOf<Face>()
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
            arrayListOf<Face>()
        }
        val processTimestamp = System.currentTimeMillis()
        val timingOut = arrayOfNulls<Any>(1)
        // getPackedPositionChild(0L) returns -1 because packed position 0 is a group position, so
        // the length here is 44.
        decode("", ExpandableListView.getPackedPositionChild(0L) + 45, timingOut)
        // The decoded text is used as a format string that takes the elapsed milliseconds and the
        // face count.
        Timber.d(
            (timingOut[0] as String).intern(),
            processTimestamp - startTimestamp,
            faceList.size
        )
        // The companion init leaves flowParity at 1, so step is 24 and the even branch logs the
        // first face. flowCounter is written here but not read by these checks.
        if (faceList.size > 0) {
            val step = flowParity + 23
            flowCounter = step % 128
            if (step % 2 != 0) {
                val minVolume = AudioTrack.getMinVolume()
                // AudioTrack.getMinVolume() returns 0.0, so this length is 110 and the one in the
                // other branch is 14.
                val length = 110 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                val faceOut = arrayOfNulls<Any>(1)
                decode("", length, faceOut)
                Timber.d((faceOut[0] as String).intern(), faceList[1])
            } else {
                val minVolume = AudioTrack.getMinVolume()
                val length = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 14
                val faceOut = arrayOfNulls<Any>(1)
                decode("", length, faceOut)
                Timber.d((faceOut[0] as String).intern(), faceList[0])
            }
        }
        // endStep is 1 + 85 = 86, which is even, so the list is returned.
        val endStep = flowParity + 85
        flowCounter = endStep % 128
        if (endStep % 2 != 0) {
            throw NullPointerException()
        }
        return faceList
    }

    /**
     * True only when RecogManager supplied a kit. With flowParity at 1, the two checks see 88 and
     * 38, both even, so neither of them throws.
     */
    override val isOperational: Boolean
        get() {
            var step = flowParity
            val check = step + 87
            flowCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            if (idFaceDetectorKit != null) {
                return true
            }
            step += 37
            flowCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }

    companion object {
        /**
         * Score threshold passed to the kit with every frame.
         */
        const val INCODE_FACE_DETECTOR_THRESHOLD = 0.95f

        /**
         * Decoder state set by initNameBytes and initRoundKeys. The mix keys are xored with a
         * constant before use, and the round keys go straight to the reflective round method.
         */
        private var nameBytes: ByteArray? = null
        private var nameByteBase = 0
        private var rightMixKey = '\u0000'
        private var leftMixKey = '\u0000'
        private var rightRoundKey = '\u0000'
        private var leftRoundKey = '\u0000'

        // Counters that steer the branches guarding the decoder and the detector
        private var decodeCounter = 0
        private var decodeParity = 0
        private var flowCounter = 0
        private var flowParity = 0

        /**
         * Runs on first use of the class, before any instance init block, so decode has its keys
         * and counters in place. Here step is 1 + 45 = 46, which is even, so initialization
         * completes.
         */
        init {
            initNameBytes()
            decodeCounter = 0
            decodeParity = 1
            flowCounter = 0
            flowParity = 1
            initRoundKeys()
            val step = flowParity + 45
            flowCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an encoded string in two-character blocks over 16 rounds each
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            val source: CharArray?
            if (encoded != null) {
                // decodeCounter is 0 on the first call and 86 after any finished call, so step is
                // 67 or 153. Both are odd, so the second branch is taken.
                val step = decodeCounter + 67
                decodeParity = step % 128
                if (step % 2 == 0) {
                    source = encoded.toCharArray()
                    val unused = 38 / 0
                } else {
                    source = encoded.toCharArray()
                }
            } else {
                source = null
            }
            val state = DecodeState()
            val result = CharArray(source!!.size)
            state.position = 0
            val block = CharArray(2)
            // The loop body never moves state.position itself. The loop ends only if the method
            // invoked with state after each block moves it forward.
            while (state.position < source.size) {
                val index = state.position
                block[0] = source[index]
                // Each block reads index + 1, so the encoded length must be even.
                block[1] = source[index + 1]
                // sum starts at 58224 and drops by 40503 each round, so round two uses 17721 and
                // round three uses -22782.
                var sum = 58224
                for (round in 0 until 16) {
                    decodeCounter = (decodeParity + 53) % 128
                    val right = block[1]
                    val left = block[0]
                    // The key term keeps the low 16 bits of the mix key xored with the 64-bit
                    // constant. It is added to the half shifted left by 4, and the total is xored
                    // with the half plus sum.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (leftMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val newRight = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = leftRoundKey.code
                        args[2] = leftShift
                        args[1] = leftMix
                        args[0] = right.code
                        val cache = ReflectionCache.methodCache
                        // The round method is looked up once and cached under a fixed key. Both
                        // half-rounds use that key, so whichever runs first fills it.
                        var method = cache[1713805815]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val minVolume1 = AudioTrack.getMinVolume()
                            // With getMinVolume() at 0.0 and Color.argb(0, 0, 0, 0) at 0, the
                            // arguments are 118, 24 and char 65465.
                            val roundClass = ReflectionCache.loadClass(
                                118 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                (if (minVolume1 > 0.0f) 1 else if (minVolume1 == 0.0f) 0 else -1) + 24,
                                (65465 - Color.argb(0, 0, 0, 0)).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = roundClass.getMethod("", intType, intType, intType, intType)
                            cache[1713805815] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps thrown errors in InvocationTargetException, so
                        // rethrowing the cause surfaces the original exception.
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    // The left update uses the new right half, so the two half-rounds cannot be
                    // swapped.
                    val leftKeep = block[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (rightMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = rightRoundKey.code
                        args[2] = rightShift
                        args[1] = rightMix
                        args[0] = leftKeep.code
                        val cache = ReflectionCache.methodCache
                        var method = cache[1713805815]
                        if (method == null) {
                            // With small thread ids and jump tap timeouts, and axisFromString
                            // giving -1 for an unknown label, these arguments also come to 118, 24
                            // and 65465.
                            val roundClass = ReflectionCache.loadClass(
                                118 - (Process.myTid() shr 22),
                                24 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                (65464 - MotionEvent.axisFromString("")).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = roundClass.getMethod("", intType, intType, intType, intType)
                            cache[1713805815] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                    decodeCounter = (decodeParity + 41) % 128
                }
                val position = state.position
                // Both transformed characters return to the block's own index, so result keeps the
                // layout of source.
                result[position] = block[0]
                result[position + 1] = block[1]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[1514241446]
                    if (method == null) {
                        // Process ids stay below 2^22, so classSize is 36. A jump tap timeout
                        // under 65536 gives classId 420, and a positive uptime gives char 36349.
                        val classId = (ViewConfiguration.getJumpTapTimeout() shr 16) + 420
                        val classSize = 36 - (Process.myPid() shr 22)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val stepClass = ReflectionCache.loadClass(
                            classId,
                            classSize,
                            ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 36348).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(zero, zero.toInt(), zero, nameOut)
                        method = stepClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[1514241446] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length characters are kept, so length must not exceed the encoded
            // length.
            val decoded = String(result, 0, length)
            // decodeParity stays at 1, so step is 86, which is even, and the assignment below
            // stores the result.
            val step = decodeParity + 85
            decodeCounter = step % 128
            if (step % 2 != 0) {
                val unused = 44 / 0
                out[0] = decoded
                return
            }
            out[0] = decoded
        }

        // Builds a method name from the stored name bytes
        private fun decodeName(start: Byte, extra: Int, base: Byte, out: Array<Any?>) {
            var value = base * 4 + 106
            var index = 3 - start * 4
            val scaled = extra * 3
            val source = nameBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val firstPosition: Int
            if (source == null) {
                firstPosition = 0
                value = index + value
            } else {
                firstPosition = 0
            }
            var position = firstPosition
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = source!![index] + value
            }
        }

        @JvmStatic
        fun initRoundKeys() {
            leftRoundKey = '\ude48'
            rightMixKey = '\u064b'
            leftMixKey = '\u9cd7'
            rightRoundKey = '\u83e6'
        }

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameByteBase = 104
        }
    }
}

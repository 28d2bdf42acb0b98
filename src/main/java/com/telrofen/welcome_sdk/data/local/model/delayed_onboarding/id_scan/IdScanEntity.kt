/*
 * A Room row for the id_scan table holding front and back image paths, ID type, scan step, capture
 * type, completion and sync flags, plus a derived flag that ties ID processing to completion.
 * toString builds its text by appending each field after a label produced at runtime by one of two
 * private decoders in the companion object. Both decoders write their result into element 0 of an
 * array the caller passes in instead of returning it. They resolve their helper methods by
 * reflection on first use and cache each Method in ReflectionCache.methodCache under a fixed
 * integer key, so later calls skip the lookup.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.guard.strings.DecodeState
import com.guard.strings.KeyedDecodeState
import com.guard.strings.lookup.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Because the primary key is autoGenerate, Room assigns a new id on insert when id is 0.
 */
@Entity(tableName = "id_scan")
data class IdScanEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "front_id_image_path")
    val frontIdImagePath: String?,
    @ColumnInfo(name = "back_id_image_path")
    val backIdImagePath: String?,
    @ColumnInfo(name = "id_type")
    val idType: String?,
    @ColumnInfo(name = "is_second_id")
    val isSecondId: Boolean,
    @ColumnInfo(name = "scan_step")
    val scanStep: String?,
    @ColumnInfo(name = "capture_type")
    val captureType: CaptureType,
    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean,
    @ColumnInfo(name = "is_synced")
    val isSynced: Boolean
) {
    /** The ID is processed on sync only when its scan was finished. */
    val isProcessIdRequired: Boolean
        get() = isCompleted

    /**
     * State here is shared by every instance and every decoder call; keyBytes is the only mutable
     * input buildMethodName reads.
     */
    companion object {
        /**
         * buildMethodName reads bytes from this array by index, and shifts its start value when
         * the array is null.
         */
        private var keyBytes: ByteArray? = ByteArray(0)

        private var keyOffset = 16
        /**
         * Combined with a second long constant in decryptString, then XORed into every mixed value
         * of the first pass.
         */
        private val longXorKey = -9197067994028000028L
        /**
         * wordKeyA and wordKeyD go straight to the round function as its fourth argument; wordKeyB
         * and wordKeyC are each XORed with a long constant and truncated to a char before being
         * added into a mixing term.
         */
        private val wordKeyA = '\u0eeb'
        private val wordKeyB = '\u12e5'
        private val wordKeyC = '\u8be3'
        private val wordKeyD = '\u1e7a'

        // Builds the name of a reflectively looked-up decoder method.
        private fun buildMethodName(
            offset: Int,
            offsetChanger: Int,
            nameStartIndex: Short,
            methodName: Array<Any?>
        ) {
            // The first output byte comes from nameStartIndex. Callers pass 0, 1 or 2, giving 106,
            // 111 or 116.
            var nameStartIndex2 = nameStartIndex * 5 + 106
            val bytes = keyBytes
            // The read position starts at 3 - offset*3 and is incremented before each read. With
            // offset 0 the first byte read from keyBytes would be at index 4.
            var knowReferenceFlags = 3 - (offset * 3)
            val doubledChanger = offsetChanger * 2
            // The output length is 1 - 2*offsetChanger and the stop index is -2*offsetChanger.
            // Every caller passes 0, so the loop writes one byte, hits the stop check at once and
            // returns without reading keyBytes.
            val copyOfRange = ByteArray(1 - doubledChanger)
            val i = 0 - doubledChanger
            var knowReferenceCounter = 0
            // If keyBytes is null, the start value is moved by the negated read position.
            if (bytes == null) {
                nameStartIndex2 = -knowReferenceFlags + nameStartIndex2
            }
            while (true) {
                knowReferenceFlags++
                copyOfRange[knowReferenceCounter] = nameStartIndex2.toByte()
                if (knowReferenceCounter == i) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so the
                    // name has exactly one char per byte.
                    methodName[0] = String(copyOfRange, Charsets.ISO_8859_1)
                    return
                }
                // Reached only when more than one byte is needed. Each later byte is the previous
                // value minus the keyBytes entry just read.
                val next = bytes!![knowReferenceFlags]
                knowReferenceCounter++
                nameStartIndex2 = -next + nameStartIndex2
            }
        }

        // Decodes a string two characters at a time in 16 rounds through a reflectively resolved round function.
        private fun decodeWideString(
            key: String?,
            typeIdentity: Int,
            typeIdentity2: Array<Any?>
        ) {
            // Reads characters in pairs at index and index+1, so the input is expected to have
            // even length.
            val charArray = key!!.toCharArray()
            val decodeState = DecodeState()
            val cArrResult = CharArray(charArray.size)
            decodeState.index = 0
            val cArr = CharArray(2)
            while (decodeState.index < charArray.size) {
                val start = decodeState.index
                cArr[0] = charArray[start]
                cArr[1] = charArray[start + 1]
                // Each pair goes through 16 rounds. sum starts at 58224 and drops by 40503 after
                // every round, so the first round uses 58224 and the second 17721.
                var sum = 58224
                for (round in 0 until 16) {
                    val low = cArr[1]
                    val high = cArr[0]
                    // The high char plus sum, XORed with the high char shifted left 4 plus a
                    // derived key char, feeds the round that replaces the low char.
                    val mixedHigh = (high.code + sum) xor
                            ((high.code shl 4) + (wordKeyC.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val cacheMap = ReflectionCache.methodCache
                    val newLow = try {
                        // Both half-rounds share cache key 1713805815, so the lookup at 130
                        // normally finds the method stored here.
                        var roundMethod = cacheMap[1713805815]
                        if (roundMethod == null) {
                            val decoderClass = ReflectionCache.loadClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 119,
                                24 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                ((ViewConfiguration.getTapTimeout() shr 16) + 65465).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            // The round method has an empty name and takes four int parameters; it
                            // is invoked statically with a null receiver.
                            roundMethod = decoderClass.getMethod("", intType, intType, intType, intType)
                            cacheMap[1713805815] = roundMethod
                        }
                        (roundMethod as Method).invoke(null, low.code, mixedHigh, high.code ushr 5, wordKeyA.code) as Char
                    } catch (e: Throwable) {
                        // Unwraps the reflective wrapper so the callee's own exception propagates;
                        // if there is no cause, the original throwable is rethrown.
                        throw e.cause ?: e
                    }
                    // The new low char must be stored before the second half, because it feeds
                    // mixedLow and the shifted argument.
                    cArr[1] = newLow
                    val high2 = cArr[0]
                    val mixedLow = (newLow.code + sum) xor
                            ((newLow.code shl 4) + (wordKeyB.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val newHigh = try {
                        var roundMethod = cacheMap[1713805815]
                        if (roundMethod == null) {
                            val decoderClass = ReflectionCache.loadClass(
                                118 - View.combineMeasuredStates(0, 0),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 24,
                                (65465 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            roundMethod = decoderClass.getMethod("", intType, intType, intType, intType)
                            cacheMap[1713805815] = roundMethod
                        }
                        (roundMethod as Method).invoke(null, high2.code, mixedLow, newLow.code ushr 5, wordKeyD.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cArr[0] = newHigh
                    sum -= 40503
                }
                val position = decodeState.index
                // The transformed pair overwrites the same two positions in the output buffer.
                cArrResult[position] = cArr[0]
                cArrResult[position + 1] = cArr[1]
                // Advances the decode position.
                try {
                    // The index is never changed in this function, so the loop depends on this
                    // advance call to move decodeState forward. If it did not advance, the loop
                    // would not end.
                    val cacheMap = ReflectionCache.methodCache
                    var advanceMethod = cacheMap[1514241446]
                    if (advanceMethod == null) {
                        val decoderClass = ReflectionCache.loadClass(
                            420 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            35 - TextUtils.indexOf("", '0', 0),
                            (36348 - TextUtils.indexOf("", '0', 0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        // The advance method's name comes from buildMethodName with nameStartIndex
                        // 0. Its two Object parameters both receive decodeState.
                        buildMethodName(0, 0, 0, name)
                        advanceMethod = decoderClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cacheMap[1514241446] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, decodeState, decodeState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // typeIdentity is the length of the result taken from the start of the buffer. It must
            // not exceed the input length, or the String constructor throws.
            typeIdentity2[0] = String(cArrResult, 0, typeIdentity)
        }

        // Decodes a string character by character with a keyed, reflectively resolved mixing function.
        private fun decryptString(
            fixedToken: String?,
            renderer: Int,
            timeoutHours: Array<Any?>
        ) {
            // Works in two passes. The first mixes each char into a long through a keyed
            // reflective function; the second truncates each long back to a char.
            val cArr = fixedToken!!.toCharArray()
            val dataModelIfaces = KeyedDecodeState()
            // The int argument becomes the state's key, which the mix function receives through
            // the state object.
            dataModelIfaces.key = renderer
            val jArr = LongArray(cArr.size)
            dataModelIfaces.index = 0
            while (dataModelIfaces.index < cArr.size) {
                val position = dataModelIfaces.index
                val cacheMap = ReflectionCache.methodCache
                val mixed = try {
                    var mixMethod = cacheMap[-962462024]
                    if (mixMethod == null) {
                        val decoderClass = ReflectionCache.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 938,
                            View.combineMeasuredStates(0, 0) + 43,
                            (54622 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        // Uses nameStartIndex 1; the mix method takes the char code as an int plus
                        // the state passed twice.
                        buildMethodName(0, 0, 1, name)
                        mixMethod = decoderClass.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cacheMap[-962462024] = mixMethod
                    }
                    (mixMethod as Method).invoke(null, cArr[position].code, dataModelIfaces, dataModelIfaces) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each mixed long is XORed with longXorKey combined with a second constant.
                jArr[position] = mixed xor (longXorKey xor 0x4ecb6a85665d8a6cL)
                try {
                    // Both passes share cache key -1961731473 and nameStartIndex 2, so the advance
                    // method resolved in one pass serves the other.
                    var advanceMethod = cacheMap[-1961731473]
                    if (advanceMethod == null) {
                        val decoderClass = ReflectionCache.loadClass(
                            1073 - Color.blue(0),
                            SystemClock.uptimeMillis().sign + 33,
                            (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        buildMethodName(0, 0, 2, name)
                        advanceMethod = decoderClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cacheMap[-1961731473] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, dataModelIfaces, dataModelIfaces)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val hashMap = CharArray(cArr.size)
            // Resetting the index is required, since the first pass leaves it at the end of the
            // input.
            dataModelIfaces.index = 0
            while (dataModelIfaces.index < cArr.size) {
                val position = dataModelIfaces.index
                // toInt().toChar() keeps only the low 16 bits of each long.
                hashMap[position] = jArr[position].toInt().toChar()
                try {
                    val cacheMap = ReflectionCache.methodCache
                    var advanceMethod = cacheMap[-1961731473]
                    if (advanceMethod == null) {
                        val decoderClass = ReflectionCache.loadClass(
                            ExpandableListView.getPackedPositionForChild(0, 0).sign + 1074,
                            ImageFormat.getBitsPerPixel(0) + 35,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        buildMethodName(0, 0, 2, name)
                        advanceMethod = decoderClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cacheMap[-1961731473] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, dataModelIfaces, dataModelIfaces)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result has the same length as the input, unlike decodeWideString, which trims to
            // a requested length.
            timeoutHours[0] = String(hashMap)
        }
    }

    /**
     * Appends ten decoded labels interleaved with the nine fields in declaration order. Each
     * decoder's int argument is a constant adjusted by a platform call: for decodeWideString it is
     * the output length, for decryptString the key.
     */
    override fun toString(): String {
        // 241 is only the starting capacity; the builder grows if the text is longer.
        val builder = StringBuilder(241)
        val out0 = arrayOfNulls<Any>(1)
        decryptString("", 5261 - View.MeasureSpec.makeMeasureSpec(0, 0), out0)
        builder.append((out0[0] as String).intern()).append(id)
        val out1 = arrayOfNulls<Any>(1)
        decodeWideString("", 20 - android.os.Process.getElapsedCpuTime().sign, out1)
        builder.append((out1[0] as String).intern()).append(frontIdImagePath)
        val out2 = arrayOfNulls<Any>(1)
        decodeWideString("", 18 - (ViewConfiguration.getJumpTapTimeout() shr 16), out2)
        builder.append((out2[0] as String).intern()).append(backIdImagePath)
        val out3 = arrayOfNulls<Any>(1)
        decryptString("", SystemClock.elapsedRealtimeNanos().sign + 36972, out3)
        builder.append((out3[0] as String).intern()).append(idType)
        val out4 = arrayOfNulls<Any>(1)
        decryptString("", Color.green(0) + 58511, out4)
        builder.append((out4[0] as String).intern()).append(isSecondId)
        val out5 = arrayOfNulls<Any>(1)
        decodeWideString("", 11 - View.MeasureSpec.makeMeasureSpec(0, 0), out5)
        builder.append((out5[0] as String).intern()).append(scanStep)
        val out6 = arrayOfNulls<Any>(1)
        decodeWideString("", 13 - android.os.Process.getGidForName(""), out6)
        builder.append((out6[0] as String).intern()).append(captureType)
        val out7 = arrayOfNulls<Any>(1)
        decodeWideString("", TextUtils.lastIndexOf("", '0') + 15, out7)
        builder.append((out7[0] as String).intern()).append(isCompleted)
        // The sign of the scroll friction is computed by hand as 1, 0 or -1 and subtracted from
        // 12.
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val out8 = arrayOfNulls<Any>(1)
        decodeWideString(
            "",
            12 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
            out8
        )
        builder.append((out8[0] as String).intern()).append(isSynced)
        val out9 = arrayOfNulls<Any>(1)
        decryptString("", (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 53951, out9)
        // The tenth label follows isSynced, so the text ends with a decoded label rather than a
        // field value.
        return builder.append((out9[0] as String).intern()).toString()
    }
}

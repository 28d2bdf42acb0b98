/*
 * EKYCResultCheck holds a key, a status and a list of reason codes read from a JSONObject.
 * fromJson gets each JSON field name at run time from decryptString, which shifts every input
 * char, passes it through a method found by reflection and cached in ReflectionCache.methods, then
 * may rotate and reverse the result. toString builds its labels the same way through
 * Tables.decryptBlocks, which mixes chars in pairs over 16 rounds using four char keys. Modulo-128
 * counters in the companion and in Tables change on these calls, and their parity picks branches.
 * Each static init sets its byte table before any decoding can read it.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.commons.extensions.consumeString
import com.telrofen.welcome_sdk.commons.extensions.getJsonArray
import com.strings.cipher.BlockCursor
import com.strings.cipher.CharCursor
import com.strings.cipher.reflect.ReflectionCache

import java.lang.reflect.Method

import org.json.JSONObject

/**
 * Value holder built by fromJson. equals and hashCode cover all three fields, and toString joins
 * them with decoded labels.
 */
class EKYCResultCheck constructor(private val key: String, private val status: String, private val reasonCodes: List<String>) {
    companion object {

        /**
         * The phase and counter fields stay in 0..127 once updated. counterA is set only in init,
         * so decryptString's parity checks on counterA always see 0 in this file.
         */
        private var phaseC: Int = 0

        private var counterA: Int = 0

        private var counterB: Int = 0

        private var phaseD: Int = 0

        private var seed: Int = 0

        /**
         * This is the table that decodeBytes subtracts from. initEncodedState sets it to an empty
         * array before any decode runs.
         */
        private var encodedBytes: ByteArray? = null
        private var encodedSeed: Int = 0

        /**
         * initEncodedState has to run first so that decodeBytes finds a non-null table. The
         * counters and seed are reset after it.
         */
        init {
            initEncodedState()
            counterA = 0
            counterB = 1
            phaseC = 0
            phaseD = 1
            // The seed is passed as the second argument to the reflective char helper for every
            // character.
            seed = 810812761
        }

        /**
         * The result is written to os[0] instead of being returned. The loop reads the first
         * length chars of s, so s must hold at least that many.
         */
        private fun decryptString(
            shift: Int,
            length: Int,
            offset: Int,
            z: Boolean,
            s: String,
            os: Array<Any?>
        ) {
            // With counterA at 0, start is 103, which is odd, so the throwing branch is skipped
            // and counterB becomes 103.
            val start = counterA + 103
            counterB = start % 128
            if (start % 2 == 0) {
                s.toCharArray()
                throw NullPointerException()
            }
            val cs = s.toCharArray()
            val cursor = CharCursor()
            var cArr: CharArray = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                cursor.current = cs[index]
                // Each char is first raised by offset. For example, offset 145 and char code 10
                // give 155 before the helper runs.
                val c = (offset + cursor.current.code).toChar()
                cArr[index] = c
                val currentSeed = seed
                val cache = ReflectionCache.methods
                val charValue: Char
                try {
                    val objArr: Array<Any?> = arrayOfNulls<Any?>(2)
                    objArr[1] = currentSeed
                    objArr[0] = c.code
                    // Each helper is looked up once per cache key and then reused. The class comes
                    // from ReflectionCache.loadClass, and the method name comes from decodeBytes.
                    var orDefault = cache.get(-1785762112)
                    if (orDefault == null) {
                        val clazz = ReflectionCache.loadClass(
                            1107 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 19,
                            (41993 - Color.blue(0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeBytes(0, 0, 0, name)
                        orDefault = clazz.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache.put(-1785762112, orDefault)
                    }
                    // The method is static (null receiver) and takes the shifted code and the
                    // seed. Its Char result replaces the shifted char in cArr.
                    charValue = (orDefault as Method).invoke(null, *objArr) as Char
                } catch (e: Throwable) {
                    // An exception thrown inside the helper arrives wrapped. Rethrowing its cause
                    // gives callers the helper's own exception; when there is no cause, the
                    // original is rethrown.
                    throw e.cause ?: e
                }
                cArr[index] = charValue
                // The reflective helper advances the cursor position
                try {
                    // Both arguments are the same cursor. The while loop never increments position
                    // itself, so it only ends through this call.
                    val objArr2: Array<Any?> = arrayOfNulls<Any?>(2)
                    objArr2[1] = cursor
                    objArr2[0] = cursor
                    var orDefault2 = cache.get(-1166800298)
                    if (orDefault2 == null) {
                        val clazz = ReflectionCache.loadClass(
                            MotionEvent.axisFromString("") + 2291,
                            30 - MotionEvent.axisFromString(""),
                            (39642 - TextUtils.indexOf("", "")).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeBytes(1, 0, 0, name)
                        orDefault2 = clazz.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-1166800298, orDefault2)
                    }
                    (orDefault2 as Method).invoke(null, *objArr2)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotate the decoded characters left by the shift
            if (shift > 0) {
                // For example, with length 5, shift 2 and text abcde, the first copy puts ab at
                // indices 3..4 and the second puts cde at 0..2, giving cdeab. The shift must not
                // exceed length.
                cursor.rotation = shift
                val cArr2 = CharArray(length)
                System.arraycopy(cArr, 0, cArr2, 0, length)
                System.arraycopy(
                    cArr2,
                    0,
                    cArr,
                    length - cursor.rotation,
                    cursor.rotation
                )
                System.arraycopy(
                    cArr2, cursor.rotation,
                    cArr, 0, length - cursor.rotation
                )
            }
            // Reverse the decoded characters when requested
            if (z) {
                counterB = (counterA + 59) % 128
                val cArr3 = CharArray(length)
                cursor.position = 0
                while (cursor.position < length) {
                    val index = cursor.position
                    // With counterA at 0, step is 111, which is odd, so each iteration takes the
                    // else branch.
                    val step = counterA + 111
                    counterB = step % 128
                    if (step % 2 == 0) {
                        cArr3[index] = cArr[length shr index shr 1]
                        try {
                            val objArr2: Array<Any?> = arrayOfNulls<Any?>(2)
                            objArr2[1] = cursor
                            objArr2[0] = cursor
                            val cache = ReflectionCache.methods
                            var orDefault2 = cache.get(-1166800298)
                            if (orDefault2 == null) {
                                val clazz = ReflectionCache.loadClass(
                                    2290 - TextUtils.getOffsetBefore("", 0),
                                    31 - (Process.myTid() shr 22),
                                    (39642 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                                ) as Class<*>
                                val name = arrayOfNulls<Any?>(1)
                                decodeBytes(1, 0, 0, name)
                                orDefault2 = clazz.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache.put(-1166800298, orDefault2)
                            }
                            (orDefault2 as Method).invoke(null, *objArr2)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // This mirrors the index. With length 3, index 0 reads cArr[2] and index 2
                        // reads cArr[0].
                        cArr3[index] = cArr[length - index - 1]
                        try {
                            val objArr3: Array<Any?> = arrayOfNulls<Any?>(2)
                            objArr3[1] = cursor
                            objArr3[0] = cursor
                            val cache = ReflectionCache.methods
                            var orDefault3 = cache.get(-1166800298)
                            if (orDefault3 == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                // uptimeMillis counts up from boot, so the sign term is 1 and
                                // classId is 2290, matching the branch above. nameId is 31 because
                                // trimming an empty string gives length 0.
                                val classId = 2291 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                                val nameId = TextUtils.getTrimmedLength("") + 31
                                val uptimeMillis1 = SystemClock.uptimeMillis()
                                val clazz = ReflectionCache.loadClass(
                                    classId,
                                    nameId,
                                    (39643 - (if (uptimeMillis1 < 0L) -1 else if (uptimeMillis1 == 0L) 0 else 1)).toChar()
                                ) as Class<*>
                                val name = arrayOfNulls<Any?>(1)
                                decodeBytes(1, 0, 0, name)
                                orDefault3 = clazz.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache.put(-1166800298, orDefault3)
                            }
                            (orDefault3 as Method).invoke(null, *objArr3)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // The reversed array replaces cArr, so os[0] receives the reversed text.
                cArr = cArr3
            }
            os[0] = String(cArr)
        }

        /**
         * Produces length*4+1 bytes. Each byte is the running key, and the key drops by the next
         * table byte at each step. With length 0 the loop stores only the starting key and returns
         * before it reads byteKey.
         */
        private fun decodeBytes(
            offset: Byte, length: Byte, key: Short,
            result: Array<Any?>
        ) {
            var patternIndex = 4 - (key * 3)
            val byteKey = encodedBytes
            var decodingKey = 99 + offset
            val lastIndex = length * 4
            val decodedBytes = ByteArray(lastIndex + 1)
            var keyIndex = 0
            // With no table, the start key is taken from lastIndex and the pattern index instead
            // of from offset.
            if (byteKey == null) {
                decodingKey = lastIndex + -patternIndex
                patternIndex++
            }
            while (true) {
                decodedBytes[keyIndex] = decodingKey.toByte()
                if (keyIndex == lastIndex) {
                    // The deprecated String(bytes, hibyte) constructor with hibyte 0 maps each
                    // byte to one char in 0..255.
                    result[0] = java.lang.String(decodedBytes, 0).toString()
                    return
                }
                keyIndex++
                decodingKey += -byteKey!![patternIndex]
                patternIndex++
            }
        }

        /**
         * key and status use optString, so a missing field yields an empty string instead of an
         * exception. The reason codes come from the getJsonArray extension.
         */
        fun fromJson(`in`: JSONObject): EKYCResultCheck {
            val key = run {
                val objArr = arrayOfNulls<Any?>(1)
                // makeMeasureSpec(0, 0) is 0, so 3 chars are decoded. The true flag reverses them
                // after the rotation.
                decryptString(
                    3 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    3 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    ViewConfiguration.getGlobalActionKeyTimeout().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 144,
                    true,
                    "", objArr
                )
                `in`.optString((objArr[0] as String).intern())
            }
            val status = run {
                val objArr2 = arrayOfNulls<Any?>(1)
                // resolveSize(0, 0) is 0 and the length of a zero vector has sign 0, so the shift
                // is 3 and the length is 6.
                decryptString(
                    View.resolveSize(0, 0) + 3,
                    6 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    148 - ExpandableListView.getPackedPositionForGroup(0).let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                    true, "", objArr2
                )
                `in`.optString((objArr2[0] as String).intern())
            }
            val reasonCodesArray = run {
                val objArr3 = arrayOfNulls<Any?>(1)
                // getMode(0) and normalizeMetaState(0) are both 0, so 11 chars are decoded with a
                // shift of 6 and no reversal.
                decryptString(
                    View.MeasureSpec.getMode(0) + 6,
                    KeyEvent.normalizeMetaState(0) + 11,
                    TextUtils.getOffsetAfter("", 0) + 139, false,
                    "", objArr3
                )
                `in`.getJsonArray(
                    (objArr3[0] as String).intern()
                )
            }
            // A fresh list is built, so the new object keeps no reference to the JSONArray.
            val list = ArrayList<String>()

            val count = reasonCodesArray.length()
            for (i in 0 until count) {
                // Each element goes to the consumeString extension, whose callback appends it.
                // Order follows the array indices.
                reasonCodesArray.get(i).consumeString { item: String ->
                    list.add(item)
                }
                // The phaseD updates have no effect on the returned object.
                phaseD = (phaseC + 85) % 128
            }
            phaseD = (phaseC + 27) % 128
            return EKYCResultCheck(key, status, list)
        }

        /**
         * The companion init calls this before any decode, giving an empty table and a seed of
         * 156.
         */
        fun initEncodedState() {
            encodedBytes = byteArrayOf()
            encodedSeed = 156
        }
    }

    /**
     * The checks run from cheapest to most detailed: identity, type, key, status, then
     * reasonCodes. List equality compares the elements in order.
     */
    override fun equals(`in`: Any?): Boolean {
        val phase = Tables.phaseA
        Tables.phaseB = (phase + 77) % 128
        if (this === `in`) {
            Tables.phaseB = (phase + 101) % 128
            return true
        }
        if (`in` !is EKYCResultCheck) {
            // phaseA starts at 17 after Tables init, so step is 40, which is even, and false is
            // returned.
            val step = phase + 23
            Tables.phaseB = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        if (key != `in`.key) {
            return false
        }
        if (status != `in`.status) {
            // These writes only move the shared Tables counters. The result is still false.
            Tables.phaseA = (Tables.phaseB + 19) % 128
            return false
        }
        return if (reasonCodes != `in`.reasonCodes) {
            Tables.phaseB = (Tables.phaseA + 55) % 128
            false
        } else true
    }

    /**
     * When phaseA is 17, step is 76, which is even, so the result is the usual 31-multiplier
     * combination of key, status and reasonCodes.
     */
    override fun hashCode(): Int {
        val step = Tables.phaseA + 59
        Tables.phaseB = step % 128
        return if (step % 2 != 0) {
            (((key.hashCode() ushr 66) shr status.hashCode()) shr 76) -
                    reasonCodes.hashCode()
        } else {
            ((key.hashCode() * 31) + status.hashCode()) *
                    31 + reasonCodes.hashCode()
        }
    }

    override fun toString(): String {
        val key: String = this.key
        val status: String = this.status
        val reasonCodes: List<String> = this.reasonCodes
        // 92 is only the starting capacity, and the builder grows if the fields are longer.
        val sb = StringBuilder(92)
        val objArr = arrayOfNulls<Any?>(1)
        // A thread priority lies between -20 and 19, so adding 20 gives 0..39. Shifting right by 6
        // gives 0, so this label has length 20.
        Tables.decryptBlocks(
            "",
            ((Process.getThreadPriority(0) + 20) shr 6) + 20,
            objArr
        )
        sb.append((objArr[0] as String).intern()).append(
            key
        )
        val objArr2 = arrayOfNulls<Any?>(1)
        Tables.decryptBlocks(
            "",
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 9,
            objArr2
        )
        sb.append(
            (objArr2[0] as String).intern()
        ).append(status)
        val objArr3 = arrayOfNulls<Any?>(1)
        // getTrimmedLength("") is 0, so this label is 14 chars long.
        Tables.decryptBlocks(
            "",
            TextUtils.getTrimmedLength("") + 14,
            objArr3
        )
        sb.append(
            (objArr3[0] as String).intern()
        ).append(reasonCodes)
        val objArr4 = arrayOfNulls<Any?>(1)
        // Combining two zero states gives 0, so the closing label is a single char.
        Tables.decryptBlocks(
            "",
            View.combineMeasuredStates(0, 0) + 1,
            objArr4
        )
        val string: String = sb.append((objArr4[0] as String).intern()).toString()
        // When phaseA is 17, step is 72, which is even, so the built string is returned.
        val step = Tables.phaseA + 55
        Tables.phaseB = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return string
    }

    /**
     * Holds the keys and counters for decryptBlocks, plus phaseA and phaseB, which equals,
     * hashCode and toString update.
     */
    object Tables {

        private var blockCounterA: Int = 0

        private var blockCounterB: Int = 0

        internal var phaseA: Int = 0

        internal var phaseB: Int = 0

        private var keyA: Char = 0.toChar()

        private var keyB: Char = 0.toChar()

        private var keyC: Char = 0.toChar()

        private var keyD: Char = 0.toChar()

        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0

        /**
         * The byte table and the char keys are set before any decryptBlocks call can use them. The
         * final line sets phaseA to (0 + 17) % 128 = 17.
         */
        init {
            initEncodedBytes()
            blockCounterA = 0
            blockCounterB = 1
            phaseB = 0
            phaseA = 1
            initCharKeys()
            phaseA = (phaseB + 17) % 128
        }

        fun initCharKeys() {
            keyA = '\uD155'
            keyB = '\uDAD9'
            keyC = '\uB423'
            keyD = '\uE749'
        }

        /**
         * Reads s two chars at a time and writes both results, so s should have an even length.
         * Only the first length chars are returned in os[0].
         */
        internal fun decryptBlocks(
            s: String,
            length: Int,
            os: Array<Any?>
        ) {
            // On the first call blockCounterA is 0, so start is 51 and next is 71. Both are odd,
            // so neither throw runs.
            val start = blockCounterA + 51
            blockCounterB = start % 128
            if (start % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val next = blockCounterA + 71
            blockCounterB = next % 128
            if (next % 2 == 0) {
                s.toCharArray()
                throw NullPointerException()
            }
            val cs = s.toCharArray()
            val cursor = BlockCursor()
            val cArr: CharArray = CharArray(cs.size)
            cursor.position = 0
            val cArr2 = CharArray(2)
            while (cursor.position < cs.size) {
                val index = cursor.position
                // After next sets blockCounterB to 71, step is 120 on the first call, which is
                // even, so the pair is taken from index and index + 1.
                val step = blockCounterB + 49
                blockCounterA = step % 128
                // i2 drops by 40503 each round. It starts at 58224, becomes 17721 after round 1
                // and -22782 after round 2.
                var i2 = 58224
                if (step % 2 != 0) {
                    cArr2[0] = cs[index]
                    cArr2[1] = cs[index - 1]
                } else {
                    cArr2[0] = cs[index]
                    cArr2[1] = cs[index + 1]
                }
                // 16 mixing rounds over each pair of characters
                var i = 0
                while (i < 16) {
                    val c = cArr2[1]
                    val c1 = cArr2[0]
                    // toInt().toChar().code keeps only the low 16 bits of keyC xored with the
                    // 64-bit constant before that value is added.
                    val mixed = (c1.code + i2) xor
                            ((c1.code shl 4) + (keyC.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val shifted = c1.code ushr 5
                    val firstKey = keyA
                    val cache = ReflectionCache.methods
                    val charValue: Char
                    try {
                        val objArr = arrayOfNulls<Any?>(4)
                        objArr[3] = firstKey.code
                        objArr[2] = shifted
                        objArr[1] = mixed
                        objArr[0] = c.code
                        var orDefault6 = cache.get(1713805815)
                        if (orDefault6 == null) {
                            val clazz = ReflectionCache.loadClass(
                                View.MeasureSpec.getMode(0) + 118,
                                Color.rgb(0, 0, 0) + 16777240,
                                (ViewConfiguration.getGlobalActionKeyTimeout().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 65464).toChar()
                            ) as Class<*>
                            orDefault6 = clazz.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache.put(1713805815, orDefault6)
                        }
                        // The helper merges four ints, namely the old second char, the two mixed
                        // values and keyA, into the new second char.
                        charValue = (orDefault6 as Method).invoke(null, *objArr) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Each round updates the second char from the first, then the first from the
                    // new second, so every round builds on the one before.
                    cArr2[1] = charValue
                    val c2 = cArr2[0]
                    val mixed2 = (charValue.code + i2) xor
                            ((charValue.code shl 4) + (keyB.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val shifted2 = charValue.code ushr 5
                    val secondKey = keyD
                    val charValue1: Char
                    try {
                        val objArr = arrayOfNulls<Any?>(4)
                        objArr[3] = secondKey.code
                        objArr[2] = shifted2
                        objArr[1] = mixed2
                        objArr[0] = c2.code
                        var orDefault3 = cache.get(1713805815)
                        if (orDefault3 == null) {
                            val clazz = ReflectionCache.loadClass(
                                118 - TextUtils.indexOf("", "", 0, 0),
                                24 - View.getDefaultSize(0, 0),
                                (65465 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                            ) as Class<*>
                            orDefault3 = clazz.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache.put(1713805815, orDefault3)
                        }
                        charValue1 = (orDefault3 as Method).invoke(null, *objArr) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cArr2[0] = charValue1
                    i2 -= 40503
                    i++
                }
                val position = cursor.position
                // Both mixed chars go back to their original positions in the pair.
                cArr[position] = cArr2[0]
                cArr[position + 1] = cArr2[1]

                // The reflective helper advances the cursor position
                try {
                    val objArr = arrayOfNulls<Any?>(2)
                    objArr[1] = cursor
                    objArr[0] = cursor
                    val cache = ReflectionCache.methods
                    var orDefault7 = cache.get(1514241446)
                    if (orDefault7 == null) {
                        val clazz = ReflectionCache.loadClass(
                            420 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            37 - ViewConfiguration.getGlobalActionKeyTimeout().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                            (36349 - TextUtils.indexOf("", "")).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any?>(1)
                        decodeMethodName(0, 0, 0, name)
                        orDefault7 = clazz.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(1514241446, orDefault7)
                    }
                    (orDefault7 as Method).invoke(null, *objArr)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Characters beyond length are dropped. A length larger than s throws.
            val s2 = String(cArr, 0, length)
            blockCounterA = (blockCounterB + 3) % 128
            os[0] = s2
        }

        /**
         * Builds length*4+1 bytes by subtracting nameBytes entries from a running key. With length
         * 0 it stores the starting key and returns before reading the table.
         */
        fun decodeMethodName(
            offset: Int,
            length: Int,
            key: Short,
            result: Array<Any?>
        ) {
            var decodingKey = 106 - (key * 3)
            val byteKey = nameBytes
            var patternIndex = 4 - (offset * 2)
            val size = length * 4 + 1
            val decodedBytes = ByteArray(size)
            var keyIndex = 0
            if (byteKey == null) {
                decodingKey += -size
                patternIndex++
            }
            while (true) {
                decodedBytes[keyIndex] = decodingKey.toByte()
                // Incrementing before the check ends the loop after exactly size bytes.
                if (++keyIndex == size) {
                    result[0] = java.lang.String(decodedBytes, 0).toString()
                    return
                }
                decodingKey += -byteKey!![patternIndex]
                patternIndex++
            }
        }

        /**
         * The Tables init calls this first, giving an empty name table and a seed of 176.
         */
        fun initEncodedBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 176
        }
    }
}

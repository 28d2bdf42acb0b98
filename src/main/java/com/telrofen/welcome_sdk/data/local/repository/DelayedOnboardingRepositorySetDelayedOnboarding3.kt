/*
 * Wraps the insert call of DelayedOnboardingDao as a one-argument function object: invoke passes
 * the entity to insertEntity, which casts the receiver held by the superclass to the DAO and
 * returns its insert result. The superclass is built with that receiver, the DAO class and two
 * strings that the companion's decryptString produces at construction time. decryptString converts
 * a character table, walks its input two characters at a time, maps each pair through row and
 * column positions in that table, and XORs every output character with a fixed mask. decodeName
 * builds the method names for reflective lookups from seedBytes, and the Methods found are cached
 * by integer key in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.repository

import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.DecoderState
import com.guard.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import hb0.z_2
import java.lang.reflect.Method
import kotlin.jvm.internal.u_2
import rd0.l

/**
 * The o argument becomes the receiver that insertEntity later casts to DelayedOnboardingDao, so it
 * must be a DAO instance or that cast fails.
 */
internal class DelayedOnboardingRepositorySetDelayedOnboarding3(
    o: Any?
) : u_2(
    1,
    o,
    DelayedOnboardingDao::class.java,
    run {
        /**
         * Each run block computes a length and a byte shift from platform values, has
         * decryptString write a string, and interns that string before it is passed to the
         * superclass.
         */
        val i = AndroidCharacter.getMirror('0').code - 42
        val b = (KeyEvent.getModifierMetaStateMask().toByte() + 96).toByte()
        /**
         * decryptString returns through os[0] rather than a return value, so the array needs at
         * least one slot.
         */
        val os = arrayOfNulls<Any>(1)
        decryptString(i, b, "", os)
        (os[0] as String).intern()
    },
    run {
        val i1 = Color.blue(0) + 113
        val b1 = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 44).toByte()
        val os1 = arrayOfNulls<Any>(1)
        decryptString(i1, b1, "", os1)
        (os1[0] as String).intern()
    },
    0
), l<DelayedOnboardingEntity, z_2<Long>> {

    // Holds the decoder's shared mutable state; every instance of the class reads and writes the
    // same values.
    companion object {
        private var seedBytes: ByteArray? = null
        private var keyOffset: Int = 0

        /**
         * Companion properties and init blocks run in text order, so initStatics overwrites the
         * null and 0 defaults above before decodeName can read seedBytes.
         */
        init {
            initStatics()
        }

        private var callSeq: Int = 0
        private var callSeqNext: Int = 1
        private var hintIndex: Int = 0
        private var hintNext: Int = 1
        /**
         * Passed through a reflected method to yield charValue, whose code is the table width: a
         * table index is row * width + column.
         */
        private var cancelChar: Char = '\uc42b'
        /**
         * Source characters for the lookup table; each one is converted through the same reflected
         * method before use, and a null table skips that step.
         */
        private var charTable: CharArray? = charArrayOf()

        @JvmStatic
        fun initStatics() {
            // An empty array keeps decodeName off its null branch; with s equal to 0 it then
            // returns a one-character name without reading any seed byte.
            seedBytes = byteArrayOf()
            keyOffset = 64
        }

        // Decodes an obfuscated string with a digraph table cipher and stores the result in os[0].
        @JvmStatic
        private fun decryptString(i: Int, b: Byte, s: String?, os: Array<Any?>) {
            val i1 = callSeq
            val i2 = i1 + 39
            callSeqNext = i2 % 128
            if (i2 % 2 == 0) {
                throw NullPointerException()
            }
            val cs: CharArray?
            if (s != null) {
                val i3 = i1 + 93
                callSeqNext = i3 % 128
                if (i3 % 2 == 0) {
                    cs = s.toCharArray()
                    val i4 = 51 / 0
                } else {
                    cs = s.toCharArray()
                }
            } else {
                cs = null
            }
            // DecoderState carries the cursor (index) and the current pair with its rows and
            // columns between this method and the reflected helpers.
            val cSequence = DecoderState()
            var cs1 = charTable
            // Restores the character table before use
            if (cs1 != null) {
                val length = cs1.size
                val cs2 = CharArray(length)
                for (i3 in 0 until length) {
                    val c = cs1[i3]
                    // The Method under key -1514025697 is cached in methodCache, so the class load
                    // and name lookup run only while the cache has no entry for it.
                    val charValue: Char = try {
                        val os1 = arrayOf<Any?>(c.code)
                        val map = ReflectionCache.methodCache
                        var o1 = map[-1514025697]
                        if (o1 == null) {
                            val c1 = ReflectionCache.loadClass(
                                ExpandableListView.getPackedPositionType(0L) + 2321,
                                19 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                (42593 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2: Byte = b1
                            val os2 = arrayOfNulls<Any>(1)
                            decodeName(b1.toShort(), b2.toShort(), b2.toInt(), os2)
                            o1 = c1.getMethod(os2[0] as String, Int::class.javaPrimitiveType)
                            map[-1514025697] = o1
                        }
                        (o1 as Method).invoke(null, *os1) as Char
                    } catch (e2: Throwable) {
                        // Unwraps the InvocationTargetException from Method.invoke so callers see
                        // the helper's own exception; a throwable without a cause is rethrown as
                        // it is.
                        throw e2.cause ?: e2
                    }
                    cs2[i3] = charValue
                }
                cs1 = cs2
            }
            // The same reflected conversion applied to cancelChar gives charValue, whose code
            // serves as the width in all row and column arithmetic below.
            val seed = cancelChar
            val charValue: Char = try {
                val os1 = arrayOf<Any?>(seed.code)
                val map = ReflectionCache.methodCache
                var o1 = map[-1514025697]
                if (o1 == null) {
                    val c = ReflectionCache.loadClass(
                        2321 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        19 - Color.argb(0, 0, 0, 0),
                        (42592 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2: Byte = b1
                    val os2 = arrayOfNulls<Any>(1)
                    decodeName(b1.toShort(), b2.toShort(), b2.toInt(), os2)
                    o1 = c.getMethod(os2[0] as String, Int::class.javaPrimitiveType)
                    map[-1514025697] = o1
                }
                (o1 as Method).invoke(null, *os1) as Char
            } catch (e2: Throwable) {
                throw e2.cause ?: e2
            }
            // The output has exactly i characters, whatever the input length.
            val cs2 = CharArray(i)
            val i3: Int
            // For an odd length the last character has no partner, so it is only shifted down by b
            // and the pair loop stops one short; e.g. i = 7 gives i3 = 6, pairs at 0, 2 and 4, and
            // cs2[6] = cs[6] - b.
            if (i % 2 != 0) {
                i3 = i - 1
                cs2[i3] = (cs!![i3].code - b).toChar()
            } else {
                i3 = i
            }
            // With fewer than two characters to pair, the loop is skipped and only the XOR step
            // below applies.
            if (i3 > 1) {
                cSequence.index = 0
                while (true) {
                    val position = cSequence.index
                    if (position >= i3) {
                        break
                    }
                    val c = cs!![position]
                    cSequence.first = c
                    val c1 = cs[position + 1]
                    cSequence.second = c1
                    // Two equal characters have no distinct table positions, so both are shifted
                    // down by b alone.
                    if (c == c1) {
                        cs2[position] = (c.code - b).toChar()
                        cs2[position + 1] = (c1.code - b).toChar()
                    } else {
                        val map = ReflectionCache.methodCache
                        // The helper receives the state object and the width in a fixed 13-slot
                        // order matching the parameter types built below; its result is compared
                        // with secondColumn to choose among the three mapping cases.
                        val intValue: Int = try {
                            val os1 = arrayOfNulls<Any>(13)
                            os1[12] = cSequence
                            os1[11] = charValue.code
                            os1[10] = cSequence
                            os1[9] = cSequence
                            os1[8] = charValue.code
                            os1[7] = cSequence
                            os1[6] = cSequence
                            os1[5] = charValue.code
                            os1[4] = cSequence
                            os1[3] = cSequence
                            os1[2] = charValue.code
                            os1[1] = cSequence
                            os1[0] = cSequence
                            var o1 = map[-1089970572]
                            if (o1 == null) {
                                val c2 = ReflectionCache.loadClass(
                                    1027 - (KeyEvent.getMaxKeyCode() shr 16),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 28,
                                    (TextUtils.indexOf("", '0', 0) + 1).toChar()
                                ) as Class<*>
                                val b1: Byte = 0
                                val b2: Byte = b1
                                val os2 = arrayOfNulls<Any>(1)
                                // decodeName's first byte is i + 102, so passing 3 here selects a
                                // different name than the 0 used for the character conversion.
                                decodeName(b1.toShort(), b2.toShort(), (b2 + 3).toByte().toInt(), os2)
                                val s1 = os2[0] as String
                                val cs3 = arrayOfNulls<Class<*>>(13)
                                cs3[0] = Any::class.java
                                cs3[1] = Any::class.java
                                val c3 = Int::class.javaPrimitiveType
                                cs3[2] = c3
                                cs3[3] = Any::class.java
                                cs3[4] = Any::class.java
                                cs3[5] = c3
                                cs3[6] = Any::class.java
                                cs3[7] = Any::class.java
                                cs3[8] = c3
                                cs3[9] = Any::class.java
                                cs3[10] = Any::class.java
                                cs3[11] = c3
                                cs3[12] = Any::class.java
                                o1 = c2.getMethod(s1, *cs3)
                                map[-1089970572] = o1
                            }
                            (o1 as Method).invoke(null, *os1) as Int
                        } catch (e2: Throwable) {
                            throw e2.cause ?: e2
                        }
                        val secondColumn = cSequence.secondColumn
                        // When the helper's result equals secondColumn, a second helper supplies
                        // the first output's table index and the second output comes from
                        // secondRow * width + secondColumn.
                        if (intValue == secondColumn) {
                            callSeqNext = (callSeq + 19) % 128
                            val intValue1: Int = try {
                                val os1 = arrayOfNulls<Any>(11)
                                os1[10] = cSequence
                                os1[9] = charValue.code
                                os1[8] = cSequence
                                os1[7] = charValue.code
                                os1[6] = charValue.code
                                os1[5] = cSequence
                                os1[4] = cSequence
                                os1[3] = charValue.code
                                os1[2] = charValue.code
                                os1[1] = cSequence
                                os1[0] = cSequence
                                var o1 = map[40541591]
                                if (o1 == null) {
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val c2 = ReflectionCache.loadClass(
                                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 312,
                                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                                                + 37,
                                        (-1 - (if (packedPositionForChild < 0L) -1
                                        else if (packedPositionForChild == 0L) 0 else 1)).toChar()
                                    ) as Class<*>
                                    val b1: Byte = 0
                                    val b2: Byte = b1
                                    val os2 = arrayOfNulls<Any>(1)
                                    decodeName(b1.toShort(), b2.toShort(), (b2 + 2).toByte().toInt(), os2)
                                    val s1 = os2[0] as String
                                    val cs3 = arrayOfNulls<Class<*>>(11)
                                    cs3[0] = Any::class.java
                                    cs3[1] = Any::class.java
                                    val c3 = Int::class.javaPrimitiveType
                                    cs3[2] = c3
                                    cs3[3] = c3
                                    cs3[4] = Any::class.java
                                    cs3[5] = Any::class.java
                                    cs3[6] = c3
                                    cs3[7] = c3
                                    cs3[8] = Any::class.java
                                    cs3[9] = c3
                                    cs3[10] = Any::class.java
                                    o1 = c2.getMethod(s1, *cs3)
                                    map[40541591] = o1
                                }
                                (o1 as Method).invoke(null, *os1) as Int
                            } catch (e2: Throwable) {
                                throw e2.cause ?: e2
                            }
                            // For example, width 5, secondRow 2 and secondColumn 3 give 2 * 5 + 3
                            // = 13.
                            val i4 = cSequence.secondRow * charValue.code + cSequence.secondColumn
                            val target = cSequence.index
                            cs2[target] = cs1!![intValue1]
                            cs2[target + 1] = cs1[i4]
                        } else {
                            val firstRow = cSequence.firstRow
                            val i4 = cSequence.secondRow
                            // Same row: both columns move one step left with wraparound, and
                            // adding the width before the modulo keeps the result non-negative;
                            // e.g. width 5 and column 0 give (0 + 5 - 1) % 5 = 4, so row 1 reads
                            // index 1 * 5 + 4 = 9.
                            if (firstRow == i4) {
                                val i5 = (cSequence.firstColumn + charValue.code - 1) % charValue.code
                                // The shifted columns are written back into cSequence, so the
                                // state holds them after this pair.
                                cSequence.firstColumn = i5
                                val i6 = (secondColumn + charValue.code - 1) % charValue.code
                                cSequence.secondColumn = i6
                                val target = cSequence.index
                                cs2[target] = cs1!![firstRow * charValue.code + i5]
                                cs2[target + 1] = cs1[i4 * charValue.code + i6]
                                callSeqNext = (callSeq + 115) % 128
                            } else {
                                // Different rows and columns: each character keeps its own row and
                                // takes the other's column; e.g. width 5 with (row 0, col 1) and
                                // (row 2, col 4) gives indices 0 * 5 + 4 = 4 and 2 * 5 + 1 = 11.
                                val i5 = i4 * charValue.code + cSequence.firstColumn
                                val target = cSequence.index
                                cs2[target] = cs1!![firstRow * charValue.code + secondColumn]
                                cs2[target + 1] = cs1[i5]
                            }
                        }
                    }
                    // Advances by two so each pair is handled once; the loop ends when index
                    // reaches i3.
                    cSequence.index += 2
                }
            }
            // Every output character, including an odd trailing one, is XORed with the same mask
            // as the final step.
            for (i4 in 0 until i) {
                cs2[i4] = (cs2[i4].code xor 0x359a).toChar()
            }
            // os[0] is the only output of this method.
            os[0] = String(cs2)
        }

        // Builds a reflective member name from seedBytes and stores it in os[0].
        @JvmStatic
        private fun decodeName(s: Short, s1: Short, i: Int, os: Array<Any?>) {
            // The seed read starts at index s1 * 2 + 4 and the name is s * 2 + 1 bytes long; each
            // byte after the first is the previous byte plus the next seed byte.
            var i1 = s1 * 2 + 4
            val i2 = s * 2
            val bs = seedBytes
            // The first byte is i + 102, so callers choose a name by varying i.
            var i3 = i + 102
            val bs1 = ByteArray(i2 + 1)
            var i4 = 0
            // Without a seed array the start byte becomes i2 + i1 instead, and i1 then moves one
            // slot further.
            if (bs == null) {
                i3 = i2 + i1++
            }
            while (true) {
                // Returns after writing index i2, so for s = 0 only the first byte is produced and
                // seedBytes is never indexed.
                bs1[i4] = i3.toByte()
                if (i4 == i2) {
                    // ISO-8859-1 maps each byte to the char with the same value, so the byte sums
                    // become characters one to one.
                    os[0] = String(bs1, Charsets.ISO_8859_1)
                    return
                }
                i4++
                val b = bs!![i1]
                i1++
                i3 += b
            }
        }
    }

    // Casts the receiver supplied at construction to DelayedOnboardingDao and returns its insert
    // result as is.
    private fun insertEntity(entity: DelayedOnboardingEntity): z_2<Long> {
        hintIndex = (hintNext + 117) % 128
        val result = (receiver as DelayedOnboardingDao).insert(entity)
        val i = hintIndex + 75
        hintNext = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    // Entry point of the function interface; it forwards the entity to insertEntity, so a call
    // that returns has made exactly one DAO insert.
    override fun invoke(p1: DelayedOnboardingEntity): z_2<Long> {
        hintIndex = (hintNext + 51) % 128
        val result = insertEntity(p1)
        val i = hintNext + 75
        hintIndex = i % 128
        if (i % 2 != 0) {
            val i1 = 47 / 0
        }
        return result
    }
}

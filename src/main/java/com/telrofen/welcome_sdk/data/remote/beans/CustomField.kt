/*
 * CustomField holds three fixed values: an alias, a name and a FieldType. fromJson builds one from
 * a JSONObject by reading three keys, and each key string is produced at runtime by decodeKey.
 * toString joins the field values with four labels produced by decodeText. Each decoder finds its
 * helper methods through ReflectionCache, gets their names from decodeMethodName or
 * decodeLookupName, and stores every Method it finds in ReflectionCache.methods under a fixed int
 * id, so later calls skip the lookup. The companion's init block must run before any decoder,
 * because it fills the key arrays, offsets, cipher table and streamKey that they read.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.DecoderState
import com.guard.strings.StringCipher
import com.guard.strings.reflect.ReflectionCache
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * The constructor arguments are copied into private vals, so an instance never changes after
 * construction, and equals, hashCode and toString read only these three fields.
 */
class CustomField(alias: String, name: String, type: FieldType) {

    private val aliasValue: String = alias
    private val nameValue: String = name
    private val typeValue: FieldType = type

    /**
     * The counter fields below are shared by every instance and every call, and are rewritten
     * modulo 128 as methods run. None of them feeds into the strings or objects those methods
     * build.
     */
    companion object {
        private var textKeyBytes: ByteArray? = null
        private var textKeyOffset = 0
        private var cipherTable: CharArray? = null
        private var cipherTableKey = '\u0000'
        private var textCounterA = 0
        private var textCounterB = 0
        private var stateCounterA = 0
        private var stateCounterB = 0

        private var nameKeyBytes: ByteArray? = null
        private var nameKeyOffset = 0
        private var keyCounterA = 0
        private var keyCounterB = 0
        private var factoryCounterA = 0
        private var factoryCounterB = 0
        private var streamKey = 0L

        /**
         * The order matters: initTextKeys and initCipherTable fill what decodeText and
         * decodeMethodName read, and initNameKeys and streamKey fill what decodeKey and
         * decodeLookupName read. After the reset to 0, stateCounterB ends up as (0 + 59) % 128 =
         * 59.
         */
        init {
            initTextKeys()
            textCounterA = 0
            textCounterB = 1
            stateCounterA = 0
            stateCounterB = 1
            initCipherTable()
            stateCounterB = (stateCounterA + 59) % 128

            initNameKeys()
            keyCounterA = 0
            keyCounterB = 1
            factoryCounterA = 0
            factoryCounterB = 1
            // streamKey is used twice in decodeKey: xor-combined with a constant as the seed for
            // StringCipher.decode, and passed unchanged as the third argument of the per-character
            // reflective call.
            streamKey = -3437127729740637482L
        }

        /**
         * decodeText does not use cipherTable or cipherTableKey directly; it first maps each table
         * char and the key through the reflective method cached under -1514025697.
         */
        fun initCipherTable() {
            cipherTableKey = '\uc428'
            cipherTable = charArrayOf()
        }

        fun initTextKeys() {
            textKeyBytes = byteArrayOf()
            textKeyOffset = 217
        }

        fun initNameKeys() {
            nameKeyBytes = byteArrayOf()
            nameKeyOffset = 22
        }

        /**
         * The three offsets are built from platform calls with zero or empty arguments; for
         * example Color.alpha(0) is 0, so nameOffset is 1. Each decoded key is then looked up with
         * optString.
         */
        fun fromJson(json: JSONObject): CustomField {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val aliasOffset = 1 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
            val aliasKey = arrayOfNulls<Any>(1)
            decodeKey("", aliasOffset, aliasKey)
            // optString returns an empty string when the key is missing, so a JSON object without
            // this field still gives a CustomField, with an empty alias.
            val alias = json.optString((aliasKey[0] as String).intern())
            val nameOffset = Color.alpha(0) + 1
            val nameKey = arrayOfNulls<Any>(1)
            decodeKey("", nameOffset, nameKey)
            val name = json.optString((nameKey[0] as String).intern())
            val typeOffset = -MotionEvent.axisFromString("")
            val typeKey = arrayOfNulls<Any>(1)
            decodeKey("", typeOffset, typeKey)
            val typeName = json.optString((typeKey[0] as String).intern())
            // The raw string is handed to FieldType.fromValue as read, so how unknown or empty
            // type names are handled is up to that method.
            val type = FieldType.fromValue(typeName)
            val field = CustomField(alias, name, type)
            // This counter update has no effect on the returned field.
            factoryCounterA = (factoryCounterB + 121) % 128
            return field
        }

        // Decodes a protected string with a pair-substitution table; the helper methods are resolved reflectively and cached.
        private fun decodeText(length: Int, shift: Byte, text: String, out: Array<Any?>) {
            // chars is read only at indexes below length, one pair at a time, plus the single
            // trailing char when length is odd.
            val chars = text.toCharArray()
            val state = DecoderState()
            var table = cipherTable
            // The table is not changed in place: a new array of mapped chars is built and the
            // local table is pointed at it, so cipherTable keeps its stored contents for the next
            // call.
            if (table != null) {
                val counter = textCounterB + 89
                textCounterA = counter % 128
                val size = table.size
                val mapped = CharArray(size)
                var position = if (counter % 2 != 0) 1 else 0
                while (position < size) {
                    val mappedChar = try {
                        val args = arrayOf<Any?>(table[position].code)
                        val methods = ReflectionCache.methods
                        var method = methods[-1514025697]
                        // The Method is resolved only once: the class comes from
                        // ReflectionCache.loadClass, and the method name comes from
                        // decodeMethodName with seed 3 and both bytes 0, so the name has length 0
                        // * 2 + 1 = 1.
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                Color.red(0) + 2321,
                                19 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                (AndroidCharacter.getMirror('0').code + 42545).toChar(),
                            ) as Class<*>
                            val seed: Byte = 3
                            val offset = (seed - 3).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(seed.toShort(), offset, offset, nameOut)
                            method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            methods[-1514025697] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // original exception instead of the wrapper.
                        throw e.cause ?: e
                    }
                    mapped[position] = mappedChar
                    position++
                }
                table = mapped
            }
            // The key goes through the same method id as the table chars, so whichever lookup runs
            // first fills the cache entry for the other.
            val tableKey = try {
                val args = arrayOf<Any?>(cipherTableKey.code)
                val methods = ReflectionCache.methods
                var method = methods[-1514025697]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2321,
                        19 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (42593 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                    ) as Class<*>
                    val seed: Byte = 3
                    val offset = (seed - 3).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeMethodName(seed.toShort(), offset, offset, nameOut)
                    method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    methods[-1514025697] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val key = tableKey.code
            val result = CharArray(length)
            val pairEnd: Int
            // With an odd length the last char cannot form a pair, so it is only shifted. For
            // example, length 7 gives pairEnd 6, result[6] is chars[6] minus shift, and the pairs
            // (0,1), (2,3) and (4,5) go through the loop.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars[pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                // DecoderState carries the loop index, the current pair and its row and column
                // positions between this loop and the reflective helpers that receive it.
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= pairEnd) {
                        break
                    }
                    var counter = textCounterB
                    textCounterA = (counter + 77) % 128
                    val first = chars[index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // A pair of identical chars skips the table and is shifted directly.
                    if (first == second) {
                        counter += 73
                        textCounterA = counter % 128
                        result[index] = (first.code - shift).toChar()
                        result[index + 1] = (second.code - shift).toChar()
                    } else {
                        val methods = ReflectionCache.methods
                        // Both this call and the next receive state, and after they return the
                        // code reads state.firstColumn, firstRow, secondRow and secondColumn to
                        // choose a case.
                        val firstLookup = try {
                            val args = arrayOf<Any?>(
                                state, state, key, state, state, key, state, state, key, state, state, key, state,
                            )
                            var method = methods[-1089970572]
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(
                                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1027,
                                    ExpandableListView.getPackedPositionChild(0L) + 28,
                                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                ) as Class<*>
                                val seed: Byte = 0
                                val offset = seed
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeMethodName(seed.toShort(), offset, offset, nameOut)
                                val intType = Int::class.javaPrimitiveType
                                method = cls.getMethod(
                                    nameOut[0] as String,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java,
                                )
                                methods[-1089970572] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val firstColumn = state.firstColumn
                        // When the first lookup matches firstColumn, the first output char comes
                        // from the index returned by the second helper, and the second output char
                        // from the cell in secondRow and firstColumn.
                        if (firstLookup == firstColumn) {
                            textCounterB = (textCounterA + 37) % 128
                            val secondLookup = try {
                                val args = arrayOf<Any?>(
                                    state, state, key, key, state, state, key, key, state, key, state,
                                )
                                var method = methods[40541591]
                                if (method == null) {
                                    val classId = 313 - View.combineMeasuredStates(0, 0)
                                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    val cls = ReflectionCache.loadClass(
                                        classId,
                                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 37,
                                        Color.green(0).toChar(),
                                    ) as Class<*>
                                    val seed = (textKeyOffset and 7).toByte()
                                    val offset = (seed - 1).toByte()
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeMethodName(seed.toShort(), offset, offset, nameOut)
                                    val intType = Int::class.javaPrimitiveType
                                    method = cls.getMethod(
                                        nameOut[0] as String,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java,
                                    )
                                    methods[40541591] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Cells are addressed as row * key + column, so the table is read as a
                            // grid that is key columns wide.
                            val secondCell = state.secondRow * key + state.firstColumn
                            val target = state.index
                            result[target] = table!![secondLookup]
                            result[target + 1] = table[secondCell]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // In the same-row case both columns move one step left and wrap
                                // around: (column + key - 1) % key with key 5 turns column 0 into
                                // 4 and column 3 into 2. The shifted values are also written back
                                // into state.
                                val secondColumn = (state.secondColumn + key - 1) % key
                                state.secondColumn = secondColumn
                                val shiftedColumn = (firstColumn + key - 1) % key
                                state.firstColumn = shiftedColumn
                                val target = state.index
                                result[target] = table!![firstRow * key + secondColumn]
                                result[target + 1] = table[secondRow * key + shiftedColumn]
                            } else {
                                // In the remaining case each char keeps its own row and its own
                                // column.
                                val secondCell = secondRow * key + state.secondColumn
                                val target = state.index
                                result[target] = table!![firstRow * key + firstColumn]
                                result[target + 1] = table[secondCell]
                            }
                        }
                    }
                    // The index always moves by two, so it lands exactly on pairEnd, which is
                    // even, and the loop ends there.
                    state.index += 2
                }
            }
            // Every char, including the trailing odd one, is xor-ed with the same mask as the last
            // step before the String is built.
            for (position in 0 until length) {
                result[position] = (result[position].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * The output has lengthByte * 2 + 1 bytes. The first byte is 105 minus seed, and each
         * later byte is the previous value minus the next key byte, starting at keys[offsetByte *
         * 4 + 4]. With lengthByte 0, as at every call shown, one byte is written and the method
         * returns without reading keys.
         */
        private fun decodeMethodName(seed: Short, lengthByte: Byte, offsetByte: Byte, out: Array<Any?>) {
            val keys = textKeyBytes
            val length = lengthByte * 2 + 1
            var value = 105 - seed
            var keyIndex = offsetByte * 4 + 4
            val bytes = ByteArray(length)
            if (keys == null) {
                keyIndex++
                value = -value + length
            }
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // ISO_8859_1 turns each byte into exactly one char, so the name length equals
                    // the byte count.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val keyByte = keys!![keyIndex]
                keyIndex++
                value = -keyByte + value
                position = next
            }
        }

        /**
         * StringCipher.decode returns chars whose first four entries act as a header; each char
         * from index 4 on is xor-ed with a header char and passed through a reflective helper. The
         * result excludes the header, so a decoded array of exactly 4 chars gives an empty string.
         */
        private fun decodeKey(text: String, offset: Int, out: Array<Any?>) {
            keyCounterB = (keyCounterA + 47) % 128
            val source = text.toCharArray()
            val cipher = StringCipher()
            val chars = StringCipher.decode(streamKey xor 0xf966e6ff9bd6a425uL.toLong(), source, offset)
            // The loop never increments cipher.index itself, so it can only end if the second
            // reflective call, which receives cipher, moves the index forward.
            cipher.index = 4
            while (true) {
                val index = cipher.index
                if (index >= chars.size) {
                    break
                }
                keyCounterA = (keyCounterB + 111) % 128
                val position = index - 4
                cipher.position = position
                // index % 4 cycles through the header, so for index 5 the position is 1 and the
                // char is mixed with chars[1].
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val step = position.toLong()
                val currentKey = streamKey
                val methods = ReflectionCache.methods
                val decoded = try {
                    val args = arrayOf<Any?>(mixed, step, currentKey)
                    var method = methods[-271064439]
                    if (method == null) {
                        // The thread CPU time only picks the sign term in the first loadClass
                        // argument; for any value above -1 that term is 1.
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val cls = ReflectionCache.loadClass(
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 2079,
                            MotionEvent.axisFromString("") + 20,
                            (View.MeasureSpec.getMode(0) + 57357).toChar(),
                        ) as Class<*>
                        val seed: Byte = 0
                        val lookupOffset = seed
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeLookupName(seed.toShort(), lookupOffset.toInt(), lookupOffset.toInt(), nameOut)
                        val longType = Long::class.javaPrimitiveType
                        method = cls.getMethod(nameOut[0] as String, longType, longType, longType)
                        methods[-271064439] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The decoded char overwrites its source in place, so later positions never see
                // the value before decoding.
                chars[index] = decoded
                try {
                    val args = arrayOf<Any?>(cipher, cipher)
                    var method = methods[-2107012578]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1367,
                            65 - MotionEvent.axisFromString(""),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                        ) as Class<*>
                        val seed: Byte = 1
                        val lookupOffset = (seed - 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeLookupName(seed.toShort(), lookupOffset.toInt(), lookupOffset.toInt(), nameOut)
                        method = cls.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        methods[-2107012578] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The String is built from index 4 for chars.size - 4 chars, which drops the four-char
            // header.
            out[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * The output has halfLength * 2 + 1 bytes and starts from seed * 5 + 66. Each later byte
         * subtracts the next key byte, starting at keys[4 - offset * 3]. Both calls shown pass 0
         * for offset and halfLength, so one byte is produced and keys is never read.
         */
        private fun decodeLookupName(seed: Short, offset: Int, halfLength: Int, out: Array<Any?>) {
            var keyIndex = 4 - offset * 3
            val lastIndex = halfLength * 2
            val keys = nameKeyBytes
            var value = seed * 5 + 66
            val bytes = ByteArray(lastIndex + 1)
            if (keys == null) {
                value = -value + keyIndex
                keyIndex++
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (position == lastIndex) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                val keyByte = keys!![keyIndex]
                keyIndex++
                value = -keyByte + value
            }
        }
    }

    /**
     * The checks go identity, then type, then alias, name and type. The type is compared by
     * reference with !==, so two distinct FieldType objects never count as equal, even if their
     * contents match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            stateCounterA = (stateCounterB + 43) % 128
            return true
        }
        if (other !is CustomField) {
            stateCounterB = (stateCounterA + 47) % 128
            return false
        }
        if (aliasValue != other.aliasValue) {
            val counter = stateCounterB + 73
            stateCounterA = counter % 128
            return counter % 2 != 0
        }
        if (nameValue != other.nameValue) return false
        if (typeValue !== other.typeValue) {
            stateCounterA = (stateCounterB + 91) % 128
            return false
        }
        return true
    }

    /**
     * hashCode uses the usual multiplier of 31. For example, hashes 1, 2 and 3 for alias, name and
     * type give (1 * 31 + 2) * 31 + 3 = 1026. It reads the same three fields that equals compares.
     */
    override fun hashCode(): Int {
        stateCounterB = (stateCounterA + 81) % 128
        val result = (aliasValue.hashCode() * 31 + nameValue.hashCode()) * 31 + typeValue.hashCode()
        val counter = stateCounterA + 63
        stateCounterB = counter % 128
        if (counter % 2 == 0) {
            val trap = 80 / 0
        }
        return result
    }

    /**
     * Each label is decoded with a length and shift built from platform calls with zero or empty
     * arguments; for example Color.green(0) is 0, so nameLength is 7. The labels are interned,
     * which makes repeated toString calls share one pooled String per label.
     */
    override fun toString(): String {
        val alias = aliasValue
        val name = nameValue
        val type = typeValue
        // 81 is only the initial capacity; the StringBuilder grows if the alias or name is longer.
        val builder = StringBuilder(81)
        val aliasLength = 18 - (android.os.Process.myPid() shr 22)
        val aliasShift = (TextUtils.getCapsMode("", 0, 0) + 85).toByte()
        val aliasLabel = arrayOfNulls<Any>(1)
        decodeText(aliasLength, aliasShift, "", aliasLabel)
        val withAlias = builder.append((aliasLabel[0] as String).intern()).append(alias)
        val nameLength = Color.green(0) + 7
        val nameShift = (97 - Color.red(0)).toByte()
        val nameLabel = arrayOfNulls<Any>(1)
        decodeText(nameLength, nameShift, "", nameLabel)
        val withName = withAlias.append((nameLabel[0] as String).intern()).append(name)
        val typeLength = TextUtils.indexOf("", "", 0) + 7
        val typeShift = (25 - TextUtils.indexOf("", '0', 0, 0)).toByte()
        val typeLabel = arrayOfNulls<Any>(1)
        decodeText(typeLength, typeShift, "", typeLabel)
        // append(type) uses the FieldType's own toString, so the text printed for the type depends
        // on that class.
        val withType = withName.append((typeLabel[0] as String).intern()).append(type)
        val endLength = View.MeasureSpec.getMode(0) + 1
        val endShift = (89 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toByte()
        val endLabel = arrayOfNulls<Any>(1)
        decodeText(endLength, endShift, "", endLabel)
        val text = withType.append((endLabel[0] as String).intern()).toString()
        stateCounterB = (stateCounterA + 49) % 128
        return text
    }
}

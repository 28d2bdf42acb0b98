/*
 * Collects a person's identity and address details in a form of IncodeFormItem fields and hands a
 * built EKYCForm to EKYCPresenter, which reports back through showLoading and showResult.
 * safeOnCreate sets everything up in a fixed order. It builds the label-to-value maps, picks the
 * initially visible fields from boolean intent extras, sets field types, fills the selectors,
 * hooks up the confirm button, then applies visibility and prefills from repo. The shared
 * visibleItems set alone decides which fields are shown, validated and marked with errors, and the
 * country selector callback edits it and reapplies visibility. Intent extra keys, selector options
 * and some literals are produced at runtime by companion decoding helpers that resolve static
 * helper methods reflectively through ReflectionCache.
 */
package com.telrofen.welcome_sdk.ui.ekyc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.hideKeyboard
import com.telrofen.welcome_sdk.commons.extensions.ifNotEmpty
import com.telrofen.welcome_sdk.commons.utils.DateUtils
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityEkycBinding
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.views.IncodeFormItem
import com.protection.strings.CharCursor
import com.protection.strings.IndexCursor
import com.protection.strings.LongCursor
import com.protection.strings.ShortCursor
import com.protection.strings.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Acts as the EKYCContract.View for EKYCPresenter; repo, safeOnCreate and the screen reporting
 * hooks come from BaseActivity.
 */
class EKYCActivity : BaseActivity(), EKYCContract.View {
    companion object {
        /**
         * Byte table read by decodeMethodName; each byte read is subtracted from a running value
         * to produce the next name byte.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()
        private const val SHORT_INDEX_KEY = 1713025603
        private val shortKeyBytes: ByteArray? = byteArrayOf()
        private const val SHORT_LENGTH_KEY = -196624985
        private const val SHORT_SEED = -1110470654
        /**
         * Char table read by decodeCharString from index start through start + length - 1, so
         * every call's range must lie inside it.
         */
        private val charKeyData = charArrayOf()
        private const val CHAR_KEY = 1389993085761658102L
        /**
         * Fallback table for decodeShortString, read only when shortKeyBytes is null; entries are
         * XORed with SHORT_KEY_MASK before use.
         */
        private val shortKeyData: ShortArray? = null

        // 0x97E04F84F447BD80 as a signed long
        private const val SHORT_KEY_MASK = -0x681FB07B0BB84280L

        /**
         * Byte table for decodeExtraMethodName; its entry at index 3 also seeds the name arguments
         * built inside decodeExtraKey.
         */
        private val extraNameBytes: ByteArray? = byteArrayOf()
        /**
         * EXTRA_KEY, EXTRA_INT_KEY and EXTRA_CHAR_KEY are each XORed with EXTRA_KEY_MASK at use,
         * so the stored values are masked forms and only the unmasked results reach the output
         * character.
         */
        private const val EXTRA_KEY = 2362606074400728338L
        private const val EXTRA_INT_KEY = 14017810
        private const val EXTRA_CHAR_KEY = '\uefb9'
        private const val EXTRA_KEY_MASK = 0x20C9A9B500D5E512L

        /**
         * Byte table for decodeSelectorMethodName; unlike the other name tables, its bytes are
         * added to the running value rather than subtracted.
         */
        private val selectorNameBytes: ByteArray? = byteArrayOf()
        /**
         * Passed unmasked (XORed with SELECTOR_KEY_MASK) to LongCursor.prepare, but passed in its
         * stored form to the per-character reflective call in decodeSelectorValue.
         */
        private const val SELECTOR_KEY = -4463129922020770818L

        // 0xF966E6FF9BD6A425 as a signed long
        private const val SELECTOR_KEY_MASK = -0x699190064295BDBL

        /**
         * Builds an explicit intent for this activity carrying seven extras whose keys are decoded
         * by decodeExtraKey and whose values come from the EKYC getters. The numeric arguments are
         * computed from platform calls at runtime instead of being written as literals.
         */
        @JvmStatic
        fun start(context: Context, ekyc: EKYC) {
            val intent = Intent(context, EKYCActivity::class.java)
            // Extras live in a key-value bundle, so if two decoded keys were equal the later
            // putExtra would replace the earlier value.
            intent.putExtra(
                decodeExtraKey(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) - 1840276901,
                    (Color.blue(0) + 25442).toChar(),
                    "", "\u0000\u0000\u0000\u0000", ""
                ).intern(), ekyc.getVerifyName()
            )
            intent.putExtra(
                decodeExtraKey(
                    ViewConfiguration.getScrollBarFadeDuration() shr 16,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 37161).toChar(),
                    "", "\u0000\u0000\u0000\u0000", ""
                ).intern(), ekyc.getVerifyEmail()
            )
            intent.putExtra(
                decodeExtraKey(
                    Color.alpha(0),
                    (63925 - signum(ViewConfiguration.getGlobalActionKeyTimeout())).toChar(),
                    "", "\u0000\u0000\u0000\u0000", ""
                ).intern(), ekyc.getVerifyAddress()
            )
            intent.putExtra(
                decodeExtraKey(
                    TextUtils.lastIndexOf("", '0') + 1,
                    (15261 - signum(TypedValue.complexToFraction(0, 0.0f, 0.0f))).toChar(),
                    "", "\u0000\u0000\u0000\u0000", ""
                ).intern(), ekyc.getVerifyPhone()
            )
            intent.putExtra(
                decodeExtraKey(
                    -1 - android.os.Process.getGidForName(""),
                    (3614 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                    "", "\u0000\u0000\u0000\u0000", ""
                ).intern(), ekyc.getVerifyTaxId()
            )
            intent.putExtra(
                decodeExtraKey(
                    ViewConfiguration.getScrollDefaultDelay() shr 16,
                    Drawable.resolveOpacity(0, 0).toChar(),
                    "", "\u0000\u0000\u0000\u0000", ""
                ).intern(), ekyc.getVerifyDateOfBirth()
            )
            intent.putExtra(
                decodeExtraKey(
                    TextUtils.indexOf("", '0', 0, 0) + 1,
                    TextUtils.indexOf("", "", 0).toChar(),
                    "", "\u0000\u0000\u0000\u0000", ""
                ).intern(), ekyc.getVerifyNationality()
            )
            // Launch is asynchronous; start returns as soon as the activity has been requested.
            context.startActivity(intent)
        }

        /**
         * Returns -1, 0 or 1. Callers use it to turn runtime values into small offsets for the
         * encoded arguments.
         */
        private fun signum(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        /**
         * A NaN input fails both comparisons and yields -1, so for example signum(Float.NaN) gives
         * -1 rather than 0.
         */
        private fun signum(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Same ordering as the Float overload: 2.5 gives 1, 0.0 gives 0, and -3.0 or NaN gives -1.
         */
        private fun signum(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        // Resolves a reflective method once, caches it and invokes it statically; a failure is rethrown as its cause
        private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
            // Every caller catches nothing itself, so any failure here propagates straight out of
            // the decoding helper and, from there, out of start or the activity setup.
            try {
                // The cache is keyed by the caller's integer, so call sites sharing a key, such as
                // the two 987608931 lookups in decodeShortString, share one resolved Method.
                val methods = ReflectionCache.methods
                var method = methods[key]
                // The lookup lambda, with its class loading and name decoding, runs only on a
                // cache miss; later calls with the same key reuse the stored Method.
                if (method == null) {
                    method = lookup()
                    methods[key] = method
                }
                // Invoking with a null receiver requires the resolved method to be static; the
                // varargs are spread as its parameters and its boxed result is returned.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps a target's exception in InvocationTargetException, so
                // unwrapping makes callers see the original. Failures with no cause, such as a
                // missing method from the lookup, are rethrown unchanged.
                throw e.cause ?: e
            }
        }

        // Builds the name of a decoding method from the method name table
        private fun decodeMethodName(first: Int, second: Int, third: Byte): String {
            // The start index depends on second. With second = 0, as at every call site, reading
            // would begin at table index 4.
            var index = 4 - second * 2
            // The first output byte is 120 minus third, so the third argument alone picks the
            // first character.
            var value = 120 - third
            // The output holds first * 2 + 1 bytes. With first = 0 the loop stores one byte and
            // returns before any table byte is read.
            val last = first * 2
            val source = methodNameBytes
            val out = ByteArray(last + 1)
            var position = 0
            // With no table, the starting value is mirrored against last and the read position
            // moves one step forward.
            if (source == null) {
                value = -value + last
                index++
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to the same code point, so negative bytes become
                    // characters 128 to 255 rather than failing.
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                value = -source!![index] + value
                index++
            }
        }

        // Decodes an obfuscated string from the short key tables
        private fun decodeShortString(mask: Byte, offset: Short, lengthSeed: Int, startSeed: Int, index: Int): String {
            // The cursor carries position, current, previous and count between this method and the
            // reflective appender call below.
            val state = ShortCursor()
            val builder = StringBuilder()
            // Asks a reflectively found static method taking two ints for the string length. A
            // result of -1 switches to the keyed path, which reads the length from a table
            // instead.
            var length = invokeCached(987608931, {
                (ReflectionCache.loadClass(
                    signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 2052,
                    27 - Drawable.resolveOpacity(0, 0),
                    (signum(PointF.length(0.0f, 0.0f)) + 17938).toChar()
                ) as Class<*>).getMethod(
                    decodeMethodName(0, 0, 0),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                )
            }, lengthSeed, SHORT_LENGTH_KEY) as Int
            // Kept as 1 or 0 so the keyed case can later shift the start position by one.
            val isKeyed = if (length == -1) 1 else 0
            if (isKeyed == 1) {
                // The per-byte reflective transform builds a copy, but the copy only decides which
                // branch runs at the length lookup; that lookup indexes the raw shortKeyBytes.
                var keyBytes = shortKeyBytes
                if (keyBytes != null) {
                    val decoded = ByteArray(keyBytes.size)
                    for (position in keyBytes.indices) {
                        decoded[position] = invokeCached(-1065010498, {
                            (ReflectionCache.loadClass(
                                signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 2100,
                                TextUtils.indexOf("", '0', 0, 0) + 20,
                                (3382 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                            ) as Class<*>).getMethod(decodeMethodName(0, 0, 2), Int::class.javaPrimitiveType)
                        }, keyBytes[position].toInt()) as Byte
                    }
                    keyBytes = decoded
                }
                // The keyed length is one table entry XORed with the mask, narrowed to a byte or
                // short, plus the unmasked SHORT_LENGTH_KEY. The byte branch gets its index from
                // another reflective call, while the short branch adds the unmasked
                // SHORT_INDEX_KEY to index.
                length = if (keyBytes != null) {
                    val keyIndex = invokeCached(987608931, {
                        (ReflectionCache.loadClass(
                            Drawable.resolveOpacity(0, 0) + 2053,
                            ImageFormat.getBitsPerPixel(0) + 28,
                            (17938 - View.getDefaultSize(0, 0)).toChar()
                        ) as Class<*>).getMethod(
                            decodeMethodName(0, 0, 0),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                    }, index, SHORT_INDEX_KEY) as Int
                    ((shortKeyBytes!![keyIndex].toLong() xor SHORT_KEY_MASK).toInt().toByte()
                            + (SHORT_LENGTH_KEY.toLong() xor SHORT_KEY_MASK).toInt()).toByte().toInt()
                } else {
                    ((shortKeyData!![index + (SHORT_INDEX_KEY.toLong() xor SHORT_KEY_MASK).toInt()].toLong()
                            xor SHORT_KEY_MASK).toInt().toShort()
                            + (SHORT_LENGTH_KEY.toLong() xor SHORT_KEY_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding entirely and returns an empty string.
            if (length > 0) {
                // Characters are read backwards from the last entry of the encoded run, so the
                // start is index + length - 2 plus the unmasked index key, with one more in keyed
                // mode.
                val base = index + length - 2 + (SHORT_INDEX_KEY.toLong() xor SHORT_KEY_MASK).toInt()
                state.position = base + if (isKeyed != 0) 1 else 0
                // This call receives the cursor, startSeed, SHORT_SEED and the builder. Whatever
                // character it leaves in state.current becomes the first character of the result.
                val appended = invokeCached(-1143837190, {
                    (ReflectionCache.loadClass(
                        2118 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 42,
                        ((ViewConfiguration.getLongPressTimeout() shr 16) + 16438).toChar()
                    ) as Class<*>).getMethod(
                        decodeMethodName(0, 0, 3),
                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
                    )
                }, state, startSeed, SHORT_SEED, builder) as StringBuilder
                // The first character is recorded as previous because every later character is
                // computed as a delta from the one before it.
                appended.append(state.current)
                state.previous = state.current
                // This XOR-masked copy only sets useBytes; the loop below still reads and masks
                // the raw tables itself.
                var keyBytes = shortKeyBytes
                if (keyBytes != null) {
                    val decoded = ByteArray(keyBytes.size)
                    for (position in keyBytes.indices) {
                        decoded[position] = (keyBytes[position].toLong() xor SHORT_KEY_MASK).toInt().toByte()
                    }
                    keyBytes = decoded
                }
                val useBytes = if (keyBytes != null) 1 else 0
                // Counting starts at 1 because the first character is already appended. A length
                // of 3 therefore runs the loop twice for a total of three characters.
                state.count = 1
                while (state.count < length) {
                    if (useBytes == 0) {
                        // Each entry is unmasked, added to offset, narrowed to a short and XORed
                        // with mask, then added to the previous character code. With previous 100,
                        // entry plus offset 5 and mask 0, the result is code 105.
                        val value = (shortKeyData!![state.position--].toLong() xor SHORT_KEY_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + offset).toShort().toInt() xor mask.toInt())).toChar()
                    } else {
                        // The byte branch narrows the sum to a byte, so entry plus offset wraps
                        // within -128 to 127 before the XOR.
                        val value = (shortKeyBytes!![state.position--].toLong() xor SHORT_KEY_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + offset).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }

        // Decodes an obfuscated string from the char key table
        private fun decodeCharString(key: Char, start: Int, length: Int): String {
            // The cursor's index is the loop counter for both passes; the loops never increment it
            // directly.
            val cursor = IndexCursor()
            // Intermediate values are kept as longs and only narrowed to chars in the second pass.
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                // Reads the table character for this slot, so start + length must not exceed the
                // table size.
                val source = charKeyData[start + position]
                // A static method taking an int turns the table character's code into a long seed.
                val seed = invokeCached(1653686683, {
                    (ReflectionCache.loadClass(
                        1652 - (ViewConfiguration.getTouchSlop() shr 8),
                        18 - TextUtils.indexOf("", '0'),
                        View.getDefaultSize(0, 0).toChar()
                    ) as Class<*>).getMethod(decodeMethodName(0, 0, 0x13), Int::class.javaPrimitiveType)
                }, source.code) as Long
                // Combines the seed, the slot index, CHAR_KEY and the key character through a
                // second static call to give the slot's value.
                values[position] = invokeCached(1765306391, {
                    (ReflectionCache.loadClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 2466,
                        44 - TextUtils.indexOf("", '0', 0, 0),
                        ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 35594).toChar()
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    )
                }, seed, cursor.index.toLong(), CHAR_KEY, key.code) as Long
                // This call, receiving the cursor twice, is what moves cursor.index forward; the
                // loop depends on it to reach length and end.
                invokeCached(-788874457, {
                    (ReflectionCache.loadClass(
                        1651 - android.os.Process.getGidForName(""),
                        67 - AndroidCharacter.getMirror('0').code,
                        (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                    ) as Class<*>).getMethod(decodeMethodName(0, 0, 0x16), Any::class.java, Any::class.java)
                }, cursor, cursor)
            }
            val chars = CharArray(length)
            // The index is reset because the first pass left it at length.
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                // Narrowing keeps the low 16 bits. For example, 65601 becomes character code 65
                // (65601 - 65536).
                chars[position] = values[position].toInt().toChar()
                invokeCached(-788874457, {
                    (ReflectionCache.loadClass(
                        TextUtils.indexOf("", '0', 0, 0) + 1653,
                        18 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                    ) as Class<*>).getMethod(decodeMethodName(0, 0, 0x16), Any::class.java, Any::class.java)
                }, cursor, cursor)
            }
            return String(chars)
        }

        // Decodes an obfuscated intent extra key
        private fun decodeExtraKey(shift: Int, key: Char, seed: String?, table: String?, data: String?): String {
            // The parameters accept null, but the !! below makes a null seed, table or data throw
            // NullPointerException.
            val dataChars = data?.toCharArray()
            val tableChars = table?.toCharArray()
            val seedChars = seed?.toCharArray()
            val cursor = CharCursor()
            // Works on copies, so the working arrays can be rewritten during decoding without
            // touching the caller's strings.
            val seedCopy = CharArray(seedChars!!.size)
            val tableCopy = CharArray(tableChars!!.size)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedChars.size)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
            // Needs a seed of at least one character, and of at least four because the loop reads
            // seedCopy[index % 4]. The table needs at least three characters for the next step.
            seedCopy[0] = (seedCopy[0].code xor key.code).toChar()
            // Only the low 16 bits of shift are added, and char arithmetic wraps. A shift of 70000
            // adds 4464 (70000 - 65536).
            tableCopy[2] = tableCopy[2] + shift.toChar().code
            // Produces exactly one output character per data character.
            val output = CharArray(dataChars!!.size)
            cursor.index = 0
            while (cursor.index < output.size) {
                // Gives the table slot used for this character. It is resolved with a name decoded
                // from extraNameBytes.
                val first = invokeCached(-1902016823, {
                    val type = ReflectionCache.loadClass(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 694,
                        signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 62,
                        (46948 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                    ) as Class<*>
                    // The name arguments are the table byte at index 3 plus one and that value
                    // plus one; the lookup at 352 passes one more for its third argument, so the
                    // two decode different names.
                    val nameFirst = (extraNameBytes!![3] + 1).toByte()
                    val nameSecond = (nameFirst + 1).toByte()
                    type.getMethod(
                        decodeExtraMethodName(nameFirst.toInt(), nameSecond.toShort(), nameSecond.toInt()),
                        Any::class.java
                    )
                }, cursor) as Int
                // Picks the seed and table slot that this iteration rewrites.
                val second = invokeCached(-1288588362, {
                    (ReflectionCache.loadClass(
                        2466 - TextUtils.getOffsetAfter("", 0),
                        45 - Gravity.getAbsoluteGravity(0, 0),
                        (35594 - signum(PointF.length(0.0f, 0.0f))).toChar()
                    ) as Class<*>).getMethod("", Any::class.java)
                }, cursor) as Int
                // Takes the seed character at cursor.index modulo 4 and multiplies it by 32718.
                // Index 6, for example, reads seedCopy[2].
                val product = seedCopy[cursor.index % 4].code * 32718
                val tableValue = tableCopy[first]
                // The result is discarded; the call works only through the cursor it receives,
                // together with the product and table value.
                invokeCached(938468053, {
                    val type = ReflectionCache.loadClass(
                        2010 - signum(AudioTrack.getMaxVolume()),
                        TextUtils.lastIndexOf("", '0', 0) + 45,
                        (ExpandableListView.getPackedPositionChild(0L) + 42575).toChar()
                    ) as Class<*>
                    val nameFirst = (extraNameBytes!![3] + 1).toByte()
                    val nameSecond = (nameFirst + 1).toByte()
                    type.getMethod(
                        decodeExtraMethodName(nameFirst.toInt(), nameSecond.toShort(), (nameSecond + 1).toByte().toInt()),
                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    )
                }, cursor, product, tableValue.code)
                // The second product uses the seed at the slot just chosen, and the table value is
                // read again from the same first slot.
                val secondProduct = seedCopy[second].code * 32718
                val secondTableValue = tableCopy[first]
                // Replaces one table entry per character, so later characters depend on every
                // earlier step.
                tableCopy[second] = invokeCached(771421069, {
                    (ReflectionCache.loadClass(
                        187 - signum(SystemClock.elapsedRealtime()),
                        TextUtils.indexOf("", '0', 0, 0) + 26,
                        (-16720482 - Color.rgb(0, 0, 0)).toChar()
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                }, secondProduct, secondTableValue.code) as Char
                // Feeds the cursor's current character back into the seed, so the next iteration
                // reading this slot sees the updated value.
                seedCopy[second] = cursor.current
                val current = seedCopy[second]
                val position = cursor.index
                // The output character is the current seed character XOR the data character XOR
                // three unmasked constants; the int and char constants are narrowed before the
                // XOR, and the final narrowing keeps the low 16 bits.
                output[position] = ((current.code xor dataChars[position].code).toLong()
                        xor (EXTRA_KEY xor EXTRA_KEY_MASK)
                        xor (EXTRA_INT_KEY.toLong() xor EXTRA_KEY_MASK).toInt().toLong()
                        xor (EXTRA_CHAR_KEY.code.toLong() xor EXTRA_KEY_MASK).toInt().toChar().code.toLong())
                    .toInt().toChar()
                // Unlike the other decoding loops, this one advances the cursor itself.
                cursor.index = position + 1
            }
            return String(output)
        }

        // Builds the name of a method used for intent extra keys
        private fun decodeExtraMethodName(start: Int, length: Short, seed: Int): String {
            val source = extraNameBytes
            // The first byte is 115 minus seed; for example, seed 10 gives 105.
            var value = 115 - seed
            // The output holds length * 3 + 1 bytes.
            val last = length * 3
            // The index is incremented before each read, so the first table byte used is at start
            // + 5.
            var index = start + 4
            val out = ByteArray(last + 1)
            // Starting at -1 lets the increment at the top of the loop write the first byte at
            // position 0.
            var position = -1
            if (source == null) {
                // With no table, the first value is mirrored against last.
                value = -value + last
                position = -1
            }
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value = -source!![index] + value
            }
        }

        // Decodes an obfuscated country selector value
        private fun decodeSelectorValue(encoded: String?, shift: Int): String {
            // A null input is passed on to LongCursor.prepare as null.
            val chars = encoded?.toCharArray()
            val cursor = LongCursor()
            // Prepare returns the char array to rewrite. Its first four characters act as a key
            // prefix that is XORed in below and then dropped.
            val decoded = LongCursor.prepare(SELECTOR_KEY xor SELECTOR_KEY_MASK, chars, shift)
            // Starting at 4 skips the prefix; offset counts from 0 at the first payload character.
            cursor.index = 4
            while (cursor.index < decoded.size) {
                val position = cursor.index
                cursor.offset = position - 4
                // Each payload character is XORed with the prefix character at its position modulo
                // 4. Position 6, for example, uses decoded[2].
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                // A static three-long method combines the mixed value, the payload offset and
                // SELECTOR_KEY into the final character, written back in place.
                decoded[position] = invokeCached(-271064439, {
                    (ReflectionCache.loadClass(
                        2080 - signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                        signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 18,
                        (57357 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                    ) as Class<*>).getMethod(
                        decodeSelectorMethodName(0, 0, 1),
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType
                    )
                }, mixed, cursor.offset.toLong(), SELECTOR_KEY) as Char
                // As in decodeCharString, this call with the cursor passed twice advances
                // cursor.index and ends the loop.
                invokeCached(-2107012578, {
                    (ReflectionCache.loadClass(
                        (ViewConfiguration.getEdgeSlop() shr 16) + 1367,
                        66 - signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                        ExpandableListView.getPackedPositionType(0L).toChar()
                    ) as Class<*>).getMethod(decodeSelectorMethodName(0, 0, 0), Any::class.java, Any::class.java)
                }, cursor, cursor)
            }
            // Returns only the payload. Exactly four characters give an empty string, and fewer
            // than four make this constructor throw because the offset exceeds the array.
            return String(decoded, 4, decoded.size - 4)
        }

        // Builds the name of a method used for country selector values
        private fun decodeSelectorMethodName(length: Byte, start: Int, seed: Byte): String {
            // The first byte is 71 minus five times seed; for example, seed 1 gives 66.
            var value = 71 - seed * 5
            var index = 3 - start * 3
            // The output holds length * 3 + 1 bytes. With length 0, as at every call site, a
            // single byte is stored before any table byte is read.
            val size = length * 3 + 1
            val source = selectorNameBytes
            val out = ByteArray(size)
            var position = 0
            if (source == null) {
                // With no table, the first value becomes index + size instead.
                value = index + size
            }
            while (true) {
                // The index is incremented before each read, so the first table byte used is one
                // past the starting index.
                index++
                val next = position + 1
                out[position] = value.toByte()
                if (next == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position = next
                // Each later byte adds the next table byte to the previous value.
                value += source!![index]
            }
        }
    }

    /**
     * Assigned first in safeOnCreate. Any use before that, such as a presenter callback arriving
     * early, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardSdkActivityEkycBinding
    /**
     * Fields listed here are the only ones whose visibility showFormItems changes.
     */
    private lateinit var formItems: List<IncodeFormItem>
    /**
     * Maps each countries resource label to a decoded value by position. Set in loadCountries and
     * read when the form is submitted.
     */
    private lateinit var countryMap: Map<String, String>
    private lateinit var nationalityMap: Map<String, String>

    override val screenName: ScreenName = ScreenName.EKYC_INPUT
    override val module: Modules = Modules.EXTERNAL_VERIFICATION
    /**
     * Created on first use, normally at the first valid submit, with this activity as the view and
     * the inherited repo.
     */
    private val presenter: EKYCPresenter by lazy {
        EKYCPresenter(this, repo)
    }
    /**
     * Insertion-ordered set, so adding a field twice has no effect and validation visits fields in
     * the order they were added.
     */
    private val visibleItems = mutableSetOf<IncodeFormItem>()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        // Inflation has to come before the binding is used, but loadCountries only reads resources
        // and could run either side of it.
        binding = OnboardSdkActivityEkycBinding.inflate(layoutInflater)
        loadCountries()
        setContentView(binding.root)

        // formItems must exist before any showFormItems call, including the one in the selector
        // callback.
        bindFormItemGroups(binding)
        // The country selector is the only field that is always visible; the others depend on
        // intent extras.
        bindVisibleItems(binding)
        loadBrazilOrUsaItems(binding)
        // Runs before initFormSelectors, so type changes made by the selector callback land on top
        // of these defaults rather than being overwritten by them.
        setupFormItemTypes(binding)
        initFormSelectors(binding)
        submitSetup(binding)
        // Applies visibility for the set built so far; later changes come only through the country
        // callback.
        showNecessaryFormItems()
        // Prefilling runs last, after types, selectors and visibility are in place.
        prefillFields(binding)

    }

    override fun showLoading() {
        // Called by the presenter when submission starts; only showResult hides the overlay again.
        binding.loadingLayout.visibility = View.VISIBLE
    }

    override fun showResult(success: Boolean) {
        // INVISIBLE hides the loading layout but keeps its space in the layout.
        binding.loadingLayout.visibility = View.INVISIBLE
        // Success and failure layouts are set as exact opposites, so exactly one of them ends up
        // visible.
        binding.successLayout.visibility = if (success) View.VISIBLE else View.GONE
        binding.failLayout.visibility = if (success) View.GONE else View.VISIBLE
    }

    /**
     * Every field is listed here, including ones that start hidden, so a later selector change can
     * show or hide them.
     */
    private fun bindFormItemGroups(binding: OnboardSdkActivityEkycBinding) {
        formItems = listOf(
            binding.etFirstName, binding.etSurname,
            binding.etStreet, binding.etHouseNumber,
            binding.etPostalCode, binding.etState, binding.etCity,
            binding.countrySelector, binding.etPhone, binding.etEmail,
            binding.etTaxId, binding.dpDateOfBirth, binding.nationalitySelector,
        )
    }

    /**
     * The tax ID and postal code start with the SSN and US postal code types. The Brazil handler
     * switches them, and the USA handler switches them back.
     */
    private fun setupFormItemTypes(binding: OnboardSdkActivityEkycBinding) {
        binding.countrySelector.setFieldType(IncodeFormItem.FormType.SELECTOR)
        binding.etFirstName.setFieldType(IncodeFormItem.FormType.NAME)
        binding.etSurname.setFieldType(IncodeFormItem.FormType.NAME)
        binding.etStreet.setFieldType(IncodeFormItem.FormType.STREET)
        binding.etHouseNumber.setFieldType(IncodeFormItem.FormType.HOUSE_NUM)
        binding.etPostalCode.setFieldType(IncodeFormItem.FormType.US_POSTAL_CODE)
        binding.etState.setFieldType(IncodeFormItem.FormType.STATE)
        binding.etPhone.setFieldType(IncodeFormItem.FormType.PHONE)
        binding.etEmail.setFieldType(IncodeFormItem.FormType.EMAIL)
        binding.etTaxId.setFieldType(IncodeFormItem.FormType.SSN)
        binding.nationalitySelector.setFieldType(IncodeFormItem.FormType.SELECTOR)
    }

    /**
     * Reads a boolean extra under the decoded key and returns false when it is missing or of
     * another type. Despite the name, it serves as the general on/off switch for each field group.
     */
    private fun isBrazilSelected(key: String): Boolean = intent.getBooleanExtra(key, false)

    private fun initFormSelectors(binding: OnboardSdkActivityEkycBinding) {
        // The same array supplies the labels that loadCountries maps, so the two stay in step only
        // while both use this resource.
        val countries = resources.getStringArray(R.array.onboard_sdk_ekyc_countries)
        val countryOptions = arrayOf(
            decodeShortString(
                (-4 - (android.os.Process.myPid() shr 22)).toByte(),
                (-1 - ImageFormat.getBitsPerPixel(0)).toShort(),
                -40 - Color.red(0),
                (ViewConfiguration.getJumpTapTimeout() shr 16) - 1233661229,
                1839394877 - ExpandableListView.getPackedPositionGroup(0L)
            ).intern(),
            decodeCharString(
                (21977 - ImageFormat.getBitsPerPixel(0)).toChar(),
                View.combineMeasuredStates(0, 0),
                Gravity.getAbsoluteGravity(0, 0) + 2
            ).intern()
        )
        // Pairs the label array with the two decoded options; the lambda receives the chosen value
        // on each selection.
        binding.countrySelector.useAsSelector(
            countries,
            countryOptions,
            getString(R.string.onboard_sdk_ekyc_country_form_title)
        ) {
            // A value matching neither decoded string leaves visibleItems unchanged, and the
            // callback only reapplies visibility.
            if (it == decodeSelectorValue("", TextUtils.indexOf("", "") + 1).intern()) {
                handleBrazilSelection(binding)
            } else if (it == decodeSelectorValue("", TextUtils.getOffsetAfter("", 0) + 1).intern()) {
                handleUSASelection(binding)
            }
            // Runs after either handler so that its changes to visibleItems take effect on screen
            // immediately.
            showNecessaryFormItems()
        }
        // Preselects an option so the selector never starts empty.
        binding.countrySelector.selectFirstOption()
        binding.dpDateOfBirth.useAsDatePicker()
        // Nationality uses four decoded options and, unlike the country selector, registers no
        // selection callback.
        val nationalities = resources.getStringArray(R.array.onboard_sdk_ekyc_brazil_nationalities)
        val nationalityOptions = arrayOf(
            decodeCharString(
                TextUtils.getOffsetAfter("", 0).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 2,
                10 - signum(SystemClock.uptimeMillis())
            ).intern(),
            decodeShortString(
                (-81 - KeyEvent.getModifierMetaStateMask().toByte()).toByte(),
                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toShort(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) - 40,
                -1233661203 - signum(AudioTrack.getMaxVolume()),
                (ViewConfiguration.getEdgeSlop() shr 16) + 1839394879
            ).intern(),
            decodeShortString(
                ((ViewConfiguration.getLongPressTimeout() shr 16) + 63).toByte(),
                Color.green(0).toShort(),
                -40 - signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                TextUtils.indexOf("", '0', 0, 0) - 1233661211,
                1839394899 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            ).intern(),
            decodeShortString(
                (106 - View.MeasureSpec.getMode(0)).toByte(),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort(),
                -40 - Color.red(0),
                KeyEvent.getModifierMetaStateMask().toByte() - 1233661215,
                1839394909 - signum(android.os.Process.getElapsedCpuTime())
            ).intern()
        )
        binding.nationalitySelector.useAsSelector(
            nationalities,
            nationalityOptions,
            getString(R.string.onboard_sdk_ekyc_nationality_form_title)
        )
    }

    /**
     * Switches the tax ID to CPF with its own title and error text and the postal code to the
     * Brazilian type. Nationality becomes visible only if its extra is set, while email and phone
     * are always hidden.
     */
    private fun handleBrazilSelection(binding: OnboardSdkActivityEkycBinding) {
        binding.etTaxId.updateErrorMessage(getString(R.string.onboard_sdk_ekyc_tax_id_form_br_error_message))
        binding.etTaxId.updateTitleText(getString(R.string.onboard_sdk_ekyc_tax_id_form_br_title))
        binding.etTaxId.setFieldType(IncodeFormItem.FormType.CPF)
        binding.etPostalCode.setFieldType(IncodeFormItem.FormType.BR_POSTAL_CODE)
        // Because visibleItems is a set, selecting Brazil again does not add the nationality field
        // twice.
        if (isBrazilSelected(
                decodeCharString(
                    (1 - signum(ViewConfiguration.getZoomControlsTimeout())).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 88,
                    signum(TypedValue.complexToFloat(0)) + 20
                ).intern()
            )
        ) {
            visibleItems.add(binding.nationalitySelector)
        }
        // Removing a field that is not in the set is a no-op, so repeated selections are harmless.
        visibleItems.remove(binding.etEmail)
        visibleItems.remove(binding.etPhone)
    }

    /**
     * Mirrors the Brazil handler: it re-adds email and phone only when their extras are set and
     * always hides nationality, so switching back and forth restores the extras-driven state.
     */
    private fun handleUSASelection(binding: OnboardSdkActivityEkycBinding) {
        binding.etTaxId.updateErrorMessage(getString(R.string.onboard_sdk_ekyc_tax_id_form_us_error_message))
        binding.etTaxId.updateTitleText(getString(R.string.onboard_sdk_ekyc_tax_id_form_us_title))

        // Set again because an earlier Brazil selection may have changed the type to CPF.
        binding.etTaxId.setFieldType(IncodeFormItem.FormType.SSN)
        binding.etPostalCode.setFieldType(IncodeFormItem.FormType.US_POSTAL_CODE)
        if (isBrazilSelected(
                decodeShortString(
                    (signum(ViewConfiguration.getZoomControlsTimeout()) + 84).toByte(),
                    (1 - signum(ViewConfiguration.getGlobalActionKeyTimeout())).toShort(),
                    -40 - (KeyEvent.getMaxKeyCode() shr 16),
                    -1233661217 - TextUtils.indexOf("", "", 0, 0),
                    1839394927 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ).intern()
            )
        ) {
            visibleItems.add(binding.etEmail)
        }
        if (isBrazilSelected(
                decodeCharString(
                    (39453 - signum(TypedValue.complexToFloat(0))).toChar(),
                    -16777176 - Color.rgb(0, 0, 0),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 14
                ).intern()
            )
        ) {
            visibleItems.add(binding.etPhone)
        }
        visibleItems.remove(binding.nationalitySelector)
    }

    /**
     * Indirection kept for callers; it simply reapplies visibility.
     */
    private fun showNecessaryFormItems() {
        showFormItems()
    }

    private fun loadCountries() {
        // Labels are paired with the decoded values in list order.
        val countries = resources.getStringArray(R.array.onboard_sdk_ekyc_countries)
        val countryShortStrings = listOf(
            decodeShortString(
                (-4 - TextUtils.getCapsMode("", 0, 0)).toByte(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort(),
                View.MeasureSpec.makeMeasureSpec(0, 0) - 40,
                TextUtils.lastIndexOf("", '0') - 1233661228,
                1839394877 - signum(PointF.length(0.0f, 0.0f))
            ).intern(),
            decodeCharString(
                ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 21978).toChar(),
                TextUtils.getTrimmedLength(""),
                2 - KeyEvent.getDeadChar(0, 0)
            ).intern()
        )
        // zip stops at the shorter list, so any labels beyond the decoded values get no mapping
        // and countryValue returns an empty string for them. With duplicate labels, toMap keeps
        // the last pair.
        countryMap = countries.zip(countryShortStrings).toMap()

        val nationalities = resources.getStringArray(R.array.onboard_sdk_ekyc_brazil_nationalities)
        // Four decoded values in the same order as the nationalities resource array.
        val nationalityShortStrings = listOf(
            decodeCharString(
                Color.red(0).toChar(),
                2 - KeyEvent.getDeadChar(0, 0),
                KeyEvent.normalizeMetaState(0) + 9
            ).intern(),
            decodeShortString(
                (Color.red(0) - 80).toByte(),
                Color.green(0).toShort(),
                Gravity.getAbsoluteGravity(0, 0) - 40,
                KeyEvent.keyCodeFromString("") - 1233661204,
                KeyEvent.keyCodeFromString("") + 1839394879
            ).intern(),
            decodeShortString(
                (63 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte(),
                KeyEvent.keyCodeFromString("").toShort(),
                View.MeasureSpec.getSize(0) - 40,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 1233661212,
                SystemClock.currentThreadTimeMillis().compareTo(-1L) + 1839394898
            ).intern(),
            decodeShortString(
                (106 - View.MeasureSpec.makeMeasureSpec(0, 0)).toByte(),
                (-1 - TextUtils.indexOf("", '0', 0, 0)).toShort(),
                -40 - signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                -1233661215 - signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                KeyEvent.keyCodeFromString("") + 1839394908
            ).intern()
        )
        // The same zip and toMap rules apply: extra labels are dropped and duplicate labels keep
        // the last value.
        nationalityMap = nationalities.zip(nationalityShortStrings).toMap()
    }

    private fun submitForm(
        binding: OnboardSdkActivityEkycBinding, view: View
    ) {
        // Only visible fields are checked, but every field's text, hidden or not, goes into the
        // form.
        if (isFormValid()) {
            val form = EKYCForm(
                binding.etFirstName.getText(),
                binding.etSurname.getText(),
                binding.etStreet.getText(),
                binding.etHouseNumber.getText(),
                binding.etPostalCode.getText(),
                binding.etState.getText(),
                binding.etCity.getText(),
                countryValue(binding.countrySelector.getSpinnerSelectedItem()),
                StringUtils.sanitizePhoneNumber(binding.etPhone.getText()),
                binding.etEmail.getText(),
                if (binding.etTaxId.getFiledType() == IncodeFormItem.FormType.CPF) {
                    StringUtils.removeSpecialCharactersFromCPF(binding.etTaxId.getText())
                } else {
                    binding.etTaxId.getText()
                },
                binding.dpDateOfBirth.getText(),
                nationalityValue(binding.nationalitySelector.getSpinnerSelectedItem())
            )

            // The progress screen event is sent before the presenter starts processing.
            EventUtils.sendScreenOpened(repo, ScreenName.EKYC_PROGRESS, Modules.EXTERNAL_VERIFICATION)
            presenter.processEkycForm(form)
            // Uses the clicked view passed from the listener to dismiss the keyboard.
            view.hideKeyboard()
        } else {
            showValidationErrors()
        }
    }

    private fun isFormValid(): Boolean {
        // Stops at the first invalid field. An empty set always counts as valid.
        for (item in visibleItems) if (!item.isValidString()) return false
        return true
    }

    private fun showValidationErrors() {
        // Valid fields have their errors cleared and invalid ones show their message, so a
        // corrected field loses its old error on the next attempt.
        for (item in visibleItems.iterator()) if (item.isValidString()) item.removeError()
        else item.showErrorMessage()
    }

    private fun showFormItems() {
        // Any field in formItems that is not in visibleItems is set to GONE, so it takes no layout
        // space.
        for (formItem in formItems) formItem.visibility = if (formItem in visibleItems) View.VISIBLE else View.GONE
    }

    /**
     * An unknown or unmapped label yields an empty string rather than null.
     */
    private fun countryValue(spinnerItem: String): String = countryMap[spinnerItem] ?: ""

    /**
     * Same fallback as countryValue, looked up in the nationality map.
     */
    private fun nationalityValue(spinnerItem: String) = nationalityMap[spinnerItem] ?: ""

    private fun prefillFields(binding: OnboardSdkActivityEkycBinding) {
        setTextIfNotEmpty(binding.etFirstName, repo.getFirstName())
        // Missing names become empty strings so the string template never inserts the text null.
        val lastName = repo.getLastName() ?: ""
        val middleName = repo.getMiddleName() ?: ""
        val separator = decodeShortString(
            (32 - signum(android.os.Process.getElapsedCpuTime())).toByte(),
            View.MeasureSpec.getSize(0).toShort(),
            MotionEvent.axisFromString("") - 39,
            -1233661282 - View.MeasureSpec.getMode(0),
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1839394942
        ).intern()
        // trim only strips whitespace at the ends, so a missing last or middle name leaves the
        // decoded separator in place unless it is whitespace.
        setTextIfNotEmpty(binding.etSurname, "$lastName$separator$middleName".trim())
        setTextIfNotEmpty(binding.etStreet, repo.getStreet())
        setTextIfNotEmpty(binding.etHouseNumber, repo.getHouseNumber())
        setTextIfNotEmpty(binding.etPostalCode, repo.getPostalCode())
        setTextIfNotEmpty(binding.etState, repo.getState())
        setTextIfNotEmpty(binding.etCity, repo.getCity())

        // The stored birth date is parsed with toLong, so non-numeric text throws
        // NumberFormatException; a null date skips the conversion.
        val parsedBirthDate: String? = repo.getBirthDate()?.let {
            DateUtils.dispatch(
                arrayOf<Any?>(it.toLong()), -160425444, 160425444, System.currentTimeMillis().toInt()
            ) as String?
        }
        // The date picker field gets the converted text only when it is not empty.
        setTextIfNotEmpty(binding.dpDateOfBirth, parsedBirthDate)
    }

    private fun bindVisibleItems(binding: OnboardSdkActivityEkycBinding) {
        // The country selector is always visible so that a country can always be chosen.
        visibleItems.add(binding.countrySelector)
    }

    /**
     * Each boolean extra that is present and true adds a field group: names, email, the five
     * address fields, phone, tax ID or date of birth.
     */
    private fun loadBrazilOrUsaItems(binding: OnboardSdkActivityEkycBinding) {
        if (isBrazilSelected(
                decodeCharString(
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 49630).toChar(),
                    View.combineMeasuredStates(0, 0) + 11,
                    13 - (android.os.Process.myPid() shr 22)
                ).intern()
            )
        ) {
            visibleItems.add(binding.etFirstName)
            visibleItems.add(binding.etSurname)
        }
        if (isBrazilSelected(
                decodeShortString(
                    (85 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte(),
                    View.resolveSize(0, 0).toShort(),
                    -40 - ExpandableListView.getPackedPositionType(0L),
                    View.MeasureSpec.getSize(0) - 1233661217,
                    1839394927 + (ViewConfiguration.getTapTimeout() shr 16)
                ).intern()
            )
        ) {
            visibleItems.add(binding.etEmail)
        }
        if (isBrazilSelected(
                decodeCharString(
                    (signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 29927).toChar(),
                    signum(AudioTrack.getMaxVolume()) + 23,
                    17 - signum(SystemClock.uptimeMillis())
                ).intern()
            )
        ) {
            visibleItems.add(binding.etStreet)
            visibleItems.add(binding.etHouseNumber)
            visibleItems.add(binding.etPostalCode)
            visibleItems.add(binding.etState)
            visibleItems.add(binding.etCity)
        }
        if (isBrazilSelected(
                decodeCharString(
                    (39452 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    40 - (KeyEvent.getMaxKeyCode() shr 16),
                    14 - (android.os.Process.myPid() shr 22)
                ).intern()
            )
        ) {
            // The phone field gets its decoded starting text before it becomes visible.
            binding.etPhone.setText(
                decodeShortString(
                    (38 - View.MeasureSpec.getMode(0)).toByte(),
                    TextUtils.getCapsMode("", 0, 0).toShort(),
                    TextUtils.lastIndexOf("", '0', 0) - 39,
                    -1233661272 - KeyEvent.getModifierMetaStateMask().toByte(),
                    signum(android.os.Process.getElapsedCpuTime()) + 1839394940
                ).intern()
            )
            visibleItems.add(binding.etPhone)
        }
        if (isBrazilSelected(
                decodeCharString(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    signum(android.os.Process.getElapsedCpuTime()) + 53,
                    signum(TypedValue.complexToFloat(0)) + 14
                ).intern()
            )
        ) {
            visibleItems.add(binding.etTaxId)
        }
        if (isBrazilSelected(
                decodeCharString(
                    (AndroidCharacter.getMirror('0').code - 48).toChar(),
                    TextUtils.getTrimmedLength("") + 68,
                    20 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ).intern()
            )
        ) {
            visibleItems.add(binding.dpDateOfBirth)
        }
    }

    private fun setTextIfNotEmpty(formItem: IncodeFormItem, value: String?) {
        // Fields keep their current text when the value is null or empty.
        value.ifNotEmpty { formItem.setText(it) }
    }

    private fun submitSetup(binding: OnboardSdkActivityEkycBinding) {
        // The clicked view is passed on so submitForm can hide the keyboard from it.
        binding.btnConfirm.setOnClickListener { view -> submitForm(binding, view) }
    }

}

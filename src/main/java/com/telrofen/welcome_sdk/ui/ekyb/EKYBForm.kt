/*
 * Holds nine business address and tax fields as an immutable value, with destructuring, copy,
 * equality, hashing and text output in the style of a Kotlin data class. Each property getter and
 * most members step two shared companion counters, flowCounter and flowCheck, which stay in 0..127
 * and on some paths decide a branch by their parity. toString builds its text from field labels
 * produced by two companion decoders. These decoders run character transforms through helper
 * methods found by reflection and cached in ReflectionCache.methods. The companion init must run
 * first, because it fills the name table, seeds the counters and sets the decoder keys.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.guard.decoder.DecodeCursor
import com.guard.decoder.DecodeState
import com.guard.decoder.reflect.ReflectionCache
import java.lang.reflect.Method

@Keep
class EKYBForm(
    businessName: String,
    houseNumber: String,
    street: String,
    addressLine2: String,
    country: String,
    city: String,
    state: String,
    zipCode: String,
    taxId: String
) {
    val businessName: String = businessName
        get() {
            // Starting from the post-init state flowCounter 44: next = 63, flowCheck becomes 63
            // and flowCounter becomes (63 + 29) % 128 = 92.
            val next = (flowCounter + 19) % 128
            flowCheck = next
            flowCounter = (next + 29) % 128
            return field
        }

    val houseNumber: String = houseNumber
        get() {
            // Unlike businessName, this getter derives its values from flowCheck, so reading the
            // two properties in turn moves the counters differently than reading either one twice.
            val next = (flowCheck + 55) % 128
            flowCounter = next
            flowCheck = (next + 75) % 128
            return field
        }

    val street: String = street
        get() {
            // The counter is captured before any write, so the final flowCheck depends on the old
            // flowCounter and not on the intermediate value stored in flowCheck.
            val counter = flowCounter
            val next = counter + 81
            flowCheck = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            // This overwrites the value written at the start of the getter, so only counter + 35
            // survives on the returning path.
            flowCheck = (counter + 35) % 128
            return field
        }

    val addressLine2: String = addressLine2
        get() {
            // This getter writes only flowCounter; flowCheck keeps whatever value an earlier call
            // left in it.
            val next = flowCheck + 27
            flowCounter = next % 128
            // Local that shadows the property and takes the backing field on both parity branches.
            val addressLine2: String
            if (next % 2 != 0) {
                addressLine2 = field
                5 / 0
            } else {
                addressLine2 = field
            }
            return addressLine2
        }

    val country: String = country
        get() {
            // flowCheck is set first and flowCounter is then derived from it, so the two counters
            // end 117 apart modulo 128.
            val next = (flowCounter + 119) % 128
            flowCheck = next
            val after = next + 117
            flowCounter = after % 128
            if (after % 2 != 0) {
                54 / 0
            }
            return field
        }

    val city: String = city
        get() {
            // Reads flowCheck and writes only flowCounter, leaving flowCheck untouched.
            val counter = flowCheck
            val next = counter + 99
            flowCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return field
        }

    val state: String = state
        get() {
            // Same two-step pattern as businessName, with steps of 33 and 89.
            val next = (flowCounter + 33) % 128
            flowCheck = next
            flowCounter = (next + 89) % 128
            return field
        }

    val zipCode: String = zipCode
        get() {
            // Only flowCheck changes; flowCounter is left as it was.
            val next = flowCounter + 9
            flowCheck = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return field
        }

    val taxId: String = taxId
        get() {
            // Both writes to flowCounter come from the saved flowCheck, so the second write
            // (counter + 27) replaces the first.
            val counter = flowCheck
            val next = counter + 113
            flowCounter = next % 128
            val taxId: String
            if (next % 2 != 0) {
                taxId = field
                15 / 0
            } else {
                taxId = field
            }
            val after = counter + 27
            flowCounter = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return taxId
        }

    /**
     * Destructuring accessor for the first field; reading this.businessName runs its getter, so
     * that getter's counter updates happen as well.
     */
    operator fun component1(): String {
        val counter = flowCounter
        val next = counter + 69
        flowCheck = next % 128
        val businessName: String
        if (next % 2 == 0) {
            businessName = this.businessName
            88 / 0
        } else {
            businessName = this.businessName
        }
        // Derived from the counter captured on entry, so whatever the getter wrote to flowCheck is
        // overwritten.
        flowCheck = (counter + 31) % 128
        return businessName
    }

    operator fun component2(): String {
        val next = flowCounter + 121
        // Example: flowCounter 44 gives next 165, wrapped 37 and flowCheck 37; the later line then
        // sets flowCounter to (37 + 95) % 128 = 4.
        var wrapped = next % 128
        flowCheck = wrapped
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        // The houseNumber getter rewrites both counters here, before this method overwrites
        // flowCounter with its own value.
        val houseNumber = this.houseNumber
        wrapped += 95
        flowCounter = wrapped % 128
        return houseNumber
    }

    operator fun component3(): String {
        val counter = flowCounter
        // The counter is saved before the getter runs, so flowCheck below ignores the changes the
        // street getter made.
        val street = this.street
        val next = counter + 11
        flowCheck = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return street
    }

    operator fun component4(): String {
        val counter = flowCounter
        // The field is read through its getter, then flowCheck is taken from the counter saved
        // before that read.
        val addressLine2 = this.addressLine2
        flowCheck = (counter + 59) % 128
        return addressLine2
    }

    operator fun component5(): String {
        val counter = flowCounter
        // Same order as component4: save the counter, run the getter, then overwrite flowCheck
        // from the saved value.
        val country = this.country
        flowCheck = (counter + 17) % 128
        return country
    }

    operator fun component6(): String {
        val counter = flowCounter
        // The city getter writes flowCounter, but flowCheck below still uses the counter read on
        // entry.
        val city = this.city
        val next = counter + 89
        flowCheck = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return city
    }

    operator fun component7(): String {
        // flowCounter is updated before the state getter runs, and flowCheck is later derived from
        // this local rather than from the getter's writes.
        val next = (flowCheck + 119) % 128
        flowCounter = next
        val state = this.state
        flowCheck = (next + 13) % 128
        return state
    }

    operator fun component8(): String {
        val next = flowCounter + 55
        flowCheck = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        // Reads zipCode through its getter only after the parity check passes.
        return zipCode
    }

    operator fun component9(): String {
        val counter = flowCounter
        // The taxId getter runs before the parity check on the saved counter.
        val taxId = this.taxId
        val next = counter + 117
        flowCheck = next % 128
        if (next % 2 == 0) {
            80 / 0
        }
        return taxId
    }

    /**
     * Unspecified arguments default to this object's current values via the getters, so copy()
     * with no arguments yields an equal instance.
     */
    fun copy(
        businessName: String = this.businessName,
        houseNumber: String = this.houseNumber,
        street: String = this.street,
        addressLine2: String = this.addressLine2,
        country: String = this.country,
        city: String = this.city,
        state: String = this.state,
        zipCode: String = this.zipCode,
        taxId: String = this.taxId
    ): EKYBForm {
        // The new instance is built before the counter step, so the counter update cannot affect
        // its contents.
        val form = EKYBForm(businessName, houseNumber, street, addressLine2, country, city, state, zipCode, taxId)
        val next = flowCounter + 65
        flowCheck = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return form
    }

    /**
     * Compares the nine fields in declaration order and returns false at the first mismatch; each
     * comparison reads both sides through their getters, so counters move even when the result is
     * true.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            flowCheck = (flowCounter + 23) % 128
            return true
        }
        // A null argument or any other type is unequal, before any field is read.
        if (other !is EKYBForm) {
            return false
        }
        if (businessName != other.businessName) {
            flowCheck = (flowCounter + 43) % 128
            return false
        }
        if (houseNumber != other.houseNumber) {
            flowCounter = (flowCheck + 49) % 128
            return false
        }
        if (street != other.street) {
            val next = flowCheck + 69
            flowCounter = next % 128
            return false
        }
        // Mismatches from addressLine2 onward, except country, city and state, return without
        // touching the counters.
        if (addressLine2 != other.addressLine2) {
            return false
        }
        if (country != other.country) {
            val next = flowCounter + 1
            flowCheck = next % 128
            if (next % 2 == 0) {
                62 / 0
            }
            return false
        }
        if (city != other.city) {
            flowCheck = (flowCounter + 1) % 128
            return false
        }
        if (state != other.state) {
            flowCheck = (flowCounter + 89) % 128
            return false
        }
        if (zipCode != other.zipCode) {
            return false
        }
        if (taxId != other.taxId) {
            return false
        }
        return true
    }

    /**
     * Combines the nine field hashes with multiplier 31 in the same order equals compares them, so
     * equal forms hash equally; Int overflow wraps and stays deterministic.
     */
    override fun hashCode(): Int {
        flowCounter = (flowCheck + 25) % 128
        val result = (((((((businessName.hashCode() * 31 + houseNumber.hashCode()) * 31 + street.hashCode()) * 31
                + addressLine2.hashCode()) * 31 + country.hashCode()) * 31 + city.hashCode()) * 31 + state.hashCode())
                * 31 + zipCode.hashCode()) * 31 + taxId.hashCode()
        // Taken from flowCheck and not from the earlier write, so the first flowCounter assignment
        // has no lasting effect.
        flowCounter = (flowCheck + 61) % 128
        return result
    }

    override fun toString(): String {
        val businessName = this.businessName
        val houseNumber = this.houseNumber
        val street = this.street
        val addressLine2 = this.addressLine2
        val country = this.country
        val city = this.city
        val state = this.state
        val zipCode = this.zipCode
        val taxId = this.taxId
        // Initial capacity only; the builder grows if labels and values need more room.
        val builder = StringBuilder(248)

        // Each label follows the same pattern: a length computed from a platform call, a one-slot
        // output array filled by decodePairs, and the result cast to String, interned and put
        // before its field value.
        val businessNameLength = 21 - ImageFormat.getBitsPerPixel(0)
        val businessNameLabel = arrayOfNulls<Any>(1)
        decodePairs("", businessNameLength, businessNameLabel)
        builder.append((businessNameLabel[0] as String).intern()).append(businessName)

        val houseNumberLength = Process.getGidForName("") + 15
        val houseNumberLabel = arrayOfNulls<Any>(1)
        decodePairs("", houseNumberLength, houseNumberLabel)
        builder.append((houseNumberLabel[0] as String).intern()).append(houseNumber)

        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val streetLabel = arrayOfNulls<Any>(1)
        // The label length is 10 minus the sign of the global action key timeout, giving 9, 10 or
        // 11.
        decodePairs(
            "",
            10 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
            streetLabel
        )
        builder.append((streetLabel[0] as String).intern()).append(street)

        val addressLine2Length = Process.getGidForName("") + 16
        val addressLine2Label = arrayOfNulls<Any>(1)
        decodePairs("", addressLine2Length, addressLine2Label)
        builder.append((addressLine2Label[0] as String).intern()).append(addressLine2)

        // The country label is the only one produced by decodeStream; offset and mask are passed
        // through and adjust its key and state arrays before decoding.
        val countryOffset = ViewConfiguration.getJumpTapTimeout() shr 16
        val countryMask = Color.alpha(0).toChar()
        val countryLabel = arrayOfNulls<Any>(1)
        decodeStream("", "", "\u0000\u0000\u0000\u0000", countryOffset, countryMask, countryLabel)
        builder.append((countryLabel[0] as String).intern()).append(country)

        val cityLength = ExpandableListView.getPackedPositionGroup(0L) + 7
        val cityLabel = arrayOfNulls<Any>(1)
        decodePairs("", cityLength, cityLabel)
        builder.append((cityLabel[0] as String).intern()).append(city)

        val uptimeMillis = SystemClock.uptimeMillis()
        // The sign of uptimeMillis is added to 7, so the length is 6, 7 or 8 depending on that
        // sign.
        val stateLength = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 7
        val stateLabel = arrayOfNulls<Any>(1)
        decodePairs("", stateLength, stateLabel)
        builder.append((stateLabel[0] as String).intern()).append(state)

        val zipCodeLength = 10 - View.MeasureSpec.getSize(0)
        val zipCodeLabel = arrayOfNulls<Any>(1)
        decodePairs("", zipCodeLength, zipCodeLabel)
        builder.append((zipCodeLabel[0] as String).intern()).append(zipCode)

        val taxIdLength = 8 - Color.red(0)
        val taxIdLabel = arrayOfNulls<Any>(1)
        decodePairs("", taxIdLength, taxIdLabel)
        builder.append((taxIdLabel[0] as String).intern()).append(taxId)

        // A closing suffix is decoded and appended after the last field value.
        val closingLength = -TextUtils.lastIndexOf("", '0', 0, 0)
        val closingLabel = arrayOfNulls<Any>(1)
        decodePairs("", closingLength, closingLabel)
        val result = builder.append((closingLabel[0] as String).intern()).toString()

        // The counter step comes after the full string is built, so a thrown exception discards
        // the finished text.
        val next = flowCounter + 59
        flowCheck = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        /**
         * Byte table read only by decodeName while it walks past the first byte of a name.
         */
        private var nameTable: ByteArray? = null
        private var nameTableSeed = 0

        // Keys of the pair cipher used by decodePairs
        private var pairKey0 = '\u0000'
        private var pairKey1 = '\u0000'
        private var pairKey2 = '\u0000'
        private var pairKey3 = '\u0000'

        // Keys of the stream cipher used by decodeStream
        private var streamKeyLong = 0L
        private var streamKeyInt = 0
        private var streamKeyChar = '\u0000'

        // Control-flow counters updated by the decoders
        private var decodeCounter = 0
        private var decodeCheck = 0

        // Control-flow counters updated by the accessors
        private var flowCounter = 0
        private var flowCheck = 0

        /**
         * Runs once when the class is first used: the name table is set, decoder and flow counters
         * are seeded with 0 and 1, and keys are assigned, all before any getter or decoder can
         * run.
         */
        init {
            initNameTable()
            decodeCounter = 0
            decodeCheck = 1
            flowCounter = 0
            flowCheck = 1
            initKeys()
            // With flowCheck 1 this sets flowCounter to (1 + 43) % 128 = 44, the state the getters
            // start from.
            flowCounter = (flowCheck + 43) % 128
        }

        /**
         * Assigns the fixed keys; the decoders read each key only after xoring it with a constant,
         * so the raw values are never used directly.
         */
        @JvmStatic
        fun initKeys() {
            pairKey1 = '\uc372'
            pairKey2 = '\ubc4c'
            pairKey0 = '\u9fb4'
            pairKey3 = '\u316a'
            streamKeyLong = 2362606074400728338L
            streamKeyInt = 14017810
            streamKeyChar = '\u0731'
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableSeed = 169
        }

        /**
         * Decodes a string stored as enciphered character pairs; each pair goes through 16 rounds
         * performed by reflectively loaded helpers.
         */
        private fun decodePairs(encoded: String, length: Int, out: Array<Any?>) {
            // The input must have even length, since each step reads input[position + 1], and
            // length must not exceed the input size, or the final String constructor throws.
            val input = encoded.toCharArray()
            val cursor = DecodeCursor()
            val output = CharArray(input.size)
            cursor.index = 0
            val pair = CharArray(2)
            // Nothing in the loop body changes cursor.index directly; the reflective helper called
            // with the cursor at the end of each pass is the only advance.
            while (cursor.index < input.size) {
                val position = cursor.index
                pair[0] = input[position]
                pair[1] = input[position + 1]
                // sum is reset for every pair, so each pair is decoded on its own with no carry
                // from the one before.
                var sum = 58224
                for (round in 0 until 16) {
                    decodeCheck = (decodeCounter + 31) % 128
                    val second = pair[1]
                    val first = pair[0]
                    // Mixes the first char with sum and a key value, together with the shift below
                    // and pairKey1, as inputs for the helper that produces the new second char.
                    val firstMix = (first.code + sum) xor
                            ((first.code shl 4) + (pairKey0.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val firstShift = first.code ushr 5
                    val firstKey = pairKey1
                    val updatedSecond = try {
                        val methods = ReflectionCache.methods
                        // The helper method is cached under a fixed integer key; on a miss its
                        // class is loaded through ReflectionCache.loadClass and the method stored,
                        // so later rounds skip the lookup.
                        var method = methods[1713805815]
                        if (method == null) {
                            val decoderClass = ReflectionCache.loadClass(
                                (Process.myTid() shr 22) + 118,
                                23 - TextUtils.indexOf("", '0'),
                                (65464 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = decoderClass.getMethod("", intType, intType, intType, intType)
                            methods[1713805815] = method
                        }
                        (method as Method).invoke(null, second.code, firstMix, firstShift, firstKey.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps the helper's exceptions in
                        // InvocationTargetException; rethrowing the cause makes the helper's own
                        // exception reach the caller.
                        throw e.cause ?: e
                    }
                    // The second char must be stored before the first is computed, because the
                    // second half-round is derived from this updated value.
                    pair[1] = updatedSecond
                    val firstAgain = pair[0]
                    val secondMix = (updatedSecond.code + sum) xor
                            ((updatedSecond.code shl 4) + (pairKey2.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val secondShift = updatedSecond.code ushr 5
                    val secondKey = pairKey3
                    val updatedFirst = try {
                        val methods = ReflectionCache.methods
                        var method = methods[1713805815]
                        if (method == null) {
                            // This uses the same cache key as the first half-round, so once either
                            // branch has filled the slot both reuse one Method.
                            val decoderClass = ReflectionCache.loadClass(
                                View.combineMeasuredStates(0, 0) + 118,
                                View.resolveSize(0, 0) + 24,
                                (65464 - Process.getGidForName("")).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = decoderClass.getMethod("", intType, intType, intType, intType)
                            methods[1713805815] = method
                        }
                        (method as Method).invoke(null, firstAgain.code, secondMix, secondShift, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = updatedFirst
                    // After 16 rounds sum has dropped by 16 × 40503 from its start.
                    sum -= 40503
                }
                // Both decoded chars are written at the cursor position before the helper below
                // advances it.
                val written = cursor.index
                output[written] = pair[0]
                output[written + 1] = pair[1]
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[1514241446]
                    if (method == null) {
                        // The cursor-advancing method is looked up once under its own key, with
                        // its name produced by decodeName.
                        val cursorClass = ReflectionCache.loadClass(
                            420 - (ViewConfiguration.getTouchSlop() shr 8),
                            36 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            (36348 - ImageFormat.getBitsPerPixel(0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 9, name)
                        method = cursorClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[1514241446] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeCheck = (decodeCounter + 125) % 128
            }
            // Only the first length chars are kept, so the encoded input may be longer than the
            // text it yields.
            out[0] = String(output, 0, length)
        }

        /**
         * Decodes a string by xoring it with a key stream that reflectively loaded helpers derive
         * from a rolling state and a key table.
         */
        private fun decodeStream(
            stateSource: String?,
            dataSource: String?,
            keySource: String?,
            offset: Int,
            mask: Char,
            out: Array<Any?>
        ) {
            // Bumps decodeCheck from decodeCounter, then converts each non-null source to a char
            // array.
            decodeCheck = (decodeCounter + 33) % 128
            val keyChars = keySource?.toCharArray()
            val dataChars: CharArray?
            if (dataSource != null) {
                val next = decodeCounter + 103
                decodeCheck = next % 128
                if (next % 2 == 0) {
                    dataSource.toCharArray()
                    throw NullPointerException()
                }
                dataChars = dataSource.toCharArray()
                decodeCounter = (decodeCheck + 49) % 128
            } else {
                dataChars = null
            }
            val stateChars = stateSource?.toCharArray()
            val state = DecodeState()
            val stateLength = stateChars!!.size
            val rolling = CharArray(stateLength)
            val keyLength = keyChars!!.size
            val keys = CharArray(keyLength)
            System.arraycopy(stateChars, 0, rolling, 0, stateLength)
            System.arraycopy(keyChars, 0, keys, 0, keyLength)
            // Only the first rolling char is changed by mask, which gives the same source a
            // different starting state.
            rolling[0] = (rolling[0].code xor mask.code).toChar()
            // offset shifts only the third key char, so keySource must hold at least three chars.
            keys[2] = (keys[2].code + offset.toChar().code).toChar()
            val outputLength = dataChars!!.size
            val output = CharArray(outputLength)
            state.index = 0
            // One output char per data char; unlike decodePairs, this loop advances state.index
            // itself at the end of each pass.
            while (state.index < outputLength) {
                // Two reflective helpers read the state and return an index into keys and an index
                // into rolling; both must be within bounds for the array accesses that follow.
                val keyIndex = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-1902016823]
                    if (method == null) {
                        val stateClass = ReflectionCache.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 694,
                            61 - Color.argb(0, 0, 0, 0),
                            (46948 - View.MeasureSpec.getSize(0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        method = stateClass.getMethod(name[0] as String, Any::class.java)
                        methods[-1902016823] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateIndex = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-1288588362]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            2466 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            45 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            (View.resolveSize(0, 0) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        methods[-1288588362] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // state.index % 4 can reach 3, so the rolling array needs four chars once the
                // output is that long.
                val product = rolling[state.index % 4].code * 32718
                val keyChar = keys[keyIndex]
                // The step helper receives the state, the product and the selected key char; its
                // return value is not used.
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[938468053]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val stepClass = ReflectionCache.loadClass(
                            2010 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                            MotionEvent.axisFromString("") + 45,
                            (42574 - KeyEvent.normalizeMetaState(0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 1, name)
                        val intType = Int::class.javaPrimitiveType
                        method = stepClass.getMethod(name[0] as String, Any::class.java, intType, intType)
                        methods[938468053] = method
                    }
                    (method as Method).invoke(null, state, product, keyChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second product comes from rolling[stateIndex] and not from the index % 4
                // slot used above.
                val nextProduct = rolling[stateIndex].code * 32718
                val nextKeyChar = keys[keyIndex]
                val mixed = try {
                    val methods = ReflectionCache.methods
                    var method = methods[771421069]
                    if (method == null) {
                        val first = (ViewConfiguration.getScrollBarSize() shr 8) + 186
                        val second = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 25
                        val threadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val mixClass = ReflectionCache.loadClass(
                            first,
                            second,
                            (56735 - (if (threadTimeMillis < -1L) -1 else if (threadTimeMillis == -1L) 0 else 1)).toChar()
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = mixClass.getMethod("", intType, intType)
                        methods[771421069] = method
                    }
                    (method as Method).invoke(null, nextProduct, nextKeyChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mixed char replaces the key at stateIndex, so later positions use a changed
                // key table.
                keys[stateIndex] = mixed
                // currentChar is read after the step helper has been called with the state, and it
                // is saved into rolling before being used for the output.
                val current = state.currentChar
                rolling[stateIndex] = current
                val position = state.index
                // The output char is the current state char xored with the data char and three key
                // terms; the whole value is cut to Int and then to Char.
                output[position] = (current.code.toLong() xor dataChars[position].code.toLong()
                        xor (streamKeyLong xor 0x20c9a9b500d5e512L)
                        xor (streamKeyInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong()
                        xor (streamKeyChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = position + 1
            }
            out[0] = String(output)
        }

        /** Decodes a reflective method name from the name table. */
        private fun decodeName(lengthSeed: Int, startSeed: Int, valueSeed: Byte, out: Array<Any?>) {
            // Builds a name byte by byte: it starts from a value set by valueSeed, then walks
            // nameTable from index 3 - 2 × startSeed.
            var tableIndex = 3 - startSeed * 2
            var value = 115 - valueSeed
            val doubled = lengthSeed * 2
            val table = nameTable
            // The array holds 1 - 2 × lengthSeed bytes; with lengthSeed 0 it holds one byte, last
            // is 0, and the loop returns after the first write without reading the table.
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position: Int
            // When the table is null, the first value comes from the table index and the last
            // position rather than from valueSeed.
            if (table == null) {
                position = 0
                value = -tableIndex + last
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Each byte is widened with its sign bits masked off, so each char is in
                    // 0..255.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                tableIndex++
                position++
                value = -table!![tableIndex] + value
            }
        }
    }
}

/*
 * Parses a JSON HTTP response body into a list of feature flags, each holding an enabled boolean
 * and a feature name. `parse` hands the body to `parseFeatures`, which reads one array and turns
 * each object in it into a `ResponseFeatureConfig`. The JSON keys and the text of `toString` are
 * not written as literals; `decodeString` and `decodeText` build them at runtime by calling
 * methods that are resolved through `ReflectionCache` and cached by integer id. The companion
 * object holds key material set up once, in a fixed order, by its `init` block, plus plain static
 * counters that most methods update as they run and that every instance shares.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.DecodeState
import com.guard.strings.PairDecodeState
import com.guard.strings.reflect.ReflectionCache
import java.lang.reflect.Method
import java.util.ArrayList
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Holds one flag read from the response as an enabled value and a feature name; neither field can
 * change after construction, and `equals` and `hashCode` are built from both.
 */
class ResponseFeatureConfig(
    private val enabled: Boolean,
    private val feature: String,
) {

    /**
     * Returns the stored flag; the counter updates before and after the read do not change the
     * value returned.
     */
    fun isEnabled(): Boolean {
        val counter = (flowCounterB + 25) % 128
        flowCounterA = counter
        val value = enabled
        flowCounterB = (counter + 93) % 128
        return value
    }

    /**
     * Passes this instance as `args[0]` through `readFeature`, which forwards only the array to
     * `featureOf`, so the result is the feature name cast to `String`; the seed, mask and
     * identity-hash arguments are not read on that path.
     */
    fun describe() = readFeature(
        arrayOf<Any?>(this), 2145667216, -2145667216,
        System.identityHashCode(this),
    ) as String

    /**
     * Compares in order: same reference, then type, then `enabled`, then `feature`, and stops at
     * the first mismatch, which returns false.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                val counter = flowCounterA + 121
                flowCounterB = counter % 128
                counter % 2 != 0
            }
            other !is ResponseFeatureConfig -> false
            enabled != other.enabled -> {
                flowCounterA = (flowCounterB + 99) % 128
                false
            }
            feature != other.feature -> {
                flowCounterB = (flowCounterA + 121) % 128
                false
            }
            else -> true
        }
    }

    /**
     * Combines the flag as 0 or 1 with the name in the usual 31-multiplier form; for example,
     * enabled true with feature "a" gives 1 * 31 + 97 = 128.
     */
    override fun hashCode(): Int {
        val counter = flowCounterA + 83
        var next = counter % 128
        flowCounterB = next
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        var result = if (enabled) 1 else 0
        if (result == 1) {
            next += 9
            flowCounterA = next % 128
            result = 1
        }
        return result * 31 + feature.hashCode()
    }

    /**
     * Builds the text as fragment, enabled value, fragment, feature name, fragment, where each
     * fragment comes from `decodeText` and is interned; 62 is only the builder's starting
     * capacity.
     */
    override fun toString(): String {
        val value = enabled
        val name = feature
        val builder = StringBuilder(62)
        val length0 = 30 - TextUtils.indexOf("", "")
        val part0 = arrayOfNulls<Any>(1)
        // `decodeText` writes its result into `part0[0]` rather than returning it, so the slot
        // must be read after this call.
        decodeText("", length0, part0)
        val builder1 = builder.append((part0[0] as String).intern()).append(value)
        val length1 = (Process.myTid() shr 22) + 10
        val part1 = arrayOfNulls<Any>(1)
        decodeText("", length1, part1)
        val builder2 = builder1.append((part1[0] as String).intern()).append(name)
        val length2 = 1 - TextUtils.getOffsetBefore("", 0)
        val part2 = arrayOfNulls<Any>(1)
        decodeText("", length2, part2)
        val result = builder2.append((part2[0] as String).intern()).toString()
        // The counter update runs after the string is complete and does not affect it.
        flowCounterA = (flowCounterB + 65) % 128
        return result
    }

    companion object {
        /**
         * Byte table that `page` reads while building method names; `initScramble` sets it.
         */
        private var keyBytes: ByteArray? = null
        private var keyByteSeed = 0
        /**
         * Per-round key characters for `decodeText`: `keyChar0` and `keyChar3` are passed to the
         * round function, while `keyChar2` and `keyChar1` are mixed into the shifted term of the
         * first and second half-round.
         */
        private var keyChar0 = '\u0000'
        private var keyChar1 = '\u0000'
        private var keyChar2 = '\u0000'
        private var keyChar3 = '\u0000'
        /**
         * Counters that `decodeText` rewrites on each pass; their values never feed into the
         * decoded characters.
         */
        private var loopCounterA = 0
        private var loopCounterB = 0

        // Counters that only drive branch conditions
        private var flowCounterA = 0
        private var flowCounterB = 0

        /**
         * Byte table that `parserPage` reads; its byte at index 1 is also the seed for every
         * method name that `decodeString` builds, so it must hold at least two bytes before that
         * lookup runs.
         */
        private var parserKeyBytes: ByteArray? = null
        private var parserKeyByteSeed = 0
        private var parserLoopCounterA = 0
        private var parserLoopCounterB = 0
        private var parserFlowCounterA = 0
        private var parserFlowCounterB = 0
        /**
         * Characters that `decodeString` reads by offset and index; because the field is
         * `lateinit`, `init` must assign it before any key is decoded.
         */
        private lateinit var parserCharTable: CharArray
        /**
         * Passed as the third argument to the mixing method in `decodeString` for every character.
         */
        private var parserLongKey = 0L

        /**
         * Runs once when the class is initialized, before any instance or companion method can
         * run, so the keys that `decodeText` and `decodeString` read are already set when
         * `toString` or `parse` first calls them.
         */
        init {
            initScramble()
            loopCounterA = 0
            loopCounterB = 1
            flowCounterA = 0
            flowCounterB = 1
            initCharKeys()
            initParserScramble()
            parserLoopCounterA = 0
            parserLoopCounterB = 1
            parserFlowCounterA = 0
            parserFlowCounterB = 1
            parserCharTable = charArrayOf()
            parserLongKey = -3736069764985791597L
            // This last step overwrites the `flowCounterB` value set a few lines above, so the
            // counters start from this value and not from 1.
            flowCounterB = (flowCounterA + 21) % 128
        }

        /**
         * Only `args` is used: it is handed to `featureOf`, so `args[0]` must be a
         * `ResponseFeatureConfig` or the cast there fails.
         */
        @JvmStatic
        fun readFeature(args: Array<Any?>, seed: Int, mask: Int, identity: Int): Any? {
            return featureOf(args)
        }

        /**
         * Public entry point; it returns the list from `parseFeatures` unchanged, and the counter
         * arithmetic around the call does not alter that list.
         */
        @JvmStatic
        fun parse(
            myJSON: ResponseBody,
        ): List<ResponseFeatureConfig> {
            flowCounterB = (flowCounterA + 99) % 128
            val list = parseFeatures(myJSON)
            val counter = flowCounterA + 63
            flowCounterB = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return list
        }

        @JvmStatic
        fun parseFeatures(myJSON: ResponseBody): List<ResponseFeatureConfig> {
            var son = JSONObject.NULL
            // `ResponseBody.string()` reads the whole body and closes it, so the same body cannot
            // be parsed twice; malformed JSON makes the `JSONObject` constructor throw
            // `JSONException`.
            val jsonObject = JSONObject(myJSON.string())

            // Decodes the top-level array key into `arrayKeyOut[0]`; the three arguments are the
            // key character, length and table offset that `decodeString` expects.
            val arrayKeyOut = arrayOfNulls<Any>(1)
            decodeString(
                (Process.getGidForName("") + 1).toChar(),
                TextUtils.getCapsMode("", 0, 0) + 8,
                TextUtils.indexOf("", '0', 0) + 1,
                arrayKeyOut
            )
            // `optJSONArray` yields null both when the key is absent and when its value is not an
            // array, and both cases take the empty-list branch below.
            val jsonArray = jsonObject.optJSONArray((arrayKeyOut[0] as String).intern())
            // A missing array is not an error: the caller gets an empty immutable list rather than
            // an exception.
            if (jsonArray == null) {
                parserFlowCounterB = (parserFlowCounterA + 25) % 128
                val empty: List<ResponseFeatureConfig> = emptyList()
                parserFlowCounterA = (parserFlowCounterB + 7) % 128
                return empty
            }

            val list = ArrayList<ResponseFeatureConfig>()
            val count = jsonArray.length()
            // `getJSONObject` throws `JSONException` if any element is not an object, so one bad
            // entry makes the whole parse fail rather than being skipped.
            for (i in 0 until count) {
                val jsonObjectFeature = jsonArray.getJSONObject(i)
                val complexToFloat = TypedValue.complexToFloat(0)
                // Decodes the key of the boolean field for this element; the key is decoded again
                // for every element instead of once before the loop.
                val enabledKeyOut = arrayOfNulls<Any>(1)
                decodeString(
                    (28729 - Color.red(0)).toChar(),
                    7 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    Color.green(0) + 8,
                    enabledKeyOut
                )
                // `optBoolean` gives false when the key is missing or its value cannot be read as
                // a boolean, so such entries become disabled flags.
                val enabled = jsonObjectFeature.optBoolean((enabledKeyOut[0] as String).intern())
                val uptimeMillis = SystemClock.uptimeMillis()
                val featureKeyOut = arrayOfNulls<Any>(1)
                decodeString(
                    (25868 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 8,
                    15 - KeyEvent.normalizeMetaState(0),
                    featureKeyOut
                )
                // `optString` gives the library's default text when the key is missing, so an
                // entry without a name still produces an instance.
                val feature = jsonObjectFeature.optString((featureKeyOut[0] as String).intern())

                // Entries are appended in array order, so the returned list keeps the response's
                // ordering and any duplicates.
                list.add(
                    ResponseFeatureConfig(
                        enabled,
                        feature,
                    )
                )
            }
            parserFlowCounterB = (parserFlowCounterA + 65) % 128
            return list
        }

        /**
         * Sets the byte table that `page` reads; `init` calls this before `decodeText` can run.
         */
        @JvmStatic
        fun initScramble() {
            keyBytes = byteArrayOf()
            keyByteSeed = 41
        }

        /**
         * Sets the byte table that `parserPage` and `decodeString` read; `init` calls this before
         * any key can be decoded.
         */
        @JvmStatic
        fun initParserScramble() {
            parserKeyBytes = byteArrayOf()
            parserKeyByteSeed = 207
        }

        /**
         * Loads the four round-key characters that `decodeText` reads on every round.
         */
        @JvmStatic
        fun initCharKeys() {
            keyChar0 = '\uaf7d'
            keyChar1 = '\u5117'
            keyChar2 = '\u0df2'
            keyChar3 = '\u0896'
        }

        /**
         * Backs `describe`: it casts `args[0]` to `ResponseFeatureConfig` and returns its
         * `feature` field.
         */
        @JvmStatic
        private fun featureOf(args: Array<Any?>): Any {
            val config = args[0] as ResponseFeatureConfig
            val counter = flowCounterA + 91
            var next = counter % 128
            flowCounterB = next
            val parity = counter % 2
            val value = config.feature
            if (parity == 0) {
                throw NullPointerException()
            }
            next += 99
            flowCounterA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        // Decodes character pairs with 16 rounds of reflectively loaded round functions
        @JvmStatic
        private fun decodeText(s: String?, length: Int, out: Array<Any?>) {
            // Works on the input two characters at a time, so the input must have even length, or
            // reading `input[index + 1]` throws at the last character, and it must not be null,
            // because of `input!!`.
            var counter = loopCounterB
            loopCounterA = (counter + 89) % 128
            val input: CharArray? = if (s != null) {
                counter += 81
                loopCounterA = counter % 128
                if (counter % 2 != 0) {
                    s.toCharArray()
                    throw NullPointerException()
                }
                s.toCharArray()
            } else {
                null
            }
            // `trace.index` is the position of the current pair; the loop body never increments
            // it, so the reflective call after each pair must move it forward or the loop never
            // ends.
            val trace = PairDecodeState()
            val output = CharArray(input!!.size)
            trace.index = 0
            val pair = CharArray(2)
            while (true) {
                val index = trace.index
                if (index >= input.size) {
                    break
                }
                pair[0] = input[index]
                pair[1] = input[index + 1]
                // Runs 16 rounds per pair: the second character is replaced using the first, then
                // the first using the new second, while `sum` falls by 40503 each round, starting
                // from 58224.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // `mixed` is (left + sum) xor ((left shl 4) + the low 16 bits of `keyChar2`
                    // xored with the fixed long), computed in `Int`, so large values wrap.
                    val mixed = (left.code + sum) xor
                        ((left.code shl 4) + ((keyChar2.code.toLong() xor 0x7dd8160b0b09308fL).toInt() and 0xFFFF))
                    val shifted = left.code ushr 5
                    val roundKey = keyChar0
                    val charValue = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKey.code
                        args[2] = shifted
                        args[1] = mixed
                        args[0] = right.code
                        // The round method is resolved once through `loadClass` and `getMethod`,
                        // then stored under id 1713805815; later rounds and later calls reuse the
                        // cached `Method`.
                        val lookup = ReflectionCache.methodCache
                        var method: Any? = lookup.get(1713805815)
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val clazz = ReflectionCache.loadClass(
                                118 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                24 - (KeyEvent.getMaxKeyCode() shr 16),
                                (65464 - ImageFormat.getBitsPerPixel(0)).toChar()
                            ) as Class<*>
                            method = clazz.getMethod(
                                "", Int::class.java, Int::class.java, Int::class.java, Int::class.java
                            )
                            lookup.put(1713805815, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        // Rethrows the cause when there is one, so an exception from inside the
                        // invoked method reaches the caller instead of the reflection wrapper.
                        throw th.cause ?: th
                    }
                    // The new second character must be stored before the second half-round,
                    // because `mixed2` and `shifted2` are computed from it.
                    pair[1] = charValue
                    val left2 = pair[0]
                    val mixed2 = (charValue.code + sum) xor
                        ((charValue.code shl 4) + ((keyChar1.code.toLong() xor 0x7dd8160b0b09308fL).toInt() and 0xFFFF))
                    val shifted2 = charValue.code ushr 5
                    val roundKey2 = keyChar3
                    // Same lookup as the first half-round and the same cache id, so whichever
                    // half-round runs first stores the method and the other reuses it.
                    val charValue2 = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKey2.code
                        args[2] = shifted2
                        args[1] = mixed2
                        args[0] = left2.code
                        val lookup = ReflectionCache.methodCache
                        var method: Any? = lookup.get(1713805815)
                        if (method == null) {
                            val classIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 118
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val clazz = ReflectionCache.loadClass(
                                classIndex,
                                25 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                                (65465 - KeyEvent.normalizeMetaState(0)).toChar()
                            ) as Class<*>
                            method = clazz.getMethod(
                                "", Int::class.java, Int::class.java, Int::class.java, Int::class.java
                            )
                            lookup.put(1713805815, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    // Both halves are now updated, so the next round starts from the new pair;
                    // order within a round matters because each half depends on the other's latest
                    // value.
                    pair[0] = charValue2
                    sum -= 40503
                    round++
                }
                // The decoded pair goes to the same positions it was read from, so the output
                // keeps the input's layout.
                val cVecIdx = trace.index
                output[cVecIdx] = pair[0]
                output[cVecIdx + 1] = pair[1]
                // Calls a two-argument method with `trace` in both slots; this is the only step
                // that can advance `trace.index` for the next pair.
                try {
                    val arr3 = arrayOfNulls<Any>(2)
                    arr3[1] = trace
                    arr3[0] = trace
                    val lookup3 = ReflectionCache.methodCache
                    var method3: Any? = lookup3.get(1514241446)
                    if (method3 == null) {
                        val clazz = ReflectionCache.loadClass(
                            420 - Gravity.getAbsoluteGravity(0, 0),
                            35 - Process.getGidForName(""),
                            (36349 - TextUtils.getCapsMode("", 0, 0)).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        // Builds the method name with `page` from zero arguments, so `page`
                        // returns a one-character name and never reads `keyBytes`.
                        page(zero.toShort(), zero.toShort(), zero, nameOut)
                        method3 = clazz.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        lookup3.put(1514241446, method3)
                    }
                    (method3 as Method).invoke(null, *arr3)
                } catch (th3: Throwable) {
                    throw th3.cause ?: th3
                }
                loopCounterB = (loopCounterA + 23) % 128
            }
            // Only the first `length` decoded characters are kept, so `length` must not exceed the
            // input size or the `String` constructor throws.
            out[0] = String(output, 0, length)
        }

        /**
         * Builds `count * 2 + 1` bytes: the first is `seed * 4 + 106`, and each later byte adds
         * the next `keyBytes` entry to the running value, truncated to a byte.
         */
        @JvmStatic
        private fun page(
            seed: Short,
            start: Short,
            count: Byte,
            objArr: Array<Any?>,
        ) {
            val byteKeyArr = keyBytes
            val last = count * 2
            // `position` is incremented before each read, so with `start` 0 the first key byte
            // read is `keyBytes[4]`; for example `count` 2 gives five bytes and reads
            // `keyBytes[4]` to `keyBytes[7]`.
            var position = 3 - start * 3
            var value = seed * 4 + 106
            val arr = ByteArray(last + 1)
            var index: Int
            if (byteKeyArr == null) {
                index = 0
                value = last + value
            } else {
                index = 0
            }
            while (true) {
                position++
                arr[index] = value.toByte()
                // The loop ends after the byte at index `last` is written, so no key byte is read
                // after the final output byte.
                if (index == last) {
                    // The deprecated `String(byte[], hibyte)` constructor with hibyte 0 maps each
                    // byte to the char with the same low 8 bits, so the name is one char per byte.
                    objArr[0] = java.lang.String(arr, 0).toString()
                    return
                }
                val step = byteKeyArr!![position]
                index++
                value += step
            }
        }

        // Decodes characters from the char table through reflectively loaded helpers
        @JvmStatic
        private fun decodeString(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // Runs in two passes over `length` positions: the first computes a long for each
            // position, the second narrows each long to a char and joins them into `out[0]`.
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            while (true) {
                // `state.index` is only read here; the reflective call at the end of each step is
                // what advances it, so both passes depend on that call to terminate.
                val index = state.index
                if (index >= length) {
                    val chars = CharArray(length)
                    state.index = 0
                    while (true) {
                        val position = state.index
                        if (position >= length) {
                            out[0] = String(chars)
                            return
                        }
                        // The branch chosen by the counter does not change the stored char: both
                        // arms write `values[position]` narrowed to a char.
                        val counter = parserLoopCounterB + 123
                        parserLoopCounterA = counter % 128
                        if (counter % 2 != 0) {
                            // `toInt().toChar()` keeps the low 16 bits of the long; for example
                            // 0x1_0041 becomes 0x0041.
                            chars[position] = values[position].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                val lookup = ReflectionCache.methodCache
                                var method: Any? = lookup.get(-788874457)
                                if (method == null) {
                                    val classIndex = Process.getGidForName("") + 1653
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    val clazz = ReflectionCache.loadClass(
                                        classIndex,
                                        20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                        (Process.myPid() shr 22).toChar()
                                    ) as Class<*>
                                    // Uses the byte at index 1 of `parserKeyBytes` as the seed and
                                    // that byte plus one, truncated to a byte, as the count, so
                                    // the method name is rebuilt the same way wherever this lookup
                                    // runs.
                                    val seed = parserKeyBytes!![1]
                                    val next = (seed + 1).toByte()
                                    val nameOut = arrayOfNulls<Any>(1)
                                    parserPage(seed.toInt(), next.toInt(), next, nameOut)
                                    method = clazz.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                    lookup.put(-788874457, method)
                                }
                                (method as Method).invoke(null, *args)
                            } catch (th: Throwable) {
                                throw th.cause ?: th
                            }
                            throw NullPointerException()
                        }
                        chars[position] = values[position].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val lookup = ReflectionCache.methodCache
                            var method: Any? = lookup.get(-788874457)
                            if (method == null) {
                                val clazz = ReflectionCache.loadClass(
                                    1651 - TextUtils.indexOf("", '0', 0, 0),
                                    Color.rgb(0, 0, 0) + 16777235,
                                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                ) as Class<*>
                                val seed = parserKeyBytes!![1]
                                val next = (seed + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                parserPage(seed.toInt(), next.toInt(), next, nameOut)
                                method = clazz.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                lookup.put(-788874457, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                    }
                }
                // Steps in this pass read a table character, turn it into a long with a
                // one-argument method, mix that long with the position, `parserLongKey` and `key`,
                // and store the result.
                val counter = parserLoopCounterB + 17
                parserLoopCounterA = counter % 128
                if (counter % 2 != 0) {
                    // This arm reads the table at `offset / index` rather than at `offset + index`
                    // as the other arm does.
                    val symbol = parserCharTable[offset / index]
                    val encoded = try {
                        val args = arrayOf<Any?>(symbol.code)
                        val lookup = ReflectionCache.methodCache
                        var method: Any? = lookup.get(1653686683)
                        if (method == null) {
                            val classIndex = 1652 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val minVolume = AudioTrack.getMinVolume()
                            val minVolume1 = AudioTrack.getMinVolume()
                            val clazz = ReflectionCache.loadClass(
                                classIndex,
                                19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                (if (minVolume1 > 0.0f) 1 else if (minVolume1 == 0.0f) 0 else -1).toChar()
                            ) as Class<*>
                            val seed = parserKeyBytes!![1]
                            val nameOut = arrayOfNulls<Any>(1)
                            // The count passed here is the negated seed byte, unlike the advancing
                            // lookup, which passes seed plus one; the two cached methods therefore
                            // get names of different lengths.
                            parserPage(seed.toInt(), (seed + 1).toByte().toInt(), (-seed).toByte(), nameOut)
                            method = clazz.getMethod(nameOut[0] as String, Int::class.java)
                            lookup.put(1653686683, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    // The position is widened to `Long` because the mixing method takes three
                    // longs and an int.
                    val position = state.index.toLong()
                    val longKey = parserLongKey
                    val mixed = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = longKey
                        args[1] = position
                        args[0] = encoded
                        val lookup = ReflectionCache.methodCache
                        var method: Any? = lookup.get(1765306391)
                        if (method == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val clazz = ReflectionCache.loadClass(
                                2465 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 44,
                                (TextUtils.getTrimmedLength("") + 35594).toChar()
                            ) as Class<*>
                            method = clazz.getMethod(
                                "", Long::class.java, Long::class.java, Long::class.java, Int::class.java
                            )
                            // Stored under id 1765306391, so later characters in this call and in
                            // later calls skip the class lookup.
                            lookup.put(1765306391, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    // The result goes into `values` under the same index this step started with,
                    // before `state.index` moves on.
                    values[index] = mixed
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val lookup = ReflectionCache.methodCache
                        var method: Any? = lookup.get(-788874457)
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val classIndex = 1653 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                            val classOffset = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val clazz = ReflectionCache.loadClass(
                                classIndex,
                                classOffset,
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
                            ) as Class<*>
                            val seed = parserKeyBytes!![1]
                            val next = (seed + 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            parserPage(seed.toInt(), next.toInt(), next, nameOut)
                            method = clazz.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            lookup.put(-788874457, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                } else {
                    // Reads the table at `offset + index`, so the decoded key comes from a run of
                    // `length` consecutive table characters starting at `offset`.
                    val symbol = parserCharTable[offset + index]
                    val encoded = try {
                        val args = arrayOf<Any?>(symbol.code)
                        val lookup = ReflectionCache.methodCache
                        var method: Any? = lookup.get(1653686683)
                        if (method == null) {
                            val clazz = ReflectionCache.loadClass(
                                Process.getGidForName("") + 1653,
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                            ) as Class<*>
                            val seed = parserKeyBytes!![1]
                            val nameOut = arrayOfNulls<Any>(1)
                            parserPage(seed.toInt(), (seed + 1).toByte().toInt(), (-seed).toByte(), nameOut)
                            method = clazz.getMethod(nameOut[0] as String, Int::class.java)
                            lookup.put(1653686683, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    val position = state.index.toLong()
                    val longKey = parserLongKey
                    val mixed = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = longKey
                        args[1] = position
                        args[0] = encoded
                        val lookup = ReflectionCache.methodCache
                        var method: Any? = lookup.get(1765306391)
                        if (method == null) {
                            val clazz = ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2466,
                                93 - AndroidCharacter.getMirror('0').code,
                                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 35594).toChar()
                            ) as Class<*>
                            method = clazz.getMethod(
                                "", Long::class.java, Long::class.java, Long::class.java, Int::class.java
                            )
                            lookup.put(1765306391, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    // Same store as in the other arm, so which arm runs at a given index only
                    // changes how the table index is formed.
                    values[index] = mixed
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val lookup = ReflectionCache.methodCache
                        var method: Any? = lookup.get(-788874457)
                        if (method == null) {
                            val classIndex = TextUtils.indexOf("", "", 0, 0) + 1652
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val clazz = ReflectionCache.loadClass(
                                classIndex,
                                19 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                                (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar()
                            ) as Class<*>
                            val seed = parserKeyBytes!![1]
                            val next = (seed + 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            parserPage(seed.toInt(), next.toInt(), next, nameOut)
                            method = clazz.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            lookup.put(-788874457, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                }
            }
        }

        /**
         * Builds `count * 4 + 1` bytes: the first is `seed * 3 + 98`, and each later byte adds the
         * next `parserKeyBytes` entry to the running `Int` value, truncated when stored.
         */
        @JvmStatic
        private fun parserPage(
            start: Int,
            count: Int,
            seed: Byte,
            objArr: Array<Any?>,
        ) {
            // `position` starts at `start + 4` and is incremented before each read, so the key
            // bytes used are `start + 5` onward; for example `count` 2 gives nine bytes and reads
            // `parserKeyBytes[start + 5]` to `parserKeyBytes[start + 12]`.
            var position = start + 4
            val byteKeyArr = parserKeyBytes
            val size = count * 4 + 1
            var value = seed * 3 + 98
            val arr = ByteArray(size)
            var index: Int
            if (byteKeyArr == null) {
                index = 0
                value = position + size
            } else {
                index = 0
            }
            while (true) {
                position++
                val next = index + 1
                arr[index] = value.toByte()
                // Stops once `size` bytes are written; the final byte is stored before the check,
                // so no key byte is read after it.
                if (next == size) {
                    // The hibyte-0 `String` constructor turns each byte into one char, so the name
                    // has exactly `size` chars.
                    objArr[0] = java.lang.String(arr, 0).toString()
                    return
                }
                val step = byteKeyArr!![position]
                index = next
                value = step + value
            }
        }
    }
}

/*
 * Pairs a session configuration with its delayed onboarding row as one Room result, and gives the
 * pair equality, hashing and a text form. The text form is built from three pieces that
 * decodeString makes out of the shared encodedChars table. decodeString resolves its helper
 * methods by reflection, names them through decodeName, and caches them in
 * ReflectionCache.methodCache under fixed integer keys, so each lookup runs at most once per key.
 * The companion init fills nameTable, encodedChars and decodeKey before any instance method can
 * run. Each instance method also moves the shared flowCounter and flowState fields, which stay in
 * 0..127 because every update is taken modulo 128.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.room.Embedded
import androidx.room.Relation

import com.codec.runtime.DecodeCursor
import com.codec.runtime.reflection.ReflectionCache
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity

import java.lang.reflect.Method

/**
 * Both parameters are non-null, so Room can only build this pair when a matching onboarding row is
 * present.
 */
class SessionConfigAndDelayedOnboarding(
    sessionConfig: SessionConfigEntity,
    delayedOnboarding: DelayedOnboardingEntity
) {

    /**
     * The columns of SessionConfigEntity are read straight from the parent query into this field.
     */
    @Embedded
    private val sessionConfig: SessionConfigEntity = sessionConfig

    /**
     * Room loads the DelayedOnboardingEntity whose session_config_id equals the embedded config's
     * id column and stores it here.
     */
    @Relation(
        parentColumn = "id",
        entityColumn = "session_config_id"
    )
    private val delayedOnboarding: DelayedOnboardingEntity = delayedOnboarding

    /**
     * Returns the embedded config and advances flowCounter by 23 modulo 128 as a side effect on
     * the shared companion state.
     */
    fun getSessionConfig(): SessionConfigEntity {
        val state = flowState
        val config = this.sessionConfig
        val i = state + 23
        flowCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return config
    }

    /**
     * Identity returns true at once and a non-matching type returns false; otherwise sessionConfig
     * is compared first and delayedOnboarding second, each with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            flowState = (flowCounter + 101) % 128
            return true
        }
        if (other !is SessionConfigAndDelayedOnboarding) {
            flowState = (flowCounter + 1) % 128
            return false
        }
        if (sessionConfig == other.sessionConfig) {
            if (delayedOnboarding != other.delayedOnboarding) {
                flowCounter = (flowState + 19) % 128
                return false
            }
            return true
        }
        val i = flowCounter + 111
        flowState = i % 128
        return i % 2 == 0
    }

    /**
     * The formula is chosen by the parity of flowCounter + 21; for example, flowCounter 0 gives
     * 21, which is odd, so the result is 31 * config hash + onboarding hash.
     */
    override fun hashCode(): Int {
        val i = flowCounter + 21
        flowState = i % 128
        return if (i % 2 == 0) {
            sessionConfig.hashCode() ushr 73 ushr delayedOnboarding.hashCode()
        } else {
            sessionConfig.hashCode() * 31 + delayedOnboarding.hashCode()
        }
    }

    /**
     * Builds the prefix, the config, the separator, the onboarding entity and the suffix, in that
     * order, into a builder presized to 101 chars.
     */
    override fun toString(): String {
        val config = this.sessionConfig
        val onboarding = this.delayedOnboarding
        val builder = StringBuilder(101)

        // Each piece is decoded from a key char, a length and an offset into encodedChars, all
        // computed from platform calls plus constants; each sign-style expression adds -1, 0 or 1.
        val prefixKey = (TextUtils.getOffsetAfter("", 0) + 18051).toChar()
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val prefixLength = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 47
        val prefixOffset = Color.alpha(0)
        val prefix = arrayOfNulls<Any>(1)
        decodeString(prefixKey, prefixLength, prefixOffset, prefix)
        val withConfig = builder.append((prefix[0] as String).intern()).append(config)

        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val separatorKey = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
        val separatorLength = 20 - Gravity.getAbsoluteGravity(0, 0)
        val separatorOffset = TextUtils.lastIndexOf("", '0') + 49
        val separator = arrayOfNulls<Any>(1)
        decodeString(separatorKey, separatorLength, separatorOffset, separator)
        val withOnboarding = withConfig.append((separator[0] as String).intern()).append(onboarding)

        val complexToFloat = TypedValue.complexToFloat(0)
        val suffixKey = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 26369).toChar()
        // getPackedPositionType(0L) returns the group type 0, so the suffix is one char long.
        val suffixLength = 1 - ExpandableListView.getPackedPositionType(0L)
        val maxVolume = AudioTrack.getMaxVolume()
        val suffixOffset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 67
        val suffix = arrayOfNulls<Any>(1)
        decodeString(suffixKey, suffixLength, suffixOffset, suffix)
        val result = withOnboarding.append((suffix[0] as String).intern()).toString()

        val i = flowCounter + 69
        flowState = i % 128
        if (i % 2 == 0) {
            18 / 0
        }
        return result
    }

    companion object {
        /**
         * Read only by decodeName; when it is null, decodeName resets its start index and first
         * value.
         */
        private var nameTable: ByteArray? = null
        private var nameTableTag = 0
        /**
         * Read by decodeString at offset + index, so every offset plus length used in toString
         * must stay within this array.
         */
        private lateinit var encodedChars: CharArray
        private var decodeKey = 0L
        /**
         * decodeStep and decodeParity are rotated by decodeString as each char is produced.
         */
        private var decodeStep = 0
        private var decodeParity = 0
        /**
         * flowCounter and flowState are written by every instance method and by init, always
         * modulo 128.
         */
        private var flowCounter = 0
        private var flowState = 0

        /**
         * The tables must be set before any call to toString; this block runs on first access to
         * the class, so initNameTable runs before initCharTable.
         */
        init {
            initNameTable()
            decodeStep = 0
            decodeParity = 1
            flowCounter = 0
            flowState = 1
            initCharTable()
            val i = flowState + 41
            flowCounter = i % 128
            if (i % 2 != 0) {
                74 / 0
            }
        }

        /**
         * Sets the char table and the 64-bit key that decodeString passes to its second helper.
         */
        @JvmStatic
        fun initCharTable() {
            encodedChars = charArrayOf()
            decodeKey = -6981650988968045524L
        }

        /**
         * Sets the byte table that decodeName reads, together with its tag.
         */
        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableTag = 202
        }

        /**
         * Decodes [length] characters of [encodedChars] starting at [offset] with [key];
         * the resulting string is stored in out[0].
         */
        private fun decodeString(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // The cursor's index is shared with the reflective advance helper; neither loop
            // increments the index itself, so each pass only ends because that third call moves
            // it.
            val cursor = DecodeCursor()
            // The first pass stores one Long per char here, and the second pass narrows each Long
            // to a Char.
            val decoded = LongArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                val encoded = encodedChars[offset + index]
                // The first helper turns the char's code into a Long; it takes a single int
                // parameter and is resolved only when key 1653686683 is missing from the cache.
                val boxed = try {
                    val args = arrayOf<Any?>(encoded.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[1653686683]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            TextUtils.indexOf("", '0', 0, 0) + 1653,
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 19,
                            (Process.myPid() shr 22).toChar()
                        ) as Class<*>
                        val nameFirst: Byte = 0
                        val nameRest: Byte = nameFirst
                        val name = arrayOfNulls<Any>(1)
                        decodeName(nameFirst, nameRest, nameRest, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[1653686683] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a helper's exception, so its cause is rethrown to surface
                    // the helper's own error; the exception itself is rethrown only when it has no
                    // cause.
                    throw e.cause ?: e
                }

                val position = cursor.index.toLong()
                val key64 = decodeKey
                // The second helper mixes the per-char value with its position, the shared
                // decodeKey and the caller's key char to give the final code.
                val value = try {
                    val args = arrayOf<Any?>(boxed, position, key64, key.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[1765306391]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            ExpandableListView.getPackedPositionChild(0L) + 2467,
                            TextUtils.indexOf("", "", 0, 0) + 45,
                            (35594 - Color.alpha(0)).toChar()
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[1765306391] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = value

                // Advances cursor.index
                try {
                    // The same cursor is passed in both argument slots of the advance helper.
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-788874457]
                    if (method == null) {
                        val tapShift = 1652 - (ViewConfiguration.getTapTimeout() shr 16)
                        val zeroLength = PointF.length(0.0f, 0.0f)
                        val owner = ReflectionCache.resolveClass(
                            tapShift,
                            (if (zeroLength > 0.0f) 1 else if (zeroLength == 0.0f) 0 else -1) + 19,
                            View.MeasureSpec.getMode(0).toChar()
                        ) as Class<*>
                        val nameFirst: Byte = 1
                        val nameRest = (nameFirst - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(nameFirst, nameRest, nameRest, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-788874457] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // decodeStep is recomputed from decodeParity after every char of the first pass.
                decodeStep = (decodeParity + 5) % 128
            }

            // The second pass rewinds the same cursor and uses the same advance helper to walk the
            // decoded values.
            val chars = CharArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    // For a length of 0, both loops exit at once, out[0] becomes an empty string
                    // and no reflective call is made.
                    out[0] = String(chars)
                    return
                }
                // decodeParity takes the next value of the rotation from decodeStep on every char
                // of the second pass.
                val step = decodeStep + 73
                decodeParity = step % 128
                if (step % 2 == 0) {
                    chars[index] = decoded[index].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-788874457]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                ExpandableListView.getPackedPositionType(0L) + 1652,
                                18 - TextUtils.lastIndexOf("", '0', 0),
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                            ) as Class<*>
                            val nameFirst: Byte = 1
                            val nameRest = (nameFirst - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(nameFirst, nameRest, nameRest, name)
                            method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[-788874457] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                // toInt().toChar() keeps only the low 16 bits; for example, 0x10041 becomes the
                // char with code 0x41.
                chars[index] = decoded[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-788874457]
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.resolveClass(
                            1651 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                            19 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                        ) as Class<*>
                        val nameFirst: Byte = 1
                        val nameRest = (nameFirst - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(nameFirst, nameRest, nameRest, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-788874457] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /** Decodes a reflective method name from [nameTable]; the result is stored in out[0]. */
        private fun decodeName(first: Byte, second: Byte, third: Byte, out: Array<Any?>) {
            // The start index is 4 - 4 * second and the first value is 101 - 3 * first; the result
            // size is 1 - 2 * third.
            var index = 4 - second * 4
            var value = 101 - first * 3
            val table = nameTable
            val doubled = third * 2
            // Every caller here passes 0 as third, so the array holds one byte and last is 0.
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = -1
            // When the table is null, the first value becomes last - index and the index moves
            // forward by one.
            if (table == null) {
                value = last + -index
                index++
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                // With last equal to 0, the loop stores one byte and returns on its first pass,
                // before it reads the table.
                if (position == last) {
                    // Each byte becomes a char with a zero high byte
                    out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                    return
                }
                // On longer names, each following byte is the previous value minus the next table
                // entry.
                value += -table!![index]
                index++
            }
        }
    }
}

/*
 * Defines an exception whose default message is produced at run time. decodeDefaultMessage derives
 * an integer key from a platform call and passes it, with the input text, to decodeChars.
 * decodeChars makes two passes: the first turns each character into a long through a reflected
 * static method and XORs in a mask built from longKey, and the second narrows each long back to a
 * character. Both loops advance through reflected calls that receive the shared LongDecoderState.
 * The reflected methods are found by names from decodeText and kept in ReflectionCache.cache. The
 * companion's init block sets the byte table and longKey first.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.support.strings.LongDecoderState
import com.support.strings.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * As with Exception, an explicit null message is kept; only an omitted argument triggers decoding.
 */
@Keep
class BiometricConsentNotReceived(message: String? = decodeDefaultMessage()) : Exception(message) {

    companion object {
        /**
         * Byte table that decodeText subtracts from its running value.
         */
        private var encodedBytes: ByteArray? = null
        private var byteKey: Int = 0
        /**
         * Combined with a fixed constant into the XOR mask applied to every transformed value in
         * decodeChars.
         */
        private var longKey: Long = 0L
        private var branchCounter: Int = 0
        private var branchState: Int = 0
        private var initCounter: Int = 0
        private var initState: Int = 0

        /**
         * Runs once when the companion loads; initLongKey runs here so decodeChars builds its mask
         * from the set key rather than 0.
         */
        init {
            initEncodedBytes()
            branchCounter = 0
            branchState = 1
            initCounter = 0
            initState = 1
            initLongKey()
            // initState is 1 here, so initCounter becomes 84.
            initCounter = (initState + 83) % 128
        }

        @JvmStatic
        fun initLongKey() {
            longKey = 3489824052333404025L
        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            byteKey = 114
        }

        private fun decodeDefaultMessage(): String {
            val key = TextUtils.indexOf("", '0', 0) + 8952
            // decodeChars returns through this one-slot array; interning lets repeated exceptions
            // share one String instance.
            val out = arrayOfNulls<Any>(1)
            decodeChars("", key, out)
            return (out[0] as String).intern()
        }

        // Transforms each character into a long with the key, then turns the longs back into characters.
        private fun decodeChars(text: String?, key: Int, out: Array<Any?>) {
            val next = branchCounter + 85
            branchState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            // A null text makes chars null, and the chars!! below then throws
            // NullPointerException.
            val chars: CharArray? = text?.toCharArray()
            val state = LongDecoderState()
            // state carries the key and the loop index state.type and is passed to every reflected
            // call; the index is set to 0 before the first pass reads characters.
            state.shift = key
            val length = chars!!.size
            val values = LongArray(length)
            state.type = 0
            while (true) {
                // Nothing in this method increments state.type; the loop relies on the reflected
                // calls, which receive state, to move it forward.
                val index = state.type
                if (index >= chars.size) {
                    break
                }
                branchCounter = (branchState + 49) % 128
                val element = chars[index]
                val cache = ReflectionCache.cache
                val transformed = try {
                    // The transform takes the character code and the state twice. It must be
                    // public and static and return Long, because it is invoked with a null
                    // receiver and its result cast.
                    val args = arrayOf<Any?>(element.code, state, state)
                    var method = cache[-962462024]
                    if (method == null) {
                        val owner = ReflectionCache.lookupClass(
                            938 - Color.green(0),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 43,
                            (54622 - (Process.myTid() shr 22)).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeText(first, second, (second - 1).toShort(), name)
                        method = owner.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-962462024] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Unwrapping the cause makes a failure inside the reflected method surface as
                    // its own exception rather than InvocationTargetException.
                    throw e.cause ?: e
                }
                // Every value gets the same mask, so XORing it again would restore the transformed
                // long.
                values[index] = transformed xor (longKey xor 0x4ecb6a85665d8a6cL)
                try {
                    val args = arrayOf<Any?>(state, state)
                    // Looked up only when the cache lacks this key; the second pass uses the same
                    // key, so whichever loop meets it first does the lookup.
                    var method = cache[-1961731473]
                    if (method == null) {
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = ReflectionCache.lookupClass(
                            (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 1074,
                            (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1) + 34,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        val name = arrayOfNulls<Any>(1)
                        decodeText(first, second, second.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1961731473] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass restarts state.type at 0 and keeps only the low 16 bits of each
            // long: 0x10041 becomes the character with code 0x41.
            val result = CharArray(length)
            state.type = 0
            while (true) {
                val index = state.type
                if (index >= chars.size) {
                    // The result is published only once the index reaches the end; the caller
                    // casts and interns it.
                    out[0] = String(result)
                    return
                }
                branchCounter = (branchState + 109) % 128
                result[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.cache
                    var method = cache[-1961731473]
                    if (method == null) {
                        val classId = 1072 - ImageFormat.getBitsPerPixel(0)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionCache.lookupClass(
                            classId,
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 34,
                            ExpandableListView.getPackedPositionGroup(0L).toChar()
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        val name = arrayOfNulls<Any>(1)
                        decodeText(first, second, second.toShort(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1961731473] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a string from the encoded byte table, one byte per character.
        private fun decodeText(count: Byte, base: Byte, start: Short, out: Array<Any?>) {
            // Writes count * 2 + 1 bytes, each one after the first subtracting the next table
            // entry from the running value. Every call here passes count 0, so one byte is written
            // and the table is never read.
            var position = 3 - start * 4
            val source = encodedBytes
            val length = count * 2 + 1
            var value = 116 - base * 5
            val bytes = ByteArray(length)
            var index: Int
            // With a null table the starting value becomes length - position instead of 116 - base
            // * 5.
            if (source == null) {
                value = length + -position
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                val next = index + 1
                // toByte keeps only the low 8 bits, so the running difference wraps around.
                bytes[index] = value.toByte()
                if (next == length) {
                    // ISO_8859_1 turns each byte into one character with the same code.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += -source!![position]
                index = next
            }
        }
    }
}

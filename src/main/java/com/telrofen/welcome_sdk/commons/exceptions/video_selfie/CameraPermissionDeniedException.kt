/*
 * Supplies the exception's message by decoding it at construction time: buildMessage passes a text
 * argument and a shift of 127 to decode, which writes the result into a one-slot array. decode
 * first maps every table char through a reflectively invoked static method and turns keySeed into
 * an int key. It then reads the input codes in reverse, indexes the mapped table with each code
 * offset by the shift, and subtracts the key. The useBytes and useChars flags set in initTable
 * pick which of three inputs is read. The static init must run initKey and initTable before any
 * decode.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.ImageFormat
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.guard.core.DecodeState
import com.guard.core.reflect.ReflectionCache
import java.lang.reflect.Method

@Keep
class CameraPermissionDeniedException : PermissionsDeniedException(buildMessage()) {

    companion object {
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        private var table: CharArray? = null
        private var keySeed = 0
        /**
         * decode checks these flags in order: useBytes first, then useChars. The int-array path
         * runs only when both are false.
         */
        private var useBytes = false
        private var useChars = false
        /**
         * Counters kept modulo 128. decode rewrites them as it runs, and they persist across
         * constructions.
         */
        private var branchSeed = 0
        private var branchState = 0
        private var initSeed = 0
        private var initState = 0

        init {
            initKey()
            branchSeed = 0
            branchState = 1
            initSeed = 0
            initState = 1
            initTable()
            // initSeed is 0 here, so initState becomes 67.
            initState = (initSeed + 67) % 128
        }

        private fun buildMessage(): String {
            // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and shift is 127.
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val shift = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127
            val result = arrayOfNulls<Any>(1)
            decode(null, "",
                    null, shift, result)
            return (result[0] as String).intern()
        }

        @JvmStatic
        fun initTable() {
            // decode turns keySeed into the subtracted key. With both flags true, decode takes the
            // byte path.
            keySeed = -1638657015
            useChars = true
            useBytes = true
            table = charArrayOf()
        }

        // Decodes the given codes through the table; the helper methods are looked up reflectively and cached.
        private fun decode(chars: String?, text: String?, codes: IntArray?, shift: Int, result: Array<Any?>) {
            // A non-null text is encoded as ISO-8859-1, one byte per char. A null text leaves
            // source null, so the cast below still holds.
            var source: Any? = text
            if (text != null) {
                branchState = (branchSeed + 117) % 128
                source = text.toByteArray(Charsets.ISO_8859_1)
            }
            val bytes = source as ByteArray?
            val charCodes = chars?.toCharArray()
            // DecodeState holds the index and length. The byte and char loops advance it through a
            // reflective call, while the int-array loop advances it directly.
            val state = DecodeState()
            var decodedTable = table
            // Each table char is remapped through the method cached under -1763363349 into a new
            // array, so the stored table itself is not modified.
            if (decodedTable != null) {
                val size = decodedTable.size
                val converted = CharArray(size)
                for (index in 0 until size) {
                    val c = decodedTable[index]
                    val value = try {
                        val args = arrayOf<Any?>(c.code)
                        val map = ReflectionCache.cache
                        var method = map[-1763363349]
                        if (method == null) {
                            // getThreadPriority returns -20 to 19, so adding 20 and shifting right
                            // by 6 gives 0 and a class id of 1633.
                            val type = ReflectionCache.resolveClass(((android.os.Process.getThreadPriority(0)
                                    + 20) shr 6) + 1633, MotionEvent.axisFromString("") + 20,
                                    TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>
                            // keyBytes!! throws NullPointerException if keyBytes is null. Its
                            // fourth byte supplies both decodeName offsets.
                            val first = keyBytes!![3]
                            val second = first
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second.toShort(), second.toShort(), name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            map[-1763363349] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = value
                }
                decodedTable = converted
            }
            val seed = keySeed
            // The method cached under -1500060959 turns the seed into an Int key, which is
            // subtracted from every decoded char's code.
            val keyValue = try {
                val args = arrayOf<Any?>(seed)
                val map = ReflectionCache.cache
                var method = map[-1500060959]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(2214
                            - ImageFormat.getBitsPerPixel(0), AndroidCharacter.getMirror('0').code - 29,
                            TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>
                    val first = keyBytes!![3]
                    val second = first
                    val name = arrayOfNulls<Any>(1)
                    decodeName((first + 1).toByte().toInt(), second.toShort(), second.toShort(), name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    map[-1500060959] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Reads bytes from last to first, so the output reverses the input order.
            if (useBytes) {
                val size = bytes!!.size
                state.length = size
                val decoded = CharArray(size)
                state.index = 0
                branchSeed = (branchState + 53) % 128
                while (true) {
                    val index = state.index
                    val length = state.length
                    if (index >= length) {
                        result[0] = String(decoded)
                        return
                    }
                    // Kotlin bytes are signed, and the shift lifts them into index range: a byte
                    // of -100 indexes slot 27. The subtraction wraps when narrowed by toChar, so
                    // code 10 minus key 20 becomes 65526.
                    decoded[index] = (decodedTable!![bytes[length - 1 - index] + shift].code
                            - keyValue).toChar()
                    // The index moves only through the call cached under -804549820, which
                    // receives the state twice, so the loop relies on that call to end.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val map = ReflectionCache.cache
                        var method = map[-804549820]
                        if (method == null) {
                            // myPid() shifted right by 22 is 0 for any pid below 4194304, giving
                            // 211. A positive zoom timeout makes the middle argument 41.
                            val classId = 211 - (android.os.Process.myPid() shr 22)
                            val timeout = ViewConfiguration.getZoomControlsTimeout()
                            method = (ReflectionCache.resolveClass(classId,
                                    (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 40,
                                    (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            map[-804549820] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Reached only when useBytes is false. This path subtracts the shift instead of adding
            // it, so a char code of 200 with shift 127 indexes slot 73.
            if (useChars) {
                val size = charCodes!!.size
                state.length = size
                val decoded = CharArray(size)
                state.index = 0
                while (true) {
                    val index = state.index
                    val length = state.length
                    if (index >= length) {
                        result[0] = String(decoded)
                        return
                    }
                    branchState = (branchSeed + 83) % 128
                    decoded[index] = (decodedTable!![charCodes[length - 1 - index].code - shift].code
                            - keyValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val map = ReflectionCache.cache
                        var method = map[-804549820]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(MotionEvent.axisFromString("")
                                    + 212, (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 41,
                                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            map[-804549820] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Reached only when both flags are false. codes must be non-null, and each code minus
            // the shift must be a valid table index.
            val size = codes!!.size
            state.length = size
            val decoded = CharArray(size)
            state.index = 0
            while (true) {
                val index = state.index
                val length = state.length
                if (index >= length) {
                    break
                }
                decoded[index] = (decodedTable!![codes[length - 1 - index] - shift].code
                        - keyValue).toChar()
                // Unlike the other two paths, this one advances the index itself, with no
                // reflective call.
                state.index = index + 1
                branchSeed = (branchState + 5) % 128
            }
            result[0] = String(decoded)
        }

        // Builds a reflective method name from the key bytes.
        private fun decodeName(start: Int, offset: Short, count: Short, result: Array<Any?>) {
            // Writes count * 4 + 1 bytes. The first is 121 - start * 2, and each later byte adds
            // the key byte at index 4 - offset * 3 onward, so the bytes are running sums.
            val bytes = keyBytes
            val last = count * 4
            var value = 121 - start * 2
            var keyIndex = 4 - offset * 3
            val decoded = ByteArray(last + 1)
            var position: Int
            // With null keyBytes, the first byte gains last and keyIndex moves on by one.
            if (bytes == null) {
                value += last
                keyIndex++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO-8859-1 maps each byte to one char, so the name's length equals the bytes
                    // written.
                    result[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                value += bytes!![keyIndex]
                keyIndex++
                position = next
            }
        }

        /**
         * The static init calls this before initTable, so keyBytes is set before decode reads its
         * fourth byte.
         */
        @JvmStatic
        fun initKey() {
            keyBytes = byteArrayOf()
            keyOffset = 162
        }
    }
}

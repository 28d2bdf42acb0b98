/*
 * Builds the exception's default message at construction time by running a per-character decoding
 * loop over a string literal. decryptString keeps working seed and key char arrays plus a
 * DecodeCursor whose position walks the input. For each character it gets four static methods from
 * ReflectionCache, resolving and caching each Method under a fixed integer key on first use, and
 * lets them update the cursor and the key array. Each output character is the input character
 * XORed with the cursor's current char and three masked constants, and decodeChunk builds two of
 * the method names from keyTable.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.guard.runtime.DecodeCursor
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

@Keep
class VideoUploadException : VideoSelfieException(defaultMessage()) {
    /**
     * The three key constants are used only in the final XOR of decryptString, and keyMask is
     * XORed into each of them before use.
     */
    companion object{
        private val keyTable = ByteArray(0)
        private val longKey = 2362606074400728338L
        private val intKey = 14017810
        private val charKey = '\u5288'
        private val keyMask = 0x20c9a9b500d5e512L

        /**
         * Runs as the superclass constructor argument, so each new instance decodes its message
         * again; intern() makes equal results share one pooled String instance.
         */
        private fun defaultMessage(): String =
            decryptString(
                1982781055 - (KeyEvent.getMaxKeyCode() shr 16),
                View.MeasureSpec.getMode(0).toChar(),
                "",
                "\u0000\u0000\u0000\u0000",
                ""
            ).intern()

        /**
         * Decodes an obfuscated string constant with the help of reflectively resolved mixing steps.
         */
        private fun decryptString(
            keyShift: Int,
            seedMask: Char,
            seedText: String,
            keyText: String,
            input: String
        ): String {
            val text = input.toCharArray()
            val keySource = keyText.toCharArray()
            val seedSource = seedText.toCharArray()
            val cursor = DecodeCursor()
            val seeds = CharArray(seedSource.size)
            val keys = CharArray(keySource.size)
            System.arraycopy(seedSource, 0, seeds, 0, seedSource.size)
            System.arraycopy(keySource, 0, keys, 0, keySource.size)
            // Only seeds[0] and keys[2] are changed by the arguments; toChar cuts keyShift to its
            // low 16 bits before the addition.
            seeds[0] = (seeds[0].code xor seedMask.code).toChar()
            keys[2] = (keys[2].code + keyShift.toChar().code).toChar()
            val output = CharArray(text.size)
            cursor.position = 0
            // The cursor is shared with the reflected methods, and this loop moves it forward by
            // one at the end of each successful step.
            while (cursor.position < text.size) {
                val failure = kotlin.runCatching {
                    val cache = ReflectionCache.methodCache
                    // Each reflected method is first looked up by a fixed integer key. On a miss
                    // the owning class is loaded and the Method is resolved and stored, so later
                    // characters skip the reflection.
                    var keyIndexMethod = cache[-1902016823]
                    if (keyIndexMethod == null) {
                        val owner = ReflectionCache.loadClass(
                            694 - ExpandableListView.getPackedPositionType(0L),
                            61 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (ExpandableListView.getPackedPositionType(0L) + 46948).toChar()
                        ) as Class<*>
                        val seed: Byte = 0
                        val count = seed
                        keyIndexMethod = owner.getMethod(
                            decodeChunk(seed.toInt(), count.toInt(), count),
                            Any::class.java
                        )
                        cache[-1902016823] = keyIndexMethod
                    }
                    // This is a static call (null receiver) on the cursor, and the returned Int
                    // indexes keys, so it must stay within keys.size.
                    val keyIndex = (keyIndexMethod as Method).invoke(null, cursor) as Int
                    var seedIndexMethod = cache[-1288588362]
                    if (seedIndexMethod == null) {
                        val classId = 2465 - TextUtils.indexOf("", '0')
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        seedIndexMethod = (ReflectionCache.loadClass(
                            classId,
                            45 - packedPositionForGroup.compareTo(0L),
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache[-1288588362] = seedIndexMethod
                    }
                    val seedIndex = (seedIndexMethod as Method).invoke(null, cursor) as Int

                    // The seed slot cycles with position modulo 4, so positions 0, 4 and 8 read
                    // seeds[0] and position 5 reads seeds[1]; seeds needs at least four entries.
                    val seedProduct = seeds[cursor.position % 4].code * 32718
                    val keyChar = keys[keyIndex]
                    var mixMethod = cache[938468053]
                    if (mixMethod == null) {
                        val classId = 2008 - ExpandableListView.getPackedPositionChild(0L)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.loadClass(
                            classId,
                            45 - zoomControlsTimeout.compareTo(0L),
                            (currentThreadTimeMillis.compareTo(-1L) + 42573).toChar()
                        ) as Class<*>
                        val seed: Byte = 0
                        val count = seed
                        mixMethod = owner.getMethod(
                            decodeChunk(seed.toInt(), count.toInt(), (count + 1).toByte()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[938468053] = mixMethod
                    }
                    (mixMethod as Method).invoke(null, cursor, seedProduct, keyChar.code)

                    val nextProduct = seeds[seedIndex].code * 32718
                    val nextKeyChar = keys[keyIndex]
                    var charMethod = cache[771421069]
                    if (charMethod == null) {
                        val owner = ReflectionCache.loadClass(
                            234 - AndroidCharacter.getMirror('0').code,
                            TextUtils.indexOf("", "", 0) + 25,
                            (KeyEvent.normalizeMetaState(0) + 56734).toChar()
                        ) as Class<*>
                        charMethod = owner.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[771421069] = charMethod
                    }
                    // The returned Char overwrites keys[seedIndex], so a later character whose
                    // keyIndex lands on that slot reads the updated value.
                    keys[seedIndex] = (charMethod as Method).invoke(null, nextProduct, nextKeyChar.code) as Char

                    // The cursor's current char becomes the seed, and it is XORed directly into
                    // this position's output.
                    seeds[seedIndex] = cursor.current
                    val current = seeds[seedIndex]
                    val position = cursor.position
                    // Each output char is the low 16 bits of the input char XOR seeds[seedIndex]
                    // XOR the three masked constants; intKey and charKey are narrowed after
                    // masking, so only their low bits count.
                    val mixed = (current.code xor text[position].code).toLong() xor (longKey xor keyMask)
                    output[position] = ((intKey.toLong() xor keyMask).toInt().toLong()
                            xor mixed
                            xor (charKey.code.toLong() xor keyMask).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    cursor.position = position + 1
                }.exceptionOrNull()
                // Errors from Method.invoke arrive wrapped in InvocationTargetException, so
                // rethrowing the cause when there is one surfaces the original error.
                if (failure != null) {
                    throw failure.cause ?: failure
                }
            }
            return String(output)
        }

        /**
         * Builds length * 4 + 1 bytes. The first byte is 115 - offset, and each later byte
         * subtracts the next keyTable entry, reading from index 4 - seed * 4 onward. With length
         * 0, as in both calls here, it returns one byte at once and never reads keyTable;
         * ISO_8859_1 maps that byte to one char.
         */
        private fun decodeChunk(seed: Int, length: Int, offset: Byte): String {
            var value = 115 - offset
            val size = length * 4 + 1
            var tableIndex = 3 - seed * 4
            val buffer = ByteArray(size)
            var position = 0
            while (true) {
                val next = position + 1
                buffer[position] = value.toByte()
                if (next == size) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                tableIndex++
                val delta = keyTable[tableIndex]
                position = next
                value += -delta
            }
        }
    }
}

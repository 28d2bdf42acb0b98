/*
 * Supplies the exception's message by decoding it at construction time. buildMessage derives a key
 * char, a length and an offset from platform calls and hands them to decode. The companion's
 * static init runs first: it fills the key bytes, table and seed through initKey and initTable and
 * resets the branch counters that decode later reads and updates. decode makes two passes over a
 * DecodeCursor, first turning each table char into a long through reflectively invoked static
 * methods, then narrowing those longs to chars. Resolved Method objects live in
 * ReflectionCache.cache under fixed int keys, so class resolution and decodeName run only on a
 * cache miss.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.guard.core.DecodeCursor
import com.guard.core.reflect.ReflectionCache
import java.lang.reflect.Method

@Keep
class AudioNotMatchedException : VideoSelfieException(buildMessage()) {

    companion object {
        /**
         * Byte source for decodeName's running sums; initKey sets it before any decode runs.
         */
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        /**
         * Passed as the third argument to the per-character transform in decode; initTable sets
         * it.
         */
        private var keySeed = 0L
        private lateinit var table: CharArray
        /**
         * branchSeed and branchState form a counter pair kept modulo 128. decode reads branchState
         * to pick a branch for each character and rewrites both. Because they are companion state,
         * their values carry over from one construction to the next.
         */
        private var branchSeed = 0
        private var branchState = 0
        /**
         * initSeed and initState are read only by the static init's parity check.
         */
        private var initSeed = 0
        private var initState = 0

        /**
         * Static init finishes before the first constructor call evaluates buildMessage, so
         * initKey and initTable have always run before any decode.
         */
        init {
            initKey()
            branchSeed = 0
            branchState = 1
            initSeed = 0
            initState = 1
            initTable()
            // With initSeed 0, check is 11, so initState becomes 11 and the odd value skips the
            // throw.
            val check = initSeed + 11
            initState = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * decode returns Unit and writes its string into result[0]. intern() then returns the
         * pooled String, so equal messages from repeated constructions share one instance.
         */
        private fun buildMessage(): String {
            // For any key repeat delay below 65536 ms the shift yields 0, leaving key as char code
            // 28080.
            val key = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 28080).toChar()
            val length = 49 - TextUtils.lastIndexOf("", '0')
            val offset = KeyEvent.getDeadChar(0, 0)
            val result = arrayOfNulls<Any>(1)
            decode(key, length, offset, result)
            return (result[0] as String).intern()
        }

        /**
         * Replaces table and sets keySeed, both of which decode reads; the static init calls it
         * after initKey.
         */
        @JvmStatic
        fun initTable() {
            table = charArrayOf()
            keySeed = 1500255069330773361L
        }

        // Decodes `length` characters of the table starting at `offset`; the helper methods are looked up reflectively and cached.
        private fun decode(key: Char, length: Int, offset: Int, result: Array<Any?>) {
            // The cursor's index is the loop counter for both passes. The first pass writes
            // values[position] for each index and the second reads them back, so both loops must
            // cover the same 0 until length range.
            val cursor = DecodeCursor()
            val values = LongArray(length)
            cursor.index = 0
            // The loop ends only when cursor.index reaches length, and the body never assigns the
            // index. The reflective call that takes the cursor as both arguments is what moves it
            // forward.
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                // With branchState 1 from the static init, branch is 90 on every character of the
                // first pass, because the pass never changes branchState. branchSeed becomes 90,
                // and the even value selects the else branch, which reads table[offset +
                // position].
                val branch = branchState + 89
                branchSeed = branch % 128
                if (branch % 2 != 0) {
                    val source = table[offset / position]
                    // Step one maps the table char's code to a long through the public static
                    // method cached under 1653686683, which takes one int.
                    val code = try {
                        val args = arrayOf<Any?>(source.code)
                        val map = ReflectionCache.cache
                        var method = map[1653686683]
                        if (method == null) {
                            // Color.alpha(0) and MeasureSpec.makeMeasureSpec(0, 0) are both 0, so
                            // the class id is 1652 and the char argument is code 0.
                            val type = ReflectionCache.resolveClass(Color.alpha(0) + 1652,
                                    19 - TextUtils.indexOf("", "", 0), View.MeasureSpec.makeMeasureSpec(0, 0).toChar()) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second.toShort(), (second + 1).toByte().toInt(), name)
                            // getMethod sees only public methods, and invoking with a null
                            // receiver requires the method to be static.
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            map[1653686683] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // exception; a lookup failure with no cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    val index = cursor.index.toLong()
                    val seed = keySeed
                    // Step two combines the long with the position, keySeed and the key's char
                    // code through the method cached under 1765306391. Its long, long, long, int
                    // parameters match args[0] through args[3] in order.
                    val next = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = seed
                        args[1] = index
                        args[0] = code
                        val map = ReflectionCache.cache
                        var method = map[1765306391]
                        if (method == null) {
                            // getAbsoluteGravity(0, 0) and complexToFloat(0) are both 0 here, so
                            // classId is 2466 and the middle argument is 45.
                            val classId = 2466 - Gravity.getAbsoluteGravity(0, 0)
                            val complexValue = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.resolveClass(classId,
                                    45 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                                    (KeyEvent.keyCodeFromString("") + 35594).toChar()) as Class<*>
                            val types = arrayOfNulls<Class<*>>(4)
                            val longType = Long::class.javaPrimitiveType
                            types[0] = longType
                            types[1] = longType
                            types[2] = longType
                            types[3] = Int::class.javaPrimitiveType
                            method = type.getMethod("", *types)
                            map[1765306391] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Each index the cursor visits fills exactly one slot of values.
                    values[position] = next
                    // Step three passes the cursor twice to the method cached under -788874457.
                    // Its parameters are declared as Object, so the cursor matches them.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        val map = ReflectionCache.cache
                        var method = map[-788874457]
                        if (method == null) {
                            val classId = 1652 - Gravity.getAbsoluteGravity(0, 0)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val type = ReflectionCache.resolveClass(classId,
                                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19,
                                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar()) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second.toShort(), second.toInt(), name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            map[-788874457] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // Runs the same three steps as the branch above but reads table[offset +
                    // position]. The cache keys are shared, so whichever branch runs first fills
                    // the cache for both.
                    val source = table[offset + position]
                    val code = try {
                        val args = arrayOf<Any?>(source.code)
                        val map = ReflectionCache.cache
                        var method = map[1653686683]
                        if (method == null) {
                            // getDoubleTapTimeout() shifted right by 16 is 0 for any timeout below
                            // 65536 ms, giving char 0 as in the other branch.
                            val type = ReflectionCache.resolveClass(Color.alpha(0) + 1652,
                                    18 - TextUtils.lastIndexOf("", '0'),
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second.toShort(), (second + 1).toByte().toInt(), name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            map[1653686683] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val index = cursor.index.toLong()
                    val seed = keySeed
                    val next = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = seed
                        args[1] = index
                        args[0] = code
                        val map = ReflectionCache.cache
                        var method = map[1765306391]
                        if (method == null) {
                            val type = ReflectionCache.resolveClass(KeyEvent.getDeadChar(0, 0) + 2466,
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 46,
                                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 35594).toChar()) as Class<*>
                            val types = arrayOfNulls<Class<*>>(4)
                            val longType = Long::class.javaPrimitiveType
                            types[0] = longType
                            types[1] = longType
                            types[2] = longType
                            types[3] = Int::class.javaPrimitiveType
                            method = type.getMethod("", *types)
                            map[1765306391] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[position] = next
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        val map = ReflectionCache.cache
                        var method = map[-788874457]
                        if (method == null) {
                            // classId is 1652 for pressed-state durations below 65536 ms.
                            // elapsedRealtime is positive after boot, so its sign minus 1 gives
                            // char 0.
                            val classId = 1652 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val nameLength = 19 - TextUtils.getTrimmedLength("")
                            val elapsed = SystemClock.elapsedRealtime()
                            val type = ReflectionCache.resolveClass(classId, nameLength,
                                    ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1).toChar()) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second.toShort(), second.toInt(), name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            map[-788874457] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The second pass only narrows the stored longs and moves the cursor; no table reads
            // happen here.
            val chars = CharArray(length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    result[0] = String(chars)
                    return
                }
                // After the first pass branchSeed is 90, so branchState becomes 43 here and 109 at
                // the end of the iteration. That value steers the branch choice in the next
                // construction's decode.
                branchState = (branchSeed + 81) % 128
                // toInt().toChar() keeps only the low 16 bits: a value of 65601 (0x10041) becomes
                // char code 65.
                chars[position] = values[position].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val map = ReflectionCache.cache
                    var method = map[-788874457]
                    if (method == null) {
                        // getModifierMetaStateMask() has all of its low 8 bits set, so toByte()
                        // gives -1 and the arguments become 1652 and 19.
                        val classId = KeyEvent.getModifierMetaStateMask().toByte() + 1653
                        val nameLength = KeyEvent.getModifierMetaStateMask().toByte() + 20
                        // A positive zoom timeout gives sign 1, minus 1 is char 0.
                        val timeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = ReflectionCache.resolveClass(classId, nameLength,
                                ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1).toChar()) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        val name = arrayOfNulls<Any>(1)
                        decodeName(first, second.toShort(), second.toInt(), name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-788874457] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                branchState = (branchSeed + 19) % 128
            }
        }

        // Builds a reflective method name from the key bytes.
        private fun decodeName(start: Byte, count: Short, base: Int, result: Array<Any?>) {
            // With count 0, as each call here passes, the array has one slot and last is 0. One
            // byte is written and the loop returns before it reads keyBytes.
            val doubled = count * 2
            var keyIndex = start * 4 + 4
            // The first byte is base * 3 + 98. Each later byte adds the next key byte, starting at
            // index start * 4 + 4, so output bytes are running sums.
            var value = base * 3 + 98
            val bytes = keyBytes
            val decoded = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position: Int
            // When keyBytes is null, the first byte becomes keyIndex + last instead, and keyIndex
            // moves on by one.
            if (bytes == null) {
                position = 0
                value = keyIndex + last
                keyIndex++
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    // value.toByte() keeps the low 8 bits of the running sum, and ISO-8859-1 maps
                    // each byte to one char, so the name has exactly one char per written byte.
                    result[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += bytes!![keyIndex]
                keyIndex++
            }
        }

        /**
         * The static init calls this first, so keyBytes is set before decodeName can read it.
         */
        @JvmStatic
        fun initKey() {
            keyBytes = byteArrayOf()
            keyOffset = 35
        }
    }
}

/*
 * Models the outcome of a network request as one of three cases: Loading with no payload, Error
 * wrapping an exception, or Success wrapping data. Error and Success each keep their own
 * companion-level counters (stateA to stateD), which every accessor, equals, hashCode and toString
 * call moves forward modulo 128, so this state is shared by all instances of that subclass. Their
 * toString results are made of a prefix, the wrapped value and a suffix, and the prefix and suffix
 * come from private companion routines. Those routines find helper methods by reflection and store
 * them in ReflectionCache.methodCache under fixed integer keys, so each lookup happens only once.
 * Each companion's init block fills its key bytes, tables and counters before any of these
 * routines run.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.cipher.support.CharDecoder
import com.cipher.support.IndexHolder
import com.cipher.support.cache.ReflectionCache
import java.lang.reflect.Method

/**
 * Свой класс-обёртка для результата сетевого вызова.
 *
 * Используется когда нужно различать три явных состояния запроса:
 * - [Loading]: запрос ещё выполняется
 * - [Success]: данные успешно получены от сервера
 * - [Error]: при получении данных произошла ошибка
 */
sealed class NetworkCallState<out T> {

    /**
     * Singleton case for a request still in flight; one shared instance serves every caller, so it
     * carries no per-request data.
     */
    object Loading : NetworkCallState<Nothing>() {
        private var stateC: Int = 1
        /**
         * Derived once from stateC: (1 + 19) % 128 gives 20.
         */
        private var stateD: Int = (stateC + 19) % 128
    }

    /**
     * Keeps the failure private; callers reach it only through getException.
     */
    class Error(private val exception: Exception) : NetworkCallState<Nothing>() {
        /**
         * Returns the stored exception unchanged. Along the way it rewrites the companion
         * counters: stateD becomes (stateC + 113) % 128 and stateC becomes (that + 27) % 128. For
         * example, right after init stateC is 78, so stateD becomes 63 and stateC becomes 90.
         */
        fun getException(): Exception {
            val counter = (stateC + 113) % 128
            stateD = counter
            val result = exception
            val next = counter + 27
            stateC = next % 128
            if (next % 2 != 0) {
                val trap = 50 / 0
            }
            return result
        }

        /**
         * Two Errors are equal when they are the same object or when their exceptions compare
         * equal with Kotlin ==. That comparison falls back to reference identity for exception
         * types that do not override equals.
         */
        override fun equals(other: Any?): Boolean {
            stateC = (stateD + 7) % 128
            if (this === other) return true
            if (other !is Error) return false
            if (exception != other.exception) {
                val counter = stateD + 51
                stateC = counter % 128
                return counter % 2 != 0
            }
            return true
        }

        /**
         * Hashes by the wrapped exception, so two Errors built from the same exception produce the
         * same hash, as equals requires.
         */
        override fun hashCode(): Int {
            val counter = stateD + 79
            stateC = counter % 128
            val hash: Int
            if (counter % 2 != 0) {
                hash = exception.hashCode()
                val trap = 57 / 0
            } else {
                hash = exception.hashCode()
            }
            return hash
        }

        /**
         * Builds the text as the interned prefix, then the exception's own toString through
         * StringBuilder.append, then the interned suffix. The builder starts with room for 33
         * characters.
         */
        override fun toString(): String {
            val value = exception
            val builder = StringBuilder(33)
            val prefix = decode("", false, intArrayOf())
            val builder1 = builder.append(prefix.intern()).append(value)
            val suffix = decode("", false, intArrayOf())
            val result = builder1.append(suffix.intern()).toString()
            val counter = stateD + 49
            stateC = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * Everything here is static and shared by every Error instance, and nothing guards it
         * against concurrent access.
         */
        companion object {
            // таблицы и счётчики для расшифровки строк
            private var keyBytes: ByteArray? = null
            private var keySeed: Int = 0
            /**
             * Table that decode copies from; when it is non-null it is first remapped one
             * character at a time.
             */
            private var charTable: CharArray? = null
            private var stateA: Int = 0
            private var stateB: Int = 0
            private var stateC: Int = 0
            private var stateD: Int = 0

            /**
             * Runs in a fixed order: key bytes, then the counters reset to 0, 1, 0, 1, then the
             * char table. After that stateC becomes (1 + 77) % 128 = 78, which is the value the
             * instance methods see on their first call.
             */
            init {
                initKeyBytes()
                stateA = 0
                stateB = 1
                stateC = 0
                stateD = 1
                initCharTable()
                stateC = (stateD + 77) % 128
            }

            /**
             * Replaces the table with an empty array. decode then has nothing to copy, so any
             * request with a non-zero length fails in System.arraycopy.
             */
            @JvmStatic
            fun initCharTable() {
                charTable = charArrayOf()
            }

            /**
             * Resets keyBytes to an empty array and fixes keySeed at 136.
             */
            @JvmStatic
            fun initKeyBytes() {
                keyBytes = byteArrayOf()
                keySeed = 136
            }

            /* decodeHelper – расшифровка имени метода */
            private fun decodeHelper(s: Short, i: Int, s1: Short): String {
                var value = 110 - s1
                val scaled = s * 4
                var pos = i + 4
                val source = keyBytes
                val buffer = ByteArray(1 - scaled)
                val last = 0 - scaled
                var index = 0
                if (source == null) {
                    value = pos + value
                }
                while (true) {
                    pos++
                    buffer[index] = value.toByte()
                    if (index == last) {
                        return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xff).toChar() })
                    }
                    val step = source!![pos]
                    index++
                    value += step
                }
            }

            /* decode – расшифровка строки по таблице символов */
            private fun decode(s: String?, reverse: Boolean, params: IntArray): String {
                // With a null s, bytes stays null and the per-position transform below is skipped
                // entirely.
                val bytes: ByteArray? = if (s != null) (s as java.lang.String).getBytes("") else null
                // The loop index lives in this holder rather than a local variable, so that a
                // reflected helper can read and advance it.
                val holder = IndexHolder()
                // params is read as start offset into the table, output length, a shift subtracted
                // from every char, and a rotation count. An array shorter than four entries throws
                // here.
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var table = charTable
                // Passes each table entry through a one-int reflected method. The method is
                // resolved once and cached under its key, so later calls skip the class load and
                // getMethod.
                if (table != null) {
                    stateA = (stateB + 49) % 128
                    val size = table.size
                    val mapped = CharArray(size)
                    for (k in 0 until size) {
                        val c = table[k]
                        val value = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[2145692557]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    TextUtils.indexOf("", '0') + 2420,
                                    20 - (ViewConfiguration.getTapTimeout() shr 16),
                                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                ) as Class<*>
                                val b: Byte = 0
                                val b1 = (b - 1).toByte()
                                method = type.getMethod(
                                    decodeHelper(b.toShort(), b1.toInt(), (-b1).toByte().toShort()),
                                    Int::class.javaPrimitiveType,
                                )
                                cache[2145692557] = method
                            }
                            (method as Method).invoke(null, c.code) as Char
                        } catch (e: Throwable) {
                            // Rethrows the cause of the reflective failure when there is one, so
                            // callers see the helper's own exception rather than the reflection
                            // wrapper.
                            throw e.cause ?: e
                        }
                        mapped[k] = value
                    }
                    table = mapped
                }
                var chars = CharArray(length)
                // Takes length characters starting at start. A range outside the table makes
                // arraycopy throw.
                System.arraycopy(table, start, chars, 0, length)
                // Each output char comes from a two-argument helper given the current char and the
                // previously produced char, so every position depends on the one before it. A flag
                // byte of 1 selects one helper (cache key -1005336607) and any other value selects
                // another (cache key -223392856).
                if (bytes != null) {
                    stateB = (stateA + 21) % 128
                    val result = CharArray(length)
                    holder.index = 0
                    var previous = '\u0000'
                    while (true) {
                        val pos = holder.index
                        if (pos >= length) {
                            chars = result
                            break
                        }
                        if (bytes[pos].toInt() == 1) {
                            val counter = stateB + 9
                            stateA = counter % 128
                            if (counter % 2 != 0) {
                                val current = chars[pos]
                                val value = try {
                                    val cache = ReflectionCache.methodCache
                                    var method = cache[-1005336607]
                                    if (method == null) {
                                        val type = ReflectionCache.loadClass(
                                            2234 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                            KeyEvent.getDeadChar(0, 0) + 19,
                                            View.combineMeasuredStates(0, 0).toChar(),
                                        ) as Class<*>
                                        val b: Byte = 0
                                        val b1 = (b - 1).toByte()
                                        val intType = Int::class.javaPrimitiveType
                                        method = type.getMethod(
                                            decodeHelper(b.toShort(), b1.toInt(), (b1 + 1).toByte().toShort()),
                                            intType,
                                            intType,
                                        )
                                        cache[-1005336607] = method
                                    }
                                    (method as Method).invoke(null, current.code, previous.code) as Char
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                result[pos] = value
                                throw NullPointerException()
                            }
                            val current = chars[pos]
                            val value = try {
                                val cache = ReflectionCache.methodCache
                                var method = cache[-1005336607]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        2234 - Color.green(0),
                                        19 - View.MeasureSpec.getMode(0),
                                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                    ) as Class<*>
                                    val b: Byte = 0
                                    val b1 = (b - 1).toByte()
                                    val intType = Int::class.javaPrimitiveType
                                    method = type.getMethod(
                                        decodeHelper(b.toShort(), b1.toInt(), (b1 + 1).toByte().toShort()),
                                        intType,
                                        intType,
                                    )
                                    cache[-1005336607] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            result[pos] = value
                        } else {
                            val current = chars[pos]
                            val value = try {
                                val cache = ReflectionCache.methodCache
                                var method = cache[-223392856]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        ImageFormat.getBitsPerPixel(0) + 369,
                                        18 - (android.os.Process.myPid() shr 22),
                                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                    ) as Class<*>
                                    val b: Byte = 0
                                    val b1 = (b - 1).toByte()
                                    val intType = Int::class.javaPrimitiveType
                                    method = type.getMethod(
                                        decodeHelper(b.toShort(), b1.toInt(), (b1 + 4).toByte().toShort()),
                                        intType,
                                        intType,
                                    )
                                    cache[-223392856] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            result[pos] = value
                        }
                        // The char just produced becomes the chaining input for the next position.
                        // The reflected call below, given the holder twice, is the only place in
                        // this loop where holder.index can move, so the loop relies on it to make
                        // progress.
                        previous = result[holder.index]
                        try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[2023280996]
                            if (method == null) {
                                val first = 141 - MotionEvent.axisFromString("")
                                val uptime = SystemClock.uptimeMillis()
                                method = (
                                    ReflectionCache.loadClass(
                                        first,
                                        (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 43,
                                        View.getDefaultSize(0, 0).toChar(),
                                    ) as Class<*>
                                    ).getMethod("", Any::class.java, Any::class.java)
                                cache[2023280996] = method
                            }
                            (method as Method).invoke(null, holder, holder)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // Rotates left by rotation places. With length 5 and rotation 2, the first two
                // chars move to positions 3 and 4 and the rest shift down, so "abcde" becomes
                // "cdeab". A rotation larger than length makes split negative and arraycopy
                // throws.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                // Mirrors the buffer, so that position pos takes the char from length - pos - 1.
                if (reverse) {
                    val reversed = CharArray(length)
                    holder.index = 0
                    while (true) {
                        val pos = holder.index
                        if (pos >= length) {
                            break
                        }
                        reversed[pos] = chars[length - pos - 1]
                        holder.index = pos + 1
                    }
                    chars = reversed
                }
                // Lowers every char code by shift. With a shift of 3, code 100 becomes 97; the
                // result goes through toChar, so it stays a 16-bit value.
                if (shift > 0) {
                    stateA = (stateB + 23) % 128
                    var next = 0
                    while (true) {
                        holder.index = next
                        val pos = holder.index
                        if (pos >= length) {
                            break
                        }
                        chars[pos] = (chars[pos].code - shift).toChar()
                        next = pos + 1
                    }
                }
                return String(chars)
            }
        }
    }

    /**
     * Success case carrying the fetched value, which may be null when T is nullable.
     */
    class Success<T>(private val data: T) : NetworkCallState<T>() {
        /**
         * Returns the stored value. Along the way stateD becomes (stateC + 11) % 128 in this
         * companion.
         */
        fun getData(): T {
            val counter = stateC + 11
            stateD = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return data
        }

        /**
         * Equal when identical, or when the other value is also a Success whose data compares
         * equal with Kotlin ==, which also handles nulls. A different payload returns false after
         * moving stateD.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                stateD = (stateC + 67) % 128
                return true
            }
            if (other !is Success<*>) return false
            if (data != other.data) {
                stateD = (stateC + 77) % 128
                return false
            }
            val counter = stateD + 79
            stateC = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return true
        }

        /**
         * Null data hashes to 0; otherwise the data's own hashCode is used, which keeps it
         * consistent with equals.
         */
        override fun hashCode(): Int {
            val counter = stateC + 23
            stateD = counter % 128
            if (counter % 2 == 0) {
                val value = data
                val trap = 23 / 0
                if (value == null) return 0
            } else if (data == null) {
                return 0
            }
            val hash = data.hashCode()
            val next = stateD + 17
            stateC = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return hash
        }

        /**
         * Same layout as Error.toString: interned prefix, the data through append (which prints
         * "null" for a null value), then interned suffix. The builder starts with room for 30
         * characters.
         */
        override fun toString(): String {
            val value = data
            val builder = StringBuilder(30)
            val first = ExpandableListView.getPackedPositionGroup(0L) + 1
            // The second argument comes from a platform call plus 1 and is passed through decode
            // to CharDecoder.prepare.
            val prefix = decode("", first)
            val builder1 = builder.append(prefix.intern()).append(value)
            val second = -TextUtils.indexOf("", '0', 0)
            val suffix = decode("", second)
            val result = builder1.append(suffix.intern()).toString()
            val counter = stateC + 45
            stateD = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * Shared by every Success instance, whatever its T. This state is separate from the
         * counters in Error's companion.
         */
        companion object {
            // таблицы, ключ и счётчики для расшифровки строк
            private var keyBytes: ByteArray? = null
            private var keySeed: Int = 0
            private var stateA: Int = 0
            private var stateB: Int = 0
            private var stateC: Int = 0
            private var stateD: Int = 0
            /**
             * Long key, combined with a fixed mask before it goes to CharDecoder.prepare and also
             * passed as-is to the per-char helper.
             */
            private var cipherKey: Long = 0L

            /**
             * Sets keySeed to 0 and then lets initKeyBytes overwrite it with 235, so the later
             * keySeed and 5 computation sees 235. Counters start at 0, 1, 0, 1.
             */
            init {
                keySeed = 0
                initKeyBytes()
                stateA = 0
                stateB = 1
                stateC = 0
                stateD = 1
                cipherKey = -3570512371946864898L
            }

            /**
             * Resets keyBytes to an empty array and fixes keySeed at 235.
             */
            @JvmStatic
            fun initKeyBytes() {
                keyBytes = byteArrayOf()
                keySeed = 235
            }

            /* decodeHelper – расшифровка имени метода */
            private fun decodeHelper(b: Byte, b2: Byte, i: Int): String {
                val last = b2 * 2
                var pos = i + 4
                var value = b * 5 + 66
                val source = keyBytes
                val buffer = ByteArray(last + 1)
                var index = 0
                if (source == null) {
                    value += pos
                }
                while (true) {
                    pos++
                    buffer[index] = value.toByte()
                    if (index == last) {
                        return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xff).toChar() })
                    }
                    val step = source!![pos]
                    index++
                    value += step
                }
            }

            /* decode – расшифровка с ключом (Long) */
            private fun decode(s: String?, i: Int): String {
                val counter = stateA + 49
                stateB = counter % 128
                val chars: CharArray?
                if (counter % 2 == 0) {
                    val trap = 36 / 0
                    chars = s?.toCharArray()
                } else {
                    chars = s?.toCharArray()
                }
                val charDecoder = CharDecoder()
                val charBuf: CharArray = CharDecoder.prepare(cipherKey xor 0xf966e6ff9bd6a425uL.toLong(), chars, i)
                // Starts past the four header chars that the xor step reads from.
                charDecoder.index = 4
                stateB = (stateA + 87) % 128
                while (true) {
                    val pos = charDecoder.index
                    if (pos >= charBuf.size) {
                        break
                    }
                    val keyIndex = pos - 4
                    // Stores the zero-based payload position on the decoder, which is the same
                    // value passed to the helper as its position argument.
                    charDecoder.keyIndex = keyIndex
                    val xored: Long = (charBuf[pos].code xor charBuf[pos % 4].code).toLong()
                    val position: Long = keyIndex.toLong()
                    val key: Long = cipherKey
                    val value = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-271064439]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2080 - TextUtils.getOffsetAfter("", 0),
                                19 - Color.argb(0, 0, 0, 0),
                                (ExpandableListView.getPackedPositionChild(0L) + 57358).toChar(),
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            val longType = Long::class.javaPrimitiveType
                            method = type.getMethod(
                                decodeHelper(b, b1, (b1 - 1).toByte().toInt()),
                                longType,
                                longType,
                                longType,
                            )
                            cache[-271064439] = method
                        }
                        (method as Method).invoke(null, xored, position, key) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The helper's result replaces the char in place. Later positions xor only
                    // with header chars, so overwriting here does not affect them.
                    charBuf[pos] = value
                    // Called with the decoder twice; this is the only call in the loop that can
                    // advance charDecoder.index, so the loop relies on it to reach the end.
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2107012578]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (android.os.Process.myTid() shr 22) + 1367,
                                65 - android.os.Process.getGidForName(""),
                                View.getDefaultSize(0, 0).toChar(),
                            ) as Class<*>
                            // With keySeed at 235, keySeed and 5 gives 1, so b is 1 and b1 is 0.
                            // The name built by decodeHelper therefore has a single character.
                            val b = (keySeed and 5).toByte()
                            val b1 = (b - 1).toByte()
                            method = type.getMethod(
                                decodeHelper(b, b1, (b1 - 1).toByte().toInt()),
                                Any::class.java,
                                Any::class.java,
                            )
                            cache[-2107012578] = method
                        }
                        (method as Method).invoke(null, charDecoder, charDecoder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    stateA = (stateB + 53) % 128
                }
                // Skips the four header chars. A prepared buffer shorter than four chars makes the
                // String constructor throw.
                return String(charBuf, 4, charBuf.size - 4)
            }
        }
    }
}

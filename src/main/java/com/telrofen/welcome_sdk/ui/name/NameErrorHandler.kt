/*
 * Logs and forwards errors from the name upload: invoking the handler builds a message with the
 * companion's private decoder, logs it through Timber with the throwable, and then passes the
 * throwable to the listener. The decoder first remaps a character table and obtains a key, using
 * static methods that are looked up by reflection and kept in ReflectionCache.methodCache. It then
 * walks the input two characters at a time, sharing a CipherState with further reflected methods.
 * Finally it XORs every output character and returns the string in the caller's one-element array.
 */
package com.telrofen.welcome_sdk.ui.name

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.cipher.CipherState
import com.guard.cipher.lookup.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implementing the (Throwable) -> Unit function type lets an instance go straight into RxJava's
 * subscribe as the error consumer.
 */
internal class NameErrorHandler(
    private var listener: IncodeWelcome.AddDataListener?
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // decryptString has no return value; it writes the decoded String into slot 0 of this
        // array.
        val message = arrayOfNulls<Any>(1)
        // The length and offset are computed at run time from platform calls instead of being
        // written as literals.
        decryptString(
            TextUtils.lastIndexOf("", '0') + 18,
            (94 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte(),
            "",
            message
        )
        Timber.e(throwable, (message[0] as String).intern())

        // A null listener means the error is logged but not reported further.
        listener?.onError(throwable)
    }

    companion object {
        /**
         * Its char code is passed to the reflected one-int method, and the char that comes back
         * becomes the key.
         */
        private const val KEY_SOURCE = '\uc429'
        /**
         * Each char is passed through the reflected method before use; if the array is null, no
         * table is built and the raw field stays null.
         */
        private val tableChars: CharArray? = charArrayOf()
        /**
         * Holds the per-character deltas that decodeMethodName adds up to build reflected method
         * names.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()

        // Decodes an encrypted string with a pair cipher whose table and key are resolved reflectively.
        private fun decryptString(length: Int, offset: Byte, encoded: String?, out: Array<Any?>) {
            // input is null only when encoded is null; the later input!! reads would then throw
            // for any nonzero length.
            val input = encoded?.toCharArray()
            // The reflected pair methods receive only this state object and the key, so every
            // value they need or produce travels through its fields.
            val state = CipherState()
            var table = tableChars
            if (table != null) {
                val mapped = CharArray(table.size)
                for (i in table.indices) {
                    val symbol = table[i]
                    mapped[i] = try {
                        val cache = ReflectionCache.methodCache
                        // This id is looked up before loading anything, so the class and method
                        // are resolved only while the cache has no entry for it.
                        var method = cache[-1514025697]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                2320 - TextUtils.indexOf("", '0', 0),
                                19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                (42592 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 0, name)
                            // The method takes one primitive int and is invoked with a null
                            // receiver, so it must be static.
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1514025697] = method
                        }
                        (method as Method).invoke(null, symbol.code) as Char
                    } catch (t: Throwable) {
                        // Reflection wraps exceptions thrown by the target; rethrowing the cause
                        // shows the caller the original exception.
                        throw t.cause ?: t
                    }
                }
                // Only this local copy is remapped; tableChars itself is never changed.
                table = mapped
            }

            // This uses the same cache id as the table mapping, so whichever lookup runs first
            // stores the method that both reuse.
            val keyValue: Char = try {
                val cache = ReflectionCache.methodCache
                var method = cache[-1514025697]
                if (method == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val owner = ReflectionCache.loadClass(
                        2322 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        KeyEvent.normalizeMetaState(0) + 19,
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 42593).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(0, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[-1514025697] = method
                }
                (method as Method).invoke(null, KEY_SOURCE.code) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // The key acts as the table's row width, so a cell at row r and column c is read from
            // index r * key + c.
            val key = keyValue.code

            val result = CharArray(length)
            val pairLength: Int
            // With an odd length, the last character has no partner and is only shifted by offset;
            // for example, length 5 gives pairLength 4 and result[4] = input[4] - offset.
            if (length % 2 != 0) {
                pairLength = length - 1
                result[pairLength] = input!![pairLength] - offset.toInt()
            } else {
                pairLength = length
            }

            // Lengths below 2 skip the pair loop completely.
            if (pairLength > 1) {
                state.index = 0
                while (state.index < pairLength) {
                    val current = state.index
                    val first = input!![current]
                    // Both characters are stored before any reflected call, because the calls read
                    // them from state rather than from arguments.
                    state.firstChar = first
                    val second = input[current + 1]
                    state.secondChar = second
                    // An identical pair needs no table lookup; each character is just shifted down
                    // by offset.
                    if (first == second) {
                        result[current] = first - offset.toInt()
                        result[current + 1] = second - offset.toInt()
                    } else {
                        // After this call the method reads state.secondColumn, firstRow, secondRow
                        // and firstColumn, and none of them is assigned earlier in this method.
                        val column = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1089970572]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    (ViewConfiguration.getTouchSlop() shr 8) + 1027,
                                    (KeyEvent.getMaxKeyCode() shr 16) + 27,
                                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(0, 3, 0, name)
                                val intType = Int::class.javaPrimitiveType
                                val objectType = Any::class.java
                                method = owner.getMethod(
                                    name[0] as String,
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType
                                )
                                cache[-1089970572] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, key,
                                state, state, key,
                                state, state, key,
                                state, state, key,
                                state
                            ) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }

                        val secondColumn = state.secondColumn
                        // When the returned int matches the second column, the first output comes
                        // from a second reflected method and the second output from secondRow *
                        // key + secondColumn; for example, key 5, row 2 and column 3 give index
                        // 13.
                        if (column == secondColumn) {
                            val position = try {
                                val cache = ReflectionCache.methodCache
                                var method = cache[40541591]
                                if (method == null) {
                                    val owner = ReflectionCache.loadClass(
                                        312 - TextUtils.indexOf("", '0', 0, 0),
                                        36 - TextUtils.lastIndexOf("", '0'),
                                        View.resolveSize(0, 0).toChar()
                                    ) as Class<*>
                                    val name = arrayOfNulls<Any>(1)
                                    decodeMethodName(0, 2, 0, name)
                                    val intType = Int::class.javaPrimitiveType
                                    val objectType = Any::class.java
                                    method = owner.getMethod(
                                        name[0] as String,
                                        objectType, objectType, intType, intType,
                                        objectType, objectType, intType, intType,
                                        objectType, intType, objectType
                                    )
                                    cache[40541591] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, key, key,
                                    state, state, key, key,
                                    state, key, state
                                ) as Int
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            val other = state.secondRow * key + state.secondColumn
                            val index = state.index
                            // table!! assumes tableChars was non-null, since only then is table
                            // assigned.
                            result[index] = table!![position]
                            result[index + 1] = table!![other]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // On a shared row, each column moves one step left and wraps; for
                            // example, with key 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            if (firstRow == secondRow) {
                                val firstColumn = (state.firstColumn + key - 1) % key
                                // The shifted columns are written back into state as well as used
                                // here.
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = (secondColumn + key - 1) % key
                                state.secondColumn = shiftedSecondColumn
                                val index = state.index
                                result[index] = table!![firstRow * key + firstColumn]
                                result[index + 1] = table!![secondRow * key + shiftedSecondColumn]
                            } else {
                                // Otherwise the two columns are swapped: with key 5, a first cell
                                // at (1,0) and a second at (3,2) give indices 1*5+2 = 7 and 3*5+0
                                // = 15.
                                val other = secondRow * key + state.firstColumn
                                val index = state.index
                                result[index] = table!![firstRow * key + secondColumn]
                                result[index + 1] = table!![other]
                            }
                        }
                    }
                    // The index moves forward by a whole pair; the loop ends because pairLength is
                    // always even.
                    state.index += 2
                }
            }

            // The XOR covers every position, including the trailing odd character and identical
            // pairs.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Builds a string of length 1 - 3 * lengthSeed, so a lengthSeed of -1 gives 4. The first
         * byte is valueSeed + 102, and each later byte adds the next methodNameBytes entry, read
         * from position offsetSeed * 4 + 4.
         */
        private fun decodeMethodName(lengthSeed: Int, valueSeed: Int, offsetSeed: Byte, out: Array<Any?>) {
            val source = methodNameBytes
            var position = offsetSeed * 4 + 4
            var value = valueSeed + 102
            val length = 1 - lengthSeed * 3
            val decoded = ByteArray(length)
            var index = 0
            // With a null source, value and position are still bumped. When the length is 1, the
            // loop returns before source is read.
            if (source == null) {
                value += length
                position++
            }
            while (true) {
                val next = index + 1
                decoded[index] = value.toByte()
                if (next == length) {
                    // Masking with 0xff turns each signed byte into a char in 0..255 instead of a
                    // sign-extended value.
                    out[0] = String(CharArray(length) { (decoded[it].toInt() and 0xff).toChar() })
                    return
                }
                value += source!![position]
                position++
                index = next
            }
        }
    }
}

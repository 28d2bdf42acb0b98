/*
 * Wraps a customer approval response and an optional face template in a q_2, and exposes this as a
 * two-argument function object with one shared instance. Calls to the untyped invoke cast the
 * arguments, delegate to the typed invoke and return its result. Each invoke also advances the
 * companion's guardCounter and guardShadow modulo 128 and checks their parity. The companion sets
 * up the byte and key tables before it builds the instance, because the constructor arguments are
 * produced by decodeString. decodeString resolves its helper methods by reflection and keeps them
 * in ReflectionCache.methodCache, so later calls reuse them.
 */
package com.telrofen.welcome_sdk.ui.approve

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import bd0.q_2

import com.cipher.runtime.CipherState
import com.cipher.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate

import java.lang.reflect.Method

import kotlin.jvm.internal.u_2

import rd0.p_2

/**
 * Passes u_2 the arity 2, the q_2 class, two strings from decodeString and 0. The decodeString
 * calls run each time an instance is built, so they read whatever keyTable and keyChar hold at
 * that moment.
 */
class ApproveActivityApprove2 : u_2(
    2,
    q_2::class.java,
    decodeString(
        6 - KeyEvent.keyCodeFromString(""),
        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 68).toByte(),
        ""
    ),
    decodeString(
        45 - TextUtils.getOffsetAfter("", 0),
        (39 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toByte(),
        ""
    ),
    0
), p_2<Any?, Any?, Any?> {

    /**
     * The template may be null and is stored as given. After building the q_2, guardShadow is
     * recomputed from guardCounter, so the caller's next parity check sees the new value.
     */
    fun invoke(
        customer: ResponseApproveCustomer,
        template: ResponseFaceTemplate?
    ): q_2<ResponseApproveCustomer, ResponseFaceTemplate?> {
        val pair = q_2(customer, template)
        guardShadow = (guardCounter + 85) % 128
        return pair
    }

    /**
     * A first argument that is null or of another type makes the cast throw before any q_2 is
     * built. Trace from the init values (guardShadow 1): step 96 sets guardCounter 96 with parity
     * 0, the typed call sets guardShadow to (96+85)%128 = 53, and check becomes 53+63 = 116, which
     * is even.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Parity is taken here, before the typed call, because that call overwrites guardShadow.
        val step = guardShadow + 95
        guardCounter = step % 128
        val parity = step % 2
        val pair = invoke(first as ResponseApproveCustomer, second as ResponseFaceTemplate?)
        // Parity guards on the integrity counter; the failing branches divide by zero.
        if (parity != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 74 / 0
        }
        // This check reads the guardShadow value that the typed invoke just wrote.
        val check = guardShadow + 63
        guardCounter = check % 128
        if (check % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 48 / 0
        }
        return pair
    }

    /**
     * All state here is static and shared by every call and instance, and none of it is
     * synchronized.
     */
    companion object {
        /**
         * Read only by decodeBytes, and only when a name longer than one character is decoded.
         */
        private var byteTable: ByteArray? = null
        private var byteSeed = 0
        /**
         * The grid of characters that decodeString indexes as row * gridSize + column.
         * decodeString maps it into a local copy and never writes the field.
         */
        private var keyTable: CharArray? = null
        /**
         * Run through the same reflective helper as the table characters to give gridSize.
         */
        private var keyChar = '\u0000'
        /**
         * decodeRound and decodeParity are rolling counters that decodeString updates modulo 128.
         * Their parity picks the starting position in the key-table loop.
         */
        private var decodeRound = 0
        private var decodeParity = 0
        private var guardCounter = 0
        private var guardShadow = 0

        @JvmField
        val instance: ApproveActivityApprove2

        /**
         * Order matters: the tables and counters are set before instance is created, because the
         * constructor calls decodeString. With guardShadow 1, check is 10, which is even, so the
         * throw is not reached.
         */
        init {
            initByteTable()
            decodeRound = 0
            decodeParity = 1
            guardCounter = 0
            guardShadow = 1
            initKeyTable()
            instance = ApproveActivityApprove2()
            val check = guardShadow + 9
            guardCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeyTable() {
            keyChar = '\uc428'
            keyTable = charArrayOf()
        }

        @JvmStatic
        fun initByteTable() {
            byteTable = byteArrayOf()
            byteSeed = 138
        }

        // Decodes a method name from the byte table; each byte after the first is the running difference.
        private fun decodeBytes(lengthSeed: Byte, valueSeed: Byte, indexSeed: Byte): String {
            // Every call site passes 0 as lengthSeed, so length is 1. The loop then stores only
            // the first value and returns before it reads the table.
            val length = 1 - lengthSeed * 4
            var index = indexSeed + 4
            var value = valueSeed + 102
            val table = byteTable
            val decoded = ByteArray(length)
            // A null table replaces value with index minus value. When length is above 1, a null
            // table would still be dereferenced at the table!! access below.
            if (table == null) {
                value = -value + index
            }
            var position = 0
            while (true) {
                val next = position + 1
                decoded[position] = value.toByte()
                index++
                if (next == length) {
                    // Masking with 0xff turns negative bytes into chars 128 to 255 instead of
                    // sign-extending them.
                    return String(CharArray(length) { (decoded[it].toInt() and 0xff).toChar() })
                }
                // Each byte after the first is the previous value minus the next table byte.
                value = -table!![index] + value
                position = next
            }
        }

        // Decodes a digraph-encoded string against the key table, using helpers resolved through reflection.
        private fun decodeString(length: Int, shift: Byte, encoded: String?): String {
            // A null encoded string only works when length is 0. Any positive length reaches
            // input!!, and input must hold at least length characters.
            val input = encoded?.toCharArray()
            // Carries the current pair index, its two characters, and the row and column fields
            // that are read back after each reflective helper call.
            val state = CipherState()
            var table = keyTable
            if (table != null) {
                val round = decodeRound
                val step = round + 41
                decodeParity = step % 128
                val size: Int
                val copy: CharArray
                var position: Int
                // When decodeRound + 41 is even, mapping starts at 1, so copy[0] keeps the zero
                // char.
                if (step % 2 == 0) {
                    size = table.size
                    copy = CharArray(size)
                    position = 1
                } else {
                    size = table.size
                    copy = CharArray(size)
                    position = 0
                }
                decodeParity = (round + 59) % 128
                while (position < size) {
                    val check = decodeParity + 17
                    decodeRound = check % 128
                    if (check % 2 != 0) {
                        val mapped = try {
                            val methods = ReflectionCache.methodCache
                            // The helper is resolved once, from a class that
                            // ReflectionCache.resolveClass returns and a name that decodeBytes
                            // builds. It is then stored under this fixed key, so later lookups
                            // skip reflection.
                            var method = methods[-1514025697]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    2321 - KeyEvent.getDeadChar(0, 0),
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 19,
                                    (ExpandableListView.getPackedPositionChild(0L) + 42594).toChar()
                                ) as Class<*>
                                val seed: Byte = 0
                                val offset: Byte = seed
                                method = owner.getMethod(
                                    decodeBytes(seed, offset, (offset - 1).toByte()),
                                    Int::class.javaPrimitiveType
                                )
                                methods[-1514025697] = method
                            }
                            (method as Method).invoke(null, table[position].code) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps the helper's exceptions in
                            // InvocationTargetException. Rethrowing the cause lets callers see the
                            // helper's own exception.
                            throw e.cause ?: e
                        }
                        copy[position] = mapped
                        continue
                    }
                    // Maps table[position] through the cached one-int helper, stores the result in
                    // the copy and moves to the next position.
                    val mapped = try {
                        val methods = ReflectionCache.methodCache
                        var method = methods[-1514025697]
                        if (method == null) {
                            val classId = KeyEvent.getDeadChar(0, 0) + 2321
                            val classLength = 19 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val owner = ReflectionCache.resolveClass(
                                classId,
                                classLength,
                                (42594 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                            ) as Class<*>
                            val seed: Byte = 0
                            val offset: Byte = seed
                            method = owner.getMethod(
                                decodeBytes(seed, offset, (offset - 1).toByte()),
                                Int::class.javaPrimitiveType
                            )
                            methods[-1514025697] = method
                        }
                        (method as Method).invoke(null, table[position].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    copy[position] = mapped
                    position++
                }
                // Later lookups use the mapped copy. The keyTable field is left unchanged.
                table = copy
            }
            val key = keyChar
            // gridSize is keyChar run through the same helper. It serves as the row width when a
            // row and column become a table index.
            val gridSize = try {
                val methods = ReflectionCache.methodCache
                var method = methods[-1514025697]
                if (method == null) {
                    val owner = ReflectionCache.resolveClass(
                        AndroidCharacter.getMirror('0').code + 2273,
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 19,
                        (42593 - Color.red(0)).toChar()
                    ) as Class<*>
                    val seed: Byte = 0
                    val offset: Byte = seed
                    method = owner.getMethod(
                        decodeBytes(seed, offset, (offset - 1).toByte()),
                        Int::class.javaPrimitiveType
                    )
                    methods[-1514025697] = method
                }
                ((method as Method).invoke(null, key.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // An odd length leaves a last character outside any pair, and that character is only
            // shifted back. Example: length 5 gives end 4, output[4] = input[4] - shift, and the
            // pairs are (0,1) and (2,3).
            val output = CharArray(length)
            val end: Int
            if (length % 2 != 0) {
                end = length - 1
                output[end] = (input!![end].code - shift).toChar()
            } else {
                end = length
            }
            if (end > 1) {
                decodeParity = (decodeRound + 91) % 128
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= end) {
                        break
                    }
                    val first = input!![index]
                    state.firstChar = first
                    val second = input[index + 1]
                    state.secondChar = second
                    // A pair of identical characters skips every table lookup, and both characters
                    // are just shifted back by shift.
                    if (first == second) {
                        decodeParity = (decodeRound + 109) % 128
                        output[index] = (first.code - shift).toChar()
                        output[index + 1] = (second.code - shift).toChar()
                    } else {
                        // The 13 arguments alternate state and gridSize in the order that the
                        // parameter types below declare. The returned column is compared with
                        // state.secondColumn, which is read after the call.
                        val column = try {
                            val args = arrayOf<Any?>(
                                state, state, gridSize, state, state, gridSize, state,
                                state, gridSize, state, state, gridSize, state
                            )
                            val methods = ReflectionCache.methodCache
                            var method = methods[-1089970572]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    1027 - TextUtils.getCapsMode("", 0, 0),
                                    (Process.myPid() shr 22) + 27,
                                    ExpandableListView.getPackedPositionGroup(0L).toChar()
                                ) as Class<*>
                                val seed: Byte = 0
                                val offset = (seed + 3).toByte()
                                val name = decodeBytes(seed, offset, (offset - 4).toByte())
                                val intType = Int::class.javaPrimitiveType
                                val types = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                method = owner.getMethod(name, *types)
                                methods[-1089970572] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // Three cases follow: the returned column equals the second column, the
                        // two characters share a row, or neither holds.
                        if (column == secondColumn) {
                            decodeRound = (decodeParity + 65) % 128
                            // The first output character comes from the cell index this second
                            // helper returns. The second comes from the second character's own row
                            // and column.
                            val cell = try {
                                val args = arrayOf<Any?>(
                                    state, state, gridSize, gridSize, state, state,
                                    gridSize, gridSize, state, gridSize, state
                                )
                                val methods = ReflectionCache.methodCache
                                var method = methods[40541591]
                                if (method == null) {
                                    val classId = Color.rgb(0, 0, 0) + 16777529
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val owner = ReflectionCache.resolveClass(
                                        classId,
                                        38 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
                                    ) as Class<*>
                                    val seed: Byte = 0
                                    val offset = (seed + 2).toByte()
                                    val name = decodeBytes(seed, offset, (offset - 3).toByte())
                                    val intType = Int::class.javaPrimitiveType
                                    val types = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = owner.getMethod(name, *types)
                                    methods[40541591] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val crossed = state.secondRow * gridSize + state.secondColumn
                            val target = state.index
                            output[target] = table!![cell]
                            output[target + 1] = table[crossed]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Both columns move one step left and wrap. With gridSize 5,
                                // column 0 becomes (0+5-1)%5 = 4. The shifted columns are also
                                // written back into state.
                                state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize
                                val shiftedFirst = state.firstColumn
                                state.secondColumn = (secondColumn + gridSize - 1) % gridSize
                                val shiftedSecond = state.secondColumn
                                val target = state.index
                                output[target] = table!![firstRow * gridSize + shiftedFirst]
                                output[target + 1] = table[secondRow * gridSize + shiftedSecond]
                            } else {
                                // The characters swap columns. With gridSize 5, firstRow 1 and
                                // secondColumn 3, the first output is table[8].
                                val crossed = secondRow * gridSize + state.firstColumn
                                val target = state.index
                                output[target] = table!![firstRow * gridSize + secondColumn]
                                output[target + 1] = table[crossed]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            // Every output character is XORed with 0x359a, including the trailing odd one and the
            // equal-pair characters. XOR with the same value undoes itself.
            for (i in 0 until length) {
                output[i] = (output[i].code xor 0x359a).toChar()
            }
            val decoded = String(output)
            decodeRound = (decodeParity + 85) % 128
            // Interning makes equal decoded strings share one String instance.
            return decoded.intern()
        }
    }
}

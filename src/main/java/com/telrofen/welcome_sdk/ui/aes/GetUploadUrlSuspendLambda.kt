/*
 * Reads a token from OnboardingLocalDataSource and asks CoroutinesRemoteDataSource.getUploadUrl
 * for an upload URL. It returns either the response or the c_2.f() value when getUploadUrl returns
 * that same object. The typed invoke builds a fresh instance through create and runs
 * invokeSuspend, whose label field chooses between the first request and the resume path. The
 * companion keeps static counters that the methods rewrite modulo 128. Its decrypt routine
 * rebuilds a message one char at a time, using helper methods found by reflection and cached in
 * ReflectionCache.methodCache, and decodeLookupName supplies the names of some of those helpers
 * from lookupBytes.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import bd0.h0_2
import bd0.t_2

import com.guard.strings.CipherState
import com.guard.strings.lookup.ReflectionCache
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl

import gd0.d_2

import hd0.c_2

import id0.f_2
import id0.l

import java.lang.reflect.Method

@f_2(c = "", f = "AESViewModel.kt", l = [310], m = "invokeSuspend")
internal class GetUploadUrlSuspendLambda(continuation: d_2<in GetUploadUrlSuspendLambda>) :
    l(1, continuation as d_2<Any?>), rd0.l<Any?, Any?> {

    /**
     * Step of the state machine: 0 before the upload request, 1 once it has been issued; any other
     * value makes invokeSuspend throw.
     */
    private var label: Int = 0

    /**
     * Returns a new instance bound to the given continuation, so every run built here starts with
     * label 0.
     */
    override fun create(continuation: d_2<*>): d_2<h0_2> {
        val lambda = GetUploadUrlSuspendLambda(continuation as d_2<in GetUploadUrlSuspendLambda>)
        val next = flowState + 33
        flowCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return lambda as d_2<h0_2>
    }

    /**
     * Untyped entry point: casts p1 to the continuation type and hands it to the typed invoke, so
     * a wrong argument fails with ClassCastException before any work starts.
     */
    override fun invoke(p1: Any?): Any? {
        val next = flowState + 33
        flowCounter = next % 128
        val parity = next % 2
        val continuation = p1 as d_2<in wg0.f_2<out NetworkCallState<ResponseDocumentUploadUrl>>>
        if (parity == 0) {
            invoke(continuation)
            throw NullPointerException()
        }
        return invoke(continuation)
    }

    /**
     * Advances the state machine once per call: label 0 fetches the token and starts the request,
     * and label 1 accepts the value the request resumed with. Both paths first pass the incoming
     * result through t_2.b.
     */
    override fun invokeSuspend(result: Any?): Any? {
        flowCounter = (flowState + 93) % 128
        val suspended = c_2.f()
        var outcome = result
        val current = label
        if (current != 0) {
            if (current != 1) {
                // getPackedPositionGroup(0L) is 0, so shift is 411917420; seed is 1 minus the sign
                // of the global action key timeout, e.g. a positive timeout gives seed 0.
                val shift = ExpandableListView.getPackedPositionGroup(0L) + 411917420
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val seed = (1 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toChar()
                val out = arrayOfNulls<Any>(1)
                decrypt(shift, seed, "", "\u0000\u0000\u0000\u0000", "", out)
                val message = (out[0] as String).intern()
                throw IllegalStateException(message)
            }
            t_2.b(outcome)
        } else {
            t_2.b(outcome)
            // The token comes from dispatch with an empty argument array; the cast throws
            // ClassCastException if the result is not a String.
            val token = OnboardingLocalDataSource.dispatch(
                arrayOfNulls<Any>(0), -1425087823, 1425087823,
                System.currentTimeMillis().toInt()
            ) as String
            // label is set before the call so that, if getUploadUrl returns the c_2.f() value and
            // this lambda is later resumed, invokeSuspend takes the label 1 branch instead of
            // sending a second request.
            label = 1
            outcome = CoroutinesRemoteDataSource.getUploadUrl(token)
            if (outcome === suspended) {
                val next = flowCounter + 7
                flowState = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return suspended
            }
        }
        // Either the value getUploadUrl returned directly or the result this step was resumed
        // with.
        return outcome
    }

    fun invoke(continuation: d_2<in wg0.f_2<out NetworkCallState<ResponseDocumentUploadUrl>>>): Any? {
        flowState = (flowCounter + 61) % 128
        // A fresh instance from create starts at label 0, so each typed invoke sends a new
        // request; h0_2.a is passed as the starting result.
        val outcome = (create(continuation) as GetUploadUrlSuspendLambda).invokeSuspend(h0_2.a)
        flowCounter = (flowState + 111) % 128
        return outcome
    }

    /**
     * State shared by every instance; each counter update adds a positive constant to a value in
     * 0..127 and takes % 128, so all four counters stay in 0..127.
     */
    companion object {
        private var lookupBytes: ByteArray? = null
        private var lookupOffset: Int = 0
        private var cipherRound: Int = 0
        private var cipherStep: Int = 0
        private var flowState: Int = 0
        private var flowCounter: Int = 0
        private var keyLong: Long = 0L
        private var keyInt: Int = 0
        private var keyChar: Char = '\u0000'

        /**
         * Runs once when the class loads; lookupBytes is set here before decodeLookupName can read
         * it, and the three key fields feed the final xor in decrypt.
         */
        init {
            initLookupBytes()
            cipherRound = 0
            cipherStep = 1
            flowState = 0
            flowCounter = 1
            keyLong = 2362606074400728338L
            keyInt = 567258680
            keyChar = '\ue512'
        }

        /**
         * lookupBytes becomes an empty array, not null, so decodeLookupName takes its non-null
         * branch.
         */
        fun initLookupBytes() {
            lookupBytes = byteArrayOf()
            lookupOffset = 128
        }

        // Decodes an obfuscated string into out[0]; helper methods are resolved by reflection and cached.
        private fun decrypt(
            shift: Int,
            seed: Char,
            keyText: String?,
            tableText: String?,
            cipherText: String?,
            out: Array<Any?>
        ) {
            // A null keyText, tableText or cipherText ends in a NullPointerException at the
            // matching !! below.
            val cipherChars = cipherText?.toCharArray()
            val tableChars: CharArray?
            if (tableText != null) {
                cipherStep = (cipherRound + 99) % 128
                tableChars = tableText.toCharArray()
            } else {
                tableChars = null
            }
            val keyChars = keyText?.toCharArray()
            val state = CipherState()
            val keyLength = keyChars!!.size
            // Key and table are copied, so the per-char updates below change only these local
            // arrays.
            val keyCopy = CharArray(keyLength)
            val tableLength = tableChars!!.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            // The seed is folded into the first key char and shift into the third table char; Char
            // plus Int keeps 16 bits, and the table needs at least three chars.
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = tableCopy[2] + shift
            val length = cipherChars!!.size
            val result = CharArray(length)
            state.position = 0
            // One pass per ciphertext char; state.position is both the loop index and an input
            // that the reflective helpers read.
            while (state.position < length) {
                cipherRound = (cipherStep + 91) % 128
                val cache = ReflectionCache.methodCache
                val tableIndex: Int
                val keyIndex: Int
                try {
                    // Each helper Method is looked up once under a fixed int key and reused on
                    // later passes and later calls.
                    var getTableIndex = cache.get(-1902016823)
                    if (getTableIndex == null) {
                        // View.getDefaultSize(0, 0) returns 0, so the class index is 694, and the
                        // sign of the thread CPU time adds -1, 0 or 1 to 60.
                        val classIndex = 694 - View.getDefaultSize(0, 0)
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.loadClass(
                            classIndex,
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 60,
                            (View.resolveSize(0, 0) + 46948).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val one = (zero + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        // With first equal to 0, decodeLookupName writes one byte and returns, so
                        // this name has one character.
                        decodeLookupName(zero.toInt(), one.toShort(), (one - 1).toByte(), name)
                        getTableIndex = owner.getMethod(name[0] as String, Any::class.java)
                        cache.put(-1902016823, getTableIndex)
                    }
                    // tableIndex and keyIndex are read from state and must fall inside tableCopy
                    // and keyCopy, or the array accesses below throw.
                    tableIndex = (getTableIndex as Method).invoke(null, state) as Int
                    var getKeyIndex = cache.get(-1288588362)
                    if (getKeyIndex == null) {
                        getKeyIndex = (ReflectionCache.loadClass(
                            2466 - KeyEvent.normalizeMetaState(0),
                            AndroidCharacter.getMirror('0').code - 3,
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache.put(-1288588362, getKeyIndex)
                    }
                    keyIndex = (getKeyIndex as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's failure in InvocationTargetException;
                    // rethrowing the cause passes the helper's own exception to the caller.
                    throw e.cause ?: e
                }
                // position % 4 cycles over the first four key chars, so a key shorter than four
                // fails once position reaches its length.
                val mixedKey = keyCopy[state.position % 4].code * 32718
                val tableChar = tableCopy[tableIndex]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = tableChar.code
                    args[1] = mixedKey
                    args[0] = state
                    // The step helper gets state, the scaled key char and the table char, and its
                    // return value is ignored; the key and table chars are read just below, after
                    // it runs.
                    var step = cache.get(938468053)
                    if (step == null) {
                        val classIndex = (ViewConfiguration.getScrollBarSize() shr 8) + 2009
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val owner = ReflectionCache.loadClass(
                            classIndex,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 44,
                            (View.combineMeasuredStates(0, 0) + 42574).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val same = zero
                        val name = arrayOfNulls<Any>(1)
                        decodeLookupName(zero.toInt(), same.toShort(), same, name)
                        step = owner.getMethod(name[0] as String, Any::class.java, Int::class.java, Int::class.java)
                        cache.put(938468053, step)
                    }
                    (step as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the step call, combine gets the key char at keyIndex, not at position %
                // 4, and its result is written back into the table.
                val mixedIndexKey = keyCopy[keyIndex].code * 32718
                val indexedTableChar = tableCopy[tableIndex]
                val nextChar: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = indexedTableChar.code
                    args[0] = mixedIndexKey
                    var combine = cache.get(771421069)
                    if (combine == null) {
                        val classIndex = View.MeasureSpec.getMode(0) + 186
                        val classLength = View.MeasureSpec.getSize(0) + 25
                        val uptime = SystemClock.uptimeMillis()
                        val owner = ReflectionCache.loadClass(
                            classIndex,
                            classLength,
                            (56735 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar()
                        ) as Class<*>
                        combine = owner.getMethod("", Int::class.java, Int::class.java)
                        cache.put(771421069, combine)
                    }
                    nextChar = (combine as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Table and key are updated before the output char is formed, so each output char
                // depends on every pass before it.
                tableCopy[keyIndex] = nextChar
                keyCopy[keyIndex] = state.currentChar
                val stateChar = keyCopy[keyIndex]
                val position = state.position
                // The output char is the low 16 bits of the state char xor the ciphertext char xor
                // three terms from keyLong, keyInt and keyChar; keyInt's term is cut to 32 bits
                // and keyChar's to 16 before the xor.
                result[position] = ((stateChar.code xor cipherChars[position].code).toLong()
                        xor (keyLong xor 0x20c9a9b500d5e512L)
                        xor (keyInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong()
                        xor (keyChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.position = position + 1
            }
            val text = String(result)
            cipherRound = (cipherStep + 121) % 128
            out[0] = text
        }

        // Builds a method name from lookupBytes into out[0].
        private fun decodeLookupName(first: Int, second: Short, third: Byte, out: Array<Any?>) {
            // With first 0, scaled is 0, so decoded holds one byte and last is 0; the loop stores
            // second + 114 as that byte and returns on its first pass without reading bytes.
            val bytes = lookupBytes
            val scaled = first * 4
            var cursor = 3 - third * 3
            var value = second + 114
            val decoded = ByteArray(1 - scaled)
            val last = 0 - scaled
            val index: Int
            if (bytes == null) {
                // If lookupBytes were null, the start value would be last plus cursor instead of
                // second plus 114.
                value = last + cursor
                index = 0
            } else {
                index = 0
            }
            var current = index
            while (true) {
                decoded[current] = value.toByte()
                if (current == last) {
                    // java.lang.String(bytes, 0) builds each char from one byte with a zero high
                    // byte.
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                // For longer names, each later byte adds the next lookupBytes entry, as a running
                // delta, to the previous value.
                cursor++
                val delta = bytes!![cursor]
                current++
                value += delta
            }
        }
    }
}

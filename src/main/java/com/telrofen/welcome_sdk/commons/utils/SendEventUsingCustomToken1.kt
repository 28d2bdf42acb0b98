/*
 * Builds a debug log line when an event sent with a custom token gets a response. The line holds
 * two strings made at run time, the stored event and the response's isSuccess flag. invoke
 * advances shared step counters and hands off to logResponse, which calls decode twice and joins
 * the results. decode rebuilds each string one char at a time. It uses a DecodeState whose index
 * walks the input, plus four static methods it looks up by reflection through DecoderRegistry and
 * buildName, then keeps in DecoderRegistry.methodCache. The counters, keys and name bytes all sit
 * in the companion object, so every instance shares them.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import bd0.Unit
import com.guard.strings.DecodeState
import com.guard.strings.runtime.DecoderRegistry
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import rd0.Function1
import timber.log.Timber

// Logs the outcome of sending an event with a custom token.
internal class SendEventUsingCustomToken1(private val event: Event) : Lambda<Unit>(1), Function1<ResponseSuccess, Unit> {

    /**
     * Message order is decoded prefix, event, decoded infix, success flag, logged with Timber at
     * debug level; each decode call must finish before the append chain reads its output slot.
     */
    private fun logResponse(success: ResponseSuccess) {
        val event = this.event
        val isSuccess = success.isSuccess
        val builder = StringBuilder(36)
        val prefixSeed = ViewConfiguration.getKeyRepeatTimeout() shr 16
        val prefixMask = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
        // decode returns its string by writing element 0 of a one-slot array, so each call site
        // allocates one and casts the slot back to String.
        val prefix = arrayOfNulls<Any>(1)
        decode(prefixSeed, prefixMask, "", "", "", prefix)
        // intern() returns the pooled instance, so equal decoded text shares one String object.
        val withEvent = builder.append((prefix[0] as String).intern()).append(event)
        val infixSeed = TextUtils.indexOf("", "", 0) - 1624502292
        val infixMask = TextUtils.indexOf("", "").toChar()
        val infix = arrayOfNulls<Any>(1)
        decode(infixSeed, infixMask, "", "", "", infix)
        Timber.d(withEvent.append((infix[0] as String).intern()).append(isSuccess).toString())
        // stepCounterB is derived from stepCounterA modulo 128, keeping it in 0..127; with
        // stepCounterA at its initial 0, count is 89 and stepCounterB becomes 89.
        val count = stepCounterA + 89
        stepCounterB = count % 128
        if (count % 2 == 0) {
            57 / 0
        }
    }

    /**
     * Reads stepCounterB before logging and stores the new value in stepCounterA; with the initial
     * stepCounterB of 1, count is 82 and stepCounterA becomes 82; Unit is returned after
     * logResponse completes.
     */
    override fun invoke(p1: ResponseSuccess): Unit {
        val count = stepCounterB + 81
        stepCounterA = count % 128
        val parity = count % 2
        logResponse(p1)
        val result = Unit
        if (parity != 0) {
            61 / 0
        }
        return result
    }

    /**
     * Shared by every instance and every call, so counter updates from one invocation affect the
     * next.
     */
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var stepCounterA = 0
        private var stepCounterB = 0
        /**
         * Inside decode, each of the three keys is XORed with the same 64-bit constant before it
         * reaches an output char.
         */
        private var cipherLongKey = 0L
        private var cipherIntKey = 0
        private var cipherCharKey = '\u0000'

        /**
         * Runs once, before the first decode call, so decode and buildName always see the counters
         * and keys set here.
         */
        init {
            initNameBytes()
            decodeCounterA = 0
            decodeCounterB = 1
            stepCounterA = 0
            stepCounterB = 1
            cipherLongKey = -485255322232847972L
            cipherIntKey = 14017810
            cipherCharKey = '\ue512'
        }

        /**
         * Sets the bytes that buildName adds, one per step, to its running value.
         */
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 199
        }

        // Decodes an obfuscated string and stores it in out[0]; reflective failures are unwrapped.
        private fun decode(seed: Int, mask: Char, keyText: String, tableText: String, cipherText: String, out: Array<Any?>) {
            try {
                // Both counters advance modulo 128 on each call; from A=0, B becomes 29, then A
                // becomes (29+105)%128 = 6.
                decodeCounterB = (decodeCounterA + 29) % 128
                val cipher = cipherText.toCharArray()
                val table = tableText.toCharArray()
                decodeCounterA = (decodeCounterB + 105) % 128
                val key = keyText.toCharArray()
                val state = DecodeState()
                // The loop rewrites the key and table in place, so it works on copies and leaves
                // the arrays from toCharArray untouched.
                val keyCopy = CharArray(key.size)
                val tableCopy = CharArray(table.size)
                System.arraycopy(key, 0, keyCopy, 0, key.size)
                System.arraycopy(table, 0, tableCopy, 0, table.size)
                // The first key char is XORed with mask and the third table char is raised by seed
                // before any step runs; the key needs at least one element and the table at least
                // three.
                keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
                tableCopy[2] = (tableCopy[2].code + seed).toChar()
                val result = CharArray(cipher.size)
                state.index = 0
                // One output char is written per cipher char; state.index is both the loop
                // position and input to the reflected methods.
                while (state.index < cipher.size) {
                    // Each reflected method is resolved at most once and stored in the shared
                    // cache under a fixed key, so later steps and calls skip loadClass and
                    // getMethod.
                    val cache = DecoderRegistry.methodCache
                    var tableIndexMethod = cache[-1902016823]
                    if (tableIndexMethod == null) {
                        val cls = DecoderRegistry.loadClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 694,
                            ExpandableListView.getPackedPositionChild(0L) + 62,
                            ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 46948).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(0, 0, 0, nameOut)
                        tableIndexMethod = cls.getMethod(nameOut[0] as String, Any::class.java)
                        cache[-1902016823] = tableIndexMethod
                    }
                    // The first reflected method maps the current state to the table position used
                    // in this step.
                    val tableIndex = (tableIndexMethod as Method).invoke(null, state) as Int
                    var keyIndexMethod = cache[-1288588362]
                    if (keyIndexMethod == null) {
                        val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val classId = (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 2465
                        val classSize = View.MeasureSpec.getSize(0) + 45
                        val complexValue = TypedValue.complexToFloat(0)
                        keyIndexMethod = (DecoderRegistry.loadClass(
                            classId,
                            classSize,
                            ((if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache[-1288588362] = keyIndexMethod
                    }
                    val keyIndex = (keyIndexMethod as Method).invoke(null, state) as Int
                    // state.index % 4 cycles through the first four key chars, so the key needs at
                    // least four; the char code times 32718 is passed on as an int.
                    val mixed = keyCopy[state.index % 4].code * 32718
                    val tableChar = tableCopy[tableIndex]
                    var updateMethod = cache[938468053]
                    if (updateMethod == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val cls = DecoderRegistry.loadClass(
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 2008,
                            KeyEvent.keyCodeFromString("") + 44,
                            (42573 - TextUtils.indexOf("", '0', 0)).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        buildName(0, 1, 0, nameOut)
                        // This method takes the state and two ints; its effect comes back through
                        // state.current, which is read into the key below.
                        updateMethod = cls.getMethod(nameOut[0] as String, Any::class.java, Integer.TYPE, Integer.TYPE)
                        cache[938468053] = updateMethod
                    }
                    (updateMethod as Method).invoke(null, state, mixed, tableChar.code)
                    val mixedKey = keyCopy[keyIndex].code * 32718
                    val tableChar2 = tableCopy[tableIndex]
                    var mixMethod = cache[771421069]
                    if (mixMethod == null) {
                        val cls = DecoderRegistry.loadClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 186,
                            TextUtils.getOffsetAfter("", 0) + 25,
                            (56734 - (Process.myPid() shr 22)).toChar()
                        ) as Class<*>
                        mixMethod = cls.getMethod("", Integer.TYPE, Integer.TYPE)
                        cache[771421069] = mixMethod
                    }
                    // The combined char replaces tableCopy[keyIndex], so later steps read the
                    // updated table.
                    val mixedChar = (mixMethod as Method).invoke(null, mixedKey, tableChar2.code) as Char
                    tableCopy[keyIndex] = mixedChar
                    keyCopy[keyIndex] = state.current
                    val current = keyCopy[keyIndex]
                    val position = state.index
                    // The output char comes from XORing the current key char with the cipher char
                    // and the three adjusted keys; toChar keeps only the low 16 bits of the
                    // result.
                    val combined = (current.code xor cipher[position].code).toLong() xor
                        (cipherLongKey xor 0x20c9a9b500d5e512L)
                    result[position] = ((cipherIntKey.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong() xor combined xor
                        (cipherCharKey.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong()).toInt().toChar()
                    state.index = position + 1
                }
                // out[0] is set only after every char is written; if any step throws, out stays
                // unset.
                out[0] = String(result)
            } catch (e: Throwable) {
                // Method.invoke wraps errors raised by the target in InvocationTargetException, so
                // the cause is rethrown to surface the original error, or e itself when there is
                // no cause.
                throw e.cause ?: e
            }
        }

        // Builds a short method name from the name bytes and stores it in out[0].
        private fun buildName(size: Int, base: Int, offset: Int, out: Array<Any?>) {
            // length is 1 - size*4, so size 0 yields a one-byte name; the first byte is 115 -
            // base, e.g. base 1 gives 114, and each later byte adds the next nameBytes entry.
            val source = nameBytes
            val length = 1 - size * 4
            var value = 115 - base
            var sourceIndex = 4 - offset * 4
            val bytes = ByteArray(length)
            var index = 0
            // When nameBytes is null, value and sourceIndex are shifted before the loop; a
            // one-byte name returns before source is read.
            if (source == null) {
                value += sourceIndex
                sourceIndex++
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == length) {
                    // Masking with 0xFF reads each byte as unsigned, so each byte becomes the char
                    // with code 0..255.
                    out[0] = String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                value += source!![sourceIndex]
                sourceIndex++
                index = next
            }
        }
    }
}

/*
 * Runs a root check as an RxJava Single source. On subscribe, it builds a ComparisonListener and
 * passes it to a helper method found by reflection, invoking that method with the context, 1 and
 * the listener. A value is emitted only when the helper calls the listener back. The method's name
 * comes from buildName in the companion, which reads seedBytes. Lookup or invocation failures are
 * unwrapped and thrown from subscribe, and RxJava then passes them to the subscriber as an error.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.ViewConfiguration

import com.protection.runtime.reflection.ReflectionCache
import com.protection.runtime.reflection.callback.ComparisonListener

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.lang.reflect.Method

class RootCheckSource<T>(private val context: Context) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        // Emits true when the two reported values differ.
        val listener = ComparisonListener { current, expected ->
            val mismatch: Boolean
            if (current != expected) {
                listenerState = (listenerCounter + 5) % 128
                mismatch = true
            } else {
                listenerState = (listenerCounter + 123) % 128
                mismatch = false
            }
            emitter.onSuccess(mismatch)
        }
        try {
            val cache = ReflectionCache.cache
            var checkRootMethod = cache[712849126]
            if (checkRootMethod == null) {
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // convertQuartSecToDecDegrees(0) returns 0.0, so the sign term is 0 and classKey
                // is 420. complexToFloat(0) also returns 0.0, so the third argument stays at
                // 36349.
                val classKey = 420 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                val classLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 36
                val complex = TypedValue.complexToFloat(0)
                val checkHelperClass = ReflectionCache.resolveClass(
                    classKey,
                    classLength,
                    (36349 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)).toChar()
                ) as Class<*>
                // Negates the ninth seed byte and narrows it to a byte. nameStep is one more and
                // fills both remaining buildName arguments.
                val nameBase = (-seedBytes!![8]).toByte()
                val nameStep = (nameBase + 1).toByte()
                checkRootMethod = checkHelperClass.getMethod(
                    buildName(nameBase.toInt(), nameStep.toInt(), nameStep.toInt()),
                    Context::class.java,
                    Int::class.javaPrimitiveType,
                    ComparisonListener::class.java
                )
                // Cached, so later subscriptions skip the class and method lookup.
                cache[712849126] = checkRootMethod
            }
            (checkRootMethod as Method).invoke(null, context, 1, listener)
        } catch (e: Throwable) {
            // Passes on the helper's own exception instead of the reflective wrapper.
            throw e.cause ?: e
        }
        sourceState = (sourceCounter + 19) % 128
    }

    companion object {
        private var seedBytes: ByteArray? = null
        private var seedBase = 0
        private var sourceState = 0
        private var sourceCounter = 1
        private var listenerCounter = 0
        private var listenerState = 1

        init {
            initSeed()
        }

        @JvmStatic
        fun initSeed() {
            seedBytes = byteArrayOf()
            seedBase = 144
        }

        /**
         * Makes 16 - shrink * 4 bytes. The first is base * 3 + 73, and each later byte adds a
         * seedBytes entry at an index that starts at start + 4 and is incremented before each
         * read. For example, shrink 1 gives 12 bytes and shrink 2 gives 8.
         */
        private fun buildName(start: Int, shrink: Int, base: Int): String {
            val seed = seedBytes
            val shortened = shrink * 4
            var index = start + 4
            var value = base * 3 + 73
            val bytes = ByteArray(16 - shortened)
            val last = 15 - shortened
            var pos = -1
            if (seed == null) {
                value = index + last
            }
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value += seed!![index]
            }
        }
    }
}

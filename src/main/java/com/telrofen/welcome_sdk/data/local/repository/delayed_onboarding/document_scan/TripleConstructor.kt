/*
 * Defines a three-argument function object that packs a Long, a String and a Long into a w_2
 * triple, plus the string decoder that supplies its base class's name and signature. decrypt
 * remaps a key table through a reflectively loaded method, derives an integer from cipherSeed
 * through another, then decodes bytes, chars or ints by indexing that table from the end of the
 * source. decodeName produces the method names used for those reflective lookups. All of them
 * share the file-level state below.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import bd0.w_2
import com.guard.runtime.DecodeCursor
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.u_2
import rd0.q_2

/**
 * Shared state: charKeys is the table decrypt indexes into, keyBytes holds the deltas decodeName
 * subtracts, cipherSeed feeds the reflected integer lookup, and the two flags choose which source
 * decrypt decodes.
 */
private var keyBytes: ByteArray? = ByteArray(0)
private var seedValue = 131
private var phaseA = 0
private var phaseB = 1
private var cipherSeed = -1638656780
private var useEncodedBytes = true
private var useCharKeys = true
private var charKeys: CharArray? = CharArray(0)
private var skipState = 0
private var intrinsicsState = 1

/**
 * The base class gets arity 3, the w_2 class and the decoded name and signature, all computed once
 * when the object is initialized.
 */
internal object TripleConstructor : u_2(3, w_2::class.java, decodeReferenceName(), decodeReferenceSignature(), 0),
    q_2<Long, String, Long, w_2<Long, String, Long>> {

    init {
        intrinsicsState = (skipState + 89) % 128
    }

    /**
     * Argument order is kept, so CreateEmptyEntryMapper's a(), b() and c() read back first, second
     * and third.
     */
    private fun createTriple(first: Long, second: String, third: Long): w_2<Long, String, Long> {
        val triple = w_2(first, second, third)
        intrinsicsState = (skipState + 57) % 128
        return triple
    }

    override fun invoke(p1: Long, p2: String, p3: Long): w_2<Long, String, Long> {
        val step = intrinsicsState + 79
        skipState = step % 128
        val parity = step % 2
        val triple = createTriple(p1, p2, p3)
        if (parity != 0) {
            val crash = 1 / 0
        }
        skipState = (intrinsicsState + 119) % 128
        return triple
    }
}

/**
 * The offset is 127 minus the sign of complexToFloat(0): a zero result gives 127, a positive one
 * 126 and a negative one 128.
 */
private fun decodeReferenceName(): String {
    val complexToFloat = TypedValue.complexToFloat(0)
    val offset = 127 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
    val result = arrayOfNulls<Any>(1)
    decrypt(null, "", null, offset, result)
    return (result[0] as String).intern()
}

/**
 * The touch slop shifted right by 8 is 0 for any slop below 256, which leaves the offset at 127.
 */
private fun decodeReferenceSignature(): String {
    val offset = (ViewConfiguration.getTouchSlop() shr 8) + 127
    val result = arrayOfNulls<Any>(1)
    decrypt(null, "", null, offset, result)
    return (result[0] as String).intern()
}

/**
 * The decoded string is written to result[0], not returned. Each output char is a key entry,
 * picked by a source value read from the end and shifted by offset, minus intValue; only one of
 * the three sources is decoded per call.
 */
private fun decrypt(charSource: String?, byteSource: String?, intSource: IntArray?, offset: Int, result: Array<Any?>) {
    val bytes = byteSource?.toByteArray(charset(""))
    val chars = charSource?.toCharArray()
    val cursor = DecodeCursor()
    // The remapping builds a new array, so charKeys is left unchanged and only the local key is
    // replaced.
    var key = charKeys
    if (key != null) {
        val length = key.size
        val mapped = CharArray(length)
        var index = 0
        while (index < length) {
            val step = phaseA + 89
            phaseB = step % 128
            if (step % 2 == 0) {
                val keyChar = key[index]
                val charValue: Char = try {
                    val args = arrayOf<Any?>(keyChar.code)
                    // Reflected methods are cached in ReflectionCache.methodCache under a fixed
                    // int key, so loadClass and getMethod run only when that key is missing.
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1763363349]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            1632 - TextUtils.indexOf("", '0', 0, 0),
                            19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameResult = arrayOfNulls<Any>(1)
                        decodeName(zero, zero.toInt(), zero.toShort(), nameResult)
                        method = type.getMethod(nameResult[0] as String, Int::class.javaPrimitiveType)
                        cache[-1763363349] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps what the target throws in an InvocationTargetException;
                    // rethrowing the cause surfaces the original error, and the wrapper itself is
                    // thrown when there is no cause.
                    throw e.cause ?: e
                }
                mapped[index] = charValue
                index = index shr 1
            } else {
                val keyChar = key[index]
                val charValue: Char = try {
                    val args = arrayOf<Any?>(keyChar.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1763363349]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            View.MeasureSpec.getSize(0) + 1633,
                            19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            (TextUtils.lastIndexOf("", '0') + 1).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameResult = arrayOfNulls<Any>(1)
                        decodeName(zero, zero.toInt(), zero.toShort(), nameResult)
                        method = type.getMethod(nameResult[0] as String, Int::class.javaPrimitiveType)
                        cache[-1763363349] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mapped[index] = charValue
                index++
            }
        }
        // From here on, all three decode paths use the remapped table.
        key = mapped
    }
    val seed = cipherSeed
    // The integer is computed once per call and subtracted from every decoded char.
    val intValue: Int = try {
        val args = arrayOf<Any?>(seed)
        val cache = ReflectionCache.methodCache
        var method = cache[-1500060959]
        if (method == null) {
            val classId = (Process.myTid() shr 22) + 2215
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val type = ReflectionCache.loadClass(
                classId,
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 18,
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            ) as Class<*>
            val zero: Byte = 0
            val nameResult = arrayOfNulls<Any>(1)
            // A third argument of 1 lowers decodeName's starting value from 121 to 119, so this
            // lookup gets a different name from the key-remapping one.
            decodeName(zero, zero.toInt(), (zero + 1).toShort(), nameResult)
            method = type.getMethod(nameResult[0] as String, Int::class.javaPrimitiveType)
            cache[-1500060959] = method
        }
        (method as Method).invoke(null, *args) as Int
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
    // The byte path adds offset to each byte before indexing key. This loop never changes
    // cursor.index itself, so it ends only if the reflected two-argument call, which gets the
    // cursor twice, advances it.
    if (useEncodedBytes) {
        cursor.length = bytes!!.size
        val decoded = CharArray(cursor.length)
        cursor.index = 0
        while (true) {
            val index = cursor.index
            val length = cursor.length
            if (index >= length) {
                result[0] = String(decoded)
                return
            }
            phaseA = (phaseB + 45) % 128
            // Reading length - 1 - index reverses the source: for length 3, index 0 reads bytes[2]
            // and index 2 reads bytes[0].
            decoded[index] = (key!![bytes[length - 1 - index] + offset].code - intValue).toChar()
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = cursor
                args[0] = cursor
                val cache = ReflectionCache.methodCache
                var method = cache[-804549820]
                if (method == null) {
                    val classId = 211 - View.MeasureSpec.getMode(0)
                    val pointLength = PointF.length(0.0f, 0.0f)
                    method = (ReflectionCache.loadClass(
                        classId,
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 41,
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[-804549820] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
    // The char path mirrors the byte path, but it subtracts offset from each char code instead of
    // adding it.
    if (useCharKeys) {
        cursor.length = chars!!.size
        val decoded = CharArray(cursor.length)
        cursor.index = 0
        while (true) {
            val index = cursor.index
            val length = cursor.length
            if (index >= length) {
                val text = String(decoded)
                val step = phaseB + 87
                phaseA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                result[0] = text
                return
            }
            decoded[index] = (key!![chars[length - 1 - index].code - offset].code - intValue).toChar()
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = cursor
                args[0] = cursor
                val cache = ReflectionCache.methodCache
                var method = cache[-804549820]
                if (method == null) {
                    val classId = 210 - ExpandableListView.getPackedPositionChild(0L)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    method = (ReflectionCache.loadClass(
                        classId,
                        (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 40,
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[-804549820] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
    var next = 0
    // intSource must be non-null when both flags are false. This path advances its own index
    // through next, so it makes no reflected call.
    cursor.length = intSource!!.size
    val decoded = CharArray(cursor.length)
    while (true) {
        cursor.index = next
        val index = cursor.index
        val length = cursor.length
        if (index >= length) {
            break
        }
        phaseA = (phaseB + 109) % 128
        // As in the char path, offset is subtracted from each value before it indexes key.
        decoded[index] = (key!![intSource[length - 1 - index] - offset].code - intValue).toChar()
        next = index + 1
    }
    result[0] = String(decoded)
}

/**
 * Builds a string of second*2+1 bytes: the first is 121 - 2*third and each later byte is the
 * previous one minus the next keyBytes entry, starting at index first*4+4. Every caller here
 * passes 0 for second, so the loop stops after one byte and keyBytes is never read.
 */
private fun decodeName(first: Byte, second: Int, third: Short, result: Array<Any?>) {
    val last = second * 2
    var position = first * 4 + 4
    val source = keyBytes
    var value = 121 - third * 2
    val out = ByteArray(last + 1)
    var count: Int
    // With keyBytes null, the start position moves on by one and the value drops by last; source!!
    // is reached only when last is above 0.
    if (source == null) {
        count = 0
        position++
        value += -last
    } else {
        count = 0
    }
    while (true) {
        out[count] = value.toByte()
        if (count == last) {
            // each byte becomes the char with the same low eight bits
            result[0] = String(out, Charsets.ISO_8859_1)
            return
        }
        count++
        val delta = source!![position]
        position++
        value += -delta
    }
}

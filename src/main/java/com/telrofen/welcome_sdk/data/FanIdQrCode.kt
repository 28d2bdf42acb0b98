/*
 * Turns a fan-ID QR code's fields into a string-keyed map whose keys are produced at run time
 * rather than written as literals. toMap calls encodeText once per field. encodeText walks its
 * data text with a DecodeCursor and calls helper methods that it finds by reflection through
 * ReflectionCache. decodeMethodName builds the names of some of those methods from
 * methodNameBytes. Every call to toMap or encodeText reads and rewrites the file-level counters
 * with no locking, so concurrent calls race on them.
 */
package com.telrofen.welcome_sdk.data

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeCursor
import com.guard.runtime.ReflectionCache
import java.lang.reflect.Method

/**
 * What a fan-ID QR code holds: its template, the customer, the ticket and its section.
 */
data class FanIdQrCode(
    val template: String,
    val customerId: String,
    val name: String,
    val dateOfBirth: String,
    val clientID: String,
    val ticketNumber: String,
    val section: String,
)

/**
 * Read only by decodeMethodName, which adds its bytes one by one to a running value; when it is
 * null, that value is first shifted by the name's last index.
 */
private var methodNameBytes: ByteArray? = byteArrayOf()
/**
 * These four counters are always rewritten modulo 128, so they stay in 0..127.
 */
private var decodeCounter = 0
private var decodeParity = 1
private var mapCounter = 0
private var mapParity = 1
/**
 * longKey, intKey and charKey are each XORed with KEY_MASK in encodeText's final step, so changing
 * a key or the mask changes every output character.
 */
private val longKey = 2362606074400728338L
private val intKey = 14017810
private val charKey = '\ucdc0'
private const val KEY_MASK = 0x20c9a9b500d5e512L

/**
 * Builds seven entries, one per field, each keyed by an encodeText result computed from platform
 * calls on constant inputs. mapOf keeps insertion order, and if two keys come out equal, the later
 * entry replaces the earlier one.
 */
fun FanIdQrCode.toMap(): Map<String, String> {
    mapCounter = (mapParity + 75) % 128
    // A quarter-second value of 0 converts to 0.0 degrees, so the sign expression passes a shift
    // of 0.
    val templateDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
    val templateEntry = encodeText(
        if (templateDegrees > 0.0) 1 else if (templateDegrees == 0.0) 0 else -1,
        Color.green(0).toChar(),
        "", "\u0000\u0000\u0000\u0000", ""
    ).intern() to template
    val customerIdEntry = encodeText(
        TextUtils.lastIndexOf("", '0') + 1,
        ExpandableListView.getPackedPositionGroup(0L).toChar(),
        "", "\u0000\u0000\u0000\u0000", ""
    ).intern() to customerId
    val nameEntry = encodeText(
        View.MeasureSpec.getMode(0),
        (52505 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
        "", "\u0000\u0000\u0000\u0000", ""
    ).intern() to name
    val dateOfBirthEntry = encodeText(
        -2132624584 - TextUtils.getOffsetAfter("", 0),
        KeyEvent.keyCodeFromString("").toChar(),
        "", "\u0000\u0000\u0000\u0000", ""
    ).intern() to dateOfBirth
    val clientIdEntry = encodeText(
        KeyEvent.getModifierMetaStateMask().toByte() + 1,
        (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
        "", "\u0000\u0000\u0000\u0000", ""
    ).intern() to clientID
    val ticketDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
    val ticketNumberEntry = encodeText(
        if (ticketDegrees > 0.0) 1 else if (ticketDegrees == 0.0) 0 else -1,
        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
        "", "\u0000\u0000\u0000\u0000", ""
    ).intern() to ticketNumber
    // Elapsed time since boot is positive on a running device, so the shift here is 1 + 185530586
    // = 185530587.
    val nanos = SystemClock.elapsedRealtimeNanos()
    val map = mapOf(
        templateEntry,
        customerIdEntry,
        nameEntry,
        dateOfBirthEntry,
        clientIdEntry,
        ticketNumberEntry,
        encodeText(
            (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 185530586,
            TextUtils.getOffsetAfter("", 0).toChar(),
            "", "\u0000\u0000\u0000\u0000", ""
        ).intern() to section
    )
    // This runs only after every key has been built, so an exception from encodeText leaves
    // mapParity unchanged.
    mapParity = (mapCounter + 41) % 128
    return map
}

// Decodes an obfuscated string constant with the help of reflectively loaded mixing methods.
private fun encodeText(shift: Int, keyXor: Char, keyText: String, tableText: String, data: String): String {
    val step = decodeCounter + 19
    decodeParity = step % 128
    val encoded = data.toCharArray()
    if (step % 2 == 0) {
        throw ArithmeticException("/ by zero")
    }
    val table = tableText.toCharArray()
    decodeCounter = (decodeParity + 17) % 128
    val key = keyText.toCharArray()
    val cursor = DecodeCursor()
    // The copies are changed in every round at swapIndex, so each decoded character depends on the
    // characters before it.
    val keyCopy = key.copyOf()
    val tableCopy = table.copyOf()
    // keyXor changes the first key character and shift changes the third table character, so the
    // same texts give different output for different arguments.
    keyCopy[0] = (keyCopy[0].code xor keyXor.code).toChar()
    tableCopy[2] = (tableCopy[2].code + shift).toChar()
    val decoded = CharArray(encoded.size)
    cursor.index = 0
    while (cursor.index < encoded.size) {
        decodeParity = (decodeCounter + 89) % 128
        // Methods are cached under fixed integer ids: the class is loaded and the method looked up
        // only on the first miss, and later rounds and calls reuse the stored Method.
        val methods = ReflectionCache.methods
        val tableIndex = try {
            var indexMethod = methods[-1902016823]
            if (indexMethod == null) {
                val owner = ReflectionCache.loadClass(
                    TextUtils.getCapsMode("", 0, 0) + 694,
                    TextUtils.getTrimmedLength("") + 61,
                    ((ViewConfiguration.getTouchSlop() shr 8) + 46948).toChar()
                ) as Class<*>
                indexMethod = owner.getMethod(decodeMethodName(0, 1, 0), Any::class.java)
                methods[-1902016823] = indexMethod
            }
            (indexMethod as Method).invoke(null, cursor) as Int
        } catch (e: Throwable) {
            // Rethrowing the cause unwraps the reflection wrapper, so the caller sees the helper's
            // own exception.
            throw e.cause ?: e
        }
        val swapIndex = try {
            var swapMethod = methods[-1288588362]
            if (swapMethod == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                swapMethod = (ReflectionCache.loadClass(
                    2466 - View.resolveSizeAndState(0, 0, 0),
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 44,
                    (TextUtils.indexOf("", "") + 35594).toChar()
                ) as Class<*>).getMethod("", Any::class.java)
                methods[-1288588362] = swapMethod
            }
            (swapMethod as Method).invoke(null, cursor) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // cursor.index % 4 cycles through the first four key characters, for example index 5 reads
        // keyCopy[1].
        val mixed = keyCopy[cursor.index % 4].code * 32718
        val tableChar = tableCopy[tableIndex]
        try {
            var stepMethod = methods[938468053]
            if (stepMethod == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val owner = ReflectionCache.loadClass(
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 2008,
                    44 - Color.alpha(0),
                    (42574 - Color.green(0)).toChar()
                ) as Class<*>
                stepMethod = owner.getMethod(
                    decodeMethodName(0, 0, 0),
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                methods[938468053] = stepMethod
            }
            (stepMethod as Method).invoke(null, cursor, mixed, tableChar.code)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val mixedKey = keyCopy[swapIndex].code * 32718
        val swapChar = tableCopy[tableIndex]
        val replacement = try {
            var mixMethod = methods[771421069]
            if (mixMethod == null) {
                val packed = ExpandableListView.getPackedPositionForGroup(0)
                mixMethod = (ReflectionCache.loadClass(
                    (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 186,
                    73 - AndroidCharacter.getMirror('0').code,
                    (56734 - (Process.myPid() shr 22)).toChar()
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                methods[771421069] = mixMethod
            }
            (mixMethod as Method).invoke(null, mixedKey, swapChar.code) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The table and key entries at swapIndex are replaced before the XOR below, so the key
        // character used is the cursor's current value.
        tableCopy[swapIndex] = replacement
        keyCopy[swapIndex] = cursor.current
        val keyChar = keyCopy[swapIndex]
        val position = cursor.index
        // Per position, only the key character and the data character vary. The three masked
        // constants are the same for every character.
        val mixedValue = keyChar.code.toLong() xor encoded[position].code.toLong() xor (longKey xor KEY_MASK)
        decoded[position] = ((intKey.toLong() xor KEY_MASK).toInt().toLong() xor mixedValue xor
                (charKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
        cursor.index = position + 1
    }
    return String(decoded)
}

// Builds a reflective method name from the byte table.
private fun decodeMethodName(first: Byte, second: Byte, third: Byte): String {
    val source = methodNameBytes
    val end = first * 3
    var sourceIndex = 3 - third * 4
    var value = second + 114
    val out = ByteArray(1 - end)
    val last = 0 - end
    if (source == null) {
        value += last
    }
    var outIndex = 0
    while (true) {
        sourceIndex++
        out[outIndex] = value.toByte()
        val nextIndex = outIndex + 1
        if (outIndex == last) {
            // Masking with 0xff maps each byte to a character in 0..255 instead of a negative
            // value.
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
        value += source!![sourceIndex]
        outIndex = nextIndex
    }
}

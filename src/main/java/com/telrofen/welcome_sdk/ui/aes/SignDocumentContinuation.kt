/*
 * Sends a document-signing request and produces the strings it needs at runtime. The suspend block
 * from signDocumentRequest builds a JSON body whose keys and media type come from decode, gets a
 * token from OnboardingLocalDataSource.dispatch, and passes both to
 * CoroutinesRemoteDataSource.signDocument. decode feeds each character and a shared
 * ResponseDecryptedData state through a mixing method found by reflection, then calls a second
 * method to move the state's index forward. Both methods are cached in ReflectionCache.methods,
 * and methodName builds their names from decodeTable.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.graphics.drawable.Drawable
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.ResponseDecryptedData
import com.guard.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Byte steps read by methodName; the table starts empty, which works only while every requested
 * name is one byte long.
 */
private var decodeTable: ByteArray? = ByteArray(0)

private var decodeCounter = 0

/**
 * Read by decode's second pass: at 1, branch is 100, which is even, so each character takes the
 * lower path.
 */
private var decodeStep = 1

/**
 * XORed with a fixed constant to form the mask applied to every mixed value in decode.
 */
private val decodeSeed = 7688569907251243541L

/**
 * Builds the suspend block that posts the signing request for [payload]
 * together with the session token.
 */
internal fun signDocumentRequest(payload: String?) = suspend {
    val jsonSignDocument = JSONObject()
    val payloadKey = arrayOfNulls<Any>(1)
    // decode returns through a one-slot array; for any edge slop below 65536 the shift yields 0,
    // so the key is 20287.
    decode("", 20287 - (ViewConfiguration.getEdgeSlop() shr 16), payloadKey)
    // JSONObject.putOpt skips the entry when payload is null, so a null payload leaves this key
    // out of the body.
    jsonSignDocument.putOpt((payloadKey[0] as String).intern(), payload)

    val flagKey = arrayOfNulls<Any>(1)
    decode("", KeyEvent.normalizeMetaState(0) + 4547, flagKey)
    jsonSignDocument.putOpt((flagKey[0] as String).intern(), true)

    val contentType = arrayOfNulls<Any>(1)
    // For a touch slop below 256 the shift yields 0 and the key is 17789.
    decode("", 17789 - (ViewConfiguration.getTouchSlop() shr 8), contentType)
    val body = jsonSignDocument.toString()
        .toRequestBody((contentType[0] as String).intern().toMediaType())

    // The dispatch result is cast to String, so any other result type throws ClassCastException
    // before the request is sent.
    val token = OnboardingLocalDataSource.dispatch(
        arrayOfNulls<Any>(0), -1425087823, 1425087823,
        System.currentTimeMillis().toInt()
    ) as String

    // The suspend block returns whatever signDocument returns.
    CoroutinesRemoteDataSource.signDocument(token, body)
}

/**
 * Builds a short name from [decodeTable]; used to look up the reflected
 * helpers of [decode].
 */
private fun methodName(seed: Int, length: Short, offset: Int, out: Array<Any?>) {
    // Both callers pass length 0, so size is 1 and exactly one byte is written.
    val size = length * 4 + 1
    var value = 116 - offset * 5
    val table = decodeTable
    // With seed 0, position starts at 4 in decodeTable.
    var position = 4 - seed * 4
    val bytes = ByteArray(size)
    var written: Int
    // A null table would set value to size minus position and move position one ahead, but the
    // table is never read when size is 1.
    if (table == null) {
        val next = position + 1
        written = 0
        value = -position + size
        position = next
    } else {
        written = 0
    }
    // Writes one byte per pass and subtracts the next table byte from value; it returns as soon as
    // size bytes are written, before any table read in the one-byte case.
    while (true) {
        val count = written + 1
        bytes[written] = value.toByte()
        if (count == size) {
            // ISO_8859_1 turns each byte into exactly one char.
            out[0] = String(bytes, StandardCharsets.ISO_8859_1)
            return
        }
        val step = table!![position]
        position++
        written = count
        value = -step + value
    }
}

/**
 * Decodes [encoded] with [key] into out[0]. Each character is mixed by a
 * reflected helper, and a second helper advances state.index.
 */
private fun decode(encoded: String, key: Int, out: Array<Any?>) {
    decodeCounter = (decodeStep + 105) % 128
    val chars = encoded.toCharArray()
    // The helpers read and write state.index; both loops end only because the advance method moves
    // the index forward.
    val state = ResponseDecryptedData()
    state.key = key
    val length = chars.size
    val mixed = LongArray(length)
    state.index = 0
    while (state.index < chars.size) {
        val i = state.index
        val c = chars[i]
        val methods = ReflectionCache.methods
        val value = try {
            // Cache lookup under a fixed key; on a miss the class and method are resolved once and
            // stored, so later characters skip reflection.
            var mix = methods[-962462024]
            if (mix == null) {
                val owner = ReflectionCache.loadClass(
                    Drawable.resolveOpacity(0, 0) + 938,
                    43 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (View.combineMeasuredStates(0, 0) + 54622).toChar()
                ) as Class<*>
                val name = arrayOfNulls<Any>(1)
                // offset 1 gives a one-character name with code 116 - 5 = 111.
                methodName(0, 0, 1, name)
                mix = owner.getMethod(
                    name[0] as String,
                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                )
                methods[-962462024] = mix
            }
            (mix as Method).invoke(null, c.code, state, state) as Long
        } catch (e: Throwable) {
            // Rethrows the helper's own exception instead of the reflection wrapper.
            throw e.cause ?: e
        }
        mixed[i] = value xor (decodeSeed xor 0x4ecb6a85665d8a6cL)
        try {
            var advance = methods[-1961731473]
            if (advance == null) {
                val owner = ReflectionCache.loadClass(
                    ((Process.getThreadPriority(0) + 20) shr 6) + 1073,
                    33 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                ) as Class<*>
                val name = arrayOfNulls<Any>(1)
                // offset 0 gives a name with code 116, different from the mixing method's name.
                methodName(0, 0, 0, name)
                advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                methods[-1961731473] = advance
            }
            (advance as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        decodeCounter = (decodeStep + 9) % 128
    }

    // The second pass narrows each mixed long to Int and then to Char, which keeps only the low 16
    // bits.
    val result = CharArray(length)
    state.index = 0
    while (state.index < chars.size) {
        val i = state.index
        val branch = decodeStep + 99
        decodeCounter = branch % 128
        if (branch % 2 != 0) {
            result[i] = mixed[i].toInt().toChar()
            try {
                val methods = ReflectionCache.methods
                var advance = methods[-1961731473]
                if (advance == null) {
                    val owner = ReflectionCache.loadClass(
                        View.resolveSize(0, 0) + 1073,
                        34 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (-1 - Process.getGidForName("")).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    methodName(0, 0, 0, name)
                    advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    methods[-1961731473] = advance
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val unreachable = 88 / 0
            continue
        }
        // Every character reaches this path, because branch is even.
        result[i] = mixed[i].toInt().toChar()
        try {
            val methods = ReflectionCache.methods
            var advance = methods[-1961731473]
            if (advance == null) {
                val owner = ReflectionCache.loadClass(
                    1073 - ExpandableListView.getPackedPositionGroup(0L),
                    (Process.myTid() shr 22) + 34,
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                ) as Class<*>
                val name = arrayOfNulls<Any>(1)
                methodName(0, 0, 0, name)
                advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                methods[-1961731473] = advance
            }
            (advance as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // The decoded text is returned through the caller's one-slot array.
    out[0] = String(result)
}

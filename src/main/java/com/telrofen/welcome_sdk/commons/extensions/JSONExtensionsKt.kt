/*
 * Provides JSON helpers that build request bodies and read arrays, backed by private routines that
 * rebuild text at run time. toRequestBody turns the object into a string and gets its media type
 * string from decodeString. decodeString walks the data one char at a time and passes a single
 * CipherState through each reflective call in a round. Those methods are looked up through
 * ReflectionCache on first use, some by names produced by decodeName, and then cached under fixed
 * integer keys. The array helpers stand alone and share no state with the decoding code.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.stringguard.runtime.CipherState
import com.stringguard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * decodeName reads this as its byte source once it needs more than one byte.
 */
private val nameBytes: ByteArray? = byteArrayOf()
/**
 * decodeString xors each seed with SEED_MASK and folds the results into every output char, so
 * changing any of these four constants changes every char it produces.
 */
private const val LONG_SEED = -6172152131572429343L
private const val INT_SEED = 14017810
private const val CHAR_SEED = '\ue512'
private const val SEED_MASK = 0x20c9a9b500d5e512L

/**
 * Converts this JSONObject to a [RequestBody].
 */
public fun JSONObject.toRequestBody(): RequestBody {
    val json = toString()
    // Single-slot out parameter, because decodeString returns nothing and writes its result into
    // index 0.
    val mediaType = arrayOfNulls<Any>(1)
    decodeString(Color.blue(0), (32152 - KeyEvent.normalizeMetaState(0)).toChar(), "", "", "", mediaType)
    // intern() returns the pooled String instance, and toMediaType throws IllegalArgumentException
    // if the decoded text does not parse as a media type.
    return json.toRequestBody((mediaType[0] as String).intern().toMediaType())
}

/**
 * Gets the JSONArray for [name], or an empty one if it's null
 */
public fun JSONObject.optJSONArrayOrEmpty(name: String): JSONArray {
    // optJSONArray returns null both when the key is missing and when its value is not an array,
    // so either case yields a new empty array.
    return optJSONArray(name) ?: JSONArray()
}

/**
 * Returns this JSONArray as a list of [R], skipping all JSONObject.NULL entries
 */
public inline fun <T, R> JSONArray.mapNonNullJsonArray(
    transform: (T) -> R
): List<R> = ArrayList<R>().also { list ->
    for (i in 0 until this.length()) {
        val item = this.get(i)
        // JSONObject.NULL is the sentinel org.json stores for explicit JSON nulls, so those
        // entries are dropped here.
        if (item != JSONObject.NULL) {
            // Results keep array order, for example [1, null, 2] gives the transformed values of 1
            // and 2 only.
            list.add(transform.invoke(item as T))
        }
    }
}

/**
 * Decodes an encrypted string from its key material and data and stores it in [result].
 */
private fun decodeString(offset: Int, seed: Char, keyText: String, mixText: String, data: String, result: Array<Any?>) {
    val dataChars = data.toCharArray()
    val mixChars = mixText.toCharArray()
    val keyChars = keyText.toCharArray()
    val state = CipherState()
    // Working copies of the key and mix chars, which each round overwrites, so later rounds depend
    // on earlier ones.
    val key = keyChars.copyOf()
    val mix = mixChars.copyOf()
    // Before any round runs, the seed is xored into the first key char and the offset is added to
    // the third mix char.
    key[0] = (key[0].code xor seed.code).toChar()
    mix[2] = (mix[2].code + offset).toChar()
    val output = CharArray(dataChars.size)
    // The index is the loop counter and sits inside state, so it must be set before the state
    // object is passed to the reflective calls.
    state.index = 0
    while (state.index < dataChars.size) {
        val first = try {
            // The Method is looked up only while this cache key is empty, after which every
            // iteration reuses the cached instance.
            var indexMethod = ReflectionCache.methodCache[-1902016823]
            if (indexMethod == null) {
                val cls = ReflectionCache.loadClass(
                    (android.os.Process.myPid() shr 22) + 694,
                    View.MeasureSpec.getSize(0) + 61,
                    (TextUtils.indexOf("", "", 0) + 46948).toChar(),
                ) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeName(0, 0, 0, name)
                indexMethod = cls.getMethod(name[0] as String, Any::class.java)
                ReflectionCache.methodCache[-1902016823] = indexMethod
            }
            (indexMethod as Method).invoke(null, state) as Int
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException,
            // and throwing the cause passes the original exception on to the caller.
            throw e.cause ?: e
        }
        val second = try {
            var indexMethod = ReflectionCache.methodCache[-1288588362]
            if (indexMethod == null) {
                indexMethod = (ReflectionCache.loadClass(
                    2466 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    Color.green(0) + 45,
                    (35594 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                ) as Class<*>).getMethod("", Any::class.java)
                ReflectionCache.methodCache[-1288588362] = indexMethod
            }
            (indexMethod as Method).invoke(null, state) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The key index wraps every 4 positions, for example position 5 reads key[1].
        val mixed = key[state.index % 4].code * 32718
        val mixChar = mix[first]
        try {
            var updateMethod = ReflectionCache.methodCache[938468053]
            if (updateMethod == null) {
                val cls = ReflectionCache.loadClass(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2009,
                    View.resolveSize(0, 0) + 44,
                    (42574 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                ) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeName(1, 0, 0, name)
                updateMethod = cls.getMethod(
                    name[0] as String,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                )
                ReflectionCache.methodCache[938468053] = updateMethod
            }
            (updateMethod as Method).invoke(null, state, mixed, mixChar.code)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val product = key[second].code * 32718
        val secondChar = mix[first]
        val nextChar = try {
            var combineMethod = ReflectionCache.methodCache[771421069]
            if (combineMethod == null) {
                val classId = 186 - TextUtils.indexOf("", "", 0)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val cls = ReflectionCache.loadClass(
                    classId,
                    26 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                    ((android.os.Process.myPid() shr 22) + 56734).toChar(),
                ) as Class<*>
                combineMethod = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                ReflectionCache.methodCache[771421069] = combineMethod
            }
            (combineMethod as Method).invoke(null, product, secondChar.code) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The combined char goes back into mix and the state's outputChar into key, so each round
        // changes what the rounds after it read.
        mix[second] = nextChar
        key[second] = state.outputChar
        val keyChar = key[second]
        val position = state.index
        // Each output char is the data char at the same position xored with the updated key char
        // and the three seed values derived with SEED_MASK.
        output[position] = ((keyChar.code xor dataChars[position].code).toLong()
                xor (LONG_SEED xor SEED_MASK)
                xor (INT_SEED.toLong() xor SEED_MASK).toInt().toLong()
                xor (CHAR_SEED.code.toLong() xor SEED_MASK).toInt().toChar().code.toLong()).toInt().toChar()
        // Advancing the index stored in state ends the loop once every data char has been written.
        state.index = position + 1
    }
    result[0] = String(output)
}

/**
 * Decodes a reflected method name from [nameBytes] and stores it in [result].
 */
private fun decodeName(offset: Byte, length: Int, shift: Int, result: Array<Any?>) {
    val source = nameBytes
    // The first byte starts from 115 minus offset, and size is 2 * length + 1, so length 2 gives 5
    // bytes.
    var value = 115 - offset
    val size = length * 2 + 1
    var position = 3 - shift * 3
    val bytes = ByteArray(size)
    var written = 0
    if (source == null) {
        value = -value + position
    }
    while (true) {
        // With length 0, size is 1, so the loop writes one byte and returns before nameBytes is
        // read.
        val next = written + 1
        position++
        bytes[written] = value.toByte()
        if (next == size) {
            // Each byte becomes one char with a zero high byte
            result[0] = String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
            return
        }
        // Each further byte is the previous value minus the source byte at the advancing position.
        value = -source!![position] + value
        written = next
    }
}

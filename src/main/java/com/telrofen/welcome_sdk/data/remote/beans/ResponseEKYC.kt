/*
 * Parses an eKYC response body into a ResponseEKYC holding a list of EKYCResultCheck values. parse
 * reads the body as JSON, gets the array's key from decryptString, converts each element through
 * EKYCResultCheck.fromJson via parseResults, and wraps the list. The companion holds shared
 * counters that the results getter, the companion's init, parse and the decoder each update modulo
 * 128 and test for parity. decryptString rebuilds a string from one of three inputs, using a
 * character table and a shift fetched through cached reflective calls. decodeText supplies the
 * method names for those calls from the bytes that initTables sets, so initTables must run before
 * either decoder.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.DecodeCursor
import com.guard.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.commons.extensions.getJsonArray
import com.telrofen.welcome_sdk.commons.extensions.parseResults
import java.lang.reflect.Method
import okhttp3.ResponseBody
import org.json.JSONObject

@Suppress(
    "KotlinConstantConditions", "ControlFlowWithEmptyBody", "UNUSED",
    "UNCHECKED_CAST", "UNUSED_VARIABLE", "CanBeParameter", "RedundantSuppression",
    "VariableNeverRead", "LiftReturnOrAssignment",
)
/**
 * Holds the parsed result checks. Instances are built by parse, and the list is read only through
 * the getter below.
 */
class ResponseEKYC(
    results: List<EKYCResultCheck>,
) {
    val results: List<EKYCResultCheck> = results
        get() {
            // Each read moves guardSeed and guardState along a cycle modulo 128. For example,
            // guardState 0 gives seed 109 and step 182, so guardState becomes 54. Because 182 is
            // even, the list is returned.
            val seed = (guardState + 109) % 128
            guardSeed = seed
            val list = field
            val step = seed + 73
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return list
        }

    companion object {
        @JvmStatic
        fun parse(body: ResponseBody): ResponseEKYC {
            // OkHttp's body.string() consumes the response body, so a given ResponseBody can be
            // passed to parse only once.
            val json = JSONObject(body.string())
            val results = parseResults(
                json.run {
                    val os = arrayOfNulls<Any>(1)
                    // A non-null key sends decryptString to its key-bytes path. The fourth
                    // argument, 127 minus the high bits of the key repeat timeout, becomes
                    // passCount.
                    decryptString(null, "", null, 127 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), os)
                    // The decoded name is interned and then used to look up the JSON array that
                    // holds the result checks.
                    getJsonArray((os[0] as String).intern())
                },
                object : Function1<JSONObject, EKYCResultCheck> {
                    // Adapts EKYCResultCheck.fromJson to the Function1 that parseResults takes for
                    // each array element.
                    override fun invoke(p1: JSONObject) = EKYCResultCheck.fromJson(p1)
                }
            )
            val response = ResponseEKYC(results)
            // Only parseGuardState is changed here. With parseGuardSeed set to 1 by init, it
            // becomes 76.
            parseGuardState = (parseGuardSeed + 75) % 128
            return response
        }

        // Opaque predicate state of the outer class
        private var guardSeed: Int = 1
        /**
         * The results getter and the companion init both update this field from a prior value plus
         * a constant, reduced modulo 128.
         */
        private var guardState: Int = 0

        private var tableSeed: Int = 0
        /**
         * Set by initTables and read by decodeText as the source of the running sum it adds to
         * each name byte.
         */
        private var encodedBytes: ByteArray? = null
        private var decodeGuardState: Int = 0
        private var decodeGuardSeed: Int = 0
        private var parseGuardState: Int = 0
        private var parseGuardSeed: Int = 0
        /**
         * Passed to the reflected method whose result decryptString subtracts from each table
         * character.
         */
        private var code: Int = 0
        /**
         * The code shown sets this and useByteInput only in init, so the branch chosen at the top
         * of decryptString is the same on every call.
         */
        private var useCharInput: Boolean = false
        private var useByteInput: Boolean = false
        /**
         * Lookup table that decryptString indexes with each input code adjusted by passCount. Each
         * call first maps it through a reflected transform.
         */
        private var charTable: CharArray? = null

        /**
         * initTables runs first, so encodedBytes and tableSeed are set before the guard counters
         * and flags are assigned.
         */
        init {
            initTables()
            decodeGuardState = 0
            decodeGuardSeed = 1
            parseGuardState = 0
            parseGuardSeed = 1
            code = -1638657004
            useCharInput = true
            useByteInput = true
            charTable = charArrayOf()

            // With guardSeed 1, the step is 98. guardState becomes 98, and because 98 is even,
            // initialization finishes.
            val step = guardSeed + 97
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initTables() {
            encodedBytes = byteArrayOf()
            tableSeed = 69
        }

        // Decodes an obfuscated string from one of the char, byte or int sources into out[0]
        @JvmStatic
        private fun decryptString(str: String?, key: String?, keyBytes: IntArray?, passCount: Int, out: Array<Any?>) {
            // keyData stays null unless a key is passed, and the byte-input path below
            // dereferences it with !!.
            var keyData: ByteArray? = null
            if (key != null) {
                // decodeGuardState is 0 in the code shown, so the step here is 95, which is odd,
                // and the key is converted without throwing.
                val step = decodeGuardState + 95
                decodeGuardSeed = step % 128
                if (step % 2 == 0) {
                    key.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                keyData = key.toByteArray(Charsets.ISO_8859_1)
            }
            val chars = str?.toCharArray()
            val cursor = DecodeCursor()
            var table = charTable
            // The mapped copy replaces only the local table and leaves charTable unchanged, so the
            // transform is repeated on every call.
            if (table != null) {
                // Map every table entry through the reflectively resolved transform
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val c = table[index]
                    val charValue = try {
                        val args = arrayOf<Any?>(c.code)
                        val map = ReflectionCache.methodCache
                        // Each resolved Method is cached in ReflectionCache.methodCache under a
                        // fixed integer key, so the class load and the name decode happen only on
                        // the first lookup for that key.
                        var method = map[-1763363349]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                TextUtils.getCapsMode("", 0, 0) + 1633,
                                18 - ExpandableListView.getPackedPositionChild(0L),
                                Color.red(0).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeText(0, 1, 0, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            map[-1763363349] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrows the underlying cause, so an error raised inside the invoked
                        // method surfaces without its reflective wrapper.
                        throw e.cause ?: e
                    }
                    mapped[index] = charValue
                }
                table = mapped
            }
            val offset = code
            // The shift is computed once per call from code and then applied to every output
            // character.
            val shift = try {
                val args = arrayOf<Any?>(offset)
                val map = ReflectionCache.methodCache
                var method = map[-1500060959]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        2214 - TextUtils.lastIndexOf("", '0', 0, 0),
                        19 - View.resolveSize(0, 0),
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeText(0, 0, 0, name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    map[-1500060959] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Chooses the input: keyData when useByteInput is set, otherwise the characters of str
            // when useCharInput is set, otherwise keyBytes. The char path and the keyBytes path
            // fill result[i] from input[length - 1 - i], which reverses the input.
            if (!useByteInput) {
                if (useCharInput) {
                    cursor.length = chars!!.size
                    val result = CharArray(cursor.length)
                    cursor.index = 0
                    while (true) {
                        val index = cursor.index
                        val length = cursor.length
                        if (index >= length) {
                            out[0] = String(result)
                            return
                        }
                        // Each output character is the table entry at (input code minus
                        // passCount), minus shift. For example, an input code of 130 with
                        // passCount 127 reads table[3].
                        result[index] = (table!![chars[length - 1 - index].code - passCount].code - shift).toChar()
                        // Advances the cursor
                        try {
                            // The index is advanced by a reflected call that receives the cursor
                            // twice, not by incrementing it here, so this loop ends only through
                            // that call.
                            val args = arrayOf<Any?>(cursor, cursor)
                            val map = ReflectionCache.methodCache
                            var method = map[-804549820]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 211,
                                    40 - android.os.Process.getGidForName(""),
                                    TextUtils.getCapsMode("", 0, 0).toChar()
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                map[-804549820] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // The keyBytes path advances its index locally through next and makes no
                // reflective call.
                var next = 0
                cursor.length = keyBytes!!.size
                val result = CharArray(cursor.length)
                while (true) {
                    cursor.index = next
                    val index = cursor.index
                    val length = cursor.length
                    if (index >= length) {
                        break
                    }
                    result[index] = (table!![keyBytes[length - 1 - index] - passCount].code - shift).toChar()
                    next = index + 1
                }
                out[0] = String(result)
                return
            }
            // Parity picks the starting index. With decodeGuardState at 0, the step is 27, which
            // is odd, so decoding starts at index 0.
            val step = decodeGuardState + 27
            decodeGuardSeed = step % 128
            val result: CharArray
            if (step % 2 == 0) {
                cursor.length = keyData!!.size
                result = CharArray(cursor.length)
                cursor.index = 1
            } else {
                cursor.length = keyData!!.size
                result = CharArray(cursor.length)
                cursor.index = 0
            }
            while (true) {
                val index = cursor.index
                val length = cursor.length
                if (index >= length) {
                    out[0] = String(result)
                    return
                }
                // The branch is recomputed for every character. With decodeGuardState at 0, branch
                // is always 9, so the odd branch runs.
                val branch = decodeGuardState + 9
                decodeGuardSeed = branch % 128
                if (branch % 2 == 0) {
                    result[index] = (table!![keyData[length % 1 + index] + passCount].code / shift).toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val map = ReflectionCache.methodCache
                        var method = map[-804549820]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = (ReflectionCache.loadClass(
                                212 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                Color.rgb(0, 0, 0) + 16777257,
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            map[-804549820] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // Unlike the char path and the keyBytes path, this path adds passCount to the
                    // input byte before indexing the table.
                    result[index] = (table!![keyData[length - 1 - index] + passCount].code - shift).toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val map = ReflectionCache.methodCache
                        var method = map[-804549820]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (ReflectionCache.loadClass(
                                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 210,
                                41 - Color.argb(0, 0, 0, 0),
                                Color.red(0).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            map[-804549820] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        // Builds a name from the encoded byte table into out[0]
        @JvmStatic
        private fun decodeText(
            lengthSeed: Int,
            valueSeed: Short,
            positionSeed: Byte,
            out: Array<Any?>
        ) {
            // position starts at 4 minus 2 × positionSeed, value at 2 × valueSeed + 119, and
            // length at 3 × lengthSeed + 1. Both callers pass lengthSeed 0, which gives a one-byte
            // name that returns before source is read.
            var position = 4 - positionSeed * 2
            val source = encodedBytes
            var value = valueSeed * 2 + 119
            val length = lengthSeed * 3 + 1
            val bytes = ByteArray(length)
            var index: Int
            // When source is null, value and position are each advanced once more before the loop.
            // Otherwise both keep their starting values.
            if (source == null) {
                value += position
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (++index == length) {
                    // Each byte is widened as unsigned, so the name has exactly one character per
                    // byte, in the range 0 to 255.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                // Each later byte is the previous value plus the next source entry, so the bytes
                // form a running sum over encodedBytes.
                value += source!![position]
                position++
            }
        }
    }
}

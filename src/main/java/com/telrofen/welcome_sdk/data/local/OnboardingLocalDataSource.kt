/*
 * Keeps one string value in SharedPreferences, either as plain text (saveValue/getValue) or
 * encrypted with SecurityUtils under a hex digest of the key (putEncryptedValue/getCurrentValue).
 * Key names and the list separator are not literals: decodeString rebuilds them at runtime from
 * charTable, mapping each entry and subtracting a shift, both through methods looked up by
 * reflection and cached in ReflectionCache.methodCache. decodeName builds those method names from
 * encodedBytes. The object initializer sets up the tables and counters on first access, and
 * setPreferences must run before any read or write, since reading an unset lateinit property
 * throws.
 */
package com.telrofen.welcome_sdk.data.local

import android.content.SharedPreferences
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.content.edit
import com.decoder.runtime.DecodeCursor
import com.decoder.runtime.lookup.ReflectionCache
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils
import java.lang.reflect.Method
import java.util.Arrays
import timber.log.Timber

object OnboardingLocalDataSource {

    /**
     * Byte table read by decodeName; initKeys sets it to an empty array.
     */
    private var encodedBytes: ByteArray? = null
    private var tableSeed = 0
    /**
     * Raw shift value; decodeString passes it through a reflected Int-to-Int method and subtracts
     * the result from every decoded char.
     */
    private var charShift: Int = 0
    /**
     * useByteSource picks the hashedString path in decodeString; otherwise useCharSource picks the
     * char path over the int-array path. initFields sets both to true, so the byte path is the one
     * taken.
     */
    private var useCharSource: Boolean = false
    private var useByteSource: Boolean = false
    /**
     * Source table for decodeString; each entry is remapped per call, and the field itself is
     * never replaced.
     */
    private var charTable: CharArray? = null

    // Counters driving the opaque branches; odd values take the failing paths.
    private var decodingIteration = 0
    private var decodingState = 0
    private var seedDecoder = 0
    private var seedLength = 0

    private lateinit var preferences: SharedPreferences

    /**
     * initKeys must run before initFields so both tables exist before any decodeString call made
     * through the public methods.
     */
    init {
        initKeys()
        decodingIteration = 0
        decodingState = 1
        seedDecoder = 0
        seedLength = 1
        initFields()
        val step = seedDecoder + 83
        seedLength = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun initFields() {
        charShift = -1638656972
        useCharSource = true
        useByteSource = true
        charTable = charArrayOf()
    }

    /**
     * Must be called before any other public method, because every read or write goes through the
     * lateinit preferences.
     */
    @JvmStatic
    fun setPreferences(prefs: SharedPreferences) {
        val step = seedLength + 19
        seedDecoder = step % 128
        preferences = prefs
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val next = seedLength + 29
        seedDecoder = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Writes the value unencrypted under the decoded key; the edit block is applied once the
     * lambda returns.
     */
    @JvmStatic
    fun saveValue(value: String) {
        seedDecoder = (seedLength + 67) % 128
        if (!::preferences.isInitialized) {
            seedLength = (seedDecoder + 89) % 128
        }
        preferences.edit {
            val keyName = arrayOfNulls<Any>(1)
            // Uptime is positive, so compareTo gives 1 and the offset is 127, matching the offset
            // getValue uses.
            decodeString(null, "", null, SystemClock.uptimeMillis().compareTo(0L) + 126, keyName)
            putString((keyName[0] as String).intern(), value)
        }
    }

    /**
     * Returns the plain value written by saveValue, or null if nothing is stored under that key.
     */
    @JvmStatic
    fun getValue(): String? {
        val counter = seedLength
        val step = counter + 117
        seedDecoder = step % 128
        if (step % 2 != 0) {
            val unused = 34 / 0
        }
        if (!::preferences.isInitialized) {
            seedDecoder = (counter + 73) % 128
        }
        val prefs = preferences
        val keyName = arrayOfNulls<Any>(1)
        // getSize(0) is 0, so the offset is 127 and the key matches saveValue's.
        decodeString(null, "", null, View.MeasureSpec.getSize(0) + 127, keyName)
        return prefs.getString((keyName[0] as String).intern(), null)
    }

    /**
     * Decodes a string from the char table, indexed by the byte, int or char source
     * selected by the decoder flags, and stores it in [encoded].
     */
    private fun decodeString(
        encodedString: String?,
        hashedString: String?,
        bytesArray: IntArray?,
        offset: Int,
        encoded: Array<Any?>
    ) {
        decodingIteration = (decodingState + 95) % 128
        val bytesOfHashed = hashedString?.toByteArray(charset(""))
        val bytesOfEncoded = if (encodedString != null) {
            val step = decodingIteration + 35
            decodingState = step % 128
            val chars = encodedString.toCharArray()
            if (step % 2 == 0) {
                val unused = 43 / 0
            }
            chars
        } else {
            null
        }
        // Holds index and length for the loops. In the byte and char paths the loop body never
        // increments index itself, so progress depends on the reflected call that receives the
        // cursor.
        val cursor = DecodeCursor()
        var charArrayBytes = charTable

        // Builds a remapped copy of the table, one char per entry, through the reflected char
        // method.
        if (charArrayBytes != null) {
            val mapped = CharArray(charArrayBytes.size)
            for (index in charArrayBytes.indices) {
                val shiftBy = try {
                    val cache = ReflectionCache.methodCache
                    // The first lookup loads the class and method and stores them under a fixed
                    // key, and later calls reuse the cached Method.
                    var method = cache[-1763363349]
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val elapsedCpuTime1 = android.os.Process.getElapsedCpuTime()
                        val owner = ReflectionCache.loadClass(
                            packedPositionForGroup.compareTo(0L) + 1633,
                            elapsedCpuTime.compareTo(0L) + 18,
                            (1 - elapsedCpuTime1.compareTo(0L)).toChar()
                        ) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, methodName)
                        method = owner.getMethod(methodName[0] as String, Int::class.java)
                        cache[-1763363349] = method
                    }
                    (method as Method).invoke(null, charArrayBytes[index].code) as Char
                } catch (t: Throwable) {
                    // Reflection wraps errors from the invoked method, so the cause is rethrown to
                    // surface the original exception.
                    throw t.cause ?: t
                }
                mapped[index] = shiftBy
            }
            charArrayBytes = mapped
        }

        val jediDeflector = charShift
        // The shift is computed once per call and reused for every output char.
        val jediDeflector1 = try {
            val cache = ReflectionCache.methodCache
            var method = cache[-1500060959]
            if (method == null) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val owner = ReflectionCache.loadClass(
                    2216 - zoomControlsTimeout.compareTo(0L),
                    (android.os.Process.myPid() shr 22) + 19,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                ) as Class<*>
                val methodName = arrayOfNulls<Any>(1)
                decodeName(0, 0, 1, methodName)
                method = owner.getMethod(methodName[0] as String, Int::class.java)
                cache[-1500060959] = method
            }
            (method as Method).invoke(null, jediDeflector) as Int
        } catch (t: Throwable) {
            throw t.cause ?: t
        }

        if (useByteSource) {
            // The output is built in reverse: for length 3, output index 0 reads source byte 2.
            cursor.length = bytesOfHashed!!.size
            val hashedArray = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                val length = cursor.length
                if (index >= length) {
                    break
                }
                // The signed byte plus offset gives the table index; for example, byte 5 with
                // offset 127 reads entry 132.
                hashedArray[index] =
                    (charArrayBytes!![bytesOfHashed[length - 1 - index] + offset].code - jediDeflector1).toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-804549820]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            211 - Color.argb(0, 0, 0, 0),
                            41 - (ViewConfiguration.getTapTimeout() shr 16),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-804549820] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                decodingState = (decodingIteration + 39) % 128
            }
            encoded[0] = String(hashedArray)
        } else if (!useCharSource) {
            // The int path subtracts the offset instead of adding it and advances the index
            // locally through next.
            cursor.length = bytesArray!!.size
            val intArray = CharArray(cursor.length)
            var next = 0
            while (true) {
                cursor.index = next
                val index = cursor.index
                val length = cursor.length
                if (index >= length) {
                    break
                }
                intArray[index] =
                    (charArrayBytes!![bytesArray[length - 1 - index] - offset].code - jediDeflector1).toChar()
                next = index + 1
            }
            encoded[0] = String(intArray)
        } else {
            cursor.length = bytesOfEncoded!!.size
            val encodedArray = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                val length = cursor.length
                if (index >= length) {
                    break
                }
                // The char path indexes by the char code minus the offset, again reading the
                // source from the end.
                encodedArray[index] =
                    (charArrayBytes!![bytesOfEncoded[length - 1 - index].code - offset].code - jediDeflector1).toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-804549820]
                    if (method == null) {
                        val classOffset = TextUtils.getCapsMode("", 0, 0) + 211
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = (ReflectionCache.loadClass(
                            classOffset,
                            42 - scrollFriction.compareTo(0.0f),
                            (-1 - MotionEvent.axisFromString("")).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-804549820] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            encoded[0] = String(encodedArray)
        }
    }

    /**
     * Reads the encrypted value, stored as a bracketed list of bytes, and decrypts it.
     * Errors are logged and yield null.
     */
    private fun readValue(args: Array<Any?>): Any? {
        val counter = seedLength
        val step = counter + 73
        seedDecoder = step % 128
        var decodedValue: String? = null
        try {
            if (step % 2 != 0) {
                val unused = 7 / 0
            }
            if (!::preferences.isInitialized) {
                seedDecoder = (counter + 19) % 128
            }
            val prefs = preferences
            val data = arrayOfNulls<Any>(1)
            // getPackedPositionGroup(0L) is 0, so the offset is 127, the same key offset that
            // putEncryptedValue uses.
            decodeString(null, "", null, ExpandableListView.getPackedPositionGroup(0L) + 127, data)
            val jediDeflector2 =
                prefs.getString(SecurityUtils.digestHex((data[0] as String).intern()), null)
            // A missing entry leaves decodedValue null.
            if (jediDeflector2 == null) {
                seedDecoder = (seedLength + 23) % 128
            } else {
                // Strips the first and last characters, the brackets from the Arrays.toString
                // format. A stored empty string makes substring throw, and that error is caught
                // below and yields null.
                val trimmed = jediDeflector2.substring(1, jediDeflector2.length - 1)

                val data1 = arrayOfNulls<Any>(1)
                // lastIndexOf on an empty text returns -1, so the offset is 127.
                decodeString(null, "", null, TextUtils.lastIndexOf("", '0') + 128, data1)
                val separator = (data1[0] as String).intern()

                // Each part is parsed with toByte. Text outside -128..127 throws
                // NumberFormatException, which the catch below logs, and the method then returns
                // null.
                val interfaceListJediDispatcher = trimmed.split(separator).map {
                    seedLength = (seedDecoder + 19) % 128
                    it.toByte()
                }

                decodedValue = SecurityUtils.decryptToString(
                    interfaceListJediDispatcher.toByteArray(),
                    SecurityUtils.loadKey()
                )
            }
            seedLength = (seedDecoder + 65) % 128
        } catch (e: Exception) {
            Timber.e(e)
        }
        return decodedValue
    }

    /**
     * Ignores args and all three ints and simply delegates to readValue.
     */
    @JvmStatic
    fun readValueBridge(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
        return readValue(args)
    }

    /**
     * Sets the byte table that decodeName reads.
     */
    @JvmStatic
    fun initKeys() {
        encodedBytes = byteArrayOf()
        tableSeed = 11
    }

    /** Stores [value] encrypted; an empty value is stored as is under the same key. */
    @JvmStatic
    fun putEncryptedValue(value: String) {
        try {
            if (value.isNotEmpty()) {
                // Arrays.toString produces the bracketed list of signed bytes that readValue trims
                // and splits.
                val encrypted = Arrays.toString(SecurityUtils.encrypt(value, SecurityUtils.loadKey()))
                preferences.edit {
                    val keyName = arrayOfNulls<Any>(1)
                    decodeString(
                        null, "", null,
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127, keyName
                    )
                    // Writes under the digest of the decoded key, the same key readValue looks up.
                    putString(SecurityUtils.digestHex((keyName[0] as String).intern()), encrypted)
                }
                return
            }
            // An empty value skips encryption and is written as is, so readValue later fails to
            // parse it and returns null.
            val counter = seedDecoder
            seedLength = (counter + 121) % 128
            if (!::preferences.isInitialized) {
                seedLength = (counter + 25) % 128
            }
            preferences.edit {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val keyName = arrayOfNulls<Any>(1)
                // Thread CPU time is never below -1, so compareTo gives 1 and the offset is 127.
                decodeString(null, "", null, currentThreadTimeMillis.compareTo(-1L) + 126, keyName)
                putString(SecurityUtils.digestHex((keyName[0] as String).intern()), value)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The three int arguments have no effect, since readValueBridge drops them.
     */
    @JvmStatic
    fun getCurrentValue(): String? {
        return readValueBridge(
            arrayOfNulls<Any>(0),
            -1425087823,
            1425087823,
            System.currentTimeMillis().toInt()
        ) as String?
    }

    /** Decodes a reflected method name from [encodedBytes] into [out]. */
    private fun decodeName(
        lengthSeed: Short,
        startSeed: Short,
        valueSeed: Short,
        out: Array<Any?>
    ) {
        // The result holds 1 - 4*lengthSeed bytes, so only lengthSeed of 0 or less gives a
        // non-empty array. With lengthSeed -1 it holds 5 bytes, and the last index is 4.
        val lengthOffset = lengthSeed * 4
        var value = 121 - valueSeed * 2
        val table = encodedBytes
        // Reading starts at table index 4 - 3*startSeed, which is 4 when startSeed is 0.
        var position = 4 - startSeed * 3
        val result = ByteArray(1 - lengthOffset)
        val last = 0 - lengthOffset

        var index = 0
        var step = last
        var done = false
        if (table != null) {
            // The first byte is the starting value 121 - 2*valueSeed. With lengthSeed 0 the last
            // index is 0, so the loop is skipped and the table is never read.
            result[0] = value.toByte()
            index = 1
            if (last == 0) {
                done = true
            } else {
                step = table[position].toInt()
            }
        }
        while (!done) {
            // Each following byte is the previous value minus the next table entry; for example,
            // 121 followed by entry 2 gives 119.
            value += -step
            position++
            val current = index
            result[current] = value.toByte()
            index = current + 1
            if (current == last) {
                break
            }
            step = table!![position].toInt()
        }
        // ISO-8859-1 maps each byte to exactly one char, so the name has one char per result byte.
        out[0] = String(result, Charsets.ISO_8859_1)
    }
}

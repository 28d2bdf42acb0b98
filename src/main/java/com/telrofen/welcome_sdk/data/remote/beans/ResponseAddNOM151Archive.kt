/*
 * Holds an archive URL and a signature taken from an HTTP response, with value-style equality,
 * hashing and a text form. parse hands the body to parseBody, which reads it as a JSONObject and
 * looks up two fields whose key names decodeBytes produces at run time. toString wraps the two
 * values in three pieces of text produced by decodeChars. Both decoders find helper methods by
 * reflection through ReflectionCache, cache each Method under a fixed integer key, and build those
 * method names from tables that the companion's init block fills. The companion also keeps
 * counters, shared by every instance and thread, that many methods step with "% 128" arithmetic.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.protect.strings.ByteDecodeState
import com.protect.strings.CharDecodeState
import com.protect.strings.reflect.ReflectionCache
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

/**
 * Both properties are nullable, but parseBody builds instances from optString results, so
 * instances made by parsing hold non-null strings.
 */
class ResponseAddNOM151Archive(
    private val archiveUrl: String?,
    private val signature: String?
) {
    /**
     * Reads signature indirectly: invokeAccessor ignores its three Int arguments and hands the
     * one-element array to readSignature, which casts args[0] back to this class.
     */
    fun getSignature(): String? {
        return invokeAccessor(arrayOf<Any?>(this), -617672763, 617672763, System.identityHashCode(this)) as String?
    }

    /**
     * Equality is reference identity first, then class, then archiveUrl and signature compared
     * with Kotlin ==, so two nulls in the same field count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val tick = accessTick + 115
        accessTock = tick % 128
        if (tick % 2 == 0) {
            val trap = 91 / 0
            if (this === other) {
                return true
            }
        } else if (this === other) {
            return true
        }
        // Any object of another type, and null, returns false here, because `is` fails for null.
        if (other !is ResponseAddNOM151Archive) {
            return false
        }
        // Kotlin != on String? calls equals, so the comparison is on content, not reference.
        if (archiveUrl != other.archiveUrl) {
            return false
        }
        if (signature != other.signature) {
            accessTock = (accessTick + 101) % 128
            return false
        }
        val nextTick = accessTick + 31
        accessTock = nextTick % 128
        if (nextTick % 2 == 0) {
            throw NullPointerException()
        }
        return true
    }

    /**
     * Returns the stored archiveUrl. The surrounding arithmetic only steps the shared counters and
     * does not change the returned value.
     */
    fun getArchiveUrl(): String? {
        accessTock = (accessTick + 101) % 128
        val tock = accessTock
        val url = archiveUrl
        val next = tock + 33
        accessTick = next % 128
        if (next % 2 != 0) {
            val trap = 71 / 0
        }
        return url
    }

    /**
     * Combines the same two fields that equals compares, so equal objects get equal hash codes, as
     * the hashCode contract requires.
     */
    override fun hashCode(): Int {
        val url = archiveUrl
        val urlHash: Int
        if (url == null) {
            accessTick = (accessTock + 13) % 128
            urlHash = 0
        } else {
            urlHash = url.hashCode()
            accessTock = (accessTick + 81) % 128
        }
        val sig = signature
        // A null field adds 0. For example, a url hash of 2 and a signature hash of 5 give 2 * 31
        // + 5 = 67, and two null fields give 0.
        return urlHash * 31 + (sig?.hashCode() ?: 0)
    }

    /**
     * Produces prefix + archiveUrl + separator + signature + suffix. Each of the three pieces
     * comes from its own decodeChars call, whose arguments are computed from platform calls.
     */
    override fun toString(): String {
        val url = archiveUrl
        val sig = signature
        // 81 is only the builder's starting capacity. StringBuilder grows past it if the values
        // are longer, so it does not limit the output.
        val builder = StringBuilder(81)
        val prefix = arrayOfNulls<Any>(1)
        // decodeChars has no return value. It writes its String into slot 0 of the array passed
        // last, and the line after reads that slot back.
        decodeChars(
            24 - ImageFormat.getBitsPerPixel(0),
            35 - KeyEvent.getModifierMetaStateMask().toByte(),
            229 - TextUtils.lastIndexOf("", '0', 0),
            false,
            "",
            prefix
        )
        // intern() returns the pooled canonical copy of the piece, and a null url is appended as
        // the text "null".
        val withUrl = builder.append((prefix[0] as String).intern()).append(url)
        val separator = arrayOfNulls<Any>(1)
        decodeChars(
            ((Process.getThreadPriority(0) + 20) shr 6) + 6,
            12 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            229 - (ViewConfiguration.getLongPressTimeout() shr 16),
            true,
            "",
            separator
        )
        val withSignature = withUrl.append((separator[0] as String).intern()).append(sig)
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(
            1 - ExpandableListView.getPackedPositionType(0L),
            AndroidCharacter.getMirror('0').code - 47,
            178 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            false,
            "",
            suffix
        )
        // The suffix is the last piece, and the counter update that follows does not touch the
        // returned text.
        val text = withSignature.append((suffix[0] as String).intern()).toString()
        accessTick = (accessTock + 39) % 128
        return text
    }

    /**
     * Static state shared by all instances. It is not guarded by any lock, so the counters it
     * holds are updated without coordination between threads.
     */
    companion object {
        /**
         * charNameBytes is the delta table that decodeCharMethodName reads, and charKey is the
         * second argument decodeChars passes to its reflective mixer.
         */
        private var charNameBytes: ByteArray? = null
        private var charNameSeed = 0
        private var charKey = 0
        private var charTick = 0
        private var charTock = 1
        /**
         * Tick/tock pairs start at 0 and 1 and are written back as (value + small constant) % 128,
         * which keeps them in 0..127.
         */
        private var accessTick = 0
        private var accessTock = 1

        /**
         * keyBytes and keyShorts are the tables decodeBytes draws characters from. keyOffset,
         * keyDelta and keySeed are its shared parameters, and decodeBytes XORs keyOffset and
         * keyDelta with a 64-bit constant before using them.
         */
        private var byteNameBytes: ByteArray? = null
        private var byteNameSeed = 0
        private var keyShorts: ShortArray? = null
        private var byteTick = 0
        private var byteTock = 1
        private var parseTick = 0
        private var parseTock = 1
        /**
         * These values are used only after that XOR, so the literal shown here is not the number
         * used for indexing.
         */
        private var keyOffset = -2037142241
        private var keyBytes: ByteArray? = byteArrayOf()
        private var keyDelta = -196624947
        private var keySeed = -1782263635

        /**
         * Runs on first access to the companion, before parse or toString can reach a decoder.
         * This ensures the name tables and charKey are set before any reflective name is built.
         */
        init {
            initCharNameTable()
            initCharKey()
            initByteNameTable()
            accessTock = (accessTick + 11) % 128
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(body: ResponseBody): ResponseAddNOM151Archive {
            accessTick = (accessTock + 59) % 128
            val archive = parseBody(body)
            accessTick = (accessTock + 119) % 128
            return archive
        }

        @Throws(IOException::class)
        fun parseBody(body: ResponseBody): ResponseAddNOM151Archive {
            // ResponseBody.string() reads the whole body and closes it, so a body can be parsed
            // only once. JSONObject throws JSONException, not IOException, when the text is not a
            // JSON object.
            val json = JSONObject(body.string())
            val urlKey = arrayOfNulls<Any>(1)
            decodeBytes(
                (TextUtils.lastIndexOf("", '0', 0, 0) + 33).toByte(),
                (-105 - View.MeasureSpec.getMode(0)).toShort(),
                View.combineMeasuredStates(0, 0) - 78,
                -1636003020 + (ViewConfiguration.getPressedStateDuration() shr 16),
                View.combineMeasuredStates(0, 0) - 1926500511,
                urlKey
            )
            // optString returns an empty string instead of throwing when the key is absent, so a
            // missing field still yields an instance.
            val url = json.optString((urlKey[0] as String).intern())
            val mask = ((KeyEvent.getMaxKeyCode() shr 16) + 23).toByte()
            val shift = (87 - TextUtils.lastIndexOf("", '0', 0)).toShort()
            val lengthSeed = TextUtils.indexOf("", "") - 78
            val charSeed = -1636003003 - Process.getGidForName("")
            val threadTime = SystemClock.currentThreadTimeMillis()
            // Maps the sign of the thread CPU time to -1, 0 or 1 and subtracts it, so keyIndex
            // depends on whether that reading is below, equal to or above -1.
            val keyIndex = -1926500500 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val signatureKey = arrayOfNulls<Any>(1)
            decodeBytes(mask, shift, lengthSeed, charSeed, keyIndex, signatureKey)
            // The second key is read the same way as the first. Its arguments are computed inline
            // above instead of inside the call.
            val sig = json.optString((signatureKey[0] as String).intern())
            // The instance is built only after both lookups succeed. Any exception from decoding
            // or from JSON parsing leaves no partial object.
            val archive = ResponseAddNOM151Archive(url, sig)
            parseTock = (parseTick + 41) % 128
            return archive
        }

        /**
         * Dispatch entry for getSignature. Only args is used, and first, second and hash have no
         * effect on the result.
         */
        @JvmStatic
        fun invokeAccessor(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
            return readSignature(args)
        }

        /**
         * args[0] must be a ResponseAddNOM151Archive, otherwise the cast throws ClassCastException
         * before any counter changes.
         */
        private fun readSignature(args: Array<Any?>): Any? {
            val archive = args[0] as ResponseAddNOM151Archive
            accessTock = (accessTick + 119) % 128
            val tock = accessTock
            val sig = archive.signature
            val next = tock + 109
            accessTick = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return sig
        }

        /**
         * Called only from the companion init block. It sets the table and seed that
         * decodeCharMethodName reads.
         */
        @JvmStatic
        fun initCharNameTable() {
            charNameBytes = byteArrayOf()
            charNameSeed = 161
        }

        /**
         * Sets charKey, which every character in decodeChars passes to the mixer method.
         */
        @JvmStatic
        fun initCharKey() {
            charKey = 810812916
        }

        /**
         * Called from init. decodeBytes reads byteNameBytes and byteNameSeed when it builds helper
         * method names.
         */
        @JvmStatic
        fun initByteNameTable() {
            byteNameBytes = byteArrayOf()
            byteNameSeed = 166
        }

        // Decodes an obfuscated char string (with optional rotation and reversal) into out[0].
        private fun decodeChars(
            rotation: Int,
            length: Int,
            offset: Int,
            reverse: Boolean,
            encoded: String?,
            out: Array<Any?>
        ) {
            // Each input character is shifted by offset, passed with charKey through a
            // reflectively loaded mixer, and stored. A second reflective call then advances state.
            // Afterwards the result is optionally rotated and reversed, and written to out[0] as a
            // String.
            val chars: CharArray?
            if (encoded != null) {
                chars = encoded.toCharArray()
                charTick = (charTock + 43) % 128
            } else {
                chars = null
            }
            // CharDecodeState carries index, current and rotation between this method and the
            // reflective helpers, which receive the same state object.
            val state = CharDecodeState()
            // length must be non-negative, or CharArray throws NegativeArraySizeException. Exactly
            // length characters are produced.
            var result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    // Rotation is applied only after all length characters are filled, and it
                    // needs rotation <= length so the arraycopy ranges stay in bounds.
                    if (rotation > 0) {
                        charTick = (charTock + 27) % 128
                        state.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        val tail = state.rotation
                        // Moves the first `rotation` characters to the end. For example, length 5
                        // and rotation 2 turn "abcde" into "cdeab" once both copies are done.
                        System.arraycopy(copy, 0, result, length - tail, tail)
                        val head = state.rotation
                        // The copy is read from the snapshot `copy`, not from result, so the two
                        // arraycopy calls cannot overwrite characters they still need.
                        System.arraycopy(copy, head, result, 0, length - head)
                        charTick = (charTock + 123) % 128
                    }
                    // Reversal runs after rotation, so the two steps combine in that order.
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        charTock = (charTick + 109) % 128
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                result = reversed
                                break
                            }
                            val tick = charTick + 25
                            charTock = tick % 128
                            if (tick % 2 == 0) {
                                reversed[position] = result[length + position]
                                try {
                                    val methods = ReflectionCache.methods
                                    var advance = methods[-1166800298]
                                    if (advance == null) {
                                        val type = ReflectionCache.loadClass(
                                            (ViewConfiguration.getTouchSlop() shr 8) + 2290,
                                            ImageFormat.getBitsPerPixel(0) + 32,
                                            (View.resolveSize(0, 0) + 39642).toChar()
                                        ) as Class<*>
                                        val name = arrayOfNulls<Any>(1)
                                        decodeCharMethodName(0, 0, 0, name)
                                        advance = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                        methods[-1166800298] = advance
                                    }
                                    (advance as Method).invoke(null, state, state)
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                            } else {
                                // Position i takes the character at length - i - 1, so "abc"
                                // becomes "cba". The reflective advance call that follows moves
                                // state.index on.
                                reversed[position] = result[length - position - 1]
                                try {
                                    val methods = ReflectionCache.methods
                                    var advance = methods[-1166800298]
                                    if (advance == null) {
                                        val type = ReflectionCache.loadClass(
                                            2290 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                            (KeyEvent.getMaxKeyCode() shr 16) + 31,
                                            (39642 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                                        ) as Class<*>
                                        val name = arrayOfNulls<Any>(1)
                                        decodeCharMethodName(0, 0, 0, name)
                                        advance = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                        methods[-1166800298] = advance
                                    }
                                    (advance as Method).invoke(null, state, state)
                                } catch (e: Throwable) {
                                    // Method.invoke wraps a helper's exception in
                                    // InvocationTargetException. Rethrowing cause lets callers see
                                    // the helper's own exception.
                                    throw e.cause ?: e
                                }
                            }
                        }
                    }
                    // Builds the final String from the char array, after rotation and reversal if
                    // they were requested.
                    out[0] = String(result)
                    return
                }
                charTock = (charTick + 73) % 128
                // encoded must be non-null and have at least length characters whenever length >
                // 0, otherwise this throws.
                state.current = chars!![index]
                // Adds offset to the character code, and toChar keeps only the low 16 bits of the
                // sum.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                val key = charKey
                val methods = ReflectionCache.methods
                // The mixer Method is resolved once and stored in ReflectionCache.methods under a
                // fixed key. Later characters and later calls reuse it without loadClass or
                // getMethod.
                val mixed = try {
                    var mixer = methods[-1785762112]
                    if (mixer == null) {
                        val distance = PointF.length(0.0f, 0.0f)
                        val type = ReflectionCache.loadClass(
                            (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 1107,
                            19 - View.MeasureSpec.getSize(0),
                            ((KeyEvent.getMaxKeyCode() shr 16) + 41993).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeCharMethodName(0, 0, 1, name)
                        mixer = type.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        // Storing the Method here means only the first miss pays for class loading
                        // and name building.
                        methods[-1785762112] = mixer
                    }
                    (mixer as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mixed character replaces the shifted one, so result holds only mixed values
                // before rotation.
                result[index] = mixed
                // The loop ends only once state.index reaches length, and nothing in this method
                // raises the index except this reflective call. The loop therefore relies on the
                // helper advancing the index.
                try {
                    var advance = methods[-1166800298]
                    if (advance == null) {
                        val classIndex = ExpandableListView.getPackedPositionGroup(0L) + 2290
                        val nameLength = 31 - View.resolveSizeAndState(0, 0, 0)
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val type = ReflectionCache.loadClass(
                            classIndex,
                            nameLength,
                            (39642 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeCharMethodName(0, 0, 0, name)
                        advance = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-1166800298] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a reflective method name for decodeChars from charNameBytes.
        private fun decodeCharMethodName(count: Int, position: Short, base: Int, out: Array<Any?>) {
            // Builds a byte string of count * 3 + 1 bytes. The first byte is derived from base,
            // and each later byte subtracts the next table entry from the previous value. The
            // bytes are read as ISO-8859-1, one char per byte.
            var pos = 4 - position * 2
            var value = 100 - base
            val table = charNameBytes
            // Callers in this class pass count 0, so last is 0. The loop writes one byte and
            // returns before reading the table, and base alone decides the name: base 0 and base 1
            // give different one-character names.
            val last = count * 3
            val bytes = ByteArray(last + 1)
            var k: Int
            // The null branch runs only if charNameBytes was never set. The init block sets it, so
            // the non-null branch is the one taken after class setup.
            if (table == null) {
                var nextPos = pos
                nextPos++
                k = 0
                value = -pos + last
                pos = nextPos
            } else {
                k = 0
            }
            while (true) {
                // toByte keeps the low 8 bits, so values outside -128..127 wrap instead of
                // failing.
                bytes[k] = value.toByte()
                val next = k + 1
                if (k == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // pos starts at 4 - position * 2 and moves forward one entry per extra byte, so
                // the table must hold enough entries past that start.
                val delta = table!![pos]
                pos++
                k = next
                // Each later byte equals the previous byte minus the table entry. For example,
                // value 100 with delta 3 gives 97 as the next byte.
                value = -delta + value
            }
        }

        // Decodes an obfuscated string from keyBytes/keyShorts into out[0].
        private fun decodeBytes(
            mask: Byte,
            shift: Short,
            lengthSeed: Int,
            charSeed: Int,
            keyIndex: Int,
            out: Array<Any?>
        ) {
            // Gets a length from a reflective lookup. A result of -1 means the length must come
            // from the key tables. For a positive length, it produces one character through a
            // reflective call, then builds the rest from table entries and writes the text to
            // out[0].
            val state = ByteDecodeState()
            val builder = StringBuilder()
            val delta = keyDelta
            // The lookup takes lengthSeed and keyDelta. Like the other helpers, its Method is
            // cached under a fixed key after the first resolution.
            var length = try {
                val methods = ReflectionCache.methods
                var lookup = methods[987608931]
                if (lookup == null) {
                    val type = ReflectionCache.loadClass(
                        View.resolveSize(0, 0) + 2053,
                        ExpandableListView.getPackedPositionGroup(0L) + 27,
                        (17938 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                    ) as Class<*>
                    val nameKey = (byteNameBytes!![1] + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeByteMethodName(nameKey.toShort(), nameKey, nameKey.toInt(), name)
                    lookup = type.getMethod(
                        name[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    methods[987608931] = lookup
                }
                (lookup as Method).invoke(null, lengthSeed, delta) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val usesKey: Int
            // -1 is the only value that switches to table-derived length. Any other result is used
            // directly as the character count.
            if (length == -1) {
                byteTock = (byteTick + 79) % 128
                usesKey = 1
            } else {
                usesKey = 0
            }
            // Only the -1 path reads keyBytes or keyShorts to work out the length.
            if (usesKey != 0) {
                var bytes = keyBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    var position = 0
                    // When the loop runs its odd-tick branch, each keyBytes entry is passed
                    // through a reflectively loaded one-argument transform into a fresh array, and
                    // keyBytes itself is left unchanged.
                    while (position < size) {
                        val tick = byteTick + 83
                        byteTock = tick % 128
                        if (tick % 2 == 0) {
                            val raw = bytes[position]
                            val value = try {
                                val methods = ReflectionCache.methods
                                var transform = methods[-1065010498]
                                if (transform == null) {
                                    val classIndex = 2099 - View.MeasureSpec.getSize(0)
                                    val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val type = ReflectionCache.loadClass(
                                        classIndex,
                                        20 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1),
                                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 3383).toChar()
                                    ) as Class<*>
                                    // byteNameSeed is 166, and 166 and 0xb is 2, so nameCount is 0
                                    // and decodeByteMethodName returns a one-byte name.
                                    val nameKey = (byteNameSeed and 0xb).toByte()
                                    val nameCount = (nameKey - 2).toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    decodeByteMethodName(nameKey.toShort(), nameCount, nameCount.toInt(), name)
                                    transform = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                    methods[-1065010498] = transform
                                }
                                (transform as Method).invoke(null, raw.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[position] = value
                            position = position shr 1
                            continue
                        }
                        // The transform takes the byte widened to Int and must return a Byte, or
                        // the cast throws ClassCastException.
                        val raw = bytes[position]
                        val value = try {
                            val methods = ReflectionCache.methods
                            var transform = methods[-1065010498]
                            if (transform == null) {
                                val type = ReflectionCache.loadClass(
                                    2099 - KeyEvent.keyCodeFromString(""),
                                    18 - Process.getGidForName(""),
                                    (3383 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                                ) as Class<*>
                                val nameKey = (byteNameSeed and 0xb).toByte()
                                val nameCount = (nameKey - 2).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeByteMethodName(nameKey.toShort(), nameCount, nameCount.toInt(), name)
                                transform = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                methods[-1065010498] = transform
                            }
                            (transform as Method).invoke(null, raw.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[position] = value
                        position++
                    }
                    // bytes now refers to the transformed copy. This only decides which branch
                    // follows, because the length is read from keyBytes.
                    bytes = decoded
                }
                // With keyBytes present, the length comes from keyBytes at a position returned by
                // the cached lookup. Otherwise it comes from keyShorts indexed by keyIndex plus
                // the XORed keyOffset.
                if (bytes != null) {
                    val key = keyBytes
                    val offset = keyOffset
                    val keyPosition = try {
                        val methods = ReflectionCache.methods
                        var lookup = methods[987608931]
                        if (lookup == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2053,
                                27 - (ViewConfiguration.getTouchSlop() shr 8),
                                (17937 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                            ) as Class<*>
                            val nameKey = (byteNameBytes!![1] + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeByteMethodName(nameKey.toShort(), nameKey, nameKey.toInt(), name)
                            lookup = type.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            methods[987608931] = lookup
                        }
                        (lookup as Method).invoke(null, keyIndex, offset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The key byte and keyDelta are each XORed with the same 64-bit constant,
                    // added, and cut to a byte, so a table-derived length lies in -128..127.
                    length = ((key!![keyPosition].toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt().toByte() +
                        (keyDelta.toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt()).toByte().toInt()
                } else {
                    length = ((keyShorts!![keyIndex + (keyOffset.toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt()]
                        .toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt().toShort() +
                        (keyDelta.toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding entirely, and out[0] receives an empty
            // string.
            if (length > 0) {
                val start = keyIndex + length - 2 + (keyOffset.toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt()
                val extra: Int
                if (usesKey != 0) {
                    byteTick = (byteTock + 77) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                // The read position starts at keyIndex + length - 2 plus the XORed keyOffset, one
                // higher when the table path supplied the length. Reads then move downward from
                // there.
                state.offset = start + extra
                val seed = keySeed
                // The first character comes from this four-argument helper, which receives state,
                // charSeed, keySeed and builder. Its return value is cast to StringBuilder before
                // the first character is appended.
                val target = try {
                    val methods = ReflectionCache.methods
                    var first = methods[-1143837190]
                    if (first == null) {
                        val type = ReflectionCache.loadClass(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 2118,
                            42 - TextUtils.indexOf("", "", 0, 0),
                            (16438 - TextUtils.getOffsetBefore("", 0)).toChar()
                        ) as Class<*>
                        val nameKey: Byte = 3
                        val nameCount = (nameKey - 3).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeByteMethodName(nameKey.toShort(), nameCount, nameCount.toInt(), name)
                        first = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        methods[-1143837190] = first
                    }
                    (first as Method).invoke(null, state, charSeed, seed, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                // previous feeds the next character's computation, so each character depends on
                // the one before it.
                state.previous = state.current
                // This XORed copy of keyBytes only decides hasKey. The loop below reads keyBytes
                // itself and XORs each entry as it goes.
                var bytes = keyBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (position in 0 until size) {
                        // toInt().toByte() keeps only the low 8 bits of the XOR result, so only
                        // the constant's lowest byte affects each entry.
                        decoded[position] = (bytes[position].toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt().toByte()
                    }
                    bytes = decoded
                }
                // hasKey fixes the source for the whole loop: keyBytes if the table exists,
                // keyShorts otherwise.
                val hasKey = if (bytes != null) 1 else 0
                state.count = 1
                // The loop produces length - 1 further characters, because count starts at 1 for
                // the one already appended.
                while (state.count < length) {
                    var tock = byteTock
                    val tick = tock + 65
                    var tickValue = tick % 128
                    byteTick = tickValue
                    if (tick % 2 != 0) {
                        throw NullPointerException()
                    }
                    if (hasKey != 0) {
                        tock += 97
                        byteTick = tock % 128
                        val next: Int
                        if (tock % 2 != 0) {
                            state.offset = state.offset
                            val keyByte = (keyBytes!![state.offset].toLong() and 0x97e04f84f447bd80uL.toLong()).toInt().toByte()
                            next = state.previous.code / ((keyByte.toInt() shr shift.toInt()).toByte().toInt() and mask.toInt())
                        } else {
                            // Reads the entry at offset, then moves offset down by one, so the
                            // table is consumed from high to low. For example, previous code 65,
                            // key byte 3, shift 2 and mask 1 give 65 + (5 xor 1) = 69.
                            val keyByte = (keyBytes!![state.offset--].toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt().toByte()
                            next = state.previous.code + ((keyByte + shift).toByte().toInt() xor mask.toInt())
                        }
                        state.current = next.toChar()
                    } else {
                        // Same rule with a short entry: it is XORed with the constant, added to
                        // shift, cut to a short, XORed with mask and added to the previous code.
                        val keyShort = (keyShorts!![state.offset--].toLong() xor 0x97e04f84f447bd80uL.toLong()).toInt().toShort()
                        state.current = (state.previous.code + ((keyShort + shift).toShort().toInt() xor mask.toInt())).toChar()
                        tickValue += 33
                        byteTock = tickValue % 128
                    }
                    // Appends to the same builder the first helper returned, and out[0] is built
                    // from it.
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Leaves an empty string when no characters were produced, so callers' `as String`
            // casts succeed.
            out[0] = builder.toString()
        }

        // Builds a reflective method name for decodeBytes from byteNameBytes.
        private fun decodeByteMethodName(base: Short, count: Byte, position: Int, out: Array<Any?>) {
            // Builds a byte string of 1 - 2 * count bytes: the first from 120 - base, each later
            // one adding the next table entry. The bytes are read as ISO-8859-1.
            val table = byteNameBytes
            val doubled = count * 2
            var value = 120 - base
            var pos = 4 - position * 2
            // count must be 0 or negative for a non-negative size. Count 0 gives one byte, and
            // count -1 gives three.
            val bytes = ByteArray(1 - doubled)
            // last is the index of the final byte. With count -1, last is 2, so the loop writes
            // value, adds two table entries and writes after each.
            val last = 0 - doubled
            var k: Int
            if (table == null) {
                value += pos
                pos++
                k = 0
            } else {
                k = 0
            }
            while (true) {
                bytes[k] = value.toByte()
                val next = k + 1
                if (k == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Unlike decodeCharMethodName, entries are added, not subtracted. For example,
                // value 100 and entry 3 give 103 as the next byte.
                value = table!![pos] + value
                pos++
                k = next
            }
        }
    }
}

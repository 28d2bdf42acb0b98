/*
 * Holds the outcome of an identity-document scan returned by a remote service. It carries
 * image-quality scores, classification and readability flags, the document's issuer name, year and
 * country code, a failure reason, capture-skip flags and biometric consent details, or else a
 * Throwable built through the error constructor. fromResponseBody reads the HTTP body into a
 * JSONObject and derives every key name at runtime through decodeKey or decodeShifted before each
 * optX read. The getters, dispatch and toString also step the companion counters accessCounter and
 * accessToggle modulo 128, and these counters are shared by all instances. The decoders resolve
 * helper methods by reflection and keep them in ReflectionCache.methods under fixed ids.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.runtime.cipher.BlockCipherState
import com.runtime.cipher.CharCipherState
import com.runtime.cipher.PairCipherState
import com.runtime.cipher.ShiftCipherState
import com.runtime.cipher.reflect.ReflectionCache
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

class ResponseIdScan {
    /**
     * Integer quality score read with optInt, so it is 0 when the response lacks the key; it stays
     * 0 for error-constructed objects.
     */
    private var sharpness = 0
    /**
     * Integer score read like sharpness; callers reach it through glare(), which routes through
     * dispatch with selector 1.
     */
    private var glare = 0
    /**
     * Read with optBoolean, so a missing key gives false.
     */
    private var classification = false

    @JvmField
    var shadowConfidence = 0.0

    /**
     * The only data field besides error that both constructors set, so it is available on failures
     * as well as on successful scans; also public to Java as a field.
     */
    @JvmField
    val typeOfId: String?
    private var readability = false
    /**
     * optString gives an empty string rather than null for a missing key, so after parsing this is
     * only null on error-constructed objects.
     */
    private var issueName: String? = null
    /**
     * Year read with optInt, 0 when missing; issueYear() reaches it through dispatch with selector
     * 2.
     */
    private var issueYear = 0
    /**
     * Filled from JSON like issueName; stays null when the error constructor is used.
     */
    private var countryCode: String? = null
    /**
     * Text the service returns to explain a failed check; kept apart from error, which holds a
     * local Throwable rather than a server message.
     */
    private var failReason: String? = null
    /**
     * Read only by dispatch when the selector falls to its default branch, which is where
     * skipBackIdCapture() ends up.
     */
    private var skipBackIdCapture = false
    /**
     * Built in fromResponseBody from two separate JSON keys, one text and one flag.
     */
    private var biometricConsentInfo: BiometricConsentInfo? = null
    /**
     * The two glare-skip flags are read from separate keys through decodeShifted-derived names.
     */
    private var skipGlareFront = false
    private var skipGlareBack = false
    /**
     * Non-null only for objects made by the error constructor; the full constructor sets it to
     * null, so a null error means the scan data came from a parsed response.
     */
    private val error: Throwable?

    constructor(
        sharpness: Int,
        glare: Int,
        classification: Boolean,
        shadowConfidence: Double,
        typeOfId: String?,
        readability: Boolean,
        issueName: String?,
        issueYear: Int,
        countryCode: String?,
        failReason: String?,
        skipBackIdCapture: Boolean,
        biometricConsentInfo: BiometricConsentInfo,
        skipGlareFront: Boolean,
        skipGlareBack: Boolean,
    ) {
        // Copies every argument into the matching field, in parameter order; no validation or
        // range checks are applied to the scores.
        this.sharpness = sharpness
        this.glare = glare
        this.classification = classification
        this.shadowConfidence = shadowConfidence
        this.typeOfId = typeOfId
        this.readability = readability
        this.issueName = issueName
        this.issueYear = issueYear
        this.countryCode = countryCode
        this.failReason = failReason
        this.skipBackIdCapture = skipBackIdCapture
        this.biometricConsentInfo = biometricConsentInfo
        this.skipGlareFront = skipGlareFront
        this.skipGlareBack = skipGlareBack
        // Marks this object as a successful parse; error() returns null for it.
        this.error = null
    }

    // Leaves the consent info null.
    constructor(error: Throwable, typeOfId: String?) {
        // Every field besides error and typeOfId keeps its declared default, so numeric getters
        // return 0 and flags false.
        this.error = error
        this.typeOfId = typeOfId
    }

    /**
     * Steps the shared counters from accessToggle before returning the stored value. With
     * accessToggle at 1, as the companion init leaves it, accessCounter becomes 78 and then 70.
     */
    fun countryCode(): String? {
        var i = accessToggle
        val step = i + 77
        accessCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val value = countryCode
        i += 69
        accessCounter = i % 128
        if (i % 2 != 0) {
            25 / 0
        }
        return value
    }

    /**
     * Writes both counters: accessCounter becomes (accessToggle + 105) % 128 and accessToggle that
     * plus 57, modulo 128. From accessToggle 1 that gives 106 and then 35, which changes the
     * arithmetic of every later getter call on any instance.
     */
    fun classification(): Boolean {
        val i = (accessToggle + 105) % 128
        accessCounter = i
        val value = classification
        val step = i + 57
        accessToggle = step % 128
        if (step % 2 == 0) {
            21 / 0
        }
        return value
    }

    /**
     * Returns the Throwable given to the error constructor, or null after a successful parse;
     * accessCounter becomes (accessToggle + 33) % 128, 34 from a toggle of 1.
     */
    fun error(): Throwable? {
        val i = accessToggle
        val value = error
        val step = i + 33
        accessCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * accessCounter becomes (accessToggle + 21) % 128 before the stored name is returned.
     */
    fun issueName(): String? {
        val i = accessToggle
        val value = issueName
        val step = i + 21
        accessCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Null for error-constructed objects; toString calls this getter rather than the field, so
     * printing also moves accessCounter to (accessToggle + 27) % 128.
     */
    fun biometricConsentInfo(): BiometricConsentInfo? {
        val i = accessToggle + 27
        accessCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return biometricConsentInfo
    }

    /**
     * Only writes accessCounter, (accessToggle + 57) % 128, so a toggle of 1 leaves 58.
     */
    fun sharpness(): Int {
        val i = accessToggle
        val value = sharpness
        accessCounter = (i + 57) % 128
        return value
    }

    /**
     * The first two integers sum to 0, which sends dispatch to its default branch that reads
     * skipBackIdCapture; the identity hash code cancels out of the selector.
     */
    fun skipBackIdCapture(): Boolean =
        dispatch(arrayOf(this), -1834596108, 1834596108, System.identityHashCode(this)) as Boolean

    /**
     * The integers sum to 2, the dispatch branch that calls readIssueYear; the result is boxed and
     * cast back to Int here.
     */
    fun issueYear(): Int =
        dispatch(arrayOf(this), 1665276034, -1665276032, System.identityHashCode(this)) as Int

    /**
     * accessCounter becomes (accessToggle + 23) % 128 before the flag is returned.
     */
    fun skipGlareFront(): Boolean {
        val i = accessToggle + 23
        accessCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return skipGlareFront
    }

    /**
     * Both branches read the same field; afterwards accessToggle becomes (accessCounter + 117) %
     * 128. From a toggle of 1: accessCounter 70, then accessToggle 187 % 128 = 59.
     */
    fun skipGlareBack(): Boolean {
        val i = accessToggle + 69
        var i1 = i % 128
        accessCounter = i1
        val value: Boolean
        if (i % 2 != 0) {
            value = skipGlareBack
            86 / 0
        } else {
            value = skipGlareBack
        }
        i1 += 117
        accessToggle = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * accessCounter becomes (accessToggle + 3) % 128 and accessToggle that plus 95, modulo 128; a
     * toggle of 1 gives 4 and then 99.
     */
    fun failReason(): String? {
        val i = (accessToggle + 3) % 128
        accessCounter = i
        val value = failReason
        val step = i + 95
        accessToggle = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * The integers sum to 1, the dispatch branch that calls readGlare.
     */
    fun glare(): Int =
        dispatch(arrayOf(this), 1998230595, -1998230594, System.identityHashCode(this)) as Int

    /**
     * Unlike the other getters it starts from accessCounter: accessToggle becomes (accessCounter +
     * 33) % 128 and accessCounter that plus 83, modulo 128. From accessCounter 62 that gives 95
     * and then 50.
     */
    fun readability(): Boolean {
        val i = (accessCounter + 33) % 128
        accessToggle = i
        val value = readability
        accessCounter = (i + 83) % 128
        return value
    }

    /**
     * Snapshots every field into locals first, then appends label and value pairs in a fixed
     * order, sharpness first and error last, with a closing label after error. Each label comes
     * from decodeChars, keyed by an Int, or decodeBlocks, given a block array and an output
     * length. Each key or length is arithmetic over platform calls with fixed arguments; for
     * example Color.argb(0, 0, 0, 0) is 0, so the key for the skipGlareFront label is 9437. The
     * builder starts with capacity 419, and every label is interned.
     */
    override fun toString(): String {
        val sharpness = this.sharpness
        val glare = this.glare
        val classification = this.classification
        val shadowConfidence = this.shadowConfidence
        val readability = this.readability
        val typeOfId = this.typeOfId
        val issueName = this.issueName
        val issueYear = this.issueYear
        val countryCode = this.countryCode
        val failReason = this.failReason
        val skipBackIdCapture = this.skipBackIdCapture
        val info = biometricConsentInfo()
        val skipGlareFront = this.skipGlareFront
        val skipGlareBack = this.skipGlareBack
        val error = this.error
        val builder = StringBuilder(419)
        val out = arrayOfNulls<Any>(1)
        decodeChars("", 2111 - (ViewConfiguration.getTapTimeout() shr 16), out)
        builder.append((out[0] as String).intern()).append(sharpness)
        val out1 = arrayOfNulls<Any>(1)
        decodeChars("", ImageFormat.getBitsPerPixel(0) + 5382, out1)
        builder.append((out1[0] as String).intern()).append(glare)
        val out2 = arrayOfNulls<Any>(1)
        decodeChars("", TextUtils.getTrimmedLength("") + 5531, out2)
        builder.append((out2[0] as String).intern()).append(classification)
        val out3 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), ExpandableListView.getPackedPositionType(0L) + 19, out3)
        builder.append((out3[0] as String).intern()).append(shadowConfidence)
        val out4 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 14, out4)
        builder.append((out4[0] as String).intern()).append(readability)
        val out5 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 13 - ViewConfiguration.getScrollFriction().compareTo(0.0f), out5)
        builder.append((out5[0] as String).intern()).append(typeOfId)
        val out6 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), Process.getGidForName("") + 15, out6)
        builder.append((out6[0] as String).intern()).append(issueName)
        val out7 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), (ViewConfiguration.getEdgeSlop() shr 16) + 13, out7)
        builder.append((out7[0] as String).intern()).append(issueYear)
        val out8 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), KeyEvent.getDeadChar(0, 0) + 15, out8)
        builder.append((out8[0] as String).intern()).append(countryCode)
        val out9 = arrayOfNulls<Any>(1)
        decodeChars("", (ViewConfiguration.getScrollDefaultDelay() shr 16) + 8461, out9)
        builder.append((out9[0] as String).intern()).append(failReason)
        val out10 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), (ViewConfiguration.getLongPressTimeout() shr 16) + 21, out10)
        builder.append((out10[0] as String).intern()).append(skipBackIdCapture)
        val out11 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 23 - View.MeasureSpec.getSize(0), out11)
        builder.append((out11[0] as String).intern()).append(info)
        val out12 = arrayOfNulls<Any>(1)
        decodeChars("", 9437 - Color.argb(0, 0, 0, 0), out12)
        builder.append((out12[0] as String).intern()).append(skipGlareFront)
        val out13 = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 18 - (ViewConfiguration.getFadingEdgeLength() shr 16), out13)
        builder.append((out13[0] as String).intern()).append(skipGlareBack)
        val out14 = arrayOfNulls<Any>(1)
        decodeChars("", ImageFormat.getBitsPerPixel(0) + 15992, out14)
        builder.append((out14[0] as String).intern()).append(error)
        val out15 = arrayOfNulls<Any>(1)
        decodeChars("", 31794 - SystemClock.elapsedRealtime().compareTo(0L), out15)
        val text = builder.append((out15[0] as String).intern()).toString()
        accessToggle = (accessCounter + 67) % 128
        return text
    }

    /**
     * All state here is static and shared by every ResponseIdScan, so the getter counters move
     * whichever instance is read.
     */
    companion object {
        /**
         * Byte source that decodeName walks when building method names; decodeChars also reads its
         * entries 0 and 2 to form decodeName's first argument, so it must hold at least three
         * bytes before those lookups run.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Mask ingredient in decodeChars: ORed with a fixed constant in one branch and XORed with
         * it in the other before combining with each per-character value.
         */
        private var charKey = 0L
        /**
         * Round keys for decodeBlocks; each use passes every entry through a reflected int
         * function into a fresh array, so this field itself is never modified there.
         */
        private var blockKeys: IntArray? = null
        /**
         * Counter pair stepped by decodeChars and decodeBlocks; like the others it is kept in 0 to
         * 127 by modulo 128.
         */
        private var decodeCounter = 0
        private var decodeToggle = 0
        /**
         * Counter pair stepped by the getters, dispatch, readGlare, readIssueYear and toString.
         */
        private var accessCounter = 0
        private var accessToggle = 0

        /**
         * Byte source that decodeKeyName walks, the counterpart of nameBytes for the key-name
         * decoders.
         */
        private var keyNameBytes: ByteArray? = null
        private var keyNameSeed = 0
        /**
         * Counter pair stepped by decodeKey and decodeShifted.
         */
        private var keyDecodeCounter = 0
        private var keyDecodeToggle = 0
        /**
         * Counter pair touched when fromResponseBody finishes.
         */
        private var parseCounter = 0
        private var parseToggle = 0
        /**
         * Passed through the same reflected char function as the table entries to give decodeKey
         * its table width.
         */
        private var keySeedChar = '\u0000'
        /**
         * Table of characters decodeKey indexes as row * width + column after unwrapping each
         * entry.
         */
        private var keyTable: CharArray? = null
        /**
         * Second argument of the reflected per-character function in decodeShifted.
         */
        private var shiftKey = 0

        /**
         * Runs once when the companion is first used, so before any decoder or getter can run.
         * nameBytes and blockKeys are filled before anything reads them, and every decoder
         * dereferences its tables with the not-null operator, so calling a decoder before this
         * block completes would fail.
         */
        init {
            initNameBytes()
            decodeCounter = 0
            decodeToggle = 1
            accessCounter = 0
            accessToggle = 1
            initKeys()
            // With accessToggle just set to 1 this leaves accessCounter at 62; accessToggle itself
            // stays 1.
            accessCounter = (accessToggle + 61) % 128

            initKeyNameBytes()
            keyDecodeCounter = 0
            keyDecodeToggle = 1
            parseCounter = 0
            parseToggle = 1
            keySeedChar = '\uc42b'
            keyTable = charArrayOf()
            shiftKey = 810812911
        }

        @JvmStatic
        fun initKeys() {
            charKey = 28537824896217836L
            blockKeys = intArrayOf()
        }

        /**
         * Also static to Java; resets nameBytes and nameSeed.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 106
        }

        /**
         * Resets the byte source and seed used by decodeKeyName.
         */
        fun initKeyNameBytes() {
            keyNameBytes = byteArrayOf()
            keyNameSeed = 16
        }

        // The selector reduces to first + second; 1 reads the glare, 2 the issue year, anything else skipBackIdCapture.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // args[0] must be a ResponseIdScan, or the cast in the chosen branch throws
            // ClassCastException. The result is boxed as Any? and each caller casts it back.
            val notFirst = first.inv()
            val notSecond = second.inv()
            val mixed = second or notFirst
            // With a, b and c for the three ints: the 752 term is a XOR b, and the two 1504 terms
            // differ by exactly a AND b, because the c-dependent parts of each are equal. Since a
            // + b equals (a XOR b) + 2(a AND b), the -751 terms, 752 term and 1504 terms add up to
            // a + b for any c, with 32-bit wraparound. For example 1998230595 + -1998230594 = 1.
            val selector = first * -751 + second * -751 +
                ((notFirst or notSecond).inv() or (notFirst or third).inv()) * 1504 +
                (third or mixed).inv() * -1504 +
                ((first or notSecond).inv() or mixed.inv()) * 752
            val result: Any?
            if (selector != 1) {
                if (selector != 2) {
                    // The default branch reads the field directly and steps the counters:
                    // accessCounter becomes (accessToggle + 25) % 128, then accessToggle that plus
                    // 33, modulo 128.
                    val scan = args[0] as ResponseIdScan
                    val i = (accessToggle + 25) % 128
                    accessCounter = i
                    val value = scan.skipBackIdCapture
                    accessToggle = (i + 33) % 128
                    result = value
                } else {
                    // Selector 2, produced only by issueYear() among the calls shown here.
                    result = readIssueYear(args)
                }
            } else {
                // Selector 1, produced by glare().
                result = readGlare(args)
            }
            return result
        }

        /**
         * Returns the glare score boxed; accessCounter becomes (accessToggle + 47) % 128.
         */
        private fun readGlare(args: Array<Any?>): Any {
            val scan = args[0] as ResponseIdScan
            val i = accessToggle + 47
            accessCounter = i % 128
            val parity = i % 2
            val value = scan.glare
            if (parity != 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * Starts from accessCounter and writes accessToggle twice, first (accessCounter + 47) %
         * 128 and then (accessCounter + 91) % 128, so only the second value remains.
         */
        private fun readIssueYear(args: Array<Any?>): Any {
            val scan = args[0] as ResponseIdScan
            var i = accessCounter
            val step = i + 47
            accessToggle = step % 128
            val parity = step % 2
            val value = scan.issueYear
            if (parity == 0) {
                throw NullPointerException()
            }
            i += 91
            accessToggle = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        // Decodes a string character by character with keyed steps looked up by reflection.
        private fun decodeChars(encoded: String?, key: Int, out: Array<Any?>) {
            // A null input leaves chars null, and the chars!! below then throws
            // NullPointerException.
            val chars: CharArray?
            if (encoded != null) {
                val i = decodeToggle + 97
                decodeCounter = i % 128
                if (i % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            // The state object carries the key and the loop index into the reflected step methods;
            // the loop never increments index itself and only ends when state.index reaches the
            // input length, so progress rests on the method invoked with state.
            val state = CharCipherState()
            state.key = key
            val length = chars!!.size
            // First pass: one Long per input character, masked and kept until the second pass
            // turns it into a char.
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // The parity of decodeCounter + 123 picks the branch; both branches use the same
                // two cached methods and differ only in whether the result is combined with the
                // mask by AND or by XOR.
                val parity = decodeCounter + 123
                decodeToggle = parity % 128
                val c = chars[index]
                val cache = ReflectionCache.methods
                if (parity % 2 == 0) {
                    // On first use the class is loaded by ReflectionCache.loadClass from three
                    // derived arguments and the method name comes from decodeName; the Method is
                    // stored under -962462024 so later characters and calls skip the lookup. It
                    // takes the character code and the state twice and returns a Long.
                    val value = try {
                        var method = cache[-962462024]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                Color.blue(0) + 938,
                                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 44,
                                (Color.alpha(0) + 54622).toChar(),
                            ) as Class<*>
                            val first = (nameBytes!![0] - 1).toByte()
                            val second: Byte = -1
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second, (second + 1).toByte().toInt(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-962462024] = method
                        }
                        (method as Method).invoke(null, c.code, state, state) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException; rethrowing its cause surfaces the original
                        // exception, and the same pattern recurs after every reflected call in
                        // this file.
                        throw e.cause ?: e
                    }
                    // AND with (charKey OR constant) can only clear bits of the value, unlike the
                    // XOR branch, which flips them.
                    values[index] = value and (charKey or 0x4ecb6a85665d8a6cL)
                    // Second cached method, id -1961731473, takes the state twice and returns
                    // nothing; it is the only call in this loop that can advance state.index.
                    try {
                        var method = cache[-1961731473]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 1073,
                                35 - Process.getElapsedCpuTime().compareTo(0L),
                                AudioTrack.getMinVolume().compareTo(0.0f).toChar(),
                            ) as Class<*>
                            val first = (nameBytes!![2] - 1).toByte()
                            val second: Byte = -1
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second, (second + 1).toByte().toInt(), name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[-1961731473] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val value = try {
                        var method = cache[-962462024]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                938 - Color.argb(0, 0, 0, 0),
                                42 - ImageFormat.getBitsPerPixel(0),
                                (54623 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                            ) as Class<*>
                            val first = (nameBytes!![0] - 1).toByte()
                            val second: Byte = -1
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second, (second + 1).toByte().toInt(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-962462024] = method
                        }
                        (method as Method).invoke(null, c.code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // XOR branch: value XOR (charKey XOR constant); applying the same mask again
                    // would restore value.
                    values[index] = value xor (charKey xor 0x4ecb6a85665d8a6cL)
                    try {
                        var method = cache[-1961731473]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1073,
                                (ViewConfiguration.getTapTimeout() shr 16) + 34,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            ) as Class<*>
                            val first = (nameBytes!![2] - 1).toByte()
                            val second: Byte = -1
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second, (second + 1).toByte().toInt(), name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[-1961731473] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Second pass resets the shared index and converts each stored Long into a character.
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    // The decoded text is written into out[0] rather than returned; toString casts
                    // it to String and interns it.
                    out[0] = String(decoded)
                    return
                }
                decodeToggle = (decodeCounter + 1) % 128
                // Truncates to Int and then to the low 16 bits; a stored Long of 0x100000041
                // becomes Int 0x41, code 65.
                decoded[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-1961731473]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 1073,
                            35 - SystemClock.uptimeMillis().compareTo(0L),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        ) as Class<*>
                        val first = (nameBytes!![2] - 1).toByte()
                        val second: Byte = -1
                        val name = arrayOfNulls<Any>(1)
                        decodeName(first, second, (second + 1).toByte().toInt(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1961731473] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Decodes 32-bit blocks with a 16-round Feistel scheme whose round step is looked up by reflection.
        private fun decodeBlocks(blocks: IntArray, length: Int, out: Array<Any?>) {
            // pair holds the four 16-bit halves of one two-int block; decoded has room for two
            // chars per input int.
            val state = BlockCipherState()
            val pair = CharArray(4)
            val decoded = CharArray(blocks.size * 2)
            // First copy: each blockKeys entry passes through a reflected int-to-int method cached
            // under -520390477 into a new array, so the field keeps its original values.
            var keys = blockKeys
            if (keys != null) {
                val size = keys.size
                val unwrapped = IntArray(size)
                for (i in 0 until size) {
                    val key = keys[i]
                    unwrapped[i] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-520390477]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 2271,
                                TypedValue.complexToFloat(0).compareTo(0.0f) + 19,
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            ) as Class<*>
                            val second: Byte = -1
                            val name = arrayOfNulls<Any>(1)
                            // The method name is built by decodeName with first 55 and length 0,
                            // so it is the single byte 122 - 55 and nameBytes is not read.
                            decodeName(55, second, (second + 1).toByte().toInt(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys = unwrapped
            }
            // A null blockKeys would throw here; keyCount sizes roundKeys, which must reach index
            // 17 for the whitening steps below.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // Unwraps the keys a second time from the untouched field, also stepping decodeCounter
            // and decodeToggle, and only this second copy is copied into roundKeys.
            var sourceKeys = blockKeys
            if (sourceKeys != null) {
                val size = sourceKeys.size
                val unwrapped = IntArray(size)
                decodeCounter = (decodeToggle + 35) % 128
                for (i in 0 until size) {
                    decodeToggle = (decodeCounter + 85) % 128
                    val key = sourceKeys[i]
                    unwrapped[i] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-520390477]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 2272,
                                19 - (Process.myPid() shr 22),
                                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            ) as Class<*>
                            val second: Byte = -1
                            val name = arrayOfNulls<Any>(1)
                            decodeName(55, second, (second + 1).toByte().toInt(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                sourceKeys = unwrapped
            }
            // roundKeys is a private working copy, so mixKeys below can change it without touching
            // blockKeys.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= blocks.size) {
                    break
                }
                // Each block takes two consecutive ints, so the loop reads blocks[index + 1] and
                // expects an even-length array.
                val high = blocks[index]
                pair[0] = (high shr 16).toChar()
                pair[1] = high.toChar()
                pair[2] = (blocks[index + 1] shr 16).toChar()
                pair[3] = blocks[index + 1].toChar()
                // Rebuilds each int from its two 16-bit halves; 0x12345678 splits into 0x1234 and
                // 0x5678 and reassembles unchanged, so left and right equal the two input ints.
                state.left = (pair[0].code shl 16) + pair[1].code
                state.right = (pair[2].code shl 16) + pair[3].code
                // Called on roundKeys before the rounds and again after each block, so whatever it
                // does to the array carries into the next block.
                BlockCipherState.mixKeys(roundKeys)
                // Sixteen Feistel rounds using roundKeys[0] to roundKeys[15]: left is XORed with
                // the round key and passed through substitute, the reflected method returns the
                // new half, and the halves then rotate so the old right becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.substitute(state.left)
                    // Method cached under 1371038762 takes the state, the substituted value and
                    // the state twice more, and returns the next half as an Int.
                    val next = try {
                        val cache = ReflectionCache.methods
                        var method = cache[1371038762]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                KeyEvent.getModifierMetaStateMask().toByte() + 2100,
                                TextUtils.getCapsMode("", 0, 0) + 19,
                                (Color.green(0) + 3383).toChar(),
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first - 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first, second, (second + 1).toByte().toInt(), name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[1371038762] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the last round's swap, then whitens: the output right half is the old
                // left XOR roundKeys[16], and the output left half is the old right XOR
                // roundKeys[17].
                val left = state.left
                state.left = state.right
                val right = state.left
                state.right = left
                val outRight = left xor roundKeys[16]
                state.right = outRight
                val outLeft = right xor roundKeys[17]
                state.left = outLeft
                // ushr splits each output int back into high and low 16-bit chars for writing.
                pair[0] = (outLeft ushr 16).toChar()
                pair[1] = outLeft.toChar()
                pair[2] = (outRight ushr 16).toChar()
                pair[3] = outRight.toChar()
                BlockCipherState.mixKeys(roundKeys)
                val position = state.index
                // The four chars land at position * 2 through position * 2 + 3, with position
                // taken from state.index; with index 0 they fill chars 0 to 3.
                decoded[position * 2] = pair[0]
                decoded[position * 2 + 1] = pair[1]
                decoded[position * 2 + 2] = pair[2]
                decoded[position * 2 + 3] = pair[3]
                // Method cached under -581437594 takes the state twice and is the only step in
                // this loop that can advance state.index.
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-581437594]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 2118,
                            PointF.length(0.0f, 0.0f).compareTo(0.0f) + 42,
                            ((ViewConfiguration.getTouchSlop() shr 8) + 16438).toChar(),
                        ) as Class<*>
                        val second: Byte = -1
                        val name = arrayOfNulls<Any>(1)
                        decodeName(57, second, (second + 1).toByte().toInt(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-581437594] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length characters are kept; a length larger than decoded makes the
            // String constructor throw StringIndexOutOfBoundsException.
            out[0] = String(decoded, 0, length)
        }

        // Builds a method name from the running sum of the name bytes.
        private fun decodeName(first: Byte, second: Byte, length: Int, out: Array<Any?>) {
            // value starts at 122 - first and index at second + 4; the name has length * 2 + 1
            // bytes.
            val bytes = nameBytes
            var value = 122 - first
            var index = second + 4
            val last = length * 2
            val result = ByteArray(last + 1)
            var position: Int
            // Both branches start at position 0; a null nameBytes only adds index to the starting
            // value and makes the bytes!! in the loop throw if more than one byte is needed.
            if (bytes == null) {
                value += index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // Each byte is the running sum of the starting value and the bytes read so far;
                // every caller in this file passes length 0, so last is 0 and one byte is written
                // before returning.
                result[position] = value.toByte()
                index++
                val next = position + 1
                if (position == last) {
                    // This String(byte[], hibyte) constructor maps each byte to a char with high
                    // byte 0, so every byte value becomes one char without charset decoding.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                value = bytes!![index] + value
                position = next
            }
        }

        // Decodes a string in character pairs through a key table, as in a Playfair cipher.
        private fun decodeKey(length: Int, shift: Byte, encoded: String?, out: Array<Any?>) {
            // Output length comes from length, not from the input; a null encoded makes chars null
            // and any later chars!! throw.
            keyDecodeCounter = (keyDecodeToggle + 95) % 128
            val chars = encoded?.toCharArray()
            val state = PairCipherState()
            var table = keyTable
            // Each table entry passes through a reflected int-to-char method cached under
            // -1514025697 into a fresh array, so keyTable itself is left as initialised.
            if (table != null) {
                val size = table.size
                val unwrapped = CharArray(size)
                for (i in 0 until size) {
                    keyDecodeCounter = (keyDecodeToggle + 77) % 128
                    val c = table[i]
                    unwrapped[i] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-1514025697]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                2321 - PointF.length(0.0f, 0.0f).compareTo(0.0f),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19,
                                (AndroidCharacter.getMirror('0').code + 42545).toChar(),
                            ) as Class<*>
                            val first: Byte = 3
                            val second = (first - 3).toByte()
                            val name = arrayOfNulls<Any>(1)
                            // decodeKeyName gets first 3 and second 0, so the method name is the
                            // single byte 105 - 3.
                            decodeKeyName(first.toShort(), second.toShort(), (second - 1).toByte().toShort(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1514025697] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = unwrapped
            }
            // The seed character goes through the same char method; its code, charValue, serves as
            // the table width in every row * width + column index below.
            val seed = keySeedChar
            val charValue = try {
                val cache = ReflectionCache.methods
                var method = cache[-1514025697]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        AudioTrack.getMinVolume().compareTo(0.0f) + 2321,
                        19 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                        (TextUtils.getOffsetBefore("", 0) + 42593).toChar(),
                    ) as Class<*>
                    val first: Byte = 3
                    val second = (first - 3).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeKeyName(first.toShort(), second.toShort(), (second - 1).toByte().toShort(), name)
                    method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[-1514025697] = method
                }
                (method as Method).invoke(null, seed.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // For an odd length the last character is not paired: its code is simply lowered by
            // shift, so with shift 38 a code of 120 becomes 82.
            val decoded = CharArray(length)
            val evenLength: Int
            if (length % 2 != 0) {
                evenLength = length - 1
                decoded[evenLength] = (chars!![evenLength].code - shift).toChar()
            } else {
                evenLength = length
            }
            // Pairs are only processed when at least two characters remain; the index moves by two
            // per pair.
            if (evenLength > 1) {
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= evenLength) {
                        break
                    }
                    val parity = keyDecodeCounter + 47
                    keyDecodeToggle = parity % 128
                    val samePair: Boolean
                    // The parity of keyDecodeCounter + 47 picks which neighbouring character forms
                    // the pair with chars[index].
                    if (parity % 2 == 0) {
                        state.first = chars!![index]
                        state.second = chars[index - 1]
                        samePair = state.first == state.second
                    } else {
                        state.first = chars!![index]
                        state.second = chars[index + 1]
                        samePair = state.first == state.second
                    }
                    // Equal characters in a pair are not looked up in the table; each is only
                    // lowered by shift.
                    if (samePair) {
                        decoded[index] = (state.first.code - shift).toChar()
                        decoded[index + 1] = (state.second.code - shift).toChar()
                    } else {
                        val cache = ReflectionCache.methods
                        // Method cached under -1089970572 takes the state and the table width in a
                        // 13-argument pattern and returns an Int compared with state.secondColumn;
                        // afterwards the code reads row and column fields from the state.
                        val position = try {
                            var method = cache[-1089970572]
                            if (method == null) {
                                val classId = 1027 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                                val classLength = 27 - (Process.myPid() shr 22)
                                val cls = ReflectionCache.loadClass(
                                    classId,
                                    classLength,
                                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toChar(),
                                ) as Class<*>
                                val first: Byte = 0
                                val second: Byte = first
                                val name = arrayOfNulls<Any>(1)
                                decodeKeyName(first.toShort(), second.toShort(), (second - 1).toByte().toShort(), name)
                                val types = arrayOfNulls<Class<*>>(13)
                                types[0] = Any::class.java
                                types[1] = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                types[2] = intType
                                types[3] = Any::class.java
                                types[4] = Any::class.java
                                types[5] = intType
                                types[6] = Any::class.java
                                types[7] = Any::class.java
                                types[8] = intType
                                types[9] = Any::class.java
                                types[10] = Any::class.java
                                types[11] = intType
                                types[12] = Any::class.java
                                method = cls.getMethod(name[0] as String, *types)
                                cache[-1089970572] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, charValue.code,
                                state, state, charValue.code,
                                state, state, charValue.code,
                                state, state, charValue.code,
                                state,
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // When the returned value equals the second column the pair is handled as
                        // the shared-column case: the first index comes from another reflected
                        // method, the second from secondRow * width + secondColumn, so width 5,
                        // row 2 and column 3 give index 13.
                        if (position == secondColumn) {
                            keyDecodeToggle = (keyDecodeCounter + 125) % 128
                            val firstIndex = try {
                                var method = cache[40541591]
                                if (method == null) {
                                    val classId = TextUtils.lastIndexOf("", '0', 0) + 314
                                    val classLength = (ViewConfiguration.getPressedStateDuration() shr 16) + 37
                                    val cls = ReflectionCache.loadClass(
                                        classId,
                                        classLength,
                                        TypedValue.complexToFloat(0).compareTo(0.0f).toChar(),
                                    ) as Class<*>
                                    val first: Byte = 1
                                    val second = (first - 1).toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    decodeKeyName(first.toShort(), second.toShort(), (second - 1).toByte().toShort(), name)
                                    val types = arrayOfNulls<Class<*>>(11)
                                    types[0] = Any::class.java
                                    types[1] = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    types[2] = intType
                                    types[3] = intType
                                    types[4] = Any::class.java
                                    types[5] = Any::class.java
                                    types[6] = intType
                                    types[7] = intType
                                    types[8] = Any::class.java
                                    types[9] = intType
                                    types[10] = Any::class.java
                                    method = cls.getMethod(name[0] as String, *types)
                                    cache[40541591] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, charValue.code, charValue.code,
                                    state, state, charValue.code, charValue.code,
                                    state, charValue.code, state,
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * charValue.code + state.secondColumn
                            val target = state.index
                            decoded[target] = table!![firstIndex]
                            decoded[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns move one left with wraparound, (column +
                            // width - 1) % width, so column 0 in a width-5 table becomes 4 and
                            // column 3 becomes 2.
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + charValue.code - 1) % charValue.code
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + charValue.code - 1) % charValue.code
                                val shiftedSecondColumn = state.secondColumn
                                val target = state.index
                                decoded[target] = table!![firstRow * charValue.code + firstColumn]
                                decoded[target + 1] = table[secondRow * charValue.code + shiftedSecondColumn]
                            } else {
                                // Different rows and columns: the corners are swapped, so the
                                // first output takes the first row with the second column and the
                                // second output the second row with the first column. Width 5,
                                // rows 1 and 3, columns 0 and 2 give indices 7 and 15.
                                val secondIndex = secondRow * charValue.code + state.firstColumn
                                val target = state.index
                                decoded[target] = table!![firstRow * charValue.code + secondColumn]
                                decoded[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Unlike the other decoders, this loop advances the index itself, by one pair.
                    state.index += 2
                }
            }
            // Every output character, including an unpaired last one, is XORed with 0x359a;
            // applying it twice gives the character back, and a code of 0x3500 becomes 0x009a.
            for (i in 0 until length) {
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        // Decodes a string by offsetting and mapping each character, then optionally rotating and reversing it.
        private fun decodeShifted(
            offset: Int,
            encoded: String?,
            reverse: Boolean,
            rotation: Int,
            length: Int,
            out: Array<Any?>,
        ) {
            // The loop below runs to length, not to the input size, so length must not exceed the
            // encoded string's length or chars[index] throws.
            val chars: CharArray?
            if (encoded != null) {
                keyDecodeCounter = (keyDecodeToggle + 53) % 128
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            // The state carries the current character, the loop index and the rotation; the loop
            // advances only through the reflected method cached under -1166800298.
            val state = ShiftCipherState()
            var decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    // A positive rotation rotates the text left: length 5, rotation 2 turns chars
                    // abcde into cdeab. Rotation must not exceed length, or length - rotation goes
                    // negative and arraycopy throws.
                    if (rotation > 0) {
                        state.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(decoded, 0, copy, 0, length)
                        val tail = state.rotation
                        System.arraycopy(copy, 0, decoded, length - tail, tail)
                        val head = state.rotation
                        System.arraycopy(copy, head, decoded, 0, length - head)
                    }
                    // Reversal runs after rotation, so with both set abcde becomes baedc; the
                    // reversed array replaces decoded.
                    if (reverse) {
                        keyDecodeToggle = (keyDecodeCounter + 79) % 128
                        val reversed = CharArray(length)
                        state.index = 0
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                decoded = reversed
                                break
                            }
                            // Position p takes the character at length - p - 1; the loop again
                            // relies on the method cached under -1166800298 to move state.index.
                            reversed[position] = decoded[length - position - 1]
                            try {
                                val cache = ReflectionCache.methods
                                var method = cache[-1166800298]
                                if (method == null) {
                                    val cls = ReflectionCache.loadClass(
                                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 2290,
                                        AndroidCharacter.getMirror('0').code - 17,
                                        (((Process.getThreadPriority(0) + 20) shr 6) + 39642).toChar(),
                                    ) as Class<*>
                                    val first: Byte = 5
                                    val second = (first - 5).toByte()
                                    val name = arrayOfNulls<Any>(1)
                                    decodeKeyName(first.toShort(), second.toShort(), (second - 1).toByte().toShort(), name)
                                    method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                    cache[-1166800298] = method
                                }
                                (method as Method).invoke(null, state, state)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    out[0] = String(decoded)
                    return
                }
                state.current = chars!![index]
                // Adds offset to the character code, wrapping modulo 65536 on conversion to Char.
                val c = (offset + state.current.code).toChar()
                decoded[index] = c
                val key = shiftKey
                val cache = ReflectionCache.methods
                // Method cached under -1785762112 takes the shifted code and shiftKey and returns
                // the final character, which overwrites the one just stored.
                val charValue = try {
                    var method = cache[-1785762112]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            SystemClock.currentThreadTimeMillis().compareTo(-1L) + 1106,
                            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 18,
                            (41994 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                        ) as Class<*>
                        val second: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeKeyName(6, second.toShort(), (second - 1).toByte().toShort(), name)
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = types[0]
                        method = cls.getMethod(name[0] as String, *types)
                        cache[-1785762112] = method
                    }
                    (method as Method).invoke(null, c.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = charValue
                try {
                    var method = cache[-1166800298]
                    if (method == null) {
                        val classId = (ViewConfiguration.getWindowTouchSlop() shr 8) + 2290
                        val classLength = 31 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        val cls = ReflectionCache.loadClass(
                            classId,
                            classLength,
                            (39642 - PointF.length(0.0f, 0.0f).compareTo(0.0f)).toChar(),
                        ) as Class<*>
                        val first: Byte = 5
                        val second = (first - 5).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeKeyName(first.toShort(), second.toShort(), (second - 1).toByte().toShort(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1166800298] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a method name from the running difference of the key name bytes.
        private fun decodeKeyName(first: Short, second: Short, third: Short, out: Array<Any?>) {
            // doubled, value and index drive a running difference: each later byte is the previous
            // one minus the next keyNameBytes entry.
            val doubled = second * 2
            var value = 105 - first
            val bytes = keyNameBytes
            var index = third + 4
            // The name has 1 - 2 * second bytes; every caller here passes second 0, so it is a
            // single byte, 105 - first, and keyNameBytes is not read.
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position: Int
            // A null keyNameBytes only adds -last to the starting value, which is 0 when last is
            // 0.
            if (bytes == null) {
                position = 0
                value += -last
            } else {
                position = 0
            }
            while (true) {
                index++
                result[position] = value.toByte()
                if (position == last) {
                    // Converts each byte to a char with high byte 0, as in decodeName.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                position++
                value += -bytes!![index]
            }
        }

        /**
         * Throws IOException when reading the body fails and JSONException when the text is not a
         * JSON object. ResponseBody.string() reads the whole body, so a body can be passed here
         * only once. Each key name is rebuilt by decodeKey or decodeShifted, interned, and read
         * with an optX method, so missing keys yield defaults instead of exceptions.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponseBody(body: ResponseBody): ResponseIdScan {
            val json = JSONObject(body.string())
            val out = arrayOfNulls<Any>(1)
            // Every key name is derived from a length and a shift built from platform calls with
            // fixed arguments; the decoded string is cast from out[0].
            decodeKey(AndroidCharacter.getMirror('0').code - 39, (38 - View.MeasureSpec.getMode(0)).toByte(), "", out)
            // optInt returns 0 for a missing or non-numeric key.
            val sharpness = json.optInt((out[0] as String).intern())
            val out1 = arrayOfNulls<Any>(1)
            decodeKey(View.combineMeasuredStates(0, 0) + 5, (61 - (ViewConfiguration.getTapTimeout() shr 16)).toByte(), "", out1)
            val glare = json.optInt((out1[0] as String).intern())
            val out2 = arrayOfNulls<Any>(1)
            decodeKey(
                14 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                (TextUtils.lastIndexOf("", '0', 0, 0) + 30).toByte(),
                "",
                out2,
            )
            val classification = json.optBoolean((out2[0] as String).intern())
            val out3 = arrayOfNulls<Any>(1)
            decodeKey(
                16 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 16).toByte(),
                "",
                out3,
            )
            // optDouble returns NaN when the key is missing or not numeric.
            val shadowConfidence = json.optDouble((out3[0] as String).intern())
            val out4 = arrayOfNulls<Any>(1)
            decodeKey(9 - AudioTrack.getMaxVolume().compareTo(0.0f), (113 - View.resolveSize(0, 0)).toByte(), "", out4)
            // optString returns an empty string, not null, for a missing key.
            val typeOfId = json.optString((out4[0] as String).intern())
            val out5 = arrayOfNulls<Any>(1)
            // This key and the three other decodeShifted keys use the shift-and-map decoder
            // instead of the pair-table one.
            decodeShifted(
                View.MeasureSpec.getMode(0) + 251,
                "",
                true,
                -16777215 - Color.rgb(0, 0, 0),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 11,
                out5,
            )
            // Unlike the other booleans, readability defaults to true when the key is missing, so
            // an absent flag counts as readable.
            val readability = json.optBoolean((out5[0] as String).intern(), true)
            val out6 = arrayOfNulls<Any>(1)
            decodeKey(
                ExpandableListView.getPackedPositionGroup(0L) + 9,
                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 124).toByte(),
                "",
                out6,
            )
            val issueName = json.optString((out6[0] as String).intern())
            val out7 = arrayOfNulls<Any>(1)
            decodeShifted(
                MotionEvent.axisFromString("") + 253,
                "",
                false,
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 3,
                TextUtils.getCapsMode("", 0, 0) + 9,
                out7,
            )
            // Issue year is parsed as an Int; a missing key gives 0.
            val issueYear = json.optInt((out7[0] as String).intern())
            val out8 = arrayOfNulls<Any>(1)
            decodeKey(
                (ViewConfiguration.getTapTimeout() shr 16) + 11,
                (88 - KeyEvent.getModifierMetaStateMask().toByte()).toByte(),
                "",
                out8,
            )
            val countryCode = json.optString((out8[0] as String).intern())
            val out9 = arrayOfNulls<Any>(1)
            decodeKey(10 - KeyEvent.normalizeMetaState(0), (Color.alpha(0) + 58).toByte(), "", out9)
            // Missing text fields stay as empty strings, so a successful parse never stores null
            // here.
            val failReason = json.optString((out9[0] as String).intern())
            val out10 = arrayOfNulls<Any>(1)
            decodeKey(
                PointF.length(0.0f, 0.0f).compareTo(0.0f) + 17,
                (42 - Process.getGidForName("")).toByte(),
                "",
                out10,
            )
            val skipBackIdCapture = json.optBoolean((out10[0] as String).intern())
            val out11 = arrayOfNulls<Any>(1)
            decodeShifted(
                249 - ExpandableListView.getPackedPositionGroup(0L),
                "",
                true,
                50 - AndroidCharacter.getMirror('0').code,
                15 - SystemClock.elapsedRealtime().compareTo(0L),
                out11,
            )
            // The front and back glare-skip flags come from two separate decodeShifted keys, both
            // reversed, with different offsets and rotations.
            val skipGlareFront = json.optBoolean((out11[0] as String).intern())
            val out12 = arrayOfNulls<Any>(1)
            decodeShifted(
                244 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                "",
                true,
                View.resolveSize(0, 0) + 8,
                13 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                out12,
            )
            val skipGlareBack = json.optBoolean((out12[0] as String).intern())
            val out13 = arrayOfNulls<Any>(1)
            decodeKey(
                SystemClock.uptimeMillis().compareTo(0L) + 13,
                (Process.getElapsedCpuTime().compareTo(0L) + 102).toByte(),
                "",
                out13,
            )
            // Consent text and consent flag sit at the top level of the JSON, next to the scan
            // fields, and are only grouped here.
            val consentText: String = json.optString((out13[0] as String).intern())
            val out14 = arrayOfNulls<Any>(1)
            decodeKey(
                -16777196 - Color.rgb(0, 0, 0),
                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 73).toByte(),
                "",
                out14,
            )
            val consentFlag = json.optBoolean((out14[0] as String).intern())
            // A BiometricConsentInfo is always built, even when both consent keys are absent,
            // holding empty text and false.
            val info = BiometricConsentInfo(consentText, consentFlag)
            // Uses the full constructor, so error is null and error() reports success for any
            // response that parsed.
            val scan = ResponseIdScan(
                sharpness,
                glare,
                classification,
                shadowConfidence,
                typeOfId,
                readability,
                issueName,
                issueYear,
                countryCode,
                failReason,
                skipBackIdCapture,
                info,
                skipGlareFront,
                skipGlareBack,
            )
            // parseToggle becomes (parseCounter + 107) % 128 once all fields are read.
            parseToggle = (parseCounter + 107) % 128
            return scan
        }
    }
}

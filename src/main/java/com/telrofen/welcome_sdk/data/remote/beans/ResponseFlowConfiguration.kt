/*
 * Parses a flow-configuration JSON response into an immutable value made of twelve scalar settings
 * and a list of Module entries, and renders that value as text. fromResponseBody reads the body
 * and parses it as a JSONObject. For each field it decodes the JSON key name with decodeKey or
 * decodeBlockKey into a shared one-slot array, then reads the value under that key. toString
 * builds its field labels the same way, using decodeLabel and decodeText. Each decoder calls
 * helper methods found by reflection and caches them in ReflectionCache.methodCache under fixed
 * integer keys, so only the first use of a key pays for loadClass and getMethod. decodeLabelName
 * and decodeKeyName build the names of those reflective methods from small byte tables.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.BlockDecodeState
import com.guard.runtime.CharDecodeState
import com.guard.runtime.KeyStreamState
import com.guard.runtime.ReverseDecodeState
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.commons.extensions.getJsonArray
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList
import kotlin.math.sign

/**
 * Holds one flow's settings. Because this is a data class, equals, copy and componentN are
 * generated, while hashCode and toString are written out below.
 */
data class ResponseFlowConfiguration(
    val addContinueToDesktop: Boolean,
    val autoApproveEnabled: Boolean,
    val autoApproveLevel: String,
    val checkAuthorization: Boolean,
    val checkTutorials: Boolean,
    val disableLaunchScreen: Boolean,
    val disableMandatoryConsentCheck: Boolean,
    val displayOnboardingResultOnDesktop: Boolean,
    val enableMultipleOnboardings: Boolean,
    val name: String,
    val redirectDesktopToMobile: Boolean,
    val redirectOriginOnly: Boolean,
    val flowModules: List<Module>
) {
    /**
     * No-argument constructor: every flag false, both strings empty and no modules.
     */
    constructor() : this(false, false, "", false, false, false, false, false, false, "", false, false, emptyList())

    // Booleans contribute 1 or 0 to the hash.
    override fun hashCode(): Int {
        // Folds all thirteen properties in declaration order with multiplier 31, matching the
        // generated equals, which compares the same properties; Int overflow wraps silently.
        // Example: addContinueToDesktop true and autoApproveEnabled false give 1*31+0 = 31, then
        // an autoApproveLevel of "a" (hash 97) gives 31*31+97 = 1058.
        var result = if (addContinueToDesktop) 1 else 0
        result = result * 31 + (if (autoApproveEnabled) 1 else 0)
        result = result * 31 + autoApproveLevel.hashCode()
        result = result * 31 + (if (checkAuthorization) 1 else 0)
        result = result * 31 + (if (checkTutorials) 1 else 0)
        result = result * 31 + (if (disableLaunchScreen) 1 else 0)
        result = result * 31 + (if (disableMandatoryConsentCheck) 1 else 0)
        result = result * 31 + (if (displayOnboardingResultOnDesktop) 1 else 0)
        result = result * 31 + (if (enableMultipleOnboardings) 1 else 0)
        result = result * 31 + name.hashCode()
        result = result * 31 + (if (redirectDesktopToMobile) 1 else 0)
        result = result * 31 + (if (redirectOriginOnly) 1 else 0)
        // List.hashCode is defined from its elements' hashCodes, so this term depends on Module's
        // own hashCode.
        result = result * 31 + flowModules.hashCode()
        return result
    }

    // The field labels are stored encoded and decoded on every call.
    override fun toString(): String {
        // 408 is only the initial capacity; the builder grows when labels and values are longer.
        val builder = StringBuilder(408)
        // One-slot output shared by every decode call below. Each call overwrites out[0], so each
        // label must be appended before the next decode runs.
        val out = arrayOfNulls<Any>(1)
        // Every label/value pair follows one pattern: decode the label into out[0], intern it,
        // append it, then append the property value. The pairs run in declaration order.
        decodeLabel(null, "", null, (android.os.Process.myTid() shr 22) + 127, out)
        builder.append((out[0] as String).intern()).append(addContinueToDesktop)
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        decodeLabel(null, "", null, (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127, out)
        builder.append((out[0] as String).intern()).append(autoApproveEnabled)
        decodeLabel(null, "", null, 127 - View.getDefaultSize(0, 0), out)
        builder.append((out[0] as String).intern()).append(autoApproveLevel)
        // toString alternates between the two label decoders. The five decodeText arguments select
        // the table position, step, mask and shift for this one label.
        decodeText(
            9 - KeyEvent.keyCodeFromString(""),
            KeyEvent.getDeadChar(0, 0) + 1570082962,
            Color.rgb(0, 0, 0) + 53535823,
            ExpandableListView.getPackedPositionGroup(0L).toByte(),
            (MotionEvent.axisFromString("") + 8).toShort(),
            out
        )
        builder.append((out[0] as String).intern()).append(checkAuthorization)
        decodeText(
            KeyEvent.getDeadChar(0, 0) + 5,
            1570082982 - KeyEvent.getDeadChar(0, 0),
            TextUtils.getCapsMode("", 0, 0) + 36758607,
            ExpandableListView.getPackedPositionForGroup(0).sign.toByte(),
            (-86 - ViewConfiguration.getZoomControlsTimeout().sign).toShort(),
            out
        )
        builder.append((out[0] as String).intern()).append(checkTutorials)
        decodeLabel(null, "", null, 127 - (ViewConfiguration.getEdgeSlop() shr 16), out)
        builder.append((out[0] as String).intern()).append(disableLaunchScreen)
        decodeText(
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 19,
            1570082998 - Color.green(0),
            36758607 - KeyEvent.normalizeMetaState(0),
            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte(),
            (ExpandableListView.getPackedPositionChild(0L) + 12).toShort(),
            out
        )
        builder.append((out[0] as String).intern()).append(disableMandatoryConsentCheck)
        decodeLabel(null, "", null, View.MeasureSpec.getSize(0) + 127, out)
        builder.append((out[0] as String).intern()).append(displayOnboardingResultOnDesktop)
        decodeText(
            (ViewConfiguration.getTapTimeout() shr 16) + 16,
            1570083028 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            MotionEvent.axisFromString("") + 36758608,
            (-1 - TextUtils.indexOf("", '0', 0)).toByte(),
            (126 - (ViewConfiguration.getTapTimeout() shr 16)).toShort(),
            out
        )
        builder.append((out[0] as String).intern()).append(enableMultipleOnboardings)
        decodeLabel(null, "", null, ExpandableListView.getPackedPositionType(0L) + 127, out)
        builder.append((out[0] as String).intern()).append(name)
        val maxVolume = AudioTrack.getMaxVolume()
        val maxVolumeAgain = AudioTrack.getMaxVolume()
        decodeText(
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 14,
            TextUtils.indexOf("", "", 0, 0) + 1570083055,
            ExpandableListView.getPackedPositionType(0L) + 36758607,
            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte(),
            (38 - (if (maxVolumeAgain > 0.0f) 1 else if (maxVolumeAgain == 0.0f) 0 else -1)).toShort(),
            out
        )
        builder.append((out[0] as String).intern()).append(redirectDesktopToMobile)
        decodeLabel(null, "", null, 128 - SystemClock.elapsedRealtimeNanos().sign, out)
        builder.append((out[0] as String).intern()).append(redirectOriginOnly)
        decodeLabel(null, "", null, (ViewConfiguration.getPressedStateDuration() shr 16) + 127, out)
        // flowModules is appended through the list's toString, so each Module's own toString
        // appears inside brackets.
        builder.append((out[0] as String).intern()).append(flowModules)
        val complex = TypedValue.complexToFloat(0)
        // This last decode produces trailing text with no value after it, which closes the string.
        decodeText(
            KeyEvent.keyCodeFromString("") - 11,
            1570083080 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1),
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 36758604,
            (ExpandableListView.getPackedPositionForChild(0, 0).sign + 1).toByte(),
            (android.os.Process.getGidForName("") - 92).toShort(),
            out
        )
        return builder.append((out[0] as String).intern()).toString()
    }

    /**
     * Holds the encoded tables and keys that the decoders read, plus the factory that builds an
     * instance from a network response.
     */
    companion object {
        // Same bits as the unsigned mask 0x97e04f84f447bd80.
        private const val LABEL_MASK = -0x681fb07b0bb84280L
        /**
         * XORed with roundKeyB and roundKeyC in decodeBlockKey; only the low 16 bits survive the
         * toChar there.
         */
        private const val BLOCK_MASK = 0x7dd8160b0b09308fL

        /**
         * Byte deltas that decodeLabelName adds together, one after another, to form reflective
         * method names.
         */
        private val labelNameTable: ByteArray? = byteArrayOf()
        /**
         * decodeLabel uses only the low two bits of this value, as the seed of one method-name
         * lookup.
         */
        private val labelNameSeed = 46
        /**
         * Passed through a reflective Int-to-Int call in decodeLabel; the result is subtracted
         * from every decoded char.
         */
        private val labelCharOffset = -1638656696
        /**
         * Mode switches for decodeLabel. Bytes mode is checked first, then chars, and int codes
         * are the fallback.
         */
        private val labelUsesChars = true
        private val labelUsesBytes = true
        /**
         * Alphabet that decodeLabel remaps char by char through a reflective call before indexing
         * into it.
         */
        private val labelAlphabet: CharArray? = charArrayOf()
        /**
         * In decodeText, XORed with LABEL_MASK it becomes a base index into the tables, and it is
         * passed raw as the offset to the index lookup.
         */
        private val labelKey = 1445843694
        /**
         * Byte table for decodeText. Each entry is XORed with LABEL_MASK before use, and only the
         * low byte is kept.
         */
        private val labelBytes: ByteArray? = byteArrayOf()
        /**
         * Passed raw to the count lookup in decodeText. Unmasked, it is added to a table entry to
         * produce the char count.
         */
        private val labelSeed = -196625012
        /**
         * Handed, together with the step argument, to the reflective helper that produces a
         * label's first char.
         */
        private val labelStep = 159950429
        /**
         * Short table that decodeText reads in place of labelBytes when labelBytes is null.
         */
        private val labelShorts: ShortArray? = null

        /**
         * Byte deltas that decodeKeyName subtracts, one after another, to form reflective method
         * names.
         */
        private val keyNameTable: ByteArray? = byteArrayOf()
        /**
         * XORed with a constant before KeyStreamState.prepare, and passed unchanged to the
         * per-char reflective mixer in decodeKey.
         */
        private val keyStreamSeed = 2569802689283142579L
        /**
         * Round keys for decodeBlockKey. A and D go straight to the reflective round function,
         * while B and C are first XORed with BLOCK_MASK and folded into the shift-and-add mix.
         */
        private val roundKeyA = '\uc81c'
        private val roundKeyB = '\uc149'
        private val roundKeyC = '\ude5b'
        private val roundKeyD = '\u09ca'

        /**
         * Reads the whole body with ResponseBody.string(), which consumes it, so the caller cannot
         * read the body again. Malformed JSON fails in the JSONObject constructor with
         * JSONException, and read failures surface as IOException.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponseBody(responseBody: ResponseBody): ResponseFlowConfiguration {
            val rawResponseFlowConfiguration = responseBody.string()
            val obj = JSONObject(rawResponseFlowConfiguration)
            val out = arrayOfNulls<Any>(1)
            // The modules key is decoded first, and the module list is built before any scalar
            // setting is read.
            decodeKey("", ViewConfiguration.getFadingEdgeLength() shr 16, out)
            val modulesJson = obj.getJsonArray((out[0] as String).intern())
            val flowModules = ArrayList<Module>()
            // An element is kept only if it is a JSONObject and Module.fromJson returns non-null.
            // Other entries are skipped silently, so flowModules can be shorter than the JSON
            // array.
            for (index in 0 until modulesJson.length()) {
                val item = modulesJson.get(index)
                val moduleJson = item as? JSONObject
                val module: Module? = if (moduleJson != null) Module.fromJson(moduleJson) else null
                if (module != null) {
                    flowModules.add(module)
                }
            }
            // Each scalar key is decoded into out[0] and used at once, because the next decode
            // overwrites it. Which decoder a field uses is fixed per field by the arguments
            // written here.
            decodeBlockKey("", 20 - TextUtils.indexOf("", "", 0), out)
            // optBoolean returns false instead of throwing when the key is missing or its value
            // cannot be read as a boolean, so absent flags read as off.
            val addContinueToDesktop = obj.optBoolean((out[0] as String).intern())
            decodeKey("", ExpandableListView.getPackedPositionForChild(0, 0).sign + 1, out)
            val autoApproveEnabled = obj.optBoolean((out[0] as String).intern())
            decodeBlockKey("", ImageFormat.getBitsPerPixel(0) + 17, out)
            // optString returns a default instead of throwing on a missing key, so
            // autoApproveLevel is never null.
            val autoApproveLevel = obj.optString((out[0] as String).intern())
            decodeBlockKey("", 18 - KeyEvent.getDeadChar(0, 0), out)
            val checkAuthorization = obj.optBoolean((out[0] as String).intern())
            decodeBlockKey("", 14 - (ViewConfiguration.getKeyRepeatDelay() shr 16), out)
            val checkTutorials = obj.optBoolean((out[0] as String).intern())
            decodeKey("", Gravity.getAbsoluteGravity(0, 0), out)
            val disableLaunchScreen = obj.optBoolean((out[0] as String).intern())
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            decodeKey("", if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1, out)
            val disableMandatoryConsentCheck = obj.optBoolean((out[0] as String).intern())
            decodeKey("", ExpandableListView.getPackedPositionForGroup(0).sign, out)
            val displayOnboardingResultOnDesktop = obj.optBoolean((out[0] as String).intern())
            decodeKey("", Gravity.getAbsoluteGravity(0, 0), out)
            val enableMultipleOnboardings = obj.optBoolean((out[0] as String).intern())
            decodeKey("", View.MeasureSpec.makeMeasureSpec(0, 0), out)
            val name = obj.optString((out[0] as String).intern())
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            decodeBlockKey("", (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 23, out)
            val redirectDesktopToMobile = obj.optBoolean((out[0] as String).intern())
            decodeKey("", Gravity.getAbsoluteGravity(0, 0), out)
            val redirectOriginOnly = obj.optBoolean((out[0] as String).intern())
            // Arguments must follow the primary constructor order exactly. Most parameters are
            // Booleans, so a swapped pair would still compile.
            val responseFlowConfiguration = ResponseFlowConfiguration(
                addContinueToDesktop,
                autoApproveEnabled,
                autoApproveLevel,
                checkAuthorization,
                checkTutorials,
                disableLaunchScreen,
                disableMandatoryConsentCheck,
                displayOnboardingResultOnDesktop,
                enableMultipleOnboardings,
                name,
                redirectDesktopToMobile,
                redirectOriginOnly,
                flowModules
            )
            return responseFlowConfiguration
        }

        // Decodes a label by reading a mapped alphabet in reverse order.
        private fun decodeLabel(chars: String?, bytesSource: String?, codes: IntArray?, shift: Int, out: Array<Any?>) {
            val bytes = bytesSource?.toByteArray(charset(""))
            val sourceChars = chars?.toCharArray()
            // Every mode reads its input from the end toward the start and writes output from
            // front to back, so position 0 receives the last input element.
            val state = ReverseDecodeState()
            var alphabet = labelAlphabet
            // Before use, the alphabet is remapped through a reflective static Int-to-Char method,
            // one char at a time, into a new array.
            if (alphabet != null) {
                val source: CharArray = alphabet
                val length = source.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    mapped[index] = try {
                        val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = cache[-1763363349]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                1633 - Color.alpha(0),
                                19 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                Drawable.resolveOpacity(0, 0).toChar()
                            ) as Class<*>
                            // The method name comes from decodeLabelName, seeded from the size of
                            // labelNameTable.
                            val nameSeed = labelNameTable!!.size.toByte()
                            val nameOffset = (nameSeed - 4).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeLabelName(nameSeed.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1763363349] = method
                        }
                        (method as Method).invoke(null, source[index].code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException. Rethrowing the cause surfaces the target's
                        // own exception, and other failures are rethrown as they are; every
                        // reflective call in this file does the same.
                        throw e.cause ?: e
                    }
                }
                alphabet = mapped
            }
            val charOffset = labelCharOffset
            // The char offset also goes through a reflective Int-to-Int method. Its result is
            // subtracted from each looked-up alphabet char.
            val offset = try {
                val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                var method = cache[-1500060959]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        2215 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19,
                        TextUtils.getCapsMode("", 0, 0).toChar()
                    ) as Class<*>
                    // "and 3" keeps only the low two bits of labelNameSeed, and the name offset is
                    // two less than that.
                    val nameSeed = (labelNameSeed and 3).toByte()
                    val nameOffset = (nameSeed - 2).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeLabelName(nameSeed.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache[-1500060959] = method
                }
                (method as Method).invoke(null, charOffset) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The first enabled mode returns from the method, so the flags are checked in the
            // order bytes, chars, codes.
            if (labelUsesBytes) {
                // length and position live in ReverseDecodeState so that the reflective step
                // method below can read and change them.
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    val length = state.length
                    if (position >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    // Reverse read: with length 3, position 0 reads bytes[2] and position 2 reads
                    // bytes[0]. Bytes are signed, so shift lifts them into the alphabet's index
                    // range; a byte of -3 with shift 127 indexes 124.
                    decoded[position] = (alphabet!![bytes[length - 1 - position] + shift].code - offset).toChar()
                    // The loop never increments position itself. It relies on this cached
                    // reflective call, given the state twice, to move state.position, and it
                    // rereads position at the top of each pass.
                    try {
                        val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = cache[-804549820]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                ExpandableListView.getPackedPositionGroup(0L) + 211,
                                41 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                Drawable.resolveOpacity(0, 0).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-804549820] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (labelUsesChars) {
                state.length = sourceChars!!.size
                val decoded = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    val length = state.length
                    if (position >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    // Chars are never negative, so in this mode shift is subtracted instead: a
                    // char code of 130 with shift 127 indexes 3.
                    decoded[position] = (alphabet!![sourceChars[length - 1 - position].code - shift].code - offset).toChar()
                    try {
                        val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = cache[-804549820]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 211,
                                42 - ViewConfiguration.getGlobalActionKeyTimeout().sign,
                                Color.red(0).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-804549820] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Int-code fallback. Unlike the other two modes, it advances position itself through
            // next.
            state.length = codes!!.size
            val decoded = CharArray(state.length)
            var next = 0
            while (true) {
                state.position = next
                val position = state.position
                val length = state.length
                if (position >= length) {
                    break
                }
                decoded[position] = (alphabet!![codes[length - 1 - position] - shift].code - offset).toChar()
                next = position + 1
            }
            out[0] = String(decoded)
        }

        // Decodes a label as a running sum over a masked byte or short table.
        private fun decodeText(start: Int, keyIndex: Int, step: Int, mask: Byte, shift: Short, out: Array<Any?>) {
            // CharDecodeState carries index, count, current and previous char between this method
            // and the reflective helper that emits the first char.
            val state = CharDecodeState()
            val builder = StringBuilder()
            val seed = labelSeed
            // The char count comes from a reflective (Int, Int) to Int call on start and
            // labelSeed. A result of -1 switches to reading the count from a table.
            var count = try {
                val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                var method = cache[987608931]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        2052 - MotionEvent.axisFromString(""),
                        26 - MotionEvent.axisFromString(""),
                        (TextUtils.lastIndexOf("", '0') + 17939).toChar()
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeLabelName(3, 0, 0, name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[987608931] = method
                }
                (method as Method).invoke(null, start, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // fromTable is 1 only in the table case, and it raises the start index by one further
            // down.
            val fromTable = if (count == -1) 1 else 0
            if (fromTable != 0) {
                // labelBytes is first remapped byte by byte into a local copy through a reflective
                // Int-to-Byte method.
                var bytes = labelBytes
                if (bytes != null) {
                    val source: ByteArray = bytes
                    val length = source.size
                    val mapped = ByteArray(length)
                    for (index in 0 until length) {
                        mapped[index] = try {
                            val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                            var method = cache[-1065010498]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    AndroidCharacter.getMirror('0').code + 2051,
                                    TextUtils.indexOf("", "") + 19,
                                    (3383 - Color.blue(0)).toChar()
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                decodeLabelName(1, 0, 0, name)
                                method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache[-1065010498] = method
                            }
                            (method as Method).invoke(null, source[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = mapped
                }
                // The count is one unmasked table entry plus the unmasked labelSeed, truncated to
                // a byte, or to a short on the short table. Truncation wraps: a byte sum of 300
                // becomes 44, and a sum of 200 becomes -56, which gives an empty label.
                count = if (bytes != null) {
                    val source = labelBytes
                    val keyOffset = labelKey
                    // The byte-table index is itself computed from keyIndex and labelKey, through
                    // the same cached (Int, Int) to Int method used for the count.
                    val index = try {
                        val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = cache[987608931]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2053,
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 27,
                                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 17938).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeLabelName(3, 0, 0, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[987608931] = method
                        }
                        (method as Method).invoke(null, keyIndex, keyOffset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((source!![index].toLong() xor LABEL_MASK).toInt().toByte() +
                        (labelSeed.toLong() xor LABEL_MASK).toInt()).toByte().toInt()
                } else {
                    ((labelShorts!![keyIndex + (labelKey.toLong() xor LABEL_MASK).toInt()].toLong() xor LABEL_MASK).toInt().toShort() +
                        (labelSeed.toLong() xor LABEL_MASK).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less skips decoding, and the method returns an empty string.
            if (count > 0) {
                // The walk runs downward. With base = keyIndex plus the unmasked labelKey, the
                // loop below reads count - 1 entries from base + count - 2 down to base, each one
                // higher when fromTable is 1.
                state.index = keyIndex + count - 2 + (labelKey.toLong() xor LABEL_MASK).toInt() + fromTable
                val stepValue = labelStep
                // The first char comes from a cached reflective helper that receives the state,
                // step, labelStep and the builder and returns that builder. The char then reaches
                // the string through state.current.
                val first = try {
                    val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                    var method = cache[-1143837190]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 2119,
                            TextUtils.indexOf("", '0', 0) + 43,
                            (Color.blue(0) + 16438).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeLabelName(0, 0, 0, name)
                        method = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[-1143837190] = method
                    }
                    (method as Method).invoke(null, state, step, stepValue, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (first as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = labelBytes
                if (bytes != null) {
                    val length = bytes.size
                    val unmasked = ByteArray(length)
                    for (index in 0 until length) {
                        unmasked[index] = (bytes[index].toLong() xor LABEL_MASK).toInt().toByte()
                    }
                    bytes = unmasked
                }
                // The loop only checks whether labelBytes is non-null: if so it reads the byte
                // table, otherwise labelShorts.
                val hasBytes = if (bytes != null) 1 else 0
                // Each later char is the previous char plus the shifted, masked table value, a
                // running sum. Example: previous code 100, table value 5, shift 2 and mask 1 give
                // 100 + ((5 + 2) xor 1) = 106.
                state.count = 1
                while (state.count < count) {
                    if (hasBytes != 0) {
                        // state.index-- reads the current entry and then moves one entry down the
                        // table.
                        val value = (labelBytes!![state.index--].toLong() xor LABEL_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (labelShorts!![state.index--].toLong() xor LABEL_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        // Builds a reflective member name from the label name table.
        private fun decodeLabelName(seed: Int, offset: Short, length: Short, out: Array<Any?>) {
            // Starts at table index offset*2+4 and the value seed+117, then adds length*2
            // consecutive deltas, writing length*2+1 bytes. Example: offset 1 and length 2 start
            // at index 6, fill a five-byte buffer and read table[6] to table[9].
            var index = offset * 2 + 4
            val end = length * 2
            var value = seed + 117
            val table = labelNameTable
            val bytes = ByteArray(end + 1)
            var position = 0
            // With a null table, only length 0 can finish, because any further step dereferences
            // table!!.
            if (table == null) {
                index++
                value = end + value
            }
            while (true) {
                // Each byte is stored before the end check, so the last value is kept. The bytes
                // are then read as ISO-8859-1, one char per byte.
                bytes[position] = value.toByte()
                if (position == end) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                val delta = table!![index]
                index++
                value += delta
            }
        }

        // Decodes a JSON key from a keystream seeded by keyStreamSeed; the first four chars are the key.
        private fun decodeKey(source: String?, length: Int, out: Array<Any?>) {
            // KeyStreamState.prepare builds the working char array from the derived seed, the
            // source chars and length. The decoded text occupies everything after the first four
            // entries.
            val chars = source?.toCharArray()
            val state = KeyStreamState()
            val decoded = KeyStreamState.prepare(keyStreamSeed xor -0x699190064295bdbL, chars, length)
            // Each char from position 4 onward is XORed with entry position % 4, so the four-char
            // key repeats. Example: position 9 mixes with decoded[1] and passes offset 5 to the
            // mixer.
            state.position = 4
            while (true) {
                val position = state.position
                if (position >= decoded.size) {
                    break
                }
                state.offset = position - 4
                val offset = state.offset
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val seed = keyStreamSeed
                // Two cached reflective calls per char. A (Long, Long, Long) to Char mixer takes
                // the XOR result, the offset and keyStreamSeed; then a step method given the state
                // moves state.position, which the loop rereads.
                try {
                    val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                    var method = cache[-271064439]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            2079 - MotionEvent.axisFromString(""),
                            ExpandableListView.getPackedPositionChild(0L) + 20,
                            (57356 - ExpandableListView.getPackedPositionForChild(0, 0).sign).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeKeyName(0, 0, 8, name)
                        method = type.getMethod(
                            name[0] as String,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        cache[-271064439] = method
                    }
                    decoded[position] = (method as Method).invoke(null, mixed, offset.toLong(), seed) as Char
                    var advance = cache[-2107012578]
                    if (advance == null) {
                        val type = ReflectionCache.loadClass(
                            KeyEvent.keyCodeFromString("") + 1367,
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 66,
                            (TextUtils.lastIndexOf("", '0') + 1).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeKeyName(0, 0, 7, name)
                        advance = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-2107012578] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The four key chars are dropped, so the key is decoded.size - 4 chars long.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decodes a JSON key two chars at a time in 16 rounds.
        private fun decodeBlockKey(source: String?, length: Int, out: Array<Any?>) {
            // Works on pairs of chars. The source must have even length, since position + 1 is
            // read on every pass, and length must not exceed the source size, because the final
            // String takes only the first length chars.
            val chars = source?.toCharArray()
            val state = BlockDecodeState()
            val decoded = CharArray(chars!!.size)
            state.position = 0
            val block = CharArray(2)
            while (true) {
                val position = state.position
                if (position >= chars.size) {
                    break
                }
                // delta restarts at 58224 for every pair and drops by 40503 each round in Int
                // arithmetic, giving 58224, 17721 and -22782 over the first three rounds.
                var delta = 58224
                block[0] = chars[position]
                block[1] = chars[position + 1]
                var round = 0
                // Each round first replaces block[1] from block[0], then replaces block[0] from
                // the new block[1]. The halves feed each other, so the order of these two updates
                // matters.
                while (round < 16) {
                    val high = block[1]
                    val low = block[0]
                    // Mixes the low half as (low + delta) xor ((low shl 4) + keyC), where toChar
                    // cuts keyC to 16 bits. low ushr 5 is passed separately, and the four-Int
                    // reflective method combines these with the old high half and roundKeyA.
                    val mixedLow = (low.code + delta) xor
                        ((low.code shl 4) + (roundKeyC.code.toLong() xor BLOCK_MASK).toInt().toChar().code)
                    val shiftedLow = low.code ushr 5
                    val keyA = roundKeyA
                    val newHigh = try {
                        val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = cache[1713805815]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                118 - View.combineMeasuredStates(0, 0),
                                24 - ExpandableListView.getPackedPositionGroup(0L),
                                (65465 - TextUtils.indexOf("", "", 0)).toChar()
                            ) as Class<*>
                            method = type.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[1713805815] = method
                        }
                        (method as Method).invoke(null, high.code, mixedLow, shiftedLow, keyA.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newHigh
                    val currentLow = block[0]
                    // Applies the same mix to the new high half, using roundKeyB. The reflective
                    // method then combines it with the old low half and roundKeyD to give the new
                    // low half.
                    val mixedHigh = (newHigh.code + delta) xor
                        ((newHigh.code shl 4) + (roundKeyB.code.toLong() xor BLOCK_MASK).toInt().toChar().code)
                    val shiftedHigh = newHigh.code ushr 5
                    val keyD = roundKeyD
                    val newLow = try {
                        val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                        var method = cache[1713805815]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                TextUtils.indexOf("", '0') + 119,
                                View.getDefaultSize(0, 0) + 24,
                                (65464 - TextUtils.indexOf("", '0', 0)).toChar()
                            ) as Class<*>
                            method = type.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[1713805815] = method
                        }
                        (method as Method).invoke(null, currentLow.code, mixedHigh, shiftedHigh, keyD.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLow
                    delta -= 40503
                    round++
                }
                // After 16 rounds the pair is stored back at its own position. A cached reflective
                // step method then advances state.position, which the loop rereads.
                val blockPosition = state.position
                decoded[blockPosition] = block[0]
                decoded[blockPosition + 1] = block[1]
                try {
                    val cache = ReflectionCache.methodCache as MutableMap<Any?, Any?>
                    var method = cache[1514241446]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            Color.argb(0, 0, 0, 0) + 420,
                            36 - View.getDefaultSize(0, 0),
                            ((ViewConfiguration.getTouchSlop() shr 8) + 36349).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeKeyName(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1514241446] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded, 0, length)
        }

        // Builds a reflective member name from the key name table.
        private fun decodeKeyName(seed: Int, offset: Int, length: Int, out: Array<Any?>) {
            // Mirrors decodeLabelName but subtracts deltas. The buffer holds 1 - seed*2 bytes and
            // ends at -seed*2, so seed must not be positive. Seed 0, which every call here passes,
            // writes the single byte 106 - length*5 without reading the table; length 8 gives 66.
            val doubled = seed * 2
            var index = 3 - offset * 2
            val table = keyNameTable
            var value = 106 - length * 5
            val bytes = ByteArray(1 - doubled)
            val end = 0 - doubled
            var position = 0
            // With a null table the start value becomes end - index instead. Only seed 0 finishes,
            // because later steps dereference table!!.
            if (table == null) {
                value = -index + end
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                // The byte is stored before the end check, so the final value is included; the
                // bytes are read back as ISO-8859-1.
                if (position == end) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![index]
                position = next
                value = -delta + value
            }
        }
    }
}

/*
 * Turns a ThemeConfiguration's integer style fields into a JSON string and back, using
 * ThemeConfiguration.Builder when reading. No JSON key is written as a literal. Before each put or
 * optInt, one of two decoders builds the key at run time and stores it in a one-element out array.
 * decodeKeyedString runs a character cipher over CharCipherState with cipherKey;
 * decodeShuffledString slices, mixes, rotates, reverses and shifts characters from cipherAlphabet.
 * Both decoders call static helpers found by reflection, named through decodeName and cached in
 * MethodCache.methods. A field survives the round trip only if toJson and fromJson decode the same
 * key for it.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.stringcipher.runtime.CharCipherState
import com.stringcipher.runtime.CipherCursor
import com.stringcipher.runtime.reflection.MethodCache
import java.lang.reflect.Method
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * fromJson passes this default to optInt. Any style key that is missing from the JSON, or that
 * holds a value optInt cannot read as an int, becomes -1 in the builder.
 */
private const val UNDEFINED = -1

/**
 * decodeName reads this byte table. After the first output byte, each table byte is subtracted
 * from a running value to give the next byte. initTables resets it to an empty array.
 */
private var nameTable: ByteArray? = byteArrayOf()
/**
 * Recorded length of the name table. initTables sets it back to 160 together with nameTable.
 */
private var nameTableLength: Int = 160
/**
 * decodeCounter and decodeSeed are set from each other modulo 128 while strings are decoded, so
 * nonnegative values stay in 0..127. They are plain top-level vars, shared by both decoders with
 * no locking.
 */
private var decodeCounter: Int = 0
private var decodeSeed: Int = 1
/**
 * flowCounter and flowSeed are a second modulo-128 pair of the same kind. Only toJson and fromJson
 * update them.
 */
private var flowCounter: Int = 0
private var flowSeed: Int = 1
/**
 * Key for decodeKeyedString. It is XORed with a fixed constant before CharCipherState.prepareChars
 * receives it, and it is also passed unchanged as the third argument of the per-character decode
 * method.
 */
private var cipherKey: Long = 8120404920529808612L
/**
 * Source alphabet for decodeShuffledString. When it is non-null, a call decodes it into a fresh
 * array before slicing, and this field itself is never written.
 */
private var cipherAlphabet: CharArray? = charArrayOf()

/**
 * Writes each style field of the configuration as an int under its decoded, interned key.
 * JSONObject.put replaces an earlier value stored under an equal key, so two fields that decode to
 * the same key keep only the later value. A JSONException is logged and makes the whole result
 * null instead of a partial string.
 */
fun toJson(configuration: ThemeConfiguration): String? {
    val json: String
    try {
        val jsonObject = JSONObject()
        // Each decoder stores its result in slot 0 of a one-element array instead of returning it.
        // The caller allocates the array and casts that slot to String.
        val customThemeKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - TextUtils.indexOf("", ""), customThemeKey)
        jsonObject.put((customThemeKey[0] as String).intern(), configuration.customTheme)
        val headline1StyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - TextUtils.getOffsetAfter("", 0), headline1StyleKey)
        jsonObject.put((headline1StyleKey[0] as String).intern(), configuration.headline1Style)
        val headline2StyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, headline2StyleKey)
        jsonObject.put((headline2StyleKey[0] as String).intern(), configuration.headline2Style)
        val headline3StyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, headline3StyleKey)
        jsonObject.put((headline3StyleKey[0] as String).intern(), configuration.headline3Style)
        val headline4StyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, headline4StyleKey)
        jsonObject.put((headline4StyleKey[0] as String).intern(), configuration.headline4Style)
        val bodyBigStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, bodyBigStyleKey)
        jsonObject.put((bodyBigStyleKey[0] as String).intern(), configuration.bodyBigStyle)
        val bodyLeadStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", TextUtils.getCapsMode("", 0, 0) + 1, bodyLeadStyleKey)
        jsonObject.put((bodyLeadStyleKey[0] as String).intern(), configuration.bodyLeadStyle)
        val bodyQuoteStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), null, true, bodyQuoteStyleKey)
        jsonObject.put((bodyQuoteStyleKey[0] as String).intern(), configuration.bodyQuoteStyle)
        val bodyLongTextStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, bodyLongTextStyleKey)
        jsonObject.put((bodyLongTextStyleKey[0] as String).intern(), configuration.bodyLongTextStyle)
        val labelBigStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -KeyEvent.getModifierMetaStateMask().toByte(), labelBigStyleKey)
        jsonObject.put((labelBigStyleKey[0] as String).intern(), configuration.labelBigStyle)
        val labelSmallStyleKey = arrayOfNulls<Any>(1)
        // Color.green(0) is 0, so the seed passed here is 1.
        decodeKeyedString("", Color.green(0) + 1, labelSmallStyleKey)
        jsonObject.put((labelSmallStyleKey[0] as String).intern(), configuration.labelSmallStyle)
        val bottomSheetItemStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - KeyEvent.keyCodeFromString(""), bottomSheetItemStyleKey)
        jsonObject.put((bottomSheetItemStyleKey[0] as String).intern(), configuration.bottomSheetItemStyle)
        val scanFeedbackTextStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1, scanFeedbackTextStyleKey)
        jsonObject.put((scanFeedbackTextStyleKey[0] as String).intern(), configuration.scanFeedbackTextStyle)
        val manualCaptureInstructionsTextStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString(
            "",
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1,
            manualCaptureInstructionsTextStyleKey
        )
        jsonObject.put(
            (manualCaptureInstructionsTextStyleKey[0] as String).intern(),
            configuration.manualCaptureInstructionsTextStyle
        )
        val inputSpecialStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - (ViewConfiguration.getEdgeSlop() shr 16), inputSpecialStyleKey)
        jsonObject.put((inputSpecialStyleKey[0] as String).intern(), configuration.inputSpecialStyle)
        val inputBigStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, inputBigStyleKey)
        jsonObject.put((inputBigStyleKey[0] as String).intern(), configuration.inputBigStyle)
        val inputSmallStyleKey = arrayOfNulls<Any>(1)
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an Int. Adding 16777217 gives a
        // seed of 1.
        decodeKeyedString("", Color.rgb(0, 0, 0) + 16777217, inputSmallStyleKey)
        jsonObject.put((inputSmallStyleKey[0] as String).intern(), configuration.inputSmallStyle)
        val inputEditTextStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", Color.alpha(0) + 1, inputEditTextStyleKey)
        jsonObject.put((inputEditTextStyleKey[0] as String).intern(), configuration.inputEditTextStyle)
        val inputEditTextErrorStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -KeyEvent.getModifierMetaStateMask().toByte(), inputEditTextErrorStyleKey)
        jsonObject.put((inputEditTextErrorStyleKey[0] as String).intern(), configuration.inputEditTextErrorStyle)
        val inputSpinnerStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", View.combineMeasuredStates(0, 0) + 1, inputSpinnerStyleKey)
        jsonObject.put((inputSpinnerStyleKey[0] as String).intern(), configuration.inputSpinnerStyle)
        val spinnerStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, spinnerStyleKey)
        jsonObject.put((spinnerStyleKey[0] as String).intern(), configuration.spinnerStyle)
        val buttonPrimaryBigStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", KeyEvent.getDeadChar(0, 0) + 1, buttonPrimaryBigStyleKey)
        jsonObject.put((buttonPrimaryBigStyleKey[0] as String).intern(), configuration.buttonPrimaryBigStyle)
        val buttonPrimaryBigAltStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonPrimaryBigAltStyleKey)
        jsonObject.put((buttonPrimaryBigAltStyleKey[0] as String).intern(), configuration.buttonPrimaryBigAltStyle)
        val buttonPrimaryMediumStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -TextUtils.lastIndexOf("", '0'), buttonPrimaryMediumStyleKey)
        jsonObject.put((buttonPrimaryMediumStyleKey[0] as String).intern(), configuration.buttonPrimaryMediumStyle)
        val buttonPrimarySmallStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, buttonPrimarySmallStyleKey)
        jsonObject.put((buttonPrimarySmallStyleKey[0] as String).intern(), configuration.buttonPrimarySmallStyle)
        val buttonSecondaryBigStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonSecondaryBigStyleKey)
        jsonObject.put((buttonSecondaryBigStyleKey[0] as String).intern(), configuration.buttonSecondaryBigStyle)
        val buttonSecondaryMediumStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, buttonSecondaryMediumStyleKey)
        jsonObject.put(
            (buttonSecondaryMediumStyleKey[0] as String).intern(),
            configuration.buttonSecondaryMediumStyle
        )
        val buttonSecondarySmallStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonSecondarySmallStyleKey)
        jsonObject.put((buttonSecondarySmallStyleKey[0] as String).intern(), configuration.buttonSecondarySmallStyle)
        val buttonTextBigStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - TextUtils.indexOf("", ""), buttonTextBigStyleKey)
        jsonObject.put((buttonTextBigStyleKey[0] as String).intern(), configuration.buttonTextBigStyle)
        val buttonTextMediumStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonTextMediumStyleKey)
        jsonObject.put((buttonTextMediumStyleKey[0] as String).intern(), configuration.buttonTextMediumStyle)
        val buttonTextSmallStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonTextSmallStyleKey)
        jsonObject.put((buttonTextSmallStyleKey[0] as String).intern(), configuration.buttonTextSmallStyle)
        val buttonNeedHelpStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, buttonNeedHelpStyleKey)
        jsonObject.put((buttonNeedHelpStyleKey[0] as String).intern(), configuration.buttonNeedHelpStyle)
        val buttonNeedHelpManualCaptureStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString(
            "",
            (ViewConfiguration.getLongPressTimeout() shr 16) + 1,
            buttonNeedHelpManualCaptureStyleKey
        )
        jsonObject.put(
            (buttonNeedHelpManualCaptureStyleKey[0] as String).intern(),
            configuration.buttonNeedHelpManualCaptureStyle
        )
        val dividerStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - KeyEvent.normalizeMetaState(0), dividerStyleKey)
        jsonObject.put((dividerStyleKey[0] as String).intern(), configuration.dividerStyle)
        val countdownAnimationBackgroundStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), null, true, countdownAnimationBackgroundStyleKey)
        jsonObject.put(
            (countdownAnimationBackgroundStyleKey[0] as String).intern(),
            configuration.countdownAnimationBackgroundStyle
        )
        val countdownAnimationTextStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, countdownAnimationTextStyleKey)
        jsonObject.put(
            (countdownAnimationTextStyleKey[0] as String).intern(),
            configuration.countdownAnimationTextStyle
        )
        val logoKey = arrayOfNulls<Any>(1)
        // Color.argb(0, 0, 0, 0) is 0, so this seed is also 1.
        decodeKeyedString("", 1 - Color.argb(0, 0, 0, 0), logoKey)
        jsonObject.put((logoKey[0] as String).intern(), configuration.logo)
        // This line runs only when every put succeeded. The string is produced once, from the
        // finished object.
        json = jsonObject.toString()
    } catch (e: JSONException) {
        // Timber only emits this log if a tree has been planted.
        Timber.e(e)
        return null
    }
    // The flow pair is updated only on the success path; the null return above skips this update.
    flowCounter = (flowSeed + 97) % 128
    return json
}

/**
 * Rebuilds a ThemeConfiguration through its Builder, reading each style with optInt. A null input
 * and unparseable text both yield a default Builder().build() instead of throwing. A key that is
 * present but not numeric falls back to UNDEFINED for that field only, and the remaining fields
 * are still read.
 */
fun fromJson(json: String?): ThemeConfiguration {
    // flowSeed changes before the null check, so even a null input advances it.
    flowSeed = (flowCounter + 37) % 128
    if (json == null) {
        return ThemeConfiguration.Builder().build()
    }
    val configuration: ThemeConfiguration
    try {
        // JSONObject(String) throws JSONException for text that is not a JSON object. The catch
        // below turns that into the default configuration.
        val jsonObject = JSONObject(json)
        // The setter results are chained by reassigning builder, so build() sees every value set
        // up to that point.
        var builder = ThemeConfiguration.Builder()
        val customThemeKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1, customThemeKey)
        // This key has to equal the one toJson writes for customTheme, even though the seed here
        // comes from a different platform call.
        builder = builder.setCustomTheme(jsonObject.optInt((customThemeKey[0] as String).intern(), UNDEFINED))
        val headline1StyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - KeyEvent.keyCodeFromString(""), headline1StyleKey)
        builder = builder.setHeadline1Style(jsonObject.optInt((headline1StyleKey[0] as String).intern(), UNDEFINED))
        val headline2StyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, headline2StyleKey)
        builder = builder.setHeadline2Style(jsonObject.optInt((headline2StyleKey[0] as String).intern(), UNDEFINED))
        val headline3StyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, headline3StyleKey)
        builder = builder.setHeadline3Style(jsonObject.optInt((headline3StyleKey[0] as String).intern(), UNDEFINED))
        val headline4StyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, headline4StyleKey)
        builder = builder.setHeadline4Style(jsonObject.optInt((headline4StyleKey[0] as String).intern(), UNDEFINED))
        val bodyBigStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, bodyBigStyleKey)
        builder = builder.setBodyBigStyle(jsonObject.optInt((bodyBigStyleKey[0] as String).intern(), UNDEFINED))
        val bodyLeadStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", ExpandableListView.getPackedPositionGroup(0L) + 1, bodyLeadStyleKey)
        builder = builder.setBodyLeadStyle(jsonObject.optInt((bodyLeadStyleKey[0] as String).intern(), UNDEFINED))
        val bodyQuoteStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), null, true, bodyQuoteStyleKey)
        builder = builder.setBodyQuoteStyle(jsonObject.optInt((bodyQuoteStyleKey[0] as String).intern(), UNDEFINED))
        val bodyLongTextStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, bodyLongTextStyleKey)
        builder = builder.setBodyLongTextStyle(
            jsonObject.optInt((bodyLongTextStyleKey[0] as String).intern(), UNDEFINED)
        )
        val labelBigStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -KeyEvent.getModifierMetaStateMask().toByte(), labelBigStyleKey)
        builder = builder.setLabelBigStyle(jsonObject.optInt((labelBigStyleKey[0] as String).intern(), UNDEFINED))
        val labelSmallStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - View.getDefaultSize(0, 0), labelSmallStyleKey)
        builder = builder.setLabelSmallStyle(
            jsonObject.optInt((labelSmallStyleKey[0] as String).intern(), UNDEFINED)
        )
        val bottomSheetItemStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1, bottomSheetItemStyleKey)
        builder = builder.setBottomSheetItemStyle(
            jsonObject.optInt((bottomSheetItemStyleKey[0] as String).intern(), UNDEFINED)
        )
        val scanFeedbackTextStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -TextUtils.indexOf("", '0', 0), scanFeedbackTextStyleKey)
        builder = builder.setScanFeedbackTextStyle(
            jsonObject.optInt((scanFeedbackTextStyleKey[0] as String).intern(), UNDEFINED)
        )
        val manualCaptureInstructionsTextStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString(
            "",
            (ViewConfiguration.getFadingEdgeLength() shr 16) + 1,
            manualCaptureInstructionsTextStyleKey
        )
        builder = builder.setManualCaptureInstructionsTextStyle(
            jsonObject.optInt(
                (manualCaptureInstructionsTextStyleKey[0] as String).intern(),
                UNDEFINED
            )
        )
        val inputSpecialStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -TextUtils.lastIndexOf("", '0', 0), inputSpecialStyleKey)
        builder = builder.setInputSpecialStyle(
            jsonObject.optInt((inputSpecialStyleKey[0] as String).intern(), UNDEFINED)
        )
        val inputBigStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, inputBigStyleKey)
        builder = builder.setInputBigStyle(jsonObject.optInt((inputBigStyleKey[0] as String).intern(), UNDEFINED))
        val inputSmallStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - ExpandableListView.getPackedPositionGroup(0L), inputSmallStyleKey)
        builder = builder.setInputSmallStyle(
            jsonObject.optInt((inputSmallStyleKey[0] as String).intern(), UNDEFINED)
        )
        val inputEditTextStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -TextUtils.lastIndexOf("", '0', 0), inputEditTextStyleKey)
        builder = builder.setInputEditTextStyle(
            jsonObject.optInt((inputEditTextStyleKey[0] as String).intern(), UNDEFINED)
        )
        val inputEditTextErrorStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", TextUtils.getCapsMode("", 0, 0) + 1, inputEditTextErrorStyleKey)
        builder = builder.setInputEditTextErrorStyle(
            jsonObject.optInt((inputEditTextErrorStyleKey[0] as String).intern(), UNDEFINED)
        )
        val inputSpinnerStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -TextUtils.indexOf("", '0', 0), inputSpinnerStyleKey)
        builder = builder.setInputSpinnerStyle(
            jsonObject.optInt((inputSpinnerStyleKey[0] as String).intern(), UNDEFINED)
        )
        val spinnerStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, spinnerStyleKey)
        builder = builder.setSpinnerStyle(jsonObject.optInt((spinnerStyleKey[0] as String).intern(), UNDEFINED))
        // The packed position is reduced to its sign (-1, 0 or 1), then negated to form the seed.
        // getPackedPositionForChild(0, 0) depends only on its constant arguments, so the seed is
        // the same on every run.
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val buttonPrimaryBigStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString(
            "",
            -(if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
            buttonPrimaryBigStyleKey
        )
        builder = builder.setButtonPrimaryBigStyle(
            jsonObject.optInt((buttonPrimaryBigStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonPrimaryBigAltStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonPrimaryBigAltStyleKey)
        builder = builder.setButtonPrimaryBigAltStyle(
            jsonObject.optInt((buttonPrimaryBigAltStyleKey[0] as String).intern(), UNDEFINED)
        )
        // complexToFraction(0, 0f, 0f) is 0f, so its sign is 0 and the seed passed below is 1.
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val buttonPrimaryMediumStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString(
            "",
            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 1,
            buttonPrimaryMediumStyleKey
        )
        builder = builder.setButtonPrimaryMediumStyle(
            jsonObject.optInt((buttonPrimaryMediumStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonPrimarySmallStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, buttonPrimarySmallStyleKey)
        builder = builder.setButtonPrimarySmallStyle(
            jsonObject.optInt((buttonPrimarySmallStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonSecondaryBigStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonSecondaryBigStyleKey)
        builder = builder.setButtonSecondaryBigStyle(
            jsonObject.optInt((buttonSecondaryBigStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonSecondaryMediumStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, buttonSecondaryMediumStyleKey)
        builder = builder.setButtonSecondaryMediumStyle(
            jsonObject.optInt((buttonSecondaryMediumStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonSecondarySmallStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonSecondarySmallStyleKey)
        builder = builder.setButtonSecondarySmallStyle(
            jsonObject.optInt((buttonSecondarySmallStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonTextBigStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", -TextUtils.indexOf("", '0', 0), buttonTextBigStyleKey)
        builder = builder.setButtonTextBigStyle(
            jsonObject.optInt((buttonTextBigStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonTextMediumStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonTextMediumStyleKey)
        builder = builder.setButtonTextMediumStyle(
            jsonObject.optInt((buttonTextMediumStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonTextSmallStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, buttonTextSmallStyleKey)
        builder = builder.setButtonTextSmallStyle(
            jsonObject.optInt((buttonTextSmallStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonNeedHelpStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", false, buttonNeedHelpStyleKey)
        builder = builder.setButtonNeedHelpStyle(
            jsonObject.optInt((buttonNeedHelpStyleKey[0] as String).intern(), UNDEFINED)
        )
        val buttonNeedHelpManualCaptureStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString(
            "",
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1,
            buttonNeedHelpManualCaptureStyleKey
        )
        builder = builder.setButtonNeedHelpManualCaptureStyle(
            jsonObject.optInt((buttonNeedHelpManualCaptureStyleKey[0] as String).intern(), UNDEFINED)
        )
        val dividerStyleKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", ExpandableListView.getPackedPositionGroup(0L) + 1, dividerStyleKey)
        builder = builder.setDividerStyle(jsonObject.optInt((dividerStyleKey[0] as String).intern(), UNDEFINED))
        val countdownAnimationBackgroundStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), null, true, countdownAnimationBackgroundStyleKey)
        builder = builder.setCountdownAnimationBackgroundStyle(
            jsonObject.optInt((countdownAnimationBackgroundStyleKey[0] as String).intern(), UNDEFINED)
        )
        val countdownAnimationTextStyleKey = arrayOfNulls<Any>(1)
        decodeShuffledString(intArrayOf(), "", true, countdownAnimationTextStyleKey)
        builder = builder.setCountdownAnimationTextStyle(
            jsonObject.optInt((countdownAnimationTextStyleKey[0] as String).intern(), UNDEFINED)
        )
        val logoKey = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - ExpandableListView.getPackedPositionType(0L), logoKey)
        // configuration is assigned only here, after every setter has run. The catch path returns
        // its own default instead.
        configuration = builder.setLogo(jsonObject.optInt((logoKey[0] as String).intern(), UNDEFINED)).build()
    } catch (e: JSONException) {
        Timber.e(e)
        // A JSONException part way through discards the partly filled builder completely.
        return ThemeConfiguration.Builder().build()
    }
    val step = flowCounter + 69
    flowSeed = step % 128
    if (step % 2 == 0) {
        throw NullPointerException()
    }
    return configuration
}

// Decodes an encoded string with the keyed character cipher and stores the result in out[0].
private fun decodeKeyedString(encoded: String?, seed: Int, out: Array<Any?>) {
    // step carries decodeSeed into decodeCounter, and later counter carries it back into
    // decodeSeed. Each value is reduced modulo 128.
    val step = decodeSeed + 21
    var counter = step % 128
    decodeCounter = counter
    val source: CharArray?
    if (step % 2 != 0) {
        val trap = 53 / 0
        if (encoded == null) {
            source = null
        } else {
            counter += 105
            decodeSeed = counter % 128
            source = encoded.toCharArray()
        }
    } else if (encoded == null) {
        source = null
    } else {
        // A non-null input advances decodeSeed by 105 modulo 128 before its characters are copied.
        // A null input leaves source null, and that null goes straight to prepareChars.
        counter += 105
        decodeSeed = counter % 128
        source = encoded.toCharArray()
    }
    val state = CharCipherState()
    // prepareChars takes the masked key, the source characters and the seed, and returns the
    // working buffer. Its first four slots act as a header that is mixed into the rest but left
    // out of the output.
    val chars = CharCipherState.prepareChars(cipherKey xor 0xf966e6ff9bd6a425uL.toLong(), source, seed)
    state.index = 4
    while (state.index < chars.size) {
        val index = state.index
        val offset = index - 4
        state.offset = offset
        // Each character is XORed with the header slot at index % 4, so the header repeats with
        // period four. For example, chars[6] pairs with chars[2], and chars[9] with chars[1].
        val mixed = (chars[index].code xor chars[index % 4].code).toLong()
        // offset is the output position (index minus 4). It goes to the decode method together
        // with the key.
        val position = offset.toLong()
        val key = cipherKey
        val methods = MethodCache.methods
        val decodedChar: Char
        try {
            val args = arrayOf<Any?>(mixed, position, key)
            // The method is looked up once and cached under this integer key in
            // MethodCache.methods. Later characters and later calls reuse the cached method.
            var method = methods[-271064439]
            if (method == null) {
                val type = MethodCache.resolveClass(
                    2080 - View.combineMeasuredStates(0, 0),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 19,
                    (TextUtils.indexOf("", '0', 0) + 57358).toChar()
                ) as Class<*>
                val nameOut = arrayOfNulls<Any>(1)
                decodeName(0, 0, 0, nameOut)
                val longType = Long::class.javaPrimitiveType
                // getMethod requires three primitive long parameters, which match the three Long
                // values boxed into args.
                method = type.getMethod(nameOut[0] as String, longType, longType, longType)
                methods[-271064439] = method
            }
            // A null receiver means the helper is static. The returned Char overwrites the slot in
            // place, which never disturbs later mixing, because index is always 4 or more and the
            // mixing reads only slots 0 to 3.
            decodedChar = (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
            // Reflection wraps a helper's failure in InvocationTargetException. Rethrowing the
            // cause surfaces the helper's own exception, and a lookup error that has no cause is
            // rethrown as it is.
            throw e.cause ?: e
        }
        chars[index] = decodedChar
        try {
            // The loop body never changes state.index itself, so the loop ends only through this
            // call, which receives the same state object as both arguments.
            val args = arrayOf<Any?>(state, state)
            var method = methods[-2107012578]
            if (method == null) {
                val classIndex = 1366 - TextUtils.indexOf("", '0', 0)
                // AudioTrack.getMinVolume() is 0.0f, so its sign adds 0 and the second
                // resolveClass argument becomes 66.
                val minVolume = AudioTrack.getMinVolume()
                val type = MethodCache.resolveClass(
                    classIndex,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 66,
                    (-16777216 - Color.rgb(0, 0, 0)).toChar()
                ) as Class<*>
                val nameOut = arrayOfNulls<Any>(1)
                decodeName(0, 5, 0, nameOut)
                method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                methods[-2107012578] = method
            }
            // Advances the cipher state to the next character.
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // The output leaves out the four header slots. For example, a nine-char buffer yields a
    // five-char string.
    out[0] = String(chars, 4, chars.size - 4)
}

// Decodes a string out of the shared alphabet and stores the result in out[0].
private fun decodeShuffledString(shape: IntArray, encoded: String?, reverse: Boolean, out: Array<Any?>) {
    decodeCounter = (decodeSeed + 43) % 128
    // flags is null exactly when encoded is null, and a null flags skips the mixing pass below.
    val flags = encoded?.toByteArray(Charset.forName(""))
    val cursor = CipherCursor()
    // shape supplies four ints: the start index into the alphabet, the output length, a
    // per-character downward shift and a rotation count.
    val start = shape[0]
    val length = shape[1]
    val shift = shape[2]
    val rotation = shape[3]
    var alphabet = cipherAlphabet
    // When the alphabet is present, each character is passed through a reflected Int-to-Char
    // method. The decoded copy, not cipherAlphabet, is what gets sliced.
    if (alphabet != null) {
        decodeCounter = (decodeSeed + 77) % 128
        val size = alphabet.size
        val decodedAlphabet = CharArray(size)
        var index = 0
        while (index < size) {
            val step = decodeSeed + 105
            decodeCounter = step % 128
            if (step % 2 != 0) {
                val source = alphabet[index]
                val decodedChar: Char
                try {
                    val args = arrayOf<Any?>(source.code)
                    val methods = MethodCache.methods
                    var method = methods[2145692557]
                    if (method == null) {
                        val type = MethodCache.resolveClass(
                            Drawable.resolveOpacity(0, 0) + 2419,
                            20 - KeyEvent.keyCodeFromString(""),
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(0, 0x2b, 0, nameOut)
                        method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                        methods[2145692557] = method
                    }
                    decodedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodedAlphabet[index] = decodedChar
                index /= 0
            } else {
                // Both branches cache the helper under the same key, so whichever branch resolves
                // it first supplies it to the other.
                val source = alphabet[index]
                val decodedChar: Char
                try {
                    val args = arrayOf<Any?>(source.code)
                    val methods = MethodCache.methods
                    var method = methods[2145692557]
                    if (method == null) {
                        // Process.myPid() shr 22 is 0 for any pid below 4194304, which makes the
                        // class index 2419.
                        val classIndex = (Process.myPid() shr 22) + 2419
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val type = MethodCache.resolveClass(
                            classIndex,
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 20,
                            View.resolveSize(0, 0).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(0, 0x2b, 0, nameOut)
                        method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                        methods[2145692557] = method
                    }
                    decodedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodedAlphabet[index] = decodedChar
                index++
            }
        }
        alphabet = decodedAlphabet
    }
    // The slice covers alphabet positions start to start + length - 1. arraycopy throws
    // IndexOutOfBoundsException if start is negative or the slice runs past the end.
    var chars = CharArray(length)
    System.arraycopy(alphabet, start, chars, 0, length)
    if (flags != null) {
        decodeSeed = (decodeCounter + 33) % 128
        val mixedChars = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        while (cursor.index < length) {
            val index = cursor.index
            val step = decodeCounter + 19
            decodeSeed = step % 128
            // Whatever the parity of step, a flag byte equal to 1 selects one reflected two-int
            // helper and any other byte selects the other. flags must hold at least length bytes.
            if (if (step % 2 == 0) flags[index].toInt() == 1 else flags[index].toInt() == 1) {
                val current = chars[index]
                val decodedChar: Char
                try {
                    val args = arrayOf<Any?>(current.code, previous.code)
                    val methods = MethodCache.methods
                    var method = methods[-1005336607]
                    if (method == null) {
                        val classIndex = 2234 - KeyEvent.getDeadChar(0, 0)
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val type = MethodCache.resolveClass(
                            classIndex,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 19,
                            View.MeasureSpec.getMode(0).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(0, 0x2c, 0, nameOut)
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod(nameOut[0] as String, intType, intType)
                        methods[-1005336607] = method
                    }
                    decodedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mixedChars[index] = decodedChar
            } else {
                val current = chars[index]
                val decodedChar: Char
                try {
                    val args = arrayOf<Any?>(current.code, previous.code)
                    val methods = MethodCache.methods
                    var method = methods[-223392856]
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val type = MethodCache.resolveClass(
                            369 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                            17 - TextUtils.indexOf("", '0'),
                            (TextUtils.indexOf("", '0') + 1).toChar()
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeName(0, 0x29, 0, nameOut)
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod(nameOut[0] as String, intType, intType)
                        methods[-223392856] = method
                    }
                    decodedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mixedChars[index] = decodedChar
            }
            // previous takes the char just produced, not the input char, which ties each step to
            // the whole prefix before it.
            previous = mixedChars[cursor.index]
            try {
                val args = arrayOf<Any?>(cursor, cursor)
                val methods = MethodCache.methods
                var method = methods[2023280996]
                if (method == null) {
                    // This helper is resolved and cached like the others, with two Object
                    // parameters to match the cursor that is passed twice.
                    method = (MethodCache.resolveClass(
                        View.resolveSizeAndState(0, 0, 0) + 142,
                        43 - MotionEvent.axisFromString(""),
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    methods[2023280996] = method
                }
                // Advances the cursor to the next character.
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decodeCounter = (decodeSeed + 41) % 128
        }
        // From here on, chars holds the mixed result and the original slice is dropped.
        chars = mixedChars
    }
    var position = 0
    // Rotation moves the first rotation chars to the end. With length 5 and rotation 2, split is
    // 3: copy[0..1] lands at chars[3..4] and copy[2..4] at chars[0..2], so "abcde" becomes
    // "cdeab". A rotation larger than length makes split negative, and arraycopy then throws.
    if (rotation > 0) {
        decodeSeed = (decodeCounter + 21) % 128
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        val split = length - rotation
        System.arraycopy(copy, 0, chars, split, rotation)
        System.arraycopy(copy, rotation, chars, 0, split)
    }
    // Reversal writes into a new array, so reads and writes never overlap; for example "cdeab"
    // becomes "baedc". The cursor starts at position, which is still 0 at this point.
    if (reverse) {
        val reversed = CharArray(length)
        cursor.index = position
        while (cursor.index < length) {
            val index = cursor.index
            decodeCounter = (decodeSeed + 123) % 128
            reversed[index] = chars[length - index - 1]
            position = index + 1
            cursor.index = position
        }
        chars = reversed
    }
    // Each char code is lowered by shape[2], read again on every step. With a shift of 3, 'd'
    // (100) becomes 'a' (97). Codes below the shift wrap to high values when converted back to
    // Char.
    if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
            val index = cursor.index
            decodeSeed = (decodeCounter + 49) % 128
            chars[index] = (chars[index].code - shape[2]).toChar()
            cursor.index = index + 1
        }
    }
    // The string is built from whichever array the last applied step produced.
    out[0] = String(chars)
}

// Builds a reflected member name from the name table and stores it in out[0].
private fun decodeName(offset: Short, base: Short, lengthSeed: Int, out: Array<Any?>) {
    // The first output byte is base + 66 truncated to a byte, and each later byte is the previous
    // value minus the next table byte. For example, with base 10 and table bytes 3 and -2, the
    // bytes are 76, 73 and 75.
    var value = base + 66
    val table = nameTable
    // Each offset step skips three table entries past a four-entry lead, so offset 0 starts
    // reading at index 4.
    var position = offset * 3 + 4
    // The output length is 1 - 2 * lengthSeed: 0 gives 1 byte, -1 gives 3 and -2 gives 5. A
    // positive lengthSeed makes the length negative, and ByteArray then throws.
    val length = 1 - lengthSeed * 2
    val bytes = ByteArray(length)
    var index = 0
    // Without a table, the first value becomes length minus itself and the read position moves one
    // entry further. With length 1, the loop returns after the first byte without reading the
    // table.
    if (table == null) {
        value = -value + length
        position++
    }
    while (true) {
        val next = index + 1
        bytes[index] = value.toByte()
        if (next == length) {
            // ISO-8859-1 maps each byte to the char with the same unsigned value, so negative
            // bytes become chars 128 to 255.
            out[0] = String(bytes, Charsets.ISO_8859_1)
            return
        }
        value = -table!![position] + value
        position++
        index = next
    }
}

/**
 * Restores the name table and its recorded length to their declared initial values. The modulo
 * counters, cipherKey and cipherAlphabet are left unchanged.
 */
fun initTables() {
    nameTable = byteArrayOf()
    nameTableLength = 160
}

/*
 * Shows one consent checkbox for each IntroChecks value in the launching intent and reports the
 * user's choice on the SDK singleton's introBus. start stores the checks in the intent under a key
 * built by unmask. safeOnCreate reads them back under a key built by unscramble, so the two
 * routines must produce the same string. Each checkbox tap flips one entry in consents, and the
 * continue button is enabled only when continueWithoutConsent is set or every entry is true.
 * Continue publishes SUCCESS, the back path publishes USER_CANCELLED, and both then finish the
 * activity.
 */
package com.telrofen.welcome_sdk.ui.intro

import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.runtime.text.AssistContent
import com.runtime.text.IncodeLottieAnimationView1
import com.runtime.text.lookup.getDateOfExpiryCheckDigit
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.checkbox.CheckboxRecyclerViewAdapter
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIntroBinding
import com.telrofen.welcome_sdk.modules.IntroChecks
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.lang.reflect.Method
import java.util.Arrays

internal class IntroActivity : BaseActivity() {

    /**
     * Both overrides return fields fixed at construction, so the screen and the module passed with
     * every event stay the same for the life of the activity.
     */
    override val screenName: ScreenName
        get() {
            return introScreen
        }

    override val module: Modules
        get() {
            return introModule
        }

    private val introScreen = ScreenName.INTRO
    private val introModule = Modules.INTRO
    private lateinit var binding: OnboardSdkActivityIntroBinding

    /**
     * Holds one flag per check, at the same index as checksList and the adapter rows; it is sized
     * in safeOnCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var consents: BooleanArray
    private var itemPadding = 0
    /**
     * Read from the internal config after the adapter is attached; the toggle callback reads this
     * field when a tap happens, so it always sees the configured value rather than the initial
     * false.
     */
    private var continueWithoutConsent = false

    override fun onBackPressed() {
        // The lambda given to handleExit ignores both of its arguments. It sends CLOSE_INTRO,
        // publishes USER_CANCELLED, then finishes.
        handleExit { _, _ ->
            EventUtils.sendEvent(repo, Event.CLOSE_INTRO, module)
            IncodeWelcome.getInstance().introBus.onNext(ResultCode.USER_CANCELLED)
            finish()
        }
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        binding = OnboardSdkActivityIntroBinding.inflateIntro(layoutInflater)
        setContentView(binding.root)

        EventUtils.sendEvent(repo, Event.INTRO, module)

        // The extra key is built from platform calls and interned. If it differs from the key
        // written in start, getSerializableExtra returns null and the list falls back to empty.
        val checksKey = unscramble(
            5 - KeyEvent.getDeadChar(0, 0),
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16,
            (android.os.Process.myTid() shr 22) + 245,
            false,
            ""
        ).intern()
        // A missing extra gives an empty list instead of a crash. With zero checks there is no row
        // to tap, so the button keeps whatever state continueWithoutConsent gave it.
        @Suppress("UNCHECKED_CAST")
        val checks = intent.getSerializableExtra(checksKey) as ArrayList<IntroChecks>?
            ?: arrayListOf()

        consents = BooleanArray(checks.size).also { Arrays.fill(it, false) }
        // Labels keep the index of their check, so the adapter's row index can address consents
        // directly.
        val checksList = Array(checks.size) { "" }
        checks.forEachIndexed { index, check ->
            checksList[index] = resources.getString(check.introCheckResId)
        }

        itemPadding = resources.getDimensionPixelSize(R.dimen.onboard_sdk_user_consent_list_item_top_padding)
        binding.modulesList.apply {
            setHasFixedSize(true)
            // Every row gets itemPadding above it. Only the last adapter position also gets it
            // below; for example, with three checks only position 2 does.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.top = itemPadding
                    if (parent.getChildAdapterPosition(view) == checksList.size - 1) outRect.bottom = itemPadding
                }
            })
            // On each tap the button state is recomputed over all flags, so unchecking any box
            // disables continue again unless continueWithoutConsent is true.
            adapter = CheckboxRecyclerViewAdapter(checksList) { _, index ->
                consents[index] = !consents[index] // toggle
                binding.continueButton.isEnabled = continueWithoutConsent || allConsented()
            }
        }
        continueWithoutConsent = IncodeWelcome.getInstance().getInternalConfig().isIntroAllowContinueWithoutConsent
        binding.continueButton.apply {
            // All flags start false, so the button starts enabled only when the config allows
            // continuing without consent.
            isEnabled = continueWithoutConsent
            setOnClickListener { _ ->
                proceed()
            }
        }
    }

    /**
     * Stops at the first unchecked flag; an empty array yields true.
     */
    private fun allConsented(): Boolean {
        consents.forEach {
            if (!it) {
                return false
            }
        }
        return true
    }

    /**
     * The continue event is sent before SUCCESS is published and the activity finishes.
     */
    private fun proceed() {
        binding.continueButton.preventDoubleClick()
        EventUtils.sendContinueEvent(repo, this)
        finishWithSuccess()
    }

    private fun finishWithSuccess() {
        IncodeWelcome.getInstance().introBus.onNext(ResultCode.SUCCESS)
        finish()
    }

    companion object {
        /**
         * Byte tables read by methodName and unmaskName; when a table is null, those routines
         * derive their first byte differently instead of reading it.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        /**
         * Passed as the second int to the per-character routine in unscramble.
         */
        private const val CHAR_KEY = 810812912
        private val nameTable: ByteArray? = byteArrayOf()
        private val charTable = charArrayOf()
        /**
         * Passed with each position and the mask to the combining routine in unmask.
         */
        private const val TABLE_KEY = 7138503748425587876L

        @JvmStatic
        fun start(context: Context, introChecks: ArrayList<IntroChecks>) {
            context.startActivity(Intent(context, IntroActivity::class.java).apply {
                // The sign of uptimeMillis minus one becomes unmask's start index into charTable.
                val uptimeMillis = SystemClock.uptimeMillis()
                val extraKey = unmask(
                    (38437 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                    16 - (KeyEvent.getMaxKeyCode() shr 16),
                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1
                ).intern()
                // The ArrayList travels as a Serializable extra, and safeOnCreate casts it back.
                putExtra(extraKey, introChecks)
            })
        }

        // Rebuilds an obfuscated string: shifts each char, mixes it through a reflectively
        // resolved routine, then optionally rotates and reverses the result.
        private fun unscramble(shift: Int, length: Int, offset: Int, reverse: Boolean, encoded: String?): String {
            // Each input char is shifted by offset and stored. Its slot is then overwritten with
            // what the cached two-int routine returns for the shifted code and CHAR_KEY.
            return try {
                val source = encoded?.toCharArray()
                val state = IncodeLottieAnimationView1()
                var chars = CharArray(length)
                state.cancel = 0
                // The body never assigns state.cancel, so the loop ends only because the step
                // routine, invoked with state twice, advances it.
                while (state.cancel < length) {
                    val index = state.cancel
                    val encodedChar = source!![index]
                    state.getDateOfExpiryCheckDigit = encodedChar
                    val shifted = (offset + encodedChar.code).toChar()
                    chars[index] = shifted
                    // Resolved Method objects live in a shared integer-keyed cache, and a hit
                    // skips the class lookup and getMethod. The step routine is stored under the
                    // same key that the reversing loop checks, so it is resolved at most once.
                    val cache = getDateOfExpiryCheckDigit.OtpPresenterWhenMappings
                    var mix = cache[-1785762112]
                    if (mix == null) {
                        val owner = getDateOfExpiryCheckDigit.CipherOutputStream(
                            1107 - TextUtils.getOffsetBefore("", 0),
                            View.resolveSizeAndState(0, 0, 0) + 19,
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 41993).toChar()
                        ) as Class<*>
                        mix = owner.getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1785762112] = mix
                    }
                    chars[index] = (mix as Method).invoke(null, shifted.code, CHAR_KEY) as Char
                    var step = cache[-1166800298]
                    if (step == null) {
                        val owner = getDateOfExpiryCheckDigit.CipherOutputStream(
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 2290,
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 31,
                            (39641 - MotionEvent.axisFromString("")).toChar()
                        ) as Class<*>
                        step = owner.getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java)
                        cache[-1166800298] = step
                    }
                    (step as Method).invoke(null, state, state)
                }
                // This rotates left by shift. For example, with length 5 and shift 2, "abcde"
                // becomes "cdeab": the first two chars move to the end and the rest move to the
                // front.
                if (shift > 0) {
                    state.dispatchDisplayHint = shift
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    System.arraycopy(copy, 0, chars, length - state.dispatchDisplayHint, state.dispatchDisplayHint)
                    System.arraycopy(copy, state.dispatchDisplayHint, chars, 0, length - state.dispatchDisplayHint)
                }
                // Fills a new array from the end of chars, so index 0 receives the last char. The
                // counter is reset first so this pass starts from 0 again.
                if (reverse) {
                    val reversed = CharArray(length)
                    state.cancel = 0
                    while (state.cancel < length) {
                        val index = state.cancel
                        reversed[index] = chars[length - index - 1]
                        val cache = getDateOfExpiryCheckDigit.OtpPresenterWhenMappings
                        var step = cache[-1166800298]
                        if (step == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val owner = getDateOfExpiryCheckDigit.CipherOutputStream(
                                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 2291,
                                31 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                (TextUtils.getOffsetAfter("", 0) + 39642).toChar()
                            ) as Class<*>
                            step = owner.getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java)
                            cache[-1166800298] = step
                        }
                        (step as Method).invoke(null, state, state)
                    }
                    chars = reversed
                }
                String(chars)
            } catch (e: Throwable) {
                // Reflection wraps failures thrown inside invoked methods in
                // InvocationTargetException. Rethrowing the cause surfaces the routine's own
                // exception, and a throwable with no cause is rethrown as is.
                throw e.cause ?: e
            }
        }

        // Builds a reflective method name from the byte table.
        private fun methodName(seed: Int, start: Int, count: Int): String {
            // Each output byte is the previous value minus the next source byte, and out holds
            // count * 4 + 1 bytes. With count 0, as in every call here, the loop never runs and
            // the name is the single byte seed + 99, so seeds 0 and 1 give different names.
            var index = start * 3 + 4
            val last = count * 4
            val source = nameBytes
            var value = seed + 99
            val out = ByteArray(last + 1)
            var position = 0
            // With a null table, the first value becomes last minus value and the read index moves
            // forward by one.
            if (source == null) {
                value = -value + last
                index++
            }
            out[position] = value.toByte()
            while (position != last) {
                position++
                value = -source!![index] + value
                index++
                out[position] = value.toByte()
            }
            // ISO_8859_1 maps each byte to one char in 0 to 255, so no byte is dropped or replaced
            // during decoding.
            return String(out, Charsets.ISO_8859_1)
        }

        // Rebuilds an obfuscated string from the char table, mixing each entry with the mask
        // through reflectively resolved routines.
        private fun unmask(mask: Char, length: Int, start: Int): String {
            return try {
                // The first pass widens each charTable entry from start onward to a Long. A
                // four-argument routine then combines it with its position, TABLE_KEY and mask.
                // The second pass narrows each result to a char.
                val state = AssistContent()
                val values = LongArray(length)
                state.CipherOutputStream = 0
                while (state.CipherOutputStream < length) {
                    val index = state.CipherOutputStream
                    val tableChar = charTable[start + index]
                    val cache = getDateOfExpiryCheckDigit.OtpPresenterWhenMappings
                    // Resolved methods are cached under fixed integer keys in the same shared
                    // cache that unscramble uses, so each is resolved at most once.
                    var widen = cache[1653686683]
                    if (widen == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = getDateOfExpiryCheckDigit.CipherOutputStream(
                            1653 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            (ViewConfiguration.getTouchSlop() shr 8) + 19,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                        ) as Class<*>
                        widen = owner.getMethod(unmaskName(0, 0, 0), Int::class.javaPrimitiveType)
                        cache[1653686683] = widen
                    }
                    val widened = (widen as Method).invoke(null, tableChar.code) as Long
                    var mix = cache[1765306391]
                    if (mix == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = getDateOfExpiryCheckDigit.CipherOutputStream(
                            2467 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                            (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 45,
                            (35594 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        mix = owner.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[1765306391] = mix
                    }
                    values[index] = (mix as Method).invoke(
                        null,
                        widened,
                        state.CipherOutputStream.toLong(),
                        TABLE_KEY,
                        mask.code
                    ) as Long
                    // The step routine is cached under the key the second pass also reads. As in
                    // unscramble, the body never advances CipherOutputStream, so only this call
                    // moves the loop forward.
                    var step = cache[-788874457]
                    if (step == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = getDateOfExpiryCheckDigit.CipherOutputStream(
                            TextUtils.getOffsetBefore("", 0) + 1652,
                            20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                            (-1 - android.os.Process.getGidForName("")).toChar()
                        ) as Class<*>
                        step = owner.getMethod(unmaskName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[-788874457] = step
                    }
                    (step as Method).invoke(null, state, state)
                }
                val chars = CharArray(length)
                // Without this reset the counter would already equal length and the second pass
                // would do nothing.
                state.CipherOutputStream = 0
                while (state.CipherOutputStream < length) {
                    val index = state.CipherOutputStream
                    // Narrowing keeps the low 16 bits; for example, 0x10041L becomes the char with
                    // code 0x41.
                    chars[index] = values[index].toInt().toChar()
                    val cache = getDateOfExpiryCheckDigit.OtpPresenterWhenMappings
                    var step = cache[-788874457]
                    if (step == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = getDateOfExpiryCheckDigit.CipherOutputStream(
                            1651 - ImageFormat.getBitsPerPixel(0),
                            20 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                        ) as Class<*>
                        step = owner.getMethod(unmaskName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[-788874457] = step
                    }
                    (step as Method).invoke(null, state, state)
                }
                String(chars)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a reflective method name from the companion's byte table.
        private fun unmaskName(start: Int, span: Int, seed: Int): String {
            // With span 0, out has one byte and last is 0, so the loop is skipped. The name is
            // then the single byte 101 - seed * 3, which is 101 for seed 0 and 98 for seed 1,
            // giving the widening and step routines different names.
            var index = 3 - start * 4
            var value = 101 - seed * 3
            val doubled = span * 2
            val source = nameTable
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = 0
            // A null table changes only the first byte to last minus value; with span 0 nothing is
            // read from it.
            if (source == null) {
                value = -value + last
            }
            out[position] = value.toByte()
            while (position != last) {
                index++
                val next = source!![index]
                position++
                value = -next + value
                out[position] = value.toByte()
            }
            // Uses the same one-byte-per-char decoding as methodName, so each byte value becomes a
            // char of the same code.
            return String(out, Charsets.ISO_8859_1)
        }
    }
}

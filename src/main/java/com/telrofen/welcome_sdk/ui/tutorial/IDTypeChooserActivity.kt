/*
 * Shows a two-button screen where the user picks an ID card or a passport, stores that choice
 * through the injected presenter, and starts the next screen. Each branch on `module` leads either
 * to an ID tutorial or to an NFC activity. `safeOnCreate` reads the launch intent's configuration
 * extras into fields, and `createIntent` copies them onto the outgoing intent. The keys for those
 * extras, and some messages and class names, are computed at runtime by the companion's
 * character-mixing helpers. Those helpers call methods that are loaded by reflection and cached in
 * `ReflectionCache`. The companion `init` fills the key fields before any helper runs.
 * `safeOnCreate` must finish before a click is handled, because `createIntent` reads `lateinit`
 * fields that it sets.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.protect.strings.CipherState
import com.protect.strings.TeaState
import com.protect.strings.cache.ReflectionCache
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIdtypeChooserBinding
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase

import java.lang.reflect.Method

import javax.inject.Inject
import timber.log.Timber


/**
 * Activity implementing the chooser contract's view; its presenter is injected in `safeOnCreate`,
 * and the two buttons are wired at the end of that method.
 */
class IDTypeChooserActivity : BaseActivity(), IDTypeChooserContract.View {

    /**
     * Holds the key material and string helpers, shared by every instance; the `init` block runs
     * on first use of the companion, so keys are set before any helper reads them.
     */
    companion object {
        /**
         * Byte source for `decodeName`; it stays null only until `initTables` runs, which flips
         * `decodeName` away from its null branch.
         */
        private var byteTable: ByteArray? = null
        private var streamKeyLong: Long = 0L
        private var streamKeyInt: Int = 0
        private var streamKeyChar: Char = '\u0000'
        private var mixKeyA: Char = '\u0000'
        private var roundKeyA: Char = '\u0000'
        private var mixKeyB: Char = '\u0000'
        private var roundKeyB: Char = '\u0000'

        /**
         * Tables before keys; the helpers read both, and neither init function depends on the
         * other.
         */
        init {
            initTables()
            initKeys()
        }

        fun initTables() {
            byteTable = byteArrayOf()
        }

        /**
         * These constants are combined with fixed masks inside the helpers; they are set once and
         * never changed afterwards.
         */
        fun initKeys() {
            streamKeyLong = 2362606074400728338L
            streamKeyInt = 14017810
            streamKeyChar = '\u2e78'
            roundKeyA = '\u8a3e'
            mixKeyB = '\u1f3f'
            mixKeyA = '\u9b54'
            roundKeyB = '\ua112'
        }

        /**
         * Callers pass the activity as `args[0]`; the remaining parameters are not read by this
         * body.
         */
        fun handleIdSelection(args: Array<Any?>, seed: Int, negatedSeed: Int, identityHash: Int): Any? {
            val activity = args[0] as IDTypeChooserActivity
            // `module` comes from the launching intent; ID persists the type together with the
            // category, while NFC persists the type alone before handing off to
            // `startNfcActivity`.
            when (activity.module) {
                Modules.ID -> {
                    activity.mPresenter.persistIdType(IdScan.IdType.ID, activity.idCategory)
                    // `createIntent` may aim the intent at the validation activity class rather
                    // than `TutorialFrontActivity`, depending on `takeSnapshotThenSave`.
                    activity.startActivity(activity.createIntent(TutorialFrontActivity::class.java))
                }

                Modules.NFC_SCAN -> {
                    activity.mPresenter.persistNfcIdType(IdScan.IdType.ID)
                    activity.startNfcActivity()
                }

                else -> {
                    // The if-chain turns the timeout into its sign (-1, 0 or 1), and subtracting 1
                    // gives the seed character, e.g. a positive timeout gives 0.
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val message = arrayOfNulls<Any>(1)
                    decodeString(
                        ViewConfiguration.getMaximumDrawingCacheSize() shr 24,
                        ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
                        "", "",
                        "",
                        message
                    )
                    RuntimeException((message[0] as String).intern())
                }
            }
            // Every branch reaches this line, so the chooser is removed from the back stack after
            // a selection.
            activity.finish()
            return null
        }

        // Decodes an obfuscated string into out[0].
        private fun decodeString(
            offset: Int,
            seed: Char,
            keyText: String?,
            tableText: String?,
            data: String?,
            out: Array<Any?>
        ) {
            // `keyText`, `tableText` and `data` are dereferenced with `!!` below, so passing null
            // throws immediately.
            val dataChars = data?.toCharArray()
            val tableSource = tableText?.toCharArray()
            val keySource = keyText?.toCharArray()
            // Shared mutable state: `index` drives the loop, and `value` is written by the
            // reflective step and read back at the end of each iteration.
            val state = CipherState()
            // The key needs at least 4 chars (`index % 4`) and the table at least 3
            // (`tableChars[2]`), or the array accesses throw.
            val keyLength = keySource!!.size
            val keyChars = CharArray(keyLength)
            val tableLength = tableSource!!.size
            val tableChars = CharArray(tableLength)
            // Working copies are needed because the loop overwrites entries of both arrays in
            // every iteration.
            System.arraycopy(keySource, 0, keyChars, 0, keyLength)
            System.arraycopy(tableSource, 0, tableChars, 0, tableLength)
            // Only the first key char and the third table char are perturbed, by `seed` and
            // `offset`, so the same inputs with different seeds give different output.
            keyChars[0] = (keyChars[0].code xor seed.code).toChar()
            tableChars[2] = (tableChars[2].code + offset).toChar()
            val resultLength = dataChars!!.size
            val result = CharArray(resultLength)
            state.index = 0
            // One output character per input character; the result length always equals the data
            // length.
            while (state.index < resultLength) {
                // Each reflective method is looked up once under a fixed integer key and reused
                // from the cache on later iterations and later calls.
                val methods = ReflectionCache.methods
                var tableIndex = 0
                var nextIndex = 0
                try {
                    var indexMethod = methods[-1902016823]
                    if (indexMethod == null) {
                        val cls = ReflectionCache.loadClass(
                            694 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                            61 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            (46948 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        indexMethod = cls.getMethod(name[0] as String, Any::class.java)
                        methods.put(-1902016823, indexMethod)
                    }
                    // The first cached method maps the state to an index into `tableChars`, and
                    // the second to an index used for both `keyChars` and `tableChars`.
                    tableIndex = (indexMethod as Method).invoke(null, state) as Int
                    var nextIndexMethod = methods[-1288588362]
                    if (nextIndexMethod == null) {
                        nextIndexMethod = (ReflectionCache.loadClass(
                            2466 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            45 - Color.argb(0, 0, 0, 0),
                            (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        methods.put(-1288588362, nextIndexMethod)
                    }
                    nextIndex = (nextIndexMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // `Method.invoke` wraps thrown exceptions in `InvocationTargetException`;
                    // rethrowing the cause surfaces the original error.
                    throw e.cause ?: e
                }
                // The key char cycles every 4 positions, e.g. index 5 uses `keyChars[1]`, and is
                // scaled by 32718 before being passed with the table char.
                val mixed = keyChars[state.index % 4].code * 32718
                val tableChar = tableChars[tableIndex]
                try {
                    var method = methods[938468053]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val cls = ReflectionCache.loadClass(
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 2009,
                            43 - TextUtils.indexOf("", '0', 0),
                            ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 42573).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 1, 0, name)
                        method = cls.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methods.put(938468053, method)
                    }
                    (method as Method).invoke(null, state, mixed, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nextMixed = keyChars[nextIndex].code * 32718
                val nextTableChar = tableChars[tableIndex]
                val nextChar = try {
                    var method = methods[771421069]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            186 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            25 - Drawable.resolveOpacity(0, 0),
                            (TextUtils.indexOf("", '0', 0, 0) + 56735).toChar()
                        ) as Class<*>
                        method = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methods.put(771421069, method)
                    }
                    (method as Method).invoke(null, nextMixed, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Feeding the computed char back into the table and key makes later positions
                // depend on earlier ones, so characters cannot be produced out of order.
                tableChars[nextIndex] = nextChar
                val keyChar = state.value
                keyChars[nextIndex] = keyChar
                val position = state.index
                // The output char XORs the updated key char with the data char and with three
                // fixed values derived from the stream keys; the `toInt().toChar()` casts keep
                // only the low 16 bits.
                result[position] = ((keyChar.code xor dataChars[position].code).toLong() xor
                        (streamKeyLong xor 0x20c9a9b500d5e512L) xor
                        (streamKeyInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong() xor
                        (streamKeyChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong()).toInt().toChar()
                // The index is advanced here explicitly rather than by a reflective call.
                state.index = position + 1
            }
            // The whole result array becomes the string; no truncation happens here, unlike
            // `decodeTeaString`.
            out[0] = String(result)
        }

        // Decodes an obfuscated block-ciphered string into out[0], keeping the first length chars.
        private fun decodeTeaString(data: String?, length: Int, out: Array<Any?>) {
            // `data` must be non-null and have an even length, because each step reads `index` and
            // `index + 1`.
            val chars = data?.toCharArray()
            val state = TeaState()
            val result = CharArray(chars!!.size)
            state.index = 0
            // Two-char block processed like a 16-bit Feistel pair: each half-round updates one
            // half from the other.
            val block = CharArray(2)
            while (state.index < chars.size) {
                val index = state.index
                block[0] = chars[index]
                block[1] = chars[index + 1]
                // `sum` starts at 58224 and drops by 40503 per round, so after 16 rounds it is
                // 58224 - 16*40503 = -589824 in Int arithmetic.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    // Combines the left half with `sum` and its own left shift by 4 plus a masked
                    // `mixKeyA`; the right shift by 5 and `roundKeyA` go to the cached method
                    // separately.
                    val leftMix = (left.code + sum) xor
                            ((left.code shl 4) + (mixKeyA.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val leftKey = roundKeyA
                    val newRight = try {
                        // Both half-rounds use the same cache key, so whichever half loads the
                        // method first stores it and the other reuses it.
                        var method = ReflectionCache.methods[1713805815]
                        if (method == null) {
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val cls = ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 118,
                                24 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 65465).toChar()
                            ) as Class<*>
                            method = cls.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.methods.put(1713805815, method)
                        }
                        (method as Method).invoke(null, right.code, leftMix, leftShift, leftKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The new right half is written before the left is mixed, because the second
                    // half-round reads `newRight`.
                    block[1] = newRight
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (mixKeyB.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val rightKey = roundKeyB
                    val newLeft = try {
                        var method = ReflectionCache.methods[1713805815]
                        if (method == null) {
                            val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val cls = ReflectionCache.loadClass(
                                (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 118,
                                24 - (KeyEvent.getMaxKeyCode() shr 16),
                                (65466 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                            ) as Class<*>
                            method = cls.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.methods.put(1713805815, method)
                        }
                        (method as Method).invoke(null, currentLeft.code, rightMix, rightShift, rightKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                    round++
                }
                // Both decoded chars of the block are stored at the block's starting position.
                val position = state.index
                result[position] = block[0]
                result[position + 1] = block[1]
                // The loop has no other increment, so this cached call on the state is what must
                // advance `state.index`, or the outer loop would not end.
                try {
                    var method = ReflectionCache.methods[1514241446]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val cls = ReflectionCache.loadClass(
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 420,
                            (KeyEvent.getMaxKeyCode() shr 16) + 36,
                            (36349 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 9, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methods.put(1514241446, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first `length` chars are kept; `length` must not exceed the data length, or
            // the `String` constructor throws.
            out[0] = String(result, 0, length)
        }

        // Builds a short method name from the byte table into out[0].
        private fun decodeName(first: Int, second: Int, third: Int, out: Array<Any?>) {
            // The parameters set everything: `value` starts at 115 - `second`, reading starts
            // after position 3 - 3*`third`, and the length is 1 - 2*`first`.
            val table = byteTable
            var value = 115 - second
            var position = 3 - third * 3
            // With `first` 0 the length is 1, so the loop stores one byte and returns before
            // `table` is ever read.
            val length = 1 - first * 2
            val bytes = ByteArray(length)
            var count = 0
            // The null branch only adds `position` to the start value; with `initTables` already
            // run, `byteTable` is non-null and this is skipped.
            if (table == null) {
                value += position
            }
            // Each pass stores the running value as a byte, advances `position`, then adds the
            // next table byte to the running value.
            while (true) {
                val next = count + 1
                bytes[count] = value.toByte()
                position++
                if (next == length) {
                    // Masking with 0xff maps each byte to a char in 0..255 instead of
                    // sign-extending negative bytes.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                value = table!![position] + value
                count = next
            }
        }
    }

    /**
     * Set by the Dagger component in `safeOnCreate`; any use before that throws an
     * uninitialized-property exception.
     */
    @Inject
    lateinit var mPresenter: IDTypeChooserPresenter
    private lateinit var binding: OnboardSdkActivityIdtypeChooserBinding
    /**
     * Required extra; `persistIdType` and `createIntent` both read it.
     */
    private lateinit var idCategory: IdCategory
    /**
     * This boolean and the Int fields below are read in `safeOnCreate`, with defaults when absent,
     * and passed unchanged to the next screen by `createIntent`.
     */
    private var autoCapture: Boolean = false
    private var forcasee: Boolean = false
    private var takeSnapshotThenSave: Boolean = false
    /**
     * Target of the outgoing intent unless `takeSnapshotThenSave` is set, in which case it travels
     * as an extra instead.
     */
    private var validationActivityClass: Class<out BaseValidationActivity>? = null
    private lateinit var autocaptureUxMode: IdScan.AutocaptureUXMode
    private var scanStep: IdScan.ScanStep? = null
    /**
     * Defaults, used when the extra is absent: 25 for `switchVal`, 60 for `validateAccount` and 3
     * for `knownIssues`.
     */
    private var switchVal: Int = 0
    private var validateAccount: Int = 0
    private var knownIssues: Int = 0
    private var validationPhase: Boolean = false
    private val chooserScreenName: ScreenName = ScreenName.ID_TYPE_CHOOSER
    /**
     * Starts as ID but is replaced by the required module extra; it selects the ID or NFC path in
     * both selection handlers.
     */
    override var module: Modules = Modules.ID

    override val screenName: ScreenName
        get() = chooserScreenName

    fun goBack() {
        finish()
    }

    fun isDelayedOnboardingSupported(): Boolean {
        return true
    }

    /**
     * `handleExit` belongs to the base class; the two lambda parameters are ignored, and
     * confirming only forwards to `onExitConfirmed`.
     */
    override fun onBackPressed() {
        handleExit { _, _ -> onExitConfirmed() }
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        // The binding is inflated before injection, and the listeners are set last, so a click
        // cannot reach a null presenter.
        binding = OnboardSdkActivityIdtypeChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Builds the chooser's component from the singleton's repository component and the
        // presenter module for this view, then injects `mPresenter`.
        DaggerIDTypeChooserComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .iDTypeChooserPresenterModule(IDTypeChooserPresenterModule(this))
            .build().inject(this)
        // Posted to the button's queue so it runs after `onCreate`, when both buttons have widths
        // to compare.
        binding.btnID.post {
            LayoutUtils.equalizeWidths(binding.btnID, binding.btnPassport)
        }

        val validationActivityKey = arrayOfNulls<Any>(1)
        decodeString(
            ViewConfiguration.getScrollDefaultDelay() shr 16,
            TextUtils.getCapsMode("", 0, 0).toChar(),
            "", "",
            "",
            validationActivityKey
        )
        // If the extra is missing, the safe cast yields null and `ValidationActivity` is used.
        validationActivityClass = intent.getSerializableExtra((validationActivityKey[0] as String).intern())
                as Class<out BaseValidationActivity>? ?: ValidationActivity::class.java

        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val categoryKey = arrayOfNulls<Any>(1)
        decodeTeaString(
            "",
            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 14,
            categoryKey
        )
        // A plain cast, so a missing category extra throws here and the activity fails to start.
        idCategory = intent.getSerializableExtra((categoryKey[0] as String).intern()) as IdCategory

        val snapshotKey = arrayOfNulls<Any>(1)
        decodeString(
            Color.rgb(0, 0, 0) + 16777216,
            (Color.blue(0) + 64683).toChar(),
            "", "",
            "",
            snapshotKey
        )
        takeSnapshotThenSave = intent.getBooleanExtra((snapshotKey[0] as String).intern(), false)

        val moduleKey = arrayOfNulls<Any>(1)
        decodeString(
            -2013235185 - KeyEvent.getDeadChar(0, 0),
            (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
            "", "",
            "",
            moduleKey
        )
        // A plain cast, so the module extra is required in the same way as the category.
        module = intent.getSerializableExtra((moduleKey[0] as String).intern()) as Modules

        val forcaseeKey = arrayOfNulls<Any>(1)
        decodeString(
            Color.rgb(0, 0, 0) + 16777216,
            (50615 - Color.red(0)).toChar(),
            "", "",
            "",
            forcaseeKey
        )
        forcasee = intent.getBooleanExtra((forcaseeKey[0] as String).intern(), false)

        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val validationPhaseKey = arrayOfNulls<Any>(1)
        decodeString(
            (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1,
            (TextUtils.indexOf("", '0', 0) + 20534).toChar(),
            "", "",
            "",
            validationPhaseKey
        )
        validationPhase = intent.getBooleanExtra((validationPhaseKey[0] as String).intern(), false)

        val elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos()
        val autoCaptureKey = arrayOfNulls<Any>(1)
        decodeTeaString(
            "",
            14 - (if (elapsedRealtimeNanos1 < 0L) -1 else if (elapsedRealtimeNanos1 == 0L) 0 else 1),
            autoCaptureKey
        )
        autoCapture = intent.getBooleanExtra((autoCaptureKey[0] as String).intern(), false)

        val modeKey = arrayOfNulls<Any>(1)
        decodeString(
            TextUtils.getCapsMode("", 0, 0),
            (48 - AndroidCharacter.getMirror('0').code).toChar(),
            "", "",
            "",
            modeKey
        )
        // Falls back to `Constants.defaultAutocaptureUxMode` when the extra is absent.
        autocaptureUxMode = intent.getSerializableExtra((modeKey[0] as String).intern()) as IdScan.AutocaptureUXMode?
            ?: Constants.defaultAutocaptureUxMode

        val minVolume = AudioTrack.getMinVolume()
        val scanStepKey = arrayOfNulls<Any>(1)
        decodeTeaString(
            "",
            13 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
            scanStepKey
        )
        // The safe cast leaves `scanStep` null when the extra is missing or has another type.
        scanStep = intent.getSerializableExtra((scanStepKey[0] as String).intern()) as? IdScan.ScanStep

        val switchValKey = arrayOfNulls<Any>(1)
        decodeTeaString(
            "",
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23,
            switchValKey
        )
        switchVal = intent.getIntExtra((switchValKey[0] as String).intern(), 25)

        val validateAccountKey = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1810600044,
            ((ViewConfiguration.getScrollBarSize() shr 8) + 4747).toChar(),
            "", "",
            "",
            validateAccountKey
        )
        validateAccount = intent.getIntExtra((validateAccountKey[0] as String).intern(), 60)

        val knownIssuesKey = arrayOfNulls<Any>(1)
        decodeTeaString(
            "",
            20 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            knownIssuesKey
        )
        knownIssues = intent.getIntExtra((knownIssuesKey[0] as String).intern(), 3)

        // Passport and ID clicks both go through the double-click guard before their handler runs.
        binding.btnID.setOnClickListener { onIdClicked(it) }
        binding.btnPassport.setOnClickListener { onPassportClicked(it) }
    }

    // Starts the NFC flow, using whichever NFC activity class is available.
    private fun startNfcActivity() {
        // Tries two candidate NFC activities in order: a name is chosen only if `Class.forName` on
        // its paired check name succeeds, since that call throws for an absent class.
        val className: String = try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val firstCheck = arrayOfNulls<Any>(1)
            decodeString(
                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 941505435,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                "", "",
                "",
                firstCheck
            )
            Class.forName((firstCheck[0] as String).intern())
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val firstTarget = arrayOfNulls<Any>(1)
            decodeString(
                View.getDefaultSize(0, 0) - 941505434,
                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                "", "",
                "",
                firstTarget
            )
            (firstTarget[0] as String).intern()
        } catch (e: Exception) {
            // Reached when the first class is not found, or when computing the first target fails.
            try {
                val secondCheck = arrayOfNulls<Any>(1)
                decodeString(
                    Color.red(0),
                    (Color.rgb(0, 0, 0) + 16810304).toChar(),
                    "", "",
                    "",
                    secondCheck
                )
                Class.forName((secondCheck[0] as String).intern())
                val secondTarget = arrayOfNulls<Any>(1)
                decodeString(
                    KeyEvent.getDeadChar(0, 0),
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 33088).toChar(),
                    "", "",
                    "",
                    secondTarget
                )
                (secondTarget[0] as String).intern()
            } catch (e1: Exception) {
                // If neither class loads, the error is logged and no activity starts; callers
                // still call `finish()`.
                Timber.e(e1)
                return
            }
        }
        // Starts by class name within this package, so the chosen class is never referenced
        // directly.
        startActivity(Intent().setClassName(this, className))
    }

    /**
     * Same call as the ID button handler, without the double-click guard.
     */
    private fun selectId() {
        handleIdSelection(arrayOf(this), 1741968408, -1741968408, System.identityHashCode(this))
    }

    /**
     * Mirrors `handleIdSelection` for passports; in the ID module it also adds the `SCAN_PASSPORT`
     * validation phase to the intent.
     */
    private fun selectPassport() {
        when (module) {
            Modules.ID -> {
                mPresenter.persistIdType(IdScan.IdType.PASSPORT, idCategory)
                // When `takeSnapshotThenSave` is false, this intent targets
                // `validationActivityClass` rather than `TutorialPassportActivity`.
                val intent = createIntent(TutorialPassportActivity::class.java)
                val phaseKey = arrayOfNulls<Any>(1)
                decodeString(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    "", "",
                    "",
                    phaseKey
                )
                intent.putExtra((phaseKey[0] as String).intern(), ValidationPhase.SCAN_PASSPORT)
                startActivity(intent)
            }

            Modules.NFC_SCAN -> {
                mPresenter.persistNfcIdType(IdScan.IdType.PASSPORT)
                startNfcActivity()
            }

            else -> {
                val message = arrayOfNulls<Any>(1)
                decodeString(
                    Color.red(0),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    "", "",
                    "",
                    message
                )
                RuntimeException((message[0] as String).intern())
            }
        }
        // Reached on every branch, including the NFC path where `startNfcActivity` may have
        // started nothing.
        finish()
    }

    /**
     * Builds the intent for the next step and copies every configuration field that `safeOnCreate`
     * read, under keys computed the same way.
     */
    private fun createIntent(cls: Class<*>): Intent {
        val intent: Intent
        // With the flag set, the intent opens `cls` and carries the validation class forward as an
        // extra; otherwise `cls` is ignored and the validation class is opened directly.
        if (takeSnapshotThenSave) {
            intent = Intent(this, cls)
            val validationActivityKey = arrayOfNulls<Any>(1)
            decodeString(
                TextUtils.indexOf("", "", 0),
                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                "", "",
                "",
                validationActivityKey
            )
            intent.putExtra((validationActivityKey[0] as String).intern(), validationActivityClass)
        } else {
            intent = Intent(this, validationActivityClass)
        }

        val categoryKey = arrayOfNulls<Any>(1)
        // `Color.red(0)` is 0, so the kept length is 15.
        decodeTeaString("", 15 - Color.red(0), categoryKey)
        val categoryName = (categoryKey[0] as String).intern()
        intent.putExtra(categoryName, idCategory)

        val forcaseeKey = arrayOfNulls<Any>(1)
        decodeString(
            android.os.Process.myPid() shr 22,
            (KeyEvent.normalizeMetaState(0) + 50615).toChar(),
            "", "",
            "",
            forcaseeKey
        )
        intent.putExtra((forcaseeKey[0] as String).intern(), forcasee)

        val validationPhaseKey = arrayOfNulls<Any>(1)
        decodeString(
            Color.alpha(0),
            ((ViewConfiguration.getTouchSlop() shr 8) + 20533).toChar(),
            "", "",
            "",
            validationPhaseKey
        )
        intent.putExtra((validationPhaseKey[0] as String).intern(), validationPhase)

        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val modeKey = arrayOfNulls<Any>(1)
        decodeString(
            View.MeasureSpec.getMode(0),
            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
            "", "",
            "",
            modeKey
        )
        val modeName = (modeKey[0] as String).intern()
        intent.putExtra(modeName, autocaptureUxMode)

        val scanStepKey = arrayOfNulls<Any>(1)
        decodeTeaString("", 13 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), scanStepKey)
        intent.putExtra((scanStepKey[0] as String).intern(), scanStep)

        val autoCaptureKey = arrayOfNulls<Any>(1)
        decodeTeaString("", 13 - TextUtils.indexOf("", ""), autoCaptureKey)
        intent.putExtra((autoCaptureKey[0] as String).intern(), autoCapture)

        val switchValKey = arrayOfNulls<Any>(1)
        decodeTeaString(
            "",
            23 - (ViewConfiguration.getScrollBarSize() shr 8),
            switchValKey
        )
        intent.putExtra((switchValKey[0] as String).intern(), switchVal)

        val validateAccountKey = arrayOfNulls<Any>(1)
        decodeString(
            View.combineMeasuredStates(0, 0) + 1810600044,
            (TextUtils.lastIndexOf("", '0', 0, 0) + 4748).toChar(),
            "", "",
            "",
            validateAccountKey
        )
        intent.putExtra((validateAccountKey[0] as String).intern(), validateAccount)

        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val knownIssuesKey = arrayOfNulls<Any>(1)
        decodeTeaString(
            "",
            19 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
            knownIssuesKey
        )
        intent.putExtra((knownIssuesKey[0] as String).intern(), knownIssues)
        // All extras are set even when they hold defaults, so the next screen sees the same values
        // this one received.
        return intent
    }

    /**
     * The view parameter is unused; the guard is applied to the ID button before the selection
     * starts another activity.
     */
    private fun onIdClicked(view: View) {
        binding.btnID.preventDoubleClick()
        handleIdSelection(arrayOf(this), 1741968408, -1741968408, System.identityHashCode(this))
    }

    private fun onPassportClicked(view: View) {
        binding.btnPassport.preventDoubleClick()
        selectPassport()
    }

    /**
     * Only reports cancellation through the presenter; this method does not finish the activity
     * itself.
     */
    private fun onExitConfirmed() {
        mPresenter.submitCancelledResult()
    }
}

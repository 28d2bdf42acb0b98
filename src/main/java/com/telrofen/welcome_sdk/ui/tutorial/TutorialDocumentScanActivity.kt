/*
 * Shows the tutorial screen that comes before document capture, then hands off to document
 * validation. start() packs the document type and validation activity class into the intent, and
 * safeOnCreate reads them back and subscribes to the shared documentValidationBus. onStart slides
 * in the continue button, after a 2000 ms delay when the config asks to wait. A click launches the
 * validation activity, and any result or error on the bus closes this screen. The companion's
 * private decoders rebuild string keys at runtime through reflective char transforms whose Method
 * objects are cached in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.strings.cipher.CharCipherState
import com.strings.cipher.CipherIndexState
import com.strings.cipher.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.startActivityChained
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.IntentUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialDocumentScanBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * Always closes itself in one of three ways: when the validation bus emits, through the cancel
 * path in onBackPressed, or through a direct finish when isChained is true.
 */
class TutorialDocumentScanActivity : BaseActivity() {

    override val screenName: ScreenName = ScreenName.DOCUMENT_CAPTURE_TUTORIAL
    override val module: Modules = Modules.DOCUMENT_CAPTURE

    companion object {

        /**
         * Passed as the second argument to every per-char transform call in decryptChars, so all
         * decoded chars share this one key.
         */
        private const val CHAR_CIPHER_KEY = 810812862

        // Seed data for the reflective method names and the alphabet used by the string decoders
        private val methodNameData: ByteArray? = byteArrayOf()
        /**
         * Read by maskedMethodName as a table of deltas subtracted from a running byte value;
         * methodNameData plays the same role for methodName.
         */
        private val maskedMethodNameData: ByteArray? = byteArrayOf()
        /**
         * When non-null, decryptMasked passes every char through a one-argument reflective
         * transform before copying out the slice it needs.
         */
        private val cipherAlphabet: CharArray? = charArrayOf()

        @JvmStatic
        fun start(context: Context,
                  documentValidationActivityClass: Class<out BaseValidationActivity>?,
                  documentType: DocumentType
        ) {
            // The type and class are stored under decoded extra keys. intern() returns the
            // canonical String instance for each decoded key.
            val intent = Intent(context, TutorialDocumentScanActivity::class.java).apply {
                putExtra(decryptMasked("", false, intArrayOf()).intern(), documentType)
                // The validation activity class may be null; it travels as a Serializable extra,
                // and safeOnCreate casts it back with a nullable type.
                putExtra(decryptMasked("", false, intArrayOf()).intern(), documentValidationActivityClass)
            }
            context.startActivityChained(intent)
        }

        // Decodes a shifted, rotated and optionally reversed string through the reflective char cipher
        private fun decryptChars(rotation: Int, length: Int, charOffset: Int, reverse: Boolean, encrypted: String?): String {
            // A null input is usable only when length is 0; otherwise source!! throws
            // NullPointerException on the first pass.
            val source = encrypted?.toCharArray()
            val state = CharCipherState()
            var result = CharArray(length)
            state.index = 0
            // The body never increments state.index itself, so the loop ends only because the
            // reflective advance call below moves the index forward.
            while (state.index < length) {
                val index = state.index
                state.currentChar = source!![index]
                // Adds charOffset to the char code before the transform, and toChar keeps only the
                // low 16 bits; for example, offset 299 plus code 65 gives 364.
                val shifted = (charOffset + state.currentChar.code).toChar()
                result[index] = shifted
                val methodCache = ReflectionCache.methodCache
                result[index] = try {
                    // Each transform is resolved once through loadClass and getMethod, then stored
                    // under a fixed integer key, so later chars and later calls skip the
                    // reflection lookup.
                    var transform = methodCache[-1785762112]
                    if (transform == null) {
                        val cipherClass = ReflectionCache.loadClass(1106 - TextUtils.lastIndexOf("", '0'),
                                View.MeasureSpec.getMode(0) + 19,
                                (41993 - View.MeasureSpec.getSize(0)).toChar()) as Class<*>
                        transform = cipherClass.getMethod(methodName(0, 0, 0),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache[-1785762112] = transform
                    }
                    (transform as Method).invoke(null, shifted.code, CHAR_CIPHER_KEY) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so the underlying
                    // cause is rethrown when present, keeping the real exception type visible to
                    // callers.
                    throw e.cause ?: e
                }
                try {
                    var advance = methodCache[-1166800298]
                    if (advance == null) {
                        val cipherClass = ReflectionCache.loadClass(2289 - TextUtils.lastIndexOf("", '0', 0),
                                31 - Color.green(0),
                                (39641 - TextUtils.lastIndexOf("", '0')).toChar()) as Class<*>
                        advance = cipherClass.getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java)
                        methodCache[-1166800298] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Moves the first rotation chars to the end: with length 5 and rotation 2, "abcde"
            // becomes "cdeab". A rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so the two steps do not commute; "cdeab" reversed
            // gives "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    try {
                        val methodCache = ReflectionCache.methodCache
                        // Uses the same cache key as the advance call in the first loop, so when
                        // length is above 0 this lookup finds the Method already stored.
                        var advance = methodCache[-1166800298]
                        if (advance == null) {
                            val cipherClass = ReflectionCache.loadClass(
                                    2289 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    TextUtils.indexOf("", '0', 0) + 32,
                                    ((android.os.Process.myTid() shr 22) + 39642).toChar()) as Class<*>
                            advance = cipherClass.getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java)
                            methodCache[-1166800298] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            return String(result)
        }

        // Builds a reflective method name from the seed data
        private fun methodName(seedShift: Int, halfLength: Int, start: Int): String {
            // The first output byte is start + 99, and each later byte subtracts the next delta
            // read from methodNameData, beginning at position 4 - 2 * seedShift.
            var value = start + 99
            val data = methodNameData
            var position = 4 - seedShift * 2
            val last = halfLength * 2
            val bytes = ByteArray(last + 1)
            var delta: Int
            var written: Int
            if (data == null) {
                value = position
                delta = last
                written = 0
            } else {
                bytes[0] = value.toByte()
                written = 1
                // With halfLength 0 the array holds a single byte, so callers passing 0 get back a
                // one-char name whose char code is start + 99.
                if (last == 0) {
                    return bytesToString(bytes)
                }
                delta = data[position].toInt()
            }
            while (true) {
                position++
                value -= delta
                bytes[written] = value.toByte()
                written++
                if (written - 1 == last) {
                    break
                }
                delta = data!![position].toInt()
            }
            return bytesToString(bytes)
        }

        // Decodes a string from the cipher alphabet, using the bytes of the given text as a per-char mask
        private fun decryptMasked(encrypted: String?, reverse: Boolean, keys: IntArray): String {
            // The bytes of the input text act as a per-index mask in the loop below; a null input
            // skips masking entirely.
            val mask = if (encrypted != null) (encrypted as java.lang.String).getBytes("") else null
            val state = CipherIndexState()
            // keys is read as [start, length, shift, rotation], so it needs at least four entries
            // or the indexing throws ArrayIndexOutOfBoundsException.
            val start = keys[0]
            val length = keys[1]
            val shift = keys[2]
            val rotation = keys[3]
            var alphabet = cipherAlphabet
            if (alphabet != null) {
                val decoded = CharArray(alphabet.size)
                for (position in alphabet.indices) {
                    val current = alphabet[position]
                    decoded[position] = try {
                        val methodCache = ReflectionCache.methodCache
                        var transform = methodCache[2145692557]
                        if (transform == null) {
                            val classId = 2419 - View.getDefaultSize(0, 0)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val cipherClass = ReflectionCache.loadClass(classId,
                                    21 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                                    Drawable.resolveOpacity(0, 0).toChar()) as Class<*>
                            transform = cipherClass.getMethod(maskedMethodName(0, 1, 0), Int::class.javaPrimitiveType)
                            methodCache[2145692557] = transform
                        }
                        (transform as Method).invoke(null, current.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                alphabet = decoded
            }
            var chars = CharArray(length)
            // Takes length chars of the decoded alphabet beginning at start; start + length must
            // fit inside the alphabet or arraycopy throws.
            System.arraycopy(alphabet, start, chars, 0, length)
            if (mask != null) {
                val transformed = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                while (state.index < length) {
                    val index = state.index
                    val current = chars[index]
                    // A mask byte of exactly 1 selects one two-argument transform, and any other
                    // value selects the second; both receive the current char and the previous
                    // output char.
                    if (mask[index].toInt() == 1) {
                        transformed[index] = try {
                            val methodCache = ReflectionCache.methodCache
                            var transform = methodCache[-1005336607]
                            if (transform == null) {
                                val classId = (ViewConfiguration.getEdgeSlop() shr 16) + 2234
                                val zeroLength = PointF.length(0.0f, 0.0f)
                                val cipherClass = ReflectionCache.loadClass(classId,
                                        19 - (if (zeroLength > 0.0f) 1 else if (zeroLength == 0.0f) 0 else -1),
                                        View.getDefaultSize(0, 0).toChar()) as Class<*>
                                transform = cipherClass.getMethod(maskedMethodName(0, 0, 0),
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                methodCache[-1005336607] = transform
                            }
                            (transform as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        transformed[index] = try {
                            val methodCache = ReflectionCache.methodCache
                            var transform = methodCache[-223392856]
                            if (transform == null) {
                                val cipherClass = ReflectionCache.loadClass(368 - TextUtils.getCapsMode("", 0, 0),
                                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 18,
                                        View.getDefaultSize(0, 0).toChar()) as Class<*>
                                transform = cipherClass.getMethod(maskedMethodName(0, 3, 0),
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                methodCache[-223392856] = transform
                            }
                            (transform as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Feeds each output char into the next char's transform, so the results chain:
                    // changing one early char changes every char that follows it.
                    previous = transformed[state.index]
                    try {
                        val methodCache = ReflectionCache.methodCache
                        var advance = methodCache[2023280996]
                        if (advance == null) {
                            val classId = View.resolveSize(0, 0) + 142
                            val classLength = View.resolveSizeAndState(0, 0, 0) + 44
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            advance = (ReflectionCache.loadClass(classId, classLength,
                                    (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            methodCache[2023280996] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = transformed
            }
            // Uses the same front-to-back rotation as decryptChars, but here it runs after the
            // mask step and before reversal.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                var next = 0
                while (true) {
                    state.index = next
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    next = index + 1
                }
                chars = reversed
            }
            // The shift is subtracted last, after reversal; with shift 3 a char of code 104
            // becomes 101. A zero or negative shift leaves the chars unchanged.
            if (shift > 0) {
                var next = 0
                while (true) {
                    state.index = next
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    chars[index] -= keys[2]
                    next = index + 1
                }
            }
            return String(chars)
        }

        // Builds a reflective method name from the seed data of the masked decoder
        private fun maskedMethodName(quarterLength: Int, start: Int, seedShift: Int): String {
            // Starts from 110 - start; with quarterLength 0 the array has one slot and last is 0,
            // so the loop writes a single byte and stops at once.
            var value = 110 - start
            val count = quarterLength * 4
            var position = 3 - seedShift * 4
            val data = maskedMethodNameData
            val bytes = ByteArray(1 - count)
            val last = 0 - count
            var written = -1
            if (data == null) {
                // Without a delta table the start value is raised by count (last is -count), and
                // the later data!! would throw if more than one byte were needed.
                value -= last
            }
            while (true) {
                written++
                bytes[written] = value.toByte()
                position++
                if (written == last) {
                    break
                }
                value -= data!![position]
            }
            return bytesToString(bytes)
        }

        // Maps each byte to the char with the same low byte and a zero high byte
        private fun bytesToString(bytes: ByteArray): String =
                String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
    }

    /**
     * binding and documentType are lateinit, so they must be assigned in safeOnCreate before
     * onStart, click, or back handling touch them.
     */
    private lateinit var binding: OnboardSdkActivityTutorialDocumentScanBinding
    private lateinit var documentType: DocumentType
    private var validationActivityClass: Class<out BaseValidationActivity>? = null

    private var slideUpAnimation: Animation? = null
    /**
     * Copied once from the SDK config in safeOnCreate and read on every onStart to choose between
     * an immediate or a delayed reveal.
     */
    private var waitForTutorials: Boolean = false

    /**
     * Set once the validation activity has been launched; onResume uses it to re-enable the
     * continue button on return.
     */
    private var skipCurrentValidationPhase: Boolean = false

    /**
     * Holds the validation bus subscription so safeOnDestroy can dispose it together with the
     * screen.
     */
    private val subscriptions = CompositeDisposable()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityTutorialDocumentScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        documentType = IntentUtils.getDocumentType(intent)
        // The nullable cast accepts a missing extra, and a null class is then passed on unchanged
        // to startDocumentValidation.
        validationActivityClass = intent.getSerializableExtra(
                decryptChars(6 - (ViewConfiguration.getTapTimeout() shr 16), Color.green(0) + 20,
                        Color.argb(0, 0, 0, 0) + 299, true, "").intern()) as Class<out BaseValidationActivity>?

        EventUtils.sendTutorialShownEvent(repo, this)

        // Read here rather than in onStart, so a config change made while this screen is open is
        // not picked up.
        waitForTutorials = IncodeWelcome.getInstance().internalConfig.isWaitForDocumentScanTutorials

        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.onboard_sdk_slide_up)

        // Both a result and an error end this screen, so whichever path the validation takes, the
        // tutorial never stays behind it.
        subscriptions.add(IncodeWelcome.getInstance().documentValidationBus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() },
                        { finish() }))

        binding.btnContinue.setOnClickListener { onScanButtonClick() }
    }

    private fun onScanButtonClick() {
        // Disabling the button first stops a fast double tap from launching two validation
        // activities.
        binding.btnContinue.isEnabled = false

        EventUtils.sendContinueEvent(repo, this)
        // The last argument is passed as null; the document type and class come from the intent
        // extras read in safeOnCreate.
        BaseValidationActivity.startDocumentValidation(this, validationActivityClass, documentType, null)

        skipCurrentValidationPhase = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from validation; showDocumentScanTutorial's
        // visibility check keeps the slide-up animation from replaying once the button is visible.
        showTutorialIfNeeded()
    }

    override fun onResume() {
        super.onResume()

        // Restores the button disabled in onScanButtonClick, so the user can launch validation
        // again after coming back without a result.
        if (skipCurrentValidationPhase) {
            binding.btnContinue.isEnabled = true
        }
    }

    override fun safeOnDestroy() {
        // Disposes the bus subscription before the base teardown, so a late emission cannot call
        // finish on a destroyed activity.
        subscriptions.clear()

        super.safeOnDestroy()
    }

    override fun onBackPressed() {
        // When isChained is true, back closes the screen without publishing anything; otherwise
        // handleExit's callback reports USER_CANCELLED before closing.
        if (isChained) {
            finish()
        } else {
            handleExit { _, _ ->
                publishResult(DocumentValidationResult(ResultCode.USER_CANCELLED))
                finish()
            }
        }
    }

    private fun publishResult(result: DocumentValidationResult) {
        IncodeWelcome.getInstance().documentValidationBus.onNext(result)
        // For address statements, an empty OCR record is also emitted, so ocrDataBus subscribers
        // get a value alongside the cancel result.
        if (documentType == DocumentType.ADDRESS_STATEMENT) {
            IncodeWelcome.getInstance().ocrDataBus.onNext(IncodeWelcome.OCRData.createEmpty())
        }
    }

    private fun showTutorialIfNeeded() {
        if (waitForTutorials) {
            // The 2000 ms timer runs on the io scheduler but delivers on the main thread, because
            // showDocumentScanTutorial touches views.
            io.reactivex.Completable.timer(2000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { showDocumentScanTutorial() }
        } else {
            showDocumentScanTutorial()
        }
    }

    private fun showDocumentScanTutorial() {
        // The early return makes the reveal idempotent: a second call, from a later onStart or a
        // late timer, neither restarts the animation nor changes visibility.
        if (binding.btnContinue.visibility == View.VISIBLE) {
            return
        }

        with(binding) {
            with(btnContinue) {
                // The animation starts before the view becomes visible, so the button slides in
                // instead of flashing into place first.
                startAnimation(slideUpAnimation)
                visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Shows a biometric consent screen whose title and HTML consent text come from intent extras,
 * falling back to string resources when an extra is null or blank. A checkbox enables the continue
 * button, and continue, cancel and back each report a consent flag plus the consent id to the
 * injected presenter. The extra keys are built at runtime by the top-level helpers, which map
 * characters through static methods looked up reflectively and cached by invokeCached. The
 * companion's start() writes the extras that safeOnCreate reads, so both sides must produce
 * matching key strings.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import com.codec.strings.CharCursor
import com.codec.strings.IndexHolder
import com.codec.strings.cache.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityBiometricConsentBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.lang.reflect.Method
import javax.inject.Inject

// Tables used to decode the intent extra keys read by the activity.
private val nameBytes = byteArrayOf()
private val nameMask = 214
private val charShiftSeed = -1638656819
private val useCharInput = true
private val useByteInput = true
private val charTable = charArrayOf()
private val charKey = 810812729

/**
 * The third argument is narrowed to a char before the lookup, so only its low 16 bits reach
 * ReflectionCache.
 */
private fun reflectClass(first: Int, second: Int, third: Int): Class<*> =
    ReflectionCache.loadClass(first, second, third.toChar()) as Class<*>

// Looks a method up once, caches it and invokes it statically; failures surface as their cause.
@Suppress("UNCHECKED_CAST")
private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
    try {
        // The shared cache is keyed by the caller's Int id, so each distinct id must always stand
        // for the same method; the lookup lambda runs only on the first miss.
        val cache = ReflectionCache.cache as MutableMap<Any?, Any?>
        var method = cache[key]
        if (method == null) {
            method = lookup()
            cache[key] = method
        }
        // A null receiver means the looked-up method must be static.
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Reflection wraps failures in an InvocationTargetException; rethrowing its cause lets
        // callers see the original exception, or the wrapper itself when there is no cause.
        throw e.cause ?: e
    }
}

// Rebuilds a string from bytes, chars or codes (in reverse order) through a character table.
private fun decodeFromTable(
    table: CharArray,
    seed: Int,
    fromBytes: Boolean,
    fromChars: Boolean,
    mapName: () -> String,
    shiftName: () -> String,
    text: String?,
    bytesText: String?,
    codes: IntArray?,
    offset: Int,
): String {
    val bytes = bytesText?.toByteArray(charset(""))
    val chars = text?.toCharArray()
    val cursor = IndexHolder()
    // Every table entry is first passed through the reflected one-int method, and the decoding
    // below indexes this mapped copy, not the raw table.
    val mapped = CharArray(table.size)
    for (index in table.indices) {
        mapped[index] = invokeCached(-1763363349, {
            reflectClass(1633, 19, 0).getMethod(mapName(), Int::class.javaPrimitiveType)
        }, table[index].code) as Char
    }
    val shift = invokeCached(-1500060959, {
        reflectClass(2215, 19, 0).getMethod(shiftName(), Int::class.javaPrimitiveType)
    }, seed) as Int
    // Byte input wins over char input, and the code array is used only when both flags are false.
    if (fromBytes) {
        val result = CharArray(bytes!!.size)
        cursor.length = bytes.size
        cursor.index = 0
        while (cursor.index < cursor.length) {
            val position = cursor.index
            // Output is reversed: with length 3, position 0 reads element 2. The byte branch adds
            // offset to the index, while the char and code branches subtract it.
            result[position] = (mapped[bytes[cursor.length - 1 - position] + offset].code - shift).toChar()
            // Nothing else in this loop changes cursor.index, so the loop depends on this call to
            // advance it.
            invokeCached(-804549820, {
                reflectClass(211, 41, 0).getMethod("", Any::class.java, Any::class.java)
            }, cursor, cursor)
        }
        return String(result)
    }
    if (fromChars) {
        val result = CharArray(chars!!.size)
        cursor.length = chars.size
        cursor.index = 0
        while (cursor.index < cursor.length) {
            val position = cursor.index
            result[position] = (mapped[chars[cursor.length - 1 - position].code - offset].code - shift).toChar()
            invokeCached(-804549820, {
                reflectClass(211, 41, 0).getMethod("", Any::class.java, Any::class.java)
            }, cursor, cursor)
        }
        return String(result)
    }
    val values = codes!!
    val result = CharArray(values.size)
    cursor.length = values.size
    cursor.index = 0
    while (cursor.index < cursor.length) {
        val position = cursor.index
        result[position] = (mapped[values[cursor.length - 1 - position] - offset].code - shift).toChar()
        // Unlike the other two branches, this one advances the cursor directly.
        cursor.index = position + 1
    }
    return String(result)
}

/**
 * Emits count*4+1 bytes: the first is 121 - start, and each later one adds the next nameBytes
 * delta, starting at index 4 - offset*4.
 */
private fun decodeName(start: Int, offset: Int, count: Int): String {
    var index = 4 - offset * 4
    var value = 121 - start
    // With count 0 the loop returns after writing the first byte, without reading nameBytes.
    val last = count * 4
    val out = ByteArray(last + 1)
    var position = 0
    while (true) {
        out[position] = value.toByte()
        if (position == last) {
            // ISO_8859_1 maps each byte to exactly one char, keeping the output length equal to
            // the byte count.
            return String(out, Charsets.ISO_8859_1)
        }
        value += nameBytes[index]
        index++
        position++
    }
}

private fun decodeString(text: String?, bytesText: String?, codes: IntArray?, offset: Int): String =
    decodeFromTable(
        charTable,
        charShiftSeed,
        useByteInput,
        useCharInput,
        { decodeName(0, 0, 0) },
        {
            // 214 and 0xb is 2, so this call is decodeName(2, 0, 0).
            val start = nameMask and 0xb
            decodeName(start, start - 2, start - 2)
        },
        text,
        bytesText,
        codes,
        offset,
    )

// Shifts each char, maps it reflectively, then optionally rotates and reverses the result.
private fun decodeShifted(start: Int, rotation: Int, reverse: Boolean, text: String, length: Int): String {
    // Only the first length chars of text are used, so length must not exceed text.length.
    val chars = text.toCharArray()
    val cursor = CharCursor()
    var result = CharArray(length)
    cursor.index = 0
    while (cursor.index < length) {
        val position = cursor.index
        cursor.current = chars[position]
        // Each char is shifted by start, then replaced by the reflected two-int method applied to
        // the shifted code and charKey.
        result[position] = (start + cursor.current.code).toChar()
        result[position] = invokeCached(-1785762112, {
            reflectClass(1107, 19, 41993).getMethod(
                decodeName(nameMask and 0x3f, 0, 0),
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
        }, result[position].code, charKey) as Char
        // As in decodeFromTable, this call is the only thing that advances cursor.index in this
        // loop.
        invokeCached(-1166800298, {
            reflectClass(2290, 31, 39642)
                .getMethod(decodeName((nameBytes[2] + 1).toByte().toInt(), 0, 0), Any::class.java, Any::class.java)
        }, cursor, cursor)
    }
    // This is a left rotation: with length 5 and rotation 2, abcde becomes cdeab. The rotation
    // must not exceed length, or the copy ranges go negative.
    if (rotation > 0) {
        cursor.rotation = rotation
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation)
        System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation)
    }
    // Reversal runs after rotation, so cdeab becomes baedc.
    if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            val position = cursor.index
            reversed[position] = result[length - position - 1]
            invokeCached(-1166800298, {
                reflectClass(2290, 31, 39642)
                    .getMethod(decodeName((nameBytes[2] + 1).toByte().toInt(), 0, 0), Any::class.java, Any::class.java)
            }, cursor, cursor)
        }
        result = reversed
    }
    return String(result)
}

class BiometricConsentActivity : BaseActivity(), BiometricConsentContract.View {

    @Inject
    lateinit var presenter: BiometricConsentPresenter

    private lateinit var binding: OnboardSdkActivityBiometricConsentBinding
    /**
     * Set from the intent in safeOnCreate and sent with every consent submission.
     */
    lateinit var id: String
    lateinit var title: String
    private lateinit var consentText: String
    override val screenName: ScreenName = ScreenName.MANDATORY_BIOMETRIC_CONSENT
    override val module = Modules.BIOMETRIC_CONSENT

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        // The binding must exist before the listeners below are attached; the presenter they call
        // is injected just after.
        binding = OnboardSdkActivityBiometricConsentBinding.inflateBiometricConsent(layoutInflater)
        setContentView(binding.root)

        DaggerBiometricConsentComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .biometricConsentPresenterModule(BiometricConsentPresenterModule(this))
            .build()
            .inject(this)

        // orEmpty keeps the lateinit id non-null when the extra is missing.
        id = intent.getStringExtra(decodeString(null, "", null, 127).intern()).orEmpty()
        // A null or blank title falls back to the default title resource.
        title = intent.getStringExtra(decodeString(null, "", null, 127).intern())
            .takeIf { it.isNullOrBlank().not() } ?: getString(R.string.onboard_sdk_bio_consent_default_title)
        binding.textViewTitle.text = title

        // Read with decodeShifted rather than decodeString.
        consentText = intent
            .getStringExtra(decodeShifted(175, 7, true, "", 9).intern())
            .takeIf { it.isNullOrBlank().not() } ?: getString(R.string.onboard_sdk_bio_consent_default_text)

        with(binding) {
            // The text is parsed as HTML, then plain web URLs are linkified, and the movement
            // method makes those links clickable inside the checkbox label.
            checkBoxSign.text = StringUtils.fromHtml(consentText)
            Linkify.addLinks(checkBoxSign, Linkify.WEB_URLS)
            checkBoxSign.movementMethod = LinkMovementMethod.getInstance()
            // The continue button follows the checkbox state; before the first toggle, its enabled
            // state comes from the layout.
            checkBoxSign.setOnCheckedChangeListener { _, isChecked ->
                btnContinue.isEnabled = checkBoxSign.isChecked
            }
            btnContinue.setOnClickListener {
                btnContinue.preventDoubleClick()
                // Passes the live checkbox state instead of a constant true.
                presenter.submitConsent(checkBoxSign.isChecked, id)
            }
            btnCancel.setOnClickListener {
                btnCancel.preventDoubleClick()
                // Cancelling always reports a refusal for the same consent id.
                presenter.submitConsent(false, id)
            }
        }
    }

    /**
     * The back action goes through handleExit, whose callback reports a refusal instead of closing
     * directly.
     */
    override fun onBackPressed() {
        handleExit { _, _ ->
            presenter.submitConsent(false, id)
        }
    }


    /**
     * View callback that ends the activity, invoked through the contract interface.
     */
    override fun closeScreen() {
        finish()
    }

    companion object {
        // Tables used to decode the intent extra keys written by start().
        private val startNameBytes = byteArrayOf()
        private val startShiftSeed = -1638656954
        private val startUseCharInput = true
        private val startUseByteInput = true
        private val startCharTable = charArrayOf()

        /**
         * With count 0 the buffer holds one byte: position reaches 0, which equals last, so the
         * method returns 121 - start*2 without reading startNameBytes.
         */
        private fun decodeStartName(count: Int, start: Int, offset: Int): String {
            var index = 4 - offset * 4
            var value = 121 - start * 2
            val last = -(count * 3)
            val out = ByteArray(1 - count * 3)
            var position = -1
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value -= startNameBytes[index]
                index++
            }
        }

        private fun decodeKey(text: String?, bytesText: String?, codes: IntArray?, offset: Int): String =
            decodeFromTable(
                startCharTable,
                startShiftSeed,
                startUseByteInput,
                startUseCharInput,
                { decodeStartName(0, 0, 0) },
                { decodeStartName(0, 1, 0) },
                text,
                bytesText,
                codes,
                offset,
            )

        /**
         * Writes the id, title and text extras under keys that must match the ones safeOnCreate
         * reads.
         */
        @JvmStatic
        fun start(context: Context, biometricConsentInfo: ResponseConsent) {
            val intent = Intent(context, BiometricConsentActivity::class.java)
            intent.putExtra(decodeKey(null, "", null, 127).intern(), biometricConsentInfo.id)
            intent.putExtra(decodeKey(null, "", null, 127).intern(), biometricConsentInfo.title)
            intent.putExtra(decodeKey(null, "", null, 127).intern(), biometricConsentInfo.text)
            context.startActivity(intent)
        }
    }
}

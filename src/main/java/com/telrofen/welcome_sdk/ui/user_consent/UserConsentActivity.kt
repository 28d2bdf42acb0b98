/*
 * Shows a consent screen that reads a title and body from the launching intent and falls back to
 * string resources when either is missing or empty. It renders the body inside an HTML template in
 * a WebView and lets the user accept or decline. Continue is enabled only while the agreement
 * checkbox is checked, and it submits true to the presenter. Decline or back opens a confirm
 * dialog whose positive button submits false; each way of closing the dialog sends an exit event.
 * Extra keys, markers, MIME type and event labels are built at runtime by the companion decoders,
 * several of which find helper methods by reflection through ClassRegistry and cache them.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import com.guard.runtime.CharCursor
import com.guard.runtime.CharDecoderState
import com.guard.runtime.DecryptingInputStream
import com.guard.runtime.FeistelState
import com.guard.runtime.StreamCipher
import com.guard.runtime.reflect.ClassRegistry
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.ClickableString
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityUserConsentBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import javax.inject.Inject

class UserConsentActivity : BaseActivity(), UserConsentContract.View {

    /**
     * Assigned first thing in safeOnCreate; every view access, including setupAgreement and the
     * click handlers, depends on it being inflated already.
     */
    private lateinit var binding: OnboardSdkActivityUserConsentBinding

    /**
     * Both are set in safeOnCreate before any listener is attached, so the click handlers always
     * submit the same text the user was shown.
     */
    lateinit var content: String
    lateinit var title: String

    /**
     * Filled by the Dagger component in safeOnCreate; it must be injected before either button can
     * be clicked.
     */
    @Inject
    lateinit var presenter: UserConsentPresenter

    /**
     * Both values label every event this screen sends through EventUtils.
     */
    override val module: Modules = Modules.USER_CONSENT
    override val screenName: ScreenName = ScreenName.USER_CONSENT

    /**
     * The order matters: inflate and set the content, inject the presenter, resolve title and
     * content from the extras, then bind the views that use them.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        binding = OnboardSdkActivityUserConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Builds the component on top of the SDK-wide repository component; the presenter module
        // receives this activity as its view.
        DaggerUserConsentComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
            .userConsentPresenterModule(UserConsentPresenterModule(this))
            .build()
            .inject(this)

        // The extra key is computed at runtime from platform calls; TextUtils.indexOf("", "", 0)
        // is 0, so the first argument reduces to -90. For a title passed by start to be found,
        // this key must equal the one start writes.
        val titleKey = decodeKeyString(
            -90 - TextUtils.indexOf("", "", 0),
            (6 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toByte(),
            TextUtils.lastIndexOf("", '0') - 1207813561,
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) - 1243062707,
            (TextUtils.indexOf("", "") - 48).toShort()
        ).intern()
        // takeIf turns an empty extra into null, so a missing title and an empty one both fall
        // back to the resource string.
        title = intent.getStringExtra(titleKey)
            ?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.onboard_sdk_user_consent_title)
        // These values are used only through compareTo, which yields -1, 0 or 1 as decoder
        // arguments.
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val contentKey = decodeKeyString(
            View.MeasureSpec.getMode(0) - 90,
            (-13 - globalActionKeyTimeout.compareTo(0L)).toByte(),
            packedPositionForChild.compareTo(0L) - 1207813561,
            -1243062698 - TextUtils.indexOf("", '0'),
            (-59 - TextUtils.indexOf("", '0')).toShort()
        ).intern()
        // Same fallback rule as the title: missing or empty content uses the default description
        // resource.
        content = intent.getStringExtra(contentKey)
            ?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.onboard_sdk_user_consent_description)

        // Inside with(binding) the receiver is the binding, so the activity's own members are
        // qualified explicitly.
        with(binding) {
            webView.loadConsentHtml(this@UserConsentActivity.content)
            this@UserConsentActivity.setupAgreement()
            textViewTitle.text = this@UserConsentActivity.title
            // Method references adapt the private handlers to View.OnClickListener.
            btnContinue.setOnClickListener(this@UserConsentActivity::onAcceptClick)
            btnCancel.setOnClickListener(this@UserConsentActivity::onDeclineClick)
        }
    }

    /**
     * super is not called, so back never finishes the activity directly; the confirm dialog
     * decides what happens.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    /**
     * The exit-prompt event is sent before the dialog appears. Dismissing with back or an outside
     * tap reaches onCancelDialogDismiss instead of either button handler.
     */
    override fun showCancelDialog() {
        EventUtils.sendExitPromptEvent(repo, screenName.name, module)
        AlertDialog.Builder(this)
            .setTitle(R.string.onboard_sdk_user_consent_cancel_dialog_title)
            .setMessage(R.string.onboard_sdk_user_consent_cancel_dialog_message)
            .setPositiveButton(R.string.onboard_sdk_user_consent_cancel_dialog_button_positive, this::onCancelDialogPositive)
            .setNegativeButton(R.string.onboard_sdk_user_consent_cancel_dialog_button_negative, this::onCancelDialogNegative)
            .setOnCancelListener(this::onCancelDialogDismiss)
            .create()
            .show()
    }

    // Loads the bundled, encrypted HTML template and fills it with the consent content.
    private fun WebView.loadConsentHtml(content: String) {
        // JavaScript runs inside the template, while blockNetworkLoads stops the WebView from
        // fetching network resources.
        with(settings) {
            javaScriptEnabled = true
            blockNetworkLoads = true
        }
        val assetManager = this@UserConsentActivity.assets
        // The non-null assertion throws a NullPointerException if the table is null.
        val table = reflectionTable!!
        val assetName = decodeTableString((table[20] - 1).toByte().toShort(), table[33].toShort(), table[8])
        // The AssetManager method is found by name with one String parameter. rethrowCause unwraps
        // the reflective wrapper, so a failing open surfaces as its own IOException.
        val stream = rethrowCause {
            val className = decodeTableString((table[3] + 1).toByte().toShort(), table[13].toShort(), table[13])
            val methodName = decodeTableString(table[13].toShort(), (-table[14]).toByte().toShort(), (-table[14]).toByte())
            Class.forName(className).getMethod(methodName, String::class.java).invoke(assetManager, assetName) as InputStream
        }
        // The first five bytes of the asset are not passed to the cipher.
        stream.skip(5L)
        // The decrypted stream is read fully as UTF-8. use closes the reader, which closes the
        // decrypting stream beneath it.
        val template = decryptAsset(
            stream,
            (3 - TextUtils.indexOf("", '0')).toShort(),
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 888420020,
            -550353960 - KeyEvent.keyCodeFromString("")
        ).bufferedReader(Charsets.UTF_8).use { it.readText() }

        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val contentMarker = decodeKeyString(
            -90 - convertQuartSecToDecDegrees.compareTo(0.0),
            (32 - convertQuartSecToDecDegrees1.compareTo(0.0)).toByte(),
            Color.rgb(0, 0, 0) - 1191036437,
            -1243062686 - packedPositionForChild.compareTo(0L),
            ((ViewConfiguration.getKeyRepeatTimeout() shr 16) - 57).toShort()
        ).intern()
        // Two substitutions run in sequence on the content; the second works on the output of the
        // first, so text inserted by the first can be matched by the second.
        val replacedContent = content.replace(
            contentMarker,
            decodeBlockString(intArrayOf(), (Process.myTid() shr 22) + 2).intern()
        )
        val secondMarker = decodeBlockString(intArrayOf(), 1 - Color.green(0)).intern()
        val body = replacedContent.replace(
            secondMarker,
            decodeBlockString(intArrayOf(-439931285, 662201945), Color.green(0) + 2).intern()
        )
        // The template marker is replaced by a decoded prefix, the processed body and a decoded
        // suffix. The capacity of 28 is only an initial size, and the builder grows as needed.
        val templateMarker = decodeBlockString(intArrayOf(), 12 - Color.alpha(0)).intern()
        val builder = StringBuilder(28)
            .append(decodeBlockString(intArrayOf(), (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 11).intern())
            .append(body)
        val html = template.replace(
            templateMarker,
            builder.append(
                decodeBlockString(
                    intArrayOf(-1172909591, -2099420894),
                    1 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ).intern()
            ).toString()
        )
        // Passing a base URL to loadDataWithBaseURL gives relative references in the HTML a base
        // to resolve against. The history URL is null.
        val baseUrl = decodeBlockString(intArrayOf(), 22 - TextUtils.indexOf("", "", 0)).intern()
        val packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0)
        val mimeType = decodeKeyString(
            -91 - packedPositionForChild1.compareTo(0L),
            (TextUtils.lastIndexOf("", '0', 0) - 112).toByte(),
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 1207813547,
            -1243062684 - Color.green(0),
            (30 - Drawable.resolveOpacity(0, 0)).toShort()
        ).intern()
        // The fourth argument is the encoding, decoded the same way as the other strings.
        loadDataWithBaseURL(
            baseUrl,
            html,
            mimeType,
            decodeBlockString(intArrayOf(), 5 - View.MeasureSpec.getMode(0)).intern(),
            null
        )
    }

    /**
     * Per-call variant, offset and key are combined with the companion's streamKey and streamSeed.
     * The cipher reads lazily as the returned stream is consumed.
     */
    @Throws(IOException::class)
    private fun decryptAsset(stream: InputStream, variant: Short, offset: Int, key: Int): InputStream =
        DecryptingInputStream(StreamCipher(stream, key, streamKey, variant, streamSeed, offset))

    /**
     * Tapping the text toggles the checkbox, which fires the checked-change listener, so the
     * Continue button follows either input. LinkMovementMethod makes the link spans from the
     * markdown clickable. The button's initial enabled state comes from the layout, because the
     * listener fires only on change.
     */
    private fun setupAgreement() {
        binding.consentCheckbox.setOnCheckedChangeListener(this::onAgreementCheckedChanged)
        val agreementText = binding.consentText
        agreementText.setOnClickListener(this::onAgreementTextClick)
        agreementText.text = ClickableString.fromMarkdown(this, getString(R.string.onboard_sdk_user_consent_checkbox))
        agreementText.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        // 0x97e04f84f447bd80 as a signed long
        private const val KEY_MASK = -0x681fb07b0bb84280L
        /**
         * NAME_SEED is masked with small constants to produce start values; 255 has its low eight
         * bits all set, so 255 and 0x37 is 0x37, and 255 and 2 is 2.
         */
        private const val NAME_SEED = 255

        /**
         * Every decoder checks its table for null and takes a different branch when it is absent.
         */
        private val methodNameTable: ByteArray? = byteArrayOf()
        private val reflectionTable: ByteArray? = byteArrayOf()
        private val byteKeyTable: ByteArray? = byteArrayOf()
        private val shortKeyTable: ShortArray? = null
        private val blockKey: IntArray? = intArrayOf()
        private val extraKeyTable: CharArray? = charArrayOf()
        private val lookupNameTable: ByteArray? = byteArrayOf()
        /**
         * keyOffset, keyShift and charSeed feed decodeKeyString; streamSeed and streamKey feed
         * decryptAsset.
         */
        private val keyOffset = -1102046157
        private val keyShift = -196624935
        private val charSeed = -1279624289
        private val streamSeed = -1818927552
        private val streamKey = -515472472

        /**
         * Title and content go under decoded extra keys; safeOnCreate reads them back with keys
         * from decodeKeyString, so both decoders must yield equal strings.
         */
        @JvmStatic
        fun start(context: Context, userConsent: UserConsent) {
            context.startActivity(
                Intent(context, UserConsentActivity::class.java)
                    .putExtra(decodeExtraKey("", false, intArrayOf()).intern(), userConsent.title)
                    .putExtra(decodeExtraKey("", true, intArrayOf()).intern(), userConsent.content)
            )
        }

        // Reflection failures surface as their underlying cause.
        private inline fun <T> rethrowCause(block: () -> T): T =
            try {
                // The function is inline, so the block's return type flows through and non-local
                // control stays with the caller.
                block()
            } catch (e: Throwable) {
                // Any throwable with a cause is replaced by that cause. This unwraps
                // InvocationTargetException from Method.invoke, and also unwraps any other wrapped
                // exception thrown in the block.
                throw e.cause ?: e
            }

        /**
         * The map is keyed by integer id and shared by all decoders, and lookup runs only on a
         * miss. Two call sites using 987608931 therefore share one Method, and whichever runs
         * second never executes its lambda.
         */
        private fun cachedMethod(key: Int, lookup: () -> Method): Method {
            val cache = ClassRegistry.methodCache
            var method = cache[key]
            if (method == null) {
                method = lookup()
                cache[key] = method
            }
            return method as Method
        }

        /**
         * Builds halfLength * 2 + 1 bytes. The first byte is start + 65, and each following byte
         * adds the next table entry, starting at index offset * 4 + 4. Every call here passes
         * halfLength 0, so the length is 1, the loop returns after one byte, and the table is
         * never read.
         */
        private fun decodeMethodName(start: Int, halfLength: Byte, offset: Int): String {
            var value = start + 65
            val length = halfLength * 2 + 1
            val table = methodNameTable
            var index = offset * 4 + 4
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = length + value
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table!![index]
                index++
                position = next
            }
        }

        /**
         * Produces 32 - lengthKey * 4 bytes; for example, lengthKey 7 gives 4. The first byte is
         * start * 2 + 97. Each later byte is the previous value minus the next table entry minus
         * one, with the index pre-incremented from 45 - offset.
         */
        private fun decodeTableString(offset: Short, start: Short, lengthKey: Byte): String {
            var value = start * 2 + 97
            val table = reflectionTable
            val length = 32 - lengthKey * 4
            var index = 45 - offset
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = index + -value - 1
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                position = next
                value = value + -step - 1
            }
        }

        /**
         * A reflected two-int helper turns lengthKey and keyShift into the length. A result of -1
         * means the length is read from a key table instead. The string is then built char by
         * char, each one adding a table-derived delta to the previous char.
         */
        private fun decodeKeyString(lengthKey: Int, xorKey: Byte, charKey: Int, indexKey: Int, addKey: Short): String {
            val state = CharDecoderState()
            val builder = StringBuilder()
            var length = rethrowCause {
                cachedMethod(987608931) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassRegistry.loadClass(
                        View.resolveSizeAndState(0, 0, 0) + 2053,
                        28 - currentThreadTimeMillis.compareTo(-1L),
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 17938).toChar()
                    ) as Class<*>).getMethod(
                        decodeMethodName((NAME_SEED and 0x37).toByte().toInt(), 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                }.invoke(null, lengthKey, keyShift) as Int
            }
            // lengthFlag also shifts the starting table index by one later on.
            val lengthFlag = if (length == -1) 1 else 0
            if (lengthFlag != 0) {
                var table = byteKeyTable
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (index in table.indices) {
                        val encoded = table[index].toInt()
                        decoded[index] = rethrowCause {
                            cachedMethod(-1065010498) {
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                (ClassRegistry.loadClass(
                                    2100 - globalActionKeyTimeout.compareTo(0L),
                                    19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 3383).toChar()
                                ) as Class<*>).getMethod(
                                    decodeMethodName((NAME_SEED and 0x35).toByte().toInt(), 0, 0),
                                    Int::class.javaPrimitiveType
                                )
                            }.invoke(null, encoded) as Byte
                        }
                    }
                    table = decoded
                }
                if (table != null) {
                    val keys = byteKeyTable
                    val index = rethrowCause {
                        cachedMethod(987608931) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            (ClassRegistry.loadClass(
                                2054 - elapsedRealtimeNanos.compareTo(0L),
                                Color.rgb(0, 0, 0) + 16777243,
                                (17939 - scrollFriction.compareTo(0.0F)).toChar()
                            ) as Class<*>).getMethod(
                                decodeMethodName((NAME_SEED and 0x37).toByte().toInt(), 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                        }.invoke(null, indexKey, keyOffset) as Int
                    }
                    // XOR with KEY_MASK and truncation keeps only the low bits. The mask's low
                    // byte is 0x80, so a stored byte 0x05 becomes 0x85, or -123 as a Byte. The
                    // final toByte confines the length to -128..127.
                    length = ((keys!![index].toLong() xor KEY_MASK).toInt().toByte() +
                        (keyShift.toLong() xor KEY_MASK).toInt()).toByte().toInt()
                } else {
                    length = ((shortKeyTable!![indexKey + (keyOffset.toLong() xor KEY_MASK).toInt()].toLong() xor KEY_MASK)
                        .toInt().toShort() + (keyShift.toLong() xor KEY_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and returns an empty string.
            if (length > 0) {
                // Chars are read from the table backwards. The walk starts at indexKey + length -
                // 2, plus the unmasked keyOffset, plus lengthFlag.
                state.index = indexKey + length - 2 + (keyOffset.toLong() xor KEY_MASK).toInt() + lengthFlag
                // The reflected helper sets state.current for the first char, which is appended to
                // the builder it returns.
                val first = rethrowCause {
                    cachedMethod(-1143837190) {
                        (ClassRegistry.loadClass(
                            2117 - TextUtils.lastIndexOf("", '0', 0, 0),
                            41 - ImageFormat.getBitsPerPixel(0),
                            (16438 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                        ) as Class<*>).getMethod(
                            decodeMethodName((NAME_SEED and 0x34).toByte().toInt(), 0, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                    }.invoke(null, state, charKey, charSeed, builder)
                }
                (first as StringBuilder).append(state.current)
                state.previous = state.current
                var table = byteKeyTable
                if (table != null) {
                    val masked = ByteArray(table.size)
                    for (index in table.indices) {
                        masked[index] = (table[index].toLong() xor KEY_MASK).toInt().toByte()
                    }
                    table = masked
                }
                // Checked once, so one whole string is read from either the byte table or the
                // short table, never both.
                val hasTable = table != null
                state.count = 1
                // count starts at 1 because the first char is already appended, so the loop adds
                // length - 1 more.
                while (state.count < length) {
                    if (hasTable) {
                        val value = (byteKeyTable!![state.index--].toLong() xor KEY_MASK).toInt().toByte()
                        // The sum with addKey wraps to a signed byte before the XOR. toChar keeps
                        // the low 16 bits of the final addition.
                        state.current = (state.previous.code + ((value + addKey).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (shortKeyTable!![state.index--].toLong() xor KEY_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }

        /**
         * Decodes pairs of ints as 64-bit blocks of four 16-bit chars through 16 Feistel rounds.
         * It returns the first outputLength chars of a buffer holding data.size * 2 chars; for
         * example, two ints give four chars, and outputLength 2 keeps the first two.
         */
        private fun decodeBlockString(data: IntArray, outputLength: Int): String {
            val state = FeistelState()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            var sourceKeys = blockKey
            if (sourceKeys != null) {
                val decodedKeys = IntArray(sourceKeys.size)
                var index = 0
                while (index < sourceKeys.size) {
                    val encoded = sourceKeys[index]
                    decodedKeys[index] = rethrowCause {
                        cachedMethod(-520390477) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val seed = (NAME_SEED and 2).toByte()
                            (ClassRegistry.loadClass(
                                2271 - View.resolveSize(0, 0),
                                20 - elapsedCpuTime.compareTo(0L),
                                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                            ) as Class<*>).getMethod(
                                decodeMethodName(seed.toInt(), (seed - 2).toByte(), (seed - 2).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                        }.invoke(null, encoded) as Int
                    }
                    index++
                }
                sourceKeys = decodedKeys
            }
            // The first decoded array only supplies the length for keys. keys must hold at least
            // 18 entries, because the rounds read indices 0 to 15 and the final step reads 16 and
            // 17.
            val length = sourceKeys!!.size
            val keys = IntArray(length)
            var roundKeys = blockKey
            if (roundKeys != null) {
                val decodedKeys = IntArray(roundKeys.size)
                var index = 0
                while (index < roundKeys.size) {
                    val encoded = roundKeys[index]
                    decodedKeys[index] = rethrowCause {
                        cachedMethod(-520390477) {
                            val seed = (NAME_SEED and 2).toByte()
                            (ClassRegistry.loadClass(
                                2271 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                            ) as Class<*>).getMethod(
                                decodeMethodName(seed.toInt(), (seed - 2).toByte(), (seed - 2).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                        }.invoke(null, encoded) as Int
                    }
                    index++
                }
                roundKeys = decodedKeys
            }
            System.arraycopy(roundKeys, 0, keys, 0, length)
            state.index = 0
            // This function never advances state.index itself. The same state object is passed to
            // the reflected helpers, and the loop relies on them to move the index forward.
            while (state.index < data.size) {
                val index = state.index
                val word = data[index]
                // A right shift by 16 followed by toChar takes the upper half, and toChar alone
                // takes the lower. For example, 0x12345678 splits into 0x1234 and 0x5678, and sign
                // extension is discarded by the 16-bit truncation.
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Keys are permuted before and after each block, so the schedule changes from
                // block to block and blocks must be processed in order.
                FeistelState.permuteKeys(keys)
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = FeistelState.mix(state.left)
                    // The reflected helper combines the mixed left half with state to give the new
                    // right half, while the old right becomes the new left.
                    val next = rethrowCause {
                        cachedMethod(1371038762) {
                            (ClassRegistry.loadClass(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 2099,
                                19 - ((Process.getThreadPriority(0) + 20) shr 6),
                                (TextUtils.lastIndexOf("", '0', 0) + 3384).toChar()
                            ) as Class<*>).getMethod(
                                decodeMethodName((NAME_SEED and 0x39).toByte().toInt(), 0, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                        }.invoke(null, state, mixed, state, state) as Int
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the last round's swap, then whitens the halves with keys[16] and
                // keys[17].
                val left = state.left
                state.left = state.right
                val right = state.left
                state.right = left
                val newRight = left xor keys[16]
                state.right = newRight
                val newLeft = right xor keys[17]
                state.left = newLeft
                // ushr avoids sign extension, although toChar would discard it anyway.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                FeistelState.permuteKeys(keys)
                // The pair at index i fills output[2i] through output[2i + 3], so data must hold
                // whole pairs for data[index + 1] to exist.
                val position = state.index
                output[position * 2] = block[0]
                output[position * 2 + 1] = block[1]
                output[position * 2 + 2] = block[2]
                output[position * 2 + 3] = block[3]
                rethrowCause {
                    cachedMethod(-581437594) {
                        (ClassRegistry.loadClass(
                            2118 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            42 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            ((Process.myPid() shr 22) + 16438).toChar()
                        ) as Class<*>).getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                    }.invoke(null, state, state)
                }
            }
            return String(output, 0, outputLength)
        }

        /**
         * params holds offset, length, shift and rotation, in that order. The function copies
         * length chars from the decoded table, optionally chains each char with the previous
         * output through a reflected helper, rotates, optionally reverses, and finally subtracts
         * shift from every char.
         */
        private fun decodeExtraKey(text: String?, reverse: Boolean, params: IntArray): String {
            val bytes = text?.toByteArray(charset("ISO-8859-1"))
            val cursor = CharCursor()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = extraKeyTable
            if (table != null) {
                val decoded = CharArray(table.size)
                for (index in table.indices) {
                    val encoded = table[index].code
                    decoded[index] = rethrowCause {
                        cachedMethod(2145692557) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            (ClassRegistry.loadClass(
                                2467 - AndroidCharacter.getMirror('0').code,
                                elapsedRealtimeNanos.compareTo(0L) + 19,
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                            ) as Class<*>).getMethod(decodeLookupName(0, 2, -1), Int::class.javaPrimitiveType)
                        }.invoke(null, encoded) as Char
                    }
                }
                table = decoded
            }
            var chars = CharArray(length)
            // The copy requires offset + length to fit within the table, or arraycopy throws.
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val mixed = CharArray(length)
                cursor.position = 0
                var previous = '\u0000'
                while (true) {
                    val position = cursor.position
                    if (position >= length) {
                        chars = mixed
                        break
                    }
                    val current = chars[position].code
                    val previousCode = previous.code
                    // A text byte equal to 1 selects one reflected combiner and any other value
                    // selects the other. Both take the current char code and the previous output
                    // char.
                    if (bytes[position].toInt() == 1) {
                        mixed[position] = rethrowCause {
                            cachedMethod(-1005336607) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                (ClassRegistry.loadClass(
                                    TextUtils.lastIndexOf("", '0') + 2235,
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19,
                                    (uptimeMillis.compareTo(0L) - 1).toChar()
                                ) as Class<*>).getMethod(
                                    decodeLookupName(0, 3, -1),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                            }.invoke(null, current, previousCode) as Char
                        }
                    } else {
                        mixed[position] = rethrowCause {
                            cachedMethod(-223392856) {
                                (ClassRegistry.loadClass(
                                    367 - TextUtils.indexOf("", '0'),
                                    18 - TextUtils.getCapsMode("", 0, 0),
                                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                                ) as Class<*>).getMethod(
                                    decodeLookupName(0, 0, -1),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                            }.invoke(null, current, previousCode) as Char
                        }
                    }
                    // The chaining uses the char just produced, so every position depends on all
                    // earlier ones.
                    previous = mixed[cursor.position]
                    rethrowCause {
                        cachedMethod(2023280996) {
                            (ClassRegistry.loadClass(
                                142 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                Color.blue(0) + 44,
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        }.invoke(null, cursor, cursor)
                    }
                }
            }
            var index = 0
            // Rotates left by rotation. For example, with length 5 and rotation 2, "abcde" becomes
            // "cdeab": chars 2 to 4 move to the front and chars 0 and 1 to the end.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    cursor.position = index
                    val position = cursor.position
                    if (position >= length) {
                        break
                    }
                    // Position p takes chars[length - 1 - p], mirroring the array.
                    reversed[position] = chars[length - position - 1]
                    index = position + 1
                }
                chars = reversed
            }
            if (shift > 0) {
                var position = 0
                while (true) {
                    cursor.position = position
                    position = cursor.position
                    if (position >= length) {
                        break
                    }
                    // params[2] is the same value as shift. Char minus Int wraps modulo 65536
                    // instead of throwing.
                    chars[position] = chars[position] - params[2]
                    position++
                }
            }
            return String(chars)
        }

        /**
         * Builds lengthKey * 3 + 1 bytes, starting from start + 107 and subtracting successive
         * table entries. Every call here passes lengthKey 0, so one byte is returned and the table
         * is never read.
         */
        private fun decodeLookupName(lengthKey: Int, start: Short, offset: Short): String {
            val table = lookupNameTable
            var index = offset + 4
            var value = start + 107
            val last = lengthKey * 3
            val bytes = ByteArray(last + 1)
            var position = 0
            if (table == null) {
                value = -value + last
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = -table!![index] + value
                position = next
            }
        }
    }

    /**
     * preventDoubleClick is applied before submitting, so a rapid second tap does not submit the
     * consent twice.
     */
    private fun onAcceptClick(v: View) {
        binding.btnContinue.preventDoubleClick()
        presenter.submitUserConsent(title, content, true)
    }

    /**
     * Declining does not submit immediately; it routes through the same confirm dialog as back.
     */
    private fun onDeclineClick(v: View) {
        binding.btnCancel.preventDoubleClick()
        showCancelDialog()
    }

    /**
     * Sends the confirmed-exit event with a decoded label, then submits a refusal for the same
     * title and content. This handler does not finish the activity itself.
     */
    private fun onCancelDialogPositive(dialog: DialogInterface, which: Int) {
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        EventUtils.sendExitConfirmedEvent(
            repo,
            screenName.name,
            module,
            decodeBlockString(intArrayOf(), 2 - packedPositionForChild.compareTo(0L)).intern()
        )
        presenter.submitUserConsent(title, content, false)
    }

    /**
     * Only records the event. AlertDialog dismisses itself on button clicks, so the user stays on
     * the consent screen.
     */
    private fun onCancelDialogNegative(dialog: DialogInterface, which: Int) {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        EventUtils.sendExitConfirmedEvent(
            repo,
            screenName.name,
            module,
            decodeKeyString(
                ImageFormat.getBitsPerPixel(0) - 89,
                (98 - View.MeasureSpec.getSize(0)).toByte(),
                -1207813505 - AndroidCharacter.getMirror('0').code,
                -1243062674 - scrollFriction.compareTo(0.0F),
                (View.combineMeasuredStates(0, 0) + 107).toShort()
            ).intern()
        )
    }

    /**
     * Runs when the dialog is cancelled by back or an outside tap, not when a button is clicked,
     * and sends its own decoded label.
     */
    private fun onCancelDialogDismiss(dialog: DialogInterface) {
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        EventUtils.sendExitConfirmedEvent(
            repo,
            screenName.name,
            module,
            decodeKeyString(
                -90 - convertQuartSecToDecDegrees.compareTo(0.0),
                (-16777118 - Color.rgb(0, 0, 0)).toByte(),
                ExpandableListView.getPackedPositionGroup(0L) - 1207813553,
                scrollFriction.compareTo(0.0F) - 1243062676,
                (108 - elapsedRealtimeNanos.compareTo(0L)).toShort()
            ).intern()
        )
    }

    /**
     * The only place Continue is enabled or disabled after creation.
     */
    private fun onAgreementCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.btnContinue.isEnabled = isChecked
    }

    /**
     * Setting isChecked fires onAgreementCheckedChanged, so the Continue button's state updates as
     * well.
     */
    private fun onAgreementTextClick(v: View) {
        val checkbox = binding.consentCheckbox
        checkbox.isChecked = !binding.consentCheckbox.isChecked
    }
}

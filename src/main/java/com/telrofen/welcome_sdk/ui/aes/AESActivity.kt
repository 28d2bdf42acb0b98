/*
 * Drives a document-signing screen. It reads two boolean launch flags, lets the user optionally
 * pick a file to upload, and lists documents that open in an outside viewer. It also collects
 * three consent checkboxes and publishes the outcome to a result bus before finishing. Decisions
 * live in AESViewModel: the activity forwards clicks to it and redraws from two flows, screenState
 * for which panel is visible and uiState for list size and button enablement. Intent actions, MIME
 * types and extra keys are produced at run time by private decoders in the companion object, which
 * find their helper methods reflectively and cache them in a shared method map.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.guard.runtime.CharDecodeState
import com.guard.runtime.KeyStreamState
import com.guard.runtime.LongDecodeState
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.createRequestBody
import com.telrofen.welcome_sdk.commons.utils.queryColumnValue
import com.telrofen.welcome_sdk.commons.utils.setVisible
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityAesBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.lang.reflect.Method
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AESActivity : BaseActivity() {
    override val module: Modules = Modules.AE_SIGNATURE
    /**
     * Starts as the pre-sign screen; updateViewState reassigns it, so later EventUtils calls
     * report the screen currently shown.
     */
    override var screenName: ScreenName = ScreenName.AES_PRESIGN

    /**
     * Set in safeOnCreate before any other method reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardSdkActivityAesBinding

    /**
     * Created in initView; the uiState collector in setupObserver reads it, so initView must run
     * first.
     */
    private lateinit var adapter: DocumentsAdapter

    private lateinit var viewModel: AESViewModel

    /**
     * Hands a document URL to any app that can view it, using a decoded action and a decoded MIME
     * type, and grants that app read access to the URI. It is called from the adapter's
     * view-document click.
     */
    fun openPDFDocument(documentUrl: String) {
        // Each decoder returns through out[0] of a one-slot array, and the cast below relies on it
        // having been filled.
        val action = arrayOfNulls<Any>(1)
        decodeString(TextUtils.getOffsetBefore("", 0), (31706 - Color.blue(0)).toChar(), "", "", "", action)
        val intent = Intent((action[0] as String).intern()).apply {
            val uri = Uri.parse(documentUrl)
            val mimeType = arrayOfNulls<Any>(1)
            decodeIndexedString(
                View.resolveSize(0, 0).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 1,
                15 - ExpandableListView.getPackedPositionType(0L),
                mimeType
            )
            setDataAndType(uri, (mimeType[0] as String).intern())
            // Assigning flags replaces all flags, so read permission is the only flag on this
            // intent.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // resolveActivity returns null when no installed app handles the action and type, so a
        // toast is shown instead of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent) else Toast.makeText(
            this, R.string.onboard_sdk_aes_open_pdf_error, Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * Order matters here. The binding must exist before setContentView and before initView wires
     * its views. initView must also create the adapter before setupObserver's collector uses it.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityAesBinding.inflateAes(layoutInflater)
        setContentView(binding.root)

        // These keys are decoded with decodeString, while start() writes the extras under keys
        // from decodeExtraKey. Both must yield the same strings, otherwise getBooleanExtra falls
        // back to false.
        val uploadKey = arrayOfNulls<Any>(1)
        decodeString(
            -125755132 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
            (45427 - TextUtils.getCapsMode("", 0, 0)).toChar(), "", "", "", uploadKey
        )
        val uploadDocument = intent.getBooleanExtra((uploadKey[0] as String).intern(), false)
        val downloadKey = arrayOfNulls<Any>(1)
        decodeString(
            1708221028 - View.MeasureSpec.getMode(0),
            (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(), "", "", "", downloadKey
        )
        val downloadDocument = intent.getBooleanExtra((downloadKey[0] as String).intern(), false)

        // Assigned before any listener or collector below can fire, since each of them reads
        // viewModel.
        viewModel = AESViewModel.get(this)
        initView()
        // The upload panel's labels and click handlers are wired only when the upload flag is set;
        // otherwise those views keep their layout defaults.
        if (uploadDocument) {
            setUpUploadLayout(binding)
        }
        setupObserver()

        // The callback receives the module result and publishes it on the SDK instance's AES bus;
        // the view model decides when it runs.
        viewModel.onViewCreated(uploadDocument, downloadDocument) { result ->
            viewModel.publishResult(IncodeWelcome.getInstance().getAESBus(), result)
        }

        // This collector is not bound to repeatOnLifecycle, so it keeps running while the activity
        // is stopped. It finishes the activity on the first true value and ignores false.
        lifecycleScope.launch {
            viewModel.getModuleResultProcessedState().collect { if (it) finish() }
        }
    }

    private fun initView() {
        // The click supplies an adapter position, and the document is looked up in the current
        // uiState at that moment, so the list order must match uiState.pdfDocuments.
        adapter = DocumentsAdapter(
            onViewDocumentClicked = { index ->
                val pdfDoc = viewModel.uiState.value.pdfDocuments[index]
                openPDFDocument(pdfDoc.document.documentUrl)
            })

        binding.rvDocuments.layoutManager = LinearLayoutManager(this)
        binding.rvDocuments.adapter = adapter

        // One listener serves all three checkboxes and picks the view-model call by comparing the
        // button with each binding view; any other button is ignored.
        val signatureDataEntryListener =
            CompoundButton.OnCheckedChangeListener { button, isChecked ->
                when (button) {
                    binding.checkBoxTermsAndConditions -> viewModel.onTermsAndConditionsIsChecked(isChecked)
                    binding.checkBoxSignGenerateCert -> viewModel.onSignGenerateCertificateIsChecked(isChecked)
                    binding.checkBoxSignLegalBinding -> viewModel.onSignLegalBindingIsChecked(isChecked)
                }
            }

        binding.checkBoxTermsAndConditions.setOnCheckedChangeListener(
            signatureDataEntryListener
        )
        binding.checkBoxSignGenerateCert.setOnCheckedChangeListener(
            signatureDataEntryListener
        )
        binding.checkBoxSignLegalBinding.setOnCheckedChangeListener(
            signatureDataEntryListener
        )
        binding.btnContinue.setOnClickListener {
            // The close event goes out with the current screenName before the view model acts, so
            // it names the screen being left.
            EventUtils.sendScreenClosed(repo, screenName, module)
            viewModel.onContinueButtonClicked()
        }
        binding.btnContinueAndFinish.setOnClickListener { viewModel.onContinueAndFinishButtonClicked() }
    }

    /**
     * Turns the signature panel into a confirmation view: the finish button replaces Continue and
     * the titles switch to the confirmed text. The checkboxes are only dimmed to half opacity, not
     * disabled.
     */
    private fun showSignedDocumentsView() {
        binding.btnContinueAndFinish.setVisible(true)
        binding.btnContinue.setVisible(false)

        binding.txtAesConfirmTitle.text =
            getString(R.string.onboard_sdk_aes_confirmed_signature_title)

        binding.txtAesConfirmDocumentsListTitle.text =
            getString(R.string.onboard_sdk_aes_confirmed_signature_documents_list_title)

        binding.checkBoxTermsAndConditions.alpha = 0.5f
        binding.checkBoxSignGenerateCert.alpha = 0.5f
        binding.checkBoxSignLegalBinding.alpha = 0.5f
    }

    /**
     * repeatOnLifecycle cancels both collectors when the activity drops below STARTED and
     * relaunches them when it is started again.
     */
    private fun setupObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The two child coroutines run side by side, so screen-state and uiState redraws
                // can arrive in either order.
                launch {
                    viewModel.screenState.collect { state -> updateViewState(state) }
                }
                launch {
                    // The adapter gets only the document count; the items themselves are read from
                    // uiState on click.
                    viewModel.uiState.collect { uiState ->
                        adapter.updatedNumberOfDocs(uiState.pdfDocuments.size)
                        binding.btnContinue.isEnabled = uiState.isContinueButtonEnabled
                        binding.uploadLayout.continueBtn.isEnabled = uiState.isAesUploadContinueBtnEnabled
                    }
                }
            }
        }
    }

    /**
     * Maps each screen state onto visible layouts. Each branch toggles only the views it names, so
     * views it leaves alone keep whatever an earlier state set.
     */
    private fun updateViewState(state: AESScreenState) {
        // Hidden on every call, so the fail layout stays visible only while a failure or empty
        // state is current.
        binding.failLayout.setVisible(false)
        when (state) {
            // All four in-progress steps hide the upload panel and show the loading layout.
            AESScreenState.GeneratingUploadLink,
            AESScreenState.UploadingDocument,
            AESScreenState.UploadingSuccess,
            AESScreenState.FetchingUnsignedDocuments -> {
                binding.uploadLayout.layout.setVisible(false)
                binding.loadingLayout.setVisible(true)
            }

            // Signing adds the signing caption on top of the loading layout.
            AESScreenState.SigningDocument -> {
                binding.loadingLayout.setVisible(true)
                binding.txtSigning.setVisible(true)
            }

            AESScreenState.UnsignedDocumentsFetched -> {
                binding.loadingLayout.setVisible(false)
                binding.signatureLayout.setVisible(true)
            }

            // downloadDocument chooses the ending: false shows the success layout, true keeps the
            // signature panel but turns it into the confirmed view. screenName is updated before
            // each open event so the event carries the new screen.
            AESScreenState.SigningSuccess -> {
                binding.loadingLayout.setVisible(false)
                if (!viewModel.uiState.value.downloadDocument) {
                    screenName = ScreenName.AES_SUCCESS
                    EventUtils.sendScreenOpened(repo, screenName, module)
                    binding.successLayout.setVisible(true)
                } else {
                    screenName = ScreenName.AES_SIGNED
                    EventUtils.sendScreenOpened(repo, screenName, module)
                    showSignedDocumentsView()
                }
            }

            // Every failure state reports the failed screen and swaps the loading layout for the
            // fail layout.
            AESScreenState.FetchingUnsignedDocumentsFailed,
            AESScreenState.SigningFailed,
            AESScreenState.FetchingSignedDocumentsFailed,
            AESScreenState.GeneratingUploadLinkFailed,
            AESScreenState.UploadingFailed -> {
                screenName = ScreenName.AES_FAILED
                EventUtils.sendScreenOpened(repo, screenName, module)
                binding.loadingLayout.setVisible(false)
                binding.failLayout.setVisible(true)
            }

            is AESScreenState.NoInternetConnection -> {
                // The retry callback asks the view model to repeat whichever network call failed
                // last.
                showNoNetworkMessage {
                    viewModel.retryLastNetworkCall()
                }
            }

            AESScreenState.FetchingSignedDocuments -> {
                screenName = ScreenName.AES_CONFIRMED_SIGNATURE_DETAILS
                EventUtils.sendScreenOpened(repo, screenName, module)
                binding.loadingLayout.setVisible(true)
            }

            AESScreenState.SignedDocumentsFetched -> {
                binding.loadingLayout.setVisible(false)
            }

            AESScreenState.UploadDocument -> {
                binding.signatureLayout.setVisible(false)
                val uploadLayout = binding.uploadLayout
                uploadLayout.layout.setVisible(true)
                // This flag decides the panel's look. When true, the chosen file's name appears at
                // full opacity and remove is offered; otherwise a placeholder appears at half
                // opacity and add is offered.
                if (viewModel.uiState.value.isAesUploadContinueBtnEnabled) {
                    uploadLayout.contractNameTv.text =
                        contentResolver.queryColumnValue(viewModel.uiState.value.pdfToUpload)
                    uploadLayout.contractNameTv.alpha = 1.0f
                    uploadLayout.documentIcon.setVisible(true)
                    uploadLayout.addDocTv.setVisible(false)
                    uploadLayout.removeDocTv.setVisible(true)
                } else {
                    uploadLayout.contractNameTv.text =
                        getString(R.string.onboard_sdk_aes_upload_screen_empty_label)
                    uploadLayout.contractNameTv.alpha = 0.5f
                    uploadLayout.documentIcon.setVisible(false)
                    uploadLayout.addDocTv.setVisible(true)
                    uploadLayout.removeDocTv.setVisible(false)
                }
            }

            // The upload body is built at most once: nothing happens if requestBody is already
            // set. If createRequestBody returns null, the view model gets no call from this
            // branch.
            AESScreenState.GeneratingUploadLinkSuccess -> {
                if (viewModel.uiState.value.requestBody == null) {
                    val body = contentResolver.createRequestBody(viewModel.uiState.value.pdfToUpload)
                    if (body != null) {
                        viewModel.onUploadRequestBodyBuilt(body)
                    }
                }
            }

            // The empty state shows the fail layout and hides both the signature and upload
            // panels.
            AESScreenState.EmptyState -> {
                binding.loadingLayout.setVisible(false)
                binding.failLayout.setVisible(true)
                binding.signatureLayout.setVisible(false)
                binding.uploadLayout.layout.setVisible(false)
            }

            else -> {
            }
        }
    }

    /**
     * Opens a picker using a decoded action and MIME type. The answer returns to onActivityResult
     * under request code 76, which must match the check there.
     */
    private fun openDocumentChooser() {
        val action = arrayOfNulls<Any>(1)
        decodeIndexedString(
            (2641 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
            15 - ExpandableListView.getPackedPositionType(0L),
            TextUtils.lastIndexOf("", '0', 0, 0) + 34,
            action
        )
        val intent = Intent((action[0] as String).intern())
        val mimeType = arrayOfNulls<Any>(1)
        decodeIndexedString(
            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
            PointF.length(0f, 0f).compareTo(0f),
            14 - ExpandableListView.getPackedPositionChild(0L),
            mimeType
        )
        intent.type = (mimeType[0] as String).intern()
        startActivityForResult(intent, 76)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 76 && resultCode == RESULT_OK) {
            // A missing intent or URI ends handling silently.
            val uri = data?.data ?: return
            // getType can return null for an unknown URI; null never equals the expected type, so
            // such a file leads to the toast.
            val type = contentResolver.getType(uri)
            val pdfMimeType = arrayOfNulls<Any>(1)
            decodeIndexedString(
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                TextUtils.getTrimmedLength(""),
                15 - KeyEvent.normalizeMetaState(0),
                pdfMimeType
            )
            // Only a URI whose reported type equals the decoded expected type reaches the view
            // model; anything else falls through to the decoded toast message.
            if (type == (pdfMimeType[0] as String).intern()) {
                viewModel.onPDFSelected(uri)
                return
            }
            val message = arrayOfNulls<Any>(1)
            decodeString(
                PointF.length(0f, 0f).compareTo(0f),
                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(), "", "", "", message
            )
            Toast.makeText(this, (message[0] as String).intern(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Underlines the add and remove labels and routes the three upload-panel clicks: add opens the
     * chooser, while remove and continue go to the view model.
     */
    private fun setUpUploadLayout(binding: OnboardSdkActivityAesBinding) {
        setUnderlinedText(
            binding.uploadLayout.addDocTv,
            R.string.onboard_sdk_aes_upload_screen_add_document_label
        )
        setUnderlinedText(
            binding.uploadLayout.removeDocTv,
            R.string.onboard_sdk_aes_upload_screen_remove_label
        )
        binding.uploadLayout.removeDocTv.setOnClickListener { viewModel.onRemovePDFClicked() }
        binding.uploadLayout.addDocTv.setOnClickListener { openDocumentChooser() }
        binding.uploadLayout.continueBtn.setOnClickListener { viewModel.onAESUploadContinueBtnClicked() }
    }

    /**
     * The span runs from 0 to length with no flags, so a 12-char label is underlined at indices 0
     * through 11.
     */
    private fun setUnderlinedText(view: TextView, resId: Int) =
        with(SpannableString(view.context.getString(resId))) {
            setSpan(UnderlineSpan(), 0, length, 0)
            view.text = this
        }

    companion object {
        /**
         * Launches the screen. Both flags are stored under decoded extra keys that safeOnCreate
         * reads back, and a missing extra reads as false.
         */
        @JvmStatic
        fun start(context: Context, uploadDocument: Boolean, downloadDocument: Boolean) {
            val intent = Intent(context, AESActivity::class.java)
            val uploadKey = arrayOfNulls<Any>(1)
            decodeExtraKey("", -ImageFormat.getBitsPerPixel(0), uploadKey)
            intent.putExtra((uploadKey[0] as String).intern(), uploadDocument)
            val downloadKey = arrayOfNulls<Any>(1)
            decodeExtraKey("", TypedValue.complexToFloat(0).compareTo(0f) + 1, downloadKey)
            intent.putExtra((downloadKey[0] as String).intern(), downloadDocument)
            context.startActivity(intent)
        }

        /**
         * Byte table read by decodeMethodName; a null table changes its starting value.
         */
        private val decodeKeyBytes: ByteArray? = byteArrayOf()
        /**
         * stringKeyLong, stringKeyInt and stringKeyChar are each XORed with the same 64-bit
         * constant and folded into every char that decodeString produces.
         */
        private val stringKeyLong = 2362606074400728338L
        private val stringKeyInt = 14017810
        private val stringKeyChar = '\u3605'
        /**
         * Shared char table read by decodeIndexedString; callers pass a start offset and a length
         * into it.
         */
        private val encodedChars = charArrayOf()
        /**
         * Passed unchanged to the per-char combining call in decodeIndexedString.
         */
        private val indexedStringKey = 4232723730061271909L

        /**
         * Byte table read by decodeExtraMethodName; a null table changes its starting value.
         */
        private val extraKeyBytes: ByteArray? = byteArrayOf()
        /**
         * decodeExtraKey uses this twice: XORed with a constant to prepare the buffer, and raw as
         * the key for each char.
         */
        private val extraKey = 2144287627848375456L

        // Runs a reflective step and rethrows the underlying cause of any failure.
        private inline fun <T> rethrowCause(block: () -> T): T =
            try {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so callers below see exceptions through this wrapper.
                block()
            } catch (e: Throwable) {
                // Throwing the cause surfaces the target's original exception; a failure with no
                // cause, such as a failed cast, is rethrown as is.
                throw e.cause ?: e
            }

        // Builds a string from bytes with a zero high byte per char.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        // Decodes an encoded string using a mixed key table.
        private fun decodeString(
            shift: Int,
            mask: Char,
            key: String,
            table: String,
            encoded: String,
            out: Array<Any?>
        ) {
            val data = encoded.toCharArray()
            val tableChars = table.toCharArray()
            val keyChars = key.toCharArray()
            val state = CharDecodeState()
            // mixedKey and mixedTable are rewritten on every step; the copies keep those writes
            // apart from keyChars and tableChars.
            val mixedKey = keyChars.copyOf()
            val mixedTable = tableChars.copyOf()
            // Only two entries are seeded before the loop: key[0] XOR mask, and table[2] plus
            // shift narrowed to a char. The key therefore needs at least one char and the table at
            // least three.
            mixedKey[0] = (mixedKey[0].code xor mask.code).toChar()
            mixedTable[2] = (mixedTable[2].code + shift.toChar().code).toChar()
            val result = CharArray(data.size)
            // The same state object that counts positions is handed to each reflective call below.
            state.position = 0
            while (state.position < data.size) {
                // Each reflective method is looked up once under a fixed int key in the shared
                // ReflectionCache.methodCache, then reused for later chars and later calls.
                val map = ReflectionCache.methodCache
                // tableIndex and keyIndex come from two calls on the state; they pick which table
                // and key slots this step reads and rewrites.
                val tableIndex = rethrowCause {
                    var method = map[-1902016823]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            695 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                            61 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (46948 - TextUtils.indexOf("", "", 0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java)
                        map[-1902016823] = method
                    }
                    (method as Method).invoke(null, state) as Int
                }
                val keyIndex = rethrowCause {
                    var method = map[-1288588362]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 2466,
                            Gravity.getAbsoluteGravity(0, 0) + 45,
                            (TypedValue.complexToFloat(0).compareTo(0f) + 35594).toChar()
                        ) as Class<*>).getMethod("", Any::class.java)
                        map[-1288588362] = method
                    }
                    (method as Method).invoke(null, state) as Int
                }
                // The key cycles in fours here, e.g. position 6 uses mixedKey[2] and position 9
                // uses mixedKey[1]. The char code is scaled by 32718 before being passed on.
                val step = mixedKey[state.position % 4].code * 32718
                val tableChar = mixedTable[tableIndex]
                // This call gets the state, the step and the table char, and its return is unused.
                // Its effect must land in state, because state.value is read right after.
                rethrowCause {
                    var method = map[938468053]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            2009 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            AndroidCharacter.getMirror('0').code - 4,
                            (AudioTrack.getMaxVolume().compareTo(0f) + 42573).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 1, 0, name)
                        method = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        map[938468053] = method
                    }
                    (method as Method).invoke(null, state, step, tableChar.code)
                }
                val nextStep = mixedKey[keyIndex].code * 32718
                val nextTableChar = mixedTable[tableIndex]
                // The table slot at keyIndex is replaced by the char returned for the scaled key
                // char and the table char, so later steps see the updated table.
                mixedTable[keyIndex] = rethrowCause {
                    var method = map[771421069]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            185 - TextUtils.lastIndexOf("", '0'),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 25,
                            (SystemClock.elapsedRealtime().compareTo(0L) + 56733).toChar()
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        map[771421069] = method
                    }
                    (method as Method).invoke(null, nextStep, nextTableChar.code) as Char
                }
                // state.value becomes the new key char at keyIndex and also this position's
                // keystream char.
                mixedKey[keyIndex] = state.value
                val value = mixedKey[keyIndex]
                val position = state.position
                // Each output char is the keystream char XOR the input char XOR three constant
                // terms. The Int and Char terms are first cut to 32 and 16 bits, and the whole
                // value is cut to 16 bits.
                result[position] = (value.code.toLong() xor data[position].code.toLong() xor
                        (stringKeyLong xor 0x20c9a9b500d5e512L) xor
                        (stringKeyInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong() xor
                        (stringKeyChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                // The position is written back from the local copy taken before the result write,
                // so the loop steps by exactly one per char.
                state.position = position + 1
            }
            // The result always has the same length as the encoded input.
            out[0] = String(result)
        }

        // Decodes an encoded string stored at an offset of the shared char table.
        private fun decodeIndexedString(key: Char, start: Int, length: Int, out: Array<Any?>) {
            val state = LongDecodeState()
            // Decoding runs in two passes: the first fills one Long per char, the second narrows
            // those Longs to chars.
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Chars are read at start + index, so start + length must stay within
                // encodedChars.
                val encoded = encodedChars[start + index]
                val map = ReflectionCache.methodCache
                // One cached call turns the raw char code into a Long seed.
                val seed = rethrowCause {
                    var method = map[1653686683]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 1652,
                            18 - TextUtils.lastIndexOf("", '0'),
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0xe, 0, name)
                        method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        map[1653686683] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                }
                val position = state.index.toLong()
                val indexKey = indexedStringKey
                // A second cached call combines that seed with the position, indexedStringKey and
                // the caller's key char into the char's final value.
                values[index] = rethrowCause {
                    var method = map[1765306391]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            TextUtils.getOffsetBefore("", 0) + 2466,
                            45 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (Color.red(0) + 35594).toChar()
                        ) as Class<*>
                        method = type.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        map[1765306391] = method
                    }
                    (method as Method).invoke(null, seed, position, indexKey, key.code) as Long
                }
                // The loop has no increment of its own; it ends only as this call, given the state
                // twice, moves state.index forward.
                rethrowCause {
                    var method = map[-788874457]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 1651,
                            ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 19,
                            (Process.myTid() shr 22).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0x11, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-788874457] = method
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            // Each Long keeps only its low 16 bits, so 0x12345 becomes the char 0x2345.
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                chars[index] = values[index].toInt().toChar()
                rethrowCause {
                    val map = ReflectionCache.methodCache
                    // This uses the same cache key as the first pass, so the method resolved there
                    // is reused; the lookup below runs only if the first pass never did.
                    var method = map[-788874457]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1652,
                            18 - ExpandableListView.getPackedPositionChild(0L),
                            (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0x11, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-788874457] = method
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            out[0] = String(chars)
        }

        // Decodes the name of a reflectively called method.
        private fun decodeMethodName(lengthSeed: Byte, base: Byte, start: Int, out: Array<Any?>) {
            // index starts at 3 - 2 * start and is raised before each read, so with start 0 the
            // first delta comes from bytes[4].
            var index = 3 - start * 2
            // The output is 4 * lengthSeed + 1 bytes long, e.g. lengthSeed 2 gives 9 bytes.
            val length = lengthSeed * 4 + 1
            val bytes = decodeKeyBytes
            // The first byte is 115 - base, e.g. base 3 gives 112; each later byte subtracts the
            // next table byte from the running value.
            var value = 115 - base
            val result = ByteArray(length)
            var written = 0
            // A null table replaces the starting value with index - length.
            if (bytes == null) {
                value = index + -length
            }
            while (true) {
                index++
                val next = written + 1
                result[written] = value.toByte()
                // The stop check follows the write, so at least one byte is always produced and
                // the table is not read when length is 1.
                if (next == length) {
                    out[0] = asciiString(result)
                    return
                }
                val delta = bytes!![index]
                written = next
                value += -delta
            }
        }

        // Decodes an intent extra key.
        private fun decodeExtraKey(encoded: String, offset: Int, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            val state = KeyStreamState()
            // prepare receives extraKey XOR a constant, the encoded chars and the offset, and
            // returns the buffer that is rewritten in place below.
            val decoded = KeyStreamState.prepare(extraKey xor 0xf966e6ff9bd6a425uL.toLong(), chars, offset)
            // The first four chars act as a header: they are never rewritten and are left out of
            // the result.
            state.cursor = 4
            while (state.cursor < decoded.size) {
                val position = state.cursor
                state.offset = position - 4
                // Each later char is XORed with header char position % 4, e.g. position 9 mixes
                // with decoded[1]. A cached call then receives it with its offset after the header
                // and the raw extraKey, and the returned char replaces it.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val charOffset = state.offset.toLong()
                val key = extraKey
                val map = ReflectionCache.methodCache
                decoded[position] = rethrowCause {
                    var method = map[-271064439]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            TextUtils.indexOf("", "", 0) + 2080,
                            Process.getGidForName("") + 20,
                            (57357 - TextUtils.getOffsetAfter("", 0)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeExtraMethodName(0, -1, 0, name)
                        method = type.getMethod(
                            name[0] as String,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        map[-271064439] = method
                    }
                    (method as Method).invoke(null, mixed, charOffset, key) as Char
                }
                // Advancing is left to this reflective call on the state; the loop itself never
                // raises state.cursor.
                rethrowCause {
                    var method = map[-2107012578]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            1368 - SystemClock.uptimeMillis().compareTo(0L),
                            67 - ViewConfiguration.getScrollFriction().compareTo(0f),
                            Color.argb(0, 0, 0, 0).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeExtraMethodName(1, -1, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        map[-2107012578] = method
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            // The header is skipped, so a 12-char buffer yields an 8-char key.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decodes the name of a reflectively called method used for extra keys.
        private fun decodeExtraMethodName(seed: Int, offset: Int, lengthSeed: Short, out: Array<Any?>) {
            // The output is lengthSeed * 3 + 1 bytes long, e.g. lengthSeed 2 gives 7.
            val last = lengthSeed * 3
            val bytes = extraKeyBytes
            // The first byte is 5 * seed + 66, e.g. seed 1 gives 71; each later byte adds the next
            // table byte.
            var value = seed * 5 + 66
            // index starts at offset + 4 and is raised before each read, so offset -1 makes the
            // first delta come from bytes[4].
            var index = offset + 4
            val result = ByteArray(last + 1)
            var written = 0
            // A null table adds last to the starting value.
            if (bytes == null) {
                value += last
            }
            while (true) {
                result[written] = value.toByte()
                // The stop check follows the write, so lengthSeed 0 writes one byte and reads
                // nothing from the table.
                if (written == last) {
                    out[0] = asciiString(result)
                    return
                }
                index++
                val delta = bytes!![index]
                written++
                value += delta
            }
        }
    }
}

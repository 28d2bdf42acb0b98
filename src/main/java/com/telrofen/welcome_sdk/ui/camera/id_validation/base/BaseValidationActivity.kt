/*
 * Runs the camera screen for one capture phase: each NV21 preview frame becomes a Bitmap pushed
 * into a subject the presenter's frame processing reads, and the presenter answers through the
 * View callbacks, which set the message text, rotate or fill the document overlay and gate further
 * frames. A shared flag stops frame conversion once an upload starts and reopens it when the
 * presenter allows or the user rejects the reviewed picture. Injection in safeOnCreate must finish
 * before anything that reads the presenter is used.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.utils.IntentUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityFixedSizeCameraBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.ui.camera.CameraActivity
import com.telrofen.welcome_sdk.ui.camera.CameraContract
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity
import com.telrofen.welcome_sdk.ui.camera.review_photo.ReviewPhotoActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * The ID validation camera screen: it shows the camera, hands each preview frame to the presenter,
 * tells the user what the presenter finds, and posts the side's result when the presenter is done.
 */
abstract class BaseValidationActivity : CameraActivity(), BaseValidationContract.View {

    /**
     * Set by the Dagger component in safeOnCreate; screenName, module and cameraPresenter all read
     * it, so they fail if used before injection.
     */
    @Inject
    lateinit var mBaseValidationPresenter: BaseValidationPresenter

    protected lateinit var binding: OnboardSdkActivityFixedSizeCameraBinding

    /**
     * A PublishSubject hands each frame only to subscribers present at that moment, so frames
     * pushed before the subscription in safeOnCreate are lost.
     */
    private val frames = PublishSubject.create<Bitmap>()
    private val subscriptions = CompositeDisposable()
    /**
     * Gate checked on every preview frame: cleared when an upload starts, set again by the
     * presenter through setFrameStreamingAllowed or after the user declines the reviewed picture.
     */
    private var frameStreamingAllowed = true

    private val documentOverlay: ImageView
        get() = requireViewById(R.id.ivDocumentOverlay)

    /**
     * Where the screen tells the user what to do and what was found.
     */
    protected val messageView: TextView by lazy {
        // Built on first use and appended to the root view, so it needs binding to be set and is
        // created at most once.
        TextView(this).also { binding.root.addView(it) }
    }

    override val cameraPresenter: CameraContract.Presenter
        get() = mBaseValidationPresenter

    /**
     * Follows the presenter's current phase, e.g. SCAN_ID_BACK reports BACK_ID_CAMERA_CAPTURE; the
     * when covers all four phases with no fallback.
     */
    override val screenName: ScreenName
        get() = when (mBaseValidationPresenter.getValidationPhase()) {
            ValidationPhase.SCAN_ID_FRONT -> ScreenName.FRONT_ID_CAMERA_CAPTURE
            ValidationPhase.SCAN_ID_BACK -> ScreenName.BACK_ID_CAMERA_CAPTURE
            ValidationPhase.SCAN_DOCUMENT -> ScreenName.DOCUMENT_CAMERA_CAPTURE
            ValidationPhase.SCAN_PASSPORT -> ScreenName.PASSPORT_CAMERA_CAPTURE
        }

    /**
     * Only the document phase counts as document capture; the front, back and passport phases all
     * report Modules.ID.
     */
    override val module: Modules
        get() = if (mBaseValidationPresenter.getValidationPhase() == ValidationPhase.SCAN_DOCUMENT) Modules.DOCUMENT_CAPTURE else Modules.ID

    override val activity: Activity
        get() = this

    /**
     * Order matters: the view is inflated and set before messageView or the overlay can be
     * touched, the presenter is injected before any call to it, and the phase is set before init
     * and before frames flow.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityFixedSizeCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerBaseValidationComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .baseValidationPresenterModule(BaseValidationPresenterModule(this))
            .build().inject(this)
        // The phase comes from the extra that putIdValidationPhase writes, as
        // startDocumentValidation does for SCAN_DOCUMENT.
        mBaseValidationPresenter.initIdValidationPhase(BaseValidationPresenter.getIdValidationPhaseFromIntent(intent))
        mBaseValidationPresenter.init(intent)
        // Both handlers are empty: nothing here acts on what the stream emits, and an error ends
        // the subscription without further action.
        subscriptions.add(mBaseValidationPresenter.processPreviewFrame(frames) {}.subscribe({}, {}))
        requireViewById<ImageView>(R.id.btnClose).setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        mBaseValidationPresenter.onResume()
    }

    override fun onPause() {
        mBaseValidationPresenter.onPause()
        super.onPause()
    }

    override fun safeOnDestroy() {
        subscriptions.clear()
        if (::mBaseValidationPresenter.isInitialized) {
            mBaseValidationPresenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    override fun onBackPressed() {
        // The callback given to handleExit ignores its two arguments and asks the presenter to
        // skip the current phase.
        handleExit { _, _ -> mBaseValidationPresenter.skipCurrentPhase() }
    }

    /**
     * Drops the frame while streaming is off or the presenter asks to skip; otherwise the whole
     * NV21 frame is encoded as a JPEG at quality 90 and decoded back into a Bitmap, one compress
     * and one decode per frame.
     */
    override fun onPreviewFrame(data: ByteArray, width: Int, height: Int) {
        if (!frameStreamingAllowed || mBaseValidationPresenter.skipProcessingFrame()) {
            return
        }
        val jpeg = ByteArrayOutputStream()
        YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, jpeg)
        frames.onNext(BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()))
    }

    override fun isVoiceOverActive(): Boolean =
        (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

    /**
     * Sets only the phase prompts and the in-progress text; every other state is left to
     * subclasses such as ValidationActivity.
     */
    override fun onValidationStateChanged(validationState: ValidationState) {
        when (validationState) {
            ValidationState.SCAN_ID_FRONT -> messageView.setText(R.string.onboard_sdk_validation_scan_front_id)
            ValidationState.SCAN_ID_BACK -> messageView.setText(R.string.onboard_sdk_validation_scan_back_id)
            ValidationState.SCAN_PASSPORT -> messageView.setText(R.string.onboard_sdk_validation_scan_passport)
            // The document prompt follows the presenter's document type: PAYMENT_PROOF asks for a
            // payment proof, while MEDICAL_DOC or any other type not listed gets the generic
            // document text.
            ValidationState.SCAN_DOCUMENT -> messageView.setText(
                when (mBaseValidationPresenter.getDocumentType()) {
                    DocumentType.ADDRESS_STATEMENT -> R.string.onboard_sdk_validation_scan_address_statement
                    DocumentType.PAYMENT_PROOF -> R.string.onboard_sdk_validation_scan_payment_proof
                    else -> R.string.onboard_sdk_validation_scan_document
                }
            )
            ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS,
            ValidationState.ID_BACK_VALIDATION_IN_PROGRESS,
            ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS,
            ValidationState.PASSPORT_VALIDATION_IN_PROGRESS -> messageView.setText(R.string.onboard_sdk_validation_in_progress)
            else -> {
            }
        }
    }

    override fun onIdOrientationChanged(idOrientation: IdOrientation) {
        // A landscape ID turns the overlay 90 degrees; portrait sets it back to 0, so repeated
        // calls never add up.
        documentOverlay.rotation = if (idOrientation == IdOrientation.LANDSCAPE) 90f else 0f
    }

    override fun onImageTaken(bitmap: Bitmap) {
        documentOverlay.setImageBitmap(bitmap)
    }

    /**
     * Stops frame conversion before showing the upload text; it resumes only through
     * setFrameStreamingAllowed or a declined review.
     */
    override fun onUploadStarted(validationPhase: ValidationPhase) {
        frameStreamingAllowed = false
        messageView.setText(
            when (validationPhase) {
                ValidationPhase.SCAN_ID_FRONT -> R.string.onboard_sdk_validation_uploading_front_id
                ValidationPhase.SCAN_ID_BACK -> R.string.onboard_sdk_validation_uploading_back_id
                ValidationPhase.SCAN_PASSPORT -> R.string.onboard_sdk_validation_uploading_passport
                ValidationPhase.SCAN_DOCUMENT -> R.string.onboard_sdk_validation_uploading_document
            }
        )
    }

    override fun setUploadProgress(progress: Int) {
        messageView.text = getString(R.string.onboard_sdk_validation_upload_progress, progress)
    }

    override fun onDocumentValidationCompleted(result: DocumentValidationResult) {
        IncodeWelcome.getInstance().documentValidationBus.onNext(result)
        closeScreen()
    }

    override fun showReviewActivity(documentType: DocumentType) {
        ReviewPhotoActivity.startForResult(this, documentType, REQUEST_REVIEW_PHOTO)
    }

    /**
     * Only the review request is handled: RESULT_OK uploads the kept scan, and any other code,
     * including the RESULT_CANCELED the review screen sets on scan again, reopens the frame gate
     * and restarts validation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REVIEW_PHOTO) {
            if (resultCode == RESULT_OK) {
                mBaseValidationPresenter.uploadSavedScan()
            } else {
                // Reopened before startValidation so new frames are not dropped by the gate when
                // validation restarts.
                frameStreamingAllowed = true
                mBaseValidationPresenter.startValidation()
            }
        }
    }

    override fun enteredManualCaptureMode() {
        messageView.setText(R.string.onboard_sdk_validation_manual_capture)
        // From here a tap anywhere on the preview takes the picture; calling again replaces the
        // listener rather than adding one.
        requireViewById<FrameLayout>(R.id.camera_preview).setOnClickListener { mBaseValidationPresenter.takePicture() }
    }

    override fun showAutocaptureUI(duration: Int) {
        messageView.setText(R.string.onboard_sdk_validation_hold_still)
    }

    override fun hideAutocaptureUI() {
        messageView.text = null
    }

    override fun showCaptureHint() {
        messageView.setText(R.string.onboard_sdk_validation_capture_hint)
    }

    override fun setFrameStreamingAllowed(allowed: Boolean) {
        frameStreamingAllowed = allowed
    }

    override fun showNoNetworkMessage() {
        Toast.makeText(this, R.string.onboard_sdk_no_internet_connection, Toast.LENGTH_SHORT).show()
    }

    override fun showNoNetworkSnackbar() {
        messageView.setText(R.string.onboard_sdk_no_internet_connection)
    }

    companion object {
        private const val REQUEST_REVIEW_PHOTO = 7001

        /**
         * Starts the document capture on [validationActivityClass], or on [ValidationActivity]
         * when none is given; [pictureUri] is a picture the user already has. The extras go under
         * the keys the presenter and [IntentUtils] read them by.
         */
        @JvmStatic
        fun startDocumentValidation(
            context: Context,
            validationActivityClass: Class<out BaseValidationActivity>?,
            documentType: DocumentType,
            pictureUri: Uri?
        ) {
            val intent = Intent(context, validationActivityClass ?: ValidationActivity::class.java)
            BaseValidationPresenter.putIdValidationPhase(intent, ValidationPhase.SCAN_DOCUMENT)
            IntentUtils.putDocumentType(intent, documentType)
            IntentUtils.putUri(intent, pictureUri)
            context.startActivity(intent)
        }
    }
}

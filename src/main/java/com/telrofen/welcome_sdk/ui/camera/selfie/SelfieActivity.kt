/*
 * Runs a repeating task on the main looper that takes a picture through FrameCamera and hands it
 * to the presenter every half second while the screen is resumed. The presenter replies with face
 * states, shown as feedback text, and with upload and result calls that stop the loop. The shutter
 * sends the current picture as a manual capture, and back asks the presenter to cancel.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.ui.camera.CameraActivity
import com.telrofen.welcome_sdk.ui.camera.CameraContract
import com.zenratro.camera.FrameCamera
import javax.inject.Inject

/**
 * The selfie step: shows the camera's picture inside a round frame, hands the presenter a frame
 * every [FRAME_INTERVAL_MS] and tells the user how to place the face until one frame is captured;
 * the shutter captures the current frame at once.
 */
class SelfieActivity : CameraActivity(), SelfieContract.View {

    override val screenName = ScreenName.SELFIE

    override val module = Modules.SELFIE

    override val context: Context
        get() = this

    @Inject
    lateinit var mSelfiePresenter: SelfiePresenter

    override val cameraPresenter: CameraContract.Presenter
        get() = mSelfiePresenter

    private lateinit var binding: OnboardSdkActivitySelfieCircleCameraBinding

    /**
     * Main-looper handler, so every picture taken and every presenter call in the loop runs on the
     * UI thread.
     */
    private val frames = Handler(Looper.getMainLooper())

    /**
     * Self-rescheduling task: each run processes one picture and posts itself again, so it repeats
     * until removeCallbacks takes it off the queue.
     */
    private val nextFrame = object : Runnable {
        override fun run() {
            mSelfiePresenter.processFrame(FrameCamera.takePicture(this@SelfieActivity))
            // The delay starts after processFrame returns, so with the 500 ms interval and a call
            // taking 100 ms, runs start about 600 ms apart.
            frames.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivitySelfieCircleCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerSelfieComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .selfiePresenterModule(SelfiePresenterModule(this))
            .build()
            .inject(this)
        (intent.getSerializableExtra(EXTRA_SELFIE_SCAN) as? SelfieScan)?.let { mSelfiePresenter.selfieScan = it }
        // A manual capture goes straight to the presenter and does not wait for the loop.
        binding.btnShutter.setOnClickListener {
            mSelfiePresenter.captureManually(FrameCamera.takePicture(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // post rather than postDelayed, so the first picture is taken at once; onPause removes it,
        // so resuming never runs two loops.
        frames.post(nextFrame)
    }

    override fun onPause() {
        // Removed before super.onPause so no picture is taken while the activity is paused.
        frames.removeCallbacks(nextFrame)
        super.onPause()
    }

    /**
     * Turns a face state into a hint, e.g. FACE_TILTED_LEFT and FACE_TILTED_RIGHT share one tilted
     * text; any other state gives null and the current hint stays.
     */
    override fun showFaceProcessingState(state: FaceProcessingUtils.FaceProcessingState) {
        val feedback = when (state) {
            FaceProcessingUtils.FaceProcessingState.NOT_READY -> R.string.onboard_sdk_face_scan_not_operational
            FaceProcessingUtils.FaceProcessingState.NO_FACE -> R.string.onboard_sdk_feedback_position_your_face
            FaceProcessingUtils.FaceProcessingState.FACE_NOT_IN_CONSTRAINT -> R.string.onboard_sdk_feedback_align_face
            FaceProcessingUtils.FaceProcessingState.FACE_TOO_CLOSE -> R.string.onboard_sdk_feedback_face_too_close
            FaceProcessingUtils.FaceProcessingState.INSUFFICIENT_FACE_SIZE -> R.string.onboard_sdk_feedback_face_too_far
            FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_LEFT -> R.string.onboard_sdk_feedback_face_rotated_left
            FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_RIGHT -> R.string.onboard_sdk_feedback_face_rotated_right
            FaceProcessingUtils.FaceProcessingState.FACE_TILTED_LEFT,
            FaceProcessingUtils.FaceProcessingState.FACE_TILTED_RIGHT -> R.string.onboard_sdk_feedback_face_tilted
            FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK -> R.string.onboard_sdk_face_scan_warn_selfie_too_dark
            FaceProcessingUtils.FaceProcessingState.BLURRED_CROP -> R.string.onboard_sdk_feedback_blurred_crop
            FaceProcessingUtils.FaceProcessingState.LENSES_DETECTED -> R.string.onboard_sdk_feedback_remove_lenses
            FaceProcessingUtils.FaceProcessingState.FACE_MASK_DETECTED -> R.string.onboard_sdk_feedback_face_mask_detected
            FaceProcessingUtils.FaceProcessingState.EYES_CLOSED -> R.string.onboard_sdk_feedback_open_eyes
            FaceProcessingUtils.FaceProcessingState.MULTIPLE_FACES_DETECTED -> R.string.onboard_sdk_feedback_multiple_faces_detected
            else -> null
        }
        feedback?.let { binding.tvFeedback.setText(it) }
    }

    override fun showUploading() {
        // The loop stops as soon as the upload begins.
        frames.removeCallbacks(nextFrame)
        binding.tvFeedback.setText(R.string.onboard_sdk_video_selfie_feedback_selfie_processing)
    }

    override fun showResult(result: SelfieScanResult) {
        // Stops the frame loop once a result arrives.
        frames.removeCallbacks(nextFrame)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back does not call super, so leaving is left to the presenter's cancel.
        mSelfiePresenter.cancel()
    }

    override fun safeOnDestroy() {
        frames.removeCallbacks(nextFrame)
        // Skips the presenter when injection never ran.
        if (::mSelfiePresenter.isInitialized) {
            mSelfiePresenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        private const val EXTRA_SELFIE_SCAN = "selfieScan"
        private const val FRAME_INTERVAL_MS = 500L

        @JvmStatic
        fun start(context: Context, selfieScan: SelfieScan) {
            // The scan settings travel under EXTRA_SELFIE_SCAN; safeOnCreate reads them back and
            // leaves the presenter's selfieScan unchanged when the extra is missing or of another
            // type.
            context.startActivity(Intent(context, SelfieActivity::class.java).putExtra(EXTRA_SELFIE_SCAN, selfieScan))
        }
    }
}

/*
 * Judges each camera frame through faceState and captures the first one judged FACE_DETECTED, or
 * whichever frame the user captures by hand. Capture crops the frame around the face, saves the
 * crop and the full frame as JPEG files, base64-encodes the crop and sends it: a one-to-N login in
 * LOGIN mode, otherwise an added face. Every outcome, including an error and a cancel, ends in
 * publishResult, which closes the screen.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Base64
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils.FaceProcessingState
import com.telrofen.welcome_sdk.commons.utils.FaceUtils
import com.telrofen.welcome_sdk.commons.utils.MagicCrop
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.toFaceLoginResult
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlin.math.abs

/**
 * Checks each camera frame for one face, turned and tilted no more than [MAX_ANGLE] degrees and
 * filling the frame as [MagicCrop] wants it, captures the first such frame and sends it as the
 * user's face: added to the onboarding (enroll, mask check) or used to log the user in. The result
 * goes to the facade's selfie bus.
 */
class SelfiePresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val faceDetector: IncodeSelfieFaceDetector,
    private val recogManager: RecogManager,
    private val view: SelfieContract.View
) : SelfieContract.Presenter {

    var selfieScan: SelfieScan = SelfieScan.Builder().build()

    private val subscriptions = CompositeDisposable()
    /**
     * Set at the start of capture and never cleared, so every later frame and every later manual
     * capture is ignored.
     */
    private var captured = false
    /**
     * Incremented once per capture; since a second capture cannot happen, each success result
     * carries 1.
     */
    private var attempts = 0

    override fun processFrame(frame: Bitmap) {
        if (captured) {
            return
        }
        val state = faceState(frame)
        view.showFaceProcessingState(state)
        if (state == FaceProcessingState.FACE_DETECTED) {
            capture(frame)
        }
    }

    override fun captureManually(frame: Bitmap) {
        if (!captured) {
            capture(frame)
        }
    }

    /**
     * The first failing check names the state, in this order: detector not ready, no face, several
     * faces, yaw, roll, then MagicCrop's framing check. For example, one face with yaw 20 gives
     * FACE_ROTATED_RIGHT and yaw -20 gives FACE_ROTATED_LEFT; a face both too turned and too
     * tilted reports only the turn.
     */
    private fun faceState(frame: Bitmap): FaceProcessingState {
        if (!faceDetector.isOperational) {
            return FaceProcessingState.NOT_READY
        }
        val faces = faceDetector.detect(frame)
        if (faces.isEmpty()) {
            return FaceProcessingState.NO_FACE
        }
        if (faces.size > 1) {
            return FaceProcessingState.MULTIPLE_FACES_DETECTED
        }
        val face = faces[0]
        if (abs(face.yaw) > MAX_ANGLE) {
            return if (face.yaw > 0) FaceProcessingState.FACE_ROTATED_RIGHT else FaceProcessingState.FACE_ROTATED_LEFT
        }
        if (abs(face.roll) > MAX_ANGLE) {
            return if (face.roll > 0) FaceProcessingState.FACE_TILTED_LEFT else FaceProcessingState.FACE_TILTED_RIGHT
        }
        return MagicCrop(FaceUtils.getLandmarkState(face), frame, false, 0f).checkFace()
    }

    private fun capture(frame: Bitmap) {
        captured = true
        attempts++
        view.showUploading()
        // Detects again because a manual capture has no earlier detection; without a face or a
        // ready detector, the whole frame is sent with no face box.
        val faces = if (faceDetector.isOperational) faceDetector.detect(frame) else emptyList()
        val crop = if (faces.isEmpty()) frame else MagicCrop(FaceUtils.getLandmarkState(faces[0]), frame, true, 0f).croppedBitmap
        // Truncates the detector's float box to integer edges; for example, x 10.7 and width 20.6
        // give left 10 and right 31.
        val box = faces.firstOrNull()?.rect?.let { Rect(it.x.toInt(), it.y.toInt(), (it.x + it.width).toInt(), (it.y + it.height).toInt()) }
        val croppedPath = save(crop, repository.croppedSelfiePath)
        val fullFramePath = save(frame, repository.fullFrameSelfiePath)
        val image = base64(crop)
        val faceBox = box?.let {
            mapOf("x" to it.left.toFloat(), "y" to it.top.toFloat(), "width" to it.width().toFloat(), "height" to it.height().toFloat())
        }
        // Only LOGIN logs in; MASK_CHECK, ENROLL and an unset mode all add the face with
        // CaptureType.AUTO, even after a manual capture.
        val send: Observable<SelfieScanResult> = when (selfieScan.mode) {
            SelfieScan.Mode.LOGIN -> login(image, faceBox, croppedPath, fullFramePath).toObservable()
            SelfieScan.Mode.MASK_CHECK, SelfieScan.Mode.ENROLL, null ->
                repository.addFace(image, faceBox, CaptureType.AUTO).map { response ->
                    SelfieScanResult(
                        ResultCode.SUCCESS, null, response.firstDouble, croppedPath, -1.0, fullFramePath,
                        -1.0, null, null, null, attempts, image, null, null, null, null
                    )
                }
        }
        // Sends on the io scheduler and publishes on the main thread; onDestroy disposes of the
        // subscription, after which no result is published.
        subscriptions.add(send
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ publishResult(it) }, { publishResult(SelfieScanResult(ResultCode.ERROR, it)) }))
    }

    /**
     * An unset liveness mode falls back to server liveness, which is the only mode given the face
     * box and the current time in milliseconds.
     */
    private fun login(image: String, faceBox: Map<String, Float>?, croppedPath: String, fullFramePath: String) =
        when (selfieScan.livenessDetectionMode) {
            SelfieScan.LivenessDetectionMode.LOCAL -> repository.loginFaceOneToNLocalLiveness(image, null)
            SelfieScan.LivenessDetectionMode.SERVER, null ->
                repository.loginFaceOneToNServerLiveness(image, faceBox, false, null, System.currentTimeMillis())
        }.map { response ->
            SelfieScanResult(
                ResultCode.SUCCESS, null, -1.0, croppedPath, -1.0, fullFramePath, -1.0, null, null, null,
                attempts, image, null, response.customerId, response.token, response.toFaceLoginResult()
            )
        }

    /**
     * Creates missing parent folders first and returns the path, so it can go straight into the
     * result.
     */
    private fun save(bitmap: Bitmap, path: String): String {
        FileOutputStream(File(path).apply { parentFile?.mkdirs() }).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
        }
        return path
    }

    private fun base64(bitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, bytes)
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * The screen gets the result first, then the facade's selfie bus, then the screen closes; both
     * request outcomes and cancel come through here.
     */
    private fun publishResult(result: SelfieScanResult) {
        view.showResult(result)
        IncodeWelcome.getInstance().selfieScanBus.onNext(result)
        view.closeScreen()
    }

    override fun cancel() {
        publishResult(SelfieScanResult(ResultCode.USER_CANCELLED, null))
    }

    override fun onDestroy() {
        subscriptions.dispose()
    }

    companion object {
        /**
         * In degrees; a yaw or roll whose absolute value exceeds 15 rejects the frame, while
         * exactly 15 passes.
         */
        private const val MAX_ANGLE = 15f
        private const val JPEG_QUALITY = 90
    }
}

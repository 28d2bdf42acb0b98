package com.telrofen.welcome_sdk.ui.camera

import android.hardware.Camera
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager
import io.reactivex.Completable
import javax.inject.Inject
import orientation.CameraOrientationUtil

/**
 * Base of the camera screens: while the screen is in front it holds the device's camera and shows
 * its picture in the layout's `camera_preview` container, and it records the session when the
 * flow asks for it.
 */
abstract class CameraActivity : RecordableActivity(), CameraContract.View {

    @Inject
    lateinit var videoStreamingManager: VideoStreamingManager

    var camera: Camera? = null
        private set

    var cameraPreview: CameraPreview? = null
        private set

    /**
     * The presenter the camera's picture is shown for.
     */
    protected abstract val cameraPresenter: CameraContract.Presenter

    override fun onResume() {
        super.onResume()
        Completable.fromAction { startCamera() }
            .subscribe({ startSessionScreenRecording() }, { CameraSourceErrorHandler.invoke(it) })
    }

    override fun onPause() {
        stopPreview(null)
        super.onPause()
    }

    /**
     * Opens the back camera and lays its preview into the screen's `camera_preview` container.
     */
    protected open fun startCamera() {
        val opened = Camera.open() ?: return
        camera = opened
        val preview = createCameraPreview(opened)
        cameraPreview = preview
        ActivityCompat.requireViewById<FrameLayout>(this, R.id.camera_preview).addView(preview)
        val size = preview.previewSize
        opened.setPreviewCallback { data, _ -> onPreviewFrame(data, size.width, size.height) }
        opened.startPreview()
    }

    /**
     * One picture of the preview, in the camera's NV21 layout.
     */
    protected open fun onPreviewFrame(data: ByteArray, width: Int, height: Int) {
    }

    protected open fun createCameraPreview(camera: Camera): CameraPreview =
        CameraPreview(this, cameraPresenter, camera, CameraOrientationUtil(0), 0, 0, 0, 0, 0, false, 0, 0, false)

    /**
     * Stops the preview and lets the camera go; [onStopped] runs when it is done.
     */
    fun stopPreview(onStopped: Runnable?) {
        Completable.fromAction {
            camera?.let {
                it.setPreviewCallback(null)
                it.stopPreview()
                it.release()
            }
            camera = null
            cameraPreview?.let { ActivityCompat.requireViewById<FrameLayout>(this, R.id.camera_preview).removeView(it) }
            cameraPreview = null
        }.subscribe({ onStopped?.run() }, { StopPreviewHandler(onStopped).invoke(it) })
    }
}

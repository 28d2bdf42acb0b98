/*
 * A FrameLayout that shows a back-camera preview in a SurfaceView and feeds frames to a QR-only
 * barcode detector. The camera starts only when two flags are both true: cameraStarted, set by
 * initialize, and surfaceCreated, set by the surface callback, so whichever event comes last
 * triggers startCameraSource. Detections travel from the detector's processor to the current
 * detectorListener. Surface destruction releases and nulls the camera source, so initialize must
 * run again for a new preview, and release frees the detector.
 */
package com.cydaza.movo.presentation.qrscan

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Detector.Detections
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import f8.isFlashOn
import zn.logger
import java.io.IOException

class QRScannerCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced by initialize, then stopped, released and set to null when the surface is
     * destroyed.
     */
    var cameraSource: CameraSource? = null

    private val barcodeDetector: BarcodeDetector =
        BarcodeDetector.Builder(context)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build()

    private var cameraStateListener: ((Boolean) -> Unit)? = null
    private var detectorListener: (Detections<Barcode>.() -> Unit)? = null

    private var cameraStarted = false

    private var surfaceCreated = false

    /**
     * Added as a child during construction; FrameLayout gives it default FrameLayout.LayoutParams,
     * which makes the cast below hold.
     */
    private val surfaceView = SurfaceView(context).apply {
        holder.addCallback(SurfaceCallback())
        addView(this)

        (layoutParams as LayoutParams).gravity = Gravity.CENTER
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    private val isPortrait
        get() = context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    private inner class SurfaceCallback : SurfaceHolder.Callback {

        /**
         * If initialize already ran, this starts the preview; otherwise initialize starts it
         * later.
         */
        override fun surfaceCreated(surface: SurfaceHolder) {
            surfaceCreated = true
            try {
                startCameraSource()
            } catch (e: IOException) {
                // Ignored
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // Nothing to do
        }

        /**
         * With cameraSource null, a later startCameraSource starts nothing but still reports false
         * to cameraStateListener.
         */
        override fun surfaceDestroyed(surface: SurfaceHolder) {
            surfaceCreated = false
            cameraSource?.stop()
            cameraSource?.release()
            cameraSource = null
        }
    }

    fun setCameraStateListener(function: (Boolean) -> Unit) {
        cameraStateListener = function
    }

    fun setDetectorListener(listener: Detections<Barcode>.() -> Unit) {
        detectorListener = listener
    }

    fun initialize(detectorListener: (Detections<Barcode>.() -> Unit)?) {
        // The processor looks up detectorListener at each detection instead of capturing it, so a
        // later setDetectorListener takes effect without rebuilding.
        barcodeDetector.setProcessor(
            DetectorProcessor { this@QRScannerCustomView.detectorListener?.invoke(this) }
        )
        // A null argument keeps whatever listener was already set.
        this.detectorListener = detectorListener ?: this.detectorListener

        // An existing source is stopped before a new one replaces it.
        if (cameraSource != null) {
            stopCameraSource()
        }
        cameraSource = CameraSource.Builder(context, barcodeDetector)
            .setAutoFocusEnabled(true)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setRequestedPreviewSize(640, 480)
            .build()

        // Marks the camera as wanted; it starts now only if the surface already exists.
        cameraSource?.let {
            cameraStarted = true
            startCameraSource()
        }
    }

    fun startCameraSource() {
        if (cameraStarted && surfaceCreated) {
            cameraSource?.start(surfaceView.holder)
            // The reported flash state falls back to false when no source exists.
            cameraStateListener?.invoke(cameraSource?.isFlashOn ?: false)
        }
    }

    /**
     * Clearing cameraStarted stops later surface creation or layout passes from restarting the
     * camera until initialize runs again.
     */
    fun stopCameraSource() {
        cameraSource?.stop()
        cameraStarted = false
    }

    /**
     * Frees only the detector; the camera source is released on surface destruction.
     */
    fun release() {
        barcodeDetector.release()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Falls back to 320x240 until the camera reports a preview size.
        var width = cameraSource?.previewSize?.width ?: 320
        var height = cameraSource?.previewSize?.height ?: 240

        // Swaps the dimensions so the aspect ratio matches a portrait layout.
        if(isPortrait) {
            val tmp = width
            width = height
            height = tmp
        }

        val layoutWidth = right - left
        val layoutHeight = bottom - top

        // Fills the width first, then fills the height instead if the preview would be too short,
        // letting the excess overflow. Example: a portrait 480x640 preview in a 1080x1920 layout
        // gives 1080x1440, which is short, so it becomes 1440x1920.
        var childWidth = layoutWidth
        var childHeight = ((layoutWidth.toFloat() / width.toFloat()) * height).toInt()

        if(childHeight < layoutHeight){
            childHeight = layoutHeight
            childWidth = ((childHeight.toFloat() / height.toFloat()) * width).toInt()
        }

        for (i in 0 until childCount) {
            // Children are laid out from the top-left, so their gravity does not centre them here.
            getChildAt(i).layout(0, 0, childWidth, childHeight)
        }

        // Each layout pass retries the start; an IOException is only logged.
        try {
            startCameraSource()
        } catch (e: IOException) {
            logger(this).debug { "Could not start camera source." }
        }
    }

    /**
     * Calls the listener it was built with; null detection batches are dropped.
     */
    private class DetectorProcessor(private val listener: (Detections<Barcode>.() -> Unit)?) :
        Detector.Processor<Barcode> {
        override fun release() {
            // Do-nothing
        }

        override fun receiveDetections(detections: Detections<Barcode>?) {
            detections?.let { listener?.invoke(it) }
        }
    }
}

/*
 * Runs a barcode detector over NV21 frames and sends the first code's raw text through the
 * repository, on an IO thread with the answer delivered on the main thread.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.graphics.ImageFormat
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import javax.inject.Inject

class QRCodeScanPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val barcodeDetector: BarcodeDetector,
    private val view: QRCodeScanContract.View
) : QRCodeScanContract.Presenter {

    private val subscriptions = CompositeDisposable()
    /**
     * Set just before a send and cleared only when it fails, so after a success no further frame
     * is read.
     */
    private var sending = false

    /**
     * Looks for a QR code in the picture; the first one found is sent, and no other picture is
     * read until the server has answered.
     */
    override fun processFrame(data: ByteArray, width: Int, height: Int) {
        if (sending) {
            return
        }
        // ByteBuffer.wrap shares the frame's array rather than copying it.
        val codes = barcodeDetector.detect(
            Frame.Builder().setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21).build()
        )
        // Frames with no code are dropped without touching the flag.
        if (codes.size() == 0) {
            return
        }
        sending = true
        subscriptions.add(
            repository.addQrCodeText(codes.valueAt(0).rawValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.onQrCodeSent() }, {
                    // Reset so the next frame with a code is tried again.
                    sending = false
                    view.showScanError()
                })
        )
    }

    override fun onDestroy() {
        subscriptions.dispose()
    }
}

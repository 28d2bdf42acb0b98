package com.telrofen.welcome_sdk.ui.camera.qr_code

import com.telrofen.welcome_sdk.ui.camera.CameraContract

/**
 * The screen that reads a QR code from the camera's picture and sends its text to the server.
 */
interface QRCodeScanContract {

    interface View : CameraContract.View {
        fun onQrCodeSent()

        fun showScanError()
    }

    interface Presenter : CameraContract.Presenter {
        fun processFrame(data: ByteArray, width: Int, height: Int)

        fun onDestroy()
    }
}

/*
 * Hands every preview frame to the presenter, which reads and sends one QR code at a time; success
 * posts a SUCCESS result on the module bus and finishes, while a failed send shows an error text
 * and a try-again button.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.view.View
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityQrScanBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.camera.CameraActivity
import com.telrofen.welcome_sdk.ui.camera.CameraContract
import javax.inject.Inject

/**
 * Reads a QR code through the camera; once its text is sent the module's result is posted and the
 * screen closes, and when it can't be sent the user is asked to try again.
 */
class QRCodeScanActivity : CameraActivity(), QRCodeScanContract.View {

    override val screenName = ScreenName.QR_TUTORIAL
    override val module: Modules = Modules.QR_SCAN

    @Inject
    lateinit var qrCodeScanPresenter: QRCodeScanPresenter

    private lateinit var binding: OnboardSdkActivityQrScanBinding

    override val cameraPresenter: CameraContract.Presenter
        get() = qrCodeScanPresenter

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityQrScanBinding.inflateQrScan(layoutInflater)
        setContentView(binding.root)
        DaggerQRCodeScanComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .qRCodeScanPresenterModule(QRCodeScanPresenterModule(this))
            .build()
            .inject(this)
        // The try-again button stays hidden until showScanError.
        binding.tryAgainButton.visibility = View.GONE
        // Try again only hides the button and clears the text: the presenter already reopened
        // scanning when the send failed, so the next frame holding a code is sent again.
        binding.tryAgainButton.setOnClickListener {
            binding.tryAgainButton.visibility = View.GONE
            binding.statusText.text = null
        }
    }

    override fun onPreviewFrame(data: ByteArray, width: Int, height: Int) {
        // Frames arrive even while a send is pending; the presenter drops them.
        qrCodeScanPresenter.processFrame(data, width, height)
    }

    override fun onQrCodeSent() {
        // SUCCESS goes onto ModuleResultsBus before the activity finishes.
        ModuleResultsBus.post(BaseResult(ResultCode.SUCCESS))
        finish()
    }

    override fun showScanError() {
        binding.statusText.setText(R.string.onboard_sdk_qr_scan_error)
        binding.tryAgainButton.visibility = View.VISIBLE
    }

    override fun safeOnDestroy() {
        // Skips the presenter when injection never ran.
        if (::qrCodeScanPresenter.isInitialized) {
            qrCodeScanPresenter.onDestroy()
        }
        super.safeOnDestroy()
    }
}

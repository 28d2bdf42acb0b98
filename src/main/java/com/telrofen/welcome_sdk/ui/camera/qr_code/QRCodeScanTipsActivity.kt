/*
 * Shows the QR scan tips screen; tapping continue opens QRCodeScanActivity and closes this screen.
 * The binding is set in safeOnCreate and must exist before the click handler can run.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.content.Intent
import android.os.Bundle

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityQrTipBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity

class QRCodeScanTipsActivity : BaseActivity() {
    private lateinit var binding: OnboardSdkActivityQrTipBinding
    override val screenName: ScreenName = ScreenName.QR_TUTORIAL
    override val module: Modules = Modules.QR_SCAN

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityQrTipBinding.inflateQrTip(layoutInflater)
        setContentView(binding.root)
        binding.continueButton.setOnClickListener { launchQrScan() }
    }

    private fun launchQrScan() {
        // Disabled first so extra taps before the activity closes cannot launch a second scanner.
        binding.continueButton.isEnabled = false
        val intent = Intent(this, QRCodeScanActivity::class.java)
        startActivity(intent)
        // Finishing removes the tips screen from the back stack, so pressing back in the scanner
        // skips it.
        finish()
    }
}

/*
 * Lets the user accept the video selfie step and reports the outcome on acceptVideoSelfieBus.
 * Tapping accept emits SUCCESS and finishes the activity, while pressing back emits USER_CANCELLED
 * before the default back handling, so each exit path sends its own result code.
 */
package com.telrofen.welcome_sdk.ui.accept_video_selfie

import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityAcceptVideoSelfieBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity

internal class AcceptVideoSelfieActivity : BaseActivity() {

    private val screen = ScreenName.ACCEPT_VIDEO_SELFIE

    private val acceptVideoSelfieModule = Modules.ACCEPT_VIDEO_SELFIE

    private lateinit var binding: OnboardSdkActivityAcceptVideoSelfieBinding

    /**
     * screenName and module are getters over fixed constants, overriding what BaseActivity
     * declares.
     */
    override val screenName get() = screen

    override val module get() = acceptVideoSelfieModule

    override fun onBackPressed() {
        // Emitted before super.onBackPressed, so listeners see USER_CANCELLED ahead of the default
        // back handling.
        IncodeWelcome.getInstance().acceptVideoSelfieBus.onNext(
            AcceptVideoSelfieResult(ResultCode.USER_CANCELLED)
        )
        super.onBackPressed()
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityAcceptVideoSelfieBinding.inflateAcceptVideoSelfie(layoutInflater)
        setContentView(binding.rootScrollView)
        binding.btnAccept.setOnClickListener { onCloseClicked(view = it) }
    }

    private fun onCloseClicked(view: View) {
        view.preventDoubleClick()
        publishSuccessAndFinish()
    }

    private fun publishSuccessAndFinish() {
        // SUCCESS is emitted before finish(), so the result reaches the bus ahead of the activity
        // closing.
        IncodeWelcome.getInstance().acceptVideoSelfieBus.onNext(AcceptVideoSelfieResult(ResultCode.SUCCESS))
        finish()
    }
}

/*
 * Takes a typed name and sends it through the injected presenter when Continue is tapped. The
 * presenter toggles the button, publishes the result and closes the screen through finish. Back
 * publishes USER_CANCELLED through the same presenter, and the presenter is destroyed only if
 * injection ran.
 */
package com.telrofen.welcome_sdk.ui.name

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityNameBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * The name step: the user types a name and continues; the presenter sends it and posts the
 * result on the name bus.
 */
class NameActivity : BaseActivity(), NameContract.View {

    override val screenName = ScreenName.NAME

    override val module = Modules.NAME_CAPTURE

    /**
     * The view's context is the activity itself.
     */
    override val context: Context
        get() = this

    @Inject
    lateinit var presenter: NamePresenter

    private lateinit var binding: OnboardSdkActivityNameBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityNameBinding.inflateName(layoutInflater)
        setContentView(binding.root)
        DaggerNameComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .namePresenterModule(NamePresenterModule(this))
            .build()
            .inject(this)
        binding.continueButton.setOnClickListener {
            // The text is sent as typed, with no trimming or empty check here.
            presenter.submitName(binding.nameEditText.text.toString())
        }
    }

    override fun onBackPressed() {
        // Cancel is published through the presenter; this method doesn't finish the activity
        // itself.
        presenter.publishResult(NameResult(resultCode = ResultCode.USER_CANCELLED))
    }

    override fun enableContinueButton(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    override fun closeScreen() {
        // Closing just finishes this activity.
        finish()
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NameActivity::class.java))
        }
    }
}

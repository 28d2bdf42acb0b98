/*
 * Runs the government validation check as soon as the screen is created and maps the outcome to a
 * result the presenter publishes. Verified maps to status 0 and not-verified to status 1, and
 * validation errors pass their own status through publishSuccessResult. Exceptions become ERROR
 * results. ServerCheckActivity lays out the screen through setUpCheck and is given the presenter's
 * cleanup function.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityGovernmentValidationBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ServerCheckActivity
import javax.inject.Inject

/**
 * The government validation step: runs the check of the person's data against the government's
 * records and posts whether the identity was verified.
 */
class GovernmentValidationActivity : ServerCheckActivity(), GovernmentValidationContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.GOVT_VALIDATION

    @Inject
    lateinit var presenter: GovernmentValidationPresenter

    private lateinit var binding: OnboardSdkActivityGovernmentValidationBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityGovernmentValidationBinding.inflate(layoutInflater)
        // The block injects the presenter first and only then returns presenter::onDestroy as its
        // value, so the bound reference points at the injected instance.
        setUpCheck(binding.root, binding.tvTitle, R.string.onboard_sdk_government_validation_in_progress) {
            DaggerGovernmentValidationComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
                .governmentValidationPresenterModule(GovernmentValidationPresenterModule(this))
                .build()
                .inject(this)
            presenter::onDestroy
        }
        // presenter is lateinit, so this call relies on the injection in the block above having
        // run.
        presenter.validate()
    }

    override fun onIdentityVerified() {
        // Verified is reported as status 0; onIdentityNotVerified uses 1, and errors pass their
        // own status.
        presenter.publishSuccessResult(0)
    }

    override fun onIdentityNotVerified() {
        presenter.publishSuccessResult(1)
    }

    override fun onGovernmentValidationError(validationStatus: Int) {
        presenter.publishSuccessResult(validationStatus)
    }

    override fun onError(error: Throwable) {
        presenter.publishResult(GovernmentValidationResult(ResultCode.ERROR, error = error))
    }

    override fun onBackPressed() {
        // Back publishes USER_CANCELLED through the presenter and doesn't call closeScreen here.
        presenter.publishResult(GovernmentValidationResult(ResultCode.USER_CANCELLED))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GovernmentValidationActivity::class.java))
        }
    }
}

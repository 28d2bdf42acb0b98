/*
 * Shows the machine-learning consent, with the GDPR text or the US text chosen by the consent type
 * passed in the intent. A check box enables the continue button, and continue sends the box's
 * state together with the text shown. Back sends a refusal with the displayed text through
 * handleExit. The presenter is injected through Dagger, turns the button off and back on around
 * its request, and closes the screen. The type travels as the enum name under EXTRA_CONSENT_TYPE
 * and is compared by name on arrival.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityMachineLearningConsentBinding
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * The machine-learning consent: its text (the general or the GDPR one), a check box that enables
 * the continue button, and the answer sent on continue.
 */
class MachineLearningConsentActivity : BaseActivity(), MachineLearningConsentContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.ML_CONSENT

    @Inject
    lateinit var presenter: MachineLearningConsentPresenter

    private lateinit var binding: OnboardSdkActivityMachineLearningConsentBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityMachineLearningConsentBinding.inflateMachineLearningConsent(layoutInflater)
        setContentView(binding.root)
        DaggerMachineLearningConsentComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .machineLearningConsentPresenterModule(MachineLearningConsentPresenterModule(this))
            .build()
            .inject(this)
        // A missing extra or any type other than GDPR reads as false, so the US text is used.
        val gdpr = intent.getStringExtra(EXTRA_CONSENT_TYPE) == MachineLearningConsent.ConsentType.GDPR.name
        val consentText = getString(
            if (gdpr) R.string.onboard_sdk_ml_consent_gdpr_text else R.string.onboard_sdk_ml_consent_us_text
        )
        with(binding) {
            titleText.setText(R.string.onboard_sdk_ml_consent_title)
            // this. is needed because the local consentText shadows the binding's view of the same
            // name.
            this.consentText.text = consentText
            // Starts disabled, so nothing can be sent before the box is checked.
            continueButton.isEnabled = false
            consentCheckBox.setOnCheckedChangeListener { _, isChecked -> continueButton.isEnabled = isChecked }
            // The text sent is the same string shown, so the answer records which wording was
            // agreed to.
            continueButton.setOnClickListener { presenter.submitConsent(consentCheckBox.isChecked, consentText) }
        }
    }

    override fun onBackPressed() {
        // Back sends a refusal with the text as displayed; the presenter then closes the screen.
        handleExit { _, _ -> presenter.submitConsent(false, binding.consentText.text.toString()) }
    }

    override fun enableContinueButton(enabled: Boolean) {
        // The box is checked again here, so re-enabling after a failed request keeps the button
        // off while the box is unchecked.
        binding.continueButton.isEnabled = enabled && binding.consentCheckBox.isChecked
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        private const val EXTRA_CONSENT_TYPE = "consentType"

        @JvmStatic
        fun start(context: Context, machineLearningConsent: MachineLearningConsent) {
            context.startActivity(
                Intent(context, MachineLearningConsentActivity::class.java)
                    .putExtra(EXTRA_CONSENT_TYPE, machineLearningConsent.consentType.name)
            )
        }
    }
}

/*
 * Screen for the CURP step: it inflates its layout, builds a Dagger component that gives the
 * presenter this activity as its view, and on each Continue tap hides any old error and hands the
 * typed text to the presenter. The presenter answers through showInvalidCurpError or closes the
 * screen, and whether the check runs at all comes from an intent extra that start sets.
 */
package com.telrofen.welcome_sdk.ui.curp_validation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentEnterCurpBinding
import com.telrofen.welcome_sdk.modules.CurpValidation
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * The CURP step: the user types the CURP and continues; one the CURP check refuses shows its
 * error under the field.
 */
class CurpValidationActivity : BaseActivity(), CurpValidationContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.CURP_VALIDATION

    @Inject
    lateinit var presenter: CurpValidationPresenter

    private lateinit var binding: OnboardSdkFragmentEnterCurpBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkFragmentEnterCurpBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        DaggerCurpValidationComponent.builder()
            .curpValidationModule(CurpValidationModule(this))
            .build()
            .inject(this)
        // Defaults to true, so an intent without the extra still has the CURP checked.
        val validationEnabled = intent.getBooleanExtra(EXTRA_VALIDATION_ENABLED, true)
        binding.tvError.visibility = View.GONE
        binding.btnContinue.setOnClickListener {
            // Hidden before each submit so a corrected entry does not keep the old message.
            binding.tvError.visibility = View.GONE
            // A null Editable becomes an empty string.
            presenter.submitCurp(binding.editTextCurp.text?.toString().orEmpty(), validationEnabled)
        }
    }

    override fun showInvalidCurpError() {
        binding.tvError.setText(R.string.onboard_sdk_curp_invalid)
        binding.tvError.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // Back goes through the base class's exit handling, which closes the screen from its
        // callback; both callback arguments are ignored.
        handleExit { _, _ -> closeScreen() }
    }

    companion object {
        private const val EXTRA_VALIDATION_ENABLED = "validationEnabled"

        @JvmStatic
        fun start(context: Context, curpValidation: CurpValidation) {
            context.startActivity(
                Intent(context, CurpValidationActivity::class.java)
                    .putExtra(EXTRA_VALIDATION_ENABLED, curpValidation.isValidationEnabled)
            )
        }
    }
}

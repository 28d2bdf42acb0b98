/*
 * Shows the data read from the ID for the user to confirm or edit, and builds an IdInfoModel from
 * the fields when Continue is tapped. The presenter is injected through Dagger before the click
 * listener can fire. It sends the model and calls back enableContinueButton and closeScreen. Back
 * leaves through handleExit, and destroy frees the presenter's requests only if injection
 * happened.
 */
package com.telrofen.welcome_sdk.ui.id_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIdInfoBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * The ID-info step: the user checks or edits the data read from the ID and continues.
 */
class IdInfoActivity : BaseActivity(), IdInfoContract.View {

    override val screenName = ScreenName.ID_SUMMARY

    override val module = Modules.ID

    @Inject
    lateinit var presenter: IdInfoPresenter

    private lateinit var binding: OnboardSdkActivityIdInfoBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityIdInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injected before the click listener is set, since the listener uses presenter.
        DaggerIdInfoComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .idInfoPresenterModule(IdInfoPresenterModule(this))
            .build()
            .inject(this)
        binding.btnContinue.setOnClickListener {
            with(binding) {
                // text?.toString keeps a missing text as null, while an empty field gives an empty
                // string.
                presenter.submitIdInfo(
                    IdInfoModel(
                        fullName = fullName.text?.toString(),
                        address = address.text?.toString(),
                        documentNumber = documentNumber.text?.toString(),
                        dateOfBirth = dateOfBirth.text?.toString(),
                        expiryDate = expiryDate.text?.toString(),
                        gender = when (rgSex.checkedRadioButtonId) {
                            // The checked button maps to "F" or "M"; with no button checked,
                            // gender is null.
                            rbFemale.id -> "F"
                            rbMale.id -> "M"
                            else -> null
                        }
                    )
                )
            }
        }
    }

    override fun enableContinueButton(enabled: Boolean) {
        binding.btnContinue.isEnabled = enabled
    }

    override fun onBackPressed() {
        // Both values handleExit passes are ignored; the lambda only closes the screen.
        handleExit { _, _ -> closeScreen() }
    }

    override fun safeOnDestroy() {
        // Injection may not have run if creation stopped early, so presenter is checked before
        // use.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IdInfoActivity::class.java))
        }
    }
}

/*
 * Fragment for the e-mail step: onCreateView builds the presenter by hand from the SDK singleton's
 * repository, e-mail bus and capture-only flag, the host listener, an inner view object and the
 * OTP flag from the arguments, then sends the typed text to it on each Continue tap. The inner
 * view object maps the presenter's calls onto the binding, a Snackbar with a retry action and
 * finishing the host activity, and onDestroyView stops the presenter.
 */
package com.telrofen.welcome_sdk.ui.email_address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.FragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentEmailAddressBinding

/**
 * The e-mail step: the user types an address and continues; the presenter sends it and either
 * posts the result or, with OTP verification on, tells the host to ask for the code.
 */
class EmailAddressFragment : FragmentWithListener<EmailAddressFragment.Listener>() {

    interface Listener {
        fun onEmailProvidedOtpRequired(email: String)
    }

    private lateinit var binding: OnboardSdkFragmentEmailAddressBinding
    /**
     * Made anew in each onCreateView, so a recreated view gets a fresh presenter tied to the new
     * binding.
     */
    private lateinit var presenter: EmailAddressPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentEmailAddressBinding.inflate(inflater, container)
        val welcome = IncodeWelcome.getInstance()
        // presenterView, declared lower down, is already set here because property initializers
        // run when the fragment is constructed; requireArguments throws if no arguments were set,
        // so create the fragment through newInstance.
        presenter = EmailAddressPresenter(
            welcome.incodeWelcomeRepositoryComponent.incodeRepository,
            welcome.emailAddressBus,
            listener,
            presenterView,
            welcome.isCaptureOnlyMode,
            requireArguments().getBoolean(ARG_OTP_VERIFICATION)
        )
        binding.btnContinue.setOnClickListener {
            // A null Editable becomes an empty string.
            presenter.submitEmail(binding.editTextEmailAddress.text?.toString().orEmpty())
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Each onCreateView makes a new presenter, so each one is stopped here together with its
        // view.
        presenter.onDestroy()
        super.onDestroyView()
    }

    // The presenter's view: a fragment's own getContext() can't stand for BaseView's context.
    private val presenterView = object : EmailAddressContract.View {
        // requireContext throws once the fragment is detached, so the presenter must not ask for
        // context after that.
        override val context: Context
            get() = requireContext()

        override fun enableContinueButton(enabled: Boolean) {
            binding.btnContinue.isEnabled = enabled
        }

        override fun showNoNetworkMessage(retry: () -> Unit) {
            // The Snackbar is anchored to this fragment's root, and its action runs the
            // presenter's retry lambda.
            Snackbar.make(binding.root, R.string.onboard_sdk_no_network, Snackbar.LENGTH_LONG)
                .setAction(R.string.onboard_sdk_retry) { retry() }
                .show()
        }

        override fun closeScreen() {
            // Closing finishes the whole host activity, not only this fragment.
            requireActivity().finish()
        }
    }

    companion object {
        private const val ARG_OTP_VERIFICATION = "otpVerification"

        @JvmStatic
        fun newInstance(otpVerification: Boolean) = EmailAddressFragment().apply {
            // The OTP flag travels in the arguments so it survives the system recreating the
            // fragment.
            arguments = Bundle().apply { putBoolean(ARG_OTP_VERIFICATION, otpVerification) }
        }
    }
}

/*
 * Shows the phone number passed in its arguments and forwards clicks and results to a presenter
 * looked up from its host activity. The presenter gets the view when the view is created and loses
 * it when the view is destroyed. It decides when to show the number, open the validation and
 * finish. The validation activity's result returns through onActivityResult, and when it carries a
 * PhoneInfo it goes to the presenter, which can call finishWithPhone to return it to the caller.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import base.PresenterHost
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import phonevalidator.CabifyPhoneValidatorPresenter
import updatephonenumber.UpdatePhoneNumberPresenter

/**
 * Shows the rider's phone number and hands the change on to the phone validation, which verifies the
 * new number; the validated number ends the screen with it.
 */
class UpdatePhoneNumberFragment : Fragment(), PresenterView {

    /**
     * Nullable and always called with ?., so a missing presenter turns every forwarded call into a
     * no-op.
     */
    private var presenter: UpdatePhoneNumberPresenter? = null
    /**
     * Set in onViewCreated; calling showPhone before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phone: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a PresenterHost or the cast throws. The presenter is looked up by this
        // fragment's class, the same key the update-phone-number PresenterModule uses.
        presenter = (context as PresenterHost).findPresenter<UpdatePhoneNumberPresenter>(UpdatePhoneNumberFragment::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_update_phone_number, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        phone = view.findViewById(R.id.updatePhoneNumberCurrent)
        view.findViewById<Button>(R.id.updatePhoneNumberChange).setOnClickListener { presenter?.onChangeClicked() }
        // Attaches before onPhoneLoaded, so the presenter already holds the view when the number
        // arrives.
        presenter?.onViewAttached(this)
        // A missing argument becomes an empty string. requireArguments throws if the fragment was
        // created without arguments instead of through newInstance.
        presenter?.onPhoneLoaded(requireArguments().getString(COUNTRY_CODE).orEmpty(), requireArguments().getString(PHONE_NUMBER).orEmpty())
    }

    override fun onDestroyView() {
        // Pairs with onViewAttached in onViewCreated, so the presenter holds the view only while
        // it exists.
        presenter?.onViewDetached()
        super.onDestroyView()
    }

    fun showPhone(countryCode: String, phoneNumber: String) {
        // Passes the country code and then the number as the format arguments of the string
        // resource.
        phone.text = getString(R.string.update_phone_number_current, countryCode, phoneNumber)
    }

    fun openPhoneValidation() {
        // The result comes back to this fragment's onActivityResult under
        // PHONE_VALIDATION_REQUEST.
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(requireContext(), CydazaPhoneValidatorActivity::class.java), PHONE_VALIDATION_REQUEST)
    }

    fun finishWithPhone(phoneInfo: PhoneInfo) {
        // Returns the PhoneInfo to the activity's caller under the same extra key the validator
        // uses, then closes the activity.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(CabifyPhoneValidatorPresenter.EXTRA_PHONE_INFO, phoneInfo))
        requireActivity().finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the request checks; a null intent or a missing extra gives null.
        val phoneInfo = data?.getParcelableExtra<PhoneInfo>(CabifyPhoneValidatorPresenter.EXTRA_PHONE_INFO)
        // All three must hold: this request, a successful result and a phone. Cancellations and
        // other requests are ignored.
        if (requestCode == PHONE_VALIDATION_REQUEST && resultCode == Activity.RESULT_OK && phoneInfo != null) {
            presenter?.onPhoneValidated(phoneInfo)
        }
    }

    companion object {
        private const val COUNTRY_CODE = "countryCode"
        private const val PHONE_NUMBER = "phoneNumber"
        /**
         * Only identifies this fragment's validation request when its result comes back.
         */
        private const val PHONE_VALIDATION_REQUEST = 98

        /**
         * The only place the arguments read in onViewCreated are set; their keys are private to
         * this class.
         */
        fun newInstance(countryCode: String, phoneNumber: String) = UpdatePhoneNumberFragment().apply {
            arguments = bundleOf(COUNTRY_CODE to countryCode, PHONE_NUMBER to phoneNumber)
        }
    }
}

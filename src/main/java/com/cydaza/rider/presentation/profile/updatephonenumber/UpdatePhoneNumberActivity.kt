/*
 * Hosts UpdatePhoneNumberFragment, passing it the country code and phone number received as intent
 * extras. createArguments builds the bundle under the same keys that onCreate reads. The
 * presenters map, keyed by view class, is filled by injection before super.onCreate.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber

import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseActivity
import base.PresenterHost
import base.PresenterView
import com.cydaza.rider.RiderApplication
import databinding.AcitivtyUpdatePhoneNumberBinding
import javax.inject.Inject
import javax.inject.Provider
import presenter.Presenter
import viewbinding.ViewBindingProperty

class UpdatePhoneNumberActivity : BaseActivity(), PresenterHost {

    @Inject
    override lateinit var presenters: Map<Class<out PresenterView>, @JvmSuppressWildcards Provider<Presenter<*>>>

    override val binding: AcitivtyUpdatePhoneNumberBinding by ViewBindingProperty(AcitivtyUpdatePhoneNumberBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so the fragment is not added twice. Both extras must be present, or !! throws.
        if (savedInstanceState == null) {
            val countryCode = intent.getStringExtra(COUNTRY_CODE)!!
            val phoneNumber = intent.getStringExtra(PHONE_NUMBER)!!
            supportFragmentManager.beginTransaction()
                .replace(fragmentContainerId(), UpdatePhoneNumberFragment.newInstance(countryCode, phoneNumber))
                .commit()
        }
    }

    companion object {
        private const val COUNTRY_CODE = "countryCode"
        private const val PHONE_NUMBER = "phoneNumber"

        /**
         * Keys match those read in onCreate, e.g. ("+1", "5550100") yields countryCode="+1" and
         * phoneNumber="5550100".
         */
        fun createArguments(countryCode: String, phoneNumber: String) = bundleOf(
            COUNTRY_CODE to countryCode,
            PHONE_NUMBER to phoneNumber
        )
    }

}

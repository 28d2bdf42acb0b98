/*
 * The consent view toggles its continue button; the presenter sends an answer with its text and
 * cleans up.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

import com.telrofen.welcome_sdk.ui.BaseView

interface MachineLearningConsentContract {

    interface View : BaseView {
        fun enableContinueButton(enabled: Boolean)
    }

    interface Presenter {
        fun submitConsent(consented: Boolean, consentText: String)

        fun onDestroy()
    }
}

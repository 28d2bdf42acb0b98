/*
 * Pairs the consent screen's view, which has only BaseView's members, with a presenter that
 * submits answers and releases work.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import com.telrofen.welcome_sdk.ui.BaseView

interface BiometricConsentContract {

    interface View : BaseView

    interface Presenter {
        fun submitConsent(consented: Boolean, consentId: String)

        fun onDestroy()
    }
}

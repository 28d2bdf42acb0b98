/*
 * The consent screen's view can show a cancel dialog; its presenter submits the consent's title,
 * content and status flag, and is released on destroy.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import com.telrofen.welcome_sdk.ui.BaseView

interface UserConsentContract {

    interface View : BaseView {
        fun showCancelDialog()
    }

    interface Presenter {
        fun submitUserConsent(title: String, content: String, status: Boolean)

        fun onDestroy()
    }
}

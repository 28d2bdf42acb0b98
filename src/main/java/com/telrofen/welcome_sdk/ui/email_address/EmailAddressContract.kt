/*
 * The e-mail screen's view: it toggles the Continue button and offers a retry when offline.
 */
package com.telrofen.welcome_sdk.ui.email_address

import com.telrofen.welcome_sdk.ui.BaseView

interface EmailAddressContract {

    interface View : BaseView {
        fun enableContinueButton(enabled: Boolean)

        fun showNoNetworkMessage(retry: () -> Unit)
    }
}

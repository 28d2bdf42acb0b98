/*
 * Links the business form and its presenter: the presenter takes the nine form values, and the
 * view hides the form and shows progress, a pass or fail result, or a no-network message.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.ui.BaseView

interface EKYBContract {

    interface View : BaseView {
        fun hideForm()

        fun showProcessing()

        fun hideProcessing()

        fun showResult(success: Boolean)

        fun showNoNetworkMessage()
    }

    interface Presenter {
        fun processFormFields(
            businessName: String,
            houseNumber: String,
            street: String,
            addressLine2: String,
            country: String,
            city: String,
            state: String,
            zipCode: String,
            taxId: String
        )

        fun onDestroy()
    }
}

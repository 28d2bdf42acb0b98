/*
 * Links the personal-check screen and its presenter: the presenter takes a whole EKYCForm, and the
 * view's no-network message carries a retry action.
 */
package com.telrofen.welcome_sdk.ui.ekyc

import com.telrofen.welcome_sdk.ui.BaseView

interface EKYCContract {

    interface View : BaseView {
        fun showLoading()

        fun showResult(success: Boolean)

        fun showNoNetworkMessage(retry: () -> Unit)
    }

    interface Presenter {
        fun processEkycForm(ekycForm: EKYCForm)

        fun onDestroy()
    }
}

/*
 * The ID-info view only toggles its continue button; the presenter submits and cleans up.
 */
package com.telrofen.welcome_sdk.ui.id_info

import com.telrofen.welcome_sdk.ui.BaseView

interface IdInfoContract {

    interface View : BaseView {
        fun enableContinueButton(enabled: Boolean)
    }

    interface Presenter {
        fun submitIdInfo(idInfo: IdInfoModel)

        fun onDestroy()
    }
}

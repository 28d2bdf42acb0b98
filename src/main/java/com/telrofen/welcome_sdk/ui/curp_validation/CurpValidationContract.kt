/*
 * Links the CURP screen, which can show an invalid-CURP error, to the presenter receiving each
 * submission.
 */
package com.telrofen.welcome_sdk.ui.curp_validation

import com.telrofen.welcome_sdk.ui.BaseView

interface CurpValidationContract {

    interface View : BaseView {
        fun showInvalidCurpError()
    }

    interface Presenter {
        fun submitCurp(curp: String, validationEnabled: Boolean)
    }
}

package com.telrofen.welcome_sdk.ui.curp_validation

import com.telrofen.welcome_sdk.commons.utils.CurpUtils
import javax.inject.Inject

/**
 * Checks the CURP the user typed with the SDK's CURP check when the module validates it, and ends
 * the step once it passes.
 */
class CurpValidationPresenter @Inject constructor(
    private val view: CurpValidationContract.View
) : CurpValidationContract.Presenter {

    override fun submitCurp(curp: String, validationEnabled: Boolean) {
        if (validationEnabled && !CurpUtils.isValidCurp(curp)) {
            view.showInvalidCurpError()
        } else {
            view.closeScreen()
        }
    }
}

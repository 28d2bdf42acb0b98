package com.telrofen.welcome_sdk.ui.curp_validation

import javax.inject.Inject

/**
 * Checks the CURP the user typed: it is required, and with validation on it must have the CURP's
 * form (four letters, the birth date, sex, state and three consonants, then two check characters).
 */
class CurpValidationPresenter @Inject constructor(
    private val view: CurpValidationContract.View
) : CurpValidationContract.Presenter {

    override fun submitCurp(curp: String, validationEnabled: Boolean) {
        val value = curp.trim().uppercase()
        when {
            value.isEmpty() -> view.showEmptyCurpError()
            validationEnabled && !CURP_FORMAT.matches(value) -> view.showInvalidCurpError()
            else -> view.closeScreen()
        }
    }

    private companion object {
        val CURP_FORMAT = Regex("[A-Z]{4}[0-9]{6}[HM][A-Z]{5}[0-9A-Z][0-9]")
    }
}

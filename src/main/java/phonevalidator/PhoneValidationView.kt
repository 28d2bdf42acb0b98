package phonevalidator

import androidx.annotation.StringRes
import base.PresenterView

/**
 * The number entry and the code entry of the phone validation.
 */
interface PhoneValidationView : PresenterView {
    fun showCodeEntry()

    fun showLoading(loading: Boolean)

    fun showError(@StringRes message: Int)

    fun hideError()
}

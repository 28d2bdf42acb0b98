/*
 * Calls the change-password presenter makes: loading, per-field errors, the new-password length
 * error, enabling submit and dismissing the keyboard before a callback.
 */
package password

/** The change-password screen, as its presenter drives it. */
interface ChangePasswordView {
    fun showLoading()

    fun hideToolbarLoading()

    fun hideProgressBar()

    fun clearFieldError(field: ChangePasswordField)

    fun showFieldError(field: ChangePasswordField, message: String)

    fun enableSubmit()

    fun showInsecurePasswordError()

    fun clearNewPasswordError()

    fun dismissKeyboardThen(onHide: () -> Unit)
}

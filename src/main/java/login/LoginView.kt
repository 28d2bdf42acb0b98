package login

import androidx.annotation.StringRes

/**
 * The e-mail and password form of the sign-in flow.
 */
interface LoginView {
    fun showEmail(email: String)

    fun showLoading(loading: Boolean)

    fun showSignInError(@StringRes message: Int)

    fun hideSignInError()
}

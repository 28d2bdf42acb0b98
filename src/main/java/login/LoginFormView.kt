/*
 * Binds its fields after inflation. On each attach to a window it obtains the LoginPresenter from
 * the hosting screen, and on detach it detaches from it. Sign In sends the trimmed e-mail and the
 * raw password to the presenter. Loading disables the button, and errors show a string resource in
 * the error line.
 */
package login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.utils.hostScreen
import mvp.PresenterHost

/**
 * The sign-in form; it takes its presenter from the screen that hosts it.
 */
class LoginFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), LoginView {

    private var presenter: LoginPresenter? = null

    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var error: TextView
    private lateinit var signIn: Button

    override fun onFinishInflate() {
        super.onFinishInflate()
        email = requireViewById(R.id.login_email)
        password = requireViewById(R.id.login_password)
        error = requireViewById(R.id.login_error)
        signIn = requireViewById(R.id.login_sign_in)
        signIn.setOnClickListener {
            // Only the e-mail is trimmed; spaces in the password are kept.
            presenter?.onSignInClicked(email.text.toString().trim(), password.text.toString())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter's onViewAttached fills the e-mail field with the address it already holds.
        presenter = context.hostScreen<PresenterHost>().findPresenter(LoginPresenter::class.java).also { it.onViewAttached(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        // Clearing the reference makes clicks between detach and the next attach do nothing.
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun showEmail(email: String) {
        this.email.setText(email)
    }

    override fun showLoading(loading: Boolean) {
        signIn.isEnabled = !loading
    }

    override fun showSignInError(message: Int) {
        error.setText(message)
        error.visibility = View.VISIBLE
    }

    override fun hideSignInError() {
        error.visibility = View.GONE
    }
}

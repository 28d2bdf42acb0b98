package authflow

import authentication.AuthenticatorNavigator
import authstate.AuthenticatorState

/**
 * The sign-in flow: its state, and where it goes once the user is signed in.
 */
class AuthenticatorPresenter(private val navigator: AuthenticatorNavigator) {
    private var state = AuthenticatorState()

    fun currentState(): AuthenticatorState = state

    fun restoreState(state: AuthenticatorState) {
        this.state = state
    }

    fun onEmailChanged(email: String) {
        state = state.copy(email = email)
    }

    /**
     * The session is stored: the launch checks run again with it.
     */
    fun onSignedIn() = navigator.toLaunch()

    fun onUserEnrolled() = navigator.toLaunch()
}

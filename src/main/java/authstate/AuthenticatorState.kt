package authstate

/**
 * What the sign-in flow keeps across the screen's recreation: the e-mail typed so far.
 */
data class AuthenticatorState(val email: String = "")

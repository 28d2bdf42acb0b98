package com.telrofen.welcome_sdk.ui.email_address

// Retries the email submission after a connectivity error.
internal class EmailRetryAction(
    private val presenter: EmailAddressPresenter,
    private val email: String
) : () -> Unit {

    override fun invoke() {
        submitEmail(email)
    }

    private fun submitEmail(email: String) {
        presenter.submitEmail(email)
    }
}

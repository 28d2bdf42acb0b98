/*
 * Defers an OTP send: on invoke it calls sendOtp on the presenter it was built with.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import kotlin.jvm.internal.Lambda

internal class OtpPresenterSendOtpAction(private val presenter: OtpPresenter) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        doSendOtp()
    }

    fun doSendOtp() {
        presenter.sendOtp()
    }
}

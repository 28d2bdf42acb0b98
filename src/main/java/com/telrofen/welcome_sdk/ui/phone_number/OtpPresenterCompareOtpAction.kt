/*
 * Defers one OTP comparison: it keeps the presenter, code and channel, and on invoke passes the
 * code and channel to presenter.compareOtp.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel
import kotlin.jvm.internal.Lambda

internal class OtpPresenterCompareOtpAction(
    private val presenter: OtpPresenter,
    private val code: String,
    private val channel: OtpCommunicationChannel
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        doCompare()
    }

    fun doCompare() {
        presenter.compareOtp(code, channel)
    }
}

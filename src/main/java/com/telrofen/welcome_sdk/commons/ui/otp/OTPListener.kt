package com.telrofen.welcome_sdk.commons.ui.otp

/**
 * Told when the user types into an [OtpTextView], and the code once every box is filled.
 */
interface OTPListener {
    fun onInteractionListener()

    fun onOTPComplete(otp: String)
}

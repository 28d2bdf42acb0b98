/*
 * Broadcast receiver that passes each received intent to an injected WhatsApp OTP processing use
 * case, subscribes to the resulting stream and logs any error. Injection runs only when the use
 * case field is still uninitialised, so later broadcasts on the same instance reuse it. Each
 * subscription is handed to a shared tracker rather than kept by the receiver.
 */
package com.cydaza.rider.authenticator.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cydaza.rider.RiderApplication
import disposables.DisposableTracker
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import logging.CBYLog
import otp.ProcessWhatsappOTPIntent

class WhatsappOtpReceiver : BroadcastReceiver() {

    @Inject
    lateinit var processWhatsappOTPIntent: ProcessWhatsappOTPIntent

    override fun onReceive(context: Context, intent: Intent) {
        // Inject dependencies on first use
        if (!::processWhatsappOTPIntent.isInitialized) {
            RiderApplication.inject(this, context)
        }
        val whatsappOTPIntentDisposable = processWhatsappOTPIntent(intent)
            .subscribeBy(onError = { throwable -> logProcessingError(throwable) })

        // The receiver keeps no reference to the subscription itself, so the tracker holds it.
        DisposableTracker.track(whatsappOTPIntentDisposable)
    }

    private fun logProcessingError(throwable: Throwable) {
        CBYLog.of(this).error(throwable) { getLogMessage() }
    }

    private fun getLogMessage() = "Error processing whatsapp OTP intent"
}

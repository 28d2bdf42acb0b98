/*
 * Turns the SMS Retriever broadcast into an SmsResult handed to the onSmsResult callback. If no
 * callback is set when a broadcast arrives, the result is dropped.
 */
package com.cydaza.rider.presentation.verificationSms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class IncrementalSignUpSMSReceiver : BroadcastReceiver() {

    var onSmsResult: ((SmsResult) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return

        // A broadcast with no extras, or with a status extra that isn't a Status, is ignored and
        // the callback is not called.
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            // The message extra is read only on success. The cast throws if that extra is missing.
            val msg = intent.extras!!.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
            onSmsResult?.invoke(SmsResult.Success(msg))
        } else {
            onSmsResult?.invoke(SmsResult.Failure(status.statusCode))
        }
    }
}

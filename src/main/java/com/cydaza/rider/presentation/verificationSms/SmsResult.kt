package com.cydaza.rider.presentation.verificationSms

/**
 * What the SMS Retriever delivered: the message, or the status code it failed with.
 */
sealed class SmsResult {
    data class Success(val message: String) : SmsResult()

    data class Failure(val statusCode: Int) : SmsResult()
}

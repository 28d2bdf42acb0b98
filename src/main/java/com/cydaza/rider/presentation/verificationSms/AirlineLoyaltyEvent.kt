package com.cydaza.rider.presentation.verificationSms

/**
 * What the SMS Retriever delivered: the message, or the status code it failed with.
 */
sealed class AirlineLoyaltyEvent {
    data class Success(val message: String) : AirlineLoyaltyEvent()

    data class Failure(val statusCode: Int) : AirlineLoyaltyEvent()
}

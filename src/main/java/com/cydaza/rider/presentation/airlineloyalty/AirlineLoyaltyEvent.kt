package com.cydaza.rider.presentation.airlineloyalty

/**
 * What the airline loyalty screen tells once: the membership was saved, or could not be.
 */
sealed interface AirlineLoyaltyEvent {
    object SaveSuccess : AirlineLoyaltyEvent

    object SaveError : AirlineLoyaltyEvent
}

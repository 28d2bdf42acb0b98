package com.telrofen.welcome_sdk.data

/**
 * The keys of an event's data: the screen it came from, when, and what went wrong.
 */
enum class EventValues(val value: String) {
    SCREEN_NAME("screenName"),
    TIMESTAMP("timestamp"),
    ERROR_MESSAGE("errorMessage"),
    ERROR_STATES("errorStates")
}

/*
 * Pairs an Event with an optional map of extra event data.
 */
package com.telrofen.welcome_sdk.analytics.data

import com.telrofen.welcome_sdk.data.Event

data class ExternalEvent(
    val event: Event,
    val data: HashMap<String, Any>?
)

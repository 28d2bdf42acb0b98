package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.data.Event

/**
 * An event of a screen as the host's event listener is told it, with its data.
 */
class EventResult(
    val event: Event,
    val eventData: HashMap<String, Any>?
)

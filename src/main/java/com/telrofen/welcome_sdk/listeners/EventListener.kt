/*
 * Kept listener contract that receives interview events either as one result object or as an event
 * plus a key-value map.
 */
package com.telrofen.welcome_sdk.listeners

import androidx.annotation.Keep

import annotations.ApiMarker

import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.results.InterviewEventResult

@Keep
interface EventListener : BaseListener {
    fun onEvent(eventResult: InterviewEventResult)
    @ApiMarker
    fun onEvent(event: Event, eventData: HashMap<String, Any>)
}

/*
 * Builds an InterviewEvent from the event's value, reading the screen name and timestamp out of
 * data and keeping data as the payload. A missing timestamp stays null rather than taking the
 * creation-time default.
 */
@file:JvmName("ExternalEventKt")

package com.telrofen.welcome_sdk.analytics.data

import com.telrofen.welcome_sdk.data.EventValues

fun ExternalEvent.toInterviewEvent(): InterviewEvent {
    val screenName = data?.get(EventValues.SCREEN_NAME.value) as String?
    val timeStamp = data?.get(EventValues.TIMESTAMP.value) as Long?
    return InterviewEvent(event.value, null, screenName, data, timeStamp)
}

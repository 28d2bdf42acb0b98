/*
 * Copies each of the five InterviewEvent fields unchanged into a new InterviewEventResult.
 */
@file:JvmName("InterviewEventKt")

package com.telrofen.welcome_sdk.analytics.data

import com.telrofen.welcome_sdk.results.InterviewEventResult

fun InterviewEvent.toInterviewEventResult(): InterviewEventResult {
    return InterviewEventResult(
        eventName = this.eventName,
        moduleName = this.moduleName,
        screenName = this.screenName,
        payload = this.payload,
        eventTimeStamp = this.eventTimeStamp
    )
}

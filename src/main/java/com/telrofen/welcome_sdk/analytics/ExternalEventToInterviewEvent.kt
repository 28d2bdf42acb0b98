/*
 * Function value that turns an ExternalEvent into an InterviewEvent by delegating to the
 * toInterviewEvent extension.
 */
package com.telrofen.welcome_sdk.analytics

import com.telrofen.welcome_sdk.analytics.data.ExternalEvent
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.analytics.data.toInterviewEvent

private val ExternalEventToInterviewEvent: (ExternalEvent) -> InterviewEvent = {
	it.toInterviewEvent()
}

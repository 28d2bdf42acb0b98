package com.telrofen.welcome_sdk.analytics

import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle
import yj0.a_2

/**
 * Stores externalId -> eventId in the tracker's map
 */
private class InterviewEventIdHandler(private val event: InterviewEvent, private val tracker: ExternalEventTracker) :
	(ResponseInterviewEventsSingle) -> Unit {
	override fun invoke(response: ResponseInterviewEventsSingle) {
		val externalId = response.eventId
		a_2.a.d("ExternalEvent: %s, eventId: %s", event.toString(), externalId)
		event.externalId?.let {
			tracker.eventIdMap[it] = externalId
            a_2.a.d("EventId added to map: %s", externalId)
        }
	}
}

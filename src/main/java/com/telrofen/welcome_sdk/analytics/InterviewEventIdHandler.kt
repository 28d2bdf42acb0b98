/*
 * Handles an interview-event upload response by storing the returned eventId in the tracker's
 * eventIdMap, keyed by the event's externalId.
 */
package com.telrofen.welcome_sdk.analytics

import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle
import timber.log.Timber

/**
 * Stores externalId -> eventId in the tracker's map
 */
private class InterviewEventIdHandler(private val event: InterviewEvent, private val tracker: ExternalEventTracker) :
	(ResponseInterviewEventsSingle) -> Unit {
	override fun invoke(response: ResponseInterviewEventsSingle) {
		val externalId = response.eventId
		Timber.d("ExternalEvent: %s, eventId: %s", event.toString(), externalId)
		// An event without an externalId is only logged; nothing is stored in the map.
		event.externalId?.let {
			tracker.eventIdMap[it] = externalId
            Timber.d("EventId added to map: %s", externalId)
        }
	}
}

/*
 * Retrofit endpoints that post support chat events, reporting only completion.
 */
package com.cydaza.rider.data.support.events

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import supporteventsapi.ChatMessageSentEvent
import supporteventsapi.ChatPhoneTapEvent

interface SupportEventApiDefinition {
    /**
     * Each event type has its own path; the body is the serialized event.
     */
    @POST("/support/api/events/chat_message_sent")
    fun trackChatMessageSent(@Body event: ChatMessageSentEvent): Completable

    @POST("/support/api/events/chat_phone_tap")
    fun trackChatPhoneTap(@Body event: ChatPhoneTapEvent): Completable
}

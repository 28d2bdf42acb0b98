package com.cydaza.rider.data.support.events

import io.reactivex.Completable as b_2
import retrofit2.http.Body
import retrofit2.http.POST
import supporteventsapi.ChatMessageSentEvent
import supporteventsapi.ChatPhoneTapEvent

/**
 * Each event type posts to its own endpoint under the same events path.
 */
interface SupportEventApiDefinition {
    @POST("/support/api/events/chat_message_sent")
    fun trackChatMessageSent(@Body event: ChatMessageSentEvent): b_2

    @POST("/support/api/events/chat_phone_tap")
    fun trackChatPhoneTap(@Body event: ChatPhoneTapEvent): b_2
}

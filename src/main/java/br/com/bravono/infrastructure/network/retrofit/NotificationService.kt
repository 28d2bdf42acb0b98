/*
 * GET for a customer's campaign notifications. The id fills the path, and the list arrives without
 * a Response wrapper.
 */
package br.com.bravono.infrastructure.network.retrofit

import br.com.bravono.infrastructure.network.response.notification.NotificationResponse
import io.reactivex.Maybe
import retrofit2.http.GET
import retrofit2.http.Path

interface NotificationService {

    @GET("/customer/{customerId}/campaign")
    fun loadNotifications(
        @Path("customerId") id: String
    ): Maybe<List<NotificationResponse>>
}

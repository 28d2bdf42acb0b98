/*
 * Retrofit endpoint fetching the rider's help ticket counter from the support menu info path.
 */
package com.cydaza.rider.data.support.ticket

import io.reactivex.Observable
import retrofit2.http.GET
import ticketapi.HelpTicketCounterResponse

interface HelpTicketCounterApiClientDefinition {
    @GET("/support/api/conversations/rider/menu_info")
    fun getTicketCounter(): Observable<HelpTicketCounterResponse>
}

package com.cydaza.rider.data.support.ticket

import io.reactivex.Observable as q_2
import retrofit2.http.GET
import ticketapi.HelpTicketCounterResponse

interface HelpTicketCounterApiClientDefinition {
    /**
     * Takes no parameters. Absolute path, so any base URL path is ignored.
     */
    @GET("/support/api/conversations/rider/menu_info")
    fun getTicketCounter(): q_2<HelpTicketCounterResponse>
}

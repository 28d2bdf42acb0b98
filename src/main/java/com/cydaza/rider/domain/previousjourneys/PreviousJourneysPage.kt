/*
 * One page of journey thumbnails with paging counters, keyed by page number.
 */
package com.cydaza.rider.domain.previousjourneys

import java.io.Serializable
import nl.Keyed

data class PreviousJourneysPage(val journeys: List<PreviousJourneyThumbnail>, val totalPages: Int, val pageNumber: Int) : Serializable, Keyed<Int> {
    /**
     * Pages are told apart only by pageNumber, not by their journeys.
     */
    override val key: Int
        get() = pageNumber
}

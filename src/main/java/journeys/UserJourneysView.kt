/*
 * What the journeys presenter drives: toolbar state, title and pages of rows with their paging
 * numbers.
 */
package journeys

import base.ToolbarState

interface UserJourneysView {
    var state: ToolbarState

    fun showTitle(toolbarTitle: String)

    fun showJourneys(journeys: List<JourneyListItem>, pageNumber: Int, totalPages: Int)
}

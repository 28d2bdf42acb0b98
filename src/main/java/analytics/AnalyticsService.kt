package analytics

import javax.inject.Inject

/** Where the app's screens and resources report what happened (here: kept in memory, in order). */
class AnalyticsService @Inject constructor() {

    val events = mutableListOf<String>()

    fun track(event: String) {
        events.add(event)
    }
}

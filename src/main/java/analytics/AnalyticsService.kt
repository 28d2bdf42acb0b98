package analytics

import javax.inject.Inject

/**
 * Where the app's screens and resources report what happened. The loyalty resource is handed one; no
 * file names an event it reports, so it reports none.
 */
class AnalyticsService @Inject constructor()

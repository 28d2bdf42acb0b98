package journeynotification

import com.cydaza.rider.service.model.JourneyNotification

/**
 * The trampoline of a journey notification: makes sure the signed-in user's graph exists, opens the
 * journey and closes.
 */
class JourneyNotificationHandlerPresenter(private val view: JourneyNotificationHandlerView) {

    fun handleNotification(journeyNotification: JourneyNotification) {
        view.provideApplicationComponent()
        view.showJourney(journeyNotification)
        view.finish()
    }
}

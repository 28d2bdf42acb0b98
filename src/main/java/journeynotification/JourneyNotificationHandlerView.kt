/*
 * The screen side of the notification trampoline: the presenter calls provideApplicationComponent,
 * then showJourney, then finish.
 */
package journeynotification

import com.cydaza.rider.service.model.JourneyNotification
import ln.ApplicationComponent

interface JourneyNotificationHandlerView {
    fun showJourney(journeyNotification: JourneyNotification)

    fun provideApplicationComponent(): ApplicationComponent

    fun finish()
}

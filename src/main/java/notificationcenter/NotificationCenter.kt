package notificationcenter

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app's own notices to whoever listens in the app (not system notifications). */
class NotificationCenter {

    private val events = PublishSubject.create<NotificationCenterEvent>()

    fun post(event: NotificationCenterEvent) = events.onNext(event)

    fun events(): Observable<NotificationCenterEvent> = events
}

sealed class NotificationCenterEvent {
    /** Push messages reach this device under [pushToken] now. */
    data class PushTokenReceived(val pushToken: String) : NotificationCenterEvent()
}

package notificationactions

/**
 * Runs the action of a journey notification's button for the given user and journey; answers
 * whether the notification is to be dismissed.
 */
interface NotificationActionHandler {
    fun handle(userId: String, journeyId: String): Boolean
}

package com.cydaza.rider.permission.notification

/**
 * One-off events of the notification permission screen.
 */
sealed class NotificationPermissionEvent {
    object Finish : NotificationPermissionEvent()
}

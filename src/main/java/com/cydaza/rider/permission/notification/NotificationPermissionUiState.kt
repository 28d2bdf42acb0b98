package com.cydaza.rider.permission.notification

/**
 * What the notification permission screen shows: the request, or, once the rider refused it, the
 * way to the app's notification settings.
 */
data class NotificationPermissionUiState(val refused: Boolean = false)

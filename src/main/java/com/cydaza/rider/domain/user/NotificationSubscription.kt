/*
 * Which notifications a user is subscribed to: all, or journey ones only.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class NotificationSubscription {
    ALL,
    JOURNEY_ONLY
}

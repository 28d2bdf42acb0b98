package com.cydaza.rider.domain.log

/**
 * Events that are logged as tracked errors.
 */
sealed class LogTracking(val name: String) {
    class NullCurrentUser : LogTracking("NullCurrentUser")
}

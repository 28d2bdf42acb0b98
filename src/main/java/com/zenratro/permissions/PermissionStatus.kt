package com.zenratro.permissions

/**
 * Grant state of one requested permission.
 */
enum class PermissionStatus {
    Granted,
    Denied
}

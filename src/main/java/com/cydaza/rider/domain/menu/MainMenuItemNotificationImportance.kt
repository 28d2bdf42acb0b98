/*
 * Three importance levels for a notification on a menu item.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class MainMenuItemNotificationImportance {
    NORMAL,
    WARNING,
    INFO
}

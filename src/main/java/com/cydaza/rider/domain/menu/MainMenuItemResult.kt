/*
 * Wraps a single main menu item, which may be null.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class MainMenuItemResult(val menuItem: MainMenuItem?)

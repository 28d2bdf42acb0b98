package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

/** An item of the main menu. */
@DontObfuscate
data class MainMenuItem(val identifier: MainMenuItemIdentifier, val title: String?, val chip: MenuChip?)

/** Whether an active chip's journeys are going on or need the rider. */
@DontObfuscate
enum class ActiveState {
    ACTIVE,
    WARNING
}

/** One icon of an icon-list chip. */
@DontObfuscate
data class IconListItem(val icon: MenuIcon)

/** The label a label chip shows. */
@DontObfuscate
enum class LabelType {
    NEW
}

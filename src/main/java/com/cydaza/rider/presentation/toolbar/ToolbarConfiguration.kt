package com.cydaza.rider.presentation.toolbar

/** Which button the toolbar shows, and whether it takes touches. */
data class ToolbarConfiguration(
    val menuStyle: MenuStyle = MenuStyle.AVATAR,
    val touchable: Boolean = true
) {
    enum class MenuStyle {
        SIMPLE,
        FLOATING,
        FLOATING_CROSS,
        AVATAR,
        NONE
    }
}

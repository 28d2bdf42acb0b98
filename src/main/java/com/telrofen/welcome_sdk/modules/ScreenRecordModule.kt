package com.telrofen.welcome_sdk.modules

/**
 * What the session's screen recording is for: the ID sides and the module whose screens are
 * recorded, and whether the screen-capture permission is asked again.
 */
enum class ScreenRecordModule {
    RESET_PERMISSION,
    RECORDED,
    RECORDED_SECONDARY,
    ID_FRONT,
    ID_BACK,
    MODULE
}

package com.cydaza.rider.core.tracking.referrer

/** Where the rider came to a screen from. */
enum class Referrer {
    SIDE_MENU;

    companion object {
        fun from(value: String): Referrer? = values().firstOrNull { it.name == value }
    }
}

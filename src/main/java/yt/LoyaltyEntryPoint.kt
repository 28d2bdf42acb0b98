package yt

/** Where the loyalty programme's screen is opened from. */
object LoyaltyEntryPoint {

    enum class Source(val value: String) {
        HOME("home"),
        MENU("menu"),
        DEEPLINK("deeplink");

        companion object {
            /** The source of the given value, or null for an unknown one. */
            fun fromValue(value: String?): Source? = values().firstOrNull { it.value == value }
        }
    }
}

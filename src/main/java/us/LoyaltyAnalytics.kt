package us

/**
 * What the loyalty screens report about how they were reached.
 */
object LoyaltyAnalytics {

    /** Where the rider opened the loyalty programme from, as the screens' extra_source holds it. */
    enum class Source(val value: String) {
        MENU("menu"),
        JOURNEY("journey"),
        DEEPLINK("deeplink");

        companion object {
            fun fromValue(value: String): Source? = entries.firstOrNull { it.value == value }
        }
    }
}

package ly

/** The loyalty level screens' entry point. */
object LoyaltyLevelEntryPoint {

    enum class Source(val value: String) {
        LOYALTY("loyalty"),
        MENU("menu");

        companion object {
            /** The source of the given value; an unknown one counts as the loyalty screen. */
            fun fromValue(value: String): Source = values().firstOrNull { it.value == value } ?: LOYALTY
        }
    }
}

package x6

/**
 * The kinds of shared asset, by the value the API sends.
 */
enum class AssetType(val rawValue: String) {
    MOPED("moped"),
    SCOOTER("scooter"),
    CAR("car");

    companion object {
        fun fromRawValue(rawValue: String?): AssetType? = values().firstOrNull { it.rawValue == rawValue }

        /** The name the asset API models call it by. */
        fun from(rawValue: String?): AssetType? = fromRawValue(rawValue)
    }
}

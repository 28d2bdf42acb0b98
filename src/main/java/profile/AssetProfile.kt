package profile

/**
 * The documents profile an asset kind needs (the key its documents are sent and checked under).
 */
data class AssetProfile(val key: String)

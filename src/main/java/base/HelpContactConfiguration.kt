package base

/** Which help entry point the screen shows: ride hailing's, asset sharing's or none. */
enum class HelpContactConfiguration {
    RideHailing,
    AssetSharing,
    None
}

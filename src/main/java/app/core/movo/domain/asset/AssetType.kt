package app.core.movo.domain.asset

/** The kinds of shared vehicle. */
enum class AssetType { MOPED, SCOOTER, CAR }

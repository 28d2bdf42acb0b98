package com.telrofen.welcome_sdk.ui.global_watchlist

/**
 * The global watchlist form (name, birth date and country) the repository sends as it is.
 */
class GlobalWatchlistModel(
    val firstName: String,
    val surname: String,
    val dateOfBirth: String,
    val country: String
)

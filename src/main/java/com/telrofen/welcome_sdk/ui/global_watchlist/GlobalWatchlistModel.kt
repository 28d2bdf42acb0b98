package com.telrofen.welcome_sdk.ui.global_watchlist

/**
 * The global watchlist form the repository sends as it is.
 */
class GlobalWatchlistModel

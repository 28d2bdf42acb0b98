package com.telrofen.welcome_sdk.results

/**
 * The outcome of the global watchlist check.
 */
class GlobalWatchlistResult(resultCode: ResultCode) : BaseResult(resultCode)

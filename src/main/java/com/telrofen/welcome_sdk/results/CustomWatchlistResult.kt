package com.telrofen.welcome_sdk.results

/**
 * The outcome of the custom watchlist check: whether it passed.
 */
class CustomWatchlistResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val success: Boolean = false
) : BaseResult(resultCode)

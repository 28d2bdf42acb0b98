package com.telrofen.welcome_sdk.results

/**
 * The outcome of the user-consent step: whether the user consented, or the error.
 */
class UserConsentResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    val success: Boolean = false
) : BaseResult(resultCode, error)

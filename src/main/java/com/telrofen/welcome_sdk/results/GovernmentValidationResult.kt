package com.telrofen.welcome_sdk.results

/**
 * The outcome of the government validation: whether the person was verified.
 */
class GovernmentValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val verified: Boolean = false,
    error: Throwable? = null
) : BaseResult(resultCode, error)

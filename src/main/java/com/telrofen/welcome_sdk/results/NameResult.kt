package com.telrofen.welcome_sdk.results

/**
 * The outcome of the name step: the name on success, the error on failure.
 */
class NameResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val name: String? = null,
    val throwable: Throwable? = null
) : BaseResult(resultCode)

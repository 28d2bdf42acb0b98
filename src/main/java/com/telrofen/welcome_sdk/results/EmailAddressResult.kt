package com.telrofen.welcome_sdk.results

/**
 * The outcome of the e-mail step: the address on success, the error on failure.
 */
class EmailAddressResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val email: String? = null,
    val throwable: Throwable? = null
) : BaseResult(resultCode)

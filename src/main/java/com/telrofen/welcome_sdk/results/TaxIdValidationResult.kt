package com.telrofen.welcome_sdk.results

/**
 * The outcome of the tax-id step: the tax id and whether the server found it valid.
 */
class TaxIdValidationResult(
    resultCode: ResultCode,
    val taxId: String?,
    val isValid: Boolean
) : BaseResult(resultCode)

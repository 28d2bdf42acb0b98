package com.telrofen.welcome_sdk.results

/**
 * The outcome of the e-KYC step, with the error when the check failed.
 */
class EKYCResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null
) : BaseResult(resultCode, error)

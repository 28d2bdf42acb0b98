package com.telrofen.welcome_sdk.results

/**
 * The outcome of signing the documents: whether they were signed.
 */
class AESResult(
    resultCode: ResultCode,
    val signed: Boolean
) : BaseResult(resultCode)

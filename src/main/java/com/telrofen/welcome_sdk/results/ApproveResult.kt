package com.telrofen.welcome_sdk.results

/**
 * The outcome of the approval step: whether the customer was approved, with the encoded date and
 * text of the face template the server gave.
 */
class ApproveResult(
    resultCode: ResultCode,
    val success: Boolean,
    val encodedDate: String?,
    val encodedText: String?
) : BaseResult(resultCode)

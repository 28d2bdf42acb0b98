package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IncodeWelcome

/**
 * The outcome of processing the scanned ID: the data the server read from it, or the error.
 */
class IdProcessResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val ocrData: IncodeWelcome.OCRData? = null,
    error: Throwable? = null
) : BaseResult(resultCode, error)

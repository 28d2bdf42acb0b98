package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.data.remote.beans.EKYCResultCheck

/**
 * The outcome of the e-KYB step: the server's checks of the business.
 */
class EKYBResult @JvmOverloads constructor(
    resultCode: ResultCode,
    val checks: List<EKYCResultCheck>? = null
) : BaseResult(resultCode)

/*
 * Converts a ResponseFaceLogin into a FaceLoginResult by passing six of its properties
 * positionally, then updates a file-local counter modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.results.FaceLoginResult

private var counterA: Int = 0
private var counterB: Int = 1

fun ResponseFaceLogin.toFaceLoginResult(): FaceLoginResult {
    val result = FaceLoginResult(
        faceMatch,
        customerId,
        interviewId,
        interviewToken,
        token,
        transactionId
    )
    counterB = (counterA + 123) % 128
    return result
}

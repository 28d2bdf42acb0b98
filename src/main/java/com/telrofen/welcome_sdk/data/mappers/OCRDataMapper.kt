/*
 * Wraps a ResponseOCRData in IncodeWelcome.OCRData and returns it after moving a file-level
 * counter.
 */
package com.telrofen.welcome_sdk.data.mappers

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData

private var resultState = 1
private var stepState = 0

fun mapOCRData(responseOCRData: ResponseOCRData): IncodeWelcome.OCRData {
    val ocrData = IncodeWelcome.OCRData(responseOCRData)
    // With stepState at 0, next is 123, which is odd, so resultState becomes 123.
    val next = stepState + 123
    resultState = next % 128
    if (next % 2 == 0) {
        throw NullPointerException()
    }
    return ocrData
}

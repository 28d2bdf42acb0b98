package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IdCategory

/**
 * The result of the face-match module: the scores of the selfie against the ID's and the NFC chip's
 * faces, and whether they match.
 */
class FaceMatchResult(
    resultCode: ResultCode,
    error: Throwable?,
    val idConfidence: Double,
    val faceConfidence: Double,
    val nfcSelfieConfidence: Double,
    val nfcIdConfidence: Double,
    val isFaceMatched: Boolean,
    val idCategories: List<IdCategory>?,
    val isExistingUser: Boolean,
    val existingInterviewId: String?,
    val isNameMatched: Boolean,
) : BaseResult(resultCode, error) {

    constructor(resultCode: ResultCode, error: Throwable?) :
        this(resultCode, error, 0.0, 0.0, 0.0, 0.0, false, null, false, null, false)
}

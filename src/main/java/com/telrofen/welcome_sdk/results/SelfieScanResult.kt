package com.telrofen.welcome_sdk.results

/**
 * The result of the selfie module: the selfie's images, its liveness and recognition scores, the
 * face that was added and, for a face login, the login's result.
 */
class SelfieScanResult(
    resultCode: ResultCode,
    error: Throwable?,
    val spoofConfidence: Double,
    val croppedSelfieImgPath: String?,
    val recognitionConfidence: Double,
    val fullFrameSelfieImgPath: String?,
    val faceQuality: Double,
    val faceId: String?,
    val isSpoofAttempt: Boolean?,
    val existingInterviewId: String?,
    val captureAttempts: Int,
    val croppedSelfieBase64: String?,
    val fullFrameSelfieBase64: String?,
    val customerUUID: String?,
    val token: String?,
    val faceLoginResult: FaceLoginResult?,
) : BaseResult(resultCode, error) {

    constructor(resultCode: ResultCode, error: Throwable?) :
        this(resultCode, error, -1.0, null, -1.0, null, -1.0, null, null, null, 0, null, null, null, null, null)
}

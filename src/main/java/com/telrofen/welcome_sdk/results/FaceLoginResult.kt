package com.telrofen.welcome_sdk.results

/**
 * The result of a face login: whether the face matched and the session it signed into.
 */
class FaceLoginResult(
    val faceMatch: Boolean?,
    val customerUUID: String?,
    val interviewId: String?,
    val interviewToken: String?,
    val token: String?,
    val transactionId: String?,
)

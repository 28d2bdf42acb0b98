package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The reply to a face login (one-to-one or one-to-N), as ResponseParser reads it.
 */
data class ResponseFaceLogin(
    val customerId: String,
    val interviewId: String,
    val interviewToken: String,
    val token: String,
    val transactionId: String,
    val faceMatch: Boolean,
    val livenessPassed: Boolean,
    val existingUser: Boolean,
    val matchingPassed: Boolean?,
)

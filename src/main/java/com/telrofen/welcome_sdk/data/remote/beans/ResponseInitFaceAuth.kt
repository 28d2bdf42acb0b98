package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.data.TemplateModel

/**
 * The reply to the start of a face authentication, as ResponseParser reads it: the session and the
 * customer's face template.
 */
data class ResponseInitFaceAuth(
    val token: String,
    val success: Boolean,
    val interviewId: String,
    val template: TemplateModel,
    val customerId: String,
)

package com.telrofen.welcome_sdk.commons.exceptions

/**
 * A failure the SDK reports with its own message (a dropped conference, a failed validation).
 */
class IncodeGenericError(message: String?) : Exception(message)

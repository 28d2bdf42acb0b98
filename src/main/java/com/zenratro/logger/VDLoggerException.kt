package com.zenratro.logger

/**
 * Thrown when the SDK logger can't be set up.
 */
class VDLoggerException(message: String, cause: Throwable? = null) : Exception(message, cause)

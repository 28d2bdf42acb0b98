package com.telrofen.welcome_sdk.data.remote.errors

/**
 * The server found that the scanned ID is of a type the flow doesn't accept.
 */
class IdTypeUnacceptableError : Throwable()

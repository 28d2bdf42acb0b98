package com.telrofen.welcome_sdk.data.remote.errors

/**
 * The server found that the ID's text can't be read.
 */
class ReadabilityError : Throwable()

package com.telrofen.welcome_sdk.data.remote.errors

/**
 * The server found that the ID's picture is blurred.
 */
class ScanSharpnessError : Throwable()

package com.telrofen.welcome_sdk.data.remote.errors

/**
 * The server found that there is a shadow on the ID's picture.
 */
class ScanShadowError : Throwable()

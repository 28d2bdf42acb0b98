package com.telrofen.welcome_sdk.data.remote.errors

/**
 * The server found that there is glare on the ID's picture.
 */
class ScanGlareError : Throwable()

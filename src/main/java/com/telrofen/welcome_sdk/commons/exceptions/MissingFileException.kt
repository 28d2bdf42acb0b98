package com.telrofen.welcome_sdk.commons.exceptions

import java.io.IOException

/**
 * A file that an offline onboarding stored for a later upload is gone or can't be read.
 */
class MissingFileException(cause: Throwable? = null) : IOException(cause)

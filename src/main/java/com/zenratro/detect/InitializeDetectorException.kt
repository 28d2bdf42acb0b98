package com.zenratro.detect

/**
 * Thrown when an object detector can't be initialized.
 */
class InitializeDetectorException(cause: Throwable) : Exception(cause)

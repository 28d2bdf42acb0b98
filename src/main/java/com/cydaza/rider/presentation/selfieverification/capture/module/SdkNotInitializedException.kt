package com.cydaza.rider.presentation.selfieverification.capture.module

/**
 * Subclasses IllegalStateException, so handlers for that type also catch it.
 */
class SdkNotInitializedException : IllegalStateException("Incode SDK not initialized.")

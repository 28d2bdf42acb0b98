/*
 * Unchecked exception for an input type that is not allowed; the message is optional and may be
 * null.
 */
package com.cydaza.rider.presentation.authenticator.phone.usecase

class InputTypeNotAllowedException(message: String? = null) : RuntimeException(message)

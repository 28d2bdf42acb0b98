/*
 * Exception for this package whose message is optional and null by default.
 */
package com.cydaza.rider.sca.provider

class Psd2ManagerException(message: String? = null) : Exception(message)

/*
 * Checked exception whose message is optional and null when omitted.
 */
package com.cydaza.rider.payments.sca.psd2

class Psd2ManagerException(message: String? = null) : Exception(message)

/*
 * Exception subclass whose only data is the message handed to Exception.
 */
package com.cydaza.rider.domain.payment.credit

class ClaimCreditCodeException(message: String): Exception(message)

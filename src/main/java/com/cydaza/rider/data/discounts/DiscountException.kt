/*
 * Exception that carries a constraint string for callers to read, in addition to its message.
 */
package com.cydaza.rider.data.discounts

class DiscountException(message: String, val constraint: String) : Exception(message)

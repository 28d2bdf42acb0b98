/*
 * Runtime exception that carries a message for loyalty details failures.
 */
package com.cydaza.rider.data.loyalty

class LoyaltyDetailsException(message: String) : RuntimeException(message)

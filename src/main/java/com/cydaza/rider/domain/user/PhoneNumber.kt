/*
 * Phone number with country code and display form, made Serializable so it can be written as
 * bytes.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

@DontObfuscate
data class PhoneNumber(
    val number: String,
    val countryCode: String,
    val formattedNumber: String
) : Serializable

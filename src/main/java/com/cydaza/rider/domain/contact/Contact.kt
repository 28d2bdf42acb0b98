/*
 * Contact details for a person, where every field is optional and defaults to null.
 */
package com.cydaza.rider.domain.contact

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Contact(
    val name: String? = null,
    val mobileNumber: String? = null,
    val mobileCountryCode: String? = null,
    val email: String? = null
)

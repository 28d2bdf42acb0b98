/*
 * An invoice address identified by id, with optional name and tax code.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class InvoiceAddress(
    val id: String,
    val name: String?,
    val taxCode: String?
) {
}

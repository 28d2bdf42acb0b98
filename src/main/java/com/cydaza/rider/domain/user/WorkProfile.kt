/*
 * Work settings: invoice addresses, which one is the default, and report frequency.
 */
package com.cydaza.rider.domain.user

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class WorkProfile(
    val defaultInvoiceId: String?,
    val invoiceAddresses: List<InvoiceAddress>?,
    val reportsFrequency: ReportsFrequency
) {
    /**
     * Recomputed on each read: first address whose id equals defaultInvoiceId, or null when the
     * list or id is null or nothing matches.
     */
    val defaultInvoiceAddress: InvoiceAddress? get() = invoiceAddresses?.find { it.id == defaultInvoiceId }
}

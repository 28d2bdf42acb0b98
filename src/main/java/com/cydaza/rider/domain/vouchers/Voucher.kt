/*
 * Carries a voucher's title, optional subtitle and detail lines for display, and uses its id alone
 * as the key.
 */
package com.cydaza.rider.domain.vouchers

import app.rider.domain.base.keys.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Voucher(
    val id: String,
    val title: String,
    val subtitle: String?,
    val detailLines: List<String>,
) : Keyed<String> {

    override fun getKey(): String {
        return id
    }
}

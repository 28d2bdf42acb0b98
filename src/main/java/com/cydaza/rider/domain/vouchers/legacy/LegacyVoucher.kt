/*
 * Holds a voucher's code, use counts, validity dates and optional discount limits, keyed by its
 * id.
 */
package com.cydaza.rider.domain.vouchers.legacy

import app.rider.domain.base.keys.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate
import java.util.Date

@DontObfuscate
data class LegacyVoucher(
    val id: String,
    val code: String,
    val name: String,
    val detailInfo: String,
    val useLimit: Int,
    val useCount: Int,
    val validFrom: Date,
    val validTo: Date,
    val percent: Int?,
    val currency: String?,
    val maxAmount: Int?,
    val maxAmountFormatted: String?,
    val createdAt: Date) : Keyed<String> {

    /**
     * Only the id feeds the key, so records that differ in other fields still share it.
     */
    override fun getKey(): String {
        return id
    }
}

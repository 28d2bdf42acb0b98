/*
 * Immutable holder for credit display flags, formatted amount, wallet id and currency, identified
 * through UniqueIdentifiable.
 */
package com.cydaza.rider.domain.payment.credit

import com.cydaza.rider.domain.repository.UniqueIdentifiable
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class CreditStatus(
    val shouldDisplay: Boolean,
    val enabled: Boolean,
    val isZero: Boolean,
    val amountFormatted: String?,
    val walletId: String?,
    val currency: String
): UniqueIdentifiable {
    /**
     * Computed on every read, because this getter has no backing field.
     */
    override val key: String
        get() = UniqueIdentifiable.UniqueKeys.uniqueKeyOf(this)
}

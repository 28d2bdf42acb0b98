/*
 * Models supplement kinds as a sealed class whose subclasses each carry a raw string value;
 * fromRawValue maps strings back, and Gson uses SupplementTypeJsonAdapter.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.JsonAdapter

@DontObfuscate
@JsonAdapter(SupplementTypeJsonAdapter::class)
sealed class SupplementType(val value: String) {
    @DontObfuscate class Discount: SupplementType("discount")
    @DontObfuscate class Surge: SupplementType("surge")
    @DontObfuscate class PriceRecalculated: SupplementType("price_recalculated")
    @DontObfuscate class WaitingTime: SupplementType("waiting_time")
    @DontObfuscate class DebtCash: SupplementType("due_cash_payment")
    @DontObfuscate class Total: SupplementType("total")
    @DontObfuscate class SurgeTip: SupplementType("surge_tip")
    /**
     * Keeps unrecognized strings as both name and value so they are not lost.
     */
    @DontObfuscate class Unknown(val name: String): SupplementType(name)

    companion object {
        /**
         * Returns a new instance on each call, and the subclasses lack equals, so compare with is;
         * e.g. "tips" yields Unknown("tips").
         */
        fun fromRawValue(rawValue: String): SupplementType {
            return when (rawValue) {
                "surge" -> Surge()
                "price_recalculated" -> PriceRecalculated()
                "waiting_time" -> WaitingTime()
                "due_cash_payment" -> DebtCash()
                "total" -> Total()
                "discount" -> Discount()
                "surge_tip" -> SurgeTip()
                else -> Unknown(rawValue)
            }
        }
    }
}

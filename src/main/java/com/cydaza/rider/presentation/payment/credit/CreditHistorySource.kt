package com.cydaza.rider.presentation.payment.credit

/** Where the credit history is opened from, by the value its extra carries. */
enum class CreditHistorySource(val value: String) {
    PAYMENT_PROFILE("payment_profile"),
    MENU("menu");

    companion object {
        fun fromValue(value: String): CreditHistorySource? = values().firstOrNull { it.value == value }

        fun fromString(value: String): CreditHistorySource? = fromValue(value)
    }
}

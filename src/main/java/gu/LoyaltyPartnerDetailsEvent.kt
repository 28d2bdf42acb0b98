package gu

/** What a partner's details screen tells once. */
sealed interface LoyaltyPartnerDetailsEvent {
    /** The partner's code, to be copied. */
    data class CopyCode(val code: String) : LoyaltyPartnerDetailsEvent

    /** The partner's discount was activated. */
    object ClaimDiscount : LoyaltyPartnerDetailsEvent

    /** A code per claim was sent to the rider. */
    object Benefit : LoyaltyPartnerDetailsEvent

    object Error : LoyaltyPartnerDetailsEvent
}

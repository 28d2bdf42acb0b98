package state

/** What the loyalty discount screen tells once: the discount was activated, or could not be. */
sealed interface LoyaltyDiscountEvent {
    object Success : LoyaltyDiscountEvent

    object Error : LoyaltyDiscountEvent
}

/** What the loyalty discount screen shows. */
sealed interface LoyaltyDiscountViewState {
    object Initial : LoyaltyDiscountViewState

    object Failed : LoyaltyDiscountViewState

    data class Discount(val title: String?, val description: String?, val activated: Boolean, val activating: Boolean = false) :
        LoyaltyDiscountViewState

    /** The rider turned the discount down: the screen closes. */
    object Dismissed : LoyaltyDiscountViewState
}

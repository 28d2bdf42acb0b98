package model

/** What the credit history screen is told to do once. */
sealed interface CreditHistoryUiEvent {
    data class Navigation(val value: CreditHistoryNavigation) : CreditHistoryUiEvent
}

/** Where the credit history leads. */
enum class CreditHistoryNavigation {
    ADD_CREDIT_CODE
}

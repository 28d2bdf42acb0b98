package labels

/** What the consumption screen is asked to do: close, or bring a selected label into view. */
sealed class AirlineLoyaltyEvent {
    data object Close : AirlineLoyaltyEvent()

    data class LabelSelected(val labelId: String) : AirlineLoyaltyEvent()
}

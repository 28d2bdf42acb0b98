package labels

/** What the consumption screen is asked to do: close, or bring a selected label into view. */
sealed class ConsumptionEvent {
    data object Close : ConsumptionEvent()

    data class LabelSelected(val labelId: String) : ConsumptionEvent()
}

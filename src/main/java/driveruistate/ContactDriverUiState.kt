package driveruistate

/**
 * The driver the rider can contact: name, photo URL and phone number (empty until loaded).
 */
data class ContactDriverUiState(
    val driverName: String = "",
    val driverPhoto: String = "",
    val driverPhone: String = ""
) {
    /** Only a number can be called. */
    val canCall: Boolean
        get() = driverPhone.isNotBlank()
}

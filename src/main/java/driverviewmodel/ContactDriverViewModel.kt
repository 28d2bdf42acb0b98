/*
 * Keeps the contact screen's driver in a state flow. The flow starts with empty fields and is
 * replaced whole on each load.
 */
package driverviewmodel

import androidx.lifecycle.ViewModel
import driveruistate.ContactDriverUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the driver the contact screen shows.
 */
class ContactDriverViewModel : ViewModel() {

    private val state = MutableStateFlow(ContactDriverUiState())

    /**
     * Exposed as a read-only Flow so that only load can change it.
     */
    fun uiState(): Flow<ContactDriverUiState> = state

    fun load(driverName: String, driverPhoto: String, driverPhone: String) {
        state.value = ContactDriverUiState(driverName, driverPhoto, driverPhone)
    }
}

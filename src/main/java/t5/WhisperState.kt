package t5

import androidx.compose.material.SnackbarHostState

/** A screen's short messages (whispers): an update told, or an error. */
class WhisperState {
    val snackbarHostState = SnackbarHostState()

    suspend fun emitUpdated(message: String) {
        snackbarHostState.showSnackbar(message)
    }

    suspend fun emitError(message: String) {
        snackbarHostState.showSnackbar(message)
    }
}

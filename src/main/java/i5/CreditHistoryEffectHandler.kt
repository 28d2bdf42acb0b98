package i5

import androidx.compose.material.SnackbarHostState

/**
 * Shows a screen's short messages (whispers) in the [CreditHistoryScreen] it is handed to.
 */
class CreditHistoryEffectHandler {
    val snackbarHostState = SnackbarHostState()

    suspend fun showMessage(message: String) {
        snackbarHostState.showSnackbar(message)
    }

    suspend fun showSuccess(message: String) = showMessage(message)

    suspend fun showError(message: String) = showMessage(message)
}

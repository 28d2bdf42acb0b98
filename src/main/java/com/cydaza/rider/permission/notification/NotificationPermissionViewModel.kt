package com.cydaza.rider.permission.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Asks for the notification permission: once it is granted the screen ends; refused, the accept
 * button leads to the app's notification settings, and the screen ends when the rider comes back
 * with it granted.
 */
class NotificationPermissionViewModel(private val requester: NotificationPermissionRequester) : ViewModel() {

    private val mutableUiState = MutableStateFlow(NotificationPermissionUiState())
    val uiState: StateFlow<NotificationPermissionUiState> = mutableUiState.asStateFlow()

    private val eventChannel = Channel<NotificationPermissionEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun start() {
        requester.onResume(::finishIfGranted)
    }

    fun acceptClick() {
        if (mutableUiState.value.refused) {
            requester.openSettings()
        } else {
            requester.request { granted ->
                if (granted) finish() else mutableUiState.value = NotificationPermissionUiState(refused = true)
            }
        }
    }

    private fun finishIfGranted() {
        if (requester.isGranted()) finish()
    }

    private fun finish() {
        viewModelScope.launch { eventChannel.send(NotificationPermissionEvent.Finish) }
    }
}

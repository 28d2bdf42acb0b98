package com.telrofen.welcome_sdk.ui.aes

internal class SetupObserverJob(
    private val activity: AESActivity
) {
    // The UI state flow never completes, so this suspends until the coroutine is cancelled.
    suspend fun invokeSuspend() {
        activity.viewModel.uiState
            .collect(SetupObserverCollector(activity))
    }
}

/*
 * Applies each emitted UI state to the activity: the screen state, the adapter's document count
 * and the enabled flags of both continue buttons.
 */
package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.flow.FlowCollector

internal class SetupObserverCollector(
    private val activity: AESActivity
) : FlowCollector<AESUiState> {
    override suspend fun emit(value: AESUiState) {
        activity.updateViewState(value.aesScreenState)
        // The adapter receives only the number of documents, not the list itself.
        activity.rvAdapter.updatedNumberOfDocs(value.pdfDocuments.size)
        activity.binding.continueButton.isEnabled = value.isContinueButtonEnabled
        activity.binding.aesUploadLayout.uploadContinueButton.isEnabled = value.isAesUploadContinueBtnEnabled
    }
}

/*
 * Collects network call states for the AES screen and routes each one. Loading states are ignored.
 * A successful signed-document response goes to the onSuccess callback, and any other successful
 * data goes to the view model. Errors move the screen to an offline or failed state, and every
 * error except the offline case also reports an error result through invokeWithDelay.
 */
package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import tg0.e1_2

internal class AESViewModelStartNetworkCall(
    private val onSuccess: (Any?) -> Unit,
    private val viewModel: AESViewModel
) : FlowCollector<NetworkCallState> {

    override suspend fun emit(value: NetworkCallState) {
        when (value) {
            is NetworkCallState.Loading<*> -> {
            }

            is NetworkCallState.Success<*> -> {
                // Only a ResponseSignDocument payload reaches onSuccess; any other payload, null
                // included, goes to handleResponseData instead.
                if (value.data !is ResponseSignDocument) {
                    // The handler runs in the context returned by e1_2.c(), not in the collector's
                    // own context.
                    withContext(e1_2.c()) {
                        viewModel.handleResponseData(value.data)
                    }
                    return
                }
                onSuccess(value.data)
            }

            is NetworkCallState.Error<*> -> {
                // The state is read once before any update, so every check below sees the screen
                // as it was when the error arrived.
                val currentUIState = viewModel.uiState.value
                with(viewModel) {
                    if (value.throwable.isNoConnectivityException()) {
                        val lastAPICallState =
                            currentUIState.aesScreenState as? LastAPICallState
                        // Only screens that can retry their last call show the offline state
                        if (lastAPICallState != null) {
                            updateScreenState(AESScreenState.NoInternetConnection(lastAPICallState))
                            // Returning here sends no error result; the offline state keeps the
                            // last call wrapped inside it.
                            return
                        }
                    }

                    // Each in-progress state maps to its matching failed state, so SigningDocument
                    // becomes SigningFailed; any other state falls back to EmptyState.
                    when (currentUIState.aesScreenState) {
                        AESScreenState.SigningDocument -> updateScreenState(
                            AESScreenState.SigningFailed
                        )

                        AESScreenState.FetchingUnsignedDocuments -> updateScreenState(
                            AESScreenState.FetchingUnsignedDocumentsFailed
                        )

                        AESScreenState.GeneratingUploadLink -> updateScreenState(
                            AESScreenState.GeneratingUploadLinkFailed
                        )

                        else -> updateScreenState(AESScreenState.EmptyState)
                    }
                    invokeWithDelay(
                        viewModel.onResult,
                        AESResult(ResultCode.ERROR, false)
                    )
                }
            }
        }
    }
}

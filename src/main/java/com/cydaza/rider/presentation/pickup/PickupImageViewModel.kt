package com.cydaza.rider.presentation.pickup

import android.content.Context
import androidx.lifecycle.ViewModel
import br.com.bravono.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pickupimage.PickupDetails

/**
 * The pickup photo screen's state: the stop's name over the photo of where the driver picks the
 * rider up, and the button that closes it.
 */
class PickupImageViewModel(private val context: Context) : ViewModel() {

    private val state = MutableStateFlow(PickupUiState())
    private val eventChannel = Channel<PickupImageEvent>(Channel.BUFFERED)

    val uiState: StateFlow<PickupUiState> = state

    val events: Flow<PickupImageEvent> = eventChannel.receiveAsFlow()

    /**
     * A blank image URL leaves no photo to show: the details say the photo is unavailable.
     */
    fun load(imageUrl: String, stopName: String) {
        state.value = PickupUiState(
            title = stopName.ifBlank { context.getString(R.string.pickup_image_title) },
            subtitle = context.getString(R.string.pickup_image_subtitle),
            details = if (imageUrl.isBlank()) {
                PickupDetails.Unavailable(context.getString(R.string.pickup_image_unavailable))
            } else {
                PickupDetails.Photo(imageUrl)
            }
        )
    }

    fun onButtonTap() {
        eventChannel.trySend(PickupImageEvent.Dismiss)
    }
}

data class PickupUiState(
    private val title: String = "",
    private val subtitle: String = "",
    private val details: PickupDetails = PickupDetails.Loading
) {
    fun title() = title

    fun subtitle() = subtitle

    fun details() = details
}

sealed class PickupImageEvent {
    object Dismiss : PickupImageEvent()
}

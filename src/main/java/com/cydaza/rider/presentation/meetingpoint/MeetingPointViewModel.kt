/*
 * Exposes the meeting point screen's state as a StateFlow and one-off close events as a Flow.
 * loadMeetingPoint sets Loading, then replaces it with Content or Error once the API call,
 * subscribed on an IO thread, finishes. Every request goes into one CompositeDisposable that is
 * cleared with the view model.
 */
package com.cydaza.rider.presentation.meetingpoint

import androidx.lifecycle.ViewModel
import be.MeetingPointInstructions
import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Loads a meeting point's instructions from the rider API.
 */
class MeetingPointViewModel(private val api: MeetingPointApiDefinition) : ViewModel() {

    /**
     * Starts as Loading, so a collector sees loading before any load is requested.
     */
    private val state = MutableStateFlow<MeetingPointState>(MeetingPointState.Loading)
    /**
     * The buffered channel keeps close events until a collector takes them; receiveAsFlow hands
     * each event to only one collector.
     */
    private val eventChannel = Channel<MeetingPointEvent>(Channel.BUFFERED)
    private val disposables = CompositeDisposable()

    fun screenState(): StateFlow<MeetingPointState> = state

    fun events(): Flow<MeetingPointEvent> = eventChannel.receiveAsFlow()

    fun loadMeetingPoint(meetingPointId: String, source: String) {
        // Resetting to Loading first makes a retry from Error show loading again. A second call
        // while one is running starts another request, and whichever finishes last sets the state.
        state.value = MeetingPointState.Loading
        disposables.add(
            api.getMeetingPointInstructions(meetingPointId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response -> state.value = MeetingPointState.Content(response.data) },
                    { state.value = MeetingPointState.Error }
                )
        )
    }

    /**
     * A refresh is exactly a new load, loading state included.
     */
    fun refreshMeetingPoint(meetingPointId: String, source: String) {
        loadMeetingPoint(meetingPointId, source)
    }

    fun onCloseClicked() {
        // trySend does not suspend; the result is not checked.
        eventChannel.trySend(MeetingPointEvent.Close)
    }

    /**
     * clear disposes every pending request, so a result arriving afterwards no longer writes to
     * the state.
     */
    override fun onCleared() {
        disposables.clear()
    }
}

sealed class MeetingPointState {
    object Loading : MeetingPointState()

    data class Content(val meetingPoint: MeetingPointInstructions) : MeetingPointState()

    object Error : MeetingPointState()
}

sealed class MeetingPointEvent {
    object Close : MeetingPointEvent()
}

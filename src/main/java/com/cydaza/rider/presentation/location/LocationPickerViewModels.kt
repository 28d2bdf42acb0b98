/*
 * Two ViewModels back the picker's two modes. Each exposes a StateFlow of its own sealed state.
 * The search model keeps at most one request in flight and replaces it on every query. The map
 * model asks the server for the place at the rider's position when the rider confirms. Requests
 * subscribe on the io scheduler and write their state from there, which MutableStateFlow allows
 * from any thread.
 */
package com.cydaza.rider.presentation.location

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mapdomain.MapPoint
import suggestion.RiderLocation
import suggestion.Suggestion
import zd.UserLocation

/**
 * The search: the typed text is sent with the rider's location, and the places the server suggests
 * list.
 */
class LocationPickerViewModel(
    private val suggestionsApi: SuggestionsApiDefinition,
    private val location: RiderLocation
) : ViewModel() {

    /**
     * Starts as an empty Places list, so the screen first shows nothing rather than an error or
     * the no-places text.
     */
    private val state = MutableStateFlow<LocationSearchState>(LocationSearchState.Places(emptyList()))
    /**
     * Holds only the latest search request.
     */
    private var search: Disposable? = null

    fun screenState(): StateFlow<LocationSearchState> = state

    /** A blank text clears the list; any other asks the server. */
    fun onQueryChanged(query: String) {
        // Disposing first means a newer query, even a blank one, drops any pending response.
        // Typing "ab" then "abc" discards the "ab" result.
        search?.dispose()
        if (query.isBlank()) {
            state.value = LocationSearchState.Places(emptyList())
            return
        }
        // The text is trimmed, so " park " is sent as "park".
        search = suggestionsApi.getSuggestions(query.trim(), location.current())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    val places = response.data.places.map { Suggestion(it.id, it.name, it.address, it.latitude, it.longitude) }
                    // An empty answer becomes NoPlaces, so Places is never set to an empty list
                    // from a response.
                    state.value = if (places.isEmpty()) LocationSearchState.NoPlaces else LocationSearchState.Places(places)
                },
                { state.value = LocationSearchState.Error }
            )
    }

    /**
     * Drops a pending request when the view model is cleared.
     */
    override fun onCleared() {
        search?.dispose()
    }
}

/**
 * The search result states; Places also serves as the empty start state.
 */
sealed class LocationSearchState {
    data class Places(val places: List<Suggestion>) : LocationSearchState()

    object NoPlaces : LocationSearchState()

    object Error : LocationSearchState()
}

/**
 * The map: the rider confirms the point the map stands on (the rider's position), and the server
 * names the place there.
 */
class LocationFromMapViewModel(
    private val locationsApi: LocationsApiDefinition,
    private val location: RiderLocation
) : ViewModel() {

    /**
     * Stays Choosing until a confirm's lookup finishes.
     */
    private val state = MutableStateFlow<LocationFromMapState>(LocationFromMapState.Choosing)
    /**
     * Every confirm adds a request, and none is cancelled by a later one, so whichever finishes
     * last sets the state.
     */
    private val disposables = CompositeDisposable()

    fun screenState(): StateFlow<LocationFromMapState> = state

    /** Where the map stands: the rider's position. */
    fun mapPoint(): MapPoint = location.current().let { MapPoint(it.latitude, it.longitude) }

    /**
     * Reads the rider's position at the moment of the tap and asks the locations API for the place
     * at those coordinates.
     */
    fun onConfirmClicked() {
        val point = location.current()
        disposables.add(
            locationsApi.getLocationByCoordinate(point.latitude, point.longitude)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { state.value = LocationFromMapState.Chosen(it) },
                    { state.value = LocationFromMapState.Error }
                )
        )
    }

    override fun onCleared() {
        // Disposes every request still running.
        disposables.clear()
    }
}

/**
 * The map mode's states: waiting, a place returned by the server, or a failed lookup.
 */
sealed class LocationFromMapState {
    object Choosing : LocationFromMapState()

    data class Chosen(val location: UserLocation) : LocationFromMapState()

    object Error : LocationFromMapState()
}

/*
 * Ties a past journey's map to a lifecycle. On create it sets up the view and starts loading; on
 * destroy it clears its subscriptions. Loading fetches the journey and places one marker per stop.
 * For two or more stops, it then asks the route API for a path through them in order and draws
 * that as one route. Both requests run on the IO scheduler and report on the main thread.
 */
package journeymap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import com.cydaza.rider.data.journey.previous.PreviousJourneysApiDefinition
import com.cydaza.rider.data.route.RouteApiDefinition
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.google.android.gms.maps.model.LatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mapdomain.MapPoint
import mapdomain.MapSettings
import routes.Route
import routingapi.RoutePoint
import routingapi.RouteRequest
import yd.PreviousJourney

/**
 * Shows a past journey on the map: a marker at its start, at each intermediate stop and at its end,
 * and the route the journey took through them. The map only looks: no location dot, no markers
 * of its own.
 */
class JourneyMapPresenter(
    private val view: JourneyMapView,
    lifecycle: Lifecycle,
    private val journeysApi: PreviousJourneysApiDefinition,
    private val routeApi: RouteApiDefinition,
    private val journeyId: String
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    init {
        // A lifecycle already past CREATED calls onCreate during construction; disposables is
        // declared above this block, so it is set by then.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        view.initView()
        view.setMapConfiguration(MapSettings(myLocationEnabled = false, clearMarkers = true))
        loadJourney()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    private fun loadJourney() {
        view.setLoadingVisible(true)
        // A failed fetch only hides the loading indicator, leaving the map without markers.
        disposables.add(
            journeysApi.getPreviousJourney(journeyId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        view.setLoadingVisible(false)
                        showJourney(response.data)
                    },
                    { view.setLoadingVisible(false) }
                )
        )
    }

    private fun showJourney(journey: PreviousJourney) {
        // Stops keep the journey's order; a null list shows no markers and asks for no route.
        val stops = journey.stops.orEmpty()
        val points = stops.map { MapPoint(it.latitude, it.longitude) }
        // Markers and points go together so the view can fit both. For example, three stops give
        // JOURNEY_START, JOURNEY_STOP_1 and JOURNEY_END.
        view.showMarkers(points.mapIndexed { index, point -> marker(index, points.lastIndex, point) }, points)
        // A route needs at least a start and an end point.
        if (points.size < 2) return
        // A failed route request is ignored, so only the markers stay on the map.
        disposables.add(
            routeApi.getRoute(RouteRequest(points.map { RoutePoint(it.latitude, it.longitude) }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> view.showRoutes(listOf(Route(response.data.points.map { LatLng(it.latitude, it.longitude) }))) },
                    { }
                )
        )
    }

    /**
     * Index 0 is checked before lastIndex, so a single stop, which is both, gets the start marker.
     * Intermediate ids include the index, so each one is unique.
     */
    private fun marker(index: Int, lastIndex: Int, point: MapPoint): MapMarker = when (index) {
        0 -> MapMarker.Stop(JOURNEY_START, point, R.drawable.ic_journey_start)
        lastIndex -> MapMarker.Stop(JOURNEY_END, point, R.drawable.ic_journey_end)
        else -> MapMarker.IntermediateStop("$JOURNEY_STOP$index", point)
    }

    companion object {
        const val JOURNEY_START = "JOURNEY_START"
        const val JOURNEY_END = "JOURNEY_END"
        const val JOURNEY_STOP = "JOURNEY_STOP_"
    }
}

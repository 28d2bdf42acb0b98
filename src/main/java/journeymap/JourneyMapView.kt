package journeymap

import com.cydaza.rider.presentation.customviews.map.MapMarker
import mapdomain.MapPoint
import mapdomain.MapSettings
import routes.Route

/** The map of a past journey as its presenter sees it. */
interface JourneyMapView {
    fun initView()

    fun setMapConfiguration(config: MapSettings)

    fun showMarkers(markers: List<MapMarker>, mapPoints: List<MapPoint>)

    fun showRoutes(routes: List<Route>)

    fun setLoadingVisible(enabled: Boolean)
}

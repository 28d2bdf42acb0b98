package maps

import androidx.annotation.DrawableRes
import com.cydaza.rider.presentation.customviews.map.CydazaMap

/** A point on the map, under the name the confirm screen uses. */
typealias MapPoint = mapdomain.MapPoint

/** The map's zoom levels, under the name the confirm screen uses. */
typealias ZoomLevel = mapdomain.ZoomLevel

/** Work to run on the map once it has loaded, registered by a caller. */
class LoadedCallback(
    val callerId: String,
    val block: (CydazaMap) -> Unit
)

/** Whether the map shows the rider's location and its pin button. */
data class MapConfiguration(
    val isMyLocationActive: Boolean,
    val isPinButtonEnabled: Boolean
)

/** The image of a marker over the map and the space kept under it, in pixels. */
data class MarkerStyle(
    @DrawableRes val markerResId: Int,
    val bottomPadding: Int = 0
)

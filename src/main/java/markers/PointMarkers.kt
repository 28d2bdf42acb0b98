package markers

import com.cydaza.rider.presentation.map.SimpleMarkerOverMap

/** The kinds of point marker a screen can show. */
enum class PointMarkerType {
    SimpleOverMap
}

/** Shows or hides one kind of point marker. */
interface PointMarkerRenderer {
    fun show(imageRes: Int)

    fun hide()
}

/** The marker drawn over the map's centre (the pin the rider moves the map under). */
class SimpleMarkerOverMapRenderer(private val marker: SimpleMarkerOverMap) : PointMarkerRenderer {
    override fun show(imageRes: Int) {
        marker.setImageResource(imageRes)
        marker.visibility = android.view.View.VISIBLE
    }

    override fun hide() {
        marker.visibility = android.view.View.GONE
    }
}

/** The renderers of a screen's point markers, by kind. */
class PointMarkerFactory(private val renderers: Map<PointMarkerType, PointMarkerRenderer>) {
    fun rendererFor(type: PointMarkerType): PointMarkerRenderer? = renderers[type]
}

/** A screen that shows point markers. */
interface PointMarkersView {
    val pointMarkers: PointMarkerFactory

    fun getSimpleMarkerOverMap(): SimpleMarkerOverMap
}

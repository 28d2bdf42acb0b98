package mapdomain

/** What the map allows: location dot, zoom gestures, the view's own pinch zoom and touch at all. */
data class MapSettings(
    val myLocationEnabled: Boolean = false,
    val zoomGesturesEnabled: Boolean = true,
    val customScaleGesturesEnabled: Boolean = true,
    val clearMarkers: Boolean = false,
    val touchEnabled: Boolean = true
)

/** Zoom limits of a pinch that keeps the camera on a fixed point. */
data class GestureConfig(
    val minZoom: ZoomLevel = ZoomLevel.USER_ACTION_MIN,
    val maxZoom: ZoomLevel = ZoomLevel.USER_ACTION_MAX
)

/** Google Maps zoom levels (2 shows the world, 21 single buildings). */
enum class ZoomLevel(val level: Float) {
    MIN(2f),
    USER_ACTION_MIN(10f),
    DEFAULT(16f),
    USER_ACTION_MAX(19f),
    MAX(21f)
}

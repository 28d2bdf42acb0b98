/*
 * Turns routes into map polylines that grow from their first point to their last over the
 * platform's long animation time. The drawer holds the attached map, the polylines it added and
 * the running animator, which draw, pause, clear and destroy share. attach must come before draw,
 * and each draw replaces what was drawn before.
 */
package routes

import android.animation.ValueAnimator
import android.content.Context
import androidx.annotation.ColorInt

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import transport.TransportMode

/**
 * Draws routes as polylines on the map it is attached to: solid lines, or dotted ones for walking.
 * A new route grows from its start to its end; pausing the map finishes the growth at once.
 */
class RouteDrawer(
    context: Context,
    @ColorInt private val color: Int,
    private val width: Float,
    private val walkingWidth: Float,
    private val walkingGap: Float
) {
    private val growDuration = context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    private var map: GoogleMap? = null
    private val polylines = mutableListOf<Polyline>()
    private var animator: ValueAnimator? = null

    fun attach(map: GoogleMap) {
        this.map = map
    }

    fun draw(mode: TransportMode, routes: List<Route>) {
        clear()
        // Clearing comes first, so a draw with no attached map still removes the old lines.
        val map = map ?: return
        val walking = mode == TransportMode.WALKING
        // Routes without points are skipped, since each line starts at its first point.
        val drawn = routes.filter { it.points.isNotEmpty() }.map { route ->
            val options = PolylineOptions()
                .add(route.points.first())
                .color(color)
                .width(if (walking) walkingWidth else width)
            if (walking) {
                options.pattern(listOf(Dot(), Gap(walkingGap)))
            }
            map.addPolyline(options).also { polylines.add(it) } to route
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = growDuration
            addUpdateListener {
                // With 10 points, a fraction of 0.25 shows 2, the floor of 1 keeps the first point
                // showing, and a fraction of 1 shows all 10.
                val fraction = it.animatedFraction
                drawn.forEach { (polyline, route) ->
                    val count = (route.points.size * fraction).toInt().coerceIn(1, route.points.size)
                    polyline.points = route.points.take(count)
                }
            }
            start()
        }
    }

    fun pause() {
        // end jumps to the final frame, so every line shows its whole route.
        animator?.end()
    }

    fun clear() {
        // cancel stops the growth without drawing the full routes before they are removed.
        animator?.cancel()
        animator = null
        polylines.forEach { it.remove() }
        polylines.clear()
    }

    fun destroy() {
        clear()
        // Without a map, later draws only clear until attach is called again.
        map = null
    }
}

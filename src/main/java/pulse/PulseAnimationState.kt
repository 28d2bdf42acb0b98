package pulse

import android.graphics.Point

/** The pulse shown over the map: whether it shows, and where on screen. */
data class PulseAnimationState(
    val isVisible: Boolean = false,
    val position: Point? = null
)

/*
 * Draws a repeating pulse ring at the position held in a PulseAnimationState. It draws nothing
 * while the state is hidden or has no position.
 */
package composables

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import br.com.bravono.R

import pulse.PulseAnimationState

/**
 * Each grow-and-fade cycle lasts 1.5 seconds and then restarts from zero rather than reversing.
 */
private const val PULSE_DURATION_MS = 1500
private val PULSE_MAX_RADIUS = 48.dp

/** A circle that grows and fades from the pulse's screen position, over and over, while the pulse shows. */
@Composable
fun AnimatedPulseCircle(modifier: Modifier = Modifier, pulseState: PulseAnimationState) {
    val position = pulseState.position
    // Returning early also leaves out the infinite transition, so the pulse restarts from zero
    // when it shows again.
    if (!pulseState.isVisible || position == null) return
    val color = colorResource(R.color.default_action_primary)
    val progress by rememberInfiniteTransition(label = "pulse").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(PULSE_DURATION_MS), RepeatMode.Restart),
        label = "pulse"
    )
    Canvas(modifier) {
        // Radius and alpha follow progress together. At progress 0.5 the radius is 24 dp and the
        // alpha is 0.2; at progress 1 the radius reaches 48 dp and the ring is fully transparent.
        drawCircle(
            color = color.copy(alpha = 0.4f * (1f - progress)),
            radius = PULSE_MAX_RADIUS.toPx() * progress,
            center = Offset(position.x.toFloat(), position.y.toFloat())
        )
    }
}

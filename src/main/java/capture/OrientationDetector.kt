package capture

import com.google.mlkit.vision.face.Face
import com.talbetro.vdphotoselfiecapture.api.model.Action
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Reads a face's head angles: within [CENTER_DEGREES] of straight ahead is the centre, beyond
 * [TURN_DEGREES] on one axis is a turn (left/right by yaw, top/bottom by pitch), anything between
 * is the dead zone. The achievement is how far the head has gone towards the target, in percent.
 */
object OrientationDetector {
    const val CENTER_DEGREES = 8f
    const val TURN_DEGREES = 20f

    @JvmStatic
    fun detect(face: Face?, actionStatus: Action.ActionStatus, targetPosition: Orientation.Position): Orientation {
        if (face == null) {
            return Orientation(Orientation.Position.ERROR_UNKNOWN, 0)
        }
        val yaw = face.headEulerAngleY
        val pitch = face.headEulerAngleX
        val position = when {
            abs(yaw) <= CENTER_DEGREES && abs(pitch) <= CENTER_DEGREES -> Orientation.Position.CENTER_CENTER
            yaw >= TURN_DEGREES -> Orientation.Position.CENTER_LEFT
            yaw <= -TURN_DEGREES -> Orientation.Position.CENTER_RIGHT
            pitch >= TURN_DEGREES -> Orientation.Position.TOP_CENTER
            pitch <= -TURN_DEGREES -> Orientation.Position.BOTTOM_CENTER
            else -> Orientation.Position.DEAD_ZONE
        }
        val travelled = when (targetPosition) {
            Orientation.Position.CENTER_LEFT -> yaw / TURN_DEGREES
            Orientation.Position.CENTER_RIGHT -> -yaw / TURN_DEGREES
            Orientation.Position.TOP_CENTER -> pitch / TURN_DEGREES
            Orientation.Position.BOTTOM_CENTER -> -pitch / TURN_DEGREES
            Orientation.Position.CENTER_CENTER ->
                1f - max(0f, max(abs(yaw), abs(pitch)) - CENTER_DEGREES) / (TURN_DEGREES - CENTER_DEGREES)
            else -> 0f
        }
        return Orientation(position, (min(1f, max(0f, travelled)) * 100).toInt())
    }
}

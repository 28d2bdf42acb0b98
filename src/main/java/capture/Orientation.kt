package capture

/**
 * Where a face points and how far it has moved towards the target position (0 to 100).
 */
class Orientation(private val currentOrientation: Position, private var movementAchievement: Int) {

    enum class Position {
        CENTER_CENTER,
        TOP_CENTER,
        BOTTOM_CENTER,
        CENTER_LEFT,
        CENTER_RIGHT,
        DEAD_ZONE,
        ERROR_UNKNOWN
    }

    fun getCurrentOrientation(): Position = currentOrientation

    fun getCurrentOrientationAsString(): String = currentOrientation.name

    fun getMovementAchievement(): Int = movementAchievement

    fun setMovementAchievement(value: Int) {
        movementAchievement = value
    }
}

package f70

/** The vertical speed of a drag when it ended, in pixels per second. */
class Velocity(val pixelsPerSecond: Float) {

    fun isFling(): Boolean = Math.abs(pixelsPerSecond) >= FLING_THRESHOLD

    companion object {
        private const val FLING_THRESHOLD = 1500f
    }
}

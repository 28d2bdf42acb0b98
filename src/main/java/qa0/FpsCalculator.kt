package qa0

/**
 * Frames per second over the last frames a detector processed.
 */
class FpsCalculator(private val window: Int = 10, private val clock: () -> Long = System::nanoTime) {
    private val times = ArrayDeque<Long>()

    /**
     * Records a frame now and returns the current rate (0 until two frames were seen).
     */
    fun tick(): Double {
        times.addLast(clock())
        if (times.size > window) times.removeFirst()
        val span = times.last() - times.first()
        return if (times.size < 2 || span <= 0) 0.0 else (times.size - 1) * 1_000_000_000.0 / span
    }
}

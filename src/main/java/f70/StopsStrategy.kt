package f70

/**
 * The positions (y offsets from the top of the slider container) a slider may rest at, and the
 * one it goes to when shown. [offset] is the middle stop, where the handler shows as collapsed.
 */
class StopsStrategy(
    private val stops: List<Int>,
    private val defaultStop: Int = stops.first(),
    val offset: Int = defaultStop
) {

    /** The highest stop (smallest y), where the slider is fully open. */
    fun position(): Float = stops.minOrNull()?.toFloat() ?: 0f

    /** The stop of the given index, counted from the lowest (0, the most collapsed). */
    fun stopAt(index: Int): Int = stops.sortedDescending().let { it[index.coerceIn(0, it.lastIndex)] }

    fun defaultStop(): Int? = if (stops.isEmpty()) null else defaultStop

    /**
     * A fast fling goes on to the next stop in its direction; otherwise the stop closest to where
     * the drag ended.
     */
    fun nearestStop(startDragPosition: Int, endDragPosition: Int, velocity: Velocity): Int? {
        if (stops.isEmpty()) return null
        val sorted = stops.sorted()
        if (velocity.isFling()) {
            return if (endDragPosition < startDragPosition) {
                sorted.lastOrNull { it < startDragPosition } ?: sorted.first()
            } else {
                sorted.firstOrNull { it > startDragPosition } ?: sorted.last()
            }
        }
        return sorted.minByOrNull { Math.abs(it - endDragPosition) }
    }
}

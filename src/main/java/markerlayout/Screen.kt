package markerlayout

import android.graphics.Point

/** A point on screen in pixels; y grows downwards. */
data class ScreenPoint(val x: Int, val y: Int) {
    constructor(point: Point) : this(point.x, point.y)
}

/** A rectangle on screen given by its bottom-left and top-right corners. */
data class ScreenRect(val bottomLeft: ScreenPoint, val topRight: ScreenPoint) {
    val left get() = bottomLeft.x
    val right get() = topRight.x
    val top get() = topRight.y
    val bottom get() = bottomLeft.y
    val area get() = (right - left).toLong() * (bottom - top).toLong()

    fun contains(point: ScreenPoint) = point.x in left..right && point.y in top..bottom

    fun contains(rect: ScreenRect) = rect.left >= left && rect.right <= right && rect.top >= top && rect.bottom <= bottom

    /** The area that this rectangle and the other share. */
    fun overlapArea(rect: ScreenRect): Long {
        val width = minOf(right, rect.right) - maxOf(left, rect.left)
        val height = minOf(bottom, rect.bottom) - maxOf(top, rect.top)
        return if (width <= 0 || height <= 0) 0 else width.toLong() * height.toLong()
    }
}

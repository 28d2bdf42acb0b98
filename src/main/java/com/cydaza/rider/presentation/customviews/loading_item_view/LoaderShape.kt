package com.cydaza.rider.presentation.customviews.loading_item_view

import android.graphics.RectF

/**
 * Placeholder of a list item while it loads: an optional leading figure (circle or square, as tall
 * as the view) and one or two text lines beside it. The second line is shorter than the first.
 */
sealed class LoaderShape(private val figure: Figure, private val lines: Int) {

    enum class Figure { NONE, CIRCLE, SQUARE }

    class SingleLine : LoaderShape(Figure.NONE, 1)
    class DoubleLine : LoaderShape(Figure.NONE, 2)
    class CircleSingleLine : LoaderShape(Figure.CIRCLE, 1)
    class CircleDoubleLine : LoaderShape(Figure.CIRCLE, 2)
    class SquaredDoubleLine : LoaderShape(Figure.SQUARE, 2)

    val isCircle: Boolean get() = figure == Figure.CIRCLE

    /** The figure's bounds (null when there is none) for a view of the given size. */
    fun figureBounds(width: Float, height: Float): RectF? =
        if (figure == Figure.NONE) null else RectF(0f, 0f, minOf(height, width), height)

    /** One rectangle per line, placed right of the figure and spread over the height. */
    fun lineBounds(width: Float, height: Float): List<RectF> {
        val start = figureBounds(width, height)?.let { it.right + height / 3 } ?: 0f
        val lineHeight = height / (2 * lines + 1)
        return (0 until lines).map { index ->
            val top = lineHeight * (2 * index + 1) - lineHeight / 2 + if (lines == 1) lineHeight / 2 else 0f
            val end = if (index == 0) width else start + (width - start) * SECOND_LINE_RATIO
            RectF(start, top, end, top + lineHeight)
        }
    }

    private companion object {
        const val SECOND_LINE_RATIO = 0.6f
    }
}

package com.cydaza.rider.presentation.customviews.map

import android.graphics.Rect

import markerlayout.ScreenPoint
import markerlayout.ScreenRect

/**
 * Where a label's text bubble stands next to its icon. The label and the icon are two map markers on
 * the same point; the label's anchor (u, v), in fractions of the text frame, puts the text to the
 * right of the icon, to its left, below or above it.
 */
sealed class MarkerAnchor(val textFrame: Rect?, val iconFrame: Rect?) {

    protected val textWidth: Int get() = textFrame?.width()?.takeIf { it > 0 } ?: 1
    protected val textHeight: Int get() = textFrame?.height()?.takeIf { it > 0 } ?: 1
    protected val iconHalfWidth: Int get() = (iconFrame?.width() ?: 0) / 2
    protected val iconHalfHeight: Int get() = (iconFrame?.height() ?: 0) / 2

    abstract val anchorU: Float
    abstract val anchorV: Float

    /** The text bubble's rectangle on screen when the marker's point is at the given position. */
    fun textRect(position: ScreenPoint): ScreenRect {
        val left = position.x - (anchorU * textWidth).toInt()
        val top = position.y - (anchorV * textHeight).toInt()
        return ScreenRect(ScreenPoint(left, top + textHeight), ScreenPoint(left + textWidth, top))
    }

    fun isSameAs(other: MarkerAnchor?): Boolean =
        other != null && other.javaClass == javaClass && other.anchorU == anchorU && other.anchorV == anchorV

    /** Text to the right of the icon. */
    class Horizontal(textFrame: Rect?, iconFrame: Rect?) : MarkerAnchor(textFrame, iconFrame) {
        override val anchorU get() = -iconHalfWidth.toFloat() / textWidth
        override val anchorV get() = 0.5f
    }

    /** Text to the left of the icon. */
    class HorizontalLeft(textFrame: Rect?, iconFrame: Rect?) : MarkerAnchor(textFrame, iconFrame) {
        override val anchorU get() = 1f + iconHalfWidth.toFloat() / textWidth
        override val anchorV get() = 0.5f
    }

    /** Text below the icon. */
    class Vertical(textFrame: Rect?, iconFrame: Rect?) : MarkerAnchor(textFrame, iconFrame) {
        override val anchorU get() = 0.5f
        override val anchorV get() = -iconHalfHeight.toFloat() / textHeight
    }

    /** Text above the icon. */
    class VerticalTop(textFrame: Rect?, iconFrame: Rect?) : MarkerAnchor(textFrame, iconFrame) {
        override val anchorU get() = 0.5f
        override val anchorV get() = 1f + iconHalfHeight.toFloat() / textHeight
    }
}

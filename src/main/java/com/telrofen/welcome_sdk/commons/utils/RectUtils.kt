/*
 * Turns android.graphics rectangles and points into the rectangles used for capture regions. It
 * can build a fixed 50-pixel box around a point, scale a rect, intersect two rects, truncate a
 * RectF, and take the bounding box of a recognition result's quad. Each method stands alone and
 * keeps no state.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import com.telrofen.recogkitandroid.IdCaptureKitAndroid

object RectUtils {
    @JvmStatic
    fun intersectRects(firstRect: Rect, secondRect: Rect) = firstRect.apply {
        intersect(
            secondRect
        )
    }

    @JvmStatic
    fun pointToRect(point: PointF) = Rect(
        (point.x - 25).toInt(),
        (point.y - 25).toInt(),
        (point.x + 25).toInt(),
        (point.y + 25).toInt()
    )

    @JvmStatic
    fun scaleRect(rect: Rect, scale: Float): Rect = Rect().also { resultRect ->
        RectF(
            rect.left * scale,
            rect.top * scale,
            rect.right * scale,
            rect.bottom * scale
        ).round(resultRect)
    }

    @JvmStatic
    fun quadBounds(result: IdCaptureKitAndroid.Result): Rect {
        // If the quad is empty, these start values are returned unchanged as an inverted Rect.
        var leftX = Int.MAX_VALUE
        var topY = Int.MAX_VALUE
        var rightX = Int.MIN_VALUE
        var bottomY = Int.MIN_VALUE
        for (point in result.quad) {
            point.x.apply {
                if (this < leftX) {
                    leftX = this
                }
                if (this > rightX) {
                    rightX = this
                }
            }
            point.y.apply {
                if (this < topY) {
                    topY = this
                }
                if (this > bottomY) {
                    bottomY = this
                }
            }
        }
        return Rect(leftX, topY, rightX, bottomY)
    }

    @JvmStatic
    fun rectFToRect(rectF: RectF) =
        Rect(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
}

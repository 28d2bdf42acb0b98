/*
 * Rasterises another drawable once into a bitmap tile, then paints its own bounds with a repeating
 * bitmap shader inside a rounded rectangle. Alpha and colour filter are applied to that one paint.
 */
package fr

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/** Repeats a drawable over its bounds (as tiles of its intrinsic size), clipped to rounded corners. */
class TileDrawable(
    drawable: Drawable,
    tileMode: Shader.TileMode,
    private val radius: Float = 0f
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The tile is built once, at construction, so later changes to the source drawable do not
        // show.
        shader = BitmapShader(drawable.toTile(), tileMode, tileMode)
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // Bounds are read on each draw, so resizing needs no rebuild; a radius of 0 gives square
        // corners.
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun Drawable.toTile(): Bitmap {
        // A drawable with no intrinsic size, such as a colour (which reports -1), becomes a 1×1
        // tile.
        val width = intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = intrinsicHeight.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // This sets the source drawable's own bounds to the tile size, changing them for anything
        // else that draws it.
        setBounds(0, 0, width, height)
        draw(Canvas(bitmap))
        return bitmap
    }
}

/*
 * Renders map marker bitmaps and wraps them in Google Maps MarkerOptions. Icon markers are centred
 * on their point, and are drawn over a halo bitmap when one is given. Label and remote-image
 * markers both go through buildBubble. It draws a rounded pill holding an optional image and then
 * the text, and returns the options together with the bubble's frame and the label icon's frame.
 * MarkerAnchor.Horizontal turns those two frames into the anchor. Every size is converted from dp
 * or sp with the display metrics.
 */
package com.cydaza.rider.presentation.customviews.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import br.com.bravono.R

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

import mapdomain.MapPoint

import mapextensions.drawableBitmap

/** Draws the map's marker images: icons, and text bubbles that stand beside an icon. */
internal object MarkerOptionsFactory {

    /**
     * Bubble padding in dp, turned into pixels at buildBubble's start. It sets the outer margin on
     * every side and the gap between the image and the text.
     */
    private const val BUBBLE_PADDING_DP = 8
    /**
     * Text size in sp. It is multiplied by scaledDensity, so it follows the user's font scale
     * setting.
     */
    private const val TEXT_SIZE_SP = 14

    /** The label's text bubble, with the frames of the bubble and of the label's icon. */
    fun buildLabelMarker(context: Context, marker: MapMarker.Label): Triple<MarkerOptions, Rect, Rect> =
        buildBubble(context, marker, null)

    /** The label's bubble with the downloaded image before the text. */
    fun buildImageMarker(context: Context, marker: MapMarker.RemoteImage, bitmap: Bitmap): Triple<MarkerOptions, Rect, Rect> {
        // The image side is imageSize when it is set, otherwise one text line (fontSpacing). The
        // download is scaled to a square of that side whatever its own aspect ratio.
        val size = marker.imageSize ?: textPaint(context).fontSpacing.toInt()
        return buildBubble(context, marker, Bitmap.createScaledBitmap(bitmap, size, size, true))
    }

    /** An icon centred on the point, over an optional halo. */
    fun buildIconMarker(
        context: Context,
        latlng: MapPoint,
        @DrawableRes image: Int,
        @DrawableRes driverAtmosphereDrawable: Int? = null
    ): MarkerOptions {
        val icon = context.drawableBitmap(image)
        // Without a halo the icon bitmap is used as it is, with no copy.
        val bitmap = if (driverAtmosphereDrawable == null) {
            icon
        } else {
            val halo = context.drawableBitmap(driverAtmosphereDrawable)
            // The canvas takes the larger size on each axis, so neither bitmap is clipped. The
            // halo is drawn first so the icon lies on top. Example: a 100x100 halo and a 40x60
            // icon give a 100x100 canvas with the icon drawn at (30, 20).
            val width = maxOf(halo.width, icon.width)
            val height = maxOf(halo.height, icon.height)
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                canvas.drawBitmap(halo, (width - halo.width) / 2f, (height - halo.height) / 2f, null)
                canvas.drawBitmap(icon, (width - icon.width) / 2f, (height - icon.height) / 2f, null)
            }
        }
        // Anchor (0.5, 0.5) puts the bitmap's centre on the point instead of the default
        // bottom-centre.
        return MarkerOptions()
            .position(latlng.toLatLng())
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .anchor(0.5f, 0.5f)
    }

    /**
     * A new Paint is built on every call. Measuring and drawing use the same settings, so the
     * measured widths match what is drawn.
     */
    private fun textPaint(context: Context) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.default_body_text_primary)
        textSize = TEXT_SIZE_SP * context.resources.displayMetrics.scaledDensity
    }

    private fun buildBubble(context: Context, marker: MapMarker.Label, image: Bitmap?): Triple<MarkerOptions, Rect, Rect> {
        // Example at density 2: padding 16 px. With text 100 px wide and a line of 38 px and no
        // image, the bubble is 132x70. A 38 px image adds 54 px (image plus gap), so the bubble
        // becomes 186x70.
        val padding = (BUBBLE_PADDING_DP * context.resources.displayMetrics.density).toInt()
        val paint = textPaint(context)
        val textWidth = paint.measureText(marker.text).toInt()
        val lineHeight = paint.fontSpacing.toInt()
        // The image width includes the gap after it. It is 0 without an image, so the text starts
        // right after the left padding.
        val imageWidth = image?.let { it.width + padding } ?: 0
        val width = padding * 2 + imageWidth + textWidth
        val height = padding * 2 + maxOf(lineHeight, image?.height ?: 0)

        val bubble = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bubble)
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.default_background_base)
        }
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), height / 2f, height / 2f, background)
        image?.let { canvas.drawBitmap(it, padding.toFloat(), (height - it.height) / 2f, null) }
        // ascent is negative, so this puts the middle of the ascent-to-descent span at height/2
        // and centres the text vertically.
        val baseline = (height - paint.descent() - paint.ascent()) / 2f
        canvas.drawText(marker.text, (padding + imageWidth).toFloat(), baseline, paint)

        // The bubble's frame starts at the origin. The label's icon is decoded only to read its
        // size and is not drawn into the bubble.
        val textFrame = Rect(0, 0, width, height)
        val icon = context.drawableBitmap(marker.icon)
        val iconFrame = Rect(0, 0, icon.width, icon.height)
        val anchor = MarkerAnchor.Horizontal(textFrame, iconFrame)
        val options = MarkerOptions()
            .position(marker.point.toLatLng())
            .icon(BitmapDescriptorFactory.fromBitmap(bubble))
            .anchor(anchor.anchorU, anchor.anchorV)
        return Triple(options, textFrame, iconFrame)
    }
}

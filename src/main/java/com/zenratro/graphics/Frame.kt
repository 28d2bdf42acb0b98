package com.zenratro.graphics

import android.graphics.Bitmap

import androidx.annotation.Keep

import java.nio.ByteBuffer

/**
 * Transport object for images in different available encodings.
 */
@Keep
data class Frame(
    val data: ByteBuffer,
    val dimensions: Dimension,
    val encoding: ImageEncoding,
    val orientation: Int
) {
    /**
     * Self descriptive image size pre-orientation adjusted.
     */
    val naturalDimensions: Dimension =
        when (orientation) {
            // Quarter turns swap the axes: 640x480 at 90 becomes 480x640. 0, 180 and any other
            // value keep the given size. The value is computed once, at construction.
            90, 270 -> {
                dimensions.flipAxis()
            }
            else -> dimensions
        }

    /**
     * Writes image data to a buffer.
     */
    fun write(bytes: ByteArray) {
        // clear() resets position and limit so the whole capacity can be written. put() throws
        // BufferOverflowException if bytes exceed capacity. flip() limits reads to the new bytes.
        data.clear()
        data.put(bytes)
        data.flip()
    }

    /**
     * Companion object for Frame class.
     */
    @Keep
    companion object {
        /**
         * Creates "Blue Green Red Alpha" format Frame.
         */
        @JvmStatic
        fun createBgra(
            buffer: ByteBuffer,
            width: Int,
            height: Int,
            orientation: Int = 0
        ): Frame =
            Frame(buffer, Dimension(width, height), ImageEncoding.BGRA, orientation)

        /**
         * Creates "Red Green Blue" format Frame.
         */
        @JvmStatic
        fun createRgb(bitmap: Bitmap, orientation: Int = 0): Frame {
            val dimensions = Dimension(bitmap.width, bitmap.height)
            // Pixels are read as ARGB ints and written as three bytes each (red, green, blue),
            // dropping alpha, so the buffer holds exactly width * height * 3 bytes.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val data = ByteBuffer.allocateDirect(pixels.size * 3)
            for (pixel in pixels) {
                data.put((pixel shr 16).toByte())
                data.put((pixel shr 8).toByte())
                data.put(pixel.toByte())
            }
            // After the copy the position is at the end of the pixels; flip() moves it to 0 and
            // sets the limit there.
            data.flip()
            return Frame(data, dimensions, ImageEncoding.RGB, orientation)
        }

        /**
         * Creates "Luminance Phase" format Frame.
         */
        @JvmStatic
        fun createYuv(
            data: ByteArray,
            width: Int,
            height: Int,
            orientation: Int = 0
        ): Frame {
            val dimensions = Dimension(width, height)
            // The buffer is direct and exactly as large as the array, so put() fills it. flip()
            // then makes it readable from 0.
            val buffer = ByteBuffer.allocateDirect(data.size)
            buffer.put(data)
            buffer.flip()
            return Frame(buffer, dimensions, ImageEncoding.YUV, orientation)
        }

        /**
         * Creates "Red Green Blue" format Frame.
         */
        @JvmStatic
        fun createRgb(
            data: ByteArray,
            width: Int,
            height: Int,
            orientation: Int = 0
        ): Frame {
            val dimensions = Dimension(width, height)
            // Same steps as createYuv; only the encoding tag differs.
            val buffer = ByteBuffer.allocateDirect(data.size)
            buffer.put(data)
            buffer.flip()
            return Frame(buffer, dimensions, ImageEncoding.RGB, orientation)
        }
    }
}

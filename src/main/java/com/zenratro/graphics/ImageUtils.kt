package com.zenratro.graphics

import android.graphics.Bitmap

import androidx.annotation.Keep

import java.nio.ByteBuffer

import nativeloader.NativeLoader

import imaging.Resolution

/**
 * Contains utilities to handle images.
 */
@Keep
class ImageUtils {

    /**
     * Converts a BGRA format image into an linear (0 to 255) RGBA format image.
     */
    external fun convertBgraToRgba(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int
    )

    /**
     * Converts a BGRA format image into a luminocity (0 to 255) grayscale image.
     */
    external fun convertBgraToGrayscale(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int
    )

    /**
     * Converts a YUV format image into a BGRA format image.
     * Uses the same dimension for source image.
     */
    external fun convertYuvToBgra(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int
    )

    /**
     * Converts an RGBA format image into a linear (0-255, 8-bit) grayscale image.
     * Uses the same dimension for source image.
     */
    external fun convertRgbaToGrayscale(
        fromBuffer: ByteBuffer,
        toBuffer: ByteBuffer,
        width: Int,
        height: Int
    )

    /**
     * Converts an RGBA format image into a luminocity YUV (YCbCr-bt601) image.
     * Uses the same dimension for source image.
     */
    external fun convertRgbaToYuv(
        fromBuffer: ByteBuffer,
        toBuffer: ByteBuffer,
        width: Int,
        height: Int
    )

    /**
     * Scales an image into a new different resolution buffer.
     */
    external fun scaleTo(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int,
        scaleWidth: Int,
        scaleHeight: Int
    )

    /**
     * Rotates an image upwards.
     */
    external fun rotateUp(
        data: ByteBuffer,
        width: Int,
        height: Int,
        rotation: Int
    )

    /**
     * Flips an image.
     */
    external fun flip(
        data: ByteBuffer,
        width: Int,
        height: Int
    )

    /**
     * Flip an image vertically.
     */
    external fun flipY(
        data: ByteBuffer,
        width: Int,
        height: Int
    )

    /**
     * Flip an image horizontally.
     */
    external fun flipX(
        data: ByteBuffer,
        width: Int,
        height: Int
    )

    external fun crop(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int,
        x: Int,
        y: Int,
        newWidth: Int,
        newHeight: Int
    )

    external fun compressJpeg(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int
    ): Int


    external fun decompressJpeg(
        src: ByteBuffer,
        dst: ByteBuffer,
        width: Int,
        height: Int
    )

    /**
     * Companion object for ImageUtils.
     */
    @Keep
    companion object {
        // The size helpers multiply in Int. 640x480 needs 307,200 bytes as grayscale, 1,228,800 as
        // RGBA and 460,800 as YUV (640*480*3/2). Odd sizes truncate: 3x3 YUV gives 13. Results
        // past Int.MAX_VALUE overflow without error.
        init {
            for (library in NativeLoader.libraries()) {
                // This runs once, when ImageUtils is initialized, so native code is loaded before
                // any instance can call an external method. Libraries load in the order
                // NativeLoader.libraries() returns them. If one throws UnsatisfiedLinkError, class
                // initialization fails and later uses of ImageUtils fail as well.
                System.loadLibrary(library)
            }
        }

        /**
         * Calculates size in bytes required for grayscale image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForGrayscale(width: Int, height: Int): Int = width * height

        /**
         * Calculates size in bytes required for RGBA image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForRgba(width: Int, height: Int): Int = width * height * 4

        /**
         * Calculates size in bytes required for YUV image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForYuv(width: Int, height: Int): Int = width * height * 3 / 2

        /**
         * Calculates size in bytes required for grayscale image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForGrayscale(bitmap: Bitmap): Int =
            calculateBufferSizeForGrayscale(bitmap.width, bitmap.height)

        /**
         * Calculates size in bytes required for RGBA image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForRgba(bitmap: Bitmap): Int =
            calculateBufferSizeForRgba(bitmap.width, bitmap.height)

        /**
         * Calculates size in bytes required for YUV image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForYuv(bitmap: Bitmap): Int =
            calculateBufferSizeForYuv(bitmap.width, bitmap.height)

        /**
         * Calculates size in bytes required for grayscale image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForGrayscale(resolution: Resolution): Int =
            calculateBufferSizeForGrayscale(resolution.width, resolution.height)

        /**
         * Calculates size in bytes required for RGBA image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForRgba(resolution: Resolution): Int =
            calculateBufferSizeForRgba(resolution.width, resolution.height)

        /**
         * Calculates size in bytes required for YUV image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForYuv(resolution: Resolution): Int =
            calculateBufferSizeForYuv(resolution.width, resolution.height)

        /**
         * Calculates size in bytes required for grayscale image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForGrayscale(dimension: Dimension): Int =
            calculateBufferSizeForGrayscale(dimension.width, dimension.height)

        /**
         * Calculates size in bytes required for RGBA image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForRgba(dimension: Dimension): Int =
            calculateBufferSizeForRgba(dimension.width, dimension.height)

        /**
         * Calculates size in bytes required for YUV image by its resolution.
         */
        @JvmStatic
        fun calculateBufferSizeForYuv(dimension: Dimension): Int =
            calculateBufferSizeForYuv(dimension.width, dimension.height)
    }
}

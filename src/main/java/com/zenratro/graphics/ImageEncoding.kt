package com.zenratro.graphics

import androidx.annotation.Keep

/**
 * A mode for encoding image data.
 */
@Keep
enum class ImageEncoding(val code: Int) {
    /**
     *  8 bits for grayscale.
     */
    GRAYSCALE(1),

    /**
     * 8 bits for luminance plus 8 bits for alternating phases between red and blue of the same pixel.
     * For example a 2x2 image would be encoded as "L1" "L2" "L3" "L4" "Cb1" "Cr1".
     */
    YUV(3),

    /**
     * 8 bits for alpha, 8 bits for red, 8 bits for green, 8 bits for blue.
     */
    ARGB(5),

    /**
     * 8 bits for red, 8 bits for green, 8 bits for blue, 8 bits for alpha.
     */
    RGBA(7),

    /**
     * 8 bits for blue, 8 bits for green, 8 bits for red, 8 bits for alpha.
     */
    BGRA(11),

    /**
     * 8 bits for alpha, 8 bits for blue, 8 bits for green, 8 bits for red.
     */
    ABGR(13),

    /**
     * 8 bits for blue, 8 bits for green, 8 bits for red.
     */
    BGR(17),

    /**
     * 8 bits for red, 8 bits for green, 8 bits for blue.
     */
    RGB(19);
}

package com.zenratro.graphics

import androidx.annotation.Keep

/**
 * Contains common rectangular operations.
 */
@Keep
object RectUtils {
    /**
     * An object oriented equivalent to ==.
     */
    @JvmStatic
    fun <T> safeEquals(a: T?, b: T?): Boolean = a == b
}

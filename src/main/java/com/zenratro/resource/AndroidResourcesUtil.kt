package com.zenratro.resource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.Keep

/**
 * Util class to convert raw resource bytes
 */
@Keep
public object AndroidResourcesUtil {

    /**
     * Gets a [Bitmap] from a [ByteArray]
     * @param bytes The bitmap byte array representation.
     * @return The bitmap encoded in the byte array or null.
     */
    @JvmStatic
    public fun bytesToBitmap(bytes: ByteArray?): Bitmap? {
        // decodeByteArray returns null when the bytes are not a decodable image, including an
        // empty array.
        return if (bytes != null) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else {
            null
        }
    }

    /**
     * Gets a [String] from a [ByteArray]
     * @param bytes The string byte array representation.
     * @return The string encoded in the byte array or null.
     */
    @JvmStatic
    public fun bytesToString(bytes: ByteArray?): String? {
        // Kotlin's String(ByteArray) decodes as UTF-8, and malformed sequences become replacement
        // characters.
        return bytes?.let { String(it) }
    }
}

package common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import java.io.File

/**
 * The picture in the file, scaled down by powers of two while both sides stay at least [size]
 * pixels; null when the file holds no picture.
 */
fun decodeBitmap(file: File, size: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    var sample = 1
    while (bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) {
        sample *= 2
    }
    return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
}

/** The bundle's entries as a map. */
@Suppress("DEPRECATION")
fun Bundle.toValueMap(): Map<String, Any?> = keySet().associateWith { get(it) }

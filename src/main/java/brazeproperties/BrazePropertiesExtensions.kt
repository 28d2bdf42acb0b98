package brazeproperties

import android.os.Bundle
import com.braze.models.outgoing.BrazeProperties

/**
 * Adds each of this bundle's extras to properties under its key; Braze keeps the values of the
 * kinds it takes.
 */
fun Bundle.toBrazeProperties(properties: BrazeProperties): BrazeProperties =
    keySet().fold(properties) { added, key -> added.addProperty(key, @Suppress("DEPRECATION") get(key)) }

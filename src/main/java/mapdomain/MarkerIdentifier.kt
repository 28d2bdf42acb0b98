/*
 * Gives the driver and the journey start and end markers fixed tags and makes predicates that
 * match a marker by tag.
 */
package mapdomain

import com.google.android.gms.maps.model.Marker

/** A marker known by its tag. */
enum class MarkerIdentifier(val tag: String) {
    DRIVER("DRIVER"),
    JOURNEY_START("JOURNEY_START"),
    JOURNEY_END("JOURNEY_END")
}

fun MarkerIdentifier.toMarkerPredicate(): (Marker) -> Boolean = { marker -> marker.tag == tag }

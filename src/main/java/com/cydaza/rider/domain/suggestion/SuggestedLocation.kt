/*
 * Describes one suggested place with optional coordinates, and derives its key, origin flags and
 * favorite category from the nullable source and tag fields. The tag checks compare against the
 * private constants below.
 */
package com.cydaza.rider.domain.suggestion

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import location.LocationSource
import nl.Keyed

@DontObfuscate
data class SuggestedLocation(
    val title: String?,
    val subtitle: String?,
    val locationIdentifier: String?,
    var source: LocationSource?,
    val point: Point? = null,
    val tag: String?,
    val isPrivate: Boolean,
    val isNumerable: Boolean,
) : Keyed<String> {

    /**
     * True only when a point is set and isDifferentTo reports it differs from Point.emptyPoint(),
     * so an empty placeholder point counts as having no coordinates.
     */
    fun hasLatLng(): Boolean = point != null && point.isDifferentTo(Point.emptyPoint())

    /**
     * Uses locationIdentifier when it is set and falls back to tag; the !! throws
     * NullPointerException if both are null.
     */
    override val key: String
        get() = locationIdentifier ?: tag!!

    val comesFromCydaza: Boolean
        get() = source == LocationSource.CYDAZA

    val comesFromClient: Boolean
        get() = source == LocationSource.CLIENT

    val comesFromGoogle: Boolean
        get() = source == LocationSource.GOOGLE

    val isFavorite: Boolean
        get() = source == LocationSource.USER

    /**
     * Checked in order: home tag, then work tag, then USER source. A "home" tag wins whatever the
     * source, a USER location with any other tag gives "other", and everything else gives "".
     */
    val favoriteTag: String
        get() = when {
            this.isHome -> HOME
            this.isWork -> WORK
            this.isFavorite -> OTHER
            else -> ""
        }

    val isWork: Boolean
        get() = tag == WORK

    val isHome: Boolean
        get() = tag == HOME

    val isAddWork: Boolean
        get() = tag == ADD_WORK

    val isAddHome: Boolean
        get() = tag == ADD_HOME

    private companion object {

        @Deprecated("")
        const val HOME = "home"

        @Deprecated("")
        const val WORK = "work"

        @Deprecated("")
        const val OTHER = "other"

        @Deprecated("")
        const val ADD_HOME = "add_home"

        @Deprecated("")
        const val ADD_WORK = "add_work"
    }

}

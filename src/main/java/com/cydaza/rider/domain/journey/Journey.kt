/*
 * Models a journey as ordered stops plus rider, timing, region and product data. Start values come
 * from the first stop. End values come from the last stop, which exists only with two or more
 * stops. Equality and hashing use only the id.
 */
package com.cydaza.rider.domain.journey

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import dj.DiagnosticEvent
import dj.StartType
import java.io.Serializable
import java.util.Date
import nl.Keyed
import zn.ThreadHelper

@DontObfuscate
data class Journey(val id: String,
                   val stops: List<Stop>,
                   val riderName: String,
                   val arrivedAt: Date? = null,
                   val startType: StartType,
                   val startAt: Date,
                   val regionId: String?,
                   val product: Product?) : Serializable, Keyed<String> {

    override val key: String get() = id

    /**
     * Null for a journey with zero or one stop, so it then has no end; with three stops, this is
     * the third.
     */
    private val lastStop = stops.takeIf { it.size > 1 }?.last()

    // Reports a journey without an origin before failing on the empty stop list
    private val firstStop: Stop
        get() = stops.firstOrNull() ?: run {

            ThreadHelper.forSource(this).report(DiagnosticEvent(), { "[JourneyWithoutOrigin] For some reason, this journey does not have an origin $this" })

            stops.first()
        }

    fun startLocation(): Point? = firstStop.point

    val startLocationTitle: String? get() = firstStop.title

    fun endLocation(): Point? = lastStop?.point

    /**
     * Gives an empty string, not null, when there is no end stop.
     */
    val endLocationTitle: String get() = lastStop?.title.orEmpty()

    val vehicleName: String? get() = product?.name

    // Journeys are equal when their ids match
    override fun equals(other: Any?): Boolean {

        // A non-Journey argument falls back to the identity equality inherited from Any.
        return (other as? Journey)?.let {

            id == it.id
        } ?: super.equals(other)
    }

    override fun hashCode(): Int {

        return id.hashCode()
    }
}

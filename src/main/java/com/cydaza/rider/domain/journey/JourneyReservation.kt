/*
 * Holds a reservation's stops, start time and optional start location name, keyed by its id.
 */
package com.cydaza.rider.domain.journey

import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.utils.DontObfuscate

import app.rider.domain.base.keys.Keyed

import java.util.Date

@DontObfuscate
data class JourneyReservation(
    val id: String,
    val stops: List<Stop>,
    val startAt: Date,
    val startLocationName: String?
) : Keyed<String> {
    /**
     * The key comes from id alone.
     */
    override fun getKey(): String = id
}

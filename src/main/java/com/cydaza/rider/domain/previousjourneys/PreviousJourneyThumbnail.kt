/*
 * Serializable summary of one past journey, identified by its id through Keyed.
 */
package com.cydaza.rider.domain.previousjourneys

import service.ServiceType
import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.journey.JourneyPlatform
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable
import java.util.Date
import nl.Keyed

/**
 * Six fields are nullable and the rest are required; Java serialization fails unless Stop,
 * ServiceType, JourneyPlatform and JourneyEndState are Serializable too.
 */
@DontObfuscate
data class PreviousJourneyThumbnail(
    val id: String,
    val startAt: Date,
    val priceFormatted: String,
    val platform: JourneyPlatform,
    val endState: JourneyEndState,
    val vehicleIcon: String?,
    val endName: String?,
    val startName: String?,
    val stops: List<Stop>?,
    val serviceType: ServiceType,
    val productId: String?,
    val isWorkJourney: Boolean,
    val riderId: String?
) : Serializable, Keyed<String> {
    /**
     * Thumbnails with equal ids share a key.
     */
    override val key: String
        get() = id
}

/*
 * Holds everything shown about one past journey as an immutable value: route stops, timing, price
 * and breakdowns, driver, vehicle and asset details, payment, rating and rider. It implements
 * Serializable and exposes its id through the Keyed key property.
 */
package com.cydaza.rider.domain.previousjourneys

import service.ServiceType
import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.journey.JourneyPlatform
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.pricing.Breakdown
import com.cydaza.rider.domain.state.Rider
import com.cydaza.rider.domain.utils.DontObfuscate
import dj.AssetKind
import dj.StartType
import dl.PaymentDetailInfo
import java.io.Serializable
import java.util.Date
import nl.Keyed

/**
 * Only stops has a default, so callers may omit it and get an empty list, while nullable fields
 * such as requestedStops must still be passed explicitly. The generated equals compares every
 * property.
 */
@DontObfuscate
data class PreviousJourneyDetail(
    val id: String,
    val stops: List<Stop> = emptyList(),
    val requestedStops: List<Stop>?,
    val priceFormatted: String,
    val startAt: Date,
    val endAt: Date?,
    val total: Int,
    val distance: Int,
    val duration: Int,
    val durationFormatted: String,
    val receiptAvailable: Boolean,
    val driverName: String?,
    val driverPicture: String?,
    val vehicleModel: String?,
    val vehiclePlate: String?,
    val vehicleCategory: String?,
    val vehicleIcon: String?,
    val endState: JourneyEndState,
    val priceBreakdowns: List<Breakdown>?,
    val platform: JourneyPlatform,
    val reportUrl: String?,
    val carbonNeutralText: String?,
    val paymentDetailInfo: PaymentDetailInfo?,
    val path: String?,
    val estimatedPath: String?,
    val changedDuringJourney: Boolean,
    val rateable: Boolean,
    val rating: PreviousJourneyRating?,
    val serviceType: ServiceType,
    val assetKind: AssetKind?,
    val assetIdentifier: String?,
    val assetPlate: String?,
    val startType: StartType,
    val isPreAuthFailed: Boolean,
    val isWorkJourney: Boolean?,
    val rider: Rider?,
    val topping: String?
) : Serializable, Keyed<String> {

    /**
     * The key comes from id alone, so two instances with the same id but different fields share a
     * key even though equals treats them as unequal.
     */
    override val key: String
        get() = id
}

/*
 * Holds one estimated ride product as an immutable value, with derived getters that pick a payable
 * price and flag auction products.
 */
package com.cydaza.rider.domain.estimate

import service.ServiceType
import com.cydaza.rider.domain.auction.AuctionConfig
import com.cydaza.rider.domain.refinements.PopupDisplay
import com.cydaza.rider.domain.utils.DontObfuscate
import compliance.ComplianceInfo

@DontObfuscate
data class EstimatedProduct(
    val auctionConfig: AuctionConfig?,
    val carbonNeutralText: String?,
    val credit: Boolean,
    val complianceInfo: ComplianceInfo?,
    val description: String,
    val priceDisclaimer: String?,
    val disclaimerInfo: EstimatedDisclaimerInfo?,
    val distanceFormatted: String?,
    val etaInSeconds: Long,
    val etaForTracking: String,
    val freeTimeToCancelInSeconds: Int?,
    val groupId: String?,
    val hasSurge: Boolean,
    val icon: EstimatedVehicleIcons?,
    val id: String,
    val keepPriceRadio: Int?,
    val name: String,
    val noisyPrice: Boolean,
    val noisyOptimus: Boolean,
    val paymentConfig: EstimatedVehiclePaymentConfig?,
    val popupDisplay: PopupDisplay?,
    val price: EstimatedProductPrice?,
    val receivedAtLocalTime: Long,
    val serviceType: ServiceType,
    val subtitle: EstimatedProductSubtitle,
    val slug: String?,
    val tag: Tag?,
    val ttlInSeconds: Int?,
    val infoForTracking: EstimatedVehicleTypeSurgeTracking?,
    val onboardingKey: String?,
) {
    /**
     * Recomputed on every read, as it has no backing field: takes the amount of the first
     * breakdown whose kind is SupplementType.Total, or null if price, breakdowns or such an entry
     * is missing.
     */
    private val totalPriceFromBreakdowns: Int?
        get() = price?.breakdowns?.firstOrNull { it.kind is SupplementType.Total }?.amount

    /**
     * Falls back in a fixed order. With no Total breakdown and a null rawPriceWithDiscount, it
     * returns totalForTracking, or null if that is absent too.
     */
    val finalPrice: Int?
        get() = totalPriceFromBreakdowns
            ?: price?.rawPriceWithDiscount
            ?: price?.totalForTracking

    /**
     * True whenever an auction config is present, whatever it contains.
     */
    val isAuctionProduct: Boolean
        get() = auctionConfig != null
}

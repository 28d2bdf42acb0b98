package configuration

import com.cydaza.movo.domain.configuration.AssetAdditionalCosts
import com.cydaza.movo.domain.configuration.AssetBanner
import com.cydaza.movo.domain.configuration.AssetHints
import com.cydaza.movo.domain.configuration.AssetIcon
import com.cydaza.movo.domain.configuration.AssetIconSelector
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.movo.domain.configuration.AssetSharingConfiguration
import com.cydaza.movo.domain.configuration.AssetSharingConfigurationItem
import com.cydaza.movo.domain.configuration.FinishPictureFlow
import com.cydaza.movo.domain.configuration.SupportedAsset
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import com.cydaza.rider.domain.gpay.GPayPriceInfo
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import profile.AssetProfile

/**
 * One provider's asset-sharing configuration as the configuration API answers it, by provider:
 * the asset types it offers (by raw type), the banner over the map and the support page.
 */
@DontObfuscate
data class AssetSharingConfigurationData(
    @SerializedName("walking_distance_threshold") val walkingDistanceThreshold: Int,
    @SerializedName("supported_assets") val supportedAssets: Map<String, SupportedAssetData>?,
    @SerializedName("banner") val banner: AssetBanner?,
    @SerializedName("support_url") val supportUrl: String?
) {
    /**
     * A null supported_assets map counts as empty, and mapNotNull drops each entry whose
     * conversion gives null. For example, entries "a" (resolvable) and "b" (unresolvable) yield a
     * map holding only "a". The provider string goes to AssetProvider.fromName as it came from the
     * outer map key.
     */
    fun toDomain(provider: String) = AssetSharingConfigurationItem(
        AssetProvider.fromName(provider),
        supportedAssets.orEmpty().mapNotNull { (type, asset) -> asset.toDomain(type)?.let { type to it } }.toMap(),
        walkingDistanceThreshold
    )

    /**
     * The polling interval is the domain's default constant; nothing in the API answer sets it.
     * Each provider entry becomes one item in the map's iteration order, and an empty map gives an
     * empty list.
     */
    companion object {
        /** The configuration of every provider the API answered. */
        fun toDomain(byProvider: Map<String, AssetSharingConfigurationData>) = AssetSharingConfiguration(
            AssetSharingConfiguration.DEFAULT_SURROUNDING_ASSET_POLLING_INTERVAL,
            byProvider.map { (provider, data) -> data.toDomain(provider) }
        )
    }
}

/** An asset type a provider offers; its icons, hints and costs come in the domain's own shape. */
@DontObfuscate
data class SupportedAssetData(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("profile") val profile: String,
    @SerializedName("formatted_name") val formattedName: String,
    @SerializedName("icon") val icon: AssetIcon,
    @SerializedName("icon_selector") val iconSelector: AssetIconSelector?,
    @SerializedName("preparation_time") val preparationTime: Long,
    @SerializedName("reservation_time") val reservationTime: Long,
    @SerializedName("hints") val hints: AssetHints?,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("outside_of_area_cost_formatted") val outsideOfAreaCostFormatted: String?,
    @SerializedName("additional_costs") val additionalCosts: AssetAdditionalCosts?,
    @SerializedName("minimum_meters_to_unlock") val minimumMetersToUnlock: Int,
    @SerializedName("allow_to_finish_out_of_zone") val allowToFinishOutOfZone: Boolean,
    @SerializedName("supports_qr_reader") val supportsQRReader: Boolean,
    @SerializedName("finish_picture_flow") val finishPictureFlow: String?,
    @SerializedName("gpay_gateway_config") val gPayGatewayConfig: GPayGatewayConfig?,
    @SerializedName("gpay_price_info") val gPayPriceInfo: GPayPriceInfo?
) {
    /** Null for a type the app doesn't know. */
    fun toDomain(type: String): SupportedAsset? = x6.AssetType.fromRawValue(type)?.let {
        // Missing hints become two empty lists, so the domain object never holds null hints. The
        // profile string is wrapped in AssetProfile. The raw finish_picture_flow name, which may
        // be null, is passed to FinishPictureFlow.fromRawName for it to resolve.
        SupportedAsset(
            it, name, description, AssetProfile(profile), formattedName, icon, iconSelector, preparationTime,
            reservationTime, hints ?: AssetHints(emptyList(), emptyList()), imageUrl, outsideOfAreaCostFormatted,
            additionalCosts, minimumMetersToUnlock, allowToFinishOutOfZone, supportsQRReader,
            FinishPictureFlow.fromRawName(finishPictureFlow), gPayGatewayConfig, gPayPriceInfo
        )
    }
}

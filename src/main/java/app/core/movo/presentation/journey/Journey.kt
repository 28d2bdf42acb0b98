package app.core.movo.presentation.journey

import app.core.movo.domain.asset.AssetType
import app.core.movo.presentation.journey.marker.AssetMarkerUI
import app.core.movo.presentation.journey.navigation.JourneyNavigationView
import app.core.movo.domain.support.SupportAction
import app.core.rider.ui.base.BaseView
import app.core.slideup.Slider
import com.cydaza.movo.domain.configuration.AssetBanner
import com.cydaza.movo.domain.configuration.AssetBannerDetail
import com.cydaza.movo.domain.regions.MovoRegion
import com.google.android.gms.maps.model.LatLngBounds

/** The asset-sharing journey screen as its presenter drives it. */
interface AssetSharingJourneyView : BaseView, JourneyNavigationView {
    fun showBanner(banner: AssetBanner?)
    fun showBannerDetail(bannerDetail: AssetBannerDetail)
    fun setBannerVisible(visible: Boolean)
    fun setSupportAction(action: SupportAction)
    fun setSupportButtonVisible(visible: Boolean)
    fun setSupportButtonExpanded(expanded: Boolean, tag: String?)
    fun showScanQrButton()
    fun hideScanQrButton()
    fun clearAssetSelection()
    fun refreshMap()
    fun hideWhisper()
    fun showNoConnectivityWhisper()
    fun showRegions(regions: List<MovoRegion>)
    fun selectAssetMarker(assetMarkerUI: AssetMarkerUI)
    fun showAssets(assets: Map<AssetType, List<AssetMarkerUI>>)
    fun moveCameraToBounds(bounds: LatLngBounds, zoom: Float?)
}

/** Hears the map's clicks. */
interface MapEventsListener {
    fun onMapClick()
    fun onAssetMarkerClick(assetMarkerUI: AssetMarkerUI)
}

/** Hands the map's clicks to its listeners. */
interface MapEventsSource {
    fun addMapEventsListener(mapEventsListener: MapEventsListener)
    fun removeMapEventsListener(mapEventsListener: MapEventsListener)
}

/** A banner as the banner view shows it. */
data class BannerUI(val title: String)

object JourneyExtensions {
    @JvmStatic
    fun toBannerUI(banner: AssetBanner) = BannerUI(banner.title)

    /** The tallest of the sliders' heights; 0 when none is known. */
    @JvmStatic
    fun maxSliderHeight(heights: Map<Slider, Int>): Int = heights.values.maxOrNull() ?: 0

    /** How far the map moves up for a slider of that height: its centre stays in the uncovered half. */
    @JvmStatic
    fun toMapOffset(sliderHeight: Int): Float = sliderHeight / 2f
}

package assetmarkers

import assetui.AssetMarkerUI

/** The asset markers on the map, by asset id. */
class AssetMarkers(val markers: Map<String, AssetMarkerUI> = emptyMap())

/** A screen that hands out the markers of the assets of the rider's active journeys. */
interface AssetMarkersProvider {
    fun getActiveJourneysAssets(): AssetMarkers
}

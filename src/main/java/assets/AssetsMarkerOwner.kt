package assets

import assetmarkers.AssetMarkers
import assetui.AssetMarkerUI
import mapobservers.MapObserver

/** A screen whose asset markers can be updated one by one. */
interface AssetsMarkerHost {
    fun updateAssetMarker(assetMarkerUI: AssetMarkerUI)
}

/** Keeps the asset markers the map shows, as the updates reach it. */
class AssetsMarkerOwner : MapObserver {
    private val markers = linkedMapOf<String, AssetMarkerUI>()

    fun getMarkers(): AssetMarkers = AssetMarkers(markers.toMap())

    override fun onAssetMarkerUpdated(assetMarkerUI: AssetMarkerUI) {
        markers[assetMarkerUI.id] = assetMarkerUI
    }
}

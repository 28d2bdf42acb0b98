/*
 * Keeps the last asset lists, the selected asset and the map's size, and redraws every marker from
 * scratch when the lists or the selection change. Each marker carries its asset in its tag, so a
 * tap passed to onMarkerClick is turned back into the asset and handed to the listener. A bounds
 * move without a zoom relies on the stored size, so it does nothing until onMapSizeChanged has
 * given a positive width and height.
 */
package app.core.movo.presentation.journey.map

import android.content.Context
import app.core.movo.domain.asset.AssetType
import app.core.movo.presentation.journey.marker.AssetMarkerUI
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/** Hears a tap on an asset's marker. */
interface AssetMapListener {
    fun onAssetMarkerClick(assetMarkerUI: AssetMarkerUI)
}

/** Puts the assets on the map as markers, one per asset, and tells which one is tapped. */
class AssetMapPresenter(
    private val context: Context,
    private val map: GoogleMap,
    private val listener: AssetMapListener
) {
    private var assets: Map<AssetType, List<AssetMarkerUI>> = emptyMap()
    private val markers = mutableListOf<Marker>()
    private var selected: AssetMarkerUI? = null
    private var width = 0
    private var height = 0

    fun showAssets(assets: Map<AssetType, List<AssetMarkerUI>>) {
        this.assets = assets
        refresh()
    }

    /** Draws the assets again, the selected one above the others. */
    fun refresh() {
        // The previous markers are removed first, so repeated refreshes do not stack duplicates on
        // the map.
        markers.forEach { it.remove() }
        markers.clear()
        // All types are drawn alike; the asset equal to the selected one gets zIndex 1 and the
        // rest 0, so it sits on top where markers overlap.
        assets.values.flatten().forEach { asset ->
            map.addMarker(
                MarkerOptions().position(asset.position).title(asset.id).zIndex(if (asset == selected) 1f else 0f)
            )?.let {
                // The tag lets onMarkerClick map a tapped marker back to its asset; a null result
                // from addMarker is neither tagged nor kept.
                it.tag = asset
                markers.add(it)
            }
        }
    }

    /**
     * A marker whose tag is not an AssetMarkerUI is ignored.
     */
    fun onMarkerClick(marker: Marker) {
        (marker.tag as? AssetMarkerUI)?.let { listener.onAssetMarkerClick(it) }
    }

    fun selectMarker(assetMarkerUI: AssetMarkerUI) {
        selected = assetMarkerUI
        refresh()
    }

    fun clearSelection() {
        selected = null
        refresh()
    }

    fun onMapSizeChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * With a zoom the camera centres on the bounds' centre at that zoom; without one it fits the
     * bounds into the stored map size with no padding, and is skipped while either dimension is
     * still 0.
     */
    fun moveCamera(bounds: LatLngBounds, zoom: Float?) {
        if (zoom != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, zoom))
        } else if (width > 0 && height > 0) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0))
        }
    }
}

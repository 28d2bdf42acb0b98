/*
 * Lets parts of the journey screen follow its map. MapObservers keeps an insertion-ordered set of
 * observers and the bound map view. It calls onMapBound when the view is bound, or when an
 * observer joins after binding. It calls onMapUnbound when an observer is removed or when the
 * bound lifecycle is destroyed. The observer's callbacks do nothing by default, so an observer
 * overrides only the ones it needs.
 */
package mapobservers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import assetui.AssetMarkerUI
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView

/** Something that follows the journey screen's map. */
interface MapObserver {
    fun onMapBound(mapView: CydazaGoogleMapView) {}

    fun onMapUnbound() {}

    fun onAssetMarkerUpdated(assetMarkerUI: AssetMarkerUI) {}
}

/** A screen whose map can be followed. */
interface MapObservable {
    fun addObserver(observer: MapObserver)

    fun removeObserver(observer: MapObserver)

    fun getMapObservers(): Collection<MapObserver>

    fun bindMap(lifecycle: Lifecycle, mapView: CydazaGoogleMapView)
}

/** The map's observers: each is told of the map while the screen lives. */
class MapObservers {
    private val observers = linkedSetOf<MapObserver>()
    private var mapView: CydazaGoogleMapView? = null

    fun addObserver(observer: MapObserver) {
        // The set ignores a duplicate, so an observer already present is not bound twice.
        if (observers.add(observer)) mapView?.let(observer::onMapBound)
    }

    fun removeObserver(observer: MapObserver) {
        if (observers.remove(observer)) observer.onMapUnbound()
    }

    /**
     * Returns a copy, so callers can add or remove observers while they iterate.
     */
    fun getAll(): Collection<MapObserver> = observers.toList()

    fun bind(lifecycle: Lifecycle, mapView: CydazaGoogleMapView) {
        this.mapView = mapView
        observers.forEach { it.onMapBound(mapView) }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@MapObservers.mapView = null
                observers.forEach { it.onMapUnbound() }
            }
        })
    }
}

/*
 * Draws service regions on a Google map as polygons and takes them off again.
 * GoogleMapRegionRenderer keeps the handle of every polygon it adds, so clear can remove exactly
 * those, and each render goes through clear first.
 */
package regions

import com.cydaza.movo.domain.regions.ASArea
import com.cydaza.movo.domain.regions.ASRegion
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

/** Shows service regions on the map; each render replaces the regions shown before. */
interface RegionRenderer {
    fun render(regions: List<ASRegion>)
    fun clear()
}

/** Draws each region as a filled polygon, its further areas cut out as holes. */
class GoogleMapRegionRenderer(private val map: GoogleMap) : RegionRenderer {

    /**
     * clear removes only the polygons held here, so every polygon added to the map has to be
     * recorded in this list.
     */
    private val polygons = mutableListOf<Polygon>()

    override fun render(regions: List<ASRegion>) {
        // Without this, the previous call's polygons would stay on the map under the new ones. An
        // empty list therefore just removes the regions shown before.
        clear()
        regions.forEach { region ->
            val options = PolygonOptions()
                .addAll(region.polygon.toLatLngs())
                .fillColor(REGION_FILL)
                .strokeColor(REGION_STROKE)
                .strokeWidth(REGION_STROKE_WIDTH)
            region.holes.forEach { options.addHole(it.toLatLngs()) }
            polygons.add(map.addPolygon(options))
        }
    }

    override fun clear() {
        polygons.forEach { it.remove() }
        polygons.clear()
    }

    private fun ASArea.toLatLngs() = polygon.map { LatLng(it.lat, it.long) }

    private companion object {
        const val REGION_FILL = 0x337145D6
        /**
         * The literal 0xFF7145D6 is larger than Int.MAX_VALUE, so Kotlin types it as Long and
         * toInt() is needed. REGION_FILL fits in an Int as written.
         */
        const val REGION_STROKE = 0xFF7145D6.toInt()
        const val REGION_STROKE_WIDTH = 4f
    }
}

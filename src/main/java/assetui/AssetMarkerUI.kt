package assetui

/** An asset (a scooter, a bike) as the map marks it. */
data class AssetMarkerUI(val id: String, val latitude: Double, val longitude: Double, val iconRes: Int)

package app.core.movo.presentation.journey.marker

import app.core.movo.domain.asset.AssetType
import com.google.android.gms.maps.model.LatLng

/** An asset as the map shows it. */
data class AssetMarkerUI(val id: String, val type: AssetType, val position: LatLng)

package suggestion

import android.content.Context
import android.location.LocationManager
import location.BannerLocation

/** Where the rider is: the device's last known fix, or 0,0 when it has none. */
class RiderLocation(private val context: Context) {

    fun current(): BannerLocation {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (missingPermission: SecurityException) {
            null
        }
        return BannerLocation(fix?.latitude ?: 0.0, fix?.longitude ?: 0.0)
    }
}

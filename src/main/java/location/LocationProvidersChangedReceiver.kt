/*
 * On each broadcast, counts location as on when either the GPS or the network provider is enabled.
 * It calls onChanged only when that value differs from the last one. locationEnabled starts null,
 * so the first broadcast always reports.
 */
package location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

/** Follows whether the device's location is switched on. */
class LocationProvidersChangedReceiver(private val onChanged: (Boolean) -> Unit = {}) : BroadcastReceiver() {
    var locationEnabled: Boolean? = null
        private set

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (enabled != locationEnabled) {
            locationEnabled = enabled
            onChanged(enabled)
        }
    }
}

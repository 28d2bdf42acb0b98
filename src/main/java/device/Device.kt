package device

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * This installation of the app; as the rider API's device information (a body of
 * DeviceApiDefinition.identify) it carries the push token messages reach it with.
 */
class Device(@Transient private val context: Context, val pushToken: String? = null) {
    fun versionCode(): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}

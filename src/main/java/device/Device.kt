package device

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * This installation of the app.
 */
class Device(private val context: Context) {
    fun versionCode(): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}

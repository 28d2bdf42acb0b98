package startup

import android.content.Context

/**
 * The last launch requirements the server gave: the lowest app version it still serves.
 */
class LaunchRequirement(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun minimumVersionCode(): Long = preferences.getLong(MINIMUM_VERSION_CODE, 0)

    fun save(minimumVersionCode: Long) {
        preferences.edit().putLong(MINIMUM_VERSION_CODE, minimumVersionCode).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "launch_storage"
        const val MINIMUM_VERSION_CODE = "minimum_version_code"
    }
}

package ty

import android.content.Context
import service.ServiceType

/**
 * Keeps, per service, that its onboarding was shown, the last annotation the person made on it and
 * from where it was accepted.
 */
class OnboardingRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun markShown(serviceType: ServiceType) {
        preferences.edit().putBoolean(KEY_SHOWN + serviceType.value, true).apply()
    }

    fun annotate(serviceType: ServiceType, annotation: String) {
        preferences.edit().putString(KEY_ANNOTATION + serviceType.value, annotation).apply()
    }

    fun accept(serviceType: ServiceType, source: String) {
        preferences.edit().putString(KEY_ACCEPTED + serviceType.value, source).apply()
    }

    fun wasShown(serviceType: ServiceType): Boolean = preferences.getBoolean(KEY_SHOWN + serviceType.value, false)

    fun annotation(serviceType: ServiceType): String? = preferences.getString(KEY_ANNOTATION + serviceType.value, null)

    /** The source the onboarding was accepted from, or null when it wasn't accepted. */
    fun acceptedFrom(serviceType: ServiceType): String? = preferences.getString(KEY_ACCEPTED + serviceType.value, null)

    companion object {
        const val PREFERENCES = "service_onboarding"
        private const val KEY_SHOWN = "shown_"
        private const val KEY_ANNOTATION = "annotation_"
        private const val KEY_ACCEPTED = "accepted_"
    }
}

package privacypreferences

import android.content.Context

/** The kinds of advertising the rider may consent to. */
enum class AdConsentType {
    PERSONALISED_ADS,
    AD_MEASUREMENT,
    PARTNER_OFFERS
}

/** The rider's advertising consents, kept on the device (each off until the rider gives it). */
class AdConsentRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun consents(): Map<AdConsentType, Boolean> = AdConsentType.entries.associateWith { preferences.getBoolean(it.name, false) }

    fun save(type: AdConsentType, given: Boolean) {
        preferences.edit().putBoolean(type.name, given).apply()
    }

    private companion object {
        const val PREFERENCES = "privacy_ad_consents"
    }
}

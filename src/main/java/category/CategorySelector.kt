package category

import android.content.Context
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID

/** The home service the rider chose on the category bar, kept across screens under its persisted key. */
class CategorySelector(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val key = PersistedHomeServiceID(null).key

    fun selected(): HomeService.ID? = preferences.getString(key, null)?.let { HomeService.ID.findByValue(it) }

    fun select(service: HomeService.ID) {
        preferences.edit().putString(key, PersistedHomeServiceID(service.value).id).apply()
    }

    private companion object {
        const val PREFERENCES = "home_services"
    }
}

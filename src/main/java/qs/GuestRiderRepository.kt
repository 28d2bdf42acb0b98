package qs

import android.content.Context
import com.google.gson.Gson

/** The details of the rider a journey is booked for, kept on the device for the signed-in user. */
class GuestRiderRepository(context: Context, private val gson: Gson, private val userId: String) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun guestRider(): GuestRider? = preferences.getString(userId, null)?.let { gson.fromJson(it, GuestRider::class.java) }

    fun save(guestRider: GuestRider) {
        preferences.edit().putString(userId, gson.toJson(guestRider)).apply()
    }

    data class GuestRider(val name: String, val countryCode: String, val prefix: String, val phone: String)

    private companion object {
        const val PREFERENCES = "guest_rider"
    }
}

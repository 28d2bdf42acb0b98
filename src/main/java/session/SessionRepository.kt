/*
 * Stores the user session as Gson JSON under one key in private shared preferences. session reads
 * and parses it, save overwrites it through an asynchronous apply, and clear removes it.
 */
package session

import android.content.Context
import com.google.gson.Gson
import xm.UserSession

/**
 * The stored session: the same preferences that com.cydaza.rider.session.SessionProvider exports.
 */
class SessionRepository(context: Context, private val gson: Gson) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun session(): UserSession? =
        preferences.getString(SESSION_KEY, null)?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, UserSession::class.java) }

    fun save(session: UserSession) {
        preferences.edit().putString(SESSION_KEY, gson.toJson(session)).apply()
    }

    fun clear() {
        preferences.edit().remove(SESSION_KEY).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "session_storage"
        const val SESSION_KEY = "session_key"
    }
}

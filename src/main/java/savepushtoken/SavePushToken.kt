package savepushtoken

import android.content.Context
import com.cydaza.rider.domain.analytics.Installation
import io.reactivex.Observable

/**
 * Keeps the push token this installation was given, for the device information sent to the server.
 */
class SavePushToken(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun save(token: String): Observable<Installation> = Observable.fromCallable {
        preferences.edit().putString(PUSH_TOKEN, token).apply()
        Installation(token)
    }

    /** The token saved last, if any. */
    fun savedToken(): String? = preferences.getString(PUSH_TOKEN, null)

    companion object {
        const val PREFERENCES = "push_token_storage"
        const val PUSH_TOKEN = "push_token"
    }
}

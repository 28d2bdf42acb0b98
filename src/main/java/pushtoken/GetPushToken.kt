package pushtoken

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import option.NoValue
import option.OptionalValue
import option.SomeValue

/**
 * Reads the device's current push token from Firebase Cloud Messaging. Without a Firebase app (no
 * Firebase configuration, as on the host) there is no token.
 */
class GetPushToken(private val context: Context) {

    fun execute(): Single<OptionalValue<String>> {
        if (FirebaseApp.getApps(context).isEmpty()) {
            return Single.just<OptionalValue<String>>(NoValue)
        }
        return Single.create<OptionalValue<String>> { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token -> emitter.onSuccess(if (token.isNullOrEmpty()) NoValue else SomeValue(token)) }
                .addOnFailureListener { emitter.tryOnError(it) }
        }
    }
}

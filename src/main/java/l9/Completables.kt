package l9

import io.reactivex.Completable
import java.io.IOException
import okhttp3.Response

/**
 * Completes when the response was successful, fails with its status otherwise.
 */
fun Response.toCompletable(): Completable = use { response ->
    if (response.isSuccessful) {
        Completable.complete()
    } else {
        Completable.error(IOException("HTTP ${response.code}"))
    }
}

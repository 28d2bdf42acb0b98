/*
 * Fetches the launch requirements in the background: start returns at once, and the blocking
 * OkHttp call runs on the IO scheduler. On a successful response, the JSON's minimum_version_code
 * is stored through LaunchRequirement. Any failure is only logged.
 */
package ka

import android.app.Application
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import startup.LaunchRequirement
import timber.log.Timber

/**
 * Work the app starts once per process: it fetches the launch requirements (the minimum app
 * version) that the next splash checks.
 */
class ApplicationBootstrapCoordinator(
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val launchRequirement: LaunchRequirement
) {
    fun start(application: Application) {
        // An empty base URL skips the fetch with a warning, so no request is built from the bare
        // path.
        if (baseUrl.isEmpty()) {
            Timber.tag(application.javaClass.simpleName).w("No API base URL set, launch requirements not fetched")
            return
        }
        Completable.fromAction { fetchLaunchRequirement() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.w(it, "Launch requirements not fetched") })
    }

    private fun fetchLaunchRequirement() {
        // use closes the response on every path, including when parsing throws.
        client.newCall(Request.Builder().url(baseUrl + LAUNCH_REQUIREMENTS_PATH).build()).execute().use { response ->
            val body = response.body?.string()
            // A failed status or a missing body stores nothing. A body that isn't a JSON object,
            // or that lacks the field, throws inside the Completable and ends in the warning log.
            if (response.isSuccessful && body != null) {
                val json = JsonParser.parseString(body).asJsonObject
                launchRequirement.save(json.get(MINIMUM_VERSION_CODE).asLong)
            }
        }
    }

    companion object {
        const val LAUNCH_REQUIREMENTS_PATH = "app/launch_requirements"
        const val MINIMUM_VERSION_CODE = "minimum_version_code"
    }
}

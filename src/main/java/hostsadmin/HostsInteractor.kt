/*
 * Stores per-host override addresses in private shared preferences and mirrors the rider API's
 * override into HostOverride.apiUrl, at construction and after every update. Reads and writes run
 * inside Singles, so they happen on whatever scheduler subscribes.
 */
package hostsadmin

import android.content.Context
import io.reactivex.Single
import kg.Environment
import kg.HostOverride

/**
 * The hosts the app talks to, with the overrides the hosts panel stored; storing hosts puts their
 * overrides in force for the next call.
 */
class HostsInteractor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Restores a stored override as soon as the interactor exists, before any fetch.
     */
    init {
        apply(load())
    }

    fun fetchHosts(): Single<List<Host>> = Single.fromCallable { load() }

    fun updateHosts(hosts: List<Host>): Single<List<Host>> = Single.fromCallable {
        val editor = preferences.edit()
        hosts.forEach { host ->
            editor.putString(host.key + KEY_URL, host.overrideUrl).putBoolean(host.key + KEY_OVERRIDDEN, host.isOverridden)
        }
        // commit writes synchronously, so the preferences hold the new values before HostOverride
        // changes.
        editor.commit()
        apply(hosts)
        hosts
    }

    private fun load(): List<Host> = listOf(
        Host(
            RIDER_API,
            "Rider API",
            System.getProperty(Environment.BASE_URL_PROPERTY).orEmpty(),
            preferences.getString(RIDER_API + KEY_URL, "").orEmpty(),
            Environment.BASE_URL_PROPERTY,
            true,
            preferences.getBoolean(RIDER_API + KEY_OVERRIDDEN, false)
        )
    )

    private fun apply(hosts: List<Host>) {
        // A blank address or a cleared flag sets apiUrl to null, so no override applies.
        HostOverride.apiUrl = hosts.firstOrNull { it.key == RIDER_API && it.isOverridden && it.overrideUrl.isNotBlank() }?.overrideUrl
    }

    companion object {
        const val RIDER_API = "rider_api"
        private const val PREFERENCES = "hosts_overrides"
        private const val KEY_URL = ".url"
        private const val KEY_OVERRIDDEN = ".overridden"
    }
}

package kg

/**
 * The backend the app talks to. Its base URL is the setting [BASE_URL_PROPERTY] (a system property;
 * the rider server stand-in sets it to its own address when it starts), unless the hosts panel
 * overrides it ([HostOverride]).
 */
class Environment {
    fun baseUrl(): String = HostOverride.apiUrl ?: System.getProperty(BASE_URL_PROPERTY)
        ?: throw IllegalStateException("no API base URL: the setting $BASE_URL_PROPERTY is empty")

    companion object {
        const val BASE_URL_PROPERTY = "rider.api.baseUrl"
    }
}

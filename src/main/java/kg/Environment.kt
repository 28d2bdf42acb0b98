package kg

/**
 * The backend the app talks to. Its base URL is the setting [BASE_URL_PROPERTY] (a system property;
 * the rider server stand-in sets it to its own address when it starts).
 */
class Environment {
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY)
        ?: throw IllegalStateException("no API base URL: the setting $BASE_URL_PROPERTY is empty")

    companion object {
        const val BASE_URL_PROPERTY = "rider.api.baseUrl"
    }
}

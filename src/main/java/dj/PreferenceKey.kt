package dj

/**
 * A driver preference the journey state carries.
 */
enum class PreferenceKey {
    IN_APP_CALLS_ENABLED
}

package ty

/**
 * Where a service onboarding was opened from, by the value its extra carries.
 */
enum class OnboardingSource(val rawValue: String) {
    HOME("home"),
    DEEP_LINK("deep_link")
}

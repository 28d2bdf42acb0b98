package annotations

/**
 * Marks a member of the onboarding SDK's public surface, kept when the SDK is shrunk.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiMarker

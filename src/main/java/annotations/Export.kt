package annotations

/**
 * Marks a class of the onboarding SDK's public surface, kept whole when the SDK is shrunk.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Export

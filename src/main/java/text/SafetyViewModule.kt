package text

/**
 * Text check used by the user model (the name is the one its caller imports).
 */
object SafetyViewModule {
    /** True when [text] is empty or only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}

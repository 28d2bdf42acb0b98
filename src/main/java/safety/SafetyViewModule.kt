package safety

/**
 * Text check used by the payment-method model (the name is the one its caller imports).
 */
object SafetyViewModule {
    /** True when [text] is empty or only whitespace. */
    @JvmStatic
    fun isBlankText(text: CharSequence): Boolean = text.isBlank()
}

package strings

/**
 * Text checks the model uses.
 */
object StringChecks {
    /** True when [text] holds at least one character that is not whitespace. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = text != null && text.isNotBlank()
}

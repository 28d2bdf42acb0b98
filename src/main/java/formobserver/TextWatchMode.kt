package formobserver

/**
 * When a form field's text watcher reports: ALWAYS reports every change, typed or set in code;
 * WHEN_IN_FOCUS only the changes made while the field has focus (typed ones).
 */
enum class TextWatchMode {
    ALWAYS,
    WHEN_IN_FOCUS
}

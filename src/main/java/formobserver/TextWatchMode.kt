package formobserver

/** When a form field's text watcher reports: ALWAYS reports every change, typed or set in code. */
enum class TextWatchMode {
    ALWAYS
}

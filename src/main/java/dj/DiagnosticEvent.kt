package dj

/**
 * A diagnostic report about data that should not occur.
 */
class DiagnosticEvent

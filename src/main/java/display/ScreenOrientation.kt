package display

/**
 * Orientation a capture screen is shown in.
 */
enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}

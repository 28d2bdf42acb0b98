package y90

/**
 * The same orientation type under its other package name.
 */
typealias ScreenOrientation = display.ScreenOrientation

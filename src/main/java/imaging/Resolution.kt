package imaging

/**
 * An image resolution in pixels.
 */
class Resolution(val width: Int, val height: Int)

package proximity

/**
 * How near two points are.
 */
enum class Proximity {
    EQUAL,
    CLOSE,
    FAR
}

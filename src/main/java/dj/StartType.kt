package dj

/**
 * When a journey starts: as soon as possible, or at a reserved time.
 */
enum class StartType {
    ASAP,
    RESERVED
}

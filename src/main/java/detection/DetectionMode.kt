package detection

/**
 * Detection mode of a request.
 */
enum class DetectionMode {
    NONE
}

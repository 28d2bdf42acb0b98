package location

/**
 * Where a suggested location comes from.
 */
enum class LocationSource {
    CYDAZA,
    CLIENT,
    GOOGLE,
    USER
}

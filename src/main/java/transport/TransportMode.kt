package transport

/** How a route is travelled; walking routes are drawn dotted. */
enum class TransportMode {
    DRIVING,
    WALKING
}

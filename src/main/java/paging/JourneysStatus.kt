package paging

/**
 * Whether the journeys list shows its pages or stopped on an error (then no further page is asked for).
 */
enum class JourneysStatus {
    SHOWING,
    ERROR
}

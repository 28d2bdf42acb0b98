package verification

/**
 * The steps of the identity verification flow.
 */
enum class ScanStepType {
    SETUP_SESSION,
    ID_SCAN_FRONT,
    ID_SCAN_BACK
}

package nn

/**
 * Lets the app release or stop what the current user's graph holds.
 */
interface ApplicationLifecycle {
    fun releaseUserResources()

    fun stopUserResources()
}

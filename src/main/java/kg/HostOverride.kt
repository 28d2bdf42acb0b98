package kg

/**
 * The rider API's address that the hosts panel set in place of the setting, or null to use the
 * setting; the hosts panel's interactor keeps it.
 */
object HostOverride {
    @Volatile
    var apiUrl: String? = null
}

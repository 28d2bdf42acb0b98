package permissionconfig

/**
 * What the rationale dialog shows before the system permission prompt. A null title, description
 * or reject text leaves that part out.
 */
interface RationaleConfiguration {
    fun shouldShowRationale(): Boolean

    fun getTitle(permissionRequests: List<PermissionRequest>): String?

    fun getDescription(permissionRequests: List<PermissionRequest>): String?

    fun getAcceptButtonText(): String

    fun getRejectButtonText(): String?
}

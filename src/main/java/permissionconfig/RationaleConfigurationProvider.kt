/*
 * Returns one shared configuration that always shows the rationale with fixed English texts.
 */
package permissionconfig

/**
 * Hands out the rationale configuration that the permissions screen uses.
 */
object RationaleConfigurationProvider {

    private val default = object : RationaleConfiguration {
        override fun shouldShowRationale(): Boolean = true

        override fun getTitle(permissionRequests: List<PermissionRequest>): String = "Permissions needed"

        // For example, android.permission.CAMERA and android.permission.RECORD_AUDIO give "This
        // step needs: CAMERA, RECORD_AUDIO".
        override fun getDescription(permissionRequests: List<PermissionRequest>): String =
            "This step needs: " + permissionRequests.joinToString { it.getId().substringAfterLast('.') }

        override fun getAcceptButtonText(): String = "Continue"

        override fun getRejectButtonText(): String = "Cancel"
    }

    @JvmStatic
    fun get(): RationaleConfiguration = default
}

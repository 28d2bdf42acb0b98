package permissionconfig

/**
 * One permission to ask for; its id is the Android permission string.
 */
interface PermissionRequest {
    fun getId(): String
}

package f8

/**
 * A screen that tells the rider a permission it needs was denied for good.
 */
interface PermissionDeniedHost {
    fun showPermissionDeniedDialog()
}

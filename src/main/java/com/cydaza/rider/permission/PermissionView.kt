package com.cydaza.rider.permission

import androidx.annotation.StringRes

/**
 * The permission request screen.
 */
interface PermissionView {
    fun showPermission(userName: String?, permission: Permission)

    /**
     * The screen's own string lookup (its Context's), which the permission's texts below go through.
     */
    fun getString(@StringRes resId: Int): String

    fun Permission.description(): CharSequence = getString(descriptionRes)

    fun Permission.actionText(): CharSequence = getString(actionRes)
}

package com.cydaza.rider.permission

import androidx.annotation.StringRes

/**
 * The permission request screen.
 */
interface PermissionView {
    fun showPermission(userName: String?, permission: Permission)

    fun getString(@StringRes resId: Int): String

    fun Permission.description(): CharSequence = getString(descriptionRes)

    fun Permission.actionText(): CharSequence = getString(actionRes)
}

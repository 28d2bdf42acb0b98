package com.cydaza.rider.permission

import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.bravono.R

/**
 * A runtime permission the app asks the rider for, with the texts and icon of its request screen.
 */
enum class Permission(
    val androidPermissions: Array<String>,
    @DrawableRes private val icon: Int,
    @StringRes private val title: Int,
    @StringRes private val fallback: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val actionRes: Int
) {
    Location(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
        R.drawable.permission_location_icon,
        R.string.permission_location_title,
        R.string.permission_location_fallback,
        R.string.permission_location_description,
        R.string.permission_location_action
    );

    fun iconRes() = icon

    /**
     * A title whose format argument is userName.
     */
    @StringRes
    fun titleFor(userName: String) = title

    @StringRes
    fun fallbackText() = fallback

    companion object {
        /**
         * The first permission that asks for one of the given Android permissions.
         */
        fun askingFor(androidPermissions: List<String>): Permission? =
            entries.firstOrNull { permission -> permission.androidPermissions.any { it in androidPermissions } }
    }
}

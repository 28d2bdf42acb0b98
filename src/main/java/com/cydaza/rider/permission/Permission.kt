package com.cydaza.rider.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** A runtime permission group a feature needs; one granted permission of the group is enough. */
sealed class Permission(val manifestPermissions: List<String>) {
    object Location : Permission(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
}

/** Runs the block only when the permission is granted; otherwise nothing happens. */
fun runWithPermission(context: Context, permission: Permission, block: () -> Unit) {
    if (permission.manifestPermissions.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
        block()
    }
}

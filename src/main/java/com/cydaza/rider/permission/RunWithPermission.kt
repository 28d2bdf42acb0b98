package com.cydaza.rider.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runs block only when every Android permission of permission is granted.
 */
fun runWithPermission(context: Context, permission: Permission, block: () -> Unit) {
    if (permission.androidPermissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
        block()
    }
}

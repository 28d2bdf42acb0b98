package com.cydaza.rider.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The runtime permissions a signed-in rider needs before the journey screen.
 */
class PermissionHandler(private val context: Context) {
    fun missingPermissions(): List<String> = REQUIRED.filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }

    companion object {
        val REQUIRED = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}

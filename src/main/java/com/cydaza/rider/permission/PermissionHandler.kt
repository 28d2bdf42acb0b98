package com.cydaza.rider.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * The runtime permissions a screen needs: by default those a signed-in rider needs before the
 * journey screen.
 */
class PermissionHandler(private val context: Context, private val permissions: List<String> = REQUIRED) {
    fun missingPermissions(): List<String> = permissions.filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks the screen (the context) for the missing permissions; [onResult] hears whether all are granted.
     */
    fun request(onResult: (Boolean) -> Unit) {
        val missing = missingPermissions()
        if (missing.isEmpty()) {
            onResult(true)
            return
        }
        (context as ComponentActivity).activityResultRegistry
            .register(REQUEST_KEY, ActivityResultContracts.RequestMultiplePermissions()) { results ->
                onResult(results.values.all { it })
            }
            .launch(missing.toTypedArray())
    }

    companion object {
        val REQUIRED = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        private const val REQUEST_KEY = "permission_handler_request"
    }
}

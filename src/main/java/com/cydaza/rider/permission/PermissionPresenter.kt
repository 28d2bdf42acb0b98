package com.cydaza.rider.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows the first permission still missing and asks for it; once none is missing, the screen ends
 * with RESULT_OK so that the launch sequence runs again.
 */
class PermissionPresenter(
    private val view: PermissionView,
    private val activity: ComponentActivity,
    private val permissionHandler: PermissionHandler,
    private val userName: String?
) : DefaultLifecycleObserver {

    private val request =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { showOrFinish() }

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Also runs on coming back from the app's settings.
     */
    override fun onResume(owner: LifecycleOwner) {
        showOrFinish()
    }

    fun onFirstButtonClick(permission: Permission) {
        request.launch(permission.androidPermissions)
    }

    /**
     * A permission the rider refused for good can only be given in the app's settings.
     */
    fun onSecondButtonClick(permission: Permission) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    private fun showOrFinish() {
        val missing = Permission.askingFor(permissionHandler.missingPermissions())
        if (missing != null) {
            view.showPermission(userName, missing)
        } else {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

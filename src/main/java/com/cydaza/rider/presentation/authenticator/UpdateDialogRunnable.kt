/*
 * Shows a version update dialog, built from the stored version name and deadline, on the
 * activity's fragment manager each time run() is called.
 */
package com.cydaza.rider.presentation.authenticator

import appupdate.UpdateDialog as VersionUpdateDialog
import androidx.appcompat.app.AppCompatActivity

internal class UpdateDialogRunnable(
    val activity: AppCompatActivity,
    val versionName: String,
    val deadline: Long
) : Runnable {
        override fun run() {
            // The dialog's class name is used as the fragment tag.
            VersionUpdateDialog.newInstance(versionName, deadline)
                .show(activity.supportFragmentManager, VersionUpdateDialog::class.java.name)
        }
}

package com.cydaza.rider.presentation.authenticator

import androidx.appcompat.app.AppCompatActivity
import enrollment.EnrollmentDialog as EnrollmentCountdownDialog

internal class EnrollmentDialogRunnable(
    val activity: AppCompatActivity,
    val enrollmentDeadlineMillis: Long,
    val authenticatorActivity: AuthenticatorActivity
) : Runnable {
    override fun run() {
        // authenticatorActivity.presenter is read when run() executes. The dialog is added under its class
        // name as the fragment tag.
        EnrollmentCountdownDialog.newInstance(enrollmentDeadlineMillis, authenticatorActivity.presenter::onUserEnrolled)
            .show(activity.supportFragmentManager, EnrollmentCountdownDialog::class.java.name)
    }
}

package com.cydaza.rider.presentation.my_account

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import com.cydaza.rider.presentation.profile.ProfileActivity

/**
 * Opens the screen of an account menu entry.
 */
class MyAccountNavigator(private val activity: AppCompatActivity) {

    fun open(row: MyAccountRow) {
        val screen = when (row) {
            MyAccountRow.PROFILE -> ProfileActivity::class.java
            MyAccountRow.ACCESSIBILITY -> AccessibilityActivity::class.java
        }
        activity.startActivity(Intent(activity, screen))
    }
}

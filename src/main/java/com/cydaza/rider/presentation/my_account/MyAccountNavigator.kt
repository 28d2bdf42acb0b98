/*
 * Maps each account menu row to the activity that handles it and starts that activity from the
 * hosting activity. The row-to-screen table is an exhaustive when over MyAccountRow, so a new enum
 * entry won't compile until it is given a screen here. Only the work profile entry carries extras;
 * they say whether to open on the create form.
 */
package com.cydaza.rider.presentation.my_account

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import com.cydaza.rider.presentation.privacy.home.PrivacyActivity
import com.cydaza.rider.presentation.news.NewsActivity
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import com.cydaza.rider.presentation.safetykit.screen.SafetyActivity
import com.cydaza.rider.presentation.company.MyCompanyActivity
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity

/**
 * Opens the screen of an account menu entry; the work profile's opens on its form to create one when
 * the rider has none.
 */
class MyAccountNavigator(private val activity: AppCompatActivity) {

    /**
     * hasWorkProfile is read only for WORK_PROFILE; for every other row it has no effect.
     */
    fun open(row: MyAccountRow, hasWorkProfile: Boolean) {
        val screen = when (row) {
            MyAccountRow.PROFILE -> ProfileActivity::class.java
            MyAccountRow.ACCESSIBILITY -> AccessibilityActivity::class.java
            MyAccountRow.CONSUMPTION -> MyConsumptionActivity::class.java
            MyAccountRow.INVITATIONS -> InvitationsActivity::class.java
            MyAccountRow.PRIVACY -> PrivacyActivity::class.java
            MyAccountRow.NEWS -> NewsActivity::class.java
            MyAccountRow.PREFERENCES -> PreferencesActivity::class.java
            MyAccountRow.SAFETY -> SafetyActivity::class.java
            MyAccountRow.COMPANY -> MyCompanyActivity::class.java
            MyAccountRow.WORK_PROFILE -> WorkProfileActivity::class.java
        }
        val intent = Intent(activity, screen)
        // Example: a rider without a work profile (hasWorkProfile false) gets createWorkProfile =
        // true, and one who has one gets false.
        if (row == MyAccountRow.WORK_PROFILE) {
            intent.putExtras(WorkProfileActivity.buildArguments(createWorkProfile = !hasWorkProfile))
        }
        activity.startActivity(intent)
    }
}

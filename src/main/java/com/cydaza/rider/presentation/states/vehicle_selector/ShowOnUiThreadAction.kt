/*
 * When invoked, posts a Runnable to the stored activity's UI thread that builds a popup dialog
 * fragment from the stored model and shows it.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import popup.PopupModel
import popup.PopupDialogFragment

class ShowOnUiThreadAction(
    private val activity: AppCompatActivity,
    private val popup: PopupModel
) : (FragmentActivity) -> Unit {
    override fun invoke(fragmentActivity: FragmentActivity) {
        activity.runOnUiThread(ShowPopupRunnable(activity, popup))
    }

    class ShowPopupRunnable(
        private val activity: AppCompatActivity,
        private val popup: PopupModel
    ) : Runnable {
        override fun run() {
            // The tag is the fragment class name, so every popup shown here shares one tag.
            PopupDialogFragment.newInstance(popup).show(
                activity.supportFragmentManager,
                PopupDialogFragment::class.java.name
            )
        }
    }
}

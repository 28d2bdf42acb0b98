package com.cydaza.rider.presentation.journeylabels

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import edit.JourneyLabelEditFragment
import list.JourneyLabelsListFragment
import selection.JourneyLabelSelectionFragment

/**
 * Shows the journey labels' steps in the screen's container: the list first, the selection and the
 * edit over it (back returns); a selected label ends the screen with [EXTRA_LABEL_ID] and [EXTRA_LABEL_NAME].
 */
class JourneyLabelsRouter(private val activity: AppCompatActivity) {

    fun showList() {
        if (activity.supportFragmentManager.findFragmentById(R.id.container) == null) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.container, JourneyLabelsListFragment()).commitNow()
        }
    }

    fun showSelection() = showOver(JourneyLabelSelectionFragment())

    fun showEdit() = showOver(JourneyLabelEditFragment())

    fun back() = activity.supportFragmentManager.popBackStack()

    fun finishWith(label: JourneyLabelOption) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LABEL_ID, label.id).putExtra(EXTRA_LABEL_NAME, label.name))
        activity.finish()
    }

    private fun showOver(fragment: androidx.fragment.app.Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        const val EXTRA_LABEL_ID = "extra_journey_label_id"
        const val EXTRA_LABEL_NAME = "extra_journey_label_name"
    }
}

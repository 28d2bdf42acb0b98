/*
 * Drives one InFlightView, hosted in a plain activity, through uploading, error and success in
 * that order, and checks by id which views each state shows. Counters record taps on the error
 * state's two actions. The success state is given no subtitle and no secondary action.
 */
package com.cydaza.rider.presentation.payment

import android.view.View
import android.widget.TextView
import android.app.Activity
import br.com.bravono.R
import com.cydaza.rider.presentation.payment.method.InFlightView
import com.cydaza.rider.presentation.payment.method.InFlightViewConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.TextResource

/** The in-flight view: uploading, then an error with its actions, then success without a secondary action. */
@RunWith(RobolectricTestRunner::class)
class InFlightViewTest {

    @Test
    fun eachStateShowsItsTextsAndItsActionsAnswerTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view is set as the activity's content so it is attached to a window before its
        // states are switched.
        val view = InFlightView(activity)
        activity.setContentView(view)
        var retried = 0
        var cancelled = 0

        // Uploading takes a title and a null second value; in this state the action button is
        // hidden.
        view.showUploading(InFlightViewConfig.UploadingConfig(TextResource("Adding your card"), null))
        assertEquals("Adding your card", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.actionButton).visibility)

        view.showError(InFlightViewConfig.ErrorConfig(
            null, TextResource("Your card was refused"), TextResource("Try another card"),
            InFlightViewConfig.ActionConfig(TextResource("Retry")) { retried++ },
            InFlightViewConfig.ActionConfig(TextResource("Cancel")) { cancelled++ }
        ))
        assertEquals("Your card was refused", view.findViewById<TextView>(R.id.title).text.toString())
        // With null as the first ErrorConfig value, the icon is GONE.
        assertEquals(View.GONE, view.findViewById<View>(R.id.icon).visibility)
        view.findViewById<View>(R.id.actionButton).performClick()
        view.findViewById<View>(R.id.secondaryActionButton).performClick()
        // Each action's lambda ran exactly once, one per button tap, so the primary button is
        // bound to the first action and the secondary button to the second.
        assertEquals(1 to 1, retried to cancelled)

        view.showSuccess(InFlightViewConfig.SuccessConfig(
            R.drawable.il_error_credit, TextResource("Card added"), null, null,
            InFlightViewConfig.ActionConfig(TextResource("Done")) { }
        ))
        assertEquals("Done", view.findViewById<TextView>(R.id.actionButton).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.secondaryActionButton).visibility)
        // The missing subtitle leaves its view INVISIBLE, so it keeps its layout space, while the
        // missing secondary action is GONE.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.subtitle).visibility)
        assertTrue(view.findViewById<View>(R.id.actionButton).visibility == View.VISIBLE)
    }
}
